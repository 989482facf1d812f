/*
 * Coordinates ordinary requests with the session id they depend on. While the session is valid,
 * requests are sent straight away. A reply with code 2 marks the session invalid, queues the
 * request and asks for a new session id; further ordinary requests then wait in the same queue. A
 * session reply with code 0 stores the id and resends the queued requests in insertion order. Code
 * 1001 saves a new public key and retries, up to three times. Any other code answers the queued
 * listeners with that error. The flags and the queue are static and shared by all helpers, while
 * the retry counter belongs to each instance.
 */
package com.nd.dianjin.webservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import com.nd.dianjin.secret.Des3Helper;
import com.nd.dianjin.utility.LogUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestHelper {

    /*当前有loginRequest正在请求，表明sessionId正在返回*/
    static boolean sessionIdPending = false;
    /* sessionValid为false时正在等待新的sessionid（普通请求排队），默认起始值为true */
    static boolean sessionValid = true;
    /**
     * When true, ordinary requests are sent directly even while sessionValid is false.
     */
    static boolean sessionInvalid = false;
    /**
     * A LinkedHashMap keeps queue order for the resend. Because requests are keys, queuing the
     * same request twice keeps one entry at its first position, holding the latest listener.
     */
    static HashMap<AbstractServiceRequest, WebServiceListener> pendingRequests = new LinkedHashMap<AbstractServiceRequest, WebServiceListener>();
    /* 请求重传次数 */
    byte retryCount = 0;

    /**
     * 请求SessionId，即用户第一次初始化程序
     */
    final void requestSessionId(Context context) {
        // Act 1 marks the session request, which conditionalMonitor sends even while the session
        // is invalid, so it never queues behind the requests it is meant to release.
        AbstractServiceRequest servicerequest = new GetSessionIdRequest(context);
        servicerequest.setAct((short) 1);
        servicerequest.setEncryptionMethod((byte) 0);
        conditionalMonitor(context, servicerequest, null);
    }

    /**
     * Send the request to the server.
     */
    final void sendRequest(Context context, final AbstractServiceRequest request,
                           WebServiceListener listener) {
        LogUtil.d("threadid", "requestServer--threadid--->" + Thread.currentThread().getId() + "act=" + request.getAct());
        // The dispatch listener carries this helper together with the request and the caller's
        // listener, so the reply can be routed back to them.
        DataModel.request(context, request, new RequestDispatchListener(this, context, request, listener));
    }

    /**
     * Handles the server reply to a session id request: stores the new session id and
     * resends the queued requests, or saves the new public key and retries.
     */
    void handleSessionIdResponse(Context context, Message message, AbstractServiceRequest request) {
        try {
            // Code 1001 means a new public key is needed and takes the retry path below. Code 0
            // installs the session. Every other code fails the queue.
            if (message.arg2 != 1001) {
                if (message.arg2 == 0) {
                    sessionValid = true;
                    JSONObject response = new JSONObject((String) message.obj);
                    // The session id is stored in a fixed 32-byte buffer. A 20-byte id fills bytes
                    // 0 to 19 and leaves 20 to 31 zero. An id longer than 32 bytes makes arraycopy
                    // throw, which the outer catch only logs.
                    byte[] sessionIdBytes = new byte[32];
                    String sessionIdText = response.optString("sessionid");
                    System.arraycopy(sessionIdText.getBytes(), 0, sessionIdBytes, 0, sessionIdText.getBytes().length);
                    GetSessionIdRequest.setSessionId(sessionIdBytes);
                    // Each queued request is resent with its own listener; sessionValid is already
                    // true, so later requests go out directly.
                    for (Map.Entry<AbstractServiceRequest, WebServiceListener> entry : pendingRequests.entrySet()) {
                        sendRequest(context, entry.getKey(), entry.getValue());
                    }
                    // The queue is cleared only after the loop, because removing entries while
                    // iterating would throw.
                    pendingRequests.clear();
                    return;
                }
                failPendingRequests(message.arg2);
                return;
            }
            // Counts 0, 1 and 2 each trigger a retry, so three 1001 replies cause three retries
            // and a fourth fails the queue.
            if (retryCount < 3) {
                try {
                    JSONObject response = new JSONObject((String) message.obj);
                    // The key is written with mode 0 (private) and committed synchronously, so it
                    // is stored before the session id is requested again.
                    SharedPreferences.Editor editor = context.getSharedPreferences("publickey", 0).edit();
                    editor.putString("key", response.optString("publickey"));
                    editor.commit();
                } catch (Exception e) {
                    LogUtil.e("RequestHelper", "savePublicKey JSON Parse Error");
                }
                requestSessionId(context);
                retryCount++;
            } else {
                // The counter is reset so that a later session failure gets a fresh set of
                // retries.
                retryCount = 0;
                failPendingRequests(message.arg2);
            }
        } catch (Exception e) {
            LogUtil.e("RequestHelper", "handleSessionIdResponse Exception");
        }
    }

    /** Answers the queued requests with the session request's error code; they no longer wait for a session. */
    private void failPendingRequests(int code) {
        // Setting sessionValid back to true stops later requests from queueing behind a session
        // that failed. Each queued listener receives the error code with a null result.
        sessionValid = true;
        for (Map.Entry<AbstractServiceRequest, WebServiceListener> entry : pendingRequests.entrySet()) {
            entry.getValue().onResponse(code, null);
        }
        pendingRequests.clear();
    }

    /**
     * Passes the server reply of an ordinary request to its listener; an expired session
     * queues the request and asks for a new session id.
     */
    void handleResponse(Context context, AbstractServiceRequest request,
                        WebServiceListener listener, Message message) {
        Integer action = null;
        if (message.arg2 == 0) {
            // A success with a null or empty body gives the listener a null result, whatever the
            // response type.
            if (message.obj == null || message.obj.equals("")) {
                listener.onResponse(0, null);
            } else {
                // arg1 selects how the body is decoded. An unlisted value sends the listener
                // nothing at all.
                switch (message.arg1) {
                    case 2:
                        listener.onResponse(0, message.obj);
                        break;
                    case 3:
                        // The body must be a plain decimal integer; otherwise Integer.valueOf
                        // throws NumberFormatException out of this method, because nothing here
                        // catches it.
                        listener.onResponse(0, Integer.valueOf((String) message.obj));
                        break;
                    case 4:
                        listener.onResponse(0, Integer.valueOf((String) message.obj));
                        break;
                    case 5: {
                        Float balance;
                        try {
                            // The balance is read from the JSON field as a string, so
                            // {"balance":"12.5"} gives 12.5f; a parse failure gives null.
                            balance = Float.valueOf(new JSONObject((String) message.obj).optString("balance"));
                        } catch (Exception e) {
                            LogUtil.e("RequestHelper", "getBalance JSON Parse Error");
                            balance = null;
                        }
                        listener.onResponse(0, balance);
                        break;
                    }
                    case 6:
                        try {
                            action = Integer.valueOf(new JSONObject((String) message.obj).optString("action"));
                        } catch (Exception e) {
                            LogUtil.e("RequestHelper", "Consumption JSON Parse Error");
                        }
                        listener.onResponse(0, action);
                        break;
                    case 7:
                        listener.onResponse(0, Integer.valueOf((String) message.obj));
                        break;
                    default:
                        break;
                }
            }
        } else if (message.arg2 == 2) {
            // Code 2 means the session expired. The request is queued, not failed, and is resent
            // once a new session id arrives.
            sessionValid = false;
            pendingRequests.put(request, listener);
            requestSessionId(context);
        } else if (listener != null) {
            // Any other error code goes to the listener with a null result; without a listener it
            // is only logged.
            listener.onResponse(message.arg2, null);
        } else {
            LogUtil.e("RequestHelper", "Except GET_SESSIONID handle");
        }
    }

    /* 没有有效的sessionid时，普通请求先排队等待 */
    public void conditionalMonitor(Context context, AbstractServiceRequest servicerequest,
                                   WebServiceListener listener) {
        // A request is sent when it is the session request itself, or when the session is valid or
        // flagged invalid; otherwise it is queued.
        if (servicerequest.getAct() == 1 || sessionInvalid || sessionValid) {
            if (servicerequest.getAct() == 1) {
                if (!sessionIdPending) {
                    // A new key is generated with argument 24 before each session request is sent.
                    Des3Helper.generateKey(24);
                    sendRequest(context, servicerequest, listener);
                    // The flag is set after sending, so a second session request while this one is
                    // outstanding is dropped rather than sent again.
                    sessionIdPending = true;
                }
            } else {
                LogUtil.d("threadid", "conditionalMonitor--threadid--->" + Thread.currentThread().getId() + "act=" + servicerequest.getAct());
                sendRequest(context, servicerequest, listener);
            }

        } else {
            LogUtil.d("RequestHelper", "终于知道什么时候运行到这个else啦啦啦");
            // These requests wait in pendingRequests until handleSessionIdResponse resends or
            // fails them.
            pendingRequests.put(servicerequest, listener);
        }
    }

}
