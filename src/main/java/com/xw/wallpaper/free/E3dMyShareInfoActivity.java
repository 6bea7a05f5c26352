/*
 * Static info screen: it shows the easy3d_myshare_info layout under the info_myshare title with a
 * back button, through BaseTitleActivity's hooks in their onCreate order. It sends no requests, so
 * both result hooks do nothing.
 */
package com.xw.wallpaper.free;

import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;

public class E3dMyShareInfoActivity extends BaseTitleActivity {



    @Override
    public void setContentLayout() {
        super.setContentLayout();
        setContentView(resourceUtil.getLayoutId("easy3d_myshare_info"));
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        setTitleRes(resourceUtil.getStringId("info_myshare"));
        showBackButton();
    }

    @Override
    protected void onPause() {


        super.onPause();
    }

    @Override
    protected void onRequestSuccess(Request request, Bundle resultData) {

    }

    @Override
    protected void onRequestFailed(Request request, Bundle resultData, int errorCode) {

    }


}
