/*
 * Stacks a VoiceIntroView on top of a RippleView, both filling this frame, and exposes the voice
 * view so callers can drive it.
 */
package profile.widget;

import android.content.Context;
import android.widget.FrameLayout;

import cn.velmeria.pengpeng.R;

import common.widget.RippleView;
import common.widget.VoiceIntroView;

public class ModifyVoiceIntroView extends FrameLayout {

    private VoiceIntroView voiceIntroView;
    private RippleView rippleView;

    public ModifyVoiceIntroView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        voiceIntroView = new VoiceIntroView(getContext(), R.drawable.voice_intro_start, R.drawable.voice_intro_stop);
        voiceIntroView.setLayoutParams(layoutParams);
        // The voice view takes on this frame's pressed and other drawable states.
        voiceIntroView.setDuplicateParentStateEnabled(true);

        rippleView = new RippleView(getContext());
        rippleView.setLayoutParams(layoutParams);

        // The ripple is added first, so it draws beneath the voice view; both share one layout
        // params object.
        addView(rippleView);
        addView(voiceIntroView);
    }

    public VoiceIntroView getVoiceIntroView() {
        return voiceIntroView;
    }
}
