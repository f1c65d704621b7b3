/*
 * Hosts the fragment tab bar. onCreate picks the icon padding from the screen height, adds one tab
 * per ITabInterface taken from RegisterManager, and restyles every tab view, which is repeated on
 * each tab change. Back presses go through a two-press exit, and a new intent can switch tabs with
 * its TAB_INDEX extra.
 */
package com.yt.kanjia.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.Toast;

import com.yt.kanjia.R;
import com.yt.kanjia.businessInterface.ITabInterface;
import com.yt.kanjia.common.utils.LogUtils;

import java.util.ArrayList;

public class FrameActivity extends FragmentActivity {
	private FragmentTabHost mTabHost;
	private TabWidget mTabWidget;
	private int ivPadH = 15;
	private int tvPhdH = 5;
	private long exitTime = 0;
	private int device_height;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baseframework_frame_activity);
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		mTabWidget = (TabWidget) findViewById(android.R.id.tabs);
		mTabWidget.setStripEnabled(false);
		device_height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
		LogUtils.d("huhui", device_height + "--"
				+ getWindow().getWindowManager().getDefaultDisplay().getWidth());
		// The window height picks the icon top padding: a height of 1920 gives 35, exactly 1280
		// gives 15, and 800 gives 3.
		if (1280 < device_height) {
			ivPadH = 35;
			tvPhdH = 5;
		} else if (1280 == device_height) {
			ivPadH = 15;
			tvPhdH = 5;
		} else if (1280 > device_height) {
			ivPadH = 3;
			tvPhdH = 2;
		}
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		mTabWidget.setStripEnabled(false);
		mTabHost.setBackgroundResource(R.drawable.transparent_background);
		mTabWidget.setBackgroundResource(R.drawable.transparent_background);
		ArrayList<ITabInterface> allTab = RegisterManager.getInstance()
				.getAllTab();
		// getAllTab returns null rather than an empty list when nothing is registered, so both
		// checks are needed; with no tabs the bar stays empty.
		if (allTab != null && !allTab.isEmpty()) {
			for (ITabInterface tab : allTab) {
				mTabHost.addTab(
						mTabHost.newTabSpec(tab.getTabName()).setIndicator("",
								tab.getTabIco()), tab.getFrameClass(), null);
			}
		}
		updateTab(mTabHost);
		mTabHost.setOnTabChangedListener(new OnTabChangedListener());
	}

	/**
	 * Resets each tab indicator's background and padding and pads its icon with the height-based
	 * top value; it assumes every indicator holds an ImageView with the platform icon id.
	 */
	private void updateTab(TabHost tabHost) {
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			View view = tabHost.getTabWidget().getChildAt(i);
			view.setBackgroundResource(R.drawable.transparent_background);
			view.setPadding(2, 2, 2, 2);
			ImageView imageView = (ImageView) tabHost.getTabWidget()
					.getChildAt(i).findViewById(android.R.id.icon);
			imageView.setPadding(8, ivPadH, 8, 13);
		}
	}

	class OnTabChangedListener implements TabHost.OnTabChangeListener {

		@Override
		public void onTabChanged(String tabId) {
			mTabHost.setCurrentTabByTag(tabId);
			// This runs again after each switch so that every tab view gets the transparent
			// background and padding set once more.
			updateTab(mTabHost);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (mTabHost != null) {
			mTabHost.clearAllTabs();
		}
		mTabHost = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			// Returning true for Back consumes the key, so only exit() decides.
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	public void exit() {
		// A first Back press shows a toast and records the time, and a second press within 2000 ms
		// ends the process. For example, presses at 0 and 1500 ms exit, while presses at 0 and
		// 2500 ms only show the toast twice.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getApplicationContext(), R.string.toast_exit,
					Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			System.exit(0);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// If the extra is missing, the activity falls back to tab 0.
		int indexID = intent.getIntExtra("TAB_INDEX", 0);
		mTabHost.setCurrentTab(indexID);
	}

}
