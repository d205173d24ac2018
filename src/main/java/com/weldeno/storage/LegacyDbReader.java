/*
 * Copies saved accounts once from an older SQLite database on external storage into AccountStore.
 * Migration runs only when no account database file exists and the prefs flag shows no earlier
 * check. The flag is set before anything is read, so a failed import is never retried.
 * readLegacyAccounts returns up to five rows of name and password and closes the database it was
 * given.
 */
package com.weldeno.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;

import com.weldeno.moduel.login.AccountInfo;
import com.weldeno.xml.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LegacyDbReader {

	private Context context;
	
	public LegacyDbReader(Context context) {
		this.context = context;
	}
	
	public boolean migrateLegacyAccounts() {
		boolean success = false;
		try {
			if (AccountStore.hasDbFile(context)) {
				// Account db already exists, nothing to migrate
			} else if (PrefsStore.isOldDbChecked(context)) {
				// Old db has already been checked
			} else {
				// Marking happens first, so an exception further down still counts as checked.
				PrefsStore.markOldDbChecked(context);
				
				AccountStore.clearAccounts(context);
				String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/database/acme_Liter_data.db";
				File f = new File(path);
				if (f.exists()) {
					SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
					List<AccountInfo> accounts = readLegacyAccounts(db);
					// success becomes true only when at least one row has a non-empty username;
					// rows with blank names are dropped.
					if (accounts != null && accounts.size() > 0) {
						List<AccountInfo> users = null;
						for (AccountInfo ui : accounts) {
							if (TextUtils.isEmpty(ui.username)) continue;
							
							success = true;
							if (users == null)   users = new ArrayList<AccountInfo>();
							users.add(ui);
						}
						// users is still null when every row had a blank name; saveAccounts then
						// does nothing.
						AccountStore.saveAccounts(context, users);
					}
				}
			}
		} catch (Exception e) {
			Logger.error("check old db:" + e.getMessage());
		}
		return success;
	}
	
	private List<AccountInfo> readLegacyAccounts(SQLiteDatabase db) {
		List<AccountInfo> al = null;
		Cursor cursor = null;
		try {
			if (db != null) {
				// Takes the five oldest rows by logindate; for example, seven rows give the five
				// earliest.
				cursor = db.rawQuery("Select * From user_info order by logindate asc limit 5", null);
				while (cursor != null && cursor.moveToNext()) {
					AccountInfo ui = new AccountInfo();
					ui.username = cursor.getString(cursor.getColumnIndex("name"));
					ui.password = cursor.getString(cursor.getColumnIndex("pwd"));
					if (al == null)   al = new ArrayList<AccountInfo>();
					al.add(ui);
				}
			}
		} catch (Exception e) {
			Logger.error("read old info:" + e.getMessage());
		} finally {
			if (cursor != null)   cursor.close();
			// Closes the database passed in, so the caller must not use it afterwards.
			if (db != null)   db.close();
		}
		return al;
	}
}
