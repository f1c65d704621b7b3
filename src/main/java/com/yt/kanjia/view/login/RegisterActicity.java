/*
 * Registers a new account. The verify-code view carries an Integer tag that acts as a lock: 0 lets
 * a tap request an SMS code, and sendSmsVerification sets it to 1 and starts a 60-second countdown
 * before calling the server. register checks each field in turn, stops at the first failure, and
 * sends phone, password, code, the optional referrer phone and the user name. onSuccess tells the
 * two replies apart by rsp.act: 2 means registration succeeded, so the phone is saved and the
 * screen closes, and 1 means the SMS was sent.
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
import com.yt.kanjia.view.mine.ProtocolActivity;

/**
 * 注册界面
 *
 */
public class RegisterActicity extends BaseActivity {

    @ViewInject(R.id.et_phone)
    private EditText et_phone;
    @ViewInject(R.id.et_verify_code)
    private EditText et_verify_code;
    @ViewInject(R.id.et_pws)
    private EditText et_pws;
    @ViewInject(R.id.et_pws1)
    private EditText et_pws1;
    @ViewInject(R.id.et_userName)
    private EditText et_userName;
    @ViewInject(R.id.et_ref_tel)
    private EditText et_ref_tel;
    @ViewInject(R.id.tv_verify_code)
    private TextView tv_verify_code;

    /**
     * Referrer phone, sent as read and possibly empty, since it is never validated.
     */
    private String str_ref_phone;
    private String userName, userPwd, tel, userPwd1, ver_code;
    /**
     * 发送验证码处理分钟的handler
     */
    private CountdownHandlerActivtiy mCountdownHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_register_layout);
        ViewUtils.inject(this);
        initView();
    }

    private void initView() {
        bindViewOnclick(new int[]{R.id.btnRegister, R.id.tv_verify_code, R.id
                .tv_xieyi});

        // 60000 ms in total with 1000 ms steps gives 60 ticks; whitchView ties the countdown to
        // the code view.
        mCountdownHandler = new CountdownHandlerActivtiy(60000L, 1000L);
        mCountdownHandler.whitchView(tv_verify_code);
        // Must be set before any tap, because onClick unboxes the tag and a null tag would throw.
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
                // Tag 1 means a code request is pending or counting down, so taps are ignored.
                int i = (Integer) tv_verify_code.getTag();
                if (i == 0) {
                    sendSmsVerification();
                }
                break;
            case R.id.tv_xieyi:
                startActivity(new Intent(this, ProtocolActivity.class));
                break;
            default:
                break;

        }
    }

    /**
     * 获取验证码
     */
    private void sendSmsVerification() {
        tel = et_phone.getText().toString();
        if (!RegexUtils.checkMobile(tel)) {
            ToastView.showToastLong("请输入正确的手机号");
        } else {
            // The lock and countdown start before the request is sent, so a failed request still
            // leaves the countdown running.
            tv_verify_code.setTag(1);
            mCountdownHandler.start();
            // 1 is the code-type argument; the forgot-password screen passes 0 to the same call.
            PayeeBusines.getPhoneCode(this, tel, 1, this);
        }
    }

    /**
     * 注册
     */
    private void register() {

        // Checks run in a fixed order: phone, code, password, confirmation, user name, then
        // whether the two passwords match. For example, an empty code together with an empty
        // password reports only the code.
        tel = et_phone.getText().toString();
        if (TextUtils.isEmpty(tel)) {
            ToastView.showToastLong("电话号码不能为空！");
        } else {
            ver_code = et_verify_code.getText().toString();
            if (TextUtils.isEmpty(ver_code)) {
                ToastView.showToastLong("验证码不能为空！");
            } else {
                userPwd = et_pws.getText().toString();
                if (TextUtils.isEmpty(userPwd)) {
                    ToastView.showToastLong("密码不能为空！");
                } else {
                    userPwd1 = et_pws1.getText().toString();
                    if (TextUtils.isEmpty(userPwd1)) {
                        ToastView.showToastLong("请在次输入确认密码！");
                    } else {
                        userName = et_userName.getText().toString();
                        if (TextUtils.isEmpty(userName)) {
                            ToastView.showToastLong("用户名不能为空！");
                        } else {
                            // The passwords are compared only after both are known to be
                            // non-empty; the phone gets no format check on this path.
                            if (!userPwd.equals(userPwd1)) {
                                ToastView.showToastLong("两次密码不一致！");
                            } else {
                                str_ref_phone = et_ref_tel.getText().toString();
                                PayeeBusines.register(this, tel, userPwd, ver_code, str_ref_phone, userName, this);
                            }
                        }

                    }
                }

            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onSuccess(BaseResponse rsp, int act) {
        if (rsp.isSuccess()) {
            if (rsp.act == 2) {
                ToastView.showToastLong("注册成功！");
                // Stored with the application context under "phone", so the value is not tied to
                // this activity, which closes on the next line.
                ShareManager.setValue(ApplicationApp.context, "phone", tel);
                finish();
            } else if (rsp.act == 1) {
                ToastView.showToastLong("短信发送成功，请注意查收！");
            }

        } else {
            ToastView.showToastLong(rsp.err + "");

        }
    }

    @Override
    public void onError(BusinessException e, int act) {
        // Any failure of either request shows the same no-network message, whatever the act value.
        ToastView.showToastLong(R.string.error_nonet_again);
    }
}
