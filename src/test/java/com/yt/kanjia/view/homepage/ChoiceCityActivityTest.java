/*
 * Picks a city from the two rows ChoiceCityActivity loads from the server. The choice is saved as
 * "current_city" in ShareManager and the screen finishes. A HomePageFragment built afterwards then
 * shows that city in its title and loads that city's quota and bargainers.
 */
package com.yt.kanjia.view.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.yt.kanjia.R;
import com.yt.kanjia.ShopServerRule;
import com.yt.kanjia.common.ShareManager;
import com.yt.kanjia.view.custom.HorizontalListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choose the city. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceCityActivityTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	@Test
	public void theChosenCityIsSavedAndTheHomeTabAsksForIt() throws Exception {
		ChoiceCityActivity choose = Robolectric.buildActivity(ChoiceCityActivity.class).setup().get();
		ShopServerRule.answer();
		ListView list = (ListView) choose.findViewById(R.id.list_view);
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 is 厦门市. Other tests change the same current_city key to 泉州市 to get empty lists.
		list.performItemClick(null, 1, 1);
		assertEquals("厦门市", ShareManager.getValue(choose, "current_city"));
		assertTrue(choose.isFinishing());

		HomePageFragment home = Robolectric.buildActivity(HomePageFragment.class).setup().get();
		ShopServerRule.answer();
		assertEquals("厦门市", ((TextView) home.findViewById(R.id.iTvTitleLeft)).getText().toString());
		// Xiamen's data gives a quota of 5 and 1 bargainer, compared with 12 and 11 for the
		// default 福州市 in HomePageFragmentTest.
		assertEquals("剩余名额5人", ((TextView) home.findViewById(R.id.tv_quota)).getText().toString());
		assertEquals(1, ((HorizontalListView) home.findViewById(R.id.horizon_listview1)).getAdapter().getCount());
	}
}
