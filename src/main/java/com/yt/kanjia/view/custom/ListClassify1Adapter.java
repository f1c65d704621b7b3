/*
 * Lists second-level categories, each row showing the category name and its count from getNumber()
 * in a classify_group_item layout. The adapter works on the list passed to its constructor rather
 * than a copy, so callers change that list and then call setSelection or notifyDataSetChanged to
 * redraw. Rows are recycled through the ViewHolder kept in each view's tag.
 */
package com.yt.kanjia.view.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yt.kanjia.R;
import com.yt.kanjia.bean.classity.SecondCategory;

import java.util.ArrayList;
import java.util.List;

public class ListClassify1Adapter extends BaseAdapter {
	private Context context;
	private LayoutInflater layoutinflator;

	private List<SecondCategory> groups = new ArrayList<SecondCategory>();

	SecondCategory category;

	private boolean isShowClassifyNumber;

	public ListClassify1Adapter(Context context, List<SecondCategory> list) {
		this.groups = list;
		this.context = context;
		layoutinflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		isShowClassifyNumber = true;
	}

	public void isShowClassifyNumber(boolean isShowable) {
		this.isShowClassifyNumber = isShowable;
	}

	/**
	 * The index is not stored; the call only triggers a redraw of every row.
	 */
	public void setSelection(int seleIndex) {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		// category is an instance field, overwritten on every getView call, so it only holds the
		// row last bound.
		category = groups.get(position);
		if (convertView == null) {
			convertView = layoutinflator.inflate(R.layout.classify_group_item,
					null);
			viewholder = new ViewHolder();
			viewholder.v_line = convertView.findViewById(R.id.v_line);
			viewholder.ll_layout = (LinearLayout) convertView
					.findViewById(R.id.ll_layout);
			viewholder.child_first = (TextView) convertView
					.findViewById(R.id.child_first);
			viewholder.classi_text = (TextView) convertView
					.findViewById(R.id.total);
			viewholder.iv_icon = (ImageView) convertView
					.findViewById(R.id.iv_icon);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		viewholder.child_first.setText(category.secondClassName);
		viewholder.classi_text.setText(String.valueOf(category.getNumber()));
		// Colour and backgrounds are reset on every bind, so a recycled row shows the same look as
		// a new one.
		viewholder.child_first.setTextColor(context.getResources().getColor(
				R.color.text_black));
		viewholder.ll_layout.setBackgroundResource(R.drawable.classify_item_select);
		viewholder.classi_text.setBackgroundResource(R.drawable.totalcount_normal_bak);
		viewholder.v_line.setBackgroundResource(R.color.classify_line);

		return convertView;
	}

	/**
	 * Holds the row's child views so a recycled row skips the findViewById lookups.
	 */
	class ViewHolder {
		LinearLayout ll_layout;
		TextView child_first;
		TextView classi_text;
		ImageView iv_icon;
		View v_line;
	}
}
