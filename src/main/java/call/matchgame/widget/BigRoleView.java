/*
 * Seat widget for one member in a match game, showing the role image, name, seat number, speaking
 * animation, dislike mark, tools panel, dice roll and a floating bubble text. setMember fills the
 * seat and starts an image load for the current phase, setState swaps the role image for another
 * state, and reset returns the seat to an empty placeholder. The member field is the shared state:
 * it gates clicks, the voice animation, dislike refresh and setState. Dice rolls post a delayed
 * runnable on the hosting BaseActivity's handler, so the dice methods need that activity as the
 * view's context.
 */
package call.matchgame.widget;

import app.avatar.RoleView;
import app.context.AppContext;
import app.log.MatchGameManager;
import app.log.MatchGameResources;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import call.matchgame.model.MatchGameMember;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.graphics.imagefile.ImageFileManager;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import com.transitionseverywhere.utils.FloatProperty;

import common.ui.BaseActivity;
import common.widget.RippleView;

import java.util.Locale;

public class BigRoleView extends RelativeLayout implements RoleView {

    private ImageView roleImage;

    private TextView roleName;

    private RippleView voiceAnimView;

    private ImageView voiceAnimBubble;

    /**
     * Frame animation chosen in setMember (one for the local user, one for others) and shown in
     * voiceAnimBubble; it stays null until the first setMember, which is why every start and stop
     * checks for null.
     */
    private AnimationDrawable voiceAnimation;

    private ImageView dislikeView;

    /**
     * Kept in mode 1 while showTools has been called and mode 0 after hideTools.
     */
    private MatchGameToolsView toolsView;

    /**
     * 座位气泡文字的上下浮动动画
     */
    ObjectAnimator bubbleAnimator;

    /**
     * Visible only while the bubble animation runs; stopping the animation also hides it.
     */
    private TextView seatBubbleText;

    /**
     * Null means an empty seat; reset clears it and setMember sets it.
     */
    private MatchGameMember member;

    private ImageView seatNumber;

    /**
     * Placeholder shown only while the seat is empty, filled by reset with the phase's seat-space
     * background.
     */
    private ImageView seatHolder;

    /**
     * Indexed by member.getUIx() in setMember, so that value must be 0 to 5 or the lookup throws.
     */
    private static final int[] seatDrawables = new int[]{
            R.drawable.match_game_seat_1,
            R.drawable.match_game_seat_2,
            R.drawable.match_game_seat_3,
            R.drawable.match_game_seat_4,
            R.drawable.match_game_seat_5,
            R.drawable.match_game_seat_6,
    };

    public BigRoleView(Context context) {
        super(context);
        initViews(context);
    }

    public BigRoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Inflating with attach set to true makes the layout's views children of this RelativeLayout;
     * the context argument is used only for the dp conversion.
     */
    private void initViews(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.match_game_big_role, this, true);
        roleImage = findViewById(R.id.role_image);
        roleName = findViewById(R.id.role_name);
        voiceAnimView = findViewById(R.id.voice_anim_view);
        voiceAnimBubble = findViewById(R.id.voice_anim_bubble);
        dislikeView = findViewById(R.id.dislike);
        seatBubbleText = findViewById(R.id.seat_bubble_text);
        toolsView = findViewById(R.id.match_game_tools);
        // In phase 6 the voice bubble is pushed down by a 30 dp top margin; this is decided once
        // at construction, so a later phase change does not move it.
        if (MatchGameManager.getPhase() == 6) {
            RelativeLayout.LayoutParams params = ((LayoutParams) voiceAnimBubble.getLayoutParams());
            params.topMargin = ViewHelper.dp2px(context, 30);
            voiceAnimBubble.requestLayout();
        }
        seatNumber = findViewById(R.id.seat_number);
        seatHolder = findViewById(R.id.seat_holder);
        // Only the role image takes clicks, not the whole seat.
        roleImage.setOnClickListener(BigRoleView.this::onRoleImageClick);
        // Lets children draw outside this view's bounds, for example the bubble text while it
        // floats 15 px down.
        setClipChildren(false);
    }

    /**
     * Sends message 40250032 with the member only for an occupied seat held by another user;
     * tapping your own seat or an empty one does nothing.
     */
    private void onRoleImageClick(View view) {
        if (member != null && member.getUserId() != MasterManager.getMasterId()) {
            MessageProxy.sendMessage(40250032, member);
        }
    }


    /**
     * 延时显示骰子结果
     */
    private Runnable diceRunnable = () -> {};

    private void showDiceResultDelayed(int result) {
        showDiceResult(result);
    }

    /**
     * 播放骰子动画，开启定时器，稍后自动展示结果
     *
     * @param diceValue 点数
     */
    @Override
    public void playDiceAnimation(int diceValue) {
        // A dice roll also hides the bubble text and cancels its animator.
        setBubbleAnimationEnabled(false);
        ((BaseActivity) getContext()).getHandler().removeCallbacks(diceRunnable);
        // The runnable from an earlier roll was removed from the handler just above, before this
        // field is overwritten; otherwise that old instance would stay posted and could no longer
        // be cancelled. The new lambda captures this call's diceValue.
        diceRunnable = () -> showDiceResultDelayed(diceValue);
        // Passing true inflates the dice ViewStub on the first roll; later rolls find the already
        // inflated view.
        View view = findDiceView(true);
        if (view != null) startDiceAnimation(view);
    }

    /**
     * 停止骰子游戏动画
     */
    @Override
    public void stopDiceAnimation() {
        ((BaseActivity) getContext()).getHandler().removeCallbacks(diceRunnable);
        // Passing false returns null if the stub was never inflated, so nothing is inflated just
        // to hide it.
        View view = findDiceView(false);
        if (view != null) {
            ImageView diceAnim = view.findViewById(R.id.chat_room_seat_dice_anim);
            ImageView diceResult = view.findViewById(R.id.chat_room_seat_dice_result);
            if (diceAnim != null) diceAnim.setVisibility(GONE);
            if (diceResult != null) diceResult.setVisibility(GONE);
        }
    }

    @Override
    public boolean isToolsShowing() {
        // showTools(false) leaves the panel GONE, so this returns false even though the mode was
        // set to 1.
        return toolsView.getVisibility() == VISIBLE;
    }

    @Override
    public void setSpeakerHolder(boolean speakerHolder) {
        if (roleName != null) {
            // A drawable id of 0 clears the start icon.
            roleName.setCompoundDrawablesRelativeWithIntrinsicBounds(speakerHolder ? R.drawable.icon_match_game_speaker_holder : 0, 0, 0, 0);
        }
    }

    /**
     * Shows the spinning dice and hides any earlier result. The 3 s timer is posted only when the
     * image's drawable is an AnimationDrawable, so with any other drawable the result is never
     * shown automatically.
     */
    private void startDiceAnimation(View diceView) {
        ImageView diceAnim = diceView.findViewById(R.id.chat_room_seat_dice_anim);
        ImageView diceResult = diceView.findViewById(R.id.chat_room_seat_dice_result);
        if (diceAnim != null) {
            if (diceResult != null) diceResult.setVisibility(GONE);
            diceAnim.setVisibility(VISIBLE);
            Drawable diceDrawable = diceAnim.getDrawable();
            if (diceDrawable instanceof AnimationDrawable) {
                ((AnimationDrawable) diceDrawable).start();
                //开启动画 定时器 3s后展示骰子结果
                ((BaseActivity) getContext()).getHandler().postDelayed(diceRunnable, 3000);
            }
        }
    }

    /**
     * ViewStub.inflate replaces the stub in the hierarchy, so after the first inflate the stub
     * lookup returns null and the inflated view is found by R.id.dice. With the stub still present
     * and inflate false, the result is null.
     */
    private View findDiceView(boolean inflate) {
        ViewStub stub = findViewById(R.id.dice_stub);
        if (stub == null) return findViewById(R.id.dice);
        if (inflate) return stub.inflate();
        return null;
    }

    /**
     * The result image is resolved by resource name: a result of 4 gives
     * "chat_room_dice_game_result_4". Locale.ENGLISH keeps the digits ASCII whatever the device
     * locale is.
     */
    private void showDiceResult(int result) {
        View diceView = findDiceView(true);
        if (diceView != null) {
            ImageView diceAnim = diceView.findViewById(R.id.chat_room_seat_dice_anim);
            ImageView diceResultView = diceView.findViewById(R.id.chat_room_seat_dice_result);
            if (diceResultView != null) {
                if (diceAnim != null) diceAnim.setVisibility(GONE);
                diceResultView.setVisibility(VISIBLE);
                String imgName = String.format(Locale.ENGLISH, "chat_room_dice_game_result_%d", result);
                diceResultView.setImageResource(ViewHelper.getDrawableIdWithName(AppContext.getApplication(), imgName));
            }
        }
    }

    @Override
    public View getRoleImageView() {
        return roleImage;
    }

    @Override
    public void hideCountdown() {
        // nothing
    }

    /**
     * Any running animator is cancelled first so repeated enables do not stack. The new animator
     * moves the text from 0 to 15 px over 1000 ms, then reverses and repeats forever, so one full
     * down-and-up cycle takes 2 s.
     */
    private void startBubbleAnimation() {
        seatBubbleText.setVisibility(View.VISIBLE);
        if (bubbleAnimator != null) {
            bubbleAnimator.cancel();
        }
        // The property callback b() applies each animated value as translationY. The range is
        // 0 to 15 px.
        bubbleAnimator = ObjectAnimator.ofFloat(seatBubbleText, new FloatProperty<Object>() {
            @Override
            public void setValue(Object object, float value) {
                translateY((View) object, value);
            }

            public void translateY(View view, float value) {
                view.setTranslationY(value);
            }
        }, 0f, 15f);
        bubbleAnimator.setInterpolator(new LinearInterpolator());
        bubbleAnimator.setDuration(1000);
        bubbleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        bubbleAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        bubbleAnimator.start();
    }

    @Override
    public void setBubbleAnimationEnabled(boolean enabled) {
        if (enabled) {
            startBubbleAnimation();
        } else {
            stopBubbleAnimation();
        }
    }

    @Override
    public void setCountdown(int countdown) {
        // nothing
    }

    @Override
    public MatchGameMember getMember() {
        return member;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Hides the decorations but keeps the role image, seat number and member; unlike reset, the
     * seat still counts as occupied.
     */
    @Override
    public void hideContent() {
        roleName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        roleName.setVisibility(GONE);
        voiceAnimView.setVisibility(GONE);
        voiceAnimBubble.setVisibility(GONE);
        dislikeView.setVisibility(GONE);
    }

    @Override
    public void setVoiceAnimating(boolean show) {
        // Starting needs a member and runs only when the bubble is not already visible, so
        // repeated true calls do not restart the ripple or the frames. The stop branch runs
        // whether or not there is a member.
        if (show && member != null) {
            if (voiceAnimBubble.getVisibility() != View.VISIBLE) {
                voiceAnimBubble.setVisibility(View.VISIBLE);
                voiceAnimView.startRipple();
                if (voiceAnimation != null) {
                    voiceAnimation.start();
                }
            }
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
            // INVISIBLE rather than GONE keeps the mark's layout space; an empty seat leaves the
            // mark unchanged.
            dislikeView.setVisibility(member.isDisliked() ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void showTools(boolean showDiamond) {
        // The mode and like state are updated before visibility, so with showDiamond false the
        // panel stays hidden but is left in mode 1.
        toolsView.setMode(1);
        toolsView.updateLikeVisibility();
        toolsView.setVisibility(showDiamond ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideTools() {
        toolsView.setVisibility(View.GONE);
        // The panel is hidden before its mode goes back to 0.
        toolsView.setMode(0);
    }

    @Override
    public void reset() {
        // Clears the member, hides the tools and shows the placeholder, then hides every member
        // view and stops the voice and dice animations, which also cancels a pending dice result.
        // The bubble animation is not touched here.
        this.member = null;
        hideTools();
        seatHolder.setVisibility(View.VISIBLE);
        // Loads the seat background for the current phase; a null bitmap keeps whatever image the
        // placeholder already had, and a timeout is ignored.
        ImageFileManager.getImageBitmap(MatchGameResources.getSceneSpaceBackgroundUri(MatchGameManager.getPhase()), new Callback<Bitmap>() {
            @Override
            public void onCallback(int a1, int a2, Bitmap bitmap) {
                if (bitmap != null) {
                    seatHolder.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onTimeout(int i) {}
        });
        roleImage.setVisibility(GONE);
        roleName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        roleName.setVisibility(View.GONE);
        seatNumber.setVisibility(GONE);
        dislikeView.setVisibility(GONE);
        voiceAnimView.setVisibility(GONE);
        voiceAnimView.stopRipple();
        voiceAnimBubble.setVisibility(GONE);
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        stopDiceAnimation();
    }

    @Override
    public void setMember(MatchGameMember member) {
        // member must be non-null, since it is dereferenced below. All member views are made
        // visible first; the dislike mark is then set correctly by refreshDislike at the end.
        this.member = member;
        toolsView.setMember(member);
        seatHolder.setVisibility(View.GONE);
        roleImage.setVisibility(VISIBLE);
        roleName.setVisibility(VISIBLE);
        seatNumber.setVisibility(VISIBLE);
        dislikeView.setVisibility(VISIBLE);
        voiceAnimView.setVisibility(View.VISIBLE);
        seatNumber.setImageResource(seatDrawables[member.getUIx()]);
        // State 0 is the role image used when the seat is filled. A null bitmap falls back to the
        // loading drawable and a fixed placeholder name.
        ImageFileManager.getImageBitmap(MatchGameResources.getRoleResUri(MatchGameManager.getPhase(), member.getRoleId(), 0), new Callback<Bitmap>() {
            @Override
            public void onCallback(int a1, int a2, Bitmap bitmap) {
                if (bitmap != null) {
                    roleImage.setImageBitmap(bitmap);
                } else {
                    roleImage.setImageResource(R.drawable.match_game_loading);
                    roleName.setText("Lemo");
                }
            }

            @Override
            public void onTimeout(int i) {}
        });
        // The fallback text is applied only when it is non-empty; otherwise the name text is left
        // as it was.
        String name = MatchGameResources.getRoleFallbackUri(MatchGameManager.getPhase(), member.getRoleId());
        if (!TextUtils.isEmpty(name)) {
            roleName.setText(name);
        }
        // Your own seat gets the self name background, black text and the "me" voice frames; other
        // users get the plain background, white text and the "other" frames.
        if (this.member.getUserId() == MasterManager.getMasterId()) {
            roleName.setBackgroundResource(R.drawable.match_game_self_name_text_background);
            roleName.setTextColor(AppContext.getColorOfTop(R.color.common_text_black));
            voiceAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_list_match_game_voice_me);
        } else {
            roleName.setBackgroundResource(R.drawable.match_game_text_background);
            roleName.setTextColor(AppContext.getColorOfTop(R.color.white));
            voiceAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_list_match_game_voice_other);
        }
        voiceAnimBubble.setImageDrawable(voiceAnimation);
        refreshDislike();
    }

    @Override
    public void setState(int state) {
        // The given state is passed through to the role image lookup, and a null bitmap keeps the
        // current image. With no member this falls back to a full reset.
        if (member != null) {
            ImageFileManager.getImageBitmap(MatchGameResources.getRoleResUri(MatchGameManager.getPhase(), member.getRoleId(), state), new Callback<Bitmap>() {
                @Override
                public void onCallback(int i, int i1, Bitmap bitmap) {
                    if (bitmap != null) {
                        roleImage.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onTimeout(int i) {}
            });
        } else {
            reset();
        }
    }

    /**
     * The animator is set to null so the next start builds a fresh one.
     */
    public void stopBubbleAnimation() {
        seatBubbleText.setVisibility(View.GONE);
        if (bubbleAnimator != null) {
            bubbleAnimator.cancel();
            bubbleAnimator = null;
        }
    }
}
