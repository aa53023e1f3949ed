package common.widget;

import android.content.Context;
import android.graphics.Shader;
import android.util.AttributeSet;

/**
 * The CP heart gauge of the chat screen: a WaveProgressView whose front and back waves are
 * painted with shaders (the gradients of the active and the passive wave).
 */
public class CpWaveProgressView extends WaveProgressView {

    public CpWaveProgressView(Context context) {
        super(context);
    }

    public CpWaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CpWaveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWaveShaders(Shader front, Shader back) {
        frontPaint.setShader(front);
        backPaint.setShader(back);
        invalidate();
    }
}
