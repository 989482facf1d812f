/*
 * Responds to the confirm button of the install dialog. It measures free space on the filesystem
 * that holds the app files folder. If the app's size fits, it records the app id, starts a
 * download of the app's URL and clears the cached package list. Otherwise it only shows a toast
 * saying storage is full.
 */
package com.nd.dianjin;

import android.content.Context;
import android.content.DialogInterface;
import android.os.StatFs;
import android.widget.Toast;

import com.nd.dianjin.activity.OfferAppAdapter;
import com.nd.dianjin.utility.AppDownloader;
import com.nd.dianjin.utility.AppInfo;
import com.nd.dianjin.utility.AppManager;
import com.nd.dianjin.utility.FileUtil;

import java.io.File;

class InstallConfirmListener implements DialogInterface.OnClickListener {
	final OfferBanner banner;
	private final Context context;
	private final AppInfo info;


	InstallConfirmListener(OfferBanner offerBanner, Context context, AppInfo info) {
		super();
		this.banner = offerBanner;
		this.context = context;
		this.info = info;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {

			File root = FileUtil.searchFile("/files/", context);
			StatFs stat = new StatFs(root.getPath());   
			// Free space is block size times available blocks: 4096-byte blocks with 1000 free
			// give 4,096,000.
			long blockSize = stat.getBlockSize();   
			long availableBlocks = stat.getAvailableBlocks();
			// The size must be strictly below the free total, so an exact fit counts as full.
			if(info.getSize()<blockSize*availableBlocks){
				// The field is static, so the id stays visible to other code in the process after
				// this dialog closes.
				OfferAppAdapter.installed_App_Id = info.getId();
				AppDownloader appDownloader = new AppDownloader(context, info.getName());
				// The download URL is passed as the single argument.
				appDownloader.execute(new String[]{ info .getDownloadUrl()});
				//因为安装或者卸载之后应用的包结构或者数量发生变化 所以需要重新从系统调用方法获取
				AppManager.packageList = null;
			}else{
				Toast.makeText(context, "存储空间容量已满", Toast.LENGTH_SHORT).show();
			}

	}
}
