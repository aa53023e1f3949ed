/*
 * Plays the chat room's queued gift animations one at a time and runs side animations such as
 * all-room receive banners, the monster box, spread-gift rain and answer-book dialogs.
 * playNextGift peeks the head of RoomUIManager's gift-notify queue and checks that the room page
 * is showing. It then dispatches by gift type, product type and product flags to SVGA, MP4/VAP,
 * trail, pet or monster animations on a RoomGiftAnimLayer that is inflated from a view stub on
 * first use. The giftAnimPlaying flag keeps playback to one gift at a time; end paths call
 * resetGiftAnimation2 and then finishGiftAndNext, which polls the head gift, applies its magic
 * duration, refreshes the magic panel and asks for the next gift. Whenever a needed stub is not
 * inflated yet, the method inflates it, clears the flag and sends msg_chat_room_gift_anim, so the
 * same head gift is retried through the handlers bound in collectSubPresenters.
 */
package chatroom.gift.anim2;

import image.svga.GiftAnimationCallback;

import kotlin.jvm.functions.Function1;

import app.chatroom.video.VideoManager;

import gift2.GiftCache;
import gift2.GiftDownloader;
import gift2.GiftProductCache;
import gift2.GiveGiftCountHelper;

import gift3.RedEnvelopeRain;

import android.graphics.Point;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.pet.PetInfoCache;

import chatroom.core.MemberGiftAnimationUI;
import chatroom.core.model.AnswerBookResult;
import chatroom.core.model.InteractBoxFireAnimInfo;
import chatroom.core.model.InteractBoxResult;
import chatroom.core.model.MagicInfo;
import chatroom.core.model.MemberBean;
import chatroom.core.model.MemberGift;
import chatroom.core.model.Room;
import chatroom.core.widget.AllRoomReceiveGiftView;
import chatroom.core.widget.RoomGiftAnimLayer;
import chatroom.funroom.FunRoomFrameworkUI;
import chatroom.funroom.FunRoomUI;
import chatroom.monster.model.MonsterStateData;
import chatroom.monster.widget.AllRoomMonsterBoxView;
import chatroom.monster.widget.MonsterControlView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.danmaku.DanmakuPlugin;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

import common.ui.Presenter;
import common.ui.MessageHandlerList;
import common.svga.SvgaManager;
import common.widget.FallingAnimationView;

import config.ConfigManager2;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.DollCache;
import app.chatroom.room.GiftQueue;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomUIManager;

import gift.dialog.AnswerGiftDialog;
import gift.model.GiftProduct;
import gift.model.GiftUser;
import gift.spreadgift.SpreadGiftResultUI;
import gift.spreadgift.model.GrabGiftEntity;
import gift.spreadgift.widget.ReadyGrabFlowerDialog;

import app.room.ui.RoomGameSubPresenter;
import app.room.ui.PetRoomController;
import app.room.ui.ChatRoomSeatBase;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import flicker.AudioEffectManager;

import message.model.GiftNotifyData;
import message.model.GiftSpreadData;

import kotlin.Unit;

import monster.MonsterAnimationListener;

import app.monster.MonsterInfoManager;
import app.monster.PendingInfoQueue;

import app.events2.OnceHolder;

import chatroom.daodao2.DaoDaoManager;

import animation.Mp4AnimListenerAdapter;

import rendazo.PetAnimationUtils;

import app.gift.ImageLoader2;

import app.context.AppContext;

import app.apiurl.GsonUtils;

import logging.Logger2;

public class RoomGiftAnimPresenter extends Presenter<FunRoomUI> implements RoomGiftAnimLayer.GiftAnimationListener, MonsterAnimationListener {
    /**
     * Log tag; the shown code uses it only when an interact gift has no fire-animation entry
     * matching its sub id.
     */
    private static final String TAG;

    static {
        TAG = "E0.Z0";
    }

    /**
     * Set in onPause and cleared in onResume. While it is true, MP4/VAP
     * completion callbacks skip the follow-up stage and end the gift.
     */
    private boolean isPaused;


    /**
     * Started by showSpreadGift with the message's GiftSpreadData, drawn over the container's root
     * view cast to RelativeLayout.
     */
    private RedEnvelopeRain spreadGiftView = new RedEnvelopeRain();

    /**
     * True from the moment playNextGift starts a gift until resetGiftAnimation2 clears it; while
     * it is true playNextGift returns at once, so a second gift cannot start over the current one.
     * Deferred stub inflation also clears it so that the retry message can start the same gift
     * again.
     */
    private boolean giftAnimPlaying;
    /**
     * Set while showNormalGift runs a rain of falling gift images. While it is true
     * onGiftAnimationEnd from the layer is ignored, so the gift ends only through onFallingDone
     * when the rain completes or fails.
     */
    private boolean fallingGiftActive;
    /**
     * Its visibility is one of the checks playNextGift and the all-room animations make before
     * they play anything.
     */
    private View roomContentView;

    /**
     * Null until stub_chat_room_gift_anim_layer is inflated; each method that uses it first checks
     * the stub through checkAnimLayerReady or an inline checkViewStub.
     */
    private RoomGiftAnimLayer giftAnimLayer;

    /**
     * Taken from the layer when its stub inflates. toLocalPoint uses its screen position as the
     * origin, and getViewCenterOnScreen uses its size to center it over a seat.
     */
    private RelativeLayout giftImageContainer; //动画容器
    /**
     * Its width and height center it over the pet view in getAnchorCenterOnScreen.
     */
    private WebImageProxyView giftImageView;
    private SVGAImageView beckonPetSvgaView;
    private FallingAnimationView fallingAnimView;
    /**
     * Parent the pet beckon animation is added to when msg_chat_room_gift_anim_on_box arrives.
     */
    private FrameLayout petJoinParent;
    /**
     * These three views are bound in onViewStubInflated and stay null until their stubs are
     * inflated.
     */
    private AllRoomReceiveGiftView allRoomReceiveView;
    private AllRoomMonsterBoxView monsterBoxView;
    private MonsterControlView monsterControlView;

    /**
     * Looks up only views already present in the room layout; the stub-backed views are bound
     * later in onViewStubInflated.
     */
    public RoomGiftAnimPresenter(FunRoomUI container) {
        super(container);

        roomContentView = findViewById(R.id.chat_room_content);
        beckonPetSvgaView = (SVGAImageView) findViewById(R.id.chat_room_play_beckon_pet_svga);
        fallingAnimView = (FallingAnimationView) findViewById(R.id.giftFallView);
        petJoinParent = (FrameLayout) findViewById(R.id.chat_room_pet_join_parent);
    }

    /**
     * Held in fields so pending loads keep a strong reference to their callbacks:
     * svgaSoundCallback and otherSoundCallback reach GiftDownloader only inside a WeakReference,
     * so without the field they could be collected before the download reports.
     * clearMessageHandler nulls all of them.
     */
    private CallbackCache.Callback<GiftProduct> giftProductCallback;
    private GiftAnimationCallback gashaponEndListener;
    private GiftAnimationCallback petSvgaEndListener;
    private SvgaManager.LoadListener svgaCache;
    private Function1 svgaSoundCallback;
    private Function1 otherSoundCallback;

    /**
     * Returns the screen point at which giftImageView, placed by its top-left corner, is centered
     * on the pet view. For example, a pet at (100, 200) sized 300x300 with a 100x100 image gives
     * (100 + 100, 200 + 100) = (200, 300). Returns null when the pet controller has no pet view.
     */
    private Point getAnchorCenterOnScreen() {
        PetRoomController petRoomController = getSubPresenter(PetRoomController.class);
        View petView = petRoomController.getPetView();
        if (petView != null) {
            Point p = ViewHelper.getLocationOnScreen(petView);
            int x = p.x + (petView.getWidth() - giftImageView.getWidth()) / 2;
            int y = p.y + (petView.getHeight() - giftImageView.getHeight()) / 2;
            return new Point(x, y);
        }
        return null;
    }

    /**
     * A true result from checkAnimLayerReady means the layer was not ready and the gift will be
     * retried from the queue; otherwise the VAP completion runs the landing stage in
     * handleAfterGiftAnim.
     */
    private void playVapGift(GiftNotifyData gift) {
        if (checkAnimLayerReady()) return;
        Logger2.log("RoomAnimation", "playVap(GiftNotifyData gift)");
        giftAnimLayer.playVapGift(gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                Logger2.log("RoomAnimation", "playVap(GiftNotifyData gift) endAction: " + gift.getProductId());
                handleAfterGiftAnim(gift);
            }
        });
    }

    /**
     * Bound to msg_chat_room_finish_gift_anim; does nothing until the monster control stub has
     * been inflated.
     */
    private void stopMonsterControlAnim() {
        if (monsterControlView != null) {
            monsterControlView.releaseAllViews();
        }
    }

    /**
     * Resolves a user to the screen point that centers giftImageContainer over their seat view.
     * The result is non-null only for a room member whose seat id is 1 or higher; anyone else, and
     * any call before the container exists, gets null.
     */
    private Point findUserViewPoint(int userId) {


        if (ChatRoomManager.isMemberInRoom(userId)) {
            Integer seatId = RoomManagerHub.getZenlaRioManager().getUserSeat(userId);
            if (seatId != null && seatId >= 1) {
                ChatRoomSeatBase seatPresenter = getContainer().getSubPresenter(ChatRoomSeatBase.class);
                View seatView = seatPresenter.getSeatManager().getSeatView(seatId);
                Point p = getViewCenterOnScreen(seatView);
                return p;
            }
        }
        return null;
    }

    /**
     * Converts a screen point into giftImageContainer coordinates by subtracting the container's
     * screen origin. For example, screen (300, 500) with the container at (0, 120) gives (300,
     * 380). Null passes through as null.
     */
    private Point toLocalPoint(Point p) {
        if (p == null) return null;
        Point containerPoint = ViewHelper.getLocationOnScreen(giftImageContainer);
        int x = p.x - containerPoint.x;
        int y = p.y - containerPoint.y;
        return new Point(x, y);
    }

    /**
     * Second stage that follows a full-screen SVGA, MP4 or VAP animation. It makes the layer
     * visible again and aims at the receiver's seat, or at the pet view when the receiver is a
     * pet. If the giver or receiver is in the room and the product id is neither -199 nor -200,
     * the award animation plays at that point; otherwise the simple gift animation plays. Both are
     * posted to the handler, so they run after the completion callback returns.
     */
    private void handleAfterGiftAnim(GiftNotifyData gift) {
        Logger2.log("RoomAnimation", "handleAfterPlayGiftAnim(GiftNotifyData gift)");
        if (giftAnimLayer != null) {
            giftAnimLayer.setVisibility(View.VISIBLE);
        }

        // The seat lookup runs for every receiver and is replaced by the pet anchor when the
        // receiver is a pet; the point stays null when neither applies.
        Point point = findUserViewPoint(gift.getReceiverId());
        point = toLocalPoint(point);
        if (PetInfoCache.isPetId(gift.getReceiverId())) {
            point = getAnchorCenterOnScreen();
            point = toLocalPoint(point);
        }
        final Point localPoint = point;
        if ((ChatRoomManager.isMemberInRoom(gift.getGiverId()) || ChatRoomManager.isMemberInRoom(gift.getReceiverId()))
                && gift.getProductId() != -199 && gift.getProductId() != -200) {
            getHandler().post(() -> showGiftAtPoint(gift, localPoint));
        } else {
            getHandler().post(() -> showGiftAnim(gift));
        }
    }

    /**
     * Hides the layer and clears giftAnimPlaying. End paths call it before finishGiftAndNext,
     * because playNextGift returns at once while the flag is still true.
     */
    private void resetGiftAnimation2() {
        Logger2.log("RoomAnimation", "resetGiftAnimation()");
        if (giftAnimLayer != null) {
            giftAnimLayer.setVisibility(View.INVISIBLE);
        }
        giftAnimPlaying = false;
    }


    /**
     * Shows the answer only for a gift the current user gave in the room that is currently open; a
     * null result, another giver or another room id shows nothing.
     */
    private void showAnswerBookResult(AnswerBookResult result) {
        if (result != null && result.getGiverId() == MasterManager.getMasterId()) {
            Room room = ChatRoomManager.getRoom();
            if (room != null && room.getId() == result.getRoomId()) {
                AnswerGiftDialog.showAnswer(getContainer().getActivity(), result);
            }
        }
    }

    /**
     * userId arrives in msg.arg1; the dialog is told whether that user is the current user.
     */
    private void showAnswerDialog(int userId) {
        FunRoomFrameworkUI activity = (FunRoomFrameworkUI) getContainer().getActivity();
        if (activity != null) {
            AnswerGiftDialog.show(activity, userId == MasterManager.getMasterId());
        }
    }

    // 根据礼物类型调用不同的播放方式
    private void playGiftByType(GiftNotifyData gift, GiftProduct product) {
        // 判断是否使用SVGA
        final boolean useSvga = ConfigManager2.getInt(ConfigManager2.ROOM_IS_USE_SVGA_ANIM, 1) == 1;

        // productType 1 goes to the doll path and 5 to the interact path; every other type,
        // including products not yet cached (null), is resolved by playGiftByAnimType. useSvga is
        // 1 in config by default, so SVGA is allowed unless config turns it off.
        if (gift.getProductType() == 1) {
            playDollGift(gift);
        } else if (gift.getProductType() == 5) { // 【玩法礼物互动道具掉落】
            playInteractGift(gift, product);
        } else { // 默认情况下，根据 SVGA 开关动态播放
            playGiftByAnimType(gift, product, useSvga);
        }
    }

    /**
     * Decides whether a doll's SVGA is followed by an MP4 (playMP4Only) or by the receiver
     * animation.
     */
    private boolean isSpecialDoll(GiftNotifyData gift) {
        return DollCache.isDollType2(gift.getItemId(), gift.getItemSubId());
    }

    /**
     * point can be null here when the receiver has neither a seat nor a pet view.
     */
    private void showGiftAtPoint(GiftNotifyData gift, Point point) {
        giftAnimLayer.playGiftWithAward(gift, point);
    }

    private void showGiftAnim(GiftNotifyData gift) {
        giftAnimLayer.playSimpleGift(gift);
    }

    /**
     * Thin wrapper kept so the download callback can hand playback to the UI thread.
     */
    private void playSvgaGiftOnUi(GiftNotifyData gift) {
        playSvgaGift(gift);
    }

    /**
     * GiftDownloader calls this after the SVGA and sound download. The success flag is not
     * checked, so the SVGA plays either way, always on the UI thread; returning Unit.INSTANCE
     * satisfies the Kotlin Function1 signature.
     */
    private Unit onSvgaSoundReady(GiftNotifyData gift, Boolean success) {
        Dispatcher.runOnUiThread(() -> playSvgaGiftOnUi(gift));
        return Unit.INSTANCE;
    }

    private void playMP4GiftOnUi(GiftNotifyData gift, GiftProduct product) {
        showNormalGift(gift, product);
    }

    /**
     * Same as onSvgaSoundReady for image-plus-sound products: success is not checked and
     * showNormalGift runs on the UI thread.
     */
    private Unit onProductSoundReady(GiftNotifyData gift, GiftProduct product, Boolean success) {
        Dispatcher.runOnUiThread(() -> playMP4GiftOnUi(gift, product));
        return Unit.INSTANCE;
    }

    /**
     * Completion used by the monster box answer animation: resets the playing state, then consumes
     * the gift and moves on.
     */
    private void finishGiftAnim(GiftNotifyData gift) {
        resetGiftAnimation2();
        finishGiftAndNext(gift);
    }

    /**
     * otherUsers holds only the extra users who have a seat and may be empty.
     */
    private void showGiftWithUsers(GiftNotifyData gift, Point point, List<Point> otherUsers) {
        giftAnimLayer.playMultiGift(gift, point, otherUsers);
    }

    private void showGiftOnePoint(GiftNotifyData gift, Point point) {
        giftAnimLayer.playLargeGift(gift, point);
    }

    //展示礼物动画
    private void showGiftWithReceivers(GiftNotifyData gift) {
        // Runs after a plain doll SVGA. The target is the pet anchor for pet receivers and the
        // receiver's seat otherwise, converted to container coordinates and possibly null. Extra
        // users are collected the same way, and the in-room and product id check chooses between
        // the multi-user and the single-point animation.
        final Point localPoint;
        if (PetInfoCache.isPetId(gift.getReceiverId())) {
            localPoint = toLocalPoint(getAnchorCenterOnScreen());
        } else {
            localPoint = toLocalPoint(findUserViewPoint(gift.getReceiverId()));
        }

        // Extra users without a seat are dropped, so points can be shorter than extraGiftUsers or
        // empty.
        List<Point> points = new ArrayList<>();
        List<GiftUser> extraGiftUsers = gift.getExtraGiftUsers();
        if (extraGiftUsers != null && extraGiftUsers.size() > 0) {
            for (GiftUser user : extraGiftUsers) {
                Point p = findUserViewPoint(user.getUserId());
                if (p != null) {
                    points.add(toLocalPoint(p));
                }
            }
        }
        if ((ChatRoomManager.isMemberInRoom(gift.getGiverId()) || ChatRoomManager.isMemberInRoom(gift.getReceiverId()))
                && gift.getProductId() != -199 && gift.getProductId() != -200) {
            getHandler().post(() -> showGiftWithUsers(gift, localPoint, points));
        } else {
            getHandler().post(() -> showGiftOnePoint(gift, localPoint));
        }
    }

    /**
     * Plays a gift flying from giver to receiver. When neither end is a pet, both ends are seat
     * points, and the in-room and product id check chooses the multi-avatar path, which also gets
     * the extra users' seat points, or the plain showGift. Any end point is null when that user
     * has no seat.
     */
    private void showGiftWithTrail(GiftNotifyData gift, GiftProduct product) {
        if (!PetInfoCache.isPetId(gift.getGiverId()) && !PetInfoCache.isPetId(gift.getReceiverId())) {
            Point startPoint = findUserViewPoint(gift.getGiverId());
            Point endPoint = findUserViewPoint(gift.getReceiverId());
            final Point localStartPoint = toLocalPoint(startPoint);
            final Point localEndPoint = toLocalPoint(endPoint);
            if ((ChatRoomManager.isMemberInRoom(gift.getGiverId()) || ChatRoomManager.isMemberInRoom(gift.getReceiverId()))
                    && gift.getProductId() != -199 && gift.getProductId() != -200) {
                List<Point> points = new ArrayList<>();
                List<GiftUser> extraGiftUsers = gift.getExtraGiftUsers();
                if (extraGiftUsers != null && !extraGiftUsers.isEmpty()) {
                    for (GiftUser user : extraGiftUsers) {
                        Point point = findUserViewPoint(user.getUserId());
                        if (point != null) {
                            points.add(toLocalPoint(point));
                        }
                    }
                }
                giftAnimLayer.playMultiAvatarGift(gift, localStartPoint, localEndPoint, points);
            } else {
                giftAnimLayer.showGift(gift, localStartPoint, localEndPoint);
            }
        } else {
            // 宠物参与时，宠物一端的位置取宠物视图
            Point startPoint = findUserViewPoint(gift.getGiverId());
            final Point localStartPoint = toLocalPoint(startPoint);
            Point endPoint = findUserViewPoint(gift.getReceiverId());
            final Point localEndPoint = toLocalPoint(endPoint);
            // Each end is replaced by the pet anchor only if that end is a pet; the other end
            // keeps its seat point, which may be null.
            Point petEndPoint = null, petStartPoint = null;
            if (PetInfoCache.isPetId(gift.getGiverId())) {
                petStartPoint = getAnchorCenterOnScreen();
                petStartPoint = toLocalPoint(petStartPoint);
            } else {
                petStartPoint = localStartPoint;
            }
            if (PetInfoCache.isPetId(gift.getReceiverId())) {
                petEndPoint = getAnchorCenterOnScreen();
                petEndPoint = toLocalPoint(petEndPoint);
            } else {
                petEndPoint = localEndPoint;
            }
            giftAnimLayer.playCombinedGift(gift, petStartPoint, petEndPoint);
        }
        // The sound plays here whatever animation branch ran. product is null on the -200 path
        // from playGiftByAnimType, and then no sound plays.
        if (product != null) {
            if (product.isSound()) {
                GiftDownloader.INSTANCE.playSound(gift.getProductId());
            }
        }
    }

    /**
     * Callback of the async GiftCache load started by playNextGift. On failure the gift ends
     * through onGiftAnimationEnd so the queue keeps moving.
     */
    private void onGiftProductLoaded(GiftNotifyData gift, boolean success, GiftProduct product) {
        if (success) {
            playGiftByType(gift, product);
        } else {
            onGiftAnimationEnd(false, gift);
        }
    }

    /**
     * Retry and advance signal; checkAnimLayerReady and the deferral branches send this message
     * after inflating the layer stub.
     */
    private void handleNextGiftMsg(Message msg) {
        playNextGift();
    }

    private void showGiftOnBox(Message msg) {
        // msg.obj must be a GiftNotifyData; the cast fails for any other payload.
        PetAnimationUtils.startPlayPetBeckon((GiftNotifyData) msg.obj, petJoinParent, getContainer());
    }

    private void showAnswerMsg(Message msg) {
        AnswerBookResult result = (AnswerBookResult) msg.obj;
        showAnswerBookResult(result);
    }

    /**
     * arg1 values 0 and 2 only refresh the magic state and panel; 1 and any other value try to
     * start the next gift.
     */
    private void handleGiftStatusMsg(Message msg) {
        switch (msg.arg1) {
            case 0:
                showMagicInfo();
                updateMagicPanel();
                break;
            case 1:
                playNextGift();
                break;
            case 2:
                showMagicInfo();
                updateMagicPanel();
                break;
            default:
                playNextGift();
                break;
        }
    }

    /**
     * Starts the rain only when the activity's current index is 1 and the container is visible to
     * the user; a null payload is ignored.
     */
    private void showSpreadGift(Message msg) {
        FunRoomFrameworkUI activity = (FunRoomFrameworkUI) getContainer().getActivity();
        if (activity.getCurrentIndex() == 1 && getContainer().getUserVisibleHint()) {

            GiftSpreadData giftSpreadData = (GiftSpreadData) msg.obj;
            if (giftSpreadData != null) {
                spreadGiftView.start(giftSpreadData, (RelativeLayout) getContainer().getView());
            }
        }
    }

    /**
     * Acts only for arg1 0, entity type 1 and a gift session DaoDaoManager knows, with the room
     * activity on top, index 1 and visible. A non-empty list of the user's grab details opens the
     * result screen; an empty one opens the ready-to-grab dialog.
     */
    private void showGrabGiftResult(Message msg) {
        GrabGiftEntity entity = (GrabGiftEntity) msg.obj;
        if (msg.arg1 == 0 && entity.getType() == 1 && DaoDaoManager.containsGiftSession(entity.getGiftSessionId())) {
            if (AppContext.getTopActivity() instanceof FunRoomFrameworkUI) {
                FunRoomFrameworkUI activity = (FunRoomFrameworkUI) getContainer().getActivity();
                if (activity.getCurrentIndex() == 1 && getContainer().getUserVisibleHint()) {
                    if (!entity.getMyGrabDetailEntity().getGrabDetailListEntity().isEmpty()) {
                        SpreadGiftResultUI.startActivity(
                                getContainer().getActivity(), entity.getSpreadUserID(),
                                entity.getGiftSessionId(), entity.getPostscript(),
                                entity.getGiftID(), entity.getRedEnvelopCoverId());
                    } else {
                        ReadyGrabFlowerDialog.startActivity(getContainer().getActivity(), entity.getSpreadUserID(), entity.getGiftSessionId(), entity.getPostscript(), entity.getCurState(), entity.getType(), entity.getGiftID(), entity.getRedEnvelopCoverId());
                    }
                }
            }
        }
    }

    private void playRoomReceiveAnim(Message msg) {
        playAllRoomReceiveAnim();
    }

    private void playMonsterOpenBoxAnim(Message msg) {
        playMonsterOpenBox();
    }

    private void showMonsterControlMsg(Message msg) {
        showMonsterControl();
    }

    private void hideMonsterControlMsg(Message msg) {
        stopMonsterControlAnim();
    }

    private void showAnswerDialogMsg(Message msg) {
        showAnswerDialog(msg.arg1);
    }


    /**
     * Returns the screen point at which giftImageContainer, placed by its top-left, is centered on
     * v. For example, a 120x120 seat at (40, 600) and a 200x200 container give (40 + (120 - 200) /
     * 2, 600 - 40) = (0, 560). Returns null when v or the container is null.
     */
    private Point getViewCenterOnScreen(View v) {
        View container = giftImageContainer;
        if (v != null && container != null) {
            Point p = ViewHelper.getLocationOnScreen(v);
            int x = p.x + (v.getWidth() - container.getWidth()) / 2;
            int y = p.y + (v.getHeight() - container.getHeight()) / 2;
            return new Point(x, y);
        }
        return null;
    }

    /**
     * Dolls first play their SVGA; special dolls then go to an MP4 stage, and all others to the
     * receiver animation.
     */
    private void playDollGift(GiftNotifyData gift) {
        if (checkAnimLayerReady()) return;

        giftAnimLayer.playSvgaGift(gift, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                if (isSpecialDoll(gift)) {
                    Log.i("alu-blinkbox", "special doll: " + gift.getItemSubId());
                    playMP4Only(gift); // 播完SVGA之后播MP4
                } else {
                    showGiftLayerWhenReady(gift);
                }
            }
        });
    }

    /**
     * A product flagged for MP4 opens with playMP4Gift instead of the opening SVGA. After the
     * opening, the prize is looked up by itemId in GiftProductCache and played as SVGA (when
     * config allows), MP4, VAP or a normal trail, in that order. Every branch except SVGA rewrites
     * productId to itemId, so the next stage plays the prize's assets. The gift object itself is
     * changed, and consumeMagicGift still matches it because it compares by identity.
     */
    private void playGashaponGift(GiftNotifyData gift) {
        if (checkAnimLayerReady()) return;

        Logger2.log("RoomAnimation", "openGashapon(GiftNotifyData gift)");
        GiftProduct product = GiftCache.getProduct(gift.getProductId());
        if (product != null && product.isPlayMP4()) {
            playMP4Gift(gift);
            return;
        }

        giftAnimLayer.playOpenGashaponSvga(gift, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                final boolean useSvga = ConfigManager2.getInt(ConfigManager2.ROOM_IS_USE_SVGA_ANIM, 1) == 1;

                GiftProduct giftProduct = GiftProductCache.getGiftProduct(gift.getItemId());
                if (giftProduct != null) {
                    Logger2.debug("=======" + GsonUtils.instance.getGson().toJson(giftProduct));
                }
                if (giftProduct != null && giftProduct.isPlaySVGA() && useSvga) {
                    playGashaponSvga(gift);
                } else if (giftProduct != null && giftProduct.isPlayMP4()) {
                    gift.setProductId(gift.getItemId());
                    playMP4Only(gift);
                } else if (giftProduct != null && giftProduct.isPlayVap()) {
                    gift.setProductId(gift.getItemId());
                    playVapGift(gift);
                } else {
                    gift.setProductId(gift.getItemId());
                    showNormalGift(gift, giftProduct);
                }
            }
        });
    }

    /**
     * Plays only when the room page is index 1, visible and not in local preview. The first time,
     * it inflates the stub, resets the box view's playing state and re-sends the message, so the
     * next call finds the stub and shows the pending info. When the page is not showing, it polls
     * PendingInfoQueue instead of showing anything.
     */
    private void playMonsterOpenBox() {
        FunRoomFrameworkUI activity = (FunRoomFrameworkUI) getContainer().getActivity();
        if (activity == null) return;
        if (activity.getCurrentIndex() == 1 && roomContentView.getVisibility() == View.VISIBLE && getContainer().getUserVisibleHint() && !VideoManager.isLocalPreviewReady()) {

            if (!getContainer().checkViewStub(R.id.stub_all_room_monster_open_box_anim)) {
                getContainer().inflateViewStubIfNeed(R.id.stub_all_room_monster_open_box_anim);
                monsterBoxView.setPlayingAnim(false);
                MessageProxy.sendEmptyMessage(R.id.msg_chat_room_all_room_monster_open_box_anim);
                return;
            }
            monsterBoxView.showPendingInfo();
        } else {
            PendingInfoQueue.poll();
        }
    }

    /**
     * Same gating and first-inflation retry as playMonsterOpenBox, for the all-room receive
     * banner; when the page is not showing, GiftQueue is polled instead.
     */
    private void playAllRoomReceiveAnim() {
        FunRoomFrameworkUI activity = (FunRoomFrameworkUI) getContainer().getActivity();
        if (activity == null) return;
        if (activity.getCurrentIndex() == 1 && roomContentView.getVisibility() == View.VISIBLE && getContainer().getUserVisibleHint() && !VideoManager.isLocalPreviewReady()) {

            if (!getContainer().checkViewStub(R.id.stub_all_room_receive_gift_anim)) {
                getContainer().inflateViewStubIfNeed(R.id.stub_all_room_receive_gift_anim);
                allRoomReceiveView.setPlayingAnim(false);
                MessageProxy.sendEmptyMessage(R.id.msg_chat_room_all_room_receive_anim);
                return;
            }
            allRoomReceiveView.showNextGift();
        } else {
            GiftQueue.pollGift();
        }
    }

    /**
     * Checks run in a fixed order: SVGA (only if useSvga) with an optional sound download first,
     * then MP4, then VAP, then image plus sound, then a normal trail. For example, a product
     * flagged for both SVGA and MP4 with useSvga false plays the MP4. With a null product, only
     * product id -200 still shows the normal trail; any other case ends the gift at once.
     */
    private void playGiftByAnimType(GiftNotifyData gift, GiftProduct product, boolean useSvga) {
        if (product != null && gift != null) {
            if (product.isPlaySVGA() && useSvga) {
                if (product.isSound()) {
                    svgaSoundCallback = loaded -> onSvgaSoundReady(gift, (Boolean) loaded);
                    GiftDownloader.INSTANCE.downloadSvgaAndSound(gift.getProductId(), new WeakReference<>(svgaSoundCallback));
                } else {
                    playSvgaGift(gift);
                }
            } else if (product.isPlayMP4()) {
                playMP4Only(gift);
            } else if (product.isPlayVap()) {
                Logger2.log("RoomAnimation", "playGiftAnimationIfNeeded playVap");
                playVapGift(gift);
            } else if (product.isSound()) {
                otherSoundCallback = loaded -> onProductSoundReady(gift, product, (Boolean) loaded);
                GiftDownloader.INSTANCE.downloadImageAndSound(gift.getProductId(), new WeakReference<>(otherSoundCallback));
            } else {
                showNormalGift(gift, product);
            }
        } else {
            if (gift != null && gift.getProductId() == -200) {
                showNormalGift(gift, product);
            } else {
                resetGiftAnimation2();
                finishGiftAndNext(gift);
            }
        }
    }

    /**
     * Answer-result animation for the monster box; its completion both resets and finishes the
     * gift.
     */
    private void playMonsterBoxGift(GiftNotifyData gift) {
        if (checkAnimLayerReady()) return;
        giftAnimLayer.setVisibility(View.VISIBLE);
        giftAnimLayer.showAnswerResult(gift, () -> finishGiftAnim(gift));
    }

    /**
     * Same stub deferral as checkAnimLayerReady, inlined. Once the layer exists, the receiver
     * lookups run in a runnable posted to the layer after it is made visible.
     */
    private void showGiftLayerWhenReady(GiftNotifyData gift) {
        if (!getContainer().checkViewStub(R.id.stub_chat_room_gift_anim_layer)) {
            getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_gift_anim_layer);
            giftAnimPlaying = false;
            MessageProxy.sendEmptyMessage(R.id.msg_chat_room_gift_anim);
            return;
        }
        giftAnimLayer.setVisibility(View.VISIBLE);
        giftAnimLayer.post(() -> showGiftWithReceivers(gift));
    }

    /**
     * When paused, the completion ends the gift without the follow-up stage.
     * Otherwise it continues like the gashapon opening, using itemId.
     */
    private void playMP4Gift(GiftNotifyData gift) {
        if (checkAnimLayerReady()) return;

        giftAnimLayer.playGashaponVap(gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                if (isPaused) {
                    onGiftAnimationEnd(false, gift);
                    return;
                }
                final boolean useSvga = ConfigManager2.getInt(ConfigManager2.ROOM_IS_USE_SVGA_ANIM, 1) == 1;
                GiftProduct giftProduct = GiftProductCache.getGiftProduct(gift.getItemId());
                if (giftProduct != null) {
                    Logger2.debug("=======" + GsonUtils.instance.getGson().toJson(giftProduct));
                }
                // Only the SVGA branch keeps the original productId; the others switch it to
                // itemId before playing.
                if (giftProduct != null && giftProduct.isPlaySVGA() && useSvga) {
                    playGashaponSvga(gift);
                } else if (giftProduct != null && giftProduct.isPlayMP4()) {
                    gift.setProductId(gift.getItemId());
                    playMP4Only(gift);
                } else if (giftProduct != null && giftProduct.isPlayVap()) {
                    gift.setProductId(gift.getItemId());
                    playVapGift(gift);
                } else {
                    gift.setProductId(gift.getItemId());
                    showNormalGift(gift, giftProduct);
                }
            }
        });
    }

    /**
     * Plays the gashapon SVGA, then the landing stage; productId is left unchanged here.
     */
    private void playGashaponSvga(GiftNotifyData gift) {
        if (checkAnimLayerReady()) return;

        Logger2.log("RoomAnimation", "playGashaponSVGA(GiftNotifyData gift)");
        giftAnimLayer.playGashaponAnim(gift, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                Logger2.log("RoomAnimation", "playGashaponSVGA(GiftNotifyData gift) onFinished");
                handleAfterGiftAnim(gift);
            }
        });
    }

    /**
     * Defers through the stub exactly like checkAnimLayerReady. The trail is posted to the layer,
     * and when GiveGiftCountHelper yields a positive count, a rain of that many images starts.
     * Then the rain decides the end, since onGiftAnimationEnd is ignored while fallingGiftActive
     * is set; with a count of 0 the layer's end callback finishes the gift.
     */
    private void showNormalGift(GiftNotifyData gift, GiftProduct product) {

        if (!getContainer().checkViewStub(R.id.stub_chat_room_gift_anim_layer)) {
            getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_gift_anim_layer);
            giftAnimPlaying = false;
            MessageProxy.sendEmptyMessage(R.id.msg_chat_room_gift_anim);
            return;
        }

        giftAnimLayer.setVisibility(View.VISIBLE);
        giftAnimLayer.post(() -> showGiftWithTrail(gift, product));

        //礼物下雨
        int giftCount = GiveGiftCountHelper.getAnimationValue(gift);
        if (giftCount > 0) {
            fallingGiftActive = true;
            // Completion and error both end the gift, so a failed rain cannot leave
            // giftAnimPlaying set.
            ImageLoader2.getInstance().startFalling(gift.getProductId(), giftCount, fallingAnimView, new FallingAnimationView.AnimationListener2() {
                @Override
                public void onComplete() {
                    onFallingDone(gift);
                }


                @Override
                public void onError(Exception e) {
                    onFallingDone(gift);
                }
            });

        }
    }

    /**
     * For select-right interact gifts, the InteractBoxResult stored under productId is searched
     * for the entry whose productId equals itemSubId. A missing result, an empty list or no match
     * ends the gift. For other interact gifts, itemSubId 0 falls back to productId, and the gift
     * is replayed as that dropped product by rewriting productId and routing through
     * playGiftByAnimType.
     */
    private void playInteractGift(GiftNotifyData gift, GiftProduct product) {
        int itemSubId = gift.getItemSubId();


        if (gift.isInteractSelectRightGift()) {
            // 使用之前存储的结果
            InteractBoxResult interactBoxResult = GiftProductCache.getInteractBoxResult(gift.getProductId());
            if (interactBoxResult != null) {
                List<InteractBoxFireAnimInfo> productAnimInfo = interactBoxResult.getProductAnimInfo();
                if (productAnimInfo != null && productAnimInfo.size() > 0) {
                    InteractBoxFireAnimInfo interactBoxFireAnimInfo = null;

                    for (InteractBoxFireAnimInfo animInfo : productAnimInfo) {
                        // The first matching entry wins; later entries with the same id are
                        // ignored.
                        if (animInfo.getProductId() == itemSubId) {
                            interactBoxFireAnimInfo = animInfo;
                            break;
                        }
                    }

                    if (interactBoxFireAnimInfo == null) {
                        resetGiftAnimation2();
                        finishGiftAndNext(gift);
                        Logger2.log(TAG, "InteractBoxFireAnimInfo is null , item id = " + itemSubId);
                        return;
                    }

                    // 播放 svga
                    if (interactBoxFireAnimInfo.isSvg()) {
                        // A not-ready layer defers the gift through the retry message rather than
                        // ending it.
                        if (checkAnimLayerReady()) return;
                        giftAnimLayer.playFireSvga(interactBoxFireAnimInfo, gift, new GiftAnimationCallback() {
                            @Override
                            public void onFinished() {
                                // The landing posted by handleAfterGiftAnim finishes the gift
                                // when it ends.
                                handleAfterGiftAnim(gift);
                            }
                        });
                    } else {
                        // 播放 vap
                        playInteractSvga(interactBoxFireAnimInfo, gift, product);
                    }
                    // Stops the end at the fall-through below from running while a fire animation
                    // is playing.
                    return;
                }
            }
            resetGiftAnimation2();
            finishGiftAndNext(gift);
        } else {
            // 玩法礼物，使用掉落的道具礼物 ID
            if (itemSubId == 0) {
                itemSubId = gift.getProductId();
            }
            GiftProduct giftProduct = GiftProductCache.getGiftProduct(itemSubId);
            if (giftProduct != null) {
                gift.setProductId(itemSubId);

                boolean useSvga = ConfigManager2.getInt(ConfigManager2.ROOM_IS_USE_SVGA_ANIM, 1) == 1;
                playGiftByAnimType(gift, giftProduct, useSvga);
            } else {
                resetGiftAnimation2();
                finishGiftAndNext(gift);
            }
        }
    }

    /**
     * MP4 only, then the receiver animation. While paused the completion only ends the gift, as
     * in playMP4Gift.
     */
    private void playMP4Only(GiftNotifyData gift) {
        if (checkAnimLayerReady()) return;
        // Reached for special dolls after their SVGA and for products flagged for MP4.
        giftAnimLayer.playGashaponVap(gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                if (isPaused) {
                    onGiftAnimationEnd(false, gift);
                    return;
                }
                handleAfterGiftAnim(gift);
            }
        });
    }

    /**
     * Plays the fire VAP for an interact entry whose isSvg is false; the pause check and
     * completion match playMP4Only. product is not used here.
     */
    private void playInteractSvga(InteractBoxFireAnimInfo interactBoxFireAnimInfo, GiftNotifyData gift, GiftProduct product) {
        if (checkAnimLayerReady()) return;
        giftAnimLayer.playFireVap(interactBoxFireAnimInfo, gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                if (isPaused) {
                    onGiftAnimationEnd(false, gift);
                    return;
                }
                handleAfterGiftAnim(gift);
            }
        });
    }

    /**
     * Clears the falling flag first, so the layer's end callbacks are honored again for later
     * gifts, then ends the gift.
     */
    private void onFallingDone(GiftNotifyData gift) {
        fallingGiftActive = false;
        resetGiftAnimation2();
        finishGiftAndNext(gift);

    }

    /**
     * The pet MP4 completion ends the gift directly, with no landing stage.
     */
    private void playPetThxAnim(GiftNotifyData gift) {
        if (checkAnimLayerReady()) return;
        Logger2.log("RoomAnimation", "playMP4ByPet(GiftNotifyData gift)");
        PetAnimationUtils.playMp4ByPet(giftAnimLayer, gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                super.onComplete();
                resetGiftAnimation2();
                finishGiftAndNext(gift);
            }
        });
    }

    /**
     * Order matters: the head is consumed and its magic recorded before the panel refresh reads
     * it, and playNextGift comes last. Callers must already have cleared giftAnimPlaying, or
     * playNextGift returns without starting anything.
     */
    private void finishGiftAndNext(GiftNotifyData gift) {
        consumeMagicGift(gift);
        showMagicInfo();
        updateMagicPanel();
        playNextGift();
    }

    /**
     * Returns true when the layer is NOT ready: the stub is inflated, giftAnimPlaying is cleared
     * and msg_chat_room_gift_anim is sent. Nothing polled the gift, so it is still at the queue
     * head and plays again from the start when the message arrives; callers must return
     * immediately on true.
     */
    private boolean checkAnimLayerReady() {
        if (!getContainer().checkViewStub(R.id.stub_chat_room_gift_anim_layer)) {
            getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_gift_anim_layer);
            giftAnimPlaying = false;
            MessageProxy.sendEmptyMessage(R.id.msg_chat_room_gift_anim);
            return true;
        }
        return false;
    }

    /**
     * Used for the two pet gift types. The listener is kept in a field, and its completion ends
     * the gift directly.
     */
    private void playPetSvga(GiftNotifyData gift) {
        if (!getContainer().checkViewStub(R.id.stub_chat_room_gift_anim_layer)) {
            getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_gift_anim_layer);
            giftAnimPlaying = false;
            MessageProxy.sendEmptyMessage(R.id.msg_chat_room_gift_anim);
            return;
        }

        petSvgaEndListener = new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                super.onFinished();
                Logger2.log("RoomAnimation", "playPetSVGA(GiftNotifyData gift) onFinished");
                resetGiftAnimation2();
                finishGiftAndNext(gift);
            }
        };
        giftAnimLayer.playSvgaGift(gift, petSvgaEndListener);
    }

    /**
     * Polls only when the queue head is this very object, so a gift already removed, for example
     * by the skip branch, cannot pull off a different gift. A positive magic type is recorded as a
     * forbid duration on the receiver.
     */
    private void consumeMagicGift(GiftNotifyData gift) {
        GiftNotifyData headGift = RoomUIManager.peekGiftNotify();
        if (headGift != null && headGift == gift) {
            RoomUIManager.pollGiftNotify();
            if (headGift.getMagicType() > 0) {
                ChatRoomManager.putForbidDuration(headGift.getReceiverId(), headGift.getMagicType());
            }
        }
    }

    /**
     * Plays the product's SVGA and then the landing stage.
     */
    private void playSvgaGift(GiftNotifyData gift) {
        if (checkAnimLayerReady()) return;

        Logger2.log("RoomAnimation", "playSVGA(GiftNotifyData gift)");
        giftAnimLayer.playSvgaByProduct(gift, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                Logger2.log("RoomAnimation", "playSVGA(GiftNotifyData gift) onFinished");
                handleAfterGiftAnim(gift);
            }
        });
    }

    @Override
    protected void onViewStubInflated(ViewStub stub, View inflatedView) {
        super.onViewStubInflated(stub, inflatedView);
        int viewStubId = stub.getId();

        if (viewStubId == R.id.stub_chat_room_gift_anim_layer) {
            ChatRoomManager.logRoom("加载Stub:送礼物动画层");
            giftAnimLayer = (RoomGiftAnimLayer) findViewById(R.id.chat_room_gift_anim_layer);
            giftAnimLayer.bindLifecycle(getContainer());
            giftImageView = giftAnimLayer.getGiftImageView();
            giftImageContainer = giftAnimLayer.getGiftImageViewRl();
            giftAnimLayer.setOnRoomGiftAnimationListener(this);

            RoomGameSubPresenter gameSub = getSubPresenter(RoomGameSubPresenter.class);
            if (gameSub != null) {
                gameSub.resetGameState();
            }
        } else if (viewStubId == R.id.stub_all_room_receive_gift_anim) {
            allRoomReceiveView = (AllRoomReceiveGiftView) findViewById(R.id.all_room_receive_gift_anim_layer);

            RoomGameSubPresenter gameSub = getSubPresenter(RoomGameSubPresenter.class);
            if (gameSub != null) {
                gameSub.resetGameState();
            }
        } else if (viewStubId == R.id.stub_all_room_monster_open_box_anim) {
            monsterBoxView = (AllRoomMonsterBoxView) findViewById(R.id.all_room_monster_open_box_anim_layer);
        } else if (viewStubId == R.id.stubMonsterControlView) {
            monsterControlView = (MonsterControlView) findViewById(R.id.monsterControlView);
        }
    }

    public View getRoomContentView() {
        return roomContentView;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        if (allRoomReceiveView != null) {
            DanmakuPlugin.pause(allRoomReceiveView.danmakuView);
        }
    }

    /**
     * Hides the full monster prize view if the control view has been inflated.
     */
    public void pauseMonsterControl() {
        if (monsterControlView != null) {
            monsterControlView.hideFullMonsterPrizeView();
        }
    }

    @Override
    protected void onResume() {
        // Danmaku resumes before isPaused is cleared.
        super.onResume();
        if (allRoomReceiveView != null) {
            DanmakuPlugin.resume(allRoomReceiveView.danmakuView);
        }
        isPaused = false;
    }

    /**
     * Does nothing without current monster state. The control view is wired only once it has been
     * bound by stub inflation; then monster strike ends come back through onMonsterStrikeEnd.
     */
    public void showMonsterControl() {
        OnceHolder<MonsterStateData> value = MonsterInfoManager.INSTANCE.getStateFlow().getValue();
        if (value == null || value.getValue() == null) {
            return;
        }

        if (!getContainer().checkViewStub(R.id.stubMonsterControlView)) {
            getContainer().inflateViewStubIfNeed(R.id.stubMonsterControlView);
        }
        if (monsterControlView != null) {
            monsterControlView.setMonsterAnimationListener(this);
            monsterControlView.attachLifecycle(getContainer());
        }
    }

    /**
     * Looks up the room owner's member info and opens the member gift screen only when
     * AudioEffectManager has a gift for that user.
     */
    public void showMemberGift() {
        Room room = ChatRoomManager.getRoom();
        MemberBean bean = ChatRoomManager.findMemberInfo(room.getOwnerId());
        if (bean != null) {
            MemberGift gift = AudioEffectManager.getMemberGift(bean.getUserId());
            if (gift != null) {
                MemberGiftAnimationUI.startActivity(getContainer().getActivity(), gift);
            }
        }
    }

    public void updateMagicPanel() {
        // Asks the seat manager to redraw magic state for all seats.
        ChatRoomSeatBase seatContainer = getContainer().getSubPresenter(ChatRoomSeatBase.class);
        seatContainer.getSeatManager().updateMagic();
    }

    public void showMagicInfo() {
        Room room = ChatRoomManager.getRoom();
        // -1 and 0 both count as no magic for the owner.
        int magicId = ChatRoomManager.getForbidDuration(room.getOwnerId());
        if (magicId != -1 && magicId != 0) {
            new MagicInfo().setMagicId(magicId);
        }
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlerList) {
        // Each room message id is mapped to its handler; msg_chat_room_gift_anim is the retry and
        // advance signal for the queue.
        return handlerList.bind(R.id.msg_chat_room_gift_anim, msg -> handleNextGiftMsg(msg))
                .bind(R.id.msg_chat_room_gift_anim_on_box, msg -> showGiftOnBox(msg))
                .bind(R.id.msg_chat_room_gift_status, msg -> handleGiftStatusMsg(msg))
                .bind(R.id.msg_chat_room_spread_gift, msg -> showSpreadGift(msg))
                .bind(R.id.msg_spread_gift_chat_room_grab_gift, msg -> showGrabGiftResult(msg))
                .bind(R.id.msg_chat_room_all_room_receive_anim, msg -> playRoomReceiveAnim(msg))
                .bind(R.id.msg_chat_room_all_room_monster_open_box_anim, msg -> playMonsterOpenBoxAnim(msg))
                .bind(R.id.msg_monster_control_chat_room_view_play_show_control, msg -> showMonsterControlMsg(msg))
                .bind(R.id.msg_chat_room_finish_gift_anim, msg -> hideMonsterControlMsg(msg))
                .bind(R.id.msg_chat_room_show_answer_play_dialog, msg -> showAnswerDialogMsg(msg))
                .bind(R.id.msg_chat_room_gift_anim_answer_result, msg -> showAnswerMsg(msg))
                .getBindings();
    }

    /**
     * True only when the control view exists and its full prize view is showing.
     */
    public boolean isMonsterControlPlaying() {
        return monsterControlView != null && monsterControlView.isFullMonsterPrizeVisible();
    }

    @Override
    public void onMonsterStrikeEnd(GiftNotifyData gift) {
        Logger2.log("RoomAnimation", "onMonsterStrikeEndCallback");
        resetGiftAnimation2();
        finishGiftAndNext(gift);
    }

    @Override
    public void onGiftAnimationEnd(boolean isBreakOff, GiftNotifyData gift) {
        Logger2.log("RoomAnimation", "onGiftAnimationEnd(boolean isBreakOff, GiftNotifyData gift)");
        if (fallingGiftActive) return;
        resetGiftAnimation2();
        finishGiftAndNext(gift);
    }

    /**
     * Entry point for the queue. It returns while a gift plays, when the queue is empty and when
     * the activity is gone. When the room page is not showing, it drops the head gift instead of
     * playing it.
     */
    public void playNextGift() {
        if (giftAnimPlaying) return;

        final GiftNotifyData gift = RoomUIManager.peekGiftNotify();
        if (gift == null) {
            Logger2.log("RoomAnimTag", "gift == null");
            return;
        }

        FunRoomFrameworkUI activity = (FunRoomFrameworkUI) getContainer().getActivity();
        if (activity == null) {
            Logger2.log("RoomAnimTag", "FunRoomFrameworkUI == null");
            return;
        }

        final int currentIndex = activity.getCurrentIndex();

        // The page counts as showing only at activity index 1, with the room content visible, the
        // container visible to the user and no local video preview.
        if (currentIndex != 1 || roomContentView.getVisibility() != View.VISIBLE || !getContainer().getUserVisibleHint() || VideoManager.isLocalPreviewReady()) {
            Logger2.log("RoomAnimTag",
                    "    playGiftAnimationIfNeeded: index=" + currentIndex +
                            "    mRoomContent: visibility = " + (roomContentView.getVisibility() != View.VISIBLE) +
                            "    mUserVisibleHint: " + (!getContainer().getUserVisibleHint()) +
                            "    VideoManager.isClearMode: " + (VideoManager.isLocalPreviewReady()));

            // 不播放礼物，从消息队列中移除

            GiftNotifyData prevGift = RoomUIManager.pollGiftNotify();
            // The magic type is recorded only when the polled gift is the one just peeked.
            if (prevGift != null && prevGift == gift) {
                if (prevGift.getMagicType() > 0) {
                    ChatRoomManager.putForbidDuration(prevGift.getReceiverId(), prevGift.getMagicType());
                }
            }

            showMagicInfo();
            updateMagicPanel();

            AudioEffectManager.onGiftSkipped(gift);
            // 继续找下一个礼物播放
            playNextGift();
            return;
        }

        int giftType = gift.getGiftType();
        // Handled giftTypes are 1 (product gifts), 2 and 3 (pet SVGA), 6 (pet thanks MP4), 5
        // (monster) and 9 (monster box). Any other type starts nothing, leaves giftAnimPlaying
        // false and leaves the gift at the queue head.
        if (giftType == 1) {
            giftAnimPlaying = true;
            GiftProduct product = GiftCache.getProduct(gift.getProductId());

            // productType 3 goes to the gashapon path before the cache result is considered. A
            // missing product whose id is a gift id is loaded asynchronously and continues in
            // onGiftProductLoaded; anything else goes to playGiftByType, which copes with a null
            // product.
            if (gift.getProductType() == 3) {
                Logger2.log("RoomAnimation", "playGiftAnimationIfNeeded openGashapon");
                playGashaponGift(gift);
            } else if (product == null && GiftProduct.isGiftProduct(gift.getProductId())) {  //是GiftId
                giftProductCallback = (success, product2) -> onGiftProductLoaded(gift, success, product2);
                GiftCache.loadProduct(gift.getProductId(), giftProductCallback);
            } else {
                playGiftByType(gift, product);
            }
            return;
        } else if (giftType == 2 || giftType == 3) {
            //宠物系统的礼物
            giftAnimPlaying = true;
            playPetSvga(gift);
            return;
        } else if (giftType == 6) {
            Logger2.log("RoomAnimation", "playGiftAnimationIfNeeded PET_THX_GIFT");
            giftAnimPlaying = true;
            playPetThxAnim(gift);
            return;
        } else if (giftType == 5) {
            Logger2.log("RoomAnimation", "playGiftAnimationIfNeeded playMonsterGift");
            // The fight view plays only when the monster is on standby and its view exists;
            // otherwise the gift is consumed without animation, and giftAnimPlaying was never set.
            if (MonsterInfoManager.isStandby() && monsterControlView != null) {
                giftAnimPlaying = true;
                monsterControlView.showFightView(gift);
            } else {
                finishGiftAndNext(gift);
            }
            return;
        } else if (giftType == 9) {
            giftAnimPlaying = true;
            playMonsterBoxGift(gift);
            return;
        }
    }

    @Override
    protected void clearMessageHandler() {
        super.clearMessageHandler();

        if (allRoomReceiveView != null) {
            DanmakuPlugin.destory(allRoomReceiveView.danmakuView);
        }

        giftProductCallback = null;
        gashaponEndListener = null;
        petSvgaEndListener = null;
        svgaCache = null;
        svgaSoundCallback = null;
        otherSoundCallback = null;
    }


}
