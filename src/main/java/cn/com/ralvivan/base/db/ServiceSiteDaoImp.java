/*
 * Stores service sites in the current user's myservicesite table through a SQLiteHelper built for
 * that user. getInstance comes first; it keeps one instance and replaces it whenever a different
 * user name is passed. Each method opens the database, runs one query or write and closes it
 * again. Failures are printed and swallowed, so callers see null, false or no change instead of an
 * exception.
 */
package cn.com.ralvivan.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.ralvivan.base.entity.ServiceSite;
import cn.com.ralvivan.base.utils.SQLiteConvertUtils;
import cn.com.ralvivan.usercenter.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Note: 服务点表操作类
 */
public class ServiceSiteDaoImp implements ServiceSiteDao {
	/**
	 * Holds the current instance; its userName decides which table every method uses.
	 */
	public static ServiceSiteDaoImp sdi;
	private String userName;
	private SQLiteDatabase dataBase = null;
	/**
	 * Static, so each new instance replaces the helper for all callers; it stays null if creating
	 * the helper threw.
	 */
	private static SQLiteHelper helper;

	private ServiceSiteDaoImp(Context mContext, String userName) {
		this.userName = userName;
		try {
			helper = new SQLiteHelper(mContext, userName);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * One instance per signed-in user: another userName builds a new one with that user's tables.
	 */
	public static ServiceSiteDaoImp getInstance(Context mContext, String userName) {
		// Checked once without the lock and again inside it, so two threads asking for the same
		// new user build only one instance.
		if (sdi == null || !sdi.userName.equals(userName)) {
			synchronized (ServiceSiteDaoImp.class) {
				if (sdi == null || !sdi.userName.equals(userName)) {
					sdi = new ServiceSiteDaoImp(mContext, userName);
				}
			}
		}
		return sdi;
	}

	@Override
	public synchronized List<ServiceSite> fetchAll(Context mContext) {
		List<ServiceSite> serviceSiteList = null;
		Cursor cursor = null;
		try {
			dataBase = helper.getReadableDatabase();
			String selectQuery = "SELECT * FROM " + SQLiteConvertUtils.userNameToStr(userName) + "myservicesite";

			cursor = dataBase.rawQuery(selectQuery, null);
			LogUtil.e("ServiceSiteDaoImp: ", "count: " + cursor.getCount());
			serviceSiteList = new ArrayList<ServiceSite>(cursor.getCount());
			// On an empty table the cursor is already past the last row, so the loop never runs
			// and an empty list comes back.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				ServiceSite ss = new ServiceSite();
				ss.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
				ss.setServiceSiteId(cursor.getString(cursor.getColumnIndexOrThrow("servicesiteId")));
				ss.setServiceSiteName(cursor.getString(cursor.getColumnIndexOrThrow("serviceSiteName")));
				ss.setServiceSiteAddr(cursor.getString(cursor.getColumnIndexOrThrow("serviceSiteAddr")));
				ss.setServiceSiteLat(cursor.getString(cursor.getColumnIndexOrThrow("serviceSiteLat")));
				ss.setServiceSiteLng(cursor.getString(cursor.getColumnIndexOrThrow("serviceSiteLng")));
				ss.setServiceExplain(cursor.getString(cursor.getColumnIndexOrThrow("serviceExplain")));
				ss.setServiceState(cursor.getString(cursor.getColumnIndexOrThrow("serviceState")));
				ss.setDistance(cursor.getString(cursor.getColumnIndexOrThrow("distance")));
				serviceSiteList.add(ss);
				cursor.moveToNext();
			}
			cursor.close();
			dataBase.close();
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the caller gets null rather than a partial list.
			serviceSiteList = null;
		}
		return serviceSiteList;

	}

	@Override
	public synchronized void insert(ServiceSite item, Context mContext) {
		ContentValues cv = null;
		long profileId = 0;
		try {
			dataBase = helper.getWritableDatabase();
			cv = new ContentValues();
			cv.put("servicesiteId", item.getServiceSiteId());
			cv.put("serviceSiteName", item.getServiceSiteName());
			cv.put("serviceSiteAddr", item.getServiceSiteAddr());
			cv.put("serviceSiteLat", item.getServiceSiteLat());
			cv.put("serviceSiteLng", item.getServiceSiteLng());
			cv.put("serviceExplain", item.getServiceExplain());
			cv.put("serviceState", item.getServiceState());
			cv.put("distance", item.getDistance());
			// SQLiteDatabase.insert returns the new row id, or -1 when the row could not be added,
			// and that value goes into the item's id.
			profileId = dataBase.insert(SQLiteConvertUtils.userNameToStr(userName) + "myservicesite", null, cv);
			item.setId(profileId);
			dataBase.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public synchronized void delete(ServiceSite item, Context mContext) {
		try {
			dataBase = helper.getWritableDatabase();
			// Removes every row whose servicesiteId matches, so duplicates of one site go
			// together; the item's row id is not used.
			dataBase.delete(SQLiteConvertUtils.userNameToStr(userName) + "myservicesite", "servicesiteId=?", new String[] { String.valueOf(item.getServiceSiteId()) });
			dataBase.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reports whether any stored row has the same servicesiteId as ss by scanning the whole table
	 * and comparing in Java. Returns false when the table is empty or any step throws. insert
	 * itself does not check for duplicates.
	 */
	public synchronized boolean whetherExsist(ServiceSite ss) {
		boolean flag = false;
		Cursor cursor = null;
		try {
			dataBase = helper.getReadableDatabase();
			cursor = dataBase.query(SQLiteConvertUtils.userNameToStr(userName) + "myservicesite", null, null, null, null, null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				String siteId = cursor.getString(cursor.getColumnIndexOrThrow("servicesiteId"));
				if (ss.getServiceSiteId().equals(siteId)) {
					flag = true;
					break;
				}
				cursor.moveToNext();
			}
			cursor.close();
			dataBase.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

}
