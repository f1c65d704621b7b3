/*
 * Static string helpers for phone-number cleanup, blank checks, placeholder formatting, masking
 * with asterisks, zero padding and simple pattern tests. Each method works only on its arguments
 * and keeps no state.
 */
package com.yt.kanjia.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串扩展类
 *
 */
public class StringUtil {

	/**
	 * 得到电话号码
	 * 
	 * @param value
	 *            电话号码字串
	 * @return 只包含数字的电话号码
	 */
	public static String getNumerToPhone(String value) {
		// A null input gives null. Example: " +86 123-4567" is trimmed, loses its leading +86 and
		// becomes "1234567".
		String result = null;

		if (null != value) {
			value = value.trim();
			if (value.startsWith("+86")) {
				value = value.replaceFirst("\\+86", "");
			}

			result = deleteNotDigitChar(value);
		}
		return result;
	}

	/**
	 * 删除字串中所有非数字字符
	 * 
	 * @param value
	 *            需要处理的字符串
	 * @return 仅包含数字的字符串
	 */
	public static String deleteNotDigitChar(String value) {
		if (value == null || value.trim().equals("")) {
			return value;
		}
		String result = null;
		char[] valut = value.toCharArray();
		char[] wantValut = new char[valut.length];
		// Example: "a1b2" fills wantValut from the end to {NUL, NUL, '1', '2'}, and trim drops the
		// NUL slots, giving "12"; a string with no digits yields "".
		if (null != valut && valut.length > 0) {
			// 从尾部开始填充以保持数字顺序，前面未用的空位由trim去掉
			int k = valut.length - 1;
			for (int i = valut.length - 1; i >= 0; i--) {
				if (Character.isDigit(valut[i])) {
					wantValut[k--] = valut[i];
				}
				// k falls below zero only when every character was a digit.
				if (k < 0) {
					break;
				}
			}
			result = new String(wantValut);
			result = result.trim();
		}

		return result;
	}

	/**
	 * 去字符串中空格
	 * 
	 * @param str
	 * @return
	 */
	public static String getReplaceSpace(String str) {
		// Only the ASCII space is removed; tabs and other whitespace stay.
		if (null != str && -1 != str.indexOf(" ")) {
			return str.replace(" ", "");
		}
		return str;
	}

	/**
	 * 判断字符串是否为空，如果内容都为空格也作返回false处理
	 * 
	 * @param s
	 * @return boolean
	 */
	public static boolean isNotEmpty(String s) {
		return (s != null) && (!"".equals(s.trim()));
	}

	/**
	 * 判断字符串是否为空，如果内容都为空格也作返回true处理
	 * 
	 * @param s
	 * @return boolean
	 */
	public static boolean isEmpty(String s) {
		return (s == null) || ("".equals(s.trim()));
	}

	/**
	 * Placeholder {k} is replaced by the k-th argument, e.g. ("{0}/{1}", 3, 4) gives "3/4"; every
	 * argument must be non-null because toString is called on it.
	 */
	public static String format(String src, Object... objects) {
		int k = 0;
		for (Object obj : objects) {
			src = src.replace("{" + k + "}", obj.toString());
			k++;
		}

		return src;
	}

	/**
	 * 根据身份证号判断男女
	 */
	public static String execute(String IDcard) {
		String gender = "";
		// sex
		if (IDcard.length() == 18) {
			String b = IDcard.substring(16, 17);
			int c = Integer.parseInt(b);
			if (c % 2 != 0) {
				gender = "先生";
			} else {
				gender = "女士";
			}

		} else if (IDcard.length() == 15) {
			String m = IDcard.substring(14, 15);
			int n = Integer.parseInt(m);
			if (n % 2 != 0) {
				gender = "先生";
			}
			else {
				gender = "女士";
			}
		} else {
			gender = "对不起,您输入的身份证号有误,请重新输入";
		}
		return gender;
	}

	/**
	 * 
	 * @Description :替换掉字符串后面的n个字符
	 */
	public static String replaceSubString(String str, int n) {
		String s = "";
		try {
			// Example: ("abcdef", 2) gives "abcd**"; an n greater than the length or a null str is
			// caught, and "" is returned.
			s = str.substring(0, str.length() - n);
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < n; i++) {
				sb.append("*");
			}
			s += sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * 
	 * @Description :替换掉字符串前面的1个字符
	 */
	public static String replaceSubStringFirst(String str) {
		String s = "";

		try {
			// "abc" becomes "*bc"; an empty or null str throws inside the try, and "" is returned.
			s = str.substring(1, str.length());
			StringBuffer sb = new StringBuffer();
			sb.append("*");
			s = sb.toString() + s;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * 
	 * @Description :小于10加0
	 */
	public static String zeroize(int i) {
		String temp;
		// 5 becomes "05", and 12 stays "12".
		if (i < 10) {
			temp = "0" + i;
		} else {
			temp = String.valueOf(i);
		}
		return temp;
	}

	/**
	 * Description :匹配中文汉字 </p>
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isChineseChar(String str) {
		boolean temp = false;
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher m = p.matcher(str);
		// find() succeeds if any single character in the range occurs anywhere, so "abc中" counts.
		if (m.find()) {
			temp = true;
		}
		return temp;
	}
/**
 * 获取第一组连续6位数字，没有则返回原字符串
 * @param number
 * @return
 */
	public static String beforeSix(String number){
		// Example: "ab1234567" gives "123456", the first six digits of the run.
		Pattern p = Pattern.compile("[0-9]{6}");
		Matcher matcher = p.matcher(number);
		if (matcher.find()) {
			return matcher.group();
		}
		return number;
	}
}
