/*
 * Composes fixed storage paths and server endpoint strings from the device's external storage and
 * data directories, all resolved once when the class is first loaded. The nested paths chain off
 * joyRootPath, recordPath and configPath by plain string concatenation. The static initializer
 * records whether external storage is mounted, but every path is built whether or not it is, so
 * the flag and the paths are independent.
 */
package com.garsario;

import android.os.Environment;

public final class AppConfig {
    public static boolean enabled = true;
    public static final String sdCardPath = Environment.getExternalStorageDirectory().getPath();
    public static final String dataPath = Environment.getDataDirectory().getPath();
    /**
     * Holds the same value as dataPath, since both come from the same Environment call.
     */
    public static final String dataDirPath = Environment.getDataDirectory().getPath();
    public static final String joyRootPath = sdCardPath + "/Joy/";
    public static final String picPath = sdCardPath + "/Joy/Pic/";
    public static final String cachePath = sdCardPath + "/Joy/Cache/";
    public static final String adPath = sdCardPath + "/Joy/Ad/";
    public static final String appPath = sdCardPath + "/Joy/App/";
    public static final String usersPath = AppConfig.joyRootPath + "users/";
    public static final String recordPath = AppConfig.joyRootPath + "record/";
    public static final String recordConfigFile = AppConfig.recordPath + "record.config";
    public static String configDirName = "config";
    /**
     * Computed once from configDirName at class load; assigning configDirName later changes
     * neither configPath nor dkProFile.
     */
    public static String configPath = AppConfig.joyRootPath + AppConfig.configDirName + "/";
    /**
     * Final and fixed at load from the initial configPath, so reassigning configPath afterwards
     * does not move this file.
     */
    public static final String dkProFile = AppConfig.configPath + "dk.pro";
    public static String gameListUrl = "http://data.appdata.example/androidplus/?c=game&a=list";
    public static String appDataUrl = "http://data.appdata.example/androidplus/?c=app2&a=data";
    public static String appStartUrl = "http://data.appdata.example/androidplus/?c=app2&a=start";
    public static String plugRequestUrl = "http://data.appdata.example/androidplus/?c=plug2&a=request";
    public static boolean sdCardMounted = false;
    public static String unusedPath = null;
    public static String daemonServiceClass = "com.garsario.service.DaemonService";
    public static String appPackage = "com.garsario";
    public static String daemonServiceName = "DaemonService";
    public static String tmpPackageName = "com.so.tmp";
    public static String iniExtension = ".ini";
    public static String susExtension = ".sus";

    static {
        // Only the exact state string "mounted" sets the flag; any other state, such as read-only
        // or removed, leaves it false.
        sdCardMounted = "mounted".equals(Environment.getExternalStorageState());
    }
}
