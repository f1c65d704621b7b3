/*
 * Base for the app's activities: it removes the title bar and reports each resume and pause to
 * StatisiticUtil under the subclass's simple class name. bindViewOnclick registers this activity
 * as the click target, and onClick, onSuccess and onError stay empty for subclasses to override.
 */
package com.yt.kanjia.view.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.yt.kanjia.bean.classity.responseBean.BaseResponse;
import com.yt.kanjia.common.utils.StatisiticUtil;
import com.yt.kanjia.common.utils.http.BusinessException;
import com.yt.kanjia.common.utils.http.BusinessResolver;

public class BaseActivity extends Activity implements View.OnClickListener,BusinessResolver.BusinessCallback<BaseResponse>,StatisiticUtil.StatisticKey{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, so subclasses call
		// super.onCreate before setting their layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every subclass reports under its own class name.
		StatisiticUtil.onResume(this, getClass().getSimpleName());
		
	}
	protected void intentTo(Context context,String action) {
		Intent intent = new Intent(action);
		context.startActivity(intent);
	}
	@Override
	protected void onPause() {
		super.onPause();
		StatisiticUtil.onPause(this, getClass().getSimpleName());
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onBackPressed() {
		finish();
	}
	
	/**将颗粒度级别扩大至资源ID,让父类先行拦截，然后在各自进行实例判断 
	 * 比如 viewId==R.id.btn?"":""
	 * @param viewId
	 */
	public void bindViewOnclick(int ...viewId){
		if(viewId!=null){
			for(int i:viewId){
				// findViewById returns null for an id absent from the current layout, which makes
				// this line throw, so call it after setContentView.
				findViewById(i).setOnClickListener(this);
			}
		}
	}	
	
	/**
	 * 解决重用性
	 * @param items
	 */
	public void bindViewOnclick(View ...items){
		if(items!=null){
			for(View i : items){
				i.setOnClickListener(this);
			}
		}
		
	}

	@Override
	public void onSuccess(BaseResponse response, int act) {
		
	}

	@Override
	public void onError(BusinessException item, int act) {
		
	}
	
}
