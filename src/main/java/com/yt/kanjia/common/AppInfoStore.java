/*
 * Static helpers storing login and key data through ShareManager with the application context,
 * plus a device id cached in a static field.
 */
package com.yt.kanjia.common;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.yt.kanjia.bean.classity.KeyInfo;
import com.yt.kanjia.common.utils.ListUtils;
import com.yt.kanjia.view.ApplicationApp;

/**
 * 用于存储项目的基本数据,    登录信息等
 *
 */
public class AppInfoStore {

	public static final String des_key = "DES_KEY_PLACEHOLDER_0000";
	
	public static String deviecId;
	
	/**
	 * 获取登录的用户名
	 * 
	 * @return
	 */
	public static String getLoginUserName() {
		// Null from ShareManager becomes an empty string, so callers never see null here.
		String userName = ShareManager.getValue(ApplicationApp.context, "phone");

		if (userName == null) {
			userName = "";
		}
		return userName;
	}

	public static String getPasswordFormLocal() {
		String password = ShareManager.getValue(ApplicationApp.context, "pass");
		if (password == null) {
			password = "";
		}
		return password;
	}

	/**
	 * Note the argument order: password first, then user name.
	 */
	public static void saveLoginPw(String userPw, String userName) {
		ShareManager.setValue(ApplicationApp.context, "phone", userName);
		ShareManager.setValue(ApplicationApp.context, "pass", userPw);
	}
	
	public static void clearLoginMsg(){
		// Clears by writing empty strings, which the getters return unchanged.
		ShareManager.setValue(ApplicationApp.context, "phone", "");
		ShareManager.setValue(ApplicationApp.context, "pass", "");
	}
	
	public static void saveKeyMsg(String user_code,KeyInfo keyInfo)
	{
		// Strips the PEM public-key header and footer markers so only the key body is stored.
		String str_k=keyInfo.k.replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", "");
		ShareManager.setValue(ApplicationApp.context, "rsa_key", str_k);
		ShareManager.setValue(ApplicationApp.context, "ide_code", keyInfo.t);
		ShareManager.setValue(ApplicationApp.context, "user_name", keyInfo.n);
	}

	public static String getDeviceId(Context context){
		// Looks up the device id only while the cached value is empty, then reuses it.
		if(ListUtils.isEmpty(deviecId)){
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			deviecId = tm.getDeviceId();
		}
		return deviecId;
	}

}
