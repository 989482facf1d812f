/*
 * Drives the banner's rotation loop. Each message takes the next entry from the shared
 * GetAppListRequest.allAppInfoList, skips apps that are already installed, loads the entry into
 * whichever of the two banner views is hidden, and reposts itself after the banner's refresh
 * interval. When the list runs out, it either asks the banner for another page or wraps back to
 * the start.
 */
package com.nd.dianjin;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nd.dianjin.activity.BannerView;
import com.nd.dianjin.r.DianjinConst;
import com.nd.dianjin.utility.AppDownloader;
import com.nd.dianjin.utility.AppInfo;
import com.nd.dianjin.utility.AppManager;
import com.nd.dianjin.utility.LogUtil;
import com.nd.dianjin.webservice.GetAppListRequest;

class AdRotationHandler extends Handler {
	final OfferBanner banner;


	AdRotationHandler(OfferBanner offerBanner) {
		super();
		this.banner = offerBanner;
	}


	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		//判断是否应该请求网络
		if(banner.nextAppIndex>=GetAppListRequest.allAppInfoList.size()){
			// A TOTAL_APP_NUM of -1 means more is always requested. No message is posted on this
			// path, so rotation stays paused until a message is posted again.
			if( GetAppListRequest.allAppInfoList.size() < DianjinConst.TOTAL_APP_NUM || DianjinConst.TOTAL_APP_NUM == -1){
				LogUtil.d(banner.TAG, "sendRequestOnlyOnce");
				banner.sendRequestOnlyOnce();
				return;
			}else{
				//请求了一轮了
				banner.nextAppIndex =0;
				this.sendEmptyMessageDelayed(1, banner.refreshInterval);
				return;
			}
		}
		
		boolean downloadDialogShowing = AppDownloader.progressDialog == null ? false
				: AppDownloader.progressDialog.isShowing();
		AppInfo appInfo = GetAppListRequest.allAppInfoList.get(banner.nextAppIndex);
		String packagename =  appInfo.getPackageName();
		if(AppManager.isAppInstalled(banner.getContext(), packagename)){
			banner.nextAppIndex++;
			// A delay of 0 moves straight to the next entry, so an installed app never stays on
			// screen for a full interval.
			this.sendEmptyMessageDelayed(1, 0);
			return;
		}
		//目的是为用户点击是否安装留出时间

		if (banner.overlay.getVisibility() != View.VISIBLE && !downloadDialogShowing) {
			// The two views alternate: the hidden one gets the new app and becomes current through
			// showNext.
			BannerView nextView = banner.viewAnimator.getCurrentView() == banner.bannerViewForeground ? banner.bannerViewBackground
					: banner.bannerViewForeground;

			nextView.setAppInfo(appInfo,banner.colorConfig);
			banner.viewAnimator.showNext();
			LogUtil.d(banner.TAG, "showNext方法调用");
			banner.nextAppIndex++;
		}
		
		this.sendEmptyMessageDelayed(1, banner.refreshInterval);
	}
}
