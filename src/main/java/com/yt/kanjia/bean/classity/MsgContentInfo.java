package com.yt.kanjia.bean.classity;

/**
 * isSelected stores selection as 1 or 0 instead of a boolean.
 */
public class MsgContentInfo {

	/**
	 * 消息标题
	 */
	public String msgTitle;

	/**
	 * 消息内容
	 */
	public String msgContent;

	/**
	 * 是否选中 1 选中 0 非选中
	 */
	public int isSelected;

}
