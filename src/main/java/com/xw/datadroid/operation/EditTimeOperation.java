/*
 * Fetches the edit-time type from ServiceClient.getEditTime and saves it with SpUtils under
 * "editTimeType". The request's version code and name come from AppUtils.getPackageInfo, so they
 * follow the installed build rather than a fixed number. A null reply or a non-OK result code
 * leaves the stored value as it was. execute always returns null, so the result code is not passed
 * back to the caller.
 */
package com.xw.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.bririlor.sdk.dynamic.service.client.ServiceClient;
import com.bririlor.sdk.dynamic.service.thrift.CommonRequestInfo;
import com.bririlor.sdk.dynamic.service.thrift.EditTimeRequest;
import com.bririlor.sdk.dynamic.service.thrift.EditTimeResponse;
import com.bririlor.sdk.dynamic.service.thrift.ResultCode;
import com.ixvorix.utils.SpUtils;

import java.util.Locale;

public class EditTimeOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request)
			throws com.foxykeep.datadroid.a.a, com.foxykeep.datadroid.a.c,
			com.foxykeep.datadroid.a.b {
		
		ResultCode resultCode = ResultCode.PARAM_ERROR;
		EditTimeRequest thriftRequest = new EditTimeRequest();
		thriftRequest.commonRequestInfo = new CommonRequestInfo();
		thriftRequest.commonRequestInfo.deviceId = com.ixvorix.utils.AppUtils
				.getDeviceId(context);
		thriftRequest.commonRequestInfo.packageName = context.getPackageName();
		thriftRequest.commonRequestInfo.clientId = com.ixvorix.utils.AppUtils
				.getClientId();
		thriftRequest.commonRequestInfo.channel = com.ixvorix.utils.AppUtils
				.getMetaData(context, "UMENG_CHANNEL");
		thriftRequest.commonRequestInfo.locale = Locale.getDefault()
				.toString();
		thriftRequest.commonRequestInfo.versionCode = com.ixvorix.utils.AppUtils
				.getPackageInfo(context).versionCode;
		thriftRequest.commonRequestInfo.versionName = com.ixvorix.utils.AppUtils
				.getPackageInfo(context).versionName;
		EditTimeResponse editTimeResponse = ServiceClient
				.getEditTime(thriftRequest);

		if (editTimeResponse != null) {
			resultCode = editTimeResponse.resultCode;

			// Checking for OK keeps an error reply from overwriting the stored type with whatever
			// editTimeType that reply carries.
			if (resultCode == ResultCode.OK) {
				SpUtils.putInt(context, "editTimeType",
						editTimeResponse.editTimeType);
			}

		}

		return null;
	}

}
