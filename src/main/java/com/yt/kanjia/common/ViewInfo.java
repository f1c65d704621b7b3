/*
 * Sizes a ListView to the full height of all its items, so that it needs no scrolling of its own
 * inside another scrolling parent.
 */
package com.yt.kanjia.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ViewInfo {

	/**
	 * 根据所有item的高度设置ListView的高度 (ListView放在ScrollView里时使用)
	 */
	public static void setLvHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// measure(0, 0) is UNSPECIFIED in both directions, so each row reports its natural
			// height.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows. Three rows of 50 with divider 2 give 150 + 2 * 2 = 154,
		// and an empty adapter gives 0.
		params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
		listView.setLayoutParams(params);
	}
}
