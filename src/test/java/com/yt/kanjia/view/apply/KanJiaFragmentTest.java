/*
 * Checks the bargain tab's goods against the shop server. Goods are laid out as cards in two
 * column layouts, a category tab or a filter pop-up reloads them, and a drag near the bottom of
 * the scroll view asks for the next page and appends it. The helpers open the tab, count cards,
 * tap the first car and send a drag built from touch events; openFirstCar is reused by the quote
 * tests.
 */
package com.yt.kanjia.view.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yt.kanjia.R;
import com.yt.kanjia.ShopServerRule;
import com.yt.kanjia.bean.classity.GoodsInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The bargain tab's goods, by category and filter. */
@RunWith(RobolectricTestRunner.class)
public class KanJiaFragmentTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	/** The goods cards of both columns, first column first. */
	static int cards(KanJiaFragment bargain) {
		// Sums both columns' child counts, so each card is counted once wherever it sits.
		return ((LinearLayout) bargain.findViewById(R.id.layout01)).getChildCount()
				+ ((LinearLayout) bargain.findViewById(R.id.layout02)).getChildCount();
	}

	/** Opens the bargain tab on cars and taps the first goods; returns the detail's intent. */
	public static Intent openFirstCar() throws InterruptedException {
		KanJiaFragment bargain = Robolectric.buildActivity(KanJiaFragment.class).setup().get();
		// Waits for the first page the tab asks for when set up, so the columns are filled before
		// the tap.
		ShopServerRule.answer();
		LinearLayout column = (LinearLayout) bargain.findViewById(R.id.layout01);
		// The picture on the first card of the left column is what is tapped to open the detail.
		column.getChildAt(0).findViewById(R.id.iv_pic).performClick();
		return shadowOf(bargain).getNextStartedActivity();
	}

	@Test
	public void aCategoryListsItsGoodsAndAFilterNarrowsThem() throws Exception {
		KanJiaFragment bargain = Robolectric.buildActivity(KanJiaFragment.class).setup().get();
		ShopServerRule.answer();
		assertEquals(2, cards(bargain));
		assertEquals("车型", ((TextView) bargain.findViewById(R.id.tv_select1)).getText().toString());

		bargain.findViewById(R.id.lear1).performClick();
		ListView choices = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.classi_listview1);
		// The car filter lists nine choices; position 6 leaves only the goods with id 2.
		assertEquals(9, choices.getAdapter().getCount());
		choices.performItemClick(null, 6, 6);
		ShopServerRule.answer();
		assertEquals(1, cards(bargain));
		View card = ((LinearLayout) bargain.findViewById(R.id.layout01)).getChildAt(0);
		assertEquals("本田CR-V 2.0L 两驱", ((TextView) card.findViewById(R.id.tv_type_name)).getText().toString());

		card.findViewById(R.id.iv_pic).performClick();
		Intent detail = shadowOf(bargain).getNextStartedActivity();
		assertEquals(ProduectDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", ((GoodsInfo) detail.getSerializableExtra("tran_data")).goods_id);
	}

	/** One drag of the finger up the grid, a move every 20 pixels. */
	public static void drag(ScrollView grid, int pixels) {
		long down = SystemClock.uptimeMillis();
		// The touch starts 10 px above the grid's bottom at its horizontal centre; moving the
		// finger up scrolls toward the end of the content.
		float x = grid.getWidth() / 2f;
		float y = grid.getHeight() - 10;
		grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// For 600 pixels that is 30 moves, at 20, 40 … 600; event time advances one millisecond
		// per pixel, so the drag lasts 600 ms.
		for (int moved = 20; moved <= pixels; moved += 20) {
			grid.dispatchTouchEvent(MotionEvent.obtain(down, down + moved, MotionEvent.ACTION_MOVE, x, y - moved, 0));
		}
		// If pixels isn't a multiple of 20, the last move stops short and the up event makes the
		// final jump.
		grid.dispatchTouchEvent(MotionEvent.obtain(down, down + pixels, MotionEvent.ACTION_UP, x, y - pixels, 0));
	}

	/** Opens the bargain tab and picks furniture, whose first page of ten goods shows. */
	private static KanJiaFragment openFurniture() throws InterruptedException {
		KanJiaFragment bargain = Robolectric.buildActivity(KanJiaFragment.class).setup().get();
		ShopServerRule.answer();
		bargain.findViewById(R.id.tv_kjj).performClick();
		ShopServerRule.answer();
		assertEquals(10, cards(bargain));
		return bargain;
	}

	@Test
	public void aDragNearTheBottomAddsTheNextPageToTheCards() throws Exception {
		KanJiaFragment bargain = openFurniture();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

		ScrollView grid = (ScrollView) bargain.findViewById(R.id.scrollView);
		drag(grid, 600);
		ShopServerRule.answer();
		// start moves from page 0 to 1, and that page adds one goods, giving 11 in the data and 11
		// cards.
		assertEquals(1, bargain.start);
		assertEquals(11, bargain.dataGoods.size());
		assertEquals(11, cards(bargain));
		assertTrue(grid.getScrollY() > 0);
	}

	@Test
	public void aPageLostToTheConnectionIsShownAndAskedForAgain() throws Exception {
		KanJiaFragment bargain = openFurniture();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Stopping the server makes the next page's request fail to connect.
		shop.server.stop();
		drag((ScrollView) bargain.findViewById(R.id.scrollView), 600);
		ShopServerRule.answer();
		assertEquals(bargain.getString(R.string.error_nonet_again), ShadowToast.getTextOfLatestToast());
		// start stays at 0 after the failure, so the same page is asked for again on the next
		// drag, and the ten cards stay.
		assertEquals(0, bargain.start);
		assertEquals(10, cards(bargain));
	}

	@Test
	public void anotherCategoryAsksAgainFromItsFirstPageWithItsOwnFilters() throws Exception {
		KanJiaFragment bargain = openFurniture();
		// lear2, the second filter, shows for furniture and is hidden for the category picked
		// next.
		assertEquals(View.VISIBLE, bargain.findViewById(R.id.lear2).getVisibility());
		bargain.findViewById(R.id.tv_kdq).performClick();
		ShopServerRule.answer();
		// The new category loads from its own first page and shows two cards, whatever page
		// furniture had reached.
		assertEquals(2, cards(bargain));
		assertEquals(View.GONE, bargain.findViewById(R.id.lear2).getVisibility());

		bargain.findViewById(R.id.lear1).performClick();
		ListView choices = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.classi_listview1);
		// In this category's filter list, position 4 is the choice that leaves a single goods.
		assertEquals("其他产品", ((TextView) choices.getAdapter().getView(4, null, choices).findViewById(R.id.child_first)).getText().toString());
		choices.performItemClick(null, 4, 4);
		ShopServerRule.answer();
		assertEquals(1, cards(bargain));
		View card = ((LinearLayout) bargain.findViewById(R.id.layout01)).getChildAt(0);
		assertEquals("家用按摩椅", ((TextView) card.findViewById(R.id.tv_type_name)).getText().toString());
	}
}
