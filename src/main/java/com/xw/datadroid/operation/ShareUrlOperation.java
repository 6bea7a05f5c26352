/*
 * Fetches a share URL from ServiceClient.getShareUrl, saves it with SpUtils under
 * AppConstants.KEY_SHARE_URL, and returns the outcome in a Bundle. The request is a bare
 * CommonRequestInfo with versionCode fixed at 25. "ErrCode" and "errMsg" are always set and stay
 * PARAM_ERROR and "Data Result Is Null" when the reply is null. The URL itself is not put into the
 * Bundle, so callers read it from the stored value.
 */
package com.xw.datadroid.operation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.bririlor.sdk.dynamic.service.client.ServiceClient;
import com.bririlor.sdk.dynamic.service.thrift.CommonRequestInfo;
import com.bririlor.sdk.dynamic.service.thrift.ResultCode;
import com.bririlor.sdk.dynamic.service.thrift.ShareUrlResponse;
import com.ixvorix.utils.AppConstants;
import com.ixvorix.utils.SpUtils;

import java.util.Locale;

public class ShareUrlOperation implements RequestService.Operation {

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
		thriftRequest.versionCode = 25;

		ShareUrlResponse shareUrlResponse = ServiceClient
				.getShareUrl(thriftRequest);
		if (shareUrlResponse != null) {
			// resultCode and message are copied before the URL check, so a reply without a usable
			// URL still reports its own code and message.
			resultCode = shareUrlResponse.resultCode;
			dataMsg = shareUrlResponse.message;

			final String shareUrl = shareUrlResponse.shareUrl;
			// A null or empty URL leaves the earlier stored share URL in place.
			if (!TextUtils.isEmpty(shareUrl)) {
				SpUtils.putString(context, AppConstants.KEY_SHARE_URL, shareUrl);
			}

		}
		bundle.putInt("ErrCode", resultCode.getValue());
		bundle.putString("errMsg", dataMsg);
		return bundle;
	}

}
