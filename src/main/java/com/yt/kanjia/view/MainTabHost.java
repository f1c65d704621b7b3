/*
 * Main screen built on TabActivity with three tabs, each an activity started from an intent,
 * driven by a radio group rather than by the tab widget. Selecting the third tab needs a logged-in
 * user; otherwise it opens the login screen, and onActivityResult then shows tab 2 or goes back to
 * the last tab picked. setTabGoDir and onNewIntent let callers switch tabs by index through the
 * radio buttons.
 */
package com.yt.kanjia.view;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.yt.kanjia.R;
import com.yt.kanjia.bean.LocalUserData;
import com.yt.kanjia.view.apply.KanJiaFragment;
import com.yt.kanjia.view.homepage.HomePageFragment;
import com.yt.kanjia.view.login.LoginActicity;
import com.yt.kanjia.view.mine.MineFragment;

public class MainTabHost extends TabActivity implements
		RadioGroup.OnCheckedChangeListener {

	public Context context = null;
	private TabHost mTabHost;
	private RadioGroup mynewsradiogroup;
	private LayoutInflater mLayoutInflater;
	private Class<?> mTabClassArray[] = { HomePageFragment.class,
			KanJiaFragment.class, MineFragment.class, };
	private String addressBackFlag;
	/**
	 * Index of the last tab reached without login, 0 or 1, which is restored when the login screen
	 * is left without signing in.
	 */
	private int current_state_flag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_host_view);
		context = this;
		init();
	}

	private void init() {
		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		mLayoutInflater = LayoutInflater.from(this);

		int count = mTabClassArray.length;
		for (int i = 0; i < count; i++) {
			// The tab tags are the indices as text, "0" to "2", in the order of mTabClassArray.
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec("" + i)
					.setIndicator(getTabItemView(i))
					.setContent(getTabItemIntent(i));
			mTabHost.addTab(tabSpec);
		}
		mTabHost.setCurrentTab(0);
		mynewsradiogroup = (RadioGroup) findViewById(R.id.mynewsradiogroup);
		mynewsradiogroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rbtn1:
			current_state_flag = 0;
			mTabHost.setCurrentTab(0);
			break;
		case R.id.rbtn2:
			current_state_flag = 1;
			mTabHost.setCurrentTab(1);
			break;
		case R.id.rbtn3:
			// current_state_flag is left unchanged here so that a failed login can fall back to
			// it.
			if (LocalUserData.getInstance().isUserLoginState()) {
				mTabHost.setCurrentTab(2);
			} else {
				Intent intent = new Intent(this, LoginActicity.class);
				intent.putExtra("flag", 3);
				startActivityForResult(intent, 1001);

			}

			break;
		}

	}

	private View getTabItemView(int index) {
		View view = mLayoutInflater.inflate(R.layout.tab_item_view, null);
		return view;
	}

	/**
	 * index must be 0 to 2, within the length of mTabClassArray.
	 */
	private Intent getTabItemIntent(int index) {
		Intent intent = new Intent(this, mTabClassArray[index]);
		return intent;
	}

	/**
	 * 设置前往主tabHost的tab
	 * 
	 * @param i
	 */
	public void setTabGoDir(int i) {
		((RadioButton) mynewsradiogroup.getChildAt(i)).toggle();
	}

	public String getAddressBackFlag() {
		return addressBackFlag;
	}

	public void setAddressBackFlag(String addressBackFlag) {
		this.addressBackFlag = addressBackFlag;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This runs for every result, not only request 1001, and login state alone decides the
		// tab: a logged-in user lands on tab 2 and an anonymous one on the remembered tab.
		if (LocalUserData.getInstance().isUserLoginState()) {
			mTabHost.setCurrentTab(2);
			setTabGoDir(2);
		} else {
			setTabGoDir(current_state_flag);
			mTabHost.setCurrentTab(current_state_flag);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 新Intent，切换到其中指定的tab
	 */
	@Override
	protected void onNewIntent(Intent aintent) {
		super.onNewIntent(aintent);
		setIntent(aintent);
		int indexID = aintent.getIntExtra("TAB_INDEX", 0);
		setTabGoDir(indexID);
		mTabHost.setCurrentTab(indexID);
	}

}
