// Stand-in for the remote service's Thrift types: a plain struct with the fields that the operations use.
package com.bririlor.sdk.dynamic.service.thrift;

import java.util.List;

public class PromoteResponse {

	public ResultCode resultCode;
	public String message;
	public List<PromoteItem> items;
}
