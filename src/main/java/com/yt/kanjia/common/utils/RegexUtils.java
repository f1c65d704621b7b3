/*
 * Mobile number check: a string of exactly eleven digits starting with 1. Null yields false
 * instead of throwing.
 */
package com.yt.kanjia.common.utils;

import java.util.regex.Pattern;

public class RegexUtils {

	/** 手机号: 1开头的11位数字 */
	private static final Pattern MOBILE = Pattern.compile("^1[0-9]{10}$");

	public static boolean checkMobile(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}
}
