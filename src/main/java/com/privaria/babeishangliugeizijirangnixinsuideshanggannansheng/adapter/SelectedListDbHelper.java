package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Version 1 database file shared by TopListStore and LocalSongsStore.
 */
public class SelectedListDbHelper extends SQLiteOpenHelper {
	private Context context = null;

	SelectedListDbHelper(Context context) {
		super(context, "selectedlist.db", null, 1);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column names, including "detial", must match the ContentValues keys and projections used
		// by the stores.
		db.execSQL("CREATE TABLE TopList (_id INTEGER PRIMARY KEY,name TEXT,url TEXT,image TEXT,detial TEXT)");
		
		db.execSQL("CREATE TABLE LocalSongsList (_id INTEGER PRIMARY KEY,name TEXT,url TEXT,checked INTEGER)");
		
		db.execSQL("CREATE TABLE easyplay_TopList (_id INTEGER PRIMARY KEY,name TEXT,type TEXT,image TEXT,detial TEXT,top_or_colume TEXT,game_id INTEGER)");

		db.execSQL("CREATE TABLE easyplay_LocalSongsList (_id INTEGER PRIMARY KEY,name TEXT,type TEXT,checked INTEGER)");
		
		db.execSQL("CREATE TABLE GameDownloadList (_id INTEGER PRIMARY KEY,game_name TEXT,package_name TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only TopList is dropped, so onCreate then fails when it tries to create LocalSongsList
		// and the other tables that still exist.
		db.execSQL("DROP TABLE IF EXISTS TopList");
		onCreate(db);
	}
}
