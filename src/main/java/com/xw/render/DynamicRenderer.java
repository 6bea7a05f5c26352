/*
 * Shows a downloaded dynamic resource package in the wallpaper's GL scene, or in float mode hands
 * it off by broadcast instead. loadDisplayable picks a displayable cell package and then does one
 * of two things: it shows the package at once through showCell, or it only reports it, in which
 * case responseSuccessed calls showCell once a display response of type "0" arrives. showCell
 * reads sizing flags from the package zip with readFloatInfo and the mode from getFloatWindowMode.
 * Scene changes are queued onto the GL thread, while loadDisplayable runs on its caller's thread
 * and is synchronized on the instance.
 */
package com.xw.render;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.easy3d.core.sound.SoundManager;
import com.easy3d.core.wallpaper.E3dLiveWallpaperService;
import com.google.gson.Gson;
import com.myshare.dynamic.sdk.XWRequest;
import com.myshare.dynamic.sdk.model.DisplayJsonInfo;
import com.myshare.dynamic.sdk.utils.DynamicPrefers;
import com.myshare.dynamic.sdk.utils.DynamicResourceUtil;
import com.myshare.dynamic.sdk.utils.MLog;
import com.ixvorix.utils.AppUtils;
import com.ixvorix.utils.FloatWindowUtil;
import com.xw.wallpaper.config.WallpaperConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 动态资源渲染类。
 */
public class DynamicRenderer extends BaseWrapper {

    private static final String TAG = DynamicRenderer.class.getSimpleName();

	/**
	 * False after the first onResume; only later resumes post loadDisplayable.
	 */
	private boolean firstResume = true;
	private Handler handler;

	/**
	 * Zip of the chosen cell inside the dynamic folder, set by loadDisplayable and loaded by
	 * showCell's scene path; stays empty until a cell is chosen.
	 */
	String wallpaperDrPath = "";

	public DynamicRenderer (Context context, Handler handler)  {
		super(context,handler, true);
		this.handler = handler;
		// Displayable type 8 is the same type passed to isDisplayable and reportDisplay below.
		displayableType = 8;
	}

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Sound is on only when the build flag allows audio and the preference audio_check
        // (default true) is set; it is configured before the base surface setup runs.
        if (WallpaperConfig.audioSupported) {
            boolean audioEnabled = mContext.getSharedPreferences("preferences_user", Context.MODE_PRIVATE).getBoolean("audio_check", true);
            SoundManager.getInstance().setEnabled(audioEnabled);
        } else {
            SoundManager.getInstance().setEnabled(false);
        }
        super.onSurfaceCreated(gl, config);
        // packageName follows the setting item path after the base setup; loadDisplayable later
        // overwrites it with the app's own package name.
        this.packageName = getPacknameByPath(mSettingItem.path);
        setE3dSDKVersion("0.5.3-5");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Broadcast with action 2 to the app's own dynamic_receiver action, the same message
        // showCell's scene path sends before drawing.
        Intent intent = new Intent(mContext.getPackageName() + ".dynamic_receiver");
        intent.putExtra("action", 2);
        mContext.sendBroadcast(intent);
        if (getGLSurfaceView() != null)
            getGLSurfaceView().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getGLSurfaceView() != null) {
			getGLSurfaceView().onResume();
        }
        applyAudioSetting(true);
        refreshLocaleChannel();
        // The first resume only clears the flag; each later resume posts loadDisplayable to the
        // handler so a cell is picked again.
        if (firstResume) {
            firstResume = false;
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loadDisplayable();
                }
            });
        }
    }

	@Override
	@SuppressLint("DefaultLocale") public String onCommand (int action, String message)  {
        final String result = super.onCommand(action, message);
        // Command 653 carries boolean text: only "true" in any case loads a cell; any other text,
        // including null, clears the dynamic scene on the GL thread.
        if (action == 653) {
			boolean visible = false;
			try {
				visible = Boolean.parseBoolean(message);
			}  catch (Exception e)  {
				e.printStackTrace();
			}
			if (visible) {
				loadDisplayable();
            } else {
                getGLSurfaceView().queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        clearDynamicScene();
                    }
                });
			}
		}
		return result;
	}

    /**
     * 加载可供动态资源。
     */
	@Override public void loadExtraScene () {
        super.loadExtraScene();
	}

    /**
     * 加载可供显示的资源。
     */
    public synchronized void loadDisplayable () {
        // Does nothing offline. Pending requests are cancelled before a new cell is chosen.
        if (AppUtils.isNetworkAvailable(mContext)) {
            cancelRequests();
            packageName = mContext.getPackageName();
            // A null result ends the method without showing anything.
            downloadInfo =
                DynamicResourceUtil.isDisplayable(mContext, 8, packageName);
            if (downloadInfo != null) {
                currentCellPackage = downloadInfo.cell_package_name;
                // A cell whose package equals the app's own package is skipped.
                if (currentCellPackage.equals(packageName)) {
                    MLog.w(" ***  current dynamic is same with lwpwallpaper, does not need to loaded !!");
                } else {
                    // Example: folder F and cell com.a.cell give F/com.a.cell, the path showCell
                    // later loads.
                    wallpaperDrPath = DynamicResourceUtil.getDynamicFolder(mContext)
						+ File.separator + currentCellPackage;
                    if (TextUtils.isEmpty(wallpaperDrPath)) {
                        MLog.w(TAG + " ********  wallpaperDrPath is null, no resources, do not display  ");
                    } else {
                        // When all_product_display is "1" the cell is shown at once; otherwise it
                        // is only reported, and in this class showCell is then reached only
                        // through responseSuccessed.
                        if (!"1".equals(downloadInfo.all_product_display))
                            reportDisplay(downloadInfo.cell_id, 8);
                        else
                            showCell(downloadInfo.cell_package_name);
                    }
                }
            }
        }
    }

    @Override protected void responseSuccessed (XWRequest request,
			String requestUrl, String response)  {
        // Only responses to URLs containing method=display are handled. An empty body is only
        // logged, and malformed JSON leaves displayJsonInfo null, so nothing is shown.
        if (requestUrl.contains("method=display")) {
            MLog.d("==========response:"+response);
            if (TextUtils.isEmpty(response)) {
				Log.e(TAG, "responseSuccessed   CELL_UP_DISPLAY_URL  result is null!");
            } else {
                DisplayJsonInfo displayJsonInfo = null;
                try {
                    displayJsonInfo = new Gson().fromJson(response, DisplayJsonInfo.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
				if (displayJsonInfo != null && displayJsonInfo.data != null &&
					displayJsonInfo.data.info != null) {
					// The cell is shown only for info type "0" while the wallpaper service runs.
					// The request is checked again when the GL event runs, so a request cancelled
					// in between does not show the cell.
					if ("0".equals(displayJsonInfo.data.info.type)) {
						if (E3dLiveWallpaperService.isRunning()) {
							synchronized (E3dLiveWallpaperService.lock) {
								getGLSurfaceView().queueEvent(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (request != null && !request.isCancled()) {
                                            showCell(currentCellPackage);
                                        }
                                    }
                                });
							}
						}
					}
				}
			}
		}
    }

    @Override
    protected void responseFailed(String requestUrl) {}

    /**
     * Sizes default to 0 and needReset to false when readFloatInfo leaves a slot null.
     * Double.parseDouble(null) throws and the catch keeps the defaults, so a package without
     * info_IconW never takes the float path.
     */
    final void showCell(final String cellPackageName) {
        boolean needReset = false;
        double w = 0;
        double h = 0;
        try {
            String[] floatInfo = readFloatInfo(cellPackageName);
            w = Double.parseDouble(floatInfo[0]);
            h = Double.parseDouble(floatInfo[1]);
            needReset = Boolean.parseBoolean(floatInfo[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Float path: the renderer is not a preview, the mode is 1 and the package sets
        // info_Float=true. The scene is cleared on the GL thread and a broadcast with action 1
        // carries the package name and icon size; for example, info_IconW=64 gives icon_w 64.0.
        if (!isPreview() && getFloatWindowMode()
            == 1 && needReset) {
            getGLSurfaceView().queueEvent(new Runnable() {
                @Override
                public void run() {
                    clearDynamicScene();
                }
            });
            Intent intent =
                new Intent(mContext.getPackageName() + ".dynamic_receiver");
            intent.putExtra("action", 1);
            intent.putExtra("cell_package_name", cellPackageName);
            intent.putExtra("icon_w", w);
            intent.putExtra("icon_h", h);
            mContext.sendBroadcast(intent);
        } else {
            // The scene path runs only once the native class id is non-zero. It broadcasts action
            // 2, then on the GL thread clears the old scene before loading wallpaperDrPath and
            // saving the display time for this package.
            if (mNativeClassId != 0) {
                Intent intent =
                        new Intent(mContext.getPackageName() + ".dynamic_receiver");
                intent.putExtra("action", 2);
                mContext.sendBroadcast(intent);
                if (getGLSurfaceView() != null) {
                    getGLSurfaceView().queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            clearDynamicScene();
                            loadDynamicScene(wallpaperDrPath);
                            DynamicPrefers.saveLastDisplayTime(mContext, cellPackageName, System.currentTimeMillis());
                            MLog.w(cellPackageName + "--------------->" + System.currentTimeMillis());
                        }
                    });
                }
            }
        }
    }

    /**
     * Reads icon width, icon height and the float flag from the current cell's info_float.txt.
     */
    private String[] readFloatInfo(String cellPackageName) {
        // The zip is located from currentCellPackage, not from the argument. Entries are scanned
        // through a ZipInputStream, and the matching entry is read through a separate ZipFile on
        // the same path.
        ZipInputStream zipInputStream = null;
        String resCfgPath = DynamicResourceUtil.getDynamicFolder(mContext) + File.separator + currentCellPackage;
        ZipEntry zipEntry = null;
        BufferedReader bReader = null;
        ZipFile zFile = null;
        InputStream inputStream = null;
        // Slots 0, 1 and 2 hold width, height and float flag as raw text; a slot stays null if its
        // key is missing or the file can't be read.
        String[] floatInfo = new String[3];
        try {
            zFile = new ZipFile(resCfgPath);
            zipInputStream = new ZipInputStream(new FileInputStream(resCfgPath));
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                String entry = zipEntry.getName();
                // File.separator is "/" on Android, so this matches the entry
                // assets/data/info_float.txt.
                if (entry.equals("assets" + File.separator
                    + "data" + File.separator
                    + "info_float.txt")) {
                    inputStream = zFile.getInputStream(zipEntry);
                    bReader = new BufferedReader(new InputStreamReader(inputStream));
                    String line = null;
                    while ((line = bReader.readLine()) != null) {
                        // A line counts when it contains the key anywhere and splits on "=" into
                        // exactly two parts. "info_IconW=64" stores "64", while "info_IconW=" or
                        // "a=b=c" leave the slot unchanged; a later matching line overwrites an
                        // earlier one.
                        if (line.contains("info_IconW")) {
                            String[] keys = line.split("=");
                            if (keys.length == 2)
                                floatInfo[0] = keys[1];
                            continue;
                        } else if (line.contains("info_IconH")) {
                            String[] keys = line.split("=");
                            if (keys.length == 2)
                                floatInfo[1] = keys[1];
                            continue;
                        } else if (line.contains("info_Float")) {
                            String[] keys = line.split("=");
                            if (keys.length == 2)
                                floatInfo[2] = keys[1];
                            continue;
                        }
                    }
                    // Stops scanning entries once the info file has been read.
                    break;
                }
            }
        } catch (Exception e) {
            // A missing file or bad zip is only printed, and the partly filled array is still
            // returned.
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (bReader != null)
                    bReader.close();
                if (zipInputStream != null)
                    zipInputStream.close();
                if (zFile != null)
                    zFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return floatInfo;
    }

    /**
     * Maps the stored float-frame preference to the mode that showCell checks. A stored 0 stays 0,
     * and 1 becomes 1 only with float-window permission; any other stored value is returned
     * unchanged.
     */
    public int getFloatWindowMode() {
        int floatMode = DynamicPrefers.getFloatFrame(mContext);
        switch (floatMode) {
        case 0:
			floatMode = 0;
			break;
		case 1:
			// For one specific brand, permission is asked only when the ROM version is V5, V6 or
			// V7; any other version yields 0 without asking.
			if ("Xiaomi".equals(Build.BRAND)) {
				String romVersion = FloatWindowUtil.getRomVersion();
				boolean isNeedRecheck = "V5".equalsIgnoreCase(romVersion)
						|| "V6".equalsIgnoreCase(romVersion)
						|| "V7".equalsIgnoreCase(romVersion);
				boolean allowed = false;
				if (isNeedRecheck){
					allowed = FloatWindowUtil.hasFloatWindowPermission(mContext);
				}
				floatMode = (allowed ? 1 : 0);
			} else {
				boolean allowed =
						FloatWindowUtil.hasFloatWindowPermission(mContext);
				floatMode = (allowed ? 1 : 0);
			}
            break;
        }
        return floatMode;
	}
}
