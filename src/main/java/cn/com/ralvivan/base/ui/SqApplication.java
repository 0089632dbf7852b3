/*
 * Runs once per process and initializes, in this order, xUtils, the image loader, the Baidu map
 * SDK, the network path prefix, a database config, UcitySDK and the Baidu location manager. It
 * then records each resumed activity. The static fields hold process-wide login and rental state
 * that screens read and write directly, and they return to these defaults whenever the process
 * restarts.
 */
package cn.com.ralvivan.base.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.com.ralvivan.about_login.MyActivityManager;
import cn.com.ralvivan.base.constant.RequestConst;
import cn.com.ralvivan.newbase.manager.BaiduLocationManager;
import cn.com.ralvivan.network.NetworkManagerConfig;

import com.baidu.mapapi.SDKInitializer;
import com.selsarel.sdk.UcitySDK;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 应用入口：保存登录状态等全局信息，并完成各组件的初始化。
 */
public class SqApplication extends Application {

    /**
     * 登录状态：2 已登录，1 未登录
     */
    public static int ISLOGIN = 1;
    /**
     * 自行车状态："" 或 "00" 至 "03"
     */
    public static String bikeStatus = "";
    /**
     * 租车时间（毫秒）
     */
    public static String rentTime = "";
    public static String userName = "";
    public static String idNum = "";
    /**
     * 一键登录授权页是否存在
     */
    public static boolean isLoginAuthActivityExist = false;

    /**
     * Built in onCreate and only handed out by getDaoConfig, so it is null before onCreate. It
     * names the local message database at version 1 with transactions allowed.
     */
    private DbManager.DaoConfig daoConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        SDKInitializer.initialize(this);
        // 电子社保卡等接口使用相对地址
        NetworkManagerConfig.requestApiPrefix = RequestConst.getURL() + "/";
        daoConfig = new DbManager.DaoConfig()
                .setDbName("ralvivan_message.db")
                .setDbVersion(1)
                .setAllowTransaction(true);
        UcitySDK.init(this);
        BaiduLocationManager.init(this);
        // 一键登录的提示框显示在当前页面上
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Only resume is handled, so MyActivityManager holds the most recently resumed
                // activity. The other callbacks are empty because the interface requires them.
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public DbManager.DaoConfig getDaoConfig() {
        return daoConfig;
    }
}
