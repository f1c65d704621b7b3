/*
 * Serializable push message whose annotated fields map to xUtils database columns and add a title
 * and description to the fields MessageLog has.
 */
package com.yt.kanjia.bean.classity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

public class PushMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	// ////////////////////消息
	@Column(column = "times")
	public long times;

	@Column(column = "date")
	public String date;

	@Column(column = "open")
	public String open;

	@Column(column = "n_type")
	public int n_type;

	@Column(column = "type")
	public int type;

	@Column(column = "title")
	public String title;

	@Column(column = "description")
	public String description;

	@Column(column = "content")
	public String content;

	/**
	 * Marked Transient for the xUtils mapper, so it is not stored in the table and is lost after a
	 * reload; Java serialization still includes it, since this is an annotation and not the
	 * transient keyword.
	 */
	@Transient
	public int current_flag;

    private int id;
}
