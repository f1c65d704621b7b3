/*
 * Shows advertising images in a ViewPager, with a RadioGroup of indicators, and advances them on a
 * timer. updateAds builds one ImageView per ad through initAdsImg, hands them to AdvAdapter and
 * starts a repeating runnable that moves to the next page every interval. The pager listener keeps
 * currentPosition and the indicator in step with swipes and pauses the advance while the user
 * drags. updateAds and initAdsImg use the child views found in onFinishInflate.
 */
package com.yt.kanjia.view.custom;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lidroid.xutils.BitmapUtils;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.ResAdsParItem;
import com.yt.kanjia.bean.classity.responseBean.BaseResponse;
import com.yt.kanjia.common.utils.BitmapHelp;
import com.yt.kanjia.common.utils.CommhelperUtil;
import com.yt.kanjia.common.utils.ListUtils;
import com.yt.kanjia.common.utils.LogUtils;
import com.yt.kanjia.common.utils.http.BusinessException;
import com.yt.kanjia.common.utils.http.BusinessResolver;
import com.yt.kanjia.view.homepage.BearKjsActivity;

import java.util.ArrayList;
import java.util.List;

public class AdsView extends RelativeLayout implements BusinessResolver.BusinessCallback<BaseResponse>
                                                            ,ViewPager.OnPageChangeListener,View.OnClickListener{
	public BitmapUtils bitmapUtils;
	/**
	 * Picks which URL each ad loads: 1 uses fast_advert_img_url, 2 uses bd_advert_img_url, and any
	 * other value leaves the images blank.
	 */
	public int adsType = 1;
	private Context context;
	private ViewPager vpAdsList;
	private RadioGroup rgIndicator;
	List<ResAdsParItem> mAdsList;
	private ArrayList<ImageView> imgList;
	private Intent mIntent;
	private final static String TAG = AdsView.class.getSimpleName();
	private final  long adsTime = 500*10;//5秒广告轮询定时间隔
	private boolean isPageChanging = false;
	/**
	 * Written by both onPageSelected and the timer runnable, so a swipe sets where the next
	 * automatic step starts.
	 */
	private int currentPosition;
	public AdsView(Context context) {
		this(context, null);
		this.context = context;
	}

	public AdsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Attaching to this view makes the layout's pager and indicator group its own children,
		// which onFinishInflate then looks up.
		LayoutInflater.from(context).inflate(R.layout.layout_ads,this, true);
		final TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.adsView);
		int count = typedArray.getIndexCount();
		for (int i = 0; i < count; i++) {
			typedArray.getIndex(i);//下标
		} 
		typedArray.recycle();
		setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		rgIndicator = (RadioGroup) findViewById(R.id.rgIndicator);
		vpAdsList = (ViewPager)findViewById(R.id.vpAdsList);
		vpAdsList.setOnPageChangeListener(this);
		bitmapUtils = BitmapHelp.getBitmapUtils();
	}
	/**
	 * 添加广告
	 * @param mAdsList
	 */
	public ArrayList<ImageView> initAdsImg(List<ResAdsParItem> mAdsList){
		ImageView img = null;
		// Each call starts new pages and indicators, so a refreshed list replaces the old one.
		imgList = new ArrayList<ImageView>();
		rgIndicator.removeAllViews();
		int adsSize = mAdsList.size();
		for(int i =0;i<adsSize;i++){
			img = new ImageView(context);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
			img.setLayoutParams(params);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			img.setTag(Integer.valueOf(i));
			img.setOnClickListener(this);
			if(adsType==1){
				// An empty URL leaves the image without a drawable, which the timer runnable
				// checks before turning to that page.
				if(!TextUtils.isEmpty(mAdsList.get(i).fast_advert_img_url)){
					bitmapUtils.display(img, mAdsList.get(i).fast_advert_img_url);
				}
			}else if(adsType==2){
				if(!TextUtils.isEmpty(mAdsList.get(i).bd_advert_img_url)){
					bitmapUtils.display(img, mAdsList.get(i).bd_advert_img_url);
				}
			}
			imgList.add(img);
		}
		CommhelperUtil.getIndicator(rgIndicator, adsSize);
		return imgList;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		// Dragging pauses the timer's advance; settling and idle both clear the flag, so the next
		// tick after a swipe moves on again.
		switch (state) {
		case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动中
			isPageChanging = true;
			break;
		default:// 空闲或界面切换中
			isPageChanging = false;
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		currentPosition = position;
		// Runs for user swipes too, so the timer continues from the page the user chose; the radio
		// button at the same index is checked.
		if(rgIndicator!=null){
			((RadioButton) rgIndicator.getChildAt(position)).toggle();
		}
	}

	@Override
	public void onClick(View v) {
		// The tag set in initAdsImg is the ad's index, e.g. the third image has tag 2 and reads
		// mAdsList.get(2).
		int id = (Integer) v.getTag();
		ResAdsParItem adsBean = mAdsList.get(id);
		
		// Only bd_advert_img_url decides whether BearKjsActivity opens, whatever adsType is.
		if(!TextUtils.isEmpty(adsBean.bd_advert_img_url)){
			context.startActivity(new Intent(context,BearKjsActivity.class));
		}
		
		LogUtils.d("huhui", "--"+adsBean.bd_advert_img_url);
	}

	@Override
	public void onSuccess(BaseResponse response, int act) {
		
	}
	
	@Override
	public void onError(BusinessException item, int act) {
		
	}
	
	 /**
	  * Created on the constructing thread's looper, so the runnable runs on the thread that built
	  * the view.
	  */
	 Handler handler =new Handler();
	 Runnable runnable = new Runnable() {
	        @Override
	        public void run() {
	            // With three images, position 1 advances to 2 and position 2 wraps to 0;
	            // currentPosition moves even when the target image has no drawable yet, and then
	            // the pager and indicator stay put.
	            if(!isPageChanging){
	            	if(currentPosition<imgList.size()-1){
	            		currentPosition+=1;
	            	}else{
	            		currentPosition = 0;
	            	}
	            	Drawable bitmap = imgList.get(currentPosition).getDrawable();
	            	if(bitmap!=null){
	            		vpAdsList.setCurrentItem(currentPosition);
	                	//让指示器去联动
	                	if(rgIndicator!=null && rgIndicator.getChildCount()!=0){
	                		((RadioButton) rgIndicator.getChildAt(currentPosition)).toggle();
	                	}
	            	}
	            }
	            // Reposts itself each time, so the loop runs until the callbacks are removed from
	            // the handler, as they are when the view leaves its window.
	            handler.postDelayed(this,adsTime);
	        }  
	 };
	 
	 @Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(runnable);
		super.onDetachedFromWindow();
	}

	 /** 更新广告 */
	 public void updateAds(List<ResAdsParItem> adsList,int type) {
		 	this.adsType = type;
		 	// A null or empty list is ignored, leaving the previous ads and timer as they were.
		 	if(!ListUtils.isEmpty(adsList)){
		 		this.mAdsList = adsList;
		 		// initAdsImg reads adsType, so the type assigned above decides which URL each page
		 		// loads.
		 		AdvAdapter mAdvAdapter = new  AdvAdapter(initAdsImg(mAdsList));
		 		setVisibility(View.VISIBLE);
		 		vpAdsList.setAdapter(mAdvAdapter);
		 		//加广告列表轮询
		 		handler.removeCallbacks(runnable);
		 		// The removal just above keeps repeated updates from running two loops at once;
		 		// the first advance comes one interval, 5000 ms, after the update.
		 		handler.postDelayed(runnable, adsTime);
		 	}
	 }
	
	/**
	 * 广告页适配器
	 */
	private final class AdvAdapter extends PagerAdapter{

		private ArrayList<ImageView> views = null;
		
		public AdvAdapter(ArrayList<ImageView> views){
			this.views = views; 
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView(views.get(position));
		}

		@Override
		public void finishUpdate(View container) {
			
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager)container).addView(views.get(position),0);
			// The view itself is the page key, which is why isViewFromObject compares by identity.
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
			
		}
		
	}
}
