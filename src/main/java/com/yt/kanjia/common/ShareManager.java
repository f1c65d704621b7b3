/*
 * Static helpers that read and write string, int and boolean values in one private
 * SharedPreferences file, looking the file up again from the given Context on each call. Writes
 * use commit, which stores the value synchronously before returning. The first-launch check rests
 * on a boolean flag that setGuideActivityHadRun switches on and that nothing shown switches off.
 */
package com.yt.kanjia.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的设置与数据 (SharedPreferences)
 */
public class ShareManager {

	private static final String SHARE_NAME = "kanjia_share";

	/** 引导页是否已经看过 */
	private static final String KEY_GUIDE_HAD_RUN = "key_guide_had_run";

	private static SharedPreferences getShare(Context context) {
		return context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
	}

	public static String getValue(Context context, String key) {
		// Returns null when the key has never been written.
		return getShare(context).getString(key, null);
	}

	public static String getValueWithDefValue(Context context, String key, String defValue) {
		return getShare(context).getString(key, defValue);
	}

	public static void setValue(Context context, String key, String value) {
		getShare(context).edit().putString(key, value).commit();
	}

	public static int getInt(Context context, String key) {
		// A missing key reads as 0, so callers cannot tell it apart from a stored 0.
		return getShare(context).getInt(key, 0);
	}

	public static void setInt(Context context, String key, int value) {
		getShare(context).edit().putInt(key, value).commit();
	}

	public static boolean getBooleanValue(Context context, String key, boolean defValue) {
		return getShare(context).getBoolean(key, defValue);
	}

	public static void setBooleanValue(Context context, String key, boolean value) {
		getShare(context).edit().putBoolean(key, value).commit();
	}

	/**
	 * 是否第一次打开app (引导页还没有看过)
	 */
	public static boolean isFirstOpenApp(Context context) {
		// Before any call to setGuideActivityHadRun the flag is absent and reads as false, so this
		// returns true.
		return !getBooleanValue(context, KEY_GUIDE_HAD_RUN, false);
	}

	public static void setGuideActivityHadRun(Context context) {
		setBooleanValue(context, KEY_GUIDE_HAD_RUN, true);
	}
}
