/*
 * Builds HomePageFragment against the server and checks what it loads for the saved city:
 * bargainers, orders, ads, quota and a countdown that changes about once a second. The other tests
 * check these points. Destroying the activity freezes the countdown, the scroll index and the ad
 * page. AdsView.updateAds replaces pages and indicator dots and turns them on its interval. A
 * category shortcut opens MainTabHost on tab 1, with KanJiaFragment on that category. The last
 * known Android location sets the city and LocalUserData position after a pause and resume.
 * Background timing is driven by real Thread.sleep calls followed by idling the main looper.
 */
package com.yt.kanjia.view.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.yt.kanjia.R;
import com.yt.kanjia.ShopServerRule;
import com.yt.kanjia.bean.LocalUserData;
import com.yt.kanjia.bean.ResAdsParItem;
import com.yt.kanjia.view.MainTabHost;
import com.yt.kanjia.view.apply.KanJiaFragment;
import com.yt.kanjia.view.custom.AdsView;
import com.yt.kanjia.view.custom.HorizontalListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The home tab. */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	private HomePageFragment open() throws InterruptedException {
		HomePageFragment home = Robolectric.buildActivity(HomePageFragment.class).setup().get();
		// Each home is answered once after setup so that all server-loaded views are filled before
		// checks.
		ShopServerRule.answer();
		return home;
	}

	private static String text(HomePageFragment home, int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheSavedCitysBargainersOrdersQuotaAndCountdown() throws Exception {
		HomePageFragment home = open();
		assertEquals("福州市", text(home, R.id.iTvTitleLeft));
		HorizontalListView staffs = (HorizontalListView) home.findViewById(R.id.horizon_listview1);
		// 11 bargainers for the default 福州市.
		assertEquals(11, staffs.getAdapter().getCount());
		TextView name = (TextView) staffs.getAdapter().getView(0, null, staffs).findViewById(R.id.text_list_item);
		assertEquals("王砍砍", name.getText().toString());
		// The horizontal strip and the vertical list each show the same 12 orders.
		assertEquals(12, ((HorizontalListView) home.findViewById(R.id.horizon_listview)).getAdapter().getCount());
		assertEquals(12, ((ListView) home.findViewById(R.id.listview)).getAdapter().getCount());
		assertEquals(2, ((ViewPager) home.findViewById(R.id.vpAdsList)).getAdapter().getCount());
		assertEquals("剩余名额12人", text(home, R.id.tv_quota));

		String countdown = text(home, R.id.tv_tast_time);
		// The countdown text is three number groups joined by full-width colons.
		assertTrue(countdown, countdown.matches("\\d+ ：\\d+：\\d+"));
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotEquals(countdown, text(home, R.id.tv_tast_time));

		for (String unit : new String[] { "mDay", "mHour", "mMin", "mSecond" }) {
			// Zeroing every countdown field through reflection checks that the next tick stays at
			// zero instead of going below it.
			ReflectionHelpers.setField(home, unit, 0L);
		}
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0 ：0：0", text(home, R.id.tv_tast_time));
	}

	@Test
	public void closingTheHomeStopsItsCountdownScrollingAndAds() throws Exception {
		ActivityController<HomePageFragment> controller = Robolectric.buildActivity(HomePageFragment.class).setup();
		ShopServerRule.answer();
		HomePageFragment home = controller.get();
		ViewPager ads = (ViewPager) home.findViewById(R.id.vpAdsList);
		// The activity is taken through pause, stop and destroy before the snapshot, so any later
		// change would come from work still running.
		controller.pause().stop().destroy();
		// The countdown thread may post once more, as it wakes from its last sleep.
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		String countdown = text(home, R.id.tv_tast_time);
		// index is the home's private scroll position, read by reflection.
		int scrolled = ReflectionHelpers.getField(home, "index");
		int page = ads.getCurrentItem();
		// 2.5 s of real time and 5 s of looper time pass, and none of the three values may change.
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(countdown, text(home, R.id.tv_tast_time));
		assertEquals(scrolled, (int) ReflectionHelpers.getField(home, "index"));
		assertEquals(page, ads.getCurrentItem());
	}

	@Test
	public void refreshedAdsReplaceThePagesAndTurnOncePerInterval() throws Exception {
		HomePageFragment home = open();
		AdsView ads = (AdsView) home.findViewById(R.id.layoutAds1);
		List<ResAdsParItem> three = new ArrayList<ResAdsParItem>();
		for (int i = 0; i < 3; i++) {
			ResAdsParItem ad = new ResAdsParItem();
			ad.fast_advert_img_url = shop.server.url() + "img/fast1.png";
			three.add(ad);
		}
		// Three ads sharing one image replace the earlier 2 pages.
		ads.updateAds(three, 1);
		// A short real sleep and an idle let the replacement apply before the pages and dots are
		// counted.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) ads.findViewById(R.id.vpAdsList);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, ((RadioGroup) ads.findViewById(R.id.rgIndicator)).getChildCount());
		// After 5 s of looper time the pager sits on page 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void aCategoryShortcutOpensTheBargainTabOnThatCategory() throws Exception {
		HomePageFragment home = open();
		home.findViewById(R.id.iv_3).performClick();
		Intent tabs = shadowOf(home).getNextStartedActivity();
		assertEquals(MainTabHost.class.getName(), tabs.getComponent().getClassName());
		// The shortcut starts the tab host with TAB_INDEX 1, the bargain tab.
		assertEquals(1, tabs.getIntExtra("TAB_INDEX", 0));

		KanJiaFragment bargain = Robolectric.buildActivity(KanJiaFragment.class).setup().get();
		// The newly built bargain tab already has the tv_kys category checked before any server
		// answer. Its single result, in the first column, belongs to that category.
		assertTrue(((RadioButton) bargain.findViewById(R.id.tv_kys)).isChecked());
		ShopServerRule.answer();
		LinearLayout column = (LinearLayout) bargain.findViewById(R.id.layout01);
		assertEquals(1, column.getChildCount() + ((LinearLayout) bargain.findViewById(R.id.layout02)).getChildCount());
		assertEquals("针灸推拿十次疗程", ((TextView) column.getChildAt(0).findViewById(R.id.tv_type_name)).getText().toString());
	}

	@Test
	public void theLocationAndroidKnowsGivesTheCityAndThePositionAlsoAfterAPause() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Location known = new Location(LocationManager.GPS_PROVIDER);
		known.setLatitude(24.48);
		known.setLongitude(118.09);
		known.setTime(System.currentTimeMillis());
		// Android's last known GPS location is set to 24.48, 118.09 before the home is built, so
		// the location code finds it.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, known);
		ActivityController<HomePageFragment> controller = Robolectric.buildActivity(HomePageFragment.class).setup();
		ShopServerRule.answer();
		// Pausing and resuming checks that location still arrives after a pause.
		controller.pause().resume();
		HomePageFragment home = controller.get();
		Address address = new Address(Locale.CHINA);
		address.setLocality("厦门市");
		// mLocClient and its geocoder are private, so reflection reaches the Geocoder to give its
		// shadow one address whose locality is 厦门市.
		Field client = HomePageFragment.class.getDeclaredField("mLocClient");
		client.setAccessible(true);
		Field geocoder = LocationClient.class.getDeclaredField("geocoder");
		geocoder.setAccessible(true);
		shadowOf((Geocoder) geocoder.get(client.get(home))).setFromLocation(Collections.singletonList(address));

		// Five seconds of looper time let the location result reach the title and LocalUserData.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("厦门市", text(home, R.id.iTvTitleLeft));
		// The stored position matches the given coordinates within 1e-9.
		assertEquals(24.48, LocalUserData.getInstance().getmLatlng().latitude, 1e-9);
		assertEquals(118.09, LocalUserData.getInstance().getmLatlng().longitude, 1e-9);
	}
}
