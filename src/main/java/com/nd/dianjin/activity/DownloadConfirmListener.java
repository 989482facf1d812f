/*
 * Handles the confirm button of the install dialog. It compares the app's size with the free space
 * on the storage that holds the files directory. If the app fits, it records the app id and starts
 * an AppDownloader for the download URL; otherwise it shows a storage-full toast. Either way the
 * adapter is set idle again.
 */
package com.nd.dianjin.activity;

import android.content.DialogInterface;
import android.os.StatFs;
import android.widget.Toast;

import com.nd.dianjin.utility.AppDownloader;
import com.nd.dianjin.utility.AppInfo;
import com.nd.dianjin.utility.FileUtil;

final class DownloadConfirmListener implements
        DialogInterface.OnClickListener {
    private final AppInfo info;
    private OfferAppAdapter adapter;

    DownloadConfirmListener(OfferAppAdapter adapter, AppInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // showDialog sets idle to false before the dialog appears, so this block runs while that
        // dialog's flow is still pending.
        if (!adapter.idle) {
            StatFs stat = new StatFs(FileUtil.searchFile("/files/", adapter.context).getPath());
            // 获取单个数据块的大小(Byte)
            long blockSize = stat.getBlockSize();
            // 空闲的数据块的数量
            long availableBlocks = stat.getAvailableBlocks();

            // Free bytes are available blocks times block size; both are long, so the product does
            // not overflow int. For example, 1000 blocks of 4096 bytes give 4,096,000 bytes.
            if (info.getSize() < availableBlocks * blockSize) {
                OfferAppAdapter.installed_App_Id = info.getId();
                AppDownloader appDownloader = new AppDownloader(
                        adapter.context, info.getName());
                appDownloader.execute(new String[] { info.getDownloadUrl() });
            } else {
                Toast.makeText(adapter.context, "存储空间容量已满", Toast.LENGTH_SHORT)
                        .show();
            }
            adapter.idle = true;
        }
    }
}
