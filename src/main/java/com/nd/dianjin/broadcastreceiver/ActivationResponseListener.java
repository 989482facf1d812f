/*
 * Handles the reply to the reward request that ReportInstallListener sends after an offered app
 * has been installed. On success it stores the app's install time as its activation time and tells
 * the static PackageChangedBroadcastReceiver.listener, when one is set, that activation succeeded
 * with the app's money amount. It then launches the app. Every failure code shows a toast and
 * reports an error with 0 to the same listener. Only code 4000 also stores the activation time.
 */
package com.nd.dianjin.broadcastreceiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.utility.AppInfo;
import com.nd.dianjin.utility.AppManager;
import com.nd.dianjin.utility.LogUtil;
import com.nd.dianjin.webservice.WebServiceListener;

final class ActivationResponseListener extends WebServiceListener {
	/**
	 * Class name of the app's launcher activity found by PackageChangedBroadcastReceiver. Together
	 * with packageName it forms the explicit component that is launched on success.
	 */
	private String mainActivityName;
	private Context context;
	private String packageName;
	private PackageChangedBroadcastReceiver receiver;
	private AppInfo appInfo;


	public ActivationResponseListener(
			PackageChangedBroadcastReceiver receiver,
			Context context, String packageName, String mainActivityName,
			AppInfo appInfo) {
		super();
		this.receiver = receiver;
		this.context = context;
		this.packageName = packageName;
		this.mainActivityName = mainActivityName;
		this.appInfo = appInfo;

	}

	/**
	 * The listener is read from the receiver's static field on each reply. A null listener just
	 * skips the callback in every branch.
	 */
	public final void onResponse(int responseCode, Object data) {
		LogUtil.d("PackagedChangedBroadcastReceiver",
				"EarnMoneyServiceListener的onResponse方法执行鸟responsecode="
						+ responseCode);
		LogUtil.d("PackagedChangedBroadcastReceiver",
				"EarnMoneyServiceListener方法responseCode=" + responseCode);
		if (responseCode == DianJinPlatform.DIANJIN_SUCCESS) {
			Toast.makeText(context, "获取奖励成功", Toast.LENGTH_SHORT).show();
			appInfo.setActivationTime(AppManager.obtainAppInstallTime(context,
					packageName));
			if (PackageChangedBroadcastReceiver.listener != null) {
				PackageChangedBroadcastReceiver.listener
						.onAppActivatedResponse(DianJinPlatform.APP_ACTIVATED_SUCESS, appInfo.getMoney());
			}
			// This is an explicit MAIN/LAUNCHER intent. FLAG_ACTIVITY_NEW_TASK is needed because
			// the context here may not be an Activity, and Android rejects startActivity from such
			// a context without that flag.
			Intent intent = new Intent("android.intent.action.MAIN", null);
			intent.addCategory("android.intent.category.LAUNCHER");
			intent.setComponent(new ComponentName(packageName,
					mainActivityName));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else if (responseCode == 4000) {
			// Code 4000 (already rewarded on this phone) records the activation time like success,
			// but reports an error and does not launch the app.
			Toast.makeText(context, "本手机已安装过该应用，不再奖励！", Toast.LENGTH_SHORT).show();

			appInfo.setActivationTime(AppManager.obtainAppInstallTime(context,
					packageName));
			if (PackageChangedBroadcastReceiver.listener != null) {
				PackageChangedBroadcastReceiver.listener
						.onAppActivatedResponse(DianJinPlatform.APP_ACTIVATED_ERROR, 0f);
			}
		} else if (responseCode == 4001) {
			Toast.makeText(context, "由于网络原因，程序激活失败，请检查网络连接！", Toast.LENGTH_SHORT)
					.show();

			// Code 4001 and the branches after it leave the activation time unchanged.
			if (PackageChangedBroadcastReceiver.listener != null) {
				PackageChangedBroadcastReceiver.listener
						.onAppActivatedResponse(DianJinPlatform.APP_ACTIVATED_ERROR, 0f);
			}
		} else if (responseCode == 4004) {
			Toast.makeText(context, "该应用已下架，请刷新广告墙！", Toast.LENGTH_SHORT).show();
			if (PackageChangedBroadcastReceiver.listener != null) {
				PackageChangedBroadcastReceiver.listener
						.onAppActivatedResponse(DianJinPlatform.APP_ACTIVATED_ERROR, 0f);
			}
		} else {
			Toast.makeText(context, "应用激活失败", Toast.LENGTH_SHORT).show();
			if (PackageChangedBroadcastReceiver.listener != null) {
				PackageChangedBroadcastReceiver.listener
						.onAppActivatedResponse(DianJinPlatform.APP_ACTIVATED_ERROR, 0f);
			}
		}
	}
}
