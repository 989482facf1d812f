/*
 * Drives app-list fetches through one shared GetAppListRequest using static state: state is 0 at
 * start, 1 while a refresh is running and 2 while a page load is running. A page request is
 * skipped while either fetch is running. A refresh cancels a running page load and replaces the
 * request object.
 */
package com.nd.dianjin.webservice;

import android.content.Context;

import com.nd.dianjin.utility.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class RequestAppListGateway {
	private static GetAppListRequest request;
	public static int recordPageIndex = -1;
	static List<WebServiceListener> listeners = new ArrayList<WebServiceListener>();
	static int state = 0;
	public static void getAppList(Context context,int pageIndex,int pageSize,WebServiceListener listener) {
	// The listener is queued before any check, so it stays in the shared list even when this call
	// is skipped.
	listeners.add(listener);
		// Asking again for the last recorded page only queues the listener. Because
		// recordPageIndex starts at -1, the first page index asked for always differs from it.
		if(recordPageIndex!=pageIndex){
			List<WebServiceListener> localListeners = listeners;
			if(request==null){
				request = new GetAppListRequest(context);
			}else if(state ==1){//正在请求刷新数据，返回
				return;
			}else if(state ==2){//正在请求增量数据，返回
				return;
			}
			LogUtil.d("RequestAppListGateway","request方法");
			state = 2;
			request.setAct((short)2);
			request.setEncryptionMethod((byte)2);
			request.setPageNum(pageIndex);
			request.setPageSize(pageSize);
			recordPageIndex = pageIndex;
			RequestHelper helper = new RequestHelper();
			helper.conditionalMonitor(context, request, new AppListListener(localListeners));
		}
	}

	public static void refreshAppList(Context context, int pageSize,
			WebServiceListener listener) {
		// A refresh drops every queued listener and keeps only this one.
		listeners.clear();
		listeners.add(listener);
		if(request == null){
			request = new GetAppListRequest(context);
		}else if(state ==1){//正在请求刷新数据，返回
			return;
		}else if(state ==2){//正在请求增量数据，先取消，再发出刷新的请求。
			// The running page load is cancelled and a new request object replaces it, so its page
			// settings do not carry over.
			request.cancelRequest();
			request = new GetAppListRequest(context);
		}
		state = 1;
		request.setAct((short)2);
		request.setEncryptionMethod((byte)2);
		request.setPageNum(0);
		request.setRefresh(true);
		request.setPageSize(pageSize);
		// With recordPageIndex reset to 0, a later getAppList call for page 0 sends nothing.
		recordPageIndex = 0;
		RequestHelper helper = new RequestHelper();
		LogUtil.d("refresh","RequestAppListGateway中的refresh方法");
		helper.conditionalMonitor(context, request, new RefreshListener());
	}
}
