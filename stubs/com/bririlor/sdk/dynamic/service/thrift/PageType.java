// Stand-in for the remote service's Thrift types: an enum with its wire value.
package com.bririlor.sdk.dynamic.service.thrift;

public enum PageType {
	RECOMMEND(1);

	private final int value;

	PageType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static PageType findByValue(int value) {
		for (PageType item : values()) {
			if (item.value == value) {
				return item;
			}
		}
		return null;
	}
}
