/*
 * Checks a phone number with an SMS code and then submits phone, code and password through
 * PayeeBusines.findPws. The intent supplies "phone" and "flag" (default 101). With 101 the
 * password comes from the "pw" extra and the password field stays hidden. Any other flag shows the
 * field and retitles the screen for a password reset. The resend countdown starts as soon as the
 * screen opens. Replies come back to onSuccess: act 35 opens the login screen, and act 1 restarts
 * the countdown.
 */
package com.yt.kanjia.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.classity.responseBean.BaseResponse;
import com.yt.kanjia.busines.PayeeBusines;
import com.yt.kanjia.common.utils.RegexUtils;
import com.yt.kanjia.common.utils.http.BusinessException;
import com.yt.kanjia.view.custom.ActivityTitle;
import com.yt.kanjia.view.custom.BaseActivity;
import com.yt.kanjia.view.custom.CountdownHandlerActivtiy;
import com.yt.kanjia.view.custom.ToastView;

/**
 * 验证手机
 *
 */
public class VerifyCodeActicity extends BaseActivity {
    private String str_verfy, str_phone, str_ps;
    @ViewInject(R.id.tv_phone)
    private TextView tv_phone;
    @ViewInject(R.id.et_verifycode)
    private EditText et_verfy;
    @ViewInject(R.id.et_pw)
    private EditText et_pw;
    @ViewInject(R.id.lear_pw)
    private View lear_pw;
    @ViewInject(R.id.activityTitleName)
    private ActivityTitle activityTitleName;
    @ViewInject(R.id.btn_register)
    private TextView btn_register;
    @ViewInject(R.id.tvCode)
    private TextView tvCode;
    private CountdownHandlerActivtiy mCountdownHandler;
    /**
     * Mode from the "flag" extra; 101 means the password is taken from the intent rather than
     * typed.
     */
    private int falg = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verifycode_layout);
        ViewUtils.inject(this);
        // A missing "flag" extra yields 101, so the screen behaves as the intent-password case.
        falg = getIntent().getIntExtra("flag", 101);
        str_phone = getIntent().getStringExtra("phone");
        if (falg == 101) {
            // In the 101 case the password comes from the intent; et_pw stays hidden.
            str_ps = getIntent().getStringExtra("pw");
        } else {
            lear_pw.setVisibility(View.VISIBLE);
            activityTitleName.setTitleName("重设密码");
            btn_register.setText("确认重设密码");
        }
        // If the "phone" extra is missing, str_phone is null and string concatenation shows
        // "null".
        tv_phone.setText("你的手机号是   " + str_phone);
        mCountdownHandler = new CountdownHandlerActivtiy(60000L, 1000L);
        mCountdownHandler.whitchView(tvCode);
        // The resend view starts disabled and the 60 x 1000 ms countdown runs at once, before any
        // request from this screen.
        tvCode.setEnabled(false);
        mCountdownHandler.start();
        bindViewOnclick(new int[]{R.id.btn_register, R.id.tvCode});
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_register) {
            verifyPhone();
        } else if (v.getId() == R.id.tvCode) {
            sendSmsVerification();
        }
    }

    private void sendSmsVerification() {
        // The number checked is the one from the intent; if it fails, the user only sees a toast
        // and cannot edit it here.
        if (!RegexUtils.checkMobile(str_phone)) {
            ToastView.showToastLong("请输入正确的手机号");
        } else {
            // The countdown is not started here; it restarts only when a successful reply with act
            // 1 arrives.
            PayeeBusines.getPhoneCode(this, str_phone, 0, this);
        }
    }

    private void verifyPhone() {
        str_verfy = et_verfy.getText().toString();
        if (TextUtils.isEmpty(str_verfy)) {
            ToastView.showToastLong("请输入验证码");
        } else {
            // In the 101 case the intent password is kept; otherwise the field is re-read on every
            // attempt, so edits after a failed try are picked up.
            str_ps = falg == 101 ? str_ps : et_pw.getText().toString();
            if (TextUtils.isEmpty(str_ps)) {
                ToastView.showToastLong("请输入密码");
            } else {
                PayeeBusines.findPws(this, str_phone, str_verfy, str_ps, this);
            }
        }
    }

    @Override
    public void onSuccess(BaseResponse response, int act) {
        // The branch is chosen by response.act, not by the act parameter; replies with any other
        // act are ignored.
        if (response.act == 35) {
            if (response.isSuccess()) {
                Intent intent = new Intent(VerifyCodeActicity.this, LoginActicity.class);
                // The login screen is started as a new task, and this activity finishes so back
                // does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else {
                ToastView.showToastLong(response.err);
            }
        } else if (response.act == 1) {
            if (response.isSuccess()) {
                // A successful resend disables the view again and restarts the 60 second
                // countdown.
                tvCode.setEnabled(false);
                mCountdownHandler.start();
            } else {
                ToastView.showToastLong(response.err);
            }
        }
    }

    @Override
    public void onError(BusinessException e, int act) {
        ToastView.showToastLong(R.string.error_nonet_again);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) sets result 1003, before super handles the
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(1003);
        }
        return super.onKeyDown(keyCode, event);
    }

}
