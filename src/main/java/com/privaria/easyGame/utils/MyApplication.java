/*
 * Keeps a list of activities so that finishAll can close every registered one. The shared instance
 * is created lazily by getInstance through the private constructor.
 */
package com.privaria.easyGame.utils;

import android.app.Activity;
import android.app.Application;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

public class MyApplication extends Application {

   private List activities = new LinkedList();
   private static MyApplication instance;
   private JSONArray config = null;      
   private String tag = "MyApplication";
   private boolean initialized = false;
   private String name = "";
 
   private MyApplication() { 
   }

   public static MyApplication getInstance() {
      if (instance == null) {
         instance = new MyApplication();
      }
      return instance;
   }

   /**
    * 向全局的栈中添加activity
    * 
    * @param act
    *            当前添加的activity
    */
   public void addActivity(Activity act) {
      activities.add(act);
   }

   /**
    * 关闭全部的activite
    */
   public void finishAll() {
      // Finished activities are not removed from the list, so a second call calls finish on them
      // again.
      Iterator it = activities.iterator();
      while (it.hasNext()) {
         ((Activity) it.next()).finish();
      }
   }
}
