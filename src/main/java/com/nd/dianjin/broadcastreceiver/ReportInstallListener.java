/*
 * Handles the reply to the install report sent by PackageChangedBroadcastReceiver. On success it
 * sends the second request, an EarnMMoneyRequest with act 4, for the same package. That request's
 * reply is handed to an ActivationResponseListener built from the same values. Any other code
 * shows a toast and reports an activation error with amount 0 to the static receiver listener,
 * when one is set.
 */
package com.nd.dianjin.broadcastreceiver;

import android.content.Context;
import android.widget.Toast;

import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.utility.AppInfo;
import com.nd.dianjin.utility.AppManager;
import com.nd.dianjin.utility.LogUtil;
import com.nd.dianjin.webservice.EarnMMoneyRequest;
import com.nd.dianjin.webservice.RequestHelper;
import com.nd.dianjin.webservice.WebServiceListener;

final class ReportInstallListener extends WebServiceListener {
	private String mainActivityName;
	private Context context;
	private String packageName;
	private PackageChangedBroadcastReceiver receiver;
	private AppInfo appInfo;


	/**
	 * These values are passed on unchanged to the ActivationResponseListener, which needs them to
	 * record the activation time and to launch the app.
	 */
	public ReportInstallListener(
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

	public final void onResponse(int responseCode, Object data) {
		LogUtil.d("PackagedChangedBroadcastReceiver",
				"ReportInstallListener的onResponse方法执行鸟responsecode="
						+ responseCode);
		if (responseCode == DianJinPlatform.DIANJIN_SUCCESS) {
			EarnMMoneyRequest earnMoneyRequest = new EarnMMoneyRequest(context);
			earnMoneyRequest.setEncryptionMethod((byte) 2);
			earnMoneyRequest.setAct((short) 4);
			earnMoneyRequest.setUniquePackage(packageName);
			// The install time of the package is sent as the activating time.
			// ActivationResponseListener later stores this same value on appInfo.
			earnMoneyRequest.setActivatingTime(AppManager
					.obtainAppInstallTime(context, packageName));
			(new RequestHelper()).conditionalMonitor(context,
					earnMoneyRequest, new ActivationResponseListener(receiver, context, packageName, mainActivityName, appInfo));
		}else if (responseCode == 3000) {
			Toast.makeText(context, "本手机已安装过该应用，不再奖励！", Toast.LENGTH_SHORT).show();

			if (PackageChangedBroadcastReceiver.listener != null) {
				PackageChangedBroadcastReceiver.listener
						.onAppActivatedResponse(DianJinPlatform.APP_ACTIVATED_ERROR, 0f);
			}
		} else if (responseCode == 3001) {
			Toast.makeText(context, "由于网络原因，程序激活失败，请检查网络连接！", Toast.LENGTH_SHORT)
					.show();

			if (PackageChangedBroadcastReceiver.listener != null) {
				PackageChangedBroadcastReceiver.listener
						.onAppActivatedResponse(DianJinPlatform.APP_ACTIVATED_ERROR, 0f);
			}
		}  else {
			Toast.makeText(context, "应用激活失败", Toast.LENGTH_SHORT).show();
			if (PackageChangedBroadcastReceiver.listener != null) {
				PackageChangedBroadcastReceiver.listener
						.onAppActivatedResponse(DianJinPlatform.APP_ACTIVATED_ERROR, 0f);
			}
		}
	}
}
