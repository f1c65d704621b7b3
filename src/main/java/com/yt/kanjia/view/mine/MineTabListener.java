/*
 * Describes the Mine tab to code that builds tabs through ITabInterface. Its label and selector
 * icon are read from resources through the stored context, its id is a fixed string, and its
 * content class is MineFragment.
 */
package com.yt.kanjia.view.mine;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.yt.kanjia.R;
import com.yt.kanjia.businessInterface.ITabInterface;

/**
 * Tab descriptor that opens MineFragment as the Mine tab.
 */
public class MineTabListener implements ITabInterface {
	private Context context;

	public MineTabListener(Context context) {
		this.context = context;
	}

	@Override
	public String getTabName() {
		return context.getString(R.string.tab2_name);
	}

	@Override
	public Drawable getTabIco() {
		return context.getResources().getDrawable(R.drawable.tab2_bg_selector);
	}

	@Override
	public String getId() {
		// A constant literal, not a resource lookup, so the id is the same in every locale.
		return "R.drawable.tab2_bg_selector";
	}

	@Override
	public Class<?> getFrameClass() {
		return MineFragment.class;
	}
}
