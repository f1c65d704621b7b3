/*
 * Serializable task record with title, images, contact, date strings, counts and a list of
 * StaffInfo entries.
 */
package com.yt.kanjia.bean.classity;

import java.io.Serializable;
import java.util.List;

public class TastInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String task_id;

	public String task_title;

	public String task_img_url;

	public String cover_img_url;

	public String addr;

	public String tel;

	public String task_date;

	public String task_end_time;

	public int enroll_count;

	public int has_expired;

	public String price;
	
	/**
	 * Defaults to 1, the same starting value GoodsInfo gives its is_collection.
	 */
	public int is_collection = 1;

	public List<StaffInfo> staffs;
}
