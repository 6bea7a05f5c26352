// Stand-in for the remote service's Thrift types: a plain struct with the fields that the operations use.
package com.bririlor.sdk.dynamic.service.thrift;

public class PromoteRequest {

	public CommonRequestInfo commonRequestInfo;
	public int requestPage;
	public int requestNumber;
	public int width;
	public PageType pageType;
}
