package com.yt.kanjia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.yt.kanjia.bean.LocalUserData;
import com.yt.kanjia.common.utils.http.BusinessRequest;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.atomic.AtomicInteger;

import shopserver.ShopServer;

/**
 * Starts the shop server's stand-in on a free port for one test, points the app's server setting
 * at it, and starts the test logged out.
 */
public class ShopServerRule extends ExternalResource {
	/**
	 * Static, so a single count covers every task, whether the count was set up by this rule or by
	 * StartApp.
	 */
	private static final AtomicInteger pending = new AtomicInteger();
	public ShopServer server;

	/** Runs the app's requests on the AsyncTask pool as before, counting those not yet answered. */
	public static void countRequests() {
		// Every AsyncTask the app starts goes through here, so pending counts each request until
		// it has run.
		ShadowPausedAsyncTask.overrideExecutor(command -> {
			pending.incrementAndGet();
			AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
				try {
					command.run();
				} finally {
					// In finally, so a request that throws still lowers the count; otherwise
					// answer would wait until its deadline and fail.
					pending.decrementAndGet();
				}
			});
		});
	}

	@Override
	protected void before() throws Throwable {
		countRequests();
		server = ShopServer.start(0);
		System.setProperty(BusinessRequest.SERVER_PROPERTY, server.url());
		// Each test begins logged out, whatever an earlier test left behind.
		LocalUserData.getInstance().setUserInfo(null);
	}

	@Override
	protected void after() {
		server.stop();
		System.clearProperty(BusinessRequest.SERVER_PROPERTY);
	}

	/** Waits until every request the app has sent is answered and its callbacks have run. */
	public static void answer() throws InterruptedException {
		// Fails after 10 s of waiting for requests still in flight.
		long deadline = System.currentTimeMillis() + 10000;
		do {
			while (pending.get() > 0) {
				assertTrue("no answer from the shop server", System.currentTimeMillis() < deadline);
				Thread.sleep(10);
			}
			// Running the main-thread callbacks can send further requests, so the loop checks the
			// count again afterwards.
			shadowOf(Looper.getMainLooper()).idle();
		} while (pending.get() > 0);
	}
}
