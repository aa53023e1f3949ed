package com.ixvaza.manager;

import java.util.ArrayList;

/**
 * Events of the particle (room finger-drawing effect) channel of the native client.
 */
public interface MfcpListener {

    /** The answer to joining channel; uid carries the result. */
    void onJoinChannel(int uid, String channel);

    void onServerDisconnected();

    /** Points of particle channel mode, as PointF on the 0..4096 grid. */
    void onRecvPoints(int mode, ArrayList points);
}
