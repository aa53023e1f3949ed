/*
 * Compact seat for one member in a match game, showing the role image, voice ripple and bubble,
 * dislike mark and a numeric countdown; the dice, tools, speaker and bubble-text calls do nothing
 * here. The timerEnabled flag decides whether setCountdown may show the number: hideCountdown and
 * hideContent clear it, while setMember and reset set it again. The countdown and the dislike mark
 * share a role: showing a number hides the mark, and refreshDislike touches the mark only once the
 * member's match countdown is negative. reset hides this whole view, and setMember does not change
 * its visibility.
 */
package call.matchgame.widget;

import app.analytics.UserCardManager;
import app.avatar.RoleView;
import app.log.MatchGameManager;
import app.log.MatchGameResources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import call.matchgame.model.MatchGameMember;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.graphics.imagefile.ImageFileManager;
import cn.velmeria.pengpeng.R;

import common.widget.RippleView;

public class LittleRoleView extends RelativeLayout implements RoleView, View.OnClickListener {

    private ImageView roleImage;

    private RippleView voiceAnimView;

    private ImageView voiceAnimBubble;

    private AnimationDrawable voiceAnimation;

    private ImageView dislikeView;

    private TextView countdownText;

    private MatchGameMember member;

    /**
     * When false, setCountdown hides the number instead of showing it.
     */
    private boolean timerEnabled = true;

    public LittleRoleView(Context context) {
        super(context);
        initViews();
    }

    public LittleRoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Same rule as the big seat: message 40250032 is sent only for another user's occupied seat.
     */
    private void onRoleClicked() {
        if (member != null && member.getUserId() != MasterManager.getMasterId()) {
            MessageProxy.sendMessage(40250032, member);
        }
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.match_game_little_role, this, true);
        roleImage = findViewById(R.id.role_image);
        voiceAnimView = findViewById(R.id.voice_anim_view);
        voiceAnimBubble = findViewById(R.id.voice_anim_bubble);
        dislikeView = findViewById(R.id.dislike);
        countdownText = findViewById(R.id.select_timer);
        // This view is the listener, and onClick filters clicks by view id.
        roleImage.setOnClickListener(this);
        setClipChildren(false);
    }

    @Override
    public void playDiceAnimation(int value) {
        // nothing
    }

    @Override
    public void stopDiceAnimation() {
        // nothing
    }

    @Override
    public boolean isToolsShowing() {
        return false;
    }

    @Override
    public void setSpeakerHolder(boolean speakerHolder) {
        // nothing
    }

    @Override
    public View getRoleImageView() {
        return roleImage;
    }

    @Override
    public void hideCountdown() {
        countdownText.setVisibility(View.GONE);
        timerEnabled = false;
    }

    @Override
    public void setBubbleAnimationEnabled(boolean enabled) {
        // ignore
    }

    @Override
    public void setCountdown(int countdown) {
        if (member != null) {
            // A countdown of 5 shows "5" and hides the dislike mark; 0 is still shown, and a
            // negative value hides the number. With no member nothing changes.
            if (countdown >= 0 && timerEnabled) {
                countdownText.setVisibility(View.VISIBLE);
                dislikeView.setVisibility(View.GONE);
                countdownText.setText(String.valueOf(countdown));
            } else {
                countdownText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public MatchGameMember getMember() {
        return member;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void hideContent() {
        voiceAnimView.setVisibility(GONE);
        voiceAnimBubble.setVisibility(GONE);
        dislikeView.setVisibility(GONE);
        countdownText.setVisibility(GONE);
        timerEnabled = false;
    }

    @Override
    public void setVoiceAnimating(boolean show) {
        // Unlike the big seat, this neither checks for a member nor skips when already animating,
        // so each true call restarts the ripple and frames.
        if (show) {
            voiceAnimView.startRipple();
            if (voiceAnimation != null) {
                voiceAnimation.start();
            }
            voiceAnimBubble.setVisibility(View.VISIBLE);
        } else {
            voiceAnimView.stopRipple();
            if (voiceAnimation != null) {
                voiceAnimation.stop();
            }
            voiceAnimBubble.setVisibility(GONE);
        }
    }

    @Override
    public void refreshDislike() {
        if (member != null) {
            // The mark is updated only while the member's match countdown is negative; otherwise
            // the countdown keeps its place and the mark is left as it was.
            if (member.getMatchCountDownTime() < 0) {
                dislikeView.setVisibility(member.isDisliked() ? VISIBLE : INVISIBLE);
            }
        }
    }

    @Override
    public void showTools(boolean showDiamond) {
        // nothing
    }

    @Override
    public void hideTools() {
        // nothing
    }

    @Override
    public void reset() {
        member = null;
        // The whole seat is hidden, and timerEnabled is set again so the next member's countdown
        // can show.
        setVisibility(View.GONE);
        voiceAnimView.stopRipple();
        voiceAnimView.setVisibility(GONE);
        voiceAnimBubble.setVisibility(GONE);
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        dislikeView.setVisibility(View.GONE);
        countdownText.setVisibility(GONE);
        timerEnabled = true;
    }

    @Override
    public void setMember(MatchGameMember member) {
        this.member = member;
        // member must be non-null. State 0 is the default image, and a null bitmap shows the
        // loading drawable.
        ImageFileManager.getImageBitmap(MatchGameResources.getRoleResUri(MatchGameManager.getPhase(), member.getRoleId(), 0), new Callback<Bitmap>() {
            @Override
            public void onCallback(int a1, int a2, Bitmap bitmap) {
                if (bitmap != null) {
                    roleImage.setImageBitmap(bitmap);
                } else {
                    roleImage.setImageResource(R.drawable.match_game_loading);
                }
            }

            @Override
            public void onTimeout(int i) {}
        });
        // Your own seat gets the "me" voice frames and other users get the "other" frames; the
        // chosen drawable is bound to the bubble.
        if (this.member.getUserId() == MasterManager.getMasterId()) {
            voiceAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_list_match_game_voice_me);
        } else {
            voiceAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_list_match_game_voice_other);
        }
        voiceAnimBubble.setImageDrawable(voiceAnimation);
        voiceAnimView.setVisibility(View.VISIBLE);
        timerEnabled = true;
        refreshDislike();
    }

    @Override
    public void setState(int state) {
        if (member != null) {
            // The member is captured so the callback looks up the user who was seated when the
            // request was made, even if the field changes before it runs.
            final MatchGameMember current = member;
            ImageFileManager.getImageBitmap(MatchGameResources.getRoleResUri(MatchGameManager.getPhase(), current.getRoleId(), state), new Callback<Bitmap>() {
                @Override
                public void onCallback(int a1, int a2, Bitmap bitmap) {
                    if (bitmap != null) {
                        roleImage.setImageBitmap(bitmap);
                    } else {
                        if (GenderManager.isMail(UserCardManager.getCard(current.getUserId()).getGenderType())) {
                            setLoadingImage(roleImage, state);
                        } else {
                            setLoadingImage(roleImage, state);
                        }
                    }
                }

                @Override
                public void onTimeout(int i) {}
            });
        } else {
            reset();
        }
    }

    private void setLoadingImage(ImageView roleView, int state) {
        switch (state) {
            case 3:
                roleView.setImageResource(R.drawable.match_game_cry_loading);
                break;
            case 2:
                roleView.setImageResource(R.drawable.match_game_like_loading);
                break;
            default:
                roleView.setImageResource(R.drawable.match_game_loading);
        }
    }


    @Override
    public void onClick(View view) {
        // Only clicks on the role image trigger the seat action.
        if (view.getId() == R.id.role_image) {
            onRoleClicked();
        }
    }
}
