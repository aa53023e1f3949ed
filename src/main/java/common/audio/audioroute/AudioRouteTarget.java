/*
 * Output routes an implementation can switch to: wired headset, Bluetooth with a reconnect flag,
 * speaker and earpiece.
 */
package common.audio.audioroute;

public interface AudioRouteTarget {

    void routeToWiredHeadset();

    void routeToBluetooth(boolean reconnect);

    void routeToSpeaker();

    void routeToEarpiece();
}
