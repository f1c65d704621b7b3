/*
 * Supplies the label, icon and target activity for the tab that opens KanJiaFragment, reading each
 * resource through the Context given to the constructor.
 */
package com.yt.kanjia.view.apply;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.yt.kanjia.R;
import com.yt.kanjia.businessInterface.ITabInterface;

/**
 * Tab descriptor that opens KanJiaFragment as the second tab.
 */
public class KanJiaListener implements ITabInterface {
	private Context context;

	public KanJiaListener(Context context) {
		this.context = context;
	}

	@Override
	public String getTabName() {
		return context.getString(R.string.tab3_name);
	}

	@Override
	public Drawable getTabIco() {
		return context.getResources().getDrawable(R.drawable.tab3_bg_selector);
	}

	@Override
	public String getId() {
		// Returns fixed text naming the drawable, not the numeric resource id.
		return "R.drawable.tab3_bg_selector";
	}

	@Override
	public Class<?> getFrameClass() {
		return KanJiaFragment.class;
	}
}
