/*
 * Exposes heartbeat information as an asynchronous Task; HeartbeatController implements it.
 */
package app.heartbeat;

import com.google.android.gms.tasks.Task;

public interface HeartbeatProvider {
    Task getHeartbeatInfo();
}
