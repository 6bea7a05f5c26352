/*
 * On create it asks the server for one page of recommended apps. From the result it keeps only the
 * packages the PackageManager cannot find, which is to say those not installed. Their package
 * names are listed. A tap opens the entry's URL, in the market when it starts with "market:".
 */
package com.xw.wallpaper.free;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bririlor.sdk.dynamic.service.thrift.PageType;
import com.foxykeep.datadroid.requestmanager.Request;
import com.ixvorix.utils.AppConstants;
import com.ixvorix.utils.AppUtils;
import com.xw.datadroid.XWRequestService;
import com.xw.wallpaper.model.PromoteInfo;

import java.util.ArrayList;

/**
 * Lists the promoted apps that are not installed; a tap opens the app's page.
 */
public class UninstalledAppsActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

	/**
	 * Kept parallel to the adapter: both get the same appends, in the same order.
	 */
	private final ArrayList<PromoteInfo> apps = new ArrayList<PromoteInfo>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Page 0 with up to AppConstants.MAX_COUNT entries of the RECOMMEND page type.
		Request request = new Request(XWRequestService.REQUEST_PROMOTE_INFO);
		request.put("REQUEST_PAGE", 0);
		request.put("REQUEST_NUMBER", AppConstants.MAX_COUNT);
		request.put("PAGE_TYPE", PageType.RECOMMEND.getValue());
		sendRequest(request);
	}

	@Override
	protected void setContentLayout() {
		setContentView(resourceUtil.getLayoutId("easy3d_apps"));
	}

	@Override
	protected void initViews() {
		super.initViews();
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		ListView listView = (ListView) findViewById(resourceUtil.getId("app_list"));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void setupTitleBar() {
		super.setupTitleBar();
		showBackButton();
	}

	@Override
	protected void onRequestSuccess(Request request, Bundle resultData) {
		ArrayList<PromoteInfo> list = resultData.getParcelableArrayList("appExtraData");
		// A result without the "appExtraData" list adds nothing.
		if (list == null) {
			return;
		}
		for (PromoteInfo info : list) {
			try {
				// Succeeds for an installed package, so only entries that throw
				// NameNotFoundException are listed.
				getPackageManager().getPackageInfo(info.package_name, 0);
			} catch (PackageManager.NameNotFoundException e) {
				apps.add(info);
				adapter.add(info.package_name);
			}
		}
	}

	@Override
	protected void onRequestFailed(Request request, Bundle resultData, int errorCode) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes apps directly, because apps and the adapter grow in step.
		String url = apps.get(position).url;
		if (url.startsWith("market:")) {
			AppUtils.openMarket(this, url);
		} else {
			AppUtils.openUrl(this, url);
		}
	}
}
