/*
 * Holds three strings named k, n and t; the empty constructor sets none of them.
 */
package com.yt.kanjia.bean.classity;

/**
 * 关键词
 * 
 */
public class KeyInfo {
	public String k;
	public String n;
	public String t;

	public KeyInfo() {
	}

}
