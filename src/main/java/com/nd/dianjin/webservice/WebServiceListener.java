package com.nd.dianjin.webservice;

/**
 * 请求结果回调：code 为 0 表示成功，-1 (DIANJIN_ERROR) 为网络错误，其余为服务器的错误码
 */
public abstract class WebServiceListener {

	public abstract void onResponse(int code, Object data);
}
