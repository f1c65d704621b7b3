/*
 * Tests the Mine screen, which Robolectric builds as an activity, for the logged-in seeded user:
 * it shows the name, balance and coupon count from the server, each entry opens its screen, and
 * logout clears the login and the saved number and returns to the tab host on tab 0. A second test
 * checks that the about screen shows the version name.
 */
package com.yt.kanjia.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.yt.kanjia.R;
import com.yt.kanjia.ShopServerRule;
import com.yt.kanjia.bean.LocalUserData;
import com.yt.kanjia.common.AppInfoStore;
import com.yt.kanjia.view.MainTabHost;
import com.yt.kanjia.view.login.LoginActicityTest;
import com.yt.kanjia.view.login.UpdateUserActicity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab and about. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	private static String text(MineFragment mine, int id) {
		return ((TextView) mine.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheUserOpensItsScreensAndLogsOut() throws Exception {
		shadowOf(LoginActicityTest.logIn("13800000001", "123456")).getNextStartedActivity();
		MineFragment mine = Robolectric.buildActivity(MineFragment.class).setup().get();
		// The user's figures load on setup, so answer() runs before the texts are read.
		ShopServerRule.answer();
		assertEquals("张三", text(mine, R.id.tv_userName));
		assertEquals("余额：5000.00", text(mine, R.id.tv_balance));
		assertEquals("优惠券：1张", text(mine, R.id.tv_coupon));

		// entries and screens are parallel arrays: the entry at each index must open the screen at
		// the same index.
		int[] entries = { R.id.lear_collect, R.id.lear_my_wallet, R.id.lear_coupon, R.id.lear_update_pws, R.id.lear_about_us };
		Class<?>[] screens = { CollectActivity.class, CashActivity.class, CouponActivity.class, UpdateUserActicity.class, AboutActivity.class };
		for (int i = 0; i < entries.length; i++) {
			mine.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
		}

		mine.findViewById(R.id.lear_logout).performClick();
		// Logout does not finish this screen; it starts the tab host asking for tab 0 through
		// TAB_INDEX, and the default of -1 would show that the extra was missing.
		assertFalse(mine.isFinishing());
		assertFalse(LocalUserData.getInstance().isUserLoginState());
		assertEquals("", AppInfoStore.getLoginUserName());
		Intent tabs = shadowOf(mine).getNextStartedActivity();
		assertEquals(MainTabHost.class.getName(), tabs.getComponent().getClassName());
		assertEquals(0, tabs.getIntExtra("TAB_INDEX", -1));
	}

	@Test
	public void aboutShowsTheVersionName() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("版本号：1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
	}
}
