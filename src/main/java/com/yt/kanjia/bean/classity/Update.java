/*
 * Holds short-named fields: c, u and vn are strings, while qz and v are ints.
 */
package com.yt.kanjia.bean.classity;

public class Update {

	public String c;
	public int qz;
	public String u;
	public int v;
	public String vn;

	public Update() {
	}

}
