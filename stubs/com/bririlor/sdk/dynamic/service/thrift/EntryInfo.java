// Stand-in for the remote service's Thrift types: a plain struct with the fields that the operations use.
package com.bririlor.sdk.dynamic.service.thrift;

public class EntryInfo {

	public EntryType entryL1;
	public short entryL2;
	public int row;
	public byte col;
}
