/*
 * Shows a paged list of KjsInfo entries and passes the one the user picks on to
 * InvalitePriviceActicity. Pages come from PayeeBusines.getKJSList, which takes the offset in
 * start and reports back through onSuccess or onError. Each successful page is appended to
 * kjsLists and moves start forward. Pull-to-refresh sets start back to 0, so the next response
 * replaces the list instead of adding to it. The flag extra that opened this screen decides which
 * extras are forwarded with the chosen entry.
 */
package com.yt.kanjia.view.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.classity.GoodsInfo;
import com.yt.kanjia.bean.classity.KjsInfo;
import com.yt.kanjia.bean.classity.responseBean.BaseResponse;
import com.yt.kanjia.busines.PayeeBusines;
import com.yt.kanjia.common.constants.Constant;
import com.yt.kanjia.common.utils.DialogUtil;
import com.yt.kanjia.common.utils.LogUtils;
import com.yt.kanjia.common.utils.http.BusinessException;
import com.yt.kanjia.view.custom.BaseActivity;
import com.yt.kanjia.view.custom.ListMoreView;
import com.yt.kanjia.view.custom.PullToRefreshListView;
import com.yt.kanjia.view.custom.ToastView;
import com.yt.kanjia.view.homepage.adapter.ChoseKjsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChoseKjsActivity extends BaseActivity implements AdapterView.OnItemClickListener,PullToRefreshListView.OnRefreshListener{
	@ViewInject(R.id.list_view)
	private PullToRefreshListView list_view;
	private ChoseKjsAdapter choseAdapter;
	/**
	 * Every page loaded so far, in order; the adapter shows this list, and choseKjs indexes into
	 * it.
	 */
	private List<KjsInfo> kjsLists = new ArrayList<KjsInfo>();
	/**
	 * Offset of the next page to request; after a non-empty response it equals kjsLists.size().
	 */
	private int start = 0; 
	/**
	 * Total reported by the server; the load-more row stays visible while fewer entries than this
	 * are loaded.
	 */
	private int total_num = 0;
	private ListMoreView moreView;
	private GoodsInfo goodsInfo;
	 /**
	  * Which screen opened this one; it selects the branch in choseKjs and defaults to
	  * flag_form_home.
	  */
	 private int flag;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chose_kjs_layout);
		ViewUtils.inject(this);
		flag = getIntent().getIntExtra("flag", Constant.flag_form_home);
		if(flag == Constant.flag_form_produect){
			// goodsInfo is only read from the intent for this flag; in every other case it stays
			// null.
			goodsInfo = (GoodsInfo) getIntent().getSerializableExtra("tran_data");
		}
		init();
	}
	
	private void init(){
		choseAdapter = new ChoseKjsAdapter(this);
		list_view.setAdapter(choseAdapter);
		moreView = new ListMoreView(this, list_view);
		// The load-more row stays hidden until a response shows that more entries exist.
		moreView.isGoneMore(true);
		list_view.setOnItemClickListener(this);
		list_view.setonRefreshListener(this);
		loadList();
	}
	

	@Override
	public void onSuccess(BaseResponse response, int act) {
		// A response with act 6 ends the pull-to-refresh spinner.
		if(response.act==6){
			list_view.onRefreshComplete();
		}
		if (response != null && response.isSuccess()) {
			JSONObject jsonObj;
			try {
				jsonObj = new JSONObject(response.prmOut);
				total_num = jsonObj.getInt("total_num");
				List<KjsInfo> newkjsLists = JSON.parseArray(jsonObj.getString("data"),
						KjsInfo.class);
				// When start is 0 (first load or refresh), the old entries are dropped before the
				// new page is added.
				if (start == 0){
					kjsLists.clear();
				}
				if(total_num == 0) {
					choseAdapter.setCurList(kjsLists);
					moreView.isGoneMore(true);
				} else {
					kjsLists.addAll(newkjsLists);
					choseAdapter.setCurList(kjsLists);
					// For example, with total_num 25 and a first page of 10, start becomes 10 and
					// the more row shows; once 25 are held, it hides.
					start = kjsLists.size();
					if (kjsLists.size() < total_num) {
						moreView.isGoneMore(false);
					} else {
						moreView.isGoneMore(true);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			ToastView.showToastLong(response.err);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is ignored and data rows are offset by one, so the row at count + 1 is the
		// load-more footer.
		if (position == 0) {
			return;
		}

		if (position == choseAdapter.getCount() + 1) {// 点击了加载更多
			loadList();
		} else {// 点击的是列表数据，启动详情页面
				choseKjs(position - 1);
		}
	}

	private void choseKjs(int position) {
		KjsInfo kjsInfo = kjsLists.get(position);
		// An entry with status 1 cannot be chosen; a dialog is shown instead.
		if(kjsInfo.status==1){
			DialogUtil.showMsgDialog(this, "砍价师休息中，请选择其他砍价师。",4, null);
			return ;
		}
		// Each branch forwards flag and the chosen entry as tran_data. Product adds goodsInfo as
		// tran_data1, and sxk copies its own incoming extras. Any other flag starts nothing.
		if(flag==Constant.flag_form_home){
			Intent intent = new Intent(this, InvalitePriviceActicity.class);
			intent.putExtra("flag", flag);
			intent.putExtra("tran_data", kjsLists.get(position));
			startActivity(intent);
		}else if(flag == Constant.flag_form_produect){
			Intent intent = new Intent(this, InvalitePriviceActicity.class);
			intent.putExtra("flag", flag);
			intent.putExtra("tran_data", kjsLists.get(position));
			intent.putExtra("tran_data1", goodsInfo);
			LogUtils.d("huhui", "goods_title--"+goodsInfo.goods_title);
			startActivity(intent);
		}else if(flag == Constant.flag_form_sxk){
			Intent intent = new Intent(this, InvalitePriviceActicity.class);
			intent.putExtra("flag", flag);
			// These values are copied from the intent that opened this screen; missing int extras
			// become 0.
			intent.putExtra("addr", getIntent().getStringExtra("addr"));//地址
			intent.putExtra("price", getIntent().getStringExtra("price")); //价格
			intent.putExtra("count", getIntent().getIntExtra("count", 0));//有多少个机器
			intent.putExtra("brank", getIntent().getStringExtra("brank"));//品牌
			intent.putExtra("model", getIntent().getStringExtra("model"));//型号
			intent.putExtra("type", getIntent().getStringExtra("type"));//机器类型
			intent.putExtra("province", getIntent().getStringExtra("province"));//省份
			intent.putExtra("city", getIntent().getStringExtra("city"));//城市
			intent.putExtra("area", getIntent().getStringExtra("area"));//区域
			intent.putExtra("is_fast", getIntent().getIntExtra("is_fast", 0));//是否是抢购类型
			
			
			intent.putExtra("tran_data", kjsLists.get(position));
			startActivity(intent);
		}
	}

	@Override
	public void onError(BusinessException e, int act) {
		// Errors stop the spinner and are shown; start is unchanged, so the same page is requested
		// again.
		list_view.onRefreshComplete();
		ToastView.showToastLong(R.string.error_nonet_again);
	}

	private void loadList() {

		// The activity is both context and callback, so results arrive in onSuccess or onError.
		PayeeBusines.getKJSList(this,start,this);
	}

	@Override
	public void onRefresh() {
		// Resetting the offset makes the next successful response clear kjsLists before refilling
		// it.
		start = 0;
		loadList();
	}


}
