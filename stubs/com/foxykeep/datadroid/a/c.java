// Stand-in for the DataDroid request library: the data error that an Operation throws.
package com.foxykeep.datadroid.a;

public class c extends Exception {

	public c(String message) {
		super(message);
	}
}
