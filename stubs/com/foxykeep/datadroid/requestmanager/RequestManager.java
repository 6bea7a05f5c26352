// Stand-in for the DataDroid request library: hands each request to the request service and
// delivers its outcome to the listener on the main thread.
package com.foxykeep.datadroid.requestmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.foxykeep.datadroid.service.RequestService;

public class RequestManager {

	public interface RequestListener {
		void onRequestFinished(Request request, Bundle resultData);

		void onRequestConnectionError(Request request, int statusCode);

		void onRequestDataError(Request request);

		void onRequestCustomError(Request request, Bundle resultData);
	}

	private final Context context;
	private final Class<? extends RequestService> serviceClass;

	protected RequestManager(Context context, Class<? extends RequestService> serviceClass) {
		this.context = context.getApplicationContext();
		this.serviceClass = serviceClass;
	}

	/**
	 * Each call starts the service again, and this stub holds the listener strongly until
	 * delivery; DataDroid's RequestManager instead adds the listener to an equal request already
	 * in progress and keeps listeners by weak reference.
	 */
	public void execute(final Request request, final RequestListener listener) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		ResultReceiver receiver = new ResultReceiver(mainHandler) {
			@Override
			protected void onReceiveResult(final int resultCode, final Bundle resultData) {
				if (listener != null) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							deliver(request, listener, resultCode, resultData);
						}
					});
				}
			}
		};
		Intent intent = new Intent(context, serviceClass);
		intent.putExtra(RequestService.EXTRA_REQUEST, request);
		intent.putExtra(RequestService.EXTRA_RECEIVER, receiver);
		context.startService(intent);
	}

	private static void deliver(Request request, RequestListener listener, int resultCode, Bundle resultData) {
		switch (resultCode) {
		case RequestService.SUCCESS_CODE:
			listener.onRequestFinished(request, resultData);
			break;
		case RequestService.CONNECTION_ERROR_CODE:
			listener.onRequestConnectionError(request,
					resultData.getInt(RequestService.EXTRA_STATUS_CODE));
			break;
		case RequestService.DATA_ERROR_CODE:
			listener.onRequestDataError(request);
			break;
		default:
			listener.onRequestCustomError(request, resultData);
			break;
		}
	}
}
