/*
 * AsyncTask adapter for IMyTaskCallBack: the background thread runs doWork on the first parameter,
 * then the result and the constructor's flag go to afterWorkCallback.
 */
package com.yt.kanjia.common;

import android.content.Context;
import android.os.AsyncTask;

import com.yt.kanjia.businessInterface.IMyTaskCallBack;

/** 后台工作的任务 */
public class MyAsyncTask extends AsyncTask<Object, Integer, Object> {
	
	private IMyTaskCallBack myCallBack;
	private int flag;
	
	public MyAsyncTask(IMyTaskCallBack myCallBack,int flag)
	{
		this.myCallBack=myCallBack;
		this.flag=flag;
	}
	
	public void setProcess(Context context ,String message)
	{ 
		
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected Object doInBackground(Object... params) {
		Object result=null;
		if(myCallBack!=null)
		{
			// Publishes the flag as progress before the work starts.
			publishProgress(flag);
			result=	myCallBack.doWork(params==null?null:params[0], flag);
		}
		
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if(myCallBack!=null)
		{
			// Runs on the UI thread, so afterWorkCallback may touch views.
			myCallBack.afterWorkCallback(result, flag);
		}
	}

}
