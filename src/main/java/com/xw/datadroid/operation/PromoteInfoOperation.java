/*
 * Requests one page of promotion items from ServiceClient.getPromoteInfo and converts them into
 * PromoteInfo objects for the caller. The page, item count and page type are read from the Request
 * under "REQUEST_PAGE", "REQUEST_NUMBER" and "PAGE_TYPE", while the image width is derived from
 * the screen. A non-empty converted list is stored under "appExtraData". "ErrCode" and "errMsg"
 * are always set, defaulting to PARAM_ERROR and "Data Result Is Null" when there is no reply.
 */
package com.xw.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.bririlor.sdk.dynamic.service.client.ServiceClient;
import com.bririlor.sdk.dynamic.service.thrift.CommonRequestInfo;
import com.bririlor.sdk.dynamic.service.thrift.PageType;
import com.bririlor.sdk.dynamic.service.thrift.PromoteItem;
import com.bririlor.sdk.dynamic.service.thrift.PromoteRequest;
import com.bririlor.sdk.dynamic.service.thrift.PromoteResponse;
import com.bririlor.sdk.dynamic.service.thrift.ResultCode;
import com.xw.wallpaper.model.PromoteInfo;

import java.util.ArrayList;
import java.util.Locale;

public class PromoteInfoOperation implements RequestService.Operation {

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
		PromoteRequest thriftPromoteRequest = new PromoteRequest();
		thriftPromoteRequest.commonRequestInfo = new CommonRequestInfo();
		thriftPromoteRequest.commonRequestInfo.deviceId = com.ixvorix.utils.AppUtils
				.getDeviceId(context);
		thriftPromoteRequest.commonRequestInfo.packageName = packageName;
		thriftPromoteRequest.commonRequestInfo.clientId = com.ixvorix.utils.AppUtils
				.getClientId();
		thriftPromoteRequest.commonRequestInfo.channel = channelId;
		thriftPromoteRequest.commonRequestInfo.locale = Locale.getDefault()
				.toString();
		thriftPromoteRequest.commonRequestInfo.versionCode = 25;
		thriftPromoteRequest.requestPage = request.j("REQUEST_PAGE");
		thriftPromoteRequest.requestNumber = request
				.j("REQUEST_NUMBER");
		// Width is half the screen's x size from ScreenUtils, using integer division: a 1080-wide
		// screen sends 540, and a 1081-wide screen also sends 540.
		thriftPromoteRequest.width = com.ixvorix.utils.ScreenUtils.getScreenSize(context).x / 2;

		// findByValue maps the number stored under "PAGE_TYPE" to a PageType. As with Thrift enums
		// in general, an unknown number gives null, which is sent in the request as is.
		thriftPromoteRequest.pageType = PageType
				.findByValue(request.j("PAGE_TYPE"));

		PromoteResponse promoteResponse = ServiceClient
				.getPromoteInfo(thriftPromoteRequest);

		if (promoteResponse != null) {
			resultCode = promoteResponse.resultCode;
			dataMsg = promoteResponse.message;

			if (promoteResponse.items != null) {

				// The list is sized to the reply's item count so it need not grow while items are
				// copied.
				ArrayList<PromoteInfo> list = new ArrayList<PromoteInfo>(
						promoteResponse.items.size());
				for (PromoteItem thriftPromoteItem : promoteResponse.items) {
					PromoteInfo promoteItem = new PromoteInfo();

					promoteItem.id = thriftPromoteItem.id;
					promoteItem.preview = thriftPromoteItem.preview;
					// action is kept as its numeric value, not as the enum, in the PromoteInfo.
					promoteItem.action = thriftPromoteItem.action.getValue();
					promoteItem.url = thriftPromoteItem.url;
					promoteItem.package_name = thriftPromoteItem.packageName;

					list.add(promoteItem);
				}

				// Zero items from the server add nothing, so callers must treat a missing
				// "appExtraData" key as an empty result.
				if (list != null && list.size() > 0) {
					bundle.putParcelableArrayList("appExtraData", list);
				}
			}
		}

		bundle.putInt("ErrCode", resultCode.getValue());
		bundle.putString("errMsg", dataMsg);
		return bundle;
	}

}
