/*
 * Bitmap-load callback for image views that shows a rounded-corner copy of each loaded bitmap
 * instead of the bitmap itself, and ignores progress updates while loading.
 */
package com.yt.kanjia.common;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.yt.kanjia.common.utils.HeadEditUtils1;

/**
 * 头像: 显示圆角图片
 */
public class CustomBitmapLoadCallBack extends DefaultBitmapLoadCallBack<ImageView> {

	@Override
	public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
			BitmapLoadFrom from) {
		// The view receives a new bitmap whose corner radius is one sixth of the shorter side, not
		// the downloaded one.
		container.setImageBitmap(HeadEditUtils1.GetRoundedCornerBitmaps(bitmap));
	}

	@Override
	public void onLoading(ImageView container, String uri, BitmapDisplayConfig config, long total, long current) {
	}
}
