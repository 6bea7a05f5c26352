/*
 * Builds a sync request from values the caller put in the Request and sends it through
 * ServiceClient.syncResource. The request describes one resource, its entry position and an op
 * status, and execute returns only the outcome. The public *_KEY constants name each input, and
 * execute reads them back to fill the version, resource, entry and op-status parts of a
 * SyncRequest. Common info comes from the context and the installed package. "ErrCode" and
 * "errMsg" are always returned, defaulting to PARAM_ERROR and "Data Result Is Null" when the reply
 * is null; no other reply data is kept.
 */
package com.xw.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.bririlor.sdk.dynamic.service.client.ServiceClient;
import com.bririlor.sdk.dynamic.service.thrift.CommonRequestInfo;
import com.bririlor.sdk.dynamic.service.thrift.EntryInfo;
import com.bririlor.sdk.dynamic.service.thrift.EntryType;
import com.bririlor.sdk.dynamic.service.thrift.OpStatus;
import com.bririlor.sdk.dynamic.service.thrift.ResourceInfo;
import com.bririlor.sdk.dynamic.service.thrift.ResultCode;
import com.bririlor.sdk.dynamic.service.thrift.SyncRequest;
import com.bririlor.sdk.dynamic.service.thrift.SyncResponse;
import com.bririlor.sdk.dynamic.service.thrift.VersionInfo;
import com.ixvorix.utils.AppUtils;

import java.util.Locale;

public class ResourceSyncOperation implements RequestService.Operation {
	/**
	 * Callers use these keys to put values into the Request, and execute reads them back, so a key
	 * renamed on only one side no longer matches.
	 */
	public static final String INTERNAL_VER_KEY = "INTERNAL_VER";
	public static final String RES_ID_KEY = "RES_ID";
	public static final String RES_FLAG_KEY = "RES_FLAG";
	public static final String TYPE_FLAG_KEY = "TYPE_FLAG";
	public static final String ENTRY_L1_KEY = "ENTRY_L1";
	public static final String ENTRY_L2_KEY = "ENTRY_L2";
	public static final String ROW_KEY = "ROW";
	public static final String COL_KEY = "COL";
	public static final String OP_STATUS_KEY = "OP_STATUS";

	@Override
	public Bundle execute(Context context, Request request)
			throws com.foxykeep.datadroid.a.a, com.foxykeep.datadroid.a.c,
			com.foxykeep.datadroid.a.b {
		
		ResultCode resultCode = ResultCode.PARAM_ERROR;
		String dataMsg = "Data Result Is Null";
		Bundle bundle = new Bundle();
		String packageName = context.getPackageName();
		String channelId = AppUtils.getMetaData(
				context, "UMENG_CHANNEL");

		SyncRequest thriftRequest = new SyncRequest();
		thriftRequest.commonRequestInfo = new CommonRequestInfo();
		thriftRequest.versionInfo = new VersionInfo();
		thriftRequest.resourceInfo = new ResourceInfo();
		thriftRequest.entryInfo = new EntryInfo();

		thriftRequest.commonRequestInfo.deviceId = AppUtils.getDeviceId(context);
		thriftRequest.commonRequestInfo.packageName = packageName;
		thriftRequest.commonRequestInfo.clientId = AppUtils.getClientId();
		thriftRequest.commonRequestInfo.channel = channelId;
		thriftRequest.commonRequestInfo.locale = Locale.getDefault().toString();
		thriftRequest.commonRequestInfo.versionCode = AppUtils.getPackageInfo(context).versionCode;
		thriftRequest.commonRequestInfo.versionName = AppUtils.getPackageInfo(context).versionName;
		thriftRequest.versionInfo.internalVersion = request
				.j(ResourceSyncOperation.INTERNAL_VER_KEY);
		// RES_ID is read with request.l, unlike every other key, which is read with request.j, so
		// the value the caller stores under it must suit that call.
		thriftRequest.resourceInfo.resId = request
				.l(ResourceSyncOperation.RES_ID_KEY);
		thriftRequest.resourceInfo.resFlag = request
				.j(ResourceSyncOperation.RES_FLAG_KEY);
		thriftRequest.resourceInfo.typeFlag = request
				.j(ResourceSyncOperation.TYPE_FLAG_KEY);
		// EntryType.findByValue and OpStatus.findByValue give null for an unknown number, and that
		// null is placed in the request unchanged.
		thriftRequest.entryInfo.entryL1 = EntryType.findByValue(request
				.j(ResourceSyncOperation.ENTRY_L1_KEY));
		// The (short) and (byte) casts narrow the values read, so out-of-range numbers wrap
		// instead of failing; for example, a COL value of 300 is sent as 44.
		thriftRequest.entryInfo.entryL2 = (short) request
				.j(ResourceSyncOperation.ENTRY_L2_KEY);
		thriftRequest.entryInfo.row = request
				.j(ResourceSyncOperation.ROW_KEY);
		thriftRequest.entryInfo.col = (byte) request
				.j(ResourceSyncOperation.COL_KEY);
		thriftRequest.opStatus = OpStatus.findByValue(request
				.j(ResourceSyncOperation.OP_STATUS_KEY));

		// Execute request
		SyncResponse thriftResponse = ServiceClient.syncResource(thriftRequest);
		if (thriftResponse != null) {
			resultCode = thriftResponse.resultCode;
			dataMsg = thriftResponse.message;
		}
		bundle.putInt("ErrCode", resultCode.getValue());
		bundle.putString("errMsg", dataMsg);
		return bundle;
	}

}
