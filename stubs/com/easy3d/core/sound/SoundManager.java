// Stand-in for the engine's sound manager: holds whether the engine may play sound.
package com.easy3d.core.sound;

public class SoundManager {

	private static final SoundManager instance = new SoundManager();
	private boolean enabled = true;

	public static SoundManager getInstance() {
		return instance;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
