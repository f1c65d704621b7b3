/*
 * Reads a three-level area tree (provinces, cities, districts) from a msg_area table in
 * OrderAddress.db and returns each level as a CityInformation list. Each static query builds its
 * own helper, opens the database for reading, copies AR_NAME and AR_NO from every cursor row, then
 * closes the cursor and the database. The city query takes a prefix of a province's ar_no, and the
 * district query takes a prefix of a city's. onCreate creates no table, so msg_area must already
 * exist in the database file.
 */
package com.yt.kanjia.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yt.kanjia.bean.classity.CityInformation;

import java.util.ArrayList;
import java.util.List;

public class DBhelper extends SQLiteOpenHelper {

	/**
	 * Shared instance filled lazily by getInstance; the query methods below do not use it.
	 */
	public static DBhelper dbHelper;
	// 上下文
	static Context mContext;

	/**
	 * Every construction overwrites the static mContext with the application context of the given
	 * context.
	 */
	public DBhelper(Context context, String dbNmae, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, dbNmae, factory, version);
		mContext = context.getApplicationContext();
	}

	static synchronized DBhelper getInstance(Context context) {
        if (dbHelper == null) {
        	// The application context of the first caller is kept for the life of the process,
        	// and later contexts are ignored. The constructor also stores it in the static mContext.
        	dbHelper = new DBhelper(context.getApplicationContext(), "msg_area", null, 1);
        }
        return dbHelper;
    }



	/**
	 * Creates nothing, so a new database file gets no msg_area table; the queries need it to be
	 * present already.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// After the drop, onCreate adds nothing back, so msg_area is absent on an upgraded
		// database.
		db.execSQL("DROP TABLE IF EXISTS msg_area");
		onCreate(db);
	}
	
	/**
	 *  查询初始化省的数据
	 * @param mContext
	 * @return
	 */
	public static List<CityInformation> queryProvinces(Context mContext) {
		List<CityInformation> mList = new ArrayList<CityInformation>();

		// A fresh helper for each call, on OrderAddress.db rather than the singleton's database;
		// the db.close() below ends its use.
		DBhelper dhHelpher = new DBhelper(mContext, "OrderAddress.db", null, 1);
		SQLiteDatabase db = dhHelpher.getReadableDatabase();
		// Only level 1 rows are returned, in ascending ar_no order.
		String sql = "select * from msg_area where ar_level = 1 order by ar_no asc";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			CityInformation cityInfo = new CityInformation();
			int nameIndex = cursor.getColumnIndex("AR_NAME");
			String name = cursor.getString(nameIndex);

			int noIndex = cursor.getColumnIndex("AR_NO");
			String cityId = cursor.getString(noIndex);
			cityInfo.setAr_name(name);
			cityInfo.setAr_no(cityId);
			mList.add(cityInfo);
		}
		cursor.close();
		db.close();
		return mList;
	}
	
	/**
	 *  查询市的数据
	 * @param mContext
	 * @param ar_no
	 * @return
	 */
	public static List<CityInformation> queryCities(Context mContext,String ar_no) {
		List<CityInformation> mList = new ArrayList<CityInformation>();

		DBhelper dhHelpher = new DBhelper(mContext, "OrderAddress.db", null, 1);
		SQLiteDatabase db = dhHelpher.getReadableDatabase();
		// SQLite counts characters from 1, so substr(ar_no,0,5) yields the first four characters:
		// for ar_no 12345678 it gives 1234, and the argument must be that four-character prefix.
		String sql = "select * from msg_area where ar_level =2 and substr(ar_no,0,5) = ?";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(ar_no) });
		while (cursor.moveToNext()) {
			CityInformation cityInfo = new CityInformation();
			int nameIndex = cursor.getColumnIndex("AR_NAME");
			String name = cursor.getString(nameIndex);

			int noIndex = cursor.getColumnIndex("AR_NO");
			String cityId = cursor.getString(noIndex);
			cityInfo.setAr_name(name);
			cityInfo.setAr_no(cityId);
			mList.add(cityInfo);
		}
		cursor.close();
		db.close();
		return mList;
	}
	
	/**
	 *  查询区的数据
	 * @param mContext
	 * @param ar_no
	 * @return
	 */
	public static List<CityInformation> queryDistricts(Context mContext,String ar_no) {
		List<CityInformation> mList = new ArrayList<CityInformation>();

		DBhelper dhHelpher = new DBhelper(mContext, "OrderAddress.db", null, 1);
		SQLiteDatabase db = dhHelpher.getReadableDatabase();
		// Same rule with length 9: only the first eight characters are compared, for example
		// 12345678 for an ar_no of 1234567890.
		String sql = "select * from msg_area where ar_level =3 and substr(ar_no,0,9) = ?";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(ar_no) });
		while (cursor.moveToNext()) {
			CityInformation cityInfo = new CityInformation();
			int nameIndex = cursor.getColumnIndex("AR_NAME");
			String name = cursor.getString(nameIndex);

			// Only the name is copied; ar_no stays unset on district entries.
			cityInfo.setAr_name(name);
			mList.add(cityInfo);
		}
		cursor.close();
		db.close();
		return mList;
	}
	
}
