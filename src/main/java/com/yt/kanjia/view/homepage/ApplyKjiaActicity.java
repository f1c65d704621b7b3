/*
 * Collects a name, phone number and price for one task and sends them as a sign-up through
 * PayeeBusines.beanCutMan. The task id comes from the "tran_data" string extra, which the task
 * detail screen sets, and is read once in onCreate. The register button runs local checks in order
 * and sends the request only when all of them pass. The reply comes back through onSuccess or
 * onError, and the success dialog calls back into callBack, which closes the screen.
 */
package com.yt.kanjia.view.homepage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.classity.responseBean.BaseResponse;
import com.yt.kanjia.busines.PayeeBusines;
import com.yt.kanjia.businessInterface.ICommonCallback;
import com.yt.kanjia.common.constants.Constant;
import com.yt.kanjia.common.utils.DialogUtil;
import com.yt.kanjia.common.utils.http.BusinessException;
import com.yt.kanjia.view.custom.BaseActivity;
import com.yt.kanjia.view.custom.ToastView;

public class ApplyKjiaActicity extends BaseActivity implements ICommonCallback {

    @ViewInject(R.id.et_userName)
    private EditText et_userName;
    @ViewInject(R.id.et_phone)
    private EditText et_phone;
    @ViewInject(R.id.et_price)
    private EditText et_price;
    private String userName;
    private String tel;
    private String price;

    private String task_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_kanjia_layout);
        ViewUtils.inject(this);
        // Stays null if the extra is absent, and is handed to the request as it stands.
        task_id = getIntent().getStringExtra("tran_data");
        initView();
    }

    private void initView() {
        bindViewOnclick(new int[]{R.id.btnRegister});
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
        }
    }


    /**
     * Checks stop at the first failure with a toast, in this order: empty name, empty phone, empty
     * price, then a price that is not a whole number of at least 100.
     */
    private void register() {

        userName = et_userName.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastView.showToastLong("姓名不能为空！");
            return;
        }

        tel = et_phone.getText().toString();
        if (TextUtils.isEmpty(tel)) {
            ToastView.showToastLong("电话号码不能为空！");
            return;
        }

        price = et_price.getText().toString();
        if (TextUtils.isEmpty(price)) {
            ToastView.showToastLong("价格不能为空！");
            return;
        }
        try {
            // Integer.valueOf needs a whole number within int range. "99" is rejected as too low
            // and "100" passes, while "100.5" or "99999999999" throw NumberFormatException and get
            // the format toast.
            if (Integer.valueOf(price) < 100) {
                ToastView.showToastLong("价格不能小于100元！");
                return;
            }
        } catch (NumberFormatException e) {
            ToastView.showToastLong("请填写正确的价格！");
            return;
        }

        PayeeBusines.beanCutMan(this, task_id, tel, userName, price, this);

    }


    @Override
    public void onSuccess(BaseResponse response, int act) {
        // A reply that is not a success shows the server's err text, and the screen stays open so
        // the form can be sent again.
        if (response.isSuccess()) {
            ToastView.showToastLong("报名成功！");
            // The dialog gets this activity as its callback; callBack closes the screen on
            // MSG_FLAG_SURE.
            DialogUtil.showMsgDialog(this,  "报名成功！请耐心等待审核真实性，审核通过，砍价最多者将得到一笔现金奖励", 4,
                    this);
        } else {
            ToastView.showToastLong(response.err + "");
        }


    }

    @Override
    public void onError(BusinessException exception, int act) {
        // Every transport failure shows the same network message, whatever act was.
        ToastView.showToastLong(R.string.error_nonet_again);
    }

    @Override
    public boolean callBack(Context context, Object object, int flag) {
        // Only MSG_FLAG_SURE closes the screen; any other flag leaves it open.
        if (flag == Constant.MSG_FLAG_SURE) {
            finish();
        }
        return false;
    }

}
