/*
 * Keeps one PackageChangedBroadcastReceiver registered for package-added broadcasts while the
 * service runs: the first onStart creates and registers it, and onDestroy unregisters that same
 * instance.
 */
package com.nd.dianjin.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.nd.dianjin.broadcastreceiver.PackageChangedBroadcastReceiver;
import com.nd.dianjin.utility.LogUtil;

/**
 * 监测app应用安装状态
 */
public class PackageChangedService extends Service {

	private BroadcastReceiver packageReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so clients cannot bind and the service is used only by starting it.
		return null;
	}

	@Override
	public void onDestroy() {
		LogUtil.i("PackageChangedService", "service destroy>>");
		unregisterReceiver(packageReceiver);
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		LogUtil.i("PackageChangedService", "service start>>");

		// onStart runs on every start request, so this null check keeps the receiver from being
		// registered twice.
		if (packageReceiver == null) {
			packageReceiver = new PackageChangedBroadcastReceiver();
			IntentFilter packageEventFilter = new IntentFilter();
			packageEventFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
			// Package broadcasts carry a package: data URI, and a filter without this scheme would
			// not match them.
			packageEventFilter.addDataScheme("package");
			registerReceiver(packageReceiver, packageEventFilter);
		}
		super.onStart(intent, startId);
	}

}
