/*
 * Binds KjsInfo items to rows in one of two styles chosen by the type given to the constructor:
 * type 1 shows only the demand image, and any other type shows the staff image with the staff name
 * and a price line. Items arrive through setCurList, and getView reuses rows through a ViewHolder
 * in the tag and loads images with the shared BitmapUtils.
 */
package com.yt.kanjia.view.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.classity.KjsInfo;
import com.yt.kanjia.common.CustomBitmapLoadCallBack;
import com.yt.kanjia.common.utils.BitmapHelp;
import com.yt.kanjia.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListViewAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<KjsInfo> beanList = new ArrayList<KjsInfo>();
	public BitmapUtils bitmapUtils;
	private KjsInfo typeBean;
	private int mType;//1：只显示图片，其他：显示图片、名称和成交价

	private static class ViewHolder {
		private ImageView mImage;
		private TextView mTitle;
		private TextView mTitle1;
	}

	public HorizontalListViewAdapter(Context context,int type) {
		mContext = context;
		mType = type;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		bitmapUtils = BitmapHelp.getBitmapUtils();
	}

	@Override
	public int getCount() {
		return beanList.size();
	}

	public void setCurList(List<KjsInfo> list) {
		// A null or empty list is ignored and the previous items stay shown.
		if (!ListUtils.isEmpty(list)) {
			beanList.clear();
			beanList.addAll(list);
			this.notifyDataSetChanged();
		}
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

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// The layout is picked only when a row is first inflated; since mType is fixed per
			// adapter, recycled rows always match it.
			if(mType==1){
				convertView = mInflater.inflate(R.layout.horizontal_list_item,
						null);
			}else{
				convertView = mInflater.inflate(R.layout.horizontal_list_item1,
						null);
			}
			holder.mImage = (ImageView) convertView
					.findViewById(R.id.img_list_item);
			holder.mTitle = (TextView) convertView
					.findViewById(R.id.text_list_item);
			holder.mTitle1 = (TextView) convertView
					.findViewById(R.id.text_list_item1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// typeBean only holds the item being bound in this call.
		typeBean = beanList.get(position);

		if(mType==1){
			holder.mTitle.setVisibility(View.GONE);
			holder.mTitle1.setVisibility(View.GONE);
			bitmapUtils.display(holder.mImage,typeBean.bd_demand_img_url);

		}else{
			holder.mTitle.setVisibility(View.VISIBLE);
			holder.mTitle1.setVisibility(View.VISIBLE);
			bitmapUtils.display(holder.mImage,typeBean.staff_img_url, new CustomBitmapLoadCallBack());
			holder.mTitle.setText(typeBean.staff_name);
			// The price line is the fixed prefix joined to total_strike_price, e.g. a value of 120
			// shows 成交价:120.
			holder.mTitle1.setText("成交价:"+typeBean.total_strike_price);
		}

		return convertView;
	}
}
