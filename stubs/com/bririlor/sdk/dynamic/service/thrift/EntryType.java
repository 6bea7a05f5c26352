// Stand-in for the remote service's Thrift types: an enum with its wire value.
package com.bririlor.sdk.dynamic.service.thrift;

public enum EntryType {
	PREVIEW(1);

	private final int value;

	EntryType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static EntryType findByValue(int value) {
		for (EntryType item : values()) {
			if (item.value == value) {
				return item;
			}
		}
		return null;
	}
}
