/*
 * Creates the SQLite file selectedlist.db at version 1 with five tables, among them LocalSongsList
 * and TopList, which the two stores use. On upgrade it rebuilds only TopList.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SelectedListDbHelper extends SQLiteOpenHelper {
	private Context context = null;

	SelectedListDbHelper(Context context) {
		// The null factory gives default cursors; a version above 1 makes SQLiteOpenHelper call
		// onUpgrade on an existing file.
		super(context, "selectedlist.db", null, 1);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// TopList alone lacks IF NOT EXISTS, so onCreate would fail while it still exists;
		// onUpgrade drops it first for that reason.
		db.execSQL("CREATE TABLE TopList (_id INTEGER PRIMARY KEY,name TEXT,url TEXT,image TEXT,detial TEXT)");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS LocalSongsList (_id INTEGER PRIMARY KEY,name TEXT,url TEXT,checked INTEGER)");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS easyplay_TopList (_id INTEGER PRIMARY KEY,name TEXT,type TEXT,image TEXT,detial TEXT,top_or_colume TEXT,game_id INTEGER)");

		db.execSQL("CREATE TABLE IF NOT EXISTS easyplay_LocalSongsList (_id INTEGER PRIMARY KEY,name TEXT,type TEXT,checked INTEGER)");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS GameDownloadList (_id INTEGER PRIMARY KEY,game_name TEXT,package_name TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only TopList is dropped and created anew; onCreate keeps the other tables that still
		// exist, with their rows.
		db.execSQL("DROP TABLE IF EXISTS TopList");
		onCreate(db);
	}
}
