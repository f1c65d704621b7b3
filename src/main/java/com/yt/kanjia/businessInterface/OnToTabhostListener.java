/*
 * Listener with one no-argument callback, onToTabhost.
 */
package com.yt.kanjia.businessInterface;

public interface OnToTabhostListener {
    public void onToTabhost();
}
