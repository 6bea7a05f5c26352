// Stand-in for the engine's GL view: a GLSurfaceView that takes a wrapper as its renderer and tells
// the wrapper its view. The surface callbacks run the wrapper's callbacks on the GL thread.
package com.easy3d.core.wallpaper;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import com.easy3d.core.JellyFishNativeWrapper;

public class E3dGLSurfaceView extends GLSurfaceView {

	private final JellyFishNativeWrapper wrapper;

	public E3dGLSurfaceView(Context context, JellyFishNativeWrapper wrapper) {
		super(context);
		this.wrapper = wrapper;
		setEGLContextClientVersion(2);
		setRenderer(wrapper);
		wrapper.setGLSurfaceView(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				wrapper.onSurfaceCreated(null, null);
			}
		});
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, final int width, final int height) {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				wrapper.onSurfaceChanged(null, width, height);
			}
		});
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		wrapper.onSurfaceDestroyed();
	}
}
