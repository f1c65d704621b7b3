/*
 * First-run guide screen. onCreate records that the guide has run, then builds a ViewPager over
 * two splash images through UserGuideAdapter. Page changes update nowPagePosition and show the
 * iv_Indicator button only on page 1. Tapping that button calls goToBusinessActivity, which opens
 * the main frame activity and closes the guide. onDestroy empties the list, views and listeners
 * before handing off to super.
 */
package com.yt.kanjia.view.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.yt.kanjia.R;
import com.yt.kanjia.businessInterface.OnToTabhostListener;
import com.yt.kanjia.common.ShareManager;
import com.yt.kanjia.common.utils.CommhelperUtil;

import java.util.ArrayList;

/**
 * 欢迎界面：滑动展示引导图片
 */
public class WelcomeActivity extends Activity {
    private ViewPager vp_GuideInfo = null;
    private RadioGroup rg_Indicator = null;
    private Button iv_Indicator = null;
    private ArrayList<Integer> imgLists = null;

    /**
     * Current page index, kept up to date by onPageSelected.
     */
    private int nowPagePosition = 0;
    private int bgSize = 0;
    private ViewPager.OnPageChangeListener onPageChangeListener = null;
    private int downX = 0;
    private int upX = 0;
    private View.OnTouchListener onTouchListener = null;
    private OnToTabhostListener onToTabhostListener = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is saved before any layout work, so the guide counts as shown even if the user
        // leaves it at once.
        ShareManager.setGuideActivityHadRun(this);
        this.setContentView(R.layout.baseframework_user_guide_activity);
        this.startGuideMove();
    }

    @Override
    public void onDestroy() {
        // Cleanup is wrapped so that any exception is only printed and super.onDestroy still runs
        // last.
        try {
            if (this.imgLists != null) {
                this.imgLists.clear();
            }
            this.imgLists = null;
            if (this.vp_GuideInfo != null) {
                this.vp_GuideInfo.removeAllViews();
            }
            this.vp_GuideInfo = null;
            if (this.rg_Indicator != null) {
                this.rg_Indicator.removeAllViews();
            }
            this.rg_Indicator = null;
            this.onPageChangeListener = null;
            this.onTouchListener = null;
            this.onToTabhostListener = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    private void goToBusinessActivity() {
        CommhelperUtil.startFrameActivity(this);
        // finish removes the guide from the back stack, so back from the main screen does not
        // return to it.
        this.finish();
    }

    private void startGuideMove() {
        this.InitializeMoveVar();
        // The listener is created inside InitializeMoveVar, so this line must come after that call
        // or it would install null.
        this.vp_GuideInfo.setOnPageChangeListener(this.onPageChangeListener);
    }

    private void InitializeMoveVar() {
        this.vp_GuideInfo = (ViewPager) this.findViewById(R.id.vp_GuideInfo);
        this.rg_Indicator = (RadioGroup) this.findViewById(R.id.rg_Indicator2);
        this.iv_Indicator = (Button) this.findViewById(R.id.iv_Indicator);
        // The list is built only when empty of a value; its two drawables make pages 0 and 1.
        if (this.imgLists == null) {
            this.imgLists = new ArrayList<Integer>();
            this.imgLists.add(R.drawable.splash_pic_1);
            this.imgLists.add(R.drawable.splash_pic_2);
        }
        this.onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                nowPagePosition = position;
                // The fixed 1 matches the last page only while the list holds two images; with
                // more, the button would appear on the second page instead of the last.
                if (position == 1) {
                    iv_Indicator.setVisibility(View.VISIBLE);
                } else {
                    iv_Indicator.setVisibility(View.GONE);
                }
            }
        };
        this.onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A leftward move over 80 px on the last page leaves the guide.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = (int) event.getX();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    upX = (int) event.getX();
                    if ((downX - upX) > 80 && nowPagePosition == (bgSize - 1)) {
                        goToBusinessActivity();
                    }
                }
                return vp_GuideInfo.onTouchEvent(event);
            }
        };
        // Its body is empty, so the start button on the last item leaves the screen as it is; the
        // guide is exited through iv_Indicator.
        this.onToTabhostListener = new OnToTabhostListener() {
            @Override
            public void onToTabhost() {
            }
        };
        this.vp_GuideInfo.setAdapter(new UserGuideAdapter(this, this.imgLists, this.onToTabhostListener));

        // bgSize mirrors the list size, 2 here, so the last page index is bgSize - 1 = 1.
        bgSize = imgLists.size();
        // A tap on the indicator button ends the guide through goToBusinessActivity.
        this.iv_Indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToBusinessActivity();
            }
        });
    }
}
