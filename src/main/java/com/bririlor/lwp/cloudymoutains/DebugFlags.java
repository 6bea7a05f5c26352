/*
 * Holds one compile-time debug flag, fixed to false.
 */
package com.bririlor.lwp.cloudymoutains;

public final class DebugFlags {

	public static final boolean DEBUG = false;
}
