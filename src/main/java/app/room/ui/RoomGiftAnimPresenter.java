/*
 * Runs the room's gift animation queue one gift at a time. playNextGift peeks the head of the
 * RoomUIManager gift queue, sets the animating flag and picks a playback path from the gift type,
 * the product type and the product's flags (SVGA, MP4, VAP, sound, image layer, pet, monster). A
 * path normally ends in resetGiftAnimation4 and then finishGift, which removes that gift,
 * refreshes the owner's magic views and calls playNextGift again. The gift layer, broadcast and
 * monster views sit in ViewStubs, so a path that finds its stub uninflated inflates it and sends a
 * message that retries later. Seat and pet views are turned into points in the layer's coordinates
 * to aim animations, and message bindings route spread-gift, grab, broadcast, monster and
 * answer-book events to their handlers.
 */
package app.room.ui;

import image.svga.GiftAnimationCallback;

import kotlin.jvm.functions.Function1;

import gift2.GiftCache;
import gift2.GiftDownloader;
import gift2.GiftProductCache;
import gift2.GiveGiftCountHelper;

import gift3.RedEnvelopeRain;

import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.pet.PetInfoCache;

import app.apiurl.GsonUtils;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.DollCache;
import app.chatroom.room.GiftQueue;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomMagicManager;
import app.chatroom.room.RoomUIManager;
import app.chatroom.video.VideoManager;
import app.context.AppContext;
import app.events2.OnceHolder;
import app.gift.ImageLoader2;
import app.monster.MonsterInfoManager;
import app.monster.PendingInfoQueue;

import chatroom.core.MemberGiftAnimationUI;
import chatroom.core.RoomFrameworkUI;
import chatroom.core.RoomUI;
import chatroom.core.model.AnswerBookResult;
import chatroom.core.model.InteractBoxFireAnimInfo;
import chatroom.core.model.InteractBoxResult;
import chatroom.core.model.MagicInfo;
import chatroom.core.model.MemberBean;
import chatroom.core.model.MemberGift;
import chatroom.core.model.Room;
import chatroom.core.widget.AllRoomReceiveGiftView;
import chatroom.core.widget.RoomGiftAnimLayer;
import chatroom.daodao2.DaoDaoManager;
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

import animation.Mp4AnimListenerAdapter;

import common.svga.SvgaManager;
import common.ui.MessageHandlerList;
import common.ui.Presenter;
import common.widget.FallingAnimationView;

import config.ConfigManager2;

import flicker.AudioEffectManager;

import gift.dialog.AnswerGiftDialog;
import gift.model.GiftProduct;
import gift.model.GiftUser;
import gift.spreadgift.SpreadGiftResultUI;
import gift.spreadgift.model.GrabGiftEntity;
import gift.spreadgift.widget.ReadyGrabFlowerDialog;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import magic.MagicAnimLoader;

import message.model.GiftNotifyData;
import message.model.GiftSpreadData;

import rendazo.PetAnimationUtils;

import monster.MonsterAnimationListener;

import logging.Logger2;

public class RoomGiftAnimPresenter extends Presenter<RoomUI> implements RoomGiftAnimLayer.GiftAnimationListener, MonsterAnimationListener {

    /**
     * Log tag used only for the missing fire-animation message in playInteractGift.
     */
    private static final String TAG = "h0.R2";
    /**
     * Assigned in onViewStubInflated once the gift layer stub is inflated and null before that,
     * which is why the play paths check the stub before touching it.
     */
    private RoomGiftAnimLayer giftAnimLayer;
    /**
     * Plays the spread-gift effect over the room view in showSpreadGift; the same instance serves
     * every such message.
     */
    private RedEnvelopeRain spreadGiftHelper = new RedEnvelopeRain();
    /**
     * Busy flag for the queue: playNextGift returns at once while it is true. It is set when a
     * gift path starts and cleared by resetGiftAnimation4 or when a stub must be inflated first,
     * so a path that never clears it stops the queue.
     */
    private boolean animating;
    /**
     * Set in onPause and cleared in onResume; MP4 completion callbacks return early while it is
     * true and start no follow-up animation.
     */
    private boolean paused;
    /**
     * Its visibility is part of the gate in playNextGift, playMonsterOpenBox and
     * playAllRoomReceiveGift.
     */
    private View roomContentView;
    /**
     * True while the falling-item animation from playGiftLayer runs; onGiftAnimationEnd ignores
     * the layer's end during that time, so onFallingDone is what finishes the gift.
     */
    private boolean fallingActive;

    private SVGAImageView petBeckonSvga;

    /**
     * Target view handed to ImageLoader2.startFalling in playGiftLayer.
     */
    private FallingAnimationView fallingView;
    /**
     * Parent in which PetAnimationUtils plays the pet beckon effect for showSpreadBubble.
     */
    private FrameLayout petJoinParent;

    /**
     * Keeps the lambda given to GiftCache.loadProduct reachable until clearMessageHandler drops
     * it.
     */
    private CallbackCache.Callback<GiftProduct> productCallback;
    private GiftAnimationCallback mp4Callback;
    private GiftAnimationCallback petCallback;
    private SvgaManager.LoadListener svgaAnimCallback;

    /**
     * The downloader receives only a WeakReference to this lambda; this field is the strong
     * reference that keeps it alive until the download reports back, and clearMessageHandler
     * clears it.
     */
    private Function1 svgaSoundCallback;

    /**
     * Same role as svgaSoundCallback, for the image-and-sound download in playGiftByType.
     */
    private Function1 soundCallback;

    // 显示礼物动画所需的Views
    private WebImageProxyView giftImageView;

    /**
     * Holder of the gift image inside the layer; getViewCenter uses its size to centre points and
     * toGiftLayerPoint uses its screen origin as the origin.
     */
    private RelativeLayout giftImageParent;

    //广播动画view
    private AllRoomReceiveGiftView receiveGiftView;

    /**
     * Assigned when the monster open-box stub inflates and driven by playMonsterOpenBox.
     */
    private AllRoomMonsterBoxView monsterBoxView;

    /**
     * Null until showMonsterControl inflates its stub; a monster gift that arrives while it is
     * null is finished without animation.
     */
    private MonsterControlView monsterControlView;

    /**
     * The views looked up here are outside any stub; the stub-hosted views are resolved later in
     * onViewStubInflated.
     */
    public RoomGiftAnimPresenter(RoomUI roomUI) {
        super(roomUI);
		this.roomContentView = findViewById(R.id.chat_room_content);
        this.petBeckonSvga = (SVGAImageView) findViewById(R.id.chat_room_play_beckon_pet_svga);
        this.fallingView = (FallingAnimationView) findViewById(R.id.giftFallView);
        this.petJoinParent = (FrameLayout) findViewById(R.id.chat_room_pet_join_parent);
    }

    /**
     * Returns the screen position at which giftImageView would sit centred on the pet view, or
     * null when there is no pet view. Example: a pet view at (300, 500) sized 120x120 with a 60x60
     * image gives (330, 530). The offset uses giftImageView's size, while getViewCenter uses
     * giftImageParent's.
     */
    private Point getTargetViewCenter() {
        View targetView = getSubPresenter(PetRoomController.class).getPetView();
        if (targetView == null) {
            return null;
        }
        Point point = ViewHelper.getLocationOnScreen(targetView);
        int x = point.x + (targetView.getWidth() - giftImageView.getWidth()) / 2;
        int y = point.y + (targetView.getHeight() - giftImageView.getHeight()) / 2;
        return new Point(x, y);
    }

    /**
     * Plays the gift as a VAP MP4 on the layer and runs afterGiftPlayed for the follow-up
     * animation on completion. When the layer is not inflated yet it returns after scheduling a
     * retry.
     */
    private void playVapGift(GiftNotifyData gift) {
        if (checkLayerReady()) return;
        Logger2.debug("RoomAnimation", "playVap(GiftNotifyData gift)");
        giftAnimLayer.playVapGift(gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                Logger2.debug("RoomAnimation", "playVap(GiftNotifyData gift) endAction: " + gift.getProductId());
                afterGiftPlayed(gift);
            }
        });
    }

    /**
     * Does nothing before the monster control stub has been inflated.
     */
    private void stopMonsterControl() {
        if (monsterControlView != null) {
            monsterControlView.releaseAllViews();
        }
    }

    /**
     * Resolves a user to the screen point of their seat. Only the room owner and users whose seat
     * number from the seat manager is above 1 get a point; other users, or a user not in the room,
     * yield null, and callers pass that null on through toGiftLayerPoint.
     */
    private Point getUserViewCenter(int userId) {
        ChatRoomSeatBase chatRoomSeatBase;
        View targetView;
        Room room = ChatRoomManager.getRoom();
        if (ChatRoomManager.isMemberInRoom(userId)) {
            if (userId == room.getOwnerId()) {
                // 如果是房主
                chatRoomSeatBase = getContainer().getSubPresenter(ChatRoomSeatBase.class);
                targetView = chatRoomSeatBase.ownerAvatar;
                return getViewCenter(targetView);
            } else {
                // 如果是多面连麦用户
                Integer seatCount = RoomManagerHub.getZenlaRioManager().getUserSeat(userId);
                if (seatCount != null && seatCount > 1) {
                    chatRoomSeatBase = getContainer().getSubPresenter(ChatRoomSeatBase.class);
                    targetView = chatRoomSeatBase.getSeatManager().getSeatView(seatCount);
                    return getViewCenter(targetView);
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Converts a screen point into coordinates relative to giftImageParent's screen origin and
     * passes null through. Example: point (120, 220) with the parent at (20, 100) gives (100,
     * 120).
     */
    private Point toGiftLayerPoint(Point point) {
        if (point == null) {
            return null;
        }
        Point parentOrigin = ViewHelper.getLocationOnScreen(giftImageParent);
        return new Point(point.x - parentOrigin.x, point.y - parentOrigin.y);
    }

    /**
     * Follow-up after a full-screen SVGA, MP4 or VAP gift: shows the layer again and plays the
     * award or simple animation aimed at the receiver. It neither clears animating nor advances
     * the queue itself.
     */
    private void afterGiftPlayed(GiftNotifyData gift) {
        Logger2.debug("RoomAnimation", "handleAfterPlayGiftAnim(GiftNotifyData gift)");
        if (giftAnimLayer != null) {
            giftAnimLayer.setVisibility(View.VISIBLE);
        }
        // The receiver's seat point comes first; a pet receiver replaces it with the pet view's
        // point.
        Point certerPoint = toGiftLayerPoint(getUserViewCenter(gift.getReceiverId()));
        //如果接收者是宠物
        if (PetInfoCache.isPetId(gift.getReceiverId())) {
            certerPoint = toGiftLayerPoint(getTargetViewCenter());
        }

        final Point finalCenterPoint = certerPoint;
        // The award animation is used only when giver or receiver is in the room and the product
        // id is neither -199 nor -200; every other gift gets the simple animation without a target
        // point.
        if ((ChatRoomManager.isMemberInRoom(gift.getGiverId()) || ChatRoomManager.isMemberInRoom(gift.getReceiverId())) && gift.getProductId() != -199 && gift.getProductId() != -200) {
            // Posting defers the layer call to a later turn of the message loop instead of running
            // it inside the completion callback.
            getHandler().post(() -> giftAnimLayer.playGiftWithAward(gift, finalCenterPoint));
        } else {
            getHandler().post(() -> giftAnimLayer.playSimpleGift(gift));
        }
    }

    /**
     * Aims the layer animation that follows a blink box. The main point is the pet view for a pet
     * receiver and the receiver's seat otherwise; extra receivers add a point only when their seat
     * resolves.
     */
    private void playGiftFunction(GiftNotifyData gift) {
        Point certerPoint;
        if (PetInfoCache.isPetId(gift.getReceiverId())) {
            certerPoint = toGiftLayerPoint(getTargetViewCenter());
        } else {
            certerPoint = toGiftLayerPoint(getUserViewCenter(gift.getReceiverId()));
        }

        List<Point> extraCenterPoints = new ArrayList<>();
        List<GiftUser> extraUsers = gift.getExtraGiftUsers();
        // Users without a resolvable seat are skipped, so extraCenterPoints may be shorter than
        // the extra user list, or empty.
        if (extraUsers != null && extraUsers.size() > 0) {
            for (GiftUser userInfo : extraUsers) {
                Point pt = getUserViewCenter(userInfo.getUserId());
                if (pt != null) {
                    extraCenterPoints.add(toGiftLayerPoint(pt));
                }
            }
        }

        // Same gate as in afterGiftPlayed: the multi-target animation with the extra points,
        // otherwise the large gift with only the main point.
        if ((ChatRoomManager.isMemberInRoom(gift.getGiverId()) || ChatRoomManager.isMemberInRoom(gift.getReceiverId())) && gift.getProductId() != -199 && gift.getProductId() != -200) {
            getHandler().post(() -> giftAnimLayer.playMultiGift(gift, certerPoint, extraCenterPoints));
        } else {
            getHandler().post(() -> giftAnimLayer.playLargeGift(gift, certerPoint));
        }
    }

    /**
     * Must run before finishGift, because the playNextGift call inside finishGift returns at once
     * while animating is still true.
     */
    private void resetGiftAnimation4() {
        Logger2.debug("RoomAnimation", "resetGiftAnimation()");
        if (giftAnimLayer != null) {
            giftAnimLayer.setVisibility(View.INVISIBLE);
        }
        animating = false;
    }

    /**
     * Shows the answer-book result only when the master user is the giver and the result's room id
     * matches the current room; any other result is dropped.
     */
    private void showAnswerResult(AnswerBookResult result) {
        if (result == null || result.getGiverId() != MasterManager.getMasterId()) {
            return;
        }

        Room room = ChatRoomManager.getRoom();
        if (room == null || room.getId() != result.getRoomId()) {
            return;
        }

        AnswerGiftDialog.showAnswer(getContainer().getActivity(), result);
    }

    /**
     * Tells the dialog whether userId is the master user; does nothing when the activity is null.
     */
    private void showAnswerDialog(int userId) {
        RoomUI container = getContainer();
        RoomFrameworkUI roomFrameworkUI = (RoomFrameworkUI) container.getActivity();
        if (roomFrameworkUI != null) {
            AnswerGiftDialog.show(roomFrameworkUI, userId == MasterManager.getMasterId());
        }
    }

    /**
     * Product type 1 goes to the blink-box path, 5 to the interactive-box path and anything else
     * to playGiftByType. The config value defaults to 1, so SVGA stays enabled unless the config
     * sets another value.
     */
    private void playGiftAnimation(GiftNotifyData gift, GiftProduct giftProduct) {
        final boolean isPlaySVGA = ConfigManager2.getInt(ConfigManager2.ROOM_IS_USE_SVGA_ANIM, 1) == 1;

        if (gift.getProductType() == 1) {
            playBlinkBoxGift(gift);
        } else if (gift.getProductType() == 5) {
            playInteractGift(gift, giftProduct);
        } else {
            playGiftByType(gift, giftProduct, isPlaySVGA);
        }
    }

    /**
     * A match here sends a blink box to the MP4 player instead of the image layer.
     */
    private boolean isSpecialDollGift(GiftNotifyData gift) {
        return DollCache.isDollType2(gift.getItemId(), gift.getItemSubId());
    }

    /**
     * Completion of the SVGA-and-sound download; it plays the SVGA on the UI thread whether
     * success is true or false, and returns Unit to fit the Kotlin function type.
     */
    private Unit svgaSoundPlayAction(GiftNotifyData gift, Boolean success) {
        Dispatcher.runOnUiThread(() -> {
            playSVGA(gift);
        });
        return Unit.INSTANCE;
    }

    /**
     * Completion of the image-and-sound download; like svgaSoundPlayAction it ignores success and
     * ends in playGiftLayer on the UI thread.
     */
    private Unit soundPlayAction(GiftNotifyData gift, GiftProduct giftProduct, Boolean success) {
        Dispatcher.runOnUiThread(() -> playGiftLayer(gift, giftProduct));
        return Unit.INSTANCE;
    }

    /**
     * Main animation of playGiftLayer. If either side is a pet, the pet view's point replaces that
     * side's seat point and a combined giver-to-receiver animation plays. Otherwise extra
     * receivers are gathered as in playGiftFunction, and the membership and product-id gate picks
     * the multi-avatar or the plain giver-to-receiver animation.
     */
    private void largeGiftFunction2(GiftNotifyData gift, GiftProduct giftProduct) {
        // Either point may be null when that user has no resolvable seat.
        Point giverCenter = toGiftLayerPoint(getUserViewCenter(gift.getGiverId()));
        Point receiverCenter = toGiftLayerPoint(getUserViewCenter(gift.getReceiverId()));
        if (PetInfoCache.isPetId(gift.getGiverId()) || PetInfoCache.isPetId(gift.getReceiverId())) {
            Point targetPoint = null;
            if (PetInfoCache.isPetId(gift.getGiverId())) {
                targetPoint = toGiftLayerPoint(getTargetViewCenter());
            } else {
                targetPoint = giverCenter;
            }
            Point receivePoint = null;
            if (PetInfoCache.isPetId(gift.getReceiverId())) {
                receivePoint = toGiftLayerPoint(getTargetViewCenter());
            } else {
                receivePoint = receiverCenter;
            }
            giftAnimLayer.playCombinedGift(gift, targetPoint, receivePoint);
        } else {
            List<Point> extraCenterPoints = new ArrayList<>();
            List<GiftUser> extraUsers = gift.getExtraGiftUsers();
            if (extraUsers != null && !extraUsers.isEmpty()) {
                for (GiftUser userInfo : extraUsers) {
                    Point pt = getUserViewCenter(userInfo.getUserId());
                    if (pt != null) {
                        extraCenterPoints.add(toGiftLayerPoint(pt));
                    }
                }
            }
            if ((ChatRoomManager.isMemberInRoom(gift.getGiverId()) || ChatRoomManager.isMemberInRoom(gift.getReceiverId())) && gift.getProductId() != -199 && gift.getProductId() != -200) {
                giftAnimLayer.playMultiAvatarGift(gift, giverCenter, receiverCenter, extraCenterPoints);
            } else {
                giftAnimLayer.showGift(gift, giverCenter, receiverCenter);
            }
        }
        // A sound gift plays its downloaded sound once the animation has been started.
        if (giftProduct != null && giftProduct.isSound()) {
            GiftDownloader.INSTANCE.playSound(gift.getProductId());
        }
    }

    /**
     * Result of GiftCache.loadProduct: success continues to playGiftAnimation with the loaded
     * product; failure goes to onGiftAnimationEnd, which ends the gift unless a falling animation
     * is active.
     */
    private void onGiftLoaded(GiftNotifyData gift, boolean success, GiftProduct giftProduct) {
        if (success) {
            playGiftAnimation(gift, giftProduct);
        } else {
            onGiftAnimationEnd(false, gift);
        }
    }

    /**
     * Retries the queue; the stub-inflation paths send the message bound to this handler.
     */
    private void processNextGift(Message msg) {
        playNextGift();
    }

    /**
     * The message object must be a GiftNotifyData.
     */
    private void showSpreadBubble(Message msg) {
        GiftNotifyData gift = (GiftNotifyData) msg.obj;
        PetAnimationUtils.startPlayPetBeckon(gift, petJoinParent, getContainer());
    }

    private void showAnswerMessage(Message msg) {
        showAnswerResult((AnswerBookResult) msg.obj);
    }

    /**
     * arg1 values 0 and 2 refresh the owner's magic views; 1 and any other value try to play the
     * next gift.
     */
    private void handleGiftMessageArg(Message msg) {
        switch (msg.arg1) {
            case 0:
                refreshMagicView();
                updateMagicInfo();
                break;
            case 1:
                playNextGift();
                break;
            case 2:
                refreshMagicView();
                updateMagicInfo();
                break;
            default:
                playNextGift();
                break;
        }
    }

    /**
     * Starts the spread-gift effect only while the activity's current index is 1 and the container
     * is visible to the user; otherwise, or with a null payload, the message is dropped. The
     * container's root view is cast to RelativeLayout.
     */
    private void showSpreadGift(Message msg) {
        RoomFrameworkUI roomFrameworkUI = (RoomFrameworkUI) getContainer().getActivity();
        if (roomFrameworkUI.getCurrentIndex() == 1 && getContainer().getUserVisibleHint()) {
            GiftSpreadData giftSpreadData = (GiftSpreadData) msg.obj;
            if (giftSpreadData != null) {
                spreadGiftHelper.start(giftSpreadData, (RelativeLayout) getContainer().getView());
            }
        }
    }

    /**
     * Acts only when arg1 is 0, the entity type is 1, DaoDaoManager knows the gift session, a
     * RoomFrameworkUI is the top activity, and the room page is current and visible. A non-empty
     * own grab detail list opens the result screen; an empty one opens the ready-to-grab dialog.
     */
    private void showGrabGift(Message msg) {
        GrabGiftEntity grabGiftEntity = (GrabGiftEntity) msg.obj;
        if (msg.arg1 == 0 && grabGiftEntity.getType() == 1) {
            if (DaoDaoManager.containsGiftSession(grabGiftEntity.getGiftSessionId()) && AppContext.getTopActivity() instanceof RoomFrameworkUI) {
                RoomFrameworkUI roomFrameworkUI = (RoomFrameworkUI) getContainer().getActivity();
                if (roomFrameworkUI.getCurrentIndex() == 1 && getContainer().getUserVisibleHint()) {
                    if (!grabGiftEntity.getMyGrabDetailEntity().getGrabDetailListEntity().isEmpty()) {
                        SpreadGiftResultUI.startActivity(getContainer().getActivity(), grabGiftEntity.getSpreadUserID(), grabGiftEntity.getGiftSessionId(), grabGiftEntity.getPostscript(), grabGiftEntity.getGiftID(), grabGiftEntity.getRedEnvelopCoverId());
                    } else {
                        ReadyGrabFlowerDialog.startActivity(getContainer().getActivity(), grabGiftEntity.getSpreadUserID(), grabGiftEntity.getGiftSessionId(), grabGiftEntity.getPostscript(), grabGiftEntity.getCurState(), grabGiftEntity.getType(), grabGiftEntity.getGiftID(), grabGiftEntity.getRedEnvelopCoverId());
                    }
                }
            }
        }
    }

    /**
     * Bound to the message playAllRoomReceiveGift sends after inflating its stub, so it runs again
     * with the view available.
     */
    private void handleReceiveGiftMsg(Message msg) {
        playAllRoomReceiveGift();
    }

    /**
     * Bound to the message playMonsterOpenBox sends after inflating its stub, so it re-enters the
     * same method.
     */
    private void handleMonsterBoxMsg(Message msg) {
        playMonsterOpenBox();
    }

    private void handleFinishMsg(Message msg) {
        showMonsterControl();
    }

    private void handleStopMonsterMsg(Message msg) {
        stopMonsterControl();
    }

    /**
     * arg1 carries the user id compared with the master id.
     */
    private void handleAnswerDialogMsg(Message msg) {
        showAnswerDialog(msg.arg1);
    }

    /**
     * Returns the screen position that centres giftImageParent over the view, or null when either
     * view is missing. Example: a seat at (100, 200) sized 80x80 with a 40x40 parent gives (120,
     * 220).
     */
    private Point getViewCenter(View view) {
        View centerView = giftImageParent;
        if (view == null || centerView == null) {
            return null;
        }
        Point point = ViewHelper.getLocationOnScreen(view);
        int x = point.x + (view.getWidth() - centerView.getWidth()) / 2;
        int y = point.y + (view.getHeight() - centerView.getHeight()) / 2;
        return new Point(x, y);
    }

    /**
     * Plays the box SVGA first, then either the doll MP4 or the image-layer gift from
     * playGiftLayerGift.
     */
    private void playBlinkBoxGift(GiftNotifyData gift) {
        if (checkLayerReady()) return;
        giftAnimLayer.playSvga(gift, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                if (isSpecialDollGift(gift)) {
                    Log.i("jdoe-blinkbox", "special doll: " + gift.getItemSubId());
                    playMp4Gift(gift);
                } else {
                    playGiftLayerGift(gift);
                }
            }
        });
    }

    /**
     * The gashapon product's MP4 flag chooses the MP4 opening; otherwise the opening SVGA plays,
     * and the item's own product, looked up by item id, decides how the reveal is played.
     */
    private void openGashaponGift(GiftNotifyData gift) {
        if (checkLayerReady()) return;
        Logger2.debug("RoomAnimation", "openGashapon(GiftNotifyData gift)");
        GiftProduct giftProduct = GiftCache.getProduct(gift.getProductId());
        if (giftProduct != null && giftProduct.isPlayMP4()) {
            playGashaponMp4(gift);
        } else {
            giftAnimLayer.playOpenGashaponSvga(gift, new GiftAnimationCallback() {
                @Override
                public void onFinished() {
                    final boolean isPlaySVGA = ConfigManager2.getInt(ConfigManager2.ROOM_IS_USE_SVGA_ANIM, 1) == 1;
                    GiftProduct itemProduct = GiftProductCache.getGiftProduct(gift.getItemId());
                    if (itemProduct != null) {
                        // Logs the item product as JSON.
                        Logger2.log("=======" + GsonUtils.INSTANCE.getGson().toJson(itemProduct));
                    }
                    // The SVGA reveal keeps the gashapon product id; the other branches switch it
                    // first.
                    if (itemProduct != null && itemProduct.isPlaySVGA() && isPlaySVGA) {
                        playGashaponSvga(gift);
                    } else if (itemProduct != null && itemProduct.isPlayMP4()) {
                        // Switching the product id to the item id makes the reveal and every later
                        // step (afterGiftPlayed, sound, falling) use the item. This changes the
                        // queued GiftNotifyData object itself.
                        gift.setProductId(gift.getItemId());
                        playMp4Gift(gift);
                    } else if (itemProduct != null && itemProduct.isPlayVap()) {
                        gift.setProductId(gift.getItemId());
                        playVapGift(gift);
                    } else {
                        gift.setProductId(gift.getItemId());
                        playGiftLayer(gift, itemProduct);
                    }
                }
            });
        }
    }

    /**
     * The open-box broadcast plays only when the current index is 1, the room content is visible,
     * the container is user-visible and the local video preview is not ready. On the first call
     * the stub is inflated, the playing flag reset and a message sent that re-enters this method;
     * later calls show pending info.
     */
    private void playMonsterOpenBox() {
        RoomUI container = getContainer();
        RoomFrameworkUI roomFrameworkUI = (RoomFrameworkUI) container.getActivity();
        if (roomFrameworkUI == null) {
            return;
        }
        if (roomFrameworkUI.getCurrentIndex() == 1 && roomContentView.getVisibility() == View.VISIBLE && container.getUserVisibleHint() && !VideoManager.isLocalPreviewReady()) {
            if (!container.checkViewStub(R.id.stub_all_room_monster_open_box_anim)) {
                container.inflateViewStubIfNeed(R.id.stub_all_room_monster_open_box_anim);
                monsterBoxView.setPlayingAnim(false);
                MessageProxy.sendEmptyMessage(40120377);
            } else {
                monsterBoxView.showPendingInfo();
            }
        } else {
            // With the gate closed, one pending entry is discarded instead of being shown.
            PendingInfoQueue.poll();
        }
    }

    /**
     * Same gate and stub pattern as playMonsterOpenBox, for the receive-gift broadcast.
     */
    private void playAllRoomReceiveGift() {
        RoomUI container = getContainer();
        RoomFrameworkUI roomFrameworkUI = (RoomFrameworkUI) container.getActivity();
        if (roomFrameworkUI == null) {
            return;
        }
        if (roomFrameworkUI.getCurrentIndex() == 1 && roomContentView.getVisibility() == View.VISIBLE && container.getUserVisibleHint() && !VideoManager.isLocalPreviewReady()) {
            if (!container.checkViewStub(R.id.stub_all_room_receive_gift_anim)) {
                container.inflateViewStubIfNeed(R.id.stub_all_room_receive_gift_anim);
                receiveGiftView.setPlayingAnim(false);
                MessageProxy.sendEmptyMessage(40120312);
            } else {
                receiveGiftView.showNextGift();
            }
        } else {
            // With the gate closed, one queued broadcast gift is discarded.
            GiftQueue.pollGift();
        }
    }

    /**
     * Picks the player from the product flags in this order: SVGA (only when useSvga), MP4, VAP,
     * image with sound, plain image layer. Example: a product flagged for both SVGA and MP4 goes
     * to MP4 when useSvga is false.
     */
    private void playGiftByType(GiftNotifyData gift, GiftProduct giftProduct, boolean useSvga) {
        if (giftProduct != null && gift != null) {
            if (giftProduct.isPlaySVGA() && useSvga) {
                // SVGA with sound waits until both files are downloaded before playing.
                if (giftProduct.isSound()) {
                    svgaSoundCallback = (success) -> {
                        return svgaSoundPlayAction(gift, (Boolean) success);
                    };
                    GiftDownloader.INSTANCE.downloadSvgaAndSound(gift.getProductId(), new WeakReference<>(svgaSoundCallback));
                } else {
                    playSVGA(gift);
                }
            } else if (giftProduct.isPlayMP4()) {
                playMp4Gift(gift);
            } else if (giftProduct.isPlayVap()) {
                Logger2.debug("RoomAnimation", "playGiftAnimationIfNeeded playVap");
                playVapGift(gift);
            } else if (giftProduct.isSound()) {
                soundCallback = (success) -> {
                    return soundPlayAction(gift, giftProduct, (Boolean) success);
                };
                GiftDownloader.INSTANCE.downloadImageAndSound(gift.getProductId(), new WeakReference<>(soundCallback));
            } else {
                playGiftLayer(gift, giftProduct);
            }
        } else if (gift != null && gift.getProductId() == -200) {
            playGiftLayer(gift, giftProduct);
        } else {
            // Any other missing product or gift ends the gift at once so the queue can continue.
            resetGiftAnimation4();
            finishGift(gift);
        }
    }

    /**
     * Gift type 9: shows the answer result on the layer, and its completion ends the gift.
     */
    private void playAllRoomGift(GiftNotifyData gift) {
        if (checkLayerReady()) return;
        giftAnimLayer.setVisibility(View.VISIBLE);
        giftAnimLayer.showAnswerResult(gift, () -> finishGiftAfterMonster(gift));
    }

    /**
     * Like playGiftLayer but without falling items or sound; aiming runs in playGiftFunction.
     */
    private void playGiftLayerGift(GiftNotifyData gift) {
        if (!getContainer().checkViewStub(R.id.stub_chat_room_gift_anim_layer)) {
            getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_gift_anim_layer);
            animating = false;
            MessageProxy.sendEmptyMessage(40120077);
        } else {
            giftAnimLayer.setVisibility(View.VISIBLE);
            // Posting to the layer runs the aim computation on a later UI-thread pass, after the
            // visibility change.
            giftAnimLayer.post(() -> playGiftFunction(gift));
        }
    }

    /**
     * Ends the gift the same way the other paths do.
     */
    private void finishGiftAfterMonster(GiftNotifyData gift) {
        resetGiftAnimation4();
        finishGift(gift);
    }

    /**
     * Gashapon SVGA reveal; completion runs afterGiftPlayed.
     */
    private void playGashaponSvga(GiftNotifyData gift) {
        if (checkLayerReady()) return;
        Logger2.debug("RoomAnimation", "playGashaponSVGA(GiftNotifyData gift)");
        giftAnimLayer.playGashaponAnim(gift, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                Logger2.debug("RoomAnimation", "playGashaponSVGA(GiftNotifyData gift) onFinished");
                afterGiftPlayed(gift);
            }
        });
    }

    /**
     * MP4 opening of a gashapon; on completion it picks the reveal exactly as the SVGA branch of
     * openGashaponGift does.
     */
    private void playGashaponMp4(GiftNotifyData gift) {
        if (checkLayerReady()) return;
        giftAnimLayer.playGashaponVap(gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                // While paused the callback returns without ending the gift, so animating stays
                // true and the gift stays at the head of the queue.
                if (paused) return;
                final boolean isPlaySVGA = ConfigManager2.getInt(ConfigManager2.ROOM_IS_USE_SVGA_ANIM, 1) == 1;
                GiftProduct giftProduct = GiftProductCache.getGiftProduct(gift.getItemId());
                if (giftProduct != null) {
                    Logger2.log("=======" + GsonUtils.INSTANCE.getGson().toJson(giftProduct));
                }
                if (giftProduct != null && giftProduct.isPlaySVGA() && isPlaySVGA) {
                    playGashaponSvga(gift);
                } else if (giftProduct != null && giftProduct.isPlayMP4()) {
                    gift.setProductId(gift.getItemId());
                    playMp4Gift(gift);
                } else if (giftProduct != null && giftProduct.isPlayVap()) {
                    gift.setProductId(gift.getItemId());
                    playVapGift(gift);
                } else {
                    gift.setProductId(gift.getItemId());
                    playGiftLayer(gift, giftProduct);
                }
            }
        });
    }

    /**
     * Image-layer gift with optional falling items; an uninflated stub means inflate and retry.
     * The falling count comes from GiveGiftCountHelper.
     */
    private void playGiftLayer(GiftNotifyData gift, GiftProduct giftProduct) {
        if (!getContainer().checkViewStub(R.id.stub_chat_room_gift_anim_layer)) {
            getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_gift_anim_layer);
            animating = false;
            MessageProxy.sendEmptyMessage(40120077);
        } else {
            giftAnimLayer.setVisibility(View.VISIBLE);
            giftAnimLayer.post(() -> {
                largeGiftFunction2(gift, giftProduct);
            });
            // A count of zero or less plays no falling items, and the layer's end callback
            // finishes the gift.
            int playTimes = GiveGiftCountHelper.getAnimationValue(gift);
            if (playTimes > 0) {
                // Makes onGiftAnimationEnd ignore the layer's end; onFallingDone ends the gift on
                // completion or error.
                fallingActive = true;
                ImageLoader2.getInstance().startFalling(gift.getProductId(), playTimes, fallingView, new FallingAnimationView.AnimationListener2() {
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
    }

    /**
     * Interactive box. When the selected gift is not the right one, the item sub-id, or the
     * product id when the sub-id is 0, names the revealed product, which plays through
     * playGiftByType after being set on the gift. When it is the right one, the box result for the
     * product lists fire animations, and the entry whose product id equals the item sub-id plays
     * as SVGA or VAP.
     */
    private void playInteractGift(GiftNotifyData gift, GiftProduct giftProduct) {
        InteractBoxResult interactBoxResult;
        int productID = gift.getItemSubId();
        if (!gift.isInteractSelectRightGift()) {
            if (productID == 0) {
                productID = gift.getProductId();
            }

            GiftProduct targetProduct = GiftProductCache.getGiftProduct(productID);
            if (targetProduct != null) {
                //开礼物成功
                gift.setProductId(productID);
                final boolean isPlaySVGA = ConfigManager2.getInt(ConfigManager2.ROOM_IS_USE_SVGA_ANIM, 1) == 1;
                playGiftByType(gift, targetProduct, isPlaySVGA);
            }
        } else {
            //选中的是正确礼物
            interactBoxResult = GiftProductCache.getInteractBoxResult(gift.getProductId());
            if (interactBoxResult != null) {
                List<InteractBoxFireAnimInfo> interactBoxFireAnimInfos = interactBoxResult.getProductAnimInfo();
                if (interactBoxFireAnimInfos != null && interactBoxFireAnimInfos.size() > 0) {
                    InteractBoxFireAnimInfo targetAnim = null;
                    // The first matching entry wins.
                    for (InteractBoxFireAnimInfo animInfo : interactBoxFireAnimInfos) {
                        if (animInfo.getProductId() == productID) {
                            targetAnim = animInfo;
                            break;
                        }
                    }

                    // No matching animation ends the gift right away.
                    if (targetAnim == null) {
                        resetGiftAnimation4();
                        finishGift(gift);
                        Logger2.debug(TAG, "InteractBoxFireAnimInfo is null , item id = " + productID);
                        return;
                    }

                    if (targetAnim.isSvg()) {
                        giftAnimLayer.playFireSvga(targetAnim, gift, new GiftAnimationCallback() {
                            @Override
                            public void onFinished() {
                                // The gift is reset and finished, which removes it and tries the
                                // next, before afterGiftPlayed plays this gift's follow-up.
                                resetGiftAnimation4();
                                finishGift(gift);
                                afterGiftPlayed(gift);
                            }
                        });
                    } else {
                        playInteractFire(targetAnim, gift, giftProduct);
                    }
                }
            }
        }
    }

    /**
     * VAP fire animation; it ends in the same order as the SVGA fire branch, and does nothing
     * while paused.
     */
    private void playInteractFire(InteractBoxFireAnimInfo fireAnimInfo, GiftNotifyData gift, GiftProduct giftProduct) {
        if (checkLayerReady()) return;
        giftAnimLayer.playFireVap(fireAnimInfo, gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                if (paused) return;
                resetGiftAnimation4();
                finishGift(gift);
                afterGiftPlayed(gift);
            }
        });
    }

    /**
     * Plays the gift's MP4 through the layer's gashapon VAP player; completion runs
     * afterGiftPlayed unless paused.
     */
    private void playMp4Gift(GiftNotifyData gift) {
        if (checkLayerReady()) return;
        giftAnimLayer.playGashaponVap(gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                if (paused) return;
                afterGiftPlayed(gift);
            }
        });
    }

    /**
     * Gift type 6: MP4 played through PetAnimationUtils on the layer; completion resets and
     * finishes the gift.
     */
    private void playMp4ByPet(GiftNotifyData gift) {
        if (checkLayerReady()) return;
        Logger2.debug("RoomAnimation", "playMP4ByPet(GiftNotifyData gift)");
        PetAnimationUtils.playMp4ByPet(giftAnimLayer, gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                super.onComplete();
                resetGiftAnimation4();
                finishGift(gift);
            }
        });
    }

    /**
     * Clears fallingActive before finishing so onGiftAnimationEnd acts normally for the following
     * gifts.
     */
    private void onFallingDone(GiftNotifyData gift) {
        fallingActive = false;
        resetGiftAnimation4();
        finishGift(gift);
    }

    /**
     * Shared end of a gift: removes it if it is still the head, refreshes the owner's magic view
     * and the seat magic, then tries the next gift.
     */
    private void finishGift(GiftNotifyData gift) {
        clearMagic(gift);
        refreshMagicView();
        updateMagicInfo();
        playNextGift();
    }

    /**
     * Returns true when the layer stub had to be inflated: the caller returns without playing, and
     * the sent message reruns playNextGift, which peeks the same head gift. False means
     * giftAnimLayer is ready.
     */
    private boolean checkLayerReady() {
        if (!getContainer().checkViewStub(R.id.stub_chat_room_gift_anim_layer)) {
            getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_gift_anim_layer);
            animating = false;
            MessageProxy.sendEmptyMessage(40120077);
            return true;
        }
        return false;
    }

    /**
     * Gift types 2 and 3: SVGA through the layer; the callback stays in petCallback until
     * clearMessageHandler.
     */
    private void playPetSvga(GiftNotifyData gift) {
        if (!getContainer().checkViewStub(R.id.stub_chat_room_gift_anim_layer)) {
            getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_gift_anim_layer);
            animating = false;
            MessageProxy.sendEmptyMessage(40120077);
        } else {
            petCallback = new GiftAnimationCallback() {
                @Override
                public void onFinished() {
                    super.onFinished();
                    Logger2.debug("RoomAnimation", "playPetSVGA(GiftNotifyData gift) onFinished");
                    resetGiftAnimation4();
                    finishGift(gift);
                }
            };
            giftAnimLayer.playSvgaGift(gift, petCallback);
        }
    }

    /**
     * Polls the queue only when its head is this very object, so a repeated or late finish can't
     * remove a different gift. A positive magic type records a forbid duration for the receiver.
     */
    private void clearMagic(GiftNotifyData gift) {
        GiftNotifyData peekGift = RoomUIManager.peekGiftNotify();
        if (peekGift != null && peekGift == gift) {
            RoomUIManager.pollGiftNotify();
            if (peekGift.getMagicType() > 0) {
                ChatRoomManager.putForbidDuration(peekGift.getReceiverId(), peekGift.getMagicType());
            }
        }
    }

    /**
     * Product SVGA; completion runs afterGiftPlayed.
     */
    private void playSVGA(GiftNotifyData gift) {
        if (checkLayerReady()) return;
        Logger2.debug("RoomAnimation", "playSVGA(GiftNotifyData gift)");
        giftAnimLayer.playSvgaByProduct(gift, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                Logger2.debug("RoomAnimation", "playSVGA(GiftNotifyData gift) onFinished");
                afterGiftPlayed(gift);
            }
        });
    }

    /**
     * Wires each stub-hosted view the first time its stub inflates. For the gift layer it caches
     * the layer and its image views, binds the lifecycle, registers this presenter as the listener
     * that receives onGiftAnimationEnd, and resets the game sub-presenter's state when present.
     */
    @Override
    protected void onViewStubInflated(ViewStub viewStub, View view) {
        super.onViewStubInflated(viewStub, view);
        int id = viewStub.getId();
        if (id == R.id.stub_chat_room_gift_anim_layer) {
            ChatRoomManager.logRoom("加载Stub:送礼物动画层");
            giftAnimLayer = (RoomGiftAnimLayer) findViewById(R.id.chat_room_gift_anim_layer);
            giftAnimLayer.bindLifecycle(getContainer());
            giftImageView = giftAnimLayer.getGiftImageView();
            giftImageParent = giftAnimLayer.getGiftImageViewRl();
            giftAnimLayer.setOnRoomGiftAnimationListener(this);
            RoomGameSubPresenter presenter = getSubPresenter(RoomGameSubPresenter.class);
            if (presenter != null) {
                presenter.resetGameState();
            }
        } else if (id == R.id.stub_all_room_receive_gift_anim) {
            receiveGiftView = (AllRoomReceiveGiftView) findViewById(R.id.all_room_receive_gift_anim_layer);
            RoomGameSubPresenter presenter = getSubPresenter(RoomGameSubPresenter.class);
            if (presenter != null) {
                presenter.resetGameState();
            }
        } else if (id == R.id.stub_all_room_monster_open_box_anim) {
            monsterBoxView = (AllRoomMonsterBoxView) findViewById(R.id.all_room_monster_open_box_anim_layer);
        } else if (id == R.id.stubMonsterControlView) {
            monsterControlView = (MonsterControlView) findViewById(R.id.monsterControlView);
        }
    }

    public View getRoomContentView() {
        return roomContentView;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read by the MP4 completion callbacks.
        paused = true;
        if (receiveGiftView != null) {
            DanmakuPlugin.pause(receiveGiftView.danmakuView);
        }
    }

    public void hideMonsterControl() {
        if (monsterControlView != null) {
            monsterControlView.hideFullMonsterPrizeView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (receiveGiftView != null) {
            DanmakuPlugin.resume(receiveGiftView.danmakuView);
        }
        paused = false;
    }

    /**
     * False before the monster control stub has been inflated.
     */
    public boolean isMonsterControlPlaying() {
        if (monsterControlView != null) {
            return monsterControlView.isFullMonsterPrizeVisible();
        }
        return false;
    }

    /**
     * Needs a non-null monster state inside MonsterInfoManager's flow; without it nothing happens.
     * With it the stub is inflated if needed and this presenter is registered so
     * onMonsterStrikeEnd can end monster gifts.
     */
    public void showMonsterControl() {
        OnceHolder stateDataHolder = (OnceHolder) MonsterInfoManager.INSTANCE.getStateFlow().getValue();
        if (stateDataHolder == null) return;
        if ((MonsterStateData) stateDataHolder.getValue() == null) return;
        if (!getContainer().checkViewStub(R.id.stubMonsterControlView)) {
            getContainer().inflateViewStubIfNeed(R.id.stubMonsterControlView);
        }
        if (monsterControlView != null) {
            monsterControlView.setMonsterAnimationListener(this);
            monsterControlView.attachLifecycle(getContainer());
        }
    }

    /**
     * Opens the member-gift screen for the room owner only when both the member info and a member
     * gift exist.
     */
    public void openMemberGift() {
        MemberBean memberBean = ChatRoomManager.findMemberInfo(ChatRoomManager.getRoom().getOwnerId());
        if (memberBean != null) {
            MemberGift memberGift = AudioEffectManager.getMemberGift(memberBean.getUserId());
            if (memberGift != null) {
                MemberGiftAnimationUI.startActivity(getContainer().getActivity(), memberGift);
            }
        }
    }

    public void updateMagicInfo() {
        getContainer().getSubPresenter(ChatRoomSeatBase.class).getSeatManager().updateMagic();
    }

    /**
     * Uses the owner's forbid duration: -1 hides the owner's magic animation, 0 leaves it
     * unchanged, and any other value shows it and loads the magic whose id is that value. Example:
     * 7 loads magic id 7.
     */
    public void refreshMagicView() {
        int ownerId = ChatRoomManager.getRoom().getOwnerId();
        int magicValue = ChatRoomManager.getForbidDuration(ownerId);
        if (magicValue != -1) {
            if (magicValue != 0) {
                getContainer().getSubPresenter(ChatRoomSeatBase.class).ownerMagicAnim.setVisibility(View.VISIBLE);
                MagicInfo magicInfo = new MagicInfo();
                magicInfo.setMagicId(magicValue);
                MagicAnimLoader.downloadAndLoad(magicInfo, new ImageDrawableCallback(getContainer().getSubPresenter(ChatRoomSeatBase.class).ownerMagicAnim));
            }
        } else {
            getContainer().getSubPresenter(ChatRoomSeatBase.class).ownerMagicAnim.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Registers one handler per message id; the ids sent from this class (40120077, 40120312,
     * 40120377) come back into the retry paths.
     */
    @Override
    public List collectSubPresenters(MessageHandlerList handlers) {
        return handlers
                .bind(40120077, (msg) -> {
                    // 执行下一个礼物
                    processNextGift(msg);
                })
                .bind(40320019, (msg) -> {
                    showSpreadBubble(msg);
                })
                .bind(40120238, (msg) -> {
                    // 消息处理：刷新房主的魔法表情 View
                    handleGiftMessageArg(msg);
                })
                .bind(40120203, (msg) -> {
                    showSpreadGift(msg);
                })
                .bind(40150011, (msg) -> {
                    showGrabGift(msg);
                })
                .bind(40120312, (msg) -> {
                    handleReceiveGiftMsg(msg);
                })
                .bind(40120377, (msg) -> {
                    handleMonsterBoxMsg(msg);
                })
                .bind(40120378, (msg) -> {
                    handleFinishMsg(msg);
                })
                .bind(40120016, (msg) -> {
                    handleStopMonsterMsg(msg);
                })
                .bind(40150040, (msg) -> {
                    handleAnswerDialogMsg(msg);
                })
                .bind(40120397, (msg) -> {
                    showAnswerMessage(msg);
                })
                .getBindings();
    }

    /**
     * Ends a monster gift started with showFightView in playNextGift.
     */
    @Override
    public void onMonsterStrikeEnd(GiftNotifyData gift) {
        Logger2.debug("RoomAnimation", "onMonsterStrikeEndCallback");
        resetGiftAnimation4();
        finishGift(gift);
    }

    /**
     * Ignored while falling items run; onFallingDone finishes that gift instead.
     */
    @Override
    public void onGiftAnimationEnd(boolean force, GiftNotifyData gift) {
        Logger2.debug("RoomAnimation", "onGiftAnimationEnd(boolean isBreakOff, GiftNotifyData gift)");
        if (!fallingActive) {
            resetGiftAnimation4();
            finishGift(gift);
        }
    }

    /**
     * Entry point of the queue. It returns while a gift is animating or the queue is empty, skips
     * gifts while the room page isn't shown, and otherwise starts the path for the head gift,
     * which stays queued until finishGift or the skip branch removes it.
     */
    public void playNextGift() {
        if (animating) {
            return;
        }

        final GiftNotifyData gift = RoomUIManager.peekGiftNotify();
        if (gift == null) {
            Logger2.debug("RoomAnimTag", "gift == null");
            return;
        }

        RoomUI container = getContainer();
        RoomFrameworkUI roomFrameworkUI = (RoomFrameworkUI) container.getActivity();
        if (roomFrameworkUI == null) {
            Logger2.debug("RoomAnimTag", "roomFrameworkUI == null");
            return;
        }

        // 只有在直播房间显示的情况下才播放礼物动画
        int index = roomFrameworkUI.getCurrentIndex();
        // Gate: the current index must be 1, the room content visible, the container user-visible
        // and the local video preview not ready.
        if (index != 1 || roomContentView.getVisibility() != View.VISIBLE || !container.getUserVisibleHint() || VideoManager.isLocalPreviewReady()) {

            Logger2.debug("RoomAnimTag", "    playGiftAnimationIfNeeded: index=" + index + "    mRoomContent: visibility = " + (roomContentView.getVisibility() != View.VISIBLE) + "    mUserVisibleHint: " + (!container.getUserVisibleHint()) + "    VideoManager.isClearMode: " + VideoManager.isLocalPreviewReady());
            // Each skip polls the head, records its magic, refreshes the views, reports the skip
            // and recurses, so the whole queue drains without animation and the recursion depth
            // equals the number of queued gifts.
            final GiftNotifyData peekGift = RoomUIManager.pollGiftNotify();
            if (peekGift != null && peekGift == gift && peekGift.getMagicType() > 0) {
                ChatRoomManager.putForbidDuration(peekGift.getReceiverId(), peekGift.getMagicType());
            }
            refreshMagicView();
            updateMagicInfo();
            AudioEffectManager.onGiftSkipped(gift);
            playNextGift();
            return;
        }

        // Gift type 1: product type 3 is a gashapon. A product missing from the cache, for an id
        // GiftProduct.isGiftProduct accepts, is loaded asynchronously first; anything else plays
        // directly, possibly with a null product.
        if (gift.getGiftType() == 1) {
            // 礼物继续处理
            animating = true;
            // 播放礼物动画
            GiftProduct giftProduct = GiftCache.getProduct(gift.getProductId());
            if (gift.getProductType() == 3) {
                Logger2.debug("RoomAnimation", "playGiftAnimationIfNeeded openGashapon");
                openGashaponGift(gift);
            } else if (giftProduct == null && GiftProduct.isGiftProduct(gift.getProductId())) {
                productCallback = (success, loadedProduct) -> {
                    onGiftLoaded(gift, success, loadedProduct);
                };
                GiftCache.loadProduct(gift.getProductId(), productCallback);
            } else {
                playGiftAnimation(gift, giftProduct);
            }
        } else if (gift.getGiftType() == 2 || gift.getGiftType() == 3) {
            animating = true;
            playPetSvga(gift);
        } else if (gift.getGiftType() == 6) {
            Logger2.debug("RoomAnimation", "playGiftAnimationIfNeeded PET_THX_GIFT");
            animating = true;
            playMp4ByPet(gift);
        } else if (gift.getGiftType() == 5) {
            Logger2.debug("RoomAnimation", "playGiftAnimationIfNeeded playMonsterGift");
            // The fight view plays only when the monster is in standby and its view exists;
            // otherwise finishGift runs at once, with animating never set.
            if (MonsterInfoManager.isStandby()) {
                if (monsterControlView != null) {
                    animating = true;
                    monsterControlView.showFightView(gift);
                } else {
                    finishGift(gift);
                }
            } else {
                finishGift(gift);
            }
        } else if (gift.getGiftType() == 9) {
            animating = true;
            playAllRoomGift(gift);
        }
    }

    /**
     * Tears down the danmaku view and drops the callback fields. Weakly held download callbacks
     * may then be garbage-collected, after which a finishing download has nothing to call.
     */
    @Override
    protected void clearMessageHandler() {
        super.clearMessageHandler();
        if (receiveGiftView != null) {
            DanmakuPlugin.destory(receiveGiftView.danmakuView);
        }

        productCallback = null;

        mp4Callback = null;

        petCallback = null;

        svgaAnimCallback = null;

        svgaSoundCallback = null;

        soundCallback = null;
    }

    /**
     * Holds the ImageView weakly so a pending magic download does not keep it alive; the drawable
     * is still started when the view is gone.
     */
    private static class ImageDrawableCallback implements RoomMagicManager.AnimationCallback {
        private WeakReference imageRef;

        public ImageDrawableCallback(ImageView imageView) {
            imageRef = new WeakReference(imageView);
        }

        @Override
        public void onDrawableReady(AnimationDrawable animationDrawable) {
            if (imageRef.get() != null) {
                ((ImageView) imageRef.get()).setImageDrawable(animationDrawable);
            }
            animationDrawable.start();
        }
    }
}
