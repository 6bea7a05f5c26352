// Stand-in for the remote service's Thrift types: an enum with its wire value.
package com.bririlor.sdk.dynamic.service.thrift;

public enum ResultCode {
	OK(0),
	PARAM_ERROR(1);

	private final int value;

	ResultCode(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static ResultCode findByValue(int value) {
		for (ResultCode item : values()) {
			if (item.value == value) {
				return item;
			}
		}
		return null;
	}
}
