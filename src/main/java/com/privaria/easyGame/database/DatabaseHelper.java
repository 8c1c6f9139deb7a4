/*
 * Defines the schema of selectedlist.db at version 1. On the first open through this helper it
 * creates three tables: the top list, the local songs list and the game download list.
 */
package com.privaria.easyGame.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper{
	//数据库名称
	private static final String DATABASE_NAME = "selectedlist.db";
	//数据库版本号
	private static final int DATABASEVERSION =1;
	private Context context = null;
	
	//创建一个Select列表
	private static final String TOP_LIST_TABLE_CREATE =
		"CREATE TABLE easyplay_TopList (_id INTEGER PRIMARY KEY,"
		+"name TEXT,type TEXT,image TEXT,detial TEXT,top_or_colume TEXT,game_id INTEGER)";
		
		private static final String LOCAL_SONGS_TABLE_CREATE =
			"CREATE TABLE easyplay_LocalSongsList (_id INTEGER PRIMARY KEY,"
			+"name TEXT,type TEXT,checked INTEGER)";
			
		private static final String GAME_DOWNLOAD_TABLE_CREATE =
			"CREATE TABLE GameDownloadList (_id INTEGER PRIMARY KEY,"
			+"game_name TEXT,package_name TEXT)";
		
		//构造函数
		DatabaseHelper(Context context){
			// Package-private, so only classes in this package, such as DatabaseAdapter, can build
			// the helper. The null argument selects the default cursor factory.
			super(context,DATABASE_NAME,null,DATABASEVERSION);
			Log.i("DataBaseAdapter","easy_play_DatabaseHelper");		
		}
		
		//初次使用创建数据库
		@Override
		public void onCreate(SQLiteDatabase db){
			Log.i("DataBaseAdapter","easyplay_onCreate");		
			db.execSQL(TOP_LIST_TABLE_CREATE);
			db.execSQL(LOCAL_SONGS_TABLE_CREATE);
			db.execSQL(GAME_DOWNLOAD_TABLE_CREATE);
		}
		
		/**
		 * Runs when DATABASEVERSION is raised above the stored version. Only the top list table is
		 * dropped before onCreate runs all three create statements again.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion){
			db.execSQL("DROP TABLE IF EXISTS easyplay_TopList");			
			onCreate(db);				
		}

}
