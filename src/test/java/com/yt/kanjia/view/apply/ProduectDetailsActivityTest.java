/*
 * Drives the goods detail screen against the ShopServerRule server. A logged-in user opens the
 * first car from KanJiaFragmentTest.openFirstCar() and toggles the title-bar star on and off, and
 * the bargain button then starts ChoseKjsActivity carrying that goods. A logged-out user pressing
 * the same button is sent to LoginActicity instead.
 */
package com.yt.kanjia.view.apply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.yt.kanjia.R;
import com.yt.kanjia.ShopServerRule;
import com.yt.kanjia.bean.classity.GoodsInfo;
import com.yt.kanjia.common.constants.Constant;
import com.yt.kanjia.view.homepage.ChoseKjsActivity;
import com.yt.kanjia.view.login.LoginActicity;
import com.yt.kanjia.view.login.LoginActicityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The goods detail, its favourite toggle and its way to the bargainers. */
@RunWith(RobolectricTestRunner.class)
public class ProduectDetailsActivityTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	/**
	 * Returns the resource id that the title-right ImageView's current drawable was created from,
	 * read through Robolectric's shadow. The star state can then be compared as start1_icon or
	 * start2_icon instead of comparing images.
	 */
	private static int star(ProduectDetailsActivity detail) {
		return shadowOf(((ImageView) detail.findViewById(R.id.ivTitleRight)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void collectTogglesAndBargainingOpensTheBargainers() throws Exception {
		// Logging in first is what lets the bargain click reach the bargainers; the second test
		// shows the logged-out path.
		LoginActicityTest.logIn("13800000001", "123456");
		ProduectDetailsActivity detail = Robolectric.buildActivity(ProduectDetailsActivity.class,
				KanJiaFragmentTest.openFirstCar()).setup().get();
		assertEquals("丰田卡罗拉 1.8L 自动挡", ((TextView) detail.findViewById(R.id.tv_product_name)).getText().toString());
		assertEquals(R.drawable.start1_icon, star(detail));

		detail.findViewById(R.id.ivTitleRight).performClick();
		// Each click is followed by ShopServerRule.answer() before the toast and icon are read, so
		// each check follows the server's reply to that click.
		ShopServerRule.answer();
		assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.start2_icon, star(detail));
		detail.findViewById(R.id.ivTitleRight).performClick();
		ShopServerRule.answer();
		assertEquals("取消收藏成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.start1_icon, star(detail));

		detail.findViewById(R.id.tv_kanjia).performClick();
		// getNextStartedActivity takes the intent queued by the click. Its extras hold the product
		// flag and the GoodsInfo whose goods_id "1" matches the car that was opened.
		Intent choose = shadowOf(detail).getNextStartedActivity();
		assertEquals(ChoseKjsActivity.class.getName(), choose.getComponent().getClassName());
		assertEquals(Constant.flag_form_produect, choose.getIntExtra("flag", 0));
		assertEquals("1", ((GoodsInfo) choose.getSerializableExtra("tran_data")).goods_id);
	}

	@Test
	public void bargainingWhileLoggedOutOpensLogin() throws Exception {
		// No logIn call here, so the same click is expected to open the login screen.
		ProduectDetailsActivity detail = Robolectric.buildActivity(ProduectDetailsActivity.class,
				KanJiaFragmentTest.openFirstCar()).setup().get();
		detail.findViewById(R.id.tv_kanjia).performClick();
		assertEquals(LoginActicity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}
}
