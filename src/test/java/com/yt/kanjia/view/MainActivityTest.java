/*
 * Follows three launches of MainActivity in one test. The first starts the guide and finishes; the
 * guide's button shows only on its last page and opens the tabs. A later launch waits on the
 * splash before opening the tabs, and a launch left with back before the wait ends starts nothing.
 */
package com.yt.kanjia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.yt.kanjia.R;
import com.yt.kanjia.view.login.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The start, first launch through the guide and later launches through the splash. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

	@Test
	public void firstLaunchOpensGuideWhoseButtonOpensTabsAndLaterLaunchWaitsOnSplash() {
		MainActivity first = Robolectric.buildActivity(MainActivity.class, LAUNCHER).setup().get();
		Intent guide = shadowOf(first).getNextStartedActivity();
		assertEquals(WelcomeActivity.class.getName(), guide.getComponent().getClassName());
		assertTrue(first.isFinishing());

		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, guide).setup().get();
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.vp_GuideInfo);
		View button = welcome.findViewById(R.id.iv_Indicator);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(View.GONE, button.getVisibility());
		// Index 1 is the last of the two pages.
		pager.setCurrentItem(1);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		assertEquals(MainTabHost.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

		MainActivity later = Robolectric.buildActivity(MainActivity.class, LAUNCHER).setup().get();
		// Nothing has started at 1400 ms and the tabs have started by 1500 ms, so the splash delay
		// lies between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
		assertNull(shadowOf(later).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(MainTabHost.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
		assertTrue(later.isFinishing());

		ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class, LAUNCHER).setup();
		left.get().onBackPressed();
		left.pause().stop().destroy();
		// Idling past the 1500 ms point after back and destroy shows that no start follows once
		// the screen is gone.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertNull(shadowOf(left.get()).getNextStartedActivity());
	}
}
