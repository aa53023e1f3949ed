/*
 * Produces an identifier string for the device by trying sources in a fixed order: a value already
 * held by ActiveActionManager, the MAC address from PhoneNetworkAndIdentifierUtil, the android_id
 * read from the Google services content provider, and finally a UUID from UuidManager. Only the
 * UUID fallback is stored back into ActiveActionManager, so after it is used, later calls return
 * it at the first step.
 */
package app.device;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.activeaction.ActiveActionManager;
import logging.Logger2;
import cn.velmeria.lmkit.utils.PhoneNetworkAndIdentifierUtil;

public abstract class DeviceIdUtil {
    public static String TAG = "AndroidUnidUtil";

    public static String getGsfAndroidId(Context context) {
        String result = "";
        Cursor cursor = null;
        try {
            Uri gsfUri = Uri.parse("content://com.google.android.gsf.gservices");
            String id = "android_id";
            String[] params = { id };
            // The id name is passed as a selection argument with no selection. If the query
            // returns a null cursor, moveToFirst throws, and the catch turns that into an empty
            // result.
            cursor = context.getContentResolver().query(gsfUri, null, null, params, null);
            // The id is read from the second column, so an empty cursor or one with fewer than two
            // columns gives no id.
            if (!cursor.moveToFirst() || cursor.getColumnCount() < 2)
                return "";
            String idHex = cursor.getString(1);
            // The column holds a decimal number that is rewritten as hex, so "255" becomes "ff".
            // Non-numeric text throws NumberFormatException, which ends in an empty string.
            result = Long.toHexString(Long.parseLong(idHex));
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return result;
    }

    public static String getMacAddress(Context context) {
        String macAddress = "";
        // Any stored value, even an empty one, ends the chain here.
        if (ActiveActionManager.INSTANCE.getTrackingSource() != null) {
            macAddress = ActiveActionManager.INSTANCE.getTrackingSource();
            return macAddress;
        }
        macAddress = PhoneNetworkAndIdentifierUtil.getMacAddress(context);
        if (!TextUtils.isEmpty(macAddress)) {
            Logger2.debug(TAG, "getMacAddress macAddress = " + macAddress);
            return macAddress;
        }
        macAddress = getGsfAndroidId(context);
        if (!TextUtils.isEmpty(macAddress)) {
            Logger2.debug(TAG, "getMacAddress gsf = " + macAddress);
            return macAddress;
        }
        macAddress = UuidManager.getOrCreateUuid();
        Logger2.debug(TAG, "getMacAddress uuid = " + macAddress);
        ActiveActionManager.INSTANCE.setTrackingSource(macAddress);
        return macAddress;
    }
}
