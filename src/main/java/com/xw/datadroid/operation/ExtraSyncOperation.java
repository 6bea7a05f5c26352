/*
 * Sends the common request info to ServiceClient.getExtra and reports only the outcome, as
 * "ErrCode" and "errMsg" in the returned Bundle. With a null reply these stay PARAM_ERROR and
 * "Data Result Is Null"; otherwise they take the reply's resultCode and message. No other data
 * from the reply reaches the Bundle.
 */
package com.xw.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.bririlor.sdk.dynamic.service.client.ServiceClient;
import com.bririlor.sdk.dynamic.service.thrift.BaseRequest;
import com.bririlor.sdk.dynamic.service.thrift.CommonRequestInfo;
import com.bririlor.sdk.dynamic.service.thrift.ExtraResponse;
import com.bririlor.sdk.dynamic.service.thrift.ResultCode;

import java.util.Locale;

public class ExtraSyncOperation implements RequestService.Operation {
	@Override
	public Bundle execute(Context context, Request request)
			throws com.foxykeep.datadroid.a.a, com.foxykeep.datadroid.a.c,
			com.foxykeep.datadroid.a.b {
		
		ResultCode resultCode = ResultCode.PARAM_ERROR;
		String dataMsg = "Data Result Is Null";
		// The Bundle is created up front so the error keys can be added whether or not the call
		// returned a reply.
		Bundle bundle = new Bundle();
		String packageName = context.getPackageName();
		String channelId = com.ixvorix.utils.AppUtils.getMetaData(context,
				"UMENG_CHANNEL");
		BaseRequest thriftRequest = new BaseRequest();
		thriftRequest.commonRequestInfo = new CommonRequestInfo();
		thriftRequest.commonRequestInfo.deviceId = com.ixvorix.utils.AppUtils
				.getDeviceId(context);
		thriftRequest.commonRequestInfo.packageName = packageName;
		thriftRequest.commonRequestInfo.channel = channelId;
		thriftRequest.commonRequestInfo.locale = Locale.getDefault()
				.toString();
		thriftRequest.commonRequestInfo.clientId = com.ixvorix.utils.AppUtils
				.getClientId();
		// versionCode is fixed at 25 here, and versionName is not set, unlike the requests built
		// in AutoInstallSwitchOperation and EditTimeOperation.
		thriftRequest.commonRequestInfo.versionCode = 25;

		ExtraResponse extraResponse = ServiceClient
				.getExtra(thriftRequest);

		if (extraResponse != null) {
			resultCode = extraResponse.resultCode;
			dataMsg = extraResponse.message;
			if (extraResponse.extra != null) {
			}
		}

		bundle.putInt("ErrCode", resultCode.getValue());
		bundle.putString("errMsg", dataMsg);
		return bundle;
	}
}
