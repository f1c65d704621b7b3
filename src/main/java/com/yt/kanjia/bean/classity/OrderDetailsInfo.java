/*
 * Serializable entry for one step of an order, with a date, a paid amount, a status and a payment
 * status, plus a method that turns status into a display label.
 */
package com.yt.kanjia.bean.classity;

import android.text.TextUtils;

import java.io.Serializable;

public class OrderDetailsInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String order_date;

	public String pay_money = "";

	public int status;

	public int pay_status;

	/**
	 * Uses all_pay_money only when it is non-empty and this entry's pay_money is empty; for
	 * example, status 1 with pay_money "" and all_pay_money "50" gives 已支付50元定金. Status 2 tests
	 * pay_money itself, so an empty one gives 已接单 whatever all_pay_money holds, and any status
	 * outside 0 to 7 gives 已支付.
	 */
	public String getStrStatus(String all_pay_money) {
		String now_pay_money;
		if (!TextUtils.isEmpty(all_pay_money) && TextUtils.isEmpty(pay_money)) {
			now_pay_money = all_pay_money;
		} else {
			now_pay_money = pay_money;
		}

		return status == 0 ? "提交成功" : status == 1 ? "已支付" + now_pay_money + "元定金"
				: status == 2 ? TextUtils.isEmpty(pay_money) ? "已接单"
						: "补充佣金" + now_pay_money + "元" : status == 3 ? "砍价完成"
						: status == 4 ? "交易完成" : status == 5 ? "订单取消" : status == 6 ? "退款" + now_pay_money + "元"
								: status == 7 ? "支付" + now_pay_money + "元" : "已支付";
	}

}
