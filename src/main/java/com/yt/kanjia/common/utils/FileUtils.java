/*
 * Copies a bundled SQLite database from the app assets into the app's databases directory. The
 * copy is skipped when the file exists and already contains the named table. The table probe opens
 * the file read-only and closes it before returning.
 */
package com.yt.kanjia.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	/**
	 * 把assets下的数据库拷贝到应用的databases目录; 已经拷贝过(表已存在)就不再拷贝
	 */
	public static void copyDB(Context context, String dbName, String tableName) {
		File dbFile = context.getDatabasePath(dbName);
		// A file that exists but lacks the table is overwritten from assets.
		if (dbFile.exists() && hasTable(dbFile, tableName)) {
			return;
		}
		// The databases directory may not exist yet before the first database is created.
		dbFile.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(dbName);
				OutputStream out = new FileOutputStream(dbFile)) {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
		} catch (IOException e) {
			// Failures are only logged. The caller gets no signal, and the file may be left partly
			// written.
			LogUtils.e("FileUtils", "copyDB " + dbName + ": " + e.getMessage());
		}
	}

	private static boolean hasTable(File dbFile, String tableName) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor cursor = db.rawQuery("select count(*) from sqlite_master where type = 'table' and name = ?",
				new String[] { tableName })) {
			// count(*) always yields one row, so the table exists exactly when that count is above
			// zero.
			return cursor.moveToFirst() && cursor.getInt(0) > 0;
		} finally {
			db.close();
		}
	}
}
