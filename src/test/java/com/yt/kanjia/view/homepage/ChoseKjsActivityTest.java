/*
 * Checks the bargainer list ChoseKjsActivity. A row whose bargainer is resting shows a refusal
 * dialog and starts nothing, while another row opens InvalitePriviceActicity. There, with a plain
 * intent, the sxk button starts SXKanActivity with the home flag and the chosen staff_id. choose()
 * is shared with SXKanActivityTest, which passes its form intent so the details lead to the quote
 * instead. A refresh for a city without bargainers leaves only the 2 extra rows, and a refresh
 * with the server stopped shows the no-network toast.
 */
package com.yt.kanjia.view.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.yt.kanjia.R;
import com.yt.kanjia.ShopServerRule;
import com.yt.kanjia.bean.classity.KjsInfo;
import com.yt.kanjia.common.ShareManager;
import com.yt.kanjia.common.constants.Constant;
import com.yt.kanjia.view.apply.SXKanActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Choose a bargainer, then his details lead on by the flag he was chosen with. */
@RunWith(RobolectricTestRunner.class)
public class ChoseKjsActivityTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	/** Opens the bargainers with this intent and taps the row at this position (0 is the refresh header). */
	public static ChoseKjsActivity choose(Intent intent, int position) throws InterruptedException {
		ChoseKjsActivity choose = Robolectric.buildActivity(ChoseKjsActivity.class, intent).setup().get();
		// The list is answered before the tap so that the row at this position is loaded.
		ShopServerRule.answer();
		ListView list = (ListView) choose.findViewById(R.id.list_view);
		list.performItemClick(null, position, position);
		return choose;
	}

	@Test
	public void aRestingBargainerIsRefusedAnotherOpensHisDetails() throws Exception {
		// A plain Intent carries no flag. The bargainer at row 2 is resting.
		ChoseKjsActivity resting = choose(new Intent(), 2);
		assertNull(shadowOf(resting).getNextStartedActivity());
		Dialog refused = ShadowDialog.getLatestDialog();
		assertEquals("砍价师休息中，请选择其他砍价师。", ((TextView) refused.findViewById(R.id.tv_msg)).getText().toString());

		// The bargainer at row 1 is available, and his details show the "砍价中" state.
		Intent details = shadowOf(choose(new Intent(), 1)).getNextStartedActivity();
		assertEquals(InvalitePriviceActicity.class.getName(), details.getComponent().getClassName());
		InvalitePriviceActicity staff = Robolectric.buildActivity(InvalitePriviceActicity.class, details).setup().get();
		assertEquals("王砍砍", ((TextView) staff.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("状态：砍价中...", ((TextView) staff.findViewById(R.id.tv_state)).getText().toString());

		staff.findViewById(R.id.tv_sxk).performClick();
		Intent form = shadowOf(staff).getNextStartedActivity();
		assertEquals(SXKanActivity.class.getName(), form.getComponent().getClassName());
		// With no incoming flag, the details pass on the home flag and staff_id "1".
		assertEquals(Constant.flag_form_home, form.getIntExtra("flag", 0));
		assertEquals("1", ((KjsInfo) form.getSerializableExtra("tran_data")).staff_id);
	}

	@Test
	public void aRefreshWithNoBargainersEmptiesTheListAndALostConnectionIsShown() throws Exception {
		ChoseKjsActivity choose = Robolectric.buildActivity(ChoseKjsActivity.class).setup().get();
		ShopServerRule.answer();
		// 泉州市 has no bargainers, so the refreshed adapter keeps only its 2 extra rows.
		ShareManager.setValue(choose, "current_city", "泉州市");
		choose.onRefresh();
		ShopServerRule.answer();
		assertEquals(0 + 2, ((ListView) choose.findViewById(R.id.list_view)).getAdapter().getCount());

		// With the server stopped, the next refresh fails, and the no-network toast is shown.
		shop.server.stop();
		choose.onRefresh();
		ShopServerRule.answer();
		assertEquals(choose.getString(R.string.error_nonet_again), ShadowToast.getTextOfLatestToast());
	}
}
