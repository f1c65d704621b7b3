/*
 * Lists bargainers with name, head image and total strike price, taking rows from a list that
 * setCurList replaces. getView reuses recycled rows through DataHolder and picks the image load
 * callback by the bargainer's status. getTypeBean gives position-checked access to the data behind
 * a row.
 */
package com.yt.kanjia.view.homepage.adapter;

import android.content.Context;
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
import com.yt.kanjia.bean.classity.KjsInfo;
import com.yt.kanjia.common.CustomBitmapLoadCallBack;
import com.yt.kanjia.common.CustomBitmapLoadCallBack2;
import com.yt.kanjia.common.utils.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

/***
 * 
 * 根据品类 找到砍价师
 * 
 * 
 */
public class ChoseKjsAdapter extends BaseAdapter {
	private Context mContext;

	private KjsInfo typeBean;

	private List<KjsInfo> beanList = new ArrayList<KjsInfo>();
	public BitmapUtils bitmapUtils;

	public ChoseKjsAdapter(Context mContext) {
		this.mContext = mContext;
		bitmapUtils = BitmapHelp.getBitmapUtils();
	}

	public void setCurList(List<KjsInfo> transList) {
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
	public KjsInfo getTypeBean(int position) {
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
	 * Returns the position itself, not the bargainer; getTypeBean gives the data.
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.chose_kjs_list_item, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (DataHolder) convertView.getTag();
		}
		typeBean = beanList.get(position);
		if (typeBean != null) {
			holder.tv_name.setText(typeBean.staff_name);
			// Status 0 loads the head with CustomBitmapLoadCallBack, and any other status uses
			// CustomBitmapLoadCallBack2.
			if (typeBean.status == 0) {
				bitmapUtils.display(holder.iv_head, typeBean.staff_img_url, new CustomBitmapLoadCallBack());
			} else {
				bitmapUtils.display(holder.iv_head, typeBean.staff_img_url, new CustomBitmapLoadCallBack2());
			}
			// The total strike price is appended as-is after the "交易成交" label, with no formatting.
			holder.tv_msg.setText("交易成交" + typeBean.total_strike_price);

		}
		return convertView;
	}

	public class DataHolder {

		@ViewInject(R.id.iv_head)
		public ImageView iv_head;
		@ViewInject(R.id.tv_name)
		public TextView tv_name;
		@ViewInject(R.id.tv_msg)
		public TextView tv_msg;

	}
}
