// Stand-in for the remote service's Thrift types: a plain struct with the fields that the operations use.
package com.bririlor.sdk.dynamic.service.thrift;

import java.util.List;

public class PromoteItem {

	public long id;
	public List<String> preview;
	public ActionType action;
	public String url;
	public String packageName;
}
