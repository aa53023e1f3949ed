/*
 * Runs the voice-call screen of a match game between the master user and one partner, reacting to
 * numeric messages registered in onCreate and handled in handleMessage. Before the call connects
 * it shows a calling ripple; once connected it shows both avatars and names, the timer, and the
 * mute and hands-free controls. Each side appears as a local role avatar and fallback name until
 * that side's identity is published, after which the LiveData observers flip the avatar to the
 * real user's server image and name. Speaker, proximity sensor and headset state are kept in line
 * by updateCallFace, onHeadsetChanged and the hands-free click, and one label doubles as network
 * warning and short-lived in-screen toast.
 */
package call.matchgame;

import app.call.CallManager;

import toast.ToastUtils;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import app.log.CallSwitch;
import app.log.MatchGameManager;
import app.log.MatchGameResources;

import app.avatar.AvatarFlipAnimator;

import app.device.StatusBarPadding;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import call.matchgame.model.MatchGameMember;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.audio.audioroute.AudioOutputManager;
import common.ui.ProximitySensorActivity;
import common.ui.UserDisplayUtils;
import common.widget.RippleView;

import friend.FriendHomeUI;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

import app.analytics.UserCardManager;

import app.events2.OnceHolder;

/**
 * 匹配游戏的通话界面
 */
public class MatchGameCallUI extends ProximitySensorActivity implements View.OnClickListener{

    /**
     * A null context is ignored. The userId extra is read back in onPreInitView, where a missing
     * extra falls back to a partner id taken from the match list.
     */
    public static void startActivity(@Nullable Context ctx, int userId) {

        if (ctx == null) {
            return;
        }

        Intent intent = new Intent(ctx, MatchGameCallUI.class);
        intent.putExtra("userId", userId);
        ctx.startActivity(intent);
    }

    private TextView mTitle;
    private TextView mTimerText;
    private TextView mHandsFree;
    private ImageView mUiToggle;
    private TextView mMute;
    private RelativeLayout mHeaderLayout;


    private RippleView callingWave;
    private TextView callingTips;

    private WebImageProxyView myAvatarLayout;
    private WebImageProxyView otherAvatarLayout;
    private TextView myName;
    private TextView otherName;
    private RippleView myVoiceRipple;
    private RippleView otherVoiceRipple;
    private TextView publish;


    /**
     * The seven member views toggled together by setUpAvatarsVisibility, filled in onInitView:
     * both avatars, both names, both voice ripples and the publish button.
     */
    private List<View> avatars;
    private ViewGroup mCallLayoutFunction;
    /**
     * Partner id from the intent or the match list, used by setUserInfo and by the other-avatar
     * click branch.
     */
    private int mUserId;
    /**
     * Set by uiToggle so that finish plays the slide-down exit; the call-end path clears it before
     * closing.
     */
    private boolean mHasAnim;

    /**
     * The pending hide of the current in-screen toast, kept so a newer toast or a network change
     * can cancel it.
     */
    private Runnable mLocalToastRunnable;
    /**
     * One label shared by the offline warning and the toasts of showLocalToast, so each use
     * overwrites the other's text.
     */
    private TextView mTVNetState;

    /**
     * Built in setUserInfo and started by the publish observers, so they must exist before
     * initDataObserve registers, since LiveData can deliver a stored value as soon as the owner is
     * active.
     */
    private AvatarFlipAnimator myAvatarFlipper;
    private AvatarFlipAnimator otherAvatarFlipper;


    /**
     * Created lazily by obtainAvatarDisplayOptions and obtainAvatarRoundParams, then shared by
     * both avatars and both flip animators.
     */
    @Nullable
    private DisplayOptions        displayOptions;
    @Nullable
    private RoundParams           roundParams;

    private void displayAvatar(@Nullable MatchGameMember roleVo, @NonNull WebImageProxyView imageView, boolean isShowServerImg) {
        if (roleVo == null) return;
        imageView.setRoundParams(obtainAvatarRoundParams());
        if (isShowServerImg) {
            ImageLoader2.getInstance().displayAvatar(roleVo.getRealUserId(), imageView, obtainAvatarDisplayOptions());
            return;
        }
        WebImageManager.INSTANCE.getPresenter().display(Uri.parse(String.format(Locale.ENGLISH, "file://%s", MatchGameResources.getRoleAvatarResUri(MatchGameManager.getPhase(), roleVo.getRoleId()))), imageView, obtainAvatarDisplayOptions());
    }

    /**
     * Chooses the name source the same way displayAvatar chooses the image. A null member shows
     * the literal Lemo; a member whose chosen name is empty gets a network lookup that fills the
     * view later.
     */
    private void displayMemberName(@Nullable MatchGameMember roleVo, @NonNull TextView textView, boolean isShowServerImg) {
        String name;
        if (roleVo == null) {
            name = "Lemo";
        } else {
            if (isShowServerImg) {
                name = UserCardManager.getUserName4(roleVo.getRealUserId());
            } else {
                name = MatchGameResources.getRoleFallbackUri(MatchGameManager.getPhase(), roleVo.getRoleId());
            }
        }
        if (TextUtils.isEmpty(name) && roleVo != null) {
            obtainMemberNameFromNetwork(roleVo, textView);
        } else {
            textView.setText(name);
        }
    }

    private void hangUp() {
        //挂断
        CallSwitch.hangUp();
    }

    private void initDataObserve() {
        // Acts only when take() returns non-null: hides the publish button, flips my avatar to the
        // server image and swaps in my real name, looking my entry up with findActiveMemberById.
        isMePublished.observe(this, it -> {
            if (it.take() != null) {
                publish.setVisibility(View.GONE);

                myAvatarFlipper.startFlipAnimation();
                MatchGameMember myRoleVo = MatchGameManager.findActiveMemberById(MasterManager.getMasterId());
                displayMemberName(myRoleVo, myName, true);
                if (myRoleVo != null) {
                    // My avatar gets its profile link only here; setUserInfo never gives it one.
                    myAvatarLayout.setOnClickListener(v -> FriendHomeUI.startActivity(this, myRoleVo.getRealUserId(), 18, 13, MatchGameCallUI.class.getSimpleName()));
                }

                ToastUtils.showTextDefault(getString(R.string.vst_string_identity_published));
            }
        });
        // Same steps for the partner, taken from getLikedPartner; the publish button is not
        // touched here.
        isOhterPublished.observe(this, it -> {
            if (it.take() != null) {
                otherAvatarFlipper.startFlipAnimation();

                MatchGameMember likeRoleVo = MatchGameManager.getLikedPartner();
                displayMemberName(likeRoleVo, otherName, true);
                if (likeRoleVo != null) {
                    otherAvatarLayout.setOnClickListener(v -> FriendHomeUI.startActivity(this, likeRoleVo.getRealUserId(), 18, 13, MatchGameCallUI.class.getSimpleName()));
                }

                ToastUtils.showTextDefault(getString(R.string.vst_string_other_identity_published));
            }
        });
    }

    /**
     * Counts as already published only if the value is true and the holder has been consumed, so
     * an untaken event reads as false here and is left to the observers in initDataObserve. A null
     * holder also reads as false.
     */
    private boolean isAlreadyPublished(@NonNull LiveData<OnceHolder<Boolean>> liveData) {
        OnceHolder onceHolder = liveData.getValue();
        return onceHolder != null && (boolean) onceHolder.getValue() && onceHolder.isConsumed();
    }

    @NonNull
    private DisplayOptions obtainAvatarDisplayOptions() {
        // Built once and cached; failure and placeholder both use the loading avatar drawable.
        if (this.displayOptions == null) {
            this.displayOptions = new DisplayOptions();
            this.displayOptions.setScaleType(DisplayScaleType.CENTER_CROP);
            this.displayOptions.setFailureImageResID(this.obtainLoadingAvatarImage());
            this.displayOptions.setPlaceholderImageResID(this.obtainLoadingAvatarImage());
        }

        return this.displayOptions;
    }

    @NonNull
    private RoundParams obtainAvatarRoundParams() {
        if (this.roundParams == null) {
            this.roundParams = new RoundParams(true);
            // -1 is opaque white as an Android colour int; the 1dp border width is converted to
            // pixels.
            this.roundParams.setBorderColor(-1);
            this.roundParams.setBorderWidth(ViewHelper.dp2px(1.0F));
        }

        return this.roundParams;
    }

    @DrawableRes
    private int obtainLoadingAvatarImage() {
        return R.drawable.match_game_avatar_loading;
    }

    private void obtainMemberNameFromNetwork(@NonNull MatchGameMember memberVo, @NonNull TextView textName) {
        // The weak reference lets the view be collected if the screen goes away before the lookup
        // answers, in which case the callback does nothing. A null card shows the literal Lemo.
        WeakReference textNameRef = new WeakReference(textName);
        UserDisplayUtils.queryUserCardByType(memberVo.getUserId(), (UserCard userCard, UserHonor userHonor) -> {
            TextView textView = (TextView)textNameRef.get();
            if (textView != null) {
                if (userCard == null) {
                    textView.setText("Lemo");
                } else {
                    textView.setText(userCard.getUserName());
                }
            }
        }, 2);
    }

    private void setUpAvatarsVisibility(boolean isVisible) {
        // Applies to all seven views in avatars, including publish, so a caller that wants publish
        // hidden must set it afterwards, as updateCallFace does.
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        for (View view : avatars) {
            view.setVisibility(visibility);
        }
    }

    private void setUserInfo(int userId) {
        boolean isMePublished = isAlreadyPublished(this.isMePublished);
        boolean isOtherPublished = isAlreadyPublished(this.isOhterPublished);

        // Both members come from the match list and either may be null, in which case
        // displayAvatar draws nothing and displayMemberName shows Lemo.
        MatchGameMember likeRoleVo = MatchGameManager.findInMatchList(userId);
        MatchGameMember myRoleVo = MatchGameManager.findInMatchList(MasterManager.getMasterId());

        displayAvatar(myRoleVo, myAvatarLayout, isMePublished);
        displayAvatar(likeRoleVo, otherAvatarLayout, isOtherPublished);

        // The partner's avatar opens the profile only once their identity is published; otherwise
        // any earlier listener is cleared.
        if (isOtherPublished && likeRoleVo != null) {
            otherAvatarLayout.setOnClickListener(v -> FriendHomeUI.startActivity(this, likeRoleVo.getRealUserId(), 18, 13, MatchGameCallUI.class.getSimpleName()));
        } else {
            otherAvatarLayout.setOnClickListener(null);
        }

        displayMemberName(myRoleVo, myName, isMePublished);
        displayMemberName(likeRoleVo, otherName, isOtherPublished);

        // A missing member gives the flipper user id 0. Both flippers reuse the cached options, so
        // the flipped image keeps the same scaling, placeholder and border.
        myAvatarFlipper = new AvatarFlipAnimator(myAvatarLayout, myRoleVo != null ? myRoleVo.getRealUserId() : 0, obtainAvatarDisplayOptions(), obtainAvatarRoundParams());
        otherAvatarFlipper = new AvatarFlipAnimator(otherAvatarLayout, likeRoleVo != null ? likeRoleVo.getRealUserId() : 0, obtainAvatarDisplayOptions(), obtainAvatarRoundParams());
    }

    private void showConnTimeOutDialog() {
        // Hides the header, controls, title and toggle, then closes the screen 2500 ms later.
        mTitle.setText(R.string.common_other_network_worse);
        mTitle.setTextSize(12);

        mHeaderLayout.setVisibility(View.GONE);
        mCallLayoutFunction.setVisibility(View.GONE);
        mTitle.setVisibility(View.GONE);
        mUiToggle.setVisibility(View.GONE);
        Dispatcher.delayRunOnUiThread(this::finish, 2500L);
    }

    /**
     * A user counts as speaking when their id is one of the array's entries. My ripple never
     * starts while muted.
     */
    private void startSpeakerAnim(@Nullable JSONArray speakSetArr) {
        // A null array leaves both ripples as they are. The partner ripple is updated only while
        // getLikedPartner returns a member.
        if (speakSetArr != null) {
            startSpeakerAnim(myVoiceRipple, !CallSwitch.isMute() && containsMember(speakSetArr, MasterManager.getMasterId()));
            MatchGameMember likeRoleVo = MatchGameManager.getLikedPartner();
            if (likeRoleVo != null) {
                startSpeakerAnim(otherVoiceRipple, containsMember(speakSetArr, likeRoleVo.getRealUserId()));

            }
        }
    }

    private boolean containsMember(JSONArray array, long id) {
        // Linear scan; optLong yields 0 for entries that are not numbers, so such entries can
        // match only an id of 0. An empty array matches nothing.
        for (int i = 0; i < array.length(); i++) {
            if (array.optLong(i) == id) {
                return true;
            }
        }
        return false;
    }

    private void stopRipple(@Nullable RippleView rippleView) {
        if (rippleView != null) {
            // Hiding as well as stopping matters: startSpeakerAnim only starts a ripple that is
            // not visible.
            rippleView.stopRipple();
            rippleView.setVisibility(View.GONE);
        }
    }

    private void switchToConnState() {
        CallSwitch.log("匹配成功连接状态    matchState:" + MatchGameManager.getMatchState());
        // Pre-connect layout: header, controls and all member views hidden, the calling ripple
        // running with its tip.
        mHeaderLayout.setVisibility(View.GONE);
        mCallLayoutFunction.setVisibility(View.GONE);

        setUpAvatarsVisibility(false);
        callingWave.setVisibility(View.VISIBLE);
        callingWave.startRipple();
        callingTips.setVisibility(View.VISIBLE);
    }

    private void uiToggle() {
        // Marks the call minimized instead of hanging up and asks finish for the slide-down exit.
        mHasAnim = true;
        CallSwitch.setMinimized(true);
        finish();
    }

    private void updateCallFace() {
        mTimerText.setText(CallSwitch.getCallTimeText());
        // With no wired, USB or Bluetooth A2DP output, the proximity sensor is on only while the
        // speaker is off. With such a device the sensor is off and the speaker is forced off,
        // since toggleSpeaker flips rather than sets.
        if (!AudioOutputManager.hasWiredOrUsbHeadset() && !AudioOutputManager.isBluetoothA2dpConnected()) {
            setAutoSensor(!MatchGameManager.isSpeakerOn());
        } else {
            setAutoSensor(false);

            mHandsFree.setSelected(false);
            if (MatchGameManager.isSpeakerOn()) {
                MatchGameManager.toggleSpeaker();

            }
        }

        mMute.setSelected(CallSwitch.isMute());
        // Read after any forced change above, so the button shows the final speaker state and
        // overrides the earlier deselect.
        mHandsFree.setSelected(MatchGameManager.isSpeakerOn());

        mHeaderLayout.setVisibility(View.VISIBLE);
        mCallLayoutFunction.setVisibility(View.VISIBLE);

        callingWave.setVisibility(View.GONE);
        callingTips.setVisibility(View.GONE);
        setUpAvatarsVisibility(true);
        // Set after setUpAvatarsVisibility, which made publish visible with the other member
        // views.
        publish.setVisibility(CallSwitch.isIdentityPublished() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void finish() {
        // Sent on every finish call, whether from minimizing, call end or timeout, before the
        // activity closes.
        MessageProxy.sendEmptyMessage(40190019);
        super.finish();

        if (mHasAnim) {
            // mHasAnim is true only after uiToggle, so other exits keep the default transition.
            overridePendingTransition(0, R.anim.push_room_down_out);
        }

    }


    /**
     * These field initializers read the LiveData from CallSwitch at construction, before
     * setUserInfo and initDataObserve use them.
     */
    @NonNull
    private LiveData<OnceHolder<Boolean>> isMePublished = CallSwitch.getMePublishedData();

    @NonNull
    private LiveData<OnceHolder<Boolean>> isOhterPublished = CallSwitch.getOtherPublishedData();

    /**
     * Message ids registered in onCreate so they reach handleMessage.
     */
    private int[] mMsg = {40250024, 40250019, 40250017, 40250029, 40000025, 40000048, 40250020, 40250018, 40250031, 40250030, 40260041, 40120352};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_random_match_game_call);
        registerMessages(mMsg);
    }

    @Override
    protected void onDecreaseDistance() {
        // The base proximity handling runs only when no wired, USB or Bluetooth A2DP output is
        // connected, so it is skipped while audio goes to such a device.
        if (!AudioOutputManager.hasWiredOrUsbHeadset() && !AudioOutputManager.isBluetoothA2dpConnected()) {
            super.onDecreaseDistance();
        }
    }

    protected void onHeadsetChanged(boolean isPlugIn) {
        // Outside an active call the audio route is reset instead.
        if (CallManager.isCallActive2()) {
            // Unplugging forces the far-distance state and turns sensor and speaker off; plugging
            // in turns the sensor off and the speaker on. toggleSpeaker is called only when the
            // state differs, since it flips the speaker.
            if (!isPlugIn) {
                onIncreaseDistance();
                setAutoSensor(false);
                mHandsFree.setSelected(false);
                if (MatchGameManager.isSpeakerOn()) {
                    MatchGameManager.toggleSpeaker();

                }
            } else {
                setAutoSensor(false);
                mHandsFree.setSelected(true);
                if (!MatchGameManager.isSpeakerOn()) {
                    MatchGameManager.toggleSpeaker();
                }
            }
        } else {
            common.audio.audioroute.BaseAudioRouter.resetAudioRoute();
        }
    }

    @Override
    protected void onInitData() {
        // setUserInfo must come before initDataObserve because the observers start the flippers it
        // creates.
        setUserInfo(mUserId);
        if (CallSwitch.isConnected()) {
            updateCallFace();
        } else {
            switchToConnState();
        }

        // The same interrupted-or-talking choice is repeated when 40250029 arrives.
        if (CallSwitch.isInterrupted()) {

            mTitle.setText(R.string.vst_string_call_interrupting);
        } else {

            mTitle.setText(R.string.vst_string_call_talking);
        }
        this.initDataObserve();
    }

    @Override
    protected void onInitView() {
        mTitle = findViewById(R.id.title);
        mTimerText = findViewById(R.id.timer_text);
        mMute = findViewById(R.id.mute);
        mHandsFree = findViewById(R.id.hands_free);
        mUiToggle = findViewById(R.id.ui_toggle);
        mHeaderLayout = findViewById(R.id.layout_header);

        callingWave = findViewById(R.id.calling_wave);
        callingTips = findViewById(R.id.calling_tip);

        ViewGroup.MarginLayoutParams headerLayoutParams = (ViewGroup.MarginLayoutParams) mHeaderLayout.getLayoutParams();
        // Pushes the header below the status bar by the recorded offset.
        headerLayoutParams.topMargin = StatusBarPadding.statusBarOffset;
        mHeaderLayout.setLayoutParams(headerLayoutParams);
        mCallLayoutFunction = findViewById(R.id.call_layout_function);

        mTVNetState = findViewById(R.id.tv_call_net_state);
        // An offline start shows the network warning at once, before any network-change callback.
        if (!NetworkHelper.isConnected(this)) {
            mTVNetState.setVisibility(View.VISIBLE);
            mTVNetState.setText(R.string.vst_string_message_call_quality_not_good);
        }
        // Controls stay hidden until updateCallFace shows them.
        mCallLayoutFunction.setVisibility(View.GONE);

        findViewById(R.id.ui_toggle).setOnClickListener(this);
        mMute.setOnClickListener(this);
        mHandsFree.setOnClickListener(this);
        findViewById(R.id.hang_up).setOnClickListener(this);

        myAvatarLayout = findViewById(R.id.my_avatar);
        otherAvatarLayout = findViewById(R.id.other_avatar);
        myName = findViewById(R.id.my_name);
        otherName = findViewById(R.id.other_name);
        myVoiceRipple = findViewById(R.id.my_voice_ripple);
        otherVoiceRipple = findViewById(R.id.other_voice_ripple);
        publish = findViewById(R.id.publish_identity);
        publish.setOnClickListener(this);

        List<View> list = new ArrayList<>();
        list.add(myAvatarLayout);
        list.add(otherAvatarLayout);
        list.add(myName);
        list.add(otherName);
        list.add(myVoiceRipple);
        list.add(otherVoiceRipple);
        list.add(publish);
        this.avatars = list;



    }

    @Override
    protected boolean handleMessage(Message msg) {
        // Returns false in every case.
        switch (msg.what) {
            case 40120352:
                 showLocalToast(R.string.vst_string_other_message_call_quality_not_good);
                break;
            case 40250018:
                showLocalToast(R.string.vst_string_message_call_connect);
                // Marks the call connected in CallSwitch and switches from the calling ripple to
                // the full call layout.
                CallSwitch.setConnected(true);
                updateCallFace();
                break;
            case 40250017:
            case 40250019:
                // If the label currently shows the offline warning, the end is reported as
                // network-caused; any other label text, including an active toast, gives the plain
                // call-ended toast.
                if (mTVNetState.getVisibility() == View.VISIBLE && mTVNetState.getText().equals(getString(R.string.vst_string_message_call_quality_not_good))) {
                    showLocalToast(R.string.vst_string_message_call_close_because_network_abnormal);
                } else  {
                    showLocalToast(R.string.vst_string_call_tips_call_end);
                }

                // The 3000 ms delay equals the toast lifetime in showLocalToast; then the match
                // state is reset and the screen closes without the slide-down animation.
                getHandler().postDelayed(() -> {
                    MatchGameManager.resetState();
                    mHasAnim = false;
                    finish();
                }, 3000L);
                break;
            case 40000048:
                // msg.obj must be a non-null Boolean, as the cast unboxes it.
                onHeadsetChanged((boolean) msg.obj);
                break;
            case 40250020:
                showConnTimeOutDialog();
                break;
            case 40260041:
                // msg.obj must be a JSONArray or null.
                startSpeakerAnim((JSONArray) msg.obj);
                break;
            case 40250024:
                // msg.obj carries the ready-made timer text.
                mTimerText.setText((String) msg.obj);
                break;
            case 40250029:
                if (CallSwitch.isInterrupted()) {
                    mTitle.setText(R.string.vst_string_call_interrupting);
                } else {
                    mTitle.setText(R.string.vst_string_call_talking);
                }
        }
        return false;
    }

    public void hideLocalToast() {
        // Does nothing before the first showLocalToast. Otherwise the label is hidden even if it
        // now shows the offline warning, and the pending hide is cancelled.
        if (mLocalToastRunnable != null) {
            mTVNetState.setVisibility(View.GONE);
            getHandler().removeCallbacks(mLocalToastRunnable);
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.ui_toggle) {
            uiToggle();
        } else if (id == R.id.mute) {
            CallSwitch.toggleMute();
            mMute.setSelected(CallSwitch.isMute());
            // Muting stops my ripple at once, and startSpeakerAnim keeps it off while mute lasts.
            if (CallSwitch.isMute()) {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_mute_on);
                stopRipple(myVoiceRipple);
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_mute_off);
            }

        } else if (id == R.id.hands_free) {
            MatchGameManager.toggleSpeaker();

            mHandsFree.setSelected(MatchGameManager.isSpeakerOn());

            // The sensor follows the speaker only during an active call: speaker on disables it,
            // speaker off enables it.
            if (CallManager.isCallActive2()) {
                if (MatchGameManager.isSpeakerOn()) {
                    setAutoSensor(false);
                } else {
                    setAutoSensor(true);
                }
            }
        } else if (id == R.id.hang_up) {
            hangUp();
        } else if (id == R.id.other_avatar) {
            MatchGameMember likeRoleVo = MatchGameManager.findInMatchList(mUserId);
            if (likeRoleVo != null) {
                FriendHomeUI.startActivity(this, likeRoleVo.getRealUserId(), 18, 13, MatchGameCallUI.class.getSimpleName());
            }
        } else if (id == R.id.publish_identity) {
            // No UI changes here; the publish button and avatar change in the observers of
            // initDataObserve.
            CallSwitch.publishIdentity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ripples stop when the screen leaves the foreground and can start again on the next
        // speaker update.
        stopRipple(myVoiceRipple);
        stopRipple(otherVoiceRipple);

    }

    @Override
    protected void onPreInitView() {
        MatchGameMember roleVo = MatchGameManager.findInMatchList(MasterManager.getMasterId());
        // Fallback partner id: getLikeUser of the master's own match entry, or 0 when the master
        // is not in the match list.
        int eventUserId = roleVo != null ? roleVo.getLikeUser() : 0;
        this.mUserId = this.getIntent().getIntExtra("userId", eventUserId);
        // Volume keys adjust the voice-call stream rather than media.
        this.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    @Override
    protected void onNetworkChanged(boolean isConnected) {
        if (!isConnected) {
            // Going offline cancels toasts and any local toast, then shows the lasting warning;
            // coming back online hides it.
            ToastUtils.cancelToast();
            hideLocalToast();
            mTVNetState.setVisibility(View.VISIBLE);
            mTVNetState.setText(R.string.vst_string_message_call_quality_not_good);

        } else {
            mTVNetState.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key keeps the call screen open; leaving goes through the toggle,
            // hang-up or a call-end message.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showLocalToast(int resId) {
        // Cancels any earlier pending hide first, so each toast gets the full 3 s. Example: toasts
        // at 0 s and 2 s keep the label up until 5 s.
        this.hideLocalToast();
        mTVNetState.setText(resId);
        mTVNetState.setVisibility(View.VISIBLE);
        this.mLocalToastRunnable = () -> mTVNetState.setVisibility(View.GONE);
        getHandler().postDelayed(this.mLocalToastRunnable, 3000L);
    }

    private void startSpeakerAnim(@Nullable RippleView rippleView, boolean isSpeak) {
        if (rippleView != null) {
            if (!isSpeak) {
                stopRipple(rippleView);
            } else if (rippleView.getVisibility() != View.VISIBLE) {
                rippleView.setVisibility(View.VISIBLE);
                rippleView.startRipple();
                getHandler().postDelayed(() -> {
                    stopRipple(rippleView);
                }, 2000L);
            }
        }
    }



}
