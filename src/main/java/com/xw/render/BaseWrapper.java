/*
 * Adds app-level behaviour to the dynamic wallpaper wrapper: scene setup, analytics pause and
 * resume, command handling, signed server reports and file downloads with progress notifications.
 * Server calls are XWRequest GETs built from URLUtils query maps. A ResponseHandler passes each
 * reply either to the subclass hooks or to its own JSON handling, depending on whether its request
 * field was set. Downloads are posted as DownloadTask runnables. Their DownloadCallback shares
 * notifications, notificationManager and downloadInfo with this class, so progress shows in the
 * notification bar and can be polled through command 668. Tracked requests are cancelled when the
 * surface is destroyed or an extra scene loads.
 */
package com.xw.render;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.easy3d.core.JellyFishNativeWrapper;
import com.easy3d.core.audio.AudioController;
import com.easy3d.core.wallpaper.E3dLiveWallpaperService;
import com.myshare.dynamic.sdk.XWRequest;
import com.myshare.dynamic.sdk.model.DownloadDataInfo;
import com.myshare.dynamic.sdk.utils.DynamicPrefers;
import com.myshare.dynamic.sdk.utils.DynamicResourceUtil;
import com.myshare.dynamic.sdk.utils.MLog;
import com.myshare.dynamic.sdk.utils.URLUtils;
import com.myshare.dynamic.wrapper.DynamicBaseWrapper;
import com.umeng.analytics.MobclickAgent;
import com.xckevin.download.a_2;
import com.xckevin.download.p;
import com.xw.datadroid.XWApplication;
import com.ixvorix.utils.AppConstants;
import com.ixvorix.utils.AppUtils;
import com.ixvorix.utils.ResourceUtil;
import com.ixvorix.utils.XWAudioPlayer;
import com.xw.wallpaper.free.E3dPreviewActivity;
import com.xw.wallpaper.free.UninstalledAppsActivity;
import com.xw.wallpaper.free.WebActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseWrapper extends DynamicBaseWrapper {
	public static final String METHOD_DISPLAY = "method=display";
	// 下载计数，同时用作通知 ID
	public static int downloadCount = 0;
	/**
	 * Holds the current download's progress, which DownloadCallback and DownloadTask write. When
	 * it is null, progress writes are skipped and command 668 answers "-1".
	 */
	protected DownloadDataInfo downloadInfo;
	/**
	 * Sent as "pn" in display reports.
	 */
	protected String packageName = "";
	protected long lastRequestId = -1;
	boolean inPreview = false;
	/**
	 * Only reportDisplay adds to this list, so only display reports are cancelled by
	 * cancelRequests; requests from commandRecordClickAction are not tracked here.
	 */
	protected ArrayList<XWRequest> requests = new ArrayList<XWRequest>();
	/**
	 * Keyed by downloadTask.a(), the key showDownloadNotification stores under; onDownloadUpdated
	 * looks notifications up here, and success, cancel and failure remove them.
	 */
	protected Map<String, Notification> notifications = new HashMap<String,Notification>();

	private NotificationManager notificationManager;
	ResourceUtil resourceHelper;

	/**
	 * inPreview later decides, in applyAudioSetting, between the preview audio flag and
	 * enableAudios.
	 */
	public BaseWrapper(Context context, Handler handler, boolean inPreview) {
		super(context, handler);
		this.inPreview = inPreview;
		resourceHelper = ResourceUtil.getInstance(mContext);
		notificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
		super.onSurfaceCreated(gl10, eglConfig);
		// Runs after the base setup on every surface creation, so the scene is rebuilt for each
		// new GL surface; the interval argument 1/30f is about 0.033.
		createScene();
		setFrameInterval(1 / 30f);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(mContext);
	}

	@SuppressLint("DefaultLocale")
	@Override
	public String onCommand(int command, String param) {
		// Any command other than 668 returns the base class result; 670 only adds the side effect
		// of opening UninstalledAppsActivity.
		String ret = super.onCommand(command, param);
		switch (command) {
		case 668:
			// Answers with the download progress as text, e.g. "42", only when param equals
			// downloadInfo.cell_package_name; otherwise it answers "-1".
			ret = "-1";
			if (downloadInfo != null && downloadInfo.cell_package_name.equals(param)) {
				ret = downloadInfo.progress + "";
			}
			break;
		case 670:
			Intent intent = new Intent(mContext, UninstalledAppsActivity.class);
			// Starting an activity from a non-Activity context requires NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("command", param);
			mContext.startActivity(intent);
			break;
		}
		return ret;
	}

	@Override
	public void onSurfaceDestroyed() {
		super.onSurfaceDestroyed();
		cancelRequests();
	}

	@Override
	public void loadExtraScene() {
		// Pending reports are cancelled before the scene changes, so their replies no longer reach
		// responseSuccessed.
		cancelRequests();
		super.loadExtraScene();
	}

	protected void cancelRequests() {
		if (requests != null && requests.size() > 0) {
			for (XWRequest request : requests) {
				request.cancel();
			}
			// Clearing after cancelling keeps the list from growing and stops a later call from
			// cancelling the same requests again.
			requests.clear();
		}
	}

	@Override
	protected String getPacknameByPath(String path) {
		// Keeps the last path segment and drops its last extension: "/sdcard/a/b.c.zip" gives
		// "b.c", "x.zip" (no separator, index -1 + 1 = 0) gives "x", and a null or empty path
		// gives "".
		String name = "";
		if (!TextUtils.isEmpty(path)) {
			int separatorIndex = path.lastIndexOf(File.separator);
			name = path.substring(separatorIndex == 0 ? separatorIndex : separatorIndex + 1, path.length());
			if (name.contains(".")) {
				name = name.substring(0, name.lastIndexOf("."));
			}
		}
		return name;
	}

	// 壁纸显示统计
	protected void reportDisplay(String cellId, int type) {
		Map<String, String> query = URLUtils.getBasicInformation(mContext,
				"display");
		query.put("lut", String.valueOf(DynamicPrefers.getTimeStamp(mContext)));
		query.put("type", "");
		query.put("ev", AppUtils.getMetaData(mContext,
				"EASY3DX_VERSION"));
		query.put("sdk_vcd", AppUtils.getMetaData(mContext,
				"WPSDK_VESIONCODE"));
		query.put("ci", cellId);
		query.put("dp", type + "");
		query.put("pn", packageName);
		// The signature is computed from the map as it stands, so any field put after this line is
		// not covered by sk.
		query.put("sk", URLUtils.getSk(query));
		String url = URLUtils.getFullURLAfterEncode(query);

		ResponseHandler listener = new ResponseHandler();
		XWRequest request = new XWRequest(url, listener);
		// Setting request routes a successful reply to the subclass responseSuccessed instead of
		// the built-in JSON branch below.
		listener.request = request;
		request.executeGet();
		requests.add(request);
	}

	protected abstract void responseSuccessed(XWRequest request,
			String url, String json);
	protected abstract void responseFailed(String url);

	/**
	 * One instance per request. A null request means the reply is read here as data.info.context;
	 * failures always go to the subclass hook.
	 */
	class ResponseHandler implements XWRequest.IResponseListener {
		XWRequest request = null;
		String requestParams;
		@Override
		public void onResponseSuccessed(String url, String json) {
			if (request != null) {
				responseSuccessed(request, url, json);
			} else {
				JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(json);
					JSONObject info = jsonObj.getJSONObject("data");
					if (null != info) {
						info = info.getJSONObject("info");
						if (info != null) {
							String content = info.getString("context");
							// Hit replies show the context text in a long custom toast, but only
							// when info.type is "1".
							if (url.contains("method=hit")) {
								if (info.getString("type").equals("1")) {
									Toast toast = new Toast(mContext);
									View view = View.inflate(mContext, resourceHelper.getLayoutId("easy3d_toast_view"), null);
									TextView textView = (TextView) view.findViewById(resourceHelper.getId("toast_textView"));
									textView.setText(content);
									toast.setView(view);
									toast.setDuration(Toast.LENGTH_LONG);
									toast.show();
								}
							} else if ((url.contains("method=dynamic")) && !TextUtils.isEmpty(this.requestParams)) {
								// requestParams is the param given to commandRecordClickAction.
								// With at least three comma fields, e.g. "x,a,b", the content is
								// saved under the key "a,b".
								String[] parts = this.requestParams.split(",");
								if (parts.length > 2) {
									DynamicPrefers.saveUpdateUrl(mContext, parts[1] + "," + parts[2], content);
								}
							}
						}
					}
				} catch (JSONException e) {
					// getJSONObject and getString throw on missing keys, so a reply without data,
					// info, context or type ends here with only a printed trace.
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onResponseFailed(String url) {
			BaseWrapper.this.responseFailed(url);
		}
	}

	@Override
	public int isSupportFloatWindow() {
		return 0;
	}

	@Override
	public void commandRecordClickAction(String param, int flag) {
		
		Map<String, String> query = null;
		// Flag 650 builds a "hit" query and 655 a "dynamic" query; any other flag sends nothing.
		if (flag == 650) {
			query = URLUtils.getBasicInformation(mContext, "hit");
		} else if (flag == 655) {
			query = URLUtils.getBasicInformation(mContext, "dynamic");
		}
		if (query != null) {
			query.put("sdk_vcd", AppUtils.getMetaData(mContext,
					"WPSDK_VESIONCODE"));
			query.put("dj", param);
			query.put("sk", URLUtils.getSk(query));
			String url = URLUtils.getFullURLAfterEncode(query);
			XWRequest request;
			// Only 655 gets a handler. Its request field stays null, so the reply takes the
			// built-in branch that saves the update URL; 650 passes no listener.
			if (flag == 655) {
				ResponseHandler responseHandler = new ResponseHandler();
				request = new XWRequest(url, responseHandler);
				responseHandler.requestParams = param;
			} else {
				request = new XWRequest(url, null);
			}
			request.executeGet();
		
			MLog.w(url);
		}
	}

	@Override
	public void openWebviewActivity(final String urlStr, final String url) {
		if (url.startsWith("market:")) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent("android.intent.action.VIEW", uri);
			if (AppUtils.isIntentAvailable(mContext, intent)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
				int index = url.indexOf("=");
				String appId = url.substring(index + 1);
				DynamicResourceUtil.launchRequestDownloadOver(mContext, appId, "", 9);
				return;
			} else if (!TextUtils.isEmpty(urlStr)) {
				WebActivity.launch(XWApplication.getInstance(), urlStr);
				return;
			}
		}
		WebActivity.launch(XWApplication.getInstance(), url);
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void downloadByUrl(String url, String type, String packageName, String title) {
		if (TextUtils.isEmpty(url))
			return;
		// Empty URLs are ignored. The task is posted to mHandler, so DownloadTask.run executes on
		// that handler's thread.
		mHandler.post(new DownloadTask(this, packageName, url, type, title));
	}

	// 下载部分
	class DownloadCallback extends a_2 {
		String appId;
		String fileName;
		String title;
		int notificationId;

		public DownloadCallback(String appId, int notificationId, String fileName, String title) {
			this.appId = appId;
			this.fileName = fileName;
			this.title = title;
			this.notificationId = notificationId;
		}

		@Override
		public void onDownloadSuccessed(p downloadTask) {
			Toast.makeText(
					mContext,
					mContext.getResources().getString(resourceHelper.getStringId("download_finish"))
							+ "  " + downloadTask.e(), Toast.LENGTH_LONG).show();
			notificationManager.cancel(notificationId);
			notifications.remove(downloadTask.a());
			// For an .apk, the file's package name is compared with downloadTask.a(). A match
			// installs it and reports code 5; a mismatch deletes the file and reports 17 with the
			// package actually found. An unreadable file does neither.
			if (fileName.endsWith(".apk")) {
				PackageInfo packageInfo = AppUtils.getApkPackageInfo(mContext, downloadTask.e());
				if (null != packageInfo) {
					if (packageInfo.packageName.equals(downloadTask.a())) {
						AppUtils.installApk(XWApplication.getInstance(), downloadTask.e());
						DynamicResourceUtil.launchRequestDownloadOver(mContext, appId, ","
								+ downloadTask.a() + "," + downloadTask.c(), 5);
					} else {
						File file = new File(downloadTask.e());
						file.delete();
						DynamicResourceUtil.launchRequestDownloadOver(mContext, appId, ","
								+ packageInfo.packageName + "," + downloadTask.c(), 17);
					}
				}
			} else if (fileName.endsWith(".jpg")) {
				// Broadcasts a media scan so the saved image becomes visible to media apps.
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				intent.setData(Uri.fromFile(new File(downloadTask.e())));
				mContext.sendBroadcast(intent);
			}
		}

		@Override
		public void onDownloadUpdated(p downloadTask, long downloadedSize, long totalSize) {
			super.onDownloadUpdated(downloadTask, downloadedSize, totalSize);
			// Multiplying before dividing keeps precision in long arithmetic. For example, 300
			// downloaded of g() = 1200 gives a quarter of MAX_PERCENT.
			int progress = (int) (downloadedSize * AppConstants.MAX_PERCENT / downloadTask
					.g());
			if (downloadInfo != null) {
				downloadInfo.progress = progress;
			}
			Notification notification = notifications.get(downloadTask.a());
			if (null != notification) {
				// One device brand gets an indeterminate bar; all others get a determinate bar at
				// the computed progress.
				if (Build.BRAND.equals("Xiaomi")) {
					notification.contentView.setProgressBar(resourceHelper.getId("notification_progressBar"), AppConstants.MAX_PERCENT,
							progress, true);
				} else {
					notification.contentView.setProgressBar(resourceHelper.getId("notification_progressBar"), AppConstants.MAX_PERCENT,
							progress, false);
				}
				notification.contentView.setTextViewText(resourceHelper.getId("progress_textView"), progress + "%");

				// Notifying again with the same id replaces the existing notification rather than
				// adding one.
				notificationManager.notify(notificationId, notification);
			}
		}

		@Override
		public void onDownloadStart(p downloadTask) {
			super.onDownloadStart(downloadTask);
			// Reports the start with code 7 before the notification is shown.
			DynamicResourceUtil.launchRequestDownloadOver(mContext, appId,
					"," + downloadTask.a() + "," + downloadTask.c(),
					7);

			showDownloadNotification(downloadTask.a(), title, notificationId);
		}

		@Override
		public void onDownloadCanceled(p downloadTask) {
			// Cancelling clears the notification without a server report, while failure below also
			// reports code 18.
			super.onDownloadCanceled(downloadTask);
			if (null != notificationManager) {
				notificationManager.cancel(notificationId);
				notifications.remove(downloadTask.a());
			}
		}

		@Override
		public void onDownloadFailed(p downloadTask) {
			super.onDownloadFailed(downloadTask);
			DynamicResourceUtil.launchRequestDownloadOver(mContext, appId, "," + downloadTask.a() + "," + downloadTask.c(), 18);
			if (null != notificationManager) {
				notificationManager.cancel(notificationId);
				notifications.remove(downloadTask.a());
			}
		}

	}

	// 通知栏一行的显示 进度条形式
		private void showDownloadNotification(String pkgName, String title, int notificationId) {
			// The notification is stored in notifications before notify, so later progress updates
			// can find it. The start time is zero-padded, so 9:05 shows as "09:05".
			Calendar c = Calendar.getInstance();
			int beginHours = c.get(Calendar.HOUR_OF_DAY);
			int beginMinutes = c.get(Calendar.MINUTE);
	
			Notification notification = new Notification(resourceHelper.getDrawableId("icon"), "正在下载" + title,
					System.currentTimeMillis());
			notification.contentView = new RemoteViews(mContext.getPackageName(),
					resourceHelper.getLayoutId("notification_item_progress")); // 定义Notification的View所用layout的文件
			notification.contentView.setProgressBar(resourceHelper.getId("notification_progressBar"), AppConstants.MAX_PERCENT, 0, false);
			notification.contentView.setTextViewText(resourceHelper.getId("notification_textView"), "正在下载" + title); // 下载提示字符
			notification.contentView.setTextViewText(resourceHelper.getId("progress_textView"), 0 + "%");
			String minute = beginMinutes + "";
			String hoursStr = beginHours + ""; // 通知栏显示单位数字0~9，如最终形式为1：1，现更改为01：01的形式
			if (beginHours < 10) {
				hoursStr = "0" + beginHours;
			}
			if (beginMinutes < 10) {
				minute = "0" + beginMinutes;
			}
			notification.contentView.setTextViewText(resourceHelper.getId("textView_time"), hoursStr + ":" + minute);
	
			notifications.put(pkgName, notification);
	
			Intent intent = new Intent(mContext, E3dPreviewActivity.class);
			// Tapping the notification opens E3dPreviewActivity.
			notification.contentIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
			notificationManager.notify(notificationId, notification);
		}
	
		// 是否开启音频设置
		protected void applyAudioSetting(boolean playAudio) {
			// Does nothing until mSettingItem is set. The audio_check preference, true by default,
			// always goes to AudioController; only when playAudio is true is it also applied to
			// the preview player or to enableAudios.
			if (mSettingItem != null) {
				SharedPreferences sharedPref = mContext.getSharedPreferences("preferences_user",
						Context.MODE_PRIVATE);
				boolean play = sharedPref.getBoolean("audio_check", true);
				AudioController.getInstance().setEnabled(play);
				if (playAudio) {
					if (inPreview) {
						XWAudioPlayer.setAudioFlag(play);
					} else {
						enableAudios(play);
					}
				}
			}
		}

		protected void refreshLocaleChannel() {
			if (!isPreview()) {
				// Locking the shared engine list keeps it stable while iterating. Each engine
				// whose native wrapper has this wrapper's mNativeClassId gets the update queued on
				// its GL thread.
				synchronized (E3dLiveWallpaperService.engines) {
					for (final WeakReference<E3dLiveWallpaperService.E3dEngine> holderRef : E3dLiveWallpaperService.engines) {
						final E3dLiveWallpaperService.E3dEngine holder = holderRef.get();
						// Engines whose weak reference was cleared, or that have no surface or
						// wrapper, are skipped.
						if (holder != null) {
							final GLSurfaceView view = holder.getSurfaceView();
							if (view == null) {
								continue;
							}
							final JellyFishNativeWrapper wrapper = holder.getNativeWrapper();
							if ((wrapper == null) || (wrapper.mNativeClassId != mNativeClassId)) {
								continue;
							}
							view.queueEvent(new LocaleChannelUpdater(this, wrapper));
						}
					}
				}
			} else {
				// In preview the locale and channel are set directly on this wrapper.
				setLocale(Locale.getDefault());
				setChannel(AppUtils.getMetaData(XWApplication.getInstance(),
						"UMENG_CHANNEL"));
			}
		}
}
