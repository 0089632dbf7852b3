/*
 * Int codes that tag server requests and their responses, grouped by feature under the Chinese
 * headings, plus a few status values and short string codes for payment channels and binding
 * state. Hex and decimal literals share one int space, so GA_ACTIVE (48) equals 0x30, and a new
 * code must be checked against both forms.
 */
package cn.com.ralvivan.usercenter.constant;

/**
 * UI Request响应常量
 * 
 */
public class RequestConstant {

    /** 请求响应状态值 */
    public static final int MSG_SERVER_ERROR = 0;
    /**
     * These are status values, not request tags: -1 and 2 for plugin states, beside 0 for a server
     * error.
     */
    public static final int PLUGIN_NOT_INSTALLED = -1;//插件未安装
    public static final int PLUGIN_NEED_UPGRADE = 2;//插件需要升级
    // Local request callback

    /*公共*/
    public static final String YONG_CHENG_TONG = "03";
    /**
     * Payment channel codes are two-digit strings, not ints, running "01" to "06" with "03"
     * declared above as YONG_CHENG_TONG.
     */
    public static final String TYPE_UNIONPAY = "01";// 银联支付
    public static final String TYPE_WECHATPAY = "04";// 微信
    public static final String TYPE_CBC = "02";// 建行
    public static final String TYPE_ALIPAY = "05";// 支付宝支付
    public static final String TYPE_CH = "06";// 佛山畅行

    /**
     * Binding state is "0" or "1", but CARD_RECHARGE also holds "1" and SHI_MIN_KA holds the same
     * "02" as TYPE_CBC, so which meaning applies depends on where the value is read.
     */
    public static final String UNBIND = "0";//未绑定
    public static final String BIND = "1";//已绑定
    public static final String CARD_RECHARGE = "1";//充值业务删除
    public static final String CARD_CONSUM = "2";//消费业务删除 未来可能也有用
    public static final String SHI_MIN_KA = "02";//市民卡
    /*启动页*/
    public static final int GET_VALICODE = 0x13;
    public static final int REALNAME_REGISTER = 0x12;

    /*用户注册*/
    public static final int TYPE_SEND_SMS = 1;// 发送短信验证码
    /**
     * Registration and login request types run 1 to 9 in decimal, one value each.
     */
    public static final int TYPE_REGISTER = 2;// 用户注册
    public static final int TYPE_LOGIN = 3;// 用户登录
    public static final int TYPE_QUESTION_LIST = 4;// 登录问题列表
    public static final int TYPE_QUESTION_CONFIRM = 5;// 登录问题确认
    public static final int TYPE_IDENTITY_VERIFY = 6;// 身份验证
    public static final int TYPE_USER_MODIFY_PWD = 7; // 修改密码
    public static final int TYPE_REQUEST_USER_QUESTION_LIST = 8;//请求用户问题列表
    public static final int TYPE_USER_RESET_PWD = 9;//通过原密码进行密码重置

    /*通过问题验证找回密码业务*/
    public static final int WBDNUM = 0x67;
    /**
     * 0x69 is 105 and 0x20 is 32. TYPE_USER_FORGET_PWD (104) is 0x68, which falls between WBDNUM
     * and SETTING_PWD.
     */
    public static final int SETTING_PWD = 0x69;
    public static final int OLDUSER_FORPWD = 0x20;

    /*个人二级验证设置*/
    public static final int MY_ANSWER_VERIFY = 0x11;
    public static final int TYPE_USER_SER_IMAGE = 0x10;

    /*首页*/
    public static final int ADERVERTDIALOG = 0x107;
    public static final int USER_PHONE_VALI = 0x14;
    public static final int MODIFY_PWD = 0x15;
    public static final int UPLOAD_PORTRAIT = 0x86;

    /*注册脉信码*/
    public static final int RECHAGEFINDS = 0x70;
    public static final int FKMCODE = 0x44;
    public static final int FINISHTACCOUNT = 0x45;
    public static final int ZXTKRESULT = 0x46;
    public static final int ZXTS = 0x47;
    public static final int BOOKREGISTER = 0x48;
    public static final int MODIFYMOBILE = 0x49;
    /**
     * 0x27 to 0x29 continue the 0x21 to 0x26 run used by the gesture and agent codes.
     */
    public static final int BUSCODE_REGISTER_TOKEN = 0x27;
    public static final int BUSCODE_SUBMIT_STS = 0x28;
    public static final int BUSCODEOPENLIST = 0x29;
    public static final int GS_CARDLIST = 0x57;
    public static final int GS_CARDNUM = 0x58;
    /**
     * The hex run skips 0x5A to 0x5F: GS_QUERYCARDSTATE 0x59 is 89 and GS_CARD_RECORD_QUERY 0x60
     * is 96.
     */
    public static final int GS_QUERYCARDSTATE = 0x59;
    public static final int GS_CARD_RECORD_QUERY = 0x60;
    public static final int GS_CARD_RECORD_TRADE = 0x61;
    public static final int GS_CARD_RECORD = 0x62;
    public static final int BDUSED_ADD = 0x63;
    public static final int BDUSED_DELETE = 0x64;
    public static final int BDUSED_FIND = 0x65;
    public static final int BDUSED_MODIFY = 0x66;

    /*提交或者获取实名认证信息*/
    public static final int GETORCSTATUS = 0x41;
    /**
     * 0x40 to 0x43 are 64 to 67. The face codes 0x103 to 0x106 are 259 to 262, beyond one byte.
     */
    public static final int UPDATEACCOUNTPOLIECY = 0x42;
    public static final int UPDATEACCOUNT = 0x43;
    public static final int SUBMITORCREALNAME = 0x40;
    public static final int FACEBUSCOMMIT = 0x103;
    public static final int FACEBUSFREEZYSTATUS = 0x105;
    public static final int FACEBUSGOFREEZY = 0x106;

    /*在线订座*/
    public static final int BDCHARGE = 0x50;
    /**
     * The seat booking codes 0x50 to 0x56 are 80 to 86.
     */
    public static final int BDCHARGELIST = 0x51;
    public static final int BDCHARGECANCEL = 0x52;
    public static final int ONLINEBUSDETAIL = 0x53;
    public static final int ONLINEBUSSTATE = 0x54;
    public static final int ONLINEBUSNAMELIST = 0x55;
    public static final int GS_APPLYCARDGO = 0x56;

    /*团队邀请*/
    public static final int APP_MY = 0x88;
    /**
     * 0x90 follows 0x89 in hex, so APP_ALL is 144 while APP_OTHER is 137.
     */
    public static final int APP_OTHER = 0x89;
    public static final int APP_ALL = 0x90;
    public static final int APP_SAVE = 0x91;

    /*手势设置*/
    public static final int GESTURE_SETTING = 0x21;

    /*代理商*/
    public static final int PROXY_RECORD_QUERY = 0x22;
    public static final int PROXY_WITHDRAW = 0x23;
    public static final int PROXY_INFO = 0x24;
    public static final int PROXY_APPLY_SUBMIT = 0x25;
    public static final int PROXY_APPLY_QUERY = 0x26;

    /*闪验*/
    public static final int LOGINSHANYAN = 0x98;//闪验一键登录信息接口

    /*城市绿卡*/
    public static final int GA_ACTIVE = 48;//城市绿卡激活
    /**
     * Decimal 48 to 57 equal 0x30 to 0x39, and 50 (0x32) is not assigned in this class.
     */
    public static final int GA_MODIFY_PAYPWD = 49;//城市绿卡修改密码
    public static final int GA_INFO_QUERY = 51;//城市绿卡余额查询
    public static final int GA_PAY_ORDER = 52;//城市绿卡订单号获取
    public static final int GA_RECHARGE = 53;//城市绿卡充值
    public static final int GA_GUARANTEE = 55;//城市绿卡退款保障激活
    public static final int GA_TRADEHISTORY = 54;//城市绿卡交易记录查询接口
    public static final int GA_AUTOPAY = 56;//城市绿卡骑行码
    public static final int GA_AUTOPAY_CLOSE = 57;//城市绿卡关闭自动支付

    /*新获取个人信息接口*/
    public static final int TYPE_USERINFO = 22;
    public static final int TYPE_USER_FORGET_PWD = 104;//忘记密码重置密码

    /**
     * 114 to 116 equal 0x72 to 0x74, between GACHOOSEQUERY 0x71 and BIND_CARD 0x75.
     */
    public static final int FAQ_LIST_QUERY = 116;//Faq列表查询接口
    public static final int GA_RESETPWD = 115; // 绿卡重置密码接口
    public static final int CAN_REFACT_RESET_PWD = 114;//是否展示 重置密码或者忘记密码

    /**
     * 芜湖市民卡接口
     */
    public static final int BIND_CARD = 0x75;//绑定卡号
    public static final int SUGGESTION_LIST = 0x78; //意见类型查询接口
    public static final int COMMIT_SUGGESTION = 0x77; //提交意见接口
    public static final int CARD_LIST_QUERY = 0x76; //余额查询及绑定卡列表

    //重构二次认证页
    public static final int BIND_CARD_CHECK = 0x80;
    /**
     * 0x80 to 0x82, with 0x83 declared further down, lead into the 0x84 to 0x86 codes.
     */
    public static final int BIND_CARD_QUERY = 0x81;
    public static final int BIND_CARD_UNSUPPORT = 0x82;

    //重构换卡页
    public static final int CARD_RECORD_QUERY = 0x79;

    //图形验证码输入正确
    public static final int GACHOOSEQUERY = 0x71;

    //城市绿卡
    public static final int GA_WITHDRAW = 0x84; //城市绿卡退款保证金相关接口
    public static final int GA_GET_RECHARGE_FEE = 0x85; //城市绿卡充值规则查询接口

    //微信支付
    public static final int WXLOGIN = 0x100;//微信登录
    /**
     * 0x100 to 0x102 are 256 to 258.
     */
    public static final int WXBIND = 0x101;//微信绑定
    public static final int WXUNBIND = 0x102;//微信解绑定

    public static final int FACEBUSSTATUS = 0x104;//查询人脸识别状态

    //unionPay
    public static final int GUZHANG_RECORDS = 0x94;//添加故障报修

    /**
     * The 0x92 to 0x99 block is spread out: LOGINSHANYAN is 0x98, and 0x88 to 0x91 are the team
     * codes.
     */
    public static final int REFUND_FAILED = 0x93;//退款不成功

    public static final int FIND_INFO = 0x92;// 反馈列表

    public static final int GUZHANG_UPDATES = 0x95;//反馈报修进度

    //故障记录
    public static final int GUZHANG_RECORDSLIST = 0x96;//故障记录列表

    public static final int PAYFORCHION = 0x97;

    public static final int UNONLINEQUERY = 0x99;

    public static final int CHOOSEBIKEWITHGACCOUNT_EXCEPTION = 0x83;//选车界面站点换车

    //上报4个疑伪码到服务器
    public static final int TESTVALUE = 0x108;
    public static final int TESTVALUE1 = 0x109;
    /**
     * 0x110 is 272, not 110, so this jumps past 0x10A to 0x10F, which no code here uses.
     */
    public static final int TESTVALUE2 = 0x110;
    public static final int TESTVALUE0251 = 0x111;//监控面部识别
    public static final int TESTVALUE0252 = 0x112;//监控代码
    public static final int TESTVALUE0253 = 0x113;//光环TK
    public static final int TESTVALUE0254 = 0x114;//兼容NFC
    public static final int TESTVALUE2056 = 0x118;
    //地铁支付
    public static final int SUBWAYADDCARD = 0x115; //添加卡
    public static final int SUBWAYINIT = 0x116;// 初始化
    public static final int SUBWAYREGISTER = 0x117;//登记
    /**
     * Unlike every other member of this class it is not final, so it can be reassigned at runtime
     * and is not inlined as a compile-time constant.
     */
    public static String SUBWAYOPENRETURNURL = "https://thirdparty.example/closeWebWiew/index.html";//开通地铁返回URL


    /**
     * 0x119 is 281. The subway codes 0x115 to 0x117 and 0x119 sit around TESTVALUE2056 at 0x118.
     */
    public static final int SUBWAYLOG = 0x119;


}
