/*
 * Runs the forgot-password flow, starting from a phone field prefilled with the stored login name.
 * The button first asks the server whether the number is registered. A reply with act 34 and
 * is_regedit true then requests a verification code, and a successful act 1 reply opens
 * VerifyCodeActicity with the number and flag 102 and closes this screen. Both requests pass this
 * activity as the callback, so onSuccess tells the replies apart by rsp.act, not by its act
 * parameter.
 */
package com.yt.kanjia.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.classity.responseBean.BaseResponse;
import com.yt.kanjia.busines.PayeeBusines;
import com.yt.kanjia.common.AppInfoStore;
import com.yt.kanjia.common.utils.RegexUtils;
import com.yt.kanjia.view.custom.BaseActivity;
import com.yt.kanjia.view.custom.ToastView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码界面
 */
public class FindPwActicity extends BaseActivity {

    /**
     * Refreshed from the field before each request, so it holds the number that was last sent.
     */
    private String str_phone;
    @ViewInject(R.id.et_phonenumber)
    private EditText et_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.findpw_layout);
        ViewUtils.inject(this);
        str_phone = AppInfoStore.getLoginUserName();
        if (!TextUtils.isEmpty(str_phone)) {
            et_phone.setText(str_phone);
        }
        // The close icon clears the field; the main button starts the existence check.
        bindViewOnclick(new int[]{R.id.btn_register, R.id.iv_close});

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                et_phone.setText("");
                break;
            case R.id.btn_register:
                existPhone();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void sendSmsVerification() {
        // Re-reads the field, so any edit made while the existence check was in flight is the
        // number that gets the code. The format check runs only here, not in existPhone.
        str_phone = et_phone.getText().toString();
        if (!RegexUtils.checkMobile(str_phone)) {
            ToastView.showToastLong("请输入正确的手机号");
        } else {
            // 0 is the code-type argument; the register screen passes 1 to the same call.
            PayeeBusines.getPhoneCode(this, str_phone, 0, this);

        }
    }

    /**
     * 判断手机号是否存在
     */
    private void existPhone() {
        str_phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(str_phone)) {
            ToastView.showToastLong("手机号不能为空！！");
        } else {
            // Only emptiness is checked here; the number's format is checked later in
            // sendSmsVerification.
            PayeeBusines.numberExist(this, str_phone, this);
        }
    }

    private void FindPw() {
        str_phone = et_phone.getText().toString();
        Intent intent = new Intent(this, VerifyCodeActicity.class);
        intent.putExtra("phone", str_phone);
        // 102 is handed on as the flag extra for VerifyCodeActicity.
        intent.putExtra("flag", 102);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSuccess(BaseResponse rsp, int act) {
        if (rsp.act == 34) {
            if (rsp.isSuccess()) {
                if (!TextUtils.isEmpty(rsp.prmOut)) {
                    try {
                        // A missing or non-boolean is_regedit throws JSONException, which is only
                        // printed, so the user sees no message. An empty prmOut also leads to no
                        // action.
                        JSONObject jsonObject = new JSONObject(rsp.prmOut);
                        boolean is_regedit = jsonObject.getBoolean("is_regedit");
                        if (is_regedit) {
                            sendSmsVerification();
                        } else {
                            ToastView.showToastLong("手机号不存在！");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            } else {
                ToastView.showToastLong(rsp.err);
            }
        } else if (rsp.act == 1) {
            if (rsp.isSuccess()) {
                FindPw();

            } else {
                ToastView.showToastLong(rsp.err);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first back event; result 1003 is set before the
        // default handling finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(1003);
        }
        return super.onKeyDown(keyCode, event);
    }
}
