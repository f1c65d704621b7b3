package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the Umeng update SDK (served by no registry here): asks no update service and so
 * finds no update.
 */
public class UmengUpdateAgent {

	/**
	 * Does nothing; Umeng's agent checks for an update.
	 */
	public static void update(Context context) {
	}
}
