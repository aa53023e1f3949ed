/*
 * Holds two GestureDetectorCompat instances for SpanLinkMovementMethod: the primary one gets
 * touches on a link, and the secondary one gets touches elsewhere.
 */
package app.link;

import androidx.core.view.GestureDetectorCompat;

public class GestureHolder {

    private GestureDetectorCompat primaryDetector;
    private GestureDetectorCompat secondaryDetector;
    private boolean touchEnabled;

    /**
     * Arguments come in secondary, primary order, which is the reverse of the field order.
     */
    public GestureHolder(GestureDetectorCompat secondaryDetector, GestureDetectorCompat primaryDetector) {
        this.primaryDetector = primaryDetector;
        this.secondaryDetector = secondaryDetector;
    }

    public GestureDetectorCompat getPrimaryDetector() {
        return primaryDetector;
    }

    public GestureDetectorCompat getSecondaryDetector() {
        return secondaryDetector;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }
}
