/*
 * Keeps download records in one SQLite table, reached through a single shared helper per process.
 * Every public data method locks the instance and first calls ensureDatabase, which opens or
 * reopens the writable handle, so the helper still works after close(). saveRecord looks the
 * package up with queryByPackage, then inserts a new row or updates the existing one through
 * updateByKey. updateRecord writes straight to the rows whose package matches. Query errors are
 * printed and swallowed, so a failed lookup looks the same as a missing row.
 */
package cn.jiguang.vaas.content.jgad.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.HashMap;

public class DownloadDatabase extends SQLiteOpenHelper {

    /**
     * Shared by every query and by the CREATE statement in onCreate.
     */
    private final static String tableName = "ad_download_table";

    /**
     * getInstance is synchronized on the class, so only one helper is ever built; the volatile
     * write makes it visible to other threads.
     */
    private static volatile DownloadDatabase instance;

    /**
     * Cached open handle; ensureDatabase replaces it when it is null or has been closed.
     */
    private volatile SQLiteDatabase database;

    /**
     * Passed to SQLiteOpenHelper; raising it makes the framework call onUpgrade with the stored
     * and the new version.
     */
    private static int version = 1;

    /**
     * Upgrade statements keyed as "old|new", for example "1|2", the same key onUpgrade builds.
     */
    private HashMap<String, String> upgradeSqls = new HashMap<>();

    private DownloadDatabase(Context context) {
        super(context, "ad_download_db", null, version);
    }

    /**
     * Only the first caller's context builds the helper; later calls get the same instance
     * whatever context they pass.
     */
    public static synchronized DownloadDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadDatabase(context);
        }
        return instance;
    }

    /**
     * Returns a record filled from the first matching row, or an empty record with a null id and
     * state 0 when nothing matches or the query throws; saveRecord tells these cases apart through
     * getId.
     */
    public synchronized DownloadRecord queryByPackage(String pkg) {
        ensureDatabase();

        DownloadRecord downloadRecord = new DownloadRecord();
        Cursor cursor = null;
        try {
            cursor = database.query(tableName, new String[]{
                    DownloadDBTable.TABLE_URL.value,
                    DownloadDBTable.TABLE_APP_NAME.value,
                    DownloadDBTable.TABLE_DOWN_HASH.value,
                    DownloadDBTable.TABLE_ID.value,
                    DownloadDBTable.TABLE_DOWN_DATA.value,
                    DownloadDBTable.TABLE_PACKAGE.value,
                    DownloadDBTable.TABLE_STATE.value,
                    DownloadDBTable.TABLE_PATH.value,
            }, DownloadDBTable.TABLE_PACKAGE.value + "=?", new String[]{pkg},
                    null, null, null);

            // Indices are looked up by column name, so the reads below do not depend on the order
            // of the projection.
            int downIndex = cursor.getColumnIndex(DownloadDBTable.TABLE_DOWN_HASH.value);
            int idIndex = cursor.getColumnIndex(DownloadDBTable.TABLE_ID.value);
            int urlIndex = cursor.getColumnIndex(DownloadDBTable.TABLE_URL.value);
            int tkIndex = cursor.getColumnIndex(DownloadDBTable.TABLE_DOWN_DATA.value);
            int appIndex = cursor.getColumnIndex(DownloadDBTable.TABLE_APP_NAME.value);
            int pkgIndex = cursor.getColumnIndex(DownloadDBTable.TABLE_PACKAGE.value);
            int stateIndex = cursor.getColumnIndex(DownloadDBTable.TABLE_STATE.value);
            int pathIndex = cursor.getColumnIndex(DownloadDBTable.TABLE_PATH.value);
            // Only the first row is read; any further rows with the same package are ignored.
            if (cursor.moveToNext()) {
                downloadRecord.setId(cursor.getString(idIndex));
                downloadRecord.setUrl(cursor.getString(urlIndex));
                downloadRecord.setDownData(cursor.getString(tkIndex));
                downloadRecord.setDownHash(cursor.getString(downIndex));
                downloadRecord.setAppName(cursor.getString(appIndex));
                downloadRecord.setPackageName(cursor.getString(pkgIndex));
                downloadRecord.setState(cursor.getInt(stateIndex));
                downloadRecord.setPath(cursor.getString(pathIndex));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // Closing in finally releases the cursor even when a read throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        return downloadRecord;
    }

    /**
     * Runs inside the instance lock, so two threads cannot both open a handle. It also reopens
     * after close(), which keeps every data method usable.
     */
    public synchronized void ensureDatabase() {
        if (database == null || !database.isOpen()) {
            database = getWritableDatabase();
        }
    }

    public synchronized void updateByKey(ContentValues values, String key) {
        ensureDatabase();
        // values.get(key) must not be null, or toString throws; the WHERE clause always matches
        // the package column. For example, values holding package "com.example.app" update every
        // row with that package.
        database.update(tableName, values, DownloadDBTable.TABLE_PACKAGE.value + "=?", new String[]{values.get(key).toString()});
    }

    public synchronized void saveRecord(DownloadRecord downloadRecord) {
        ensureDatabase();

        // The lookup comes first. A row stored with an empty id counts as absent, so saving that
        // package again inserts a second row.
        DownloadRecord record = queryByPackage(downloadRecord.getPackageName());
        ContentValues values = new ContentValues();
        values.put(DownloadDBTable.TABLE_APP_NAME.value, downloadRecord.getAppName());
        values.put(DownloadDBTable.TABLE_DOWN_DATA.value, downloadRecord.getDownData());
        values.put(DownloadDBTable.TABLE_URL.value, downloadRecord.getUrl());
        values.put(DownloadDBTable.TABLE_ID.value, downloadRecord.getId());
        values.put(DownloadDBTable.TABLE_PACKAGE.value, downloadRecord.getPackageName());
        values.put(DownloadDBTable.TABLE_STATE.value, downloadRecord.getState());
        values.put(DownloadDBTable.TABLE_PATH.value, downloadRecord.getPath());
        values.put(DownloadDBTable.TABLE_DOWN_HASH.value, downloadRecord.getDownHash());
        if (TextUtils.isEmpty(record.getId())) {
            database.insert(tableName, null, values);
        } else {
            // Passing the package column as the key makes the WHERE argument the package that was
            // just looked up.
            updateByKey(values, DownloadDBTable.TABLE_PACKAGE.value);
        }
    }

    /**
     * Never inserts: if no row has this package, the update changes zero rows. State is put twice
     * under the same key, and the second put overwrites the first with the same value.
     */
    public synchronized void updateRecord(DownloadRecord downloadRecord) {
        ensureDatabase();

        ContentValues values = new ContentValues();
        values.put(DownloadDBTable.TABLE_APP_NAME.value, downloadRecord.getAppName());
        values.put(DownloadDBTable.TABLE_PACKAGE.value, downloadRecord.getPackageName());
        values.put(DownloadDBTable.TABLE_STATE.value, downloadRecord.getState());
        values.put(DownloadDBTable.TABLE_PATH.value, downloadRecord.getPath());
        values.put(DownloadDBTable.TABLE_DOWN_HASH.value, downloadRecord.getDownHash());
        values.put(DownloadDBTable.TABLE_ID.value, downloadRecord.getId());
        values.put(DownloadDBTable.TABLE_STATE.value, downloadRecord.getState());
        values.put(DownloadDBTable.TABLE_DOWN_DATA.value, downloadRecord.getDownData());

        // getPackageName turns null into "", so a record without a package only matches rows whose
        // package is the empty string.
        database.update(tableName, values, DownloadDBTable.TABLE_PACKAGE.value + "=?", new String[]{downloadRecord.getPackageName()});
    }

    @Override
    public synchronized void close() {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs when the database file is first created, and IF NOT EXISTS makes a repeat harmless.
        // The table has no key or unique constraint, so one row per package rests on saveRecord's
        // lookup.
        String sql = "CREATE TABLE IF NOT EXISTS " + tableName;
        sql += "(" +
                DownloadDBTable.TABLE_ID.value + " TEXT," +
                DownloadDBTable.TABLE_DOWN_DATA.value + " TEXT," +
                DownloadDBTable.TABLE_URL.value + " TEXT," +
                DownloadDBTable.TABLE_APP_NAME.value + " TEXT," +
                DownloadDBTable.TABLE_PACKAGE.value + " TEXT," +
                DownloadDBTable.TABLE_STATE.value + " INTEGER," +
                DownloadDBTable.TABLE_DOWN_HASH.value + " TREXT," +
                DownloadDBTable.TABLE_PATH.value + " TEXT" +
                ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Builds the key, for example "1|2". When no statement is registered under it, the upgrade
        // does nothing and the table stays as it is.
        String upgradeSql = upgradeSqls.get(oldVersion + "|" + newVersion);
        if (!TextUtils.isEmpty(upgradeSql)) {
            db.execSQL(upgradeSql);
        }
    }
}
