// Stand-in for the Zalo SDK (here under the package com.ralravel.zalo.zalosdk), not served by any reachable registry: sets the SDK up for the
// application.
package com.ralravel.zalo.zalosdk.oauth;

import android.app.Application;
import android.content.Context;

public final class ZaloSDKApplication {
    private static Context sContext;

    private ZaloSDKApplication() {
    }

    public static void wrap(Application application) {
        sContext = application.getApplicationContext();
    }

    static Context getContext() {
        return sContext;
    }
}
