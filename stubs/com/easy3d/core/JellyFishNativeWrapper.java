// Stand-in for the native 3D engine's renderer wrapper. The engine is not rebuilt: this keeps the
// state and callbacks that the project uses, and draws a plain colour.
package com.easy3d.core;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;

import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class JellyFishNativeWrapper implements GLSurfaceView.Renderer {

	public static class SettingItem {
		public String objectType;
		public String path;
		public String config;
	}

	public Context mContext;
	public Handler mHandler;
	public int mWidth;
	public int mHeight;
	public int mNativeClassId = 0;
	public SettingItem mSettingItem;
	public Locale mLocale;
	public String mChannel;
	public boolean mAudiosEnabled = true;
	private GLSurfaceView glSurfaceView;
	private WallpaperService.Engine engine;

	public JellyFishNativeWrapper(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
	}

	public void initSettingItem() {
		SettingItem settingItem = new SettingItem();
		settingItem.objectType = "Apk";
		settingItem.path = mContext.getPackageCodePath();
		settingItem.config = "";
		mSettingItem = settingItem;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		initSettingItem();
		mNativeClassId = getClass().getName().hashCode() | 1;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		mWidth = width;
		mHeight = height;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		GLES20.glClearColor(0.4f, 0.6f, 0.8f, 1f);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onSurfaceDestroyed() {
	}

	public String onCommand(int command, String param) {
		return "";
	}

	public void createScene() {
		loadExtraScene();
	}

	public void loadExtraScene() {
	}

	public void setFrameInterval(float interval) {
	}

	public void setE3dSDKVersion(String version) {
	}

	public void setLocale(Locale locale) {
		mLocale = locale;
	}

	public void setChannel(String channel) {
		mChannel = channel;
	}

	public void enableAudios(boolean enabled) {
		mAudiosEnabled = enabled;
	}

	public boolean isPreview() {
		return engine == null || engine.isPreview();
	}

	public void setEngine(WallpaperService.Engine engine) {
		this.engine = engine;
	}

	public GLSurfaceView getGLSurfaceView() {
		return glSurfaceView;
	}

	public void setGLSurfaceView(GLSurfaceView view) {
		glSurfaceView = view;
	}
}
