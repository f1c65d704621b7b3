/*
 * Drives the app in Robolectric from its launcher intent. Each started activity is built, given
 * main-looper time and its server requests answered, and its visible text is printed; then the
 * activity it started is followed, until one starts nothing. A tab screen is replaced by its
 * current tab's activity, and on the guide the last page is shown and its button pressed. The last
 * screen is drawn into a bitmap and written as a PNG.
 */
package com.yt.kanjia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.yt.kanjia.common.utils.http.BusinessRequest;
import com.yt.kanjia.view.MainActivity;
import com.yt.kanjia.view.login.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import shopserver.ShopServer;

/**
 * The README's start command: starts the shop server's stand-in and runs the app against it in
 * Robolectric as a person starts it, from the launcher intent, following each screen it opens; prints each screen's visible text and saves the last
 * one as target/start.png. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Counting must be on before any screen starts so that ShopServerRule.answer can wait on
		// their requests; this class uses no rule, so it sets up counting and the server itself.
		ShopServerRule.countRequests();
		// Port 0 lets the system pick a free port, and the URL with that port reaches the app
		// through the system property.
		ShopServer server = ShopServer.start(0);
		System.setProperty(BusinessRequest.SERVER_PROPERTY, server.url());
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.yt.kanjia", MainActivity.class.getName());
		Activity shown = null;
		while (intent != null) {
			Activity activity = open(intent);
			if (activity instanceof TabActivity) {
				TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
				// The current tab's content is an intent for its own activity, so that activity is
				// built and becomes the screen that is printed and followed.
				activity = open(shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent());
			}
			shown = activity;
			if (activity instanceof WelcomeActivity) {
				// The person swipes to the guide's last page and presses its button.
				ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_GuideInfo);
				pager.setCurrentItem(pager.getAdapter().getCount() - 1);
				activity.findViewById(R.id.iv_Indicator).performClick();
			}
			// Null when the screen started nothing, which ends the loop; shown keeps the last
			// screen.
			intent = shadowOf(activity).getNextStartedActivity();
		}
		View screen = shown.getWindow().getDecorView();
		// Uses the decor view's laid-out size; the NATIVE graphics mode lets drawing produce real
		// pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + png.getAbsolutePath());
		server.stop();
	}

	private static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Two seconds of main-looper time runs delayed posts, such as the splash timer, before
		// waiting on the requests.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		ShopServerRule.answer();
		System.out.println("== " + type.getSimpleName());
		print(activity.getWindow().getDecorView());
		return activity;
	}

	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
