/*
 * Serializable goods record whose fields are all public; is_collection starts at 1, which its own
 * comment marks as collected, and unit and address start as empty strings rather than null, so
 * they stay non-null unless something assigns null.
 */
package com.yt.kanjia.bean.classity;

import java.io.Serializable;

public class GoodsInfo implements Serializable {
	/**
	 * Same value as in CollectInfo; changing it stops GoodsInfo data serialized earlier from being
	 * read back.
	 */
	private static final long serialVersionUID = 4252911805116603890L;
	
	/**
	 * 商品信息id
	 */
	public String goods_id;
	
	/**
	 * 商品信息标题
	 */
	public String goods_title;
	
	/**
	 * 商品信息图片url
	 */
	public String goods_img_url;
	
	/**
	 * 封面图片url
	 */
	public String cover_img_url;
	
	/**
	 * 商品信息价格
	 */
	public String price;
	
	/**
	 * 商品信息简介
	 */
	public String description_url;
	
	/**
	 * 是否收藏。0 未收藏 1 收藏
	 */
	public int is_collection = 1;
	
	/**
	 * 计量单位
	 */
	public String unit = "";
	
	/**
	 * 地址
	 */
	public String address = "";
	
	/**
	 * 品牌名称
	 */
	public String brand_name;
	
	/**
	 * 品类名称
	 */
	public String style_type_name;
	
	

}
