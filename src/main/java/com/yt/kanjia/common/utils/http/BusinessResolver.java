package com.yt.kanjia.common.utils.http;

public class BusinessResolver {

	/**
	 * 请求结果回调, 在主线程调用; act 为请求的 RESULT_ACT
	 */
	public interface BusinessCallback<T> {
		void onSuccess(T response, int act);

		/**
		 * RequestTask calls either this or onSuccess for a request, never both.
		 */
		void onError(BusinessException e, int act);
	}
}
