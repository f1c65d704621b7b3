/*
 * Serializable coupon record that keeps amount, status and both dates as strings, leaving any
 * parsing to callers.
 */
package com.yt.kanjia.bean.classity;

import java.io.Serializable;

public class CouponInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String amount;

	public String expirationDate;

	public String status;

	public String couponId;

	public String createDate;

}
