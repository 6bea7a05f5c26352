// Stand-in for the DataDroid request library: a request type with its int and long parameters,
// Parcelable so that it travels to the service and into saved instance state.
package com.foxykeep.datadroid.requestmanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class Request implements Parcelable {

	private final int requestType;
	private final Bundle params;

	public Request(int requestType) {
		this(requestType, new Bundle());
	}

	private Request(int requestType, Bundle params) {
		this.requestType = requestType;
		this.params = params;
	}

	public int getRequestType() {
		return requestType;
	}

	public Request put(String key, int value) {
		params.putInt(key, value);
		return this;
	}

	public Request put(String key, long value) {
		params.putLong(key, value);
		return this;
	}

	public int j(String key) {
		return params.getInt(key);
	}

	public long l(String key) {
		return params.getLong(key);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Request)) {
			return false;
		}
		Request other = (Request) o;
		return requestType == other.requestType && params.toString().equals(other.params.toString());
	}

	@Override
	public int hashCode() {
		return requestType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(requestType);
		dest.writeBundle(params);
	}

	public static final Creator<Request> CREATOR = new Creator<Request>() {
		@Override
		public Request createFromParcel(Parcel in) {
			return new Request(in.readInt(), in.readBundle(Request.class.getClassLoader()));
		}

		@Override
		public Request[] newArray(int size) {
			return new Request[size];
		}
	};
}
