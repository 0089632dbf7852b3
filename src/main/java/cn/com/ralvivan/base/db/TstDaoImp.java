/*
 * Keeps saved stations in a per-user Station table. A caller gets the instance from getInstance,
 * then calls insert, delete, fetchAll or whetherExsist. Each of these opens the database from the
 * helper, runs one statement and closes it, printing any exception instead of throwing it.
 */
package cn.com.ralvivan.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.ralvivan.base.utils.SQLiteConvertUtils;
import cn.com.ralvivan.rent.entity.Station;
import cn.com.ralvivan.usercenter.utils.LogUtil;

import java.util.ArrayList;

/**
 * Station table access. Each call picks its table from the userName it is given; getInstance
 * builds a new helper, which creates that user's tables, when the user changes.
 */
public class TstDaoImp implements TstDao {
	public static TstDaoImp tstDaoImp;

	/**
	 * Stays null if the SQLiteHelper constructor threw; each method would then fail inside its try
	 * block and return its failure value.
	 */
	private SQLiteHelper helper = null;
	private SQLiteDatabase dataBase = null;
	private String userName;

	private TstDaoImp(Context mContext, String userName) {
		this.userName = userName;
		try {
			helper = new SQLiteHelper(mContext, userName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A new instance, and with it a new helper, is made only when none exists or the user name
	 * differs; the second check under the lock stops two threads from both building one.
	 */
	public static TstDaoImp getInstance(Context mContext, String userName) {
		if (tstDaoImp == null || !tstDaoImp.userName.equals(userName)) {
			synchronized (TstDaoImp.class) {
				if (tstDaoImp == null || !tstDaoImp.userName.equals(userName)) {
					tstDaoImp = new TstDaoImp(mContext, userName);
				}
			}
		}
		return tstDaoImp;
	}

	@Override
	public void insert(Station item, String userName) {
		ContentValues cv = null;
		long profileId = 0;
		try {
			dataBase = helper.getWritableDatabase();
			cv = new ContentValues();
			cv.put("name", item.getStationName());
			cv.put("address", item.getStationAddress());
			cv.put("stationcode", item.getStationCode());
			cv.put("longitude", item.getLongitude());
			cv.put("latitude", item.getLatitude());
			// The table comes from the userName argument, not the instance's field, so it can name
			// a different user from the one the helper was built for.
			profileId = dataBase.insert(SQLiteConvertUtils.userNameToStr(userName) + "Station", null, cv);
			// insert gives the new row id, or -1 if the row was not added.
			item.setId(profileId);
			dataBase.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void delete(Station item, String userName) {
		try {
			dataBase = helper.getWritableDatabase();
			// Deletes every row with that station code; SQLite column names ignore case, so
			// stationCode matches the stationcode column.
			dataBase.delete(SQLiteConvertUtils.userNameToStr(userName) + "Station", "stationCode=?", new String[] { String.valueOf(item.getStationCode()) });
			dataBase.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public ArrayList<Station> fetchAll(Context mContext, String userName) {
		Cursor cursor = null;
		ArrayList<Station> collectionList = null;
		try {
			dataBase = helper.getReadableDatabase();
			String selectQuery = "SELECT * FROM " + SQLiteConvertUtils.userNameToStr(userName) + "Station";
			cursor = dataBase.rawQuery(selectQuery, null);
			LogUtil.e("TstDaoImp", "count: " + cursor.getCount());
			// An empty table yields an empty list and any exception yields null. The table's id
			// column is not copied into the Station objects.
			collectionList = new ArrayList<Station>(cursor.getCount());
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Station station = new Station();
				station.setStationAddress(cursor.getString(cursor.getColumnIndexOrThrow("address")));
				station.setStationCode(cursor.getString(cursor.getColumnIndexOrThrow("stationcode")));
				station.setStationName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
				station.setLongitude(cursor.getString(cursor.getColumnIndexOrThrow("longitude")));
				station.setLatitude(cursor.getString(cursor.getColumnIndexOrThrow("latitude")));
				collectionList.add(station);
				cursor.moveToNext();
			}
			cursor.close();
			dataBase.close();
			LogUtil.e("TstDaoImp", "collectionList: " + collectionList.size());

		} catch (Exception e) {
			e.printStackTrace();
			collectionList = null;
		}
		return collectionList;
	}

	public boolean whetherExsist(Station station, String userName) {
		// Starts true and stays true only when at least one row matches; no match or any exception
		// gives false. For example, two rows with code A give true for A, and none give false.
		boolean flag = true;
		try {
			dataBase = helper.getReadableDatabase();
			String stationCode = station.getStationCode();
			String[] selectionArgs = { stationCode };
			// The station code is bound as a parameter, so it is passed as a value rather than
			// spliced into the SQL text.
			String sql = "SELECT * FROM " + SQLiteConvertUtils.userNameToStr(userName) + "Station" + " where stationcode = ?";
			Cursor cursor = dataBase.rawQuery(sql, selectionArgs);
			if (cursor.getCount() != 0) {
				cursor.close();
				dataBase.close();
				LogUtil.e("whetherExsist", "exsistcount: " + cursor.getCount());
			} else {
				cursor.close();
				dataBase.close();
				flag = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}
}
