/*
 * Holds the shared constant codes for information queries. String codes name the service channels
 * and the information types. Int codes tag each kind of query or result message so that callers
 * can tell them apart.
 */
package cn.com.ralvivan.base.constant;

/***
 * 有关信息查询常量
 *
 */
public class BillboardConstant {

	// 移动服务点渠道
	public static final String MOBILE_STATION = "2";

	// 定点服务渠道
	public static final String REGULAR_STATION = "1";

	// 信息类型 00 为公告，01为商务,02系统消息／多媒体展示
	public static final String TYPE_NOTICE = "00";

	public static final String TYPE_BUSINESS_INFOS = "01";

	public static final String TYPE_MEDIAVIEW = "02";

	// 服务器错误，网络不给力
	public static final int MSG_SERVER_ERROR = 0;

	// 信息查询
	public static final int BILLBOARDLIST_QUERY = 1;
	// 其他信息标志查询
	public static final int OTHERBILLBOARDLIST_QUERY = 14;

	// 信息明细查询,(可供显示/多媒体文件的url链接)
	public static final int GET_DETAIL = 3;

	// 信息查询
	public static final int GET_NETSTATION_LIST = 4;

	// 信息明细查询
	public static final int GET_NETSTATION_DETAIL = 5;

	// app程序版本更新
	public static final int APP_VERSION_UPDATE = 6;

	public static final int BILLBOARD__00 = 7;// 关于我们 常见问题 软件使用帮助/许可协议连接信息

	/**
	 * NO_UPDATE shares one int code space with the query codes. Every int code in this class is
	 * distinct (0, 1, 3 to 10, 12 to 14, 16, 17), so a new code must avoid these values.
	 */
	public static final int NO_UPDATE = 8;
	// 查询服务点信息状态
	public static final int SERVICE_STATION_LIST = 9;

	// 查询服务点详情
	public static final int SERVICE_DETAIL = 10;
	// 查询系统参数
	public static final int QUERY_SYS_PARAM = 12;
	// 查询消息详情
	public static final int QUERY_INFO_DETAIL = 13;
	// 刷卡网点列表历史查询
	public static final int BDSERVICE_STATION_LIST = 16;
	// 新的刷卡网点列表历史查询
	public static final int GET_NETSTATIONNEW_LIST = 17;

}
