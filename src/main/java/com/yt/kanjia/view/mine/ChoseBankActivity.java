/*
 * Offers a fixed set of banks and returns the tapped one to the caller. Each of the five rows is
 * bound for clicks in onCreate. onClick maps each row to a fixed bank code and icon resource.
 * finisAct returns the row's displayed name, that code and the icon id as RESULT_OK extras, then
 * finishes.
 */
package com.yt.kanjia.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.view.custom.BaseActivity;
import com.yt.kanjia.view.custom.SettingItemView;

/**
 * 选择银行
 */
public class ChoseBankActivity extends BaseActivity {
    @ViewInject(R.id.st_1)
    private SettingItemView st_1;

    @ViewInject(R.id.st_2)
    private SettingItemView st_2;

    @ViewInject(R.id.st_5)
    private SettingItemView st_5;

    @ViewInject(R.id.st_6)
    private SettingItemView st_6;

    @ViewInject(R.id.st_7)
    private SettingItemView st_7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chose_bank_activity);
        ViewUtils.inject(this);
        bindViewOnclick(new int[]{R.id.st_1, R.id.st_2, R.id.st_5, R.id.st_6, R.id.st_7});
    }

    @Override
    public void onClick(View v) {
        // A click on any other view does nothing and leaves the screen open.
        switch (v.getId()) {
            case R.id.st_1:
                finisAct(st_1, "ICBC", R.drawable.bank_icon1);
                break;

            case R.id.st_2:
                finisAct(st_2, "CMB", R.drawable.bank_icon2);
                break;

            case R.id.st_5:
                finisAct(st_5, "ABC", R.drawable.bank_icon5);
                break;

            case R.id.st_6:
                finisAct(st_6, "CCB", R.drawable.bank_icon6);
                break;

            case R.id.st_7:
                finisAct(st_7, "CIB", R.drawable.bank_icon7);
                break;
        }
    }

    /**
     * The keys bankName and bankCode are the ones BankListActivity reads; typeBank is not read
     * there. The name comes from the row's own text, so it and the code stay paired only through
     * this mapping.
     */
    private void finisAct(SettingItemView st, String bankCode, int bankTypeId) {
        Intent intent = new Intent();
        intent.putExtra("bankName", st.getBussinessName());
        intent.putExtra("bankCode", bankCode);
        intent.putExtra("typeBank", bankTypeId);
        setResult(RESULT_OK, intent);
        finish();
    }
}
