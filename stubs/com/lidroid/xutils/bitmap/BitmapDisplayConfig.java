package com.lidroid.xutils.bitmap;

/**
 * Stand-in for xUtils 2's BitmapDisplayConfig (the library is served by no registry here): the
 * display settings handed to a load callback; the app sets none.
 */
public class BitmapDisplayConfig {
}
