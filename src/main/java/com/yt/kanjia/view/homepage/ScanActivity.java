package com.yt.kanjia.view.homepage;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.lidroid.xutils.ViewUtils;
import com.yt.kanjia.bean.classity.responseBean.BaseResponse;
import com.yt.kanjia.businessInterface.ICommonCallback;
import com.yt.kanjia.common.constants.Constant;
import com.yt.kanjia.common.utils.CommhelperUtil;
import com.yt.kanjia.common.utils.DialogUtil;
import com.yt.kanjia.common.utils.LogUtils;
import com.yt.kanjia.view.custom.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户点击付款后，给商家显示二维码的界面
 * 
 */
public class ScanActivity extends BaseActivity implements ICommonCallback {
	/**
	 * No content view is set here, so ViewUtils.inject finds no layout views to bind.
	 */
	private Resources resources;

	// 订单编号
	private String orderId = "";

	int current_dealType = 1;

	// 二维码地址
	private String code_addres = "";

	private List<JSONObject> objs = new ArrayList<JSONObject>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		resources = getResources();

		payMoney = getIntent().getStringExtra("tran_data");
		getPayCode();
	}

	private String payMoney;

	private void getPayCode() {
	}

	@Override
	public void onSuccess(BaseResponse response, int act) {
		if (response != null) {
			// ACT_PAY_PAYCODE carries the order: "o" is the order number and "q" the code address,
			// and the JSON is kept only when "q" is not empty.
			if (act == Constant.ACT_PAY_PAYCODE) {
				if (response.isSuccess()) {
					try {
						// A missing key throws JSONException, leaving any fields not yet read at
						// their previous values.
						JSONObject jsonObject = new JSONObject(response.prmOut);
						orderId = jsonObject.getString("o");
						LogUtils.d("huhui", "-----o---" + orderId);
						code_addres = jsonObject.getString("q");
						if (!TextUtils.isEmpty(code_addres)) {
							objs.add(jsonObject);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else if (act == Constant.ACT_PAY_CHK) {
				// The message dialog opens whatever the result, with this activity as its
				// callback.
				DialogUtil.showMsgDialog(this, "", 1, this);
			}
		}
	}

	@Override
	public boolean callBack(Context context, Object object, int actionId) {
		// The object must be an Integer; anything else throws here.
		int result = (Integer) object;
		if (result == 1) {
			// With result 1, MSG_FLAG_SURE closes the screen; with any other result, it leaves it
			// open. MSG_FLAG_CENAL goes to tab 0 either way.
			if (actionId == Constant.MSG_FLAG_SURE) {// 关闭
				this.finish();
			} else if (actionId == Constant.MSG_FLAG_CENAL) {// 去首页 或者是订单列表
				CommhelperUtil.startTabActivity(this, 0);
			}
		} else {
			if (actionId == Constant.MSG_FLAG_SURE) {// 关闭
			} else if (actionId == Constant.MSG_FLAG_CENAL) {// 去首页
				CommhelperUtil.startTabActivity(this, 0);
			}
		}
		return false;
	}

}
