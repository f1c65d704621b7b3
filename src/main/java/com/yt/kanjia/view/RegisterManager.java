/*
 * Keeps the app-wide list of ITabInterface tabs that FrameActivity turns into its tab bar.
 * ApplicationApp fills it at start through initializeAllRegister and clears it on termination. The
 * single instance is created eagerly, and getAllTab hands out a new list, so callers who change it
 * leave the registered list unchanged.
 */
package com.yt.kanjia.view;

import android.content.Context;

import com.yt.kanjia.businessInterface.ITabInterface;
import com.yt.kanjia.view.apply.KanJiaListener;
import com.yt.kanjia.view.homepage.HomePageTabListener;
import com.yt.kanjia.view.mine.MineTabListener;

import java.util.ArrayList;

public class RegisterManager {
	private static RegisterManager instance = new RegisterManager();
	private static final int TAB_INDEX_ONE = 1;// 第一个Tab
	private static final int TAB_INDEX_SECOND = 2;// 第二个Tab
	private static final int TAB_INDEX_THREE = 3;// 第三个Tab
	private static final int TAB_INDEX_FOURTH = 4;// 第四个Tab
	private ArrayList<ITabInterface> allTabInterface = new ArrayList<ITabInterface>();

	public static RegisterManager getInstance() {
		return instance;
	}

	/***
	 * 初始化所有已存在的tab
	 * 
	 * @param context
	 */
	protected void initializeAllRegister(Context context) {
		// 注册所有TAB
		RegisterManager.getInstance().initializeTab(context);
	}

	public ArrayList<ITabInterface> getAllTab() {
		ArrayList<ITabInterface> temp = null;
		// Returns null, not an empty list, when nothing has been registered.
		if (!allTabInterface.isEmpty()) {
			temp = new ArrayList<ITabInterface>();
			for (ITabInterface temTabInterface : allTabInterface) {
				temp.add(temTabInterface);
			}
			return temp;
		}
		return temp;
	}

	/***
	 * 注册单个tab
	 * 
	 * @param iTab
	 * @param TabId
	 */
	private void registerTab(ITabInterface iTab, int TabId) {
		// Ids 1 to 4 map to list slots 0 to 3 by insertion, so tabs must be registered in
		// ascending order. Registering id 2 before id 1 would throw, because index 1 is past the
		// end of an empty list.
		if (iTab != null && TabId >= TAB_INDEX_ONE && TabId <= TAB_INDEX_FOURTH) {
			allTabInterface.add(TabId - 1, iTab);
		}
	}

	/***
	 * 注册所有tab
	 * 
	 * @param context
	 */
	private void initializeTab(Context context) {
		try {
			RegisterManager.getInstance().registerTab(
					new HomePageTabListener(context), TAB_INDEX_ONE);
			RegisterManager.getInstance().registerTab(
					new KanJiaListener(context), TAB_INDEX_SECOND);
			RegisterManager.getInstance().registerTab(
					new MineTabListener(context), TAB_INDEX_THREE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * 清除所有 tab
	 */
	protected void clear() {
		try {
			allTabInterface.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
