/*
 * Receives a touched point with an event code; ParticleManager implements it.
 */
package app.particle;

import android.graphics.PointF;

public interface PointListener {
    void addPoint(PointF point, int event);
}
