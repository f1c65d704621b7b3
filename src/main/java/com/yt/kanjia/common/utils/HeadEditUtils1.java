/*
 * Produces a rounded-corner copy of a bitmap by filling a same-sized rounded rectangle with a
 * shader that samples the source image.
 */
package com.yt.kanjia.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class HeadEditUtils1 {

	/**
	 * 圆角图片: 圆角半径为短边的六分之一
	 */
	public static Bitmap GetRoundedCornerBitmaps(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		// A 120 x 90 image gets radius 90 / 6 = 15 pixels. Float division keeps fractional radii
		// such as 100 / 6.
		float radius = Math.min(width, height) / 6f;
		new Canvas(output).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
		return output;
	}
}
