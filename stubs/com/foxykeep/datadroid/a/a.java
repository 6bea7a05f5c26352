// Stand-in for the DataDroid request library (not served by any registry): the connection error
// that an Operation throws, with the HTTP status code.
package com.foxykeep.datadroid.a;

public class a extends Exception {

	private final int statusCode;

	public a(String message, int statusCode) {
		super(message);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
