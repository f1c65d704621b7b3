/*
 * List adapter that shows one row per StaffInfo with the name, the price cut and the final price.
 * It reuses row views through a holder kept in each view's tag. The list is stored by reference,
 * not copied, so changes to it show after notifyDataSetChanged.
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
import com.yt.kanjia.bean.classity.StaffInfo;

import java.util.List;

/**
 * 报名参加砍价任务的砍价师
 */
public class JoinCutAdapter extends BaseAdapter {

    private List<StaffInfo> beanList;
    private Context mContext;

    public JoinCutAdapter(Context context, List<StaffInfo> list) {
        super();
        this.mContext = context;
        this.beanList = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return beanList == null ? 0 : beanList.size();
    }

    @Override
    public StaffInfo getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataHolder holder = null;
        // A new row is inflated and its holder fields are injected from the @ViewInject ids.
        // Recycled rows reuse the holder stored in their tag.
        if (convertView == null) {
            holder = new DataHolder();
            // Inflating with a null parent drops the root layout attributes declared in the row
            // XML.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.join_cut_item, null);
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (DataHolder) convertView.getTag();
        }
        StaffInfo typeBean = beanList.get(position);
        holder.tv_name.setText(typeBean.staff_name);
        // Values are joined into the text as given, with no number formatting.
        holder.tv_price.setText("砍价：￥" + typeBean.remove_price);
        holder.tv_new_price.setText("最终价：￥" + typeBean.finally_price);
        return convertView;
    }

    /**
     * Holder whose public fields ViewUtils.inject fills from the matching view ids.
     */
    public class DataHolder {

        @ViewInject(R.id.tv_name)
        public TextView tv_name;

        @ViewInject(R.id.tv_price)
        public TextView tv_price;

        @ViewInject(R.id.tv_new_price)
        public TextView tv_new_price;
    }
}
