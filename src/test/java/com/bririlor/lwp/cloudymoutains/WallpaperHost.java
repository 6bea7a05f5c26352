package com.bririlor.lwp.cloudymoutains;

import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

/**
 * Does the system's part for a live wallpaper, as the wallpaper picker does: creates the service
 * declared in the manifest and one engine of it (attached, create, surface, visible).
 */
public final class WallpaperHost {

	public static cloudymoutainsWallpaper createService() {
		// create runs the service's onCreate before any engine is made.
		return Robolectric.buildService(cloudymoutainsWallpaper.class).create().get();
	}

	public static WallpaperService.Engine startEngine(WallpaperService service, boolean preview)
			throws Exception {
		WallpaperService.Engine engine = service.onCreateEngine();
		// Robolectric has no wallpaper manager service to attach the engine: stand in for it.
		Class<?> wrapperClass = Class.forName(
				"android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper");
		Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafeField.setAccessible(true);
		Object unsafe = unsafeField.get(null);
		// allocateInstance runs no constructor, so only the fields set below have values.
		Object attached = unsafe.getClass().getMethod("allocateInstance", Class.class)
				.invoke(unsafe, wrapperClass);
		// isPreview on the engine reads mIsPreview through mIWallpaperEngine.
		ReflectionHelpers.setField(attached, "mIsPreview", preview);
		ReflectionHelpers.setField(engine, "mIWallpaperEngine", attached);
		SurfaceHolder holder = engine.getSurfaceHolder();
		// The calls follow the system's order: create, surface created, surface changed, then
		// visible.
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		// The surface is given a 1080x1920 size, as a portrait screen would have.
		engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, 1080, 1920);
		engine.onVisibilityChanged(true);
		return engine;
	}
}
