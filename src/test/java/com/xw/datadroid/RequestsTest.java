/*
 * Runs the request pipeline from a BaseTitleActivity subclass through XWRequestService and its
 * operations. setUp fills ServiceClient's static fields with app records, a share URL, five
 * promote items and switch values, which the operations read, and tearDown clears the collections.
 * RecordingActivity keeps each success Bundle and failure code by request type and checks that
 * successes arrive on the main thread. The first test goes end to end, with TestHost.waitUntil
 * running the started request service, and the rest execute single operations or call the failure
 * callbacks directly.
 */
package com.xw.datadroid;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.bririlor.sdk.dynamic.service.client.ServiceClient;
import com.bririlor.sdk.dynamic.service.thrift.ActionType;
import com.bririlor.sdk.dynamic.service.thrift.AppInfo;
import com.bririlor.sdk.dynamic.service.thrift.EntryType;
import com.bririlor.sdk.dynamic.service.thrift.OpStatus;
import com.bririlor.sdk.dynamic.service.thrift.PromoteItem;
import com.bririlor.sdk.dynamic.service.thrift.ResultCode;
import com.bririlor.sdk.dynamic.service.thrift.SwitchInfo;
import com.bririlor.sdk.dynamic.service.thrift.SyncRequest;
import com.foxykeep.datadroid.requestmanager.Request;
import com.ixvorix.utils.AppConstants;
import com.xw.TestHost;
import com.xw.datadroid.operation.AppDetailOperation;
import com.xw.datadroid.operation.EditTimeOperation;
import com.xw.datadroid.operation.PromoteInfoOperation;
import com.xw.stats.StatsReporter;
import com.xw.wallpaper.free.BaseTitleActivity;
import com.xw.wallpaper.model.AppInfoItem;
import com.xw.wallpaper.model.PromoteInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

	/** A screen that records the outcome of each request it sends. */
	public static class RecordingActivity extends BaseTitleActivity {
		/**
		 * Last result Bundle per request type; a repeated type overwrites the earlier one.
		 */
		final Map<Integer, Bundle> results = new HashMap<Integer, Bundle>();
		/**
		 * Error code per failed request type.
		 */
		final Map<Integer, Integer> failures = new HashMap<Integer, Integer>();

		@Override
		protected void setContentLayout() {
			setContentView(resourceUtil.getLayoutId("easy3d_myshare_info"));
		}

		@Override
		protected void onRequestSuccess(Request request, Bundle resultData) {
			// Checks that success callbacks run on the main looper's thread.
			assertTrue(android.os.Looper.getMainLooper().isCurrentThread());
			results.put(request.getRequestType(), resultData);
		}

		@Override
		protected void onRequestFailed(Request request, Bundle resultData, int errorCode) {
			failures.put(request.getRequestType(), errorCode);
		}

		/**
		 * Reads the base class's private pendingRequests list by reflection; it empties as
		 * requests are answered.
		 */
		List<?> pending() {
			return ReflectionHelpers.getField(this, "pendingRequests");
		}
	}

	private Context app;

	@Before
	public void setUp() {
		app = TestHost.app();
		String pkg = app.getPackageName();
		// Known version values for this package; the other app checks that detail returns the
		// entry for the caller's package.
		AppInfo self = new AppInfo();
		self.packageName = pkg;
		self.verCode = 7;
		self.verName = "7.0";
		self.url = "market://details?id=" + pkg;
		AppInfo other = new AppInfo();
		other.packageName = "com.other.app";
		ServiceClient.apps.put(pkg, self);
		ServiceClient.apps.put(other.packageName, other);
		ServiceClient.shareUrls.put(pkg, "http://share.example/cloudy");
		// Five items with ids 0 to 4 and previews p0 to p4, the data the paging tests slice.
		for (int i = 0; i < 5; i++) {
			PromoteItem item = new PromoteItem();
			item.id = i;
			item.preview = Arrays.asList("p" + i);
			item.action = ActionType.OPEN_URL;
			item.url = "http://apps.example/" + i;
			item.packageName = "com.promoted.app" + i;
			ServiceClient.promoteItems.add(item);
		}
		// Values the operations copy into the request-info preferences and the extra-data result,
		// checked in the first test.
		ServiceClient.autoInstallSwitch = new SwitchInfo();
		ServiceClient.autoInstallSwitch.enabled = true;
		ServiceClient.editTimeType = 3;
		ServiceClient.extraFlag = true;
		ServiceClient.extraData = "extra text";
	}

	@After
	public void tearDown() {
		// These are static, so they are cleared to keep tests independent.
		ServiceClient.apps.clear();
		ServiceClient.shareUrls.clear();
		ServiceClient.promoteItems.clear();
		ServiceClient.syncReports.clear();
	}

	/**
	 * Promote request for a page index and page size, e.g. page 1 with size 2 returns items 2 and
	 * 3.
	 */
	private static Request promote(int page, int number) {
		return new Request(XWRequestService.REQUEST_PROMOTE_INFO).put("REQUEST_PAGE", page)
				.put("REQUEST_NUMBER", number).put("PAGE_TYPE", 1);
	}

	@Test
	public void screenSendsEachRequestThroughTheRequestService() {
		RecordingActivity activity = Robolectric.setupActivity(RecordingActivity.class);
		// Sends one request for each of the eight consecutive types from REQUEST_APP_DETAIL to
		// REQUEST_SHARE_URL; promote info needs paging parameters.
		for (int type = XWRequestService.REQUEST_APP_DETAIL; type <= XWRequestService.REQUEST_SHARE_URL; type++) {
			activity.sendRequest(type == XWRequestService.REQUEST_PROMOTE_INFO ? promote(0, 5) : new Request(type));
		}
		TestHost.waitUntil(() -> activity.results.size() == 8);
		// Every answered request must have left the pending list.
		assertTrue(activity.pending().isEmpty());

		AppInfoItem detail = activity.results.get(XWRequestService.REQUEST_APP_DETAIL).getParcelable("appDetail");
		assertEquals(app.getPackageName(), detail.packageName);
		assertEquals(7, detail.verCode);
		assertEquals("7.0", detail.verName);
		assertEquals("market://details?id=" + app.getPackageName(), detail.url);
		assertEquals(ResultCode.OK.getValue(), activity.results.get(XWRequestService.REQUEST_APP_DETAIL).getInt("ErrCode"));
		Bundle extra = activity.results.get(XWRequestService.REQUEST_APP_EXTRA_DATA);
		assertTrue(extra.getBoolean("appExtraData"));
		assertEquals("extra text", extra.getString("appExtraDatan1"));
		assertEquals("ok", activity.results.get(XWRequestService.REQUEST_EXTRA_SYNC).getString("errMsg"));
		ArrayList<PromoteInfo> page = activity.results.get(XWRequestService.REQUEST_PROMOTE_INFO)
				.getParcelableArrayList("appExtraData");
		assertEquals(5, page.size());
		// Page 0 of size 5 holds all items in order, so index 4 is the last promote item.
		assertEquals("com.promoted.app4", page.get(4).package_name);
		assertEquals(ActionType.OPEN_URL.getValue(), page.get(4).action);

		// Share URL, auto-install switch and edit time type from ServiceClient end up in the
		// request-info preferences.
		SharedPreferences info = app.getSharedPreferences(AppConstants.PREFS_REQUEST_INFO, 0);
		assertEquals("http://share.example/cloudy", info.getString(AppConstants.KEY_SHARE_URL, null));
		assertTrue(info.getBoolean(AppConstants.KEY_AUTO_INSTALL, false));
		assertEquals(3, info.getInt(AppConstants.EDIT_TIME_TYPE, 0));
		// Exactly one sync report is recorded across the eight requests.
		assertEquals(1, ServiceClient.syncReports.size());
	}

	@Test
	public void statsReporterSendsTheReportWithItsValues() {
		// Arguments are resource id, the two flags, entry level 1, entry level 2, row, column and
		// status. 70000 and 200 exceed short and byte, so the report holds them cast: (short)
		// 70000 is 4464 and (byte) 200 is -56; 1 is reported as EntryType.PREVIEW.
		StatsReporter.getInstance(app).reportAction(42L, 2, 3, 1, 70000, 4, 200,
				OpStatus.PROMOTE_DIALOG_OK.getValue());
		// The report is sent from background work, so the test waits for ServiceClient to record
		// it.
		TestHost.waitUntil(() -> ServiceClient.syncReports.size() == 1);
		SyncRequest report = ServiceClient.syncReports.get(0);
		assertEquals(42L, report.resourceInfo.resId);
		assertEquals(2, report.resourceInfo.resFlag);
		assertEquals(3, report.resourceInfo.typeFlag);
		assertEquals(EntryType.PREVIEW, report.entryInfo.entryL1);
		assertEquals((short) 70000, report.entryInfo.entryL2);
		assertEquals(4, report.entryInfo.row);
		assertEquals((byte) 200, report.entryInfo.col);
		assertEquals(OpStatus.PROMOTE_DIALOG_OK, report.opStatus);
		assertEquals(app.getPackageName(), report.commonRequestInfo.packageName);
	}

	@Test
	public void operationsWithoutPackageOrDataAddNothing() throws Exception {
		// A context with an empty package name, which the operations must reject.
		Context noPackage = new ContextWrapper(app) {
			@Override
			public String getPackageName() {
				return "";
			}
		};
		// Detail answers PARAM_ERROR and leaves out the appDetail key.
		Bundle detail = new AppDetailOperation().execute(noPackage, new Request(XWRequestService.REQUEST_APP_DETAIL));
		assertEquals(ResultCode.PARAM_ERROR.getValue(), detail.getInt("ErrCode"));
		assertFalse(detail.containsKey("appDetail"));
		// Edit time returns null and writes no preference.
		assertNull(new EditTimeOperation().execute(noPackage, new Request(XWRequestService.REQUEST_EDIT_TIME)));
		assertFalse(app.getSharedPreferences(AppConstants.PREFS_REQUEST_INFO, 0).contains(AppConstants.EDIT_TIME_TYPE));

		// With no apps known, detail still answers OK but carries no appDetail.
		ServiceClient.apps.clear();
		detail = new AppDetailOperation().execute(app, new Request(XWRequestService.REQUEST_APP_DETAIL));
		assertEquals(ResultCode.OK.getValue(), detail.getInt("ErrCode"));
		assertFalse(detail.containsKey("appDetail"));
	}

	@Test
	public void promoteInfoIsPagedAndAnEmptyPageAddsNoKey() throws Exception {
		// Page 1 of size 2 starts at index 2 (1 x 2), giving ids 2 and 3.
		ArrayList<PromoteInfo> second = new PromoteInfoOperation().execute(app, promote(1, 2))
				.getParcelableArrayList("appExtraData");
		assertEquals(2, second.size());
		assertEquals(2L, second.get(0).id);
		assertEquals(Arrays.asList("p3"), second.get(1).preview);
		// Page 3 of size 2 starts at index 6, past the five items, so the list key is left out
		// while the code stays OK.
		Bundle beyond = new PromoteInfoOperation().execute(app, promote(3, 2));
		assertFalse(beyond.containsKey("appExtraData"));
		assertEquals(ResultCode.OK.getValue(), beyond.getInt("ErrCode"));
	}

	@Test
	public void failuresReachOnRequestFailedAndPendingRequestsSurviveRecreation() {
		ActivityController<RecordingActivity> controller = Robolectric.buildActivity(RecordingActivity.class).setup();
		Request request = new Request(XWRequestService.REQUEST_EXTRA_SYNC);
		controller.get().sendRequest(request);
		// The request sent before recreate is still pending in the new instance.
		controller.recreate();
		RecordingActivity activity = controller.get();
		assertEquals(Arrays.asList(request), activity.pending());

		// A connection error passes its status to onRequestFailed and removes the request from
		// pending.
		activity.onRequestConnectionError(request, 503);
		assertEquals(Integer.valueOf(503), activity.failures.get(XWRequestService.REQUEST_EXTRA_SYNC));
		assertTrue(activity.pending().isEmpty());
		// Data and custom errors report -1 as the code.
		activity.onRequestDataError(new Request(XWRequestService.REQUEST_EDIT_TIME));
		assertEquals(Integer.valueOf(-1), activity.failures.get(XWRequestService.REQUEST_EDIT_TIME));
		activity.onRequestCustomError(new Request(XWRequestService.REQUEST_SHARE_URL), new Bundle());
		assertEquals(Integer.valueOf(-1), activity.failures.get(XWRequestService.REQUEST_SHARE_URL));
	}
}
