/*
 * Handles the server's reply to a sign-in request for one app row, taking the row's AppInfo and
 * list adapter from the owning SignInClickListener. A success reply, or code 7001 or 7003, marks
 * the app as signed in and stamps the current time. The adapter is then refreshed. Code 7002 and
 * any other code only show a failure toast.
 */
package com.nd.dianjin.activity;

import android.widget.Toast;

import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.r.DianjinConst;
import com.nd.dianjin.utility.LogUtil;
import com.nd.dianjin.webservice.WebServiceListener;

final class SignInResponseListener extends WebServiceListener {
	private SignInClickListener owner;

	SignInResponseListener(SignInClickListener owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Each branch first shows a toast. Every branch that changes appInfo calls
	 * notifyDataSetChanged last, so the list redraws with the new state.
	 */
	public final void onResponse(int response, Object data) {
		switch (response) {
		case DianJinPlatform.DIANJIN_SUCCESS:
			Toast.makeText(owner.adapter.context, "签到成功", Toast.LENGTH_SHORT).show();
			// The time is stored in whole seconds, for example 5,432 ms gives 5 s.
			owner.appInfo.setSigninTime(System.currentTimeMillis() / 1000);
			owner.appInfo
					.setAppInstallState(DianjinConst.App_Install_State.APP_INSTALLED_FROM_DIANJIN_SIGNINED);
			owner.adapter.notifyDataSetChanged();
			break;
		// Code 7001 (already signed in today) updates the row the same way as success. Only the
		// order of the two setters differs.
		case 7001:
			Toast.makeText(owner.adapter.context, "今日已签到", Toast.LENGTH_SHORT).show();
			owner.appInfo
					.setAppInstallState(DianjinConst.App_Install_State.APP_INSTALLED_FROM_DIANJIN_SIGNINED);
			owner.appInfo.setSigninTime(System.currentTimeMillis() / 1000);
			owner.adapter.notifyDataSetChanged();
			break;
		case 7002:
			Toast.makeText(owner.adapter.context, "签到失败", Toast.LENGTH_SHORT).show();
			break;
		// Code 7003 still marks the row signed in, so it shows as done even though the sign-in was
		// refused.
		case 7003:
			Toast.makeText(owner.adapter.context, "安装第一天不能签到", Toast.LENGTH_SHORT).show();
			owner.appInfo
					.setAppInstallState(DianjinConst.App_Install_State.APP_INSTALLED_FROM_DIANJIN_SIGNINED);
			owner.appInfo.setSigninTime(System.currentTimeMillis() / 1000);
			owner.adapter.notifyDataSetChanged();
			break;
		default:
			Toast.makeText(owner.adapter.context, "签到失败", Toast.LENGTH_SHORT).show();
			break;

		}
		LogUtil.d(
				"hashcode",
				"onResponse--appInfo.hashCode()=" + owner.appInfo.hashCode()
						+ "appname" + owner.appInfo.getName());
	}
}
