/*
 * Shows a fixed layout with no state or click handling; all its content comes from
 * setting_protocol_activity.
 */
package com.yt.kanjia.view.mine;

import android.os.Bundle;

import com.yt.kanjia.R;
import com.yt.kanjia.view.custom.BaseActivity;

/**
 * 用户协议
 */
public class ProtocolActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_protocol_activity);
	}
}
