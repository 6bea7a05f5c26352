// Stand-in for the download manager library: downloads a task's url to its path over HTTP off the
// main thread and reports start, progress, success, failure or cancellation on the main thread.
package com.xckevin.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class c {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, p> tasks = new HashMap<String, p>();

	public void a(final p task, final a_2 listener) {
		synchronized (tasks) {
			tasks.put(task.a(), task);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				download(task, listener);
			}
		}).start();
	}

	public void b(String id) {
		p task;
		synchronized (tasks) {
			task = tasks.remove(id);
		}
		if (task != null) {
			task.cancelled = true;
		}
	}

	private void download(final p task, final a_2 listener) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(task.c()).openConnection();
			if (connection.getResponseCode() / 100 != 2) {
				throw new java.io.IOException("HTTP " + connection.getResponseCode());
			}
			task.totalSize = connection.getContentLength();
			post(new Runnable() {
				@Override
				public void run() {
					listener.onDownloadStart(task);
				}
			});
			File file = new File(task.e());
			file.getParentFile().mkdirs();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			long done = 0;
			int read;
			try {
				while ((read = in.read(buffer)) != -1) {
					if (task.cancelled) {
						break;
					}
					out.write(buffer, 0, read);
					done += read;
					final long progress = done;
					if (task.totalSize > 0) {
						post(new Runnable() {
							@Override
							public void run() {
								listener.onDownloadUpdated(task, progress, task.totalSize);
							}
						});
					}
				}
			} finally {
				out.close();
				in.close();
			}
			if (task.cancelled) {
				file.delete();
				post(new Runnable() {
					@Override
					public void run() {
						listener.onDownloadCanceled(task);
					}
				});
				return;
			}
			post(new Runnable() {
				@Override
				public void run() {
					listener.onDownloadSuccessed(task);
				}
			});
		} catch (Exception e) {
			post(new Runnable() {
				@Override
				public void run() {
					listener.onDownloadFailed(task);
				}
			});
		} finally {
			synchronized (tasks) {
				if (tasks.get(task.a()) == task) {
					tasks.remove(task.a());
				}
			}
		}
	}

	private void post(Runnable runnable) {
		handler.post(runnable);
	}
}
