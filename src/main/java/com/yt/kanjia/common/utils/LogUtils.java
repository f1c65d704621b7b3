/*
 * Wraps android.util.Log so that i, d, v and the timing helpers do nothing while DEBUG is false,
 * whereas e and w always log.
 */
package com.yt.kanjia.common.utils;

import android.util.Log;

public class LogUtils {

    public static final boolean DEBUG = false;

    /** 
     * 打印信息
     * @param tag
     * @param msg
     */
    public static void i(String tag, String msg){
        if(LogUtils.DEBUG)
            Log.i(tag, msg);
    }

    public static void d(String tag, String msg){
        if(LogUtils.DEBUG)
            Log.d(tag, msg);
    }

    public static void e(String tag, String msg){
        Log.e(tag, msg);
    }

    public static void v(String tag, String msg){
        if(LogUtils.DEBUG)
            Log.v(tag, msg);
    }

    public static void w(String tag, String msg){
        Log.w(tag, msg);
    }

    //TIME  
    private static long curTime;
    /**
     * Logs msg followed by the milliseconds since the last time or resetTime call, then restarts
     * the clock; while curTime is still 0, the first value is milliseconds since the epoch.
     */
    public static void time(String tag, String msg){
        if(LogUtils.DEBUG) {
            long time = System.currentTimeMillis() - curTime;
            Log.v(tag, msg + time);
            curTime = System.currentTimeMillis();
        }
    }

    public static void resetTime(){
        if(LogUtils.DEBUG)
            curTime = System.currentTimeMillis();
    } 
    private LogUtils(){}
}
