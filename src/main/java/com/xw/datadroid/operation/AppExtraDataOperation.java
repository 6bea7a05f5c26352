/*
 * Sends this app's common request info to ServiceClient.getAppExtraData and reports the reply in a
 * Bundle. "ErrCode" and "errMsg" are always set, falling back to PARAM_ERROR and "Data Result Is
 * Null" when the reply is null. Only a non-null reply adds the boolean "appExtraData" and the
 * string "appExtraDatan1". After a null reply, callers reading those keys get the Bundle defaults,
 * false and null.
 */
package com.xw.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.bririlor.sdk.dynamic.service.client.ServiceClient;
import com.bririlor.sdk.dynamic.service.thrift.AppExtraDataResponse;
import com.bririlor.sdk.dynamic.service.thrift.CommonRequestInfo;
import com.bririlor.sdk.dynamic.service.thrift.ResultCode;

import java.util.Locale;

public class AppExtraDataOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request)
			throws com.foxykeep.datadroid.a.a, com.foxykeep.datadroid.a.c,
			com.foxykeep.datadroid.a.b {
		
		ResultCode resultCode = ResultCode.PARAM_ERROR;
		String dataMsg = "Data Result Is Null";
		Bundle bundle = new Bundle();
		String packageName = context.getPackageName();
		String channelId = com.ixvorix.utils.AppUtils.getMetaData(context,
				"UMENG_CHANNEL");
		CommonRequestInfo thriftRequest = new CommonRequestInfo();
		thriftRequest.deviceId = com.ixvorix.utils.AppUtils.getDeviceId(context);
		thriftRequest.packageName = packageName;
		thriftRequest.clientId = com.ixvorix.utils.AppUtils.getClientId();
		thriftRequest.channel = channelId;
		thriftRequest.locale = Locale.getDefault().toString();
		// versionCode is the fixed value 25 here, not read from the package info as
		// EditTimeOperation and ResourceSyncOperation do.
		thriftRequest.versionCode = 25;

		AppExtraDataResponse extraDataResponse = ServiceClient
				.getAppExtraData(thriftRequest);
		if (extraDataResponse != null) {
			resultCode = extraDataResponse.resultCode;
			dataMsg = extraDataResponse.message;
			bundle.putBoolean("appExtraData",
					extraDataResponse.extraFlag);
			bundle.putString("appExtraDatan1", extraDataResponse.extraData);
		}
		bundle.putInt("ErrCode", resultCode.getValue());
		bundle.putString("errMsg", dataMsg);
		return bundle;
	}

}
