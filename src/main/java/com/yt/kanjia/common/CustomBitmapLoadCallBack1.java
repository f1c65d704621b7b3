/*
 * Bitmap-load callback that keeps the library's default completion handling and only silences
 * loading progress, through an empty onLoading.
 */
package com.yt.kanjia.common;

import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

/**
 * 任务图片: 原图显示, 加载中不显示进度
 */
public class CustomBitmapLoadCallBack1 extends DefaultBitmapLoadCallBack<ImageView> {

	@Override
	public void onLoading(ImageView container, String uri, BitmapDisplayConfig config, long total, long current) {
	}
}
