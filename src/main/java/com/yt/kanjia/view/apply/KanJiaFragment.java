/*
 * Shows goods of one category as a two-column waterfall that loads page by page. The radio tabs
 * set goods_type and clear filter, and every change clears dataGoods and asks
 * PayeeBusines.searchGoods for page 0, with this activity as the callback. The three header
 * buttons open popups filled from TypeDbUtils, and a pick sets order or filter before searching
 * again from page 0. onSuccess appends results and redraws every item, the scroll listener asks
 * for the next page near the bottom, and onError takes back a page that failed. onResume can
 * switch the tab from the stored int "flag_kjia_type".
 */
package com.yt.kanjia.view.apply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.LocalUserData;
import com.yt.kanjia.bean.classity.GoodsInfo;
import com.yt.kanjia.bean.classity.GoodsInfoData;
import com.yt.kanjia.bean.classity.responseBean.BaseResponse;
import com.yt.kanjia.busines.PayeeBusines;
import com.yt.kanjia.common.ShareManager;
import com.yt.kanjia.common.utils.BitmapHelp;
import com.yt.kanjia.common.utils.ListUtils;
import com.yt.kanjia.common.utils.LogUtils;
import com.yt.kanjia.common.utils.http.BusinessException;
import com.yt.kanjia.common.utils.http.BusinessResolver;
import com.yt.kanjia.db.TypeDbUtils;
import com.yt.kanjia.view.custom.PopupClassifi;
import com.yt.kanjia.view.custom.ToastView;

import java.util.ArrayList;
import java.util.List;

public class KanJiaFragment extends Activity implements
		RadioGroup.OnCheckedChangeListener, View.OnClickListener,
		BusinessResolver.BusinessCallback<BaseResponse> {

	@ViewInject(R.id.lear2)
	private View lear2;
	@ViewInject(R.id.tv_kzx)
	private RadioButton tv_kzx;
	@ViewInject(R.id.tv_kdq)
	private RadioButton tv_kdq;
	@ViewInject(R.id.tv_kqc)
	private RadioButton tv_kqc;
	@ViewInject(R.id.tv_kys)
	private RadioButton tv_kys;
	@ViewInject(R.id.tv_klf)
	private RadioButton tv_klf;
	@ViewInject(R.id.tv_kjj)
	private RadioButton tv_kjj;
	@ViewInject(R.id.type_rg)
	private RadioGroup type_rg;
	@ViewInject(R.id.tv_select1)
	private TextView tv_select1;
	@ViewInject(R.id.tv_select2)
	private TextView tv_select2;
	@ViewInject(R.id.tv_select3)
	private TextView tv_select3;
	@ViewInject(R.id.layout01)
	private LinearLayout layout01;
	@ViewInject(R.id.layout02)
	private LinearLayout layout02;
	private LinearLayout layout;
	@ViewInject(R.id.scrollView)
	private ScrollView mScrollView;
	/**
	 * Request parameters for searchGoods; the coordinates stay at zero when no location is known.
	 */
	private String goods_type = "car";
	private String filter = "";
	private String longitude = "0.000000";
	private String latitude = "0.000000";
	private int order = 0;
	/**
	 * Page index, not an item offset: each further page adds one.
	 */
	int start = 0;
	/** True while a further page is asked for and not yet answered. */
	boolean isLoading;
	public List<GoodsInfo> dataGoods = new ArrayList<GoodsInfo>();
	private TextView jou_title;
	private ImageView iv_pic;
	public BitmapUtils bitmapUtils;
	private Context mContext;
	boolean isOrder = true;
	private PopupClassifi popupClassifi;
	TypeDbUtils typeDbUtils = TypeDbUtils.getInstance();
	private PopupClassifi longPopu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baseframework_apply_activity);
		ViewUtils.inject(this);
		mContext = this;
		init();
		bitmapUtils = BitmapHelp.getBitmapUtils();
		if (LocalUserData.getInstance().getmLatlng() != null) {
			longitude = LocalUserData.getInstance().getmLatlng().longitude + "";
			latitude = LocalUserData.getInstance().getmLatlng().latitude + "";
		}
		// Checking the car tab fires onCheckedChanged, and that triggers the first search, unless
		// onResume checks a category waiting in flag_kjia_type.
		if (ShareManager.getInt(this, "flag_kjia_type") <= 0) {
			tv_kqc.setChecked(true);
		}

	}

	private void init() {
		findViewById(R.id.lear1).setOnClickListener(this);
		findViewById(R.id.lear2).setOnClickListener(this);
		findViewById(R.id.lear3).setOnClickListener(this);
		type_rg.setOnCheckedChangeListener(this);
		mScrollView.setOnTouchListener(new TouchListenerImpl());

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Every tab resets filter so a pick from another category doesn't carry over, but order is
		// kept. The second button is hidden for electrical and health, so their tv_select2 text is
		// left as it was.
		switch (checkedId) {
		case R.id.tv_kzx:
			goods_type = "decor";
			lear2.setVisibility(View.VISIBLE);
			tv_select1.setText("装修公司");
			tv_select2.setText("装修建材");
			filter = "";
			break;
		case R.id.tv_kdq:
			goods_type = "electrical";
			lear2.setVisibility(View.GONE);
			tv_select1.setText("筛选");
			filter = "";
			break;
		case R.id.tv_kqc:
			goods_type = "car";
			lear2.setVisibility(View.VISIBLE);
			tv_select1.setText("车型");
			tv_select2.setText("价格");
			filter = "";
			break;
		case R.id.tv_kys:
			goods_type = "health";
			lear2.setVisibility(View.GONE);
			tv_select1.setText("筛选");
			filter = "";
			break;
		case R.id.tv_klf:
			goods_type = "house";
			lear2.setVisibility(View.VISIBLE);
			tv_select1.setText("户型");
			tv_select2.setText("面积");
			filter = "";
			break;
		case R.id.tv_kjj:
			goods_type = "furniture";
			lear2.setVisibility(View.VISIBLE);
			tv_select1.setText("材质");
			tv_select2.setText("风格");
			filter = "";
			break;
		default:
			break;
		}
		// Clearing first makes searchGoods reset start to 0.
		dataGoods.clear();
		searchGoods();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The stored value is read and then set to -1, so a waiting category is applied once only.
		// Values 1 to 6 map to the tabs below.
		int index = ShareManager.getInt(this, "flag_kjia_type");
		ShareManager.setInt(this, "flag_kjia_type", -1);
		if (index > 0) {
			switch (index) {
			case 1:
				tv_kys.setChecked(true);
				break;
			case 2:
				tv_kzx.setChecked(true);
				break;
			case 3:
				tv_klf.setChecked(true);
				break;
			case 4:
				tv_kjj.setChecked(true);
				break;
			case 5:
				tv_kqc.setChecked(true);
				break;
			case 6:
				tv_kdq.setChecked(true);
				break;

			}
		}

	}

	private void searchGoods() {
		// Start goes back to 0 only for a fresh list; otherwise it keeps the page the scroll
		// listener moved to.
		if (dataGoods.size() == 0) {
			start = 0;
		}
		PayeeBusines.searchGoods(KanJiaFragment.this, goods_type, order,
				filter, longitude, latitude, start, KanJiaFragment.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lear1:
			// isOrder tells the shared popup listeners whether a pick sets the sort order (third
			// button) or the filter (first two).
			isOrder = false;
			showPopu(v);
			break;
		case R.id.lear2:
			isOrder = false;
			showSecondPopu(v);
			break;
		case R.id.lear3:
			isOrder = true;
			showSortPopu(v);
			break;
		}
	}

	/**
	 * Health and electrical use longPopu with a flat type list; the other four show the first
	 * group of their category, while showSecondPopu shows the second.
	 */
	private void showPopu(View v) {
		initPopuClassifi(v);
		if ("health".equals(goods_type)) {
			initLongPopu(v);
			longPopu.setGroupsDate(typeDbUtils.getTypesKys());
			longPopu.showPop(v);
		} else if ("electrical".equals(goods_type)) {
			initLongPopu(v);
			longPopu.setGroupsDate(typeDbUtils.getTypesKdq());
			longPopu.showPop(v);
		} else if ("car".equals(goods_type)) {
			popupClassifi.setGroupsDate(typeDbUtils.getTypesCars().get(0).secondClassList);
			popupClassifi.showPop(v);
		} else if ("decor".equals(goods_type)) {
			popupClassifi.setGroupsDate(typeDbUtils.getTypesKzx().get(0).secondClassList);
			popupClassifi.showPop(v);
		} else if ("house".equals(goods_type)) {
			popupClassifi.setGroupsDate(typeDbUtils.getTypesKlf().get(0).secondClassList);
			popupClassifi.showPop(v);
		} else if ("furniture".equals(goods_type)) {
			popupClassifi.setGroupsDate(typeDbUtils.getTypesKjq().get(0).secondClassList);
			popupClassifi.showPop(v);
		}

	}

	private void showSecondPopu(View v) {
		initPopuClassifi(v);
		if ("car".equals(goods_type)) {
			popupClassifi.setGroupsDate(typeDbUtils.getTypesCars().get(1).secondClassList);
		} else if ("decor".equals(goods_type)) {
			popupClassifi.setGroupsDate(typeDbUtils.getTypesKzx().get(1).secondClassList);
		} else if ("house".equals(goods_type)) {
			popupClassifi.setGroupsDate(typeDbUtils.getTypesKlf().get(1).secondClassList);
		} else if ("furniture".equals(goods_type)) {
			popupClassifi.setGroupsDate(typeDbUtils.getTypesKjq().get(1).secondClassList);
		}
		popupClassifi.showPop(v);

	}

	/**
	 * Built once and anchored to the first view passed in; later calls reuse it. A pick at
	 * position 3 sets filter to "3", or order to 3 when sorting.
	 */
	private void initLongPopu(View v) {
		if (longPopu == null) {
			longPopu = new PopupClassifi(KanJiaFragment.this, v);
			longPopu.setOnChangedListener(new PopupClassifi.PWOnClickListener() {

				@Override
				public void OnClickPos(int nPos) {
					if (isOrder) {
						order = nPos;
					} else {
						filter = nPos + "";
					}

					dataGoods.clear();
					searchGoods();
				}
			});
		}

	}

	private void initPopuClassifi(View v) {
		if (popupClassifi == null) {
			popupClassifi = new PopupClassifi(KanJiaFragment.this, v);
			popupClassifi.setOnChangedListener(new PopupClassifi.PWOnClickListener() {
				@Override
				public void OnClickPos(int nPos) {
					if (isOrder) {
						order = nPos;
					} else {
						filter = nPos + "";
					}
					dataGoods.clear();
					searchGoods();
				}
			});
		}
	}

	private void showSortPopu(View v) {
		if ("health".equals(goods_type)) {
			initLongPopu(v);
			longPopu.setGroupsDate(typeDbUtils.getTypesSort());
			longPopu.showPop(v);
		} else if ("electrical".equals(goods_type)) {
			initLongPopu(v);
			longPopu.setGroupsDate(typeDbUtils.getTypesSort());
			longPopu.showPop(v);
		} else {
			initPopuClassifi(v);
			popupClassifi.setGroupsDate(typeDbUtils.getTypesSort());
			popupClassifi.showPop(v);
		}

	}

	@Override
	public void onSuccess(BaseResponse response, int act) {
		// Only a successful response with act 7 is parsed; total_num from it limits how far the
		// scroll listener pages.
		if (response != null) {
			isLoading = false;
			// The layouts are cleared on every non-null response and redrawn from dataGoods, so an
			// empty or failed page keeps the goods already loaded.
			initLayout();
			if (response.act == 7 && response.isSuccess()) {
				GoodsInfoData goodsData = JSON.parseObject(response.prmOut,
						GoodsInfoData.class);
				total_num = goodsData.total_num;
				if (!ListUtils.isEmpty(goodsData.data)) {
					dataGoods.addAll(goodsData.data);
				}

			} else {
				// The error text is shown, and the goods already loaded are still redrawn below.
				ToastView.showToastLong(response.err);
			}
			updateListView();
		}

	}

	private class TouchListenerImpl implements
			android.view.View.OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_MOVE:
				int scrollY = view.getScrollY();
				// 表示控件的高度
				int height = view.getHeight();
				// 实际值
				int scrollViewMeasuredHeight = mScrollView.getChildAt(0)
						.getMeasuredHeight();

				if (scrollY == 0) {
					System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
				}

				// 接近底部时加载下一页
				if ((scrollY + height) >= (scrollViewMeasuredHeight - height)) {
					int size = dataGoods.size();
					// One page at a time: further moves wait for its answer.
					if (total_num > size && !isLoading) {
						isLoading = true;
						start += 1;
						searchGoods();
					}
				}

				break;

			default:
				break;
			}

			// Returning false leaves the touch to the ScrollView, so scrolling still works.
			return false;
		}

	};

	@Override
	public void onError(BusinessException e, int act) {
		// The page that failed is asked for again on the next drag.
		if (isLoading) {
			// A failed first page leaves isLoading false, so start stays at 0.
			start -= 1;
		}
		isLoading = false;
		ToastView.showToastLong(R.string.error_nonet_again);
	}

	int total_num;

	/**
	 * Alternates the two item layouts and the two columns. Items 0 and 1 go to layout01 with
	 * waterfallitem1 and layout02 with waterfallitem2. After each block of eight, when more than
	 * nine goods are loaded, the flips swap which layout each column uses, while the columns still
	 * alternate.
	 */
	public void addbitmaptoimage(final GoodsInfo goodInfo, final int i) {
		if (isHi) {
			layout = (LinearLayout) LayoutInflater.from(mContext).inflate(
					R.layout.waterfallitem1, null);
			isHi = !isHi;
		} else {
			layout = (LinearLayout) LayoutInflater.from(mContext).inflate(
					R.layout.waterfallitem2, null);
			isHi = !isHi;
		}

		iv_pic = (ImageView) layout.findViewById(R.id.iv_pic);
		jou_title = (TextView) layout.findViewById(R.id.tv_type_name);
		jou_title.setText(goodInfo.goods_title);

		if (!TextUtils.isEmpty(goodInfo.cover_img_url)) {

			bitmapUtils.display(iv_pic,  goodInfo.cover_img_url);
		} else {
			iv_pic.setImageResource(R.drawable.home_banner3);
		}
		number++;
		if (number == 8 && all_size > 9) {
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
		// The tag holds the index into dataGoods; the click reads it because iv_pic is overwritten
		// by each later item.
		iv_pic.setTag(i);
		iv_pic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int postion = (Integer) v.getTag();
				onClickItem(postion);
				LogUtils.d("app_log", "您点击了---" + v.getTag());
			}
		});

	}

	private void onClickItem(int postion) {
		Intent intent = new Intent(KanJiaFragment.this,
				ProduectDetailsActivity.class);
		GoodsInfo goodsInfo = dataGoods.get(postion);
		intent.putExtra("tran_data", goodsInfo);
		startActivity(intent);
	}

	/**
	 * Resets the counters as well, so each redraw repeats the same column pattern from item 0.
	 */
	private void initLayout() {
		layout01.removeAllViews();
		layout02.removeAllViews();
		isHi = true;
		isLift = true;
		number = 0;

	}

	boolean isHi = true;
	boolean isLift = true;
	int number = 0;
	int all_size = 0;

	private void updateListView() {
		// all_size is set before the loop because addbitmaptoimage reads it for the block swap.
		all_size = dataGoods.size();
		for (int i = 0; i < all_size; i++) {
			addbitmaptoimage(dataGoods.get(i), i);
		}
	}
}
