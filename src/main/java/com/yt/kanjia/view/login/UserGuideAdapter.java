/*
 * Pager adapter for the guide screen that builds one UserGuideItemView per image resource id in
 * the list. The page count is taken from the list once, in the constructor, so items added to the
 * list later are not shown. Each page is added to the pager when created and removed when
 * destroyed, and the page view itself is the key the pager tracks.
 */
package com.yt.kanjia.view.login;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.yt.kanjia.businessInterface.OnToTabhostListener;

import java.util.ArrayList;

/**
 * 界面滚动时的ViewPager适配器
 */
public class UserGuideAdapter extends PagerAdapter {
    private static final String TAG = UserGuideAdapter.class.getSimpleName();
    private Context context = null;
    private ArrayList<Integer> imgLists = null;
    private int bgSize = 0;
    private OnToTabhostListener mOnToTabhostListener;

    public UserGuideAdapter(Context context, ArrayList<Integer> imgLists, OnToTabhostListener onToTabhostListener) {
        // The size is read immediately, so imgLists must not be null here.
        this.bgSize = imgLists.size();
        this.context = context;
        this.imgLists = imgLists;
        this.mOnToTabhostListener = onToTabhostListener;
    }

    //定义View的数量
    @Override
    public int getCount() {
        return this.bgSize;
    }

    @Override
    public Object instantiateItem(View view, int position) {
        // The whole list and listener go to the item, which picks its image by position and
        // decides on its own whether to show the start button.
        UserGuideItemView itemView = new UserGuideItemView(this.context, position, this.imgLists,
                this.mOnToTabhostListener);
        ((ViewPager) view).addView(itemView, 0);
        return itemView;
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself, so an identity comparison is enough.
        return view == obj;
    }

}
