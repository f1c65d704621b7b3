/*
 * Pays the order for a quoted saving of 5000, whose total shown is the 100 deposit. A coupon is
 * picked in CouponActivity and handed back as a result; a balance payment then places the order,
 * opens the success screen with the bargainer's phone and sets isUpdate on the user info, and a
 * fresh login shows the new balance and no coupons left. The WXPayEntryActivity path ends, on that
 * screen's result, in the not-paid dialog.
 */
package com.yt.kanjia.view.apply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.yt.kanjia.R;
import com.yt.kanjia.ShopServerRule;
import com.yt.kanjia.bean.LocalUserData;
import com.yt.kanjia.view.login.LoginActicityTest;
import com.yt.kanjia.view.mine.CouponActivity;
import com.yt.kanjia.view.mine.SubmmitSucceeActivity;
import com.yt.kanjia.wxapi.WXPayEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Pay the order, from the balance with a coupon or through the payment SDK. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	/** The pay screen for a saving of 5000 with 王砍砍: fee 1000, deposit 100. */
	private static PayOrderActivity pay() throws InterruptedException {
		Intent pay = KanJiaActivityTest.submit(KanJiaActivityTest.quote(), "5000");
		return Robolectric.buildActivity(PayOrderActivity.class, pay).setup().get();
	}

	/** Starts the screen this one opened for a result and hands its result back. */
	private static <T extends Activity> void answer(PayOrderActivity pay, Class<T> type) throws InterruptedException {
		// Takes the next start made for a result, checks its class, builds that screen and waits
		// for its requests, taps the first coupon if it is the coupon list, then feeds the
		// screen's result code and intent back to pay as onActivityResult would get them.
		Intent started = shadowOf(pay).getNextStartedActivityForResult().intent;
		assertEquals(type.getName(), started.getComponent().getClassName());
		ActivityController<T> opened = Robolectric.buildActivity(type, started).setup();
		ShopServerRule.answer();
		if (opened.get() instanceof CouponActivity) {
			ListView coupons = (ListView) opened.get().findViewById(R.id.list_view);
			coupons.performItemClick(null, 0, 0);
		}
		shadowOf(pay).receiveResult(started, shadowOf(opened.get()).getResultCode(), shadowOf(opened.get()).getResultIntent());
	}

	@Test
	public void aBalancePaymentWithACouponPlacesTheOrderAndLowersTheBalance() throws Exception {
		PayOrderActivity pay = pay();
		assertEquals("合计：100", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
		pay.findViewById(R.id.lear_coupon).performClick();
		answer(pay, CouponActivity.class);
		// The first coupon is worth 50.
		assertEquals("已使用50优惠券", ((TextView) pay.findViewById(R.id.tv_coupon)).getText().toString());

		pay.findViewById(R.id.lear_balance).performClick();
		pay.findViewById(R.id.tv_sure).performClick();
		ShopServerRule.answer();
		Intent success = shadowOf(pay).getNextStartedActivity();
		assertEquals(SubmmitSucceeActivity.class.getName(), success.getComponent().getClassName());
		assertEquals("13700000001", success.getStringExtra("tran_data"));
		assertEquals(1, LocalUserData.getInstance().getUserInfo().isUpdate);

		// Logging in again fetches the user afresh, so the checks below read the balance and
		// coupon count after the order.
		LoginActicityTest.logIn("13800000001", "123456");
		assertEquals("4950.00", LocalUserData.getInstance().getUserInfo().balance);
		assertEquals(0, LocalUserData.getInstance().getUserInfo().coupon_num);
	}

	@Test
	public void aWeChatPaymentEndsInTheNotPaidDialog() throws Exception {
		PayOrderActivity pay = pay();
		pay.findViewById(R.id.lear_weixin).performClick();
		pay.findViewById(R.id.tv_sure).performClick();
		ShopServerRule.answer();
		// The payment request is answered first, so the WXPayEntryActivity screen has been started
		// for a result by now.
		answer(pay, WXPayEntryActivity.class);
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg);
		assertEquals("订单末完成支付，取消支付，5分钟分后会自动取消，您也可以重新下单！", message.getText().toString());
	}
}
