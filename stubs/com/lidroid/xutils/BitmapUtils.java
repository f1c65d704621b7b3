/*
 * Fetches each image afresh over HTTP on three worker threads and hands the decoded bitmap to the
 * callback on the main thread; unlike xUtils, which caches bitmaps in memory and on disk, this
 * stub keeps no cache.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for xUtils 2's BitmapUtils (the library is served by no registry here): loads an
 * image over HTTP off the main thread and, on the main thread, hands it to the callback, which by
 * default shows it in the view.
 */
public class BitmapUtils {
	private static final ExecutorService LOADERS = Executors.newFixedThreadPool(3);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final BitmapDisplayConfig config = new BitmapDisplayConfig();

	public BitmapUtils(Context context) {
	}

	public <T extends View> void display(T container, String uri) {
		display(container, uri, new DefaultBitmapLoadCallBack<T>());
	}

	public <T extends View> void display(final T container, final String uri,
			final DefaultBitmapLoadCallBack<T> callBack) {
		if (TextUtils.isEmpty(uri)) {
			callBack.onLoadFailed(container, uri);
			return;
		}
		LOADERS.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(uri);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap == null) {
							callBack.onLoadFailed(container, uri);
						} else {
							callBack.onLoadCompleted(container, uri, bitmap, config, BitmapLoadFrom.URI);
						}
					}
				});
			}
		});
	}

	private static Bitmap load(String uri) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			try (InputStream in = conn.getInputStream()) {
				return BitmapFactory.decodeStream(in);
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
