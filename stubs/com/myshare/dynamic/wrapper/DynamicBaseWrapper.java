// Replacement for the dynamic-cell SDK's wrapper over the engine: the shown cell and its scene id,
// and the engine callbacks that the project overrides, with plain bodies.
package com.myshare.dynamic.wrapper;

import android.content.Context;
import android.os.Handler;

import com.easy3d.core.JellyFishNativeWrapper;

public class DynamicBaseWrapper extends JellyFishNativeWrapper {

	private static int nextSceneId = 0;

	public int displayableType;
	public String currentCellPackage;
	public int dynamicSceneId = -1;
	public String mAppId;

	public DynamicBaseWrapper(Context context, Handler handler) {
		super(context, handler);
		mAppId = context.getPackageName();
	}

	public void loadDynamicScene(String path) {
		dynamicSceneId = nextSceneId++;
	}

	public void clearDynamicScene() {
		dynamicSceneId = -1;
	}

	@Override
	public void loadExtraScene() {
	}

	protected String getPacknameByPath(String path) {
		return path;
	}

	public int isSupportFloatWindow() {
		return 0;
	}

	public void commandRecordClickAction(String param, int flag) {
	}

	public void openWebviewActivity(String urlStr, String url) {
	}

	public void downloadByUrl(String url, String type, String packageName, String title) {
	}
}
