/*
 * Builds MainTabHost under a shop server rule, so each test starts logged out, and checks how tabs
 * are chosen. The home tab opens first and shows the home page's city title, and the second radio
 * button selects tab 1. The Mine button while logged out opens login and falls back to the
 * previous tab unless the login succeeded. A TAB_INDEX extra in a new intent picks the tab.
 */
package com.yt.kanjia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.yt.kanjia.R;
import com.yt.kanjia.ShopServerRule;
import com.yt.kanjia.view.homepage.HomePageFragment;
import com.yt.kanjia.view.login.LoginActicity;
import com.yt.kanjia.view.login.LoginActicityTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The main tabs, picked by the radio buttons and by a TAB_INDEX intent. */
@RunWith(RobolectricTestRunner.class)
public class MainTabHostTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();
	private ActivityController<MainTabHost> controller;
	private MainTabHost host;
	private TabHost tabHost;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so the tab host and radio
		// buttons exist before each test.
		controller = Robolectric.buildActivity(MainTabHost.class).setup();
		host = controller.get();
		tabHost = (TabHost) host.findViewById(android.R.id.tabhost);
	}

	@Test
	public void homeTabShowsFirstAndBargainTabFollowsRbtn2() {
		assertEquals(0, tabHost.getCurrentTab());
		Intent home = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
		assertEquals(HomePageFragment.class.getName(), home.getComponent().getClassName());
		HomePageFragment homePage = Robolectric.buildActivity(HomePageFragment.class, home).setup().get();
		assertEquals("福州市", ((TextView) homePage.findViewById(R.id.iTvTitleLeft)).getText().toString());

		((RadioButton) host.findViewById(R.id.rbtn2)).performClick();
		assertEquals(1, tabHost.getCurrentTab());
	}

	@Test
	public void mineTabWhileLoggedOutOpensLoginAndReturnsToLastTab() {
		((RadioButton) host.findViewById(R.id.rbtn2)).performClick();
		((RadioButton) host.findViewById(R.id.rbtn3)).performClick();
		Intent login = shadowOf(host).getNextStartedActivity();
		assertEquals(LoginActicity.class.getName(), login.getComponent().getClassName());
		// The tab doesn't change while login is open; it stays on tab 1, chosen just before.
		assertEquals(1, tabHost.getCurrentTab());

		shadowOf(host).receiveResult(login, android.app.Activity.RESULT_CANCELED, null);
		assertEquals(1, tabHost.getCurrentTab());
		assertTrue(((RadioButton) host.findViewById(R.id.rbtn2)).isChecked());
	}

	@Test
	public void mineTabLoginOnlyFinishesAndItsResultShowsTheMineTab() throws Exception {
		((RadioButton) host.findViewById(R.id.rbtn3)).performClick();
		Intent started = shadowOf(host).getNextStartedActivity();
		LoginActicity login = LoginActicityTest.logIn(started, "13800000001", "123456");
		assertTrue(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());

		// The result code is RESULT_CANCELED here as in the logged-out case, yet tab 2 shows, so
		// it is the successful login, not the result code, that brings up the Mine tab.
		shadowOf(host).receiveResult(started, android.app.Activity.RESULT_CANCELED, null);
		assertEquals(2, tabHost.getCurrentTab());
		assertTrue(((RadioButton) host.findViewById(R.id.rbtn3)).isChecked());
	}

	@Test
	public void tabIndexIntentPicksThatTab() {
		// newIntent hands the intent to the running activity, so the tab switches without the
		// activity being recreated.
		controller.newIntent(new Intent(host, MainTabHost.class).putExtra("TAB_INDEX", 1));
		assertEquals(1, tabHost.getCurrentTab());
		assertTrue(((RadioButton) host.findViewById(R.id.rbtn2)).isChecked());
	}
}
