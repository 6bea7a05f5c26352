/*
 * Callback that receives the file a capture was saved to.
 */
package com.ixvorix.utils;

import java.io.File;

public interface CaptureListener {

	void onCapture(File file);
}
