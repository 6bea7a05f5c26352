// Stand-in for the DataDroid request library: a service that runs each request's Operation off the
// main thread and sends the outcome back through the request's ResultReceiver.
package com.foxykeep.datadroid.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.foxykeep.datadroid.requestmanager.Request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class RequestService extends Service {

	public interface Operation {
		Bundle execute(Context context, Request request)
				throws com.foxykeep.datadroid.a.a, com.foxykeep.datadroid.a.c,
				com.foxykeep.datadroid.a.b;
	}

	public static final String EXTRA_REQUEST = "com.foxykeep.datadroid.extra.request";
	public static final String EXTRA_RECEIVER = "com.foxykeep.datadroid.extra.receiver";
	public static final String EXTRA_STATUS_CODE = "com.foxykeep.datadroid.extra.statusCode";
	public static final int SUCCESS_CODE = 0;
	public static final int CONNECTION_ERROR_CODE = 1;
	public static final int DATA_ERROR_CODE = 2;
	public static final int CUSTOM_ERROR_CODE = 3;

	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	public abstract Operation getOperationForType(int requestType);

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		final Request request = intent.getParcelableExtra(EXTRA_REQUEST);
		final ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bundle result = new Bundle();
				int code = SUCCESS_CODE;
				// Only the three checked errors are caught here; DataDroid's RequestService also
				// catches a RuntimeException from the operation and reports it as a data error.
				try {
					Bundle bundle = getOperationForType(request.getRequestType())
							.execute(RequestService.this, request);
					if (bundle != null) {
						result = bundle;
					}
				} catch (com.foxykeep.datadroid.a.a e) {
					code = CONNECTION_ERROR_CODE;
					result.putInt(EXTRA_STATUS_CODE, e.getStatusCode());
				} catch (com.foxykeep.datadroid.a.c e) {
					code = DATA_ERROR_CODE;
				} catch (com.foxykeep.datadroid.a.b e) {
					code = CUSTOM_ERROR_CODE;
					result = e.getBundle();
				}
				if (receiver != null) {
					receiver.send(code, result);
				}
			}
		});
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
