/*
 * Loads the city list through PayeeBusines.getCitys, shows it with ChoseCityAdapter and saves the
 * user's pick. On a successful reply the raw "data" JSON is stored under "city_prout" in
 * ShareManager and parsed into beanList, which the adapter then shows. A tap stores that row's
 * region under "current_city" and closes the screen.
 */
package com.yt.kanjia.view.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.classity.CityBean;
import com.yt.kanjia.bean.classity.responseBean.BaseResponse;
import com.yt.kanjia.busines.PayeeBusines;
import com.yt.kanjia.common.ShareManager;
import com.yt.kanjia.view.custom.BaseActivity;
import com.yt.kanjia.view.custom.ToastView;
import com.yt.kanjia.view.homepage.adapter.ChoseCityAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地区选择页面
 */

public class ChoiceCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @ViewInject(R.id.list_view)
    private ListView list_view;

    ChoseCityAdapter cityAdapter;
    /**
     * Starts empty, so the list shows nothing until the reply is parsed, and a later reply
     * replaces it.
     */
    private List<CityBean> beanList = new ArrayList<CityBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chose_city_layout);
        ViewUtils.inject(this);
        init();
    }

    private void init() {
        cityAdapter = new ChoseCityAdapter(this);
        list_view.setAdapter(cityAdapter);
        list_view.setOnItemClickListener(this);

        PayeeBusines.getCitys(this, this);

    }

    @Override
    public void onSuccess(BaseResponse response, int act) {
        // A null response does nothing, and a failed one shows err. A missing "data" key throws
        // JSONException before anything is saved; the exception is only printed and the list stays
        // as it was.
        if (response != null && response.isSuccess()) {
            try {
                JSONObject json = new JSONObject(response.prmOut);

                ShareManager.setValue(this, "city_prout", json.get("data").toString());
                beanList = JSON.parseArray(json.get("data").toString(), CityBean.class);
                cityAdapter.setCurList(beanList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (response != null) {
            ToastView.showToastLong(response.err);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes beanList directly, because this list has no header row.
        String currentCity = beanList.get(position).region;
        ShareManager.setValue(this, "current_city", currentCity);
        finish();
    }
}
