/*
 * Plays a short particle animation over this frame using the Leonids library. start() cancels any
 * running emission, loads three drawables, then posts a message that arrives 300 ms later through
 * a handler that holds this view only weakly. When the message arrives, onStartParticles builds
 * one ParticleSystem that emits from the emitter view inflated from fly_view. stop(), which also
 * runs on detach, cancels the system and drops the drawables.
 */
package profile.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.R;

import com.plattysoft.leonids.ParticleSystem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class HeartFlyView extends FrameLayout {

    /**
     * Static nested class with a weak reference, so a queued message holds no strong reference to
     * this view; if the view has been collected, the message does nothing.
     */
    private FlyHandler handler;
    /**
     * Null while nothing is emitting; onStartParticles only builds a new system while this is
     * null.
     */
    private ParticleSystem particleSystem;

    /**
     * Filled lazily by loadDrawables; stop() clears it and sets it to null, and a null list blocks
     * the emission.
     */
    private ArrayList<Drawable> drawables;

    private WeakReference<Context> contextRef;

    public HeartFlyView(Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
        initView();
    }

    public HeartFlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
        initView();
    }

    private static class FlyHandler extends Handler {
        private WeakReference<HeartFlyView> viewRef;

        public FlyHandler(HeartFlyView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Matches the what code that start() sets; any other code is ignored.
                case 9090:
                    HeartFlyView view = viewRef.get();
                    if (view != null) view.onStartParticles();
                    break;
            }
        }
    }

    private void loadDrawables() {

        if (drawables == null) drawables = new ArrayList<>();
        // A list that is already filled is kept as is, so repeated calls do not add duplicates.
        if (drawables.size() > 0)
            return;

        drawables.add(getResources().getDrawable(R.drawable.icon_accompany_h_anim_a));
        drawables.add(getResources().getDrawable(R.drawable.icon_accompany_h_anim_b));
        drawables.add(getResources().getDrawable(R.drawable.icon_accompany_h_anim_c));
    }

    private void initView() {

        handler = new FlyHandler(this);
        // Inflates fly_view into this frame; onStartParticles later finds the emitter view in it
        // by id.
        LayoutInflater.from(contextRef.get()).inflate(R.layout.fly_view, this);
    }

    private void onStartParticles() {
        // If stop() ran between start() and the delayed message, the drawables are null and
        // nothing is emitted.
        if (drawables != null && drawables.size() > 0 && particleSystem == null) {
            // At most 3 particles, drawn from the three drawables, each living 2000 ms and fading
            // over its last 1000 ms.
            particleSystem = new ParticleSystem(this, 3, drawables, 2000);
            particleSystem.setScaleRange(0.5f, 0.8f);
            particleSystem.setRotationSpeedRange(90, 180);
            particleSystem.setFadeOut(1000, new AccelerateInterpolator());
            particleSystem.setSpeedModuleAndAngleRange(0.02f, 0.04f, 240, 300);
            // Emits 2 particles per second from the emitter child, which must exist in fly_view.
            particleSystem.emitWithGravity(findViewById(R.id.emiter_top_bottom), 80, 2);
        }
    }

    public void start() {

        // Calling stop() first cancels a running system and nulls the list, so loadDrawables
        // reloads it and the next message can build a fresh system.
        stop();
        loadDrawables();

        Message message = new Message();
        message.what = 9090;
        // Earlier pending messages are not removed; a second one finds particleSystem already set
        // and adds nothing.
        handler.sendMessageDelayed(message, 300);
    }

    public void stop() {
        if (particleSystem != null) {
            particleSystem.cancel();
            particleSystem = null;
        }

        if (drawables != null) {
            drawables.clear();
            drawables = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching cancels emission and frees the drawables.
        stop();
    }
}
