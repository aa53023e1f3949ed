package app.playback;

import app.helper.PermissionHelper;
import common.audio.AudioSingletonProvider;

public final class PlaybackDispatcher {
	public final static PlaybackDispatcher INSTANCE = new PlaybackDispatcher();

	private PlaybackDispatcher() {
	}

	/**
	 * Acts only when a permission state exists and is granted. Modes 2, 3 and any unlisted mode do
	 * nothing, because they fall into the default branch.
	 */
	public static void dispatch() {
		PermissionHelper.PermissionState state = PermissionHelper.getPermissionState();
		if (state != null && state.isGranted()) {
			switch (state.getMode()) {
				case 1:
					AudioSingletonProvider.getModeOneAudio().resume();
					break;
				case 2:
				case 3:
				default:
					break;
				case 4:
					AudioSingletonProvider.getModeFourAudio().restart();
					break;
				case 5:
					AudioSingletonProvider.getModeFiveAudio().resume();
					break;
				case 6:
					AudioSingletonProvider.getModeSixAudio().restore();
					break;
				case 7:
					AudioSingletonProvider.getModeSevenAudio().reopen();
			}
		}
	}
}
