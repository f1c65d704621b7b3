/*
 * Common status fields shared by every response type; isSuccess reports true only when rtnCode
 * equals zero.
 */
package com.yt.kanjia.bean.classity.responseBean;

public class BaseResponse {
	public String err;
	public String prmOut;
	public int rtnCode;
	public int act;
	public int version;
	
	public boolean isSuccess()
	{
		boolean result=false;
		if(rtnCode==0)
		{
			result=true;
		}
		return result;
	}
}
