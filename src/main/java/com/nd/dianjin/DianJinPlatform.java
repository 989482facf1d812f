/*
 * Static entry points for an offer-wall SDK, holding the context and current account in static
 * fields. initialize stores the context, sets the app id and key on GetSessionIdRequest and starts
 * PackageChangedService. destroy reverses this and needs that stored context, so initialize must
 * run first. getBalance and consume each build a request, set its act code and encryption method,
 * and pass it to a RequestHelper, with results reaching the caller through the listener. The offer
 * wall is opened as an activity with enum ordinals as extras.
 */
package com.nd.dianjin;

import android.content.Context;
import android.content.Intent;

import com.bodong.dianjin.cache.ImageMemoryCache;
import com.nd.dianjin.activity.OfferAppActivity;
import com.nd.dianjin.broadcastreceiver.PackageChangedBroadcastReceiver;
import com.nd.dianjin.listener.AppActivatedListener;
import com.nd.dianjin.listener.OfferWallStateListener;
import com.nd.dianjin.service.PackageChangedService;
import com.nd.dianjin.utility.FileUtil;
import com.nd.dianjin.utility.LogUtil;
import com.nd.dianjin.webservice.AbstractServiceRequest;
import com.nd.dianjin.webservice.ConsumeRequest;
import com.nd.dianjin.webservice.GetBalanceRequest;
import com.nd.dianjin.webservice.GetSessionIdRequest;
import com.nd.dianjin.webservice.RequestHelper;
import com.nd.dianjin.webservice.WebServiceListener;

public class DianJinPlatform {
	public static final int DIANJIN_ERROR = -1;
	public static final int DIANJIN_SUCCESS = 0;
	public static final int DIANJIN_ERROR_REQUES_CONSUNE = 6001;
	public static final int DIANJIN_ERROR_GET_BALANCE_FAILED = 5001;
	public static final int DIANJIN_ERROR_BALANCE_NO_ENOUGH = 6002;
	public static final int DIANJIN_ERROR_ACCOUNT_NO_EXIST = 6003;
	public static final int DIANJIN_ERROR_ORDER_SERIAL_REPEAT = 6004;
	public static final int DIANJIN_ERROR_BEYOND_LARGEST_AMOUNT = 6005;

	public static final int DIANJIN_RETURN_CONSUME_ID_NO_EXIST = 6006;

	public static final byte DIANJIN_OFFERWALL_START = 1;
	public static final byte DIANJIN_OFFERWALL_DESTROY = 0;
	public static final short APP_ACTIVATED_SUCESS = 7;
	public static final short APP_ACTIVATED_ERROR = 8;

	/** 积分墙屏幕方向，序号放在 Intent 的 "oriention" 中 */
	public enum Oriention {
		PORTRAIT
	}

	private static Context mContext;
	/**
	 * Starts non-null so switchAccount can compare against it before any account has been set.
	 */
	private static String account = "";

	public static String getAccount() {
		return account;
	}

	/**
	 * Replaces the account without invalidating the session, unlike switchAccount.
	 */
	public static void setAccount(String account) {
		DianJinPlatform.account = account;
	}

	public static void switchAccount(String account) {
		// Only a change of account invalidates the session: going from "" to "u1" does, while
		// going from "u1" to "u1" leaves it in place.
		if (!DianJinPlatform.account.equals(account)) {
			DianJinPlatform.account = account;
			GetSessionIdRequest.makeSessionInvalid();
		}
	}

	/**
	 * The id and key go to static setters on GetSessionIdRequest, and the context is kept for
	 * destroy.
	 */
	public static void initialize(Context context, int appId, String appKey) {
		mContext = context;
		GetSessionIdRequest.setAppId(appId);
		GetSessionIdRequest.setAppKey(appKey);
		mContext.startService(new Intent(mContext, PackageChangedService.class));
	}

	public static void destroy() {
		// Uses the context stored by initialize; calling this first dereferences a null field.
		mContext.stopService(new Intent(mContext, PackageChangedService.class));
		ImageMemoryCache.getInstance().clear();
		FileUtil.deleteDownLoadFile(mContext);
	}

	public static void showOfferWall(Context context, Oriention oriention) {
		Intent intent = new Intent(context, OfferAppActivity.class);
		// The activity receives the ordinal, not the name, so the extra's meaning depends on
		// constant order; PORTRAIT is 0.
		intent.putExtra("oriention", oriention.ordinal());
		// Required by Android when the given context is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void showOfferWall(Context context, Oriention oriention,
			TitleStyle style) {
		Intent intent = new Intent(context, OfferAppActivity.class);
		intent.putExtra("oriention", oriention.ordinal());
		// The title style is also sent as its ordinal, under the key "style".
		intent.putExtra("style", style.ordinal());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

	}

	public static void getBalance(Context context,
			WebServiceListener webServiceListener) {
		AbstractServiceRequest request = new GetBalanceRequest(context);
		// Balance requests use act code 5 and consume requests use 6; both set encryption method
		// 2.
		request.setAct((short) 5);
		request.setEncryptionMethod((byte) 2);
		RequestHelper requestHelper = new RequestHelper();
		LogUtil.d("threadid", "SDK中的getBalance--threadid--->" + Thread.currentThread().getId());
		// Nothing is returned here; the outcome is delivered to webServiceListener.
		requestHelper.conditionalMonitor(context, request, webServiceListener);
	}

	public static void consume(Context context, float consume,
			WebServiceListener webServiceListener) {
		ConsumeRequest request = new ConsumeRequest(context);

		// Every consume call sends the same fixed order serial and act id; only the amount varies.
		request.setOrder_serial("123");
		request.setAmount(consume);
		request.setActId(10000);
		request.setAct((short) 6);
		request.setEncryptionMethod((byte) 2);
		RequestHelper requestHelper = new RequestHelper();
		requestHelper.conditionalMonitor(context, request, webServiceListener);
	}

	public static void setAppActivatedListener(AppActivatedListener listener) {
		// Stored on the receiver class, so it applies process-wide rather than to a single
		// context.
		PackageChangedBroadcastReceiver.setListener(listener);
	}

	public static void setOfferWallStateListener(OfferWallStateListener listener){
		OfferAppActivity.setActivityListener(listener);
	}

}
