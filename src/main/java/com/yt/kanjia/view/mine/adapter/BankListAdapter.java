/*
 * Backs a list of bank cards. setCurList copies the given cards into the adapter's own list and
 * refreshes it. getView inflates the row layout named by getItemLayout, caches the row's three
 * text views in a DataHolder kept as the row's tag, and fills them with the bank name, the
 * holder's name and the card number. Subclasses swap the row layout and add to each row.
 */
package com.yt.kanjia.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.classity.BankInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡
 */
public class BankListAdapter extends BaseAdapter {

    /**
     * Owned by the adapter: cards are copied in, so later changes to a caller's list don't show
     * until setCurList runs again.
     */
    protected List<BankInfo> beanList = new ArrayList<BankInfo>();
    protected Context mContext;

    public BankListAdapter(Context context) {
        super();
        this.mContext = context;
    }

    /**
     * 删除最后一张卡后列表为空, 所以空列表也要替换
     */
    public void setCurList(List<BankInfo> curList) {
        beanList.clear();
        // A null list is treated like an empty one: the old cards are still cleared and the view
        // is still refreshed.
        if (curList != null) {
            beanList.addAll(curList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public BankInfo getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Subclasses override this to use another row; that layout must still contain tv_bank, tv_name
     * and tv_number for the holder injection.
     */
    protected int getItemLayout() {
        return R.layout.bank_list_item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataHolder holder = null;
        if (convertView == null) {
            holder = new DataHolder();
            convertView = LayoutInflater.from(mContext).inflate(getItemLayout(), null);
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (DataHolder) convertView.getTag();
        }
        BankInfo typeBean = beanList.get(position);
        holder.tv_bank.setText(typeBean.bank_name);
        holder.tv_name.setText(typeBean.certificate_name);
        holder.tv_number.setText(typeBean.certificate_no);
        return convertView;
    }

    public class DataHolder {

        @ViewInject(R.id.tv_bank)
        public TextView tv_bank;

        @ViewInject(R.id.tv_name)
        public TextView tv_name;

        @ViewInject(R.id.tv_number)
        public TextView tv_number;
    }
}
