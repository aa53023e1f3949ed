package app.playback;

import permission.PermissionHelper;
import common.audio.AudioSingletonProvider;

public final class PlaybackDispatcher {
	public final static PlaybackDispatcher INSTANCE = new PlaybackDispatcher();

	private PlaybackDispatcher() {
	}

	/**
	 * Acts only when a voice scene holds the audio. Modes 2, 3 and any unlisted mode do
	 * nothing, because they fall into the default branch.
	 */
	public static void dispatch() {
		PermissionHelper.State state = PermissionHelper.getState();
		if (state != null && state.isActive()) {
			switch (state.getMode()) {
				case 1:
					AudioSingletonProvider.getNormalRoomAudio().resumeInterruptedCall();
					break;
				case 2:
				case 3:
				default:
					break;
				case 4:
					AudioSingletonProvider.getRandomCallAudio().resume();
					break;
				case 5:
					AudioSingletonProvider.getMatchGameAudio().resumeAfterInterrupt();
					break;
				case 6:
					AudioSingletonProvider.getCallAudio().resume();
					break;
				case 7:
					AudioSingletonProvider.getMatchGameCallAudio().resume();
			}
		}
	}
}
