package com.lidroid.xutils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for xUtils 2's DbUtils (the library is served by no registry here): opens the app's
 * xUtils database and keeps its transaction and debug settings.
 */
public class DbUtils {
	private final SQLiteDatabase database;
	/**
	 * Stored only; xUtils acts on both flags.
	 */
	private boolean allowTransaction;
	private boolean debug;

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	public static DbUtils create(Context context) {
		return new DbUtils(context.openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null));
	}

	public DbUtils configAllowTransaction(boolean allowTransaction) {
		this.allowTransaction = allowTransaction;
		return this;
	}

	public DbUtils configDebug(boolean debug) {
		this.debug = debug;
		return this;
	}
}
