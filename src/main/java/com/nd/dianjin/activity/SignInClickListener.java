/*
 * Reacts to a tap on an offer item's sign-in control. Apps not installed from this offer wall get
 * an uninstall prompt. Otherwise, a progress dialog opens for the package, and a sign-in request
 * is sent through RequestHelper. The reply goes to a SignInResponseListener that holds this
 * listener.
 */
package com.nd.dianjin.activity;

import android.view.View;

import com.nd.dianjin.r.DianjinConst;
import com.nd.dianjin.utility.AppInfo;
import com.nd.dianjin.utility.LogUtil;
import com.nd.dianjin.webservice.GetAppListRequest;
import com.nd.dianjin.webservice.RequestHelper;
import com.nd.dianjin.webservice.SignInRequest;

/**
 * 签到按钮的点击事件
 */
final class SignInClickListener implements  View.OnClickListener {
	OfferAppAdapter adapter;
	AppInfo appInfo;

	public SignInClickListener(OfferAppAdapter adapter,int position) {
		super();
		this.adapter = adapter;
		// The app is looked up once, by position in the shared static list. Later taps use this
		// captured entry, even if the list changes.
		this.appInfo = GetAppListRequest.allAppInfoList.get(position);
	}

	@Override
	public final void onClick(View v) {
		LogUtil.d("hashcode", "appInfo.hashCode()" + appInfo.hashCode()
				+ "appname" + appInfo.getName());
		// The request is never sent for apps installed elsewhere, because they cannot earn the
		// sign-in reward.
		if (appInfo.getAppInstallState() == DianjinConst.App_Install_State.APP_INSTALLED_NOT_FROM_DIANJIN) {
			adapter.showUninstallDialog(
					appInfo.getPackageName(),"应用签到失败",
					"本机中的该应用不是从精品推荐墙上下载，无法获得签到奖励。您可以先卸载应用后重新从本页下载并安装后再来签到，感谢您的支持！");
		} else {
			// The dialog is shown before the request starts and is keyed by package name.
			adapter.showProgressDialog(appInfo.getPackageName());
			SignInRequest signInRequest = new SignInRequest(adapter.context);
			signInRequest.setAct((short) 7);
			signInRequest.setEncryptionMethod((byte) 2);
			signInRequest.setUniquePackage(appInfo.getPackageName());
			(new RequestHelper()).conditionalMonitor(adapter.context,
					signInRequest, new SignInResponseListener(this));
		}
	}
}
