package com.nd.dianjin.listener;

/**
 * 积分墙应用安装激活后的奖励回调：resultCode 为 DianJinPlatform.APP_ACTIVATED_SUCESS (7) 或 APP_ACTIVATED_ERROR (8)
 */
public interface AppActivatedListener {
	void onAppActivatedResponse(int resultCode, Float reward);
}
