/*
 * Declares one renderer contract that is at once a GLTextureView renderer, a GLSurfaceView
 * renderer and a SurfaceTexture frame listener, so a single object can drive either view type.
 * Callers configure it and then call start and stop, while SurfaceListener supplies the texture id
 * and receives the Surface.
 */
package alpha;

import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import com.ss.ugc.android.alpha_player.model.DataInfo;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import com.ss.ugc.android.alpha_player.widget.GLTextureView;

import java.util.ArrayList;

public interface AlphaRenderer extends GLTextureView.Renderer, GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    public void setListener(SurfaceListener surfaceListener);

    public void setDataList(ArrayList arrayList);

    public void setScaleType(ScaleType scaleType);

    public void setFrameRect(float left, float top, float right, float bottom);

    public void setConfigParam(DataInfo dataInfo);

    public void start();

    public void stop();

    public interface SurfaceListener {
        public int getTextureId();

        public void onSurfaceReady(Surface surface);
    }
}
