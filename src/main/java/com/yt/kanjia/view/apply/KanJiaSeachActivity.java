/*
 * Runs a keyword search and lays the results out as a two-column grid of image tiles, then opens a
 * detail screen for a tapped tile. onCreate reads the keyword and starts the search, passing this
 * activity as the callback. onSuccess branches on response.act: a result list is turned into tiles
 * by updateListView and addbitmaptoimage, and a single-record response becomes a screen launch.
 * Each tile's image view carries its list index as a tag, so onClickItem reads coollectData, which
 * must still hold the list those tiles were built from.
 */
package com.yt.kanjia.view.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.yt.kanjia.common.utils.http.BusinessException;
import com.yt.kanjia.view.custom.BaseActivity;
import com.yt.kanjia.view.custom.ToastView;
import com.yt.kanjia.view.homepage.BargainDivisionDataActicity;

import java.util.List;

public class KanJiaSeachActivity extends BaseActivity {

	/**
	 * Search keyword from the "tran_data" intent extra; it becomes null if the extra is absent.
	 */
	private String keyWord = "";
	private Context mContext;
	public BitmapUtils bitmapUtils;
	/**
	 * Last parsed search result; tile tags are indices into its data list.
	 */
	private CollectInfoData coollectData;
	@ViewInject(R.id.layout01)
	private LinearLayout layout01;
	@ViewInject(R.id.layout02)
	private LinearLayout layout02;
	@ViewInject(R.id.lear2) // 商品列表
	private View lear2;
	private ImageView iv_pic;
	private LinearLayout layout;
	private TextView jou_title;

	/**
	 * isHi alternates the tile template and, together with isLift, picks the column; number counts
	 * tiles since the last swap, and all_size is the result count set before tiles are built.
	 */
	boolean isHi = true;
	boolean isLift = true;
	int number = 0;
	int all_size = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kanjia_search_activity);
		ViewUtils.inject(this);
		mContext = this;
		keyWord = getIntent().getStringExtra("tran_data");
		bitmapUtils = BitmapHelp.getBitmapUtils();
		searchGoods();
	}

	private void searchGoods() {
		PayeeBusines.searchTastList(this, keyWord, this);
	}

	public void onSuccess(BaseResponse response, int act) {
		if (null != response) {
			// act 26 carries the search list; 15 and 16 carry a single GoodsInfo or TastInfo
			// record, which is forwarded whole under "tran_data" to its screen.
			if (response.act == 26) {
				if (response.isSuccess()) {
					coollectData = JSON.parseObject(response.prmOut,
							CollectInfoData.class);
					// An empty result list leaves the grid as it is.
					if (!ListUtils.isEmpty(coollectData.data)) {
						updateListView();
					}
				} else {
					ToastView.showToastLong(response.err);
				}
			} else if (response.act == 15) {
				if (response.isSuccess()) {
					GoodsInfo goodInfos = JSON.parseObject(response.prmOut,
							GoodsInfo.class);
					Intent intent = new Intent(this, ProduectDetailsActivity.class);
					intent.putExtra("tran_data", goodInfos);
					startActivity(intent);
				} else {
					ToastView.showToastLong(response.err);
				}
			} else if (response.act == 16) {
				if (response.isSuccess()) {
					TastInfo  tastInfo = JSON.parseObject(response.prmOut,
							TastInfo.class);
					Intent intent = new Intent(this, BargainDivisionDataActicity.class);
					intent.putExtra("tran_data", tastInfo);
					startActivity(intent);
				} else {
					ToastView.showToastLong(response.err);
				}
			}
		}
	}

	public void onError(BusinessException e, int act) {
		ToastView.showToastLong(R.string.error_nonet_again);
	}

	public void addbitmaptoimage(CollectInfo goodInfo, int i) {
		// The template alternates on each call: waterfallitem1 for the 1st, 3rd, 5th tile and
		// waterfallitem2 for the others, until the swap below shifts the pattern.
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
		jou_title.setText(goodInfo.title);

		if (!TextUtils.isEmpty(goodInfo.cover_img_url)) {
			bitmapUtils.display(iv_pic, goodInfo.cover_img_url);
		} else {
			iv_pic.setImageResource(R.drawable.home_banner3);
		}
		number++;
		// With more than nine results, every eighth tile flips both isLift and isHi. Because both
		// flip, columns still alternate (tile 8 in layout02, tile 9 in layout01), but the template
		// pattern shifts by one: tiles 8 and 9 both use waterfallitem2. After that, layout01 gets
		// waterfallitem2 tiles and layout02 gets waterfallitem1 tiles until the next swap, eight
		// tiles later.
		if (number == 8 && all_size > 9) {
			isLift = !isLift;
			number = 0;
			isHi = !isHi;
		}
		// 在两列之间交替放置
		if (isLift) {
			// The first tile lands in layout01, because its call leaves isHi false while isLift is
			// true.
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
		// The listener reads the index back from the clicked view's tag, not from the iv_pic
		// field, which later calls overwrite.
		iv_pic.setTag(i);
		iv_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int postion = (Integer) v.getTag();
				onClickItem(postion);
			}
		});
	}

	private void onClickItem(int postion) {
		CollectInfo collectInfo = coollectData.data.get(postion);
		// Type 0 requests task details and any other type requests goods details; both pass this
		// activity as the callback.
		if (collectInfo.type==0) {
			PayeeBusines.getTaskDetails(this, collectInfo.id, this);
		}else {
			PayeeBusines.getGoodDetails(this, collectInfo.id, this);
		}
	}

	private void updateListView() {
		List<CollectInfo> data = coollectData.data;
		// all_size must be set before the loop because addbitmaptoimage checks it for the
		// eight-tile swap. Tiles are appended to the columns, not replaced.
		all_size = data.size();
		for (int i = 0; i < all_size; i++) {
			addbitmaptoimage(data.get(i), i);
		}
	}
}
