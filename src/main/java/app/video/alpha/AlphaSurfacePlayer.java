/*
 * Adds to AlphaPlayer a single method taking an android Surface.
 */
package app.video.alpha;

import android.view.Surface;

public interface AlphaSurfacePlayer extends AlphaPlayer {

    void setSurface(Surface surface);

}
