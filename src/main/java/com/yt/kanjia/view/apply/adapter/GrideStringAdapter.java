/*
 * Supplies a list or grid with one text row per string, bound to the tv_name view of
 * seach_list_item. setCurList copies the strings into the adapter's own list and refreshes, and
 * getView binds each row, reusing the holder stored in the row's tag.
 */
package com.yt.kanjia.view.apply.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class GrideStringAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> searchs = new ArrayList<String>();

	public GrideStringAdapter(Context context) {
		mContext = context;
	}

	public void setCurList(List<String> list) {
		searchs.clear();
		// The list is always cleared first, so a null or empty argument leaves the adapter empty
		// rather than keeping the old strings.
		if (!ListUtils.isEmpty(list)) {
			searchs.addAll(list);
		}
		this.notifyDataSetChanged();
	}

	public String getTypeBean(int postion) {
		// Returns null only when the list is empty; otherwise an index outside 0..size-1 still
		// throws from the list.
		return ListUtils.isEmpty(searchs) ? null : searchs.get(postion);
	}

	@Override
	public int getCount() {
		return searchs.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class DataHolder {
		@ViewInject(R.id.tv_name)
		public TextView tv_name;
	}

	public View getNewView(int i) {
		// Passing null as the convert view forces a new inflate, so each call returns a fresh row
		// not tied to any parent.
		return getView(i, null, null);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DataHolder holder;
		if (convertView == null) {
			holder = new DataHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.seach_list_item, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (DataHolder) convertView.getTag();
		}
		holder.tv_name.setText(searchs.get(position));

		return convertView;
	}
}
