/*
 * Contract for a reusable settings view that exposes its clicked view, its settings group, a
 * boolean current value and a default.
 */
package com.yt.kanjia.businessInterface;

import android.content.Context;
import android.view.View;

/**
 * 设置通用界面的view 接口
 * 
 * 
 */
public interface ISettingInterface {
	/**
	 * 设置的类型
	 * 有关于短信或者通话的
	 */
	public static final int CALL_SETTING = 1;
	/**
	 * Group constants count up from CALL_SETTING: CALL 1, SMS 2, OTHER 3, MORE 4, MENU 5.
	 */
	public static final int SMS_SETTING = CALL_SETTING + 1;
	/**
	 * 其他设置
	 */
	public static final int OTHER_SETTING = SMS_SETTING + 1;
	/**
	 * 更多设置
	 */
	public static final int MORE_SETTING = OTHER_SETTING + 1;
	
	public static final int MENU_SETTING =MORE_SETTING+1;
	
	/**
	 * 复选框
	 */
	public static final int SHOW_CHECKBOX = 1;

	/**
	 * 图片
	 */
	public static final int SHOW_CUS_IMG = SHOW_CHECKBOX+1;
	
	/**
	 * Press modes restart at 1, overlapping the group and display values.
	 */
	public static final int PRESS_TITLE =1;
	public static final int PRESS_WHOLE_ITEM = PRESS_TITLE+1;
	
	/**
	 * 获取被点击view
	 * 
	 * @return
	 */
	public View getShowView();

	public void setParentType(int setType);

	public int getParentType();

	public boolean getCurentValue();
	
	/**
	 * 设置默认值
	 * @param defaultType
	 * @param isGone
	 */
	public void setDefaultValue(int defaultType, boolean isGone);
	
	public void setContext(Context context);
}
