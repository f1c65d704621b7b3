/*
 * Lazily creates one shared BitmapUtils from the application context on first request and returns
 * that same instance afterwards.
 */
package com.yt.kanjia.common.utils;

import com.lidroid.xutils.BitmapUtils;
import com.yt.kanjia.view.ApplicationApp;

public class BitmapHelp {
	
	private static BitmapUtils bitmapUtils;
	
	private BitmapHelp(){};
	
	public static BitmapUtils getBitmapUtils(){
		if(bitmapUtils==null){
			bitmapUtils=new BitmapUtils(ApplicationApp.context);
		}
		return bitmapUtils;
	}
}
