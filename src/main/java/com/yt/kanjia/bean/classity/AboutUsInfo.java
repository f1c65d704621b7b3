/*
 * Bean for one record with a row id, content text and picture string, reached through plain
 * getters and setters.
 */
package com.yt.kanjia.bean.classity;

public class AboutUsInfo {
	
	private int RowID;
	
	private String UsContent;
	
	private String UsPic;
	
	

	public int getRowID() {
		return RowID;
	}



	public void setRowID(int rowID) {
		RowID = rowID;
	}



	public String getUsPic() {
		return UsPic;
	}



	public void setUsPic(String usPic) {
		UsPic = usPic;
	}



	public String getUsContent() {
		return UsContent;
	}



	public void setUsContent(String usContent) {
		UsContent = usContent;
	}



	/**
	 * Sets nothing, so the id starts at zero and both strings at null.
	 */
	public AboutUsInfo() {
	}

}
