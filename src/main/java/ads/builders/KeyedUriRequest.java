/*
 * Declares a request type whose nested builder accepts a raw list of keys and a Uri; every builder
 * method here throws a RuntimeException when called.
 */
package ads.builders;

import android.net.Uri;

import java.util.List;

public abstract class KeyedUriRequest {
    public static class Builder {
        public Builder setKeys(List keys) {
            throw new RuntimeException("Stub!");
        }

        public Builder setUri(Uri uri) {
            throw new RuntimeException("Stub!");
        }

        public KeyedUriRequest build() {
            throw new RuntimeException("Stub!");
        }
    }
}
