/*
 * Builds lists of SongInfo objects for MP3 files from three sources: a full scan of the device
 * media store, the media-store rows matching a file Uri, or an input stream handed to MusicParser,
 * which openUrlStream can supply from an HTTP URL. Each loader resets the shared static
 * loadedCount and then counts into it. Each returns a fresh list without storing it. A caller
 * keeps a list by passing it to setMusicList, which also copies loadedCount into savedCount, so it
 * belongs right after the load whose count it should record. The other static fields hold app-wide
 * settings: the enabled flag, the play mode and the root URL and path.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter.LocalSongsStore;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.model.SongInfo;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.parser.MusicParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MusicLoader{
    
    private static String TAG = "MusicList";
    
    private static boolean enabled = true;
    
    private static List list = null;
    
    /**
     * The list kept by setMusicList. The loaders' local variables of the same name shadow it, so a
     * load on its own never changes it.
     */
    private static List musicList = null;
    
    private static MusicParser parser;
    
    private static String rootUrl = null;
    
    private static String rootPath = null;
    
    private static int playMode = 0;
    
    /**
     * Snapshot of loadedCount, taken when setMusicList runs.
     */
    public static int savedCount = 0;
    
    /**
     * Number of songs added by the most recent loader call, reset to 0 at the start of each call.
     */
    public static int loadedCount = 0;
    
    /**
     * Opens an HttpURLConnection with 10-second connect and read timeouts and returns its body
     * stream, which the caller must close. Connection and response failures surface as
     * IOException.
     */
    public static InputStream openUrlStream(String urlStr) throws IOException{  
          Log.e("getFromUrl", "InputStream urlStr = " + urlStr);  
          URL url = new URL(urlStr);  
          HttpURLConnection conn = 
                  (HttpURLConnection)url.openConnection();  
          conn.setReadTimeout(10000);  
          conn.setConnectTimeout(10000);
          return conn.getInputStream();
    }
    
    /**
     * 获取本地音乐列表
     * */
    public static List loadLocalMusic(Context context){
        // Reset first so the count reflects only this scan, including when it returns early with
        // null.
        loadedCount = 0;
        List musicList = new ArrayList();
        //新建媒体数据库对象
        ContentResolver contentResolver = context.getContentResolver();
        //查询媒体数据库
        if(null != contentResolver){
            //按照标题进行排序
            Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, "title_key");
            
            // A null cursor gives null, while a null resolver falls through to an empty list, so
            // callers must handle both results.
            if(null == cursor){
                return null;
            }

            // The local songs store keeps each file's checked flag across scans. It stays open for
            // the whole loop and is closed after it.
            LocalSongsStore lss = new LocalSongsStore(context);

            lss.open();
            if (cursor.moveToFirst()){
                do{
                    SongInfo song = new SongInfo();
                    String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)); 
                    String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));  
                    // The media store's unknown-artist marker is replaced with a fixed display
                    // string.
                    if("<unknown>".equals(artist)) {  
                         artist = "\u03b4\u05aa\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";  
                    }
                    String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                    long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                    long time = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                    String url = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                    String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                    // The extension is the last three characters of the display name, upper-cased,
                    // so 'Song.Mp3' gives 'MP3'. Every other type is skipped.
                    String ext = fileName.substring(fileName.length() - 3, fileName.length()).toUpperCase();
                    if(ext.equals("MP3"))
                    {
                        //数据库中查找这首歌，并勾选它
                        int flag = 1;
                        // A file not yet in the store is inserted with flag 1 (checked). A file
                        // already there keeps the flag read from column index 3 of the returned
                        // row.
                        Cursor checkedData = lss.findByUrl(url);
                        checkedData.moveToFirst();
                        if(0 == checkedData.getCount()){
                            lss.addSong(fileName, url, flag);
                        }
                        else{
                            flag = checkedData.getInt(3);
                        }
                        //生成对应的lrc路径 
                        String lrcUrl= url.replace(url.substring(url.length() - 4, url.length()), ".lrc");
                        // The lyric path above replaces every occurrence of the URL's last four
                        // characters, so '/sdcard/a.mp3' becomes '/sdcard/a.lrc'.
                        song.setTitle(title);
                        song.setArtist(artist);
                        song.setAlbum(album);
                        song.setSize(size);
                        song.setDuration(time);
                        song.setUrl(url);
                        song.setFileName(fileName);
                        song.setLrcUrl(lrcUrl);
                        song.setChecked(flag);
                        musicList.add(song);
                        loadedCount++;
                        // The per-song lookup cursor is closed inside the loop, so one cursor is
                        // not left open per file.
                        checkedData.close();
                    }
                }while(cursor.moveToNext());
            }               
            lss.close();
            cursor.close();
        }
        Log.i(TAG, TAG + " getMusicData(Context context) " + loadedCount);  
        return musicList;
    }
    
    
    /**
     * Matches media-store rows whose file path equals '/mnt' plus the Uri path: a Uri path of
     * '/sdcard/a.mp3' is compared with '/mnt/sdcard/a.mp3'. Unlike loadLocalMusic it never
     * consults the local songs store, and the extension check ignores case.
     */
    public static List loadMusicByUri(Context context, Uri musicUri){
        loadedCount = 0;
        List musicList = new ArrayList();
        //新建媒体数据库对象
        ContentResolver contentResolver = context.getContentResolver();
        //查询媒体数据库
        if(null != contentResolver){
            Cursor cursor = contentResolver.query(
                    android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 
                    null, 
                    "_data=?", 
                    new String[]{"/mnt"+musicUri.getPath()}, 
                    "title_key");
            
            if(null == cursor){
                Log.i(TAG, TAG + " null == cursor");  
                return null;    
            }   

            if (cursor.moveToFirst()){
                do{
                    SongInfo song = new SongInfo();
                    String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)); 
                    String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));  
                    if("<unknown>".equals(artist)) {  
                         artist = "\u03b4\u05aa\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";  
                    }
                    String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                    long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                    long time = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                    String url = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                    String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                    String ext = fileName.substring(fileName.length() - 3, fileName.length());
                    Log.i(TAG, TAG + " list url is " + url); 
                    if(ext.equalsIgnoreCase("mp3"))
                    {
                        //生成对应的lrc路径
                        String lrcUrl= url.replace(url.substring(url.length() - 4, url.length()), ".lrc");
                        song.setTitle(title);
                        song.setArtist(artist);
                        song.setAlbum(album);
                        song.setSize(size);
                        song.setDuration(time);
                        song.setUrl(url);
                        song.setFileName(fileName);
                        song.setLrcUrl(lrcUrl);
                        // Always checked, because no stored flag is looked up on this path.
                        song.setChecked(1);
                        musicList.add(song);
                        loadedCount++;
                    }
                }while(cursor.moveToNext());
            }                   
            cursor.close();
        }
        Log.i(TAG, TAG + " getMusicData(Context context, Uri data) " + loadedCount);  
        return musicList;
    }
    
    /**
     * Parses with a new MusicParser, kept in the static parser field, then marks each song checked
     * and counts it. Any exception is caught and logged, including one raised when parse returns
     * null. The method then returns whatever musicList held: null if parse itself threw, and
     * otherwise the parsed list, with loadedCount showing how many songs were reached before the
     * failure.
     */
    public static List loadMusicFromStream(InputStream fs){   
        loadedCount = 0;
        List musicList = null;
        try{
            Log.i(TAG, "getMusicData(String url) " + fs); 
            parser = new MusicParser();      
            musicList = parser.parse(fs);
            Iterator mp3 = musicList.iterator();
            SongInfo si;
            while(mp3.hasNext()){
                si = (SongInfo)mp3.next(); 
                Log.i(TAG, si.getTitle().toString());
                si.setChecked(1);
                loadedCount++;
            }
        }
        catch(Exception ex){
            Log.i(TAG, "getMusicData(InputStream fs) ERROR!!!!!!"); 
        }
        Log.i(TAG, TAG + " getMusicData(InputStream fs) " + loadedCount);  
        return musicList;
    }
    
    /**
     * Stores the base URL and local path as a pair. In this class they are read back only through
     * the getters.
     */
    public static void setRoot(String url, String path){
        rootUrl = url;
        rootPath = path;
    }
    
    /**
     * Keeps the given list app-wide and copies loadedCount into savedCount, so it should follow
     * directly after the load that produced ml.
     */
    public static void setMusicList(List ml){
        musicList = ml;
        savedCount = loadedCount;
    }
    
    public static void setEnabled(boolean flag){
        enabled = flag;
    }
    
    public static boolean isEnabled(){
        return enabled;
    }
    
    public static List getMusicList(){
        return musicList;
    }
    
    public static int getPlayMode(){
        return playMode;
    }
    
    public static void setPlayMode(int mode){
        playMode = mode;
    }
    
    public static String getRootUrl(){
        return rootUrl;
    }
    
    public static String getRootPath(){
        return rootPath;
    }
}
