/*
 * Serializable staff entry in TastInfo.staffs, holding a name and two price strings.
 */
package com.yt.kanjia.bean.classity;

import java.io.Serializable;

public class StaffInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String finally_price;

	public String staff_name;
	
	public String remove_price;
}
