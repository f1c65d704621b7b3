/*
 * Lets an activity obtain a fragment and pass it untyped data tagged by origin.
 */
package com.yt.kanjia.businessInterface;

import android.support.v4.app.Fragment;

/**
 * 
 * 用于扩展activity的接口 对fragment的控制
 *
 */
public interface IFragmentInterface {
	public Fragment getFragmentView();
	public void doWork(Object data, int from);
}
