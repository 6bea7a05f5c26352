// Replacement for the dynamic-cell SDK's Gson model of a display answer:
// {"data":{"info":{"type":...,"context":...}}}.
package com.myshare.dynamic.sdk.model;

public class DisplayJsonInfo {

	public Data data;

	public static class Data {
		public Info info;
	}

	public static class Info {
		public String type;
		public String context;
	}
}
