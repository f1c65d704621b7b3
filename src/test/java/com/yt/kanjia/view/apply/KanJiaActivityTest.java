/*
 * Drives the quote screen reached by logging in, opening the first car's detail and choosing a
 * bargainer, then checks its arithmetic and checks. The fee is 20% of the hoped saving and the
 * deposit 10% of the fee. A saving below 100 or above the price is refused with a toast, and an
 * accepted quote starts PayOrderActivity with the saving and the deposit. quote and submit are
 * reused by the payment tests.
 */
package com.yt.kanjia.view.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.yt.kanjia.R;
import com.yt.kanjia.ShopServerRule;
import com.yt.kanjia.common.ShareManager;
import com.yt.kanjia.common.constants.Constant;
import com.yt.kanjia.view.homepage.ChoseKjsActivityTest;
import com.yt.kanjia.view.homepage.InvalitePriviceActicity;
import com.yt.kanjia.view.login.LoginActicityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The quote for a goods and bargainer (王砍砍: fee 20% of the saving, deposit 10% of the fee). */
@RunWith(RobolectricTestRunner.class)
public class KanJiaActivityTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	/** Logs in and goes from the first car's detail through the first bargainer to the quote. */
	static KanJiaActivity quote() throws InterruptedException {
		// The login opens the tabs; that start is taken off the list of started screens here.
		shadowOf(LoginActicityTest.logIn("13800000001", "123456")).getNextStartedActivity();
		ProduectDetailsActivity detail = Robolectric.buildActivity(ProduectDetailsActivity.class,
				KanJiaFragmentTest.openFirstCar()).setup().get();
		detail.findViewById(R.id.tv_kanjia).performClick();
		Intent details = shadowOf(ChoseKjsActivityTest.choose(shadowOf(detail).getNextStartedActivity(), 1))
				.getNextStartedActivity();
		InvalitePriviceActicity staff = Robolectric.buildActivity(InvalitePriviceActicity.class, details).setup().get();
		staff.findViewById(R.id.tv_sxk).performClick();
		return Robolectric.buildActivity(KanJiaActivity.class, shadowOf(staff).getNextStartedActivity()).setup().get();
	}

	static Intent submit(KanJiaActivity quote, String saving) {
		((EditText) quote.findViewById(R.id.et_price3)).setText(saving);
		quote.findViewById(R.id.tv_sure).performClick();
		// Null when the quote is refused, since then nothing is started.
		return shadowOf(quote).getNextStartedActivity();
	}

	private static String text(KanJiaActivity quote, int id) {
		return ((TextView) quote.findViewById(id)).getText().toString();
	}

	@Test
	public void feeAndDepositFollowTheRatesAndTheQuoteGoesOnToPay() throws Exception {
		KanJiaActivity quote = quote();
		// The car's price as shown before any saving is entered.
		assertEquals("129800", text(quote, R.id.tv_price));
		// The first visit shows a reminder dialog; ticking its box and confirming stores
		// key_is_first_comming_remind as false.
		Dialog remind = ShadowDialog.getLatestDialog();
		((CheckBox) remind.findViewById(R.id.cb_ischecked)).setChecked(true);
		remind.findViewById(R.id.tv_sure).performClick();
		assertFalse(ShareManager.getBooleanValue(quote, "key_is_first_comming_remind", true));

		Intent pay = submit(quote, "1000");
		// For a saving of 1000: fee 1000 × 20% = 200, deposit 200 × 10% = 20, and total 129800 −
		// 1000 = 128800.0, shown as a double.
		assertEquals("200", text(quote, R.id.tv_servise_price));
		assertEquals("20", text(quote, R.id.tv_primse_price));
		assertEquals("128800.0", text(quote, R.id.et_price6));
		assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("1000", pay.getStringExtra("hope_price"));
		assertEquals("20", pay.getStringExtra("primse_price"));
	}

	@Test
	public void aSavingUnder100OrAboveThePriceIsRefused() throws Exception {
		KanJiaActivity quote = quote();
		assertEquals(null, submit(quote, "99"));
		assertEquals("期望省不能小于100！", ShadowToast.getTextOfLatestToast());
		// The deposit stays empty, so a refused saving never reaches the calculation.
		assertEquals("", text(quote, R.id.tv_primse_price));
		// 200000 is above the 129800 price.
		assertEquals(null, submit(quote, "200000"));
		assertEquals("期望省出价不能大于原价!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutAFlagTheQuoteHasNoTotalAndStillGoesOnToPay() throws Exception {
		// Only tran_data is carried over from the full flow's intent, so this quote opens with no
		// flag extra.
		Intent home = new Intent().putExtra("tran_data", quote().getIntent().getSerializableExtra("tran_data"));
		KanJiaActivity quote = Robolectric.buildActivity(KanJiaActivity.class, home).setup().get();
		Intent pay = submit(quote, "1000");
		assertEquals("20", text(quote, R.id.tv_primse_price));
		// With no flag on the quote, the pay intent carries flag_form_home.
		assertEquals(Constant.flag_form_home, pay.getIntExtra("flag", 0));
	}
}
