/*
 * Pairs a list of CollectInfo items with an int total count.
 */
package com.yt.kanjia.bean.classity;

import java.util.List;

public class CollectInfoData {
	public int total_num;
	public List<CollectInfo> data;
}
