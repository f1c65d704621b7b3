/*
 * Runs one BusinessRequest on an AsyncTask. The background step posts the JSON body over
 * HttpURLConnection and turns the reply into a string or a fastjson-parsed object; any failure
 * becomes a BusinessException that is returned, not thrown. On the main thread, onPostExecute
 * dismisses the progress dialog and passes the result to onError or onSuccess with the request's
 * RESULT_ACT. A dialog appears only if the owner calls showDialog before execute.
 */
package com.yt.kanjia.common.utils.http;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.yt.kanjia.common.constants.Constant;
import com.yt.kanjia.common.utils.DialogUtil;
import com.yt.kanjia.view.custom.CustomProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 发送请求: 后台线程 POST 请求的 JSON, 按 cls 解析返回; 主线程关闭进度框并回调
 */
public class RequestTask extends AsyncTask<BusinessRequest, Void, Object> {
	private final BusinessResolver.BusinessCallback<Object> callback;
	private final Context context;
	private CustomProgressDialog dialog;
	private BusinessRequest request;

	@SuppressWarnings("unchecked")
	public RequestTask(BusinessResolver.BusinessCallback<?> callback, Context context) {
		this.callback = (BusinessResolver.BusinessCallback<Object>) callback;
		this.context = context;
	}

	/**
	 * Leaves dialog null when isShowProDialog is false. A message id of zero means no message
	 * text.
	 */
	public void showDialog(BusinessRequest request) {
		if (request.isShowProDialog) {
			String msg = request.proDialogMsgId == 0 ? null : context.getString(request.proDialogMsgId);
			dialog = DialogUtil.showProgressDialog(context, msg);
		}
	}

	@Override
	protected Object doInBackground(BusinessRequest... params) {
		// Kept in a field because onPostExecute receives only the result yet needs RESULT_ACT.
		request = params[0];
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
			try {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				// Allows 15 s to connect and 30 s per read. A timeout throws, and the outer catch
				// turns it into a BusinessException.
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(30000);
				conn.setRequestProperty("Content-Type", "application/json; charset=" + Constant.ENCODING);
				try (OutputStream out = conn.getOutputStream()) {
					out.write(request.paramsJSON.getBytes(Constant.ENCODING));
				}
				int code = conn.getResponseCode();
				// Any status other than 200 is reported as an error, and the body is not read.
				if (code != HttpURLConnection.HTTP_OK) {
					return new BusinessException("HTTP " + code, null);
				}
				String text;
				try (InputStream in = conn.getInputStream()) {
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					int count;
					while ((count = in.read(buffer)) > 0) {
						body.write(buffer, 0, count);
					}
					text = body.toString(Constant.ENCODING);
				}
				// String results skip JSON parsing. Otherwise a body that is not valid JSON throws
				// and is caught below.
				return request.cls == String.class ? text : JSON.parseObject(text, request.cls);
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			// A null exception message becomes the text "null" through String.valueOf.
			return new BusinessException(String.valueOf(e.getMessage()), e);
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Errors are told apart from results by type alone, so a successful result can never
		// itself be a BusinessException.
		if (result instanceof BusinessException) {
			callback.onError((BusinessException) result, request.RESULT_ACT);
		} else {
			callback.onSuccess(result, request.RESULT_ACT);
		}
	}
}
