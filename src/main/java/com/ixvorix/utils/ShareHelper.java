/*
 * Shares a wallpaper screenshot with a message and link, keeping its state in static fields that
 * FrameCaptureRunnable also reads. startCapture stores the inputs and runs ShareCaptureTask, which
 * shows a progress dialog and queues a FrameCaptureRunnable on the GL view's thread. Once that
 * runnable has saved the frame, it calls onCapture, which shares the file and dismisses the
 * dialog. shareFromActivity instead captures an Activity through CaptureUtils and shares
 * synchronously. shareFile needs appContext set first, by the constructor or either entry point.
 */
package com.ixvorix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.easy3d.core.JellyFishNativeWrapper;
import com.easy3d.core.wallpaper.E3dGLSurfaceView;
import com.xw.wallpaper.dialog.ShareProgressDialogFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareHelper {

	static Bitmap capturedBitmap;
	static E3dGLSurfaceView glView = null;
	/**
	 * Supplies the capture width and height. glView and wrapper must be set by bindView or
	 * startCapture before a capture, and release clears both.
	 */
	static JellyFishNativeWrapper wrapper = null;
	static Context appContext;
	static String shareText = "";
	static String shareTitle = "";
	static String shareUrl = "";
	private static ShareHelper instance = null;

	public ShareHelper(Context context) {
		appContext = context;
	}

	public void bindView(E3dGLSurfaceView e3dGLSurfaceView,
						 JellyFishNativeWrapper mWrapper) {
		glView = e3dGLSurfaceView;
		wrapper = mWrapper;
	}

	public static void startCapture(Context context,
									E3dGLSurfaceView e3dGLSurfaceView, JellyFishNativeWrapper mWrapper,
									String text, String url) {
		appContext = context;
		glView = e3dGLSurfaceView;
		wrapper = mWrapper;
		shareText = text;
		shareUrl = url;
		ShareCaptureTask task = new ShareCaptureTask(context);
		task.execute();
	}

	// 此类负责进行截屏并生成bitmap，然后分享截图
	private static class ShareCaptureTask extends AsyncTask<Void, Void, File>
			implements CaptureListener {

		Context context;
		public ShareCaptureTask(Context context) {
			this.context = context;
		}

		/*
         * (non-Javadoc)
         * 
         * @see android.os.AsyncTask#onPreExecute()
         */
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the capture, and the context must be a
			// FragmentActivity. commitAllowingStateLoss lets the dialog be added even after the
			// activity's state has been saved.
			progressDialog = ShareProgressDialogFragment
					.newInstance();

			((FragmentActivity) context)
					.getSupportFragmentManager()
					.beginTransaction()
					.add(progressDialog,
							"progressdialogfragment")
					.commitAllowingStateLoss();

		}

		/**
		 * Handle result.
		 *
		 * @param result
		 *            the result
		 */
		protected void handleResult(File result) {

		}

		/**
		 * Only queues the GL work and returns null, so onPostExecute always receives null; the
		 * saved file arrives later through onCapture.
		 */
		protected File doCapture(Void... params) {
			ShareHelper.captureScreen(this.context, this);
			return null;
		}

		private ShareProgressDialogFragment progressDialog;

		@Override
		protected File doInBackground(Void... param) {
			return doCapture(param);
		}

		@Override
		protected void onPostExecute(File result) {

			handleResult(result);
		}

		@Override
		protected void onCancelled() {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}

		/**
		 * Called by FrameCaptureRunnable on the GL thread once the frame has been saved.
		 */
		@Override
		public void onCapture(File file) {
			shareFile(file, shareText, shareUrl);

			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	};

	public void release() {
		glView = null;
		wrapper = null;
	}

	public static void shareFromActivity(Context context, Activity activity,
										 String text, String url) {
		appContext = context;
		shareText = text;
		shareUrl = url;
		shareFile(CaptureUtils.captureActivity(activity), shareText, shareUrl);
	}

	public static void shareFile(File file, String text, String url) {
		if (file == null || !file.exists()) {
			Log.e("send2share", "file does not exists");
			return;
		}

		// Link fallback: the given url if non-empty, else KEY_SHARE_URL from the request-info
		// preferences, else DOWNLOAD_URL_PREFIX plus the package name. For example, an empty url
		// with nothing stored, in package com.ixvorix, yields the prefix followed by com.ixvorix.
		String link = url;
		if (TextUtils.isEmpty(url)) {
			SharedPreferences requestInfo = appContext
					.getSharedPreferences(AppConstants.PREFS_REQUEST_INFO,
							Context.MODE_PRIVATE);

			link = requestInfo.getString(AppConstants.KEY_SHARE_URL, "");

			if (TextUtils.isEmpty(link)) {
				link = AppConstants.DOWNLOAD_URL_PREFIX
						+ appContext.getPackageName();
			}
		}

		// The message is the share_description string, the text, a space, the live_wallpaper
		// string, a space and the link. Both string ids are looked up by name through
		// ResourceUtil.
		String message = appContext.getString(ResourceUtil.getInstance(appContext)
				.getStringId("share_description"))
				+ text
				+ " " + appContext.getString(ResourceUtil.getInstance(appContext).getStringId("live_wallpaper"))
				+ " " + link;

		Uri uri = Uri.fromFile(file);

		AppUtils.shareFile(appContext, uri, message, link);
	}

	public static File saveBitmap(Context context, Bitmap bitmap) {
		CacheUtils.prepareCacheDir(context);
		File sdcardDir = context.getExternalCacheDir();
		if (null == sdcardDir || !sdcardDir.exists()) {
			CacheUtils.prepareInternalCacheDir(context);
			sdcardDir = context.getCacheDir();
		}
		// Every capture reuses this single path inside the cache dir.
		String snapStorePath = sdcardDir.getAbsolutePath() + File.separator + "tmp.png";
		File f = new File(snapStorePath);

		try {
			// An existing file is reused, and FileOutputStream truncates it, so the new image
			// replaces the previous capture.
			if (!f.createNewFile()) {
				System.out.println("File already exists");
			}
		} catch (IOException ex) {
			System.out.println(ex);
		}
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			Log.e("fOut", "FileNotFoundException");
			e.printStackTrace();
		}

		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return f;
	}

	public static void captureScreen(Context context, CaptureListener listener) {
		glView.queueEvent(new FrameCaptureRunnable(context,listener));
	}

}
