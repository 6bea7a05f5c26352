/*
 * Checks PreviewRenderer's engine callbacks: click reports sent over HTTP, the update URL saved
 * from the answer, web and market links, the progress command and resume across engines. setUp
 * starts TestHost.Server, which points URLUtils.SERVER_URL at itself and answers /dynamic with an
 * empty body until a test sets a JSON answer, and tearDown stops it. Requests are counted by
 * substrings of their URIs. waitUntil drives the started services and the main looper until the
 * expected count appears.
 */
package com.xw.render;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;

import com.bririlor.lwp.cloudymoutains.WallpaperHost;
import com.bririlor.lwp.cloudymoutains.cloudymoutainsWallpaper;
import com.easy3d.core.audio.AudioController;
import com.easy3d.core.sound.SoundManager;
import com.easy3d.core.wallpaper.E3dLiveWallpaperService;
import com.myshare.dynamic.sdk.model.DownloadDataInfo;
import com.myshare.dynamic.sdk.utils.DynamicPrefers;
import com.xw.TestHost;
import com.xw.wallpaper.free.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {

	private final android.app.Application app = TestHost.app();
	private TestHost.Server server;
	private PreviewRenderer renderer;

	@Before
	public void setUp() throws Exception {
		server = new TestHost.Server();
		// Built with a Handler but no surface for the callback tests; the resume test gives it a
		// surface later.
		renderer = new PreviewRenderer(app, new Handler());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Update URL saved for a key of package and flag taken from the click param, e.g.
	 * "com.cell.a,3".
	 */
	private String updateUrl(String key) {
		return app.getSharedPreferences(DynamicPrefers.NAME, 0).getString("update_" + key, null);
	}

	/**
	 * Asserts the last started activity is WebActivity and returns its url extra.
	 */
	private String openedWebUrl() {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		return intent.getStringExtra("url");
	}

	@Test
	public void engineCallbacksReportOpenLinksAndAnswerCommands() {
		// Action 650 sends a hit report whose dj parameter is the URL-encoded param, with commas
		// as %2C.
		renderer.commandRecordClickAction("cell,com.cell.a,3", 650);
		TestHost.waitUntil(() -> server.count("method=hit") == 1);
		assertEquals(1, server.count("dj=cell%2Ccom.cell.a%2C3"));

		// With a type "0" info answer, action 655 calls the dynamic method and saves the context
		// URL under update_ plus package and flag.
		server.answer("/dynamic", "{\"data\":{\"info\":{\"type\":\"0\",\"context\":\"http://update.example/a\"}}}");
		renderer.commandRecordClickAction("cell,com.cell.a,3", 655);
		TestHost.waitUntil(() -> updateUrl("com.cell.a,3") != null);
		assertEquals("http://update.example/a", updateUrl("com.cell.a,3"));
		assertEquals(1, server.count("method=dynamic"));

		// A plain web link opens in WebActivity as given, and the fallback is not used.
		renderer.openWebviewActivity("http://fallback.example", "http://page.example");
		assertEquals("http://page.example", openedWebUrl());

		renderer.downloadInfo = new DownloadDataInfo();
		renderer.downloadInfo.cell_package_name = "com.cell.a";
		renderer.downloadInfo.progress = 40;
		// Command 668 answers the progress as text when the download's package matches the one
		// asked for.
		assertEquals("40", renderer.onCommand(668, "com.cell.a"));
	}

	@Test
	public void clickReportsSaveOnlyAFullParamWithAnAnswerAndKnownFlags() {
		server.answer("/dynamic", "{\"data\":{\"info\":{\"type\":\"0\",\"context\":\"http://update.example/b\"}}}");
		// Three clicks: one param lacks the flag field, one gets an answer with no info, and one
		// uses action 651.
		renderer.commandRecordClickAction("cell,com.cell.b", 655);
		server.answer("/dynamic", "{\"data\":{}}");
		renderer.commandRecordClickAction("cell,com.cell.c,1", 655);
		renderer.commandRecordClickAction("cell,com.cell.d,1", 651);
		TestHost.waitUntil(() -> server.requests.size() == 2);
		// settle gives a late request time to arrive, so the count of two is final and no update
		// URL is saved.
		TestHost.settle();
		assertEquals(2, server.requests.size());
		assertNull(updateUrl("com.cell.b,"));
		assertNull(updateUrl("com.cell.c,1"));
	}

	@Test
	public void marketLinksOpenTheMarketAppOrFallBackToTheWebPage() {
		// With no app resolving market links, the fallback opens in WebActivity; an empty fallback
		// opens the market link there instead.
		renderer.openWebviewActivity("http://fallback.example", "market://details?id=com.cell.app");
		assertEquals("http://fallback.example", openedWebUrl());
		renderer.openWebviewActivity("", "market://details?id=com.cell.app");
		assertEquals("market://details?id=com.cell.app", openedWebUrl());

		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cell.app"));
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "com.store";
		store.activityInfo.name = "com.store.Details";
		// Registers a resolver so the market intent now has a handler.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
		renderer.openWebviewActivity("http://fallback.example", "market://details?id=com.cell.app");
		// The market link is started directly and a download report with ai and st=9 is sent.
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals("market://details?id=com.cell.app", opened.getDataString());
		TestHost.waitUntil(() -> server.count("method=download") == 1);
		assertEquals(1, server.count("ai=com.cell.app"));
		assertEquals(1, server.count("st=9"));
	}

	@Test
	public void progressCommandAnswersMinusOneForAnotherOrNoDownload() {
		// Answers -1 when no download is set and when the download belongs to another package.
		assertEquals("-1", renderer.onCommand(668, "com.cell.a"));
		renderer.downloadInfo = new DownloadDataInfo();
		renderer.downloadInfo.cell_package_name = "com.cell.a";
		assertEquals("-1", renderer.onCommand(668, "com.cell.b"));
	}

	@Test
	public void resumeRefreshesLocaleAndChannelOfEachLiveEngineAndAppliesAudio() throws Exception {
		cloudymoutainsWallpaper service = WallpaperHost.createService();
		WallpaperService.Engine first = WallpaperHost.startEngine(service, false);
		WallpaperService.Engine second = WallpaperHost.startEngine(service, false);
		DynamicRenderer live = (DynamicRenderer) ((E3dLiveWallpaperService.E3dEngine) first).getNativeWrapper();
		DynamicRenderer other = (DynamicRenderer) ((E3dLiveWallpaperService.E3dEngine) second).getNativeWrapper();
		// Waits until both live engines are natively initialised.
		TestHost.waitUntil(() -> live.mNativeClassId != 0 && other.mNativeClassId != 0);
		// Clearing the other engine's locale shows that resume on one live engine refreshes every
		// live engine's locale and channel.
		other.mLocale = null;
		// With audio_check false, resume turns audio and sound off.
		app.getSharedPreferences("preferences_user", 0).edit().putBoolean("audio_check", false).commit();
		live.onResume();
		TestHost.waitUntil(() -> other.mLocale != null);
		assertEquals(Locale.getDefault(), other.mLocale);
		assertEquals("default", other.mChannel);
		assertFalse(AudioController.getInstance().isEnabled());
		assertFalse(SoundManager.getInstance().isEnabled());

		DynamicRenderer preview = (DynamicRenderer) ((E3dLiveWallpaperService.E3dEngine)
				WallpaperHost.startEngine(service, true)).getNativeWrapper();
		TestHost.waitUntil(() -> preview.mSettingItem != null);
		preview.mLocale = null;
		preview.onResume();
		// The preview engine updates its own locale before onResume returns, without a wait.
		assertEquals(Locale.getDefault(), preview.mLocale);

		app.getSharedPreferences("preferences_user", 0).edit().putBoolean("audio_check", true).commit();
		TestHost.createSurface(new com.easy3d.core.wallpaper.E3dGLSurfaceView(app, renderer), 10, 10);
		// The standalone renderer has settings only once its surface exists; with audio_check
		// true, resume turns its audio back on.
		TestHost.waitUntil(() -> renderer.mSettingItem != null);
		renderer.mAudiosEnabled = false;
		renderer.onResume();
		assertTrue(renderer.mAudiosEnabled);
		assertTrue(AudioController.getInstance().isEnabled());
		// Tears down the surface created for this renderer.
		renderer.onSurfaceDestroyed();
	}
}
