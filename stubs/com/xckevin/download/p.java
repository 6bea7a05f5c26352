// Stand-in for the download manager library (obfuscated names as the project calls them): one
// download task, its id, url, file path and total size.
package com.xckevin.download;

public class p {

	private String id;
	private String url;
	private String path;
	long totalSize;
	volatile boolean cancelled;

	public void a(String id) {
		this.id = id;
	}

	public String a() {
		return id;
	}

	public void c(String url) {
		this.url = url;
	}

	public String c() {
		return url;
	}

	public void e(String path) {
		this.path = path;
	}

	public String e() {
		return path;
	}

	public long g() {
		return totalSize;
	}
}
