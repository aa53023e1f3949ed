/*
 * Acquires and releases PowerManager wake locks: a partial lock keeps the CPU running, and a full
 * lock also wakes the screen and keeps it on. Callers hold the returned lock and pass it to
 * releaseWakeLock or screenOff; null comes back if creation fails.
 */
package cn.velmeria.lmkit.device;

import android.content.Context;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

public class PowerHelper {

    /**
     * CPU保持开启
     * @param tag 功能标识。一般用类名即可
     */
    public static WakeLock acquirePartialWakeLock(Context context, String tag) {
        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
            if (wakeLock != null) {
                wakeLock.acquire();
                // With reference counting off, one release frees the lock however many times
                // acquire ran.
                wakeLock.setReferenceCounted(false);
            }
            return wakeLock;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void releaseWakeLock(WakeLock wl) {
        try {
            // The null and isHeld checks turn a missing or already released lock into a no-op.
            if (wl != null && wl.isHeld()) {
                wl.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点亮屏幕
     * @param tag 功能标识。一般用类名即可
     */
    public static WakeLock screenOn(Context context, String tag) {
        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire, instead of only keeping an
            // already lit screen on.
            WakeLock wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.FULL_WAKE_LOCK, tag);
            if (wakeLock != null) {
                wakeLock.acquire();
                wakeLock.setReferenceCounted(false);
            }
            return wakeLock;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void screenOff(WakeLock wl) {
        releaseWakeLock(wl);
    }
}
