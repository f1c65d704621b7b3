/*
 * Tests withdrawal from the seeded account, which holds 5000.00 and one card after login. The
 * withdraw helper opens the cash screen, waits for its load, types the amount and presses confirm;
 * given a password, it fills the dialog that then appears and waits for the server. The tests
 * check a successful 1000 withdrawal through a fresh login's balance, refusals for a wrong
 * password, too large and malformed amounts, no card and a stopped server, and that a tapped card
 * stays chosen across pause and resume.
 */
package com.yt.kanjia.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.yt.kanjia.R;
import com.yt.kanjia.ShopServerRule;
import com.yt.kanjia.bean.LocalUserData;
import com.yt.kanjia.bean.classity.BankInfo;
import com.yt.kanjia.busines.PayeeBusines;
import com.yt.kanjia.view.login.LoginActicityTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Withdraw to a card after the password is checked. */
@RunWith(RobolectricTestRunner.class)
public class CashActivityTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	@Before
	public void logIn() throws InterruptedException {
		shadowOf(LoginActicityTest.logIn("13800000001", "123456")).getNextStartedActivity();
	}

	private static CashActivity withdraw(String amount, String password) throws InterruptedException {
		CashActivity cash = Robolectric.buildActivity(CashActivity.class).setup().get();
		// The card list loads on setup, so the answer must come before confirm is pressed.
		ShopServerRule.answer();
		((EditText) cash.findViewById(R.id.et_cash)).setText(amount);
		cash.findViewById(R.id.tv_sure).performClick();
		// A null password is for cases refused before the dialog opens, such as having no card.
		if (password != null) {
			Dialog ask = ShadowDialog.getLatestDialog();
			((EditText) ask.findViewById(R.id.et_key_return_pwd)).setText(password);
			ask.findViewById(R.id.tv_sure).performClick();
			ShopServerRule.answer();
		}
		return cash;
	}

	@Test
	public void thePasswordIsCheckedAndTheBalanceLowered() throws Exception {
		CashActivity cash = withdraw("1000", "123456");
		assertEquals("提现成功，款项将在3-7个工作日内打到您的卡上，请留意！", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(cash).getResultCode());
		assertTrue(cash.isFinishing());
		// A second login refreshes the stored user, whose balance has gone from 5000.00 to
		// 4000.00.
		LoginActicityTest.logIn("13800000001", "123456");
		assertEquals("4000.00", LocalUserData.getInstance().getUserInfo().balance);
	}

	@Test
	public void aWrongPasswordMoreThanTheBalanceAMalformedAmountAndNoCardAreRefused() throws Exception {
		CashActivity wrong = withdraw("1000", "000000");
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(wrong.isFinishing());
		// 6000 is more than the 5000.00 balance.
		withdraw("6000", "123456");
		assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
		// 1.005 has a third decimal place and is refused.
		withdraw("1.005", "123456");
		assertEquals("请求的数据有误", ShadowToast.getTextOfLatestToast());
		// A fresh login still shows 5000.00, so none of the three refused attempts took money.
		shadowOf(LoginActicityTest.logIn("13800000001", "123456")).getNextStartedActivity();
		assertEquals("5000.00", LocalUserData.getInstance().getUserInfo().balance);

		// Deleting the only card leaves none, so confirm stops before the password dialog and the
		// add-card link is shown.
		BankListActivityTest.delete(BankListActivityTest.cards(), 0);
		CashActivity noCard = withdraw("1000", null);
		assertEquals("请选择提现银行卡！", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, noCard.findViewById(R.id.tv_addBank).getVisibility());

		shop.server.stop();
		// A new screen's first load against the stopped server brings the no-network message.
		Robolectric.buildActivity(CashActivity.class).setup();
		ShopServerRule.answer();
		assertEquals(noCard.getString(R.string.error_nonet_again), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theTappedCardStaysChosenWhenTheScreenResumes() throws Exception {
		ActivityController<CashActivity> controller = Robolectric.buildActivity(CashActivity.class).setup();
		CashActivity cash = controller.get();
		// Adds a second card on the server directly, so the list holds two rows once it is loaded
		// again.
		PayeeBusines.addBank(cash, "6217000000000000002", "CCB", "张三", 1, cash);
		ShopServerRule.answer();
		// Pause and resume make the screen load its list again, now with both cards.
		controller.pause().resume();
		ShopServerRule.answer();
		ListView list = (ListView) cash.findViewById(R.id.list_view);
		// Tapping row 1 chooses the second card; after another pause and resume reloads the list,
		// the choice must survive both in that row's icon and in the certificate_id field read by
		// reflection.
		list.performItemClick(null, 1, 1);
		controller.pause().resume();
		ShopServerRule.answer();
		assertTrue(list.getAdapter().getView(1, null, list).findViewById(R.id.iv_icon).isSelected());
		assertEquals(((BankInfo) list.getAdapter().getItem(1)).certificate_id, ReflectionHelpers.getField(cash, "certificate_id"));
	}
}
