// Replacement for the dynamic-cell SDK's cell store: the folder of downloaded cells (zips named by
// their package), the choice of the cell to show, and the download reports.
package com.myshare.dynamic.sdk.utils;

import android.content.Context;

import com.myshare.dynamic.sdk.XWRequest;
import com.myshare.dynamic.sdk.model.DownloadDataInfo;

import java.io.File;
import java.util.Map;

public class DynamicResourceUtil {

	public static String getDynamicFolder(Context context) {
		File folder = new File(context.getFilesDir(), "dynamic");
		folder.mkdirs();
		return folder.getAbsolutePath();
	}

	public static DownloadDataInfo isDisplayable(Context context, int type, String packageName) {
		File[] cells = new File(getDynamicFolder(context)).listFiles();
		String chosen = null;
		long chosenTime = Long.MAX_VALUE;
		if (cells != null) {
			for (File cell : cells) {
				String name = cell.getName();
				long time = DynamicPrefers.getLastDisplayTime(context, name);
				if (cell.isFile() && !name.equals(packageName) && time < chosenTime) {
					chosen = name;
					chosenTime = time;
				}
			}
		}
		if (chosen == null) {
			return null;
		}
		DownloadDataInfo info = new DownloadDataInfo();
		info.cell_package_name = chosen;
		info.cell_id = chosen;
		info.all_product_display = DynamicPrefers.getAllProductDisplay(context);
		return info;
	}

	public static void launchRequestDownloadOver(Context context, String appId, String extra, int status) {
		Map<String, String> map = URLUtils.getBasicInformation(context, "download");
		map.put("ai", appId);
		map.put("ex", extra);
		map.put("st", String.valueOf(status));
		map.put("sk", URLUtils.getSk(map));
		new XWRequest(URLUtils.getFullURLAfterEncode(map), null).executeGet();
	}
}
