/*
 * Plain user record in which balance is a string, while the share, coupon and lottery counts and
 * isUpdate are ints.
 */
package com.yt.kanjia.bean.classity;

public class UserInfo {

	public String user_id;

	public String user_img_url;

	public String user_name;

	public int share_num;

	public int coupon_num;

	public String balance;
	
	public int lottery_num;
	
	public int isUpdate;
}
