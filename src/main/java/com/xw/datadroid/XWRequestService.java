/*
 * Maps the integer request types to DataDroid operations. A caller builds a Request with one of
 * these constants and executes it through AppRequestManager. The RequestService then asks
 * getOperationForType for the operation that performs it.
 */
package com.xw.datadroid;

import com.foxykeep.datadroid.service.RequestService;
import com.xw.datadroid.operation.AppDetailOperation;
import com.xw.datadroid.operation.AppExtraDataOperation;
import com.xw.datadroid.operation.AutoInstallSwitchOperation;
import com.xw.datadroid.operation.EditTimeOperation;
import com.xw.datadroid.operation.ExtraSyncOperation;
import com.xw.datadroid.operation.PromoteInfoOperation;
import com.xw.datadroid.operation.ResourceSyncOperation;
import com.xw.datadroid.operation.ShareUrlOperation;

/**
 * Runs the server operations, one request type each.
 */
public class XWRequestService extends RequestService {

	/**
	 * Each constant must match a case in the switch below, or its requests get no operation.
	 */
	public static final int REQUEST_APP_DETAIL = 0;
	public static final int REQUEST_APP_EXTRA_DATA = 1;
	public static final int REQUEST_AUTO_INSTALL_SWITCH = 2;
	public static final int REQUEST_EDIT_TIME = 3;
	public static final int REQUEST_EXTRA_SYNC = 4;
	public static final int REQUEST_PROMOTE_INFO = 5;
	public static final int REQUEST_RESOURCE_SYNC = 6;
	public static final int REQUEST_SHARE_URL = 7;

	@Override
	public Operation getOperationForType(int requestType) {
		// Every call builds a new operation, so no state is carried from one request to the next.
		switch (requestType) {
		case REQUEST_APP_DETAIL:
			return new AppDetailOperation();
		case REQUEST_APP_EXTRA_DATA:
			return new AppExtraDataOperation();
		case REQUEST_AUTO_INSTALL_SWITCH:
			return new AutoInstallSwitchOperation();
		case REQUEST_EDIT_TIME:
			return new EditTimeOperation();
		case REQUEST_EXTRA_SYNC:
			return new ExtraSyncOperation();
		case REQUEST_PROMOTE_INFO:
			return new PromoteInfoOperation();
		case REQUEST_RESOURCE_SYNC:
			return new ResourceSyncOperation();
		case REQUEST_SHARE_URL:
			return new ShareUrlOperation();
		}
		// Types outside 0..7 get null.
		return null;
	}
}
