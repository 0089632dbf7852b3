/*
 * Drives the settings screen: it binds rows for password change, quick mobile binding, about,
 * update check and logout, and routes each click in onClick. The update check sends the package
 * name and installed versionCode through PublicHttpManager, which answers on mHandler. The handler
 * stores the server's URL, type and name in fields, then picks a forced dialog, an optional dialog
 * or an up-to-date tip. Choosing to update downloads the APK on a background thread and checks
 * that its signature set matches the installed app before the installer starts. Logout clears
 * static application fields and UserSp values, then finishes the activity.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_me.QuickyBindMobileActivity;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.base.biz.PublicHttpManager;
import cn.com.ralvivan.base.db.ServiceSiteDaoImp;
import cn.com.ralvivan.base.db.TstDaoImp;
import cn.com.ralvivan.base.entity.ApkVersion;
import cn.com.ralvivan.base.network.DownLoadApk;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.utils.ApplicationUtil;
import cn.com.ralvivan.usercenter.constant.IntentConstant;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class SettingsActivity extends NBSMKPageBaseActivity {

    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.tv_versionname)
    TextView tv_versionname;

    @BindView(R.id.securityLay)
    RelativeLayout securityLay;
    @BindView(R.id.changePwdLay)
    RelativeLayout changePwdLay;
    @BindView(R.id.exitAccountBtn)
    Button exitAccountBtn;
    @BindView(R.id.aboutUsLay)
    RelativeLayout aboutUsLay;
    @BindView(R.id.versionLay)
    RelativeLayout versionLay;
    /**
     * Created in onFinishBindView with mHandler, so every HTTP result reaches this activity as a
     * Message on that handler.
     */
    private PublicHttpManager manager;

    /**
     * These four fields are written only by the handler's case 6. The dialogs and downLoadApk read
     * them, so they hold meaningful values only after a check response has arrived.
     */
    private String appUpdateUrl;
    private String updateType;
    private String versionName;
    private UserSp sp;
    /**
     * The download thread posts this what code on any failure, so the toast is shown on the
     * handler's thread and not on the worker thread.
     */
    private final int DOWN_ERROR = 4;
    private long startTime;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.settings);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("设置");
        // sp must exist before any click, because the password and logout branches read and write
        // it.
        sp = new UserSp(this);
        // The label reads "V_" plus the name, or "V_" plus the fallback text when the package
        // lookup fails.
        tv_versionname.setText("V_" + getVersionName());
        manager = new PublicHttpManager(this, mHandler);
    }

    @OnClick({R.id.changePwdLay, R.id.securityLay, R.id.aboutUsLay, R.id.QuickyLoginLay, R.id.versionLay, R.id.exitAccountBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.QuickyLoginLay:
                Intent securityIntent = new Intent();
                securityIntent.setClass(this, QuickyBindMobileActivity.class);
                startActivity(securityIntent);
                break;
            case R.id.aboutUsLay:
                Intent intent = new Intent(SettingsActivity.this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.versionLay:
                checkVersion();
                break;
            case R.id.changePwdLay:
                Intent modifyPwdIntent = new Intent();
                // The stored username is passed as "phonenum" to the password screen on both
                // branches.
                String phonenum = sp.getUsername();
                modifyPwdIntent.putExtra("phonenum", phonenum);
                modifyPwdIntent.setClass(this, RefactPwdActivity.class);
                if (sp.getHasPwd()) {
                    // onActivityResult switches on resultCode, not on the request code. A result of
                    // REFACTPWD_BACK from the password screen logs the user out.
                    startActivityForResult(modifyPwdIntent, IntentConstant.SETTING_REFACTPWD);
                } else {
                    startActivity(modifyPwdIntent);
                }
                break;
            case R.id.exitAccountBtn:

                // Clears session state in two places, the static SqApplication and DAO fields and
                // the persisted UserSp values. finish() is called without setResult, so the caller
                // gets no result code from this path.
                SqApplication.bikeStatus = "";
                SqApplication.ISLOGIN = 1;
                sp.setYouXiaoQi("");
                sp.setLogin(false);
                ServiceSiteDaoImp.sdi = null;
                SqApplication.userName = "";
                sp.setUsername("");
                TstDaoImp.tstDaoImp = null;
                sp.setRememberPwd(false);
                sp.setUserId("");
                // Blanks the "actionType" preference; the trailing argument is passed as given.
                SharedPreferencesTools.setPreferenceValue(this, "actionType", "", 2);


                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode){
            // REFACTPWD_BACK ends the session here too. SETTING_MY passes that on to
            // whoever started this activity.
            case IntentConstant.REFACTPWD_BACK://退出
                // Only the login flag and ISLOGIN are reset here; the username, user id and the
                // other values cleared by the logout button stay as they are.
                SqApplication.ISLOGIN = 1;
                sp.setLogin(false);
                setResult(IntentConstant.SETTING_MY);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取版本名称
     **/
    private String getVersionName() {
        // Returned unchanged if getPackageInfo throws, because the catch block is empty.
        String version = "版本获取失败";
        try {
            //加载本应用包名
            String pkName = this.getPackageName();
            //加载本应用版本名称
            version = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
        }
        return version;
    }

    /**
     * 升级检测
     */
    private void checkVersion() {
        startTime = System.currentTimeMillis();
        // The version code is sent as a decimal string; the handler's case 6 expects an ApkVersion
        // in msg.obj in reply.
        manager.appVersionUpdate(ApplicationUtil.getAppPackageName(this), getVersionCode() + "");
    }

    private int getVersionCode() {
        PackageManager packageManager = getPackageManager();
        // Stays 0 if the package lookup fails, so any positive server version then counts as
        // newer.
        int versionCode = 0;
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(ApplicationUtil.getAppPackageName(this), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that creates it; this field is
     * initialised with the activity, so handleMessage runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 6://检测升级
                    long time = System.currentTimeMillis();
                    ApkVersion apkVersion = (ApkVersion) msg.obj;

                    // appVersion must be a decimal integer string, because both branches below
                    // apply Integer.parseInt to it.
                    String latest_version = apkVersion.getAppVersion();
                    appUpdateUrl = apkVersion.getAppUpdateUrl();
                    updateType = apkVersion.getUpdateType();
                    versionName = apkVersion.getVersionName();
                    // For example, with installed code 12, server "13" and updateType "00", the
                    // forced dialog opens. Server "13" with any other type opens the optional
                    // dialog, and "12" or lower shows the up-to-date tip.
                    if (Integer.parseInt(latest_version) > getVersionCode() && "00".equals(updateType)) {
                        showUpdateDialog_force();
                    } else if (Integer.parseInt(latest_version) > getVersionCode()) {
                        showUpdateDialog();
                    } else {
                        DialogsHelper.showEnsureTipDialog(SettingsActivity.this, "版本已更新到最新版本");
                    }
                    break;
                // Shows the same up-to-date tip as case 6 without reading msg.obj.
                case 8:
                    DialogsHelper.showEnsureTipDialog(SettingsActivity.this, "版本已更新到最新版本");
                    break;
                case DOWN_ERROR:
                    ToastUtils.showToast(getApplicationContext(), "下载新版本失败", ToastUtils.LENGTH_SHORT);
                    break;
            }
        }
    };

    /**
     * Optional prompt: "later", back and outside-touch all just dismiss it and the settings screen
     * stays open.
     */
    protected void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("最新版本:" + versionName);
        builder.setMessage("是否更新");
        //当点确定按钮时从服务器上下载 新的apk 然后安装         
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                //需要下载新的apk         
                downLoadApk();

            }
        });

        builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Forced prompt: the exit button and cancelling by back both call finish(), so the screen
     * cannot be kept open without starting the download.
     */
    protected void showUpdateDialog_force() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("最新版本:" + versionName);
        builder.setMessage("该版本有重大调整，退出更新则无法使用");
        //当点确定按钮时从服务器上下载 新的apk 然后安装     
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                //需要下载新的apk      
                downLoadApk();
            }
        });

        //当点退出按钮时关闭页面       
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });


        builder.show();
    }

    // 下载新的apk文件         
    protected void downLoadApk() {

        // Declared final so the worker thread can pass it to DownLoadApk and dismiss it on both
        // the success and failure paths.
        final ProgressDialog pd;// 进度条对话框     
        pd = new ProgressDialog(SettingsActivity.this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.setCancelable(false);//不可按返回键取消
        pd.setCanceledOnTouchOutside(false);//点击对话框外部不取消
        pd.show();

        // Network and file work run off the UI thread. Any exception, including the signature
        // mismatch below, ends in dismissing the dialog and posting DOWN_ERROR.
        new Thread() {
            @Override
            public void run() {
                try {

                    File file = DownLoadApk.getFileFromServer(appUpdateUrl, pd, SettingsActivity.this);
                    // A mismatch is thrown rather than returned, so it takes the same catch path
                    // as a download failure and installApk is never reached.
                    if (!hasSameSignature(file)) {
                        throw new IllegalStateException("APK signature does not match installed app");
                    }
                    installApk(file);
                    pd.dismiss(); //结束掉进度条对话框     
                } catch (Exception e) {
                    pd.dismiss();
                    Message msg = new Message();
                    msg.what = DOWN_ERROR;
                    mHandler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Returns false for a null file, an archive the PackageManager cannot parse, or missing
     * signatures on either side. Otherwise it compares the two signature arrays as sets, so order
     * does not matter: installed {A} against archive {A} gives true, against {A, B} gives false.
     */
    private boolean hasSameSignature(File file) {
        if (file == null) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // 安装apk         
    protected void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "cn.com.ralvivan.provider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);

    }
}
