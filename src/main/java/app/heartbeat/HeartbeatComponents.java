/*
 * Hands c_2.l an empty anonymous HeartbeatInfo, keyed by HeartbeatInfo.class.
 */
package app.heartbeat;

import H5.c_2;

public abstract class HeartbeatComponents{

    public static c_2 createComponent() {
        return c_2.l(new HeartbeatInfo(){},HeartbeatInfo.class);
    }
}
