package com.yt.kanjia.view.apply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yt.kanjia.R;
import com.yt.kanjia.ShopServerRule;
import com.yt.kanjia.bean.classity.GoodsInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J6: the bargain tab's goods, by category and filter. */
@RunWith(RobolectricTestRunner.class)
public class KanJiaFragmentTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	/** The goods cards of both columns, first column first. */
	static int cards(KanJiaFragment bargain) {
		return ((LinearLayout) bargain.findViewById(R.id.layout01)).getChildCount()
				+ ((LinearLayout) bargain.findViewById(R.id.layout02)).getChildCount();
	}

	/** Opens the bargain tab on cars and taps the first goods; returns the detail's intent. */
	static Intent openFirstCar() throws InterruptedException {
		KanJiaFragment bargain = Robolectric.buildActivity(KanJiaFragment.class).setup().get();
		ShopServerRule.answer();
		LinearLayout column = (LinearLayout) bargain.findViewById(R.id.layout01);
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

	@Test
	public void anotherCategoryAsksAgainFromItsFirstPage() throws Exception {
		KanJiaFragment bargain = Robolectric.buildActivity(KanJiaFragment.class).setup().get();
		ShopServerRule.answer();
		bargain.findViewById(R.id.tv_kjj).performClick();
		ShopServerRule.answer();
		assertEquals(1, cards(bargain));
		assertEquals(View.VISIBLE, bargain.findViewById(R.id.lear2).getVisibility());
		bargain.findViewById(R.id.tv_kdq).performClick();
		ShopServerRule.answer();
		assertEquals(1, cards(bargain));
		assertEquals(View.GONE, bargain.findViewById(R.id.lear2).getVisibility());
	}
}
