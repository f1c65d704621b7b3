/*
 * Serializable record of one collected item with ids, title, two image strings and two int type
 * fields; it uses the same serialVersionUID value as GoodsInfo.
 */
package com.yt.kanjia.bean.classity;

import java.io.Serializable;

public class CollectInfo implements Serializable {
	private static final long serialVersionUID = 4252911805116603890L;
	
	public String id;
	
	public String collection_id;
	
	public String img_url;
	
	public String title;
	
	public int type;
	
	public int collection_type;
	
	public String cover_img_url;
	

}
