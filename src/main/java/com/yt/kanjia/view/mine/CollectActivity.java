/*
 * Shows the user's collected items as a two-column waterfall and opens an item's details on tap.
 * Pages come from PayeeBusines.getCollcetList with the counter start: first from initView, then
 * whenever a drag reaches the bottom while total_num exceeds what is loaded. isLoading keeps one
 * page request in flight, and onError rolls start back. Each page's new items are appended to
 * dataGoods and inflated into layout01 or layout02 by addbitmaptoimage, whose flags pick the item
 * layout and the column. A tapped image requests task or goods details, and the reply opens the
 * matching detail activity.
 */
package com.yt.kanjia.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.classity.CollectInfo;
import com.yt.kanjia.bean.classity.CollectInfoData;
import com.yt.kanjia.bean.classity.GoodsInfo;
import com.yt.kanjia.bean.classity.TastInfo;
import com.yt.kanjia.bean.classity.responseBean.BaseResponse;
import com.yt.kanjia.busines.PayeeBusines;
import com.yt.kanjia.common.utils.BitmapHelp;
import com.yt.kanjia.common.utils.ListUtils;
import com.yt.kanjia.common.utils.LogUtils;
import com.yt.kanjia.common.utils.http.BusinessException;
import com.yt.kanjia.view.apply.ProduectDetailsActivity;
import com.yt.kanjia.view.custom.BaseActivity;
import com.yt.kanjia.view.custom.ToastView;
import com.yt.kanjia.view.homepage.BargainDivisionDataActicity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏详情
 */
public class CollectActivity extends BaseActivity {
    @ViewInject(R.id.layout01)
    private LinearLayout layout01;

    @ViewInject(R.id.layout02)
    private LinearLayout layout02;

    @ViewInject(R.id.scrollView)
    private ScrollView mScrollView;

    /**
     * Shared image loader from BitmapHelp. It fetches each item's picture into its ImageView.
     */
    public BitmapUtils bitmapUtils;

    private LinearLayout layout;
    private ImageView iv_pic;
    private TextView jou_title;

    /**
     * Item count reported by the server. No further page is requested once dataGoods holds at
     * least this many.
     */
    int total_num;
    /**
     * isHi alternates each item between the two item layouts. isLift decides which column receives
     * which layout.
     */
    boolean isHi = true;
    boolean isLift = true;
    /**
     * number counts items since the last column swap. all_size is dataGoods' size as of the latest
     * update.
     */
    int number = 0;
    int all_size = 0;

    public List<CollectInfo> dataGoods = new ArrayList<CollectInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collect_layout);
        ViewUtils.inject(this);
        bitmapUtils = BitmapHelp.getBitmapUtils();
        initView();
    }

    private void initView() {
        mScrollView.setOnTouchListener(new TouchListenerImpl());
        searchGoods();

    }

    /**
     * Goes up by one for each extra page requested, and is sent to the request as it is.
     */
    int start = 0;

    /** True while a further page is asked for and not yet answered. */
    boolean isLoading;

    private void searchGoods() {
        PayeeBusines.getCollcetList(this, start, this);
    }

    @Override
    public void onSuccess(BaseResponse response, int act) {
        if (response != null) {
            if (response.act == 14) {
                // Cleared on any act 14 reply, failed or not, so a later drag can request again.
                isLoading = false;
                if (response.isSuccess()) {
                    CollectInfoData coollectData = JSON.parseObject(response.prmOut, CollectInfoData.class);
                    total_num = coollectData.total_num;
                    if (!ListUtils.isEmpty(coollectData.data)) {
                        // The old size marks where the new page begins, so only its items are
                        // inflated.
                        int oldSize = dataGoods.size();
                        dataGoods.addAll(coollectData.data);
                        updateListView(oldSize);
                    }
                } else {
                    ToastView.showToastLong(response.err);
                }
            } else if (response.act == 15) {
                if (response.isSuccess()) {
                    GoodsInfo goodInfos = JSON.parseObject(response.prmOut, GoodsInfo.class);
                    Intent intent = new Intent(this, ProduectDetailsActivity.class);
                    goodInfos.is_collection = 0;
                    intent.putExtra("tran_data", goodInfos);
                    startActivity(intent);
                } else {
                    ToastView.showToastLong(response.err);
                }
            } else if (response.act == 16) {
                if (response.isSuccess()) {
                    TastInfo goodInfos = JSON.parseObject(response.prmOut, TastInfo.class);
                    Intent intent = new Intent(this, BargainDivisionDataActicity.class);
                    intent.putExtra("tran_data", goodInfos);
                    startActivity(intent);
                } else {
                    ToastView.showToastLong(response.err);
                }
            }
        }
    }

    @Override
    public void onError(BusinessException e, int act) {
        // The page that failed is asked for again on the next drag.
        if (isLoading) {
            // Only a page request in flight moves start back. Failed detail requests or a failed
            // first page leave it unchanged.
            start--;
        }
        isLoading = false;
        ToastView.showToastLong(R.string.error_nonet_again);
    }

    private class TouchListenerImpl implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    int scrollY = view.getScrollY();
                    int height = view.getHeight();
                    int scrollViewMeasuredHeight = mScrollView.getChildAt(0)
                            .getMeasuredHeight();
                    // Exact equality is used to detect the bottom. Repeated MOVE events there ask
                    // for the next page only once its reply has arrived.
                    if ((scrollY + height) == scrollViewMeasuredHeight) {
                        // 已经到底部了
                        int size = dataGoods.size();
                        if (total_num > size && !isLoading) {
                            isLoading = true;
                            start++;
                            searchGoods();
                        }
                    }
                    break;
            }
            // Returning false lets the ScrollView keep scrolling on the same events.
            return false;
        }
    }

    public void addbitmaptoimage(final CollectInfo goodInfo, int i) {
        // Example with all_size above 9: items 0 to 7 alternate, first layout into layout01 and
        // second layout into layout02. On item 7, number reaches 8, isLift and isHi flip, and from
        // item 8 layout01 gets the second layout and layout02 the first. This repeats every eight
        // items. number is compared with exactly 8, so if it passes 8 while all_size is 9 or less,
        // no swap happens afterwards.
        if (isHi) {
            layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.waterfallitem1, null);
            isHi = !isHi;
        } else {
            layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.waterfallitem2, null);
            isHi = !isHi;
        }
        iv_pic = (ImageView) layout.findViewById(R.id.iv_pic);
        jou_title = (TextView) layout.findViewById(R.id.tv_type_name);
        jou_title.setText(goodInfo.title);
        if (!TextUtils.isEmpty(goodInfo.img_url)) {
            bitmapUtils.display(iv_pic, goodInfo.img_url);
        } else {
            iv_pic.setImageResource(R.drawable.home_banner3);//默认
        }
        number++;
        if ((number == 8) && (all_size > 9)) {
            isLift = !isLift;
            number = 0;
            isHi = !isHi;
        }
        if (isLift) {
            if (!isHi) {
                layout01.addView(layout);
            } else {
                layout02.addView(layout);
            }
        } else {
            if (isHi) {
                layout01.addView(layout);
            } else {
                layout02.addView(layout);
            }
        }
        // The tag holds the index in dataGoods, which onClickItem uses to look the item up.
        iv_pic.setTag(i);
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int postion = (Integer) v.getTag();
                onClickItem(postion);
                LogUtils.d("huhui", ("您点击了---") + v.getTag());
            }
        });
    }

    private void onClickItem(int postion) {
        CollectInfo collectInfo = dataGoods.get(postion);
        // collection_type 0 asks for task details and any other value asks for goods details.
        // onSuccess then picks the screen by the reply's act.
        if (collectInfo.collection_type == 0) {
            PayeeBusines.getTaskDetails(this, collectInfo.id, this);//任务详情
        } else {
            PayeeBusines.getGoodDetails(this, collectInfo.id, this);
        }
    }

    /**
     * 更新列表
     */
    private void updateListView(int from) {
        // all_size is updated before the loop so the swap check in addbitmaptoimage sees the size
        // including the new page.
        all_size = dataGoods.size();
        // 只添加新加载的条目
        for (int i = from; i < all_size; i++) {
            // Passing i makes the image's tag match the item's place in dataGoods.
            addbitmaptoimage(dataGoods.get(i), i);
        }
    }
}
