// Stand-in for the remote service's Thrift types: an enum with its wire value.
package com.bririlor.sdk.dynamic.service.thrift;

public enum ActionType {
	OPEN_URL(1);

	private final int value;

	ActionType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static ActionType findByValue(int value) {
		for (ActionType item : values()) {
			if (item.value == value) {
				return item;
			}
		}
		return null;
	}
}
