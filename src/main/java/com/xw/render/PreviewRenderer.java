/*
 * Loads a dynamic resource package into the GL scene of a wallpaper preview, using displayable
 * type 2. loadDisplayable picks the cell and either loads it at once or only reports it. In the
 * second case a display response of type "0" starts a SceneLoadThread, which waits for the
 * renderer to be resumed and then queues the load on the GL thread. isResume is shared between the
 * lifecycle callbacks and that thread, lock lets only one such thread loop at a time, and
 * reloadScene clears, cancels and reloads in that order.
 */
package com.xw.render;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.easy3d.core.sound.SoundManager;
import com.google.gson.Gson;
import com.myshare.dynamic.sdk.XWRequest;
import com.myshare.dynamic.sdk.model.DisplayJsonInfo;
import com.myshare.dynamic.sdk.utils.DynamicPrefers;
import com.myshare.dynamic.sdk.utils.DynamicResourceUtil;
import com.myshare.dynamic.sdk.utils.MLog;
import com.ixvorix.utils.AppUtils;
import com.xw.wallpaper.config.WallpaperConfig;

import java.io.File;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PreviewRenderer extends BaseWrapper {

    private final static String TAG = PreviewRenderer.class.getSimpleName();
    /**
     * The most recently started loader thread; it is replaced on each accepted display response.
     */
    private SceneLoadThread sceneThread;
    /**
     * Held by SceneLoadThread for its whole loop, so a newer thread waits until the older one's
     * request is cancelled.
     */
    private Object lock = new Object();
    /**
     * Set by onResume, cleared by onPause and consumed by SceneLoadThread on another thread, hence
     * volatile.
     */
    private volatile boolean isResume = false;
    private boolean firstResume = true;
    private Handler handler;

    /**
     * Zip path of the chosen cell, set by loadDisplayable and loaded either there or by
     * SceneLoadThread.
     */
    String previewDrPath = "";

    public PreviewRenderer(Context context, final Handler handler) {
        super(context, handler, false);
        this.handler = handler;
        // Type 2 is the type passed to isDisplayable and reportDisplay.
        displayableType = 2;
    }

    @Override
    public void initSettingItem() {
        super.initSettingItem();
        // packageName follows the setting item path; loadDisplayable later cuts it at the first
        // "-".
        packageName = getPacknameByPath(mSettingItem.path);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Without a handler, neither the sound setting nor the base surface setup runs.
        if (null != handler) {
            if (WallpaperConfig.audioSupported) {
                boolean audioEnabled = mContext.getSharedPreferences("preferences_user", Context.MODE_PRIVATE).getBoolean("audio_check", true);
                SoundManager.getInstance().setEnabled(audioEnabled);
            } else {
                SoundManager.getInstance().setEnabled(false);
            }
            super.onSurfaceCreated(gl, config);
            setE3dSDKVersion("0.5.3-5");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets a waiting SceneLoadThread run its load.
        isResume = true;
        applyAudioSetting(true);
        // Later resumes go through the handler to the GL thread, and reload only when no dynamic
        // scene is loaded (dynamicSceneId is -1).
        if (firstResume) {
            firstResume = false;
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getGLSurfaceView() != null) {
                        getGLSurfaceView().queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                if (dynamicSceneId == -1) {
                                    reloadScene();
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    public void loadExtraScene() {
        super.loadExtraScene();
        // After the base extras, the dynamic cell is cleared and picked again.
        reloadScene();
    }

    final synchronized void loadDisplayable() {
        if (!AppUtils.isNetworkAvailable(mContext)) {
            MLog.w(TAG + " ********  network is not acailable ! ");
        } else {
            // Returns early while dynamicSceneId is not -1, so reloading depends on
            // clearDynamicScene running first.
            if (dynamicSceneId != -1) {
                MLog.w(TAG + "dynamic is already loaded");
            } else {
                if (mSettingItem != null){
                    packageName = getPacknameByPath(mSettingItem.path);
                    if(packageName != null) {
                        // Only the text before the first "-" is compared, e.g. com.a.b-2 becomes
                        // com.a.b; a name with no "-" is kept whole.
                        packageName = packageName.split("-")[0];
                    }
                }
                downloadInfo = DynamicResourceUtil.isDisplayable(mContext, 2, packageName);
                if (downloadInfo != null) {
                    currentCellPackage = downloadInfo.cell_package_name;
                    if (currentCellPackage.equals(packageName)) {
                        MLog.w(" ***  current dynamic is same with lwpwallpaper, does not need to loaded !!");
                    } else {
                        previewDrPath = DynamicResourceUtil.getDynamicFolder(mContext) + File.separator + downloadInfo.cell_package_name;

                        if (TextUtils.isEmpty(previewDrPath)) {
                            MLog.w(TAG + " ********  previewDrPath is null, no resources, do not display  ");
                        } else {
                            MLog.w(" ******** displayableInfo.all_product_display="
                                    + downloadInfo.all_product_display);
                            // When all_product_display is not "1", the cell is only reported, and
                            // the load is left to SceneLoadThread after a type "0" response. When
                            // it is "1", the cell is loaded right here on the caller's thread, if
                            // the native class id is set, and the display time is saved.
                            if (!"1".equals(downloadInfo.all_product_display)) {

                                reportDisplay(downloadInfo.cell_id,
                                        2);
                            } else {
                                if (mNativeClassId != 0) {
                                    loadDynamicScene(previewDrPath);
                                    DynamicPrefers.saveLastDisplayTime(mContext, downloadInfo.cell_package_name, System.currentTimeMillis());
                                    MLog.w("add--->" + downloadInfo.cell_package_name + "--------->" + System.currentTimeMillis());
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    final synchronized void reloadScene() {
        // loadDisplayable skips while dynamicSceneId is not -1, so the scene is cleared and
        // pending requests are cancelled before it runs.
        clearDynamicScene();
        cancelRequests();
        loadDisplayable();
    }

	@Override public String onCommand (int action, String message)  {
		String result = super.onCommand(action,message);
        // For command 653, "true" in any case clears the scene and picks a cell again on the GL
        // thread; any other message only clears.
        if (action==653){
            boolean visible = false;
			try {
				visible = Boolean.parseBoolean(message);
			}  catch (Exception e)  {
				e.printStackTrace();
			}
            if (visible) {
                getGLSurfaceView().queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        clearDynamicScene();
                        loadDisplayable();
                    }
                });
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

    @Override
    protected void responseSuccessed(XWRequest request, String requestUrl, String response) {
        MLog.w("requestUrl," + requestUrl);
        MLog.w("response," + response);
        if (requestUrl.contains("method=display")) {
            if (!TextUtils.isEmpty(response)) {
                DisplayJsonInfo displayJsonInfo = null;
                try {
                    displayJsonInfo = new Gson().fromJson(response, DisplayJsonInfo.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (displayJsonInfo != null && displayJsonInfo.data != null &&
                        displayJsonInfo.data.info != null) {
                    if ("0".equals(displayJsonInfo.data.info.type)) {
                        // A request that is already cancelled is only logged; otherwise each type
                        // "0" response starts a new loader thread.
                        if (!request.isCancled()) {
                            sceneThread = new SceneLoadThread(request);
                            sceneThread.start();
                        } else {
                            MLog.w("lwp ***onResponseSuccessed*********************************************");
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void responseFailed(String requestUrl) {

    }

    /**
     * Waits for the renderer to be resumed, then triggers one load of previewDrPath per resume
     * until its request is cancelled.
     */
    public class SceneLoadThread extends Thread {
        XWRequest request = null;

        public SceneLoadThread(XWRequest r) {
            request = r;
        }

        @Override
        public void run() {

            super.run();
            synchronized (lock) {

                // Polls without sleeping while the request is live. Each time isResume is seen
                // true it is reset, so one resume leads to one posted load; the loop, and the hold
                // on lock, end only when the request is cancelled or null.
                while (request != null && !request.isCancled()) {
                    if (isResume) {
                        isResume = false;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getGLSurfaceView() != null) {
                                    getGLSurfaceView().queueEvent(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Checked again on the GL thread because the request
                                            // may be cancelled after posting; the load also needs
                                            // a non-zero native class id.
                                            if (request != null && !request.isCancled()) {
                                                if (mNativeClassId != 0) {
                                                    loadDynamicScene(previewDrPath);
                                                    DynamicPrefers.saveLastDisplayTime(mContext, currentCellPackage, System.currentTimeMillis());
                                                    MLog.w(currentCellPackage + "------->" + System.currentTimeMillis());
                                                }
                                            } else {
                                                MLog.w("lwp *** LoadSceneThread*********************************************");
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            }
        }
    }

}
