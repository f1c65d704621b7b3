/*
 * Two-step background job contract: doWork produces a result, and afterWorkCallback then receives
 * it.
 */
package com.yt.kanjia.businessInterface;

public interface IMyTaskCallBack {
	
	public Object doWork(Object data, int from);
	
	public void afterWorkCallback(Object resule, int from);
}
