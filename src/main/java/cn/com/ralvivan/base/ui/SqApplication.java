package cn.com.ralvivan.base.ui;

import android.app.Application;

import cn.com.ralvivan.base.constant.RequestConst;
import cn.com.ralvivan.network.NetworkManagerConfig;

import com.baidu.mapapi.SDKInitializer;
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
    }

    public DbManager.DaoConfig getDaoConfig() {
        return daoConfig;
    }
}
