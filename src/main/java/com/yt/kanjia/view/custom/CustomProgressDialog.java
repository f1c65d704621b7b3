/*
 * A ProgressDialog in the TipDialogStyle theme that shows the dialog_loading_progress layout with
 * an optional message; the one-argument constructor uses the R.string.loading text.
 */
package com.yt.kanjia.view.custom;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.yt.kanjia.R;

/** 页面加载等待对话框 */
public class CustomProgressDialog extends ProgressDialog{

	private String mMessage;
	
	public CustomProgressDialog(Context context) {
		this(context,context.getString(R.string.loading));
	}
	
	public CustomProgressDialog(Context context,String ms) {
		super(context,R.style.TipDialogStyle);
		this.mMessage = ms;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_loading_progress);
		TextView tvMessage = (TextView) findViewById(R.id.tvMessage);
		// A null or empty message hides the text view instead of showing a blank line.
		if(TextUtils.isEmpty(mMessage)){
			tvMessage.setVisibility(View.GONE);
		}else{
			tvMessage.setVisibility(View.VISIBLE);
			tvMessage.setText(mMessage);
		}
	}
	
}
