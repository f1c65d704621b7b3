/*
 * Covers search. Entering a keyword and pressing the keyboard's search action starts
 * KanJiaSeachActivity, whose result cards are split across two column layouts. Tapping a card
 * opens BargainDivisionDataActicity for a task or ProduectDetailsActivity for goods. The second
 * test checks the history stored under "key_words" in ShareManager: its entries are comma-joined
 * with the newest last and cut to five, it is read back by a new SeachActivity, and tapping a row
 * searches again.
 */
package com.yt.kanjia.view.apply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.yt.kanjia.R;
import com.yt.kanjia.ShopServerRule;
import com.yt.kanjia.bean.classity.GoodsInfo;
import com.yt.kanjia.bean.classity.TastInfo;
import com.yt.kanjia.common.ShareManager;
import com.yt.kanjia.view.homepage.BargainDivisionDataActicity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search, its results and their details. */
@RunWith(RobolectricTestRunner.class)
public class SeachActivityTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	/**
	 * Sends IME_ACTION_SEARCH to the field as the keyboard's search key would, then returns
	 * whatever intent that started, or null if none was started.
	 */
	private static Intent search(SeachActivity seach, String key) {
		EditText field = (EditText) seach.findViewById(R.id.et_search);
		field.setText(key);
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		return shadowOf(seach).getNextStartedActivity();
	}

	/** The result card whose picture is tagged with this index into the results. */
	private static View card(KanJiaSeachActivity results, int index) {
		// Cards are matched by the Integer tag on their iv_pic, not by child position, so the
		// lookup works however the results are split between the two columns. It throws if no card
		// carries the index.
		for (int column : new int[] { R.id.layout01, R.id.layout02 }) {
			LinearLayout layout = (LinearLayout) results.findViewById(column);
			for (int i = 0; i < layout.getChildCount(); i++) {
				View picture = layout.getChildAt(i).findViewById(R.id.iv_pic);
				if (Integer.valueOf(index).equals(picture.getTag())) {
					return picture;
				}
			}
		}
		throw new AssertionError("no card " + index);
	}

	@Test
	public void listsWhatMatchesAndOpensItsDetail() throws Exception {
		SeachActivity seach = Robolectric.buildActivity(SeachActivity.class).setup().get();
		Intent found = search(seach, "装修");
		KanJiaSeachActivity results = Robolectric.buildActivity(KanJiaSeachActivity.class, found).setup().get();
		// The results are counted only after answer(). "装修" yields 2 cards across both columns.
		ShopServerRule.answer();
		assertEquals(2, ((LinearLayout) results.findViewById(R.id.layout01)).getChildCount()
				+ ((LinearLayout) results.findViewById(R.id.layout02)).getChildCount());

		// Result 0 is a task, with task_id "102", and result 1 is goods, with goods_id "3". Each
		// tap is answered before its intent is read.
		card(results, 0).performClick();
		ShopServerRule.answer();
		Intent task = shadowOf(results).getNextStartedActivity();
		assertEquals(BargainDivisionDataActicity.class.getName(), task.getComponent().getClassName());
		assertEquals("102", ((TastInfo) task.getSerializableExtra("tran_data")).task_id);

		card(results, 1).performClick();
		ShopServerRule.answer();
		Intent goods = shadowOf(results).getNextStartedActivity();
		assertEquals(ProduectDetailsActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("3", ((GoodsInfo) goods.getSerializableExtra("tran_data")).goods_id);
	}

	@Test
	public void theHistoryKeepsTheNewestFiveAndATapSearchesAgain() {
		SeachActivity seach = Robolectric.buildActivity(SeachActivity.class).setup().get();
		// Six searches are made with a history limit of five.
		for (String key : new String[] { "一", "二", "三", "四", "五", "六" }) {
			search(seach, key);
		}
		// The oldest keyword, "一", has been dropped.
		assertEquals("二,三,四,五,六", ShareManager.getValue(seach, "key_words"));

		SeachActivity again = Robolectric.buildActivity(SeachActivity.class).setup().get();
		ListView history = (ListView) again.findViewById(R.id.list_view);
		// A new activity reads the same saved history, shown as five rows.
		assertEquals(5, history.getAdapter().getCount());
		// Row 4 is the newest keyword, "六". Tapping it starts a search with that word as
		// tran_data.
		history.performItemClick(null, 4, 4);
		assertEquals("六", shadowOf(again).getNextStartedActivity().getStringExtra("tran_data"));

		// The stored history is comma-joined, so this keyword reads back as three entries.
		// Together with "十", it leaves only "六" of the earlier words among the newest five.
		search(again, "七,八,九");
		search(again, "十");
		assertEquals("六,七,八,九,十", ShareManager.getValue(seach, "key_words"));
	}
}
