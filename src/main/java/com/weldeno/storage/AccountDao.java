/*
 * Reads and writes rows of the accounts table through an AccountDbHelper, mapping each row to an
 * AccountInfo. Every write stamps the current time. Reads sort by that time and then by rowid, so
 * the most recently saved account comes first. Each call takes its database handle from the
 * helper, and close releases them.
 */
package com.weldeno.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weldeno.moduel.login.AccountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 帐号表的读写；queryAll 按最近保存在前
 */
public class AccountDao {

	private final AccountDbHelper helper;

	public AccountDao(AccountStore store, AccountDbHelper helper) {
		this.helper = helper;
	}

	private ContentValues toValues(AccountInfo info) {
		ContentValues cv = new ContentValues();
		cv.put("username", info.username);
		cv.put("password", info.password);
		cv.put("token", info.token);
		cv.put("type", info.type);
		// Stamped on every insert and update, which is what moves an updated account to the top of
		// queryAll.
		cv.put("time", System.currentTimeMillis());
		return cv;
	}

	public void insert(AccountInfo info) {
		// username is the primary key, so inserting an existing name conflicts.
		// SQLiteDatabase.insert returns -1 in that case rather than throwing, and the result is
		// not read here.
		helper.getWritableDatabase().insert(AccountDbHelper.TABLE, null, toValues(info));
	}

	/** Updates the row of info.username, or adds it when there is none. */
	public void update(AccountInfo info) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// update returns the number of rows changed; zero means no row with that name exists.
		int n = db.update(AccountDbHelper.TABLE, toValues(info), "username = ?", new String[] { info.username });
		if (n == 0) {
			insert(info);
		}
	}

	public AccountInfo query(String userName) {
		List<AccountInfo> list = read("username = ?", new String[] { userName });
		// username is the primary key, so at most one row matches; null when none does.
		return list.isEmpty() ? null : list.get(0);
	}

	public List<AccountInfo> queryAll() {
		return read(null, null);
	}

	private List<AccountInfo> read(String where, String[] args) {
		List<AccountInfo> list = new ArrayList<AccountInfo>();
		// rowid breaks ties between rows saved in the same millisecond.
		Cursor c = helper.getReadableDatabase().query(AccountDbHelper.TABLE, null, where, args, null, null,
				"time DESC, rowid DESC");
		try {
			while (c.moveToNext()) {
				AccountInfo info = new AccountInfo();
				info.username = c.getString(c.getColumnIndexOrThrow("username"));
				info.password = c.getString(c.getColumnIndexOrThrow("password"));
				info.token = c.getString(c.getColumnIndexOrThrow("token"));
				info.type = c.getInt(c.getColumnIndexOrThrow("type"));
				list.add(info);
			}
		} finally {
			// Closed in finally so that a missing column, which makes getColumnIndexOrThrow throw,
			// does not leave the cursor open.
			c.close();
		}
		return list;
	}

	public void delete(String userName) {
		helper.getWritableDatabase().delete(AccountDbHelper.TABLE, "username = ?", new String[] { userName });
	}

	public void clearAll() {
		// Deletes every row but keeps the table.
		helper.getWritableDatabase().delete(AccountDbHelper.TABLE, null, null);
	}

	public void close() {
		helper.close();
	}
}
