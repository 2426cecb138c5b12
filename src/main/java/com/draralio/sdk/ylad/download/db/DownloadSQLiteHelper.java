/*
 * Persists download records in one SQLite table where the package name is the key for every
 * lookup, update and delete. getInstance hands out one process-wide instance, and each data method
 * first calls checkInitDB to open, or reopen after close, the writable database held in db. insert
 * reads any existing row with selectByPackage, then either adds a row or rewrites the matched one
 * through updateValues. The data methods are synchronized on the instance, so they run one at a
 * time.
 */
package com.draralio.sdk.ylad.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.HashMap;

public class DownloadSQLiteHelper extends SQLiteOpenHelper {

    private static final String name = "ad_download_db";
    private final String table = "ad_download_table";
    /**
     * Built from the context of the first getInstance call; contexts passed later are ignored.
     */
    private static volatile DownloadSQLiteHelper helper = null;
    private static int version = 1;
    /**
     * Maps an "old|new" version pair to one SQL statement for onUpgrade; a pair with no entry runs
     * nothing.
     */
    private HashMap<String, String> upgrades = new HashMap<>();
    /**
     * volatile so a database opened on one thread is seen by others; the opening itself is guarded
     * by the instance lock.
     */
    private volatile SQLiteDatabase db;

    private DownloadSQLiteHelper(@Nullable Context context) {
        super(context, name, null, version);
    }

    public synchronized static DownloadSQLiteHelper getInstance(Context context) {
        if (helper == null)
            helper = new DownloadSQLiteHelper(context);
        return helper;
    }

    /**
     * Also reopens after close, so data methods keep working after the helper was closed.
     */
    public synchronized void checkInitDB() {
        if (db == null || !db.isOpen())
            db = getWritableDatabase();
    }

    @Override
    public synchronized void close() {
        if (db != null && db.isOpen())
            db.close();
    }

    public synchronized void deleteByPackage(String packageName) {
        checkInitDB();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DownloadDBTable.TABLE_PACKAGE.value, packageName);
        // Removes every row with this package name; no match is not an error.
        db.delete(table, DownloadDBTable.TABLE_PACKAGE.value + "=?", new String[]{packageName});
    }

    public synchronized void insert(DBEntity item) {
        checkInitDB();
        // selectByPackage returns an entity with null reqID when nothing matches, so a stored row
        // whose reqID is empty also counts as absent here.
        DBEntity before = selectByPackage(item.getPackageName());
        ContentValues contentValues = new ContentValues();
        contentValues.put(DownloadDBTable.TABLE_APP_NAME.value, item.getAppName());
        contentValues.put(DownloadDBTable.TABLE_DOWN_DATA.value, item.getAdDownData());
        contentValues.put(DownloadDBTable.TABLE_URL.value, item.getUrl());
        contentValues.put(DownloadDBTable.TABLE_ID.value, item.getReqID());
        contentValues.put(DownloadDBTable.TABLE_PACKAGE.value, item.getPackageName());
        contentValues.put(DownloadDBTable.TABLE_STATE.value, item.getState());
        contentValues.put(DownloadDBTable.TABLE_PATH.value, item.getApkPath());
        contentValues.put(DownloadDBTable.TABLE_DOWN_HASH.value, item.getDownHash());
        if (TextUtils.isEmpty(before.getReqID())) {
            db.insert(table, null, contentValues);
        } else {
            // Rewrites all columns of rows with the same package name, taken from contentValues as
            // the match value.
            updateValues(contentValues, DownloadDBTable.TABLE_PACKAGE.value);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No column is unique or a primary key, so one row per package name is kept only by the
        // check in insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" +
                DownloadDBTable.TABLE_ID.value + " TEXT," +
                DownloadDBTable.TABLE_DOWN_DATA.value + " TEXT," +
                DownloadDBTable.TABLE_URL.value + " TEXT," +
                DownloadDBTable.TABLE_APP_NAME.value + " TEXT," +
                DownloadDBTable.TABLE_PACKAGE.value + " TEXT," +
                DownloadDBTable.TABLE_STATE.value + " INTEGER," + DownloadDBTable.TABLE_DOWN_HASH.value + " TREXT," +
                DownloadDBTable.TABLE_PATH.value + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = upgrades.get(oldVersion + "|" + newVersion);
        if (!TextUtils.isEmpty(sql))
            db.execSQL(sql);
    }

    /**
     * Returns a new, empty DBEntity rather than null when no row matches or the query throws, so
     * callers tell found from not found by its fields. If several rows share the package name,
     * only the first the cursor yields is read.
     */
    public synchronized DBEntity selectByPackage(String packageName) {
        checkInitDB();
        Cursor cursor = null;
        DBEntity item = new DBEntity();
        try {
            cursor = db.query(table, new String[]{
                    DownloadDBTable.TABLE_URL.value,
                    DownloadDBTable.TABLE_APP_NAME.value, DownloadDBTable.TABLE_DOWN_HASH.value,
                    DownloadDBTable.TABLE_ID.value, DownloadDBTable.TABLE_DOWN_DATA.value,
                    DownloadDBTable.TABLE_PACKAGE.value, DownloadDBTable.TABLE_STATE.value,
                    DownloadDBTable.TABLE_PATH.value}
                    , DownloadDBTable.TABLE_PACKAGE.value + "=?", new String[]{packageName},
                    null, null, null);
            int dkidx = cursor.getColumnIndex(DownloadDBTable.TABLE_DOWN_HASH.value);
            int ididx = cursor.getColumnIndex(DownloadDBTable.TABLE_ID.value);
            int urlidx = cursor.getColumnIndex(DownloadDBTable.TABLE_URL.value);
            int dataidx = cursor.getColumnIndex(DownloadDBTable.TABLE_DOWN_DATA.value);
            int nameidx = cursor.getColumnIndex(DownloadDBTable.TABLE_APP_NAME.value);
            int packageidx = cursor.getColumnIndex(DownloadDBTable.TABLE_PACKAGE.value);
            int stateidx = cursor.getColumnIndex(DownloadDBTable.TABLE_STATE.value);
            int pathidx = cursor.getColumnIndex(DownloadDBTable.TABLE_PATH.value);
            if (cursor.moveToNext()) {
                item.setReqID(cursor.getString(ididx));
                item.setUrl(cursor.getString(urlidx));
                item.setAdDownData(cursor.getString(dataidx));
                item.setDownHash(cursor.getString(dkidx));
                item.setAppName(cursor.getString(nameidx));
                item.setPackageName(cursor.getString(packageidx));
                item.setState(cursor.getInt(stateidx));
                item.setApkPath(cursor.getString(pathidx));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return item;
    }

    /**
     * Overwrites every column except url in rows matching the item's package name; unlike insert,
     * nothing is written when no row matches.
     */
    public synchronized void update(DBEntity item) {
        checkInitDB();
        ContentValues value = new ContentValues();
        value.put(DownloadDBTable.TABLE_APP_NAME.value, item.getAppName());
        value.put(DownloadDBTable.TABLE_PACKAGE.value, item.getPackageName());
        value.put(DownloadDBTable.TABLE_STATE.value, item.getState());
        value.put(DownloadDBTable.TABLE_PATH.value, item.getApkPath());
        value.put(DownloadDBTable.TABLE_DOWN_HASH.value, item.getDownHash());

        value.put(DownloadDBTable.TABLE_ID.value, item.getReqID());
        value.put(DownloadDBTable.TABLE_STATE.value, item.getState());
        value.put(DownloadDBTable.TABLE_DOWN_DATA.value, item.getAdDownData());
        db.update(table, value, DownloadDBTable.TABLE_PACKAGE.value + "=?", new String[]{item.getPackageName()});
    }


    /**
     * Changes only the state column of matching rows.
     */
    public synchronized void updateStateByName(int state, String packageName) {
        checkInitDB();
        ContentValues value = new ContentValues();
        value.put(DownloadDBTable.TABLE_STATE.value, state);
        db.update(table, value, DownloadDBTable.TABLE_PACKAGE.value + "=?", new String[]{packageName});
    }

    /**
     * updateKey only picks which entry of contentValues gives the match value; the match is always
     * on the package column, and the key must be present or toString throws on the null value.
     */
    public synchronized void updateValues(ContentValues contentValues, String updateKey) {
        checkInitDB();
        db.update(table, contentValues, DownloadDBTable.TABLE_PACKAGE.value + "=?",
                new String[]{contentValues.get(updateKey).toString()});
    }
}
