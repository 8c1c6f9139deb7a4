/*
 * Holds app-wide settings as public static, non-final fields, so any class can read or overwrite
 * them at run time: descriptive text, the song list address, default image, update version and apk
 * location, and display flags.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

public class AppConfig {
   public static int updateImages = 0;
   public static String description = "把悲伤留给自己，让你心碎的伤感男声";
   public static String songListUrl = "http://market.musicvendor.example/xml-mp3/easyting/bangdan/danbao/babeishangliugeizijirangnixinsuideshanggannansheng_songs.xml";
   public static String defaultImageUrl =
         "http://fdenglijun.png";
   public static String summary = "把悲伤留给自己，让你心碎的伤感男声";
   public static int latestVersionCode = 0;
   public static String packageName = "com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng";

   /**
    * When this is 1, LogoInitTask writes showEasy = 1 through LogoActivity's editor; any other
    * value writes nothing.
    */
   public static int showEasyFlag = 0;
   // The update apk sits beside version.json, named after the package.
   public static String updateApkName = "babeishangliugeizijirangnixinsuideshanggannansheng.apk";
   /**
    * Built once when the class is initialised, so changing updateApkName later does not change
    * this URL.
    */
   public static String updateApkUrl = "http://market.example/xml-mp3/easytingdb/babeishangliugeizijirangnixinsuideshanggannansheng/update/" + updateApkName;
}
