// Stand-in for the remote service's Thrift types: a plain struct with the fields that the operations use.
package com.bririlor.sdk.dynamic.service.thrift;

public class SyncResponse {

	public ResultCode resultCode;
	public String message;
}
