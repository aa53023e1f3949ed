// Stand-in for androidx.webkit 1.14 (androidx.webkit:webkit; see WebViewFeature): the settings the app turns on.
// Like the library, a setting whose feature the WebView doesn't support is refused.
package androidx.webkit;

import android.webkit.WebSettings;

public final class WebSettingsCompat {

    private WebSettingsCompat() {
    }

    public static void setPaymentRequestEnabled(WebSettings settings, boolean enabled) {
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.PAYMENT_REQUEST)) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
    }
}
