// Stand-in for the engine's audio controller: holds whether the engine may play sound.
package com.easy3d.core.audio;

public class AudioController {

	private static final AudioController instance = new AudioController();
	private boolean enabled = true;

	public static AudioController getInstance() {
		return instance;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
