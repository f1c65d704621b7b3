/*
 * Shows the app's version name on the about screen. onCreate inflates the layout and injects the
 * annotated view, then initDate formats the version name into the set_version string resource.
 * Successful network replies are ignored, and errors go to the base class handling.
 */
package com.yt.kanjia.view.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.classity.responseBean.BaseResponse;
import com.yt.kanjia.common.utils.CommhelperUtil;
import com.yt.kanjia.common.utils.http.BusinessException;
import com.yt.kanjia.view.custom.BaseActivity;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {
    @ViewInject(R.id.tv_version)
    private TextView tv_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_about_activity);
        // inject must run after setContentView because it finds tv_version in the inflated layout,
        // and initDate needs that field to be non-null.
        ViewUtils.inject(this);
        initDate();
    }

    void initDate() {
        String str = CommhelperUtil.getVersionName(this);
        String str_version = String.format(getResources().getString(R.string.set_version), str);
        tv_version.setText(str_version);
    }

    @Override
    public void onSuccess(BaseResponse response, int act) {

    }

    @Override
    public void onError(BusinessException e, int act) {
        super.onError(e, act);
    }
}
