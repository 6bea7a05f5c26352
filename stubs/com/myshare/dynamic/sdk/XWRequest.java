// Replacement for the dynamic-cell SDK's HTTP request: a GET off the main thread whose body or
// failure reaches the listener on the main thread, unless the request was cancelled.
package com.myshare.dynamic.sdk;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class XWRequest {

	public interface IResponseListener {
		void onResponseSuccessed(String url, String body);

		void onResponseFailed(String url);
	}

	private final String url;
	private final IResponseListener listener;
	private volatile boolean cancelled = false;

	public XWRequest(String url, IResponseListener listener) {
		this.url = url;
		this.listener = listener;
	}

	public void executeGet() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String body = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					if (connection.getResponseCode() / 100 == 2) {
						InputStream in = connection.getInputStream();
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte[] buffer = new byte[4096];
						int read;
						while ((read = in.read(buffer)) != -1) {
							out.write(buffer, 0, read);
						}
						in.close();
						body = out.toString("UTF-8");
					}
				} catch (Exception e) {
					body = null;
				}
				final String result = body;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (cancelled || listener == null) {
							return;
						}
						if (result != null) {
							listener.onResponseSuccessed(url, result);
						} else {
							listener.onResponseFailed(url);
						}
					}
				});
			}
		}).start();
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancled() {
		return cancelled;
	}
}
