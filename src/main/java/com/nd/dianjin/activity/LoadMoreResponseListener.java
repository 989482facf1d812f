/*
 * Handles the reply to a load-more request for the offer list. It always ends the loading state
 * first. On success it copies the reported total and the shared list's size into the list view and
 * the adapter, then sets pull-to-load. On error it shows a network toast.
 */
package com.nd.dianjin.activity;

import android.widget.Toast;

import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.r.DianjinConst;
import com.nd.dianjin.webservice.GetAppListRequest;
import com.nd.dianjin.webservice.WebServiceListener;

final class LoadMoreResponseListener extends WebServiceListener {

    private OfferAppActivity activity;

    LoadMoreResponseListener(OfferAppActivity appActivity) {
        super();
        activity = appActivity;
    }

    @Override
    public final void onResponse(int errNo, Object param) {
        Integer appNum = (Integer) param;
        // Called before errNo is checked, so the loading indicator also ends on failure or on any
        // other code.
        activity.onLoadFinished();
        if (errNo == DianJinPlatform.DIANJIN_SUCCESS) {
            // A reported total of exactly 10 turns pull-to-load off; any other value turns it on.
            if (appNum.intValue() != 10) {
                activity.mListAppView.setPullLoadEnable(true);
            } else {
                activity.mListAppView.setPullLoadEnable(false);
            }
            DianjinConst.TOTAL_APP_NUM = appNum;
            activity.mListAppView.setTotalItemCount(DianjinConst.TOTAL_APP_NUM);
            activity.currentItemCount = GetAppListRequest.allAppInfoList.size();
            activity.mListAppAdapter.setCount(activity.currentItemCount);
            activity.mListAppView.setCurrentItemCount(activity.currentItemCount);
            // Once every app is loaded, for example 25 of 25, pull-to-load is turned off whatever
            // the check above chose.
            if (activity.currentItemCount == DianjinConst.TOTAL_APP_NUM) {
                activity.mListAppView.setPullLoadEnable(false);
            }

            // The adapter's count was set above, so the refresh picks up the new rows.
            activity.mListAppAdapter.notifyDataSetChanged();

        } else if (errNo == DianJinPlatform.DIANJIN_ERROR) {
            Toast.makeText(activity, "网络可能有问题,请检查网络", Toast.LENGTH_SHORT).show();
        }
    }
}
