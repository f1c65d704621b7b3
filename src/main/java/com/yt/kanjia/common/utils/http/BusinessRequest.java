/*
 * Describes one POST call: the target address, the JSON body, the result class, progress-dialog
 * settings and a caller tag that is echoed back in callbacks.
 */
package com.yt.kanjia.common.utils.http;

import com.yt.kanjia.common.constants.Constant;

/**
 * 一次请求: POST paramsJSON 到 url, 返回解析成 cls
 */
public class BusinessRequest {

	/**
	 * 服务器地址的设置: 系统属性 kanjia.server, 默认 Constant.DOMAIN
	 */
	public static final String SERVER_PROPERTY = "kanjia.server";

	/**
	 * Read once for each new instance, so a changed system property affects only requests created
	 * afterwards.
	 */
	public String url = System.getProperty(SERVER_PROPERTY, Constant.DOMAIN);

	public String paramsJSON;

	public Class<?> cls;

	public int proDialogMsgId;

	public boolean isShowProDialog = true;

	public int RESULT_ACT;

	public final int method;

	public final int type;

	public BusinessRequest(int method, int type) {
		this.method = method;
		this.type = type;
	}
}
