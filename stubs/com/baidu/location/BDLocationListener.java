package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener (served by no registry here).
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
