package com.yt.kanjia.common.constants;

/**
 * Timeouts are in milliseconds, so 15000 is 15 s. They are not final, so code may change them at
 * runtime for every later request.
 */
public class HttpGetConstast {

	/** HTTP 连接超时 **/
	public static int CONNECT_TIMEOUT = 15000;
	/** SOCKET 返回超时 **/
	public static int SOCKET_TIMEOUT = 15000;
	/** 请求版本信息 */
	public static final int REQ_VERSION = 1;
}
