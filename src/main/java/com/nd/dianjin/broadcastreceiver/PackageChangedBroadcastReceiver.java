/*
 * Reacts to package broadcasts by checking whether the package now has a launcher activity and
 * whether it matches an offer in GetAppListRequest.allAppInfoList. For each matching offer it
 * deletes the downloaded file. If the offer's id equals OfferAppAdapter.installed_App_Id, it also
 * sends an install report. The reply goes to ReportInstallListener, which may chain an
 * ActivationResponseListener, and both report results through the static listener kept here.
 */
package com.nd.dianjin.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.nd.dianjin.activity.OfferAppAdapter;
import com.nd.dianjin.listener.AppActivatedListener;
import com.nd.dianjin.utility.AppInfo;
import com.nd.dianjin.utility.FileUtil;
import com.nd.dianjin.utility.LogUtil;
import com.nd.dianjin.webservice.GetAppListRequest;
import com.nd.dianjin.webservice.ReportInstallCompleteRequest;
import com.nd.dianjin.webservice.RequestHelper;

import java.util.List;

/**
 * 
 * 添加apk包名变化的监听,实现自动打开对应的apk
 */

public class PackageChangedBroadcastReceiver extends BroadcastReceiver {
	/**
	 * Shared callback for the whole chain. It is set through setListener and read directly by
	 * ReportInstallListener and ActivationResponseListener. Null means no one is notified.
	 */
	static AppActivatedListener listener;

	public static void setListener(AppActivatedListener listener) {
		PackageChangedBroadcastReceiver.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.i("PackagedChangedBroadcastReceiver", "onReceive()>>");
		// The data URI has the form "package:com.example.app", so the scheme-specific part is
		// "com.example.app". This line runs outside the try block in runApplication.
		String packageName = intent.getData().getSchemeSpecificPart();
		runApplication(context, packageName);// 打开应用
	}

	/**
	 * Returns true once the package is found among launcher activities, even if no offer matched
	 * and no report was sent. Returns false if the package is not found or any exception is
	 * thrown.
	 */
	public boolean runApplication(Context context, String packageName) {
		LogUtil.d("PackagedChangedBroadcastReceiver", "runApplication执行鸟");
		PackageManager pm = context.getPackageManager();
		boolean suc = false;// 返回的boolean值
		try {
			Intent localIntent = new Intent("android.intent.action.MAIN", null);
			localIntent.addCategory("android.intent.category.LAUNCHER");
			// Only apps with a launcher entry are listed, so a package without one never matches.
			List<ResolveInfo> appList = pm.queryIntentActivities(localIntent, 0);
			for (ResolveInfo resolveInfo : appList) {
				String pkgName = resolveInfo.activityInfo.applicationInfo.packageName;
				if (packageName.equals(pkgName)) {
					// The break below stops at the first matching entry. If a package has several
					// launcher activities, only the first one returned is used as the main
					// activity.
					String mainActivityName = resolveInfo.activityInfo.name;
					for (AppInfo appInfo : GetAppListRequest.allAppInfoList) {
						// The package name is compared case-insensitively. Every matching offer
						// entry triggers the file deletion.
						if (appInfo.getPackageName().equalsIgnoreCase(packageName)) {
							FileUtil.deleteDownLoadFile(context);
							// Only the offer whose id the adapter recorded as installed gets an
							// install report. Other matches only have the download deleted.
							if (appInfo.getId() == OfferAppAdapter.installed_App_Id) {
								LogUtil.d("PackagedChangedBroadcastReceiver", "earnMMoney方法执行鸟");
								ReportInstallCompleteRequest reportInstallCompleteRequest = new ReportInstallCompleteRequest(context);
								reportInstallCompleteRequest.setInstalledAppId(OfferAppAdapter.installed_App_Id);
								reportInstallCompleteRequest.setEncryptionMethod((byte) 2);
								reportInstallCompleteRequest.setAct((short) 3);
								(new RequestHelper()).conditionalMonitor(context,
										reportInstallCompleteRequest, new ReportInstallListener(this,context,packageName,mainActivityName,appInfo));
							}
						}
					}
					suc = true;
					break;
				}
			}
		} catch (Exception e) {
			suc = false;
			LogUtil.e("PackagedChangedBroadcastReceiver", "自动打开失败");
		}
		return suc;
	}
}
