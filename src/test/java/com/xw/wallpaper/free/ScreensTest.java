/*
 * Robolectric tests of the about, info, web and uninstalled-apps screens. Each test clicks views
 * found through ResourceUtil ids and reads what Robolectric records: started activities, pending
 * transitions and loaded URLs. The last test fills the static ServiceClient.promoteItems, which
 * tearDown clears, and reaches the uninstalled-apps list through a PreviewRenderer command.
 */
package com.xw.wallpaper.free;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bririlor.sdk.dynamic.service.client.ServiceClient;
import com.bririlor.sdk.dynamic.service.thrift.ActionType;
import com.bririlor.sdk.dynamic.service.thrift.PromoteItem;
import com.ixvorix.utils.ResourceUtil;
import com.xw.TestHost;
import com.xw.render.PreviewRenderer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private final android.app.Application app = TestHost.app();
	private final ResourceUtil res = ResourceUtil.getInstance(app);

	@After
	public void tearDown() {
		ServiceClient.promoteItems.clear();
	}

	private String text(Activity activity, String id) {
		return ((TextView) activity.findViewById(res.getId(id))).getText().toString();
	}

	private Intent clickAndGetStarted(Activity activity, String id) {
		// Clicks the view and returns the next activity started from that activity, or null if the
		// click started none.
		activity.findViewById(res.getId(id)).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void aboutShowsVersionsAndOpensInfoAndTheOfficialSite() {
		Activity activity = Robolectric.setupActivity(E3dAboutActivity.class);
		assertEquals("About", text(activity, "title"));
		// The about screen is expected to show versionName "1.0" and the fixed "0.5.3_1.2" version
		// string.
		assertEquals("1.0", text(activity, "version_name"));
		assertEquals("0.5.3_1.2", text(activity, "easy3d_version"));

		assertEquals(E3dMyShareInfoActivity.class.getName(), clickAndGetStarted(activity, "info").getComponent().getClassName());
		// Opening info must also queue the easy3d_slide_in_from_right enter animation.
		assertEquals(res.getAnimId("easy3d_slide_in_from_right"), shadowOf(activity).getPendingTransitionEnterAnimationResourceId());

		// With no stored site, the link opens the default address. Once wp_official_website is
		// stored in preferences_wallpaper_config, the next click uses it, so the link reads the
		// preference at click time.
		assertEquals("http://www.wallpaper-site.example", clickAndGetStarted(activity, "ixvorix_link").getStringExtra("url"));
		app.getSharedPreferences("preferences_wallpaper_config", 0).edit()
				.putString("wp_official_website", "http://stored-site.example").commit();
		Intent web = clickAndGetStarted(activity, "ixvorix_link");
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://stored-site.example", web.getStringExtra("url"));

		activity.findViewById(res.getId("back")).performClick();
		// Back finishes the screen with the easy3d_slide_out_to_right exit animation.
		assertTrue(activity.isFinishing());
		assertEquals(res.getAnimId("easy3d_slide_out_to_right"), shadowOf(activity).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void infoScreenShowsItsTitleAndBackButton() {
		Activity activity = Robolectric.setupActivity(E3dMyShareInfoActivity.class);
		assertEquals("Info", text(activity, "title"));
		assertTrue(activity.findViewById(res.getId("back")).isShown());
		activity.findViewById(res.getId("back")).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void webActivityOpensTheUrlAlsoFromANonActivityContext() {
		WebActivity.launch(app, "http://page.example/");
		Intent intent = shadowOf(app).getNextStartedActivity();
		// Starting an activity from the Application rather than an Activity needs
		// FLAG_ACTIVITY_NEW_TASK, so launch has to add it.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// The activity built from that same intent has to load the url into web_view.
		Activity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		WebView webView = activity.findViewById(res.getId("web_view"));
		assertEquals("http://page.example/", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void engineCommandListsPromotedAppsThatAreNotInstalled() {
		// Two promoted apps are added and only app0 is installed, so the list should hold just
		// app1.
		for (int i = 0; i < 2; i++) {
			PromoteItem item = new PromoteItem();
			item.id = i;
			item.preview = Arrays.asList("p" + i);
			item.action = ActionType.OPEN_URL;
			item.packageName = "com.promoted.app" + i;
			item.url = i == 0 ? "http://apps.example/0" : "market://details?id=com.promoted.app1";
			ServiceClient.promoteItems.add(item);
		}
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.promoted.app0";
		shadowOf(app.getPackageManager()).installPackage(installed);

		PreviewRenderer renderer = new PreviewRenderer(app, new android.os.Handler());
		// The intent this command starts is the one the list activity is built from.
		renderer.onCommand(670, "list");
		Intent command = shadowOf(app).getNextStartedActivity();
		ActivityController<UninstalledAppsActivity> controller =
				Robolectric.buildActivity(UninstalledAppsActivity.class, command).setup();
		ListView list = controller.get().findViewById(res.getId("app_list"));
		// The list fills asynchronously, so the test waits for the single entry before reading it.
		TestHost.waitUntil(() -> list.getCount() == 1);
		assertEquals("com.promoted.app1", list.getAdapter().getItem(0));
		shadowOf(list).performItemClick(0);
		// Tapping the row opens app1's market url.
		assertEquals("market://details?id=com.promoted.app1", shadowOf(app).getNextStartedActivity().getDataString());

		UninstalledAppsActivity failed = Robolectric.setupActivity(UninstalledAppsActivity.class);
		// A connection error with request type 5 and status 500 must leave the list empty.
		failed.onRequestConnectionError(new com.foxykeep.datadroid.requestmanager.Request(5), 500);
		assertEquals(0, ((ListView) failed.findViewById(res.getId("app_list"))).getCount());
	}
}
