/*
 * Asks ServiceClient.getAutoInstallSwitch for the auto-install switch and stores the answer
 * through SpUtils rather than returning it. The request wraps the common info, the "WPSDK_VERSION"
 * meta-data as versionName, and AppConstants.DEVICE_INFO. execute always returns null, so callers
 * get no ErrCode and read the outcome from "key_auto_install_switch" instead.
 */
package com.xw.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.bririlor.sdk.dynamic.service.client.ServiceClient;
import com.bririlor.sdk.dynamic.service.thrift.BaseRequest;
import com.bririlor.sdk.dynamic.service.thrift.BaseResponse;
import com.bririlor.sdk.dynamic.service.thrift.CommonRequestInfo;
import com.ixvorix.utils.AppConstants;
import com.ixvorix.utils.AppUtils;
import com.ixvorix.utils.SpUtils;

import java.util.Locale;

public class AutoInstallSwitchOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request)
			throws com.foxykeep.datadroid.a.a, com.foxykeep.datadroid.a.c,
			com.foxykeep.datadroid.a.b {
		
		BaseRequest thriftRequest = new BaseRequest();
		thriftRequest.commonRequestInfo = new CommonRequestInfo();
		thriftRequest.commonRequestInfo.deviceId = AppUtils.getDeviceId(context);
		thriftRequest.commonRequestInfo.packageName = context.getPackageName();
		thriftRequest.commonRequestInfo.clientId = AppUtils.getClientId();
		thriftRequest.commonRequestInfo.channel = AppUtils.getMetaData(
				context, "UMENG_CHANNEL");
		thriftRequest.commonRequestInfo.locale = Locale.getDefault().toString();
		thriftRequest.commonRequestInfo.versionCode = 25;
		thriftRequest.commonRequestInfo.versionName = AppUtils.getMetaData(context,
				"WPSDK_VERSION");
		thriftRequest.deviceInfo = AppConstants.DEVICE_INFO;

		BaseResponse switchResponse = ServiceClient
				.getAutoInstallSwitch(thriftRequest);
		// Both checks are needed, because a reply without switchInfo has no enabled value to
		// store. In that case, or with no reply at all, the earlier stored flag stays.
		if (switchResponse != null && switchResponse.switchInfo != null) {
			SpUtils.putBoolean(context,
					"key_auto_install_switch", switchResponse.switchInfo.enabled);
		}

		return null;
	}

}
