/*
 * Int codes for moving between screens. Most are named source screen then target screen, so
 * LOGIN_REGISTER and REGISTER_LOGIN cover the two directions of one link.
 */
package cn.com.ralvivan.usercenter.constant;

/**
 * UI Intent响应常量
 *
 */
public class IntentConstant {
    /*登录二次认证*/
    public static final int LOGIN_MY_A = 0xc5;
    /**
     * Together the codes fill 0xC0 through 0xD7 (192 to 215), each value used once but not in
     * declaration order, so the next free value is 0xD8.
     */
    public static final int LOGIN_MY_B = 0xc6;
    public static final int MY_SECSETTING = 0xc7;

    public static final int LOGIN_REGISTER = 0xc0;
    public static final int REGISTER_LOGIN = 0xc1;
    public static final int LOGIN_SECURITYSETTING = 0xc2;
    public static final int SECSETTING_LOGIN_NO = 0xc3;
    public static final int SECSETTING_LOGIN_OK = 0xc4;

    public static final int SECSETTING_MY = 0xC8;
    public static final int ACTIVE_PAY = 0xCA;
    public static final int PAY_ACTIVE = 0xC9;
    public static final int SETTING_REFACTPWD = 0xCB;
    public static final int REFACTPWD_BACK = 0xCC;
    public static final int GAMANAGE_AUTOPAY = 0xCD;
    public static final int SETTING_MY = 0xCE;
    public static final int RENTSTATION_VERIFY = 0xD0;
    public static final int RENTVERIFY_STATION = 0xCF;
    public static final int REVERT_PAY = 0xD1;
    public static final int PAY_REVERT = 0xD2;

    /*手势相关*/
    public static final int GESTURE_SETTING = 0xD3;//设置手势密码
    public static final int GESTURESETTING_OK = 0xD4;//手势密码设置成功
    public static final int CLOSEGESTURE_OK = 0xD5;//取消手势成功

    //充值完成返回完成界面
    public static final int RECHARGE_FINISH = 0xD6;
    //充值完成后返回其他界面请求界面刷新
    public static final int REQUEST_RECHARGE = 0xD7;

}
