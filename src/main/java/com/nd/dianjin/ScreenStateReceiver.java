/*
 * Forwards screen broadcasts to one OfferBanner. Only ACTION_SCREEN_OFF cancels the timer; every
 * other action delivered here, not just unlock, calls startTimer.
 */
package com.nd.dianjin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听屏幕关闭和解锁：关屏时停止横幅轮换，解锁后重新开始
 */
final class ScreenStateReceiver extends BroadcastReceiver {
	private final OfferBanner banner;

	ScreenStateReceiver(OfferBanner banner) {
		super();
		this.banner = banner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			banner.cancelTimer();
		} else {
			banner.startTimer();
		}
	}
}
