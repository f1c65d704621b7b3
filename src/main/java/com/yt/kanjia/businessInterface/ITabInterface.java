/*
 * Describes a tab by its unique id, name, icon and frame class.
 */
package com.yt.kanjia.businessInterface;

import android.graphics.drawable.Drawable;

public interface ITabInterface {
	/**
	 * 需要唯一标识，不能重名
	 * 
	 * @return
	 */
	public String getId();

	public String getTabName();

	public Drawable getTabIco();

	public Class<?> getFrameClass();
}
