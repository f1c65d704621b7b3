/*
 * Settings row view that inflates its layout into itself. It configures the name, description,
 * icon and four optional decorations from XML attributes read once in the constructor. Only the
 * name text can be read back afterwards.
 */
package com.yt.kanjia.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yt.kanjia.R;

/**
 * 设置项: 图标、名称、说明、右箭头和分割线 (属性见 R.styleable.personCenterItem)
 */
public class SettingItemView extends LinearLayout {

	private TextView item_text;

	public SettingItemView(Context context) {
		this(context, null);
	}

	public SettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attached to this view, so the lookups below search the inflated children.
		LayoutInflater.from(context).inflate(R.layout.setting_item, this, true);
		item_text = (TextView) findViewById(R.id.item_text);
		ImageView item_icon = (ImageView) findViewById(R.id.item_icon);
		TextView item_desc = (TextView) findViewById(R.id.item_desc);

		TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.personCenterItem);
		item_text.setText(typeArray.getString(R.styleable.personCenterItem_bussinessName));
		item_desc.setText(typeArray.getString(R.styleable.personCenterItem_bussinessDesc));
		int picSrc = typeArray.getResourceId(R.styleable.personCenterItem_bussinessPicSrc, 0);
		// A missing icon attribute resolves to id 0, and the icon view is then hidden rather than
		// left empty.
		if (picSrc != 0) {
			item_icon.setImageResource(picSrc);
		} else {
			item_icon.setVisibility(View.GONE);
		}
		// Top and middle lines are hidden and the bottom line and arrow are shown, unless the
		// attributes say otherwise.
		show(R.id.showtopline, typeArray.getBoolean(R.styleable.personCenterItem_showTopLine, false));
		show(R.id.showmiddleline, typeArray.getBoolean(R.styleable.personCenterItem_showMiddleLine, false));
		show(R.id.showbottomline, typeArray.getBoolean(R.styleable.personCenterItem_showBottomLine, true));
		show(R.id.showarrows, typeArray.getBoolean(R.styleable.personCenterItem_showRightArrows, true));
		typeArray.recycle();
	}

	private void show(int viewId, boolean visible) {
		// Each id must exist in the inflated layout; otherwise findViewById returns null and this
		// call throws.
		findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public String getBussinessName() {
		// Returns the text set from the name attribute.
		return item_text.getText().toString();
	}
}
