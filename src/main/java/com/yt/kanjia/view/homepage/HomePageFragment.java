/*
 * Runs the home screen. onCreate injects the views, wires the clicks, builds the adapters, starts
 * location polling and requests the home content from PayeeBusines. onSuccess is routed by the
 * response's act. An update response goes to UpdateManager. A home-content response fills the
 * horizontal lists, the order list and the ads, starts a Timer that auto-scrolls the orders, and
 * starts a one-second countdown thread that posts ticks to timeHandler. onPause and onResume stop
 * and restart location. onDestroy stops location and ends the Timer and the countdown loop.
 */
package com.yt.kanjia.view.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.update.UmengUpdateAgent;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.LocalUserData;
import com.yt.kanjia.bean.classity.OrderInfo;
import com.yt.kanjia.bean.classity.ProutHomeInfo;
import com.yt.kanjia.bean.classity.Update;
import com.yt.kanjia.bean.classity.responseBean.BaseResponse;
import com.yt.kanjia.busines.PayeeBusines;
import com.yt.kanjia.common.ShareManager;
import com.yt.kanjia.common.constants.Constant;
import com.yt.kanjia.common.utils.BitmapHelp;
import com.yt.kanjia.common.utils.CommhelperUtil;
import com.yt.kanjia.common.utils.ListUtils;
import com.yt.kanjia.common.utils.LogUtils;
import com.yt.kanjia.common.utils.UpdateManager;
import com.yt.kanjia.common.utils.http.BusinessException;
import com.yt.kanjia.common.utils.http.BusinessResolver;
import com.yt.kanjia.view.apply.SXKanActivity;
import com.yt.kanjia.view.apply.SeachActivity;
import com.yt.kanjia.view.custom.AdsView;
import com.yt.kanjia.view.custom.HorizontalListView;
import com.yt.kanjia.view.custom.HorizontalListViewAdapter;
import com.yt.kanjia.view.custom.ToastView;
import com.yt.kanjia.view.homepage.adapter.KajsAdapter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @ClassName: HomePageFragment
 * @Description:首页
 */
public class HomePageFragment extends Activity implements   BusinessResolver.BusinessCallback<BaseResponse>,View.OnClickListener{
	@ViewInject(R.id.mScrollView)
	private ScrollView mScrollView;
	@ViewInject(R.id.lear1)
	private View lear1;
	@ViewInject(R.id.lear2)
	private View lear2;
	/**
	 * Set to this activity in onCreate and used for intents, adapters and preferences.
	 */
	private Context mAppContext;
	public BitmapUtils bitmapUtils;
	private HorizontalListViewAdapter horAdapter;
	private HorizontalListViewAdapter horAdapter1;
	private KajsAdapter kajsAdapter;

	@ViewInject(R.id.layoutAds1)
	private AdsView layoutAds1;
	@ViewInject(R.id.layoutAds2)
	private AdsView layoutAds2;

	@ViewInject(R.id.horizon_listview)
	private HorizontalListView horizon_listview;
	@ViewInject(R.id.horizon_listview1)
	private HorizontalListView horizon_listview1;
	@ViewInject(R.id.listview)
	private ListView listview;
	@ViewInject(R.id.iTvTitleLeft)
	private TextView iTvTitleLeft;
	@ViewInject(R.id.iv_wykj)
	private ImageView iv_wykj;
	@ViewInject(R.id.iv_3)
	private ImageView iv_3;
	@ViewInject(R.id.iv_8)
	private ImageView iv_8;
	@ViewInject(R.id.iv_9)
	private ImageView iv_9;
	
	@ViewInject(R.id.tv_quota)
	private TextView tv_quota;
	@ViewInject(R.id.tv_tast_time)
	private TextView tv_tast_time;
	@ViewInject(R.id.tv_sxk)
	private TextView tv_sxk;
	private LocationClient mLocClient;
	
	/**
	 * Countdown fields, replaced from fast_begin_time in initToastTime and decremented once per
	 * second by computeTime.
	 */
	private long mDay = 1;
	private long mHour = 1;
	private long mMin = 1;
	private long mSecond = 0;// 秒
	
	/**
	 * Loop flag for the countdown thread; onDestroy sets it false, so the loop ends after its
	 * current sleep.
	 */
	private boolean isRun = true;
	/**
	 * Receives location fixes, stores the LatLng in LocalUserData and puts the city in the title.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();
	// 补间动画
	Animation rotateAnimation = null;
	/**
	 * The last parsed home response; initToastTime reads it, so it must be set first.
	 */
	ProutHomeInfo homeInfos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baseframework_homepage);
		ViewUtils.inject(this);
		mAppContext = this;
		// Each id listed must exist in the layout, because bindViewOnclick uses findViewById's
		// result directly.
		this.bindViewOnclick(R.id.iv_wykj, R.id.iv_9, R.id.iv_7, R.id.iv_6, R.id.iv_5, R.id.iv_4, R.id.iv_3, R.id.iv_2,
				R.id.iv_1,R.id.tv_sxk,R.id.iv_kk,R.id.ivTitleRight,R.id.iTvTitleLeft,R.id.iv_ckgd);
		initData();
		// 友盟自动升级
		UmengUpdateAgent.update(this);
		PayeeBusines.getHomeMsg(mAppContext, this);
		
		mScrollView.smoothScrollTo(0, 20);
		// Keeps the list from taking focus; lear2 is shown first, and iv_9 or iv_wykj later switch
		// to lear1.
		listview.setFocusable(false);
		lear1.setVisibility(View.GONE);
		lear2.setVisibility(View.VISIBLE);
		
		
		showAnimation();
	}
	/**
	 * 设置动画
	 */
    public void showAnimation() {
        // The animation is loaded once and reused; the linear interpolator gives a constant spin
        // speed.
        if (rotateAnimation == null) {
            rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.refres_progress);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
        }
        iv_9.startAnimation(rotateAnimation);
    }
    /**
	 * 停止动画
	 */
    public void stopAmimation() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            iv_9.clearAnimation();
        }
    }

	private void initData() {
		bitmapUtils = BitmapHelp.getBitmapUtils();
		// horAdapter later gets bd_demands and horAdapter1 gets staffs from the home response.
		horAdapter = new HorizontalListViewAdapter(mAppContext,1);
		horizon_listview.setAdapter(horAdapter);
		horAdapter1 = new HorizontalListViewAdapter(mAppContext,2);
		horizon_listview1.setAdapter(horAdapter1);
		kajsAdapter = new KajsAdapter(mAppContext);
		listview.setAdapter(kajsAdapter);
		
		// Any item in horizon_listview1 opens SXKanActivity, whatever its position.
		horizon_listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				startActivity(new Intent(mAppContext, SXKanActivity.class));
			}
		});
		horizon_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				startActivity(new Intent(mAppContext, BearKjsActivity.class));
			}
		});
		initLocation();
	}
	/**
	 * 定位配置
	 */
	private void initLocation() {
		mLocClient = new LocationClient(getApplicationContext());
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setAddrType("all");
		// bd09ll requests Baidu-datum latitude/longitude, which the listener stores as LatLng.
		option.setCoorType("bd09ll");
		// Location is requested every 5000 ms until stopped in onPause (onResume starts it again)
		// or onDestroy.
		option.setScanSpan(5000);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iTvTitleLeft:
			//切换城市
			startActivity(new Intent(mAppContext, ChoiceCityActivity.class));
			break;
		case R.id.ivTitleRight:
			startActivity(new Intent(mAppContext, SeachActivity.class));
			break;
		case R.id.iv_3:
			// Each of these images opens the tab-2 screen with its own index, from 1 to 6.
			CommhelperUtil.startTab2Activity(this, 1);
			break;
		case R.id.iv_4:
		case R.id.iv_kk:
			startActivity(new Intent(mAppContext, SXKanActivity.class));
			break;
		case R.id.iv_5:
			CommhelperUtil.startTab2Activity(this, 4);
			break;
		case R.id.iv_2:
			CommhelperUtil.startTab2Activity(this, 3);
			break;
		case R.id.iv_1:
			CommhelperUtil.startTab2Activity(this, 2);
			break;
		case R.id.iv_6:
			CommhelperUtil.startTab2Activity(this, 5);
			break;
		case R.id.iv_7:
			CommhelperUtil.startTab2Activity(this, 6);
			break;
		// Tapping the spinning image shows lear1 in place of lear2 and stops the spin.
		case R.id.iv_9:
			lear1.setVisibility(View.VISIBLE);
			lear2.setVisibility(View.GONE);
			stopAmimation();
			break;
		case R.id.iv_wykj:
			lear2.setVisibility(View.GONE);
			lear1.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_sxk:
			Intent intent = new Intent(mAppContext, SXKanActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_ckgd:
			Intent intent1 = new Intent(mAppContext, ChoseKjsActivity.class);
			// flag_form_home makes ChoseKjsActivity forward only the chosen entry.
			intent1.putExtra("flag", Constant.flag_form_home);
			startActivity(intent1);
			break;
		default:
			break;
		}
	}

	@Override
	public void onSuccess(BaseResponse response, int act) {
		// ACT_GET_UPDATEINFO is the update check and act 5 the home content; other acts are
		// ignored.
		if(response.act==Constant.ACT_GET_UPDATEINFO){
			if (response.isSuccess()) {
				Update update = JSON.parseObject(response.prmOut,Update.class);
				LogUtils.d("huhui", "--d--"+response.err);
				// If parsing gives null, no update check is run.
				if(update!=null){
					UpdateManager.getUpdateManager().checkAppUpdate(mAppContext, update, null);
				}
			}
			
		  //主页面
		}else  if (response.act == 5) {
			if (response != null && response.isSuccess()) {
					homeInfos = JSON.parseObject(response.prmOut,ProutHomeInfo.class);
				
				// An empty or missing list leaves that adapter's current contents as they are.
				if (!ListUtils.isEmpty(homeInfos.staffs)) {
					horAdapter1.setCurList(homeInfos.staffs);
				}
				
				if (!ListUtils.isEmpty(homeInfos.bd_demands)) {
					horAdapter.setCurList(homeInfos.bd_demands);
				}
				
				if (!ListUtils.isEmpty(homeInfos.bd_order_success)) {
					// list is the same object as bd_order_success, so each addAll doubles it, e.g. 4
					// orders become 16 rows for the auto-scroll to cycle through.
					List<OrderInfo> list = homeInfos.bd_order_success;
					list.addAll(homeInfos.bd_order_success);
					list.addAll(homeInfos.bd_order_success);
					kajsAdapter.setCurList(list);
					initTimeer();
				}
				// 广告
				if (!ListUtils.isEmpty(homeInfos.fast_adverts)) {
					layoutAds1.updateAds(homeInfos.fast_adverts,1);
				}
				if (!ListUtils.isEmpty(homeInfos.bd_adverts)) {
					layoutAds2.updateAds(homeInfos.bd_adverts,2);
				}
				// The quota is always shown; the countdown runs only when fast_begin_time is
				// present.
				initToastTime();
			} else {
				ToastView.showToastLong(response.err);
			}
			
		}
	}

	Timer autoUpdate;
	int index = 0;
	/**
	 * 滚动下来的砍价单
	 */
	private void initTimeer() {
		// The Timer runs on its own thread, so each tick moves to the UI thread before touching
		// the list. With 16 rows, index runs from 1 to 15, wraps to 0, and then repeats.
		autoUpdate = new Timer();
		autoUpdate.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					public void run() {
						index++;
						if(index >= listview.getCount()){
							index = 0;
						}
						listview.smoothScrollToPosition(index);
					}
				});
			}
		}, 0, 2000);// 每2000毫秒滚动一次
	}
	
	/**
	 *范围时间处理 
	 */
	private void initToastTime() {
		tv_quota.setText("剩余名额"+ homeInfos.fast_quota+"人");
		
		if (!TextUtils.isEmpty(homeInfos.fast_begin_time)) {
			// Expects at least four colon-separated fields: day, hour, minute, second. For
			// example, "0:2:30:15" gives mHour 2, mMin 30 and mSecond 15; the day is not
			// displayed.
			String[] strs = homeInfos.fast_begin_time.split(":");
			mDay = Long.valueOf(strs[0]);
			mHour = Long.valueOf(strs[1]);
			mMin = Long.valueOf(strs[2]);
			mSecond = Long.valueOf(strs[3]);
			tv_tast_time.setText(mHour + " ：" + mMin + "：" + mSecond);

			startRun();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The saved city, or the default, is shown until a location fix writes its own city.
		String city = ShareManager.getValueWithDefValue(mAppContext, "current_city", "福州市");
		iTvTitleLeft.setText(city);
		// Location stops in onPause and starts again here.
		mLocClient.start();
	}
	

	@Override
	public void onError(BusinessException e, int act) {
		ToastView.showToastLong(R.string.error_nonet_again);
	}

	// 为方法设置多个监听
	public void bindViewOnclick(int... ids) {
		// A null varargs array binds nothing.
		if (ids != null) {
			for (int id : ids) {
				findViewById(id).setOnClickListener(this);
			}
		}
	}
	
	
	/**
	 * Created on the main thread, so handleMessage runs there and can update the text view.
	 */
	private Handler timeHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// 倒计时刷新
				computeTime();
				tv_tast_time.setText(mHour + " ：" + mMin + "：" + mSecond);
			}
		}
	};

	private void startRun() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Posts a what=1 tick about once a second while isRun stays true.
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

	/**
	 * 倒计时计算
	 */
	private void computeTime() {
		// Borrows down the units, e.g. 0:1:0:0 ticks to 0:0:59:59, and stops at zero.
		if (mDay <= 0 && mHour <= 0 && mMin <= 0 && mSecond <= 0) {
			return;
		}
		mSecond--;
		if (mSecond < 0) {
			mMin--;
			mSecond = 59;
			if (mMin < 0) {
				mMin = 59;
				mHour--;
				if (mHour < 0) {
					// 小时用完，向天借位
					mHour = 23;
					mDay--;
				}
			}
		}
	}

	@Override
	protected void onPause() {
		// Location polling stops while the screen is not in the foreground.
		mLocClient.stop();
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		mLocClient.stop();
		// Ends the countdown thread and the orders' scrolling.
		isRun = false;
		if (autoUpdate != null) {
			autoUpdate.cancel();
		}
		super.onDestroy();
	}
	/**
	 * An inner, non-static class, so it can write to iTvTitleLeft.
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				LatLng mLatlng = new LatLng(location.getLatitude(),location.getLongitude());
				LocalUserData.getInstance().setmLatlng(mLatlng);
				iTvTitleLeft.setText(location.getCity());
			}
		}

		/**
		 * POI results are ignored.
		 */
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	

}
