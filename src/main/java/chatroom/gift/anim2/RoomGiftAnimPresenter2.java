/*
 * Plays chat room gift animations one at a time from the gift notification queue in RoomUIManager.
 * playNextGift peeks the head gift, drops it when the room view is not showing, and otherwise sets
 * animating and routes it by gift type and product to the layer's SVGA, MP4/VAP, falling-image,
 * interactive box, pet thank-you, monster or answer playback. The end handlers
 * (onGiftAnimationEnd, finishCurrentGift, onFallAnimEnd and the box callback) poll the head only
 * when it is still the same object, refresh seat magic, hide the layer and call playNextGift
 * again. The animation layer and several views live in view stubs: when one is not inflated yet, a
 * route inflates it, clears animating and posts a message that collectSubPresenters binds back to
 * the matching play method, so the same gift is retried. Other bound messages drive the all-room
 * receive and monster box queues, spread and grab gift screens, pet beckon and answer dialogs.
 */
package chatroom.gift.anim2;

import image.svga.GiftAnimationCallback;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.chatroom.video.VideoManager;

import gift2.GiftCache;
import gift2.GiveGiftCountHelper;
import gift2.GiftDownloader;
import gift2.GiftProductCache;

import gift3.RedEnvelopeRain;

import android.graphics.Point;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.pet.PetInfoCache;

import chatroom.core.model.AnswerBookResult;
import chatroom.core.model.InteractBoxFireAnimInfo;
import chatroom.core.model.InteractBoxResult;
import chatroom.core.model.Room;
import chatroom.core.widget.AllRoomReceiveGiftView;
import chatroom.core.widget.RoomGiftAnimLayer;
import chatroom.funroom.music.FunZenlaRioFrameworkUI;
import chatroom.funroom.music.FunZenlaRioUI;
import chatroom.monster.model.MonsterStateData;
import chatroom.monster.widget.AllRoomMonsterBoxView;
import chatroom.monster.widget.MonsterControlView;
import chatroom.seatview.widget.SeatInterestMusicView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

import common.svga.SvgaManager;
import common.ui.MessageHandlerList;
import common.ui.Presenter;
import common.widget.FallingAnimationView;

import config.ConfigManager2;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.DollCache;
import app.chatroom.room.GiftQueue;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomUIManager;

import app.context.AppContext;

import app.gift.ImageLoader2;

import app.apiurl.GsonUtils;

import app.events2.OnceHolder;

import app.monster.MonsterInfoManager;
import app.monster.PendingInfoQueue;

import app.room.ui.PetRoomController;
import app.room.ui.RoomGameSubPresenter;

import animation.Mp4AnimListenerAdapter;

import chatroom.daodao2.DaoDaoManager;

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

import message.model.GiftNotifyData;
import message.model.GiftSpreadData;

import monster.MonsterAnimationListener;

import rendazo.PetAnimationUtils;

import logging.Logger2;

/**
 * 聊天室礼物动画的控制类
 */
public class RoomGiftAnimPresenter2 extends Presenter<FunZenlaRioUI> implements RoomGiftAnimLayer.GiftAnimationListener, MonsterAnimationListener {

    /**
     * Taken from the layer in onViewStubInflated, so it stays null until the layer stub is
     * inflated. Its on-screen position is the origin used by toLocalPoint, and its size is used to
     * center it over seat and pet views.
     */
    private WebImageProxyView giftImageView;
    /**
     * Null until stub_chat_room_gift_anim_layer is inflated; checkLayerReady and the
     * inflate-and-retry branches guard the paths that use it.
     */
    private RoomGiftAnimLayer giftAnimLayer;

    /**
     * Gate for playNextGift: set when a gift is routed, cleared by hideGiftLayer and by every
     * stub-inflation branch so the posted retry message can start the head gift again.
     */
    private boolean animating;// 是否正在播放动画
    /**
     * While true, onGiftAnimationEnd and finishCurrentGift still poll the finished gift but leave
     * the layer up and do not start the next one; onFallAnimEnd clears it and advances.
     */
    private boolean fallAnimActive;// 下落动画是否激活
    /**
     * Set in onPause and cleared in onResume.
     */
    private boolean inForeground;// 是否在前台

    /**
     * Started by showSpreadGift on the fragment's root view.
     */
    private RedEnvelopeRain spreadGiftView = new RedEnvelopeRain();
    private AllRoomReceiveGiftView allRoomReceiveView;
    private AllRoomMonsterBoxView monsterBoxView;
    private MonsterControlView monsterControlView;
    private SVGAImageView beckonPetSvgaView = (SVGAImageView) findViewById(R.id.chat_room_play_beckon_pet_svga);
    /**
     * Target view for the falling-image animation started in playProductGiftWithFall; looked up
     * once, when the presenter is constructed.
     */
    private FallingAnimationView giftFallView = (FallingAnimationView) findViewById(R.id.giftFallView);
    /**
     * Parent view handed to PetAnimationUtils for the pet beckon animation in showGiftSubWindow.
     */
    private FrameLayout petJoinParent = (FrameLayout) findViewById(R.id.chat_room_pet_join_parent);
    /**
     * Kept in a field while GiftCache.loadProduct runs; clearMessageHandler drops it.
     */
    private CallbackCache.Callback<GiftProduct> productCallback;
    private GiftAnimationCallback animFinishListener;
    private GiftAnimationCallback giftFinishListener;
    private SvgaManager.LoadListener svgaListener;
    /**
     * GiftDownloader receives this only through a WeakReference, so this field is the strong
     * reference that keeps the lambda reachable until the download calls back; clearMessageHandler
     * nulls it.
     */
    private Function1 soundAnimCallback;
    /**
     * Same role as soundAnimCallback for the image-and-sound download in dispatchProduct.
     */
    private Function1 mp4SoundCallback;

    public RoomGiftAnimPresenter2(FunZenlaRioUI container) {
        super(container);
    }

    /**
     * Returns the screen position at which giftImageView would sit centered on the pet view, or
     * null when there is no pet view. Example: pet view at (100, 400) sized 120x120 with a 60x60
     * gift image gives (100 + 30, 400 + 30) = (130, 430). Reads giftImageView's size, so it
     * expects the layer stub to be inflated.
     */
    private Point getSelfSeatCenter() {
        View petView = getSubPresenter(PetRoomController.class).getPetView();
        if (petView != null) {
            Point point = ViewHelper.getLocationOnScreen(petView);
            int x = point.x + (petView.getWidth() - giftImageView.getWidth()) / 2;
            int y = point.y + (petView.getHeight() - giftImageView.getHeight()) / 2;
            return new Point(x, y);
        }
        return null;
    }

    /**
     * Returns null unless the member is in the room and holds a seat number of at least 1; that
     * seat number is used directly as the seat view key in FunMusicSeatPresenter's container, and
     * the result is in screen coordinates from viewCenterOf.
     */
    private Point getSeatCenter(int memberId) {
        if (ChatRoomManager.isMemberInRoom(memberId)) {
            Integer musicSeatInfo = RoomManagerHub.getZenlaRioManager().getUserSeat(memberId);
            if (musicSeatInfo != null && musicSeatInfo >= 1) {
                FunMusicSeatPresenter presenter = getSubPresenter(FunMusicSeatPresenter.class);
                int seatingImageId = musicSeatInfo;
                SeatInterestMusicView seatView = (SeatInterestMusicView) presenter.getSeatContainer().getSeatView(seatingImageId);
                return viewCenterOf(seatView);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Converts a screen point into coordinates relative to giftImageView's on-screen position,
     * which is the frame the layer's play methods receive. Example: (300, 500) with the image at
     * (0, 200) becomes (300, 300). A null input, meaning no seat was found, passes through as
     * null.
     */
    private Point toLocalPoint(Point absolutePoint) {
        if (absolutePoint == null) {
            return null;
        }
        Point fallViewLocation = ViewHelper.getLocationOnScreen(giftImageView);
        return new Point(
                absolutePoint.x - fallViewLocation.x,
                absolutePoint.y - fallViewLocation.y
        );
    }

    /**
     * Second stage after an SVGA, MP4 or VAP intro. hideGiftLayer resets visibility and animating
     * before the layer is shown again. When the giver or receiver is in the room and the product
     * id is neither -199 nor -200, the gift plays with its award toward the receiver's seat (which
     * may be null); otherwise the simple version plays. Both are posted to the handler so they run
     * after the current callback returns.
     */
    private void showGiftAnim(GiftNotifyData gift) {
        hideGiftLayer();
        giftAnimLayer.setVisibility(View.VISIBLE);
        Point receiverLeftCenter = getSeatCenter(gift.getReceiverId());
        Point receiverLocalCenter = toLocalPoint(receiverLeftCenter);
        if ((ChatRoomManager.isMemberInRoom(gift.getGiverId())
                || ChatRoomManager.isMemberInRoom(gift.getReceiverId()))
                && gift.getProductId() != -199 && gift.getProductId() != -200
        ) {
            this.getHandler().post(() -> showGiftAtPoint(gift, receiverLocalCenter));
        } else {
            this.getHandler().post(() -> showGift(gift));
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, and always clears animating, so the next playNextGift call
     * may start the head gift.
     */
    private void hideGiftLayer() {
        if (giftAnimLayer != null) {
            giftAnimLayer.setVisibility(View.INVISIBLE);
        }
        animating = false;
    }

    /**
     * Shows the answer only to the current user when they are the giver, and only while the
     * current room's id matches the result's room id; a null result or no room shows nothing.
     */
    private void showAnswerBookResult(AnswerBookResult result) {
        if (result != null) {
            if (result.getGiverId() == MasterManager.getMasterId()) {
                Room room = ChatRoomManager.getRoom();
                if (room == null) {
                    return;
                }
                if (room.getId() != result.getRoomId()) {
                    return;
                }
                FunZenlaRioUI container = getContainer();
                AnswerGiftDialog.showAnswer(container.getActivity(), result);
            }
        }
    }

    /**
     * The dialog is told whether the giver is the current user; nothing is shown when the activity
     * is null.
     */
    private void showAnswerDialog(int giverId) {
        FunZenlaRioUI container = getContainer();
        FunZenlaRioFrameworkUI frameworkUI = (FunZenlaRioFrameworkUI) container.getActivity();
        if (frameworkUI != null) {
            AnswerGiftDialog.show(frameworkUI, giverId == MasterManager.getMasterId());
        }
    }

    /**
     * The SVGA switch defaults to 1, so SVGA is used unless the config sets another value. A
     * product type 5 gift marked fake goes through playFakeGift, which may substitute another
     * product before dispatching.
     */
    private void dispatchGiftAnim(GiftNotifyData gift, GiftProduct product) {
        // 看看用什么方式播放
        boolean useSvga = ConfigManager2.getInt(ConfigManager2.ROOM_IS_USE_SVGA_ANIM, 1) == 1;
        if (gift.getProductType() == 5 && gift.isFake()) {
            playFakeGift(gift, useSvga, product);
        } else {
            dispatchProduct(gift, useSvga, product);
        }
    }

    /**
     * 是否是特效道具
     */
    private boolean isSpecialDoll(GiftNotifyData gift) {
        // A doll counts as special when DollCache matches the item id together with the item sub
        // id.
        return DollCache.isDollType2(gift.getItemId(), gift.getItemSubId());
    }

    private void showGiftAtPoint(GiftNotifyData gift, Point receiverLocalCenter) {
        giftAnimLayer.playGiftWithAward(gift, receiverLocalCenter);
    }

    private void showGift(GiftNotifyData gift) {
        giftAnimLayer.playSimpleGift(gift);
    }

    private void playReceiveGift(GiftNotifyData gift) {
        playReceiveGift2(gift);
    }

    /**
     * Called by GiftDownloader through soundAnimCallback; playback is moved onto the UI thread,
     * and Unit.INSTANCE is returned to meet the Kotlin Function1 contract.
     */
    private Unit onGiftSoundLoaded(GiftNotifyData gift, Boolean giftAnimSize) {
        Dispatcher.runOnUiThread(() -> playReceiveGift(gift));
        return Unit.INSTANCE;
    }

    private void playProductGift(GiftNotifyData data, GiftProduct product) {
        playProductGiftWithFall(data, product);
    }

    /**
     * Counterpart of onGiftSoundLoaded for the image-and-sound download; playback runs on the UI
     * thread through the falling-image path.
     */
    private Unit onProductGiftLoaded(GiftNotifyData data, GiftProduct product, Boolean svgaSize) {
        Dispatcher.runOnUiThread(() -> playProductGift(data, product));
        return Unit.INSTANCE;
    }

    /**
     * Completion action for the answer result in playType9Gift: clears the layer, then ends the
     * gift so the queue advances.
     */
    private void finishGiftAndNext(GiftNotifyData gift) {
        hideGiftLayer();
        finishCurrentGift(gift);
    }

    private void showGiftWithExtras(GiftNotifyData gift, Point receiverLocalCenter,
                                    List<Point> extraPoints) {
        giftAnimLayer.playMultiGift(gift, receiverLocalCenter, extraPoints);
    }

    private void showGiftWithPoint(GiftNotifyData gift, Point point) {
        giftAnimLayer.playLargeGift(gift, point);
    }

    /**
     * Used after a non-special doll's SVGA. A pet receiver is aimed at the pet view instead of a
     * seat. Extra recipients without a seat are skipped, so the extra point list can be shorter
     * than the user list, or empty. The in-room and product id test matches showGiftAnim and
     * chooses between the multi-target and the single large playback.
     */
    private void showGiftToReceivers(GiftNotifyData gift) {
        // 显示分流后的礼物动画
        Point receiverLeftCenter;
        if (PetInfoCache.isPetId(gift.getReceiverId())) {
            receiverLeftCenter = getSelfSeatCenter();
        } else {
            receiverLeftCenter = getSeatCenter(gift.getReceiverId());
        }
        Point receiverLocalCenter = toLocalPoint(receiverLeftCenter);
        List<Point> extraLocalPoints = new ArrayList<>();
        List<GiftUser> extraGiftUsers = gift.getExtraGiftUsers();
        if (extraGiftUsers != null && extraGiftUsers.size() > 0) {
            for (GiftUser user : extraGiftUsers) {
                Point extraPoint = getSeatCenter(user.getUserId());
                if (extraPoint != null) {
                    extraLocalPoints.add(toLocalPoint(extraPoint));
                }
            }
        }
        if ((ChatRoomManager.isMemberInRoom(gift.getGiverId())
                || ChatRoomManager.isMemberInRoom(gift.getReceiverId()))
                && gift.getProductId() != -199 && gift.getProductId() != -200
        ) {
            this.getHandler().post(() -> showGiftWithExtras(gift, receiverLocalCenter, extraLocalPoints));
        } else {
            this.getHandler().post(() -> showGiftWithPoint(gift, receiverLocalCenter));
        }
    }


    /**
     * The first point is always computed from the giver and the second from the receiver, whatever
     * the local names say. When either side is a pet, that side is replaced by the pet view center
     * and the combined animation plays. Otherwise, if either party is seated and the product id is
     * neither -199 nor -200, the multi-avatar version also gets the seat centers of extra
     * recipients; else the plain two-point showGift is used.
     */
    private void showGiftAnimation(GiftNotifyData gift, GiftProduct product) {
        if (PetInfoCache.isPetId(gift.getGiverId()) || PetInfoCache.isPetId(gift.getReceiverId())) {
            Point leftReceiverCenter = getSeatCenter(gift.getGiverId());
            Point localRideCenter = toLocalPoint(leftReceiverCenter);
            Point leftRideCenter = getSeatCenter(gift.getReceiverId());
            Point localReceiverCenter = toLocalPoint(leftRideCenter);
            if (PetInfoCache.isPetId(gift.getGiverId())) {
                localRideCenter = toLocalPoint(getSelfSeatCenter());
            }
            if (PetInfoCache.isPetId(gift.getReceiverId())) {
                localReceiverCenter = toLocalPoint(getSelfSeatCenter());
            }
            giftAnimLayer.playCombinedGift(gift, localRideCenter, localReceiverCenter);
        } else {
            Point receiverLeftCenter = getSeatCenter(gift.getGiverId());
            Point receiverLocalCenter = toLocalPoint(receiverLeftCenter);
            Point rideLeftCenter = getSeatCenter(gift.getReceiverId());
            Point rideLocalCenter = toLocalPoint(rideLeftCenter);
            if ((RoomManagerHub.getZenlaRioManager().isOnSeat(gift.getGiverId())
                    || RoomManagerHub.getZenlaRioManager().isOnSeat(gift.getReceiverId()))
                    && gift.getProductId() != -199 && gift.getProductId() != -200
            ) {
                // 分流送礼
                List<Point> extraLocalPoints = new ArrayList<>();
                List<GiftUser> extraGiftUsers = gift.getExtraGiftUsers();
                if (extraGiftUsers != null && !extraGiftUsers.isEmpty()) {
                    for (GiftUser user : extraGiftUsers) {
                        Point point = getSeatCenter(user.getUserId());
                        if (point != null) {
                            extraLocalPoints.add(toLocalPoint(point));
                        }
                    }
                }
                giftAnimLayer.playMultiAvatarGift(gift, receiverLocalCenter, rideLocalCenter, extraLocalPoints);
            } else {
                giftAnimLayer.showGift(gift, receiverLocalCenter, rideLocalCenter);
            }
        }
        // A sound gift plays its stored sound once the animation is handed to the layer.
        if (product != null && product.isSound()) {
            GiftDownloader.INSTANCE.playSound(gift.getProductId());
        }
    }


    /**
     * Result of GiftCache.loadProduct: when the flag is false the gift is ended through
     * onGiftAnimationEnd so the queue does not wait on it.
     */
    private void onGiftProductReady(GiftNotifyData gift, boolean productSize, GiftProduct product) {
        if (productSize) {
            dispatchGiftAnim(gift, product);
        } else {
            onGiftAnimationEnd(false, gift);
        }
    }


    private void playNextGiftMsg(Message msg) {
        playNextGift();
    }

    private void showGiftSubWindow(Message msg) {
        // msg.obj is expected to be a GiftNotifyData; the beckon plays inside petJoinParent.
        PetAnimationUtils.startPlayPetBeckon((GiftNotifyData) msg.obj, petJoinParent, getContainer());
    }

    private void showAnswerBook(Message msg) {
        showAnswerBookResult((AnswerBookResult) msg.obj);
    }

    /**
     * Runs only while the framework's current index is 1 and the fragment is user-visible; the
     * rain is attached to the fragment's root view, which this cast requires to be a
     * RelativeLayout.
     */
    private void showSpreadGift(Message msg) {
        FunZenlaRioUI funZenlaRioUI = getContainer();
        FunZenlaRioFrameworkUI frameworkUI = (FunZenlaRioFrameworkUI) funZenlaRioUI.getActivity();
        if (frameworkUI.getCurrentIndex() != 1 || !funZenlaRioUI.getUserVisibleHint()) {
            return;
        }
        GiftSpreadData data = (GiftSpreadData) msg.obj;
        if (data != null) {
            spreadGiftView.start(data, (RelativeLayout) funZenlaRioUI.getView());
        }
    }

    /**
     * Requires arg1 to be 0, entity type 1, a gift session known to DaoDaoManager, and the
     * framework activity on top at index 1 and user-visible. If the user's own grab detail list is
     * not empty, the result screen opens; otherwise the ready-to-grab dialog opens with the
     * current state.
     */
    private void showGrabGift(Message msg) {
        GrabGiftEntity entity = (GrabGiftEntity) msg.obj;
        if (msg.arg1 != 0 || entity.getType() != 1 || !DaoDaoManager.containsGiftSession(entity.getGiftSessionId())
                || !(AppContext.getTopActivity() instanceof FunZenlaRioFrameworkUI)) {
            return;
        }
        FunZenlaRioUI funZenlaRioUI = getContainer();
        FunZenlaRioFrameworkUI frameworkUI = (FunZenlaRioFrameworkUI) funZenlaRioUI.getActivity();
        if (frameworkUI.getCurrentIndex() != 1 || !funZenlaRioUI.getUserVisibleHint()) {
            return;
        }
        if (!entity.getMyGrabDetailEntity().getGrabDetailListEntity().isEmpty()) {
            SpreadGiftResultUI.startActivity(funZenlaRioUI.getActivity(), entity.getSpreadUserID(), entity.getGiftSessionId(),
                    entity.getPostscript(), entity.getGiftID(), entity.getRedEnvelopCoverId());
        } else {
            ReadyGrabFlowerDialog.startActivity(funZenlaRioUI.getActivity(), entity.getSpreadUserID(), entity.getGiftSessionId(),
                    entity.getPostscript(), entity.getCurState(), entity.getType(), entity.getGiftID(), entity.getRedEnvelopCoverId());
        }
    }

    private void playReceiveAnimMsg(Message msg) {
        playReceiveAnim();
    }

    private void playMonsterBoxMsg(Message msg) {
        playMonsterBoxAnim();
    }

    /**
     * arg1 values 0 and 2 only refresh the seat magic display; 1 and any other value try to start
     * the next gift.
     */
    private void onMagicMessage(Message msg) {
        switch (msg.arg1) {
            case 0:
                getContainer().getSubPresenter(FunMusicSeatPresenter.class)
                        .getSeatContainer().updateMagic();
                break;
            case 1:
                playNextGift();
                break;
            case 2:
                getContainer().getSubPresenter(FunMusicSeatPresenter.class)
                        .getSeatContainer().updateMagic();
                break;
            default:
                playNextGift();
                break;
        }
    }

    private void showMonsterLayer(Message msg) {
        showMonsterControl();
    }

    private void stopMonsterAnimMsg(Message msg) {
        stopMonsterAnim();
    }

    private void onAnswerDialogMessage(Message msg) {
        int giverId = msg.arg1;
        showAnswerDialog(giverId);
    }


    /**
     * Returns the screen position that centers giftImageView on the given view, or null when
     * either is null. Example: a view at (200, 300) sized 100x80 with a 40x40 gift image gives
     * (200 + 30, 300 + 20) = (230, 320).
     */
    private Point viewCenterOf(View view) {
        WebImageProxyView container = giftImageView;
        if (view == null || container == null) {
            return null;
        }
        Point point = ViewHelper.getLocationOnScreen(view);
        int x = point.x + (view.getWidth() - giftImageView.getWidth()) / 2;
        int y = point.y + (view.getHeight() - giftImageView.getHeight()) / 2;
        return new Point(x, y);
    }

    private void playSpecialDoll(GiftNotifyData gift) {
        // checkLayerReady returns true after it has started inflating the layer; returning here
        // leaves the gift at the queue head for the retry message.
        if (checkLayerReady()) return;
        // The SVGA plays first; a special doll then continues with its MP4, any other doll with
        // the per-receiver animation from showGiftLayerAnim.
        giftAnimLayer.playSvgaGift(gift, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                if (isSpecialDoll(gift)) {
                    Log.i("anim-blinkbox", "special doll: " + gift.getItemSubId());
                    playMp4Only(gift);
                } else {
                    showGiftLayerAnim(gift);
                }
            }
        });
    }

    /**
     * Path for product type 3. If the gift's own product plays MP4, playMp4Gift handles it;
     * otherwise the opening SVGA plays and its completion picks the follow-up from the item's
     * product: SVGA when allowed, else MP4, else falling images. The MP4 and falling-image
     * branches rewrite the gift's product id to the item id so later stages look up the item.
     */
    private void playGiftByProductType(GiftNotifyData gift) {
        if (checkLayerReady()) return;
        GiftProduct product = GiftCache.getProduct(gift.getProductId());
        if (product != null && product.isPlayMP4()) {
            playMp4Gift(gift);
        } else {
            giftAnimLayer.playOpenGashaponSvga(gift, new GiftAnimationCallback() {
                @Override
                public void onFinished() {
                    boolean useSvga = ConfigManager2.getInt(ConfigManager2.ROOM_IS_USE_SVGA_ANIM, 1) == 1;
                    GiftProduct product1 = GiftProductCache.getGiftProduct(gift.getItemId());
                    if (product1 != null && product1.isPlaySVGA() && useSvga) {
                        playSvgaGift(gift);
                    } else if (product1 != null && product1.isPlayMP4()) {
                        gift.setProductId(gift.getItemId());
                        playMp4Only(gift);
                    } else {
                        gift.setProductId(gift.getItemId());
                        playProductGiftWithFall(gift, product1);
                    }
                }
            });

        }

    }

    /**
     * When the room is shown at index 1, user-visible and without local video preview, the first
     * call inflates the stub, resets the box view's playing flag and posts 40120377, which
     * collectSubPresenters binds back here so the pending info is shown on the next pass. In any
     * other state one entry is polled from PendingInfoQueue without showing it.
     */
    private void playMonsterBoxAnim() {
        FunZenlaRioUI funZenlaRioUI = getContainer();
        FunZenlaRioFrameworkUI frameworkUI = (FunZenlaRioFrameworkUI) funZenlaRioUI.getActivity();
        if (frameworkUI == null) {
            return;
        }
        if (frameworkUI.getCurrentIndex() == 1 && funZenlaRioUI.getUserVisibleHint()
                && !VideoManager.isLocalPreviewReady()) {
            if (!funZenlaRioUI.checkViewStub(R.id.stub_all_room_monster_open_box_anim)) {
                funZenlaRioUI.inflateViewStubIfNeed(R.id.stub_all_room_monster_open_box_anim);
                monsterBoxView.setPlayingAnim(false);
                MessageProxy.sendEmptyMessage(40120377);
            } else {
                monsterBoxView.showPendingInfo();
            }
        } else {
            PendingInfoQueue.poll();
        }
    }

    /**
     * Same pattern as playMonsterBoxAnim for the all-room receive view: the posted 40120312 comes
     * back here after inflation, and when the room is not showing one gift is polled from
     * GiftQueue.
     */
    private void playReceiveAnim() {
        FunZenlaRioUI funZenlaRioUI = getContainer();
        FunZenlaRioFrameworkUI frameworkUI = (FunZenlaRioFrameworkUI) funZenlaRioUI.getActivity();
        if (frameworkUI == null) {
            return;
        }
        if (frameworkUI.getCurrentIndex() == 1 && funZenlaRioUI.getUserVisibleHint()
                && !VideoManager.isLocalPreviewReady()) {
            if (!funZenlaRioUI.checkViewStub(R.id.stub_all_room_receive_gift_anim)) {
                funZenlaRioUI.inflateViewStubIfNeed(R.id.stub_all_room_receive_gift_anim);
                allRoomReceiveView.setPlayingAnim(false);
                MessageProxy.sendEmptyMessage(40120312);
            } else {
                allRoomReceiveView.showNextGift();
            }
        } else {
            GiftQueue.pollGift();
        }
    }

    /**
     * Product type 1 goes to the special-doll path. With SVGA allowed and an SVGA product, a sound
     * product waits for the SVGA and its sound to download and the rest play at once. Otherwise an
     * MP4 product plays its MP4, a sound product waits for image and sound before the
     * falling-image path, and everything else, including a null product, goes straight to the
     * falling-image path.
     */
    private void dispatchProduct(GiftNotifyData gift, boolean useSvga, GiftProduct product) {
        if (gift.getProductType() == 1) {
            playSpecialDoll(gift);
        } else {
            if (product != null && product.isPlaySVGA() && useSvga) {
                // 播放SVGA动画
                if (product.isSound()) {
                    soundAnimCallback = giftAnimSize -> onGiftSoundLoaded(gift, (Boolean) giftAnimSize);
                    GiftDownloader.INSTANCE.downloadSvgaAndSound(gift.getProductId(),
                            new WeakReference<>(soundAnimCallback));
                } else {
                    playReceiveGift2(gift);
                }
            } else {
                if (product != null && product.isPlayMP4()) {
                    playMp4Only(gift);
                } else if (product != null && product.isSound()) {
                    mp4SoundCallback = isFinishLoad -> onProductGiftLoaded(gift, product, (Boolean) isFinishLoad);
                    GiftDownloader.INSTANCE.downloadImageAndSound(gift.getProductId(),
                            new WeakReference<>(mp4SoundCallback));
                } else {
                    playProductGiftWithFall(gift, product);
                }
            }
        }
    }

    /**
     * Shows the answer result on the layer; its completion hides the layer and ends the gift
     * through finishGiftAndNext.
     */
    private void playType9Gift(GiftNotifyData gift) {
        if (checkLayerReady()) return;
        giftAnimLayer.setVisibility(View.VISIBLE);
        this.giftAnimLayer.showAnswerResult(gift, () -> finishGiftAndNext(gift));
    }

    /**
     * Same inflate-and-retry step as checkLayerReady. Once the layer exists it is made visible and
     * showGiftToReceivers is posted to the layer, so the seat points are measured in a later pass
     * of its message queue.
     */
    private void showGiftLayerAnim(GiftNotifyData gift) {
        FunZenlaRioUI funZenlaRioUI = this.getContainer();
        if (!funZenlaRioUI.checkViewStub(R.id.stub_chat_room_gift_anim_layer)) {
            funZenlaRioUI.inflateViewStubIfNeed(R.id.stub_chat_room_gift_anim_layer);
            animating = false;
            MessageProxy.sendEmptyMessage(40120077);
        } else {
            giftAnimLayer.setVisibility(View.VISIBLE);
            this.giftAnimLayer.post(() -> showGiftToReceivers(gift));
        }
    }

    /**
     * Opening MP4 for product type 3 gifts; its completion makes the same follow-up choice as the
     * SVGA branch of playGiftByProductType, with the same product id rewrite.
     */
    private void playMp4Gift(GiftNotifyData gift) {
        if (checkLayerReady()) return;
        giftAnimLayer.playGashaponVap(gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                if (inForeground) {
                    return;
                }
                boolean useSvga = ConfigManager2.getInt(ConfigManager2.ROOM_IS_USE_SVGA_ANIM, 1) == 1;
                GiftProduct product1 = GiftProductCache.getGiftProduct(gift.getItemId());
                if (product1 != null)
                    Logger2.log("=======" + GsonUtils.Companion.getGson().toJson(product1));

                if (product1 != null && product1.isPlaySVGA() && useSvga) {
                    // 播放SVGA动画
                    playSvgaGift(gift);
                } else if (product1 != null && product1.isPlayMP4()) {
                    gift.setProductId(gift.getItemId());
                    playMp4Only(gift);
                } else {
                    gift.setProductId(gift.getItemId());
                    playProductGiftWithFall(gift, product1);
                }
            }
        });
    }

    /**
     * After the SVGA finishes, showGiftAnim plays the second stage toward the receiver.
     */
    private void playSvgaGift(GiftNotifyData gift) {
        if (checkLayerReady()) return;
        giftAnimLayer.playSvgaGift(gift, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                super.onFinished();
                showGiftAnim(gift);
            }
        });
    }

    /**
     * After inflation the layer is shown and showGiftAnimation is posted to it. When
     * GiveGiftCountHelper reports a positive count, fallAnimActive is set before the falling
     * images start, so end callbacks that arrive meanwhile leave the layer up; both completion and
     * error end in onFallAnimEnd, so a failed fall still advances the queue.
     */
    private void playProductGiftWithFall(GiftNotifyData gift, GiftProduct product) {
        FunZenlaRioUI funZenlaRioUI = this.getContainer();
        if (!funZenlaRioUI.checkViewStub(R.id.stub_chat_room_gift_anim_layer)) {
            funZenlaRioUI.inflateViewStubIfNeed(R.id.stub_chat_room_gift_anim_layer);
            animating = false;
            MessageProxy.sendEmptyMessage(40120077);
        } else {
            giftAnimLayer.setVisibility(View.VISIBLE);
            this.giftAnimLayer.post(() -> showGiftAnimation(gift, product));
            //如果有掉落动画，播放掉落动画
            int animationTimes = GiveGiftCountHelper.getAnimationValue(gift);
            if (animationTimes > 0) {
                fallAnimActive = true;
                ImageLoader2.getInstance().showFallingAnim(gift.getProductId(),
                        animationTimes, giftFallView,
                        new FallingAnimationView.AnimationListener2() {
                            @Override
                            public void onComplete() {
                                onFallAnimEnd();
                            }

                            @Override
                            public void onError(Exception ex) {
                                onFallAnimEnd();
                            }
                        });
            }
        }
    }

    /**
     * 播放下一个礼物
     */
    private void playNextGift() {
        // The head gift is peeked, not polled, so it stays queued until an end handler removes it;
        // that is why the end handlers compare identity before polling.
        if (!animating) {
            GiftNotifyData gift = RoomUIManager.peekGiftNotify();
            if (gift == null) {
                Logger2.log("RoomAnimTag", "gift == null");
                return;
            }
            FunZenlaRioUI funZenlaRioUI = this.getContainer();
            FunZenlaRioFrameworkUI frameworkUI = (FunZenlaRioFrameworkUI) funZenlaRioUI.getActivity();
            if (frameworkUI == null) {
                Logger2.log("RoomAnimTag", "roomFrameworkUI == null");
                return;
            }
            int index = frameworkUI.getCurrentIndex();
            // 房间界面不可见时丢弃当前礼物
            if (index != 1
                    || funZenlaRioUI.getView().getVisibility() != View.VISIBLE
                    || !funZenlaRioUI.getUserVisibleHint()
                    || VideoManager.isLocalPreviewReady()) {
                Logger2.log("RoomAnimTag",
                        "    playGiftAnimationIfNeeded: index=" + index
                                + "    getPresenterContainer().getView(): visibility = " + !(funZenlaRioUI.getView().getVisibility() == View.VISIBLE)
                                + "    mUserVisibleHint: " + !funZenlaRioUI.getUserVisibleHint()
                                + "    VideoManager.isClearMode: " + VideoManager.isLocalPreviewReady());
                // Dropping still applies a magic gift's forbid duration and refreshes the seat
                // magic; the recursive call then handles the new head, so with three gifts queued
                // while hidden all three are discarded over three nested calls.
                GiftNotifyData polled = RoomUIManager.pollGiftNotify();
                if (polled != null && polled == gift && polled.getMagicType() > 0) {
                    // 判断类型是魔法，需要播放魔法转圈圈动画
                    ChatRoomManager.putForbidDuration(polled.getReceiverId(), polled.getMagicType());
                }
                FunMusicSeatPresenter presenter = funZenlaRioUI
                        .getSubPresenter(FunMusicSeatPresenter.class);
                presenter.getSeatContainer().updateMagic();
                playNextGift();
                return;
            }
            // Gift type 1: product type 3 takes the gashapon path; an uncached id that GiftProduct
            // recognises waits for an async load; a cached VAP product plays VAP; everything else,
            // including a null product, goes to dispatchGiftAnim.
            if (gift.getGiftType() == 1) {
                animating = true;
                GiftProduct product = GiftCache.getProduct(gift.getProductId());
                if (gift.getProductType() == 3) {
                    playGiftByProductType(gift);
                } else if (product == null && GiftProduct.isGiftProduct(gift.getProductId())) {
                    productCallback = (productSize, fetchProduct) ->
                            onGiftProductReady(gift, productSize, fetchProduct);
                    GiftCache.loadProduct(gift.getProductId(), productCallback);
                } else if (product != null && product.isPlayVap()) {
                    playVapGift(gift);
                } else {
                    dispatchGiftAnim(gift, product);
                }
            } else if (gift.getGiftType() == 2 || gift.getGiftType() == 3) {
                // 互动盲盒
                animating = true;
                playInteractBox(gift);
            } else if (gift.getGiftType() == 6) {
                Logger2.log("RoomAnimation", "playGiftAnimationIfNeeded PET_THX_GIFT");
                animating = true;
                playPetThx(gift);
            } else if (gift.getGiftType() == 5) {
                // A monster gift plays only when the monster is on standby and its control view
                // exists; otherwise it is ended at once so the queue keeps moving.
                if (MonsterInfoManager.isStandby() && monsterControlView != null) {
                    animating = true;
                    monsterControlView.showFightView(gift);
                } else {
                    finishCurrentGift(gift);
                }
            } else if (gift.getGiftType() == 9) {
                animating = true;
                playType9Gift(gift);
            }
        }
    }

    /**
     * After the fire VAP the gift is ended; the second stage via showGiftAnim runs only when
     * inForeground is false.
     */
    private void playInteractFire(InteractBoxFireAnimInfo animInfo, GiftNotifyData gift) {
        if (checkLayerReady()) return;
        giftAnimLayer.playFireVap(animInfo, gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                if (inForeground) {
                    hideGiftLayer();
                    onGiftAnimationEnd(false, gift);
                    return;
                }
                hideGiftLayer();
                onGiftAnimationEnd(false, gift);
                showGiftAnim(gift);
            }
        });
    }

    /**
     * Plays the MP4 for the gift's current product id, then the second stage toward the receiver.
     */
    private void playMp4Only(GiftNotifyData gift) {
        if (checkLayerReady()) return;
        giftAnimLayer.playGashaponVap(gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                showGiftAnim(gift);
            }
        });
    }

    /**
     * 宠物答谢礼物动画
     */
    private void playPetThx(GiftNotifyData gift) {
        // The pet thank-you MP4 plays on the gift layer; completion ends the gift through
        // finishCurrentGift.
        if (checkLayerReady()) return;
        PetAnimationUtils.playMp4ByPet(giftAnimLayer, gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                super.onComplete();
                finishCurrentGift(gift);
            }
        });
    }

    /**
     * The flag is cleared first, so end handlers that arrive later advance normally.
     */
    private void onFallAnimEnd() {
        fallAnimActive = false;
        hideGiftLayer();
        playNextGift();
    }

    /**
     * Polls only when the head is the very object that finished, so a late callback for an already
     * removed gift cannot remove a newer one. A magic gift sets the receiver's forbid duration
     * before the seat magic refresh. While the falling animation runs, the layer stays and
     * onFallAnimEnd starts the next gift instead.
     */
    private void finishCurrentGift(GiftNotifyData gift) {
        GiftNotifyData g = RoomUIManager.peekGiftNotify();
        if (g != null && g == gift) {
            RoomUIManager.pollGiftNotify();
            // 判断类型是魔法，需要播放魔法转圈圈动画
            if (g.getMagicType() > 0) {
                ChatRoomManager.putForbidDuration(g.getReceiverId(), g.getMagicType());
            }
        }
        FunMusicSeatPresenter presenter = getContainer()
                .getSubPresenter(FunMusicSeatPresenter.class);
        if (presenter != null) {
            presenter.getSeatContainer().updateMagic();
        }
        if (!fallAnimActive) {
            hideGiftLayer();
            playNextGift();
        }
    }

    /**
     * 播放互动盲盒动画
     */
    private void playInteractBox(GiftNotifyData gift) {
        FunZenlaRioUI funZenlaRioUI = this.getContainer();
        if (!funZenlaRioUI.checkViewStub(R.id.stub_chat_room_gift_anim_layer)) {
            funZenlaRioUI.inflateViewStubIfNeed(R.id.stub_chat_room_gift_anim_layer);
            animating = false;
            MessageProxy.sendEmptyMessage(40120077);
        } else {
            giftFinishListener = new GiftAnimationCallback() {
                @Override
                public void onFinished() {
                    super.onFinished();
                    hideGiftLayer();
                    GiftNotifyData g = RoomUIManager.peekGiftNotify();
                    if (g != null && g == gift) {
                        RoomUIManager.pollGiftNotify();
                        // 判断类型是魔法，需要播放魔法转圈圈动画
                        if (g.getMagicType() > 0) {
                            ChatRoomManager.putForbidDuration(g.getReceiverId(), g.getMagicType());
                        }
                    }
                    FunMusicSeatPresenter presenter = getContainer()
                            .getSubPresenter(FunMusicSeatPresenter.class);
                    presenter.getSeatContainer().updateMagic();
                    playNextGift();
                }
            };
            giftAnimLayer.playSvga(gift, giftFinishListener);
        }
    }

    private void playReceiveGift2(GiftNotifyData gift) {
        // Used when an SVGA product needs no sound download, and after the sound download
        // completes.
        if (checkLayerReady()) return;
        giftAnimLayer.playSvgaGift(gift, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                super.onFinished();
                showGiftAnim(gift);
            }
        });
    }

    /**
     * 动画层未加载时加载并返回 true
     */
    private boolean checkLayerReady() {
        // Callers return at once when this is true. The posted 40120077 is bound to
        // playNextGiftMsg, and because nothing was polled and animating is now false, the same
        // head gift is routed again once the layer exists.
        if (!this.getContainer().checkViewStub(R.id.stub_chat_room_gift_anim_layer)) {
            this.getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_gift_anim_layer);
            animating = false;
            MessageProxy.sendEmptyMessage(40120077);
            return true;
        }
        return false;
    }

    private void playVapGift(GiftNotifyData gift) {
        if (checkLayerReady()) return;
        // VAP for cached products that request it, followed by the second stage toward the
        // receiver.
        giftAnimLayer.playVapGift(gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                showGiftAnim(gift);
            }
        });
    }

    /**
     * A lucky interactive box gift looks up the fire animation whose product id equals the gift's
     * item sub id, then plays it as SVGA or VAP; no result, an empty list or no match ends the
     * gift. Other fake gifts fall back to the product id when the sub id is 0 (sub id 0, product
     * id 512 looks up 512); a cached product replaces the gift's product id and is dispatched,
     * otherwise the gift ends.
     */
    private void playFakeGift(GiftNotifyData gift, boolean useSvga, GiftProduct localProduct) {
        int itemSubId = gift.getItemSubId();
        boolean isLuckFakeGift = gift.isInteractSelectRightGift();
        if (isLuckFakeGift) {
            InteractBoxResult result = GiftProductCache.getInteractBoxResult(gift.getProductId());
            if (result != null) {
                List<InteractBoxFireAnimInfo> animInfoList = result.getProductAnimInfo();
                if (animInfoList != null && animInfoList.size() > 0) {
                    // 找到对应的动画
                    InteractBoxFireAnimInfo animInfo = null;
                    for (InteractBoxFireAnimInfo info : animInfoList) {
                        if (itemSubId == info.getProductId()) {
                            animInfo = info;
                            break;
                        }
                    }
                    if (animInfo == null) {
                        hideGiftLayer();
                        onGiftAnimationEnd(false, gift);
                        return;
                    }
                    if (checkLayerReady()) return;
                    if (animInfo.isSvg()) {
                        giftAnimLayer.playFireSvga(animInfo, gift, new GiftAnimationCallback() {
                            @Override
                            public void onFinished() {
                                hideGiftLayer();
                                onGiftAnimationEnd(false, gift);
                                showGiftAnim(gift);
                            }
                        });
                    } else {
                        playInteractFire(animInfo, gift);
                    }
                    return;
                }
            }
            hideGiftLayer();
            onGiftAnimationEnd(false, gift);
        } else {
            if (itemSubId == 0) {
                itemSubId = gift.getProductId();
            }
            GiftProduct giftProduct = GiftProductCache.getGiftProduct(itemSubId);
            if (giftProduct != null) {
                gift.setProductId(itemSubId);
                dispatchProduct(gift, useSvga, giftProduct);
            } else {
                hideGiftLayer();
                onGiftAnimationEnd(false, gift);
            }
        }
    }


    @Override
    protected void onViewStubInflated(ViewStub stub, View inflated) {
        // Wires each inflated stub to its field. For the gift layer this also binds it to the
        // container's lifecycle, takes its image view and registers this presenter as its
        // animation listener; the gift layer and receive-view stubs also reset
        // RoomGameSubPresenter's game state when present.
        int id = stub.getId();
        if (id == R.id.stub_chat_room_gift_anim_layer) {
            ChatRoomManager.logRoom("加载Stub:送礼物动画层");
            this.giftAnimLayer = (RoomGiftAnimLayer) inflated.findViewById(R.id.chat_room_gift_anim_layer);
            this.giftAnimLayer.bindLifecycle(getContainer());
            this.giftImageView = giftAnimLayer.getGiftImageView();
            this.giftAnimLayer.setOnRoomGiftAnimationListener(this);
            RoomGameSubPresenter gamer = getSubPresenter(RoomGameSubPresenter.class);
            if (gamer != null) {
                gamer.resetGameState();
            }
        } else if (id == R.id.stub_all_room_receive_gift_anim) {
            allRoomReceiveView = (AllRoomReceiveGiftView) findViewById(R.id.all_room_receive_gift_anim_layer);
            RoomGameSubPresenter gamer = getSubPresenter(RoomGameSubPresenter.class);
            if (gamer != null) {
                gamer.resetGameState();
            }
        } else if (id == R.id.stub_all_room_monster_open_box_anim) {
            monsterBoxView = (AllRoomMonsterBoxView) findViewById(R.id.all_room_monster_open_box_anim_layer);
        } else if (id == R.id.stubMonsterControlView) {
            monsterControlView = (MonsterControlView) findViewById(R.id.monsterControlView);
        }
    }

    @Override
    public List collectSubPresenters(final MessageHandlerList handlers) {
        // Each message id is routed to one handler; 40120077, 40120312 and 40120377 are also the
        // retry messages posted after stub inflation.
        return handlers.bind(40120077, msg -> playNextGiftMsg(msg))
                .bind(40320019, msg -> showGiftSubWindow(msg))
                .bind(40120203, msg -> showSpreadGift(msg))
                .bind(40150011, msg -> showGrabGift(msg))
                .bind(40120312, msg -> playReceiveAnimMsg(msg))
                .bind(40120377, msg -> playMonsterBoxMsg(msg))
                .bind(40120238, msg -> onMagicMessage(msg))
                .bind(40120378, msg -> showMonsterLayer(msg))
                .bind(40120016, msg -> stopMonsterAnimMsg(msg))
                .bind(40150040, msg -> onAnswerDialogMessage(msg))
                .bind(40120397, msg -> showAnswerBook(msg))
                .getBindings();
    }

    /**
     * False until the monster control stub has been inflated.
     */
    public boolean isMonsterPlaying() {
        if (monsterControlView != null) {
            return monsterControlView.isFullMonsterPrizeVisible();
        } else {
            return false;
        }
    }

    /**
     * 怪兽攻击动画结束回调
     */
    @Override
    public void onMonsterStrikeEnd(GiftNotifyData data) {
        // Hides the layer and ends the monster gift so the queue advances, unless a falling
        // animation is still running.
        Logger2.log("RoomAnimation", "onMonsterStrikeEndCallback");
        hideGiftLayer();
        finishCurrentGift(data);
    }

    public void stopMonsterAnim() {
        if (monsterControlView != null) {
            monsterControlView.releaseAllViews();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        inForeground = true;
    }

    public void hideMonsterControl() {
        if (monsterControlView != null) {
            monsterControlView.hideFullMonsterPrizeView();
        }
    }

    public void showMonsterControl() {
        // Returns without doing anything unless the monster state flow holds a non-null value.
        // After inflating the stub, it registers this presenter as the monster listener so
        // onMonsterStrikeEnd returns here.
        OnceHolder<MonsterStateData> holder = MonsterInfoManager.INSTANCE.getStateFlow().getValue();
        if (holder == null) {
            return;
        }
        MonsterStateData monsterInfo = holder.getValue();
        if (monsterInfo == null) {
            return;
        }
        FunZenlaRioUI container = this.getContainer();
        if (!container.checkViewStub(R.id.stubMonsterControlView)) {
            container.inflateViewStubIfNeed(R.id.stubMonsterControlView);
        }
        if (monsterControlView != null) {
            monsterControlView.setMonsterAnimationListener(this);
            monsterControlView.attachLifecycle(container);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        inForeground = false;
    }

    /**
     * 礼物动画结束回调
     */
    @Override
    public void onGiftAnimationEnd(boolean isCallBack, GiftNotifyData gift) {
        // Same identity-checked poll, magic handling and fallAnimActive rule as finishCurrentGift.
        // Besides the layer's listener calls, it is used internally with isCallBack false when a
        // product cannot be found or loaded; isCallBack does not change the outcome.
        GiftNotifyData g = RoomUIManager.peekGiftNotify();
        if (g != null && g == gift) {
            RoomUIManager.pollGiftNotify();
            // 判断类型是魔法，需要播放魔法转圈圈动画
            if (g.getMagicType() > 0) {
                ChatRoomManager.putForbidDuration(g.getReceiverId(), g.getMagicType());
            }
        }
        FunMusicSeatPresenter presenter = getContainer()
                .getSubPresenter(FunMusicSeatPresenter.class);
        if (presenter != null) {
            presenter.getSeatContainer().updateMagic();
        }
        if (!fallAnimActive) {
            hideGiftLayer();
            playNextGift();
        }
    }

    @Override
    protected void clearMessageHandler() {
        // Dropping these strong references leaves the WeakReference callbacks held by
        // GiftDownloader collectable, and the product callback is released as well.
        super.clearMessageHandler();
        productCallback = null;
        animFinishListener = null;
        giftFinishListener = null;
        svgaListener = null;
        soundAnimCallback = null;
        mp4SoundCallback = null;
    }
}
