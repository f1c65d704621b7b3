/*
 * Title bar view that inflates its own layout into itself. It takes the title text and the
 * back-button visibility from XML attributes, and finishes the hosting activity when back is
 * tapped.
 */
package com.yt.kanjia.view.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yt.kanjia.R;

/**
 * 页面标题栏: 返回按钮(关闭当前页面)和标题 (属性见 R.styleable.LayoutTitle)
 */
public class ActivityTitle extends LinearLayout {

	private TextView tv_TitleName;

	public ActivityTitle(Context context) {
		this(context, null);
	}

	public ActivityTitle(final Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attaching with true makes this LinearLayout the parent of the inflated layout, so the
		// findViewById calls below find its children.
		LayoutInflater.from(context).inflate(R.layout.baseframework_layout_title, this, true);
		tv_TitleName = (TextView) findViewById(R.id.tv_TitleName);
		TextView button_back = (TextView) findViewById(R.id.button_back);

		TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.LayoutTitle);
		tv_TitleName.setText(typeArray.getString(R.styleable.LayoutTitle_titleName));
		// Back is shown unless the attribute is explicitly set to false.
		button_back.setVisibility(typeArray.getBoolean(R.styleable.LayoutTitle_btnBackVisibility, true)
				? View.VISIBLE : View.GONE);
		// The TypedArray is handed back once every attribute has been read; it must not be used
		// after this.
		typeArray.recycle();

		// Requires an Activity context: with any other Context, the cast in the click handler
		// throws on tap.
		button_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) context).finish();
			}
		});
	}

	public void setTitleName(String titleName) {
		tv_TitleName.setText(titleName);
	}
}
