/*
 * Handles the reply to a refresh request for the offer list. It always ends the loading state
 * first. On success it stamps the refresh time on the first load and copies the reported total and
 * the shared list's size into the list view and the adapter. It then enables pull-to-load only
 * while items remain. On error it shows a network toast.
 */
package com.nd.dianjin.activity;

import android.widget.Toast;

import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.r.DianjinConst;
import com.nd.dianjin.utility.LogUtil;
import com.nd.dianjin.webservice.GetAppListRequest;
import com.nd.dianjin.webservice.WebServiceListener;

import java.text.SimpleDateFormat;
import java.util.Date;

final class RefreshResponseListener extends WebServiceListener {

	private OfferAppActivity activity;

	RefreshResponseListener(OfferAppActivity appActivity) {
		super();
		activity = appActivity;
	}

	@Override
	public final void onResponse(int errNo, Object param) {
		Integer appNum = (Integer) param;
		LogUtil.d("offeronresponse", "onresponse方法");
		activity.onLoadFinished();
		if (errNo == DianJinPlatform.DIANJIN_SUCCESS) {
			// 设置刷新标识
			if (activity.currentItemCount == 0) {
				Date date = new Date();
				SimpleDateFormat sdf = new SimpleDateFormat("上次刷新：HH:mm:ss");
				activity.mListAppView.setRefreshTime(sdf.format(date));
				activity.mListAppView.setPullRefreshEnable(true);
			}

			DianjinConst.TOTAL_APP_NUM = appNum;
			activity.mListAppView.setTotalItemCount(DianjinConst.TOTAL_APP_NUM);
			// The loaded count comes from the shared list that the request has filled, not from
			// the reported total.
			activity.currentItemCount = GetAppListRequest.allAppInfoList.size();
			activity.mListAppAdapter.setCount(activity.currentItemCount);
			activity.mListAppView.setCurrentItemCount(activity.currentItemCount);
			// For example, 20 of 25 loaded keeps pull-to-load on, while 25 of 25 turns it off.
			if (activity.currentItemCount == DianjinConst.TOTAL_APP_NUM) {
				activity.mListAppView.setPullLoadEnable(false);
			} else {
				activity.mListAppView.setPullLoadEnable(true);
			}
			activity.mListAppAdapter.notifyDataSetChanged();
		} else if (errNo == DianJinPlatform.DIANJIN_ERROR) {
			Toast.makeText(activity, "网络可能有问题,请检查网络", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
