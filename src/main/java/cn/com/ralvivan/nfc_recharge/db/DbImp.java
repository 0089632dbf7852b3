/*
 * Looks up one row of the CardWhite whitelist table and maps it to a WhiteCardInfo, or gives null
 * when nothing matches. One shared instance is kept per application context and owns one DbHelper.
 * Both public lookups pass a WHERE clause and its arguments to the private query, which builds the
 * bean from the first matching row.
 */
package cn.com.ralvivan.nfc_recharge.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.ralvivan.nfc_recharge.bean.WhiteCardInfo;

/**
 * 白名单查询
 */
public class DbImp {

    /**
     * Shared across callers; it is replaced whenever getInstance sees a different application
     * context.
     */
    private static DbImp instance;
    private DbHelper dbHelper;
    private Context appContext;

    private DbImp(Context context) {
        // Keeps only the application context, so the singleton does not hold on to an Activity.
        appContext = context.getApplicationContext();
        dbHelper = new DbHelper(appContext);
    }

    public static synchronized DbImp getInstance(Context context) {
        // Compares by reference. A caller from another application context gets a fresh instance
        // with its own DbHelper.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new DbImp(context);
        }
        return instance;
    }

    /**
     * 按主类型、子类型查询，没有时返回 null
     */
    public WhiteCardInfo queryWhiteCardInfo(String mainType, String childType) {
        return query("mainType = ? and childType = ?", new String[]{mainType, childType});
    }

    /**
     * 按主类型、子类型、卡分类查询，没有时返回 null
     */
    public WhiteCardInfo queryWhiteCardInfoByKaFen(String mainType, String childType, String kafen) {
        // The kafen argument is matched against the partType column.
        return query("mainType = ? and childType = ? and partType = ?", new String[]{mainType, childType, kafen});
    }

    private WhiteCardInfo query(String selection, String[] args) {
        // Any null argument returns null before the database is touched. Android's query binding
        // throws IllegalArgumentException when a selection argument is null.
        for (String arg : args) {
            if (arg == null) {
                return null;
            }
        }
        // On the first call this opens the file, and DbHelper.onCreate runs if the tables do not
        // exist yet.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("CardWhite", null, selection, args, null, null, null);
        WhiteCardInfo info = null;
        // Only the first row is read. With no ORDER BY, SQL does not define which row comes first
        // when several rows match.
        if (cursor.moveToFirst()) {
            info = new WhiteCardInfo();
            info.setName(cursor.getString(cursor.getColumnIndex("name")));
            info.setCode(cursor.getString(cursor.getColumnIndex("code")));
            info.setType(cursor.getString(cursor.getColumnIndex("type")));
            info.setOrgNum(cursor.getString(cursor.getColumnIndex("orgNum")));
            info.setMainType(cursor.getString(cursor.getColumnIndex("mainType")));
            info.setChildType(cursor.getString(cursor.getColumnIndex("childType")));
            info.setAreaCode(cursor.getString(cursor.getColumnIndex("areaCode")));
            info.setPayTag(cursor.getString(cursor.getColumnIndex("payTag")));
            info.setQueryTag(cursor.getString(cursor.getColumnIndex("queryTag")));
            info.setStartTag(cursor.getString(cursor.getColumnIndex("startTag")));
            info.setPayTop(cursor.getString(cursor.getColumnIndex("payTop")));
            info.setPartType(cursor.getString(cursor.getColumnIndex("partType")));
        }
        cursor.close();
        return info;
    }
}
