/*
 * Drop-down menu of three entries from popu_layout; a tap on one closes the popup and passes its
 * POPUP_* code to the registered PWOnClickListener. The constructor builds the popup through
 * showPopuCollect, after which showAsDropDown and dismiss control it.
 */
package com.yt.kanjia.view.custom;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.yt.kanjia.R;

public class PopupWindowCustom implements View.OnClickListener, PopupWindow.OnDismissListener {
	
	private PopupWindow menuDialog;
	private View layout;
	/**
	 * Codes passed to OnClickPos: order state 1, print order 2, return 3.
	 */
	public static int POPUP_QUERY_ORDER_STATE = 1;
	public static int POPUP_PRINT_ORDER = 2;
	public static int POPUP_RETURN = 3;

	public PopupWindowCustom(Context context) {
		layout = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popu_layout, null, false);
		showPopuCollect();
	}

	/**
	 * Binds this object as click listener of all three entries and creates a new PopupWindow on
	 * each call, replacing menuDialog; the constructor already calls it once.
	 */
	public void showPopuCollect() {

		layout.findViewById(R.id.tv_order_state)
				.setOnClickListener(this);
		layout.findViewById(R.id.tv_return).setOnClickListener(
				this);
		layout.findViewById(R.id.tv_print_order).setOnClickListener(this);

		menuDialog = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		menuDialog.setFocusable(true);
		menuDialog.setBackgroundDrawable(new BitmapDrawable());
		menuDialog.setOnDismissListener(this);
		menuDialog.setAnimationStyle(R.style.CollectAnimation);
	}

	public void showAsDropDown(View view) {
		menuDialog.showAsDropDown(view);
		menuDialog.update();
	}

	public void dismiss() {
		if (menuDialog != null) {
			menuDialog.dismiss();
		}
	}

	@Override
	public void onDismiss() {
	}

	@Override
	public void onClick(View v) {
		// With no listener set, taps do nothing and the popup stays open.
		if (resultLis != null) {
			switch (v.getId()) {
			case R.id.tv_order_state:
				// Each branch dismisses first, then reports, so the listener runs after the menu
				// is closed.
				menuDialog.dismiss();
				resultLis.OnClickPos(POPUP_QUERY_ORDER_STATE);
				break;
			case R.id.tv_print_order:
				menuDialog.dismiss();
				resultLis.OnClickPos(POPUP_PRINT_ORDER);
				break;
			case R.id.tv_return:
				menuDialog.dismiss();
				resultLis.OnClickPos(POPUP_RETURN);
				break;
			default:
				break;
			}
		}
	}
	/**保存选中参数结果接口*/
	private PWOnClickListener resultLis;
	public interface PWOnClickListener{
		public void	OnClickPos(int pos);
	}
	/**
	 * 设置选中结果监听
	 * @param _resultLis
	 */
	public void setOnChangedListener(PWOnClickListener _resultLis){
		this.resultLis=_resultLis;
	}
}
