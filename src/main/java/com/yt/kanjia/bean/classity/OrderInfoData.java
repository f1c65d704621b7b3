/*
 * Pairs a list of OrderInfo items with an int total count.
 */
package com.yt.kanjia.bean.classity;

import java.util.List;

public class OrderInfoData {

	public int total_num;

	public List<OrderInfo> data;
}
