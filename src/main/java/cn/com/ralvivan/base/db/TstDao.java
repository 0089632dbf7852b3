/*
 * Declares add, remove and read-all operations for saved stations, each taking the user name that
 * selects the table.
 */
package cn.com.ralvivan.base.db;

import android.content.Context;

import cn.com.ralvivan.rent.entity.Station;

import java.util.ArrayList;

/**
 * 
 * 数据库操作接口
 */
public interface TstDao {

	void insert(Station profile, String userName);

	void delete(Station profile, String userName);

	ArrayList<Station> fetchAll(Context mContext, String userName);

}
