/*
 * Packs one user action into a REQUEST_RESOURCE_SYNC request and executes it through the
 * AppRequestManager singleton, so XWRequestService runs it with ResourceSyncOperation. The
 * reporter itself is a lazily created singleton that holds only the application context.
 */
package com.xw.stats;

import android.content.Context;

import com.foxykeep.datadroid.requestmanager.Request;
import com.xw.datadroid.AppRequestManager;
import com.xw.datadroid.XWRequestService;
import com.xw.datadroid.operation.ResourceSyncOperation;

/**
 * Reports a user action to the server as a ResourceSyncOperation request.
 */
public class StatsReporter {

	private static StatsReporter instance;
	private final Context context;

	private StatsReporter(Context context) {
		// Storing the application context keeps a calling Activity from being held by the
		// singleton.
		this.context = context.getApplicationContext();
	}

	public static synchronized StatsReporter getInstance(Context context) {
		if (instance == null) {
			instance = new StatsReporter(context);
		}
		return instance;
	}

	public void reportAction(long resId, int resFlag, int typeFlag, int entryL1, int entryL2,
			int row, int col, int opStatus) {
		Request request = new Request(XWRequestService.REQUEST_RESOURCE_SYNC);
		// Each argument goes under its own ResourceSyncOperation key, in the same order as the
		// method's parameters.
		request.put(ResourceSyncOperation.RES_ID_KEY, resId);
		request.put(ResourceSyncOperation.RES_FLAG_KEY, resFlag);
		request.put(ResourceSyncOperation.TYPE_FLAG_KEY, typeFlag);
		request.put(ResourceSyncOperation.ENTRY_L1_KEY, entryL1);
		request.put(ResourceSyncOperation.ENTRY_L2_KEY, entryL2);
		request.put(ResourceSyncOperation.ROW_KEY, row);
		request.put(ResourceSyncOperation.COL_KEY, col);
		request.put(ResourceSyncOperation.OP_STATUS_KEY, opStatus);
		// With a null listener, the outcome of the request is never reported back.
		AppRequestManager.getInstance(context).execute(request, null);
	}
}
