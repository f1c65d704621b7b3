/*
 * Pairs a list of GoodsInfo items with an int total, and is serializable like its elements.
 */
package com.yt.kanjia.bean.classity;

import java.io.Serializable;
import java.util.List;

public class GoodsInfoData implements Serializable {

	public int total_num;

	public List<GoodsInfo> data;
}
