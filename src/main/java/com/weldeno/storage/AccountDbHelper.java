/*
 * Opens the account database at the file from AccountStore.getDbPath and creates its single
 * accounts table on first use, at schema version 1.
 */
package com.weldeno.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 帐号数据库，位于 AccountStore.getDbPath 指定的文件
 */
public class AccountDbHelper extends SQLiteOpenHelper {

	static final String TABLE = "accounts";

	public AccountDbHelper(AccountStore store, Context context) {
		super(context, AccountStore.getDbPath(context), null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// username is the primary key, giving one row per account name; time holds the
		// milliseconds that AccountDao stamps on each write.
		db.execSQL("CREATE TABLE " + TABLE + " (username TEXT PRIMARY KEY, password TEXT, token TEXT,"
				+ " type INTEGER, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
