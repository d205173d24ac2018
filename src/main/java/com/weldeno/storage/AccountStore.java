/*
 * Static entry points for the saved-account database. Each call creates a fresh AccountStore,
 * whose constructor builds an AccountDbHelper and an AccountDao around it, performs one operation
 * and then closes the DAO. Nothing stays open between calls, so callers never manage a lifecycle.
 * The file is us_db.dat in the app's database directory.
 */
package com.weldeno.storage;

import android.content.Context;

import com.weldeno.moduel.login.AccountInfo;

import java.io.File;
import java.util.List;

public class AccountStore {

	/**
	 * One DAO per instance, which lives only for a single static call.
	 */
	private AccountDao store;

	public static void saveAccount(Context context, AccountInfo account) {
		AccountStore sa = new AccountStore(context);
		// Saving and updating both go through the DAO's update.
		sa.update(account);
		sa.close();
	}
	
	public static void saveAccounts(Context context, List<AccountInfo> users) {
		// A null list skips the database entirely; an empty list still opens and closes it.
		if (users != null) {
			AccountStore sa = new AccountStore(context);
			for (AccountInfo ai : users) {
				sa.update(ai);
			}
			sa.close();
		}
	}
	
	public static AccountInfo getAccount(Context context, String userName) {
		AccountStore sa = new AccountStore(context);
		AccountInfo si = sa.query(userName);
		sa.close();
		return si;
	}

	public static List<AccountInfo> getAccounts(Context context) {
		AccountStore sa = new AccountStore(context);
		List<AccountInfo> al = sa.queryAll();
		sa.close();
		return al;
	}
	
	public static void removeAccount(Context context, String userName) {
		AccountStore sa = new AccountStore(context);
		sa.delete(userName);
		sa.close();
	}
	
	public static void clearAccounts(Context context) {
		AccountStore sa = new AccountStore(context);
		sa.clearAll();
		sa.close();
	}
	
	public static void updateAccount(Context context, AccountInfo acc) {
		AccountStore sa = new AccountStore(context);
		sa.update(acc);
		sa.close();
	}
	
	private AccountStore(Context context) {
		AccountDbHelper helper = new AccountDbHelper(this, context);
		store = new AccountDao(this, helper);
	}
	
	private void clearAll() {
		store.clearAll();
	}
	
	/**
	 * Checks only that the file exists, without opening it; LegacyDbReader uses this to decide
	 * whether to migrate.
	 */
	public static boolean hasDbFile(Context context) {
		String path = getDbPath(context);
		File f = new File(path);
		return f.exists();
	}
	
	private void insert(AccountInfo info) {
		store.insert(info);
	}
	
	private void update(AccountInfo info) {
		store.update(info);
	}
	
	private AccountInfo query(String userName) {
		return store.query(userName);
	}
	
	private List<AccountInfo> queryAll() {
		return store.queryAll();
	}
	
	private void close() {
		store.close();
	}

	private void delete(String userName) {
		store.delete(userName);
	}

	static String getDbPath(Context context) {
		// getDatabasePath returns the path even when the file has not been created yet.
		return context.getDatabasePath("us_db.dat").getAbsolutePath();
	}
}
