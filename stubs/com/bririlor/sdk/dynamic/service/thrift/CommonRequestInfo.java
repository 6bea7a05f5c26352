// Stand-in for the remote service's Thrift types: a plain struct with the fields that the operations use.
package com.bririlor.sdk.dynamic.service.thrift;

public class CommonRequestInfo {

	public String deviceId;
	public String packageName;
	public String clientId;
	public String channel;
	public String locale;
	public int versionCode;
	public String versionName;
}
