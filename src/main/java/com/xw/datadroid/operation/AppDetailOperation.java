/*
 * Builds an app-detail request for this app's own package and sends it to
 * ServiceClient.getAppDetail. It then turns the reply into a result Bundle. The Bundle always
 * carries "ErrCode" and "errMsg", which stay PARAM_ERROR and "Data Result Is Null" when the reply
 * is null. When the reply holds an AppInfo, an AppInfoItem is also added under "appDetail", filled
 * only with the package, the version code and name, and the url.
 */
package com.xw.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.bririlor.sdk.dynamic.service.client.ServiceClient;
import com.bririlor.sdk.dynamic.service.thrift.AppDetailRequest;
import com.bririlor.sdk.dynamic.service.thrift.AppDetailResponse;
import com.bririlor.sdk.dynamic.service.thrift.AppInfo;
import com.bririlor.sdk.dynamic.service.thrift.ResultCode;
import com.xw.wallpaper.model.AppInfoItem;

import java.util.Locale;

public class AppDetailOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request)
			throws com.foxykeep.datadroid.a.a, com.foxykeep.datadroid.a.c,
			com.foxykeep.datadroid.a.b {
		// These defaults are reported only when ServiceClient returns null; a non-null reply
		// replaces both, even when its message is null.
		String dataMsg = "Data Result Is Null";
		ResultCode resultCode = ResultCode.PARAM_ERROR;

		String packageName = context.getPackageName();
		String channelId = com.ixvorix.utils.AppUtils
				.getMetaData(context, "UMENG_CHANNEL");

		// Prepare request
		AppDetailRequest appDetailRequest = new AppDetailRequest();
		appDetailRequest.packageName = packageName;
		appDetailRequest.clientId = com.ixvorix.utils.AppUtils.getClientId();
		appDetailRequest.status = 0;
		appDetailRequest.extra = null;
		appDetailRequest.channel = channelId;
		appDetailRequest.locale = Locale.getDefault().toString();

		// Execute request
		AppDetailResponse appDetailResponse = ServiceClient
				.getAppDetail(appDetailRequest);
		Bundle bundle = new Bundle();
		if (appDetailResponse != null) {
			resultCode = appDetailResponse.resultCode;
			dataMsg = appDetailResponse.message;
			if (appDetailResponse.appInfo != null) {
				final AppInfo appInfo = appDetailResponse.appInfo;
				final AppInfoItem item = new AppInfoItem();
				
				// The package comes from the local context, not from appInfo, so the item always
				// names this app.
				item.packageName = packageName;
				item.verCode = appInfo.verCode;
				item.verName = appInfo.verName;
				// Icon, name, description and preview are set to empty strings instead of being
				// copied from appInfo, so readers of "appDetail" get blank text rather than null.
				item.icon = "";
				item.name = "";
				item.desription = "";
				item.previewImg = "";
				item.url = appInfo.url;
				
				bundle.putParcelable("appDetail", item);
			}
		}
		bundle.putInt("ErrCode", resultCode.getValue());
		bundle.putString("errMsg", dataMsg);
		return bundle;
	}
}
