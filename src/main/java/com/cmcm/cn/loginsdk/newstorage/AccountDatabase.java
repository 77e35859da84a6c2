/*
 * SQLiteOpenHelper for a version 1 database that creates one table on first open and does nothing
 * on upgrade. Its query, insert, delete and update methods pass straight through to the helper's
 * readable or writable database, which is opened on demand.
 */
package com.cmcm.cn.loginsdk.newstorage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The accounts database behind AccountSourceProvider: one table, userinfo, one row per stored
 * account (tokens kept through TokenCodec).
 */
class AccountDatabase extends SQLiteOpenHelper {
    static final String NAME = "loginsdk_accounts.db";

    AccountDatabase(Context context) {
        super(context, NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The access token column is spelled accestoken, so any code reading or writing it must
        // use that exact name. _id is AUTOINCREMENT, so a newer row always gets a larger id.
        db.execSQL("CREATE TABLE userinfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, accountId TEXT, token TEXT,"
                + " accestoken TEXT, userflag TEXT, login TEXT, nickname TEXT, headicon TEXT, gender TEXT,"
                + " location TEXT, logintime INTEGER, logintype INTEGER, headsid TEXT, headsig TEXT, phone TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                 String groupBy, String having, String orderBy) {
        // getReadableDatabase may open or create the file, so this call can do disk work on the
        // calling thread.
        return getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    long insert(String table, String nullColumnHack, ContentValues values) {
        return getWritableDatabase().insert(table, nullColumnHack, values);
    }

    int delete(String table, String whereClause, String[] whereArgs) {
        return getWritableDatabase().delete(table, whereClause, whereArgs);
    }

    int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return getWritableDatabase().update(table, values, whereClause, whereArgs);
    }
}
