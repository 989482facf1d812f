/*
 * Fans one app-list answer out to every listener queued in the list given at construction, after
 * updating RequestAppListGateway's static fields.
 */
package com.nd.dianjin.webservice;

import com.nd.dianjin.DianJinPlatform;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用列表应答：复位RequestAppListGateway的请求状态，转给排队等待的所有监听者；失败时该页可以再请求
 */
class AppListListener extends WebServiceListener {
	private final List<WebServiceListener> listeners;

	AppListListener(List<WebServiceListener> listeners) {
		super();
		this.listeners = listeners;
	}

	@Override
	public void onResponse(int code, Object data) {
		RequestAppListGateway.state = 0;
		if (code != DianJinPlatform.DIANJIN_SUCCESS) {
			RequestAppListGateway.recordPageIndex = -1;
		}
		// The list is copied and cleared before any listener is called. Listeners added during the
		// callbacks stay queued for the next answer instead of changing the list while it is being
		// iterated.
		List<WebServiceListener> waiting = new ArrayList<WebServiceListener>(listeners);
		listeners.clear();
		for (WebServiceListener listener : waiting) {
			listener.onResponse(code, data);
		}
	}
}
