/*
 * Serializable order record with goods, price, buyer and date strings and a list of
 * OrderDetailsInfo steps, plus a status label method.
 */
package com.yt.kanjia.bean.classity;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String order_id;

	public String goods_title;

	public String goods_name;

	public String goods_img_url;

	public String original_price;

	public String current_price;
	/**
	 * 订单状态 1 已支付 2 已接单 3 砍价完成 4 交易完成 5 订单取消 6 退款完成 7 砍价失败
	 */
	public int status;

	public String username;

	public String tel;

	public String order_date;

	/**
	 * Starts as an empty string rather than null unless something assigns it.
	 */
	public String unit = "";

	public String goods_type_name;
	
	public int order_type;

	public List<OrderDetailsInfo> order_detail;

	/**
	 * Maps status to a label with no amount; for example, 3 gives 砍价完成 and 7 gives 砍价失败, while any
	 * other value outside 0 to 7, such as 8 or -1, falls back to 已支付.
	 */
	public String getStrStatus() {

		return status == 0 ? "提交成功" : status == 1 ? "已支付" : status == 2 ? "已接单" : status == 3 ? "砍价完成"
				: status == 4 ? "交易完成" : status == 5 ? "订单取消" : status == 6 ? "退款完成"
						: status == 7 ? "砍价失败" : "已支付";
	}

}
