/*
 * Callbacks for renderer readiness, release and scale changes with size.
 */
package playback;

import com.ss.ugc.android.alpha_player.model.ScaleType;

public interface RenderCallback {

    void onReady();

    void onRelease();

    void onScaleChanged(int width, int height, ScaleType scaleType);
}
