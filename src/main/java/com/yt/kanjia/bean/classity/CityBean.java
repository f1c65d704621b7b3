/*
 * Holds one region string for a city, with no other state or behavior.
 */
package com.yt.kanjia.bean.classity;

/**
 * 城市
 * 
 */
public class CityBean {
	public String region;
}
