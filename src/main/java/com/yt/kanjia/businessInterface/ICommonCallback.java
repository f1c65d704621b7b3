/*
 * Callback receiving a Context, untyped data and an int flag.
 */
package com.yt.kanjia.businessInterface;

import android.content.Context;

public interface ICommonCallback {
    boolean callBack(Context context,Object data, int flag);
}
