/*
 * Lets the user enter how much they hope to save through a bargaining agent, then shows the
 * service fee, deposit and remaining price derived from it and passes everything on to
 * PayOrderActivity. onCreate reads the agent from "tran_data" and a flag that picks the source
 * path: the product path reads a GoodsInfo, the sxk path multiplies price by count, and the home
 * path has no total. initView fills the views and attaches mTxtWatcher, so each edit runs
 * updatePrice. submit checks the entry against the deposit field that updatePrice fills, and then
 * builds an intent for the same flag.
 */
package com.yt.kanjia.view.apply;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.classity.GoodsInfo;
import com.yt.kanjia.bean.classity.KjsInfo;
import com.yt.kanjia.common.CustomBitmapLoadCallBack;
import com.yt.kanjia.common.ShareManager;
import com.yt.kanjia.common.constants.Constant;
import com.yt.kanjia.common.utils.BitmapHelp;
import com.yt.kanjia.common.utils.DialogUtil;
import com.yt.kanjia.view.custom.BaseActivity;
import com.yt.kanjia.view.custom.ToastView;

/**
 * 填写报价信息页面
 * 
 */

public class KanJiaActivity extends BaseActivity {
	@ViewInject(R.id.iv_head)
	private ImageView iv_head;
	@ViewInject(R.id.tv_brand)
	private TextView tv_brand;
	@ViewInject(R.id.tv_numbers)
	private TextView tv_numbers;
	@ViewInject(R.id.tv_old_price)
	private TextView tv_old_price;
	@ViewInject(R.id.tv_price)
	private TextView tv_price;
	@ViewInject(R.id.tv_name)
	private TextView tv_name;
	@ViewInject(R.id.tv_produect_name)
	private TextView tv_produect_name;//报价页面产品名称
	@ViewInject(R.id.tv_servise_price)
	private TextView tv_servise_price;//Kjs赚取的服务费
	@ViewInject(R.id.tv_primse_price)
	private TextView tv_primse_price;//保证金
	@ViewInject(R.id.et_price6)
	private TextView et_price6;//省出后的价格
	@ViewInject(R.id.et_price3)
	private TextView et_price3;//用户的期望省出价格
	public BitmapUtils bitmapUtils;
	private KjsInfo kjsInfo;
	private GoodsInfo goodsInfo;
	/**
	 * Source path read in onCreate; it decides how the total is found and which extras submit
	 * forwards.
	 */
	private int  flag;
	private String  price;
	private int  count;
	private String  brank;
	private String produect_title;
	/**
	 * Total price as text: the goods price on the product path, price times count on the sxk path,
	 * and null on the home path, where the checks against it are skipped.
	 */
	private String total_price;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kanjia_layout);
		ViewUtils.inject(this);
		kjsInfo = (KjsInfo) getIntent().getSerializableExtra(
				"tran_data");
		 // A missing flag counts as the home path, where neither branch below runs and goodsInfo
		 // stays null.
		 flag= getIntent().getIntExtra("flag",Constant.flag_form_home);
		if(flag==Constant.flag_form_produect){
			goodsInfo= (GoodsInfo) getIntent().getSerializableExtra("tran_data1"); 
			total_price=goodsInfo.price;
			produect_title=goodsInfo.goods_title;
		}else if(flag==Constant.flag_form_sxk){
			 price=getIntent().getStringExtra("price");
			 count=getIntent().getIntExtra("count", 0);
			 brank=getIntent().getStringExtra("brank");
			 // The total is the unit price times the count: price "300" with count 2 gives "600".
			 total_price=String.valueOf(Integer.valueOf(price)*count);
			 produect_title=brank;
		}
		
		initView();
	}

	private void initView() {
		bindViewOnclick(new int[] { R.id.tv_sure,R.id.iv_remind });
		bitmapUtils = BitmapHelp.getBitmapUtils();
		
		tv_produect_name.setText(produect_title);
		tv_price.setText(total_price);
		// Only the product path adds the goods unit after the price.
		if(goodsInfo!=null){
            tv_old_price.setText("商品原价：" + goodsInfo.price+goodsInfo.unit);
            		
		}else{
			tv_old_price.setText("商品原价：" + total_price);
		}
		
		tv_name.setText(kjsInfo.staff_name);
		tv_numbers.setText("成交次数：" + kjsInfo.bargain_num);

		bitmapUtils.display(iv_head, kjsInfo.staff_img_url,
				new CustomBitmapLoadCallBack());
		et_price3.addTextChangedListener(mTxtWatcher);
		// 判断是否是第首次进来
		boolean keyIsFirstCommingInt = ShareManager.getBooleanValue(this,
				"key_is_first_comming_remind", true);
		if (keyIsFirstCommingInt) {
			DialogUtil.showRemindDialog(this, getString(R.string.remend_kanjia),
					1);
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_sure) {
			submit();
		} else if (v.getId() == R.id.iv_remind) {
			DialogUtil.showMsgDialog(this,
					getString(R.string.remend_kanjia), 4, null);
		}

	}

	private void submit() {
		String hope_price = et_price3.getText().toString();
		String primse_price = tv_primse_price.getText().toString();
		// The checks run in order. The deposit field is empty whenever the entered value is below
		// 100, so the second message covers that case. The third check parses both strings as
		// integers, when there is a total, and throws if either string is not numeric.
		if (TextUtils.isEmpty(hope_price)) {
			ToastView.showToastLong("请填写期望省出价格！");
		} else if (TextUtils.isEmpty(primse_price)) {
			ToastView.showToastLong("期望省不能小于100！");
		}else if(total_price != null && Integer.valueOf(hope_price)>Integer.valueOf(total_price)){
			ToastView.showToastLong("期望省出价不能大于原价!");
		} else {
			// Every branch sends the agent and both amounts. The product path also sends the
			// goods, and the sxk path copies its incoming extras as received rather than the
			// parsed fields.
			if(flag==Constant.flag_form_home){
				Intent intent = new Intent(this, PayOrderActivity.class);
				intent.putExtra("flag", flag);
				intent.putExtra("tran_data", kjsInfo);
				intent.putExtra("hope_price", hope_price);
				intent.putExtra("primse_price", primse_price);
				startActivity(intent);

			}else if(flag==Constant.flag_form_produect){
				Intent intent = new Intent(this, PayOrderActivity.class);
				intent.putExtra("flag", flag);
				intent.putExtra("tran_data", kjsInfo);
				intent.putExtra("tran_data1", goodsInfo);
				intent.putExtra("hope_price", hope_price);
				intent.putExtra("primse_price", primse_price);
				startActivity(intent);

			}else if(flag==Constant.flag_form_sxk){
				Intent intent = new Intent(this, PayOrderActivity.class);
				
				intent.putExtra("flag", flag);
				intent.putExtra("addr", getIntent().getStringExtra("addr"));
				intent.putExtra("price", getIntent().getStringExtra("price"));
				intent.putExtra("count", getIntent().getIntExtra("count",0));
				intent.putExtra("brank", getIntent().getStringExtra("brank"));
				intent.putExtra("model", getIntent().getStringExtra("model"));
				intent.putExtra("type", getIntent().getStringExtra("type"));
				intent.putExtra("province", getIntent().getStringExtra("province"));
				intent.putExtra("city", getIntent().getStringExtra("city"));
				intent.putExtra("area", getIntent().getStringExtra("area"));
				intent.putExtra("is_fast", getIntent().getIntExtra("is_fast",0));
				intent.putExtra("hope_price", hope_price);
				intent.putExtra("primse_price", primse_price);
				intent.putExtra("tran_data", kjsInfo);
				startActivity(intent);
				
			}
			
		}
	}

	/**
	 * Recomputes the derived fields after each edit; only afterTextChanged has a body.
	 */
	private TextWatcher mTxtWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String str_vlause = s.toString();
			if (!TextUtils.isEmpty(str_vlause)) {
				// Below 100 the fee and deposit are blanked, which makes submit reject the entry,
				// and the remaining price falls back to the full total.
				if (Integer.valueOf(str_vlause) >= 100) {
					updatePrice(str_vlause);
				} else {
					tv_servise_price.setText("");
					tv_primse_price.setText("");
					et_price6.setText(String.valueOf(total_price));
				}
			} else {
				tv_servise_price.setText("");
				tv_primse_price.setText("");
				et_price6.setText(String.valueOf(total_price));
				
			}

		}

	};

	/**
	 * 计算价格
	 * 
	 * @param values
	 */
	private void updatePrice(String values) {
		// The int casts truncate both amounts. With a commission rate of 0.1, an entry of 1234
		// gives a fee of 123; with a margin rate of 0.5 the deposit is then 61, since it is taken
		// from the fee and not from the entry.
		int commission_price = (int) (Double.valueOf(values) * kjsInfo.commission_rate);
		tv_servise_price.setText(String.valueOf(commission_price));
		int rate_price = (int) (Double.valueOf(commission_price) * kjsInfo.margin_rate);
		tv_primse_price.setText(String.valueOf(rate_price));
		// The result prints as a double, so 600 - 150 shows as "450.0". The home path has no total.
		if (total_price != null) {
			Double relax_price =Double.valueOf(total_price) - Double.valueOf(values);
			et_price6.setText(relax_price + "");
		}

	}

}
