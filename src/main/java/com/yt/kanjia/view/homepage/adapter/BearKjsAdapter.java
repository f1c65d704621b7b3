/*
 * Lists task entries with title, number of enrolled staff, date, collection state and cover image.
 * setCurList replaces the backing list and refreshes, while getView reuses recycled rows through
 * DataHolder. A tap on a row's collect label is reported to the listener from
 * setOnItemClickListener with the row position and action code 1. The two collection icons are
 * loaded and sized once in the constructor and shared by every row.
 */
package com.yt.kanjia.view.homepage.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.classity.TastInfo;
import com.yt.kanjia.businessInterface.OnItemCheckClickListener;
import com.yt.kanjia.common.utils.BitmapHelp;
import com.yt.kanjia.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 
 * 找活动列表适配器
 * 
 */
public class BearKjsAdapter extends BaseAdapter {
	private Context mContext;

	private TastInfo typeBean;
	private OnItemCheckClickListener mOnItemClickListener;

	private List<TastInfo> beanList = new ArrayList<TastInfo>();

	public BitmapUtils bitmapUtils;

	private Drawable collect_off;
	private Drawable coolect_on;

	public BearKjsAdapter(Context mContext) {
		this.mContext = mContext;
		bitmapUtils = BitmapHelp.getBitmapUtils();
		collect_off = mContext.getResources().getDrawable(R.drawable.collection_off);
		coolect_on = mContext.getResources().getDrawable(R.drawable.collection_on);
		// setCompoundDrawables draws a drawable only inside bounds that are already set, so both
		// icons get bounds equal to their intrinsic minimum size.
		collect_off.setBounds(0, 0, collect_off.getMinimumWidth(), collect_off.getMinimumHeight());
		coolect_on.setBounds(0, 0, coolect_on.getMinimumWidth(), coolect_on.getMinimumHeight());
	}

	public void setCurList(List<TastInfo> transList) {
		// A null list is ignored; an empty one clears the rows.
		if (transList != null) {
			beanList.clear();
			beanList.addAll(transList);
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns null for positions outside the list, for example -1 or a position equal to the size.
	 */
	public TastInfo getTypeBean(int position) {
		if (beanList != null && position >= 0 && position < beanList.size()) {
			return beanList.get(position);
		} else {
			return null;
		}
	}

	public int getCount() {
		return beanList.size();
	}

	/**
	 * Returns the position itself, not the task; getTypeBean gives the data.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Passing a null convertView always inflates a new row instead of reusing one.
	 */
	public View getNewView(int position) {
		return getView(position, null, null);
	}

	public View getView(final int position, View convertView, ViewGroup vg) {
		DataHolder holder;
		if (convertView == null) {
			holder = new DataHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.bear_kjs_list_item, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (DataHolder) convertView.getTag();
		}
		typeBean = beanList.get(position);
		if (typeBean != null) {
			holder.tv_name.setText(typeBean.task_title);
			// The count is 0 when staffs is null or empty; three staffs give "已有3名砍价师报名".
			int szie = 0;
			if (!ListUtils.isEmpty(typeBean.staffs)) {
				szie = typeBean.staffs.size();
			}

			holder.tv_msg1.setText("已有" + szie + "名砍价师报名");
			holder.tv_date.setText("" + typeBean.task_date);
			// An is_collection of 0 shows the collected text and icon, and any other value shows
			// the plain collect state.
			if (typeBean.is_collection == 0) {
				holder.tv_collect.setText("已收藏");
				holder.tv_collect.setCompoundDrawables(coolect_on, null, null, null);

			} else {
				holder.tv_collect.setText("收藏");
				holder.tv_collect.setCompoundDrawables(collect_off, null, null, null);
			}

			// A new listener is bound each time, capturing the current final position, so a
			// recycled row reports the position it now shows. The listener field must be set
			// before the first tap.
			holder.tv_collect.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mOnItemClickListener.onItemClick(position, 1);
				}
			});

			// An empty cover URL makes no display call, and the image view is left as it is.
			if (!TextUtils.isEmpty(typeBean.cover_img_url)) {
				bitmapUtils.display(holder.iv_head, typeBean.cover_img_url);
			}

		}
		return convertView;
	}

	public class DataHolder {

		@ViewInject(R.id.tv_name)
		public TextView tv_name;
		@ViewInject(R.id.tv_msg1)
		public TextView tv_msg1;
		@ViewInject(R.id.tv_date)
		public TextView tv_date;
		@ViewInject(R.id.tv_collect)
		public TextView tv_collect;
		@ViewInject(R.id.iv_head)
		public ImageView iv_head;

	}

	/**
	 * 设置条目内容单击事件的监听器
	 * 
	 */
	public void setOnItemClickListener(OnItemCheckClickListener l) {
		this.mOnItemClickListener = l;
	}

}
