/*
 * Shows CityBean regions as single text rows, each row's TextView looked up once and kept in a
 * DataHolder tag so recycled rows skip the lookup.
 */
package com.yt.kanjia.view.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.classity.CityBean;
import com.yt.kanjia.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 
 * 城市选择列表适配器
 * 
 * 
 */
public class ChoseCityAdapter extends BaseAdapter {
	private Context mContext;

	private CityBean typeBean;

	private List<CityBean> beanList = new ArrayList<CityBean>();

	public ChoseCityAdapter(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Both null and empty lists are ignored here, so passing an empty list leaves the previous
	 * cities on screen.
	 */
	public void setCurList(List<CityBean> transList) {
		if (!ListUtils.isEmpty(transList)) {
			beanList.clear();
			beanList.addAll(transList);
			notifyDataSetChanged();
		}
	}

	public int getCount() {
		return beanList.size();
	}

	/**
	 * Unlike the other adapters, getItem returns the CityBean itself and throws for a position
	 * outside the list.
	 */
	public CityBean getItem(int position) {
		return beanList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getNewView(int position) {
		return getView(position, null, null);
	}

	public View getView(int position, View convertView, ViewGroup vg) {
		DataHolder holder;
		if (convertView == null) {
			holder = new DataHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.chose_city_list_item, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (DataHolder) convertView.getTag();
		}
		// A null entry skips setText, leaving the row's TextView text unchanged.
		typeBean = beanList.get(position);
		if (typeBean != null) {
			holder.tv_city.setText(typeBean.region);

		}
		return convertView;
	}

	public class DataHolder {

		@ViewInject(R.id.tv_city)
		public TextView tv_city;
	}
}
