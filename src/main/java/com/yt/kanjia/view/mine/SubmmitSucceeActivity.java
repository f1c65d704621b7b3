/*
 * Shows the order-placed screen. The phone number passed in the tran_data extra is displayed and
 * dialed when tapped, and the confirm button returns to the tab screen at index 0.
 */
package com.yt.kanjia.view.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.common.utils.CommhelperUtil;
import com.yt.kanjia.view.custom.BaseActivity;

/**
 * 下单成功: 可以给砍价师(tran_data 是他的电话)打电话, 或者回到首页继续逛
 */
public class SubmmitSucceeActivity extends BaseActivity {
	@ViewInject(R.id.tv_phone)
	private TextView tv_phone;

	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subbmit_succee_layout);
		// Runs after setContentView so the annotated tv_phone can be found in the inflated layout;
		// earlier it would stay null and the setText below would fail.
		ViewUtils.inject(this);
		phone = getIntent().getStringExtra("tran_data");
		tv_phone.setText("砍价师电话：" + phone);
		bindViewOnclick(R.id.tv_phone, R.id.tv_sure);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_phone) {
			CommhelperUtil.callPhone(this, phone);
		} else if (v.getId() == R.id.tv_sure) {
			CommhelperUtil.startTabActivity(this, 0);
		}
	}
}
