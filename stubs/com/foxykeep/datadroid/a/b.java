// Stand-in for the DataDroid request library: the custom error that an Operation throws, with the
// Bundle handed to onRequestCustomError.
package com.foxykeep.datadroid.a;

import android.os.Bundle;

public class b extends Exception {

	private final Bundle bundle;

	public b(String message, Bundle bundle) {
		super(message);
		this.bundle = bundle;
	}

	public Bundle getBundle() {
		return bundle;
	}
}
