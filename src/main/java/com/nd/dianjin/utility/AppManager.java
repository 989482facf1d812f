/*
 * Sets an install state on each entry of GetAppListRequest.allAppInfoList. The state comes from
 * the device's installed packages, a comparison of dotted version strings, and a check of whether
 * a sign-in time falls on today's local date. The class also reads install times and starts an app
 * by package name. The installed-package list is read once into the static packageList and reused
 * by later lookups.
 */
package com.nd.dianjin.utility;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.nd.dianjin.r.DianjinConst;
import com.nd.dianjin.webservice.GetAppListRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

public class AppManager {

	/**
	 * isAppInstalled fills this list of PackageInfo on first use. Setting it back to null makes
	 * the next lookup read the installed packages again.
	 */
	public static List packageList = null;

	// 逐段比较版本号，已安装版本比下载版本旧时返回 true
	private static boolean isVersionOlder(String versionInstalled,

	String versionDownload) {

	boolean isOlder = false;

	// A version missing on either side counts as not older, so no update is offered.
	if (TextUtils.isEmpty(versionInstalled)

	|| TextUtils.isEmpty(versionDownload)) {

	isOlder = false;

	} else {

	String installed = versionInstalled.trim();

	String download = versionDownload.trim();

	installed = deleteVersionLetter(installed);

	download = deleteVersionLetter(download);

	int installedDot = 0;

	int downloadDot = 0;

	int tmpl = 0;

	int tmph = 0;

	// After letters are removed, dot-separated segments are compared as integers from left to
	// right. tmpl and tmph first hold the start index of the next segment, then that segment's
	// value. Example: for "1.2" against "1.10", 1 equals 1, then 2 is less than 10, so the result
	// is true.
	while (installedDot != -1 || downloadDot != -1) {

	try {

	installedDot = installed.indexOf(".", tmpl);

	downloadDot = download.indexOf(".", tmph);

	if (downloadDot == -1) {

	// Past the last segment, the index is length plus one, so the shorter version reads 0 for each
	// remaining segment. For "1.0" against "1.0.1", 0 is compared with 1, and the result is true.
	tmph = tmph > download.length() ? 0 : Integer.valueOf(download.substring(tmph));

	} else {

	tmph = Integer.valueOf(download.substring(tmph, downloadDot));

	}

	if (installedDot == -1) {

	tmpl = tmpl > installed.length() ? 0 : Integer.valueOf(installed.substring(tmpl));

	} else {

	tmpl = Integer.valueOf(installed.substring(tmpl, installedDot));

	}

	if (tmpl < tmph) {

	isOlder = true;

	break;

	} else if (tmpl > tmph) {

	break;

	} else {

	// When every segment is equal, both indexes move past the end, both dots are -1, and the loop
	// ends with false.
	tmpl = installedDot == -1 ? installed.length() + 1 : installedDot + 1;

	tmph = downloadDot == -1 ? download.length() + 1 : downloadDot + 1;

	}

	} catch (Exception e) {

	// A segment that is not a number, or is empty as in "1..2", ends the comparison with false.
	LogUtil.d("tag", e.getMessage());

	break;

	}

	}

	}

	return isOlder;

	}
	
	/**
	 *	将V1.1.0等具有字母的版本格式，转换成数字格式
	 * 
	 * @param s
	 *            版本
	 * @return
	 */

	public static String deleteVersionLetter(String s) {

	return s.replaceAll("[A-Za-z]", "");

	}

	/**
	 * 动作激活时间与当前时间比较，判断激活时间是否为当天
	 * 
	 * @param activationTime
	 *            /秒
	 * @return
	 */
	public static boolean isActiveTimeToday(long activationTime) {
		boolean isToday = false;

		// 当前时间/毫秒
		long currentTime = System.currentTimeMillis();

		// 激活时间/毫秒
		long responseActiveTime = activationTime * 1000;
		// Both instants become a yyyy-MM-dd string in the default time zone, so "today" means the
		// same local calendar date, not the last 24 hours.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd ");
		String currentTimeFormat = df.format(currentTime);
		String responseActiveTimeFormat = df.format(responseActiveTime);

		if (currentTimeFormat.equals(responseActiveTimeFormat)) {
			isToday = true;
		}

		return isToday;
	}

	/**
	 * 判断某应用是否在手机中已经安装
	 * 
	 * @param packageName
	 *            应用程序包名
	 * @return
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		if (packageList == null) {
			packageList = context.getPackageManager().getInstalledPackages(0);
		}
		for (PackageInfo pi : (List<PackageInfo>) packageList) {
			if (packageName.equalsIgnoreCase(pi.packageName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断用户已经下载的app列表
	 * 
	 * @param context
	 */
	public static void judgeAdListInstallState(Context context) {
		for (AppInfo info : GetAppListRequest.allAppInfoList) {
			// 判断是否已经安装
			if (isAppInstalled(context, info.getPackageName())) {
				// 如果相同的包名，判断版本是否一致
				if (!judgeAppCanUpdateOrNot(context, info)) {
					// 名称含特定字样的已安装应用，输出激活时间与安装时间
					if (info.getName().contains("安卓市场")||info.getName().contains("丁丁")){
						LogUtil.d("time", "active="+info.getActivationTime()+"---obtaintime="+obtainAppInstallTime(context,info.getPackageName()));
					}
					// The state starts as APP_INSTALLED_NOT_FROM_DIANJIN. It changes to a
					// signed-in or not-signed-in state only when GetAppListRequest confirms the
					// source and sign-in is allowed; the choice depends on whether the sign-in
					// time is today.
					info.setAppInstallState(DianjinConst.App_Install_State.APP_INSTALLED_NOT_FROM_DIANJIN);
					if (GetAppListRequest.isAppInstalledFromDianjin(context, info) && info.isCanSignIn()) {
						info.setAppInstallState(isActiveTimeToday(info.getSigninTime()) ? DianjinConst.App_Install_State.APP_INSTALLED_FROM_DIANJIN_SIGNINED : DianjinConst.App_Install_State.APP_INSTALLED_FROM_DIANJIN_NOT_SIGNIN);
					}
				} else {
					info.setAppInstallState(DianjinConst.App_Install_State.APP_CAN_UPDATE);
				}
			} else {
				info.setAppInstallState(DianjinConst.App_Install_State.APP_NOT_INSTALLED);
			}
		}
	}

	/**
	 * 判断是否可以更新
	 * 
	 * @param context
	 * @param appInfo
	 * @return true: 可以更新
	 */
	public static boolean judgeAppCanUpdateOrNot(Context context, AppInfo appInfo) {

		boolean canUpdate = false;
		PackageManager packManager = context.getPackageManager();
		PackageInfo pkgInfo;

		try {
			// 获取已经安装的APP的包信息
			pkgInfo = packManager.getPackageInfo(appInfo.getPackageName(), 0);

			LogUtil.d("AppManager", "appInfo.getVersion()="
					+ appInfo.getVersion() + "----pkgInfo.versionName"
					+ pkgInfo.versionName);
			// If the package is absent, getPackageInfo throws, and the catch leaves canUpdate
			// false.
			canUpdate = isVersionOlder(pkgInfo.versionName, appInfo.getVersion());

		} catch (Exception e) {
			LogUtil.d("AppManager", e.toString());

		}

		return canUpdate;
	}

	/**
	 * 获取某应用的安装时间，单位s
	 * @param context
	 * @param packagename
	 * @return
	 */
	public static long obtainAppInstallTime(Context context,String packagename) {

		long lastModifyTime = 0;

		int sdk_version = Build.VERSION.SDK_INT;

		PackageManager pm = context.getPackageManager();
		PackageInfo pi;
		try {
			pi = pm.getPackageInfo(packagename, 0);

			// PackageInfo.lastUpdateTime exists only from API level 9. Older systems use the
			// modification time of the installed apk instead. Both values are in milliseconds and
			// are divided down to seconds; an unknown package returns 0.
			if (sdk_version >= 9) {

				lastModifyTime = pi.lastUpdateTime / 1000;
				LogUtil.d("AppManager", "sdk_version > 9 && lastModifyTime--->" + lastModifyTime);

			} else {

				File file = new File(pi.applicationInfo.publicSourceDir);
				lastModifyTime = file.lastModified() / 1000;

				LogUtil.d("AppManager", "sdk_version < 9 && lastModifyTime--->" + lastModifyTime);

			}
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return lastModifyTime;
		
	}
	/**
	 * 运行Android应用程序
	 * 
	 * @param packageName
	 *            应用程序包名
	 * @return true:应用程序已安装并且程序已成功加载,false:应用程序未安装或发生错误
	 */
	public static boolean runApp(Context context, String packageName) {
		Intent resolveIntent;
		boolean launched = false;
		PackageManager pm = context.getPackageManager();

		try {
			resolveIntent = new Intent(Intent.ACTION_MAIN, null);
			resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			// Only launcher activities are searched. An installed package with no launcher
			// activity is not started, and the method returns false.
			List<ResolveInfo> apps = pm.queryIntentActivities(resolveIntent, 0);

			for (ResolveInfo ri : apps) {
				if (packageName.equalsIgnoreCase(ri.activityInfo.applicationInfo.packageName)) {
					resolveIntent.setComponent(new ComponentName(ri.activityInfo.applicationInfo.packageName, ri.activityInfo.name));
					resolveIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(resolveIntent);
					launched = true;
					break;
				}
			}
		} catch (Exception e) {
			LogUtil.e("AppManager", e.toString());
		}
		return launched;
	}
}
