/*
 * Response whose payload is a KeyInfo list, added to the status fields inherited from
 * BaseResponse.
 */
package com.yt.kanjia.bean.classity.responseBean;

import com.yt.kanjia.bean.classity.KeyInfo;

import java.util.ArrayList;

public class AnnouncementResponse extends BaseResponse {

	private ArrayList<KeyInfo> data;

	public ArrayList<KeyInfo> getData() {
		return data;
	}

	public void setData(ArrayList<KeyInfo> data) {
		this.data = data;
	}
	
}
