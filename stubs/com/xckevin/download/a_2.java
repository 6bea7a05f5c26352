// Stand-in for the download manager library: the listener of a download, with empty callbacks.
package com.xckevin.download;

public class a_2 {

	public void onDownloadStart(p task) {
	}

	public void onDownloadUpdated(p task, long downloadedSize, long totalSize) {
	}

	public void onDownloadSuccessed(p task) {
	}

	public void onDownloadFailed(p task) {
	}

	public void onDownloadCanceled(p task) {
	}
}
