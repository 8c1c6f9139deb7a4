/*
 * Inserts, finds, lists and deletes rows of the TopList table through a writable database from
 * SelectedListDbHelper. Its helper and database are static and shared by all instances, so open
 * must come before any other call. close ends the connection for every instance.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class TopListStore {
	private static SelectedListDbHelper helper = null;
	private static SQLiteDatabase database = null;
	private Context context = null;

	public TopListStore() {

	}

	public TopListStore(Context context) {
		this.context = context;

	}

	public long addTop(String name, String url, String image, String detial) {
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("url", url);
		cv.put("image", image);
		cv.put("detial", detial);
		// Returns the new row id, or -1 if SQLite rejects the insert.
		return database.insert("TopList", "_id", cv);
	}

	public void open() {
		if (helper == null) {
			helper = new SelectedListDbHelper(context);
		}
		if (database == null) {
			database = helper.getWritableDatabase();
		}
	}

	/**
	 * Deletes every row with this url; true if at least one row went.
	 */
	public boolean removeByUrl(String url) {

		return database.delete("TopList", "url=?", new String[] { url }) > 0;
	}

	public Cursor findByUrl(String url) {
		Cursor cursor = database.query(true, "TopList", new String[] { "_id",
				"name", "url", "image", "detial" }, "url=?",
				new String[] { url }, null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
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
	 * Unlike findByUrl, this cursor is not moved and starts before the first row.
	 */
	public Cursor queryAll() {
		return database.query("TopList", new String[] { "_id", "name", "url",
				"image", "detial" }, null, null, null, null, null);
	}
}
