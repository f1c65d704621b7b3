/*
 * Manages the user's payee bank cards: it lists them, adds a card from a name, a number and a bank
 * picked in ChoseBankActivity, and deletes a card after a long press and a confirmation. Every
 * request goes through PayeeBusines with this activity as the listener. onSuccess branches on
 * response.act: one reply replaces the list, one triggers a reload, and one drops the deleted row.
 * current_postioin carries the long-pressed row from onItemLongClick, through the dialog's
 * callBack, to the removal in onSuccess.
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
import com.yt.kanjia.bean.classity.BankInfo;
import com.yt.kanjia.bean.classity.responseBean.BaseResponse;
import com.yt.kanjia.busines.PayeeBusines;
import com.yt.kanjia.businessInterface.ICommonCallback;
import com.yt.kanjia.common.ViewInfo;
import com.yt.kanjia.common.constants.Constant;
import com.yt.kanjia.common.utils.DialogUtil;
import com.yt.kanjia.common.utils.http.BusinessException;
import com.yt.kanjia.view.custom.BaseActivity;
import com.yt.kanjia.view.custom.ToastView;
import com.yt.kanjia.view.mine.adapter.BankListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加银行管理
 */
public class BankListActivity extends BaseActivity implements AdapterView.OnItemLongClickListener, ICommonCallback {
    @ViewInject(R.id.et_name)
    private EditText et_name;

    @ViewInject(R.id.et_bank_number)
    private EditText et_bank_number;

    @ViewInject(R.id.tv_bank_type)
    private TextView tv_bank_type;

    @ViewInject(R.id.list_view)
    private ListView list_view;

    private BankListAdapter adapter;

    /**
     * Backs the adapter. Each list reply replaces it whole, and current_postioin indexes into it.
     */
    private List<BankInfo> bankList = new ArrayList<BankInfo>();

    private String str_name;
    private String str_number;
    /**
     * bankCode is set only from ChoseBankActivity's result and is what addBank sends. bank_name is
     * only checked for emptiness before submitting.
     */
    String bankCode;
    String bank_name;

    /**
     * Stays -1 until a row is long-pressed, then holds that row's index until the delete reply
     * removes it.
     */
    int current_postioin = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_list_activity);
        ViewUtils.inject(this);
        bindViewOnclick(new int[]{R.id.tv_bank_type, R.id.tv_sure});
        init();
    }

    public void init() {
        adapter = new BankListAdapter(this);
        list_view.setAdapter(adapter);
        list_view.setOnItemLongClickListener(this);
        loadBankList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bank_type:
                // Request code 1001 is matched in onActivityResult to read the chosen bank.
                startActivityForResult(new Intent(this, ChoseBankActivity.class), 1001);
                break;

            case R.id.tv_sure:
                onClickSubmit();
                break;
        }
    }

    public void onClickSubmit() {
        str_name = et_name.getText().toString();
        str_number = et_bank_number.getText().toString();
        bank_name = tv_bank_type.getText().toString();
        if (TextUtils.isEmpty(str_name)) {
            ToastView.showToastLong("请填写收款人姓名！");
        } else if (TextUtils.isEmpty(str_number)) {
            ToastView.showToastLong("请填写收款人卡号！");
        } else if (TextUtils.isEmpty(bank_name)) {
            ToastView.showToastLong("请选择银行！");
        } else {
            // The literal 1 goes to addBank unchanged. A success is not added to the list locally;
            // the act 18 branch reloads the list instead.
            PayeeBusines.addBank(this, str_number, bankCode, str_name, 1, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves bankCode and the bank label as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    bankCode = data.getStringExtra("bankCode");
                    bank_name = data.getStringExtra("bankName");
                    tv_bank_type.setText(bank_name);
                    break;
            }
        }
    }

    /*
     *银行接口
     */
    private void loadBankList() {
        PayeeBusines.getMyBankList(this, this);
    }

    /**
     * 删除银行卡
     */
    private void delBank(String certificate_id) {
        PayeeBusines.delBank(this, certificate_id, this);
    }

    @Override
    public void onSuccess(BaseResponse response, int act) {
        if (response.isSuccess()) {
            // The list is fetched from the server again instead of inserting the new card locally.
            if (response.act == 18) {
                loadBankList();
            } else if (response.act == 30) {
                // The row recorded at the long press is removed locally, then ViewInfo.setLvHeight
                // is applied again, as after every list change in this class.
                bankList.remove(current_postioin);
                adapter.setCurList(bankList);
                ViewInfo.setLvHeight(list_view);
            } else if (response.act == 17 && !TextUtils.isEmpty(response.prmOut)) {
                try {
                    JSONObject strJson = new JSONObject(response.prmOut);
                    // An empty data string leaves the previous list on screen. getString throws
                    // JSONException when the key is absent, and the catch below handles it.
                    if (!TextUtils.isEmpty(strJson.getString("data"))) {
                        bankList = JSON.parseArray(strJson.getString("data"), BankInfo.class);
                        adapter.setCurList(bankList);
                        ViewInfo.setLvHeight(list_view);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Any unsuccessful reply, whatever its act, shows the server's err text.
            ToastView.showToastShort(response.err);
        }
    }

    @Override
    public void onError(BusinessException e, int act) {
        ToastView.showToastLong(R.string.error_nonet_again);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Saved for callBack, which runs only after the dialog is confirmed.
        current_postioin = position;
        // A confirm in this dialog comes back through callBack with MSG_FLAG_SURE.
        DialogUtil.showMsgDialog(this, "确认删除该银行卡？", 3, this);
        return false;
    }

    @Override
    public boolean callBack(Context context, Object object, int flag) {
        if (flag == Constant.MSG_FLAG_SURE) {
            // The certificate_id of the long-pressed card identifies it to the delete request.
            delBank(bankList.get(current_postioin).certificate_id);
        }
        return false;
    }
}
