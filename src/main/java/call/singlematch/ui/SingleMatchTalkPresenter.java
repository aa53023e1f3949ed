/*
 * Drives the talking screen of a one-to-one random match. startTalking inflates the talking
 * layout, binds its views and fills them from SingleMatchManager and SingleMatchVideoManager. It
 * also sets matchMode to 3, which opens the gate in handleMessage so the bus messages bound in
 * collectSubPresenters start reaching their handlers. Sent and received gifts are stored per
 * receiver and queued in SingleMatchManager, then played one at a time, with isGiftProcessing and
 * isGiftFalling deciding when processPendingGift may take the next one. Video state changes slide
 * the avatar area aside and fade the video container in, or reverse this when both videos close,
 * while onClick turns taps into dialogs, manager calls or finishing the activity.
 */
package call.singlematch.ui;

import kotlin.jvm.functions.Function1;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import anim.AnimatorListenerBase;

import api.web.chatroom.ChatroomShareApi;

import app.context.AppContext;
import app.context.FileUtils;

import app.analytics.CachePaths;
import app.analytics.UserCardManager;

import avatar.OrnamentAvatarHelper;

import build.BuildTypeHelper;

import call.singlematch.adapter.SingleMatchMessageAdapter;
import call.singlematch.widget.SingleMatchBgLayout;
import call.singlematch.widget.SingleMatchHeartAnimView;
import call.singlematch.widget.SingleMatchReplacePeopleView;
import call.singlematch.widget.SingleMatchSincereTalkView;
import call.singlematch.widget.SingleMatchVideoContainer;
import call.singlematch.widget.VideoView;
import call.widget.VideoInviteDialog;

import chatroom.core.MemberGiftAnimationUI;
import chatroom.core.model.MemberGift;
import chatroom.core.widget.RoomGiftAnimLayer;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import common.audio.AudioSingletonProvider;
import common.svga.SvgaManager;
import common.ui.MessageHandlerList;
import common.ui.Presenter;
import common.ui.UserDisplayUtils;
import common.widget.FallingAnimationView;
import common.widget.InputDialog;
import common.widget.OrnamentAvatarView;
import common.widget.RippleView;
import common.widget.TimerText;
import common.widget.dialog.CustomDialog;
import common.widget.dialog.CustomDialogController;
import common.widget.dialog.YWAlertDialog;
import common.widget.dialog.YWAlertDialogHelper;

import config.ConfigManager2;

import dialog.ConfirmDialog;

import app.chatroom.room.DollCache;

import friend.FriendHomeUI;

import app.friend.manager.FriendManager;

import gift.SendGiftDialog;
import gift.model.GiftConstants;
import gift.model.GiftNotify;
import gift.model.GiftProduct;

import gift2.GiftCache;
import gift2.GiftDownloader;
import gift2.GiftProductCache;
import gift2.GiveGiftCountHelper;

import image.svga.GiftAnimationCallback;
import image.svga.SvgaCallbackInfo;

import animation.Mp4AnimListenerAdapter;
import androidx.lifecycle.LifecycleOwner;

import image.view.WebImageProxyView;

import app.gift.ImageLoader2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import logging.Logger2;

import message.model.GiftNotifyData;

import kotlin.Unit;

import org.json.JSONArray;

import ornament.model.HeadWearOptions;

import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.permission.PermissionSettingsHelper;

import app.prefs.UserSettings;

import singlematch.ChatMessageManager;
import singlematch.SingleMatchHelper;
import singlematch.SingleMatchManager;
import singlematch.SingleMatchVideoManager;

import app.device.StatusBarPadding;

import toast.ToastUtils;

import videotip.VideoStateToast;

/**
 * One object serves as click handler, gift-animation listener, SVGA load listener, video-invite
 * item listener and right-video event listener, so every callback below works on the same fields
 * and the same gift queue.
 */
public class SingleMatchTalkPresenter extends Presenter implements View.OnClickListener,
        RoomGiftAnimLayer.GiftAnimationListener, SvgaManager.LoadListener, VideoInviteDialog.ItemClickListener,
        VideoView.VideoEventListener {

    /**
     * Static, so the top margin worked out on the first laid-out screen is reused by every later
     * presenter in the process; layoutVideoContainer computes it only while it is still 0.
     */
    private static int videoTopMargin;
    /**
     * ui
     **/
    private OrnamentAvatarView peerAvatarView;
    private OrnamentAvatarView masterAvatarView;
    private WebImageProxyView otherGiftView;
    private WebImageProxyView ownerGiftView;
    private TextView netStateText;
    private RippleView peerVoiceRipple;
    private RippleView masterVoiceRipple;
    private TextView peerGenderAgeText;
    private TextView masterGenderAgeText;
    private TextView peerNameText;
    private View addFriendButton;
    private TextView masterNameText;
    private View publicIdView;
    private ViewGroup operateToolsView;
    private ViewGroup headPhotoArea;
    private SingleMatchVideoContainer videoContainer;
    private SingleMatchReplacePeopleView replacePeopleIcon;
    private View handsFreeView;
    private DisplayOptions avatarOptions;
    private DisplayOptions fightPictureOptions;
    private SingleMatchMessageAdapter messageAdapter;
    private OnTalkStopListener talkExitListener;
    private SingleMatchHeartAnimView heartAnimView;
    /**
     * Set in startTalking before bindViews runs; bindViews, refreshTalkingUi, scheduleTalkStart
     * and onGlamourGradeResult branch on it, giving the caller side the entry animation, the heart
     * view, a replace button disabled until its countdown ends, and the connect tip.
     */
    private boolean isCaller;
    private RoomGiftAnimLayer giftAnimLayer;
    private View talkingLayout;
    private WebImageProxyView giftImageView;
    private FallingAnimationView giftFallView;
    private View startAnimView;
    /**
     * The auto-hide runnable posted by showCallTip; cancelTimerIfReady removes it from the handler
     * before a new tip or a network-loss notice takes over the same text view.
     */
    private Runnable hideNetStateTask;
    /**
     * Kept so cleanupTalking and finishTalking can dismiss the match reminder dialog if it is
     * still showing when the talk ends.
     */
    private ConfirmDialog pendingDialog;
    private WebImageProxyView bgImageView;
    /**
     * Kept so cleanupTalking and finishTalking can dismiss the report dialog when the talk ends.
     */
    private CustomDialog reportDialog;
    private View bgMaskView;
    private TimerText callTimer;
    /**
     * Kept so finishTalking can dismiss the gift dialog when it is showing.
     */
    private SendGiftDialog giftDialog;
    private UserHonor peerHonor;
    /**
     * Strong reference to the SVGA-and-sound download callback. GiftDownloader receives it only
     * through a WeakReference, so this field is what keeps the lambda reachable until the download
     * reports back; clearMessageHandler drops it.
     */
    private Function1 giftSoundCallback;
    private UserHonor masterHonor;
    /**
     * Same role as giftSoundCallback for the image-and-sound download started from
     * processPendingGift.
     */
    private Function1 giftMp4Callback;
    private ListView messageListView;
    private FrameLayout messageListLayout;
    private View sincereTalkView;
    private SingleMatchSincereTalkView sincereTalkIcon;
    private View giftEntryView;
    private View fightPictureView;
    private View micView;
    private View replacePeopleView;
    private ImageView inviteButtonState;
    private TextView inviteCountdownView;
    /**
     * True while falling items play; onGiftAnimationEnd then leaves the queue alone, and
     * finishGiftPlayback advances it when the falling view reports completion or an error.
     */
    private boolean isGiftFalling = false;
    /**
     * Passed as the maximum duration of the call timer in refreshTalkingUi, a very large cap for
     * the count that starts at the call's elapsed seconds.
     */
    private final int maxCallDuration = 999999999;
    /**
     * Set only in startTalking; taps on exit or replace within 1000 ms of it do nothing, so a tap
     * landing right as the screen switches cannot open those dialogs.
     */
    private long lastActionTime = 0;
    /**
     * Time of the last successful sincere-talk result, 0 until one arrives; onSincereTalkClick
     * measures its 10 s window from it.
     */
    private long lastSincereTime = 0;
    /**
     * Set by a successful report result and checked in onClick to turn a second report into a tip;
     * a failed result or onReplaceConfirmed clears it.
     */
    private boolean hasReported = false;
    /**
     * Guards processPendingGift so that only one gift plays at a time; it is set when a gift is
     * polled and cleared only by hideGiftAnimation.
     */
    private boolean isGiftProcessing = false;
    /**
     * Makes startTalking run once per talk; the exit, contract, cleanup and finish paths clear it
     * so a new talk can start.
     */
    private boolean isTalkStarted = false;
    private final String[] cameraPermissions = new String[]{"android.permission.CAMERA"};
    /**
     * Root frame that receives the talking layout, the caller's start overlay and the video guide;
     * startTalking empties it before adding the talking layout.
     */
    private FrameLayout contentContainer;

    /**
     * Only the content frame is looked up here. Every talking view is found later in bindViews,
     * after startTalking has inflated the talking layout, so those fields stay null until then.
     */
    public SingleMatchTalkPresenter(SingleMatchNewUI ui) {
        super(ui);
        contentContainer = (FrameLayout) findViewById(R.id.single_match_conent);
    }

    /**
     * The add-friend button shows only when the peer is not yet a friend, the session-started flag
     * is set, and both SingleMatchManager.isCalling and isTalkEnded hold. Those are the two flags
     * updatePeerProfile and updateMasterProfile use to show the real identities. Unlike
     * updateOpenlyState, this also needs isSessionStarted and never sets it.
     */
    private void updateAddFriendVisibility() {
        if (!FriendManager.isFriend(SingleMatchManager.getMatchRound()) && SingleMatchManager.isSessionStarted() &&
                SingleMatchManager.isCalling() && SingleMatchManager.isTalkEnded()) {
            showAddFriendButton();
        } else {
            hideAddFriendButton();
        }
    }

    /**
     * State 1 turns the random-video flag off and shows the invite dialog unless one is already
     * showing, with this object as its item listener. State 2 reports a rejection and refreshes
     * the invite button. State 0 sends a bus message and reports a timeout. Any other value does
     * nothing.
     */
    private void handleVideoInviteState(int state) {
        switch (state) {
            case 1:
                // The flag is cleared before the dialog opens, so a later layoutVideoContainer
                // pass does not open the dialog a second time.
                SingleMatchVideoManager.setRandomVideoOn(false);
                if (!VideoInviteDialog.isShowing()) {
                    VideoInviteDialog dialog = new VideoInviteDialog();
                    dialog.setItemClickListener(this);
                    dialog.show((FragmentActivity) getContainer(), "VideoInviteDialog");
                }
                break;
            case 2:
                showToast(R.string.vst_string_video_invite_was_rejected);
                updateInviteButton();
                break;
            case 0:
                MessageProxy.sendMessage(40260050);
                showToast(R.string.vst_string_video_invite_was_timeout);
                break;
        }
    }

    /**
     * arg1 0 counts as success and needs no toast; among other codes only the pair 1020052 with
     * arg2 1 shows the peer-version toast. Every result ends in updateInviteButton, so the button
     * shows whatever SingleMatchVideoManager reports after the answer.
     */
    private void handleInviteResult(int arg1, int arg2) {
        switch (arg1) {
            case 0:
                break;
            default:
                if (arg1 == 1020052 && arg2 == 1) {
                    showToast(R.string.vst_string_peer_version_too_low);
                }
                break;
        }
        updateInviteButton();
    }

    /**
     * After the SVGA stage of a type-1 gift, this decides whether playReceivedGift continues with
     * the MP4 player or the flight animation.
     */
    private boolean isGiftPlayable(GiftNotifyData data) {
        return DollCache.isDollType2(data.getItemId(), data.getItemSubId());
    }

    /**
     * Runs one second after refreshVideoContainer has shown the container. The left view is handed
     * to restoreDisplay for the match round when the local count is nonzero, and the right view to
     * resumeCapture when the peer count is nonzero; a zero count leaves that side unbound.
     */
    private void bindVideoViews() {
        if (SingleMatchVideoManager.getLocalVideoCount() != 0) {
            SingleMatchVideoManager.restoreDisplay(
                    SingleMatchManager.getMatchRound(), videoContainer.getLeftVideoView());
        }
        if (SingleMatchVideoManager.getPeerVideoCount() != 0) {
            SingleMatchVideoManager.resumeCapture(videoContainer.getRightVideoView());
        }
    }

    /**
     * Stops both ripples and clears isTalkStarted, then puts the manager into the waiting state
     * with auto-redial off before hanging up. It resets the video manager and finishes the
     * activity.
     */
    private void onExitConfirmed(View view, boolean optionChecked) {
        if (peerVoiceRipple != null) {
            peerVoiceRipple.stopRipple();
        }
        if (masterVoiceRipple != null) {
            masterVoiceRipple.stopRipple();
        }
        isTalkStarted = false;
        SingleMatchManager.setState(SingleMatchManager.STATE_WAITING);
        SingleMatchManager.setAutoRedial(false);
        SingleMatchManager.hangUp();
        SingleMatchVideoManager.reset();
        ((SingleMatchNewUI) getContainer()).finish();
    }

    /**
     * A positive value is written as, for example, "12s". updateInviteButton is called only when
     * the label is not yet visible, which makes it visible while SingleMatchVideoManager reports
     * the countdown as running. Zero or less always refreshes the button into its ready or
     * inviting state.
     */
    private void showInviteCountdown(int seconds) {
        if (seconds > 0) {
            inviteCountdownView.setText(seconds + "s");
            if (inviteCountdownView.getVisibility() != View.VISIBLE) {
                updateInviteButton();
            }
        } else {
            updateInviteButton();
        }
    }

    /**
     * Target of the talk-exit listener installed by resumeOrRedirect. onPause calls that listener,
     * so a finish deferred while another activity was on top runs when this screen is paused.
     */
    private void onUiAttached(SingleMatchNewUI ui) {
        finishTalking();
    }

    /**
     * Each animation frame writes the animated int straight into the list frame's layout height
     * and requests a new layout; hideVideoContainer uses this to grow the list back.
     */
    private void applyListHeight(ValueAnimator animator) {
        ViewGroup.LayoutParams layoutParams = messageListLayout.getLayoutParams();
        int height = (int) animator.getAnimatedValue();
        layoutParams.height = height;
        messageListLayout.requestLayout();
    }

    /**
     * Sets the repeat state, hangs up and resets video while leaving the activity open.
     * hasReported is cleared so the next peer can be reported.
     */
    private void onReplaceConfirmed(View view, boolean optionChecked) {
        SingleMatchManager.setState(SingleMatchManager.STATE_REPEAT);
        SingleMatchManager.hangUp();
        SingleMatchVideoManager.reset();
        hasReported = false;
    }

    /**
     * The SVGA plays first, and the second stage starts only when it finishes: the MP4 player for
     * doll types, the flight otherwise. The queue moves on from the completion paths of that
     * second stage, not from here.
     */
    private void playReceivedGift(GiftNotifyData data) {
        prepareGiftData(data);
        giftAnimLayer.playSvga(data, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                if (isGiftPlayable(data)) {
                    playMp4Gift(data);
                } else {
                    playGiftFlight(data);
                }
            }
        });
    }

    /**
     * Countdown listener of the replace icon; it re-enables the replace button that
     * refreshTalkingUi disables on the caller side.
     */
    private void enableReplaceButton() {
        replacePeopleView.setEnabled(true);
    }

    /**
     * Posted from bindViews so the views have been measured. It sizes the video box, moves the
     * message list below the header area, shows the container when video exists, and reopens the
     * invite dialog if the random-video flag is still set.
     */
    private void layoutVideoContainer() {
        Logger2.verbose("alu-video", "mVideoContainer.post run");
        // The height follows the screen width at a 1.68 ratio; a 1080 px wide screen gives 642 px,
        // since 642.86 is truncated.
        final int height = (int) (BuildTypeHelper.getScreenWidth() / 1.68);
        videoContainer.getLayoutParams().height = height;
        videoContainer.requestLayout();
        // The margin is the header area's window y plus 210 dp, computed once because the field is
        // static; later presenters reuse it even though the header may have moved.
        if (videoTopMargin == 0) {
            videoTopMargin = ViewHelper.getLocationOnWindow(headPhotoArea).y
                    + ViewHelper.dp2px((Context) getContainer(), 210);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageListLayout.getLayoutParams();
        layoutParams.topMargin = videoTopMargin;
        messageListLayout.setLayoutParams(layoutParams);
        refreshVideoContainer();
        if (SingleMatchVideoManager.isRandomVideoOn()) {
            handleVideoInviteState(1);
        }
    }

    /**
     * Starts from the peer avatar when the master gave the gift and from the master avatar
     * otherwise, and ends at the screen centre. toLocalPoint converts both points into the gift
     * image's own frame, and DollCache loads the doll picture into the flying view before showGift
     * starts.
     */
    private void playGiftFlight(GiftNotifyData data) {
        giftAnimLayer.setVisibility(View.VISIBLE);
        Point normalFrom;
        if (data.getGiverId() == MasterManager.getMasterId()) {
            normalFrom = toLocalPoint(getViewCenterPoint(peerAvatarView));
        } else {
            normalFrom = toLocalPoint(getViewCenterPoint(masterAvatarView));
        }
        Point to = toLocalPoint(getScreenCenterPoint());
        DollCache.displayDollImage(data.getItemSubId(), giftImageView, false);
        // Launch animation
        giftAnimLayer.showGift(data, normalFrom, to);
    }

    /**
     * UI-thread target of postGiftOnUi, reached after the SVGA and sound download calls back.
     */
    private void playSvgaGiftOnUi(GiftNotifyData data) {
        playSvgaGift(data);
    }

    /**
     * Entry to the gift queue, called after a gift is added and after each animation finishes. It
     * returns at once while a gift is playing or the queue is empty. Otherwise it marks processing
     * before dispatching, so calls that arrive during playback return without polling.
     */
    private void processPendingGift() {
        if (isGiftProcessing) {
            return;
        }
        GiftNotifyData data = SingleMatchManager.pollGiftNotify();
        if (data == null) {
            return;
        }
        isGiftProcessing = true;
        GiftProduct product = GiftCache.getProduct(data.getProductId());
        // A config value of 1, also the default when unset, allows the SVGA branch. The VAP branch
        // instead needs both identity flags, isCalling and isTalkEnded, to hold.
        int vapEnabled = ConfigManager2.getInt(ConfigManager2.ROOM_IS_USE_SVGA_ANIM, 1);
        boolean vapRoomAllowed = vapEnabled == 1;
        boolean vapActive = SingleMatchManager.isCalling() && SingleMatchManager.isTalkEnded();
        // Pick the animation type the gift supports; sound gifts load their resources first
        if (data.getProductType() == 3) {
            // Product types 3 and 1 go to their own chains before any GiftCache flag is checked.
            // After that the first matching capability wins, in the order VAP, SVGA, MP4, image
            // with sound, plain flight. For example, a product with VAP and MP4 but no SVGA plays
            // VAP while both identity flags hold and MP4 otherwise.
            playGift(data);
        } else if (data.getProductType() == 1) {
            playReceivedGift(data);
        } else if (product != null && product.isPlayVap() && vapActive) {
            playVapGift(data);
        } else if (product != null && product.isRealPlaySVGA() && vapRoomAllowed) {
            if (product.isSound()) {
                // The SVGA and its sound are downloaded first, and the callback hops to the UI
                // thread to play. isGiftProcessing stays set during the download, so the queue
                // waits, and the downloaded flag is not consulted before playing.
                giftSoundCallback = callback -> postGiftOnUi(data, (Boolean) callback);
                GiftDownloader.INSTANCE.downloadSvgaAndSound(product.getProductId(), new WeakReference<>(giftSoundCallback));
            } else {
                playSvgaGift(data);
            }
        } else if (product != null && product.isRealPlayMP4()) {
            playMp4Gift(data);
        } else if (product != null && product.isSound()) {
            // For a sound gift without SVGA, VAP or MP4, the image and sound are downloaded before
            // playGiftAnimation runs on the UI thread.
            giftMp4Callback = callback -> postGiftAnimOnUi(data, (Boolean) callback);

            GiftDownloader.INSTANCE.downloadImageAndSound(product.getProductId(),
                    new WeakReference<>(giftMp4Callback));
        } else {
            playGiftAnimation(data);
        }
    }

    /**
     * SVGA stage for type-3 gifts, played by product rather than by notify data. Its completion
     * refreshes the receiver's gift icon and advances the queue through refreshTalkingState.
     */
    private void playGiftAndRefresh(GiftNotifyData data) {
        prepareGiftData(data);
        giftAnimLayer.playSvgaByProduct(data, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                super.onFinished();
                showGiftIcon(SingleMatchManager.getGift(data.getReceiverId() + ""));
                refreshTalkingState();
            }
        });
    }

    /**
     * When fallCount > 0, isGiftFalling makes onGiftAnimationEnd skip its hide-and-continue step.
     * The falling view's onComplete or onError then drives the queue through finishGiftPlayback.
     * With no falling items, onGiftAnimationEnd is the path onward, or this method when no flight starts.
     */
    private void playGiftAnimation(GiftNotifyData data) {
        // Number of falling items for this gift; zero or less means the falling view is not used
        // and only the flight below runs.
        int fallCount = GiveGiftCountHelper.getAnimationValue(data);
        if (fallCount > 0) {
            isGiftFalling = true;
            ImageLoader2.gift().showFalling(data.getProductId(), fallCount, giftFallView,
                    new FallingAnimationView.AnimationListener2() {
                        @Override
                        public void onComplete() {
                            finishGiftPlayback();
                        }

                        @Override
                        public void onError(Exception e) {
                            finishGiftPlayback();
                        }
                    });
        }
        giftAnimLayer.setVisibility(View.VISIBLE);
        Point endPoint;
        Point startPoint;
        // When the master gives, the flight goes from the master avatar through the screen centre
        // to the peer avatar; for a gift from the peer the direction is reversed.
        if (data.getGiverId() == MasterManager.getMasterId()) {
            endPoint = toLocalPoint(getViewCenterPoint(peerAvatarView));
            startPoint = toLocalPoint(getViewCenterPoint(masterAvatarView));
        } else {
            startPoint = toLocalPoint(getViewCenterPoint(peerAvatarView));
            endPoint = toLocalPoint(getViewCenterPoint(masterAvatarView));
        }
        Point center = toLocalPoint(getScreenCenterPoint());
        GiftProduct product;
        // Type 3 gifts are looked up in GiftProductCache and all others in GiftCache. If neither
        // cache has the product, no flight starts, and without falling items the queue moves on.
        if (data.getProductType() == 3) {
            product = GiftProductCache.getGiftProduct(data.getProductId());
        } else {
            product = GiftCache.getProduct(data.getProductId());
        }
        if (product != null) {
            ImageLoader2.gift().displayGift(data.getProductId(), "l", giftImageView);
            giftAnimLayer.playFlowerGift(data, startPoint, center, endPoint);
            // The product's sound is played alongside the flight, not after it.
            if (product.isSound()) {
                GiftDownloader.INSTANCE.playSound(product.getProductId());
            }
        } else if (!isGiftFalling) {
            hideGiftAnimation();
            processPendingGift();
        }
    }

    /**
     * Download callback for SVGA-and-sound gifts. The downloaded flag is ignored, and
     * Dispatcher.runOnUiThread moves playback onto the UI thread, where the views are touched.
     */
    private Unit postGiftOnUi(GiftNotifyData data, Boolean downloaded) {
        Dispatcher.runOnUiThread(() -> playSvgaGiftOnUi(data));
        return Unit.INSTANCE;
    }

    /**
     * Download callback for image-and-sound gifts; it plays the flight on the UI thread whatever
     * the downloaded flag says.
     */
    private Unit postGiftAnimOnUi(final GiftNotifyData data, Boolean aBoolean) {
        Dispatcher.runOnUiThread(() -> playGiftAnimationOnUi(data));
        return Unit.INSTANCE;
    }

    /**
     * SVGA stage for GiftCache products. super.onFinished runs first, then the receiver's icon is
     * refreshed and refreshTalkingState advances the queue.
     */
    private void playSvgaGift(GiftNotifyData data) {
        prepareGiftData(data);
        giftAnimLayer.playSvga(data, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                super.onFinished();
                showGiftIcon(SingleMatchManager.getGift(data.getReceiverId() + ""));
                refreshTalkingState();
            }
        });
    }

    /**
     * MP4 gashapon player, reached from processPendingGift, from playGift and after the SVGA of
     * doll gifts. Its completion shows the receiver's top gift and advances the queue.
     */
    private void playMp4Gift(GiftNotifyData data) {
        prepareGiftData(data);
        giftAnimLayer.playGashaponVap(data, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                showGiftIcon(SingleMatchManager.getGift(data.getReceiverId() + ""));
                refreshTalkingState();
            }
        });
    }

    /**
     * VAP player; type-3 gifts arrive here with productId already replaced by the item id in
     * playGift. Completion runs the same icon-and-queue step as the other players.
     */
    private void playVapGift(GiftNotifyData data) {
        prepareGiftData(data);
        Mp4AnimListenerAdapter listener = new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                showGiftIcon(SingleMatchManager.getGift(data.getReceiverId() + ""));
                refreshTalkingState();
            }
        };
        giftAnimLayer.playVapGift(data, listener);
    }

    private void playGiftAnimationOnUi(final GiftNotifyData data) {
        playGiftAnimation(data);
    }

    /**
     * A member counts as speaking when its id is one of the entries of the JSON array.
     */
    private void updateMemberPresence(Message msg) {
        // msg.obj is a JSON array of the ids currently speaking. For example, with [12, 34] and a
        // master id of 12, the master ripple starts; the peer ripple stops unless the match round
        // id is also 12 or 34.
        JSONArray speakerIds = (JSONArray) msg.obj;
        showMasterVoice(containsMember(speakerIds, MasterManager.getMasterId()));
        showPeerVoice(containsMember(speakerIds, SingleMatchManager.getMatchRound()));
    }

    /**
     * Linear scan with optLong, which yields 0 for entries that are missing or not numeric, so
     * such entries match only an id of 0.
     */
    private boolean containsMember(JSONArray array, long id) {
        for (int i = 0; i < array.length(); i++) {
            if (array.optLong(i) == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Completion of the falling items. The flag is cleared before hideGiftAnimation and
     * processPendingGift, so the next gift's onGiftAnimationEnd is not skipped.
     */
    private void finishGiftPlayback() {
        isGiftFalling = false;
        hideGiftAnimation();
        processPendingGift();
    }

    /**
     * With a network connection, the call-end tip shows and resumeOrRedirect runs after 3 s.
     * Without one, the network tip shows and cleanupTalking runs after 3 s. Both delays match the
     * 3 s auto-hide of showCallTip.
     */
    private void onRandomRepeat(Message msg) {
        Logger2.info("SingleMatchTalkPresenter", "SINGLE_MATCH_RANDOM_REPEAT");
        if (NetworkHelper.isAvailable((Context) getContainer())) {
            showCallTip(R.string.vst_string_call_tips_call_end);
            getHandler().postDelayed(this::resumeOrRedirect, 3000L);
        } else {
            showCallTip(R.string.vst_string_message_call_close_because_network_abnormal);
            getHandler().postDelayed(this::cleanupTalking, 3000L);
        }
    }

    /**
     * A nonzero arg1 or an empty payload shows the failure toast and leaves lastSincereTime
     * unchanged, so the next tap queries again. msg.obj must be non-null because its toString is
     * read.
     */
    private void onSincereTalkResult(Message msg) {
        Logger2.info("SingleMatchTalkPresenter", "SINGLE_MATCH_MESSAGE_REVOKE_COMPLETE");
        int ret = msg.arg1;
        if (ret != 0) {
            showToast(R.string.vst_string_single_match_sincere_get_failed);
            return;
        }
        if (TextUtils.isEmpty(msg.obj.toString())) {
            showToast(R.string.vst_string_single_match_sincere_get_failed);
            return;
        }
        lastSincereTime = System.currentTimeMillis();
    }

    /**
     * arg1 carries a string resource id, which is resolved through the activity and appended to
     * the chat as a tip.
     */
    private void showTipMessage(Message msg) {
        Logger2.info("SingleMatchTalkPresenter", "SINGLE_MATCH_SEND_TIPS_MESSAGE");
        SingleMatchHelper.addTipsMessage(((SingleMatchNewUI) getContainer()).getString(msg.arg1));
    }

    /**
     * Converts screen coordinates into the gift image's local frame. For example, the point (300,
     * 800) with the image at (0, 100) on screen becomes (300, 700). A null point passes through as
     * null.
     */
    private Point toLocalPoint(Point point) {
        if (point == null) {
            return null;
        }
        Point offset = ViewHelper.getLocationOnScreen(giftImageView);
        return new Point(point.x - offset.x, point.y - offset.y);
    }

    /**
     * A true payload deselects the hands-free button and false selects it, the same mapping
     * updateHandsFreeState uses for isMicMuted.
     */
    private void onSpeakerStateChanged(Message msg) {
        Logger2.info("SingleMatchTalkPresenter", "CALL_UPDATE_SPEAKER_ON_BUTTON");
        if ((Boolean) msg.obj) {
            handsFreeView.setSelected(false);
        } else {
            handsFreeView.setSelected(true);
        }
    }

    /**
     * With video, the frames are captured asynchronously and merged into the activity snapshot by
     * submitMergedReport. Without video, only the activity snapshot is saved, as a quality-80 JPEG
     * named report_ followed by the yyyy_MM_dd_HH_mm_ss timestamp. A null snapshot leaves the path
     * empty, and the report is sent without an image.
     */
    private void submitReport(String content, final int reasonType) {
        if (SingleMatchVideoManager.hasVideo()) {
            SingleMatchVideoManager.captureSnapshot(frames -> submitMergedReport(content, reasonType, frames));
        } else {
            Bitmap bitmap = ViewHelper.createActivitySnapshot((Activity) getContainer());
            String uploadPath = "";
            if (bitmap != null) {
                String parentPath = CachePaths.singleMatchSnapshotDir();
                String fileName = "report_" + DateUtil.parseString(new Date(), "yyyy_MM_dd_HH_mm_ss");
                FileUtils.saveBitmap(bitmap, parentPath, fileName, 80, true);
                uploadPath = parentPath + File.separator + fileName + ".jpg";
            }
            submitReportRequest(content, reasonType, uploadPath);
        }
    }

    /**
     * Dismisses the waiting dialog opened by submitReportRequest. Success sets hasReported so that
     * onClick blocks another report; failure clears it.
     */
    private void onReportResult(Message msg) {
        Logger2.info("SingleMatchTalkPresenter", "CHAT_ROOM_REPORT_RESULT");
        ((SingleMatchNewUI) getContainer()).dismissWaitingDialog();
        if (msg.arg1 == 0) {
            hasReported = true;
            showToast(R.string.vst_string_accuse_success);
        } else {
            hasReported = false;
            showToast(R.string.vst_string_accuse_failed);
        }
    }

    private void onCallQualityBad(Message msg) {
        Logger2.info("SingleMatchTalkPresenter", "CALL_USER_NEW_WORK_BAD");
        showCallTip(R.string.vst_string_other_message_call_quality_not_good);
    }

    /**
     * The only place isGiftProcessing is cleared. INVISIBLE rather than GONE keeps the layer laid
     * out, so the gift image keeps the screen position toLocalPoint measures from.
     */
    private void hideGiftAnimation() {
        isGiftProcessing = false;
        giftAnimLayer.setVisibility(View.INVISIBLE);
    }

    private void onVideoInviteNotify(Message msg) {
        Logger2.info("SingleMatchTalkPresenter", "SINGLE_MATCH_VIDEO_INVITE_NOTIFY");
        handleVideoInviteState(msg.arg1);
    }

    /**
     * Repeat taps within 10 s of the last successful result only show a tip. With no result yet
     * (0), elapsed is large and the query goes out. A negative elapsed, from a clock set back, is also let
     * through.
     */
    private void onSincereTalkClick() {
        long elapsed = System.currentTimeMillis() - lastSincereTime;
        if (elapsed > 0 && elapsed < 10000) {
            ((SingleMatchNewUI) getContainer()).showToastInCenter(((SingleMatchNewUI) getContainer()).getString(R.string.vst_string_single_match_sincere_tips));
            return;
        }
        SingleMatchHelper.queryUserRandomCallTruth();
        sincereTalkIcon.stop();
    }

    private void onVideoInviteResult(Message msg) {
        Logger2.info("SingleMatchTalkPresenter", "SINGLE_MATCH_VIDEO_INVITE_RESULT");
        handleInviteResult(msg.arg1, msg.arg2);
    }

    /**
     * arg1 is the number of seconds left on the invite countdown.
     */
    private void onCallTimeUpdate(Message msg) {
        showInviteCountdown(msg.arg1);
    }

    /**
     * The timer is stopped and reset before it is reconfigured, so repeated calls from
     * refreshTalkingUi do not stack timers. The elapsed value is applied again after
     * startTimerWithDefaults, so the value passed in is the last one set on the timer.
     */
    private void updateCallTimer(int type, int countTime, int currentTime) {
        Logger2.log("CallTimeView chg: type = " + type + " countTime = " + countTime + " currentTime = " + currentTime);
        callTimer.stopTimer();
        callTimer.reset();
        callTimer.setOrder(type);
        callTimer.setFormat(3);
        callTimer.setPrefixSuffix("", "");
        callTimer.setCurrentDuration(currentTime);
        callTimer.setMaxDuration(countTime);
        callTimer.startTimerWithDefaults();
        callTimer.setCurrentDuration(currentTime);
    }

    /**
     * Only a report for peer id 0 is applied, and it goes to the right video view; other ids are
     * ignored.
     */
    private void onLocalVideoState(Message msg) {
        int peerId = msg.arg1;
        int videoState = msg.arg2;
        if (peerId == 0) {
            videoContainer.setRightVideoState(videoState);
        }
    }

    private void setTalkExitListener(OnTalkStopListener listener) {
        this.talkExitListener = listener;
    }

    /**
     * For a peer other than the master, the left view takes the state. A nonzero state shows the
     * container and starts the display, zero stops it, and the invite button is refreshed. For the
     * master, the right view takes the state and the guide may show if the container is already
     * visible. Either way, the container hides once both videos are closed.
     */
    private void onPeerVideoState(Message msg) {
        int peerId = msg.arg1;
        int videoState = msg.arg2;
        Logger2.verbose("alu-test", "peerId = " + peerId + ", videoState = " + videoState);
        if (peerId != MasterManager.getMasterId()) {
            videoContainer.setLeftVideoState(videoState);
            if (videoState != 0) {
                showVideoContainer();
                SingleMatchVideoManager.startVideoDisplay(peerId, videoContainer.getLeftVideoView());
            } else {
                SingleMatchVideoManager.stopVideoDisplay(peerId);
            }
            updateInviteButton();
        } else {
            videoContainer.setRightVideoState(videoState);
            if (videoState != 0) {
                if (videoContainer.getVisibility() == View.VISIBLE) {
                    showVideoGuideView(videoState);
                }
            }
        }

        if (videoContainer.isBothVideoClosed()) {
            hideVideoContainer();
        }
    }

    /**
     * Card type 2 and a null card leave the view untouched. The gender icon goes on the end side,
     * right in RTL and left otherwise, and gender type 1 and every other value get two fixed text
     * colours.
     */
    private void showGenderAge(TextView v, UserCard userCard) {
        if (userCard == null || userCard.getCardType() == 2) {
            return;
        }
        String age = String.valueOf(DateUtil.birthdayToAge(userCard.getBirthday()));
        // An age below 1, for example a birthday less than a year ago, is shown as "1".
        if (DateUtil.birthdayToAge(userCard.getBirthday()) < 1) {
            age = "1";
        }
        if (userCard.getGenderType() == 1) {
            Drawable drawableGender = AppContext.getDrawable(R.drawable.renlalia_gender_male_icon);

            if (RtlUtils.isRTL()) {
                drawableGender.setBounds(0, 0, drawableGender.getMinimumWidth(), drawableGender.getMinimumHeight());
                v.setCompoundDrawables(null, null, drawableGender, null);
            } else {
                drawableGender.setBounds(0, 0, drawableGender.getMinimumWidth(), drawableGender.getMinimumHeight());
                v.setCompoundDrawables(drawableGender, null, null, null);
            }

        } else {
            Drawable drawableGender = AppContext.getDrawable(R.drawable.renlalia_gender_female_icon);
            if (RtlUtils.isRTL()) {
                drawableGender.setBounds(0, 0, drawableGender.getMinimumWidth(), drawableGender.getMinimumHeight());
                v.setCompoundDrawables(null, null, drawableGender, null);
            } else {
                drawableGender.setBounds(0, 0, drawableGender.getMinimumWidth(), drawableGender.getMinimumHeight());
                v.setCompoundDrawables(drawableGender, null, null, null);
            }
        }
        int textColor = userCard.getGenderType() == 1 ? -8141313 : -25647;
        v.setTextColor(textColor);
        v.setText(age);
    }

    /**
     * Acts only when arg1 is the current match round. It reloads the peer's profile, adds the
     * peer-revealed tip and re-evaluates the add-friend button.
     */
    private void onOpenlyChanged(Message msg) {
        Logger2.info("SingleMatchTalkPresenter", "SINGLE_MATCH_OPENLY");
        if (SingleMatchManager.getMatchRound() == msg.arg1) {
            updatePeerProfile();
            SingleMatchHelper.addTipsMessage(AppContext.getApplication().getString(R.string.vst_string_single_match_openly_other_tips));
            updateOpenlyState();
        }
    }

    /**
     * The caller starts the countdown from zero after 2700 ms. The callee measures the time since
     * the talk start against that same 2700 ms offset and against the full window of duration plus
     * offset.
     */
    private void scheduleTalkStart() {
        if (isCaller) {
            getHandler().postDelayed(() -> SingleMatchVideoManager.startCountdown(0L), 2700L);
        } else {
            long startLocalTime = SingleMatchManager.getTalkStartTime();
            // For a 30 s duration the window is 32700 ms. Past it, for example at 40000 ms, the
            // start time is fixed at start plus 2700 and the button is refreshed. At 5000 ms the
            // countdown starts 2300 ms in. At 1000 ms it is posted to start after another 1700 ms.
            long delayAndTalkWaitingTime = SingleMatchVideoManager.getDurationSeconds() * 1000 + 2700;
            long afterStartTime = System.currentTimeMillis() - startLocalTime;

            Logger2.debug("SingleMatchTalkPresenter", "startTalkTime = " + startLocalTime + " afterStartTime = " + afterStartTime + " delayAndTalkWaitingTime = " + delayAndTalkWaitingTime);
            if (afterStartTime > delayAndTalkWaitingTime) {
                SingleMatchVideoManager.setStartTimeMillis(startLocalTime + 2700L);
                showInviteCountdown(0);
            } else if (afterStartTime > 2700L) {
                long afterTime = afterStartTime - 2700L;
                Logger2.debug("SingleMatchTalkPresenter", "afterTime = " + afterTime);
                SingleMatchVideoManager.startCountdown(afterTime);
            } else {
                getHandler().postDelayed(() -> SingleMatchVideoManager.startCountdown(0L), 2700L - afterStartTime);
            }
        }
    }

    /**
     * The payload maps member ids to video states; each pair goes through applyVideoState, and a
     * null or empty map changes nothing.
     */
    private void onVideoStates(Message msg) {
        SparseIntArray videoStates = (SparseIntArray) msg.obj;
        if (videoStates != null && videoStates.size() > 0) {
            for (int i = 0; i < videoStates.size(); i++) {
                int memberId = videoStates.keyAt(i);
                int videoState = videoStates.valueAt(i);
                applyVideoState(memberId, videoState);
            }
        }
    }

    /**
     * Shows the button only from GONE, so an INVISIBLE button stays hidden.
     */
    private void showAddFriendButton() {
        if (addFriendButton.getVisibility() == View.GONE) {
            addFriendButton.setVisibility(View.VISIBLE);
        }
    }

    private void onFinishRequested(Message msg) {
        ((SingleMatchNewUI) getContainer()).finish();
    }

    /**
     * Like updateAddFriendVisibility but without the session-started test; showing the button here
     * is what sets the session-started flag.
     */
    private void updateOpenlyState() {
        if (!FriendManager.isFriend(SingleMatchManager.getMatchRound()) && SingleMatchManager.isCalling()
                && SingleMatchManager.isTalkEnded()) {
            showAddFriendButton();
            SingleMatchManager.setSessionStarted(true);
        } else {
            hideAddFriendButton();
        }

    }

    /**
     * After a match fault, the talk is torn down by cleanupTalking 3 s later.
     */
    private void onRandomFault(Message msg) {
        Logger2.info("SingleMatchTalkPresenter", "SINGLE_MATCH_RANDOM_FAULT");
        getHandler().postDelayed(this::cleanupTalking, 3000L);
    }

    /**
     * The request text is limited to 15 ems. Cancel only hides the keyboard, while OK passes the
     * typed text, possibly empty, to sendFriendRequest.
     */
    private void showFriendRequestDialog() {
        Context context = (Context) getContainer();
        new InputDialog.Builder(context)
                .setCanceledOnTouchOutside(false)
                .setTitle(context.getString(R.string.vst_string_friends_add_friend_request))
                .setHint(context.getString(R.string.vst_string_apply_friend_tip_placeholder))
                .setMaxEms(15)
                .setCancelButton(context.getString(R.string.common_cancel), text -> ActivityHelper.defaultHideSoftInput(AppContext.getTopActivity()))
                .setOkButton(context.getString(R.string.vst_string_common_ok), text -> sendFriendRequest(text))
                .create().show();
    }

    /**
     * Acts only when arg1 is the current match round. It adds the own-reveal tip, switches the
     * master's side to the real profile and re-evaluates the add-friend button.
     */
    private void onOpenlySuccess(Message msg) {
        Logger2.info("SingleMatchTalkPresenter", "SINGLE_MATCH_OPENLY_SUCCESS");
        if (SingleMatchManager.getMatchRound() == msg.arg1) {
            SingleMatchHelper.addTipsMessage(AppContext.getApplication().getString(R.string.vst_string_single_match_openly_own_tips));
            updateMasterProfile();
            updateOpenlyState();
        }
    }

    /**
     * Replaces the adapter's items with the manager's message list and scrolls to the last row; an
     * empty list selects -1.
     */
    private void onMessagesChanged(Message msg) {
        Logger2.info("SingleMatchTalkPresenter", "SINGLE_MATCH_MESSAGE_CHANGE_RESULT");
        messageAdapter.getItems().clear();
        messageAdapter.getItems().addAll(ChatMessageManager.getMessages());
        messageAdapter.notifyDataSetChanged();
        messageListView.setSelection(messageAdapter.getCount() - 1);
    }

    /**
     * A nonzero arg1 is a failed send and is ignored. On success a GiftNotifyData is built with
     * the master as giver and arg2 as receiver, stored as the receiver's top gift when it is worth
     * at least the current one, queued for playback, and then sent to the peer.
     */
    private void onGiftSent(Message msg) {
        if (msg.arg1 != 0) {
            return;
        }
        GiftNotify giftNotify = (GiftNotify) msg.obj;
        int giftId = giftNotify.getProductId();
        int price = giftNotify.getCost();
        Logger2.info("SingleMatchTalkPresenter", "SINGLE_MATCH_GIFT_RESULT" + giftId);
        GiftNotifyData data = new GiftNotifyData();
        data.setGiverId(MasterManager.getMasterId());
        // Fixed display names are used for the giver and receiver here, not names looked up from
        // user cards.
        data.setGiverName("我");
        data.setReceiverId(msg.arg2); // receiver is the peer
        data.setReceiveName("匿名");
        // The receive time is stored in whole seconds since the epoch.
        data.setReceiveDT((int) (System.currentTimeMillis() / 1000));
        data.setProductId(giftId);
        data.setProductType(giftNotify.getProductType());
        data.setItemId(giftNotify.getItemId());
        data.setItemSubId(giftNotify.getItemSubId());
        // Per-item coin value is the total cost divided by the count, so 100 for 5 items gives 20;
        // getProductCnt must be nonzero for the division.
        data.setProductCoin(price / giftNotify.getProductCnt());
        data.setProductPoint(5);
        data.setProductCharm(5);
        data.setNotifyFlag(0);
        data.setGiftType(1);
        data.setProductCnt(giftNotify.getProductCnt());
        // addGift feeds the playback queue, while putGift holds one top gift per receiver id that
        // showGiftIcon and the gift-icon taps read.
        SingleMatchManager.addGift(data);
        if (SingleMatchManager.getGift(data.getReceiverId() + "") == null) {
            SingleMatchManager.putGift(data.getReceiverId() + "", data);
        }
        // The new gift replaces the stored one when its price is at least as high, so ties go to
        // the newest. For example, with 50 stored, 30 is kept out and 50 replaces it. If either
        // product is missing from GiftCache, the stored gift stays.
        if (SingleMatchManager.getGift(data.getReceiverId() + "") != null) {
            GiftProduct newg = GiftCache.getProduct(data.getProductId());
            GiftProduct oldg = GiftCache.getProduct(SingleMatchManager.getGift(data.getReceiverId() + "").getProductId());
            if (newg != null && oldg != null) {
                if (newg.getProductPrice() >= oldg.getProductPrice()) {
                    SingleMatchManager.putGift(data.getReceiverId() + "", data);
                }
            }
        }
        processPendingGift();
        SingleMatchHelper.sendGiftNotice(msg.arg2, giftNotify);
    }

    /**
     * The peer's gift is rewritten so that the master is the receiver and the match round is the
     * giver, then stored and queued under the same keep-the-higher-price rule as onGiftSent.
     */
    private void onGiftReceived(Message msg) {
        GiftNotifyData data = (GiftNotifyData) msg.obj;
        Logger2.info("SingleMatchTalkPresenter", "SINGLE_MATCH_ACCEPT_GIFT_NOFITY" + data.getProductId());
        // Names are looked up from the ids in the message before those ids are overwritten on the
        // next lines.
        data.setReceiveName(UserCardManager.getUserName(data.getReceiverId()));
        data.setGiverName(UserCardManager.getUserName(data.getGiverId()));
        data.setReceiverId(MasterManager.getMasterId());
        data.setGiverId(SingleMatchManager.getMatchRound());
        data.setReceiveDT((int) (System.currentTimeMillis() / 1000));
        data.setGiftType(1);
        SingleMatchManager.addGift(data);
        if (SingleMatchManager.getGift(data.getReceiverId() + "") == null) {
            SingleMatchManager.putGift(data.getReceiverId() + "", data);
        }
        if (SingleMatchManager.getGift(data.getReceiverId() + "") != null) {
            GiftProduct newg = GiftCache.getProduct(data.getProductId());
            GiftProduct oldg = GiftCache.getProduct(SingleMatchManager.getGift(data.getReceiverId() + "").getProductId());
            if (newg != null && oldg != null) {
                if (newg.getProductPrice() >= oldg.getProductPrice()) {
                    SingleMatchManager.putGift(data.getReceiverId() + "", data);
                }
            }
        }
        processPendingGift();
    }

    /**
     * Only the caller side shows the connect tip when the grade result arrives.
     */
    private void onGlamourGradeResult(Message msg) {
        Logger2.info("SingleMatchTalkPresenter", "SINGLE_MATCH_GET_GLAMOUR_GRADE_RESULT");
        if (isCaller) {
            showCallTip(R.string.vst_string_message_call_connect);
        }
    }

    /**
     * Fills the flags the animation layer reads for each side. For the master, isTalkEnded is
     * used, the flag that updateMasterProfile uses to reveal the master; for the peer, isCalling
     * is used, the flag updatePeerProfile uses. The flags are assigned to giver or receiver
     * depending on who gave.
     */
    private void prepareGiftData(GiftNotifyData data) {
        int giverId = data.getGiverId();
        if (giverId == MasterManager.getMasterId()) {
            data.setIsFromSingle(true);
            data.setGiverNotOpen(SingleMatchManager.isTalkEnded());
            data.setGiverIsBoy(UserCardManager.getMasterCard().getGenderType() == 1 ? true : false);
            data.setReceiveNotOpen(SingleMatchManager.isCalling());
            data.setReceiveIsBoy(SingleMatchManager.debugMode);
        } else {
            data.setIsFromSingle(true);
            data.setGiverNotOpen(SingleMatchManager.isCalling());
            data.setReceiveNotOpen(SingleMatchManager.isTalkEnded());
            data.setGiverIsBoy(SingleMatchManager.debugMode);
            data.setReceiveIsBoy(UserCardManager.getMasterCard().getGenderType() == 1 ? true : false);
        }
        Logger2.info("SingleMatchTalkPresenter", "gift.setGiverNotOpen" + data.geGiverNotOpen());
        Logger2.info("SingleMatchTalkPresenter", "gift.setReceiveNotOpen" + data.getReceiveNotOpen());
    }

    /**
     * Applies a background picture only when it comes from the match round or from the master;
     * other senders are ignored.
     */
    private void onFightPicture(Message msg) {
        Logger2.info("SingleMatchTalkPresenter", "SINGLE_MATCH_FIGHT_PICTURE");
        int userId = msg.arg1;
        if (userId == SingleMatchManager.getMatchRound() || (userId == MasterManager.getMasterId())) {
            String imgPath = (String) msg.obj;
            showFightPicture(imgPath);
        }
    }

    /**
     * A radio group for the reason, a 50-character detail field tagged "content", and two buttons.
     * The radio listener pushes each change to the controller under "check_change", and the
     * listener below restyles the first button, so it looks enabled only once a reason is chosen.
     */
    private void showReportDialog() {
        LinearLayout mReportDlgView = (LinearLayout) LayoutInflater.from((Context) getContainer()).inflate(R.layout.view_single_match_report_dialog, null);
        mReportDlgView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        RadioGroup mRgReport = (RadioGroup) mReportDlgView.findViewById(R.id.rb_report);
        mRgReport.clearCheck();
        reportDialog = new CustomDialog.Builder((Context) getContainer())
                .setHeight2(cn.velmeria.lmkit.R.drawable.bg_dialog_base_for_day)
                .setTitleRes(R.string.vst_string_single_match_report_choose_reason).setTitleSizeSp2(15)
                .setExitBtnVisible2(true)
                .setWidth2(ViewHelper.dp2px((Context) getContainer(), 312))
                .setMargin(ViewHelper.dp2px((Context) getContainer(), 16), 0, ViewHelper.dp2px((Context) getContainer(), 16), 0)
                .setBackgroundResource2(cn.velmeria.lmkit.R.drawable.dialog_positive_button_unclickable)
                .setHideSoftInputOnDismiss(true)
                .setPadding(0, ViewHelper.dp2px((Context) getContainer(), 10), 0, ViewHelper.dp2px((Context) getContainer(), 18))
                .setShowInputAble2(false)
                .setCancelable6(false)
                .addTextView(((SingleMatchNewUI) getContainer()).getString(R.string.vst_string_single_match_report_reason_detail),
                        false, new CustomDialogController.TextViewElement((Context) getContainer())
                                .setTextColor(ContextCompat.getColor((Context) getContainer(), R.color.single_match_report_dialog_text))
                                .setMargins(0, 0, 0, ViewHelper.dp2px((Context) getContainer(), 8))
                                .setTextSize(12))
                .addElement(new CustomDialogController.RadioGroupElement((Context) getContainer(), mReportDlgView)
                                .setMargins(0, 0, 0, 0)
                                .setGravity(Gravity.START)
                                .setTag("reason_select")
                                .setOnCheckedListener(mRgReport, (group, checkedId, controller) -> controller.notifyValue("check_change", checkedId))
                )
                .addTextView(((SingleMatchNewUI) getContainer()).getString(R.string.vst_string_single_match_report_detailed_description),
                        false, new CustomDialogController.TextViewElement((Context) getContainer())
                                .setTextColor(ContextCompat.getColor((Context) getContainer(), R.color.single_match_report_dialog_text))
                                .setMargins(0, ViewHelper.dp2px((Context) getContainer(), 12), 0, 0)
                                .setTextSize(12))
                .addEditText(R.string.vst_string_random_pair_report_detail_text_view_place_holder,
                        new CustomDialogController.EditTextElement((Context) getContainer())
                                .setHeight(ViewHelper.dp2px((Context) getContainer(), 68)).setMaxLength(50)
                                .setTextSize(13)
                                .setGravity(Gravity.START)
                                .setTag("content"))
                .setNeutralButton(R.string.common_cancel, null)
                .setNegativeButton(((SingleMatchNewUI) getContainer()).getString(R.string.vst_string_common_ok),
                        true, dialog -> onReportSubmit(mRgReport, dialog))
                .setOnShowListener((controller, key, value) -> {
                    // Only "check_change" is handled. A checked id of -1, RadioGroup's value for
                    // no selection, or a null value keeps the unclickable background.
                    if ("check_change".equals(key)) {
                        if (value != null) {
                            int checkedId = (int) value;
                            if (checkedId != -1) {
                                controller.getFirstButtonView().setBackgroundResource(cn.velmeria.lmkit.R.drawable.dialog_positive_button_clickable);
                            } else {
                                controller.getFirstButtonView().setBackgroundResource(cn.velmeria.lmkit.R.drawable.dialog_positive_button_unclickable);
                            }
                        } else {
                            controller.getFirstButtonView().setBackgroundResource(cn.velmeria.lmkit.R.drawable.dialog_positive_button_unclickable);
                        }
                    }
                })
                .show((FragmentActivity) getContainer(), "");
    }

    /**
     * A nonzero result code is shown as a toast; success is silent.
     */
    private void onMessageRevokeResult(Message msg) {
        Logger2.info("SingleMatchTalkPresenter", "SINGLE_MATCH_MESSAGE_REVOKE_COMPLETE");
        int code = msg.arg1;
        if (code != 0) {
            showToast(code);
        }
    }

    /**
     * The order matters: hideGiftAnimation clears the processing flag so the next poll can run,
     * then the layer is made visible again for whatever comes next.
     */
    private void refreshTalkingState() {
        hideGiftAnimation();
        processPendingGift();
        giftAnimLayer.setVisibility(View.VISIBLE);
    }

    private void submitReportWithImage(String content, final int reasonType, String uploadPath) {
        submitReportRequest(content, reasonType, uploadPath);
    }

    /**
     * Acts only when the container exists and the manager reports video. Both views take states
     * from the local and peer counts, and the surfaces are rebound one second later by
     * bindVideoViews.
     */
    private void refreshVideoContainer() {
        if (videoContainer != null && SingleMatchVideoManager.hasVideo()) {
            showVideoContainer();
            videoContainer.setLeftVideoState(SingleMatchVideoManager.getLocalVideoCount());
            videoContainer.setRightVideoState(SingleMatchVideoManager.getPeerVideoCount());
            getHandler().postDelayed(() -> bindVideoViews(), 1000L);
        }
    }

    /**
     * Merges the activity snapshot with the captured video frames and saves the result the same
     * way as submitReport, with an empty path when merging yields nothing. The upload request is
     * then posted to the UI thread.
     */
    private void submitMergedReport(String content, int reasonType, Bitmap[] snapshots) {
        Bitmap activityBitmap = ViewHelper.createActivitySnapshot((Activity) getContainer());
        Bitmap merged = ViewHelper.mergeBitmap(activityBitmap, snapshots);
        String uploadPath = "";
        if (merged != null) {
            String parentPath = CachePaths.singleMatchSnapshotDir();
            String fileName = "report_" + DateUtil.parseString(new Date(), "yyyy_MM_dd_HH_mm_ss");
            FileUtils.saveBitmap(merged, parentPath, fileName, 80, true);
            uploadPath = parentPath + File.separator + fileName + ".jpg";
        }
        Logger2.verbose("alu-bitmap", "merge bitmap output to " + uploadPath);
        String finalUploadPath = uploadPath;
        Dispatcher.runOnUiThread(() -> submitReportWithImage(content, reasonType, finalUploadPath));
    }

    /**
     * Does nothing when the container is already visible and flagged as shown. Otherwise it marks
     * it shown and runs the layout shift described below, followed by a fade-in of the video.
     */
    private void showVideoContainer() {
        if (videoContainer != null) {
            if (videoContainer.getVisibility() == View.VISIBLE && videoContainer.isShow()) {

            } else {
                videoContainer.setShow(true);
                PropertyValuesHolder startAnimViewHolder;
                PropertyValuesHolder startAnimViewHolder2;
                if (RtlUtils.isRTL()) {
                    // Avatars and ripples move 50 dp sideways, in opposite directions for the two
                    // sides and mirrored in RTL, as well as 90 dp down, and shrink to half size.
                    startAnimViewHolder = PropertyValuesHolder.ofFloat("translationX", 0, ViewHelper.dp2pxf((Context) getContainer(), 50));
                    startAnimViewHolder2 = PropertyValuesHolder.ofFloat("translationX", 0, ViewHelper.dp2pxf((Context) getContainer(), -50));
                } else {
                    startAnimViewHolder = PropertyValuesHolder.ofFloat("translationX", 0, ViewHelper.dp2pxf((Context) getContainer(), -50));
                    startAnimViewHolder2 = PropertyValuesHolder.ofFloat("translationX", 0, ViewHelper.dp2pxf((Context) getContainer(), 50));
                }
                PropertyValuesHolder startAnimViewHolderY = PropertyValuesHolder.ofFloat("translationY", 0, ViewHelper.dp2pxf((Context) getContainer(), 90));
                PropertyValuesHolder alphaViewHolder = PropertyValuesHolder.ofFloat("scaleX", 1.0F, 0.5F);
                PropertyValuesHolder alphaViewHolder2 = PropertyValuesHolder.ofFloat("scaleY", 1.0F, 0.5F);


                // The header area and the message list move 108 dp down; the gift icons move 40
                // and 60 dp sideways, 105 dp down and shrink to 0.7.
                PropertyValuesHolder vg = PropertyValuesHolder.ofFloat("translationY", 0, ViewHelper.dp2pxf((Context) getContainer(), 108));
                PropertyValuesHolder operateToolsViewHolder;
                PropertyValuesHolder operateToolsViewHolder2;
                if (RtlUtils.isRTL()) {
                    operateToolsViewHolder = PropertyValuesHolder.ofFloat("translationX", 0, ViewHelper.dp2pxf((Context) getContainer(), 40));
                    operateToolsViewHolder2 = PropertyValuesHolder.ofFloat("translationX", 0, ViewHelper.dp2pxf((Context) getContainer(), -60));
                } else {
                    operateToolsViewHolder = PropertyValuesHolder.ofFloat("translationX", 0, ViewHelper.dp2pxf((Context) getContainer(), -40));
                    operateToolsViewHolder2 = PropertyValuesHolder.ofFloat("translationX", 0, ViewHelper.dp2pxf((Context) getContainer(), 60));
                }
                PropertyValuesHolder operateToolsViewHolderY = PropertyValuesHolder.ofFloat("translationY", 0, ViewHelper.dp2pxf((Context) getContainer(), 105));
                PropertyValuesHolder operateToolsViewHolderX = PropertyValuesHolder.ofFloat("scaleX", 1.0F, 0.7F);
                PropertyValuesHolder operateToolsViewHolderXY = PropertyValuesHolder.ofFloat("scaleY", 1.0F, 0.7F);
                List<Animator> animList = new ArrayList<>();

                animList.add(
                        ObjectAnimator.ofPropertyValuesHolder(headPhotoArea, vg)
                                .setDuration(1000)
                );
                animList.add(
                        ObjectAnimator.ofPropertyValuesHolder(peerAvatarView, startAnimViewHolder, startAnimViewHolderY, alphaViewHolder, alphaViewHolder2)
                                .setDuration(1000)
                );
                animList.add(
                        ObjectAnimator.ofPropertyValuesHolder(peerVoiceRipple, startAnimViewHolder, startAnimViewHolderY, alphaViewHolder, alphaViewHolder2)
                                .setDuration(1000)
                );
                animList.add(
                        ObjectAnimator.ofPropertyValuesHolder(otherGiftView, operateToolsViewHolder, operateToolsViewHolderY, operateToolsViewHolderX, operateToolsViewHolderXY)
                                .setDuration(1000)
                );
                animList.add(
                        ObjectAnimator.ofPropertyValuesHolder(masterAvatarView, startAnimViewHolder2, startAnimViewHolderY, alphaViewHolder, alphaViewHolder2)
                                .setDuration(1000)
                );
                animList.add(
                        ObjectAnimator.ofPropertyValuesHolder(masterVoiceRipple, startAnimViewHolder2, startAnimViewHolderY, alphaViewHolder, alphaViewHolder2)
                                .setDuration(1000)
                );
                animList.add(
                        ObjectAnimator.ofPropertyValuesHolder(ownerGiftView, operateToolsViewHolder2, operateToolsViewHolderY, operateToolsViewHolderX, operateToolsViewHolderXY)
                                .setDuration(1000)
                );

                // Names, ages and the public-id view move 20 dp towards each other, with the signs
                // mirrored in RTL.
                if (RtlUtils.isRTL()) {
                    animList.add(
                            ObjectAnimator.ofFloat(peerNameText, "translationX", 0, ViewHelper.dp2pxf((Context) getContainer(), -20))
                                    .setDuration(1000)
                    );
                    animList.add(
                            ObjectAnimator.ofFloat(peerGenderAgeText, "translationX", 0, ViewHelper.dp2pxf((Context) getContainer(), -20))
                                    .setDuration(1000)
                    );
                    animList.add(
                            ObjectAnimator.ofFloat(masterNameText, "translationX", 0, ViewHelper.dp2pxf((Context) getContainer(), 20))
                                    .setDuration(1000)
                    );
                    animList.add(
                            ObjectAnimator.ofFloat(masterGenderAgeText, "translationX", 0, ViewHelper.dp2pxf((Context) getContainer(), 20))
                                    .setDuration(1000)
                    );
                    animList.add(
                            ObjectAnimator.ofFloat(publicIdView, "translationX", 0, ViewHelper.dp2pxf((Context) getContainer(), 20))
                                    .setDuration(1000)
                    );
                } else {
                    animList.add(
                            ObjectAnimator.ofFloat(peerNameText, "translationX", 0, ViewHelper.dp2pxf((Context) getContainer(), 20))
                                    .setDuration(1000)
                    );
                    animList.add(
                            ObjectAnimator.ofFloat(peerGenderAgeText, "translationX", 0, ViewHelper.dp2pxf((Context) getContainer(), 20))
                                    .setDuration(1000)
                    );
                    animList.add(
                            ObjectAnimator.ofFloat(masterNameText, "translationX", 0, ViewHelper.dp2pxf((Context) getContainer(), -20))
                                    .setDuration(1000)
                    );
                    animList.add(
                            ObjectAnimator.ofFloat(masterGenderAgeText, "translationX", 0, ViewHelper.dp2pxf((Context) getContainer(), -20))
                                    .setDuration(1000)
                    );
                    animList.add(
                            ObjectAnimator.ofFloat(publicIdView, "translationX", 0, ViewHelper.dp2pxf((Context) getContainer(), -20))
                                    .setDuration(1000)
                    );
                }
                animList.add(
                        ObjectAnimator.ofPropertyValuesHolder(messageListLayout, vg)
                                .setDuration(1000)
                );
                // The list shrinks by the same 108 dp it moves down, so its bottom edge stays put.
                // For example, a 900 px list at density 3 goes to 576 px.
                int fromHeight = messageListLayout.getMeasuredHeight();
                int toHeight = fromHeight - (int) ViewHelper.dp2pxf((Context) getContainer(), 108);
                Logger2.verbose("alu-headset", "fromHeight - toHeight: " + fromHeight + " - " + toHeight);
                ValueAnimator valueAnimator = ValueAnimator.ofInt(fromHeight, toHeight);
                valueAnimator.addUpdateListener(animation -> onMessageListHeightChanged(animation));
                valueAnimator.setDuration(1000);
                animList.add(valueAnimator);
                // The shifts run together for 1 s, then the container fades in for another 1 s.
                AnimatorSet animSet = new AnimatorSet();
                animSet.playTogether(animList);
                AnimatorSet videoAnim = new AnimatorSet();
                Animator alphaAnim =
                        ObjectAnimator.ofFloat(videoContainer, "alpha", 0, 1).setDuration(1000);
                // The listener reads the container back through its reference and does nothing if
                // it is gone. The container becomes visible when the fade starts, and the guide is
                // offered at the end when the right video has a nonzero state.
                alphaAnim.addListener(new AnimatorListenerBase(videoContainer) {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        SingleMatchVideoContainer videoContainer = (SingleMatchVideoContainer) reference.get();
                        if (videoContainer != null) {
                            int videoState = videoContainer.getRightVideoView().getVideoState();
                            if (videoState != 0) {
                                showVideoGuideView(videoState);
                            }
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        View view = (View) reference.get();
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                });
                videoAnim.playSequentially(animSet, alphaAnim);
                videoAnim.start();

            }
        }
    }

    /**
     * Returns early when the network check reports it is unavailable. Otherwise it opens a waiting
     * dialog with no timeout, which onReportResult dismisses. With an image path, the report is
     * sent from the upload callback with whatever URL comes back, whether or not the upload
     * succeeded; with no path it is sent without an image.
     */
    private void submitReportRequest(String content, int reasonType, String uploadPath) {
        if (((SingleMatchNewUI) getContainer()).showNetworkUnavailableIfNeed()) {
            return;
        }
        ((SingleMatchNewUI) getContainer()).showWaitingDialogWithoutTimeout(R.string.common_submitting);
        if (!TextUtils.isEmpty(uploadPath)) {
            ChatroomShareApi.uploadScreenCapture(uploadPath, 0, (success, urlPath) -> {
                Logger2.verbose("alu-bitmap", "uploadRoomScreenCapture " + urlPath + " " + success);
                SingleMatchManager.sendRandomReport(urlPath, reasonType, content);
            });
        } else {
            SingleMatchManager.sendRandomReport("", reasonType, content);
        }
    }

    /**
     * Stored for showPeerVoice, which uses it to pick the ripple colour.
     */
    private void onPeerHonorLoaded(UserCard card, UserHonor honor) {
        peerHonor = honor;
    }

    /**
     * Shown only while the user setting allows it. State 1 and state 2 pick different backgrounds,
     * and any other state leaves the default. A tap removes the guide and turns the setting off
     * for good.
     */
    private void showVideoGuideView(int videoState) {
        if (UserSettings.isShowSingleMatchVideoGuide()) {
            View viewGuideView = LayoutInflater.from((Context) getContainer()).inflate(R.layout.single_match_guide_layout, null);
            viewGuideView.setOnClickListener((View guideView) -> dismissGuide(viewGuideView, guideView));
            ImageView guideBgImg = (ImageView) viewGuideView.findViewById(R.id.iv_single_match_bg);
            if (videoState == 1) {
                guideBgImg.setImageResource(R.drawable.single_match_guide_vague_bg);
            } else if (videoState == 2) {
                guideBgImg.setImageResource(R.drawable.single_match_guide_clean_bg);
            }
            contentContainer.addView(viewGuideView);

            Point viewPieces = ViewHelper.getLocationOnScreen(videoContainer);
            int videoContainerHeight = videoContainer.getMeasuredHeight();
            RelativeLayout.LayoutParams viewParams = (RelativeLayout.LayoutParams) guideBgImg.getLayoutParams();
            // The image sits 25 dp above the video container's bottom edge. For example, a
            // container at y 300 that is 642 px tall, at density 3, gives a top margin of 867 px.
            viewParams.topMargin = viewPieces.y + videoContainerHeight - ViewHelper.dp2px((Context) getContainer(), 25);
            guideBgImg.setLayoutParams(viewParams);
        }
    }

    /**
     * Ignored within 1000 ms of startTalking. Otherwise a confirm dialog opens, and its OK button
     * leads to onExitConfirmed.
     */
    void showExitDialog() {
        if ((System.currentTimeMillis() - lastActionTime) > 1000) {
            new YWAlertDialogHelper(getContainer(), new YWAlertDialog.Builder()
                    .setExitBtnShow2(false)
                    .setTitleRes(R.string.vst_single_match_exit_tips)
                    .setPositiveButton(R.string.vst_string_common_ok, (view, optionChecked) -> onExitConfirmed(view, optionChecked))
                    .setNegativeButton(R.string.common_cancel, null), 3)
                    .show((FragmentActivity) getContainer(), 0);
        }
    }

    /**
     * Stored for showMasterVoice, which uses it to pick the ripple colour.
     */
    private void onMasterHonorLoaded(UserCard card, UserHonor honor) {
        masterHonor = honor;
    }

    /**
     * Opens the picker on the match background directory, with an output rectangle the same size
     * as the window's visible frame, since the scale factor is 1.0.
     */
    private void openFightPicture() {
        File bg = new File(CachePaths.singleMatchBgDir());
        Uri uri = Uri.fromFile(bg);

        Rect src = new Rect();
        ((SingleMatchNewUI) getContainer()).getWindow().getDecorView().getWindowVisibleDisplayFrame(src);
        int x = (int) (1.0 * src.width());
        int y = (int) (1.0 * src.height());
        Rect output = new Rect(0, 0, x, y);
        SingleMatchHelper.openGallery((Activity) getContainer(), uri, output, src);
    }

    /**
     * Clears the session-started flag and hides the button before sending, so the button stays
     * hidden after a request. An empty text falls back to the placeholder string.
     */
    private void sendFriendRequest(String text) {
        SingleMatchManager.setSessionStarted(false);
        hideAddFriendButton();
        String requestText = text;
        if (TextUtils.isEmpty(text)) {
            requestText = AppContext.getApplication().getString(R.string.vst_string_apply_friend_tip_placeholder);
        }

        ActivityHelper.defaultHideSoftInput(AppContext.getTopActivity());
        FriendManager.sendAddFriendRequestWithText(SingleMatchManager.getMatchRound(), 1, requestText);
    }

    /**
     * If this activity is on top, or no activity is, the talk finishes now. Otherwise finishing
     * waits for this screen's next onPause, through the talk-exit listener.
     */
    private void resumeOrRedirect() {
        FragmentActivity topAty = AppContext.getTopActivity();
        if (topAty == null || topAty == getContainer()) {
            finishTalking();
        } else {
            setTalkExitListener(ui -> onUiAttached(ui));
        }
    }

    private void hideNetStateTip() {
        if (netStateText != null) {
            netStateText.setVisibility(View.GONE);
        }
    }

    /**
     * After toggling, a silenced mic selects the mic button and stops the master's ripple at once.
     */
    private void toggleMic() {
        SingleMatchManager.toggleSilence();
        if (SingleMatchManager.isSilence()) {
            micView.setSelected(true);
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_mute_on);
            stopMasterVoice();
        } else {
            micView.setSelected(false);
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_mute_off);
        }
    }

    /**
     * Without a checked reason, a tip shows and the dialog stays open. With one, the dialog
     * closes, the detail text is read from the element tagged "content", and the reasons map to 1
     * for pornography, 2 for rude and 3 for any other choice.
     */
    private void onReportSubmit(RadioGroup radioGroup, CustomDialog dialog) {
        if (radioGroup.getCheckedRadioButtonId() != -1) {
            dialog.dismiss();
            CustomDialogController.DialogElement summaryElement = dialog.getController().findElementByTag("content");
            String summaryContent = "";
            if (summaryElement != null) {
                EditText text = (EditText) summaryElement.getView();
                summaryContent = text.getText().toString();
            }
            String summary = summaryContent;
            int reasonType = (radioGroup.getCheckedRadioButtonId() == R.id.rb_pornography) ? 1
                    : (radioGroup.getCheckedRadioButtonId() == R.id.rb_rude) ? 2 : 3;
            submitReport(summary, reasonType);
        } else {
            showToast(R.string.vst_string_single_match_report_please_select_reason);
        }
    }

    /**
     * After toggling, a muted state deselects the hands-free button, the same mapping as
     * updateHandsFreeState.
     */
    private void toggleHandsFree() {
        SingleMatchManager.toggleMic();
        if (SingleMatchManager.isMicMuted()) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_speaker_on);
            handsFreeView.setSelected(false);
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_speaker_off);
            handsFreeView.setSelected(true);
        }
    }

    /**
     * Returns the top-left corner at which the gift image would sit centred over the view. For
     * example, an 80x80 view at (100, 200) and a 40x40 image give (120, 220).
     */
    private Point getViewCenterPoint(View view) {
        Point location = ViewHelper.getLocationOnScreen(view);
        int xf = location.x + (view.getWidth() - giftImageView.getWidth()) / 2;
        int yf = location.y + (view.getHeight() - giftImageView.getHeight()) / 2;
        return new Point(xf, yf);
    }

    /**
     * Top-left corner that centres the gift image on the screen; a 1080x1920 screen and a 200x200
     * image give (440, 860).
     */
    private Point getScreenCenterPoint() {
        int screenWidth = BuildTypeHelper.getScreenWidth();
        int screenHeight = BuildTypeHelper.getScreenHeight();
        return new Point((screenWidth - giftImageView.getWidth()) / 2, (screenHeight - giftImageView.getHeight()) / 2);
    }

    /**
     * Puts the default head on both avatars; refreshTalkingUi calls this on the caller side after
     * the profile updates.
     */
    public void refreshAvatars() {
        setPeerDefaultAvatar();
        setMasterDefaultAvatar();
    }

    /**
     * Runs 1700 ms after the caller's bindViews. It stops the hearts, starts the replace countdown
     * that later re-enables that button, swaps the start overlay for the talking layout, fades the
     * header in and slides the tools up.
     */
    private void exitWithAnimation() {
        heartAnimView.stopAnimation();
        replacePeopleIcon.startCountDown();
        contentContainer.removeView(startAnimView);
        talkingLayout.setVisibility(View.VISIBLE);
        headPhotoArea.startAnimation(createFadeInAnimation());
        Animation slideAnimation = createSlideUpAnimation();
        slideAnimation.setAnimationListener(new SingleMatchAnimationListener(this, operateToolsView));
        operateToolsView.startAnimation(slideAnimation);
    }

    /**
     * Fills the talking views from the managers. It sets the replace button by role and shows both
     * stored top gifts, then sets the peer profile and add-friend state. It also starts the call
     * timer from the stored start time, rebuilds the message adapter and sets the master,
     * hands-free, mic and invite states.
     */
    protected void refreshTalkingUi() {
        if (isCaller) {
            replacePeopleView.setEnabled(false);
        } else {
            replacePeopleView.setEnabled(true);
        }
        if (SingleMatchManager.getGift("" + MasterManager.getMasterId()) != null) {
            showGiftIcon(SingleMatchManager.getGift("" + MasterManager.getMasterId()));
        }
        if (SingleMatchManager.getGift("" + SingleMatchManager.getMatchRound()) != null) {
            showGiftIcon(SingleMatchManager.getGift("" + SingleMatchManager.getMatchRound()));
        }
        peerNameText.setText(UserCardManager.getUserName(SingleMatchManager.getMatchRound()));
        updatePeerProfile();
        updateAddFriendVisibility();
        // The call time is in seconds. For example, a start of 1000040 and a current value of
        // 1000100 give 60; a missing start, 0 or less, counts as now and gives 0.
        int currentTime = (int) (System.currentTimeMillis() / 1000L);
        int callStartTime = SingleMatchManager.getStartTime();
        if (callStartTime <= 0) {
            Logger2.log("Error: callStartTime is not set");
            callStartTime = currentTime;
        }
        int callTime = currentTime - callStartTime;
        updateCallTimer(1, maxCallDuration, callTime);
        Logger2.verbose("SingleMatchTalkUI", "currentTime=" + currentTime + " ; callStartTime=" + callStartTime + " ; callTime=" + callTime);
        refreshPeerProfileInfo();
        // A new adapter is created on each call, so messageAdapter always refers to the one
        // attached to the list.
        SingleMatchMessageAdapter adapter = messageAdapter = new SingleMatchMessageAdapter((Context) getContainer());
        messageListView.setAdapter(adapter);
        messageAdapter.getItems().clear();
        messageAdapter.getItems().addAll(ChatMessageManager.getMessages());
        messageListView.setSelection(messageAdapter.getCount() - 1);
        updateMasterProfile();
        updateHandsFreeState();
        updateMicState();
        if (isCaller) {
            refreshAvatars();
        }
        updateInviteButton();
    }

    /**
     * Finds the talking views and wires the click handlers. The avatars and the fight-picture
     * button get a 2000 ms single-click guard, and the net-state text shows at once when there is
     * no connection. The caller side also gets the exit tap on the animation header, the heart
     * animation and the entry animation. Finally it schedules the countdown and posts the video
     * layout until after measurement.
     */
    protected void bindViews() {
        StatusBarPadding.setStatusBarPadding(findViewById(R.id.v5_common_header));
        heartAnimView = (SingleMatchHeartAnimView) findViewById(R.id.single_chat_heart_anim_view);
        giftFallView = (FallingAnimationView) findViewById(R.id.giftFallView);
        bgImageView = (WebImageProxyView) findViewById(R.id.single_match_talk_bg);
        bgMaskView = findViewById(R.id.single_match_talk_bg_mask);
        findViewById(R.id.header_layout).setVisibility(View.GONE);
        callTimer = (TimerText) findViewById(R.id.single_match_call_time);
        callTimer.setCurrentDuration(0);
        peerAvatarView = (OrnamentAvatarView) findViewById(R.id.single_match_ui_p2p_avatar);
        masterAvatarView = (OrnamentAvatarView) findViewById(R.id.single_match_ui_p2p_avatar2);
        peerVoiceRipple = (RippleView) findViewById(R.id.single_match_voice_anim_view);
        masterVoiceRipple = (RippleView) findViewById(R.id.single_match_voice_anim_view2);
        operateToolsView = (ViewGroup) findViewById(R.id.single_operate_tools);
        headPhotoArea = (ViewGroup) findViewById(R.id.single_head_photo_area);
        videoContainer = (SingleMatchVideoContainer) findViewById(R.id.single_match_video_container);
        otherGiftView = (WebImageProxyView) findViewById(R.id.single_match_other_gift);
        otherGiftView.setOnClickListener(this);
        ownerGiftView = (WebImageProxyView) findViewById(R.id.single_match_owner_gift);
        ownerGiftView.setOnClickListener(this);
        netStateText = (TextView) findViewById(R.id.tv_call_net_state);
        if (!NetworkHelper.isConnected((Context) getContainer())) {
            netStateText.setVisibility(View.VISIBLE);
            netStateText.setText(R.string.vst_string_message_call_quality_not_good);
        }
        peerNameText = (TextView) findViewById(R.id.single_match_username);
        addFriendButton = findViewById(R.id.btnAddFriend);
        masterNameText = (TextView) findViewById(R.id.single_match_username2);
        peerGenderAgeText = (TextView) findViewById(R.id.single_match_gender_age_constellation);
        masterGenderAgeText = (TextView) findViewById(R.id.single_match_gender_age_constellation2);
        messageListView = (ListView) findViewById(R.id.single_match_message_list);
        messageListLayout = (FrameLayout) findViewById(R.id.single_match_message_list_layout);
        sincereTalkView = findViewById(R.id.single_match_sincere_talk);
        sincereTalkIcon = (SingleMatchSincereTalkView) findViewById(R.id.single_match_sincere_talk_icon);
        publicIdView = findViewById(R.id.tv_single_match_talking_public_id);
        giftEntryView = findViewById(R.id.single_match_gift);
        fightPictureView = findViewById(R.id.single_match_fight_picture);
        inviteButtonState = (ImageView) findViewById(R.id.single_match_invite_btn_state);
        inviteButtonState.setEnabled(false);
        inviteCountdownView = (TextView) findViewById(R.id.single_match_invite_countdown);
        findViewById(R.id.single_match_video_bg).setOnClickListener(this);
        micView = findViewById(R.id.single_match_mic);
        replacePeopleView = findViewById(R.id.single_match_replace_people);
        replacePeopleIcon = (SingleMatchReplacePeopleView) findViewById(R.id.single_match_replace_people_icon);
        handsFreeView = findViewById(R.id.single_match_hands_free);
        findViewById(R.id.single_match_report).setOnClickListener(this);
        findViewById(R.id.single_match_exit).setOnClickListener(this);
        findViewById(R.id.single_match_contract).setOnClickListener(this);
        peerAvatarView.setOnClickListener(OnSingleClickListener.wrap(2000, this));
        masterAvatarView.setOnClickListener(OnSingleClickListener.wrap(2000, this));
        sincereTalkView.setOnClickListener(this);
        addFriendButton.setOnClickListener(this);
        publicIdView.setOnClickListener(this);
        giftEntryView.setOnClickListener(this);
        fightPictureView.setOnClickListener(OnSingleClickListener.wrap(2000, this));
        micView.setOnClickListener(this);
        replacePeopleView.setOnClickListener(this);
        handsFreeView.setOnClickListener(this);
        queryHonors();
        replacePeopleIcon.setOnCountDownListener(() -> enableReplaceButton());
        videoContainer.setRightVideoEventListener(this);
        if (isCaller) {
            findViewById(R.id.talking_anim_header_layout).setOnClickListener(this);
            initHeartAnimImage();
            heartAnimView.playAll();
            startEnterAnimation();
        }
        scheduleTalkStart();
        videoContainer.post(() -> layoutVideoContainer());
    }

    /**
     * When isCalling holds, the peer's headwear avatar loads with loadPeerAvatar as fallback, and
     * the name is filled in asynchronously. Otherwise the default head and a not-revealed text are
     * shown.
     */
    private void updatePeerProfile() {
        if (SingleMatchManager.isCalling()) {
            OrnamentAvatarHelper.showHeadwearWithBlock(SingleMatchManager.getMatchRound(), peerAvatarView, avatarOptions,
                    HeadWearOptions.getBuilder()
                            .setTag("SingleMatchTank")
                            .setScaleX(1.2f)
                            .setScaleY(1.2f)
                            .build(), this::loadPeerAvatar);
            UserDisplayUtils.queryUserAndHonor(SingleMatchManager.getMatchRound(), (card, honor) -> setPeerName(card, honor));
        } else {
            setPeerDefaultAvatar();
            peerNameText.setText(((SingleMatchNewUI) getContainer()).getString(R.string.vst_string_single_match_not_openly_tips));
        }
    }

    /**
     * Logs the card, if any, and passes it to showGenderAge, which ignores null cards.
     */
    private void updatePeerGenderAge(UserCard userCard, UserHonor userHonor) {
        if (userCard == null) {
            Logger2.debug("updateGenderAndAge", "mGenderAndAge+UserCard is empty");
        } else {
            Logger2.debug("updateGenderAndAge", "mGenderAndAge+getCardType" + userCard.getCardType());
            Logger2.debug("updateGenderAndAge", "mGenderAndAge+userCard" + userCard.toString());
        }
        showGenderAge(peerGenderAgeText, userCard);
    }

    /**
     * When isTalkEnded holds, the master's real name and headwear avatar replace the public-id
     * button; otherwise the button shows with the default head.
     */
    private void updateMasterProfile() {
        if (SingleMatchManager.isTalkEnded()) {
            publicIdView.setVisibility(View.GONE);
            masterNameText.setVisibility(View.VISIBLE);
            masterNameText.setText(UserCardManager.getMasterCard().getUserName());
            OrnamentAvatarHelper.showHeadwearWithBlock(MasterManager.getMasterId(), masterAvatarView, avatarOptions, HeadWearOptions.getBuilder()
                    .setTag("SingleMatchTank")
                    .setScaleX(1.2f)
                    .setScaleY(1.2f)
                    .build(), this::loadMasterAvatar);
        } else {
            publicIdView.setVisibility(View.VISIBLE);
            masterNameText.setVisibility(View.GONE);
            setMasterDefaultAvatar();
        }
    }

    /**
     * Runs when the container is visible or flagged as shown. It reverses every shift of
     * showVideoContainer, but here the fade-out runs together with the shifts, and the container
     * becomes GONE when it ends. stopVideoSessionIfNeeded is called even when nothing was shown.
     */
    private void hideVideoContainer() {
        if (videoContainer.getVisibility() == View.VISIBLE || videoContainer.isShow()) {
            videoContainer.setShow(false);
            PropertyValuesHolder startAnimViewHolder;
            PropertyValuesHolder startAnimViewHolder2;
            if (RtlUtils.isRTL()) {
                startAnimViewHolder = PropertyValuesHolder.ofFloat("translationX", ViewHelper.dp2pxf((Context) getContainer(), 50), 0);
                startAnimViewHolder2 = PropertyValuesHolder.ofFloat("translationX", ViewHelper.dp2pxf((Context) getContainer(), -50), 0);
            } else {
                startAnimViewHolder = PropertyValuesHolder.ofFloat("translationX", ViewHelper.dp2pxf((Context) getContainer(), -50), 0);
                startAnimViewHolder2 = PropertyValuesHolder.ofFloat("translationX", ViewHelper.dp2pxf((Context) getContainer(), 50), 0);
            }
            PropertyValuesHolder startAnimViewHolderY = PropertyValuesHolder.ofFloat("translationY", ViewHelper.dp2pxf((Context) getContainer(), 90), 0);
            PropertyValuesHolder alphaViewHolder = PropertyValuesHolder.ofFloat("scaleX", 0.5F, 1.0F);
            PropertyValuesHolder alphaViewHolder2 = PropertyValuesHolder.ofFloat("scaleY", 0.5F, 1.0F);

            PropertyValuesHolder vg = PropertyValuesHolder.ofFloat("translationY", ViewHelper.dp2pxf((Context) getContainer(), 108), 0);
            PropertyValuesHolder operateToolsViewHolder;
            PropertyValuesHolder operateToolsViewHolder2;
            if (RtlUtils.isRTL()) {
                operateToolsViewHolder = PropertyValuesHolder.ofFloat("translationX", ViewHelper.dp2pxf((Context) getContainer(), 40), 0);
                operateToolsViewHolder2 = PropertyValuesHolder.ofFloat("translationX", ViewHelper.dp2pxf((Context) getContainer(), -60), 0);
            } else {
                operateToolsViewHolder = PropertyValuesHolder.ofFloat("translationX", ViewHelper.dp2pxf((Context) getContainer(), -40), 0);
                operateToolsViewHolder2 = PropertyValuesHolder.ofFloat("translationX", ViewHelper.dp2pxf((Context) getContainer(), 60), 0);
            }
            PropertyValuesHolder operateToolsViewHolderY = PropertyValuesHolder.ofFloat("translationY", ViewHelper.dp2pxf((Context) getContainer(), 105), 0);
            PropertyValuesHolder operateToolsViewHolderX = PropertyValuesHolder.ofFloat("scaleX", 0.7F, 1.0F);
            PropertyValuesHolder operateToolsViewHolderXY = PropertyValuesHolder.ofFloat("scaleY", 0.7F, 1.0F);
            Animator alphaAnim = ObjectAnimator.ofFloat(videoContainer, "alpha", 1.0f, 0.0f)
                    .setDuration(1000);
            alphaAnim.addListener(new AnimatorListenerBase(videoContainer) {
                @Override
                public void onAnimationEnd(Animator animator) {
                    View view = (View) reference.get();
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
            });
            List<Animator> animList = new ArrayList<>();
            animList.add(alphaAnim);
            animList.add(
                    ObjectAnimator.ofPropertyValuesHolder(headPhotoArea, vg)
                            .setDuration(1000)
            );
            animList.add(
                    ObjectAnimator.ofPropertyValuesHolder(peerAvatarView, startAnimViewHolder, alphaViewHolder, alphaViewHolder2, startAnimViewHolderY)
                            .setDuration(1000)
            );
            animList.add(
                    ObjectAnimator.ofPropertyValuesHolder(peerVoiceRipple, startAnimViewHolder, alphaViewHolder, alphaViewHolder2, startAnimViewHolderY)
                            .setDuration(1000)
            );
            animList.add(
                    ObjectAnimator.ofPropertyValuesHolder(otherGiftView, operateToolsViewHolder, operateToolsViewHolderY, operateToolsViewHolderX, operateToolsViewHolderXY)
                            .setDuration(1000)
            );
            animList.add(
                    ObjectAnimator.ofPropertyValuesHolder(masterAvatarView, startAnimViewHolder2, alphaViewHolder, alphaViewHolder2, startAnimViewHolderY)
                            .setDuration(1000)
            );
            animList.add(
                    ObjectAnimator.ofPropertyValuesHolder(masterVoiceRipple, startAnimViewHolder2, alphaViewHolder, alphaViewHolder2, startAnimViewHolderY)
                            .setDuration(1000)
            );
            animList.add(
                    ObjectAnimator.ofPropertyValuesHolder(ownerGiftView, operateToolsViewHolder2, operateToolsViewHolderY, operateToolsViewHolderX, operateToolsViewHolderXY)
                            .setDuration(1000)
            );

            if (RtlUtils.isRTL()) {
                animList.add(
                        ObjectAnimator.ofFloat(peerNameText, "translationX", ViewHelper.dp2pxf((Context) getContainer(), -20), 0)
                                .setDuration(1000)
                );
                animList.add(
                        ObjectAnimator.ofFloat(peerGenderAgeText, "translationX", ViewHelper.dp2pxf((Context) getContainer(), -20), 0)
                                .setDuration(1000)
                );
                animList.add(
                        ObjectAnimator.ofFloat(masterNameText, "translationX", ViewHelper.dp2pxf((Context) getContainer(), 20), 0)
                                .setDuration(1000)
                );
                animList.add(
                        ObjectAnimator.ofFloat(masterGenderAgeText, "translationX", ViewHelper.dp2pxf((Context) getContainer(), 20), 0)
                                .setDuration(1000)
                );
                animList.add(
                        ObjectAnimator.ofFloat(publicIdView, "translationX", ViewHelper.dp2pxf((Context) getContainer(), 20), 0)
                                .setDuration(1000)
                );
            } else {
                animList.add(
                        ObjectAnimator.ofFloat(peerNameText, "translationX", ViewHelper.dp2pxf((Context) getContainer(), 20), 0)
                                .setDuration(1000)
                );
                animList.add(
                        ObjectAnimator.ofFloat(peerGenderAgeText, "translationX", ViewHelper.dp2pxf((Context) getContainer(), 20), 0)
                                .setDuration(1000)
                );
                animList.add(
                        ObjectAnimator.ofFloat(masterNameText, "translationX", ViewHelper.dp2pxf((Context) getContainer(), -20), 0)
                                .setDuration(1000)
                );
                animList.add(
                        ObjectAnimator.ofFloat(masterGenderAgeText, "translationX", ViewHelper.dp2pxf((Context) getContainer(), -20), 0)
                                .setDuration(1000)
                );
                animList.add(
                        ObjectAnimator.ofFloat(publicIdView, "translationX", ViewHelper.dp2pxf((Context) getContainer(), -20), 0)
                                .setDuration(1000)
                );
            }
            animList.add(
                    ObjectAnimator.ofPropertyValuesHolder(messageListLayout, vg)
                            .setDuration(1000)
            );
            int fromHeight = messageListLayout.getMeasuredHeight();
            // The list grows back by the 108 dp taken in showVideoContainer, measured from its
            // current height.
            int toHeight = fromHeight + (int) ViewHelper.dp2pxf((Context) getContainer(), 108);
            Logger2.verbose("alu-headset", "fromHeight - toHeight: " + fromHeight + " - " + toHeight);
            ValueAnimator valueAnimator = ValueAnimator.ofInt(fromHeight, toHeight);
            valueAnimator.addUpdateListener(animation -> applyListHeight(animation));
            valueAnimator.setDuration(1000);
            animList.add(valueAnimator);
            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(animList);

            animSet.start();
        }
        SingleMatchVideoManager.stopVideoSessionIfNeeded();
    }

    /**
     * The peer's state goes to the left view and starts its display; the master's state goes to
     * the right view and starts capture in that state. The container is then shown, which does
     * nothing when it is already up.
     */
    private void applyVideoState(int peerId, int videoState) {
        if (peerId != MasterManager.getMasterId()) {
            videoContainer.getLeftVideoView().setVideoState(videoState);
            SingleMatchVideoManager.startVideoDisplay(peerId, videoContainer.getLeftVideoView());
        } else {
            videoContainer.getRightVideoView().setVideoState(videoState);
            SingleMatchVideoManager.startVideo(videoState, videoContainer.getRightVideoView());
        }
        showVideoContainer();
    }

    /**
     * Fallback loader for the peer's headwear avatar, showing the plain small avatar for the match
     * round.
     */
    private Unit loadPeerAvatar() {
        OrnamentAvatarHelper.showAvatar(SingleMatchManager.getMatchRound(), peerAvatarView.getAvatarView(), ImageLoader2.options().getAvatarOptions(), "s");
        return null;
    }

    /**
     * Before the countdown ends, a wait tip shows. While an invite is pending, a repeat tap shows
     * the sent tip only when the local video count is 0. Otherwise a confirm dialog sends result 1
     * to SingleMatchVideoManager.
     */
    private void onVideoInviteClick() {
        if (SingleMatchVideoManager.isTimeUp()) {
            if (SingleMatchVideoManager.isInviting()) {
                if (SingleMatchVideoManager.getLocalVideoCount() == 0) {
                    showToast(R.string.vst_string_video_invite_was_sent);
                }
                return;
            }
            YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
            builder.setExitBtnShow2(false);
            builder.setTitleRes(R.string.vst_string_invite_other_open_video);
            builder.setPositiveButton(R.string.vst_string_common_invite, (view1, optionChecked) ->
                    SingleMatchVideoManager.handleMatchResult(1));
            builder.setNegativeButton(R.string.common_cancel, null);
            builder.create(true).show((FragmentActivity) getContainer(), "VideoInvitePrompt");
        } else {
            showToast(R.string.please_wait_countdown);
        }
    }

    /**
     * Muted leaves the hands-free button deselected, and unmuted selects it.
     */
    private void updateHandsFreeState() {
        if (SingleMatchManager.isMicMuted()) {
            handsFreeView.setSelected(false);
        } else {
            handsFreeView.setSelected(true);
        }
    }

    /**
     * A null card keeps the current text.
     */
    private void setPeerName(UserCard userCard, UserHonor userHonor) {
        if (userCard != null) {
            peerNameText.setText(userCard.getUserName());
        }
    }

    private void hideAddFriendButton() {
        if (addFriendButton.getVisibility() == View.VISIBLE) {
            addFriendButton.setVisibility(View.GONE);
        }
    }

    /**
     * Silence selects the mic button.
     */
    private void updateMicState() {
        if (SingleMatchManager.isSilence()) {
            micView.setSelected(true);
        } else {
            micView.setSelected(false);
        }
    }

    /**
     * Fallback loader for the master's headwear avatar.
     */
    private Unit loadMasterAvatar() {
        OrnamentAvatarHelper.showAvatar(MasterManager.getMasterId(), masterAvatarView.getAvatarView(), ImageLoader2.options().getAvatarOptions(), "s");
        return null;
    }

    /**
     * Frame update for the shrinking list in showVideoContainer; it applies the animated height
     * the same way applyListHeight does.
     */
    private void onMessageListHeightChanged(ValueAnimator animator) {
        ViewGroup.LayoutParams layoutParams = messageListLayout.getLayoutParams();
        int height = (int) animator.getAnimatedValue();
        layoutParams.height = height;
        messageListLayout.requestLayout();
    }

    /**
     * Display options are built once, with the matching background as placeholder and failure
     * image and centre-crop scaling; an empty path leaves the background unchanged.
     */
    private void showFightPicture(String imgPath) {
        if (fightPictureOptions == null) {
            fightPictureOptions = new DisplayOptions();
            fightPictureOptions.setPlaceholderImageResID(R.drawable.single_matching_bg);
            fightPictureOptions.setFailureImageResID(R.drawable.single_matching_bg);
            fightPictureOptions.setScaleType(DisplayScaleType.CENTER_CROP);
        }

        if (!TextUtils.isEmpty(imgPath)) {
            SingleMatchHelper.displayImage(imgPath, bgImageView, fightPictureOptions);
        }
    }

    /**
     * Removes the guide and stores the setting so the guide is not offered again.
     */
    private void dismissGuide(View viewGuideView, View clickedView) {
        contentContainer.removeView(viewGuideView);
        UserSettings.setIsShowSingleMatchVideoGuide(false);
    }

    /**
     * The peer's age is filled in once the card query answers; the master's card is read directly.
     */
    private void refreshPeerProfileInfo() {
        UserDisplayUtils.queryUserAndHonor(SingleMatchManager.getMatchRound(), (card, honor) -> updatePeerGenderAge(card, honor));
        showGenderAge(masterGenderAgeText, UserCardManager.getMasterCard());
    }

    /**
     * Until startTalking has inflated the talking layout and set matchMode to 3, each message
     * returns true without reaching super.handleMessage, so the bound handlers never see views
     * that are not yet bound.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        if (talkingLayout == null) {
            return true;
        }
        if (SingleMatchManager.matchMode != 3) {
            return true;
        }
        return super.handleMessage(msg);
    }

    /**
     * A lost connection cancels any toast and any pending tip hide, then shows the quality text
     * with no auto-hide. Reconnecting hides the text.
     */
    public void onNetworkStateChanged(boolean connected) {
        if (netStateText == null) {
            return;
        }
        if (!connected) {
            ToastUtils.cancelToast();
            cancelTimerIfReady();
            netStateText.setVisibility(View.VISIBLE);
            netStateText.setText(R.string.vst_string_message_call_quality_not_good);
        } else {
            netStateText.setVisibility(View.GONE);
        }
    }

    /**
     * While talking, each pause calls the talk-exit listener, if one is set, and stops the call
     * audio.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (SingleMatchManager.matchMode == 3) {
            OnTalkStopListener listener = talkExitListener;
            if (listener != null) {
                listener.onTalkStopped((SingleMatchNewUI) getContainer());
            }
            AudioSingletonProvider.getCallAudio().stop();
        }
    }

    /**
     * Starts the random-call score query and takes the avatar options that updatePeerProfile and
     * updateMasterProfile use; startTalking runs this before bindViews for that reason.
     */
    protected void initAvatarOptions() {
        SingleMatchHelper.queryUserRandomCallScore(SingleMatchManager.getMatchRound());
        avatarOptions = ImageLoader2.options().getAvatarOptions();
    }

    /**
     * Type-3 gifts play their gashapon animation first. When it finishes, the product is looked up
     * by item id and the first of VAP, SVGA, MP4 or plain flight that applies plays next. Every
     * branch except SVGA swaps productId for the item id first.
     */
    public void playGift(GiftNotifyData gift) {
        prepareGiftData(gift);
        giftAnimLayer.playGashaponAnim(gift, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                int vapEnabled = ConfigManager2.getInt(ConfigManager2.ROOM_IS_USE_SVGA_ANIM, 1);
                boolean vapRoomAllowed = vapEnabled == 1;
                boolean vapActive = SingleMatchManager.isCalling() && SingleMatchManager.isTalkEnded();
                GiftProduct product = GiftProductCache.getGiftProduct(gift.getItemId());
                if (product != null && product.isPlayVap() && vapActive) {
                    gift.setProductId(gift.getItemId());
                    playVapGift(gift);
                } else if (product != null && product.isPlaySVGA() && vapRoomAllowed) {
                    playGiftAndRefresh(gift);
                } else if (product != null && product.isPlayMP4()) {
                    gift.setProductId(gift.getItemId());
                    playMp4Gift(gift);
                } else {
                    gift.setProductId(gift.getItemId());
                    playGiftAnimation(gift);
                }
            }
        });
    }

    /**
     * Maps each bus message id to its handler; handleMessage lets these run only once the talk has
     * started.
     */
    @Override
    public List collectSubPresenters(MessageHandlerList handlerList) {
        return handlerList.bind(40260041, message -> updateMemberPresence(message))
                .bind(40260007, message -> onRandomRepeat(message))
                .bind(40260022, message -> onOpenlyChanged(message))
                .bind(40260023, message -> onOpenlySuccess(message))
                .bind(40260024, message -> onMessagesChanged(message))
                .bind(40260025, message -> onGiftSent(message))
                .bind(40260040, message -> onGiftReceived(message))
                .bind(40260026, message -> onGlamourGradeResult(message))
                .bind(40260027, message -> onFightPicture(message))
                .bind(40260028, message -> onMessageRevokeResult(message))
                .bind(40260029, message -> onSincereTalkResult(message))
                .bind(40260032, message -> showTipMessage(message))
                .bind(40000048, message -> onSpeakerStateChanged(message))
                .bind(40120087, message -> onReportResult(message))
                .bind(40120352, message -> onCallQualityBad(message))
                .bind(40260042, message -> onVideoInviteNotify(message))
                .bind(40260043, message -> onVideoInviteResult(message))
                .bind(40260047, message -> onCallTimeUpdate(message))
                .bind(40260046, message -> onLocalVideoState(message))
                .bind(40260045, message -> onPeerVideoState(message))
                .bind(40260049, message -> onVideoStates(message))
                .bind(40260051, message -> onFinishRequested(message))
                .bind(40260053, message -> onRandomFault(message))
                .getBindings();
    }

    /**
     * Loads both honors without waiting; until they arrive, the ripples use their default colour.
     */
    public void queryHonors() {
        UserDisplayUtils.queryUserAndHonorByFlag(SingleMatchManager.getMatchRound(), (card, honor) -> onPeerHonorLoaded(card, honor), false);
        UserDisplayUtils.queryUserAndHonorByFlag(MasterManager.getMasterId(), (card, honor) -> onMasterHonorLoaded(card, honor), false);
    }

    public void initHeartAnimImage() {
        heartAnimView.setOhterImage(R.drawable.single_match_cosmonaut);
    }

    /**
     * The invite dialog's exit choice reports result 2 to SingleMatchVideoManager.
     */
    @Override
    public void onExitClick() {
        SingleMatchVideoManager.handleMatchResult(2);
    }

    /**
     * Asks for the camera. A rejection reports result 3 and shows the permission rationale.
     * onNeutral shows the container and starts the own video in state 1 on the front camera.
     */
    @Override
    public void onBlurVideoClick() {
        PermissionRequester.INSTANCE.requestPermissionsFromActivity((FragmentActivity) getContainer(), cameraPermissions, new PermissionCallback() {
            @Override
            public void onAccept(String permission) {}

            @Override
            public void onReject(String permission) {
                SingleMatchVideoManager.handleMatchResult(3);
                PermissionSettingsHelper.getInstance().showPermissionRationale((Activity) SingleMatchTalkPresenter.this.getContainer(),
                        R.string.permission_denied_dialog_camera, null);
            }

            @Override
            public void onNeutral(String permission) {
                showVideoContainer();
                SingleMatchVideoManager.startVideo(1, videoContainer.getRightVideoView());
                videoContainer.getRightVideoView().setUseFrontCamera(true);
            }
        });
    }

    /**
     * Routes the gift by receiver: the peer's goes to otherGiftView and the master's to
     * ownerGiftView, with any other receiver ignored. Type 3 shows the item image, type 1 the doll
     * image, and every other type the product image.
     */
    public void showGiftIcon(GiftNotifyData data) {
        if (data == null) {
            return;
        }
        if (data.getReceiverId() == SingleMatchManager.getMatchRound()) {
            if (otherGiftView.getVisibility() != View.VISIBLE) {
                otherGiftView.setVisibility(View.VISIBLE);
            }
            if (data.getProductType() == 3) {
                ImageLoader2.gift().displayItemGift(data.getItemId(), "s", GiftProductCache.getGiftProduct(data.getItemId()), otherGiftView);
                return;
            }
            if (data.getProductType() == 1) {
                DollCache.displayDollImage(data.getItemSubId(), otherGiftView, true);
                return;
            }
            ImageLoader2.gift().displayGift(data.getProductId(), "s", otherGiftView);
            return;
        }
        if (data.getReceiverId() == MasterManager.getMasterId()) {
            if (ownerGiftView.getVisibility() != View.VISIBLE) {
                ownerGiftView.setVisibility(View.VISIBLE);
            }
            if (data.getProductType() == 3) {
                ImageLoader2.gift().displayItemGift(data.getItemId(), "s", GiftProductCache.getGiftProduct(data.getItemId()), ownerGiftView);
                return;
            }
            if (data.getProductType() == 1) {
                DollCache.displayDollImage(data.getItemSubId(), ownerGiftView, true);
                return;
            }
            ImageLoader2.gift().displayGift(data.getProductId(), "s", ownerGiftView);
        }
    }

    /**
     * Cancels any earlier auto-hide, so each tip gets its full 3 s before the text hides.
     */
    public void showCallTip(int resId) {
        if (netStateText == null) {
            return;
        }
        cancelTimerIfReady();
        netStateText.setText(resId);
        netStateText.setVisibility(View.VISIBLE);
        hideNetStateTask = () -> hideNetStateTip();
        getHandler().postDelayed(hideNetStateTask, 3000L);
    }

    public void setPeerDefaultAvatar() {
        ImageLoader2.resource().display(R.drawable.single_match_cosmonaut_head, peerAvatarView.getAvatarView(), ImageLoader2.options().getAvatarOptions());
    }

    public void setMasterDefaultAvatar() {
        ImageLoader2.resource().display(R.drawable.single_match_cosmonaut_head, masterAvatarView.getAvatarView(), ImageLoader2.options().getAvatarOptions());
    }

    /**
     * Same flow as onBlurVideoClick, except that the own video starts in state 2.
     */
    @Override
    public void onClearVideoClick() {
        PermissionRequester.INSTANCE.requestPermissionsFromActivity((FragmentActivity) getContainer(), cameraPermissions, new PermissionCallback() {
            @Override
            public void onAccept(String permission) {}

            @Override
            public void onReject(String permission) {
                SingleMatchVideoManager.handleMatchResult(3);
                PermissionSettingsHelper.getInstance().showPermissionRationale((Activity) SingleMatchTalkPresenter.this.getContainer(),
                        R.string.permission_denied_dialog_camera, null);
            }

            @Override
            public void onNeutral(String permission) {
                showVideoContainer();
                SingleMatchVideoManager.startVideo(2, videoContainer.getRightVideoView());
                videoContainer.getRightVideoView().setUseFrontCamera(true);
            }
        });
    }

    /**
     * Returns at once when a talk has already started. The background animation starts now for the
     * caller and after layout for the callee. isCaller and matchMode are set before the views are
     * inflated and bound, because bindViews and handleMessage depend on them. The gift layer is
     * taken from the new layout before bindViews, since the gift paths read giftImageView.
     */
    public void startTalking(boolean isCaller) {
        if (isTalkStarted) {
            return;
        }
        isTalkStarted = true;
        SingleMatchBgLayout bgLayout = (SingleMatchBgLayout) findViewById(R.id.single_match_bg);
        if (isCaller) {
            if (!bgLayout.isStarted()) {
                bgLayout.startAnimations();
            }
        } else {
            bgLayout.post(() -> {
                if (!bgLayout.isStarted()) {
                    bgLayout.startAnimations();
                }
            });
        }
        this.isCaller = isCaller;
        SingleMatchManager.matchMode = 3;
        contentContainer.removeAllViews();
        talkingLayout = LayoutInflater.from(((SingleMatchNewUI) getContainer()).getContext()).inflate(R.layout.ui_single_match_talking, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentContainer.addView(talkingLayout, params);
        giftAnimLayer = (RoomGiftAnimLayer) talkingLayout.findViewById(R.id.gift_anim_layer);
        giftAnimLayer.bindLifecycle((LifecycleOwner) getContainer());
        giftImageView = giftAnimLayer.getGiftImageView();
        giftAnimLayer.setOnRoomGiftAnimationListener(this);
        // The caller sees the start overlay first; exitWithAnimation later removes it and shows
        // the talking layout.
        if (this.isCaller) {
            talkingLayout.setVisibility(View.INVISIBLE);
            startAnimView = LayoutInflater.from(((SingleMatchNewUI) getContainer()).getContext())
                    .inflate(R.layout.ui_single_match_start_talking_anim, null);
            contentContainer.addView(startAnimView, params);
        }
        initAvatarOptions();
        bindViews();
        refreshTalkingUi();
        // Starts the 1000 ms window in which the exit and replace taps are ignored.
        lastActionTime = System.currentTimeMillis();
        showFightPicture(SingleMatchManager.getSessionTag());
        ((SingleMatchNewUI) getContainer()).setVolumeControlStream(0);
    }

    /**
     * A speaking report starts the ripple only when it is not already visible and schedules a stop
     * after 2000 ms. Reports that arrive while it shows are ignored, so it stops 2 s after the
     * first one, and the next report restarts it. The honour colour applies only when the honor
     * belongs to the master and isTalkEnded holds.
     */
    public void showMasterVoice(boolean speaking) {
        if (speaking) {
            if (masterVoiceRipple.getVisibility() != View.VISIBLE) {
                masterVoiceRipple.setVisibility(View.VISIBLE);
                UserHonor honor = this.masterHonor;
                if (honor == null) {
                    masterVoiceRipple.setColor("#4d6161fb");
                } else if (honor.getUserId() == MasterManager.getMasterId() && SingleMatchManager.isTalkEnded()) {
                    masterVoiceRipple.setColor(SingleMatchManager.getCharmColor(this.masterHonor));
                } else {
                    masterVoiceRipple.setColor("#4d6161fb");
                }
                getHandler().postDelayed(this::stopMasterVoice, 2000L);
                masterVoiceRipple.startRipple();
            }
            return;
        }
        stopMasterVoice();
    }

    /**
     * Clears isTalkStarted, stops both ripples, sets the contract state and finishes the activity
     * without hanging up here.
     */
    public void finishWithContract() {
        isTalkStarted = false;
        if (peerVoiceRipple != null) {
            peerVoiceRipple.stopRipple();
        }
        if (masterVoiceRipple != null) {
            masterVoiceRipple.stopRipple();
        }
        SingleMatchManager.setState(SingleMatchManager.STATE_CONTRACT);
        ((SingleMatchNewUI) getContainer()).finish();
    }

    /**
     * Same timing as showMasterVoice. The honour colour applies only when the honor belongs to the
     * match round and isCalling holds.
     */
    public void showPeerVoice(boolean speaking) {
        if (speaking) {
            if (peerVoiceRipple.getVisibility() != View.VISIBLE) {
                peerVoiceRipple.setVisibility(View.VISIBLE);
                UserHonor honor = this.peerHonor;
                if (honor == null) {
                    peerVoiceRipple.setColor("#4d6161fb");
                } else if (honor.getUserId() == SingleMatchManager.getMatchRound() && SingleMatchManager.isCalling()) {
                    peerVoiceRipple.setColor(SingleMatchManager.getCharmColor(this.peerHonor));
                } else {
                    peerVoiceRipple.setColor("#4d6161fb");
                }
                getHandler().postDelayed(this::stopPeerVoice, 2000L);
                peerVoiceRipple.startRipple();
            }
            return;
        }
        stopPeerVoice();
    }

    /**
     * Schedules the switch from the caller's start overlay to the talking layout 1700 ms after
     * bindViews.
     */
    public void startEnterAnimation() {
        getHandler().postDelayed(() -> exitWithAnimation(), 1700L);
    }

    @Override
    public void onCameraSwitch(boolean useFrontCamera) {
        if (useFrontCamera) {
            SingleMatchVideoManager.switchToFrontCamera();
            return;
        }
        SingleMatchVideoManager.switchToBackCamera();
    }

    public void stopMasterVoice() {
        masterVoiceRipple.stopRipple();
        masterVoiceRipple.setVisibility(View.GONE);
    }

    /**
     * Exit and the animation header share the exit dialog. The peer profile opens only when
     * isCalling holds, and the master's only when isTalkEnded holds. Report is blocked after a
     * successful report, and replace is ignored within 1000 ms of startTalking. The gift icons
     * open the animation screen for the stored top gift of that side.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.single_match_exit || id == R.id.talking_anim_header_layout) {
            showExitDialog();
            return;
        }
        if (id == R.id.single_match_contract) {
            finishWithContract();
        } else if (id == R.id.single_match_report) {
            if (hasReported) {
                showToast(R.string.vst_string_single_match_report_waiting_for_review);
                return;
            }
            showReportDialog();
        } else if (id == R.id.single_match_ui_p2p_avatar) {
            if (!SingleMatchManager.isCalling()) {
                ((SingleMatchNewUI) getContainer()).showToastInCenter(((SingleMatchNewUI) getContainer())
                        .getString(R.string.vst_string_random_pair_show_not_pubic_identify_toast));
                return;
            }
            FriendHomeUI.startActivity((Context) getContainer(), SingleMatchManager.getMatchRound(), 0, 5,
                    SingleMatchNewUI.class.getSimpleName());
        } else if (id == R.id.single_match_ui_p2p_avatar2) {
            if (SingleMatchManager.isTalkEnded()) {
                FriendHomeUI.startActivity((Context) getContainer(), MasterManager.getMasterId(), 0, 5,
                        SingleMatchNewUI.class.getSimpleName());
            }
        } else if (id == R.id.single_match_gift) {
            giftDialog = SendGiftDialog.Companion.newInstance(GiftConstants.GiveModule.FROM_RANDOM_MATCH_SINGLE,
                    SingleMatchManager.getMatchRound());
            giftDialog.show((FragmentActivity) getContainer());
        } else if (id == R.id.single_match_sincere_talk) {
            onSincereTalkClick();
        } else if (id == R.id.tv_single_match_talking_public_id) {
            if (SingleMatchManager.isTalkEnded()) {
                ToastUtils.showResourceDefault(R.string.vst_string_single_match_openly_own_tips);
                return;
            }
            pendingDialog = SingleMatchHelper.showMatchRemindDialog((Context) getContainer());
        } else if (id == R.id.single_match_fight_picture) {
            openFightPicture();
        } else if (id == R.id.single_match_video_bg) {
            onVideoInviteClick();
        } else if (id == R.id.single_match_mic) {
            toggleMic();
        } else if (id == R.id.single_match_hands_free) {
            toggleHandsFree();
        } else if (id == R.id.single_match_replace_people) {
            if (System.currentTimeMillis() - lastActionTime > 1000L) {
                YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
                builder.setExitBtnShow2(false);
                builder.setTitleRes(R.string.vst_string_single_match_repeat_tips);
                builder.setPositiveButton(R.string.vst_string_common_ok, (view1, optionChecked) -> onReplaceConfirmed(view1, optionChecked));
                builder.setNegativeButton(R.string.common_cancel, null);
                builder.create(true).show((FragmentActivity) getContainer(), "ExitSingleMatchRepeatPrompt");
            }
        } else if (id == R.id.single_match_other_gift) {
            GiftNotifyData data = SingleMatchManager.getGift("" + SingleMatchManager.getMatchRound());
            if (data != null) {
                MemberGift memberGift = new MemberGift(data.getProductId());
                memberGift.setProductType(data.getProductType());
                memberGift.setItemId(data.getItemId());
                memberGift.setItemSubId(data.getItemSubId());
                MemberGiftAnimationUI.startActivity((Activity) getContainer(), memberGift);
            }
        } else if (id == R.id.single_match_owner_gift) {
            GiftNotifyData data = SingleMatchManager.getGift("" + MasterManager.getMasterId());
            if (data != null) {
                MemberGift memberGift = new MemberGift(data.getProductId());
                memberGift.setProductType(data.getProductType());
                memberGift.setItemId(data.getItemId());
                memberGift.setItemSubId(data.getItemSubId());
                MemberGiftAnimationUI.startActivity((Activity) getContainer(), memberGift);
            }
        } else if (id == R.id.btnAddFriend) {
            showFriendRequestDialog();
        }
    }

    /**
     * Nothing to do when an SVGA finishes loading; playback completions arrive through
     * GiftAnimationCallback.
     */
    @Override
    public void onComplete(SvgaCallbackInfo info) {}

    /**
     * Shows the receiver's stored top gift, then advances the queue unless falling items are still
     * playing, in which case finishGiftPlayback does it later.
     */
    @Override
    public void onGiftAnimationEnd(boolean animShowing, GiftNotifyData data) {
        if (data != null) {
            showGiftIcon(SingleMatchManager.getGift("" + data.getReceiverId()));
        }
        if (!isGiftFalling) {
            hideGiftAnimation();
            processPendingGift();
        }
    }

    public void stopPeerVoice() {
        peerVoiceRipple.stopRipple();
        peerVoiceRipple.setVisibility(View.GONE);
    }

    /**
     * Action 0 stops own sharing and hides the container once both videos are closed. Actions 1
     * and 2 show a state toast, and any other value does nothing.
     */
    @Override
    public void onClarityChange(int action) {
        if (action != 0) {
            if (action == 1 || action == 2) {
                VideoStateToast.show(action);
            }
        } else {
            SingleMatchVideoManager.stopSelfSharing();
            if (videoContainer.isBothVideoClosed()) {
                hideVideoContainer();
            }
        }
    }

    /**
     * One-second fade-in that keeps its final state, used for the header area in
     * exitWithAnimation.
     */
    public Animation createFadeInAnimation() {
        Animation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setDuration(1000L);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        return animation;
    }

    /**
     * One-second slide that keeps its final position, used for the tools in exitWithAnimation.
     */
    protected Animation createSlideUpAnimation() {
        // The tools start one full own height below their
        // place (Y 1.0) and slide to 0.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        animation.setDuration(1000L);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        return animation;
    }

    /**
     * hideGiftAnimation and resetState run before the matchMode check, so giftAnimLayer must
     * already exist, and the manager is reset even outside talking mode. While talking, it stops
     * the ripples, dismisses the report and reminder dialogs and sends the cleanup bus message.
     */
    public void cleanupTalking() {
        hideGiftAnimation();
        SingleMatchManager.resetState();
        isTalkStarted = false;
        if (SingleMatchManager.matchMode != 3) {
            return;
        }
        if (peerVoiceRipple != null) {
            peerVoiceRipple.stopRipple();
        }
        if (masterVoiceRipple != null) {
            masterVoiceRipple.stopRipple();
        }
        CustomDialog customDialog = reportDialog;
        if (customDialog != null) {
            customDialog.dismiss();
            reportDialog = null;
        }
        Dialog confirmDialog = pendingDialog;
        if (confirmDialog != null && confirmDialog.isShowing()) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }
        MessageProxy.sendMessage(40260036);
    }

    /**
     * Like cleanupTalking, but it also dismisses a showing gift dialog with state loss allowed,
     * does not reset the manager and sends a different bus message.
     */
    public void finishTalking() {
        isTalkStarted = false;
        if (SingleMatchManager.matchMode != 3) {
            return;
        }
        if (peerVoiceRipple != null) {
            peerVoiceRipple.stopRipple();
        }
        if (masterVoiceRipple != null) {
            masterVoiceRipple.stopRipple();
        }
        CustomDialog customDialog = reportDialog;
        if (customDialog != null) {
            customDialog.dismiss();
            reportDialog = null;
        }
        DialogFragment sendGiftDialog = giftDialog;
        if (sendGiftDialog != null && sendGiftDialog.getDialog() != null && giftDialog.getDialog().isShowing()) {
            giftDialog.dismissAllowingStateLoss();
            giftDialog = null;
        }
        Dialog confirmDialog = pendingDialog;
        if (confirmDialog != null && confirmDialog.isShowing()) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }
        MessageProxy.sendMessage(40260039);
    }

    /**
     * Three states: while inviting, the button is disabled with no countdown; while the countdown
     * runs, it is enabled but not activated, with the countdown shown; once time is up, it is
     * enabled and activated.
     */
    public void updateInviteButton() {
        Logger2.debug("SingleMatchTalkPresenter",
                "updateInviteBtnState hasSentInvite = " + SingleMatchVideoManager.isInviting() + " canInvite = " + SingleMatchVideoManager.isTimeUp());
        if (SingleMatchVideoManager.isInviting()) {
            inviteButtonState.setEnabled(false);
            inviteCountdownView.setVisibility(View.GONE);
            return;
        }
        if (!SingleMatchVideoManager.isTimeUp()) {
            inviteCountdownView.setVisibility(View.VISIBLE);
            inviteButtonState.setActivated(false);
            inviteButtonState.setEnabled(true);
            return;
        }
        inviteCountdownView.setVisibility(View.GONE);
        inviteButtonState.setActivated(true);
        inviteButtonState.setEnabled(true);
    }

    /**
     * Once any tip has been shown, this hides the text and removes the pending hide, even when
     * that hide has already run.
     */
    public void cancelTimerIfReady() {
        if (hideNetStateTask != null) {
            if (netStateText != null) {
                netStateText.setVisibility(View.GONE);
                getHandler().removeCallbacks(hideNetStateTask);
            }
        }
    }

    /**
     * Dropping the two callbacks leaves only the downloader's weak references, so a download
     * finishing later may find its callback gone.
     */
    @Override
    protected void clearMessageHandler() {
        super.clearMessageHandler();
        giftSoundCallback = null;
        giftMp4Callback = null;
    }

    /**
     * Required callback with no action here.
     */
    @Override
    public void onError() {}

    /**
     * Called with the activity from onPause while talking; resumeOrRedirect installs one to finish
     * a talk that ended while another activity was on top.
     */
    public interface OnTalkStopListener {
        void onTalkStopped(SingleMatchNewUI ui);
    }
}
