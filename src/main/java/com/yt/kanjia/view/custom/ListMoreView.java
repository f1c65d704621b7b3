/*
 * Wraps a "more" footer inflated from list_more_foot: the two-argument constructor attaches it to
 * the given ListView, while the one-argument one leaves attaching to the caller via getFooterView.
 * Callers then set the click action, hide or show it, or detach it.
 */
package com.yt.kanjia.view.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yt.kanjia.R;

public class ListMoreView {

	private ListView listview;

	private LinearLayout list_footer;
	private TextView more_text;

	public ListMoreView(Context context) {
		init(context);
	}

	public ListMoreView(Context context, ListView _listview) {
		init(context);
		listview = _listview;
		listview.addFooterView(list_footer);
	}

	private void init(Context context) {
		list_footer = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.list_more_foot, null);
		more_text = (TextView) list_footer.findViewById(R.id.tv_msg);
	}

	public View getFooterView() {
		return list_footer;
	}

	/**
	 * 设置点击更多事件
	 * 
	 * @param onclick
	 */
	public void setOnClickMore(View.OnClickListener onclick) {
		list_footer.setOnClickListener(onclick);
	}

	/**
	 * 隐藏更多按钮
	 * 
	 * @param isGone
	 */
	public void isGoneMore(boolean isGone) {
		// GONE hides the footer without keeping its space.
		if (isGone) {
			list_footer.setVisibility(View.GONE);
		} else {
			list_footer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Needs the two-argument constructor, since only it sets listview.
	 */
	public void removeMore() {
		listview.removeFooterView(list_footer);
	}

}
