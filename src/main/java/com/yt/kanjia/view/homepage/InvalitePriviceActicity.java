/*
 * Shows one bargainer's profile, taken from the "tran_data" extra, and sends its single button to
 * the next screen according to the "flag" extra. onCreate reads the extras, hands the tv_sxk id to
 * bindViewOnclick and calls initData, which fills the text views and loads the head image through
 * CustomBitmapCallBack. initData opens success_case_url in the WebView only when that URL is
 * non-empty. The flag and the goods object are read once in onCreate and kept in fields, so kanjia
 * can pass them on when the button is clicked.
 */
package com.yt.kanjia.view.homepage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.classity.GoodsInfo;
import com.yt.kanjia.bean.classity.KjsInfo;
import com.yt.kanjia.bean.classity.responseBean.BaseResponse;
import com.yt.kanjia.common.constants.Constant;
import com.yt.kanjia.common.utils.BitmapHelp;
import com.yt.kanjia.common.utils.HeadEditUtils1;
import com.yt.kanjia.common.utils.LogUtils;
import com.yt.kanjia.view.apply.KanJiaActivity;
import com.yt.kanjia.view.apply.SXKanActivity;
import com.yt.kanjia.view.custom.BaseActivity;
import com.yt.kanjia.view.custom.ToastView;

/**
 * 砍价师详情
 * 
 */
public class InvalitePriviceActicity extends BaseActivity {

	@ViewInject(R.id.tv_name)
	private TextView tv_name;
	@ViewInject(R.id.tv_state)
	private TextView tv_state;
	@ViewInject(R.id.tv_praisc)
	private TextView tv_praisc;
	@ViewInject(R.id.tv_times)
	private TextView tv_times;
	@ViewInject(R.id.tv_age)
	private TextView tv_age;
	@ViewInject(R.id.tv_prices)
	private TextView tv_prices;
	@ViewInject(R.id.tv_output)
	private TextView tv_output;

	@ViewInject(R.id.listView)
	private ListView listView;
	@ViewInject(R.id.iv_head)
	private ImageView iv_head;
	@ViewInject(R.id.tv_good)
	private TextView tv_good;

	@ViewInject(R.id.wv_webview)
	private WebView mWebView;
	@ViewInject(R.id.lear)
	private View lear;

	public BitmapUtils bitmapUtils;
	private KjsInfo kjsInfo;
	private int flag;
	GoodsInfo goodsInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.invilite_price_layout);
		ViewUtils.inject(this);
		// 用户传入的参数
		kjsInfo = (KjsInfo) getIntent().getSerializableExtra("tran_data");
		// When the caller sends no flag, the default is Constant.flag_form_home, so kanjia takes
		// the home branch and opens SXKanActivity.
		flag = getIntent().getIntExtra("flag", Constant.flag_form_home);
		// 如果是去商品过来的
		if (flag == Constant.flag_form_produect) {
			// goodsInfo is read only for the product flag and stays null for the other flags;
			// kanjia uses it only in that same product branch.
			goodsInfo = (GoodsInfo) getIntent().getSerializableExtra("tran_data1");
			LogUtils.d("huhui", "goods_title-InvalitePriviceActicity-" + goodsInfo.goods_title);
		}

		bindViewOnclick(new int[] { R.id.tv_sxk });
		initData();
	}

	private void initData() {
		bitmapUtils = BitmapHelp.getBitmapUtils();
		// With no KjsInfo in the intent, every view keeps its layout content and the WebView is
		// never set up or loaded.
		if (kjsInfo != null) {
			bitmapUtils.display(iv_head, kjsInfo.staff_img_url, new CustomBitmapCallBack());
			tv_name.setText("" + kjsInfo.staff_name);
			// A status of 0 reads as bargaining, and any other value, including an unknown code,
			// shows the resting text.
			if (kjsInfo.status == 0) {
				tv_state.setText("状态：砍价中...");
			} else {
				tv_state.setText("状态：休息中...");
			}
			tv_praisc.setText(kjsInfo.praise_num + "赞");
			tv_times.setText("砍价次数：" + kjsInfo.bargain_num);
			// Age and location are fixed strings here rather than values taken from kjsInfo.
			tv_age.setText("年龄：" + "20");
			tv_prices.setText("砍价金额：" + kjsInfo.total_strike_price);
			tv_output.setText("所在地：" + "福州");
			tv_good.setText("擅长:" + kjsInfo.good_desc);
			if (!TextUtils.isEmpty(kjsInfo.success_case_url)) {
				initWebView();
			}
		}
	}

	/**
	 * initWebView enables wide viewport and overview mode so the page is scaled to the screen
	 * width. It also turns on JavaScript and zoom before loading the case URL.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		mWebView.getSettings().setUseWideViewPort(true);// 设定支持viewport
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);// 自适应屏幕
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.requestFocus();
		mWebView.loadUrl(kjsInfo.success_case_url);
	}

	/**
	 * Only tv_sxk is handled; any other id falls through to the empty default.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sxk:
			kanjia();
			break;

		default:
			break;
		}
	}

	/**
	 * Three flag values choose the target: the product flag goes to KanJiaActivity with goods and
	 * bargainer, the sxk flag goes to KanJiaActivity with the order form extras, and the home flag
	 * goes to SXKanActivity with the bargainer. Any other flag starts nothing.
	 */
	private void kanjia() {
		// 如果是商品详情页过来的
		if (flag == Constant.flag_form_produect) {
			Intent intent = new Intent(this, KanJiaActivity.class);
			intent.putExtra("tran_data1", goodsInfo);
			intent.putExtra("tran_data", kjsInfo);
			intent.putExtra("flag", flag);// 用来判断用户从那个页面过来
			LogUtils.d("huhui", "goods_titlInvalitePriviceActicitye--" + goodsInfo.goods_title);
			startActivity(intent);
		} else if (flag == Constant.flag_form_sxk) {
			Intent intent = new Intent(this, KanJiaActivity.class);
			intent.putExtra("flag", flag);
			intent.putExtra("tran_data", kjsInfo);
			// The form extras are copied from this screen's own intent. A missing string extra is
			// passed on as null, and a missing count or is_fast is passed on as 0.
			intent.putExtra("addr", getIntent().getStringExtra("addr"));
			intent.putExtra("price", getIntent().getStringExtra("price"));
			intent.putExtra("count", getIntent().getIntExtra("count", 0));
			intent.putExtra("brank", getIntent().getStringExtra("brank"));
			intent.putExtra("model", getIntent().getStringExtra("model"));
			intent.putExtra("type", getIntent().getStringExtra("type"));
			intent.putExtra("province", getIntent().getStringExtra("province"));
			intent.putExtra("city", getIntent().getStringExtra("city"));
			intent.putExtra("area", getIntent().getStringExtra("area"));
			intent.putExtra("is_fast", getIntent().getIntExtra("is_fast", 0));
			startActivity(intent);
		} else if (flag == Constant.flag_form_home) {
			Intent intent = new Intent(this, SXKanActivity.class);
			intent.putExtra("flag", flag);
			intent.putExtra("tran_data", kjsInfo);
			startActivity(intent);
		}

	}

	/**
	 * A successful response does nothing here, a failed one shows its err text as a long toast,
	 * and a null response is ignored.
	 */
	@Override
	public void onSuccess(BaseResponse response, int act) {
		if (response != null) {
			if (response.isSuccess()) {

			} else {
				ToastView.showToastLong(response.err);
			}
		}
	}

	/***
	 * 加载网络图片
	 */
	class CustomBitmapCallBack extends DefaultBitmapLoadCallBack<ImageView> {

		/**
		 * Load progress is ignored, so no progress is shown while the head image downloads.
		 */
		@Override
		public void onLoading(ImageView container, String uri, BitmapDisplayConfig config, long total, long current) {
		}

		/**
		 * After the default handling, the image view is given a rounded-corner copy of the bitmap,
		 * and the same bitmap, unrounded, becomes the background of the lear view.
		 */
		@Override
		public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
			super.onLoadCompleted(container, uri, bitmap, config, from);
			container.setImageBitmap(HeadEditUtils1.GetRoundedCornerBitmaps(bitmap));
			lear.setBackground(new BitmapDrawable(bitmap));
		}

	}

}
