/*
 * Runs one fault report from form to submission. onFinishBindView builds three choice grids from
 * fixed label lists, a photo grid, and an HTTP manager handed mHandler. It also starts a location
 * request answered on locationHandler, which asks that manager for the nearest station. mHandler
 * turns messages into UI: it fills the station field, or closes the loading dialog and routes on
 * the outcome. Photos arrive through onActivityResult, are scaled into photoList and are capped at
 * three; submit() validates the form and sends the checked labels with up to three encoded photos.
 */
package cn.com.ralvivan.guzhangshengbao;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_webview.dropselection.DropSelectionWindow;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.guzhangshengbao.adpter.GuZhangPhotoRecyclerViewAdapter;
import cn.com.ralvivan.guzhangshengbao.adpter.GuZhangRecyclerViewAdapter;
import cn.com.ralvivan.guzhangshengbao.biz.GuZhangHttpManager;
import cn.com.ralvivan.guzhangshengbao.entity.GuZhangNameBean;
import cn.com.ralvivan.newbase.manager.BaiduLocationManager;
import cn.com.ralvivan.newbase.utils.CorrespondingUriFromFileParseUtil;
import cn.com.ralvivan.newbase.utils.ToastUtil;
import cn.com.ralvivan.permission.PermissionHelper;
import cn.com.ralvivan.usercenter.utils.ImageFileFindUtils;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 故障申报：站点（按当前位置查询最近站点，0726）、设备类型、能否正常使用、故障类型（可多选）
 * 及最多3张照片，提交后（0727）进入申报记录。
 */
public class GuZhangShengBaoActivity extends NBSMKPageBaseActivity {

    /**
     * Caps the stored photos and also sets the photo grid's column count, so three photos fill one
     * row.
     */
    private static final int MAXPHOTOS = 3;
    /**
     * Request codes that tell camera and gallery results apart in onActivityResult.
     */
    private static final int TAKEPHOTOREQUESTCODE = 1;
    private static final int GALLERYREQUESTCODE = 2;

    /**
     * These labels are exactly the text submit() sends, joined by commas when several are checked.
     */
    private static final String[] EQUIPTYPES = {"自助补登机", "自助充值机"};
    private static final String[] NORMALSTATES = {"能", "不能"};
    private static final String[] FAULTTYPES = {"无法开机", "屏幕故障", "无法读卡", "无法联网", "无法打印", "其他"};

    private TextView pageTitle;
    private EditText et_stationname;
    private ImageView img_addphoto;

    /**
     * Each screen instance builds fresh beans, so checked state never carries over between
     * screens.
     */
    private List<GuZhangNameBean> equipTypeList = createNameBeans(EQUIPTYPES);
    private List<GuZhangNameBean> normalStateList = createNameBeans(NORMALSTATES);
    private List<GuZhangNameBean> faultTypeList = createNameBeans(FAULTTYPES);
    /**
     * Scaled bitmaps in display and upload order; index i becomes the i-th image argument in
     * submit().
     */
    private List<Bitmap> photoList = new ArrayList<>();
    private GuZhangPhotoRecyclerViewAdapter photoAdapter;

    /**
     * Set just before the camera launches, so onActivityResult knows which file to decode.
     */
    private File takePhotoFile;
    private UserSp sp;
    private GuZhangHttpManager guZhangHttpManager;

    /**
     * 0x94 carries the nearest station, 0x95 the submit result, 0 an error text.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x94:
                    if (msg.obj instanceof JSONObject) {
                        String stationName = ((JSONObject) msg.obj).optString("stationName", "");
                        // Only an empty field is filled, so a name the user already typed is never
                        // overwritten by the lookup.
                        if (!TextUtils.isEmpty(stationName) && TextUtils.isEmpty(et_stationname.getText())) {
                            et_stationname.setText(stationName);
                        }
                    }
                    break;
                case 0x95:
                    // Closes the loading dialog opened by submit() before branching on the
                    // outcome.
                    cancelLoadingDialog();
                    // A JSONObject counts as success. Anything else is shown as text, so a null
                    // obj displays "null".
                    if (msg.obj instanceof JSONObject) {
                        ToastUtil.showToast(GuZhangShengBaoActivity.this, "申报成功");
                        startActivity(new Intent(GuZhangShengBaoActivity.this, GuZhangShengBaoJiLuActivity.class));
                        // Finishing keeps back navigation from returning to the submitted form.
                        finish();
                    } else {
                        DialogsHelper.showEnsureTipDialog(GuZhangShengBaoActivity.this, msg.obj + "");
                    }
                    break;
                case 0:
                    // Closes the loading dialog before showing the error text.
                    cancelLoadingDialog();
                    DialogsHelper.showEnsureTipDialog(GuZhangShengBaoActivity.this, msg.obj + "");
                    break;
            }
        }
    };

    // 定位完成后查询最近的站点
    private Handler locationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            BaiduLocationManager locationManager = BaiduLocationManager.getInstance();
            // Both coordinates at 0 mean no fix has been stored yet, so no lookup is sent;
            // longitude goes first in the call.
            if (locationManager.getLngLocation() != 0 || locationManager.getLatLocation() != 0) {
                guZhangHttpManager.GuZhangList(String.valueOf(locationManager.getLngLocation()),
                        String.valueOf(locationManager.getLatLocation()));
            }
        }
    };

    /**
     * Wraps each label in a bean, keeping array order, so list positions match the grid cells.
     */
    private static List<GuZhangNameBean> createNameBeans(String[] names) {
        List<GuZhangNameBean> list = new ArrayList<>();
        for (String name : names) {
            GuZhangNameBean bean = new GuZhangNameBean();
            bean.setGuzhangname(name);
            list.add(bean);
        }
        return list;
    }

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_guzhangshengbao);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle = (TextView) findViewById(R.id.pageTitle);
        pageTitle.setText("故障申报");
        TextView pageRightTextButton1 = (TextView) findViewById(R.id.pageRightTextButton1);
        pageRightTextButton1.setText("申报记录");
        pageRightTextButton1.setVisibility(View.VISIBLE);
        // The record list opens without finishing this screen, so the form stays as filled when
        // the user comes back.
        pageRightTextButton1.setOnClickListener(v -> startActivity(new Intent(this, GuZhangShengBaoJiLuActivity.class)));

        et_stationname = (EditText) findViewById(R.id.et_stationname);
        et_stationname.setHint("请输入站点名称");
        img_addphoto = (ImageView) findViewById(R.id.img_addphoto);
        img_addphoto.setOnClickListener(v -> showPhotoSourceWindow());
        TextView tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setText("提交");
        tv_submit.setOnClickListener(v -> submit());

        // 设备类型、能否正常使用为单选，故障类型可多选
        showNameRecyclerView(R.id.rv_equiptype, equipTypeList, true);
        showNameRecyclerView(R.id.rv_isnormal, normalStateList, true);
        showNameRecyclerView(R.id.rv_guzhangtype, faultTypeList, false);

        RecyclerView photoRecyclerView = (RecyclerView) findViewById(R.id.rv_guzhangphoto);
        // The span equals the photo cap.
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this, MAXPHOTOS));
        photoAdapter = new GuZhangPhotoRecyclerViewAdapter(this, photoList);
        // A click on a photo removes it, and the add button returns because the count is now below
        // the cap. Positions outside the list are ignored.
        photoAdapter.setClickListener(position -> {
            if (position >= 0 && position < photoList.size()) {
                photoList.remove(position);
                photoAdapter.updateDatas(photoList);
                img_addphoto.setVisibility(View.VISIBLE);
            }
        });
        photoRecyclerView.setAdapter(photoAdapter);

        sp = new UserSp(this);
        // Created after the views are bound, so messages handled by mHandler find et_stationname
        // set.
        guZhangHttpManager = new GuZhangHttpManager(this, mHandler);
        // The reply arrives on locationHandler, and onDestroy withdraws the request if it is still
        // pending.
        BaiduLocationManager.getInstance().requestLocationUpdates(locationHandler);
    }

    /**
     * Single-choice grids act like radio groups: when the clicked item reads as checked, every
     * other item is unchecked and the grid is redrawn. Multi-choice grids keep whatever the
     * adapter set.
     */
    private void showNameRecyclerView(int recyclerViewId, List<GuZhangNameBean> list, boolean singleChoice) {
        RecyclerView recyclerView = (RecyclerView) findViewById(recyclerViewId);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setNestedScrollingEnabled(false);
        GuZhangRecyclerViewAdapter adapter = new GuZhangRecyclerViewAdapter(this, list);
        adapter.setClickListener(position -> {
            if (singleChoice && list.get(position).isChecked()) {
                for (int i = 0; i < list.size(); i++) {
                    if (i != position) {
                        list.get(i).setChecked(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Joins checked labels in list order with commas and no spaces: with the first and last fault
     * types checked it yields "无法开机,其他". Nothing checked gives an empty string, which submit()
     * treats as missing.
     */
    private static String checkedNames(List<GuZhangNameBean> list) {
        StringBuilder names = new StringBuilder();
        for (GuZhangNameBean bean : list) {
            if (bean.isChecked()) {
                if (names.length() > 0) {
                    names.append(",");
                }
                names.append(bean.getGuzhangname());
            }
        }
        return names.toString();
    }

    private void showPhotoSourceWindow() {
        // At the cap the picker does not open at all, matching the hidden add button.
        if (photoList.size() >= MAXPHOTOS) {
            return;
        }
        DropSelectionWindow<String> dropSelectionWindow = new DropSelectionWindow<>(this, item -> {
            if ("拍照".equals(item)) {
                // takePhoto is passed as the callback for both the camera and storage-write
                // permissions.
                PermissionHelper.requestPermission(this, Arrays.asList(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE), this::takePhoto);
            } else if ("从相册选择".equals(item)) {
                PermissionHelper.requestPermission(this, Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE), () -> {
                    // The picked image comes back as a Uri in data, read in onActivityResult.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, GALLERYREQUESTCODE);
                });
            }
        });
        dropSelectionWindow.showDropWindow(getWindow().getDecorView(), Arrays.asList("拍照", "从相册选择"));
    }

    private void takePhoto() {
        // Falls back to the internal cache when there is no external cache directory. The
        // timestamp gives each shot its own file name.
        takePhotoFile = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "guzhang_" + System.currentTimeMillis() + ".jpg");
        // The camera app receives a content Uri built with the package name plus ".provider" as
        // authority, not a raw file path.
        Uri photoUri = CorrespondingUriFromFileParseUtil.getCorrespondingUriFromFile(this,
                getPackageName() + ".provider", takePhotoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the image is written to takePhotoFile, which is why the camera branch
        // below reads the file rather than data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, TAKEPHOTOREQUESTCODE);
    }

    @Override
    protected void onDestroy() {
        // The location manager outlives this screen, so it is told to drop this screen's request.
        BaiduLocationManager.getInstance().removeUpdates(locationHandler);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks leave the photo list unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Bitmap bitmap = null;
        try {
            if (requestCode == TAKEPHOTOREQUESTCODE && takePhotoFile != null) {
                bitmap = BitmapFactory.decodeFile(takePhotoFile.getAbsolutePath());
                bitmap = ImageFileFindUtils.correctBitmap(takePhotoFile, bitmap);
            } else if (requestCode == GALLERYREQUESTCODE && data != null && data.getData() != null) {
                bitmap = ImageFileFindUtils.getBitmapFromUri(this, data.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            // 缩小后再上传，避免请求体过大
            int width = 480;
            // Keeps the aspect ratio at width 480: a 4000×3000 photo gives 480×360. Math.max keeps
            // a zero width from dividing by zero.
            int height = width * bitmap.getHeight() / Math.max(bitmap.getWidth(), 1);
            photoList.add(ImageFileFindUtils.getScaledBitmap(bitmap, width, height));
            photoAdapter.updateDatas(photoList);
            // Reaching the cap hides the add button, and removal in the photo grid shows it again.
            if (photoList.size() >= MAXPHOTOS) {
                img_addphoto.setVisibility(View.GONE);
            }
        }
    }

    private void submit() {
        String stationName = et_stationname.getText().toString().trim();
        String equipType = checkedNames(equipTypeList);
        String isNormal = checkedNames(normalStateList);
        String faultType = checkedNames(faultTypeList);
        // Checks run in form order and stop at the first missing field, so only one prompt appears
        // at a time.
        if (TextUtils.isEmpty(stationName)) {
            DialogsHelper.showEnsureTipDialog(this, "请输入站点名称");
        } else if (TextUtils.isEmpty(equipType)) {
            DialogsHelper.showEnsureTipDialog(this, "请选择设备类型");
        } else if (TextUtils.isEmpty(isNormal)) {
            DialogsHelper.showEnsureTipDialog(this, "请选择设备能否正常使用");
        } else if (TextUtils.isEmpty(faultType)) {
            DialogsHelper.showEnsureTipDialog(this, "请选择故障类型");
        } else {
            // Slots without a photo keep their initial value, so the request always gets three
            // image arguments.
            String[] imgs = {"", "", ""};
            // The i < MAXPHOTOS bound keeps the array index in range even if photoList held more.
            for (int i = 0; i < photoList.size() && i < MAXPHOTOS; i++) {
                imgs[i] = ImageFileFindUtils.bitmapToBase64(photoList.get(i));
            }
            // mHandler closes this dialog again when a result or error message arrives.
            showLoadingDialog();
            guZhangHttpManager.GuZhangUpdateList(sp.getUserId(), equipType, stationName, isNormal, faultType,
                    imgs[0], imgs[1], imgs[2]);
        }
    }
}
