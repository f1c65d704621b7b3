package com.yt.kanjia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the payment SDK's screen that PayOrderActivity starts by name (billing can't be had
 * here). It takes the charge and answers at once, unpaid: pay_result "fail".
 */
public class WXPayEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent result = new Intent();
		result.putExtra("pay_result", "fail");
		result.putExtra("error_msg", "未支付");
		result.putExtra("extra_msg", "");
		setResult(RESULT_OK, result);
		finish();
	}
}
