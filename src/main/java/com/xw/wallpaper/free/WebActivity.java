/*
 * Loads the URL passed in the "url" extra into a WebView, with a back button in the title bar. It
 * sends no requests, so both result callbacks are empty.
 */
package com.xw.wallpaper.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Shows a web page.
 */
public class WebActivity extends BaseTitleActivity {

	private static final String EXTRA_URL = "url";

	public static void launch(Context context, String url) {
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra(EXTRA_URL, url);
		// A non-Activity context has no task to start into, so it needs NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void setContentLayout() {
		setContentView(resourceUtil.getLayoutId("easy3d_web"));
	}

	@Override
	protected void initViews() {
		super.initViews();
		WebView webView = (WebView) findViewById(resourceUtil.getId("web_view"));
		// With a WebViewClient set, links open inside this WebView instead of in another app.
		webView.setWebViewClient(new WebViewClient());
		// Without the extra, the URL is null.
		webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
	}

	@Override
	protected void setupTitleBar() {
		super.setupTitleBar();
		showBackButton();
	}

	@Override
	protected void onRequestSuccess(Request request, Bundle resultData) {
	}

	@Override
	protected void onRequestFailed(Request request, Bundle resultData, int errorCode) {
	}
}
