/*
 * Plays a wallpaper straight from a given zip file rather than from a chosen displayable cell. The
 * constructor derives the cell package name from the zip file name, initSettingItem points the
 * native setting item at the zip, and the request callbacks do nothing. onCommand forwards
 * commands 653 and 900 as broadcasts to the app's dynamic_receiver action. isSupportFloatWindow
 * maps the float-frame preference the same way the dynamic renderer does.
 */
package com.xw.render;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.easy3d.core.JellyFishNativeWrapper;
import com.myshare.dynamic.sdk.XWRequest;
import com.myshare.dynamic.sdk.model.DownloadDataInfo;
import com.myshare.dynamic.sdk.utils.DynamicPrefers;
import com.ixvorix.utils.FloatWindowUtil;

import java.io.File;

public class ZipWallpaperRenderer extends BaseWrapper
{
    private String zipPath;
    private Context context;

    public ZipWallpaperRenderer(Context context, Handler handler, boolean isPreview,String zipPath)
    {
        super(context, handler, false);
        this.context = context;
        this.zipPath = zipPath;
        displayableType = 8;
        // A fresh DownloadDataInfo holds the package name; with an empty zipPath its
        // cell_package_name is left unset.
        downloadInfo = new DownloadDataInfo();
        if(!TextUtils.isEmpty(zipPath)){
            int last = zipPath.lastIndexOf(File.separator);
            // Keeps the text after the last separator: /a/b/cell.zip gives cell.zip, and a path
            // without a separator gives the whole path. If the only separator is at index 0 the
            // start stays 0, so the leading separator is kept.
            String packageNameOfZip = zipPath.substring(last!=0?(last+1):last,zipPath.length());
            downloadInfo.cell_package_name = packageNameOfZip;
            currentCellPackage = packageNameOfZip;
        }
    }

    @Override
    public void initSettingItem()
    {
        // Replaces the base setting item without calling the base method: object type Zip, path
        // zipPath, empty config.
        JellyFishNativeWrapper.SettingItem settingItem = new JellyFishNativeWrapper.SettingItem();
        settingItem.objectType = "Zip";
        settingItem.path = zipPath;
        settingItem.config = "";
        mSettingItem = settingItem;
    }

    @Override
    protected void responseSuccessed(XWRequest request, String requestUrl, String response)
    {

    }

    @Override
    protected void responseFailed(String requestUrl)
    {

    }

    @Override
    public String onCommand(int action, String message)
    {
        final String result = super.onCommand(action, message);
        // Command 653 sends action 2, and 900 sends action 3 with the message text as the size
        // extra; other commands only return the base result.
        if (action == 653)
        {
            Intent intent = new Intent(mContext.getPackageName() + ".dynamic_receiver");
            intent.putExtra("action", 2);
            mContext.sendBroadcast(intent);
        }
        else if(action == 900){
            Intent intent = new Intent(mContext.getPackageName() + ".dynamic_receiver");
            intent.putExtra("action", 3);
            intent.putExtra("size",message);
            mContext.sendBroadcast(intent);
        }
        return result;
    }


    @Override
    public int isSupportFloatWindow()
    {
        // A stored 0 stays 0, and 1 becomes 1 only with float-window permission (for one brand,
        // asked only on ROM versions V5 to V7); other values pass through.
        int floatMode = DynamicPrefers.getFloatFrame(mContext);
        switch (floatMode)
        {
        case 0:
            floatMode = 0;
            break;
        case 1:
            if ("Xiaomi".equals(Build.BRAND))
            {
                String romVersion = FloatWindowUtil.getRomVersion();
                boolean needRecheck = "V5".equalsIgnoreCase(romVersion) || "V6".equalsIgnoreCase(romVersion)
                        || "V7".equalsIgnoreCase(romVersion);
                boolean allowed = false;
                if (needRecheck)
                    allowed = FloatWindowUtil.hasFloatWindowPermission(mContext);
                floatMode = (allowed ? 1 : 0);
            }
            else
            {
                boolean allowed = FloatWindowUtil.hasFloatWindowPermission(mContext);
                floatMode = (allowed ? 1 : 0);
            }
            break;
        }
        return floatMode;
    }
}
