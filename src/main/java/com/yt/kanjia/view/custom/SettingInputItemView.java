/*
 * Compound row that inflates setting_input_item into itself with a label, an EditText, a select
 * TextView and a clear button. The constructor applies XML attributes for label, hint, password
 * input and switching to the select TextView; the bindWatch attribute also turns off the
 * clear-button listeners. onFinishInflate then binds the clear button and, only while bindWatch
 * stays true, a text watcher and a focus listener that together show the clear button when the
 * field has focus and text.
 */
package com.yt.kanjia.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yt.kanjia.R;

/**
 * Labelled input row; the clear button follows text and focus unless bindWatch is set.
 */
public class SettingInputItemView extends LinearLayout {

	private Context context;
	private String bussinessName;

	private EditText inputeText;
	private TextView selectText;
	private ImageButton clearBtn;

	private boolean bindWatch = true;

	public SettingInputItemView(Context context) {
		this(context, null);
		this.context = context;
	}

	public SettingInputItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		LayoutInflater.from(context).inflate(R.layout.setting_input_item, this,
				true);
		TypedArray typeArray = context.obtainStyledAttributes(attrs,
				R.styleable.settingInputItem);
		// Only attributes actually set in XML are visited.
		int N = typeArray.getIndexCount();
		for (int i = 0; i < N; i++) {
			int value = typeArray.getIndex(i);
			switch (value) {
			// Falls through to editable and also switches to the select box.
			case R.styleable.settingInputItem_bindWatch: // 不绑定监听，并显示选择框
				// Cleared before onFinishInflate reads it, so the listeners there are skipped.
				bindWatch = false;
			case R.styleable.settingInputItem_editable: // 显示选择框
				getInputTextView().setVisibility(View.GONE);
				getSelectTextView().setVisibility(View.VISIBLE);
				break;
			case R.styleable.settingInputItem_isPassword: // 密码输入
				getInputTextView().setInputType(
						InputType.TYPE_CLASS_TEXT
								| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				break;
			case R.styleable.settingInputItem_inputHint: // 提示文字
				// The same hint goes on both views so it shows on whichever one is visible.
				getInputTextView().setHint(typeArray.getString(value));
				getSelectTextView().setHint(typeArray.getString(value));
				break;
			case R.styleable.settingInputItem_lableName: // 标签文字
				TextView tv = (TextView) findViewById(R.id.inputLable);
				tv.setText(typeArray.getString(value));
				break;
			}
		}
		typeArray.recycle();
	}

	protected void onFinishInflate() {
		clearBtn = (ImageButton) findViewById(R.id.clearBtn);
		clearBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getInputTextView().setText("");
			}
		});
		if (bindWatch == true) {
			getInputTextView().addTextChangedListener(m_txtWatcher);
			getInputTextView().setOnFocusChangeListener(
					new View.OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							// Focus gained: the button shows only if text exists, e.g. "" hides it
							// and "a" shows it; focus lost always hides it.
							if (hasFocus == true) {

								if (TextUtils.isEmpty(getInputContent())) {
									clearBtn.setVisibility(View.GONE);
								} else {
									clearBtn.setVisibility(View.VISIBLE);
								}
							} else {
								clearBtn.setVisibility(View.GONE);
							}
						}
					});
		}
		super.onFinishInflate();
	}

	/**
	 * Found once and cached for later calls.
	 */
	public EditText getInputTextView() {

		if (inputeText == null) {
			inputeText = (EditText) findViewById(R.id.inputText);
		}

		return inputeText;
	}

	public TextView getSelectTextView() {
		if (selectText == null) {
			selectText = (TextView) findViewById(R.id.selectText);
		}

		return selectText;
	}

	public String getInputContent() {

		return getInputTextView().getText().toString();
	}

	public void setSelectText(String input) {
		if (!TextUtils.isEmpty(input)) {
			getSelectTextView().setText(input);
		}
	}

	/**
	 * Null or empty input is ignored, so the field cannot be cleared this way; otherwise the
	 * cursor is placed after the last character.
	 */
	public void setInputText(String input) {
		if (!TextUtils.isEmpty(input)) {
			getInputTextView().setText(input);
			getInputTextView().setSelection(input.length());
		}
	}

	private TextWatcher m_txtWatcher = new TextWatcher() {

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
			// Runs on every edit, including setText from code or the clear button, so the button
			// also appears when text is set while the field lacks focus.
			if (s.length() > 0) {
				clearBtn.setVisibility(View.VISIBLE);
			} else {
				clearBtn.setVisibility(View.GONE);
			}

		}

	};

}
