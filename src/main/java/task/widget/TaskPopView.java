/*
 * Full-screen dimmed overlay that hosts one content view, plays background and entrance
 * animations, and can run diamond or coin particle effects over itself. Taps on the dim area or on
 * a bound exit view go to a DismissListener's onExitClick, which decides whether to call dismiss.
 * dismiss empties the content, detaches the overlay from its parent, cancels any particles, calls
 * onDismiss and resets the static instance reference.
 */
package task.widget;

import build.BuildTypeHelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import cn.velmeria.pengpeng.R;

import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.List;

public class TaskPopView extends RelativeLayout {
    private Context context;
    private static TaskPopView instance;

    private RelativeLayout overlayContent;
    private View backgroundView;
    /**
     * Particle systems started by showParticles; null or empty means a new set may be started.
     */
    private List particleSystems;

    private DismissListener dismissListener;

    public interface DismissListener {
        void onExitClick();

        void onDismiss();
    }

    public TaskPopView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.pop_overlay, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 0x88000000 is ARGB black at alpha 0x88, dimming whatever lies beneath the overlay.
        setBackgroundColor(0x88000000);
        overlayContent = findViewById(R.id.overlay_content);
        backgroundView = findViewById(R.id.background_view);
        // Taps that no child view consumes fall through to this listener on the overlay itself.
        setOnClickListener(this::onBackgroundClick);
    }

    private void onOverlayExit(View v) {
        // A listener must be set through setOnDismissListener before a bound exit view is tapped.
        dismissListener.onExitClick();
    }

    private void onBackgroundClick(View v) {
        if (dismissListener != null) {
            dismissListener.onExitClick();
        }
    }

    /**
     * A null view is ignored, so callers may pass an optional exit button.
     */
    public void bindExitView(View view) {
        if (view != null) {
            view.setOnClickListener(this::onOverlayExit);
        }
    }

    public void dismiss() {
        logging.Logger2.log("poptag", "TaskPopView dismiss!");
        overlayContent.removeAllViews();
        // The overlay must be attached to a ViewGroup when dismiss runs, since the parent is cast
        // and used directly.
        ViewGroup v = (ViewGroup) getParent();
        v.removeView(this);
        // Particles are cancelled and the list dropped, so a later showParticles starts a fresh
        // set.
        if (particleSystems != null) {
            for (ParticleSystem particleSystem : (List<ParticleSystem>) particleSystems) {
                particleSystem.cancel();
            }
            particleSystems.clear();
            particleSystems = null;
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        instance = null;
    }

    /**
     * Does the same particle cleanup as dismiss, but the overlay stays attached and no listener is
     * called.
     */
    public void clearParticles() {
        if (particleSystems != null) {
            for (ParticleSystem particleSystem : (List<ParticleSystem>) particleSystems) {
                particleSystem.cancel();
            }
            particleSystems.clear();
            particleSystems = null;
        }
    }

    public void startBackgroundAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_task_pop_backgroud);
        backgroundView.startAnimation(animation);
    }

    public void startEntranceAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_task_pop_entrance);
        overlayContent.startAnimation(animation);
    }

    public void showParticles(int type) {
        // Does nothing while particles are running, so repeated calls do not stack effects.
        if (particleSystems == null || particleSystems.size() == 0) {
            particleSystems = new ArrayList();
            // Type 0 starts three emitters from the top-left and three from the top-right, six in
            // all. Type 1 starts three coin emitters. Any other type leaves an empty list, which a
            // later call replaces.
            if (type == 0) {   // 水晶
                addDiamondParticles(R.drawable.diamond_2);
                addDiamondParticles(R.drawable.diamond_3);
                addDiamondParticles(R.drawable.diamond_4);
                addSideParticles(R.drawable.diamond_2);
                addSideParticles(R.drawable.diamond_3);
                addSideParticles(R.drawable.diamond_4);
            } else if (type == 1) {   // 金币
                addCoinParticles(R.drawable.apprentice_coin_1);
                addCoinParticles(R.drawable.apprentice_coin_2);
                addCoinParticles(R.drawable.apprentice_coin_3);
            }
        }
    }

    private void addDiamondParticles(int resources) {
        Drawable drawable = getResources().getDrawable(resources);
        // Each system holds up to 20 particles that live 10000 ms. Angle 0 sends them rightwards
        // at speeds up to 0.12, and acceleration at angle 90 pulls them down; emit(0, 0, 2)
        // releases 2 per second from the view's top-left corner.
        ParticleSystem particleSystem = new ParticleSystem(this, 20, drawable, 10000);
        particleSystem
                .setSpeedModuleAndAngleRange(0f, 0.12f, 0, 0)
                .setRotationSpeed(144)
                .setAcceleration(0.00005f, 90)
                .emit(0, 0, 2);
        particleSystems.add(particleSystem);
    }

    private void addSideParticles(int resources) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Drawable drawable = getResources().getDrawable(resources);
        ParticleSystem particleSystem = new ParticleSystem(this, 20, drawable, 10000);
        particleSystem
                .setSpeedModuleAndAngleRange(0f, 0.12f, 180, 180)
                .setRotationSpeed(144)
                .setAcceleration(0.00005f, 90)
                .emit(wm.getDefaultDisplay().getWidth(), 0, 2);
        particleSystems.add(particleSystem);
    }

    private void addCoinParticles(int resources) {
        Drawable drawable = getResources().getDrawable(resources);
        ParticleSystem particleSystem = new ParticleSystem(this, 50, drawable, 10000);
        particleSystem
                .setSpeedModuleAndAngleRange(0f, 0.3f, 0, 360)
                .setRotationSpeed(60)
                .setAcceleration(0.0001f, 90)
                .emit(BuildTypeHelper.getScreenWidth() / 2, -100, 2);
        particleSystems.add(particleSystem);
    }

    public void setContentView(View view) {
        overlayContent.removeAllViews();
        // A view that already has a parent is not added, so the overlay is left empty after
        // removeAllViews.
        if (view.getParent() == null) {
            overlayContent.addView(view);
        }
    }

    public void setOnDismissListener(DismissListener listener) {
        dismissListener = listener;
    }
}
