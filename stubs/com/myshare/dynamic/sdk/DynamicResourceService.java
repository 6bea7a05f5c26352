// Replacement for the dynamic-cell SDK's service: op "7", the daily sync, records the sync time
// that the display reports carry, then the service stops.
package com.myshare.dynamic.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.myshare.dynamic.sdk.utils.DynamicPrefers;

public class DynamicResourceService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && "7".equals(intent.getStringExtra("op"))) {
			DynamicPrefers.saveTimeStamp(this, System.currentTimeMillis());
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
