/*
 * Shows one task passed in as a serialized TastInfo under "tran_data": its title, the count of
 * signed-up staff, publish time, price, address and image, and the staff list through
 * JoinCutAdapter. When the task has an end time, a background thread posts a message to
 * timeHandler every second. The handler steps the day, hour, minute and second fields down through
 * computeTime and redraws the countdown, and isRun, cleared in onDestroy, ends that loop. The
 * title-bar star switches collection through PayeeBusines, and onSuccess flips is_collection and
 * the icon according to the reply's act. The sign-up button opens ApplyKjiaActicity with the task
 * id after the expiry and login checks.
 */
package com.yt.kanjia.view.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.LocalUserData;
import com.yt.kanjia.bean.classity.StaffInfo;
import com.yt.kanjia.bean.classity.TastInfo;
import com.yt.kanjia.bean.classity.responseBean.BaseResponse;
import com.yt.kanjia.busines.PayeeBusines;
import com.yt.kanjia.common.CustomBitmapLoadCallBack1;
import com.yt.kanjia.common.utils.BitmapHelp;
import com.yt.kanjia.common.utils.CommhelperUtil;
import com.yt.kanjia.common.utils.ListUtils;
import com.yt.kanjia.view.custom.BaseActivity;
import com.yt.kanjia.view.custom.ToastView;
import com.yt.kanjia.view.homepage.adapter.JoinCutAdapter;

import java.util.List;

/**
 * 砍价
 */
public class BargainDivisionDataActicity extends BaseActivity {

    @ViewInject(R.id.listView)
    private ListView listView;

    @ViewInject(R.id.tv_enroll_count)
    private TextView tv_enroll_count;

    @ViewInject(R.id.tv_tast_times)
    private TextView tv_tast_times;

    @ViewInject(R.id.tv_start_time)
    private TextView tv_start_time;

    @ViewInject(R.id.tv_price)
    private TextView tv_price;

    @ViewInject(R.id.tv_addres)
    private TextView tv_addres;

    @ViewInject(R.id.ivTitleRight)
    private ImageView ivTitleRight;

    @ViewInject(R.id.iv_head)
    private ImageView iv_head;

    @ViewInject(R.id.tv_TitleName)
    private TextView tv_TitleName;

    private TastInfo tastInfo;
    private JoinCutAdapter adapter;

    public List<StaffInfo> staffs;


    //所有均定义为long型，便于进行运算
    private long mDay = 1;
    private long mHour = 1;
    private long mMin = 1;
    private long mSecond = 0;

    public BitmapUtils bitmapUtils;
    /**
     * The countdown thread reads this on each pass. After onDestroy clears it, a thread that is
     * mid-sleep still posts one more tick before it sees the change.
     */
    private boolean isRun = true;// 开启线程的变量


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.join_cut_layout);
        ViewUtils.inject(this);
        tastInfo = (TastInfo) getIntent().getSerializableExtra("tran_data");
        bindViewOnclick(new int[]{R.id.tv_sxk, R.id.ivTitleRight});
        initView();
    }

    @Override
    protected void onDestroy() {
        isRun = false;
        super.onDestroy();
    }

    private void initView() {

        bitmapUtils = BitmapHelp.getBitmapUtils();

        if (tastInfo != null) {

            tv_TitleName.setText(tastInfo.task_title + "");

            int szie = 0;
            // A null or empty staff list counts as 0 in the header text.
            if (!ListUtils.isEmpty(tastInfo.staffs)) {
                szie = tastInfo.staffs.size();
            }
            tv_enroll_count.setText(szie + "名砍价师报名砍价");

            if (!TextUtils.isEmpty(tastInfo.task_end_time)) {
                // The end time is read as four colon-separated numbers, day:hour:minute:second, so
                // "2:5:30:0" starts the countdown at 2 days 5 hours 30 minutes 0 seconds.
                String[] strs = tastInfo.task_end_time.split(":");
                mDay = Long.valueOf(strs[0]);
                mHour = Long.valueOf(strs[1]);
                mMin = Long.valueOf(strs[2]);
                mSecond = Long.valueOf(strs[3]);
                tv_tast_times.setText("活动倒计时：" + mDay + "天" + mHour + "小时" + mMin + "分" + mSecond + "秒");
                // The text is drawn once here so that it shows before the first tick, which comes
                // a second later.
                startRun();
            }

            tv_start_time.setText("发布时间：" + tastInfo.task_date);
            tv_price.setText("价格：￥" + tastInfo.price);
            tv_addres.setText("地址：" + tastInfo.addr);

            if (!TextUtils.isEmpty(tastInfo.task_img_url)) {
                bitmapUtils.display(iv_head, tastInfo.task_img_url, new CustomBitmapLoadCallBack1());
            }

            // A value of 0 makes the star visible with the start2 image. Any other value leaves
            // its visibility as the layout sets it.
            if (tastInfo.is_collection == 0) {
                ivTitleRight.setVisibility(View.VISIBLE);
                ivTitleRight.setImageResource(R.drawable.start2_icon);
            }


        }


        initAdapetr();

    }

    private void initAdapetr() {
        adapter = new JoinCutAdapter(this, tastInfo.staffs);
        listView.setAdapter(adapter);
    }

    private void startRun() {

        // Each pass sleeps one second and sends what=1. The Handler was created with the activity
        // on the main thread, so computeTime and the setText run there and this thread never
        // touches a view.
        new Thread(new Runnable() {

            public void run() {

                while (isRun) {

                    try {

                        Thread.sleep(1000);
                        Message message = Message.obtain();
                        message.what = 1;
                        timeHandler.sendMessage(message);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

        }).start();
    }


    private Handler timeHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {// handle message

            super.handleMessage(msg);

            if (msg.what == 1) {
                computeTime();
                tv_tast_times.setText("活动倒计时：" + mDay + "天" + mHour + "小时" + mMin + "分" + mSecond + "秒");
            }
        }
    };

    /**
     * Counts down by one second with borrow: 1:0:0:0 becomes 0:23:59:59. It stops at zero.
     */
    private void computeTime() {
        // Once all four fields reach zero, the handler keeps redrawing the same zero values each
        // second, because the thread runs until onDestroy.
        if (mDay <= 0 && mHour <= 0 && mMin <= 0 && mSecond <= 0) {
            return;
        }
        mSecond--;

        // For example, 0:0:1:0 gives second -1, so minute drops to 0 and second becomes 59, which
        // reads 0:0:0:59.
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;

            if (mMin < 0) {
                mMin = 59;
                mHour--;

                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ivTitleRight:
                // With is_collection 0 the tap calls cenalCollect, otherwise collcetTast. The
                // reply's act then tells onSuccess which of the two requests finished.
                if (tastInfo.is_collection == 0) {
                    PayeeBusines.cenalCollect(this, tastInfo.task_id, this);
                } else {
                    PayeeBusines.collcetTast(this, 0, tastInfo.task_id, this);
                }

                break;

            case R.id.tv_sxk:

                // has_expired 1 blocks sign-up before the login check is reached.
                if (tastInfo.has_expired == 1) {
                    ToastView.showToastLong("此任务已过期！");
                    return;
                }

                // A user who is not logged in is sent to login instead. The sign-up screen
                // receives only the task id, as a String under the same "tran_data" key.
                if (!LocalUserData.getInstance().isUserLoginState()) {
                    CommhelperUtil.startLoginActivity(this);
                } else {
                    Intent intent = new Intent(this, ApplyKjiaActicity.class);
                    intent.putExtra("tran_data", tastInfo.task_id);
                    startActivity(intent);
                }
                break;

        }


    }


    @Override
    public void onSuccess(BaseResponse response, int act) {
        if (response.isSuccess()) {
            // The branch follows response.act, not the act argument. Act 27 sets is_collection to
            // 1 with the start1 image, and act 13 sets it to 0 with start2, so the next star tap
            // sends the other request.
            if (response.act == 27) {
                ToastView.showToastLong("取消收藏成功！");
                tastInfo.is_collection = 1;
                ivTitleRight.setImageResource(R.drawable.start1_icon);
            } else if (response.act == 13) {
                ToastView.showToastLong("收藏成功！");
                tastInfo.is_collection = 0;
                ivTitleRight.setImageResource(R.drawable.start2_icon);
            }

        } else {
            ToastView.showToastLong(response.err);
        }
    }

}
