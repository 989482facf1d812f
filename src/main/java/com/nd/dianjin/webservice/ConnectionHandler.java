/*
 * Delivers connection outcomes, posted as Messages, to the listener on the thread whose Looper
 * this Handler is bound to, and picks the callback from arg1.
 */
package com.nd.dianjin.webservice;

import android.os.Handler;
import android.os.Message;

import com.nd.dianjin.utility.LogUtil;

import java.io.InputStream;

/**
 * 连接管理类，在收到服务器返回的数据后，进一步处理返回的数据。
 *
 */
final class ConnectionHandler extends Handler {
  private final ConnectionWrapper.ConnectionInterface connectionListener;

  ConnectionHandler(ConnectionWrapper connection, ConnectionWrapper.ConnectionInterface connectionListener) {
    this.connectionListener = connectionListener;
  }

  @Override
  public final void handleMessage(Message message) {
    // arg1 picks the callback. 0 means success, and obj must be the response InputStream. 300
    // means cancelled. Any other value is an error, and obj must be an ErrorType or the cast
    // throws.
    if (message.arg1 == 0) {
      connectionListener.onResponse((InputStream) message.obj);
    } else if (message.arg1 == 300) {
    	LogUtil.d("11111", "asynchronous里面的cancel");
      connectionListener.onCancel();
    } else {
      connectionListener.onError((ConnectionWrapper.ErrorType) message.obj);
    }
  }
}
