/*
 * Casts a listener object to the platform's TelephonyCallback type.
 */
package compat.permission;

import android.telephony.TelephonyCallback;

public abstract class TelephonyCallbacks {
    public static TelephonyCallback asTelephonyCallback(Object listener) {
        return (TelephonyCallback) listener;
    }
}
