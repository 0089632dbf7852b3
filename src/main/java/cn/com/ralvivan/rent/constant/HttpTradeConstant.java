/*
 * Gathers integer codes that tag the result of each rental request, grouped as success, error and
 * other, plus three string message codes. The integer codes are compared against Message.what in
 * activity handlers, as BikeSiteListActivity does with MSG_SERVER_ERROR and QUERYSTATIONDETAIL.
 * Any codes that one handler switches on must therefore stay distinct.
 */
package cn.com.ralvivan.rent.constant;

public class HttpTradeConstant {
    //成功
    public static final int OPENRENTACCOUNT=1;          //1开通账户
    public static final int OPENRENTCARD=2;             //2开通卡
    public static final int CLOSERENTACCOUNT=3;         //3关闭账户
    public static final int CLOSERENTCARD=4;            //4关闭卡
    public static final int EARNEST_MONEY=5;            //5预押金支付
    public static final int QUERYSTATIONLIST=6;         //6站点列表查询
    public static final int QUERYSTATIONDETAIL=7;       //7站点详细信息查询
    public static final int CHOOSEBIKEWITHGACCOUNT=8;   //8构造借车二维码
    public static final int RENTWITHGACCOUNT=9;         //9取车（开锁）
    public static final int  BILLPUSH=10;                //10 通知开锁成功，提示租车账单支付
    public static final int  BILLOBTAIN=11;              //11 获取账单信息
    public static final int  BILLCONFIRM=12;             //12 确认支付
    public static final int  RENTRECORDQUERY=13;         //13 查询租车记录
    public static final int  GIVEBACKEARNESTMONEY=14;    //14 退还预押金
    //异常
    public static final int GET_VALICODE=18;             //18 获取验证码
    public static final int ERR_RENTOPEN_CONFIRM=19;    //19 开通信息确认异常
    public static final int  BILLOBTAIN_EXCEPTION=20;    //20 账单通知推送异常
    public static final int  RENT_HAS_OPENED=21;         //21 已经开通过租车业务
    public static final int  RENTWITHGACCOUNT_NO5=22;    //22 租车账单支付5分钱异常
    public static final int CHOOSEBIKEWITHGACCOUNT_EXCEPTION=23;//23 租车异常     诸如 站点上无车、自行车被他人租走、引导码过期等
    public static final int  CLOSE_SUCCESS=24;           //24 押金退还
    public static final int  RETURN_DELAY=25;            //25 滞留待查
    public static final int  CARD_CHARGE=26;             //26 开通时卡充值  开通异常处理
    public static final int  NEED_CHANGE_CARD=27;	     //27 换卡处理
    /**
     * Listed after the error codes but numbered 17, just below GET_VALICODE's 18; 15 and 16 are
     * not taken in this class.
     */
    public static final int  OPEN_REQUEST=17;	     //17 接口未响应或报错
    //其他
    public static final int MSG_SERVER_ERROR=0;          //MSG_SERVER_ERROR 服务器错误
    /**
     * These are four-digit strings rather than ints, so their leading zeros are kept.
     */
    public static  final String MSG_OPENBYGACCOUNT="0401";
    public static  final String MSG_EARNEST_MONEY="0402";
    public static  final String MSG_OPENBYCARD="0403";
}
