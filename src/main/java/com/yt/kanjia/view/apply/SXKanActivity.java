/*
 * A form screen for a bargaining request: it collects address, price, quantity, product name,
 * model, a category from a list dialog, and a province, city and district from three chained
 * spinners. Choosing a province refills the city spinner, and choosing a city refills the district
 * spinner; each choice also updates the matching province, city or area field. Both action buttons
 * run the same validation and differ only in the is_fast value they send. When validation passes
 * and the user is logged in, all values go as extras to KanJiaActivity if a KjsInfo arrived with
 * the launch, or else to ChoseKjsActivity.
 */
package com.yt.kanjia.view.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.LocalUserData;
import com.yt.kanjia.bean.classity.CityInformation;
import com.yt.kanjia.bean.classity.KjsInfo;
import com.yt.kanjia.bean.classity.SecondCategory;
import com.yt.kanjia.businessInterface.ICommonCallback;
import com.yt.kanjia.common.constants.Constant;
import com.yt.kanjia.common.utils.CommhelperUtil;
import com.yt.kanjia.common.utils.DialogUtil;
import com.yt.kanjia.db.DBhelper;
import com.yt.kanjia.view.custom.BaseActivity;
import com.yt.kanjia.view.custom.ToastView;
import com.yt.kanjia.view.homepage.ChoseKjsActivity;

import java.util.List;

public class SXKanActivity extends BaseActivity implements ICommonCallback {

    @ViewInject(R.id.tv_price)
    private EditText tv_price;
    @ViewInject(R.id.tv_province)
    private Spinner tv_province;
    @ViewInject(R.id.tv_city)
    private Spinner tv_city;
    @ViewInject(R.id.tv_area)
    private Spinner tv_area;

    @ViewInject(R.id.et_type)
    private TextView et_type;
    @ViewInject(R.id.et_numbers)
    private EditText et_numbers;
    @ViewInject(R.id.et_prices)
    private EditText et_prices;
    @ViewInject(R.id.et_produect_name)
    private EditText et_produect_name;
    @ViewInject(R.id.et_type1)
    private EditText et_type1;


    @ViewInject(R.id.et_address)
    private EditText et_address;
    /**
     * These are the values sent until the spinner listeners overwrite them with the user's
     * choices.
     */
    private String province = "福建省";
    private String city = "福州市";
    private String area = "鼓楼区";
    private int flag;
    /**
     * Non-null only when the launch carried one under "tran_data"; startChoseKjs then skips
     * choosing and goes straight to KanJiaActivity.
     */
    private KjsInfo kjsInfo;
    private String addr;
    private String price;
    private int count;
    private String brank;
    private String model;
    /**
     * Set only by callBack, so it stays null until a category is picked, and checkMsgIsFull
     * refuses the form until then.
     */
    private String type;
    /**
     * Set to 1 by tv_kanjia and 0 by tv_kuaikan just before startChoseKjs reads it.
     */
    private int is_fast = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sxkan_layout);
        ViewUtils.inject(this);
        // The default means a launch with no "flag" extra is treated as coming from home, so
        // tran_data is read too; if it is absent, kjsInfo stays null.
        flag = getIntent().getIntExtra("flag", Constant.flag_form_home);
        if (flag == Constant.flag_form_home) {
            kjsInfo = (KjsInfo) getIntent().getSerializableExtra(
                    "tran_data");
        }
        initView();
        spinnerAdapter();
    }

    private void initView() {
        // Registers the three ids that onClick below handles.
        super.bindViewOnclick(new int[]{R.id.tv_kanjia, R.id.tv_kuaikan, R.id.et_type});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_kanjia:
                if (checkMsgIsFull()) {
                    is_fast = 1;
                    startChoseKjs();
                }
                break;
            case R.id.et_type:
                // This activity is passed as the callback; callBack handles a category delivered
                // with flag 0.
                DialogUtil.showListDialog(this, DialogUtil.getListTypeData(), this);
                break;
            case R.id.tv_kuaikan:
                if (checkMsgIsFull()) {
                    is_fast = 0;
                    startChoseKjs();
                }
                break;
        }
    }

    /**
     * Copies the form into the member fields that startChoseKjs sends, so it must run first.
     * Returns true only when all six values are non-empty and the quantity parses; price is sent
     * as raw text and is not parsed.
     */
    private boolean checkMsgIsFull() {
        addr = et_address.getText().toString();
        price = et_prices.getText().toString();
        String str_count = et_numbers.getText().toString();
        // Text that isn't a plain int, such as an out-of-range value, is refused. When the field
        // is empty, count keeps its previous value, but the emptiness check below rejects the
        // form anyway.
        if (!TextUtils.isEmpty(str_count)) {
            try {
                count = Integer.valueOf(str_count);
            } catch (NumberFormatException e) {
                ToastView.showToastLong("请填写正确的数量！");
                return false;
            }
        }
        brank = et_produect_name.getText().toString();
        model = et_type1.getText().toString();
        // type is checked here though it is not a text field, because it comes only from the
        // category dialog.
        if (TextUtils.isEmpty(addr)
                || TextUtils.isEmpty(price)
                || TextUtils.isEmpty(str_count)
                || TextUtils.isEmpty(type)
                || TextUtils.isEmpty(model)
                || TextUtils.isEmpty(brank)) {
            ToastView.showToastLong("请填写完整信息！");
            return false;
        }
        return true;
    }

    private void startChoseKjs() {
        // Without a login only the login screen opens; the values stay in the fields and the user
        // must tap the button again.
        if (!LocalUserData.getInstance().isUserLoginState()) {
            CommhelperUtil.startLoginActivity(this);
        } else {
            Intent intent;
            if (kjsInfo != null) {
                intent = new Intent(this, KanJiaActivity.class);
                intent.putExtra("tran_data", kjsInfo);
            } else {
                intent = new Intent(this, ChoseKjsActivity.class);
            }
            intent.putExtra("addr", addr);
            intent.putExtra("price", price);
            intent.putExtra("count", count);
            intent.putExtra("brank", brank);
            intent.putExtra("model", model);
            intent.putExtra("type", type);
            intent.putExtra("province", province);
            intent.putExtra("city", city);
            intent.putExtra("area", area);
            intent.putExtra("is_fast", is_fast);
            // Tells the receiving screen that the request came from this form.
            intent.putExtra("flag", Constant.flag_form_sxk);
            startActivity(intent);
        }
    }

    /**
     * Fills the top spinner and selects the entry at index 12 of the database order; that
     * selection drives the listener that loads its cities.
     */
    private void spinnerAdapter() {
        List<CityInformation> list = DBhelper.queryProvinces(this);
        choiceSpinner(list, tv_province, "province");
        tv_province.setSelection(12);
    }

    private void spinnerCityAdapter(String ar_no) {
        List<CityInformation> list = DBhelper.queryCities(this, ar_no);
        choiceSpinner(list, tv_city, "");
    }

    /**
     * District choices end the chain, so a separate listener only sets area. The list is final so
     * the listener indexes the same list the adapter was built from.
     */
    private void spinnerDistrictAdapter(String ar_no) {
        final List<CityInformation> list = DBhelper
                .queryDistricts(this, ar_no);
        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i).getAr_name();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tv_area.setAdapter(adapter);
        tv_area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                area = list.get(position).getAr_name();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                setDefaultKeyMode(DEFAULT_KEYS_DISABLE);
            }
        });
    }

    /**
     * Shared by the province and city spinners. Only the label "province" takes the province
     * branch; the city spinner passes "" and so takes the else branch, which loads districts.
     * Spinner positions match list indexes because items is built in list order.
     */
    private void choiceSpinner(final List<CityInformation> list, Spinner spinner, final String spinnerListerner) {
        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i).getAr_name();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The city spinner is rebuilt from the chosen province's ar_no before province is
                // stored.
                if (spinnerListerner.equals("province")) {
                    spinnerCityAdapter(list.get(position).getAr_no());
                    province = list.get(position).getAr_name();
                } else {
                    spinnerDistrictAdapter(list.get(position).getAr_no());
                    city = list.get(position).getAr_name();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                setDefaultKeyMode(DEFAULT_KEYS_DISABLE);
            }
        });
    }

    @Override
    public boolean callBack(Context context, Object object, int flag) {

        if (flag == 0) {
            SecondCategory info = (SecondCategory) object;
            et_type.setText(info.secondClassName);
            type = info.secondClassNo;
        }
        return false;
    }
}
