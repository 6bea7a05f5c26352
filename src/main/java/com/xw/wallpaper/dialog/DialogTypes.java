/*
 * Holds two int dialog type constants, valued 1 and 2.
 */
package com.xw.wallpaper.dialog;

public class DialogTypes {
	
	public static final int TYPE_ONE = 1;

	public static final int TYPE_TWO = 2;

}
