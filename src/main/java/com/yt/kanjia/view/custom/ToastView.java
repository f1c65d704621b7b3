/*
 * Shows messages through one shared Toast, created in the static initializer from
 * ApplicationApp.context; each call only changes its duration and text, so a new message replaces
 * the current one rather than queuing.
 */
package com.yt.kanjia.view.custom;

import android.widget.Toast;

import com.yt.kanjia.view.ApplicationApp;

public class ToastView {

	private static Toast toast;

	static {
		if (toast == null) {
			// ApplicationApp.context must be set before ToastView is first used.
			toast = Toast.makeText(ApplicationApp.context, "", Toast.LENGTH_SHORT);
		}
	}

	public static void showToastLong(int resId) {
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setText(resId);
		toast.show();
	}

	public static void showToastShort(int resId) {
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setText(resId);
		toast.show();
	}

	public static void showToastShort(String text) {
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setText(text);
		toast.show();
	}

	public static void showToastLong(String text) {
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setText(text);
		toast.show();
	}
}
