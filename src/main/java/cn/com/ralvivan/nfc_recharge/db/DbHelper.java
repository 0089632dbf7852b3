/*
 * Opens the local SQLite card database and creates it on first open. It holds the CardWhite
 * whitelist table and a Time table seeded with one row. getTime gives today's date as an int.
 */
package cn.com.ralvivan.nfc_recharge.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 卡片白名单数据库：CardWhite 保存0501返回的白名单，Time 只有一行，记录最后一次更新白名单的日期
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "nfc_card.db";
    private static final int VERSION = 1;

    public DbHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists CardWhite(id integer primary key autoincrement, name text, code text,"
                + " type text, orgNum text, mainType text, childType text, areaCode text, payTag text, queryTag text,"
                + " startTag text, payTop text, partType text)");
        // Time has no key, so it holds just the one row inserted below.
        db.execSQL("create table if not exists Time(Time integer)");
        ContentValues values = new ContentValues();
        // The row starts at 0, which is below any value getTime can return, such as 20240131.
        values.put("Time", 0);
        db.insert("Time", null, values);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 当前日期，形如 20240131
     */
    public static int getTime() {
        // Uses the device's default time zone. On 31 January 2024 the string is "20240131", which
        // parses to the int 20240131, so later dates compare as larger numbers.
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
    }
}
