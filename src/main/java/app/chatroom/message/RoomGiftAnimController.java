/*
 * Plays the gift animations of a chat room, one gift at a time, from the queue that RoomUIManager
 * holds. playNextGift peeks at the head gift. It drops the gift when the room is not visible or
 * the user is in a game or a local video preview. Otherwise it routes the gift by gift type and
 * product type to an SVGA, MP4/VAP, flight, falling or gashapon player on the RoomGiftAnimLayer.
 * The animBusy flag holds back later gifts; the end paths clear it through resetGiftAnimation and
 * then call finishGiftAndNext, which removes the gift and starts the next one. Handlers bound in
 * collectSubPresenters feed this loop and also open the spread-gift and grab-gift screens and the
 * all-room receive view. The gift layer comes from a ViewStub: a player that finds it missing
 * inflates it and reposts the next-gift message, so the same peeked gift is tried again.
 */
package app.chatroom.message;

import kotlin.jvm.functions.Function1;

import image.svga.GiftAnimationCallback;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.DollCache;
import app.chatroom.room.GiftQueue;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomUIManager;

import app.chatroom.video.VideoManager;

import app.game.GameRoomManager;

import app.room.ui.RoomGameSubPresenter;

import app.context.AppContext;

import app.apiurl.GsonUtils;

import app.gift.ImageLoader2;

import common.ui.Presenter;

import gift2.GiftCache;
import gift2.GiftDownloader;
import gift2.GiftProductCache;
import gift2.GiveGiftCountHelper;

import gift3.RedEnvelopeRain;

import animation.Mp4AnimListenerAdapter;

import config.ConfigManager2;

import rendazo.PetAnimationUtils;

import flicker.AudioEffectManager;

import logging.Logger2;

import chatroom.daodao2.DaoDaoManager;

import android.graphics.Point;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import chatroom.core.model.InteractBoxFireAnimInfo;
import chatroom.core.model.InteractBoxResult;
import chatroom.core.model.MagicInfo;
import chatroom.core.widget.AllRoomReceiveGiftView;
import chatroom.core.widget.RoomGiftAnimLayer;
import chatroom.game.GameRoomActivity;
import chatroom.game.fragment.GameRoomFragment;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.danmaku.DanmakuPlugin;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.pengpeng.R;

import common.ui.MessageHandlerList;
import common.widget.FallingAnimationView;

import gift.model.GiftProduct;
import gift.model.GiftUser;
import gift.spreadgift.SpreadGiftResultUI;
import gift.spreadgift.model.GrabGiftEntity;
import gift.spreadgift.widget.ReadyGrabFlowerDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import message.model.GiftNotifyData;
import message.model.GiftSpreadData;

import kotlin.Unit;

public class RoomGiftAnimController extends Presenter<GameRoomFragment> implements RoomGiftAnimLayer.GiftAnimationListener {
    /**
     * Log tag used when an interactive box has no animation entry for the chosen item.
     */
    private static final String TAG = "L0.c0";
    private final View chatRoomContent;
    /**
     * Set when a gift starts playing and checked first in playNextGift, so a second gift cannot
     * start over a running one. Cleared by resetGiftAnimation and by the stub-inflation paths.
     */
    private boolean animBusy;
    /**
     * True while a falling animation owns the end of the current gift; onGiftAnimationEnd does
     * nothing while it is set.
     */
    private boolean giftAnimating;
    /**
     * Null until the gift layer stub is inflated; onViewStubInflated assigns it and registers this
     * object as its listener.
     */
    private RoomGiftAnimLayer giftAnimLayer;
    /**
     * Reference frame for every seat point: toLocalPoint subtracts its screen position and
     * getViewCenterPoint centres a box of its size.
     */
    private RelativeLayout giftImageContainer;
    private AllRoomReceiveGiftView receiveGiftView;
    private RedEnvelopeRain spreadGiftOverlay = new RedEnvelopeRain();
    /**
     * The four callback fields keep each lambda reachable while its load or download is pending.
     * GiftDownloader only receives WeakReferences to the sound callbacks, so without the field
     * they could be collected before they run. clearMessageHandler sets all four to null.
     */
    private CallbackCache.Callback<GiftProduct> productCallback;
    private GiftAnimationCallback rendaZoCallback;
    private Function1<Boolean, Unit> svgaSoundCallback;
    private Function1<Boolean, Unit> soundCallback;
    /**
     * True between onPause and onResume; some MP4/VAP completion listeners return early while it
     * is set.
     */
    private boolean paused;
    private FallingAnimationView giftFallView;

    public RoomGiftAnimController(GameRoomFragment container) {
        super(container);
        chatRoomContent = findViewById(R.id.chat_room_content);
        giftFallView = (FallingAnimationView) findViewById(R.id.giftFallView);
    }

    /**
     * Called by GiftDownloader when the SVGA and sound download ends. The success flag is not
     * read, so the SVGA is played either way, on the UI thread. It returns Unit to satisfy
     * Function1.
     */
    private Unit svgaSoundFinished(GiftNotifyData gift, Boolean success) {
        Dispatcher.runOnUiThread(() -> runPlaySvga(gift));
        return Unit.INSTANCE;
    }

    private void runPlaySvga(GiftNotifyData gift) {
        playSvga(gift);
    }

    /**
     * Download end callback for image-and-sound gifts. It moves to the UI thread and plays the
     * flight and falling animation whatever the success flag says.
     */
    private Unit productSoundFinished(GiftNotifyData gift, GiftProduct pro, Boolean success) {
        Dispatcher.runOnUiThread(() -> runWithProduct(gift, pro));
        return Unit.INSTANCE;
    }

    private void runWithProduct(GiftNotifyData gift, GiftProduct pro) {
        playGiftAndFall(gift, pro);
    }

    private void showGiftWithExtras(GiftNotifyData gift, Point receiverPoint, List<Point> extraPoints) {
        giftAnimLayer.playMultiGift(gift, receiverPoint, extraPoints);
    }

    private void showGiftAt(GiftNotifyData gift, Point receiverPoint) {
        giftAnimLayer.playLargeGift(gift, receiverPoint);
    }

    /**
     * Builds layer-local points for the main receiver and each extra receiver. An extra user with
     * no seat point is left out, and the main point may be null when the receiver is not seated.
     */
    private void playGiftWithExtras(GiftNotifyData gift) {
        Point receiverPoint = toLocalPoint(getReceiverPoint(gift.getReceiverId()));
        List<Point> pointList = new ArrayList<>();
        List<GiftUser> extraGiftUsers = gift.getExtraGiftUsers();
        if (extraGiftUsers != null && extraGiftUsers.size() > 0)
        for (GiftUser extraUser : extraGiftUsers) {
            Point point = getReceiverPoint(extraUser.getUserId());
            if (point != null) {
                pointList.add(toLocalPoint(point));
            }
        }
        // Multi-target playback needs the giver or the receiver in the room and a product id other
        // than -199 or -200; all other gifts get the single large-gift display.
        if ((ChatRoomManager.isMemberInRoom(gift.getGiverId()) ||
                ChatRoomManager.isMemberInRoom(gift.getReceiverId()))
                && gift.getProductId() != -199 && gift.getProductId() != -200) {
            getHandler().post(() -> showGiftWithExtras(gift, receiverPoint, pointList));
        } else {
            getHandler().post(() -> showGiftAt(gift, receiverPoint));
        }
    }

    /**
     * Both end points of the flight come from seat positions and either may be null when that user
     * is not seated.
     */
    private void playGiftFlight(GiftNotifyData gift, GiftProduct pro) {
        Point giverPoint = toLocalPoint(getReceiverPoint(gift.getGiverId()));
        Point receiverPoint = toLocalPoint(getReceiverPoint(gift.getReceiverId()));
        if ((ChatRoomManager.isMemberInRoom(gift.getGiverId()) || ChatRoomManager.isMemberInRoom(gift.getReceiverId()))
                && gift.getProductId() != -199 && gift.getProductId() != -200) {
            giftAnimLayer.playCombinedGift(gift, giverPoint, receiverPoint);
        } else {
            giftAnimLayer.showGift(gift, giverPoint, receiverPoint);
        }
        if (pro != null && pro.isSound()) {
            // A sound gift plays its downloaded sound once the flight has started.
            GiftDownloader.INSTANCE.playSound(gift.getProductId());
        }
    }

    /**
     * Result of GiftCache.loadProduct. A failure goes through onGiftAnimationEnd so animBusy is
     * cleared and the queue moves on, unless a falling animation is running.
     */
    private void onGiftLoaded(GiftNotifyData gift, boolean success, GiftProduct pro) {
        if (success) {
            dispatchGiftType(gift, pro);
        } else {
            onGiftAnimationEnd(false, gift);
        }
    }

    private void onNextGiftMessage(Message msg) {
        playNextGift();
    }

    private void onGiftMessageArg(Message msg) {
        // arg1 0 and 2 only refresh the magic state, anything else plays the next gift
        switch (msg.arg1) {
            case 0:
            case 2:
                updateMagicInfo();
                break;
            case 1:
            default:
                playNextGift();
                break;
        }
    }

    /**
     * The overlay is only started while the fragment is visible to the user, and a message without
     * data is ignored.
     */
    private void onSpreadGiftMessage(Message msg) {
        if (getContainer().getUserVisibleHint()) {
            GiftSpreadData giftSpreadData = (GiftSpreadData) msg.obj;
            if (giftSpreadData != null) {
                spreadGiftOverlay.start(giftSpreadData,
                        (RelativeLayout) getContainer().getView());
            }
        }
    }

    /**
     * The message must have arg1 0, entity type 1 and a session DaoDaoManager knows. Then, only
     * with GameRoomActivity on top and the fragment visible, a non-empty list of own grab details
     * opens the result screen; an empty one opens the ready-grab dialog.
     */
    private void onGrabGiftMessage(Message msg) {
        GrabGiftEntity grabGiftEntity = (GrabGiftEntity) msg.obj;
        if (msg.arg1 != 0 || grabGiftEntity.getType() != 1 ||
                !DaoDaoManager.containsGiftSession(grabGiftEntity.getGiftSessionId())) {
            return;
        }
        if (AppContext.getTopActivity() instanceof GameRoomActivity
                && getContainer().getUserVisibleHint()) {
            if (!grabGiftEntity.getMyGrabDetailEntity().getGrabDetailListEntity().isEmpty()) {
                SpreadGiftResultUI.startActivity(getContainer().getActivity(),
                        grabGiftEntity.getSpreadUserID(), grabGiftEntity.getGiftSessionId(),
                        grabGiftEntity.getPostscript(), grabGiftEntity.getGiftID(),
                        grabGiftEntity.getRedEnvelopCoverId());
            } else {
                ReadyGrabFlowerDialog.startActivity(getContainer().getActivity(),
                        grabGiftEntity.getSpreadUserID(), grabGiftEntity.getGiftSessionId(),
                        grabGiftEntity.getPostscript(), grabGiftEntity.getCurState(),
                        grabGiftEntity.getType(), grabGiftEntity.getGiftID(),
                        grabGiftEntity.getRedEnvelopCoverId());
            }
        }
    }

    private void onAllRoomMessage(Message msg) {
        tryPlayAllRoomReceive();
    }

    @Override
    protected void onViewStubInflated(ViewStub stub, View inflated) {
        super.onViewStubInflated(stub, inflated);
        int id = stub.getId();
        // The gift layer is wired up here: lifecycle binding, top alignment, the image container
        // used for coordinates, and this object as the end-of-animation listener.
        if (id == R.id.stub_chat_room_gift_anim_layer) {
            ChatRoomManager.logRoom("加载Stub:送礼物动画层");
            giftAnimLayer = (RoomGiftAnimLayer) findViewById(R.id.chat_room_gift_anim_layer);
            giftAnimLayer.bindLifecycle(getContainer());
            giftAnimLayer.alignTop();
            giftImageContainer = giftAnimLayer.getGiftImageViewRl();
            giftAnimLayer.setOnRoomGiftAnimationListener(this);
            RoomGameSubPresenter roomGameSubPresenter = getSubPresenter(RoomGameSubPresenter.class);
            if (roomGameSubPresenter != null) {
                roomGameSubPresenter.resetGameState();
            }
        } else if (id == R.id.stub_all_room_receive_gift_anim) {
            // Inflating the all-room stub assigns the view that tryPlayAllRoomReceive drives.
            receiveGiftView = (AllRoomReceiveGiftView) findViewById(R.id.all_room_receive_gift_anim_layer);
            RoomGameSubPresenter roomGameSubPresenter = getSubPresenter(RoomGameSubPresenter.class);
            if (roomGameSubPresenter != null) {
                roomGameSubPresenter.resetGameState();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag that VAP completion callbacks check before acting.
        paused = false;
        if (receiveGiftView != null) {
            // Danmaku in the all-room view follows the fragment's resume and pause; the view is
            // null until its stub is inflated.
            DanmakuPlugin.resume(receiveGiftView.danmakuView);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (receiveGiftView != null) {
            DanmakuPlugin.pause(receiveGiftView.danmakuView);
        }
        paused = true;
    }

    @Override
    public List collectSubPresenters(MessageHandlerList messageHandlerList) {
        // Maps message ids to handlers. 40120077 is the id the players repost after inflating the
        // gift layer, and 40120312 is the id tryPlayAllRoomReceive reposts after inflating the
        // all-room view.
        return messageHandlerList.bind(40120077, msg -> onNextGiftMessage(msg))
                .bind(40120238, msg -> onGiftMessageArg(msg))
                .bind(40120203, msg -> onSpreadGiftMessage(msg))
                .bind(40150011, msg -> onGrabGiftMessage(msg))
                .bind(40120312, msg -> onAllRoomMessage(msg)).getBindings();
    }

    /**
     * The gift is peeked, not polled, so it stays at the head of the queue while it plays.
     * clearMagicGift removes it once it finishes, and a retry after stub inflation finds the same
     * gift again.
     */
    public void playNextGift() {
        if (animBusy) {
            return;
        }
        GiftNotifyData gift = RoomUIManager.peekGiftNotify();
        if (gift == null) {
            return;
        }
        if ((GameRoomActivity) getContainer().getActivity() == null) {
            return;
        }
        boolean contentVisible = chatRoomContent.getVisibility() == View.VISIBLE;
        boolean userVisible = getContainer().getUserVisibleHint();
        // While any of these conditions holds, the recursive call drops every queued gift in turn.
        // A dropped gift with a magic type above zero still records its forbid duration for the
        // receiver.
        if (!contentVisible || !userVisible || VideoManager.isLocalPreviewReady() || GameRoomManager.isSelfInGame()) {
            // the gift cannot be shown now: drop it and move on to the next one
            GiftNotifyData popped = RoomUIManager.pollGiftNotify();
            if (popped != null && popped == gift) {
                if (popped.getMagicType() > 0) {
                    ChatRoomManager.putForbidDuration(popped.getReceiverId(), popped.getMagicType());
                }
            }
            updateMagicInfo();
            AudioEffectManager.onGiftSkipped(gift);
            playNextGift();
            return;
        }
        // Gift type 1 is a product gift. Product type 3 goes to the gashapon path before the
        // cached product is used.
        if (gift.getGiftType() == 1) {
            animBusy = true;
            GiftProduct pro = GiftCache.getProduct(gift.getProductId());
            if (gift.getProductType() == 3) {
                Logger2.log("RoomAnimation", "playGiftAnimationIfNeeded openGashapon");
                playGashaponAnim(gift);
                return;
            }
            // A product id that GiftProduct accepts but that is not cached is loaded first;
            // animBusy stays true until onGiftLoaded runs. Any other missing product goes on as
            // null, and playGiftAnimation handles it.
            if (pro == null && GiftProduct.isGiftProduct(gift.getProductId())) {
                productCallback = (success, product) -> onGiftLoaded(gift, success, product);
                GiftCache.loadProduct(gift.getProductId(), productCallback);
                return;
            }
            dispatchGiftType(gift, pro);
        } else if (gift.getGiftType() == 2 || gift.getGiftType() == 3) {
            animBusy = true;
            playPetSvga(gift);
        } else if (gift.getGiftType() == 6) {
            Logger2.log("RoomAnimation", "playGiftAnimationIfNeeded PET_THX_GIFT");
            animBusy = true;
            playPetMp4(gift);
        }
    }

    public void updateMagicInfo() {
        // Reads the forbid duration that putForbidDuration stored for the room owner. Only values
        // other than -1 and 0 build a MagicInfo with that id.
        int magicType = ChatRoomManager.getForbidDuration(ChatRoomManager.getRoom().getOwnerId());
        if (magicType != -1 && magicType != 0) {
            MagicInfo mi = new MagicInfo();
            mi.setMagicId(magicType);
        }
    }

    private void dispatchGiftType(GiftNotifyData gift, GiftProduct pro) {
        // The SVGA switch comes from config and counts as on when the key is unset, since the
        // default is 1.
        boolean isUseSvga = ConfigManager2.getInt(ConfigManager2.ROOM_IS_USE_SVGA_ANIM, 1) == 1;
        // Product type 5 is an interactive-box gift, type 1 a doll, and every other type takes the
        // general path.
        if (gift.getProductType() == 5) {
            playInteractGift(gift, pro);
        } else if (gift.getProductType() == 1) {
            playDollAnim(gift);
        } else {
            playGiftAnimation(gift, pro, isUseSvga);
        }
    }

    private void playGiftAnimation(GiftNotifyData gift, GiftProduct pro, boolean isUseSvga) {
        // Without a product, only product id -200 is still played as a flight; any other such gift
        // is ended at once so the queue keeps moving.
        if (null == pro || null == gift) {
            if (null != gift && gift.getProductId() == -200) {
                playGiftAndFall(gift, pro);
            } else {
                resetGiftAnimation();
                finishGiftAndNext(gift);
            }
        } else if (pro.isPlaySVGA() && isUseSvga) {
            if (pro.isSound()) {
                svgaSoundCallback = success -> svgaSoundFinished(gift, success);
                GiftDownloader.INSTANCE.downloadSvgaAndSound(gift.getProductId(), new WeakReference<>(svgaSoundCallback));
            } else {
                playSvga(gift);
            }
        } else {
            if (pro.isPlayMP4()) {
                playMp4Simple(gift);
            } else if (pro.isPlayVap()) {
                Logger2.log("RoomAnimation", "playGiftAnimationIfNeeded playVap");
                playVapGift(gift);
            } else if (pro.isSound()) {
                soundCallback = success -> productSoundFinished(gift, pro, success);
                GiftDownloader.INSTANCE.downloadImageAndSound(gift.getProductId(), new WeakReference<>(soundCallback));
            } else {
                playGiftAndFall(gift, pro);
            }
        }
    }

    private void playInteractGift(GiftNotifyData gift, GiftProduct pro) {
        int itemId = gift.getItemSubId();
        // A select-right box gift looks for the fire animation whose product id equals the gift's
        // item sub id. A missing match ends the gift; a match plays as SVGA or as VAP.
        if (gift.isInteractSelectRightGift()) {
            InteractBoxResult infoList = GiftProductCache.getInteractBoxResult(gift.getProductId());
            if (infoList != null) {
                List<InteractBoxFireAnimInfo> itemList = infoList.getProductAnimInfo();
                if (itemList != null && itemList.size() > 0) {
                    InteractBoxFireAnimInfo fireAnimInfo = null;
                    for (InteractBoxFireAnimInfo animInfo : itemList) {
                        if (animInfo.getProductId() == itemId) {
                            fireAnimInfo = animInfo;
                            break;
                        }
                    }
                    if (fireAnimInfo == null) {
                        resetGiftAnimation();
                        finishGiftAndNext(gift);
                        Logger2.log(TAG, "InteractBoxFireAnimInfo is null , item id = " + itemId);
                        return;
                    }
                    if (fireAnimInfo.isSvg()) {
                        giftAnimLayer.playFireSvga(fireAnimInfo, gift, new GiftAnimationCallback() {
                            @Override
                            public void onFinished() {
                                resetGiftAnimation();
                                finishGiftAndNext(gift);
                                handleAfterGift(gift);
                            }
                        });
                    } else {
                        playFireAnim(fireAnimInfo, gift, pro);
                    }
                }
            }
        } else {
            // An item sub id of 0 falls back to the gift's own product id. For example, sub id 0
            // and product id 5001 look up product 5001.
            if (itemId == 0) {
                itemId = gift.getProductId();
            }
            GiftProduct giftProduct = GiftProductCache.getGiftProduct(itemId);
            if (giftProduct != null) {
                // The gift's product id is overwritten with the item id, so the players that
                // follow load the item's assets.
                gift.setProductId(itemId);
                playGiftAnimation(gift, giftProduct, ConfigManager2.getInt(ConfigManager2.ROOM_IS_USE_SVGA_ANIM, 1) == 1);
            }
        }
    }

    private void playFireAnim(InteractBoxFireAnimInfo fireAnimInfo, GiftNotifyData gift, GiftProduct pro) {
        // Returns when ensureGiftLayer had to inflate the layer; the reposted message then replays
        // the gift from playNextGift.
        if (ensureGiftLayer()) return;
        giftAnimLayer.playFireVap(fireAnimInfo, gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                // paused is true from onPause until onResume. VAP completions that check it do
                // nothing in that span.
                if (paused) return;
                resetGiftAnimation();
                finishGiftAndNext(gift);
                handleAfterGift(gift);
            }
        });
    }

    /**
     * Inflates the gift animation layer if needed and re-posts the gift message.
     *
     * @return true when the layer was not ready yet
     */
    private boolean ensureGiftLayer() {
        if (!getContainer().checkViewStub(R.id.stub_chat_room_gift_anim_layer)) {
            getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_gift_anim_layer);
            // Clearing animBusy lets playNextGift accept the reposted message and pick up the same
            // gift, which is still at the head of the queue.
            animBusy = false;
            MessageProxy.sendEmptyMessage(40120077);
            return true;
        }
        return false;
    }

    private void playMp4Simple(GiftNotifyData gift) {
        if (ensureGiftLayer()) return;
        // Plays the gift's MP4 through the layer's gashapon VAP player and, if not paused, hands
        // on to the award display in handleAfterGift.
        giftAnimLayer.playGashaponVap(gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                if (paused) return;
                // This completion does not clear animBusy or poll the queue. Only
                // resetGiftAnimation and finishGiftAndNext do that.
                handleAfterGift(gift);
            }
        });
    }

    private void playPetMp4(GiftNotifyData gift) {
        if (ensureGiftLayer()) return;
        Logger2.log("RoomAnimation", "playMP4ByPet(GiftNotifyData gift)");
        // The pet MP4 completion does not check paused; it ends the gift and advances the queue
        // directly.
        PetAnimationUtils.playMp4ByPet(giftAnimLayer, gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                super.onComplete();
                resetGiftAnimation();
                finishGiftAndNext(gift);
            }
        });
    }

    private void finishGiftAnimation(GiftNotifyData gift) {
        // giftAnimating is cleared first so the reset and advance that follow, and any later
        // onGiftAnimationEnd, are no longer held back.
        giftAnimating = false;
        resetGiftAnimation();
        finishGiftAndNext(gift);
    }

    private void finishGiftAndNext(GiftNotifyData gift) {
        // The gift is removed and its magic state recorded, then the next gift starts.
        // playNextGift returns at once while animBusy is true, so callers run resetGiftAnimation
        // before this.
        clearMagicGift(gift);
        updateMagicInfo();
        playNextGift();
    }

    private void playPetSvga(GiftNotifyData gift) {
        // The same stub check as ensureGiftLayer, written out in place.
        if (!getContainer().checkViewStub(R.id.stub_chat_room_gift_anim_layer)) {
            getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_gift_anim_layer);
            animBusy = false;
            MessageProxy.sendEmptyMessage(40120077);
            return;
        }
        // Stored in rendaZoCallback so the callback outlives this call until clearMessageHandler
        // drops it.
        rendaZoCallback = new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                super.onFinished();
                Logger2.log("RoomAnimation", "playPetSVGA(GiftNotifyData gift) onFinished");
                resetGiftAnimation();
                finishGiftAndNext(gift);
            }
        };
        giftAnimLayer.playSvgaGift(gift, rendaZoCallback);
    }

    private void playGashaponAnim(GiftNotifyData gift) {
        if (ensureGiftLayer()) return;
        Logger2.log("RoomAnimation", "openGashapon(GiftNotifyData gift)");
        // The gashapon itself is looked up by product id: an MP4 gashapon plays through
        // playMp4Gift, and any other plays the opening SVGA.
        GiftProduct product = GiftCache.getProduct(gift.getProductId());
        if (product != null && product.isPlayMP4()) {
            playMp4Gift(gift);
            return;
        }
        giftAnimLayer.playOpenGashaponSvga(gift, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                boolean isSVGAOpen = ConfigManager2.getInt(ConfigManager2.ROOM_IS_USE_SVGA_ANIM, 1) == 1;
                // After the opening, the prize is looked up by item id and played by its own flags
                // in the same order as playGiftAnimation. The MP4, VAP and fall branches first set
                // the product id to the item id so those players use the prize. The SVGA branch
                // keeps the gashapon id.
                GiftProduct product = GiftProductCache.getGiftProduct(gift.getItemId());
                if (null != product) {
                    // The prize product is serialized to JSON only to be logged.
                    String data = GsonUtils.INSTANCE.getGson().toJson(product);
                    Logger2.log("=======" + data);
                }
                if (null != product && product.isPlaySVGA() && isSVGAOpen) {
                    playGashaponSvga(gift);
                } else if (null != product && product.isPlayMP4()) {
                    gift.setProductId(gift.getItemId());
                    playMp4Simple(gift);
                } else if (null != product && product.isPlayVap()) {
                    gift.setProductId(gift.getItemId());
                    playVapGift(gift);
                } else {
                    gift.setProductId(gift.getItemId());
                    playGiftAndFall(gift, product);
                }
            }

        });
    }

    private void playMp4Gift(GiftNotifyData gift) {
        if (ensureGiftLayer()) return;
        // The same prize follow-up as playGashaponAnim, run after an MP4 opening and skipped
        // entirely while paused.
        giftAnimLayer.playGashaponVap(gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                if (paused) return;
                boolean isSVGAOpen = ConfigManager2.getInt(ConfigManager2.ROOM_IS_USE_SVGA_ANIM, 1) == 1;
                GiftProduct product = GiftProductCache.getGiftProduct(gift.getItemId());
                if (null != product) {
                    String data = GsonUtils.INSTANCE.getGson().toJson(product);
                    Logger2.log("=======" + data);
                }
                if (null != product && product.isPlaySVGA() && isSVGAOpen) {
                    playGashaponSvga(gift);
                } else if (null != product && product.isPlayMP4()) {
                    gift.setProductId(gift.getItemId());
                    playMp4Simple(gift);
                } else if (null != product && product.isPlayVap()) {
                    gift.setProductId(gift.getItemId());
                    playVapGift(gift);
                } else {
                    gift.setProductId(gift.getItemId());
                    playGiftAndFall(gift, product);
                }
            }

        });
    }

    private void tryPlayAllRoomReceive() {
        if ((GameRoomActivity) getContainer().getActivity() == null) {
            return;
        }
        // While the room is not visible, each all-room message drops just one queued gift, unlike
        // playNextGift, which drops the whole queue.
        if (chatRoomContent.getVisibility() != View.VISIBLE
                || !getContainer().getUserVisibleHint()
                || VideoManager.isLocalPreviewReady()
        ) {
            GiftQueue.pollGift();
            return;
        }
        // After inflating the all-room view it marks the view idle and reposts the all-room
        // message, so showNextGift runs on the next pass.
        if (!getContainer().checkViewStub(R.id.stub_all_room_receive_gift_anim)) {
            getContainer().inflateViewStubIfNeed(R.id.stub_all_room_receive_gift_anim);
            receiveGiftView.setPlayingAnim(false);
            MessageProxy.sendEmptyMessage(40120312);
            return;
        }
        receiveGiftView.showNextGift();
    }

    private void playGiftAndFall(GiftNotifyData gift, GiftProduct pro) {
        if (!getContainer().checkViewStub(R.id.stub_chat_room_gift_anim_layer)) {
            getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_gift_anim_layer);
            animBusy = false;
            MessageProxy.sendEmptyMessage(40120077);
            return;
        }
        // The layer is made visible before the flight is posted to it, so the flight runs after
        // layout and seat positions are measured then.
        giftAnimLayer.setVisibility(View.VISIBLE);
        giftAnimLayer.post(() -> playGiftFlight(gift, pro));
        // A positive animation value from GiveGiftCountHelper starts a falling animation whose
        // completion or error ends the gift. At 0 or below, the gift is not ended here but by the
        // layer's onGiftAnimationEnd.
        int postAnimationValue = GiveGiftCountHelper.getAnimationValue(gift);
        if (postAnimationValue > 0) {
            // the falling animation decides when the gift is finished
            giftAnimating = true;
            ImageLoader2.getInstance().playFalling(gift.getProductId(), postAnimationValue, giftFallView, new FallingAnimationView.AnimationListener2() {
                @Override
                public void onComplete() {
                    finishGiftAnimation(gift);
                }

                @Override
                public void onError(Exception e) {
                    finishGiftAnimation(gift);
                }
            });
        }
    }

    private void playVapGift(GiftNotifyData gift) {
        if (ensureGiftLayer()) return;
        Logger2.log("RoomAnimation", "playVap(GiftNotifyData gift)");
        // The VAP completion does not check paused and goes straight to the award display.
        giftAnimLayer.playVapGift(gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                Logger2.log("RoomAnimation", "playVap(GiftNotifyData gift) endAction: " + gift.getProductId());
                handleAfterGift(gift);
            }

        });
    }

    private void playDollAnim(GiftNotifyData gift) {
        if (ensureGiftLayer()) return;
        // A doll plays its SVGA first. Afterwards, dolls that DollCache marks with itemId and
        // itemSubId play an MP4; all others fly to the receiver and the extra users.
        giftAnimLayer.playSvga(gift, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                if (isGiftPlayable(gift)) {
                    Log.i("alu-blinkbox", "special doll: " + gift.getItemSubId());
                    playMp4Simple(gift);
                } else {
                    showGiftLayer(gift);
                }
            }
        });
    }

    private void showGiftLayer(GiftNotifyData gift) {
        if (!getContainer().checkViewStub(R.id.stub_chat_room_gift_anim_layer)) {
            getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_gift_anim_layer);
            animBusy = false;
            MessageProxy.sendEmptyMessage(40120077);
            return;
        }
        giftAnimLayer.setVisibility(View.VISIBLE);
        // Posted to the layer so the seat points are read after the now-visible layer has been
        // laid out.
        giftAnimLayer.post(() -> playGiftWithExtras(gift));
    }

    private boolean isGiftPlayable(GiftNotifyData gift) {
        return DollCache.isDollType2(gift.getItemId(), gift.getItemSubId());
    }

    /**
     * Converts a screen point into giftImageContainer coordinates; null passes through. Example:
     * screen (500, 800) with the container at (20, 100) gives (480, 700).
     */
    private Point toLocalPoint(Point globalPoint) {
        if (globalPoint == null) return null;
        Point containerPoint = ViewHelper.getLocationOnScreen(giftImageContainer);
        return new Point(globalPoint.x - containerPoint.x, globalPoint.y - containerPoint.y);
    }

    private void playSvga(GiftNotifyData gift) {
        if (ensureGiftLayer()) return;
        Logger2.log("RoomAnimation", "playSVGA(GiftNotifyData gift)");
        // Plays the product's SVGA and then shows the award display through handleAfterGift.
        giftAnimLayer.playSvgaByProduct(gift, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                Logger2.log("RoomAnimation", "playSVGA(GiftNotifyData gift) onFinished");
                handleAfterGift(gift);
            }
        });
    }

    private void playGashaponSvga(GiftNotifyData gift) {
        if (ensureGiftLayer()) return;
        Logger2.log("RoomAnimation", "playGashaponSVGA(GiftNotifyData gift)");
        giftAnimLayer.playGashaponAnim(gift, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                Logger2.log("RoomAnimation", "playGashaponSVGA(GiftNotifyData gift) onFinished");
                handleAfterGift(gift);
            }

        });
    }

    /**
     * Shows the layer and posts either the award at the receiver's seat or the simple display,
     * using the same membership and product-id rule as the other players. It neither clears
     * animBusy nor polls the queue.
     */
    private void handleAfterGift(GiftNotifyData gift) {
        Logger2.log("RoomAnimation", "handleAfterPlayGiftAnim(GiftNotifyData gift)");
        if (giftAnimLayer != null) {
            giftAnimLayer.setVisibility(View.VISIBLE);
        }
        Point receiverPoint = toLocalPoint(getReceiverPoint(gift.getReceiverId()));
        if ((ChatRoomManager.isMemberInRoom(gift.getGiverId()) || ChatRoomManager.isMemberInRoom(gift.getReceiverId()))
                && gift.getProductId() != -199 && gift.getProductId() != -200) {
            getHandler().post(() -> showReceiveAt(gift, receiverPoint));
        } else {
            getHandler().post(() -> showReceive(gift));
        }
    }

    private void showReceiveAt(GiftNotifyData gift, Point receiverPoint) {
        giftAnimLayer.playGiftWithAward(gift, receiverPoint);
    }

    private void showReceive(GiftNotifyData gift) {
        giftAnimLayer.playSimpleGift(gift);
    }

    /**
     * Only a room member in a seat with index above 0 has a point; a null or 0 seat gives null.
     */
    private Point getReceiverPoint(int userId) {
        if (ChatRoomManager.isMemberInRoom(userId)) {
            Integer seatIndex = RoomManagerHub.getZenlaRioManager().getUserSeat(userId);
            if (seatIndex != null && seatIndex > 0) {
                GameRoomSeatHandler seatHandler = getContainer().getSubPresenter(GameRoomSeatHandler.class);
                return getViewCenterPoint(seatHandler.getSeatLayout().getSeatView(seatIndex));
            }
        }
        return null;
    }

    /**
     * Returns the screen position of the top-left corner of a giftImageContainer-sized box centred
     * on the target view. Example: target at (100, 300), 200x200, container 100x100 gives dx = dy
     * = 50 and so (150, 350).
     */
    private Point getViewCenterPoint(View targetView) {
        if (targetView == null || giftImageContainer == null) {
            return null;
        }
        Point targetPoint = ViewHelper.getLocationOnScreen(targetView);
        int dx = (targetView.getWidth() - giftImageContainer.getWidth()) / 2;
        int dy = (targetView.getHeight() - giftImageContainer.getHeight()) / 2;
        return new Point(targetPoint.x + dx, targetPoint.y + dy);
    }

    private void resetGiftAnimation() {
        Logger2.log("RoomAnimation", "resetGiftAnimation()");
        if (giftAnimLayer != null) {
            // INVISIBLE rather than GONE keeps the layer laid out, so its position and size stay
            // measurable for the next gift.
            giftAnimLayer.setVisibility(View.INVISIBLE);
        }
        animBusy = false;
    }

    private void clearMagicGift(GiftNotifyData gift) {
        // The identity check removes the gift only if it is still the head. A gift already dropped
        // by the skip path in playNextGift leaves a different head, which stays untouched.
        GiftNotifyData peek = RoomUIManager.peekGiftNotify();
        if (peek != null && peek == gift) {
            RoomUIManager.pollGiftNotify();
            if (peek.getMagicType() > 0) {
                ChatRoomManager.putForbidDuration(peek.getReceiverId(), peek.getMagicType());
            }
        }
    }

    @Override
    public void onGiftAnimationEnd(boolean isBreakOff, GiftNotifyData gift) {
        Logger2.log("RoomAnimation", "onGiftAnimationEnd(boolean isBreakOff, GiftNotifyData gift)");
        if (!giftAnimating) {
            resetGiftAnimation();
            finishGiftAndNext(gift);
        }
    }

    public View getContentView() {
        return chatRoomContent;
    }

    @Override
    protected void clearMessageHandler() {
        super.clearMessageHandler();
        // Tears down the danmaku view and drops the callback fields; once cleared, the weakly held
        // sound callbacks can be collected before their downloads report back.
        if (receiveGiftView != null) {
            DanmakuPlugin.destory(receiveGiftView.danmakuView);
        }
        productCallback = null;
        rendaZoCallback = null;
        svgaSoundCallback = null;
        soundCallback = null;
    }
}
