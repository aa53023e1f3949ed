/*
 * Runs the full-screen matching voice game: it builds the six-column seat grid, the danmaku input,
 * the voice-changer popup and the gift layer, then keeps them in step with MatchGameManager and
 * MatchGameTopicManager. State arrives in two ways: LiveData observers wired in initDataObserve,
 * and the message ids in mMsg, registered in onCreate and dispatched by handleMessage to the join,
 * leave, kick, selection, countdown, danmaku and gift handlers. Each member is found on screen by
 * its UI coordinates through getRoleViewByPosition. Gifts play one at a time from the manager's
 * queue: playGiftAnimationIfNeeded starts the head, and every animation path ends in
 * onGiftAnimationEnd, which polls that gift and starts the next.
 */
package call.matchgame;

import image.svga.GiftAnimationCallback;

import kotlin.jvm.functions.Function1;

import app.log.MatchGameManager;
import app.log.MatchGameResources;
import app.log.MatchGameTopicManager;

import app.avatar.RoleView;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import gift2.GiftCache;
import gift2.GiftDownloader;

import android.animation.Animator;
import android.widget.Toast;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import call.matchgame.adapter.MatchAdapter;
import call.matchgame.adapter.MatchGameDanmakuDirector;
import call.matchgame.model.MatchCountDownInfo;
import call.matchgame.model.MatchGameMember;
import call.matchgame.widget.ChangeRoomCountdownView;
import call.matchgame.widget.MatchGameMemberDialog;
import call.matchgame.widget.MatchGameSeatView;
import call.matchgame.widget.NotifySizeChangeRelativeLayout;
import call.model.DanmakuInfo;
import call.widget.TipDialog;

import chatroom.core.widget.RoomGiftAnimLayer;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.ScreenHelper;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.SimpleAnimationListener;
import cn.velmeria.lmkit.ui.SimpleAnimatorListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.lmkit.widget.customdialog.CustomAlertDialog;
import cn.velmeria.pengpeng.R;

import com.transitionseverywhere.utils.FloatProperty;
import android.util.Property;

import common.audio.AudioSingletonProvider;
import common.audio.audioroute.BaseAudioRouter;
import common.model.ReportInfo;
import common.operationactivity.model.OperationActivityModel;
import common.ui.BaseActivity;
import common.ui.BrowserUI;
import common.ui.ReportUI;
import common.widget.UnspecifiedRelativeLayout;
import common.widget.danmaku.DanmakuView;
import common.widget.dialog.YWAlertDialog;

import gift.model.GiftProduct;

import app.gift.ImageLoader2;

import app.chat.message.FeedbackLogHelper;

import app.events2.OnceHolder;

import app.operation.OperationActivityManager;

import app.prefs.UserSettings;

import app.support.DiagnosticLogger;

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;

import toast.ToastUtils;

import build.BuildTypeHelper;

import logging.Logger2;

import compat.permission.PermissionCompat;

import home.manager.TextWatcherBinder;
import home.widget.TextLimitFilter;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import message.model.GiftNotifyData;

import kotlin.Pair;
import kotlin.Unit;

/**
 * 匹配通话UI
 */
public class MatchGameUI extends BaseActivity implements View.OnClickListener, RoomGiftAnimLayer.GiftAnimationListener {

    /**
     * Both values travel as arg1 of a message this screen sends to itself; handleMessage hides the
     * mute tip for either, then value 1 also records the tip as used up and value 2 also stops the
     * own greeting bubble.
     */
    private static final int MUTE_TIPS_DISMISS = 1;
    private static final int ALL_TIPS_DISMISS = 2;

    private EditText mDanmakuInput;
    private ImageView mDanmakuSend;
    private TextView mDanmakuTextNum;
    /**
     * Caps the danmaku input at MAX_INPUT_LENGTH and forwards each change to the counter watcher;
     * onDestroy detaches it from the input.
     */
    private TextWatcherBinder mLimitEditTextProxy;

    /**
     * Length is measured with TextLimitFilter.getTextLength, not String.length, and is also the
     * right-hand number of the counter text.
     */
    private static final int MAX_INPUT_LENGTH = 20;

    private UnspecifiedRelativeLayout mSeatContainer;

    /**
     * Filled in onInitView from mSeatViewIds, so it always holds six views; the array index is a
     * member's UI x coordinate.
     */
    private MatchGameSeatView[] mSeatViews;
    /**
     * All LiveData fields are read from singleton managers when the activity is built;
     * initDataObserve first removes this activity's observers, so calling it again does not attach
     * duplicates.
     */
    @NonNull
    private final LiveData<List<MatchGameMember>> selectMeLiveData = MatchGameManager.getMatchLiveData();
    @NonNull
    private final LiveData<Pair<Integer, Integer>> speakerHolderLiveData = MatchGameTopicManager.INSTANCE.getSpeakerChange();
    /**
     * First callback marks the user as liked, clears the match-tip flag and hides the match list;
     * second marks the member disliked. Both return Unit.INSTANCE because the adapter takes Kotlin
     * function types, and both run only later, after onInitView has assigned mMatchRootView.
     */
    @NonNull
    private final MatchAdapter matchAdapter = new MatchAdapter(
            userId -> {
                MatchGameManager.selectLikeUser(userId);
                mIsShowMatchTip = false;
                this.mMatchRootView.setVisibility(View.GONE);
                return Unit.INSTANCE;
            },
            member -> {
                MatchGameManager.markDisliked(member.getUserId());
                return Unit.INSTANCE;
            }
    );
    @NonNull
    private final LiveData<String> topicLiveData = MatchGameTopicManager.INSTANCE.getTopic();

    @NonNull
    private final LiveData<OnceHolder<Pair<Boolean, SparseIntArray>>> diceResultEventLiveData = MatchGameTopicManager.INSTANCE.getDiceResult();
    @NonNull
    private final LiveData<Boolean> diceSelectedLiveData = MatchGameTopicManager.INSTANCE.getSpeaking();

    private View mExit;

    private ImageView mBackground;

    private ImageView mSelfAvatar;

    private ImageView mMute;
    private ImageView mHandsFree;

    /**
     * Maximum set to 30 in onInitView; updateRematchButton enables it only once the voice
     * countdown has reached zero or less.
     */
    private ChangeRoomCountdownView mRematch;

    private View mRoot;

    private View mMatchSuccess;

    private NotifySizeChangeRelativeLayout mDanmakuInputLayout;

    private ImageView mMatchSuccessLeftAvatar;

    private ImageView mMatchSuccessRightAvatar;

    private ImageView mMatchSuccessHeart;

    private ImageView mMatchSuccessBus;

    private RoomGiftAnimLayer mGiftAnimLayer;

    private WebImageProxyView mGiftImage;

    private TextView mGiftAwardText;

    private ViewGroup tipsLayout;

    private TextView mTip;

    private WebImageProxyView giftIcon;

    private RecyclerView mMatchRootView;

    /**
     * Layout order matters: position p here becomes mSeatViews[p], which is the x used by every
     * coordinate lookup.
     */
    private int[] mSeatViewIds = {
            R.id.match_game_user_1,
            R.id.match_game_user_2,
            R.id.match_game_user_3,
            R.id.match_game_user_4,
            R.id.match_game_user_5,
            R.id.match_game_user_6
    };

    /**
     * One-stream pool used only for the match success sound; onDestroy releases and nulls it,
     * which is why playMatchSuccessAnim checks for null.
     */
    private SoundPool mSoundPool;

    /**
     * Id returned by SoundPool.load in onPreInitView; loading is asynchronous, so an early play of
     * this id can stay silent.
     */
    private int mSuccessSoundId;
    /**
     * Every id here is registered with registerMessages in onCreate and handled in the
     * handleMessage switch; an id added here without a case falls into the default branch and is
     * ignored.
     */
    private int[] mMsg = {
            40250008,
            40250009,
            40250028,
            40250012,
            40250032,
            40250014,
            40250007,
            40250026,
            40250002,
            40250021,
            40250025,
            40250023,
            40250010,
            40250006,
            40250003,
            40250033,
            40250013,
            40000048,
            40250027,
            40280001,
            40280002,
            40280003,
            40280004,
            40250039,
            40250040,
            40250044,
            40250045,
            40250046,
    };

    private ImageView mOperatingActivitiesView;

    /**
     * Starts true, so onInitData opens the danmaku input and starts the danmaku view.
     */
    private boolean mDanmakuState = true;
    private DanmakuView mDanmakuView;
    /**
     * Receives the danmaku items from handleMessage on a common thread, through addTop or add2,
     * and is set as the DanmakuView's director.
     */
    private MatchGameDanmakuDirector mDanmakuDirector;

    /**
     * Guard for the one-gift-at-a-time queue: set in playGiftAnimationIfNeeded when a gift starts
     * and cleared only in resetGiftAnimation.
     */
    private boolean mIsPlayingGiftAnimation = false;

    // 语音变形
    private PopupWindow mPopupWindow;
    /**
     * Delay in milliseconds between choosing a voice and closing the popup.
     */
    private int mPopupWindowDelayTime = 100;
    private TextView mNoVoice, mSisterVoice, mUncleVoice, mKidVoice;
    private TextView mMuteTipView;

    /**
     * True while the match list is shown for this user; showTips returns early while it is set,
     * and every path that hides the list clears it.
     */
    private boolean mIsShowMatchTip = false;

    private ImageView topicControl;
    private TextView topicText;
    private ImageView diceControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with updateUiCount(false) in onDestroy, so the manager's count rises and falls
        // with each instance of this screen.
        MatchGameManager.updateUiCount(true);
        // Registered before the layout is set, so messages can reach handleMessage from this point
        // on.
        registerMessages(mMsg);

        // Lets children of the root draw outside their parent's bounds, which the overlay effects
        // added at run time can need.
        getRootView().setClipChildren(false);

        setContentView(R.layout.ui_match_game);
        useTranslucentStatusBar();
    }

    @Override
    protected void onPreInitView() {
        // Volume keys adjust the voice-call stream while this screen is in front, although the
        // success sound itself is played with media usage.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        mSoundPool = new SoundPool.Builder().setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build())
                .build();
        mSuccessSoundId = mSoundPool.load(this, R.raw.match_game_success_sound, 1);
    }

    @Override
    protected void onInitView() {
        mRoot = findViewById(R.id.a_root);
        mSeatContainer = findViewById(R.id.seat_container);
        mBackground = findViewById(R.id.background);
        mSelfAvatar = findViewById(R.id.self_avatar);
        mDanmakuInputLayout = findViewById(R.id.input_root_view);
        mDanmakuInput = findViewById(R.id.input);
        mDanmakuTextNum = findViewById(R.id.text_num);
        mDanmakuSend = findViewById(R.id.input_send);
        mRematch = findViewById(R.id.change_room);
        // The rematch countdown runs from 30; the current value is pushed in by
        // updateRematchButton.
        mRematch.setMaxValue(30);
        mMute = findViewById(R.id.mute);
        mHandsFree = (ImageView) $(R.id.hands_free);
        mExit = findViewById(R.id.exit);
        mMatchSuccess = findViewById(R.id.match_success);
        mMatchSuccessLeftAvatar = findViewById(R.id.left);
        mMatchSuccessRightAvatar = findViewById(R.id.right);
        mMatchSuccessHeart = findViewById(R.id.success_heart);
        mMatchSuccessBus = findViewById(R.id.bus);

        mGiftAnimLayer = findViewById(R.id.gift_anim_layer);
        // Ties the gift layer to this activity's lifecycle; its image view is then reused for
        // every gift and for all gift coordinate math.
        mGiftAnimLayer.bindLifecycle(this);
        mGiftImage = mGiftAnimLayer.getGiftImageView();
        mGiftAwardText = findViewById(R.id.gift_award_text);

        tipsLayout = findViewById(R.id.tips_layout);
        mTip = findViewById(R.id.tips);
        giftIcon = findViewById(R.id.gift_icon);

        mMatchRootView = findViewById(R.id.match_root_view);
        mMuteTipView = (TextView) $(R.id.mute_tips);
        mOperatingActivitiesView = findViewById(R.id.match_game_operating_activities_imgs);

        diceControl = findViewById(R.id.dice_control);
        diceControl.setOnClickListener(this);
        topicControl = findViewById(R.id.topic_control);
        topicText = findViewById(R.id.match_game_topic_text);

        // Must run before any LiveData emission, since selectMeLiveData feeds matchAdapter through
        // this RecyclerView.
        initMatchRecycleView(mMatchRootView);

        mOperatingActivitiesView.setVisibility(View.GONE);
        // Hidden until an operation activity message shows it; taps go through a single-click
        // wrapper with a 5000 interval before reaching onClick.
        mOperatingActivitiesView.setOnClickListener(OnSingleClickListener.wrap(5000, this));

        mDanmakuDirector = new MatchGameDanmakuDirector(this);
        mDanmakuView = findViewById(R.id.danmaku_view);
        mDanmakuView.setDirector(mDanmakuDirector);

        mLimitEditTextProxy = new TextWatcherBinder();
        mLimitEditTextProxy.bindWatcherWithAction(mDanmakuInput, MAX_INPUT_LENGTH, null, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Send stays enabled only while the trimmed text is not empty, so a run of spaces
                // cannot be sent.
                if (mDanmakuInput.getText().toString().trim().length() > 0) {
                    mDanmakuSend.setEnabled(true);
                } else {
                    mDanmakuSend.setEnabled(false);
                }
                int textLength = TextLimitFilter.getTextLength(mDanmakuInput.getText().toString());
                String format;
                // In RTL the arguments swap places, so seven characters give "7/20" in LTR and
                // "20/7" in RTL; the counter turns the theme color at 20 or more.
                if (RtlUtils.isRTL()) {
                    format = "%2$d/%1$d";
                } else {
                    format = "%1$d/%2$d";
                }
                String text = String.format(Locale.ENGLISH, format, textLength, MAX_INPUT_LENGTH);
                mDanmakuTextNum.setText(text);
                int color = textLength >= MAX_INPUT_LENGTH ? R.color.v5_theme_color : R.color.v5_font_level_2_color;
                mDanmakuTextNum.setTextColor(getResources().getColor(color));
            }
        });

        // Returning true consumes every editor action, not only send, so other IME actions do
        // nothing here.
        mDanmakuInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendDanmaku();
                ActivityHelper.hideSoftInput(MatchGameUI.this);
            }
            return true;
        });

        // A height drop of more than 50 px, such as 800 to 500, swaps the mute, hands-free and
        // rematch buttons for the counter and send button; a rise of more than 50 swaps them back
        // and moves focus off the input. Smaller changes do nothing. The work is posted so it runs
        // after the current size change, and the transition is animated only in LTR.
        mDanmakuInputLayout.setOnSizeChangedListener((w, h, oldw, oldh) -> {
            if (oldh - h > 50) {
                getHandler().post(() -> {
                    Transition transition = new AutoTransition();
                    transition.setDuration(200L);
                    transition.setInterpolator(new AccelerateDecelerateInterpolator());
                    if (RtlUtils.isLTR()) {
                        TransitionManager.beginDelayedTransition(mDanmakuInputLayout, transition);
                    }
                    mMute.setVisibility(View.GONE);
                    mHandsFree.setVisibility(View.GONE);
                    mRematch.setVisibility(View.GONE);
                    mDanmakuTextNum.setVisibility(View.VISIBLE);
                    mDanmakuSend.setVisibility(View.VISIBLE);
                });
            }
            if (h - oldh > 50) {
                getHandler().post(() -> {
                    Transition transition = new AutoTransition();
                    transition.setDuration(200L);
                    transition.setInterpolator(new AccelerateDecelerateInterpolator());
                    if (RtlUtils.isLTR()) {
                        TransitionManager.beginDelayedTransition(mDanmakuInputLayout, transition);
                    }
                    mMute.setVisibility(View.VISIBLE);
                    mHandsFree.setVisibility(View.VISIBLE);
                    mRematch.setVisibility(View.VISIBLE);
                    mDanmakuTextNum.setVisibility(View.GONE);
                    mDanmakuSend.setVisibility(View.GONE);
                    mDanmakuInputLayout.requestFocus();
                });
            }
        });

        // Each seat view is looked up by its id in the same order as mSeatViewIds, keeping x
        // indexes aligned.
        mSeatViews = new MatchGameSeatView[mSeatViewIds.length];
        for (int p = 0; p < mSeatViewIds.length; p++) {
            mSeatViews[p] = findViewById(mSeatViewIds[p]);
        }

        mRoot.setOnClickListener(this);
        mMute.setOnClickListener(this);
        mHandsFree.setOnClickListener(this);
        mRematch.setOnClickListener(this);
        mExit.setOnClickListener(this);
        mDanmakuSend.setOnClickListener(this);
        mGiftAnimLayer.setOnRoomGiftAnimationListener(this);

        // One-shot listener: it removes itself first, then gives the gift layer and the background
        // the root's measured height; returning false cancels this first draw so the frame is
        // drawn again with the new sizes.
        mRoot.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mRoot.getViewTreeObserver().removeOnPreDrawListener(this);

                ViewGroup.LayoutParams layoutParams;

                layoutParams = mGiftAnimLayer.getLayoutParams();
                layoutParams.height = mRoot.getHeight();
                mGiftAnimLayer.setLayoutParams(layoutParams);

                layoutParams = mBackground.getLayoutParams();
                layoutParams.height = mRoot.getHeight();
                mBackground.setLayoutParams(layoutParams);

                return false;
            }
        });

        // The voice-changer content is inflated without a parent; its four options all route to
        // onClick, and it is measured unspecified so its size is known before the popup is used.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.match_game_voice_changer, null);
        mNoVoice = layout.findViewById(R.id.no_voice);
        mSisterVoice = layout.findViewById(R.id.sister_voice);
        mUncleVoice = layout.findViewById(R.id.uncle_voice);
        mKidVoice = layout.findViewById(R.id.kid_voice);

        mNoVoice.setOnClickListener(this);
        mSisterVoice.setOnClickListener(this);
        mUncleVoice.setOnClickListener(this);
        mKidVoice.setOnClickListener(this);
        mPopupWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, with a transparent background, so a touch outside the
        // popup dismisses it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // The bouncing mute tip is used only while it has been shown fewer than three times and
        // the mic is not muted.
        if (UserSettings.getMuteTipShowCount() < 3 && !MatchGameManager.isMicMuted()) {
            startMuteTipAnim();
        } else {
            stopMuteTipAnim();
        }
    }

    @Override
    protected void onInitData() {

        updateDanmakuState(mDanmakuState);

        // The scene background is decoded sampled to the screen width by 640 dp; when decoding
        // yields null the loading drawable is shown.
        Bitmap sceneBitmap = MatchGameManager.loadSampledBitmap(MatchGameResources.getSceneBackgroundUri(MatchGameManager.getPhase()), ScreenHelper.getWidth(this), ViewHelper.dp2px(this, 640));
        if (sceneBitmap != null) {
            mBackground.setImageBitmap(sceneBitmap);
        } else {
            mBackground.setImageResource(R.drawable.match_game_scene_loading);
        }

        // Own avatar is set only when the current user is found among the active members;
        // otherwise the view keeps its layout image.
        MatchGameMember user = MatchGameManager.findActiveMemberById(MasterManager.getMasterId());
        if (user != null) {
            Bitmap roleAvatarBitmap = MatchGameManager.loadBitmap(MatchGameResources.getRoleAvatarResUri(MatchGameManager.getPhase(), user.getRoleId()));
            if (roleAvatarBitmap != null) {
                mSelfAvatar.setImageBitmap(roleAvatarBitmap);
            } else {
                mSelfAvatar.setImageResource(R.drawable.match_game_avatar_loading);
            }
        }

        // Iterates a copy, so memberJoin can run without touching the manager's live list.
        for (MatchGameMember member : MatchGameManager.copyMembers()) {
            memberJoin(member);
        }

        // Syncs the voice-changer, mute and hands-free controls with the manager, and a toast
        // reports the mute state on each entry, including reruns after a rejoin.
        setVoiceChangerChangedSelected(MatchGameManager.getMatchType());
        mMute.setSelected(MatchGameManager.isMicMuted());
        if (MatchGameManager.isMicMuted()) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_mute_on);
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_mute_off);
        }
        mHandsFree.setSelected(MatchGameManager.isSpeakerOn());

        updateRematchButton();

        playGiftAnimationIfNeeded();

        OperationActivityManager.fetchActivity();
        // Removing before posting keeps a single pending refresh when onInitData reruns; 2 * 60 *
        // 60 * 1000 is 7,200,000 ms, two hours, and the runnable reposts itself each time.
        getHandler().removeCallbacks(mQueryActivityRunnable);
        getHandler().postDelayed(mQueryActivityRunnable, 2 * 60 * 60 * 1000L);

        // Each visible display of the mute tip adds one to the stored count, so after three
        // displays it stays hidden here and in onInitView.
        if (UserSettings.getMuteTipShowCount() >= 3 || MatchGameManager.isMicMuted()) {
            mMuteTipView.setVisibility(View.INVISIBLE);
        } else {
            mMuteTipView.setVisibility(View.VISIBLE);
            UserSettings.setMuteTipShowCount(UserSettings.getMuteTipShowCount() + 1);
        }

        updateMyGreeting(true);
        // After 8,000 ms the ALL_TIPS_DISMISS message hides the mute tip and stops the greeting
        // bubble enabled just above.
        MessageProxy.sendMessageDelay(40250045, ALL_TIPS_DISMISS, 8_000);

        initDataObserve();
    }

    /**
     * Safe to call more than once: observers are removed before being added, and all are bound to
     * this activity's lifecycle.
     */
    private void initDataObserve() {
        selectMeLiveData.removeObservers(this);
        speakerHolderLiveData.removeObservers(this);
        topicLiveData.removeObservers(this);
        diceResultEventLiveData.removeObservers(this);
        diceSelectedLiveData.removeObservers(this);
        selectMeLiveData.observe(this, matchAdapter::submitData);
        // The pair is (previous holder id, new holder id); the icon moves between the two members,
        // and this user's dice and topic controls, guide and congratulation tip follow whether
        // this user is the new holder.
        speakerHolderLiveData.observe(this, pair -> {
            int previousSpeakerHolder = pair.getFirst();
            int newSpeakerHolder = pair.getSecond();
            updateSpeakerIcon(previousSpeakerHolder, newSpeakerHolder);

            boolean isSpeakerHolder = MasterManager.getMasterId() == newSpeakerHolder;
            updateDiceControl(isSpeakerHolder);
            updateTopicControl(isSpeakerHolder);

            showFirstBecomeSpeakerHolderGuideIfNeeded(isSpeakerHolder);
            showSpeakerHolderTips(isSpeakerHolder);
        });
        topicLiveData.observe(this, this::updateTopicText);
        diceResultEventLiveData.observe(this, this::updateDiceStatusAndNumber);

        diceSelectedLiveData.observe(this, this::updateDiceSelected);
    }

    /**
     * Stack from end makes the match list fill from the bottom up.
     */
    private void initMatchRecycleView(@NonNull RecyclerView targetRecyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        targetRecyclerView.setLayoutManager(layoutManager);
        targetRecyclerView.setAdapter(matchAdapter);
    }

    /**
     * The congratulation tip is shown only for this user and only when a role name resolves to a
     * non-empty string.
     */
    private void showSpeakerHolderTips(boolean isSpeakerHolder) {
        if (isSpeakerHolder) {
            MatchGameMember speakerHolderMember = MatchGameManager.findActiveMemberById(MasterManager.getMasterId());
            String roleName = "";
            if (speakerHolderMember != null) {
                roleName = MatchGameResources.getRoleFallbackUri(MatchGameManager.getPhase(), speakerHolderMember.getRoleId());
            }

            if (!TextUtils.isEmpty(roleName)) {
                showTips(getString(R.string.vst_string_speaker_holder_congratulation, roleName));
            }
        }
    }

    /**
     * The stub is found only before its first inflate; later calls fall back to the inflated
     * view's id. The first-time flag is stored only when a guide view exists, so a missing view
     * leaves the guide pending. When this user is not the holder, any shown guide is hidden.
     */
    private void showFirstBecomeSpeakerHolderGuideIfNeeded(boolean isSpeakerHolder) {
        if (isSpeakerHolder && UserSettings.isFirstBecomeSpeakerHolder()) {
            ViewStub guideViewStub = findViewById(R.id.speaker_holder_first_guide_stub);
            View guideView;
            if (guideViewStub != null) {
                guideView = guideViewStub.inflate();
            } else {
                guideView = findViewById(R.id.speaker_holder_first_guide);
            }
            if (guideView != null) {
                UserSettings.setFirstBecomeSpeakerHolderShown();
            }

            setUpFirstBecomeSpeakerHolderGuideView(guideView);
        } else {
            View guideView = findViewById(R.id.speaker_holder_first_guide);
            if (guideView != null) {
                guideView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tapping the guide hides it; each child gets an empty click listener, so taps on a child are
     * consumed and do not close the guide.
     */
    private void setUpFirstBecomeSpeakerHolderGuideView(@Nullable View guideView) {
        if (guideView != null) {
            guideView.setOnClickListener(it -> it.setVisibility(View.GONE));
            if (guideView instanceof ViewGroup) {
                ViewGroup container = (ViewGroup) guideView;
                for (int i = 0; i < container.getChildCount(); i++) {
                    container.getChildAt(i).setOnClickListener(it -> {
                    });
                }
            }
        }
    }

    private void updateDiceSelected(boolean selected) {
        if (diceControl != null) {
            diceControl.setSelected(selected);
        }
    }

    private void updateDiceStatusAndNumber(@NonNull OnceHolder diceResultEvent) {
        // take() yields the result only once. A null result means the event was already
        // handled, for example when the value is delivered again to a new observer.
        Pair result = (Pair) diceResultEvent.take();
        if (result == null) {
            return;
        }
        // The pair is (dicing flag, map of member id to rolled number); a false flag stops the
        // dice animation on every member.
        boolean isDicing = (Boolean) result.getFirst();
        SparseIntArray diceMap = (SparseIntArray) result.getSecond();
        if (isDicing) {
            playDiceAnimAndShowNumber(diceMap);
        } else {
            dismissDiceForAll();
        }
    }

    private void updateTopicText(@NonNull String newVal) {
        if (topicText != null) {
            topicText.setText(newVal);
        }
    }

    /**
     * Only the holder gets a click listener, which hands the speaker role back; others get null so
     * taps do nothing.
     */
    private void updateTopicControl(boolean isSpeakerHolder) {
        if (topicControl == null) {
            return;
        }
        if (isSpeakerHolder) {
            topicControl.setOnClickListener(v -> {
                MatchGameTopicManager.INSTANCE.closeSpeakerIfHolder();
            });
        } else {
            topicControl.setOnClickListener(null);
        }
    }

    /**
     * When shown, the control also picks up the current selected value, which stays null until the
     * LiveData has emitted.
     */
    private void updateDiceControl(boolean isSpeakerHolder) {
        if (diceControl != null) {
            if (!isSpeakerHolder) {
                diceControl.setVisibility(View.GONE);
            } else {
                diceControl.setVisibility(View.VISIBLE);
                Boolean isSelected = diceSelectedLiveData.getValue();
                if (isSelected != null) {
                    updateDiceSelected(isSelected);
                }
            }
        }
    }

    /**
     * Uses a copy of all members, so every member with a role view stops, whatever the rolled map
     * held.
     */
    private void dismissDiceForAll() {
        List<MatchGameMember> members = MatchGameManager.copyMembers();
        for (MatchGameMember member : members) {
            RoleView roleView = getRoleViewByMember(member);
            if (roleView != null) {
                roleView.stopDiceAnimation();
            }
        }
    }

    /**
     * Keys are member ids and values the rolled numbers; ids with no active member or no role view
     * are skipped, and a null map does nothing.
     */
    private void playDiceAnimAndShowNumber(@Nullable SparseIntArray diceInfo) {
        if (diceInfo != null) {
            int memberCount = diceInfo.size();
            for (int i = 0; i < memberCount; i++) {
                int memberId = diceInfo.keyAt(i);
                int dicedNumber = diceInfo.valueAt(i);
                MatchGameMember member = MatchGameManager.findActiveMemberById(memberId);
                RoleView roleView = null;
                if (member != null) {
                    roleView = getRoleViewByMember(member);
                }
                if (roleView != null) {
                    roleView.playDiceAnimation(dicedNumber);
                }
            }
        }
    }

    /**
     * Member lookups resolve to a role view through the member's UI x and y; out-of-range
     * coordinates give null.
     */
    @Nullable
    private RoleView getRoleViewByMember(@Nullable MatchGameMember member) {
        if (member != null) {
            return getRoleViewByPosition(member.getUIx(), member.getUIy());
        } else {
            return null;
        }
    }

    @Override
    protected void setStatusBar() {
        initStatusBar();
    }

    @Override
    protected void setStatusBarLowVersion() {
        initStatusBar();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the root closes the keyboard and any open role tools.
        if (id == R.id.a_root) {
            ActivityHelper.hideSoftInput(MatchGameUI.this);
            hideAllTools();
        } else if (id == R.id.input_send) {
            sendDanmaku();
        } else if (id == R.id.mute) {
            // Muting also sends MUTE_TIPS_DISMISS, whose handler stores a show count of 4, so the
            // mute tip is not used again.
            MatchGameManager.toggleMicMuted();
            mMute.setSelected(MatchGameManager.isMicMuted());
            if (MatchGameManager.isMicMuted()) {
                MessageProxy.sendMessage(40250045, MUTE_TIPS_DISMISS);
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_mute_on);
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_mute_off);
            }
        } else if (id == R.id.hands_free) {
            MatchGameManager.toggleSpeaker();
            mHandsFree.setSelected(MatchGameManager.isSpeakerOn());
            if (MatchGameManager.isSpeakerOn()) {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_speaker_on);
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_speaker_off);
            }
        } else if (id == R.id.change_room) {
            hideTip();
            MatchGameManager.setRematch(true);
            MatchGameManager.endCallState();
        } else if (id == R.id.exit) {
            exitMatchGame();
        } else if (id == R.id.no_voice) {
            // Voice codes stay consistent with setVoiceChangerChangedSelected: 0 none, 1 uncle, 2
            // sister, 3 kid. Exactly one option is selected, then the popup closes after
            // mPopupWindowDelayTime.
            MatchGameManager.setMatchType(0);
            mNoVoice.setSelected(true);
            mSisterVoice.setSelected(false);
            mUncleVoice.setSelected(false);
            mKidVoice.setSelected(false);
            getHandler().postDelayed(() -> Dispatcher.runOnUiThread(() -> {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }), mPopupWindowDelayTime);
        } else if (id == R.id.sister_voice) {
            MatchGameManager.setMatchType(2);
            mNoVoice.setSelected(false);
            mSisterVoice.setSelected(true);
            mUncleVoice.setSelected(false);
            mKidVoice.setSelected(false);
            getHandler().postDelayed(() -> Dispatcher.runOnUiThread(() -> {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }), mPopupWindowDelayTime);
        } else if (id == R.id.uncle_voice) {
            MatchGameManager.setMatchType(1);
            mNoVoice.setSelected(false);
            mSisterVoice.setSelected(false);
            mUncleVoice.setSelected(true);
            mKidVoice.setSelected(false);
            getHandler().postDelayed(() -> Dispatcher.runOnUiThread(() -> {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }), mPopupWindowDelayTime);
        } else if (id == R.id.kid_voice) {
            MatchGameManager.setMatchType(3);
            mNoVoice.setSelected(false);
            mSisterVoice.setSelected(false);
            mUncleVoice.setSelected(false);
            mKidVoice.setSelected(true);
            getHandler().postDelayed(() -> Dispatcher.runOnUiThread(() -> {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }), mPopupWindowDelayTime);
        } else if (id == R.id.match_game_operating_activities_imgs) {
            // Opens the current operation activity's page in BrowserUI, passing version, the
            // current user id and the large-id flag; nothing happens when no activity model is
            // held.
            OperationActivityModel activities_model = OperationActivityManager.getActivityModel();
            Logger2.log("MatchGameUI:", "点击运营活动");
            if (activities_model != null) {
                Logger2.log("MatchGameUI:", "点击运营活动==" + activities_model.toString());
                BrowserUI.startActivity(this, activities_model.getActivityUrl(), false, true,
                        VersionUtils.getVersionMinor(), MasterManager.getMasterId(),
                        UserCardManager.isLargeId(MasterManager.getMasterId()));
            }
        } else if (id == R.id.dice_control) {
            // The control's selected state is inverted and sent to the manager; the view itself is
            // not changed here, since its selection follows diceSelectedLiveData.
            boolean speakerRows = v.isSelected();
            MatchGameTopicManager.INSTANCE.setMicEnabled(!speakerRows);
        }
    }

    /**
     * Always returns false after handling, whatever the message.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40250002:
                // arg1 0 resets all seats and reruns onInitData, which reloads members and
                // re-observes LiveData; any other value shows a failure toast and closes the
                // screen.
                dismissWaitingDialog();
                if (msg.arg1 == 0) {
                    for (MatchGameSeatView seatView : mSeatViews) {
                        seatView.reset();
                    }
                    onInitData();
                } else {
                    showToast(R.string.vst_string_random_match_more_failed_tip_2);
                    finish();
                }
                break;
            case 40250003:
                // Speaker-holder controls are removed first; when a rejoin is due, the waiting
                // dialog shown here is dismissed by the case above when its result arrives, and an
                // arg2 of 2 keeps the screen open.
                updateDiceControl(false);
                updateTopicControl(false);
                if (MatchGameManager.shouldRejoin()) {
                    showWaitingDialog(R.string.vst_string_chat_room_join_waiting);
                    MatchGameManager.startIncallFlow(MatchGameManager.getSceneId());
                } else {
                    if (msg.arg2 != 2) {
                        finish();
                    }
                }
                break;
            case 40250008:
                memberJoin((MatchGameMember) msg.obj);
                break;
            case 40250009:
                final MatchGameMember member = (MatchGameMember) msg.obj;
                memberLeave(member);

                // The leave tip is skipped in match state 4, which the match success path sets
                // before ending the call.
                if (member != null && MatchGameManager.getMatchState() != 4) {
                    String roleName = MatchGameResources.getRoleFallbackUri(MatchGameManager.getPhase(), member.getRoleId());
                    String sceneName = MatchGameResources.getSceneFallbackUri(MatchGameManager.getPhase());
                    showTips(getString(R.string.match_game_leave_tip, roleName, sceneName));
                }
                break;
            case 40250006:
                updateSpeakerUI();
                break;
            case 40250028:
                if (msg.arg1 == 0) {
                    MatchGameManager.setMatchStarted(true);
                }
                break;
            case 40250010:
                List<Integer> speakingMembers = (List<Integer>) msg.obj;
                updateVoiceAnim(speakingMembers);
                break;
            case 40250012:
                memberKickedOut((MatchGameMember) msg.obj, msg.arg1);
                break;
            case 40250013:
                // The error toast appends the code; it is skipped for code 0 and for code 3 when
                // the current user's id is 0. The call always ends and the screen closes.
                if (msg.arg2 != 0 && (msg.arg2 != 3 || MasterManager.getMaster().getUserId() != 0)) {
                    ToastUtils.showTextDefault(getString(R.string.vst_string_random_match_more_server_failed) + "(" + msg.arg2 + ")");
                }
                MatchGameManager.endCallState();
                finish();
                break;
            case 40250014:
                // The greeting bubble stops before the selection move animates.
                updateMyGreeting(false);
                memberSelected(msg.arg1, msg.arg2);
                break;
            case 40250025:
                final int danmakuCate = msg.arg1;
                final DanmakuInfo danmakuInfo = (DanmakuInfo) msg.obj;
                // Danmaku items are handed over on a common thread; arg1 1 goes to the top track,
                // any other value to add2.
                Dispatcher.runOnCommonThread(() -> {
                    if (danmakuCate == 1) {
                        mDanmakuDirector.addTop(danmakuInfo);
                    } else {
                        mDanmakuDirector.add2(danmakuInfo);
                    }
                });
                break;
            case 40250021:
                updateSelectCountDownTime((List<MatchCountDownInfo>) msg.obj);
                break;
            case 40250027:
                mHandsFree.setSelected(MatchGameManager.isSpeakerOn());
                break;
            case 40250032:
                MatchGameMember chosenMember = (MatchGameMember) msg.obj;
                // onLittleRoleClick returns true when it opened a like or dislike dialog; only
                // otherwise is the member dialog shown.
                if (chosenMember != null && !onLittleRoleClick(chosenMember)) {
                    showUserDialog(chosenMember);
                }
                break;
            case 40250033:
                resetTips();
                break;
            case 40250007:
                List<MatchGameMember> matchedMembers = (List<MatchGameMember>) msg.obj;
                MatchGameMember myMember = null;
                MatchGameMember yourMember = null;
                // The matched pair comes from the message when it holds at least two members,
                // otherwise from the first two entries of the manager's match list; both
                // countdowns are hidden.
                if (matchedMembers != null && matchedMembers.size() > 1) {
                    myMember = MatchGameManager.findActiveMemberById(matchedMembers.get(0).getUserId());
                    yourMember = MatchGameManager.findActiveMemberById(matchedMembers.get(1).getUserId());
                } else {
                    myMember = MatchGameManager.findActiveMemberById(((MatchGameMember) MatchGameManager.getMatchList().get(0)).getUserId());
                    yourMember = MatchGameManager.findActiveMemberById(((MatchGameMember) MatchGameManager.getMatchList().get(1)).getUserId());
                }

                if (myMember != null) {
                    RoleView roleView = getRoleViewByPosition(myMember.getUIx(), myMember.getUIy());
                    if (roleView != null) {
                        roleView.hideCountdown();
                    }
                }

                if (yourMember != null) {
                    RoleView roleView = getRoleViewByPosition(yourMember.getUIx(), yourMember.getUIy());
                    if (roleView != null) {
                        roleView.hideCountdown();
                    }
                }

                // When the animation ends, the room is exited only if this user is still matched.
                // The match state is set to 4 before leaving.
                playMatchSuccessAnim(myMember, yourMember, new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        MatchGameManager.logDebug("onAnimationEnd isMatched = " + MatchGameManager.hasMatchedUser(MasterManager.getMasterId()));
                        if (MatchGameManager.hasMatchedUser(MasterManager.getMasterId())) {
                            MatchGameManager.setMatchState(4);
                            MatchGameManager.endCallState();
                        }
                    }
                });
                break;
            case 40250044:
                final int fCode = msg.arg1;
                int tCode = msg.arg2;
                // fCode 0 shows nothing; with tCode 0 a toast appears only when fCode is not a
                // matched user, and any other tCode shows the second toast.
                if (fCode != 0) {
                    if (tCode == 0) {
                        if (!MatchGameManager.isMatchedUserId(fCode)) {
                            ToastUtils.showTextWithDuration(getString(R.string.vst_string_match_game_you_unrequited_love), Toast.LENGTH_LONG);
                        }
                    } else {
                        ToastUtils.showTextWithDuration(getString(R.string.vst_string_match_game_unrequited_love_you), Toast.LENGTH_LONG);
                    }
                }
                break;
            case 40250026:
                updateRematchButton();
                break;
            case 40000048:
                onHeadsetChanged((Boolean) msg.obj);
                break;
            case 40250023:
                playGiftAnimationIfNeeded();
                break;
            case 40250045:
                // Both arg1 values hide the mute tip; 2 also stops the greeting bubble and 1 sets
                // the show count to 4, above the limit of 3.
                mMuteTipView.setVisibility(View.INVISIBLE);
                if (msg.arg1 == 2) {
                    updateMyGreeting(false);
                }
                if (msg.arg1 == 1) {
                    UserSettings.setMuteTipShowCount(4);
                }
                break;
            case 40250046:
                final MatchGameMember countDownMember = (MatchGameMember) msg.obj;
                // Turns the bubble animation on for the member's role view when it is found.
                if (countDownMember != null) {
                    RoleView roleView = getRoleViewByPosition(countDownMember.getUIx(), countDownMember.getUIy());
                    if (roleView != null) {
                        roleView.setBubbleAnimationEnabled(true);
                    }
                }
                break;
            case 40280001:
                // Operation activity view is shown, animated or hidden by the manager; two
                // different ids both hide it.
                OperationActivityManager.showIfInScene(getHandler(), mOperatingActivitiesView, 2);
                break;
            case 40280002:
                OperationActivityManager.startAnimation(mOperatingActivitiesView);
                break;
            case 40280003:
                OperationActivityManager.hide(mOperatingActivitiesView);
                break;
            case 40280004:
                OperationActivityManager.hide(mOperatingActivitiesView);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) { // 返回键
            // Back first closes any open role tools; only when none were open does the exit
            // confirmation appear, and the key is always consumed.
            if (!hideAllTools()) {
                exitMatchGame();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitMatchGame() {
        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        builder.setTitleRes(R.string.common_prompt);
        builder.setMessageRes(R.string.vst_string_random_match_exit);
        builder.setNegativeButton(R.string.common_cancel, null);
        // Confirming closes the screen and then ends the call state; cancel does nothing.
        builder.setPositiveButton(R.string.vst_string_common_ok, (view, checked) -> {
            finish();
            MatchGameManager.endCallState();
        });
        builder.create(true).show(this, "exitMatchGame-Alert");
    }

    /**
     * Selects the option for the given code; any code other than 1, 2 or 3 selects no voice.
     */
    private void setVoiceChangerChangedSelected(int voiceType) {
        switch (voiceType) {
            case 1:
                mUncleVoice.setSelected(true);
                break;
            case 2:
                mSisterVoice.setSelected(true);
                break;
            case 3:
                mKidVoice.setSelected(true);
                break;
            default:
                mNoVoice.setSelected(true);
                break;
        }
    }

    private void showDislikeDialog(MatchGameMember qualityUser) {
        int qualityType = MatchGameManager.getPhase();
        int characterId = qualityUser.getRoleId();
        String characterName = MatchGameResources.getRoleFallbackUri(qualityType, characterId);

        final String[] items = {getString(R.string.vst_string_common_dislike), getString(R.string.vst_string_common_accuse)};

        AlertDialogEx.Builder dialog = new AlertDialogEx.Builder(this);
        dialog.setTitle(characterName);
        dialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Dislike needs more than 10 whole seconds since voice start: the gap is
                // integer-divided by 1000, so 10,999 ms gives 10, which is not above 10, and a
                // toast is shown instead. Report opens ReportUI with the match round as room id.
                if (which == 0) {
                    long voiceStartTime = MatchGameManager.getVoiceStartTime();
                    long time = System.currentTimeMillis();
                    long interval = (time - voiceStartTime) / 1000;
                    if (interval > 10) {
                        MatchGameManager.markDisliked(qualityUser.getUserId());
                    } else {
                        ToastUtils.showResourceDefault(R.string.vst_string_random_match_cannot_dislike_tips);
                    }
                    dialogInterface.dismiss();
                } else if (which == 1) {
                    ReportUI.startActivity(getContext(), new ReportInfo(1).roomId(MatchGameManager.getMatchRound())
                            .userId(qualityUser.getUserId()));
                    dialogInterface.dismiss();
                } else {
                    dialogInterface.dismiss();
                }
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Returns true when it opened a dialog. A member who likes this user, while this user does not
     * like them back, gets the like confirmation; any member with a non-zero liked user gets the
     * dislike dialog. If this user is not found, the first test fails and the second still
     * applies.
     */
    private boolean onLittleRoleClick(MatchGameMember qualityUser) {
        MatchGameMember me = MatchGameManager.findActiveMemberById(MasterManager.getMasterId());
        if (qualityUser.getLikeUser() == MasterManager.getMasterId() && me != null && me.getLikeUser() != qualityUser.getUserId()) {
            showLikeConfirmDialog(qualityUser);
            return true;
        }

        if (qualityUser.getLikeUser() != 0) {
            showDislikeDialog(qualityUser);
            return true;
        }

        return false;
    }

    private void showUserDialog(MatchGameMember qualityUser) {
        MatchGameMemberDialog dialog = new MatchGameMemberDialog(this);
        dialog.setMember(qualityUser);
        dialog.show();
    }

    private void showLikeConfirmDialog(MatchGameMember qualityUser) {
        CustomAlertDialog.Builder customBuilder = new AlertDialogEx.Builder(this);
        customBuilder.setTitle(R.string.common_prompt);
        customBuilder.setMessage(getString(R.string.match_game_like_confirm));
        // Confirming does the same as the adapter's like callback: it marks the user liked and
        // hides the match list.
        customBuilder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
            MatchGameManager.selectLikeUser(qualityUser.getUserId());
            mIsShowMatchTip = false;
            mMatchRootView.setVisibility(View.GONE);
        });
        customBuilder.setNegativeButton(R.string.common_cancel, null);
        customBuilder.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The danmaku view is paused and released on every pause, and onResume resumes it along
        // with the manager's audio.
        mDanmakuView.pause();
        mDanmakuView.release();
        ActivityHelper.hideSoftInput(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDanmakuView.resume();
        MatchGameManager.resumeAudio();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The danmaku view is destroyed and the sound pool released and nulled, so a late
        // playMatchSuccessAnim skips the sound.
        if (mDanmakuView != null) {
            mDanmakuView.destroy();
        }
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
        stopMuteTipAnim();
        updateMyGreeting(false);

        // These fields hold the only strong references to the gift callbacks; the downloader
        // receives WeakReferences, so clearing them lets those callbacks be collected.
        loadSingleGiftProductCallback = null;
        playSvgaSoundGiftTask = null;
        playNormalSoundGiftTask = null;
        playSvgaGiftSimpleCallback = null;

        super.onDestroy();
        // Runs after super.onDestroy: the UI count drops, the voice type resets to 0 and the
        // operation activity schedule and refresh runnable are cancelled.
        MatchGameManager.updateUiCount(false);
        MatchGameManager.setMatchType(0);

        OperationActivityManager.cancelScheduled(getHandler());
        OperationActivityManager.hide(mOperatingActivitiesView);
        getHandler().removeCallbacks(mQueryActivityRunnable);
        OperationActivityManager.clear();

        if (mLimitEditTextProxy != null) {
            mLimitEditTextProxy.removeWatcher(mDanmakuInput);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Does nothing when no role view exists or the same member is already bound. When the slot's
     * current member has a user id equal to getMatchCount(), the newcomer is parked in the view
     * tag, and the cast animation end handlers replay memberJoin from that tag. A member with y
     * not 0 goes straight to state 2; at y 0 the join effect plays only after more than 3000 ms
     * since voice start.
     */
    private void memberJoin(MatchGameMember member) {
        RoleView roleView = getRoleViewByPosition(member.getUIx(), member.getUIy());
        if (roleView != null && roleView.getMember() != member) {
            if (roleView.getMember() != null && roleView.getMember().getUserId() == MatchGameManager.getMatchCount()) {
                roleView.getView().setTag(member);
                MatchGameManager.logDebug("memberJoin setTag matchGameMember = " + member.getUserId());
                return;
            }
            roleView.reset();
            roleView.setMember(member);
            roleView.getView().setVisibility(View.VISIBLE);
            String roleName = MatchGameResources.getRoleFallbackUri(MatchGameManager.getPhase(), member.getRoleId());
            String sceneName = MatchGameResources.getSceneFallbackUri(MatchGameManager.getPhase());
            if (member.getUIy() != 0) {
                roleView.setState(2);
            } else {
                long voiceStartTime = MatchGameManager.getVoiceStartTime();
                long time = System.currentTimeMillis();
                long interval = time - voiceStartTime;
                if (interval > 3000) {
                    playJoinAnim(roleView.getRoleImageView());
                }
            }
            if (!TextUtils.isEmpty(roleName) && !TextUtils.isEmpty(sceneName)) {
                showTips(getString(R.string.match_game_enter_tip, roleName, sceneName));
            }
        }
    }

    /**
     * Both the row slot at (userSeat - 1, 0) and the current UI position are reset, since
     * memberSelected can move a member away from row 0. An empty room also hides the match list.
     */
    private void memberLeave(@Nullable MatchGameMember leavedMember) {
        if (leavedMember != null) {
            //normalize x
            RoleView fromRoleView = getRoleViewByPosition(leavedMember.getUserSeat() - 1, 0);
            if (fromRoleView != null) {
                fromRoleView.reset();
            }

            RoleView roleView = getRoleViewByPosition(leavedMember.getUIx(), leavedMember.getUIy());
            if (roleView != null) {
                roleView.reset();
            }

            if (MatchGameManager.isNoActiveMember()) {
                mIsShowMatchTip = false;
                mMatchRootView.setVisibility(View.GONE);
            }
        }
    }

    private void memberKickedOut(MatchGameMember loseMember, int vetoMember) {
        MatchGameManager.logDebug("member=" + loseMember + " reason=" + vetoMember);
        if (loseMember != null) {
            // Reasons for this user: 4 shows the blacklist error, 5 marks failure and requests a
            // rematch, 6 unmutes the mic if needed and closes through super.finish, and any other
            // code shows an error dialog with the code.
            if (loseMember.getUserId() == MasterManager.getMasterId()) {
                if (vetoMember == 4) {
                    showErrorDialog(getString(R.string.vst_string_user_in_sys_blacklist_for_into_new_multi_pair_an));
                } else if (vetoMember == 5) {
                    switchToFailed();
                } else if (vetoMember == 6) {
                    if (MatchGameManager.isMicMuted()) {
                        MatchGameManager.toggleMicMuted();
                    }
                    ToastUtils.showResourceDefault(R.string.vst_string_match_game_kickout_you);
                    super.finish();
                } else {
                    showErrorDialog(getString(R.string.vst_string_random_match_more_server_failed) + "(" + vetoMember + ")");
                }
            } else {
                String roleName = MatchGameResources.getRoleFallbackUri(MatchGameManager.getPhase(), loseMember.getRoleId());
                String sceneName = MatchGameResources.getSceneFallbackUri(MatchGameManager.getPhase());
                // For another member, 6 plays the vote kick animation, 5 the failed animation, and
                // any other code shows a leave tip and resets the seats.
                if (vetoMember == 6) {
                    showToast(getString(R.string.match_game_kicked_tip_2, roleName));
                    kickOutByVote(loseMember);
                } else if (vetoMember == 5) {
                    memberMatchFailed(loseMember);
                } else {
                    showTips(getString(R.string.match_game_leave_tip, roleName, sceneName));
                    memberLeave(loseMember);
                }
                if (MatchGameManager.isNoActiveMember()) {
                    mIsShowMatchTip = false;
                    mMatchRootView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Clears the member's row slot at (userSeat - 1, 0), then throws its current role view off
     * screen.
     */
    private void memberMatchFailed(MatchGameMember loseMember) {
        if (loseMember != null) {
            int fromX = loseMember.getUserSeat() - 1;
            RoleView fromRoleView = getRoleViewByPosition(fromX, 0);
            if (fromRoleView != null) {
                fromRoleView.reset();
            }

            RoleView roleView = getRoleViewByPosition(loseMember.getUIx(), loseMember.getUIy());
            int uiy = loseMember.getUIy();
            boolean right;
            // Rows 1 and 3 throw right, 2 and 4 left; row 5 throws right for even x and left for
            // odd x, so y 5 with x 3 gives 3 % 2 = 1 and a left throw. Any other row throws right.
            switch (uiy) {
                case 1:
                    right = true;
                    break;
                case 2:
                    right = false;
                    break;
                case 3:
                    right = true;
                    break;
                case 4:
                    right = false;
                    break;
                case 5:
                    right = loseMember.getUIx() % 2 != 1;
                    break;
                default:
                    right = true;
                    break;
            }

            if (roleView != null) {
                roleView.setState(3);
            }
            playCastAnim(roleView, right, new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    MatchGameManager.logDebug("memberMatchFailed onAnimationEnd");
                    MatchGameManager.setMatchMode(0);
                    if (roleView != null && roleView.getView() != null) {
                        if (roleView.getView().getTag() == null || !(roleView.getView().getTag() instanceof MatchGameMember)) {
                            roleView.reset();
                        } else {
                            MatchGameMember currentLikedMember = (MatchGameMember) roleView.getView().getTag();
                            MatchGameManager.logDebug("memberMatchFailed onAnimationEnd tagMember = " + currentLikedMember.getUserId());
                            uploadMatchGameFeedBack();
                            roleView.getView().setTag(null);
                            memberJoin(currentLikedMember);
                        }
                    } else if (roleView != null) {
                        roleView.reset();
                    }
                }
            });

            if (MatchGameManager.isNoActiveMember()) {
                mIsShowMatchTip = false;
                mMatchRootView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ignored when the selected member already likes the selector. Otherwise the selector moves
     * into the first empty slot of the selected member's column, found by findEmptySeatIndex; a
     * negative index means no room and nothing happens.
     */
    private void memberSelected(int selectorId, int selectedId) {
        MatchGameManager.logDebug("作出选择的用户ID::" + selectorId + "     被选择的用户ID::" + selectedId
                + "       当前的状态::" + MatchGameManager.getMatchState());
        MatchGameMember selector = MatchGameManager.findActiveMemberById(selectorId);
        MatchGameMember selected = MatchGameManager.findActiveMemberById(selectedId);
        if (selector != null && selected != null && selected.getLikeUser() != selectorId) {
            RoleView fromRoleView = getRoleViewByPosition(selector.getUIx(), selector.getUIy());
            RoleView selectedRoleView = getRoleViewByPosition(selected.getUIx(), selected.getUIy());
            if (fromRoleView != null && selectedRoleView != null) {
                int toX = selected.getUIx();
                int toY = MatchGameManager.findEmptySeatIndex(selected.getUIx());
                if (toY >= 0) {
                    RoleView toRoleView = getRoleViewByPosition(toX, toY);
                    if (toRoleView != null) {
                        // The model is updated before any animation starts: both views reset, the
                        // selector is bound and placed in the seat and its coordinates set. The
                        // old view then fades out, the new one fades in, and it reaches state 2
                        // when the fade-in ends.
                        fromRoleView.reset();
                        toRoleView.reset();
                        toRoleView.setMember(selector);
                        MatchGameManager.placeInSeat(toX, toY, selector);
                        selector.setUIx(toX);
                        selector.setUIy(toY);
                        Animation fadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
                        fadeOutAnim.setInterpolator(new LinearInterpolator());
                        fadeOutAnim.setAnimationListener(new SimpleAnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                toRoleView.getView().setVisibility(View.VISIBLE);
                                Animation fadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
                                fadeInAnim.setInterpolator(new LinearInterpolator());
                                fadeInAnim.setAnimationListener(new SimpleAnimationListener() {
                                    @Override
                                    public void onAnimationEnd(Animation fadeIn) {
                                        toRoleView.setState(2);
                                    }
                                });
                                toRoleView.getView().startAnimation(fadeInAnim);
                            }
                        });
                        fromRoleView.getView().startAnimation(fadeOutAnim);
                        // When this user is the one chosen, the match list appears, tips clear and
                        // any pending tip reset is dropped.
                        if (selectedId == MasterManager.getMasterId()) {
                            mIsShowMatchTip = true;
                            mMatchRootView.setVisibility(View.VISIBLE);
                            resetTips();
                            getHandler().removeMessages(40250033);
                        }
                    }
                }
            }
        }
    }

    private void updateRematchButton() {
        // A countdown of 12 disables the button and shows 12; 0 or below enables it.
        int countDown = MatchGameManager.getVoiceCountDown();
        boolean enable = countDown <= 0;
        mRematch.setEnabled(enable);

        mRematch.setRemindValue(countDown);
    }

    private void startMuteTipAnim() {
        mMuteTipView.setVisibility(View.VISIBLE);
        float old = mMuteTipView.getY();
        float end = mMuteTipView.getY() + 15;
        // Drives translationY between the view's Y and Y + 15, reversing every 1000 ms without
        // end; the animator is kept so stopMuteTipAnim can cancel it.
        mBubbleAnimator = ObjectAnimator.ofFloat(mMuteTipView, new FloatProperty<Object>() {
            @Override
            public void setValue(Object object, float value) {
                setTranslationYValue((View) object, value);
            }

            protected void setTranslationYValue(View view, float translationY) {
                view.setTranslationY(translationY);
            }
        }, old, end);
        mBubbleAnimator.setInterpolator(new LinearInterpolator());
        mBubbleAnimator.setDuration(1000);
        mBubbleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mBubbleAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mBubbleAnimator.start();
    }

    ObjectAnimator mBubbleAnimator;

    public void stopMuteTipAnim() {
        mMuteTipView.setVisibility(View.INVISIBLE);
        if (mBubbleAnimator != null) {
            mBubbleAnimator.cancel();
            mBubbleAnimator = null;
        }
    }

    private void updateVoiceAnim(List<Integer> members) {
        // Skipped entirely in match state 3. Speaking ids found among active members start their
        // voice animation; every other member, taken as all members minus those speakers, stops.
        if (MatchGameManager.getMatchState() != 3) {
            List<MatchGameMember> from = new ArrayList<>();
            from.addAll(MatchGameManager.copyMembers());
            List<MatchGameMember> to = new ArrayList<>();

            for (Integer memberId : members) {
                MatchGameMember qualityUser = MatchGameManager.findActiveMemberById(memberId);
                if (qualityUser != null) {
                    RoleView roleView = getRoleViewByPosition(qualityUser.getUIx(), qualityUser.getUIy());
                    if (roleView != null) {
                        roleView.setVoiceAnimating(true);
                    }
                    to.add(qualityUser);
                }
            }
            from.removeAll(to);

            for (MatchGameMember user : from) {
                RoleView roleView = getRoleViewByPosition(user.getUIx(), user.getUIy());
                if (roleView != null) {
                    roleView.setVoiceAnimating(false);
                }
            }
        }
    }

    /**
     * Closes the member's tools and throws its role view off screen, right for odd x (x 1) and
     * left for even x (x 2).
     */
    private void kickOutByVote(MatchGameMember qualityUser) {
        if (qualityUser != null) {
            RoleView roleView = getRoleViewByPosition(qualityUser.getUIx(), qualityUser.getUIy());
            if (roleView != null) {
                roleView.hideTools();
                boolean right;
                int uiX = qualityUser.getUIx();
                right = uiX % 2 == 1;

                roleView.setState(3);
                playCastAnim(roleView, right, new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        MatchGameManager.logDebug("kickOutByVote onAnimationEnd");
                        MatchGameManager.setMatchMode(0);
                        if (roleView.getView() != null) {
                            if (roleView.getView().getTag() == null || !(roleView.getView().getTag() instanceof MatchGameMember)) {
                                roleView.reset();
                            } else {
                                MatchGameMember currentLikedMember = (MatchGameMember) roleView.getView().getTag();
                                MatchGameManager.logDebug("kickOutByVote onAnimationEnd tagMember = " + currentLikedMember.getUserId());
                                uploadMatchGameFeedBack();
                                roleView.getView().setTag(null);
                                memberJoin(currentLikedMember);
                            }
                        } else {
                            roleView.reset();
                        }
                    }
                });
            }
        }
    }

    /**
     * Each entry carries its own UI coordinates; entries without a role view are skipped and a
     * null list does nothing.
     */
    private void updateSelectCountDownTime(List<MatchCountDownInfo> memberCountDown) {
        if (memberCountDown != null) {
            for (MatchCountDownInfo info : memberCountDown) {
                RoleView roleView = getRoleViewByPosition(info.getUIx(), info.getUIy());
                if (roleView != null) {
                    roleView.setCountdown(info.getCountDownTime());
                }
            }
        }
    }

    /**
     * Refreshes the dislike display on every member's role view.
     */
    private void updateSpeakerUI() {
        for (MatchGameMember member : MatchGameManager.copyMembers()) {
            RoleView roleView = getRoleViewByPosition(member.getUIx(), member.getUIy());
            if (roleView != null) {
                roleView.refreshDislike();
            }
        }
    }

    /**
     * While voice is active, the speaker is toggled whenever it differs from the plugged flag, so
     * afterwards speaker on equals plugged; otherwise the audio route is reset.
     */
    protected void onHeadsetChanged(boolean plugged) {
        if (MatchGameManager.isVoiceActive()) {
            if (plugged != MatchGameManager.isSpeakerOn()) {
                MatchGameManager.toggleSpeaker();
                mHandsFree.setSelected(MatchGameManager.isSpeakerOn());
            }
        } else {
            BaseAudioRouter.resetAudioRoute();
        }
    }

    private void updateMatchGameNotice(GiftNotifyData notifyData) {
        int giverId = notifyData.getGiverId();
        int receiverId = notifyData.getReceiverId();

        MatchGameMember giver = MatchGameManager.findActiveMemberById(giverId);
        MatchGameMember receiver = MatchGameManager.findActiveMemberById(receiverId);

        if (giver != null && receiver != null) {
            String giverRoleName = MatchGameResources.getRoleFallbackUri(MatchGameManager.getPhase(), giver.getRoleId());
            String receiverRoleName = MatchGameResources.getRoleFallbackUri(MatchGameManager.getPhase(), receiver.getRoleId());

            // Shown only when both role names resolve; the gift icon is made visible after
            // showTips because showTips first hides it through resetTips.
            if (!TextUtils.isEmpty(giverRoleName) && !TextUtils.isEmpty(receiverRoleName)) {
                showTips(getString(R.string.match_game_notice, giverRoleName, receiverRoleName));
                giftIcon.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().loadGiftIcon(notifyData.getProductId(), "s", giftIcon);
            }
        }
    }

    private void showErrorDialog(String content) {
        TipDialog.Builder tipDialog = new TipDialog.Builder(this);
        tipDialog.setMessage(content);
        final TipDialog dialog = tipDialog.create();

        tipDialog.setCancelable2(false);
        tipDialog.setPositiveButton(R.string.vst_string_common_new_i_known, v -> {
            dialog.dismiss();
            finish();
        });

        // The dialog is not cancelable and its button closes the screen; it is shown only while
        // the activity is running.
        if (ActivityHelper.isActivityRunning(this)) {
            dialog.show();
        }
    }

    private void uploadMatchGameFeedBack() {
        // Memory details and logs are sent on a common thread, off the UI thread.
        Dispatcher.runOnCommonThread(() -> {
            DiagnosticLogger.logMemoryDetail();
            FeedbackLogHelper.uploadLogs(10001);
        });
    }

    private void updateMyGreeting(boolean updateGreeting) {
        MatchGameMember myself = MatchGameManager.findActiveMemberById(MasterManager.getMasterId());
        if (myself != null) {
            RoleView view = getRoleViewByPosition(myself.getUIx(), myself.getUIy());
            if (view != null) {
                view.setBubbleAnimationEnabled(updateGreeting);
            }
        }
    }

    private void sendDanmaku() {
        String content = mDanmakuInput.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            // The manager returns false when messages are sent too often; the text is then kept
            // and a toast is shown.
            if (MatchGameManager.sendDanmaku(content)) {
                mDanmakuInput.setText("");
                mDanmakuSend.setEnabled(false);
            } else {
                showToast(getText(R.string.common_send_msg_too_often));
            }
        }
    }

    /**
     * Opening clears the input and disables send; closing moves focus to the input, hides the
     * keyboard, and stops and hides the danmaku view.
     */
    private void updateDanmakuState(boolean open) {
        mDanmakuState = open;

        if (open) {
            mDanmakuInputLayout.setVisibility(View.VISIBLE);
            mDanmakuInput.setText("");
            mDanmakuSend.setEnabled(false);

            mDanmakuView.start();
            mDanmakuView.setVisibility(View.VISIBLE);
        } else {
            mDanmakuInput.requestFocus();
            ActivityHelper.hideSoftInput(this);
            mDanmakuInputLayout.setVisibility(View.INVISIBLE);

            mDanmakuView.stop();
            mDanmakuView.setVisibility(View.GONE);
        }
    }

    /**
     * Scans x and y from 0 to 5 and returns whether any role had its tools open, which back-key
     * handling uses.
     */
    private boolean hideAllTools() {
        boolean tools = false;
        for (int x = 0; x <= 5; x++) {
            for (int y = 0; y <= 5; y++) {
                RoleView roleView = getRoleViewByPosition(x, y);
                if (roleView != null && roleView.isToolsShowing()) {
                    roleView.hideTools();
                    tools = true;
                }
            }
        }
        return tools;
    }

    private void hideTip() {
        mIsShowMatchTip = false;
        mMatchRootView.setVisibility(View.GONE);
        resetTips();
    }

    private void showTips(CharSequence info) {
        // Resetting first hides any earlier gift icon; while the match list is shown nothing more
        // happens. The pending reset message is replaced, so each new tip gets a full 5,000 ms
        // before resetTips hides it.
        resetTips();

        if (mIsShowMatchTip) {
            return;
        }

        tipsLayout.setVisibility(View.VISIBLE);
        mTip.setVisibility(View.VISIBLE);
        mTip.setText(info);

        getHandler().removeMessages(40250033);
        getHandler().sendEmptyMessageDelayed(40250033, 5 * 1000);
    }

    private void resetTips() {
        tipsLayout.setVisibility(View.GONE);
        mTip.setVisibility(View.GONE);
        giftIcon.setVisibility(View.GONE);
    }

    private void switchToFailed() {
        MatchGameManager.markFailed();
        MatchGameManager.setRematch(true);
    }

    private void updateSpeakerIcon(int previousSpeakerHolder, int newSpeakerHolder) {
        updateSpeakerIcon(previousSpeakerHolder, false);
        updateSpeakerIcon(newSpeakerHolder, true);
    }

    private void updateSpeakerIcon(int memberId, boolean showIcon) {
        MatchGameMember member = MatchGameManager.findActiveMemberById(memberId);
        if (member != null) {
            RoleView roleView = getRoleViewByPosition(member.getUIx(), member.getUIy());
            if (roleView != null) {
                roleView.setSpeakerHolder(showIcon);
            }
        }
    }

    /**
     * Both coordinates must lie in 0 to 5; x indexes the six seat views and y picks a role slot
     * within that seat view.
     */
    @Nullable
    private RoleView getRoleViewByPosition(int x, int y) {
        if (x < 0 || x > 5 || y < 0 || y > 5) {
            return null;
        }
        RoleView roleView = mSeatViews[x].getRoleView(y);
        return roleView;
    }

    @Override
    public void onGiftAnimationEnd(boolean closeSelfAnim, GiftNotifyData notifyData) {
        // The award text step runs only for a gift not closed by itself that carries points or
        // charm; any other case finishes the gift directly.
        if (notifyData != null && !closeSelfAnim && (notifyData.getProductPoint() > 0 || notifyData.getProductCharm() > 0)) {
            playNormalGiftAnimationStep3(notifyData);
        } else {
            onGiftAnimationEnd(notifyData);
        }
    }

    private void onGiftAnimationEnd(GiftNotifyData notifyData) {
        // The queue head is polled only when it is this exact object, compared by reference, so a
        // finish for a gift no longer at the head removes nothing; the next gift is then started.
        resetGiftAnimation();
        GiftNotifyData tobe = MatchGameManager.peekGift();
        if (tobe != null) {
            if (tobe == notifyData) {
                MatchGameManager.pollGift();
            }
        }

        playGiftAnimationIfNeeded();
    }

    private void innerPlayGiftAnimation(@Nullable RoomGiftAnimLayer animLayer,
                                        @Nullable WebImageProxyView view,
                                        @Nullable GiftProduct currentProduct,
                                        GiftNotifyData notifyData,
                                        Point from, Point mid, Point to) {
        if (currentProduct == null || animLayer == null || view == null) {
            return;
        }
        // SVGA and normal gifts with sound first download their assets; the callback is stored in
        // a field because the downloader receives only a WeakReference to it, and it switches back
        // to the UI thread.
        if (currentProduct.isPlaySVGA()) {
            if (currentProduct.isSound()) {
                playSvgaSoundGiftTask = sound -> {
                    Dispatcher.runOnUiThread(() -> playSvga(notifyData));
                    return Unit.INSTANCE;
                };
                GiftDownloader.INSTANCE.downloadSvgaAndSound(currentProduct.getProductId(), new WeakReference<>(playSvgaSoundGiftTask));
            } else {
                playSvga(notifyData);
            }
        } else {
            if (currentProduct.isSound()) {
                playNormalSoundGiftTask = sound -> {
                    Dispatcher.runOnUiThread(() -> {
                        playGiftAnimation(animLayer, view, currentProduct, notifyData, from, mid, to);
                    });
                    return Unit.INSTANCE;
                };
                GiftDownloader.INSTANCE.downloadImageAndSound(currentProduct.getProductId(), new WeakReference<>(playNormalSoundGiftTask));
            } else {
                playGiftAnimation(animLayer, view, currentProduct, notifyData, from, mid, to);
            }
        }
    }

    private CallbackCache.Callback<GiftProduct> loadSingleGiftProductCallback;
    private Function1<Boolean, Unit> playSvgaSoundGiftTask;
    private Function1<Boolean, Unit> playNormalSoundGiftTask;

    private void playGiftAnimation(@NonNull RoomGiftAnimLayer animLayer,
                                   @NonNull WebImageProxyView giftImage,
                                   @NonNull GiftProduct currentProduct,
                                   GiftNotifyData notifyData,
                                   Point from, Point mid, Point to) {
        // The large gift image is loaded into the shared image view, then the layer flies it from
        // giver through the middle to the receiver.
        ImageLoader2.getInstance().loadGiftImage(notifyData.getProductId(), "l", currentProduct, giftImage);
        animLayer.playFlowerGift(notifyData, from, mid, to);

        // After a normal gift with sound has started, its downloaded sound is played.
        if (currentProduct.isSound()) {
            GiftDownloader.INSTANCE.playSound(currentProduct.getProductId());
        }
    }

    private Runnable mQueryActivityRunnable = new Runnable() {
        @Override
        public void run() {
            // Refetches operation activities and reposts itself every two hours until onDestroy
            // removes it.
            OperationActivityManager.fetchActivity();
            getHandler().postDelayed(this, 2 * 60 * 60 * 1000);
        }
    };

    private void playGiftAnimationIfNeeded() {
        if (!mIsPlayingGiftAnimation) {
            // Marks the gift as playing before starting it, so messages that arrive in the
            // meantime do not start a second gift.
            GiftNotifyData notifyData = MatchGameManager.peekGift();
            if (notifyData != null) {
                mIsPlayingGiftAnimation = true;
                updateMatchGameNotice(notifyData);
                playGiftAnimation(notifyData);
            }
        }
    }

    /**
     * Clears the playing flag and hides the layer and award text, moving the text back to 0, 0 for
     * the next gift.
     */
    private void resetGiftAnimation() {
        mIsPlayingGiftAnimation = false;
        mGiftAnimLayer.setVisibility(View.INVISIBLE);
        mGiftAwardText.setVisibility(View.INVISIBLE);
        mGiftAwardText.setX(0);
        mGiftAwardText.setY(0);
    }

    private void playGiftAnimation(GiftNotifyData notifyData) {
        mGiftAnimLayer.setVisibility(View.VISIBLE);
        // Points are turned into offsets from the gift image; a point is null when that member or
        // its role view is missing.
        Point finalGiverPoint = repairGiftFlowerOffset(getSpeakerCoordinate(notifyData.getGiverId()));
        Point finalMidPoint = repairGiftFlowerOffset(getMidCoordinate());
        Point finalReceiverPoint = repairGiftFlowerOffset(getSpeakerCoordinate(notifyData.getReceiverId()));

        GiftProduct currentProduct = GiftCache.getProduct(notifyData.getProductId());

        if (currentProduct == null) {
            // On a cache miss the product is loaded with only weak references to the views; a
            // failed load still calls onGiftAnimationEnd so the queue moves on.
            WeakReference<RoomGiftAnimLayer> layerRef = new WeakReference<>(mGiftAnimLayer);
            WeakReference<WebImageProxyView> imageRef = new WeakReference<>(mGiftImage);
            loadSingleGiftProductCallback = (success, product) -> {
                RoomGiftAnimLayer layer = layerRef.get();
                WebImageProxyView view = imageRef.get();
                if (success) {
                    innerPlayGiftAnimation(layer, view, product, notifyData, finalGiverPoint, finalMidPoint, finalReceiverPoint);
                } else {
                    onGiftAnimationEnd(notifyData);
                }
            };
            GiftCache.loadProduct(notifyData.getProductId(), loadSingleGiftProductCallback);
        } else {
            innerPlayGiftAnimation(mGiftAnimLayer, mGiftImage, currentProduct, notifyData, finalGiverPoint, finalMidPoint, finalReceiverPoint);
        }
    }

    private GiftAnimationCallback playSvgaGiftSimpleCallback;

    private void playSvga(GiftNotifyData notifyData) {
        // Finishing goes through the two-argument onGiftAnimationEnd with false, so the award text
        // step can still run.
        playSvgaGiftSimpleCallback = new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                super.onFinished();
                onGiftAnimationEnd(false, notifyData);
            }
        };
        mGiftAnimLayer.playSvgaByProduct(notifyData, playSvgaGiftSimpleCallback);
    }

    private void playNormalGiftAnimationStep3(GiftNotifyData notifyData) {
        try {
            // The suffix gathers point and charm text; with both present the color ends purple,
            // since charm is applied last.
            String suffix = "";
            if (notifyData.getProductPoint() > 0) {
                suffix += getString(R.string.chat_room_daodao_gift_notify_suffix_format_point, notifyData.getProductPoint());
                mGiftAwardText.setTextColor(getResources().getColor(R.color.gift_red));
            }
            if (notifyData.getProductCharm() > 0) {
                suffix += getString(R.string.chat_room_daodao_gift_notify_suffix_format_charm, notifyData.getProductCharm());
                mGiftAwardText.setTextColor(getResources().getColor(R.color.gift_purple));
            }
            mGiftAwardText.setText(suffix);
            mGiftAwardText.setVisibility(View.VISIBLE);

            MatchGameMember receiver = MatchGameManager.findActiveMemberById(notifyData.getReceiverId());
            if (receiver == null) {
                onGiftAnimationEnd(notifyData);
                return;
            }

            RoleView roleView = getRoleViewByPosition(receiver.getUIx(), receiver.getUIy());
            View receiverImage = roleView.getView();
            Point location = ViewHelper.getLocationOnScreen(receiverImage);
            // The text is centered on the receiver's view: a view at x 100 and 200 wide with
            // 80-wide text gives 100 + (200 - 80) / 2 = 160. It then rises from the view's middle
            // by 50 dp while fading to 0.3 over 1000 ms.
            int x = location.x + (receiverImage.getWidth() - mGiftAwardText.getWidth()) / 2;
            int y = location.y + receiverImage.getHeight() / 2;
            mGiftAwardText.setX(x);
            PropertyValuesHolder animatorY = PropertyValuesHolder.ofFloat("translationY", y, y + ViewHelper.dp2px(this, -50));
            PropertyValuesHolder animatorA = PropertyValuesHolder.ofFloat("alpha", 1.f, 0.3f);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mGiftAwardText, animatorY, animatorA);
            animator.setDuration(1000);
            animator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onGiftAnimationEnd(notifyData);
                }
            });
            animator.start();
        } catch (Exception e) {
            e.printStackTrace();
            onGiftAnimationEnd(notifyData);
        }
    }

    private Point getMidCoordinate() {
        int bw = BuildTypeHelper.getScreenWidth();
        int bh = BuildTypeHelper.getScreenHeight();
        // Centers the gift image on the screen: a 1080 wide screen and a 120 wide image give x =
        // 480.
        int giverBX = (bw - mGiftImage.getWidth()) / 2;
        int giverBY = (bh - mGiftImage.getHeight()) / 2;
        return new Point(giverBX, giverBY);
    }

    private Point getSpeakerCoordinate(int userId) {
        MatchGameMember user = MatchGameManager.findActiveMemberById(userId);
        if (user != null) {
            RoleView roleView = getRoleViewByPosition(user.getUIx(), user.getUIy());
            if (roleView == null) {
                return null;
            }

            View speakerImage = roleView.getView();

            Point location = ViewHelper.getLocationOnScreen(speakerImage);

            // Centers the gift image on the member's role view in screen coordinates.
            int x = location.x + (speakerImage.getWidth() - mGiftImage.getWidth()) / 2;
            int y = location.y + (speakerImage.getHeight() - mGiftImage.getHeight()) / 2;
            return new Point(x, y);
        } else {
            return null;
        }
    }

    private Point repairGiftFlowerOffset(Point oldPoint) {
        if (oldPoint == null) {
            return null;
        }
        // Subtracts the gift image's current screen position, turning screen coordinates into
        // offsets; null passes through unchanged.
        Point location = ViewHelper.getLocationOnScreen(mGiftImage);
        return new Point(oldPoint.x - location.x, oldPoint.y - location.y);
    }

    private void playJoinAnim(View target) {
        final ImageView effectImage = new ImageView(this);
        effectImage.setImageResource(R.drawable.match_game_join1);

        // 添加到要显示的界面上
        ViewParent parent = target.getParent();
        if (parent instanceof ViewGroup) {
            // The overlay is sized to the target once the target has a width; otherwise it is
            // added unsized and the layout listener below fixes its size and position.
            if (target.getWidth() == 0) {
                ((ViewGroup) parent).addView(effectImage);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(target.getWidth(), target.getHeight());
                ((ViewGroup) parent).addView(effectImage, layoutParams);
                effectImage.setX(target.getX());
                effectImage.setY(target.getY());
            }
        }

        // The overlay is removed after 5000 ms at the latest, even if the fade-in end never
        // arrives.
        getHandler().postDelayed(() -> ViewHelper.removeViewFromParent(effectImage), 5000);

        target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                target.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(target.getWidth(), target.getHeight());
                effectImage.setLayoutParams(layoutParams);
                effectImage.setX(target.getX());
                effectImage.setY(target.getY());
            }
        });

        effectImage.setImageResource(R.drawable.match_game_join_star);
        ((AnimationDrawable) effectImage.getDrawable()).start();


        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.match_game_join_fade_in_anim);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the fade-in ends, the star frames are stopped and the overlay removed, in a
                // posted step after the animation callback.
                getHandler().post(() -> {
                    effectImage.setImageResource(R.drawable.match_game_join_star);
                    Drawable drawable = effectImage.getDrawable();
                    if (drawable instanceof AnimationDrawable) {
                        ((AnimationDrawable) drawable).stop();
                    }
                    ViewHelper.removeViewFromParent(effectImage);
                });
            }
        });

        target.startAnimation(animation);
    }

    private void playCastAnim(@Nullable RoleView roleView, boolean right, Animator.AnimatorListener listener) {
        if (roleView == null) {
            return;
        }
        View target = roleView.getRoleImageView();

        AnimatorSet animatorSet = new AnimatorSet();

        // A 15 dp nudge, positive for a right throw and negative for a left one; the sliding
        // effect moves 1.2 times this, opposite to the throw direction.
        int deltaUp = right ? ViewHelper.dp2px(this, 15) : -ViewHelper.dp2px(this, 15);

        final ImageView effectImage = new ImageView(this);
        effectImage.setImageResource(R.drawable.match_game_flip_1);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (right) {
            effectImage.setScaleX(-1);
        }

        mSeatContainer.addView(effectImage, layoutParams);
        int[] location = new int[2];
        target.getLocationInWindow(location);
        if (right) {
            effectImage.setX(location[0] + target.getWidth() + deltaUp);
        } else {
            effectImage.setX(location[0] - ViewHelper.dp2px(this, 23.33f) + deltaUp);
        }
        effectImage.setY(location[1]);

        // Sequence: the effect image slides for 500 ms, then swaps its frame, hides the role
        // content and starts the set.
        ObjectAnimator moveUpAnimator = ObjectAnimator.ofFloat(effectImage, "translationX", effectImage.getX(), effectImage.getX() - (int) (deltaUp * 1.2));
        moveUpAnimator.setDuration(500);
        moveUpAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                effectImage.setImageResource(R.drawable.match_game_flip_2);
                roleView.hideContent();
                animatorSet.start();
            }
        });

        ValueAnimator rotateAnimator = ObjectAnimator.ofFloat(target, "rotation", 0f, right ? 359f : -359f).setDuration(700);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat("scaleX", 1f, 0f), PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)).setDuration(2000);

        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        // A right throw flies to minus the screen width, a left throw to plus it, along a curve
        // peaking 250 dp up. castX is the distance to leave the screen: at x 300 and 100 wide, a
        // right throw needs 400 and a left one on a 1080 wide screen needs 1080 - 300 = 780.
        final int x = right ? -point.x : point.x;
        int[] location2 = new int[2];
        target.getLocationOnScreen(location2);
        final int castX = right ? location2[0] + target.getWidth() : point.x - location2[0];
        Path path = new Path();
        path.quadTo(x / 2f, -ViewHelper.dp2px(getContext(), 250), x, 0);
        ValueAnimator parabolaAnimator = ObjectAnimator.ofObject(target, new Property<Object, PointF>(PointF.class, "translation") {
            @NonNull
            @Override
            public PointF get(@NonNull Object object) {
                return getPoint((View) object);
            }

            protected PointF getPoint(View view) {
                return new PointF(view.getTranslationX(), view.getTranslationY());
            }

            protected void setPoint(View view, PointF translation) {
                view.setTranslationX(translation.x);
                view.setTranslationY(translation.y);
            }

            @Override
            public void set(@NonNull Object object, @NonNull PointF translation) {
                setPoint((View) object, translation);
            }
        }, null, path).setDuration(2000);

        // The rotation repeats without end, so the set never ends by itself; it finishes through
        // this cancel, posted so it runs outside the update callback, once the offset reaches
        // castX.
        parabolaAnimator.addUpdateListener(animation -> {
            int currentX = Math.abs((int) target.getTranslationX());
            if (currentX >= castX) {
                getHandler().post(animatorSet::cancel);
            }
        });

        animatorSet.playTogether(rotateAnimator, scaleAnimator, parabolaAnimator);
        animatorSet.setInterpolator(new LinearInterpolator());
        // The listener is told of the start with a null animator before anything runs, and of the
        // end with null.
        if (listener != null) {
            listener.onAnimationStart(null);
        }
        animatorSet.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                target.setTranslationX(0);
                target.setTranslationY(0);
                target.setScaleX(1);
                target.setScaleY(1);
                target.setRotation(0);
                mSeatContainer.removeView(effectImage);
                if (listener != null) {
                    listener.onAnimationEnd(null);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                target.setTranslationX(0);
                target.setTranslationY(0);
                target.setScaleX(1);
                target.setScaleY(1);
                target.setRotation(0);
                mSeatContainer.removeView(effectImage);
                if (listener != null) {
                    listener.onAnimationEnd(null);
                }
            }
        });
        moveUpAnimator.start();
    }

    /**
     * A null context is ignored; the activity starts only through the permission callback, which
     * returns null as a Kotlin function result.
     */
    public static void startActivity(@Nullable Context context) {
        if (context == null) {
            return;
        }

        PermissionCompat.requestBluetoothConnectWithCallback(context, () -> {
            startActivityCompat(context);
            return null;
        });
    }

    public static void startActivityCompat(Context context) {
        Intent intent = new Intent(context, MatchGameUI.class);
        // NEW_TASK allows starting from a non-activity context, and CLEAR_TOP brings back an
        // existing instance by clearing activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private void playMatchSuccessAnim(MatchGameMember myMember, MatchGameMember yourMember,
                                      Animation.AnimationListener listener) {
        // Does nothing when either member is null, and the listener is then never called.
        if (myMember != null && yourMember != null) {
            mMatchSuccess.setVisibility(View.VISIBLE);
            Bitmap mMember1Bitmap = BitmapFactory.decodeFile(MatchGameResources.getRoleAvatarResUri(MatchGameManager.getPhase(), myMember.getRoleId()));
            Bitmap mMember2Bitmap = BitmapFactory.decodeFile(MatchGameResources.getRoleAvatarResUri(MatchGameManager.getPhase(), yourMember.getRoleId()));

            if (mMember1Bitmap != null && mMember2Bitmap != null) {
                // The current user's avatar goes left: when myMember's real user id is this user,
                // its bitmap is left, otherwise the two swap sides; if either bitmap fails to
                // decode, both keep their current images.
                boolean left = myMember.getRealUserId() == MasterManager.getMasterId();
                mMatchSuccessLeftAvatar.setImageBitmap(left ? mMember1Bitmap : mMember2Bitmap);
                mMatchSuccessRightAvatar.setImageBitmap(left ? mMember2Bitmap : mMember1Bitmap);
            }

            Animation heartAnim = AnimationUtils.loadAnimation(this, R.anim.match_game_fade_in);
            heartAnim.setInterpolator(new DecelerateInterpolator());

            Animation busAnim = AnimationUtils.loadAnimation(this, R.anim.match_game_move);
            busAnim.setInterpolator(new LinearInterpolator());
            // The bus animation's end hides the overlay and forwards to the caller's listener,
            // which decides whether to leave the room.
            busAnim.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    MatchGameManager.logDebug("playMatchSuccessAnim onAnimationEnd");
                    mMatchSuccess.setVisibility(View.GONE);
                    if (listener != null) {
                        listener.onAnimationEnd(animation);
                    }
                }
            });

            Animation leftAvatarAnim = AnimationUtils.loadAnimation(this, R.anim.match_game_left_pop_out);
            leftAvatarAnim.setInterpolator(new LinearInterpolator());

            Animation rightAvatarAnim = AnimationUtils.loadAnimation(this, R.anim.match_game_right_pop_out);
            rightAvatarAnim.setInterpolator(new LinearInterpolator());

            MatchGameManager.logDebug("playMatchSuccessAnim startAnimation");
            mMatchSuccessHeart.startAnimation(heartAnim);
            mMatchSuccessBus.startAnimation(busAnim);
            mMatchSuccessLeftAvatar.startAnimation(leftAvatarAnim);
            mMatchSuccessRightAvatar.startAnimation(rightAvatarAnim);

            // The sound plays at full volume on both channels, priority 1, no loop, normal rate.
            if (mSoundPool != null) {
                mSoundPool.stop(mSuccessSoundId);
                mSoundPool.play(mSuccessSoundId, 1, 1, 1, 0, 1);
            }
        } else {
            MatchGameManager.logDebug("playMatchSuccessAnim return");
        }
    }
}
