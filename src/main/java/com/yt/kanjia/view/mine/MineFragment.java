/*
 * Account page activity. It shows the cached user from LocalUserData at once, then requests fresh
 * user data and replaces both cache and screen when an act 31 reply succeeds. It requests again on
 * resume if the cached user has isUpdate equal to 1, and again after the wallet page returns
 * RESULT_OK. Clicks on the bound rows open the sub-pages. Logout clears the stored login data and
 * the in-memory user before showing the main screen's first tab.
 */
package com.yt.kanjia.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.LocalUserData;
import com.yt.kanjia.bean.classity.UserInfo;
import com.yt.kanjia.bean.classity.responseBean.BaseResponse;
import com.yt.kanjia.busines.PayeeBusines;
import com.yt.kanjia.common.AppInfoStore;
import com.yt.kanjia.common.CustomBitmapLoadCallBack;
import com.yt.kanjia.common.utils.BitmapHelp;
import com.yt.kanjia.view.MainTabHost;
import com.yt.kanjia.view.custom.BaseActivity;
import com.yt.kanjia.view.custom.ToastView;
import com.yt.kanjia.view.login.UpdateUserActicity;

/**
 * 我的: 用户信息、收藏、提现、优惠券、修改密码、关于、退出登录
 */
public class MineFragment extends BaseActivity {
	/**
	 * Request code that links the wallet page's result to the refresh in onActivityResult.
	 */
	private static final int REQUEST_CASH = 1001;

	@ViewInject(R.id.iv_head)
	private ImageView iv_head;

	@ViewInject(R.id.tv_userName)
	private TextView tv_userName;

	@ViewInject(R.id.tv_balance)
	private TextView tv_balance;

	@ViewInject(R.id.tv_coupon)
	private TextView tv_coupon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baseframework_main_activity);
		ViewUtils.inject(this);
		bindViewOnclick(R.id.lear_collect, R.id.lear_my_wallet, R.id.lear_coupon, R.id.lear_update_pws,
				R.id.lear_about_us, R.id.lear_logout);
		// Fills the screen from memory first, so it is not blank while the request runs. A null
		// user leaves the views as laid out.
		showUserInfo(LocalUserData.getInstance().getUserInfo());
		PayeeBusines.getUserMsg(this, false, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 余额支付后 PayOrderActivity 把 isUpdate 设为1, 需要重新获取用户信息
		UserInfo userInfo = LocalUserData.getInstance().getUserInfo();
		// onSuccess swaps in the newly parsed user, so the flag stays set only if that data sets
		// it too.
		if (userInfo != null && userInfo.isUpdate == 1) {
			PayeeBusines.getUserMsg(this, false, this);
		}
	}

	private void showUserInfo(UserInfo userInfo) {
		if (userInfo != null) {
			tv_userName.setText(userInfo.user_name);
			// Balance and coupon count are shown in their plain string form.
			tv_balance.setText("余额：" + userInfo.balance);
			tv_coupon.setText("优惠券：" + userInfo.coupon_num + "张");
			// The avatar goes through CustomBitmapLoadCallBack, so it appears with rounded
			// corners.
			BitmapHelp.getBitmapUtils().display(iv_head, userInfo.user_img_url, new CustomBitmapLoadCallBack());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lear_collect:
			startActivity(new Intent(this, CollectActivity.class));
			break;
		case R.id.lear_my_wallet:
			// Started for a result so that a successful withdrawal can refresh the balance.
			startActivityForResult(new Intent(this, CashActivity.class), REQUEST_CASH);
			break;
		case R.id.lear_coupon:
			startActivity(new Intent(this, CouponActivity.class));
			break;
		case R.id.lear_update_pws:
			startActivity(new Intent(this, UpdateUserActicity.class));
			break;
		case R.id.lear_about_us:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.lear_logout:
			// Both the stored login and the in-memory user are cleared, so isUserLoginState turns
			// false.
			AppInfoStore.clearLoginMsg();
			LocalUserData.getInstance().setUserInfo(null);
			// TAB_INDEX 0 selects the main screen's first tab. This page is not finished here.
			startActivity(new Intent(this, MainTabHost.class).putExtra("TAB_INDEX", 0));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 提现成功后余额变了
		if (requestCode == REQUEST_CASH && resultCode == RESULT_OK) {
			PayeeBusines.getUserMsg(this, false, this);
		}
	}

	@Override
	public void onSuccess(BaseResponse response, int act) {
		// Only the act 31 user-info reply is handled; other acts are ignored.
		if (response != null && response.act == 31) {
			if (response.isSuccess()) {
				UserInfo userInfo = JSON.parseObject(response.prmOut, UserInfo.class);
				// The cache is updated before the views, so other screens that read LocalUserData
				// see the same user.
				LocalUserData.getInstance().setUserInfo(userInfo);
				showUserInfo(userInfo);
			} else {
				ToastView.showToastLong(response.err);
			}
		}
	}
}
