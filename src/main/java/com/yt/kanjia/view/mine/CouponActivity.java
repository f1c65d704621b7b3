/*
 * Activity that lists the user's coupons. It requests the list on create, and the success handler
 * parses the coupon array from the response and refreshes an inner adapter that reads the
 * activity's list field. Item taps are enabled only when the starting intent's flag equals
 * Constant.flag_from_pay. A tap then returns the chosen coupon under tran_data with RESULT_OK and
 * closes the page.
 */
package com.yt.kanjia.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.classity.CouponInfo;
import com.yt.kanjia.bean.classity.responseBean.BaseResponse;
import com.yt.kanjia.busines.PayeeBusines;
import com.yt.kanjia.common.constants.Constant;
import com.yt.kanjia.view.custom.BaseActivity;
import com.yt.kanjia.view.custom.ToastView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券: 从支付页面(flag_from_pay)进来时, 点击一张优惠券就把它(tran_data)带回去
 */
public class CouponActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@ViewInject(R.id.list_view)
	private ListView list_view;

	/**
	 * Replaced as a whole on each successful load. The adapter reads this field on every call, so
	 * it sees the new list.
	 */
	private List<CouponInfo> couponList = new ArrayList<CouponInfo>();
	private CouponAdapter adapter = new CouponAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_layout);
		ViewUtils.inject(this);
		list_view.setAdapter(adapter);
		// Without the pay flag, rows are display-only and the activity returns no result.
		if (getIntent().getIntExtra("flag", 0) == Constant.flag_from_pay) {
			list_view.setOnItemClickListener(this);
		}
		PayeeBusines.getCouponList(this, this);
	}

	@Override
	public void onSuccess(BaseResponse response, int act) {
		// Only responses tagged act 10 are handled here; other replies reaching this method are
		// ignored.
		if (response != null && response.act == 10) {
			if (response.isSuccess()) {
				// prmOut is a JSON object whose data field holds the coupon array.
				couponList = JSON.parseArray(JSONObject.parseObject(response.prmOut).getString("data"),
						CouponInfo.class);
				// Notifying after the field is reassigned is enough, since the adapter holds no
				// list of its own.
				adapter.notifyDataSetChanged();
			} else {
				// Failures leave the previous list on screen and show the server's error text.
				ToastView.showToastLong(response.err);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// Position maps straight to couponList because the list has no header rows.
		intent.putExtra("tran_data", couponList.get(position));
		setResult(RESULT_OK, intent);
		finish();
	}

	private class CouponAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list shows as empty.
			return couponList == null ? 0 : couponList.size();
		}

		@Override
		public CouponInfo getItem(int position) {
			return couponList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Recycled rows are reused as they are; only the two text views are rewritten for
				// each position.
				convertView = LayoutInflater.from(CouponActivity.this).inflate(R.layout.coupon_list_item, null);
			}
			CouponInfo info = couponList.get(position);
			((TextView) convertView.findViewById(R.id.tv_price)).setText("￥" + info.amount);
			((TextView) convertView.findViewById(R.id.tv_date)).setText("有效期至：" + info.expirationDate);
			return convertView;
		}
	}
}
