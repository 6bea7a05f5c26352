package com.xw.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvorix.utils.AppUtils;

/**
 * Tints the status bar below API 21 with a view of its size at the top of the window.
 */
public class StatusBarTintHelper {

	private final View tintView;

	public StatusBarTintHelper(Activity activity) {
		tintView = new View(activity);
		// The view starts hidden; setTintEnabled shows it.
		tintView.setVisibility(View.GONE);
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		// The height comes from AppUtils.getStatusBarHeight, so it is 0 when the platform
		// dimension is missing.
		decorView.addView(tintView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, AppUtils.getStatusBarHeight()));
	}

	public void setTintEnabled(boolean enabled) {
		tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void setTintResource(int colorId) {
		tintView.setBackgroundResource(colorId);
	}
}
