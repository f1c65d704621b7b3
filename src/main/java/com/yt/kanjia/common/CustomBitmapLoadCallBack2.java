/*
 * Variant of the rounded avatar callback. It first draws the loaded bitmap through a
 * zero-saturation colour filter into a fresh ARGB bitmap, then rounds that grey copy.
 */
package com.yt.kanjia.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.yt.kanjia.common.utils.HeadEditUtils1;

/**
 * 休息中的砍价师头像: 灰色的圆角图片
 */
public class CustomBitmapLoadCallBack2 extends CustomBitmapLoadCallBack {

	@Override
	public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
			BitmapLoadFrom from) {
		Bitmap gray = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		ColorMatrix matrix = new ColorMatrix();
		// Saturation 0 maps every pixel to its luminance, so colour is removed while alpha is
		// kept.
		matrix.setSaturation(0);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		// The source bitmap is only read; the grey result goes to a new bitmap of the same size.
		new Canvas(gray).drawBitmap(bitmap, 0, 0, paint);
		container.setImageBitmap(HeadEditUtils1.GetRoundedCornerBitmaps(gray));
	}
}
