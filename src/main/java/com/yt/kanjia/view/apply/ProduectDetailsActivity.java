/*
 * Shows one product passed in as a GoodsInfo extra, with its image, a description page and a
 * favourite star, and starts the bargaining flow from it. initView fills the views once from
 * goodsInfo. onClick either requires login before handing the product to ChoseKjsActivity, or
 * sends a request chosen by goodsInfo.is_collection. onSuccess then flips that flag and the star
 * icon, so the next tap sends the other request. The nested callback post-processes the loaded
 * product image.
 */
package com.yt.kanjia.view.apply;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.LocalUserData;
import com.yt.kanjia.bean.classity.GoodsInfo;
import com.yt.kanjia.bean.classity.responseBean.BaseResponse;
import com.yt.kanjia.busines.PayeeBusines;
import com.yt.kanjia.common.constants.Constant;
import com.yt.kanjia.common.utils.BitmapHelp;
import com.yt.kanjia.common.utils.CommhelperUtil;
import com.yt.kanjia.common.utils.HeadEditUtils1;
import com.yt.kanjia.view.custom.ActivityTitle;
import com.yt.kanjia.view.custom.BaseActivity;
import com.yt.kanjia.view.custom.ToastView;
import com.yt.kanjia.view.homepage.ChoseKjsActivity;

public class ProduectDetailsActivity extends BaseActivity {

	@ViewInject(R.id.title)
	private ActivityTitle title;
	@ViewInject(R.id.iv_produect)
	private ImageView iv_produect;
	@ViewInject(R.id.tv_address)
	private TextView tv_address;
	@ViewInject(R.id.tv_brand)
	private TextView tv_brand;
	@ViewInject(R.id.tv_product_name)
	private TextView tv_product_name;
	@ViewInject(R.id.tv_old_price)
	private TextView tv_old_price;
	@ViewInject(R.id.ivTitleRight)
	private ImageView ivTitleRight;
	@ViewInject(R.id.wv_webview)
	private WebView mWebView;
	public BitmapUtils bitmapUtils;
	private GoodsInfo goodsInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produect_layout);
		ViewUtils.inject(this);
		bitmapUtils = BitmapHelp.getBitmapUtils();
		// May be null; initView then leaves the views unfilled but still binds the buttons.
		goodsInfo = (GoodsInfo) getIntent().getSerializableExtra("tran_data");
		initView();
	}

	private void initView() {
		if (null != goodsInfo) {
			title.setTitleName(goodsInfo.goods_title);
			tv_brand.setText(goodsInfo.brand_name);
			tv_product_name.setText(goodsInfo.goods_title);
			tv_address.setText(goodsInfo.address);
			// Price and unit are joined with no separator, e.g. price "120" and unit "元" show as
			// 原价：120元.
			tv_old_price.setText("原价：" + goodsInfo.price + goodsInfo.unit);
			bitmapUtils.display(iv_produect, goodsInfo.goods_img_url,
					new CustomBitmapLoadCallBack4());
			// The description page loads only when a URL is present.
			if (!TextUtils.isEmpty(goodsInfo.description_url)) {
				initWebView();
			}
			ivTitleRight.setVisibility(View.VISIBLE);
			// This icon mapping is used throughout: is_collection 0 shows start2_icon, and any
			// other value shows start1_icon.
			if (goodsInfo.is_collection == 0) {
				ivTitleRight.setImageResource(R.drawable.start2_icon);
			} else {
				ivTitleRight.setImageResource(R.drawable.start1_icon);
			}
		}
		bindViewOnclick(new int[] { R.id.tv_kanjia, R.id.ivTitleRight });
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		mWebView.setBackgroundColor(Color.TRANSPARENT);// 设置背景颜色 透明
		// A wide viewport with overview mode fits the page to the screen width, and zoom is
		// enabled with the built-in controls.
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setJavaScriptEnabled(true); // 设置支持javascript脚本
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.requestFocus();
		mWebView.loadUrl(goodsInfo.description_url);

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_kanjia) {
			if (!LocalUserData.getInstance().isUserLoginState()) {
				// When not logged in, the login screen opens and nothing else happens.
				CommhelperUtil.startLoginActivity(this);
			} else {
				Intent intent = new Intent(this, ChoseKjsActivity.class);
				intent.putExtra("tran_data", goodsInfo);
				// The flag marks this entry point; PayOrderActivity checks the same constant to
				// take price and goods_id from a GoodsInfo extra.
				intent.putExtra("flag", Constant.flag_form_produect);
				startActivity(intent);
			}
		} else if (v.getId() == R.id.ivTitleRight) {
			// is_collection 0 sends cenalCollect; any other value sends collcetTast with 1 as its
			// second argument.
			if (goodsInfo.is_collection == 0) {
				PayeeBusines.cenalCollect(this, goodsInfo.goods_id, this);
			} else {
				PayeeBusines.collcetTast(this, 1, goodsInfo.goods_id, this);
			}
		}
	}

	@Override
	public void onSuccess(BaseResponse response, int act) {
		if (null != response) {
			if (response.isSuccess()) {
				// act 27 sets the flag to 1 and act 13 sets it to 0, each with the matching icon,
				// so the state and icon stay in step with the request onClick sends next. Other
				// act values are ignored.
				if (response.act == 27) {
					ToastView.showToastLong("取消收藏成功！");
					goodsInfo.is_collection = 1;
					ivTitleRight.setImageResource(R.drawable.start1_icon);
				} else if (response.act == 13) {
					ToastView.showToastLong("收藏成功！");
					goodsInfo.is_collection = 0;
					ivTitleRight.setImageResource(R.drawable.start2_icon);
				}
			} else {
				ToastView.showToastLong(response.err);
			}
		}
	}

	/**
	 * Load callback used for the product picture.
	 */
	public class CustomBitmapLoadCallBack4 extends
			DefaultBitmapLoadCallBack<ImageView> {

		@Override
		public void onLoadCompleted(ImageView container, String uri,
				Bitmap bitmap, BitmapDisplayConfig config,
				BitmapLoadFrom from) {
			// super runs first, then the view's bitmap is replaced by what
			// HeadEditUtils1.GetRoundedCornerBitmaps returns for the loaded bitmap.
			super.onLoadCompleted(container, uri, bitmap, config, from);
			container.setImageBitmap(HeadEditUtils1.GetRoundedCornerBitmaps(bitmap));
		}

		@Override
		public void onLoading(ImageView container, String uri,
				BitmapDisplayConfig config, long total, long current) {

		}
	}

}
