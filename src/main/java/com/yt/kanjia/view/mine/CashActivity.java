/*
 * Withdraws money from the user's balance to one of their bank cards. It shows the cached balance
 * and loads the card list, reloading on each resume so cards added in BankListActivity appear. It
 * keeps certificate_id in step with the highlighted row. Submitting is a chain: the amount and
 * card are checked, a password dialog opens, callBack checks the password through
 * PayeeBusines.login, and only a successful act 3 reply sends PayeeBusines.cash. The act 28 reply
 * returns RESULT_OK with flag 101 and closes the screen.
 */
package com.yt.kanjia.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.LocalUserData;
import com.yt.kanjia.bean.classity.BankInfo;
import com.yt.kanjia.bean.classity.UserInfo;
import com.yt.kanjia.bean.classity.responseBean.BaseResponse;
import com.yt.kanjia.busines.PayeeBusines;
import com.yt.kanjia.businessInterface.ICommonCallback;
import com.yt.kanjia.common.AppInfoStore;
import com.yt.kanjia.common.ViewInfo;
import com.yt.kanjia.common.constants.Constant;
import com.yt.kanjia.common.utils.DialogUtil;
import com.yt.kanjia.common.utils.ListUtils;
import com.yt.kanjia.common.utils.http.BusinessException;
import com.yt.kanjia.view.custom.BaseActivity;
import com.yt.kanjia.view.custom.ToastView;
import com.yt.kanjia.view.mine.adapter.ChoseBankListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 */
public class CashActivity extends BaseActivity implements AdapterView.OnItemClickListener, ICommonCallback {
    @ViewInject(R.id.et_cash)
    private EditText et_cash;

    @ViewInject(R.id.tv_balance)
    private TextView tv_balance;

    @ViewInject(R.id.list_view)
    private ListView list_view;

    @ViewInject(R.id.tv_addBank)
    private TextView tv_addBank;

    private ChoseBankListAdapter adapter;

    private List<BankInfo> bankList = new ArrayList<BankInfo>();

    /**
     * Captured when submit is pressed and reused once the password check passes, so edits made
     * after pressing submit are not sent.
     */
    private String str_money;

    /**
     * Empty until a list reply or a row tap sets it. Submit will not go on while it is empty.
     */
    private String certificate_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_activity);
        ViewUtils.inject(this);
        bindViewOnclick(new int[]{R.id.tv_sure, R.id.tv_addBank});
        init();
    }

    public void init() {
        UserInfo userInfo = LocalUserData.getInstance().getUserInfo();
        if (userInfo != null) {
            // The balance comes from cached user data, not from a request here. With no user, the
            // label keeps its layout text.
            tv_balance.setText("余额：" + userInfo.balance);
        }
        adapter = new ChoseBankListAdapter(this);
        list_view.setAdapter(adapter);
        list_view.setOnItemClickListener(this);
        loadBankList();
    }

    private void loadBankList() {
        PayeeBusines.getMyBankList(this, this);
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume. Because init also loads, the first start requests the list
        // twice.
        loadBankList();
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                onClickSubmit();
                break;

            case R.id.tv_addBank:
                // Started without asking for a result. The new card appears through the reload in
                // onResume.
                startActivity(new Intent(this, BankListActivity.class));
                break;
        }
    }

    public void onClickSubmit() {
        str_money = et_cash.getText().toString();
        if (TextUtils.isEmpty(str_money)) {
            ToastView.showToastLong("请填写金额！");
        } else if (TextUtils.isEmpty(certificate_id)) {
            ToastView.showToastLong("请选择提现银行卡！");
        } else {
            // The entered password arrives in callBack with MSG_FLAG_ADD_KEYWORD, and no withdrawal
            // is sent yet.
            DialogUtil.showEditDialog(this, "请输入密码验证身份！", "请输入密码", "确认", this);
        }
    }

    @Override
    public void onSuccess(BaseResponse response, int act) {
        if (response.isSuccess()) {
            if (response.act == 17) {
                if (!TextUtils.isEmpty(response.prmOut)) {
                    try {
                        JSONObject strJson = new JSONObject(response.prmOut);
                        if (!TextUtils.isEmpty(strJson.getString("data"))) {
                            bankList = JSON.parseArray(strJson.getString("data"), BankInfo.class);
                            adapter.setCurList(bankList);
                            ViewInfo.setLvHeight(list_view);
                            // The add-card link is shown only while the list is empty.
                            if (ListUtils.isEmpty(bankList)) {
                                tv_addBank.setVisibility(View.VISIBLE);
                            } else {
                                tv_addBank.setVisibility(View.GONE);
                                // The highlighted card (the first unless another was tapped and is
                                // still listed) is preselected so a withdrawal can go ahead
                                // without a tap.
                                if (adapter.select_postion >= bankList.size()) {
                                    adapter.select_postion = 0;
                                }
                                certificate_id = bankList.get(adapter.select_postion).certificate_id;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (response.act == 28) {
                ToastView.showToastLong("提现成功，款项将在3-7个工作日内打到您的卡上，请留意！");
                Intent intetn = new Intent();
                intetn.putExtra("flag", 101);
                // setResult is called before finish so the result reaches the starting activity.
                setResult(RESULT_OK, intetn);
                finish();
            } else if (response.act == 3) {
                // A successful act 3 reply is taken as the passed password check. The withdrawal
                // then uses the amount and card saved at submit.
                PayeeBusines.cash(this, str_money, certificate_id, this);
            }
        } else {
            ToastView.showToastShort(response.err);
        }
    }

    @Override
    public void onError(BusinessException e, int act) {
        ToastView.showToastLong(R.string.error_nonet_again);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's select_postion drives the highlight. It is also the row a later list reply
        // keeps as the preselected card.
        adapter.select_postion = position;
        adapter.notifyDataSetChanged();
        certificate_id = bankList.get(position).certificate_id;
    }

    @Override
    public boolean callBack(Context context, Object object, int flag) {
        if (flag == Constant.MSG_FLAG_ADD_KEYWORD) {
            // The edit dialog hands back the typed password as a String.
            String userPwd = (String) object;
            // The stored login name is paired with the typed password, and the server does the
            // checking; nothing is compared locally.
            String userID = AppInfoStore.getLoginUserName();
            PayeeBusines.login(this, userID, userPwd, this);// 验证密码
        }
        return false;
    }
}
