/*
 * Backs a grid of nine fixed entries, each with a drawable, a label and a type code, built once by
 * initData in the constructor. setCurList can replace that list with the caller's data. getView
 * inflates or recycles a cell through DataHolder, draws the icon above the label and fills the
 * badge with a count read from ShareManager, keyed by the entry's type turned into a string.
 * getTypeBean gives callers bounds-checked access to the entry behind a tapped position.
 */
package com.yt.kanjia.view.homepage.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.classity.TypeBean;
import com.yt.kanjia.common.ShareManager;
import com.yt.kanjia.common.constants.Constant;
import com.yt.kanjia.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class GrideTypeAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount works before any data arrives; initData and setCurList fill it in
     * place, and it is never reassigned.
     */
    private List<TypeBean> beanList = new ArrayList<TypeBean>();
    private Context mContext;
    /**
     * Scratch field overwritten by each getView call, so it only holds the last entry bound to a
     * cell.
     */
    private TypeBean typeBean;
    Resources resources;

    public GrideTypeAdapter(Context context) {
        super();
        this.mContext = context;
        this.resources = this.mContext.getResources();
        initData();
    }

    /**
     * A null or empty list is ignored, so the current entries (at first the built-in nine) stay on
     * screen; otherwise the contents are swapped and the grid is redrawn.
     */
    public void setCurList(List<TypeBean> curList) {
        if (!ListUtils.isEmpty(curList)) {
            beanList.clear();
            beanList.addAll(curList);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null for an out-of-range position instead of throwing; with the nine built-in
     * entries, position 9 gives null.
     */
    public TypeBean getTypeBean(int position) {
        if (beanList != null && position >= 0 && position < beanList.size()) {
            return beanList.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return beanList.size();

    }

    /**
     * Returns the position itself, not the bean, so callers must use getTypeBean to reach the
     * entry.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Always builds a fresh cell, because a null convertView skips the recycling branch in
     * getView.
     */
    public View getNewView(int position) {
        return getView(position, null, null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataHolder holder = null;
        if (convertView == null) {
            holder = new DataHolder();
            // Inflated without a parent root, so the item layout's root layout params are not
            // resolved against a parent.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_type_item, null);
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else
            holder = (DataHolder) convertView.getTag();

        typeBean = beanList.get(position);
        if (typeBean != null) {
            // setBounds is needed because setCompoundDrawables, unlike the WithIntrinsicBounds
            // variant, draws nothing for a drawable whose bounds are empty.
            Drawable drawable = resources.getDrawable(typeBean.imageId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_name.setCompoundDrawables(null, drawable, null, null);
            holder.tv_name.setText(typeBean.typeName);


            // The stored count replaces whatever countMsg the bean held, so the preset values from
            // initData are overwritten the first time each cell is shown.
            typeBean.countMsg = ShareManager.getInt(mContext, typeBean.type + "");
            holder.tv_msg.setText(typeBean.countMsg+ "");
            // no pending messages: hide the badge
            if (typeBean.countMsg == 0) {
                holder.tv_msg.setText("");
                holder.tv_msg.setBackgroundResource(R.drawable.transparence);
            }

        }

        return convertView;

    }

    /**
     * The order of these adds fixes each entry's grid position; all entries share one drawable,
     * and only the type constant tells them apart for the count lookup.
     */
    private void initData() {
        TypeBean typeBean = new TypeBean();
        typeBean.countMsg = 1;
        typeBean.imageId = R.drawable.apply_applicy;
        typeBean.typeName = "支付宝收款";
        typeBean.type = Constant.TYPE_ALIPAY;
        beanList.add(typeBean);

        typeBean = new TypeBean();
        typeBean.countMsg = 12;
        typeBean.imageId = R.drawable.apply_applicy;
        typeBean.typeName = "微信收款";
        typeBean.type = Constant.TYPE_WEIXIN;
        beanList.add(typeBean);

        typeBean = new TypeBean();
        typeBean.imageId = R.drawable.apply_applicy;
        typeBean.typeName = "百度收款";
        typeBean.type = Constant.TYPE_BAIDU;
        beanList.add(typeBean);

        typeBean = new TypeBean();
        typeBean.imageId = R.drawable.apply_applicy;
        typeBean.typeName = "易付宝";
        typeBean.type = Constant.TYPE_YI_PAY;
        beanList.add(typeBean);

        typeBean = new TypeBean();
        typeBean.imageId = R.drawable.apply_applicy;
        typeBean.typeName = "其它支付";
        typeBean.type = Constant.TYPE_OTHER_PAY;
        beanList.add(typeBean);

        typeBean = new TypeBean();
        typeBean.imageId = R.drawable.apply_applicy;
        typeBean.typeName = "云收单";
        typeBean.type = Constant.TYPE_CLOUD;
        beanList.add(typeBean);

        typeBean = new TypeBean();
        typeBean.imageId = R.drawable.apply_applicy;
        typeBean.typeName = "互联网+";
        typeBean.type = Constant.TYPE_NET;
        beanList.add(typeBean);

        typeBean = new TypeBean();
        typeBean.imageId = R.drawable.apply_applicy;
        typeBean.typeName = "支付宝服务窗";
        typeBean.type = Constant.TYPE_SERVISE;
        beanList.add(typeBean);

        typeBean = new TypeBean();
        typeBean.imageId = R.drawable.apply_applicy;
        typeBean.typeName = "微信公众平台";
        typeBean.type = Constant.TYPE_WEIXIN_PLATE;
        beanList.add(typeBean);

    }

    public class DataHolder {
        @ViewInject(R.id.tv_msg)
        public TextView tv_msg;
        @ViewInject(R.id.tv_name)
        public TextView tv_name;
    }
}
