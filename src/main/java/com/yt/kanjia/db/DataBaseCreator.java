/*
 * Creates an xUtils DbUtils on the app context, with transactions and debug logging enabled.
 */
package com.yt.kanjia.db;

import com.lidroid.xutils.DbUtils;
import com.yt.kanjia.view.ApplicationApp;

public class DataBaseCreator
{

	public static DbUtils create()
	{
		DbUtils db = DbUtils.create(ApplicationApp.context);
		db.configAllowTransaction(true);
		db.configDebug(true);
		return db;
	}
}
