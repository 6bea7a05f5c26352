/*
 * Turns sound on or off on the SoundManager singleton.
 */
package com.ixvorix.utils;

import com.easy3d.core.sound.SoundManager;

/**
 * The preview's sound switch.
 */
public class XWAudioPlayer {

	public static void setAudioFlag(boolean enabled) {
		SoundManager.getInstance().setEnabled(enabled);
	}
}
