/*
 * Compares a server update record with the installed version code. When the server is newer, it
 * shows a dialog whose confirm button opens the download address in an external viewer. When no
 * update applies, it reports through the optional callback instead; nothing is called back once
 * the dialog is shown.
 */
package com.yt.kanjia.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.yt.kanjia.bean.classity.Update;
import com.yt.kanjia.businessInterface.ICommonCallback;

/**
 * 版本升级: 服务器的版本号(v)比本地新时提示下载(u), qz为1时强制升级
 */
public class UpdateManager {
	private static UpdateManager updateManager = new UpdateManager();

	public static UpdateManager getUpdateManager() {
		return updateManager;
	}

	/**
	 * @param callback 没有新版本时回调, 可以为null
	 */
	public void checkAppUpdate(final Context context, final Update update, ICommonCallback callback) {
		// Equal versions count as up to date, and the callback receives the update and 0.
		if (update.v <= CommhelperUtil.getVersionCode(context)) {
			if (callback != null) {
				callback.callBack(context, update, 0);
			}
			return;
		}
		// With qz equal to 1 the dialog cannot be dismissed with back or by tapping outside it.
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("发现新版本 " + update.vn)
				.setMessage(update.c).setCancelable(update.qz != 1)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.u)));
					}
				});
		// Forced updates also get no negative button, leaving "立即更新" as the only way out.
		if (update.qz != 1) {
			builder.setNegativeButton("以后再说", null);
		}
		builder.show();
	}
}
