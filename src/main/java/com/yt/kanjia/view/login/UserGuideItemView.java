/*
 * Single guide page: it inflates the guide item layout into itself, shows the image at its
 * position in the list, and on the last position reveals a start button that calls the
 * OnToTabhostListener. The constructor stores position, list and listener first, inflates, and
 * then runs onFinishInflate itself to fill in the children.
 */
package com.yt.kanjia.view.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yt.kanjia.R;
import com.yt.kanjia.businessInterface.OnToTabhostListener;

import java.util.ArrayList;

public class UserGuideItemView extends LinearLayout {
    private static final String TAG = UserGuideItemView.class.getSimpleName();
    private int positionView;
    private ArrayList<Integer> imgLists = null;
    private OnToTabhostListener mOnToTabhostListener;


    /**
     * attachToRoot is true, so the layout's children become children of this LinearLayout and
     * findViewById on this finds them.
     */
    private void layoutInit(Context context) {
        LayoutInflater linflt = LayoutInflater.from(context);
        linflt.inflate(R.layout.baseframework_user_guide_item_view, this, true);
    }

    public UserGuideItemView(Context context, int positionView, ArrayList<Integer> imgLists,
                             OnToTabhostListener onToTabhostListener) {
        super(context);
        // These fields must be set before onFinishInflate runs below, since it reads all three.
        this.positionView = positionView;
        this.imgLists = imgLists;
        this.mOnToTabhostListener = onToTabhostListener;
        layoutInit(context);
        //加载子控件
        onFinishInflate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ImageView imageView = (ImageView) this.findViewById(R.id.welcome_img);
        // positionView must be in 0..size-1, otherwise get throws IndexOutOfBoundsException.
        imageView.setImageResource(imgLists.get(this.positionView));

        // With two images the last index is 1, so only page 1 gets the visible start button.
        if (this.positionView == this.imgLists.size() - 1) {
            View btn_StartExp = this.findViewById(R.id.btn_StartExp);
            btn_StartExp.setVisibility(View.VISIBLE);
            btn_StartExp.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener may be null, so a click without one does nothing.
                    if (mOnToTabhostListener != null) {
                        mOnToTabhostListener.onToTabhost();
                    }
                }
            });
        }
    }

}
