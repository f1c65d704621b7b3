/*
 * Lets the user change their password: the screen collects phone number, SMS code, old password
 * and the new password typed twice, checks them locally, then sends them with PayeeBusines.chgPwd.
 * Taps on tv_verify_code request an SMS code through PayeeBusines.getPhoneCode and start a 60
 * second countdown on that view. Both requests pass this activity as the callback, so their
 * results arrive in onSuccess or onError and are told apart by response.act (21 for the password
 * change, 1 for the SMS). The Integer tag on tv_verify_code gates SMS requests: 0 lets a tap send,
 * and 1 blocks further sends.
 */
package com.yt.kanjia.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.classity.responseBean.BaseResponse;
import com.yt.kanjia.busines.PayeeBusines;
import com.yt.kanjia.common.ShareManager;
import com.yt.kanjia.common.utils.RegexUtils;
import com.yt.kanjia.common.utils.http.BusinessException;
import com.yt.kanjia.view.ApplicationApp;
import com.yt.kanjia.view.custom.BaseActivity;
import com.yt.kanjia.view.custom.CountdownHandlerActivtiy;
import com.yt.kanjia.view.custom.ToastView;

/**
 * 修改用户密码
 */
public class UpdateUserActicity extends BaseActivity {
    @ViewInject(R.id.et_old_pws)
    private EditText et_old_pws;
    @ViewInject(R.id.et_new_pws1)
    private EditText et_new_pws1;
    @ViewInject(R.id.et_new_pws2)
    private EditText et_new_pws2;
    @ViewInject(R.id.et_phone)
    private EditText et_phone;
    @ViewInject(R.id.tv_verify_code)
    private TextView tv_verify_code;
    @ViewInject(R.id.et_verify_code)
    private EditText et_verify_code;
    private String ver_code;
    private String tel;
    private String old_userPwd;
    private String new_userPwd1;
    private String new_userPwd2;
    private CountdownHandlerActivtiy mCountdownHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_update_user_layout);
        ViewUtils.inject(this);
        initView();
    }

    private void initView() {
        bindViewOnclick(new int[]{R.id.btnRegister, R.id.tv_verify_code});
        // 60000 ms total in 1000 ms steps gives 60 one-second ticks, drawn on tv_verify_code once
        // whitchView binds it.
        mCountdownHandler = new CountdownHandlerActivtiy(60000L, 1000L);
        mCountdownHandler.whitchView(tv_verify_code);
        // onClick unboxes this tag as an Integer, so it has to hold a value before the first tap;
        // 0 means a code may be requested.
        tv_verify_code.setTag(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRegister:
                register();
                break;
            case R.id.tv_verify_code:
                // Only tag 0 sends; after sendSmsVerification sets 1, later taps fall through and
                // do nothing in this class.
                int tag = (Integer) tv_verify_code.getTag();
                if (tag == 0) {
                    sendSmsVerification();
                }
                break;
        }
    }

    private void sendSmsVerification() {
        tel = et_phone.getText().toString();
        // A number that fails the mobile check only shows a toast, so the tag stays 0 and the user
        // can retry at once.
        if (!RegexUtils.checkMobile(tel)) {
            ToastView.showToastLong("请输入正确的手机号");
        } else {
            // The tag and countdown are set before the request goes out, so a second tap while the
            // call is pending is ignored.
            tv_verify_code.setTag(1);
            mCountdownHandler.start();
            PayeeBusines.getPhoneCode(this, tel, 1, this);
        }
    }

    /**
     * Fields are checked in a fixed order (phone, code, old password, new password, repeat, then
     * equality), and the first failure shows one toast and returns. The phone here is only checked
     * for emptiness, not its format.
     */
    private void register() {
        tel = et_phone.getText().toString();
        if (TextUtils.isEmpty(tel)) {
            ToastView.showToastLong("电话号码不能为空！");
            return;
        }
        ver_code = et_verify_code.getText().toString();
        if (TextUtils.isEmpty(ver_code)) {
            ToastView.showToastLong("验证码不能为空！");
            return;
        }
        old_userPwd = et_old_pws.getText().toString();
        if (TextUtils.isEmpty(old_userPwd)) {
            ToastView.showToastLong("旧密码不能为空！");
            return;
        }
        new_userPwd1 = et_new_pws1.getText().toString();
        if (TextUtils.isEmpty(new_userPwd1)) {
            ToastView.showToastLong("输入新密码！");
            return;
        }
        new_userPwd2 = et_new_pws2.getText().toString();
        if (TextUtils.isEmpty(new_userPwd2)) {
            ToastView.showToastLong("请在次输入新密码！");
            return;
        } else {
            // equals compares the exact text, so "abc" and "abc " count as different and stop the
            // request.
            if (!new_userPwd1.equals(new_userPwd2)) {
                ToastView.showToastLong("两次密码不一致！");
                return;
            }
        }
        PayeeBusines.chgPwd(this, tel, old_userPwd, new_userPwd1, ver_code, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onSuccess(BaseResponse response, int act) {
        // A failed response shows response.err; the + "" turns a null err into the text "null"
        // rather than passing null. A success with any act other than 21 or 1 does nothing.
        if (response.isSuccess()) {
            if (response.act == 21) {
                // tel holds the number read by the latest register call, so the saved "phone"
                // value is the one just used to change the password.
                ShareManager.setValue(ApplicationApp.context, "phone", tel);
                ToastView.showToastLong("修改成功！");
                finish();
            } else if (response.act == 1) {
                ToastView.showToastLong("短信发送成功，请注意查收！");
            }
        } else {
            ToastView.showToastLong(response.err + "");
        }
    }

    @Override
    public void onError(BusinessException e, int act) {
        // Either request failing gives the same toast, whatever act is.
        ToastView.showToastLong(R.string.error_nonet_again);
    }

}
