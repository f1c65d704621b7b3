/*
 * Groups several lists into one object: two advert lists of ResAdsParItem, an OrderInfo list and
 * two KjsInfo lists, plus three fast_ strings.
 */
package com.yt.kanjia.bean.classity;

import com.yt.kanjia.bean.ResAdsParItem;

import java.util.List;

public class ProutHomeInfo {

	public String fast_quota;
	
	public String fast_begin_time;
	
	public String fast_hour;

	public List<ResAdsParItem> bd_adverts;

	public List<OrderInfo> bd_order_success;

	public List<KjsInfo> bd_demands;

	public List<KjsInfo> staffs;

	public List<ResAdsParItem> fast_adverts;

}
