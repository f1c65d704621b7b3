/*
 * Signs a user in with phone and password. Both fields are prefilled from AppInfoStore on create,
 * and the name is filled again on every resume so a number stored elsewhere shows up on return. On
 * a successful reply, the JSON in prmOut is parsed into UserInfo and stored in ShareManager and
 * LocalUserData. MainTabHost is opened only when the launching intent's flag is 0, and the screen
 * finishes either way.
 */
package com.yt.kanjia.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.LocalUserData;
import com.yt.kanjia.bean.classity.UserInfo;
import com.yt.kanjia.bean.classity.responseBean.BaseResponse;
import com.yt.kanjia.busines.PayeeBusines;
import com.yt.kanjia.common.AppInfoStore;
import com.yt.kanjia.common.ShareManager;
import com.yt.kanjia.view.MainTabHost;
import com.yt.kanjia.view.custom.BaseActivity;
import com.yt.kanjia.view.custom.ToastView;

/**
 * 登录界面
 */
public class LoginActicity extends BaseActivity {
    private String userID, userPwd;
    @ViewInject(R.id.et_username)
    private EditText et_username;
    @ViewInject(R.id.et_pws)
    private EditText et_pws;

    /**
     * 0 普通登录
     */
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_login_layout);
        ViewUtils.inject(this);
        bindViewOnclick(new int[]{R.id.btnLogin,
                R.id.btnRegiste, R.id.tv_forgetpws});
        // A caller that passes a non-zero flag gets this activity finished after login, without
        // MainTabHost, which returns the user to that caller.
        flag = getIntent().getIntExtra("flag", 0);
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forgetpws:
                startActivity(new Intent(this, FindPwActicity.class));
                break;
            case R.id.btnLogin:
                login();
                break;
            case R.id.btnRegiste:
                startActivity(new Intent(this, RegisterActicity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 登录
     */
    public void login() {
        // Only emptiness is checked; the phone format is left to the server.
        userID = et_username.getText().toString();
        userPwd = et_pws.getText().toString();
        if (TextUtils.isEmpty(userID)) {
            ToastView.showToastLong("请输入手机号！");
        } else if (TextUtils.isEmpty(userPwd)) {
            ToastView.showToastLong("请输入密码！");
        } else {
            PayeeBusines.login(this, userID, userPwd, this);
        }
    }

    private void initData() {
        userID = AppInfoStore.getLoginUserName();
        userPwd = AppInfoStore.getPasswordFormLocal();
        if (!TextUtils.isEmpty(userID)) {
            et_username.setText(userID);
        }

        if (!TextUtils.isEmpty(userPwd)) {
            et_pws.setText(userPwd);
        }

    }

    @Override
    public void onSuccess(BaseResponse result, int act) {
        if (result != null && result.isSuccess()) {
            // Assumes prmOut parses to a non-null UserInfo, because info.user_id is read right
            // away.
            UserInfo info = JSON.parseObject(result.prmOut, UserInfo.class);
            ShareManager.setValue(this, "account_id", info.user_id);
            ShareManager.setValue(this, "account_msg", result.prmOut);
            LocalUserData.getInstance().setUserInfo(info);
            // Passes an empty string along with the user ID, so nothing from the password field is
            // handed to this store.
            AppInfoStore.saveLoginPw("", userID);
            if (flag == 0) {
                startActivity(new Intent(this, MainTabHost.class));
            }

            finish();
        } else if (result != null) {
            ToastView.showToastLong(result.err);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so on first start the name is set twice; the password
        // field is not refreshed here.
        userID = AppInfoStore.getLoginUserName();
        if (!TextUtils.isEmpty(userID)) {
            et_username.setText(userID);
        }
    }

}
