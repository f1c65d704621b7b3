/*
 * Collects static helpers used across the app: opening screens through Intents, checking the
 * network, reading version and device identifiers, formatting decimals, locating an app folder on
 * external storage, validating and generating digit strings, and comparing version strings. No
 * state is kept between calls; a few helpers read ApplicationApp.context or write one shared
 * preference through ShareManager. getImsi and getImei need ApplicationApp.context already set,
 * and the screen helpers that cast their context need an Activity.
 */
package com.yt.kanjia.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.yt.kanjia.R;
import com.yt.kanjia.common.ShareManager;
import com.yt.kanjia.view.ApplicationApp;
import com.yt.kanjia.view.MainTabHost;
import com.yt.kanjia.view.login.LoginActicity;
import com.yt.kanjia.view.login.WelcomeActivity;

import java.io.File;
import java.math.BigDecimal;
import java.util.Random;
import java.util.regex.Pattern;

/**
 *功能：工具类
 */
public class CommhelperUtil{
	
	private static String TAG = "CommhelperUtil";
	
	/**
	 * 启动引导界面welcomeactivity
	 * @param context
	 */
	public static void startWelcomeActivity(Context context){
		Intent intent = new Intent(context,WelcomeActivity.class);
		context.startActivity(intent);
	}
	
	

	/**
	 * 启动进去主界面
	 * @param context
	 */
	public static void startFrameActivity(Context context){
		Intent intent = new Intent(context,MainTabHost.class);
		context.startActivity(intent);
	}
	
	/**
	 * 拨打电话
	 * @param context
	 * @param phone
	 */
	public static void callPhone(Context context,String phone)
	{
		// ACTION_CALL places the call straight away rather than opening the dialer, which requires
		// the call-phone permission; the number is appended to "tel:" without any checking.
		Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + phone)); 
		context.startActivity(intent);
	}
	/**
	 * 获取app当前网络连接状态
	 * @param context
	 */
	public static boolean isNetworkAvailable(Context context){
		//判断网络链接是否可用：
		ConnectivityManager cManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo gives null when no network is active, so the null check comes first
		// and returns false in that case.
		NetworkInfo info = cManager.getActiveNetworkInfo();
		boolean netwrokUp = info != null && info.isAvailable();
		return netwrokUp;
	}

	/**
	 * 获取本地版本号信息
	 * @return
	 */
	public static int getVersionCode(Context context) {
	     // Stays 0 when the package lookup throws, so callers get 0 instead of an exception.
	     int versionCode = 0;
	     try {
	    	//获取软件版本号，对应AndroidManifest.xml下android:versionCode
	         versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	     } catch (Exception e) {
	     }
	     return versionCode;
	}
	
	/**
	 * 获取本地版本名称
	 * @return
	 */
	public static String getVersionName(Context context) {
		// Stays the empty string when the lookup throws.
		String versionName = "";
	     try {
	    	//获取软件版本名称，对应AndroidManifest.xml下android:versionName
	    	 versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	     } catch (Exception e) {
	     }
	     return versionName;
	}
	
	/**
	 * 更加用户需要截取位数
	 * @param postion
	 * @param values
	 * @return
	 */
	public static String getDouble(int postion,float values)
	{
		// The float's shortest decimal form is rounded, so 2.675f gives "2.68", and the scale is
		// kept, so 1.5 at scale 2 prints "1.50".
		BigDecimal b = new BigDecimal(String.valueOf(values));
		return b.setScale(postion, BigDecimal.ROUND_HALF_UP).toPlainString();
	}
	
	/**
	 * 获取指示器
	 */
	public static void getIndicator(RadioGroup radioGroup, int size) {
		// One page returns before inflating anything, so a single-page guide shows no indicator;
		// the cast below means the group's context must be an Activity.
		if(size==1){
			return;
		}
		LayoutInflater layoutInflator = (LayoutInflater) ((Activity) radioGroup
				.getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		for (int i = 0; i < size; i++) {
			RadioButton mRadioButton = (RadioButton) layoutInflator.inflate(
					R.layout.user_guide_rbtn, null);
			// Buttons are inserted in page order and the first is then toggled on, so the
			// indicator starts on page one.
			radioGroup.addView(mRadioButton, i);
		}
		((RadioButton) radioGroup.getChildAt(0)).toggle();
	}
	
	public static String getSDPath(){ 
        File sdDir = null; 
        // Only a mounted state yields a directory; every other storage state makes this return
        // null.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);   //判断sd卡是否存在 
        if   (sdCardExist)   
        {                               
          sdDir = Environment.getExternalStorageDirectory();//获取跟目录 
       }   
        if(sdDir != null)
        	return sdDir.getAbsolutePath();
        else 
        	return null;
	}
	
	public static String getAppPath()
	{
		  // path is null when storage is not mounted, and null is returned then. mkdir creates
		  // only the last directory level.
		  String path = getSDPath();
		  if(path != null){
			  path = path+File.separatorChar+ "Aixuexi"; 
		  } else {
			  return null;
		  }
		  LogUtils.d("Test", "path============="+path);
		  File file = new File(path);
		  LogUtils.d("Test", "file.exists()============="+file.exists());
		  if(!file.exists()){
			  // The result of mkdir is not checked, so the path is returned even when creating the
			  // folder fails.
			  file.mkdir();
			 LogUtils.d("Test", "file.exists()============="+file.exists());
		  }
		
		  return path;
	}
	
	public static boolean isMobleNumber(String phoneNumber){
		boolean flag=false;
		try{
			// The length test uses the trimmed text but startsWith uses the raw text, so a leading
			// space fails; other characters are not checked, so any eleven characters beginning
			// with "1" pass, and null is caught and gives false.
			if(phoneNumber.trim().length()==11&&phoneNumber.startsWith("1")){
				flag=true;
			}	
		}catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	public static boolean isNumber(String str){
		
	   // The star allows zero digits, so an empty string returns true; a null argument throws.
	   Pattern pattern =  Pattern.compile("[0-9]*");
	   return pattern.matcher(str).matches();
		
	}
	
	public static String getImsi(){
		TelephonyManager mTelephonyMgr = (TelephonyManager)ApplicationApp.context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi =  mTelephonyMgr.getSubscriberId(); 
        // A missing or empty subscriber ID is replaced by a fixed fallback, so this never returns
        // null; getImei below has no such fallback.
        if (TextUtils.isEmpty(imsi)) {
			imsi = "123456";
		}
        return imsi;
	}
	public static String getImei(){
		TelephonyManager mTelephonyMgr = (TelephonyManager)ApplicationApp.context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei =  mTelephonyMgr.getDeviceId(); 
        return imei;
	}
	
	/**
	 * Draws values from 0 to 35 and keeps only the ten that index into str, about 10 draws in 36,
	 * repeating until pwd_len digits are collected; pwd_len of zero or less returns an empty
	 * string.
	 */
	public static  String genRandomNum(int pwd_len){
	int maxNum = 36;
	int i;
	int count = 0;
	char[] str = { '0', '1', '2', '3', '4', '5','6', '7', '8', '9',};
	StringBuffer pwd = new StringBuffer("");
	Random r = new Random();
	while (count < pwd_len) {
		i = Math.abs(r.nextInt(maxNum));
		if (i >= 0 && i < str.length) {
			pwd.append(str[i]);
			count++;
		}
	}
	
	return pwd.toString();
}
	/**
	 * Finishes the activity and then ends the whole process, so nothing after this call runs.
	 */
	public static void exitActivity(Activity activity){
	activity.finish();
	System.exit(0);
	}

	
	/**
	 * Passes the tab index as the TAB_INDEX extra and finishes the caller, so the context must be
	 * an Activity.
	 */
	public static void startTabActivity(Context context,int indext){
		Intent intent = new Intent(context,MainTabHost.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("TAB_INDEX", indext);
		context.startActivity(intent);
		((Activity)context).finish();
	}
	/**
	 * Always opens tab 1; the argument is not sent as the tab but saved under "flag_kjia_type",
	 * and the caller is not finished.
	 */
	public static void startTab2Activity(Context context,int indext){
		Intent intent = new Intent(context,MainTabHost.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("TAB_INDEX", 1);
		ShareManager.setInt(context, "flag_kjia_type", indext);
		context.startActivity(intent);
	}
	
	
	/**
	 * The flag extra is set to 3 each time.
	 */
	public static void startLoginActivity(Context context){
		Intent intent = new Intent(context,LoginActicity.class);
		intent.putExtra("flag", 3);
		context.startActivity(intent);
	}
	
	
	
	/**
	 * 版本号比较
	 * @param versionA
	 * @param versionB
	 * @return versionA 高于 versionB 时返回 true，相同、较低或无法解析时返回 false
	 */
	public static boolean compareVersion(String versionA, String versionB) {
		// Trace: "1.10" against "1.9" returns true at 10 > 9; "1.2" against "1.2" returns false;
		// "1.2.0" against "1.2" returns true because A has more parts; any part that is not an
		// integer returns false.
		boolean result = true;
        String[] aParts = versionA.split("\\.");
        String[] bParts = versionB.split("\\.");

        int aLen = aParts.length;
        int bLen = bParts.length;

        int i = 0, j = 0;
        for (; i < aLen && j < bLen; i++, j++) {
            try {
                if (Integer.parseInt(aParts[i]) > Integer.parseInt(bParts[j]))
                    return true;
                if (Integer.parseInt(aParts[i]) < Integer.parseInt(bParts[j]))
                    return false;
            }
            catch (Exception e) {
                return false;
            }
        }
        // Once all shared parts are equal, i equals the shorter length, and A wins only if it has
        // parts left over.
        if (aLen > i)
            result = true;
        else
            result = false;
		return result;
	}
			
	
}
