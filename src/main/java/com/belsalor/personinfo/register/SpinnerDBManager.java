/*
 * Opens a private SQLite database with a single city table of (id, name, parentId) rows and seeds
 * it with the province list on first use. Callers must call openDatabase before getDatabase,
 * because database stays null until then, and call closeDatabase when done. Every seeded row has
 * COUNTRY_ID as its parent, so the provinces are the rows with parentId 100000.
 */
package com.belsalor.personinfo.register;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 省份数据库：表 city(id, name, parentId)，省份的 parentId 为 100000。
 * 首次打开时建表并写入各省级行政区（行政区划代码）；市和区县由服务器提供。
 */
public class SpinnerDBManager {

    public static final String DB_NAME = "city.db";
    /**
     * Parent id written into every seeded province row.
     */
    public static final int COUNTRY_ID = 100000;

    /**
     * Holds 34 entries, each {id as a decimal string, name}. The id is parsed with Integer.valueOf
     * on insert, so a non-numeric entry would throw NumberFormatException during seeding.
     */
    private static final String[][] PROVINCES = {
            {"110000", "北京市"}, {"120000", "天津市"}, {"130000", "河北省"}, {"140000", "山西省"},
            {"150000", "内蒙古自治区"}, {"210000", "辽宁省"}, {"220000", "吉林省"}, {"230000", "黑龙江省"},
            {"310000", "上海市"}, {"320000", "江苏省"}, {"330000", "浙江省"}, {"340000", "安徽省"},
            {"350000", "福建省"}, {"360000", "江西省"}, {"370000", "山东省"}, {"410000", "河南省"},
            {"420000", "湖北省"}, {"430000", "湖南省"}, {"440000", "广东省"}, {"450000", "广西壮族自治区"},
            {"460000", "海南省"}, {"500000", "重庆市"}, {"510000", "四川省"}, {"520000", "贵州省"},
            {"530000", "云南省"}, {"540000", "西藏自治区"}, {"610000", "陕西省"}, {"620000", "甘肃省"},
            {"630000", "青海省"}, {"640000", "宁夏回族自治区"}, {"650000", "新疆维吾尔自治区"},
            {"710000", "台湾省"}, {"810000", "香港特别行政区"}, {"820000", "澳门特别行政区"}};

    private Context context;
    private SQLiteDatabase database;

    public SpinnerDBManager(Context context) {
        this.context = context;
    }

    public void openDatabase() {
        database = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        // "if not exists" lets repeated opens succeed without touching existing rows.
        database.execSQL("create table if not exists city (id integer primary key, name text, parentId integer)");
        Cursor cursor = database.rawQuery("select count(*) from city", null);
        cursor.moveToFirst();
        // Seeding happens only when the table has zero rows. Once any row exists, nothing is
        // inserted again.
        boolean empty = cursor.getInt(0) == 0;
        cursor.close();
        if (empty) {
            // The transaction makes the 34 inserts all-or-nothing. If an exception escapes before
            // setTransactionSuccessful, endTransaction rolls them back, the table stays empty, and
            // the next open seeds again.
            database.beginTransaction();
            try {
                for (String[] province : PROVINCES) {
                    ContentValues values = new ContentValues();
                    values.put("id", Integer.valueOf(province[0]));
                    values.put("name", province[1]);
                    values.put("parentId", COUNTRY_ID);
                    database.insert("city", null, values);
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * Returns null before openDatabase and a closed handle after closeDatabase.
     */
    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void closeDatabase() {
        // The checks make this a no-op when the database was never opened or is already closed.
        if (database != null && database.isOpen()) {
            database.close();
        }
    }
}
