package com.xw;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.myshare.dynamic.sdk.DynamicResourceService;
import com.myshare.dynamic.sdk.utils.URLUtils;
import com.sun.net.httpserver.HttpServer;
import com.xw.datadroid.XWRequestService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part in tests: runs the services that the app starts, creates GL surfaces, serves
 * HTTP on 127.0.0.1 and writes dynamic cells.
 */
public final class TestHost {

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the started services and the main looper until the condition holds. */
	public static void waitUntil(BooleanSupplier condition) {
		// Polls every 20 ms for up to 10 seconds, and fails the test when time runs out.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Robolectric does not run started services by itself, so each poll builds and starts
			// the ones the app asked for.
			runStartedServices();
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			sleep(20);
		}
		fail("condition not met in time");
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// The interrupt is rethrown unchecked, so callers need no throws clause.
			throw new RuntimeException(e);
		}
	}

	/** Lets background work settle, for checks that something did not happen. */
	public static void settle() {
		long end = System.currentTimeMillis() + 500;
		// Always waits the full 500 ms, running services and the main looper all the while.
		waitUntil(() -> System.currentTimeMillis() > end);
	}

	public static void runStartedServices() {
		Intent intent;
		while ((intent = shadowOf(app()).getNextStartedService()) != null) {
			String name = intent.getComponent().getClassName();
			// Only these two services are run; other started intents are taken off the queue and
			// dropped.
			if (name.equals(XWRequestService.class.getName())) {
				Robolectric.buildService(XWRequestService.class, intent).create().startCommand(0, 1);
			} else if (name.equals(DynamicResourceService.class.getName())) {
				Robolectric.buildService(DynamicResourceService.class, intent).create().startCommand(0, 1);
			}
		}
	}

	/** The system's surface callbacks for a GL view. */
	public static void createSurface(SurfaceView view, int width, int height) {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		// Each callback gets surfaceCreated and then surfaceChanged with the given size, in that
		// order.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, 0, width, height);
		}
	}

	/**
	 * Holds the GL thread until the returned latch is counted down, so that the main thread runs
	 * first, as it does on a device while the GL thread draws.
	 */
	public static java.util.concurrent.CountDownLatch holdGlThread(android.opengl.GLSurfaceView view) {
		java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(1);
		view.queueEvent(() -> {
			try {
				latch.await();
			} catch (InterruptedException e) {
				// Restores the interrupt flag so that the GL thread can still stop.
				Thread.currentThread().interrupt();
			}
		});
		return latch;
	}

	/** A cell: a zip named by its package, with assets/data/info_float.txt when floatInfo is set. */
	public static File writeCell(String folder, String packageName, String floatInfo) throws Exception {
		// The zip file is named by the package name alone, with no extension.
		File cell = new File(folder, packageName);
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(cell))) {
			zip.putNextEntry(new ZipEntry("assets/data/scene.txt"));
			zip.write(packageName.getBytes(StandardCharsets.UTF_8));
			if (floatInfo != null) {
				zip.putNextEntry(new ZipEntry("assets/data/info_float.txt"));
				zip.write(floatInfo.getBytes(StandardCharsets.UTF_8));
			}
		}
		return cell;
	}

	/** An HTTP server on 127.0.0.1 that records the requests and answers by path. */
	public static final class Server {
		public final List<String> requests = new CopyOnWriteArrayList<String>();
		public final Map<String, byte[]> answers = new ConcurrentHashMap<String, byte[]>();
		private final HttpServer server;

		public Server() throws Exception {
			// Port 0 binds a free port, and url() reads back the one that was bound.
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", exchange -> {
				requests.add(exchange.getRequestURI().toString());
				byte[] body = answers.get(exchange.getRequestURI().getPath());
				// An unknown path gets 404 with no body (-1). A known path gets 200 with the exact
				// body length.
				exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				if (body != null) {
					try (OutputStream out = exchange.getResponseBody()) {
						out.write(body);
					}
				}
				exchange.close();
			});
			server.start();
			// Points the static server url at this server. /dynamic answers with an empty body
			// until a test sets one.
			URLUtils.SERVER_URL = url("/dynamic");
			answers.put("/dynamic", new byte[0]);
		}

		public String url(String path) {
			return "http://127.0.0.1:" + server.getAddress().getPort() + path;
		}

		public void answer(String path, String body) {
			answers.put(path, body.getBytes(StandardCharsets.UTF_8));
		}

		public int count(String part) {
			// Counts the recorded request URIs that contain the part, such as "method=hit".
			int n = 0;
			for (String request : requests) {
				if (request.contains(part)) {
					n++;
				}
			}
			return n;
		}

		public void stop() {
			server.stop(0);
		}
	}
}
