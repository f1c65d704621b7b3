package com.yt.kanjia.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

/**
 * 统计帮助类
 * 
 *
 */
public class StatisiticUtil {

	/**
	 * 是否开启统计功能
	 */
	private static final boolean IS_STATISTICS = true;

	private static final String TAG = "StatisiticUtil";



	/**
	 * Key names passed as statisiticKey.
	 */
	public interface StatisticKey {

		/**
		 * 登陆
		 */
		String APP_LOGIN = "app_login";
	}



	/**
	 * 功能点进入统计[其他的方法]
	 * 
	 * @param context
	 *            上下文
	 * @param statisiticKey
	 *            统计key
	 */
	public static void functiontSatistics(Context context,
			String statisiticKey) {
		// An empty key is dropped even when statistics are on. After that check the body does
		// nothing further.
		if (!IS_STATISTICS || TextUtils.isEmpty(statisiticKey)) {
			return;
		}

	}

	/**
	 * 功能点进入统计[从一个界面跳转到另一个界面的统计key方法]
	 * 
	 * @param context
	 *            上下文
	 * @param statisiticKey
	 *            统计key
	 * @param statisiticLabel
	 *            跳转到的Label名称
	 */
	public static void functiontSatisticsByOne(Context context,
			String statisiticKey, String statisiticLabel) {

		if (!IS_STATISTICS || TextUtils.isEmpty(statisiticKey)) {
			return;
		}

	}

	/**
	 * 页面载入统计
	 * 
	 * @param context
	 *            上下文
	 * @param mPageName
	 *            类名
	 */
	public static void onResume(Context context, String mPageName) {
		if (!IS_STATISTICS || TextUtils.isEmpty(mPageName)) {
			return;
		}
		// The try block is empty, so nothing is recorded past the guard.
		try {
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}

	}

	/**
	 * 页面结束统计
	 * 
	 * @param context
	 *            上下文
	 * @param mPageName
	 *            类名
	 */
	public static void onPause(Context context, String mPageName) {

		if (!IS_STATISTICS || TextUtils.isEmpty(mPageName)) {
			return;
		}
		try {
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	private StatisiticUtil() {
	}

}
