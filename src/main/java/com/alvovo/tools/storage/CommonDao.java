/*
 * Maps plain objects to SQLite tables by reflection. The table name is the object's simple class
 * name, and the columns are its declared field names after an autoincrement _id; every value is
 * stored as its string form. All methods go through the one DBHelper obtained in the constructor.
 * After closeDB sets it to null, most methods catch the resulting exception and return false or 0,
 * while getDb and deleteAllTable throw. insert creates its table on demand, while update and
 * delete find rows by matching a given string against the object's own field values.
 */
package com.alvovo.tools.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.List;

public class CommonDao {

    private DBHelper helper;

    public CommonDao(Context context) {
        helper = DBHelper.getInstance(context);
    }

    /**
     * 获取可写数据库
     */
    public SQLiteDatabase getDb() {
        // Each method asks the helper for the writable database again rather than caching it.
        return helper.getWritableDatabase();
    }

    /**
     * 关闭数据库
     */
    public void closeDB() {
        if (helper != null) {
            // Nulling the field makes a second closeDB a no-op, but every other method then meets
            // a null helper.
            helper.close();
            helper = null;
        }
    }

    /**
     * 根据对象得到数据库中表的记录数
     */
    public int getTableSize(Object beanClass) {
        // Takes an instance of the mapped type. Passing a Class object would make getClass return
        // Class, so the query would name a table called Class.
        int tablesize = 0;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            Class<?> userCla = (Class<?>) beanClass.getClass(); /* 得到类对象 */
            // For example, any instance of a class named Person runs "select count(*) from
            // Person".
            String type = "select count(*) from " + userCla.getSimpleName();
            Cursor cursor = db.rawQuery(type, null);
            // count(*) always yields exactly one row, so one moveToNext positions the cursor on
            // it.
            cursor.moveToNext();
            tablesize = cursor.getInt(0);
            cursor.close();
        } catch (Exception e) {
        }
        // Any failure, such as a missing table, leaves 0, which looks the same as an empty table.
        return tablesize;
    }

    /**
     * 根据对象类型创建表 如果已经存在表则不创建了
     *
     * @return 创建表成功
     */
    public boolean createTab(Object saveClass) {
        boolean iscreatesucce = false;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            Class<?> userCla = saveClass.getClass(); /* 得到类对象 */
            // getDeclaredFields returns every field declared by the class, including static ones,
            // but not inherited fields. Every such field becomes a column, and superclass fields
            // are never stored.
            Field[] fs = userCla.getDeclaredFields(); /* 得到属性集合 */

            StringBuffer sbSQL = new StringBuffer();
            // 建表的SQL语句头
            sbSQL.append("create table if not exists " + userCla.getSimpleName()
                    + " ( " + "_id" + " integer primary key autoincrement "); /*
                                                                         * 创建新表,主键自增长
                                                                         */
            for (Field f : fs) { /* 遍历属性集合 */
                // Columns get no declared type. For example, a class Person with fields name and
                // age produces "create table if not exists Person ( _id integer primary key
                // autoincrement , name, age );".
                sbSQL.append(", " + f.getName());// 追加字段名
            }
            // 建表的SQL语句尾
            sbSQL.append(" );");
            // Because of "if not exists", a table that already exists keeps its old columns even
            // when the class has since gained a field.
            db.execSQL(sbSQL + ""); /* 执行SQL语句 */
            iscreatesucce = true;
        } catch (Exception e) {
        }
        // Any SQL or reflection error is swallowed, and only false signals it.
        return iscreatesucce;
    }

    /**
     * 根据对象插入记录数据库
     *
     * @param saveClass true 插入记录数据库中的 false 插入失败
     * @throws IllegalAccessException
     * @throws IllegalArgumentException
     */

    @SuppressWarnings("rawtypes")
    public boolean insert(Object saveClass) throws IllegalAccessException,
            IllegalArgumentException /* 该方法是用来读取或者修改对象的值 */{
        boolean isinsertsucce = false;

        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            Class<?> userCla = saveClass.getClass(); /* 得到类对象 */
            // Every table name is scanned, and createTab runs once for each name that differs from
            // the class name. The "if not exists" clause makes these repeated calls harmless.
            Cursor cursor = db.rawQuery(
                    "select name from sqlite_master where type='table'", null);
            while (cursor.moveToNext()) { // 遍历出表名
                String name = cursor.getString(0);
                if (userCla.getSimpleName().equals(name)) {
                    // 表已存在

                } else {
                    // 创建表
                    createTab(saveClass);
                }
            }
            cursor.close();
            ContentValues values = new ContentValues();
            Field[] fs = userCla.getDeclaredFields(); /* 同样是得到属性集合 */
            for (Field f : fs) {
                // Needed so private fields can be read.
                f.setAccessible(true);
                // Values are stored as their string form, so 30 becomes "30" and a null field
                // becomes the text "null".
                values.put(f.getName(), f.get(saveClass) + "");

            }
            // The row id returned by db.insert is not checked, so true means no exception was
            // thrown here.
            db.insert(userCla.getSimpleName(), null, values);
            isinsertsucce = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isinsertsucce;
    }

    /**
     * 根据对象插入记录数据库
     *
     * @param saveClass true 插入记录数据库中的 false 插入失败
     * @throws IllegalAccessException
     * @throws IllegalArgumentException
     */

    @SuppressWarnings("rawtypes")
    public boolean insertList(List<Object> saveClass) throws IllegalAccessException,
            IllegalArgumentException /*
                                * 该方法是用来读取或者修改对象的值
									*/{
        boolean isinsertsucce = false;

        try {
            for (Object classbean : saveClass) {
                // insert catches its own exceptions, so one bad element does not stop the loop.
                // The result is false only if the list is null or iterating it throws; an empty
                // list gives true.
                insert(classbean);
            }
            isinsertsucce = true;
        } catch (Exception e) {
        }
        return isinsertsucce;
    }


    /**
     * fieldName is a value, not a column name. The column whose current value on delectClass
     * equals it becomes the condition. For example, a Person with id 7 and name Tom, deleted with
     * "7", gives "id = ?" with argument "7". Every row in that table holding "7" in that column is
     * removed.
     */
    public boolean delete(String fieldName, Object delectClass)
            throws IllegalAccessException, IllegalArgumentException {
        boolean isdelectsucce = true;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            Class<?> userCla = (Class<?>) delectClass.getClass(); /* 得到类对象 */
            Field[] fs = userCla.getDeclaredFields(); /* 得到属性集合 */
            String tabName = userCla.getSimpleName(); /* 得到表名 */
            String condString = null;
            String[] condArgs = null;
            StringBuffer sbwhere = new StringBuffer();

            for (Field f : fs) { /* 遍历属性 得到字段名 键值对 即f.getName(),f.get */
                f.setAccessible(true);
                // When several fields hold the same text, the last one in getDeclaredFields order
                // sets the condition.
                if (fieldName.equals(f.get(delectClass) + "")) {
                    condString = (f.getName() + " = ?");
                    condArgs = new String[]{fieldName};
                }
            }
            // If no field matched, nothing is deleted and false is returned.
            if (condString == null) {
                return false;
            }
            db.delete(tabName, condString, condArgs);
        } catch (Exception e) {
            isdelectsucce = false;
        }
        return isdelectsucce;
    }

    /**
     * Drops every table listed in sqlite_master except sqlite_sequence, SQLite's internal table
     * for autoincrement counters. Unlike the other methods, it lets exceptions propagate.
     */
    public void deleteAllTable() {
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery(
                "select name from sqlite_master where type='table'", null);
        while (cursor.moveToNext()) { // 遍历出表名
            String name = cursor.getString(0);
            if (name.equals("sqlite_sequence")) {
                continue;
            }
            db.execSQL("drop table " + name);
        }
        cursor.close();

    }

    public boolean deleteTable(Object saveClass) {
        boolean isdeletesucce = false;

        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            Class<?> userCla = saveClass.getClass(); /* 得到类对象 */
            Cursor cursor = db.rawQuery(
                    "select name from sqlite_master where type='table'", null);
            while (cursor.moveToNext()) { // 遍历出表名
                String name = cursor.getString(0);
                // Only the table named after the object's class is dropped. When no such table
                // exists, nothing happens and true is still returned.
                if (name.equals(userCla.getSimpleName())) {
                    db.execSQL("drop table " + name);
                    break;
                }

            }
            cursor.close();
            isdeletesucce = true;
        } catch (Exception e) {
        }
        return isdeletesucce;
    }

    /**
     * 根据录id号所在列修改整行数据
     *
     * @param _id id所在列 或者主键那列 (要更新数据对象);
     * @param updaClass
     * @return 更新成功
     * @throws IllegalAccessException
     * @throws IllegalArgumentException
     */
    public boolean update(String _id, Object updaClass)
            throws IllegalAccessException, IllegalArgumentException/*
			                                 * Reflection包提供的一些类，
													由于这些类允许访问内部域、使用反射方法以及实现动态代理
														，因此它们有时可以被用来打破一个应用程序的安全组件的安全性。
														Reflection作用
													在所有的Java API中，Reflection API是最难懂的，也是最少使用的。
														许多开发者从来不会自己直接编码使用它，但是一些重要的Java技术则要用到它。
													例如，JavaBeans就是用Reflection实现的。
														类Class提供了几种获得字段的方法，
													而类java.lang.reflect.Field也提供了描述和访问各个字段的手段,
													Field类里面有get方法与set方法这个非常重要！！！
														可以读取字段的值，而不仅仅只是名字	*/{
        boolean isupdasucce = false;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            Class<?> userCla = updaClass.getClass(); /* 得到类对象 */
            Field[] fs = userCla.getDeclaredFields(); /* 得到属性集合 */
            ContentValues values = new ContentValues();
            String whereCondString = null;
            String[] whereArgs = null;
            // One pass fills the values and picks the key column. For example, a Person with id 3
            // and name Ann, updated with _id "3", sets id to "3" and name to "Ann" where "id = ?"
            // with argument "3".
            for (Field f : fs) {
                f.setAccessible(true); /* 设置他的属性是可以访问的 */
                values.put(f.getName(), f.get(updaClass) + "");/* get取得这个属性的 */

                // The key is chosen by value, not by name. A field scanned later that holds the
                // same text replaces the earlier match as the key column.
                if (_id.equals(f.get(updaClass) + "")) {
                    whereCondString = f.getName() + " = ?";
                    whereArgs = new String[]{_id};
                }
            }
            // Every field is written back. If nothing matched, nothing is updated and false is
            // returned.
            if (whereCondString == null) {
                return false;
            }
            // The count of affected rows is ignored, so true is returned even when no stored row
            // matches.
            db.update(userCla.getSimpleName(), values, whereCondString, whereArgs);

            isupdasucce = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isupdasucce;
    }
}
