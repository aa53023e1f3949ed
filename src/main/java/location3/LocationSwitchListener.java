/*
 * Callback receiving whether GPS or network location is on after a provider change.
 */
package location3;

public interface LocationSwitchListener {
    void gpsSwitchState(boolean isOpen);
}
