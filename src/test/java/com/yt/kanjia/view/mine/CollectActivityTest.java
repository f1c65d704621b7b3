/*
 * Tests the favourites screen for the seeded account, whose data puts a bargain task in layout01
 * and a goods item in layout02. Tapping a picture opens the task's or goods' detail screen with
 * the item passed as tran_data. The other tests check the logged-out prompt, that a drag to the
 * bottom loads one more page, the no-network message, and that un-starring one goods leaves the
 * other favourites in place.
 */
package com.yt.kanjia.view.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yt.kanjia.R;
import com.yt.kanjia.ShopServerRule;
import com.yt.kanjia.bean.classity.GoodsInfo;
import com.yt.kanjia.bean.classity.TastInfo;
import com.yt.kanjia.busines.PayeeBusines;
import com.yt.kanjia.view.apply.KanJiaFragmentTest;
import com.yt.kanjia.view.apply.ProduectDetailsActivity;
import com.yt.kanjia.view.homepage.BargainDivisionDataActicity;
import com.yt.kanjia.view.login.LoginActicityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The favourites and their details. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	@Test
	public void listsTheFavouritesAndOpensTheirDetails() throws Exception {
		shadowOf(LoginActicityTest.logIn("13800000001", "123456")).getNextStartedActivity();
		CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
		// The favourites load on setup, so answer() must run before the layouts are read.
		ShopServerRule.answer();
		LinearLayout first = (LinearLayout) collect.findViewById(R.id.layout01);
		LinearLayout second = (LinearLayout) collect.findViewById(R.id.layout02);
		assertEquals("求砍价：海景两室 89平", ((TextView) first.getChildAt(0).findViewById(R.id.tv_type_name)).getText().toString());

		// Each tap on a picture is followed by answer(), and the started intent is checked only
		// after it.
		first.getChildAt(0).findViewById(R.id.iv_pic).performClick();
		ShopServerRule.answer();
		Intent task = shadowOf(collect).getNextStartedActivity();
		assertEquals(BargainDivisionDataActicity.class.getName(), task.getComponent().getClassName());
		assertEquals(0, ((TastInfo) task.getSerializableExtra("tran_data")).is_collection);

		second.getChildAt(0).findViewById(R.id.iv_pic).performClick();
		ShopServerRule.answer();
		Intent goods = shadowOf(collect).getNextStartedActivity();
		assertEquals(ProduectDetailsActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("三室两厅全包装修", ((GoodsInfo) goods.getSerializableExtra("tran_data")).goods_title);
	}

	@Test
	public void aDragAtTheBottomAsksForTheNextPageOnceAndAFailureIsShown() throws Exception {
		// Built before any login, this screen gets the log-in prompt; afterwards it serves only as
		// the argument for the PayeeBusines calls below.
		CollectActivity loggedOut = Robolectric.buildActivity(CollectActivity.class).setup().get();
		ShopServerRule.answer();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

		LoginActicityTest.logIn("13800000001", "123456");
		// Favourites are added on the server until they fill more than one page: the first load
		// shows 20 and the drag below brings exactly one more.
		for (int goods = 1; goods <= 18; goods++) {
			PayeeBusines.collcetTast(loggedOut, 1, String.valueOf(goods), loggedOut);
		}
		PayeeBusines.collcetTast(loggedOut, 0, "101", loggedOut);
		PayeeBusines.collcetTast(loggedOut, 0, "102", loggedOut);
		ShopServerRule.answer();
		CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
		ShopServerRule.answer();
		assertEquals(20, collect.dataGoods.size());
		ScrollView list = (ScrollView) collect.findViewById(R.id.scrollView);
		// A 3000 pixel drag is expected to reach the bottom of the scroll view, which asks for the
		// next page, so start becomes 1 and the list grows to 21.
		KanJiaFragmentTest.drag(list, 3000);
		ShopServerRule.answer();
		assertEquals(1, collect.start);
		assertEquals(21, collect.dataGoods.size());

		// A new screen's first load against the stopped server must bring the no-network message.
		shop.server.stop();
		Robolectric.buildActivity(CollectActivity.class).setup();
		ShopServerRule.answer();
		assertEquals(collect.getString(R.string.error_nonet_again), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unStarringOneGoodsKeepsTheOtherFavourites() throws Exception {
		shadowOf(LoginActicityTest.logIn("13800000001", "123456")).getNextStartedActivity();
		ProduectDetailsActivity detail = Robolectric.buildActivity(ProduectDetailsActivity.class,
				KanJiaFragmentTest.openFirstCar()).setup().get();
		// The first press stars the first car and the second, after its answer, un-stars it, so
		// only the two seeded favourites remain.
		detail.findViewById(R.id.ivTitleRight).performClick();
		ShopServerRule.answer();
		detail.findViewById(R.id.ivTitleRight).performClick();
		ShopServerRule.answer();

		CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
		ShopServerRule.answer();
		LinearLayout first = (LinearLayout) collect.findViewById(R.id.layout01);
		LinearLayout second = (LinearLayout) collect.findViewById(R.id.layout02);
		// The two columns together hold exactly the task and the goods from the seed data.
		assertEquals(2, first.getChildCount() + second.getChildCount());
		assertEquals("求砍价：海景两室 89平", ((TextView) first.getChildAt(0).findViewById(R.id.tv_type_name)).getText().toString());
		assertEquals("三室两厅全包装修", ((TextView) second.getChildAt(0).findViewById(R.id.tv_type_name)).getText().toString());
	}
}
