// Stand-in for androidx.webkit 1.14 (androidx.webkit:webkit), whose Payment Request support no reachable registry
// serves (only 1.4.0 resolves, without it): the feature names the app asks about, answered from the WebView
// provider's feature list. No WebView provider that reports features runs here, so none is supported.
package androidx.webkit;

import java.util.Collections;
import java.util.Set;

public final class WebViewFeature {

    public static final String PAYMENT_REQUEST = "PAYMENT_REQUEST";

    /** Features the installed WebView reports; this host's WebView reports none. */
    static final Set<String> PROVIDER_FEATURES = Collections.emptySet();

    private WebViewFeature() {
    }

    public static boolean isFeatureSupported(String feature) {
        return PROVIDER_FEATURES.contains(feature);
    }
}
