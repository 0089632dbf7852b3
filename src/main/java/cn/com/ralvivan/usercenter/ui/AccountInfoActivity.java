/*
 * Shows the signed-in user's account page and lets the user replace the avatar. On creation it
 * fills the phone number, invite code and invite counts from the UserSp cache. On every resume it
 * reloads the avatar and real-name status and asks UserHttpManager for fresh account data. A new
 * avatar comes either from the camera (permission check, then takeCamera, then the
 * REQUEST_TAKE_PHOTO_CODE result) or from the gallery (request code 255); it is scaled,
 * Base64-encoded and uploaded. Every server reply comes back through mHandler, which closes the
 * shared outStream, dismisses the shared progressDialog and writes the portrait URL or invite
 * counts back into UserSp.
 */
package cn.com.ralvivan.usercenter.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.CheckPermissionsActivity;
import cn.com.ralvivan.base.ui.widget.CircleImageView;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.guzhangshengbao.utils.ScreenUtils;
import cn.com.ralvivan.orc_realname.OrcIdPersoninfoActivity;
import cn.com.ralvivan.usercenter.bean.UserInfo;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.utils.ImageFileFindUtils;
import cn.com.ralvivan.usercenter.utils.ImageLoaderUtils;
import cn.com.ralvivan.usercenter.utils.ImageUtils;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * 账户信息页面
 */
public class AccountInfoActivity extends CheckPermissionsActivity {

    @BindView(R.id.rl_userhead)
    RelativeLayout rl_userhead;
    @BindView(R.id.userImg)
    CircleImageView userImg;//头像
    @BindView(R.id.phonenumTxt)
    TextView phonenumTxt;//手机号
    @BindView(R.id.whetherregisterTxt)
    TextView whetherregisterTxt;//是否实名
    @BindView(R.id.backBtn)
    ImageView backBtn;//返回键
    @BindView(R.id.al_identity_verify)
    RelativeLayout alIdentityVerify;//认证状态
    @BindView(R.id.firstgoImg)//实名认证下一步Img
            ImageView firstgoImg;
    @BindView(R.id.secgoImg)//身份证信息下一步Img
            ImageView secgoImg;
    @BindView(R.id.myInviteCodeLay)
    RelativeLayout myInviteCodeLay;
    //我的邀请码-内容值
    @BindView(R.id.myInviteCodeEdt)
    TextView myInviteCodeEdt;
    //我的邀请码-数量
    @BindView(R.id.myInviteCodeLayNum)
    RelativeLayout myInviteCodeLayNum;
    @BindView(R.id.myInviteCodeNumValue)
    TextView myInviteCodeNumValue;
    //我的代理人邀请码-数量
    @BindView(R.id.myProxyInviteCodeLayNum)
    RelativeLayout myProxyInviteCodeLayNum;
    @BindView(R.id.myProxyInviteCodeNumValue)
    TextView myProxyInviteCodeNumValue;

    /**
     * Replaced with a new PopupWindow each time the avatar row is tapped.
     */
    private PopupWindow pop = null;
    private LayoutInflater mLayoutInflater;
    private UserSp sp;
    private String phonenum;
    private ProgressDialog progressDialog;
    Map<String, Object> upphoto_info;
    Map<String, Object> edituser_info;
    Map<String, Object> uploade_info;
    //图像
    private Bitmap bitmap;//在头像显示
    Bitmap bitmapdown;
    /**
     * Filled when an avatar is compressed in onActivityResult and closed by mHandler once the
     * upload reply arrives, so it lives across that asynchronous round trip.
     */
    private ByteArrayOutputStream outStream;
    private Uri pictureUri;
    File imageFile;
    String imagePath;
    private Uri uritempFile;//图片路径uri

    private ImageLoaderUtils util;

    private UserHttpManager manager;
    private View popView;

    /**
     * Directory for the camera output. It ends with "/", so the path + imageName concatenation in
     * takeCamera and new File(path, imageName) in onActivityResult name the same file. The two
     * must stay in step, or the captured photo cannot be read back.
     */
    private String path = Environment.getExternalStorageDirectory().getPath() + "/com.ztesoft.ralvivan/";
    private String imagHeadPath = "";
    /**
     * A fixed name, so each capture overwrites the previous one instead of adding files.
     */
    private String imageName = "head.jpg";

    Uri mImageUri;

    /**
     * Everything here is read from the UserSp cache, not the network. Counts fetched later in
     * onResume are only stored by mHandler, so they appear the next time this activity is created.
     */
    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountinfo);
        ButterKnife.bind(this);
        sp = new UserSp(this);
        util = ImageLoaderUtils.getInstance(this);
        phonenum = sp.getUsername();
        phonenumTxt.setText(phonenum);

        // When the cached proxy count is empty the view keeps its layout text, whereas the invite
        // count below falls back to "0".
        if (!StringUtils2.isNull(sp.getCountInviteProxy())) {
            myProxyInviteCodeNumValue.setText(sp.getCountInviteProxy());
        }
        //邀请码数量设置
        if (!StringUtils2.isNull(sp.getCountInvite())) {
            myInviteCodeNumValue.setText(sp.getCountInvite());
        } else {
            myInviteCodeNumValue.setText("0");
        }
        //邀请码
        String inviteCode = sp.getMyInviteCode();
        if (!StringUtils2.isNull(inviteCode)) {
            myInviteCodeEdt.setText(sp.getMyInviteCode());
            // The code row shows if either flag is "00"; each count row depends on its own flag.
            // Example: invite status "00" and proxy-apply "01" show the code row and the invite
            // count, and leave the proxy count row at its layout visibility.
            if ("00".equals(sp.getInviteStatus())) {
                myInviteCodeLay.setVisibility(View.VISIBLE);
                myInviteCodeLayNum.setVisibility(View.VISIBLE);
            }

            if ("00".equals(sp.getOpenProxyApply())) {
                myInviteCodeLay.setVisibility(View.VISIBLE);
                myProxyInviteCodeLayNum.setVisibility(View.VISIBLE);
            }

        } else {
            // With no invite code, the code row and both count rows are hidden, whatever the
            // status flags say.
            myInviteCodeLay.setVisibility(View.GONE);
            myInviteCodeLayNum.setVisibility(View.GONE);
            myProxyInviteCodeLayNum.setVisibility(View.GONE);
        }

        // Created last, with mHandler as the reply target; onResume, which always follows
        // onCreate, relies on it being set.
        manager = new UserHttpManager(this, mHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The placeholder appears while loading, and the fallback appears when the stored icon URI
        // is null.
        Glide.with(AccountInfoActivity.this)
                .load(sp.getIconUri(sp.getUsername()))
                .placeholder(R.drawable.img)
                .fallback(R.drawable.img)
                .dontAnimate()
                .into(userImg);
        String identityStatus = sp.getIdentityStatus();
        // The stored status must be non-null here, because a switch on a null String throws
        // NullPointerException.
        switch (identityStatus) {
            case "03"://已实名
                whetherregisterTxt.setText("已实名");
                break;
            case "02"://未实名
                whetherregisterTxt.setText("未实名");
                break;
            case "00"://审核未通过
                whetherregisterTxt.setText("审核未通过");
                break;
            // Any other code, for example "01", is shown as 已实名, the same as "03".
            default:
                whetherregisterTxt.setText("已实名");
                break;
        }
        //查询用户信息
        manager.userinfomation(phonenum);

    }

    /**
     * Dispatches the bound views by id. firstgoImg and secgoImg are registered but have no case,
     * so taps on them fall through the switch.
     */
    @OnClick({R.id.rl_userhead, R.id.al_identity_verify, R.id.myInviteCodeLay, R.id.backBtn, R.id.firstgoImg, R.id.secgoImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_userhead://用户头像更换
                initHeadPortraitPop();
                break;

            case R.id.al_identity_verify: //实名认证
                //判断页面
                Intent intent = new Intent();
                // Status "00" (rejected) or "02" (not verified) opens RealNameRegisterActivity
                // with the phone number. Any other status, for example "03", opens the ID details
                // page instead.
                if (!"00".equals(sp.getIdentityStatus()) && !"02".equals(sp.getIdentityStatus())) {
                    Intent idInfoIntent = new Intent();
                    idInfoIntent.setClass(AccountInfoActivity.this, OrcIdPersoninfoActivity.class);
                    startActivity(idInfoIntent);
                } else {
                    intent.putExtra("phonenum", phonenum);
                    sp.setUserAction("");
                    intent.setClass(AccountInfoActivity.this, RealNameRegisterActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.backBtn:
                finish();
                break;
            case R.id.myInviteCodeLay: //我的邀请码 复制到剪贴板
                // The toast is shown before the copy, whatever the field holds.
                ToastUtils.showToast(AccountInfoActivity.this, "已经复制到剪贴板", ToastUtils.LENGTH_SHORT);
                ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // An empty code field puts an empty string on the clipboard rather than leaving
                // the old clip in place.
                if (!StringUtils2.isNull(myInviteCodeEdt.getText())) {
                    copy.setText(myInviteCodeEdt.getText().toString());
                } else {
                    copy.setText("");
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERAPRESS:
                // 请求被中断时结果数组为空
                if (grantResults.length >= 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        takeCamera();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, "对不起你没有同意该权限", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode/* 请求码 */, int resultCode/* 结果码 */, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // takeCamera starts the capture with REQUEST_TAKE_PHOTO_CODE.
            case REQUEST_TAKE_PHOTO_CODE: //拍照回调

                    if (resultCode == RESULT_OK) {

                        // The photo is read back from the same provider-backed file that
                        // takeCamera passed as EXTRA_OUTPUT, not from data, so this branch does
                        // not check data for null.
                        Uri uri = ImageFileFindUtils.getTakePhotoUri(AccountInfoActivity.this, AccountInfoActivity.this.getPackageName() + ".provider", new File(path, imageName)); //拍照存储的文件
                        Bitmap bitmap = ImageFileFindUtils.getBitmapFromUri(AccountInfoActivity.this, uri); // uri 是拍照后的图片 ，上传给服务器时候需要 转换为bitMap
                        ScreenUtils.getScreentSize(AccountInfoActivity.this);
                        // Scaled to 150x150 before it is shown and encoded, which keeps the Base64
                        // upload body small.
                        bitmap = ImageFileFindUtils.getScaledBitmap(bitmap, 150, 150);
                        userImg.setImageBitmap(bitmap);
                        // 将图片转为64位码
                        String base64 = ImageFileFindUtils.bitmapToBase64(bitmap);

                        // One dialog is created lazily and reused across uploads. It is not
                        // cancelable, so the spinner stays until mHandler dismisses it on success
                        // or failure.
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(AccountInfoActivity.this);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            progressDialog.setMessage("正在处理...");
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                        } else {
                            progressDialog.setMessage("正在处理...");
                            progressDialog.show();
                        }
                        //提交HTTP请求
                        manager.upLoadPortrait(sp.getUsername(), base64);
                    }
                break;
            // Decodes the bitmap at uritempFile and uploads it the same way as the gallery branch.
            // Any exception is only printed.
            case 3://获取拍照图片
                if (data != null) {

                    try {
                        Bitmap bitmap = ImageFileFindUtils.getBitmapFromUri(AccountInfoActivity.this, uritempFile);
                        //把裁剪后的图片展示出来
                        if (bitmap != null) {
                            userImg.setImageBitmap(bitmap);//用ImageView显示出来

                            //将Bitmap压缩成PNG编码
                            bitmap.compress(Bitmap.CompressFormat.PNG, 20, outStream);//除了PNG还有很多常见格式，如jpeg等。
                            String pic = Base64.encodeToString(outStream.toByteArray(), Base64.DEFAULT);

                            if (progressDialog == null) {
                                progressDialog = new ProgressDialog(AccountInfoActivity.this);
                                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                progressDialog.setMessage("正在处理...");
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                            } else {
                                progressDialog.setMessage("正在处理...");
                                progressDialog.show();
                            }
                            manager.upLoadPortrait(sp.getUsername(), pic);

                        } else {
                            showResult("请选择正确格式图片");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // 255 is the code that the album button passes to startActivityForResult.
            case 255://一般的选择图片功能
                if (data != null) {
                    Uri uri = data.getData();
                    // A result with no URI stops here, before any decoding or upload.
                    if (uri == null) {
                        showResult("你没有选择任何图片！");
                        return;
                    }
                    ImageFileFindUtils imageFileFindUtils = new ImageFileFindUtils();
                    String imagePathFromIntent = imageFileFindUtils.getImagePathFromIntent(AccountInfoActivity.this, data);
                    if (imagePathFromIntent == null) {
                        showResult("未能获得图片的物理路径");
                        return;
                    } else {
                        // Decodes straight from the file path, asking for 150x150, instead of from
                        // the content URI. The result is kept in the bitmap field so onDestroy can
                        // recycle it.
                        bitmap = ImageUtils.decodeSampledBitmapFromFd(imagePathFromIntent, 150, 150);
                    }

                    // A fresh stream for each pick; mHandler closes it after the upload reply.
                    outStream = new ByteArrayOutputStream();
                    if (bitmap != null) {
                        //在ImageView用此图显示
                        userImg.setImageBitmap(bitmap);
                        //将Bitmap压缩成PNG编码
                        bitmap.compress(Bitmap.CompressFormat.PNG, 20, outStream);//除了PNG还有很多常见格式，如jpeg等。
                        String pic = Base64.encodeToString(outStream.toByteArray(), Base64.DEFAULT);

                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(AccountInfoActivity.this);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            progressDialog.setMessage("正在处理...");
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                        } else {
                            progressDialog.setMessage("正在处理...");
                            progressDialog.show();
                        }
                        manager.upLoadPortrait(sp.getUsername(), pic);
                    } else {
                        showResult("请选择正确格式图片");
                    }
                }
                break;
        }
    }


    /*
    处理业务
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                // On success it dismisses the dialog and releases the stream before it uses the
                // reply.
                case RequestConstant.UPLOAD_PORTRAIT://上传头像成功
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    try {
                        if (outStream!=null){
                            outStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    UserInfo uploadInfo = (UserInfo) msg.obj;
                    String portraitUrl = uploadInfo.getPortraitUrl();
                    sp.setIconUri(sp.getUsername(),portraitUrl);
                    // Reloads from the URL just stored rather than keeping the local bitmap, so
                    // the avatar matches what onResume will load later. The application context is
                    // used for this load.
                    Glide.with(getApplicationContext())
                            .load(sp.getIconUri(sp.getUsername()))
                            .placeholder(R.drawable.img)
                            .fallback(R.drawable.img)
                            .dontAnimate()
                            .into(userImg);
                    break;
                // Code 0 means failure. The string concatenation turns a null msg.obj into the
                // text "null" rather than throwing.
                case 0://请求失败
                    if (outStream != null) {
                        try {
                            outStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                     if (progressDialog!=null){
                         progressDialog.dismiss();
                     }
                    String errMsg = msg.obj + "";
                    showResult(errMsg);
                    break;

                // Only caches the counts. The count views are not refreshed here; onCreate reads
                // them on the next visit.
                case RequestConstant.TYPE_USERINFO: //查询账户信息
                    if (progressDialog!=null){
                        progressDialog.dismiss();
                    }
                    UserInfo info  = (UserInfo)msg.obj;
                    sp.setCountInviteProxy(info.getCountInviteProxy());
                    sp.setCountInvite(info.getCountInvite());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 修改头像
     */
    @SuppressLint("InflateParams")
    private void initHeadPortraitPop() {
        pop = new PopupWindow(AccountInfoActivity.this) {
            @Override
            public void dismiss() {
                super.dismiss();
            }
        };
        mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        popView = mLayoutInflater.inflate(R.layout.layout_head_portrait_pop, null);
        pop.setWidth(LayoutParams.MATCH_PARENT);
        pop.setHeight(LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(0x33000000);
        pop.setBackgroundDrawable(dw);
        pop.setFocusable(true);//获取焦点，这样才会设置背景色，点击外部隐藏pop。
        pop.setOutsideTouchable(true);//点击外部隐藏
        pop.setAnimationStyle(R.style.AnimBottom);
        pop.setContentView(popView);
        pop.showAtLocation(rl_userhead, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        TextView select_camera = (TextView) popView.findViewById(R.id.select_camera);
        select_camera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Below API 23 permissions are granted at install time, so the camera opens
                // directly. From API 23 on, a missing CAMERA or storage permission triggers one
                // request whose answer goes to onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(AccountInfoActivity.this,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(AccountInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //进行权限一次的申请
                        ActivityCompat.requestPermissions(AccountInfoActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERAPRESS);
                    } else {
                        try {
                            takeCamera();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        takeCamera();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Dismissed right after the choice, whether the camera opened or a permission
                // dialog is pending.
                pop.dismiss();
            }
        });

        TextView select_album = (TextView) popView.findViewById(R.id.select_album);
        select_album.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Picks from the external image store; the result returns under request code 255.
                Intent iconIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(iconIntent, 255);
                pop.dismiss();
            }
        });

        TextView cancel_pop = (TextView) popView.findViewById(R.id.cancel_popup_textview);
        cancel_pop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                pop.dismiss();
            }
        });
        // The popup root fills the screen, so taps outside the option buttons land here and close
        // it.
        View parent = popView.findViewById(R.id.popup_parent_head);
        parent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                pop.dismiss();
            }
        });
    }

    /**
     * 调用系统拍照功能
     */
    private void takeCamera() throws IOException {
        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            File tempFile = new File(path + imageName);
            if (!tempFile.exists()) {
                tempFile.createNewFile();
            }
            Log.e("拍照存储文件绝对路径", tempFile.getAbsolutePath());

            intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageFileFindUtils.getTakePhotoUri(AccountInfoActivity.this, AccountInfoActivity.this.getPackageName() + ".provider", tempFile));

            startActivityForResult(intent, REQUEST_TAKE_PHOTO_CODE);
        }
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri
                .getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri
                .getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri
                .getAuthority());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
        }
    }

    private final int EDITUSER = 2406;
    private final int UPLOADIOS = 2405;

    private final int UPPHOTOS = 2404;

    //请求相机权限码
    static final int CAMERAPRESS = 7;
    /**
     * Pairs takeCamera with its onActivityResult branch, and differs from the 3 and 255 codes
     * handled there.
     */
    static final private int REQUEST_TAKE_PHOTO_CODE = 0x01;        // 拍照

}
