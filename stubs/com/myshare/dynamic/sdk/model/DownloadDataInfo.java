// Replacement for the dynamic-cell SDK's model of a downloaded cell.
package com.myshare.dynamic.sdk.model;

public class DownloadDataInfo {

	public String cell_package_name;
	public String cell_id;
	public String all_product_display;
	public int progress;
}
