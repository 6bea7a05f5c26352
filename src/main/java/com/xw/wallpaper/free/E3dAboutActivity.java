/*
 * About screen showing the app's version name and an easy3d version string. Its info row opens the
 * share info screen, and its link row opens the official website in WebActivity. It fills
 * BaseTitleActivity's hooks, which run in onCreate order, and sends no requests.
 */
package com.xw.wallpaper.free;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.ixvorix.utils.AppConstants;
import com.ixvorix.utils.AppUtils;

public class E3dAboutActivity extends BaseTitleActivity {


    private static final boolean DEBUG = false;
    private static final String LOG_TAG = "XWSDK-E3dAbout";

    protected TextView infoView = null;
    protected TextView linkView = null;
    protected ImageView logoView = null;
    protected TextView versionNameView = null;
    protected TextView easy3dVersionView = null;

    @Override
    public void setContentLayout() {
        super.setContentLayout();
        // Runs before super.initViews, so the title bar views are found in this layout.
        setContentView(resourceUtil.getLayoutId("easy3d_about"));
    }

    @Override
    protected void initViews() {
        super.initViews();
        infoView = (TextView) findViewById(resourceUtil.getId("info"));
        linkView = (TextView) findViewById(resourceUtil.getId("ixvorix_link"));
        logoView = (ImageView) findViewById(resourceUtil.getId("imageView"));
        versionNameView = (TextView) findViewById(resourceUtil.getId("version_name"));
        easy3dVersionView = (TextView) findViewById(resourceUtil.getId("easy3d_version"));
        versionNameView.setText(AppUtils.getPackageInfo(activityContext).versionName);
        // Two meta-data values joined by an underscore: values A and B give A_B.
        easy3dVersionView.setText(AppUtils.getMetaData(activityContext, "EASY3DX_VERSION") + "_" + AppUtils.getMetaData(activityContext, "DYNAMICSDK_VERSION"));
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        // Runs after super.setupTitleBar, which has already sized the status-bar strip.
        setTitleRes(resourceUtil.getStringId("about"));
        showBackButton();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        infoView.setOnClickListener(this);
        linkView.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // The base handles the back button; the checks below compare ids for the two rows.
        super.onClick(v);
        if (v.getId() == resourceUtil.getId("info")) {
            Intent intent = new Intent();
            intent.setClass(activityContext, E3dMyShareInfoActivity.class);
            startActivity(intent);
            // Right-to-left slide, the mirror of the back animation in finishWithTransition.
            overridePendingTransition(resourceUtil.getAnimId("easy3d_slide_in_from_right"), resourceUtil.getAnimId("easy3d_slide_out_to_left"));
        } else if (v.getId() == resourceUtil.getId("ixvorix_link")) {
            short appType = AppUtils.getAppType();
            String defaultUrl ="http://www.official-site.example";
            // App types 2 and 3 get a different default site; every other type keeps the first.
            if(appType == 2 || appType == 3){
                defaultUrl = "http://www.wallpaper-site.example";
            }
            SharedPreferences preferences = activityContext.getSharedPreferences(AppConstants.PREFS_WALLPAPER_CONFIG,
                    Context.MODE_PRIVATE);
            // A site stored under KEY_OFFICIAL_WEBSITE in the wallpaper config preferences
            // overrides the default.
            String url = preferences.getString(AppConstants.KEY_OFFICIAL_WEBSITE, defaultUrl);
            WebActivity.launch(activityContext, url);
        }

    }

    @Override
    protected void onRequestSuccess(Request request, Bundle resultData) {

    }

    @Override
    protected void onRequestFailed(Request request, Bundle resultData, int errorCode) {

    }

}
