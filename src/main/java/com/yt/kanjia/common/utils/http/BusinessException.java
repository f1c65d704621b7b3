/*
 * Checked exception carrying a message and an optional cause. RequestTask returns it as a value
 * rather than throwing it.
 */
package com.yt.kanjia.common.utils.http;

/**
 * 请求失败(网络或者解析出错)
 */
public class BusinessException extends Exception {

	private static final long serialVersionUID = 1L;

	public BusinessException(String message, Throwable cause) {
		super(message, cause);
	}
}
