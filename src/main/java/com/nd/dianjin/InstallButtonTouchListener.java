/*
 * Handles presses on the banner's install button, choosing an action by the button's current
 * label. With the fixed earn label, it deletes any earlier downloaded file and opens the banner's
 * dialog for the app shown in the view animator. With any other label, it sends an http address to
 * whatever activity handles ACTION_VIEW.
 */
package com.nd.dianjin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.nd.dianjin.activity.BannerView;
import com.nd.dianjin.utility.FileUtil;

class InstallButtonTouchListener implements View.OnTouchListener {
	private final Context context;
	final OfferBanner banner;

	InstallButtonTouchListener(OfferBanner banner, Context context) {
		super();
		this.banner = banner;
		this.context = context;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the initial press acts; it returns true to consume the event, while every other
		// action returns false.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The cast requires every child of the animator to be a BannerView.
			BannerView bannerView = (BannerView) banner.viewAnimator
					.getCurrentView();
			if (banner.installBtn.getText().equals(
					"立刻赚取")) {
				FileUtil.deleteDownLoadFile(context);
				banner.showDialog(context, bannerView.getAppInfo());
			} else {
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.parse("http://download.example/");
				installIntent.setData(uri);
				context.startActivity(installIntent);
			}
			return true;
		default:
			return false;
		}
	}
}
