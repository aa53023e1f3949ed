/*
 * Callbacks to start and stop routing and to react when an audio device connects or disconnects.
 */
package common.audio.audioroute;

public interface AudioRouteController {

    void startRouting();

    void stopRouting();

    void onDeviceConnected();

    void onDeviceDisconnected();
}
