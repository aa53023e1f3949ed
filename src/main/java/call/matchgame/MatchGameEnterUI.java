/*
 * Shows a waiting screen while a match is set up: the user's avatar with a ripple, a random tip,
 * and six avatars orbiting a circle. Once layout is measured, an endless animator moves those
 * avatars. After a short delay the screen plays a sound and, if the network is connected, starts
 * the call flow and arms a 30 second timeout. Registered messages then decide how it closes: a
 * network loss or the timeout ends the call state, and a result message opens MatchGameUI when
 * arg1 is 0. Back presses are swallowed, so the screen closes only through these paths.
 */
package call.matchgame;

import network.ConnectionState;
import network.NetworkStateManager;

import toast.ToastUtils;

import app.log.MatchGameManager;

import app.device.StatusBarPadding;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.gift.ImageLoader2;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.pengpeng.R;

import com.transitionseverywhere.utils.FloatProperty;

import common.audio.AudioSingletonProvider;
import common.ui.BaseActivity;
import common.widget.RippleView;

import compat.permission.PermissionCompat;

import image.view.WebImageProxyView;

import java.util.Random;

public class MatchGameEnterUI extends BaseActivity {
    /**
     * View ids of the six orbiting avatars; the array order sets each one's 60 degree offset on
     * the circle.
     */
    private int[] mAvatarIds = {
            R.id.avatar1,
            R.id.avatar2,
            R.id.avatar3,
            R.id.avatar4,
            R.id.avatar5,
            R.id.avatar6,
    };

    private int[] mMsg = {
            40250002,
            40000026,//断网
    };

    private WebImageProxyView mSelfAvatar;
    private View[] mAvatar;
    private RippleView mSelfSoundView;
    private TextView mEnterTip;
    private View mRound;
    ValueAnimator mValueAnimator;

    /**
     * Handler what value for the local timeout; it shares handleMessage with the registered ids
     * above.
     */
    private static final int CANCEL_TIME_OUT = 1;
    private static final int DEFAULT_TIME_OUT = 30;// 进入等待界面之后 默认超时时间 30秒


    public static void startActivity(@Nullable Context context) {
        if (context == null) return;
        // The activity opens only from the callback of the Bluetooth connect permission request.
        PermissionCompat.requestBluetoothConnectWithCallback(context, () -> {
            startActivityCompat(context);
            return null;
        });
    }

    /**
     * Starts the screen directly, without the permission step.
     */
    public static void startActivityCompat(Context context) {
        Intent intent = new Intent(context, MatchGameEnterUI.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_match_game_enter);
        registerMessages(mMsg);
    }

    @Override
    protected void onInitView() {

        StatusBarPadding.addStatusBarMargin(findViewById(R.id.rl_circle));

        mSelfAvatar = (WebImageProxyView) findViewById(R.id.avatar);
        mSelfSoundView = findViewById(R.id.self_voice_anim_view);
        mEnterTip = findViewById(R.id.tips);
        mRound = findViewById(R.id.round);
        mAvatar = new View[6];
        for (int i = 0; i < mAvatarIds.length; i++) {
            mAvatar[i] = findViewById(mAvatarIds[i]);
        }
        // The width of mRound is known only after layout, so the animator is built in the first
        // global layout pass, and the listener is removed at once so this runs only one time.
        mRound.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRound.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                final int halfWidth = mRound.getWidth() / 2;
                // Animates an angle from 0 to 2π over 8000 ms with no target object, and the
                // property setter places each avatar. With θ = percent + 60·i degrees and h half
                // the width, x = h + h·sin θ and y = h − h·cos θ. At percent 0, avatar 0 sits at
                // (h, 0), the top centre; at π/2 it reaches (2h, h), so the avatars turn
                // clockwise.
                mValueAnimator = ObjectAnimator.ofFloat(null, new FloatProperty<Object>() {
                    @Override
                    public void setValue(Object target, float percent) {
                        for (int i = 0; i < mAvatar.length; i++) {
                            int x = (int) (halfWidth - halfWidth * Math.sin(-percent - Math.toRadians(60 * i)));
                            int y = (int) (halfWidth - halfWidth * Math.cos(-percent - Math.toRadians(60 * i)));
                            moveViewByLayout(mAvatar[i], x, y);
                        }
                    }
                }, 0f, (float) (2 * Math.PI)).setDuration(8000);
                mValueAnimator.setInterpolator(new LinearInterpolator());
                mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                mValueAnimator.setStartDelay(500);
                // Starting is posted to a later handler turn instead of running inside the layout
                // callback; the null check covers an animator already cleared by onDestroy or by
                // the result message.
                getHandler().post(new Runnable() {
                    private void startAnimator() {
                        if (mValueAnimator != null) {
                            mValueAnimator.start();
                        }
                    }

                    @Override
                    public void run() {
                        startAnimator();
                    }
                });
            }
        });
    }

    /**
     * Sets the view's bounds directly and keeps its current size; left and top are relative to the
     * parent.
     */
    private void moveViewByLayout(View v, int left, int top) {
        v.layout(left, top, left + v.getWidth(), top + v.getHeight());
    }


    @Override
    protected void onDestroy() {
        // end() stops the infinite animator so it no longer moves avatars, and playSound(false)
        // stops the waiting sound whichever path closed the screen.
        if (mValueAnimator != null) {
            mValueAnimator.end();
            mValueAnimator = null;
        }
        MatchGameManager.playSound(false);
        super.onDestroy();
    }

    @Override
    protected void onInitData() {
        // Waits for the message voice player. While it is active, the runnable re-posts itself
        // every 300 ms; once it is idle, the sound plays only if the manager reports audio ready.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (AudioSingletonProvider.getMessageVoiceAudio().isActive()) {
                    getHandler().postDelayed(this, 300L);
                    return;
                }
                if (MatchGameManager.isAudioReady()) {
                    MatchGameManager.playSound(true);
                }
            }
        };
        getHandler().postDelayed(runnable, 300L);

        // After 2 s, a connected device starts the call flow for the current scene and arms
        // CANCEL_TIME_OUT at 30 × 1000 = 30000 ms. Otherwise the processing flag is cleared, the
        // pending sound runnable is removed so it cannot play, and the screen closes.
        getHandler().postDelayed(() -> {
            if (NetworkHelper.isConnected((this))) {
                MatchGameManager.startIncallFlow(MatchGameManager.getSceneId());
                getHandler().sendEmptyMessageDelayed(CANCEL_TIME_OUT, DEFAULT_TIME_OUT * 1000);
            } else {
                showToast(R.string.common_network_error);
                MatchGameManager.setProcessing(false);
                getHandler().removeCallbacks(runnable);
                finish();
            }
        }, 2000);
        ImageLoader2.getInstance().loadAvatar(MasterManager.getMasterId(), mSelfAvatar, "s");
        mSelfSoundView.setVisibility(View.VISIBLE);
        mSelfSoundView.startRipple();
        String[] enterTips = getResources().getStringArray(R.array.match_game_enter_tips);
        // Picks one tip string at random from the resource array.
        mEnterTip.setText(enterTips[new Random().nextInt(enterTips.length)]);
    }

    @Override
    protected boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 40000026:
                // Acts only when the state is failed, offline or unreachable; any other state
                // keeps waiting. The pending timeout is removed so it cannot end the call state a
                // second time.
                if ((NetworkStateManager.getState() == ConnectionState.FAILED
                        || NetworkStateManager.getState() == ConnectionState.OFFLINE
                        || NetworkStateManager.getState() == ConnectionState.UNREACHABLE)) {
                    ToastUtils.showResourceDefault(R.string.common_network_error);
                    MatchGameManager.endCallState();
                    getHandler().removeMessages(CANCEL_TIME_OUT);
                    MatchGameManager.setProcessing(false);
                    MatchGameEnterUI.this.finish();
                }
                break;
            case 40250002:
                // Match result: the orbit stops and the timeout is cleared. An arg1 of 0 opens
                // MatchGameUI; any other value just closes this screen.
                if (mValueAnimator != null) {
                    mValueAnimator.cancel();
                    mValueAnimator = null;
                }
                getHandler().removeMessages(CANCEL_TIME_OUT);
                if (msg.arg1 == 0) {
                    MatchGameUI.startActivity(MatchGameEnterUI.this);
                }
                MatchGameManager.playSound(false);
                finish();
                break;
            case CANCEL_TIME_OUT:
                // No result within 30 s: ends the call state, clears the processing flag and
                // closes.
                MatchGameManager.endCallState();
                MatchGameManager.setProcessing(false);
                MatchGameEnterUI.this.finish();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed, so the user cannot leave by pressing it while waiting.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
