/*
 * Single router that moves output between speaker and earpiece through AudioOutputManager. Each
 * route method first logs the Bluetooth, SCO and wired-headset flags from AudioBroadcastManager as
 * they are at call time. It then sets audio mode 0 and sets speakerphone. Only routeToSpeaker
 * turns speakerphone on. The wired, Bluetooth and earpiece routes make identical calls, turning
 * speakerphone off and leaving the path to the OS. The static setters pick a route and call it on
 * the shared instance.
 */
package common.audio.audioroute;

import logging.Logger2;

public final class MusicAudioRouteController extends BaseAudioRouter {

    public static final MusicAudioRouteController instance = new MusicAudioRouteController();

    private final void log(String message) {
        Logger2.log("MusicAudioRouteController",message);
    }

    // Uses the speaker only when requested and no Bluetooth or wired headset is connected
    public static final void setSpeakerphoneIfNoHeadset(boolean speakerOn) {
        boolean useSpeaker = speakerOn;
        // Example: speakerOn true with a wired headset plugged gives useSpeaker false, so
        // setSpeakerphone takes the earpiece route; speakerOn false stays false whatever is
        // connected.
        if (speakerOn) {
            AudioBroadcastManager manager = AudioBroadcastManager.INSTANCE;
            useSpeaker = !manager.isBluetoothConnected() && !manager.isWiredPlugged();
        }

        setSpeakerphone(useSpeaker);
    }

    public static final void setSpeakerphone(boolean speakerOn) {
        // False always goes through routeToEarpiece, which only turns speakerphone off, so a
        // connected headset still gets the audio.
        if (speakerOn) {
            instance.routeToSpeaker();
        } else {
            instance.routeToEarpiece();
        }

    }

    @Override
    public void routeToWiredHeadset() {
        String message = "RouteToWiredHeadset: ";
        AudioBroadcastManager manager = AudioBroadcastManager.INSTANCE;
        message = message + "BluetoothConnected = " + manager.isBluetoothConnected() + ", "
                + "BluetoothScoConnected = " + manager.isScoConnected() + ", "
                + "WiredHeadsetPlugged = " + manager.isWiredPlugged();
        this.log(message);
        // The mode is set before speakerphone in every route method, so each route starts from the
        // same mode.
        AudioOutputManager.setAudioMode(0);
        AudioOutputManager.setSpeakerphoneOnAndNotify(false);
        this.log("RouteToWiredHeadset: speakerphoneOn false.");
    }

    @Override
    public void routeToBluetooth(boolean reconnect) {
        String message = "RouteToBluetooth: ";
        AudioBroadcastManager manager = AudioBroadcastManager.INSTANCE;
        message = message + "BluetoothConnected = " + manager.isBluetoothConnected() + ", "
                + "BluetoothScoConnected = " + manager.isScoConnected() + ", "
                + "WiredHeadsetPlugged = " + manager.isWiredPlugged();
        this.log(message);
        AudioOutputManager.setAudioMode(0);
        AudioOutputManager.setSpeakerphoneOnAndNotify(false);
        this.log("RouteToBluetooth: speakerphoneOn false.");
    }

    @Override
    public void routeToSpeaker() {
        String message = "RouteToSpeaker: ";
        AudioBroadcastManager manager = AudioBroadcastManager.INSTANCE;
        message = message + "BluetoothConnected = " + manager.isBluetoothConnected() + ", "
                + "BluetoothScoConnected = " + manager.isScoConnected() + ", "
                + "WiredHeadsetPlugged = " + manager.isWiredPlugged();
        this.log(message);
        AudioOutputManager.setAudioMode(0);
        AudioOutputManager.setSpeakerphoneOnAndNotify(true);
        this.log("RouteToSpeaker: speakerphoneOn true.");
    }

    @Override
    public void routeToEarpiece() {
        String message = "RouteToEarpiece: ";
        AudioBroadcastManager manager = AudioBroadcastManager.INSTANCE;
        message = message + "BluetoothConnected = " + manager.isBluetoothConnected() + ", "
                + "BluetoothScoConnected = " + manager.isScoConnected() + ", "
                + "WiredHeadsetPlugged = " + manager.isWiredPlugged();
        this.log(message);
        AudioOutputManager.setAudioMode(0);
        AudioOutputManager.setSpeakerphoneOnAndNotify(false);
        this.log("RouteToEarpiece: speakerphoneOn false.");
    }

    /**
     * The private constructor keeps the static instance as the only object, and the static setters
     * rely on it.
     */
    private MusicAudioRouteController() {
    }
}
