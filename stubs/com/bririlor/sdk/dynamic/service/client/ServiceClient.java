// Stand-in for the remote service's client: the service cannot be had, so each call is answered in
// process, as the service would, from the data that this class holds. Tests and runs fill that
// data; nothing else does.
package com.bririlor.sdk.dynamic.service.client;

import android.text.TextUtils;

import com.bririlor.sdk.dynamic.service.thrift.AppDetailRequest;
import com.bririlor.sdk.dynamic.service.thrift.AppDetailResponse;
import com.bririlor.sdk.dynamic.service.thrift.AppExtraDataResponse;
import com.bririlor.sdk.dynamic.service.thrift.AppInfo;
import com.bririlor.sdk.dynamic.service.thrift.BaseRequest;
import com.bririlor.sdk.dynamic.service.thrift.BaseResponse;
import com.bririlor.sdk.dynamic.service.thrift.CommonRequestInfo;
import com.bririlor.sdk.dynamic.service.thrift.EditTimeRequest;
import com.bririlor.sdk.dynamic.service.thrift.EditTimeResponse;
import com.bririlor.sdk.dynamic.service.thrift.ExtraResponse;
import com.bririlor.sdk.dynamic.service.thrift.PromoteItem;
import com.bririlor.sdk.dynamic.service.thrift.PromoteRequest;
import com.bririlor.sdk.dynamic.service.thrift.PromoteResponse;
import com.bririlor.sdk.dynamic.service.thrift.ResultCode;
import com.bririlor.sdk.dynamic.service.thrift.ShareUrlResponse;
import com.bririlor.sdk.dynamic.service.thrift.SwitchInfo;
import com.bririlor.sdk.dynamic.service.thrift.SyncRequest;
import com.bririlor.sdk.dynamic.service.thrift.SyncResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceClient {

	public static final Map<String, AppInfo> apps = new HashMap<String, AppInfo>();
	public static final Map<String, String> shareUrls = new HashMap<String, String>();
	public static final List<PromoteItem> promoteItems = new ArrayList<PromoteItem>();
	public static final List<SyncRequest> syncReports = new ArrayList<SyncRequest>();
	public static SwitchInfo autoInstallSwitch;
	public static int editTimeType;
	public static boolean extraFlag;
	public static String extraData;

	private static final String OK_MESSAGE = "ok";
	private static final String NO_PACKAGE = "packageName is required";

	private static boolean missing(String packageName) {
		return TextUtils.isEmpty(packageName);
	}

	private static boolean missing(CommonRequestInfo info) {
		return info == null || missing(info.packageName);
	}

	private static ResultCode code(boolean known) {
		return known ? ResultCode.OK : ResultCode.PARAM_ERROR;
	}

	private static String message(boolean known) {
		return known ? OK_MESSAGE : NO_PACKAGE;
	}

	public static synchronized AppDetailResponse getAppDetail(AppDetailRequest request) {
		AppDetailResponse response = new AppDetailResponse();
		boolean known = !missing(request.packageName);
		response.resultCode = code(known);
		response.message = message(known);
		if (known) {
			response.appInfo = apps.get(request.packageName);
		}
		return response;
	}

	public static synchronized AppExtraDataResponse getAppExtraData(CommonRequestInfo request) {
		AppExtraDataResponse response = new AppExtraDataResponse();
		boolean known = !missing(request);
		response.resultCode = code(known);
		response.message = message(known);
		if (known) {
			response.extraFlag = extraFlag;
			response.extraData = extraData;
		}
		return response;
	}

	public static synchronized BaseResponse getAutoInstallSwitch(BaseRequest request) {
		BaseResponse response = new BaseResponse();
		boolean known = !missing(request.commonRequestInfo);
		response.resultCode = code(known);
		response.message = message(known);
		if (known) {
			response.switchInfo = autoInstallSwitch;
		}
		return response;
	}

	public static synchronized EditTimeResponse getEditTime(EditTimeRequest request) {
		EditTimeResponse response = new EditTimeResponse();
		response.resultCode = code(!missing(request.commonRequestInfo));
		response.message = message(!missing(request.commonRequestInfo));
		response.editTimeType = editTimeType;
		return response;
	}

	public static synchronized ExtraResponse getExtra(BaseRequest request) {
		ExtraResponse response = new ExtraResponse();
		boolean known = !missing(request.commonRequestInfo);
		response.resultCode = code(known);
		response.message = message(known);
		if (known) {
			response.extra = extraData;
		}
		return response;
	}

	public static synchronized PromoteResponse getPromoteInfo(PromoteRequest request) {
		PromoteResponse response = new PromoteResponse();
		boolean known = !missing(request.commonRequestInfo);
		response.resultCode = code(known);
		response.message = message(known);
		if (known) {
			int from = Math.min(request.requestPage * request.requestNumber, promoteItems.size());
			int to = Math.min(from + request.requestNumber, promoteItems.size());
			response.items = new ArrayList<PromoteItem>(promoteItems.subList(from, to));
		}
		return response;
	}

	public static synchronized SyncResponse syncResource(SyncRequest request) {
		SyncResponse response = new SyncResponse();
		boolean known = !missing(request.commonRequestInfo);
		response.resultCode = code(known);
		response.message = message(known);
		if (known) {
			syncReports.add(request);
		}
		return response;
	}

	public static synchronized ShareUrlResponse getShareUrl(CommonRequestInfo request) {
		ShareUrlResponse response = new ShareUrlResponse();
		boolean known = !missing(request);
		response.resultCode = code(known);
		response.message = message(known);
		if (known) {
			response.shareUrl = shareUrls.get(request.packageName);
		}
		return response;
	}
}
