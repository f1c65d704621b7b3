/*
 * Launch screen. On the first launch it goes straight to CommhelperUtil.startWelcomeActivity;
 * otherwise it shows a splash layout and, after 1500 ms, calls CommhelperUtil.startFrameActivity
 * through a delayed handler message. Either path finishes this activity.
 */
package com.yt.kanjia.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.yt.kanjia.R;
import com.yt.kanjia.common.ShareManager;
import com.yt.kanjia.common.utils.CommhelperUtil;

public class MainActivity extends Activity {
	/**
	 * The what code of the delayed splash message; handleMessage and onDestroy must both use it.
	 */
	private final int finis_msg = 101;
	Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case finis_msg:
				goToBusinessActivity();
				break;
			default:
				break;
			}
			// Returning false lets the Handler go on to its own handleMessage, which is not
			// overridden here and does nothing.
			return false;
		}
	});

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (ShareManager.isFirstOpenApp(this)) {
			playMove();
		} else {
			setContentView(R.layout.baseframework_splash_activity);
			mHandler.sendEmptyMessageDelayed(finis_msg, 1500);
		}
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash early opens nothing.
		mHandler.removeMessages(finis_msg);
		super.onDestroy();
	}

	private void playMove() {
		// 是第一次进入app，直接跳转到引导页面
		CommhelperUtil.startWelcomeActivity(this);
		this.finish();
	}

	private void goToBusinessActivity() {
		// 不是第一次进入app，直接跳转到activity
		CommhelperUtil.startFrameActivity(this);
		this.finish();
	}
}
