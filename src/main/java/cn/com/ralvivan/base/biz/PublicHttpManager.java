/*
 * Sends the app's public information requests and turns their replies into Handler messages. Each
 * request method builds a command object from its parameters, serialises it with toSendString, and
 * runs a UserCenterHttpAsyncTask on the shared thread pool, tagged with a BillboardConstant
 * operation code and a manager to call back. The reply comes back through onManagerReqError or
 * onManagerReqSucceeded. The success path checks the response status, picks a branch by operation
 * code, and posts the parsed bean, list or raw body to the Handler given at construction. Station
 * detail requests pass a fresh manager that carries the row position, so each reply can be tagged
 * with it.
 */
package cn.com.ralvivan.base.biz;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import cn.com.ralvivan.base.BDServiceStationNewCmd;
import cn.com.ralvivan.base.constant.BillboardConstant;
import cn.com.ralvivan.base.entity.ApkVersion;
import cn.com.ralvivan.base.entity.ContentBean;
import cn.com.ralvivan.base.entity.InfoBean;
import cn.com.ralvivan.base.entity.ServiceSite;
import cn.com.ralvivan.base.entity.ServiceStationInfo;
import cn.com.ralvivan.base.network.BaseResponseManager;
import cn.com.ralvivan.base.network.JsonHelper;
import cn.com.ralvivan.base.network.UserCenterHttpAsyncTask;
import cn.com.ralvivan.base.protocolcmd.AppVersionUpdateCmd;
import cn.com.ralvivan.base.protocolcmd.GetDetailCmd;
import cn.com.ralvivan.base.protocolcmd.GetNetStationCmd;
import cn.com.ralvivan.base.protocolcmd.GetNetStationListCmd;
import cn.com.ralvivan.base.protocolcmd.GetNetStationListNewCmd;
import cn.com.ralvivan.base.protocolcmd.GetNetStationNewCmd;
import cn.com.ralvivan.base.protocolcmd.QueryBillboardCmd;
import cn.com.ralvivan.base.protocolcmd.QueryInfoDetailCmd;
import cn.com.ralvivan.base.protocolcmd.QuerySysParamCmd;
import cn.com.ralvivan.base.protocolcmd.ServiceDetailCmd;
import cn.com.ralvivan.base.protocolcmd.ServiceStationCmd;
import cn.com.ralvivan.base.protocolcmd.ServiceStationNewCmd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Extends BaseResponseManager so it can be handed to UserCenterHttpAsyncTask as the receiver of
 * reply callbacks; nothing stops one instance from having many requests in flight at once.
 */
public class PublicHttpManager extends BaseResponseManager {

	/**
	 * Receives every result, error and server rejection; it must not be null, because every
	 * callback posts to it without checking.
	 */
	private Handler mHandler;
	private Context mContext;
	/**
	 * Turns reply record maps into beans for the billboard and station branches; each manager has
	 * its own, including the per-request copies made for station details.
	 */
	private JsonHelper helper = new JsonHelper();
	/**
	 * Holds the list position of the station detail request sent with this instance. Case 5 stamps
	 * it onto the parsed site, and each detail request uses its own instance so that every reply
	 * keeps its own row.
	 */
	private int pos;

	/**
	 * Both references are stored as given and reused by every request made through this manager
	 * and by the copies it creates for detail requests.
	 */
	public PublicHttpManager(Context mContext, Handler mHandler) {
		super();
		this.mContext = mContext;
		this.mHandler = mHandler;
	}

	/**
	 * 信息公告列表
	 * 
	 * @param page
	 * @param pageSize
	 * @param type
	 */
	public void queryBillboardList(String page, String pageSize, String type) {
		// Every request method follows the same three steps: build the command, serialise it into
		// the string passed as the task's only parameter, and run the task on
		// AsyncTask.THREAD_POOL_EXECUTOR. Requests therefore run in parallel rather than one after
		// another, and replies can arrive in any order.
		QueryBillboardCmd cmd = new QueryBillboardCmd(page, pageSize, type,
				mContext);
		String header_sent = cmd.toSendString();
		// BILLBOARDLIST_QUERY is the code the reply is matched on in onManagerReqSucceeded;
		// passing this makes this manager the receiver.
		UserCenterHttpAsyncTask asyncTask = new UserCenterHttpAsyncTask(
				BillboardConstant.BILLBOARDLIST_QUERY, this,
				mContext);
		asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new String[] { header_sent });

	}

	public void primaryqueryBillboardList(String page, String pageSize,
			String xzqh, String type) {
		// Works like queryBillboardList but also passes xzqh to the command; its reply uses the
		// same BILLBOARDLIST_QUERY code, so the Handler cannot tell the two apart.
		QueryBillboardCmd cmd = new QueryBillboardCmd(page, pageSize, type,
				xzqh, mContext);
		String header_sent = cmd.toSendString();
		UserCenterHttpAsyncTask asyncTask = new UserCenterHttpAsyncTask(
				BillboardConstant.BILLBOARDLIST_QUERY, this,
				mContext);
		asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new String[] { header_sent });

	}

	public void queryOhterBillboardList(String page, String pageSize,
			String type) {
		QueryBillboardCmd cmd = new QueryBillboardCmd(page, pageSize, type,
				mContext);
		String header_sent = cmd.toSendString();
		// Uses OTHERBILLBOARDLIST_QUERY so its records reach the Handler under their own code,
		// although they are parsed the same way as BILLBOARDLIST_QUERY.
		UserCenterHttpAsyncTask asyncTask = new UserCenterHttpAsyncTask(
				BillboardConstant.OTHERBILLBOARDLIST_QUERY, this,
				mContext);
		asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new String[] { header_sent });
	}

	/**
	 * 通知公告详情
	 * 
	 * @param contentId
	 */
	public void getInfoDetail(String contentId) {
		// The GET_DETAIL branch reads this reply from the top level of msgBody (contentId, title,
		// text), not from a record map.
		GetDetailCmd cmd = new GetDetailCmd(contentId, mContext);
		String header_sent = cmd.toSendString();
		UserCenterHttpAsyncTask asyncTask = new UserCenterHttpAsyncTask(
				BillboardConstant.GET_DETAIL, this,
				mContext);
		asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new String[] { header_sent });
	}

	/**
	 * 代理点列表
	 * 
	 * @param userlatP
	 * @param userlonP
	 * @param page
	 * @param city
	 * @param userlat
	 * @param userlon
	 */
	public void getNetStationList(double userlatP, double userlonP, String page,
			String city, double userlat, double userlon) {
		// The command takes its arguments in a different order from this method's parameters
		// (context, then city, then page), so match them by position when changing either side.
		GetNetStationListCmd cmd = new GetNetStationListCmd(userlatP, userlonP,
				mContext, city, page, userlat, userlon);
		String header_sent = cmd.toSendString();
		UserCenterHttpAsyncTask asyncTask = new UserCenterHttpAsyncTask(
				BillboardConstant.GET_NETSTATION_LIST, this, mContext);
		asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new String[] { header_sent });
	}

	public void getNetStationListNew(String sercivCDMapKey, String page,
			double userlat, double userlng, String city, double lat, double lng) {
		// Unlike getNetStationList, this request's reply is parsed into a list of ServiceSite
		// before it reaches the Handler.
		GetNetStationListNewCmd cmd = new GetNetStationListNewCmd(sercivCDMapKey, page,
				userlat, userlng, mContext, city, lat, lng);
		String header_sent = cmd.toSendString();
		UserCenterHttpAsyncTask asyncTask = new UserCenterHttpAsyncTask(
				BillboardConstant.GET_NETSTATIONNEW_LIST, this, mContext);
		asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new String[] { header_sent });
	}

	/**
	 * 代理点详情
	 * 
	 * @param serviceSiteId
	 * @param position
	 */
	public void getNetStationDetail(String serviceSiteId, int position) {
		GetNetStationCmd cmd = new GetNetStationCmd(serviceSiteId, mContext);
		// The position is stored on an object owned by this request alone, because sharing this
		// manager's pos would let a later request overwrite it before an earlier reply is handled.
		// For example, rows 2 and 5 requested together get two managers with pos 2 and 5, and each
		// reply is tagged from its own.
		PublicHttpManager reqManager = new PublicHttpManager(mContext, mHandler);
		reqManager.pos = position;
		String header_sent = cmd.toSendString();
		UserCenterHttpAsyncTask asyncTask = new UserCenterHttpAsyncTask(
				BillboardConstant.GET_NETSTATION_DETAIL, reqManager,
				mContext);
		asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new String[] { header_sent });
	}

	public void getNetStationNewDetail(String siteName, String key, String type,
			int position) {
		GetNetStationNewCmd cmd = new GetNetStationNewCmd(siteName, key, type,
				mContext);
		PublicHttpManager reqManager = new PublicHttpManager(mContext, mHandler);
		reqManager.pos = position;
		String header_sent = cmd.toSendString();
		// Reuses GET_NETSTATION_DETAIL, so the reply is parsed from its record map in the same
		// branch as getNetStationDetail and tagged with this position.
		UserCenterHttpAsyncTask asyncTask = new UserCenterHttpAsyncTask(
				BillboardConstant.GET_NETSTATION_DETAIL, reqManager,
				mContext);
		asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new String[] { header_sent });
	}

	/**
	 * 版本更新
	 * 
	 * @param appType
	 * @param versionCode
	 */
	public void appVersionUpdate(String appType, String versionCode) {

		// The reply's record map, if present, becomes an ApkVersion; without it the Handler gets
		// NO_UPDATE.
		AppVersionUpdateCmd cmd = new AppVersionUpdateCmd(appType, versionCode,
				mContext);
		String header_sent = cmd.toSendString();
		UserCenterHttpAsyncTask asyncTask = new UserCenterHttpAsyncTask(
				BillboardConstant.APP_VERSION_UPDATE, this, mContext);
		asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new String[] { header_sent });
	}

	/**
	 * 网点查询列表
	 * 
	 * @param siteOrg
	 *            网点归属代码
	 * @param siteClass
	 *            网点类型
	 * @param iLongitude
	 *            用户定位经度
	 * @param iLatitude
	 *            用户定位纬度
	 */
	public void queryServiceStation(String siteOrg, String siteClass,
			String iLongitude, String iLatitude) {

		ServiceStationCmd cmd = new ServiceStationCmd(siteOrg, siteClass,
				iLongitude, iLatitude, mContext);
		String header_sent = cmd.toSendString();
		// Shares SERVICE_STATION_LIST with queryServiceStationNew; both replies are forwarded as
		// the raw msgBody map.
		UserCenterHttpAsyncTask asyncTask = new UserCenterHttpAsyncTask(
				BillboardConstant.SERVICE_STATION_LIST, this, mContext);
		asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new String[] { header_sent });
	}

	/**
	 * 网点查询列表
	 * 
	 * @param typeParameterKey
	 * @param regionParameterKey
	 * @param iLongitude
	 * @param iLatitude
	 * @param currentPage
	 * @param pageSize
	 */
	public void queryServiceStationNew(String typeParameterKey,
			String regionParameterKey, String iLongitude, String iLatitude,
			String currentPage, String pageSize) {

		ServiceStationNewCmd cmd = new ServiceStationNewCmd(typeParameterKey,
				regionParameterKey, iLongitude, iLatitude, currentPage,
				pageSize, mContext);
		String header_sent = cmd.toSendString();
		UserCenterHttpAsyncTask asyncTask = new UserCenterHttpAsyncTask(
				BillboardConstant.SERVICE_STATION_LIST, this, mContext);
		asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new String[] { header_sent });
	}

	public void queryBDServiceStationNew(String boardRechargeTypeKey,
			String regionParameterKey, String iLongitude, String iLatitude,
			String currentPage, String pageSize) {

		BDServiceStationNewCmd cmd = new BDServiceStationNewCmd(
				boardRechargeTypeKey, regionParameterKey, iLongitude,
				iLatitude, currentPage, pageSize, mContext);
		String header_sent = cmd.toSendString();
		// Replies arrive under BDSERVICE_STATION_LIST and, like the other station lists, as the
		// raw msgBody map.
		UserCenterHttpAsyncTask asyncTask = new UserCenterHttpAsyncTask(
				BillboardConstant.BDSERVICE_STATION_LIST, this,
				mContext);
		asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new String[] { header_sent });
	}

	/**
	 * 网点详细信息
	 * 
	 * @param serviceSiteId
	 *            网点 id
	 */
	public void queryServiceDetail(String serviceSiteId) {

		// Detail fields are read from the top level of msgBody, not from a record map.
		ServiceDetailCmd cmd = new ServiceDetailCmd(serviceSiteId, mContext);
		String header_sent = cmd.toSendString();
		UserCenterHttpAsyncTask asyncTask = new UserCenterHttpAsyncTask(
				BillboardConstant.SERVICE_DETAIL, this,
				mContext);
		asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new String[] { header_sent });
	}

	/**
	 * No message is posted when a request starts.
	 */
	@Override
	protected void onManagerReqStart(int opt) {

	}

	@Override
	protected void onManagerReqError(int opt, String url, String errorMsg) {
		// Posts the failure under the request's own opt code with the error text as obj, so the
		// Handler sees the same what for a failure and a success. For most codes a String obj
		// marks the failure, but for QUERY_INFO_DETAIL the success obj is also a String.
		Message Msg = new Message();
		Msg.what = opt;
		Msg.obj = errorMsg;

		mHandler.sendMessage(Msg);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onManagerReqSucceeded(int opt, String url,
			Map<String, Object> tradeInfoMap, String tradeCode) {
		Message msg = new Message();

		// Expects the reply map to hold msgBody with an rspnMsg map that has a sts string; the
		// casts and the equals call assume all three are present.
		Map<String, Object> body = (Map<String, Object>) tradeInfoMap
				.get("msgBody");
		Map<String, Object> rspnMsg = (Map<String, Object>) body.get("rspnMsg");
		String sts = (String) rspnMsg.get("sts");

		// Only sts equal to "000000" counts as success. Any other status posts MSG_SERVER_ERROR
		// with rjctInfo as obj, whatever the opt, so the Handler does not learn which request was
		// rejected.
		if (!sts.equals("000000")) {
			msg.obj = rspnMsg.get("rjctInfo");
			msg.what = BillboardConstant.MSG_SERVER_ERROR;
			mHandler.sendMessage(msg);

		} else {
			// Each branch sets what to the same code as opt, so the Handler can switch on the code
			// the request was sent with.
			switch (opt) {
			case BillboardConstant.BILLBOARDLIST_QUERY:
				// records is cast to a list of string maps and turned into InfoBean objects by
				// JsonHelper.
				ArrayList<Map<String, String>> bean = (ArrayList<Map<String, String>>) body
						.get("records");
				ArrayList<InfoBean> beanList = helper.parseInfoList(bean);
				msg.what = BillboardConstant.BILLBOARDLIST_QUERY;
				msg.obj = beanList;
				mHandler.sendMessage(msg);
				break;
			case BillboardConstant.GET_DETAIL:
				String contentId = (String) body.get("contentId");
				String title = (String) body.get("title");
				String text = (String) body.get("text");
				ContentBean detailBean = new ContentBean();

				detailBean.setContentId(contentId);
				detailBean.setTitle(title);
				detailBean.setText(text);

				msg.what = BillboardConstant.GET_DETAIL;
				msg.obj = detailBean;
				mHandler.sendMessage(msg);
				break;
			case BillboardConstant.GET_NETSTATION_LIST:

				// The whole msgBody map is forwarded unparsed, and the Handler reads the list from
				// it.
				msg.what = BillboardConstant.GET_NETSTATION_LIST;
				msg.obj = body;
				mHandler.sendMessage(msg);
				break;
			case BillboardConstant.GET_NETSTATION_DETAIL:
				// The station data sits in the record map of msgBody.
				Map<String, String> map = (Map<String, String>) body
						.get("record");
				ServiceSite serviceSite = helper
						.parseServiceSiteDetail(map);
				// Uses the pos value of the instance that sent this detail request.
				serviceSite.setPosition(pos);
				msg.what = BillboardConstant.GET_NETSTATION_DETAIL;
				msg.obj = serviceSite;
				mHandler.sendMessage(msg);
				break;

			case BillboardConstant.APP_VERSION_UPDATE:
				Map<String, String> map_version = (Map<String, String>) body
						.get("record");
				if (map_version != null) {
					String appVersionCode = map_version
							.get("appVersionCode");
					String url_app = map_version.get("url");
					String updateType = map_version.get("updateType");
					String appVersion = map_version.get("appVersion");
					// ApkVersion takes the version code, url, update type and version name in that
					// order.
					ApkVersion av = new ApkVersion(appVersionCode, url_app,
							updateType, appVersion);
					msg.what = BillboardConstant.APP_VERSION_UPDATE;
					msg.obj = av;
					mHandler.sendMessage(msg);
				} else {
					// no version record returned
					mHandler.sendEmptyMessage(BillboardConstant.NO_UPDATE);
				}
				break;
			case BillboardConstant.SERVICE_STATION_LIST: // 网点列表
				msg.what = BillboardConstant.SERVICE_STATION_LIST;
				msg.obj = body;
				mHandler.sendMessage(msg);
				break;
			case BillboardConstant.SERVICE_DETAIL: // 网点详情
				// These reads come from msgBody itself; the URL field is taken from the
				// siteServiceRange key.
				String serviceSiteId = (String) body.get("serviceSiteId");
				String serviceSiteName = (String) body.get("serviceSiteName");
				String siteOrg = (String) body.get("siteOrg");
				String serviceSiteAddr = (String) body.get("serviceSiteAddr");
				String siteAddrDescr = (String) body.get("siteAddrDescr");
				String siteOpenTimeDst = (String) body.get("siteOpenTimeDst");
				String siteOpenTimeSt = (String) body.get("siteOpenTimeSt");
				String siteOpenDate = (String) body.get("siteOpenDate");
				String typeName = (String) body.get("typeName");
				String siteServiceRangeUrl = (String) body
						.get("siteServiceRange");
				String siteClass = (String) body.get("siteClass");

				// The constructor's order differs from the read order: siteServiceRangeUrl and
				// siteClass come before typeName, which is last.
				ServiceStationInfo showPic = new ServiceStationInfo(
						serviceSiteId, serviceSiteName, siteOrg,
						serviceSiteAddr, siteAddrDescr, siteOpenTimeDst,
						siteOpenTimeSt, siteOpenDate, siteServiceRangeUrl,
						siteClass, typeName);
				msg.what = BillboardConstant.SERVICE_DETAIL;
				msg.obj = showPic;
				mHandler.sendMessage(msg);
				break;
			case BillboardConstant.QUERY_SYS_PARAM:
				msg.what = BillboardConstant.QUERY_SYS_PARAM;
				// systemParameter is handed over as a list of string maps without parsing.
				List<Map<String, String>> listSplash = (List<Map<String, String>>) body
						.get("systemParameter");
				msg.obj = listSplash;
				mHandler.sendMessage(msg);
				break;

			case BillboardConstant.QUERY_INFO_DETAIL:
				msg.what = BillboardConstant.QUERY_INFO_DETAIL;
				// Only the url string is sent, so obj is a String here, just as it is for an error
				// under this code.
				String absUrl = (String) body.get("url");
				msg.obj = absUrl;
				mHandler.sendMessage(msg);
				break;

			case BillboardConstant.OTHERBILLBOARDLIST_QUERY:

				// Parsed exactly like the BILLBOARDLIST_QUERY records; only the what code differs.
				ArrayList<Map<String, String>> ohterBean = (ArrayList<Map<String, String>>) body
						.get("records");
				ArrayList<InfoBean> othreBeanList = helper
						.parseInfoList(ohterBean);

				msg.what = BillboardConstant.OTHERBILLBOARDLIST_QUERY;
				msg.obj = othreBeanList;
				mHandler.sendMessage(msg);
				break;

			case BillboardConstant.BDSERVICE_STATION_LIST:
				msg.what = BillboardConstant.BDSERVICE_STATION_LIST;
				msg.obj = body;
				mHandler.sendMessage(msg);
				break;

			case BillboardConstant.GET_NETSTATIONNEW_LIST:
				ArrayList<Map<String, String>> newReacharge = (ArrayList<Map<String, String>>) body
						.get("records");
				// records is parsed into ServiceSite objects; unlike the detail branch, no
				// position is set on them.
				ArrayList<ServiceSite> siteList = helper
						.parseServiceSiteList(newReacharge);

				msg.what = BillboardConstant.GET_NETSTATIONNEW_LIST;
				msg.obj = siteList;
				mHandler.sendMessage(msg);
				break;

			// An opt with no branch posts nothing, so a request sent with a new code needs a case
			// here or its caller never hears back.
			default:
				break;
			}
		}
	}

	/**
	 * The reply's systemParameter list is posted under QUERY_SYS_PARAM.
	 */
	public void getSysParams() {
		QuerySysParamCmd cmd = new QuerySysParamCmd(mContext);
		String header_sent = cmd.toSendString();
		UserCenterHttpAsyncTask asyncTask = new UserCenterHttpAsyncTask(
				BillboardConstant.QUERY_SYS_PARAM, this, mContext);
		asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new String[] { header_sent });
	}

	/**
	 * The reply's url is posted as a String under QUERY_INFO_DETAIL.
	 */
	public void queryInfoDetail(String infoId) {
		QueryInfoDetailCmd cmd = new QueryInfoDetailCmd(infoId, mContext);
		String header_sent = cmd.toSendString();
		UserCenterHttpAsyncTask asyncTask = new UserCenterHttpAsyncTask(
				BillboardConstant.QUERY_INFO_DETAIL, this, mContext);
		asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new String[] { header_sent });
	}

}
