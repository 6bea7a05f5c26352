/*
 * Turns one download request into a target file under external storage. For app types it first
 * installs an APK that is already present and readable; otherwise it registers a new task with the
 * shared download manager. Type "9" gets a MarketDownloadListener and every other type gets a
 * BaseWrapper.DownloadCallback whose notification id comes from the incremented static
 * downloadCount.
 */
package com.xw.render;

import android.content.pm.PackageInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.myshare.dynamic.sdk.utils.DynamicResourceUtil;
import com.myshare.dynamic.sdk.utils.MD5;
import com.myshare.dynamic.sdk.utils.MyLibDownloadMgr;
import com.xckevin.download.c;
import com.xckevin.download.p;
import com.xw.datadroid.XWApplication;
import com.ixvorix.utils.AppConstants;
import com.ixvorix.utils.AppUtils;
import com.ixvorix.utils.MarketDownloadListener;

import java.io.File;

class DownloadTask implements Runnable
{
  String packageName;
  String fileType;
  String title;
	BaseWrapper wrapper;
  String url;

  DownloadTask(BaseWrapper wrapper, String packageName, String url, String type, String title)
  {
		this.url = url;
		this.wrapper = wrapper;
    this.packageName = packageName;
    this.fileType = type;
    this.title = title;
	}

	public void run() {
		// 设置包名与应用标题相同
		String fileName;
		String pkgName;
		// Without a package name, the lowercase MD5 of the url names both the file and the task.
		if (!TextUtils.isEmpty(packageName)) {
			fileName = packageName + ".apk";
			pkgName = packageName;
		}
		else {
			fileName = MD5.toMD5(url).toLowerCase() + ".apk";
			pkgName = MD5.toMD5(url).toLowerCase();
		}
		File file;
		final c downloadManager = MyLibDownloadMgr.instance(wrapper.mContext).getDownloadManager();
		//文件路径
		if (!("7".equals(fileType))
				&& !("apk".equals(fileType))
				&& !("9".equals(fileType))) {
			fileName = MD5.toMD5(url).toLowerCase() + "." +fileType;
			file = new File(Environment.getExternalStorageDirectory() + "/com.sample.studio", fileName);
		} else {
			file = new File(Environment.getExternalStorageDirectory() + "/com.sample.studio", fileName);
			// An existing file that cannot be read as a package falls through and is downloaded
			// again.
			if (file.exists()) {
				if (wrapper.downloadInfo != null) {
					wrapper.downloadInfo.progress = AppConstants.MAX_PERCENT;
				}
				// 如果是应用，先检查安装包是否有问题
				PackageInfo packageInfo = AppUtils.getApkPackageInfo(wrapper.mContext, file.getAbsolutePath());
				if (null != packageInfo) {
					// 下载的应用文件没有问题， 而且已经下载完成，触发安装
					AppUtils.installApk(XWApplication.getInstance(), file.getAbsolutePath());
					downloadManager.b(pkgName);
					// 请求下载完成开始安装,通知服务器
					DynamicResourceUtil.launchRequestDownloadOver(wrapper.mContext, wrapper.mAppId, "," + packageName + "," + url,
							6);
					return;
				}
			}
		}
		if (wrapper.mContext != null && !("9".equals(fileType))) {
			String text = wrapper.mContext.getResources().getString(wrapper.resourceHelper.getStringId("downloading"));
			// Type "9" shows no toast; the title is appended unless getLanguageType() returns 1.
			if (AppUtils.getLanguageType() != 1) {
				text = text + title;
			}
			Toast.makeText(wrapper.mContext, text, Toast.LENGTH_SHORT).show();
		}

		// Incremented before the callback is created, so the first download uses notification id 1
		// and each later one gets a new id.
		BaseWrapper.downloadCount += 1;
		
		p task = new p();
		task.a(pkgName);
		task.c(url);
		task.e(file.getAbsolutePath());
		 if ("9".equals(fileType)) {
			downloadManager.a(task, new MarketDownloadListener(wrapper.mContext, wrapper.mAppId));
		} else {
			downloadManager.a(task, wrapper.new DownloadCallback(wrapper.mAppId, BaseWrapper.downloadCount, fileName,
					title));
		}
	}
}
