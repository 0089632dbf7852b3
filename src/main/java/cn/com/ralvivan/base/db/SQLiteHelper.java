/*
 * Opens the shared mycolocation.db file and, as soon as it is constructed, creates two tables for
 * one user: one for stations and one for service sites. Each table name starts with a prefix
 * derived from the user name. The tables are made in the constructor rather than in onCreate, so
 * each new helper built for another user adds that user's tables to the same file.
 */
package cn.com.ralvivan.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.ralvivan.base.utils.SQLiteConvertUtils;

/**
 * 
 * 围绕数据库建立的sqliteOpenHelper
 */
public class SQLiteHelper extends SQLiteOpenHelper {
	public static final String DB_NAME = "mycolocation.db";
	/**
	 * VERSION stays 1, so the framework never has a newer version to pass to onUpgrade.
	 */
	private static int VERSION = 1;
	private String SQL_CREATE;
	private String userName;
	private String SQL_CREATE_SERVICE_SITA;
	private String CREATE_SERVICE_TIME;
	private String CREATE_SERVICE_DATE;

	public SQLiteHelper(Context mContext, String userName) {
		super(mContext, DB_NAME, null, VERSION);
		CREATE_SERVICE_TIME = "ALTER TABLE " + SQLiteConvertUtils.userNameToStr(userName) + "myservicesite ADD COLUMN serviceTime text;";
		CREATE_SERVICE_DATE = "ALTER TABLE " + SQLiteConvertUtils.userNameToStr(userName) + "myservicesite ADD COLUMN serviceDate text;";
		SQL_CREATE = "create table IF NOT EXISTS " + SQLiteConvertUtils.userNameToStr(userName) + "Station"
				+ "(id integer primary key autoincrement,name text,address text,stationcode text,longitude text,latitude text)";// 定义一个初始化数据模型的语句
		SQL_CREATE_SERVICE_SITA = "create table IF NOT EXISTS  " + SQLiteConvertUtils.userNameToStr(userName) + "myservicesite"
				+ "(id integer primary key autoincrement,servicesiteId text,serviceSiteName text,serviceSiteAddr text,serviceSiteLat text,serviceSiteLng text,serviceExplain text,serviceState text,distance text,option1 text,option2 text)";
		// Both statements use IF NOT EXISTS, so building the helper again for the same user keeps
		// its existing tables and rows.
		getWritableDatabase().execSQL(SQL_CREATE);
		getWritableDatabase().execSQL(SQL_CREATE_SERVICE_SITA);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
