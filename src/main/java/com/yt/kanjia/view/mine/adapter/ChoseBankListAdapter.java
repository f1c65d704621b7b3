/*
 * Reuses the bank card rows with a layout that adds an iv_icon, and marks as selected only the row
 * whose position equals select_postion, which starts at 0.
 */
package com.yt.kanjia.view.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yt.kanjia.R;

/**
 * 提现时选择银行卡: select_postion 是选中的那一张
 */
public class ChoseBankListAdapter extends BankListAdapter {

    public int select_postion = 0;

    public ChoseBankListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.chose_bank_list_item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        // The selected state is set only here, so after changing select_postion the caller must
        // call notifyDataSetChanged for visible rows to redraw their icon.
        convertView.findViewById(R.id.iv_icon).setSelected(position == select_postion);
        return convertView;
    }
}
