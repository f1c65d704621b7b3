/*
 * Serializable message row whose annotated fields map to same-named columns through the xUtils
 * database annotations.
 */
package com.yt.kanjia.bean.classity;

import com.lidroid.xutils.db.annotation.Column;

import java.io.Serializable;

public class MessageLog implements Serializable {

	private static final long serialVersionUID = 1L;

	// ////////////////////消息
	@Column(column = "times")
	public long times;

	/**
	 * Stored as a string column beside the numeric times column, and nothing here keeps the two in
	 * step.
	 */
	@Column(column = "date")
	public String date;

	@Column(column = "open")
	public String open;

	@Column(column = "n_type")
	public int n_type;

	@Column(column = "type")
	public int type;

	@Column(column = "content")
	public String content;

	/**
	 * Private and carries no Column annotation, unlike the public fields above.
	 */
	private int id;
}
