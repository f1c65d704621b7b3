/*
 * Feeds a ListView with one row per second-level category, showing each category's name in the
 * classify_child_item layout. The adapter keeps the caller's list, so changes made to that list
 * show after notifyDataSetChanged. setAll makes the first row show a fixed "全部" label and
 * refreshes the list at once.
 */
package com.yt.kanjia.view.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yt.kanjia.R;
import com.yt.kanjia.bean.classity.SecondCategory;

import java.util.List;

public class ListClassify2Adapter extends BaseAdapter {

	private List<SecondCategory> childs;//子合集
    private boolean isShowClassifyNumber;//是否显示尾部菜单数
    private Context context;
    
  
    /**
     * Stores the given list reference, not a copy; a null list gives zero rows.
     */
    public ListClassify2Adapter(Context context,List<SecondCategory> childList){
    	this.context=context;
    	
    	isShowClassifyNumber=true;
    	childs=childList;
    }
	

    public void isShowClassifyNumber(boolean ishow){
    	this.isShowClassifyNumber=ishow;
    }
    public void isShowClassify(boolean ishow){
    	
    }
    private boolean isAll;//是否显示“全部”合集
    public void setAll(boolean all){
    	isAll=all;
    	notifyDataSetChanged();
    }
    
	@Override
	public int getCount() {
		return childs == null ? 0 : childs.size();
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

		// The item is read before the "全部" check, so position 0 must still hold an element even
		// when that label replaces its name.
		SecondCategory param=childs.get(position);
		ViewHolder 	viewholder;
		// Rows are recycled: a view is inflated only when none is offered, and its two TextViews
		// are kept in a ViewHolder tag so reuse skips findViewById.
		if(convertView==null){
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.classify_child_item, null);
			viewholder=new ViewHolder();
			viewholder.child_first=(TextView)convertView.findViewById(R.id.child_first);
			viewholder.classi_text=(TextView)convertView.findViewById(R.id.total);
			convertView.setTag(viewholder);
		}else{
			viewholder=(ViewHolder)convertView.getTag();
		}
		if(isAll&&position==0){
			viewholder.child_first.setText("全部");
		}else{
			viewholder.child_first.setText(param.getSecondClassName());
		}
		// The total view is set to GONE on every row, new or reused.
		viewholder.classi_text.setVisibility(View.GONE);
		return convertView;
	}
	class ViewHolder {
		TextView child_first;
		TextView classi_text;
	}
	
	
}
