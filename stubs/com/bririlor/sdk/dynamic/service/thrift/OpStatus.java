// Stand-in for the remote service's Thrift types: an enum with its wire value.
package com.bririlor.sdk.dynamic.service.thrift;

public enum OpStatus {
	PROMOTE_DIALOG_OK(1);

	private final int value;

	OpStatus(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static OpStatus findByValue(int value) {
		for (OpStatus item : values()) {
			if (item.value == value) {
				return item;
			}
		}
		return null;
	}
}
