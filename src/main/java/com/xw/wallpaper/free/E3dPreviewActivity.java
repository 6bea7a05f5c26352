/*
 * The launcher screen. A subclass names the wallpaper service and the app. onCreate attaches a GL
 * preview driven by PreviewRenderer and sends the share-URL and app-detail requests. Clicks open
 * the live wallpaper picker, or a menu with share, power saving and about. Activity lifecycle
 * calls are passed on to the view and the renderer. A successful app-detail result whose version
 * code is higher than the installed one shows PromoteDialog.
 */
package com.xw.wallpaper.free;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.easy3d.core.wallpaper.E3dGLSurfaceView;
import com.foxykeep.datadroid.requestmanager.Request;
import com.ixvorix.utils.AppUtils;
import com.ixvorix.utils.ShareHelper;
import com.xw.datadroid.XWRequestService;
import com.xw.render.PreviewRenderer;
import com.xw.wallpaper.dialog.ClickVateInterface;
import com.xw.wallpaper.dialog.DialogTypes;
import com.xw.wallpaper.dialog.PromoteDialog;
import com.xw.wallpaper.dialog.SavingTimeDialog;
import com.xw.wallpaper.model.AppInfoItem;

/**
 * The launcher's screen: shows the wallpaper, sets it, and offers share, power saving and about.
 */
public abstract class E3dPreviewActivity extends BaseTitleActivity {

	/**
	 * Filled in by setWallpaperName and used to build the ComponentName handed to the wallpaper
	 * picker.
	 */
	protected String wallpaperPackage;
	protected String wallpaperClass;

	protected E3dGLSurfaceView glView;
	protected PreviewRenderer renderer;
	protected View settingView;

	protected abstract void setWallpaperName();

	protected abstract String getAppName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate, so the names are already set when the base class setup
		// runs.
		setWallpaperName();
		super.onCreate(savedInstanceState);
		renderer = new PreviewRenderer(this, new Handler());
		// The preview view goes into the layout's wallpaper_view container.
		glView = new E3dGLSurfaceView(this, renderer);
		((ViewGroup) findViewById(resourceUtil.getId("wallpaper_view"))).addView(glView);
		// Sent on every onCreate, so recreating the activity sends both requests again.
		sendRequest(new Request(XWRequestService.REQUEST_SHARE_URL));
		sendRequest(new Request(XWRequestService.REQUEST_APP_DETAIL));
	}

	@Override
	protected void setContentLayout() {
		setContentView(resourceUtil.getLayoutId("easy3d_preview"));
	}

	@Override
	protected void setupTitleBar() {
		super.setupTitleBar();
		setTitleText(getAppName());
	}

	@Override
	protected void initListeners() {
		settingView = findViewById(resourceUtil.getId("tv_setting"));
		settingView.setOnClickListener(this);
		// moreButton comes from the base class, and both clicks are handled in onClick.
		moreButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == settingView) {
			Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					new ComponentName(wallpaperPackage, wallpaperClass));
			// The picker opens with this app's wallpaper service preselected.
			startActivity(intent);
		} else if (v == moreButton) {
			new AlertDialog.Builder(this)
					.setItems(resourceUtil.getArrayId("main_preview__more"), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							onMoreItem(which);
						}
					}).show();
		}
	}

	/**
	 * which is the position in the main_preview__more array: 0 share, 1 power saving, and any
	 * other value about.
	 */
	protected void onMoreItem(int which) {
		if (which == 0) {
			ShareHelper.startCapture(this, glView, renderer, getAppName(), null);
		} else if (which == 1) {
			new SavingTimeDialog(this, resourceUtil.getStyleId("TransparentDialog"),
					new ClickVateInterface.NoOpClickVateInterface()).show();
		} else {
			startActivity(new Intent(this, E3dAboutActivity.class));
			overridePendingTransition(resourceUtil.getAnimId("easy3d_slide_in_from_right"),
					resourceUtil.getAnimId("easy3d_slide_out_to_left"));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The view resumes before the renderer; onPause keeps the same order.
		glView.onResume();
		renderer.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		glView.onPause();
		renderer.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The renderer is told its surface is gone before the view is removed from its parent.
		renderer.onSurfaceDestroyed();
		((ViewGroup) glView.getParent()).removeView(glView);
	}

	@Override
	protected void onRequestSuccess(Request request, Bundle resultData) {
		// Results of other request types, and results that arrive after destroy, are ignored.
		if (request.getRequestType() != XWRequestService.REQUEST_APP_DETAIL || destroyed) {
			return;
		}
		AppInfoItem item = resultData.getParcelable("appDetail");
		// versionCode is 0 when the package lookup fails, so any positive server verCode then
		// shows the dialog. For example, a server version of 12 against an installed 11 shows it.
		if (item != null && item.verCode > AppUtils.getPackageInfo(this).versionCode) {
			new PromoteDialog(this, DialogTypes.TYPE_ONE, resourceUtil.getStyleId("TransparentDialog"),
					item, 0, new ClickVateInterface.NoOpClickVateInterface()).show();
		}
	}

	@Override
	protected void onRequestFailed(Request request, Bundle resultData, int errorCode) {
	}
}
