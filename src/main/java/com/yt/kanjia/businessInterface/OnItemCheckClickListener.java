/*
 * Item click listener receiving a position and an int isRequest.
 */
package com.yt.kanjia.businessInterface;

public interface OnItemCheckClickListener {
    public void onItemClick(int position, int isRequest);
}
