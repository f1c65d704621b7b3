/*
 * Collects a payment method and an optional coupon, submits the order and drives payment through a
 * separate payment screen. onCreate reads the order details from the intent, and which extras it
 * reads depends on the entry flag. The buttons set payType and couponId before submitOrder sends
 * everything. A balance order completes in onSuccess; other types receive a charge string that
 * doPayView hands to the payment screen. Its result returns in onActivityResult and leads either
 * to the success screen or to showMsg, which can retry with the stored charge.
 */
package com.yt.kanjia.view.apply;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.LocalUserData;
import com.yt.kanjia.bean.classity.Charge;
import com.yt.kanjia.bean.classity.CouponInfo;
import com.yt.kanjia.bean.classity.GoodsInfo;
import com.yt.kanjia.bean.classity.KjsInfo;
import com.yt.kanjia.bean.classity.responseBean.BaseResponse;
import com.yt.kanjia.busines.PayeeBusines;
import com.yt.kanjia.businessInterface.ICommonCallback;
import com.yt.kanjia.common.constants.Constant;
import com.yt.kanjia.common.utils.DialogUtil;
import com.yt.kanjia.common.utils.LogUtils;
import com.yt.kanjia.view.custom.BaseActivity;
import com.yt.kanjia.view.custom.ToastView;
import com.yt.kanjia.view.mine.CouponActivity;
import com.yt.kanjia.view.mine.SubmmitSucceeActivity;

public class PayOrderActivity extends BaseActivity {
	@ViewInject(R.id.tv_price)
	private TextView tv_price;
	@ViewInject(R.id.iv_weixin)
	private ImageView iv_weixin;
	@ViewInject(R.id.iv_applic)
	private ImageView iv_applic;
	@ViewInject(R.id.iv_balance)
	private ImageView iv_balance;
	@ViewInject(R.id.tv_coupon)
	private TextView tv_coupon;
	@ViewInject(R.id.iv_head)
	private ImageView iv_head;

	/**
	 * Item count; only the flag_form_sxk entry sets it, otherwise 0 is sent with the order.
	 */
	private int count;
	private GoodsInfo goodsInfo;
	private KjsInfo kjsInfo;
	private String province = "";// 省
	private String city = "";// 城市
	private String area = "";// 地区
	private String addr = "";// 地址
	private String price = "";// 价格
	private String brand_name = "";
	private String model = "";
	private String type = "";
	/**
	 * Sent as-is; defaults to 1 when the extra is missing.
	 */
	private int is_fast = 1;// 是否加急
	/**
	 * Entry flag that chooses which extras onCreate reads; the default, Constant.flag_form_home,
	 * reads neither optional group.
	 */
	private int flag;// 入口
	/**
	 * 1 for lear_applic, 2 for lear_weixin, 3 for lear_balance; only 3 completes the order without
	 * the payment screen.
	 */
	private int payType = 1;// 支付类型
	private String staff_id = "";
	private String goods_id = "";
	private String hope_price = "";
	private String primse_price = "";
	private String couponId = "";// 优惠券ID

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_layout);
		ViewUtils.inject(this);
		kjsInfo = (KjsInfo) getIntent().getSerializableExtra("tran_data");
		flag = getIntent().getIntExtra("flag", Constant.flag_form_home);
		hope_price = getIntent().getStringExtra("hope_price");
		primse_price = getIntent().getStringExtra("primse_price");
		// The "tran_data" KjsInfo is required: staff_id is read here and tel later in
		// startSubmitSuccee.
		staff_id = kjsInfo.staff_id;
		// In the product flow the brand, location and address fields stay empty and count stays 0;
		// in the sxk flow goods_id stays empty.
		if (flag == Constant.flag_form_produect) {
			goodsInfo = (GoodsInfo) getIntent().getSerializableExtra(
					"tran_data1");
			price = goodsInfo.price;
			goods_id = goodsInfo.goods_id;
		} else if (flag == Constant.flag_form_sxk) {
			addr = getIntent().getStringExtra("addr");
			price = getIntent().getStringExtra("price");
			count = getIntent().getIntExtra("count", 0);
			brand_name = getIntent().getStringExtra("brank");
			model = getIntent().getStringExtra("model");
			type = getIntent().getStringExtra("type");
			city = getIntent().getStringExtra("city");
			area = getIntent().getStringExtra("area");
			is_fast = getIntent().getIntExtra("is_fast", 1); // 是否加急,不加急，加急
			province = getIntent().getStringExtra("province");
			// price must parse as an integer, or Integer.valueOf throws. It becomes the unit price
			// times count, e.g. "50" with count 3 becomes "150".
			price = (Integer.valueOf(price) * count) + "";
		}
		initView();
	}

	private void initView() {
		// The displayed total is the primse_price extra as passed in, not the price computed in
		// onCreate.
		tv_price.setText("合计：" + primse_price);
		bindViewOnclick(new int[] { R.id.tv_sure, R.id.lear_applic,
				R.id.lear_weixin, R.id.lear_coupon, R.id.lear_balance });
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sure:
			submitOrder();
			break;
		case R.id.lear_coupon:
			Intent mIntent = new Intent(this, CouponActivity.class);
			mIntent.putExtra("flag", Constant.flag_from_pay);
			// The chosen coupon comes back in onActivityResult under REQUEST_COUPON.
			startActivityForResult(mIntent, REQUEST_COUPON);
			break;
		case R.id.lear_applic:
			payType=1;
			updateImageView(iv_applic);
			break;
		case R.id.lear_weixin:
			payType=2;
			updateImageView(iv_weixin);
			break;
		case R.id.lear_balance:
			updateImageView(iv_balance);
			payType=3;
			break;
		default:
			break;
		}
	}

	private void submitOrder() {
		// couponId is empty unless a coupon was picked first.
		PayeeBusines.createOrder(this, staff_id, goods_id, payType, brand_name,
				type, model, province, city, area, addr, price, count,
				hope_price, is_fast, couponId, this);

	}

	@Override
	public void onSuccess(BaseResponse response, int act) {
		if (response.isSuccess()) {
			// Balance payment needs no charge, so success means the order is done; the cached user
			// info, when present, is marked with isUpdate = 1 before moving on.
			if (payType==3) {
				ToastView.showToastLong("下单成功！");
				if (LocalUserData.getInstance().getUserInfo()!= null) {
					LocalUserData.getInstance().getUserInfo().isUpdate = 1;
				}
				startSubmitSuccee();
			} else {
				// Kept in payOrderInfo so the retry in showMsg can reuse the same charge; an empty
				// charge string launches nothing.
				payOrderInfo = JSON.parseObject(response.prmOut, Charge.class);
				if (!TextUtils.isEmpty(payOrderInfo.charge)) {
					doPayView(payOrderInfo.charge);
				}
			}
		} else {
			ToastView.showToastLong(response.err);
		}
	}

	private void updateImageView(ImageView iv) {
		// Hiding all three marks first leaves exactly one visible, matching payType.
		iv_weixin.setVisibility(View.INVISIBLE);
		iv_applic.setVisibility(View.INVISIBLE);
		iv_balance.setVisibility(View.INVISIBLE);
		iv.setVisibility(View.VISIBLE);
	}

	/**
	 * Distinct request codes route results in onActivityResult: 1 for the payment screen, 1001 for
	 * the coupon picker.
	 */
	private static final int REQUEST_CODE_PAYMENT = 1;
	private static final int REQUEST_COUPON = 1001;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_PAYMENT) {
			if (resultCode == Activity.RESULT_OK) {
				String result = data.getExtras().getString("pay_result");
				String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
				String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
				// Only the exact string "success" counts as paid; any other or missing result
				// shows the unpaid dialog.
				if (!TextUtils.isEmpty(result) && "success".equals(result)) {
					startSubmitSuccee();
				} else {
					showMsg(result, errorMsg, extraMsg);
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				// A cancelled payment screen shows the same dialog.
				showMsg("User canceled", "", "");
			}
		} else if (requestCode == REQUEST_COUPON) {
			// Applies only when the picker returns data; the coupon's amount is then shown and its
			// id is sent with the next submitOrder.
			if (data != null) {
				mInfo = (CouponInfo) data.getSerializableExtra("tran_data");
				tv_coupon.setText("已使用" + mInfo.amount + "优惠券");
				couponId = mInfo.couponId;
			}
		}
	}

	private void startSubmitSuccee() {
		Intent mIntent = new Intent(this, SubmmitSucceeActivity.class);
		mIntent.putExtra("tran_data", kjsInfo.tel);
		startActivity(mIntent);
		// finish removes this screen, so going back does not return to the completed order.
		finish();
	}

	/**
	 * Charge from the last non-balance order; it stays null until one succeeds, and the retry in
	 * showMsg reads it.
	 */
	Charge payOrderInfo;

	/**
	 * Shows a fixed notice that the order stays unpaid and will be cancelled automatically. The
	 * title and messages are only logged. Callback flag MSG_FLAG_SURE retries payment with the last
	 * charge.
	 */
	public void showMsg(String title, String msg1, String msg2) {
		LogUtils.d("huhui", msg1 + "---msg2---" + msg2);
		DialogUtil
				.showMsgDialog(
						this,
						"订单末完成支付，取消支付，5分钟分后会自动取消，您也可以重新下单！",
						1,
						new ICommonCallback() {

							@Override
							public boolean callBack(Context context,
									Object object, int flag) {
								if (flag == Constant.MSG_FLAG_SURE) {
									doPayView(payOrderInfo.charge);
								}
								return false;
							}
						});
	}

	private void doPayView(String data) {
		Intent intent = new Intent();
		// The payment screen is addressed by class name under this app's own package, so it must
		// exist as <package>.wxapi.WXPayEntryActivity.
		String packageName = getPackageName();
		ComponentName componentName = new ComponentName(packageName,
				packageName + ".wxapi.WXPayEntryActivity");
		intent.setComponent(componentName);
		// The charge string travels under this fixed extra key, and the result returns with
		// REQUEST_CODE_PAYMENT.
		intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data);
		startActivityForResult(intent, REQUEST_CODE_PAYMENT);
	}

	/**
	 * Last coupon chosen in the picker.
	 */
	CouponInfo mInfo;
}
