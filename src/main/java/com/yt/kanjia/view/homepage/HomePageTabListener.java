/*
 * Describes the home tab to the tab host: its label comes from the home_page string, its icon from
 * tab1_bg_selector, and its screen is HomePageFragment.
 */
package com.yt.kanjia.view.homepage;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.yt.kanjia.R;
import com.yt.kanjia.businessInterface.ITabInterface;

/**
  * @ClassName:  HomePageTabListener   
  * @Description:首页标签   
  */
public class HomePageTabListener implements ITabInterface {
    private Context context;

	public HomePageTabListener(Context context) {
        this.context = context;
    }

    @Override
    public String getTabName() {
        return context.getString(R.string.home_page);
    }

    @Override
    public Drawable getTabIco() {
        return context.getResources().getDrawable(R.drawable.tab1_bg_selector);
    }

    @Override
    public String getId() {
        // The id is this fixed string literal, not the resource's numeric value.
        return "R.drawable.tab1_bg_selector";
    }

    @Override
    public Class<?> getFrameClass() {
        // HomePageFragment is an Activity, so the tab host receives an activity class.
        return HomePageFragment.class;
    }
}
