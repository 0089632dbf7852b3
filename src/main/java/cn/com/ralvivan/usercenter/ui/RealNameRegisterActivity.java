/*
 * Collects a person's name and ID number, checks both on the device, and sends a real-name
 * registration through UserHttpManager, whose replies return as messages to mHandler. onCreate
 * reads the stored username and builds the manager around mHandler; the finish button sends the
 * request only if IDCard.IDCardValidate returns exactly "validate" and the name matches a
 * Chinese-name pattern. Tapping the photo opens the gallery, and onActivityResult turns the chosen
 * image into a file path and, once confirmed, a downsampled preview. When a success message
 * arrives, the returned statuses and the entered values go into UserSp and SqApplication,
 * SMSuccessActivity opens and this screen finishes; message 0 shows its error text instead.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.CheckPermissionsActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.usercenter.bean.UserInfo;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.utils.IDCard;
import cn.com.ralvivan.usercenter.utils.ImageUtils;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;

public class RealNameRegisterActivity extends CheckPermissionsActivity {

    /**
     * Request code used both to launch the gallery pick and to select the branch in
     * onActivityResult; results with any other code match no case and are ignored.
     */
    public static final int FLAG_LOAD_IMAGE = 0xff;

    @BindView(R.id.finishBtn)
    Button finishBtn;

    //身份证正面照
    @BindView(R.id.photoImg)
    ImageView photoImg;
    @BindView(R.id.bgTxt)
    TextView bgTxt;
    @BindView(R.id.backBtn)
    ImageView backBtn;

    @BindView(R.id.idnumEdt)
    EditText idnumEdt;  //身份证号码填写

    @BindView(R.id.nameEdt)
    EditText nameEdt;   //姓名

    private UserSp sp;
    private String phonenum;
    /**
     * Preview bitmap owned by this activity and recycled in onDestroy.
     */
    private Bitmap bitMap;
    /**
     * idNum and name are set on each finish click and read again by mHandler on success, so they
     * hold the values that were last submitted.
     */
    private String idNum;
    private String name;
    private UserHttpManager manager;
    /**
     * Last picked image URI, also handed on by showActiveDialog's cancel action.
     */
    private Uri uri;
    private ProgressDialog progressDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycle only a bitmap that exists and is not already recycled, then drop the reference.
        if (bitMap != null)
            if (!bitMap.isRecycled()) {
                bitMap.recycle();
                bitMap = null;
            }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.realnameregister);
        // Binding must follow setContentView so the annotated view fields can be found in the
        // inflated layout.
        ButterKnife.bind(this);
        sp = new UserSp(this);
        phonenum = sp.getUsername();
        // Results from every request this manager makes reach mHandler, which runs before onCreate
        // because it is a field initializer.
        manager = new UserHttpManager(this, mHandler);
        nameEdt.setText("");
        idnumEdt.setText("");
    }

    @OnClick({R.id.backBtn, R.id.finishBtn, R.id.photoImg})
    public void onClick(View view) {
        Intent iconIntent;
        switch (view.getId()) {
            case R.id.backBtn:  //返回
                finish();
                break;
            case R.id.finishBtn:  //完成
                idNum = idnumEdt.getText().toString().trim();
                // Upper-casing means a lower-case letter in the ID, such as a trailing "x", is
                // validated, sent and stored as "X".
                idNum = idNum.toUpperCase();
                name = nameEdt.getText().toString().trim();

                // If validation throws ParseException this stays null, which fails the check below
                // and shows the format error.
                String validateResult = null;
                try {
                    validateResult = IDCard.IDCardValidate(idNum);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Any result other than the exact string "validate" is treated as a bad ID.
                if (!"validate".equals(validateResult)) {    //身份证号码正确性判断
                    showResult("身份证号码格式有误！");
                } else if (!name.matches("^[\u4E00-\u9FA5]{2,10}(?:·[\u4E00-\u9FA5]{1,10})*$")) {
                    showResult("姓名请输入2-10位中文字符！");
                } else {
                    // All local checks passed; the reply comes back asynchronously as a message to
                    // mHandler.
                    manager.realnameRegister(phonenum, "01", idNum, name, "");   //实名认证
                }
                break;
            case R.id.photoImg: //添加身份证照片
                // Lets the user pick from external-storage images; the result returns with
                // FLAG_LOAD_IMAGE.
                iconIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(iconIntent, FLAG_LOAD_IMAGE);
                break;

        }
    }

    String path = null;

    private String imgPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so a pick that returns no Intent is caught by the null check
        // below.
        switch (requestCode) {
            case FLAG_LOAD_IMAGE:
                if (data == null) {
                    showResult("你没有选择任何图片！");
                } else {
                    //获得图片的uri
                    uri = data.getData();
                    if (uri == null) {
                        showResult("你没有选择任何图片！");
                    } else {
                        //查询图片的文件路径
                        String[] proj = { MediaStore.Images.Media.DATA };
                        // The query may return null, which leaves path null.
                        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                        path = null;
                        if (null != cursor) {
                            try {
                                // path stays null if the provider does not expose the DATA
                                // column or the cursor is empty.
                                int columnIndex = cursor.getColumnIndex(proj[0]);
                                if (columnIndex >= 0 && cursor.moveToFirst())
                                    path = cursor.getString(columnIndex);
                            } finally {
                                cursor.close();
                            }
                        }

                        // path is cleared before each query, so a failed query leaves it null.
                        if (path == null)
                            showResult("未能获得图片的物理路径！");
                        else {
                            // Stored before the confirmation dialog, so imgPath keeps this path
                            // even if the user then taps cancel.
                            imgPath = path;
                            new AlertDialog.Builder(this)
                                    .setTitle("提示")
                                    .setMessage("确定要选择这张图片吗？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Decodes the file with a 300×200 target size to keep
                                            // the preview small, and replaces the reference in
                                            // bitMap.
                                            bitMap = ImageUtils.decodeSampledBitmapFromFd(imgPath, 300, 200);
                                            photoImg.setImageBitmap(bitMap);
                                            bgTxt.setVisibility(View.GONE);
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling leaves the current preview and bitMap unchanged.
                                    return;
                                }
                            }).create().show();
                        }
                    }
                }
                break;
        }
    }

    //第二步的提示框，展示其中状态信息
    private void showActiveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        // The dialog is shown first because its window content is swapped for the custom layout
        // right after.
        dialog.show();

        Window window = dialog.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.activedialog, null);
        window.setContentView(view);

        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        TextView registerTv = (TextView) view.findViewById(R.id.registerTxt);
        TextView contentTv = (TextView) view.findViewById(R.id.contentTv);

        contentTv.setText("您未激活绿色账户");
        registerTv.setText("去开通");
        cancelTv.setText("取消");

        // The "取消" label opens RealNameInfoActivity with the picked image URI as data and closes
        // this screen.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setData(uri);    //将图片的uri传到下一个界面
                intent.setClass(RealNameRegisterActivity.this, RealNameInfoActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // The "去开通" label opens GreenAccountActivity and closes this screen.
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //直接跳到激活页面
                Intent toActiveIntent = new Intent();
                toActiveIntent.setClass(RealNameRegisterActivity.this, GreenAccountActivity.class);
                startActivity(toActiveIntent);
                finish();
            }
        });
    }

    /**
     * Created during field initialization on the activity's thread, so handleMessage can update
     * views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {

                // Error reply: re-enables the finish button, closes outStream and any progress
                // dialog, then shows the message text.
                case 0:
                    finishBtn.setEnabled(true);
                    if(outStream!=null){
                        try {
                            outStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Concatenating with "" turns a null obj into the text "null" rather than
                    // throwing.
                    String errMsg = msg.obj+"";

                    showResult(errMsg);
                    break;
                // Success reply: obj is expected to be a UserInfo and is cast without a check.
                case RequestConstant.REALNAME_REGISTER:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    try {
                        if (outStream != null) {
                            outStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    UserInfo info = (UserInfo) msg.obj;
                    String greenAccountStatus = info.getGreenStatus();
                    String identityStatus = info.getIdentityStatus();
                    String questionStatus = info.getQuestionStatus();
                    String iconUrl = info.getIconUrl();

                    // The server icon URL is written here, but the later setIDCardUrl(imgPath)
                    // call overwrites it with the local path, which is null if no photo was
                    // confirmed.
                    sp.setIDCardUrl(iconUrl);
                    sp.setGreenAccountStatus(greenAccountStatus);
                    sp.setIdentityStatus(identityStatus);
                    sp.setQuestionStatus(questionStatus);

                    // Stores the submitted name and ID, not the fields' current text, since these
                    // were captured at click time.
                    sp.setRealname(name);
                    sp.setIdnum(idNum);
                    sp.setUri(imgPath);
                    sp.setIDCardUrl(imgPath);
                    // Static fields give other screens in-memory access to the verified name and
                    // ID.
                    SqApplication.userName = name;
                    SqApplication.idNum = idNum;

                    Intent toActiveIntent = new Intent();
                    toActiveIntent.setClass(RealNameRegisterActivity.this, SMSuccessActivity.class);
                    startActivity(toActiveIntent);
                    finish();
                    break;
            }
        }
    };

    /**
     * Closed by mHandler on both error and success if it is non-null.
     */
    ByteArrayOutputStream outStream;

}
