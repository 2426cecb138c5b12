/*
 * Stores download records in one SQLite table through a single process-wide helper. Every public
 * read and write is synchronized on the helper and first calls checkInitDB, which opens or reopens
 * the cached writable handle. When that fails, writes return silently and reads return an empty
 * list or an empty DBEntity. insert works as an upsert: it looks the package up with
 * selectByPackage, then either inserts a row or rewrites the existing one through updateValues.
 * Reads rebuild DBEntity objects column by column, and selectAll returns only rows stamped within
 * the last day.
 */
package com.draralio.sdk.ui.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.draralio.sdk.ylad.download.db.DownloadDBTable;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadSQLiteHelper extends SQLiteOpenHelper {

    private static final String name = "downloadDB";
    private static volatile DownloadSQLiteHelper helper;//保证线程唯一
    /**
     * Schema version handed to SQLiteOpenHelper; raising it makes the framework call onUpgrade
     * with the old and new numbers.
     */
    private static int version = 1;
    private final String table = "downad";
    /**
     * Keys take the form old|new, e.g. 1|2, matching the string onUpgrade builds, and the value is
     * run with one execSQL call.
     */
    private HashMap<String, String> upgrades =
            new HashMap<>();       //准备升级时数据库所做的改变，新建字段和修改字段
    /**
     * Cached handle shared by all operations; it is volatile and is only replaced inside
     * synchronized checkInitDB.
     */
    private volatile SQLiteDatabase db;


    private DownloadSQLiteHelper(@Nullable Context context) {
        super(context, name, null, version);
    }

    /**
     * Synchronized lazy creation, so concurrent first calls build one helper; only the first
     * caller's context reaches the constructor.
     */
    public synchronized static DownloadSQLiteHelper getInstance(Context context) {
        if (helper == null) {
            helper = new DownloadSQLiteHelper(context);
        }


        return helper;
    }

    /**
     * Returns true once an open handle is cached. A handle closed by close() is reopened here, so
     * callers may close and keep using the helper; an exception from getWritableDatabase is
     * printed and reported as false.
     */
    public synchronized boolean checkInitDB() {
        boolean result = false;

        try {
            if (db == null || !db.isOpen()) {
                db = getWritableDatabase();

            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    @Override
    public synchronized void close() {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }


    public synchronized void deleteByPackage(String pkgName) {
        if (checkInitDB() == false) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put(DownloadDBTable.TABLE_PACKAGE.value, pkgName);

        // Removes every row whose package column equals pkgName.
        db.delete(table, DownloadDBTable.TABLE_PACKAGE.value + "=?",
                new String[]{pkgName});

    }

    /**
     * Upsert by package name. All these methods are synchronized on the same helper, so the nested
     * selectByPackage call re-enters the lock already held here.
     */
    public synchronized void insert(DBEntity model) {
        if (checkInitDB() == false) {
            return;
        }
        DBEntity temp = selectByPackage(model.getPackageName());
        ContentValues values = new ContentValues();
        values.put(DownloadDBTable.TABLE_APP_NAME.value, model.getAppName());
        values.put(DownloadDBTable.TABLE_URL.value, model.getUrl());
        // The install time is stamped with the current time on both insert and update, and
        // selectAll's one-day window filters on it.
        values.put(DownloadDBTable.TABLE_INSTALL_TIME.value, System.currentTimeMillis());
        values.put(DownloadDBTable.TABLE_PACKAGE.value, model.getPackageName());
        values.put(DownloadDBTable.TABLE_STATE.value, model.getState());
        values.put(DownloadDBTable.TABLE_URL_DATA.value, model.getUrlData());
        values.put(DownloadDBTable.TABLE_PATH.value, model.getApkPath());


        // selectByPackage returns a blank DBEntity when no row matches, so an empty package name
        // means the record is new; otherwise the row is rewritten, matched by the package value
        // held in values.
        if (TextUtils.isEmpty(temp.getPackageName())) {
            db.insert(table, null, values);
        } else {
            updateValues(values, DownloadDBTable.TABLE_PACKAGE.value);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (");
        sql.append(DownloadDBTable.TABLE_ID.value + " INTEGER PRIMARY KEY");
        sql.append("," + DownloadDBTable.TABLE_URL.value + " TEXT");
        sql.append("," + DownloadDBTable.TABLE_APP_NAME.value + " TEXT");
        sql.append("," + DownloadDBTable.TABLE_PACKAGE.value + " TEXT");
        sql.append("," + DownloadDBTable.TABLE_STATE.value + " INTEGER");
        sql.append("," + DownloadDBTable.TABLE_URL_DATA.value + " TREXT");
        sql.append("," + DownloadDBTable.TABLE_INSTALL_TIME.value + " INTEGER");
        sql.append("," + DownloadDBTable.TABLE_PATH.value + " TEXT)");
        db.execSQL(sql.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Looks up the exact version pair, e.g. 1|2 for an upgrade from 1 to 2; with no entry for
        // that pair nothing is executed.
        String upgradeVersion = oldVersion + "|" + newVersion;
        String upgradeSql = this.upgrades.get(upgradeVersion);
        if (!TextUtils.isEmpty(upgradeSql)) {
            db.execSQL(upgradeSql);
        }
    }


    public synchronized ArrayList<DBEntity> selectAll() {
        ArrayList<DBEntity> lists = new ArrayList<>();
        if (checkInitDB() == false) {
            return lists;
        }
        Cursor cursor = null;
        try {
            // Keeps rows whose install time is newer than now minus 86,400,000 ms; e.g. now =
            // 1,000,000,000 gives a cutoff of 913,600,000. The cutoff is bound as a string, and
            // SQLite applies the column's INTEGER affinity to it, so the comparison is numeric.
            cursor = db.query(table, new String[]{DownloadDBTable.TABLE_URL.value, DownloadDBTable.TABLE_APP_NAME.value
                    , DownloadDBTable.TABLE_PACKAGE.value, DownloadDBTable.TABLE_STATE.value, DownloadDBTable.TABLE_PATH.value, DownloadDBTable.TABLE_URL_DATA.value}, DownloadDBTable.TABLE_INSTALL_TIME.value + ">?", new String[]{System.currentTimeMillis() - 24 * 60 * 60 * 1000 + ""}, null, null, null);


            // Column indexes are looked up once before the loop and reused for every row.
            int dataindex = cursor.getColumnIndex(DownloadDBTable.TABLE_URL_DATA.value);
            int urlIndex = cursor.getColumnIndex(DownloadDBTable.TABLE_URL.value);
            int nameIndex = cursor.getColumnIndex(DownloadDBTable.TABLE_APP_NAME.value);
            int packageIndex = cursor.getColumnIndex(DownloadDBTable.TABLE_PACKAGE.value);
            int stateIndex = cursor.getColumnIndex(DownloadDBTable.TABLE_STATE.value);
            int pathIndex = cursor.getColumnIndex(DownloadDBTable.TABLE_PATH.value);
            while (cursor.moveToNext()) {
                DBEntity model = new DBEntity();
                model.setUrlData(cursor.getString(dataindex));
                model.setUrl(cursor.getString(urlIndex));
                model.setAppName(cursor.getString(nameIndex));
                model.setPackageName(cursor.getString(packageIndex));
                model.setState(cursor.getInt(stateIndex));
                model.setApkPath(cursor.getString(pathIndex));
                lists.add(model);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return lists;
    }

    /**
     * Returns the first row matching pkg; with no match, an unopenable database or an error, the
     * result is a DBEntity with no fields set.
     */
    public synchronized DBEntity selectByPackage(String pkg) {
        if (checkInitDB() == false) {
            return new DBEntity();
        }
        Cursor cursor = null;
        DBEntity model = new DBEntity();
        try {
            cursor = db.query(table, new String[]{DownloadDBTable.TABLE_URL.value, DownloadDBTable.TABLE_APP_NAME.value
                    , DownloadDBTable.TABLE_INSTALL_TIME.value, DownloadDBTable.TABLE_PACKAGE.value, DownloadDBTable.TABLE_STATE.value, DownloadDBTable.TABLE_PATH.value, DownloadDBTable.TABLE_URL_DATA.value}, DownloadDBTable.TABLE_PACKAGE.value +
                    "=?", new String[]{pkg}, null, null, null);


            int dataindex = cursor.getColumnIndex(DownloadDBTable.TABLE_URL_DATA.value);
            int timeIndex = cursor.getColumnIndex(DownloadDBTable.TABLE_INSTALL_TIME.value);
            int urlIndex = cursor.getColumnIndex(DownloadDBTable.TABLE_URL.value);
            int nameIndex = cursor.getColumnIndex(DownloadDBTable.TABLE_APP_NAME.value);
            int packageIndex = cursor.getColumnIndex(DownloadDBTable.TABLE_PACKAGE.value);
            int stateIndex = cursor.getColumnIndex(DownloadDBTable.TABLE_STATE.value);
            int pathIndex = cursor.getColumnIndex(DownloadDBTable.TABLE_PATH.value);

            while (cursor.moveToNext()) {
                model.setUrl(cursor.getString(urlIndex));
                model.setUrlData(cursor.getString(dataindex));
                model.setInstallTime(cursor.getLong(timeIndex));
                model.setAppName(cursor.getString(nameIndex));
                model.setPackageName(cursor.getString(packageIndex));
                model.setState(cursor.getInt(stateIndex));
                model.setApkPath(cursor.getString(pathIndex));
                // Returning inside the loop stops after the first row; the finally block still
                // closes the cursor.
                return model;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return model;
    }

    /**
     * Rewrites name, package, state, path and URL data of rows matching the model's package; URL
     * and install time keep their stored values.
     */
    public synchronized void update(DBEntity model) {
        if (checkInitDB() == false) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(DownloadDBTable.TABLE_APP_NAME.value, model.getAppName());
        values.put(DownloadDBTable.TABLE_PACKAGE.value, model.getPackageName());
        values.put(DownloadDBTable.TABLE_STATE.value, model.getState());
        values.put(DownloadDBTable.TABLE_PATH.value, model.getApkPath());
        values.put(DownloadDBTable.TABLE_URL_DATA.value, model.getUrlData());
        db.update(table, values, DownloadDBTable.TABLE_PACKAGE.value + "=?", new String[]{model.getPackageName()});
    }

    /**
     * Changes only the state column of rows whose package equals pkg.
     */
    public synchronized void updateStateByName(int state, String pkg) {
        if (checkInitDB() == false) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(DownloadDBTable.TABLE_STATE.value, state);
        db.update(table, values, DownloadDBTable.TABLE_PACKAGE.value + "=?", new String[]{pkg});
    }

    /**
     * The match column is always the package column; key only names which entry of values supplies
     * the value to match, so values must contain key or toString fails on the null entry.
     */
    public synchronized void updateValues(ContentValues values, String key) {
        if (checkInitDB() == false) {
            return;
        }
        db.update(table, values, DownloadDBTable.TABLE_PACKAGE.value + "=?", new String[]{values.get(key).toString()});
    }

    /**
     * Same lookup as selectByPackage but matched on the URL column; the returned URL is the
     * argument itself rather than read from the cursor, so no URL index is looked up.
     */
    public synchronized DBEntity selectByUrl(String url) {
        if (checkInitDB() == false) {
            return new DBEntity();
        }
        Cursor cursor = null;
        DBEntity model = new DBEntity();
        try {
            cursor = db.query(table, new String[]{DownloadDBTable.TABLE_URL.value, DownloadDBTable.TABLE_APP_NAME.value
                    , DownloadDBTable.TABLE_INSTALL_TIME.value, DownloadDBTable.TABLE_PACKAGE.value, DownloadDBTable.TABLE_STATE.value, DownloadDBTable.TABLE_PATH.value, DownloadDBTable.TABLE_URL_DATA.value}, DownloadDBTable.TABLE_URL.value +
                    "=?", new String[]{url}, null, null, null);


            int dataindex = cursor.getColumnIndex(DownloadDBTable.TABLE_URL_DATA.value);
            int timeIndex = cursor.getColumnIndex(DownloadDBTable.TABLE_INSTALL_TIME.value);
            int nameIndex = cursor.getColumnIndex(DownloadDBTable.TABLE_APP_NAME.value);
            int packageIndex = cursor.getColumnIndex(DownloadDBTable.TABLE_PACKAGE.value);
            int stateIndex = cursor.getColumnIndex(DownloadDBTable.TABLE_STATE.value);
            int pathIndex = cursor.getColumnIndex(DownloadDBTable.TABLE_PATH.value);

            while (cursor.moveToNext()) {
                model.setUrl(url);
                model.setUrlData(cursor.getString(dataindex));
                model.setInstallTime(cursor.getLong(timeIndex));
                model.setAppName(cursor.getString(nameIndex));
                model.setPackageName(cursor.getString(packageIndex));
                model.setState(cursor.getInt(stateIndex));
                model.setApkPath(cursor.getString(pathIndex));
                return model;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return model;
    }
}
