/*
 * Lists order records as numbered rows showing user name, phone, goods type name and goods name,
 * with alternating background colours. Callers supply data through setCurList, and getView
 * recycles rows through DataHolder.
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
import com.yt.kanjia.bean.classity.OrderInfo;
import com.yt.kanjia.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class KajsAdapter extends BaseAdapter {

    private List<OrderInfo> beanList = new ArrayList<OrderInfo>();
    private Context mContext;
    private OrderInfo typeBean;

    public KajsAdapter(Context context) {
        super();
        this.mContext = context;
    }

    /**
     * Null or empty input leaves the old rows in place, so this method cannot clear the list.
     */
    public void setCurList(List<OrderInfo> curList) {
        if (!ListUtils.isEmpty(curList)) {
            beanList.clear();
            beanList.addAll(curList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return beanList.size();

    }

    /**
     * Reads beanList directly, so a position outside the list throws IndexOutOfBoundsException.
     */
    @Override
    public OrderInfo getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getNewView(int position) {
        return getView(position, null, null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataHolder holder = null;
        if (convertView == null) {
            holder = new DataHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.kjs_list_item, null);
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (DataHolder) convertView.getTag();
        }

        // Numbers are one-based: position 0 shows "1.".
        holder.tv_postion.setText(position + 1 + ".");
        typeBean = beanList.get(position);
        if (typeBean != null) {
            holder.tv_name.setText(typeBean.username);
            holder.tv_phone.setText(typeBean.tel);
            holder.tv_type_name.setText(typeBean.goods_type_name);
            holder.tv_type.setText(typeBean.goods_name);

        }
        // Odd positions get white and even ones search_bg1, so the first row (position 0) uses
        // search_bg1. Both branches set a colour, so a recycled row never keeps the previous row's
        // background.
        if (position % 2 == 1) {
            convertView.setBackgroundResource(R.color.white);
        } else {
            convertView.setBackgroundResource(R.color.search_bg1);
        }
        return convertView;
    }

    /**
     * Stored on the row with setTag, so the view injection runs only once for each inflated row.
     */
    public class DataHolder {

        @ViewInject(R.id.tv_postion)
        public TextView tv_postion;

        @ViewInject(R.id.tv_flag)
        public TextView tv_flag;

        @ViewInject(R.id.tv_name)
        public TextView tv_name;

        @ViewInject(R.id.tv_phone)
        public TextView tv_phone;

        @ViewInject(R.id.tv_type_name)
        public TextView tv_type_name;

        @ViewInject(R.id.tv_type)
        public TextView tv_type;

    }
}
