package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's options (served by no registry here): of the settings the
 * app makes, the scan span is the one the stand-in client uses.
 */
public class LocationClientOption {
	boolean openGps;
	String addrType;
	String coorType;
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
