/*
 * A thread that POSTs a byte array to a URL, buffers the whole reply in memory and sends exactly
 * one Message to the ConnectionHandler made at construction. On success, obj is a
 * ByteArrayInputStream and arg1 keeps obtainMessage's 0. On an IOException, arg1 is 1 and obj is
 * ErrorType.Network. Callers call start() so that run() executes off their own thread.
 */
package com.nd.dianjin.webservice;

import android.os.Handler;
import android.os.Message;

import com.nd.dianjin.utility.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 异步HTTP连接：在后台线程把请求数据POST到服务器，读完应答后经ConnectionHandler交回创建它的线程
 */
final class ConnectionWrapper extends Thread {

	interface ConnectionInterface {
		void onResponse(InputStream stream);

		void onCancel();

		void onError(ErrorType type);
	}

	enum ErrorType {
		Server, Network
	}

	private final String url;
	private final byte[] data;
	private final Handler handler;

	ConnectionWrapper(String url, byte[] data, ConnectionInterface connectionListener) {
		this.url = url;
		this.data = data;
		handler = new ConnectionHandler(this, connectionListener);
	}

	@Override
	public void run() {
		Message message = handler.obtainMessage();
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			// Each phase, connect and read, gives up after 15 seconds with an IOException, which
			// takes the error branch.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			OutputStream out = connection.getOutputStream();
			out.write(data);
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads 4096-byte chunks until read returns -1 and writes only the n bytes actually
			// read each time.
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			// The reply is copied out whole, so the stream handed over does not depend on the
			// connection.
			message.obj = new ByteArrayInputStream(bytes.toByteArray());
		} catch (IOException e) {
			LogUtil.e("ConnectionWrapper", e.toString());
			if (connection != null) {
				connection.disconnect();
			}
			message.arg1 = 1;
			message.obj = ErrorType.Network;
		}
		handler.sendMessage(message);
	}
}
