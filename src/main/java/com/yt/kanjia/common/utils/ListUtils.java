/*
 * Null-tolerant emptiness checks: null and empty lists or strings both count as empty, while a
 * string of spaces does not.
 */
package com.yt.kanjia.common.utils;

import java.util.List;

public class ListUtils {

	public static boolean isEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
