package common.model;

import android.text.TextUtils;
import android.webkit.WebView;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import logging.Logger2;

/**
 * Host methods of the "HostApp" object that common.ui.HybridUI injects into its pages (see
 * webbridge.HostJsChromeClient: public static methods that take the WebView first). A page asks
 * for a user's home page; HybridUI receives message 11000 with the user id in arg1 and opens it.
 */
public class HybridHostJsScope {

    private static final String TAG = "HybridHostJsScope";

    public static void showUserProfile(WebView webView, int userId) {
        Logger2.log(TAG, "showUserProfile " + userId);
        if (userId != 0) {
            MessageProxy.sendMessage(11000, userId);
        }
    }

    public static void showUserProfile(WebView webView, String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        try {
            showUserProfile(webView, Integer.parseInt(userId.trim()));
        } catch (NumberFormatException e) {
            Logger2.log(TAG, "showUserProfile: not a user id " + userId);
        }
    }
}
