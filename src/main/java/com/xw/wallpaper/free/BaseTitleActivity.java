/*
 * Base activity for screens with a title bar and a strip under the status bar, and for screens
 * that run datadroid requests. onCreate fixes the order subclasses rely on: setContentLayout
 * installs the layout, initViews finds the title views in it, setupTitleBar sizes the strip and
 * styles the status bar, and initListeners wires the clicks. sendRequest runs a request with this
 * activity as listener and keeps it in pendingRequests, which is saved across recreation. Each
 * result callback drops the request and routes to onRequestSuccess or onRequestFailed. The back
 * button and the back key both finish with a slide animation.
 */
package com.xw.wallpaper.free;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.ixvorix.utils.AppUtils;
import com.ixvorix.utils.ResourceUtil;
import com.ixvorix.utils.ScreenUtils;
import com.xw.view.FocusedTextView;
import com.xw.view.RoundedImageView;

import java.util.ArrayList;

public abstract class BaseTitleActivity extends FragmentActivity implements View.OnClickListener, RequestManager.RequestListener {

    public static String FORM_NOTIFY = "form_notiy";
    private static final String STATE_REQUEST_LIST = "savedStateRequestList";

    protected boolean loading = false;
    /**
     * Set once onDestroy has run, so subclasses can tell a destroyed activity from a live one.
     */
    protected boolean destroyed = false;
    protected FocusedTextView titleView;
    protected RoundedImageView iconView;
    protected ImageView backButton;
    protected ImageView moreButton;
    protected ResourceUtil resourceUtil = null;
    private com.xw.datadroid.AppRequestManager requestManager;
    /**
     * Requests sent and not yet answered; written in onSaveInstanceState and read back in
     * onCreate.
     */
    private ArrayList<Request> pendingRequests;

    protected View titleBar;

    protected Context activityContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any setContentView, which the later setContentLayout hook performs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        activityContext = this;
        if (savedInstanceState != null) {
            // After recreation the list comes from the state saved by onSaveInstanceState.
            pendingRequests = savedInstanceState.getParcelableArrayList(STATE_REQUEST_LIST);
        } else {
            pendingRequests = new ArrayList<Request>();
        }

        requestManager = com.xw.datadroid.AppRequestManager.getInstance(this);

        resourceUtil = ResourceUtil.getInstance(this
                .getApplicationContext());

        setContentLayout();

        initViews();

        setupTitleBar();

        initListeners();
    }

    /**
     * Subclasses call setContentView here; the base lookups in initViews need that layout.
     */
    protected void setContentLayout() {

    }

    protected void initViews() {

        // Each lookup gives null when the layout lacks that id, and setupTitleBar and
        // showBackButton use these views.
        iconView = (RoundedImageView) findViewById(resourceUtil.getId("icon"));
        backButton = (ImageView) findViewById(resourceUtil.getId("back"));
        titleView = (FocusedTextView) findViewById(resourceUtil.getId("title"));
        // titleBar is the status-bar strip, not the row holding the title text.
        titleBar = findViewById(resourceUtil.getId("view1"));
        moreButton = (ImageView) findViewById(resourceUtil.getId("imageView_more"));

    }

    @SuppressLint("NewApi")
    private void applyImmersiveStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private void setTranslucentStatusFlag(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent status bit, leaving all other window flags as
            // they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    protected void setupTitleBar() {

        // Below KITKAT the strip is hidden; from KITKAT on it gets the full screen width and the
        // status bar height, so content starts below the bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            titleBar.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getScreenSize(this).x,
                    AppUtils.getStatusBarHeight());
            titleBar.setLayoutParams(params);
        }

        // LOLLIPOP and newer get a transparent status bar that the window draws; below that,
        // KITKAT versions get the translucent flag, and every version gets the tint helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyImmersiveStatusBar();

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getScreenSize(this).x,
                    AppUtils.getStatusBarHeight());
            titleBar.setLayoutParams(params);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setTranslucentStatusFlag(true);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getScreenSize(this).x,
                        AppUtils.getStatusBarHeight());
                titleBar.setLayoutParams(params);
            } else {
                titleBar.setVisibility(View.GONE);
            }

            // Reached on every version below LOLLIPOP, including those below KITKAT.
            com.xw.view.StatusBarTintHelper tintManager = new com.xw.view.StatusBarTintHelper(this);
            tintManager.setTintEnabled(true);
            tintManager.setTintResource(resourceUtil.getColorId("transparentColor"));
        }

    }

    protected void showBackButton() {
        backButton.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the space of the icon and the more button in the
        // layout.
        iconView.setVisibility(View.INVISIBLE);
        moreButton.setVisibility(View.INVISIBLE);
        // Clicks reach onClick, which finishes only for this button.
        backButton.setOnClickListener(this);
    }

    protected void initListeners() {

    }

    public void setTitleText(String titleText) {
        titleView.setText(titleText);
    }

    protected void setTitleRes(int titleRes) {
        titleView.setText(titleRes);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finishWithTransition();
        }
    }

    protected void finishWithTransition() {
        finish();
        // Must follow finish at once: the closing screen slides out to the right as the one below
        // comes in from the left.
        overridePendingTransition(
                resourceUtil.getAnimId("easy3d_slide_in_from_left"),
                resourceUtil.getAnimId("easy3d_slide_out_to_right"));
    }

    @Override
    public void onBackPressed() {
        // The back key gets the same animated finish as the back button, instead of the default.
        finishWithTransition();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same list is read back in onCreate.
        outState.putParcelableArrayList(STATE_REQUEST_LIST, pendingRequests);
    }

    /**
     * Executes the request and keeps it in the pending list until a result arrives.
     *
     * @param request       the request to execute
     */
    public void sendRequest(Request request) {

        // Recorded after being handed to the manager; each result callback below removes it again.
        requestManager.execute(request, this);
        pendingRequests.add(request);
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        // remove drops only the first entry equal to the request.
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
        }
        // Only the connection error forwards a real status code; the other two failure paths pass
        // -1.
        onRequestFailed(request, null, statusCode);
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
        }
        // Only the custom error forwards result data.
        onRequestFailed(request, resultData, -1);
    }

    @Override
    public void onRequestDataError(Request request) {
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
        }

        onRequestFailed(request, null, -1);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
        }
        onRequestSuccess(request, resultData);
    }

    abstract protected void onRequestSuccess(Request request, Bundle resultData);

    abstract protected void onRequestFailed(Request request, Bundle resultData, int errorCode);
}
