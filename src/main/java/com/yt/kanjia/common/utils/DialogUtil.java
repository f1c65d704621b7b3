/*
 * Static helpers that build and show the app's dialogs and toasts on the calling context, and
 * supply fixed option lists for them. Each show method inflates a layout, fills its texts from the
 * arguments, wires the buttons and calls show() itself, so callers only pass a Context or Activity
 * and, where taken, an ICommonCallback. Answers go back through ICommonCallback.callBack as
 * (context, payload, flag): the payload is the dialog type, the typed text or the picked
 * SecondCategory, and the flag is a Constant value or 0. getListTypeData and getListReasonData
 * build SecondCategory lists that showListDialog can display through the nested ListAdapter.
 */
package com.yt.kanjia.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.classity.SecondCategory;
import com.yt.kanjia.businessInterface.ICommonCallback;
import com.yt.kanjia.common.ShareManager;
import com.yt.kanjia.common.constants.Constant;
import com.yt.kanjia.view.custom.CustomProgressDialog;
import com.yt.kanjia.view.custom.ToastView;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框的扩展
 * 
 *
 */
public class DialogUtil {

	private static final int LOGIN_CODE = 32767;

	/**
	 * Shows the dialog before returning it, so the caller keeps the reference only to dismiss it
	 * later; the back key can cancel it but a touch outside cannot.
	 */
	public static CustomProgressDialog showProgressDialog(Context context, final String title) {
		CustomProgressDialog dlg = new CustomProgressDialog(context, title);

		dlg.setCanceledOnTouchOutside(false);
		dlg.setCancelable(true);
		dlg.show();
		return dlg;
	}

	/**
	 * 网络链接错误
	 * 
	 *
	 * @param mContext
	 */
	public static void NoNetConnect(Context mContext, int layoutId) {
		// The Toast's content comes only from the inflated layoutId, shown centred and short; no
		// text is set here, so the layout must carry the message.
		final Toast toast = new Toast(mContext);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View layout = inflater.inflate(layoutId, null);
		toast.setView(layout);
		toast.show();

	}

	/**
	 * Description :信息对话框 </p>
	 */
	public static void showMsgDialog(final Activity context, final String title, final int type, final ICommonCallback mCallBack) {
		// The dialog is not cancelable, so it closes only through tv_sure or tv_cenal, each of
		// which reports to the callback first and then cancels the dialog.
		final Dialog dialog = new Dialog(context, R.style.dialog_common);
		dialog.setCancelable(false);
		View view = View.inflate(context, R.layout.dialog_update_pw_cancle, null);
		TextView tvTitele = (TextView) view.findViewById(R.id.tvTitele);
		TextView tv_cenal = (TextView) view.findViewById(R.id.tv_cenal);
		TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
		ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
		TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
		// type picks the wording: 1 keeps the layout's own title and icon and labels the buttons
		// for payment, 3 shows title as a prompt with cancel and confirm, 4 hides the cancel
		// button so confirm is the only way out, and any other value ignores title and shows a
		// fixed order-status question.
		if (type == 1) {
			tv_msg.setText(title);
			tv_cenal.setText("取消支付");
			tv_sure.setText("继续支付");
		} else if (type == 3) {
			tvTitele.setText("提示");
			iv_icon.setVisibility(View.GONE);
			tv_msg.setText(title);
			tv_cenal.setText("取消");
			tv_sure.setText("确认");
		} else if (type == 4) {
			tvTitele.setText("提示");
			iv_icon.setVisibility(View.GONE);
			tv_msg.setText(title);
			tv_cenal.setVisibility(View.GONE);
			tv_sure.setText("确认");
		} else {
			tvTitele.setText("订单状态查询");
			iv_icon.setVisibility(View.GONE);
			tv_msg.setText("订单末完成支付，继续等待支付？");
		}
		dialog.setContentView(view);
		tv_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mCallBack != null) {
					// MSG_FLAG_SURE marks confirm and MSG_FLAG_CENAL cancel. The type is passed back
					// so one callback can tell apart which dialog was answered.
					mCallBack.callBack(context, type, Constant.MSG_FLAG_SURE);
				}

				// The callback is called before cancel(), so it runs while this dialog is still on
				// screen.
				dialog.cancel();
			}
		});

		tv_cenal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mCallBack != null) {
					mCallBack.callBack(context, type, Constant.MSG_FLAG_CENAL);
				}
				dialog.cancel();
			}
		});

		dialog.show();

	}

	/**
	 * Description :自定义编辑框 </p>
	 * @param context
	 */
	public static void showEditDialog(final Activity context, final String title, final String hint, final String btName, final ICommonCallback mCallBack) {
		// Reuses the message dialog's layout: the edit field is made visible and the lear_msg
		// block hidden, so one layout serves both dialogs.
		final Dialog dialog = new Dialog(context, R.style.dialog_common);
		dialog.setCancelable(false);
		View view = View.inflate(context, R.layout.dialog_update_pw_cancle, null);
		TextView tvTitele = (TextView) view.findViewById(R.id.tvTitele);
		tvTitele.setText(title);
		final EditText et_key_return_pwd = (EditText) view.findViewById(R.id.et_key_return_pwd);
		et_key_return_pwd.setVisibility(View.VISIBLE);
		et_key_return_pwd.setHint(hint);
		view.findViewById(R.id.lear_msg).setVisibility(View.GONE);
		dialog.setContentView(view);
		TextView tv_cenal = (TextView) view.findViewById(R.id.tv_cenal);
		TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
		// btName labels the confirm button; the cancel button keeps the layout's own text.
		tv_sure.setText(btName);
		tv_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String str_keyword = et_key_return_pwd.getText().toString();
				// Empty input keeps the dialog open and repeats the hint as a toast. Only text
				// that is not empty reaches the callback, with MSG_FLAG_ADD_KEYWORD. Here the
				// callback is called without a null check.
				if (!TextUtils.isEmpty(str_keyword)) {
					mCallBack.callBack(context, str_keyword, Constant.MSG_FLAG_ADD_KEYWORD);
					dialog.cancel();
				} else {
					ToastView.showToastLong(hint + "");
				}

			}
		});

		// Cancel closes the dialog without any callback, so the caller gets no signal that the
		// input was abandoned.
		tv_cenal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

		dialog.show();

	}

	/**
	 * Description :提示框（带勾选标识） </p>
	 * 
	 * @param context
	 */
	public static void showRemindDialog(final Activity context, final String title, final int type) {
		// Not cancelable, so the preference below is written only when the user presses the
		// confirm button.
		final Dialog dialog = new Dialog(context, R.style.dialog_common);
		dialog.setCancelable(false);
		View view = View.inflate(context, R.layout.dialog_remind, null);
		TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
		final CheckBox tv_msg = (CheckBox) view.findViewById(R.id.cb_ischecked);
		dialog.setContentView(view);

		tv_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checkbox is stored inverted under key_is_first_comming_remind: ticking it
				// stores false, leaving it unticked stores true.
				ShareManager.setBooleanValue(context, "key_is_first_comming_remind", !tv_msg.isChecked());
				dialog.cancel();
			}
		});

		dialog.show();

	}

	/**
	 * Unlike the other dialogs, this one keeps the default cancelable setting, so the back key
	 * closes it without calling mCallBack. A tapped row sends its SecondCategory as the payload
	 * with 0 as the flag, then the dialog closes.
	 */
	public static void showListDialog(final Context context, final List<SecondCategory> list, final ICommonCallback mCallBack) {

		final Dialog dialog = new Dialog(context, R.style.dialog_common);
		View view = View.inflate(context, R.layout.dialog_list_chose, null);
		ListView listview = (ListView) view.findViewById(R.id.listview);
		final ListAdapter adapter = new ListAdapter(context, list);
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mCallBack.callBack(context, adapter.getItem(position), 0);
				dialog.cancel();
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * Description :填充类型列表 </p>
	 * @return
	 */
	public static List<SecondCategory> getListTypeData() {
		// Builds a new list on each call with seven entries in display order; secondClassName is
		// the shown label and secondClassNo a short code.
		List<SecondCategory> list = new ArrayList<SecondCategory>();
		SecondCategory info = new SecondCategory();
		info.secondClassName = "汽车";
		info.secondClassNo = "car";
		list.add(info);
		SecondCategory info1 = new SecondCategory();
		info1.secondClassName = "养生";
		info1.secondClassNo = "health";
		list.add(info1);
		SecondCategory info2 = new SecondCategory();
		info2.secondClassName = "房子";
		info2.secondClassNo = "house";
		list.add(info2);
		SecondCategory info3 = new SecondCategory();
		info3.secondClassName = "装修";
		info3.secondClassNo = "decor";
		list.add(info3);
		SecondCategory info4 = new SecondCategory();
		info4.secondClassName = "家具";
		info4.secondClassNo = "furniture";
		list.add(info4);
		SecondCategory info5 = new SecondCategory();
		info5.secondClassName = "电器";
		info5.secondClassNo = "electrical";
		list.add(info5);
		SecondCategory info6 = new SecondCategory();
		info6.secondClassName = "其它";
		info6.secondClassNo = "other";
		list.add(info6);

		return list;
	}

	/**
	 * Description :填充请选择理由文字 </p>
	 * @return
	 */
	public static List<SecondCategory> getListReasonData() {
		// Three reasons whose secondClassNo is the same number that prefixes the label, e.g. "1"
		// for the first entry.
		List<SecondCategory> list = new ArrayList<SecondCategory>();
		SecondCategory info = new SecondCategory();
		info.secondClassName = "1.砍价师砍不到期望价格";
		info.secondClassNo = "1";
		list.add(info);
		SecondCategory info1 = new SecondCategory();
		info1.secondClassName = "2.我需要等待的时间太久";
		info1.secondClassNo = "2";
		list.add(info1);
		SecondCategory info2 = new SecondCategory();
		info2.secondClassName = "3.我还未考虑清楚购买此商品";
		info2.secondClassNo = "3";
		list.add(info2);

		return list;
	}

	/**
	 * Description :选择列表内容适配器 </p>
	 */
	public static class ListAdapter extends BaseAdapter {

		private LayoutInflater layoutinflator;
		/**
		 * Holds the caller's list itself, so getCount and getItem follow any change to that list
		 * once the adapter is notified.
		 */
		private List<SecondCategory> list;

		public ListAdapter(Context context, List<SecondCategory> list) {
			this.layoutinflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public SecondCategory getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are positions, so an id changes if the list is reordered.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewholder;
			// A ViewHolder is inflated and injected only for a new row; a recycled convertView
			// brings its holder back from the tag, so the view binding runs once per row view.
			if (convertView == null) {
				convertView = layoutinflator.inflate(R.layout.type_list_item, null);
				viewholder = new ViewHolder();
				ViewUtils.inject(viewholder, convertView);
				convertView.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}

			info = list.get(position);
			viewholder.tv_name.setText(info.secondClassName);

			return convertView;
		}

		private SecondCategory info;

		public class ViewHolder {

			/**
			 * xUtils fills this field from R.id.tv_name when ViewUtils.inject is called in
			 * getView.
			 */
			@ViewInject(R.id.tv_name)
			private TextView tv_name;
		}
	}
}
