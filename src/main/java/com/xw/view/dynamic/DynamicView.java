/*
 * A GL surface that renders the cell at cellPath with ZipWallpaperRenderer.
 */
package com.xw.view.dynamic;

import android.content.Context;
import android.os.Handler;

import com.easy3d.core.wallpaper.E3dGLSurfaceView;
import com.xw.render.ZipWallpaperRenderer;

/**
 * The floating window's view: draws one downloaded cell.
 */
public class DynamicView extends E3dGLSurfaceView {

	public DynamicView(Context context, String cellPath) {
		// new Handler() binds to the looper of the thread that builds the view.
		super(context, new ZipWallpaperRenderer(context, new Handler(), false, cellPath));
	}
}
