package app.particle;

/**
 * The screen side of the particle channel: told when joining a channel finished and when the
 * particle server dropped the connection.
 */
public interface EventCallParent {
    void JoinChannelResult(int uid, String channel);

    void ServerDisconnected();
}
