/*
 * Response carrying a single AboutUsInfo payload alongside the status fields inherited from
 * BaseResponse.
 */
package com.yt.kanjia.bean.classity.responseBean;

import com.yt.kanjia.bean.classity.AboutUsInfo;

public class AboutUsResponse extends BaseResponse {
	private AboutUsInfo data;

	public AboutUsInfo getData() {
		return data;
	}

	public void setData(AboutUsInfo data) {
		this.data = data;
	}
}
