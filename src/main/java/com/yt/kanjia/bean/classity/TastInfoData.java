/*
 * Pairs a list of TastInfo items with an int total count.
 */
package com.yt.kanjia.bean.classity;

import java.util.List;

public class TastInfoData {
	public int total_num;
	public List<TastInfo> data;
}
