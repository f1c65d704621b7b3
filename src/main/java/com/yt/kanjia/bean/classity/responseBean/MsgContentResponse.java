/*
 * Response holding a list of MsgContentInfo entries in the field dtaa, with the status fields
 * inherited from BaseResponse.
 */
package com.yt.kanjia.bean.classity.responseBean;

import com.yt.kanjia.bean.classity.MsgContentInfo;

import java.util.ArrayList;

public class MsgContentResponse extends BaseResponse{

	private ArrayList<MsgContentInfo> dtaa;

	public ArrayList<MsgContentInfo> getDtaa() {
		return dtaa;
	}

	public void setDtaa(ArrayList<MsgContentInfo> dtaa) {
		this.dtaa = dtaa;
	}

	
}
