/*
 * Wraps the SQLite database created by DatabaseHelper with insert, delete and query methods for
 * the top list and game download tables. The helper and the open database are static, so all
 * instances share one connection. open creates each of them only when it is missing, and close on
 * any instance closes and clears them for every instance. open must run before the other methods,
 * since each of them uses the shared database field directly.
 */
package com.privaria.easyGame.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DatabaseAdapter{
	/**
	 * The Context that open passes to DatabaseHelper when it has to create the helper.
	 */
	private Context context = null;
	//使用SQLiteOpenHelper
	private static DatabaseHelper mEasyPlayDatabaseHelper = null;	
	private static SQLiteDatabase mSQLiteDatabase = null;
	
	private DatabaseAdapter instance = null;
	
  /**构造函数*/
  public DatabaseAdapter(){
      
  }
    
  
	/**构造函数*/
  public DatabaseAdapter(Context ctx){
		this.context = ctx;   
  }
   
      
  /**打开数据库，无论此时数据库是否存，都以写方式打开数据库*/
  public void open(){
	  
	Log.i("DataBaseAdapter","easyplay_open");	
	
  	// These checks let repeated open calls from any instance reuse the existing helper and
  	// database.
  	if(mEasyPlayDatabaseHelper==null){
  		Log.i("DataBaseAdapter","easyplay_mEasyPlayDatabaseHelper is null");
  		mEasyPlayDatabaseHelper = new DatabaseHelper(context);
  		
  	}
  	
  	if(mSQLiteDatabase ==null){
  		mSQLiteDatabase = mEasyPlayDatabaseHelper.getWritableDatabase();  		
  	}
  
  }
  
  /**关闭数据库*/
  public void close(){
	   
	  // The fields are set to null after closing, so the next open builds a fresh helper and a
	  // fresh writable database.
	  if(mEasyPlayDatabaseHelper!=null){
	  	 mEasyPlayDatabaseHelper.close();
	  	 mEasyPlayDatabaseHelper =null; 	 
	  }
	  if(mSQLiteDatabase!=null){
		  mSQLiteDatabase.close();	
		  mSQLiteDatabase = null;
	  }
	 
  } 

  //easyplay
  /**插入一条记录到easyplay_TopList表*/
  public long insertTopItem(String name,String type,String image,String detial,String topOrColume,Integer game_id){
	  	// Returns the new row id, or -1 when SQLiteDatabase.insert fails. '_id' is passed as the
	  	// null-column hack.
	  	ContentValues initialValues = new ContentValues();
        initialValues.put("name", name);
        initialValues.put("type", type);
        initialValues.put("image", image);
        initialValues.put("detial", detial);
        initialValues.put("top_or_colume", topOrColume);
        initialValues.put("game_id", game_id);
        return mSQLiteDatabase.insert("easyplay_TopList", "_id", initialValues); 
  }
  
  /**以image字段为索引字段删除easyplay_TopList表中的一条记录*/
  public boolean deleteTopItem(String image){
	  // Deletes every row with that image and returns true when at least one row was removed.
	  return mSQLiteDatabase.delete("easyplay_TopList", "image=?", new String[]{image}) > 0;	  
  }
  
  
  //游戏下载
  public long insertGameDownload(String gamename,String packagename){
	  // Returns the new row id, or -1 on failure.
	  ContentValues values = new ContentValues();
	  values.put("game_name",gamename);
	  values.put("package_name",packagename);
	  return mSQLiteDatabase.insert("GameDownloadList","_id",values);
  }
  
  /**
   * Returns true only when the first matching row has a non-null game_name that does not end in
   * 'NO'. A row named 'ChessNO' counts as not downloaded, and no matching row also gives false.
   */
  public boolean isGameDownloaded(String package_name){
	  String gameName;
	  Cursor mCursor = mSQLiteDatabase.query(true,"GameDownloadList",new String[]{"_id","game_name","package_name"},"package_name=?",new String[]{package_name},null,null,null,null);
	  if(mCursor!=null){
		mCursor.moveToFirst();
		if(mCursor.getCount()>0){
		gameName = mCursor.getString(mCursor.getColumnIndex("game_name"));
		if(gameName != null && !gameName.endsWith("NO")){
		   mCursor.close();
		   return true;
		 }
		}
		mCursor.close();
	 }
	 return false;
  }
  
  //easyplay
  /**从easyplay_TopList表中获取所有的记录*/
  public Cursor queryTopList(){
        // Returns an open cursor over every row without moving it. The caller must close it.
        return mSQLiteDatabase.query("easyplay_TopList", new String[]{"_id","name","type","image","detial","top_or_colume","game_id"}, null, null, null, null, null);    
  }
  
  /**从easyplay_TopList表中，根据image获取对应的记录*/
  public Cursor queryTopByImage(String image){
        // The cursor is moved to the first match, or past the end when nothing matches, and left
        // open for the caller to close.
        Cursor mCursor = mSQLiteDatabase.query(true, "easyplay_TopList",new String[]{"_id","name","type","image","detial","top_or_colume","game_id"}, "image=?", new String[]{image}, null, null, null, null);
        if(mCursor!=null){
        	mCursor.moveToFirst();
        }
        
      return mCursor; 
  }
  
  /**根据游戏的包名，获取该游戏对应的名称*/
  public String getGameName(String package_name){
	  // Stays null when no row matches the package name.
	  String gameName = null;
	  Cursor mCursor = mSQLiteDatabase.query(true,"GameDownloadList",new String[]{"_id","game_name","package_name"},"package_name=?",new String[]{package_name},null,null,null,null);
	  if(mCursor!=null){
		  mCursor.moveToFirst();
		  if(mCursor.getCount()>0){
		      gameName =mCursor.getString(mCursor.getColumnIndex("game_name"));
		  }
		  Log.e("ardo","flag ="+gameName);  
		  mCursor.close();
	  }
	  return gameName;
  }
  
  
  
  public Cursor queryTopByType(String type){
        // Works like queryTopByImage but filters by type, and game_id is not among the returned
        // columns.
        Cursor mCursor = mSQLiteDatabase.query(true, "easyplay_TopList",new String[]{"_id","name","type","image","detial","top_or_colume"}, "type=?", new String[]{type}, null, null, null, null);
        if(mCursor!=null){
        	mCursor.moveToFirst();
        }
      return mCursor; 
  }
  
  
   
}
