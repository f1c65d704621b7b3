/*
 * Holds image addresses for two kinds of advert and a link string.
 */
package com.yt.kanjia.bean;

public class ResAdsParItem {
	public String bd_advert_img_url;

	public String bd_demand_img_url;

	public String fast_advert_img_url;

	public String link;
}
