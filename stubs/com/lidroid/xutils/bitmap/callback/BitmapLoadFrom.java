package com.lidroid.xutils.bitmap.callback;

/**
 * Stand-in for xUtils 2's BitmapLoadFrom (the library is served by no registry here): where a
 * loaded bitmap came from.
 */
public enum BitmapLoadFrom {
	MEMORY_CACHE, DISK_CACHE, URI
}
