/*
 * Handles the install or upgrade button of a list row. When the adapter is idle or a dialog was
 * already shown, it first checks the network. For an app installed from the platform before, it
 * shows the repeat-download warning; otherwise it opens the install dialog directly. Without a
 * network it shows a toast instead.
 */
package com.nd.dianjin.activity;

import android.view.View;
import android.widget.Toast;

import com.nd.dianjin.utility.AppInfo;
import com.nd.dianjin.utility.FileUtil;
import com.nd.dianjin.webservice.GetAppListRequest;

final class InstallClickListener implements View.OnClickListener {

    public InstallClickListener(OfferAppAdapter adapter, AppInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    private OfferAppAdapter adapter;
    private AppInfo info;

    @Override
    public final void onClick(View v) {
        // Leftover downloaded files are deleted on every click, before any state check.
        FileUtil.deleteDownLoadFile(adapter.context);

        if (adapter.idle || adapter.dialogShown) {

            if (OfferAppAdapter.isNetworkAvailable(adapter.context)) {
                if (GetAppListRequest.isAppInstalledFromDianjin(adapter.context,
                        info)) {
                    adapter.showRepeatDownloadDialog(
                            "您曾经从推广墙上下载过该款应用，重复下载将不能获得奖励，是否继续？",
                            info);
                } else {
                    // 显示下载对话框
                    adapter.showDialog(info);
                }

                // showDialog clears idle, so this becomes true once the install dialog opens;
                // after the warning alone, idle stays true and this becomes false.
                adapter.dialogShown = !adapter.idle;

            } else {
                Toast.makeText(adapter.context, "网络可能有问题,请检查网络",
                        Toast.LENGTH_SHORT).show();
                adapter.idle = true;
            }

        }
    }
}
