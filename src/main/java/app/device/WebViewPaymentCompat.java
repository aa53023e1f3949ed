/*
 * Turns on the Payment Request API in an Android WebView through androidx.webkit, after checking
 * that the installed WebView supports it. Every outcome, failure included, is only logged, so the
 * caller cannot tell whether it took effect.
 */
package app.device;

import android.webkit.WebSettings;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import logging.Logger2;

public abstract class WebViewPaymentCompat {
    private static final String TAG = "WebViewGooglePayCompat";

    /**
     * Enables Payment Request API capability for Android System WebView.
     *
     * @param settings WebSettings instance associated to target WebView.
     */
    public static void enablePaymentRequest(WebSettings settings) {
        try {
            // If the feature is unsupported, the method returns before setPaymentRequestEnabled is
            // called.
            if (!WebViewFeature.isFeatureSupported(WebViewFeature.PAYMENT_REQUEST)) {
                Logger2.info(TAG, "Payment Request is not supported by current WebView APK");
                return;
            }
            WebSettingsCompat.setPaymentRequestEnabled(settings, true);
            Logger2.info(TAG, "Payment Request enabled for WebView");
        } catch (RuntimeException error) {
            Logger2.error(TAG, "Unable to enable Payment Request: " + error.getMessage());
        } catch (LinkageError error) {
            Logger2.error(TAG, "Payment Request API is unavailable: " + error.getMessage());
        } catch (Exception exception) {
            Logger2.error(TAG, "Payment Request Exception is unavailable: " + exception.getMessage());
        }
    }
}
