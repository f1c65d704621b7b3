/*
 * Shows a drop-down list of second-level categories in a PopupWindow and reports the chosen one's
 * number through PWOnClickListener. setGroupsDate fills the list, showPop anchors the popup below
 * a view, and a tap sends the item's number to the listener and closes the popup.
 */
package com.yt.kanjia.view.custom;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.yt.kanjia.R;
import com.yt.kanjia.bean.classity.SecondCategory;

import java.util.ArrayList;
import java.util.List;

public class PopupClassifi {
	private PopupWindow popupWindow;
	/**
	 * Owned here and handed to the adapter once; setGroupsDate refills this same list so the
	 * adapter keeps seeing it.
	 */
	private List<SecondCategory> childs=new ArrayList<SecondCategory>();// 子合集
	private Context context;
	private ListClassify1Adapter view1Adapter;
	private ListView classi_listview1;
	
	public PopupClassifi(Context _context,View v){
		this.context=_context;
		View	view=LayoutInflater.from(context).inflate(R.layout.popup_classify, null);
		view1Adapter=new ListClassify1Adapter(context,childs);
		
		classi_listview1=(ListView)view.findViewById(R.id.classi_listview1);
		
		classi_listview1.setAdapter(view1Adapter);
		
		classi_listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// resultLis is not checked for null, so setOnChangedListener must be called before
				// the list can be tapped.
				resultLis.OnClickPos(childs.get(position).number);
				popupWindow.dismiss();
			}
		});
		
		// The width is read from v once, here, so v should already be laid out; the height follows
		// the rows.
		popupWindow=new PopupWindow(view,v.getWidth(),ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.setFocusable(true);
	}
	
	/**
	 * 填充数据
	 */
	public void setGroupsDate(List<SecondCategory> _childs) {
		childs.clear();
		childs.addAll(_childs);
		view1Adapter.notifyDataSetChanged();
	}
	
	/**
	 * 显示
	 * @param v 根据点击-的位置
	 */
	public void showPop(View v){
		popupWindow.showAsDropDown (v,0,0);
		view1Adapter.notifyDataSetChanged();
	}
	
	
	/**
	 * 保存选中参数结果接口
	 */
	private PWOnClickListener resultLis;
	public interface PWOnClickListener {
		public void OnClickPos(int pos);
	}

	/**
	 * 设置选中结果监听
	 * 
	 * @param _resultLis
	 */
	public void setOnChangedListener(PWOnClickListener _resultLis) {
		this.resultLis = _resultLis;
	}
}
