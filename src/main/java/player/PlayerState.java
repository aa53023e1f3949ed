/*
 * Lists six player states, from NOT_PREPARED through RELEASE.
 */
package player;

public enum PlayerState {
    NOT_PREPARED, PREPARED, STARTED, PAUSED, STOPPED, RELEASE;
}
