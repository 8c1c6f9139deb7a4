/*
 * Stores and reads rows of the LocalSongsList table through a writable database from
 * SelectedListDbHelper. The helper and database are static, so every instance shares one
 * connection. open must run before any insert, query or update, and close from any instance ends
 * the connection for all of them.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class LocalSongsStore {
	/**
	 * Null until the first open and again after any close.
	 */
	private static SelectedListDbHelper helper = null;
	private static SQLiteDatabase database = null;
	private Context context = null;

	public LocalSongsStore() {

	}

	public LocalSongsStore(Context context) {
		this.context = context;

	}

	/**
	 * Returns the new row id, or -1 if SQLite rejects the insert; url is not checked, so adding an
	 * existing url makes a second row.
	 */
	public long addSong(String name, String url, int checked) {
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("url", url);
		cv.put("checked", checked);
		return database.insert("LocalSongsList", "_id", cv);
	}

	/**
	 * The cursor comes back already moved to its first row; when nothing matches, moveToFirst
	 * finds no row, so check before reading.
	 */
	public Cursor findByUrl(String url) {
		Cursor cursor = database.query(true, "LocalSongsList", new String[] {
				"_id", "name", "url", "checked" }, "url=?",
				new String[] { url }, null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	public void open() {
		if (helper == null) {
			helper = new SelectedListDbHelper(context);
		}
		if (database == null) {
			database = helper.getWritableDatabase();
		}
	}

	public void close() {
		if (helper != null) {
			helper.close();
			helper = null;
		}
		if (database != null) {
			database.close();
			database = null;
		}
	}

	/**
	 * Every row with this url is rewritten; returns false when none matched, and no row is
	 * inserted then.
	 */
	public boolean updateSong(String name, String url, int checked) {
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("url", url);
		cv.put("checked", checked);
		return database.update("LocalSongsList", cv, "url=?",
				new String[] { url }) > 0;
	}

}
