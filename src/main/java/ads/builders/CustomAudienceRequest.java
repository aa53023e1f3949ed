/*
 * Declares a request type whose nested builder takes a CustomAudience; each builder method here
 * throws a RuntimeException when called.
 */
package ads.builders;

import android.adservices.customaudience.CustomAudience;

public abstract class CustomAudienceRequest {
    public static class Builder {
        public Builder setCustomAudience(CustomAudience customAudience) {
            throw new RuntimeException("Stub!");
        }

        public CustomAudienceRequest build() {
            throw new RuntimeException("Stub!");
        }
    }
}
