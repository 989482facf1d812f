/*
 * Each answer clears the banner's wait flag and reschedules message 1 on the banner's handler: at
 * once on DIANJIN_SUCCESS, otherwise after refreshInterval.
 */
package com.nd.dianjin;

import com.nd.dianjin.r.DianjinConst;
import com.nd.dianjin.webservice.WebServiceListener;

/**
 * 横幅请求应用列表的回调：记下应用总数后继续轮换，失败时过一个刷新间隔再请求
 */
final class AppListCallback extends WebServiceListener {
	private final OfferBanner banner;

	AppListCallback(OfferBanner banner) {
		super();
		this.banner = banner;
	}

	@Override
	public void onResponse(int code, Object data) {
		// Pending message 1 is dropped before the new one is posted, so one call leaves at most
		// one message 1 queued from here.
		banner.requestWaitFlag = false;
		banner.handler.removeMessages(1);
		if (code == DianJinPlatform.DIANJIN_SUCCESS) {
			// On success, data must be an Integer; any other type throws ClassCastException here.
			DianjinConst.TOTAL_APP_NUM = (Integer) data;
			banner.handler.sendEmptyMessageDelayed(1, 0);
		} else {
			banner.handler.sendEmptyMessageDelayed(1, banner.refreshInterval);
		}
	}
}
