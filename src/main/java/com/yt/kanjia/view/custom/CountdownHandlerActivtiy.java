/*
 * A CountDownTimer that writes the remaining whole seconds into a TextView on each tick and at the
 * end re-enables it, sets its tag to 0 and restores the prompt text; whitchView must be called
 * before start.
 */
package com.yt.kanjia.view.custom;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountdownHandlerActivtiy extends CountDownTimer {

	private TextView btnCode;

	public CountdownHandlerActivtiy(long minutes,long times) {
		super(minutes, times);
	}

	public void whitchView(TextView tv) {
		this.btnCode = tv;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		btnCode.setText(millisUntilFinished / 1000 + "");
	}

	@Override
	public void onFinish() {
		btnCode.setEnabled(true);
		btnCode.setTag(0);
		btnCode.setText("获取验证码");

	}

}
