/*
 * Sets up process-wide state when the app starts. It keeps the application context and the screen
 * width in static fields, fills RegisterManager with the tabs that FrameActivity later reads,
 * starts the Baidu map SDK and calls FileUtils.copyDB with OrderAddress.db.
 */
package com.yt.kanjia.view;

import android.app.Application;
import android.content.Context;
import android.view.WindowManager;

import com.baidu.mapapi.SDKInitializer;
import com.yt.kanjia.common.utils.FileUtils;
import com.yt.kanjia.common.utils.LogUtils;

public class ApplicationApp extends Application {
	public static Context context;
	public static int SCREEN_DIWTH = 0;
	public static int DBVERSION = 2;
	public static String DBNAMESTRING = "com_yt_payee_bean_classity_PayOrderInfo";

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.d("huhui", "sessionid=create");
		context = getApplicationContext();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		SCREEN_DIWTH = wm.getDefaultDisplay().getWidth();
		// This must run before any FrameActivity builds its tabs, because getAllTab returns null
		// until the tabs are registered here.
		initializeVar();
		SDKInitializer.initialize(this);
		FileUtils.copyDB(this, "OrderAddress.db", "msg_area");
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		RegisterManager.getInstance().clear();
	}

	private void initializeVar() {
		RegisterManager.getInstance()
				.initializeAllRegister(getApplicationContext());
	}

}
