/*
 * Holds the logged-in user and the last known location in one process-wide instance, created
 * eagerly when the class loads. Login state depends only on whether a UserInfo is set, so setting
 * it to null logs the user out for these methods.
 */
package com.yt.kanjia.bean;

import com.baidu.mapapi.model.LatLng;
import com.yt.kanjia.bean.classity.UserInfo;

/**
 * 当前登录用户和定位信息 (单例, 只保存在内存中)
 */
public class LocalUserData {
	private static LocalUserData instance = new LocalUserData();

	private UserInfo userInfo;

	private LatLng mLatlng;

	private LocalUserData() {
	}

	public static LocalUserData getInstance() {
		return instance;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * 未登录时返回空字符串
	 */
	public String getUserId() {
		// Callers get an empty string in two cases: when no user is set, and when the user has no
		// id.
		return userInfo == null || userInfo.user_id == null ? "" : userInfo.user_id;
	}

	public boolean isUserLoginState() {
		return userInfo != null;
	}

	public LatLng getmLatlng() {
		return mLatlng;
	}

	public void setmLatlng(LatLng mLatlng) {
		this.mLatlng = mLatlng;
	}
}
