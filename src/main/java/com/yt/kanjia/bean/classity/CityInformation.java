/*
 * Pairs an area code with its display name, both private and reached only through getters and
 * setters.
 */
package com.yt.kanjia.bean.classity;

public class CityInformation {
	private String ar_no;
	
	private String ar_name;

	public String getAr_no() {
		return ar_no;
	}



	public void setAr_no(String ar_no) {
		this.ar_no = ar_no;
	}



	public String getAr_name() {
		return ar_name;
	}



	public void setAr_name(String ar_name) {
		this.ar_name = ar_name;
	}
}
