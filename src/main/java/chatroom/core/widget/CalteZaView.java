/*
 * Hosts a particle-drawing surface and a countdown button, both inflated from a layout, and drives
 * the shared ParticleManager instance through them. loadDrawables builds four drawable lists,
 * connects the manager with a library directory and a "dump" cache path, then registers each list
 * under an integer key. sendFinger later binds this view, joins a channel for the current
 * countdown entry, and enables touch only when that entry's score equals the signed-in user's id.
 * updateScrollState, onVisibilityChange and stopParticles turn touch off, and stopParticles also
 * releases the manager. The host Context is cast to RoomViewPagerCallBack, and to NavigateCallback
 * on the drawing-user path, so it must implement both.
 */
package chatroom.core.widget;

import app.analytics.CachePaths;
import app.chatroom.room.RoomUIManager;
import app.couple.RankEntry;

import app.particle.ParticleManager;

import toast.ToastUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import chatroom.core.model.NavigateCallback;
import chatroom.core.model.RoomViewPagerCallBack;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.widget.StateButton;
import cn.velmeria.pengpeng.R;

import com.torvedor.particle.YWParticleView;

import java.util.ArrayList;

public class CalteZaView extends RelativeLayout {

    private YWParticleView particleView;
    private StateButton timerButton;

    /**
     * These lists are filled only by loadDrawables and set back to null on detach, so they are
     * null before loadDrawables runs.
     */
    ArrayList heartDrawables;
    ArrayList dreameDrawables;
    ArrayList snowDrawables;
    ArrayList fireDrawables;

    public CalteZaView(Context context) {
        this(context, null);
    }

    public CalteZaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalteZaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors chain to this call, so the particle view and timer button are
        // found once any constructor returns.
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_room_magic_finger, this);
        particleView = findViewById(R.id.chat_room_magic_figure_view);
        timerButton = findViewById(R.id.room_magic_finger_timer);
    }

    /**
     * Acts on the manager obtained from getInstance rather than on this view alone; touch is
     * turned off before release is called.
     */
    public void stopParticles() {
        ParticleManager.getInstance().disableTouch();
        ParticleManager.getInstance().release();
    }

    public void loadDrawables() {
        // Each call builds new lists and replaces any lists from an earlier call; setPoints below
        // receives these new lists.
        heartDrawables = new ArrayList<>();
        dreameDrawables = new ArrayList<>();
        snowDrawables = new ArrayList<>();
        fireDrawables = new ArrayList<>();

        dreameDrawables.add(getResources().getDrawable(R.drawable.magic_figure_dreame_a));
        dreameDrawables.add(getResources().getDrawable(R.drawable.magic_figure_dreame_b));
        dreameDrawables.add(getResources().getDrawable(R.drawable.magic_figure_dreame_c));
        dreameDrawables.add(getResources().getDrawable(R.drawable.magic_figure_dreame_d));

        snowDrawables.add(getResources().getDrawable(R.drawable.magic_figure_snow_a));
        snowDrawables.add(getResources().getDrawable(R.drawable.magic_figure_snow_b));
        snowDrawables.add(getResources().getDrawable(R.drawable.magic_figure_snow_c));
        snowDrawables.add(getResources().getDrawable(R.drawable.magic_figure_snow_d));
        snowDrawables.add(getResources().getDrawable(R.drawable.magic_figure_snow_e));

        heartDrawables.add(getResources().getDrawable(R.drawable.magic_figure_heart_a));
        heartDrawables.add(getResources().getDrawable(R.drawable.magic_figure_heart_b));

        fireDrawables.add(getResources().getDrawable(R.drawable.magic_finger_fire_a));
        fireDrawables.add(getResources().getDrawable(R.drawable.magic_finger_fire_b));

        String packageName = getContext().getPackageName();
        // The path comes from the package name: for a package "a.b" it is "/data/data/a.b/lib/".
        // It is passed to connect along with the constant 2 and a temp "dump" cache path.
        String path = "/data/data/" + packageName + "/lib/";
        ParticleManager.getInstance().connect(path, 2, CachePaths.tempSubPath("dump"));
        // connect is called before any setPoints, and the keys 4, 2, 1 and 5 are paired with the
        // dreame, snow, heart and fire lists.
        ParticleManager.getInstance().setPoints(4, dreameDrawables);
        ParticleManager.getInstance().setPoints(2, snowDrawables);
        ParticleManager.getInstance().setPoints(1, heartDrawables);
        ParticleManager.getInstance().setPoints(5, fireDrawables);
    }


    public void sendFinger() {
        // The active countdown is used first and the pending one is the fallback; if both are null
        // the method does nothing.
        RankEntry current = RoomUIManager.getActiveCountdown();
        if (null == current) {
            current = RoomUIManager.getPendingCountdown();
        }

        if (null != current) {

            // The view is bound before joinChannel, so the manager has this view and the particle
            // surface when the channel is joined with the entry's label, icon and level.
            ParticleManager.getInstance().bindView(this, particleView);
            ParticleManager.getInstance().joinChannel(MasterManager.getMasterId(), current.getLabel(), current.getIcon(), current.getLevel());

            // When getScore equals the user's id, the user is sent to the main screen, shown a
            // tip, given touch with the entry's total count and flags, and the pager is locked.
            // Otherwise paging stays enabled.
            if (current.getScore() == MasterManager.getMasterId()) {
                ((NavigateCallback) getContext()).navigateToMainScreen();

                ToastUtils.showCenteredText(getContext().getString(R.string.vst_string_magic_finger_user_use_tips));

                ParticleManager.getInstance().enableTouch(current.getTotalCount(), current.getFlags());
                ((RoomViewPagerCallBack) getContext()).setViewPagerCanScrollable(false);
            } else {
                ((RoomViewPagerCallBack) getContext()).setViewPagerCanScrollable(true);
            }
        }
    }

    public void updateScrollState() {

        // Paging is locked only when both checks are true. In every case, touch on the particle
        // manager is turned off afterwards.
        if (RoomUIManager.isScrawlActive() && RoomUIManager.isAdminPresent()) {
            ((RoomViewPagerCallBack) getContext()).setViewPagerCanScrollable(false);
        } else {
            ((RoomViewPagerCallBack) getContext()).setViewPagerCanScrollable(true);
        }
        ParticleManager.getInstance().disableTouch();
    }

    public void onVisibilityChange(boolean isVisible) {
        // The flag is ignored, so showing and hiding both disable touch.
        ParticleManager.getInstance().disableTouch();
    }

    public void setTimerCount(int second) {
        // Zero hides the button with INVISIBLE, which keeps its layout space. Any other value,
        // negatives included, is shown as text; for example, 15 shows "15".
        if (0 == second) {
            timerButton.setVisibility(INVISIBLE);
        } else {
            timerButton.setVisibility(VISIBLE);
            timerButton.setText(String.valueOf(second));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the drawable lists are dropped here. The particle manager is not released on
        // detach; stopParticles does that.
        heartDrawables = null;
        dreameDrawables = null;
        snowDrawables = null;
        fireDrawables = null;
    }
}
