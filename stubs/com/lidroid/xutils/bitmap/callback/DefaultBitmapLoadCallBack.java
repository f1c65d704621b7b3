package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

/**
 * Stand-in for xUtils 2's DefaultBitmapLoadCallBack (the library is served by no registry here):
 * shows a loaded bitmap in the view, as its image when it is an ImageView, else as its
 * background.
 */
public class DefaultBitmapLoadCallBack<T extends View> {

	public void onLoading(T container, String uri, BitmapDisplayConfig config, long total, long current) {
	}

	public void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
			BitmapLoadFrom from) {
		if (container instanceof ImageView) {
			((ImageView) container).setImageBitmap(bitmap);
		} else {
			container.setBackground(new BitmapDrawable(container.getResources(), bitmap));
		}
	}

	/**
	 * Leaves the view as it is; xUtils shows a failure image.
	 */
	public void onLoadFailed(T container, String uri) {
	}
}
