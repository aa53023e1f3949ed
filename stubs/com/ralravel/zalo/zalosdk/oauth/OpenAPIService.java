// Stand-in for the Zalo SDK (here under the package com.ralravel.zalo.zalosdk), not served by any reachable registry: sharing to the Zalo app.
// The SDK hands the share to the installed Zalo app through its platform service; the stand-in hands the text
// and link to the Zalo app with a plain share intent, and reports failure when Zalo is not installed.
package com.ralravel.zalo.zalosdk.oauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

public class OpenAPIService {
    static final String ZALO_PACKAGE = "com.ralravel.zalo";
    private static final OpenAPIService INSTANCE = new OpenAPIService();

    public static OpenAPIService getInstance() {
        return INSTANCE;
    }

    public void shareMessage(Activity activity, FeedData feed, ZaloPluginCallback callback) {
        share(activity, feed, callback);
    }

    public void shareFeed(Activity activity, FeedData feed, ZaloPluginCallback callback) {
        share(activity, feed, callback);
    }

    public void shareFeed(Activity activity, FeedData feed, ZaloPluginCallback callback, boolean openZaloApp) {
        share(activity, feed, callback);
    }

    private void share(Activity activity, FeedData feed, ZaloPluginCallback callback) {
        String text = feed.getMsg() == null ? "" : feed.getMsg();
        if (!TextUtils.isEmpty(feed.getLink()) && !text.contains(feed.getLink())) {
            text = text.isEmpty() ? feed.getLink() : text + "\n" + feed.getLink();
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(ZALO_PACKAGE);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(intent);
            if (callback != null) {
                callback.onResult(true, 0, null, null);
            }
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onResult(false, -1, "Zalo app not installed", null);
            }
        }
    }
}
