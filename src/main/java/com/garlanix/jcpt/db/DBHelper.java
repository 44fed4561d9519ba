/*
 * Creates and migrates the app's SQLite database "data.db" at schema version 6. onCreate builds
 * the five tables for a fresh install, while onUpgrade runs only the steps needed from the stored
 * version. Each table step uses CREATE TABLE IF NOT EXISTS, so running one twice leaves an
 * existing table unchanged, and every statement is logged before it runs.
 */
package com.garlanix.jcpt.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garlanix.jcpt.Utils.LogUtil;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * Raising this makes the framework call onUpgrade with the stored version as oldVersion, so a
	 * new schema step needs a matching case there.
	 */
	private static final int DATABASE_VERSION = 6;
	private static final String TAG = "DBHelper";
	public DBHelper(Context context) {
		super(context, "data.db", null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		// None of these tables refers to another, so the order of creation does not matter.
		addDraftTable(sqLiteDatabase);
		addPicTable(sqLiteDatabase);
		addTable(sqLiteDatabase);
		addAccountTable(sqLiteDatabase);
		addSearchCacheTable(sqLiteDatabase);
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		// Each case falls through to the later steps; cases 1 to 3 create t_account with its current
		// columns, so they skip the column step of case 4.
		switch (oldVersion) {
		case 1:
			addTable(sqLiteDatabase);
			// falls through
		case 2:
			addPicTable(sqLiteDatabase);
			addAccountTable(sqLiteDatabase);
			// falls through
		case 3:
			// Repeating case 2's call does nothing on a table that already exists. From version 2
			// the steps are t_pic, t_account, t_account again and t_search, then the break.
			addAccountTable(sqLiteDatabase);
			addSearchCacheTable(sqLiteDatabase);
			break;
		case 4:
			// SQLite rejects ADD for a column that already exists, so this step only suits a
			// t_account that lacks all three columns. From version 4 it adds them and then creates
			// t_search.
			modiyAccountTable(sqLiteDatabase);
			// falls through
		case 5:
			addSearchCacheTable(sqLiteDatabase);
			break;
		default:
			break;
		}
	}

	private void addDraftTable(SQLiteDatabase db) {
		String createDraftsD = "CREATE TABLE IF NOT EXISTS t_drafts"
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, type INTEGER, data TEXT, update_time INTEGER)";
		LogUtil.e(TAG, "create table:"+createDraftsD);
		db.execSQL(createDraftsD);
	}
	private void addTable(SQLiteDatabase db) {
		String createFilterTable = "CREATE TABLE IF NOT EXISTS t_filter"
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, displacement FLOAT, driving_mode TEXT, gear TEXT )";
		LogUtil.e(TAG, "create table:"+createFilterTable);
		db.execSQL(createFilterTable);
	}
	private void addPicTable(SQLiteDatabase db) {
		String createtable = "CREATE TABLE IF NOT EXISTS t_pic"
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, picitemid TEXT, pic_versions TEXT )";
		LogUtil.e(TAG, "create Pictable:"+createtable);
		db.execSQL(createtable);
	}
	private void addAccountTable(SQLiteDatabase db) {
		String createtable = "CREATE TABLE IF NOT EXISTS t_account"
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, user_name TEXT, user_pic TEXT"
				+ ", login_phone TEXT, type  Integer, pwd  TEXT ,company_name TEXT ,login_code TEXT ,operate_time  datetime )";
		LogUtil.e(TAG, "create t_account:"+createtable);
		db.execSQL(createtable);
	}
	/**
	 * The three ALTERs run separately because SQLite's ADD takes one column per statement.
	 */
	private void modiyAccountTable(SQLiteDatabase db) {
		LogUtil.e(TAG, "modiyAccountTable t_account:");
		String sql="ALTER TABLE t_account ADD company_name TEXT ";
		db.execSQL(sql);
		sql="ALTER TABLE t_account ADD login_code TEXT ";
		db.execSQL(sql);
		sql="ALTER TABLE t_account ADD user_pic TEXT ";
		db.execSQL(sql);
	}
	private void addSearchCacheTable(SQLiteDatabase db) {
		String createtable = "CREATE TABLE IF NOT EXISTS t_search"
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, searchkeywords TEXT"
				+ ", searchtime INTEGER )";
		LogUtil.e(TAG, "create SearchCacheTable:"+createtable);
		db.execSQL(createtable);
	}
}
