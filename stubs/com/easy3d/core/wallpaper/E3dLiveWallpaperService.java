// Stand-in for the engine's live wallpaper service: each engine hosts the GL view of the wrapper
// that createRenderWrapper makes on the engine's surface, and turns visibility into resume/pause.
package com.easy3d.core.wallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.easy3d.core.JellyFishNativeWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class E3dLiveWallpaperService extends WallpaperService {

	public static final List<WeakReference<E3dEngine>> engines = new ArrayList<WeakReference<E3dEngine>>();
	public static final Object lock = new Object();

	protected abstract JellyFishNativeWrapper createRenderWrapper(E3dLiveWallpaperService service);

	public static boolean isRunning() {
		synchronized (engines) {
			for (WeakReference<E3dEngine> ref : engines) {
				if (ref.get() != null) {
					return true;
				}
			}
			return false;
		}
	}

	@Override
	public Engine onCreateEngine() {
		return new E3dEngine();
	}

	public class E3dEngine extends Engine {

		private JellyFishNativeWrapper wrapper;
		private E3dGLSurfaceView surfaceView;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			wrapper = createRenderWrapper(E3dLiveWallpaperService.this);
			wrapper.setEngine(this);
			surfaceView = new E3dGLSurfaceView(E3dLiveWallpaperService.this, wrapper);
			synchronized (engines) {
				engines.add(new WeakReference<E3dEngine>(this));
			}
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			surfaceView.surfaceCreated(holder);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			surfaceView.surfaceChanged(holder, format, width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			if (visible) {
				wrapper.onResume();
			} else {
				wrapper.onPause();
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			surfaceView.surfaceDestroyed(holder);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			synchronized (engines) {
				Iterator<WeakReference<E3dEngine>> it = engines.iterator();
				while (it.hasNext()) {
					E3dEngine engine = it.next().get();
					if (engine == null || engine == this) {
						it.remove();
					}
				}
			}
		}

		public E3dGLSurfaceView getSurfaceView() {
			return surfaceView;
		}

		public JellyFishNativeWrapper getNativeWrapper() {
			return wrapper;
		}
	}
}
