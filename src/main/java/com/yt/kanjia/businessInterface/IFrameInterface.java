package com.yt.kanjia.businessInterface;

/**
 * 可定义功能接口，需要的业务才继承
 *
 */
public interface IFrameInterface {
	/**
	 * 实现改变tab
	 * @param tabId 用于区分哪个tab对应的ide
	 * @param selectType 用于改变tab后设置当前页的变量
	 */
	public void changeTab(String tabId, String selectType);
	/**
	 * Shows or hides the implementer's widget; true means visible.
	 */
	public void setWidgetVisible(boolean isVisible);
}
