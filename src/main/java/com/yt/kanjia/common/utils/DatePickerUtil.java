/*
 * Shows a date picker dialog as soon as an instance is built, starting on today or on a given
 * Date. When the user confirms, onDateSet builds a year-month-day string and passes it to the
 * OnPickerDate listener if one is set. The dialog is already showing when the constructor returns,
 * so setOnPickerDate must be called right after construction, before the user picks.
 */
package com.yt.kanjia.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 *功能：时间选择
  */
public class DatePickerUtil implements DatePickerDialog.OnDateSetListener {

	private int year;
	private int month;
	private int day;
	private Context mContext;
	private View mView;

	public DatePickerUtil(Context activity, View view) {
		Calendar calendar = Calendar.getInstance();

		this.mView = view;
		this.mContext = activity;
		new DatePickerDialog(mContext, this, calendar.get(Calendar.YEAR), // 当前的年
				calendar.get(Calendar.MONTH), // 当前的月，从零开始计算的
				calendar.get(Calendar.DAY_OF_MONTH)).show();

	}

	@SuppressLint("SimpleDateFormat")
	public DatePickerUtil(Activity activity, View view, Date date) {

		SimpleDateFormat year = new SimpleDateFormat("yyyy");
		SimpleDateFormat month = new SimpleDateFormat("M");
		SimpleDateFormat day = new SimpleDateFormat("d");
		
		this.mContext = activity;
		this.mView = view;
		// The "M" pattern gives months from 1 to 12, while the dialog expects 0 to 11, hence the
		// minus one.
		new DatePickerDialog(mContext, this, Integer.parseInt(year.format(date)), // 当前的年
				Integer.parseInt(month.format(date)) - 1, // 当前的月，从零开始计算的
				Integer.parseInt(day.format(date))).show();

	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {

		this.year = year;
		this.month = monthOfYear;
		this.day = dayOfMonth;
		// monthOfYear is zero-based, so it is raised by one before StringUtil.zeroize; month index
		// 0 and day 5 are passed on as 1 and 5.
		String date = year + "-"
				+ StringUtil.zeroize(monthOfYear + 1) + "-" + StringUtil.zeroize(dayOfMonth);

		if(mOnPickerDate!=null){
			mOnPickerDate.onDateListener(date);
		}

	}

	private OnPickerDate mOnPickerDate;

	public void setOnPickerDate(OnPickerDate onPickerDate) {
		this.mOnPickerDate = onPickerDate;
	}

	public interface OnPickerDate {
		public void onDateListener(String date);
	}

}
