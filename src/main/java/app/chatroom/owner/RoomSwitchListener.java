/*
 * Callbacks that deliver the server's replies for an owner room switch and its invites.
 */
package app.chatroom.owner;

public interface RoomSwitchListener {
    void onSwitchResult(int ret, int state, int roomId);
    void onInviteSent(int msgType);
    void onSwitchNotified(int ret, int roomId);
    void onSwitchError(int ret, int interval, int extra1, int extra2);
}
