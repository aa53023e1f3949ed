// Stand-in for the Zalo SDK (here under the package com.ralravel.zalo.zalosdk), not served by any reachable registry: the application's Zalo app id,
// from the manifest meta-data com.ralravel.zalo.zalosdk.appID.
package com.ralravel.zalo.zalosdk.core.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class AppInfo {
    private static final String APP_ID_KEY = "com.ralravel.zalo.zalosdk.appID";

    private AppInfo() {
    }

    public static String getAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(APP_ID_KEY);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
