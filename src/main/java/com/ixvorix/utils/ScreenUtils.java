package com.ixvorix.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen utility methods.
 */
public final class ScreenUtils {

    private static final String TAG = ScreenUtils.class
            .getSimpleName();

    /**
     * Shared cached size that only ever grows: a later reading replaces it only when its width or
     * its height exceeds the cached value, so rotation does not shrink it.
     */
    private static final Point screenSize = new Point();

    @SuppressLint("NewApi")
    public static Point getScreenSize(Context context) {
        if (context == null) {
            // With no context the last cached size is returned, which is (0, 0) before any
            // successful call.
            return screenSize;
        }
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            Display display = wm.getDefaultDisplay();
            if (display != null) {
                // Real metrics include system decorations and are used from API 17 on; older
                // versions fall back to the app-visible area.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    display.getRealMetrics(metrics);
                } else {
                    display.getMetrics(metrics);
                }
                int width = metrics.widthPixels;
                int height = metrics.heightPixels;
                // Skips a reading where either dimension is zero, so an empty display never
                // overwrites the cache.
                if (width * height > 0) {
                    if ((width > screenSize.x) || (height > screenSize.y)) {
                        screenSize.set(width, height);
                    }
                }
            }
        }
        return screenSize;
    }

    /**
     * Converts dp to its equivalent px
     *
     * @param res The Resources object associated with the ContextWrapper
     * @param dp  The number of dp to convert to px
     * @return The number of px equivalent to the supplied dp
     */
    public static int dpToPx(Resources res, int dp) {
        if (res == null) {
            return 0;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, res.getDisplayMetrics());
    }

    /**
     * Converts dp to its equivalent px
     *
     * @param res The Resources object associated with the ContextWrapper
     * @param dp  The number of dp to convert to px
     * @return The number of px equivalent to the supplied dp
     */
    public static int dpToPx(Resources res, float dp) {
        if (res == null) {
            return 0;
        }
        // Adding 0.5 before truncation rounds to nearest for non-negative input; for example 10dp
        // at density 1.5 gives 15.5, then 15.
        return (int) (dp * res.getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Resources res, float px) {
        if (res == null) {
            return 0;
        }
        return (int) (px / res.getDisplayMetrics().density + 0.5f);
    }

    public static int widthPercent(Resources res, double percent) {
        // Percent is a fraction from 0 to 1, not 0 to 100; anything outside that range returns 0.
        // NaN passes both negated checks.
        if (res != null && !(percent < 0) && !(percent > 1)) {
            int extent = res.getDisplayMetrics().widthPixels;
            // Rounds up, so 0.5 of 1081 px gives 541.
            return (int) Math.ceil(extent * percent);
        }
        return 0;
    }

    public static int heightPercent(Resources res, double percent) {
        if (res != null && !(percent < 0) && !(percent > 1)) {
            int extent = res.getDisplayMetrics().heightPixels;
            return (int) Math.ceil(extent * percent);
        }
        return 0;
    }
}
