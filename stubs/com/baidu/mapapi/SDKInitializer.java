package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initializer (served by no registry here): the stand-in
 * location service needs no set-up.
 */
public class SDKInitializer {

	/**
	 * Does nothing here, unlike the Baidu SDK, which sets up its engine.
	 */
	public static void initialize(Context context) {
	}
}
