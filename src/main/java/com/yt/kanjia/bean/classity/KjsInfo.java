/*
 * Serializable staff record with contact details, picture strings, counts and a status.
 */
package com.yt.kanjia.bean.classity;

import java.io.Serializable;

public class KjsInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String good_desc;

	public String staff_name;

	public String staff_id;

	public String tel;

	public String staff_img_url;

	public String bd_demand_img_url;

	/**
	 * The two rates are doubles, while money values such as total_strike_price are kept as
	 * strings.
	 */
	public double commission_rate;

	public double margin_rate;

	public int status;

	public String link;

	public int praise_num;
	
	public int bargain_num;

	public String total_strike_price;

	public String success_case_url;
}
