/*
 * Presenter that plays gift and effect animations for a chat room screen, driven by room messages
 * bound in collectSubPresenters. Gift notifications wait in the RoomUIManager queue; playNextGift
 * peeks the head item, sets isPlaying, and picks an SVGA, MP4, VAP, image or box chain on the
 * lazily inflated RoomGiftAnimLayer by gift type and product type. Each chain ends by polling the
 * head item only if it is still the one played, refreshing the seat presenter, hiding the layer
 * (which clears isPlaying) and calling playNextGift again. While the layer's ViewStub is not
 * inflated, a request inflates it and re-sends the play message instead of playing. Heart
 * particles, the all-room receive-gift and monster-box layers, spread and grab gift dialogs, and
 * answer dialogs are handled alongside.
 */
package elbelia;

import image.svga.GiftAnimationCallback;

import kotlin.jvm.functions.Function1;

import app.chatroom.video.VideoManager;

import gift2.GiftCache;
import gift2.GiftDownloader;
import gift2.GiftProductCache;
import gift2.GiveGiftCountHelper;

import app.privilege.CoupleRoomManager;

import gift3.RedEnvelopeRain;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.pet.PetInfoCache;

import chatroom.elbelia.ElbeLiaFrameworkUI;
import chatroom.elbelia.ElbeLiaUI;
import chatroom.elbelia.widget.AccompanyFlyView;
import chatroom.elbelia.widget.AccompanySeatView;
import chatroom.elbelia.widget.AccompanyVideoSeatView;
import chatroom.core.model.AnswerBookResult;
import chatroom.core.model.CouplePrivilegeState;
import chatroom.core.model.InteractBoxFireAnimInfo;
import chatroom.core.model.InteractBoxResult;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.Room;
import chatroom.core.widget.AllRoomReceiveGiftView;
import chatroom.core.widget.RoomGiftAnimLayer;
import chatroom.monster.widget.AllRoomMonsterBoxView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

import common.svga.SvgaManager;
import common.ui.Presenter;
import common.ui.MessageHandlerList;
import common.widget.FallingAnimationView;

import config.ConfigManager2;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.DollCache;
import app.chatroom.room.GiftQueue;
import app.chatroom.room.RoomUIManager;

import app.apiurl.GsonUtils;

import app.chat.util.CouplePrivilegeResManager;

import app.context.AppContext;

import chatroom.daodao2.DaoDaoManager;

import gift.dialog.AnswerGiftDialog;
import gift.model.GiftProduct;
import gift.model.GiftUser;
import gift.spreadgift.SpreadGiftResultUI;
import gift.spreadgift.model.GrabGiftEntity;
import gift.spreadgift.widget.ReadyGrabFlowerDialog;

import app.room.ui.RoomGameSubPresenter;
import app.room.ui.PetRoomController;

import image.view.WebImageProxyView;

import app.gift.ImageLoader2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import message.model.GiftNotifyData;
import message.model.GiftSpreadData;

import kotlin.Unit;

import rendazo.PetAnimationUtils;

import animation.Mp4AnimListenerAdapter;

import logging.Logger2;

/**
 * Implements the layer's listener so the layer can report finished animations through
 * onGiftAnimationEnd once onViewStubInflated registers this presenter.
 */
public class ElbeLiaGiftAnimController extends Presenter<ElbeLiaUI> implements RoomGiftAnimLayer.GiftAnimationListener {

    /**
     * Used as the log tag for the missing fire-animation warning in playInteractBoxGift.
     */
    private static final String TAG = "U.y";

    /**
     * Null until the gift animation stub is inflated; the play methods check the stub before
     * touching it.
     */
    private RoomGiftAnimLayer giftAnimLayer;
    /**
     * Single-flight guard for the gift queue: set true by playNextGift before a chain starts,
     * cleared by hideGiftLayer and whenever a chain has to wait for the stub to inflate.
     */
    private boolean isPlaying;
    /**
     * Completion callback for gift types 2 and 3, kept in a field until clearMessageHandler drops
     * it.
     */
    private GiftAnimationCallback giftFinishListener;
    private SvgaManager.LoadListener svgaCallback;
    /**
     * Held here because GiftDownloader only receives a WeakReference to the lambda; this field is
     * the strong reference that keeps it reachable until the download calls back.
     */
    private Function1<Boolean, Unit> soundFinishListener;
    private Function1<Boolean, Unit> svgaSoundListener;
    /**
     * Taken from the gift layer; its screen position is the origin for toLayerLocation and its
     * size is used to center it over seats.
     */
    private WebImageProxyView giftImageView;
    /**
     * True while a falling-items animation runs; onGiftAnimationEnd then leaves hiding the layer
     * and advancing the queue to finishFalling.
     */
    private boolean isFalling;
    private AccompanyFlyView flyView;

    /**
     * Privilege state the current heart drawables were built for; playFlyAnim compares it with the
     * live state to decide whether to rebuild them.
     */
    private CouplePrivilegeState couplePrivilegeState = CouplePrivilegeState.Normal;
    /**
     * Set once the fly view has been loaded with drawables for couplePrivilegeState, so repeated
     * plays reuse them.
     */
    private boolean flyAnimStarted;

    private AllRoomReceiveGiftView receiveGiftView;
    private AllRoomMonsterBoxView monsterBoxView;
    private FallingAnimationView fallView;

    private RedEnvelopeRain spreadGiftView = new RedEnvelopeRain();

    private SVGAImageView beckonPetSvgaView;
    private FrameLayout petJoinParent;
    private boolean isResumed;
    /**
     * Kept in a field so the callback passed to GiftCache.loadProduct stays referenced by this
     * presenter until clearMessageHandler clears it.
     */
    private CallbackCache.Callback<GiftProduct> productCallback;

    public ElbeLiaGiftAnimController(ElbeLiaUI elbeLiaUI) {
        // The fly, falling, pet beckon and pet join views are looked up directly; the gift layer,
        // receive-gift layer and monster-box layer are picked up later in onViewStubInflated.
        super(elbeLiaUI);
        flyView = findViewById(R.id.room_heart_fly_anim);
        fallView = findViewById(R.id.giftFallView);
        beckonPetSvgaView = findViewById(R.id.chat_room_play_beckon_pet_svga);
        petJoinParent = findViewById(R.id.chat_room_pet_join_parent);

    }

    @Override
    protected void onViewStubInflated(ViewStub stub, View inflatedView) {
        // Each lazily inflated layer is wired here; the gift and receive-gift layers also ask the
        // game sub-presenter to refresh layer ordering, since a new layer was just added to the
        // view tree.
        int stubId = stub.getId();
        if (stubId == R.id.stub_chat_room_gift_anim_layer) {
            ChatRoomManager.logRoom("\u52a0\u8f7dStub:\u9001\u793c\u7269\u52a8\u753b\u5c42");
            giftAnimLayer = findViewById(R.id.chat_room_gift_anim_layer);
            // The layer is bound to the container's lifecycle, its image view is cached for
            // coordinate math, and this presenter is registered for animation end events.
            giftAnimLayer.bindLifecycle(getContainer());
            giftImageView = giftAnimLayer.getGiftImageView();
            giftAnimLayer.setOnRoomGiftAnimationListener(this);
            RoomGameSubPresenter subPresenter = getSubPresenter(RoomGameSubPresenter.class);
            if (subPresenter != null)
                subPresenter.refreshLayerZ();
        } else if (stubId == R.id.stub_all_room_receive_gift_anim) {
            receiveGiftView = findViewById(R.id.all_room_receive_gift_anim_layer);
            RoomGameSubPresenter subPresenter = getSubPresenter(RoomGameSubPresenter.class);
            if (subPresenter != null)
                subPresenter.refreshLayerZ();
        } else if (stubId == R.id.stub_all_room_monster_open_box_anim) {
            monsterBoxView = findViewById(R.id.all_room_monster_open_box_anim_layer);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isResumed is true from onResume until onPause.
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MP4 completion callbacks read this flag to skip follow-up animations when the screen is
        // paused.
        isResumed = false;
    }

    @Override
    public List collectSubPresenters(MessageHandlerList mhl) {
        // Maps each message id to its handler; the id bound to playNextAnimMsg is also the one
        // re-sent after the gift stub is inflated, which restarts playNextGift.
        return mhl
                .bind(40120077, m -> playNextAnimMsg(m))
                .bind(40320019, m -> showSpreadGiftMsg(m))
                .bind(40120238, m -> updateGiftUi(m))
                .bind(40120203, m -> showSpreadGiftDialog(m))
                .bind(40150011, m -> showGrabGift(m))
                .bind(40120312, m -> showReceiveGiftMsg(m))
                .bind(40120377, m -> showMonsterBoxMsg(m))
                .bind(40120313, m -> showFlyAnimMsg(m))
                .bind(40120416, m -> onFlyMsg(m))
                .bind(40120229, m -> refreshGiftView(m))
                .bind(40150040, m -> showAnswerGiftMsg(m))
                .bind(40120397, m -> showAnswerBookMsg(m))
                .getBindings();
    }

    private void showAnswerBookMsg(Message msg) {
        // The message object is expected to be an AnswerBookResult; showAnswerResult filters out
        // null results and results that belong to another giver or room.
        AnswerBookResult result = (AnswerBookResult) msg.obj;
        showAnswerResult(result);
    }

    private void showAnswerGiftMsg(Message msg) {
        // arg1 carries the npc id; the dialog is told whether that id equals the current user's
        // id.
        int npcId = msg.arg1;
        showAnswerGiftDialog(npcId);
    }

    private void refreshGiftView(Message msg) {
        // Refreshes the gift display on the seats without touching the animation queue.
        getSubPresenter(ElbeLiaSeatSubPresenter.class).updateGift();
    }

    private void onFlyMsg(Message msg) {
        int userId = msg.arg1;
        // Plays the heart burst for every sender except the user whose id MasterManager reports as
        // the current one.
        if (userId != MasterManager.getMasterId())
            playFlyAnim();
    }

    private void showFlyAnimMsg(Message msg) {
        playFlyAnim();
    }

    private void showMonsterBoxMsg(Message msg) {
        showMonsterBoxAnim();
    }

    private void showReceiveGiftMsg(Message msg) {
        showReceiveGiftAnim();
    }

    private void showGrabGift(Message msg) {
        // Four gates run in order before anything opens: a nonzero result code in arg1, an entity
        // of another type or an unknown gift session, a top activity of another class, and a page
        // index other than 1 or an invisible container.
        GrabGiftEntity entity = (GrabGiftEntity) msg.obj;
        int code = msg.arg1;
        if (code != 0) {
            return;
        }

        if (entity.getType() != 1 || !DaoDaoManager.containsGiftSession(entity.getGiftSessionId())) {
            return;
        }

        if (!(AppContext.getTopActivity() instanceof ElbeLiaFrameworkUI)) {
            return;
        }
        ElbeLiaFrameworkUI roomFrameworkUI = (ElbeLiaFrameworkUI) getContainer().getActivity();
        if (roomFrameworkUI.getCurrentIndex() != 1 || !getContainer().getUserVisibleHint()) {
            // 本屏不是音视频房，直接丢弃
            return;
        }

        if (!entity.getMyGrabDetailEntity().getGrabDetailListEntity().isEmpty()) {   //已抢过
            // A non-empty grab detail list for the current user opens the result screen; an empty
            // one opens the grab dialog with the current state and type.
            SpreadGiftResultUI.startActivity(getContainer().getActivity(), entity.getSpreadUserID(), entity
                    .getGiftSessionId(), entity.getPostscript(), entity.getGiftID(), entity.getRedEnvelopCoverId());
        } else {  //未抢过
            ReadyGrabFlowerDialog.startActivity(getContainer().getActivity(), entity.getSpreadUserID(), entity
                    .getGiftSessionId(), entity.getPostscript(), entity.getCurState(), entity.getType(), entity
                    .getGiftID(), entity.getRedEnvelopCoverId());
        }
    }

    private void showSpreadGiftDialog(Message msg) {
        // Only shown while the host is on page index 1 and visible; the rain view is attached to
        // the container's root view, which is cast to RelativeLayout.
        ElbeLiaFrameworkUI roomFrameworkUI = (ElbeLiaFrameworkUI) getContainer().getActivity();
        if (roomFrameworkUI.getCurrentIndex() == 1 && getContainer().getUserVisibleHint()) {
            GiftSpreadData data = (GiftSpreadData) msg.obj;
            if (data != null) {
                spreadGiftView.start(data, (RelativeLayout) getContainer().getView());
            }
        }
    }

    private void updateGiftUi(Message msg) {
        // arg1 0 and 2 only refresh the magic display on the seats; 1 and every other value
        // advance the gift queue, so arg1 = 5 runs playNextGift.
        int action = msg.arg1;
        switch (action) {
            case 0:
                getSubPresenter(ElbeLiaSeatSubPresenter.class).updateMagic();
                break;
            case 1:
                playNextGift();
                break;
            case 2:
                getSubPresenter(ElbeLiaSeatSubPresenter.class).updateMagic();
                break;
            default:
                playNextGift();
        }
    }

    private void showSpreadGiftMsg(Message msg) {
        // Starts the pet beckon animation inside petJoinParent using the notification carried in
        // the message.
        PetAnimationUtils.startPlayPetBeckon((GiftNotifyData) msg.obj, petJoinParent, getContainer());
    }

    private void playNextAnimMsg(Message msg) {
        playNextGift();
    }

    /**
     * Returns true when the gift layer is not ready yet: it inflates the stub, clears isPlaying
     * and re-sends the play message, so the same head item, which was only peeked, is retried;
     * callers return at once on true.
     */
    private boolean checkGiftLayerReady() {
        if (!getContainer().checkViewStub(R.id.stub_chat_room_gift_anim_layer)) {
            getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_gift_anim_layer);
            isPlaying = false;
            MessageProxy.sendEmptyMessage(40120077);
            return true;
        }
        return false;
    }

    private Unit onSoundReady(GiftNotifyData item, Boolean aBoolean) {
        // The download callback is moved to the UI thread before playing; the Boolean is not read,
        // so the SVGA plays whether or not the download reports success.
        Dispatcher.runOnUiThread(() -> playVapOnUi(item));
        return Unit.INSTANCE;
    }

    private void playOnUi(GiftNotifyData item, GiftProduct product) {
        showProductAnim(item, product);
    }

    private Unit onProductSoundReady(GiftNotifyData item, GiftProduct product, Boolean aBoolean) {
        // Same thread hop for the image-and-sound download used by playSvgaOrVap for sound-only
        // products.
        Dispatcher.runOnUiThread(() -> playOnUi(item, product));
        return Unit.INSTANCE;
    }

    private void playVapOnUi(GiftNotifyData item) {
        playSvgaNoSound(item);
    }

    private void playMagicOrSvgaAnim(GiftNotifyData item) {
        // Magic gifts (product type 3). A product whose own id is flagged MP4 goes to playMp4Gift;
        // otherwise the gashapon SVGA plays first and the item's revealed product decides what
        // follows.
        if (checkGiftLayerReady())
            return;
        GiftProduct product = GiftCache.getProduct(item.getProductId());
        if (product != null && product.isPlayMP4()) {
            playMp4Gift(item);
            return;
        }
        giftAnimLayer.playOpenGashaponSvga(item, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                // The config value is compared with 1; any other value disables the SVGA branch
                // below.
                boolean isUseSVGA = ConfigManager2.getInt(ConfigManager2.ROOM_IS_USE_SVGA_ANIM, 1) == 1;
                GiftProduct itemProduct = GiftProductCache.getGiftProduct(item.getItemId());
                // Checked in order SVGA, MP4, VAP, image. The SVGA branch keeps the original
                // product id, while the other three first replace it with the item id so later
                // lookups use the revealed product.
                if (itemProduct != null && itemProduct.isPlaySVGA() && isUseSVGA) {
                    playSvgaGift(item);
                    return;
                }
                if (itemProduct != null && itemProduct.isPlayMP4()) {
                    item.setProductId(item.getItemId());
                    playMp4Anim(item);
                    return;
                }
                if (itemProduct != null && itemProduct.isPlayVap()) {
                    item.setProductId(item.getItemId());
                    playVapAnim(item);
                    return;
                }
                item.setProductId(item.getItemId());
                showProductAnim(item, itemProduct);
            }
        });
    }

    private void onMagicAnimEnd(GiftNotifyData item) {
        // Identity comparison: the head is polled only if it is still this exact notification, so
        // a queue that changed meanwhile does not lose a different item.
        GiftNotifyData tmp = RoomUIManager.peekGiftNotify();
        if (tmp == item) {
            RoomUIManager.pollGiftNotify();
        }
        getSubPresenter(ElbeLiaSeatSubPresenter.class).updateMagic();
        getSubPresenter(ElbeLiaSeatSubPresenter.class).updateGift();
        hideGiftLayer();
        playNextGift();
    }

    private void playSpecialDollAnim(GiftNotifyData item) {
        // Doll gifts (product type 1): an SVGA plays first, then DollCache decides between an MP4
        // follow-up and the seat fly animation.
        if (checkGiftLayerReady())
            return;
        giftAnimLayer.playSvga(item, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                if (isSpecialDoll(item)) {
                    Log.i("dev-blinkbox", "special doll: " + item.getItemSubId());
                    playMp4Anim(item);
                    return;
                }
                showGiftInLayer(item);
            }
        });
    }

    // 送礼物的动画层
    private void showGiftInLayer(GiftNotifyData data) {
        // Same inflate-and-retry step as checkGiftLayerReady, written inline.
        if (!getContainer().checkViewStub(R.id.stub_chat_room_gift_anim_layer)) {
            getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_gift_anim_layer);
            isPlaying = false;
            MessageProxy.sendEmptyMessage(40120077);
            return;
        }

        giftAnimLayer.setVisibility(View.VISIBLE);
        // Posted to the layer so the seat coordinates are read after the now-visible layer has
        // been laid out.
        giftAnimLayer.post(() -> {
            showGiftWithExtraUsers(data);
        });
    }

    private void hideGiftLayer() {
        // INVISIBLE keeps the layer measured for later coordinate math; clearing isPlaying here is
        // what lets the next playNextGift call start.
        if (giftAnimLayer != null)
            giftAnimLayer.setVisibility(View.INVISIBLE);
        isPlaying = false;
    }

    // 获取座位坐标
    private Point findSeatLocation(int userId) {
        // Room members resolve to their seat first; anyone else is looked up in the privileged
        // audience row.
        Point location = findSeatLocationForUser(userId);
        if (location != null) {
            return location;
        }

        return findAudienceSeatLocation(userId);
    }

    private Point findAudienceSeatLocation(int userId) {
        // Room members are handled by findSeatLocationForUser, so they get null here.
        if (ChatRoomManager.isMemberInRoom(userId)) {
            return null;
        }

        List<MemberInfo> couplePrivilegeAuditorList = CoupleRoomManager.getPrivilegeList();
        AccompanyVideoSeatView videoSeatView = getSubPresenter(ElbeLiaSeatSubPresenter.class).getVideoSeatView();
        ViewGroup audioAuditorLayout = videoSeatView.getNetAudienceLayout();
        int maxAuditorCount = videoSeatView.getMaxAuditorShowCount();
        // Only the first min(max shown, list size) privileged users are searched; with 4 shown and
        // 6 in the list, a user at index 5 gets null.
        maxAuditorCount = Math.min(maxAuditorCount, couplePrivilegeAuditorList.size());

        int providegeIndex = -1;
        for (int i = 0; i < maxAuditorCount; i++) {
            if (couplePrivilegeAuditorList.get(i).getUserId() == userId) {
                providegeIndex = i;
                break;
            }
        }

        // The list index is reused as the child index of the audience layout; an index of 2 with
        // only 2 children fails the bound check and yields null.
        if (providegeIndex < 0 || providegeIndex > (audioAuditorLayout.getChildCount() - 1)) {
            return null;
        }

        View auditorView = audioAuditorLayout.getChildAt(providegeIndex);
        return getViewCenterLocation(auditorView);
    }

    private Point findSeatLocationForUser(int userId) {
        if (!ChatRoomManager.isMemberInRoom(userId)) {
            return null;
        }

        AccompanyVideoSeatView videoSeatView = getSubPresenter(ElbeLiaSeatSubPresenter.class).getVideoSeatView();
        AccompanySeatView seatView = null;
        if (videoSeatView == null) {
            return null;
        }
        // The owner maps to the owner seat view; every other member maps to the single audience
        // seat view.
        if (userId == ChatRoomManager.getRoom().getOwnerId()) {
            seatView = videoSeatView.getOwnerSeatView();
        } else {
            seatView = videoSeatView.getAudienceSeatView();
        }

        // A missing or hidden seat gives null, which callers treat as having no target point.
        if (seatView == null || seatView.getVisibility() != View.VISIBLE) {
            return null;
        }

        return getViewCenterLocation(seatView);
    }

    private Point toLayerLocation(Point p) {
        // Null passes through, so a failed seat lookup stays null after conversion.
        if (p == null) {
            return null;
        }
        Point giftContainerLocation = ViewHelper.getLocationOnScreen(giftImageView);
        // Subtracts the image view's screen position: a seat at (500, 900) with the image at (100,
        // 200) becomes (400, 700) in layer coordinates.
        return new Point(p.x - giftContainerLocation.x, p.y - giftContainerLocation.y);
    }

    private Point getViewCenterLocation(View view) {
        WebImageProxyView imageView = giftImageView;
        if (view == null || imageView == null) {
            return null;
        }
        Point location = ViewHelper.getLocationOnScreen(view);
        // Gives the top-left where the gift image would sit centered over the view: a 200x200 view
        // at (300, 600) and a 100x100 image give (350, 650), still in screen coordinates.
        int toX = location.x + (view.getWidth() - giftImageView.getWidth()) / 2;
        int toY = location.y + (view.getHeight() - giftImageView.getHeight()) / 2;
        return new Point(toX, toY);
    }

    private void playVapAnim(GiftNotifyData item) {
        if (checkGiftLayerReady())
            return;
        // After the VAP clip completes, the gift icon flies to the receiver's seat through
        // showGiftAnim.
        giftAnimLayer.playVapGift(item, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                showGiftAnim(item);
            }
        });
    }

    private void showGiftAnim(GiftNotifyData data) {
        hideGiftLayer();//一定先 hide
        // hideGiftLayer runs before the layer is shown again, so isPlaying is already false when
        // the fly animation starts.
        giftAnimLayer.setVisibility(View.VISIBLE);
        // Product type 5 items with a zero item sub id stop here, after the layer is made visible
        // and before any fly animation is posted.
        if (data.getProductType() == 5) {
            if (data.getItemSubId() == 0) {
                return;
            }
        }
        // Only the member seat lookup is used here, so a receiver outside the room members yields
        // a null target.
        Point toPoint = toLayerLocation(findSeatLocationForUser(data.getReceiverId()));
        boolean isAnchorExists = ChatRoomManager.isMemberInRoom(data.getGiverId()) || ChatRoomManager.isMemberInRoom(data.getReceiverId());
        // When neither giver nor receiver is a room member, or the product id is one of the two
        // negative ids, the plain animation with no target is played; otherwise the award
        // animation flies to the seat point.
        if (!isAnchorExists || data.getProductId() == -199 || data.getProductId() == -200) {
            getHandler().post(() -> {
                showGiftNoPoint(data);
            });
        } else {
            getHandler().post(() -> {
                showGiftAtPoint(data, toPoint);
            });
        }
    }

    private void showGiftNoPoint(GiftNotifyData data) {
        giftAnimLayer.playSimpleGift(data);
    }

    private void showGiftAtPoint(GiftNotifyData data, Point toPoint) {
        giftAnimLayer.playGiftWithAward(data, toPoint);
    }

    private void showGiftAtPointOnUi(GiftNotifyData data, Point toPoint) {
        giftAnimLayer.playLargeGift(data, toPoint);
    }

    private void showGiftWithPointList(GiftNotifyData data, Point toPoint, List<Point> toPointList) {
        giftAnimLayer.playMultiGift(data, toPoint, toPointList);
    }

    private void showGiftWithSeats(GiftNotifyData data, GiftProduct product) {
        // Both ends use the full seat lookup, so privileged audience members can also be start or
        // end points.
        Point fromPoint = toLayerLocation(findSeatLocation(data.getGiverId()));
        Point toPoint = toLayerLocation(findSeatLocation(data.getReceiverId()));

        // When either side is a pet id, that side is replaced with the pet view's location and the
        // combined animation is played, skipping the member check below.
        if (PetInfoCache.isPetId(data.getGiverId()) || PetInfoCache.isPetId(data.getReceiverId())) {
            if (PetInfoCache.isPetId(data.getGiverId())) {
                fromPoint = toLayerLocation(getDefaultSeatLocation());
            }

            if (PetInfoCache.isPetId(data.getReceiverId())) {
                toPoint = toLayerLocation(getDefaultSeatLocation());
            }

            giftAnimLayer.playCombinedGift(data, fromPoint, toPoint);
        } else {
            boolean isAnchorExists = ChatRoomManager.isMemberInRoom(data.getGiverId()) || ChatRoomManager.isMemberInRoom(data.getReceiverId());
            if (!isAnchorExists || data.getProductId() == -199 || data.getProductId() == -200) {
                giftAnimLayer.showGift(data, fromPoint, toPoint);
            } else {
                // Extra recipients contribute a point only when their member seat is found, so the
                // list may be shorter than the user list or empty.
                List<GiftUser> extraGiftUsers = data.getExtraGiftUsers();
                List<Point> extraToPointList = new ArrayList<>();
                if (extraGiftUsers != null && !extraGiftUsers.isEmpty()) {
                    for (GiftUser item : extraGiftUsers) {
                        Point tempPoint = findSeatLocationForUser(item.getUserId());
                        if (tempPoint != null) {
                            extraToPointList.add(toLayerLocation(tempPoint));
                        }
                    }
                }
                giftAnimLayer.playMultiAvatarGift(data, fromPoint, toPoint, extraToPointList);
            }
        }

        // The sound is keyed by the data's current product id, which earlier steps may have
        // replaced with the item id.
        if (product != null && product.isSound())
            GiftDownloader.INSTANCE.playSound(data.getProductId());
    }

    private void showGiftWithExtraUsers(GiftNotifyData data) {
        // Used by showGiftInLayer: the receiver target is the pet view for pet ids, otherwise the
        // member seat.
        Point toPoint = null;
        if (PetInfoCache.isPetId(data.getReceiverId())) {
            toPoint = toLayerLocation(getDefaultSeatLocation());
        } else {
            toPoint = toLayerLocation(findSeatLocationForUser(data.getReceiverId()));
        }
        List<Point> extraToPointList = new ArrayList<>();
        List<GiftUser> extraGiftUsers = data.getExtraGiftUsers();
        if (extraGiftUsers != null && extraGiftUsers.size() > 0) {
            for (GiftUser item : extraGiftUsers) {
                Point tempPoint = findSeatLocationForUser(item.getUserId());
                if (tempPoint != null) {
                    extraToPointList.add(toLayerLocation(tempPoint));
                }
            }
        }
        // The lambdas below need an effectively final variable, and toPoint is assigned in two
        // branches.
        Point finalToPoint = toPoint;
        boolean isAnchorExists = ChatRoomManager.isMemberInRoom(data.getGiverId()) || ChatRoomManager.isMemberInRoom(data.getReceiverId());
        // Same member and product id test as showGiftAnim, choosing between the large
        // single-target animation and the multi-target one.
        if (!isAnchorExists || data.getProductId() == -199 || data.getProductId() == -200) {
            getHandler().post(() -> {
                showGiftAtPointOnUi(data, finalToPoint);
            });
        } else {
            getHandler().post(() -> {
                showGiftWithPointList(data, finalToPoint, extraToPointList);
            });
        }
    }

    private Point getDefaultSeatLocation() {
        // Center of the pet view in screen coordinates, computed like getViewCenterLocation;
        // returns null when no pet view exists.
        View petView = getSubPresenter(PetRoomController.class).getPetView();
        if (petView != null) {
            Point location = ViewHelper.getLocationOnScreen(petView);
            int toX = location.x + (petView.getWidth() - giftImageView.getWidth()) / 2;
            int toY = location.y + (petView.getHeight() - giftImageView.getHeight()) / 2;
            return new Point(toX, toY);
        }
        return null;
    }

    @Override
    public void onGiftAnimationEnd(boolean isMP4, GiftNotifyData item) {
        // Called by the layer and by several chains. The head is polled only if it is this item; a
        // positive magic type records a forbid duration for the receiver.
        GiftNotifyData tmp = RoomUIManager.peekGiftNotify();
        if (tmp != null && tmp == item) {
            RoomUIManager.pollGiftNotify();
            if (tmp.getMagicType() > 0) {
                ChatRoomManager.putForbidDuration(tmp.getReceiverId(), tmp.getMagicType());
            }
        }
        getSubPresenter(ElbeLiaSeatSubPresenter.class).updateMagic();
        getSubPresenter(ElbeLiaSeatSubPresenter.class).updateGift();
        // While falling items still run, hiding the layer and advancing are left to finishFalling.
        if (!isFalling) {
            hideGiftLayer();
            playNextGift();
        }
    }

    private void playMp4Gift(GiftNotifyData item) {
        // MP4 variant of the magic gift path, entered when the magic product itself is flagged
        // MP4.
        if (checkGiftLayerReady())
            return;
        giftAnimLayer.playGashaponVap(item, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                // When paused, the revealed product is not played and the item is ended straight
                // away.
                if (!isResumed) {
                    onGiftAnimationEnd(false, item);
                    return;
                }
                boolean isUseSVGA = true;
                if (ConfigManager2.getInt(ConfigManager2.ROOM_IS_USE_SVGA_ANIM, 1) != 1) {
                    isUseSVGA = false;
                }
                GiftProduct product = GiftProductCache.getGiftProduct(item.getItemId());
                if (product != null) {
                    Logger2.info("=======" + GsonUtils.INSTANCE.getGson().toJson(product));
                }
                // Checked in order SVGA, MP4, image; as in the SVGA variant, only the SVGA branch
                // keeps the original product id.
                if (product != null && product.isPlaySVGA() && isUseSVGA) {
                    playSvgaGift(item);
                    return;
                }
                if (product != null && product.isPlayMP4()) {
                    item.setProductId(item.getItemId());
                    playMp4Anim(item);
                    return;
                }
                item.setProductId(item.getItemId());
                showProductAnim(item, product);
            }
        });
    }

    private void playSvgaGift(GiftNotifyData item) {
        if (checkGiftLayerReady())
            return;
        // After the SVGA plays, the icon flies to the seat through showGiftAnim.
        giftAnimLayer.playSvgaGift(item, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                super.onFinished();
                showGiftAnim(item);
            }
        });
    }

    private void playMp4Anim(GiftNotifyData item) {
        if (checkGiftLayerReady())
            return;
        giftAnimLayer.playGashaponVap(item, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                // The fly animation is started and then the item is ended in the queue, which,
                // unless falling is active, hides the layer and calls playNextGift.
                showGiftAnim(item);
                onGiftAnimationEnd(true, item);
            }
        });
    }

    private void playNextGift() {
        // Only one gift chain runs at a time; a second request while isPlaying is true does
        // nothing, and the running chain calls back here when done.
        if (isPlaying) {
            return;
        }
        GiftNotifyData gift = RoomUIManager.peekGiftNotify();
        if (gift == null) {
            Logger2.warn("RoomAnimTag", "gift == null");
            return;
        }
        ElbeLiaFrameworkUI roomFrameworkUI = (ElbeLiaFrameworkUI) getContainer().getActivity();
        if (roomFrameworkUI == null) {
            Logger2.warn("RoomAnimTag", "roomFrameworkUI == null");
            return;
        }
        // While the container is invisible or the local video preview is ready, the head item is
        // dropped instead of played, its magic forbid duration is still applied, and the method
        // calls itself, so the queue is drained one item per call.
        if (!getContainer().getUserVisibleHint() || VideoManager.isLocalPreviewReady()) {
            Logger2.warn("RoomAnimTag", "    mUserVisibleHint: " + !getContainer().getUserVisibleHint() + "    VideoManager.isClearMode: " + VideoManager.isLocalPreviewReady());
            GiftNotifyData polled = RoomUIManager.pollGiftNotify();
            if (polled != null && polled == gift && polled.getMagicType() > 0) {
                ChatRoomManager.putForbidDuration(polled.getReceiverId(), polled.getMagicType());
            }
            getSubPresenter(ElbeLiaSeatSubPresenter.class).updateMagic();
            getSubPresenter(ElbeLiaSeatSubPresenter.class).updateGift();
            playNextGift();
            return;
        }

        // Gift type 1 is split by product type and cache state; types 2 and 3 play an SVGA with a
        // queue callback; type 6 plays the pet thanks MP4; type 9 plays the box animation. Any
        // other gift type leaves isPlaying false and the item unpolled.
        if (gift.getGiftType() == 1) {
            isPlaying = true;
            GiftProduct product = GiftCache.getProduct(gift.getProductId());
            if (gift.getProductType() == 3) {
                playMagicOrSvgaAnim(gift);
            } else if (gift.getProductType() == 1) {
                playSpecialDollAnim(gift);
            } else if (product == null && GiftProduct.isGiftProduct(gift.getProductId())) {
                // 当前礼物没有缓存, 异步加载.
                productCallback = (result, value) -> onProductLoaded(gift, result, value);
                // On success the loaded product is played through playProductAnim; on failure the
                // item is ended so the queue keeps moving.
                GiftCache.loadProduct(gift.getProductId(), productCallback);
            } else if (product != null && product.isPlayVap()) {
                playVapAnim(gift);
            } else {
                // gift animation include Box
                playProductAnim(product, gift);
            }
        } else if (gift.getGiftType() == 2 || gift.getGiftType() == 3) {
            isPlaying = true;
            showGiftInLayerWithCallback(gift);
        } else if (gift.getGiftType() == 6) {
            Logger2.warn("RoomAnimation", "playGiftAnimationIfNeeded PET_THX_GIFT");
            isPlaying = true;
            playPetThxAnim(gift);
        } else if (gift.getGiftType() == 9) {
            isPlaying = true;
            playBoxGiftAnim(gift);
        }
    }

    private void playPetThxAnim(GiftNotifyData gift) {
        // Returns while the stub is inflating; the re-sent play message retries this item.
        if (checkGiftLayerReady()) {
            return;
        }
        PetAnimationUtils.playMp4ByPet(giftAnimLayer, gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onRelease() {
                super.onRelease();
                hideGiftLayer();
                GiftNotifyData tmp = RoomUIManager.peekGiftNotify();
                if (tmp != null && tmp == gift) {
                    RoomUIManager.pollGiftNotify();
                }
                playNextGift();
            }
        });
    }

    private void playBoxGiftAnim(GiftNotifyData gift) {
        if (checkGiftLayerReady())
            return;
        giftAnimLayer.setVisibility(View.VISIBLE);
        // The box result animation runs on the layer and its completion ends the item through
        // onMagicAnimEnd.
        giftAnimLayer.showAnswerResult(gift, () -> {
            onMagicAnimEnd(gift);
        });
    }

    private void showGiftInLayerWithCallback(GiftNotifyData data) {
        // Same inflate-and-retry step as checkGiftLayerReady, written inline.
        if (!getContainer().checkViewStub(R.id.stub_chat_room_gift_anim_layer)) {
            getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_gift_anim_layer);
            isPlaying = false;
            MessageProxy.sendEmptyMessage(40120077);
            return;
        }
        // On finish: hide the layer, poll the head if it is this item, apply any magic forbid
        // duration, refresh the seats, then play the next gift.
        giftFinishListener= new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                super.onFinished();
                hideGiftLayer();
                GiftNotifyData tmp = RoomUIManager.peekGiftNotify();
                if (tmp != null && tmp == data) {
                    RoomUIManager.pollGiftNotify();
                    if (tmp.getMagicType() > 0) {
                        ChatRoomManager.putForbidDuration(tmp.getReceiverId(), tmp.getMagicType());
                    }
                }
                getSubPresenter(ElbeLiaSeatSubPresenter.class).updateMagic();
                getSubPresenter(ElbeLiaSeatSubPresenter.class).updateGift();
                playNextGift();
            }
        };
        giftAnimLayer.playSvgaGift(data, giftFinishListener);
    }

    private void onProductLoaded(GiftNotifyData gift, boolean isResult, GiftProduct product) {
        // isResult reports whether GiftCache could load the product; a failed load ends the item
        // without playing it.
        if (isResult) {
            this.playProductAnim(product, gift);
        } else {
            onGiftAnimationEnd(false, gift);
        }
    }

    private void playProductAnim(GiftProduct product, GiftNotifyData gift) {
        boolean isUseSVGA = true;
        if (ConfigManager2.getInt(ConfigManager2.ROOM_IS_USE_SVGA_ANIM, 1) != 1) {
            isUseSVGA = false;
        }
        // Product type 5 goes to the interact box path, which reads the SVGA config itself; every
        // other type uses the flag computed here.
        if (gift.getProductType() == 5) {
            playInteractBoxGift(gift, product);
        } else {
            playSvgaOrVap(gift, product, isUseSVGA);
        }
    }

    private void playSvgaOrVap(GiftNotifyData gift, GiftProduct product, boolean isUseSVGA) {
        // Priority: SVGA when the config allows it (with sound, after downloading SVGA and sound),
        // then MP4, then image with sound, then plain image. A product flagged both SVGA and MP4
        // falls to MP4 when the config disables SVGA.
        if (product != null && product.isPlaySVGA() && isUseSVGA) {
            if (product.isSound()) {
                svgaSoundListener = aBoolean -> onSoundReady(gift, aBoolean);
                GiftDownloader.INSTANCE.downloadSvgaAndSound(gift.getProductId(), new WeakReference<>(svgaSoundListener));
            } else {
                playSvgaNoSound(gift);
            }
        } else if (product != null && product.isPlayMP4()) {
            playMp4Anim(gift);
        } else if (product != null && product.isSound()) {
            soundFinishListener = aBoolean -> onProductSoundReady(gift, product, aBoolean);
            GiftDownloader.INSTANCE.downloadImageAndSound(gift.getProductId(), new WeakReference<>(soundFinishListener));
        } else {
            // A null product also lands here; showGiftWithSeats only uses the product for its
            // sound flag.
            showProductAnim(gift, product);
        }
    }

    private void playInteractBoxGift(GiftNotifyData gift, GiftProduct product) {
        // The item sub id names the selected product within the box and, in the else branch, falls
        // back to the product id when it is zero.
        int productSubIdOrNumberId = gift.getItemSubId();
        boolean interactSelectRightGift = gift.isInteractSelectRightGift();
        if (interactSelectRightGift) {
            // For a right selection the box result is looked up by product id; a missing result,
            // an empty animation list or no entry matching the sub id ends the item without
            // animating.
            InteractBoxResult result = GiftProductCache.getInteractBoxResult(gift.getProductId());
            if (result != null) {
                List<InteractBoxFireAnimInfo> animInfos = result.getProductAnimInfo();
                if (animInfos == null || animInfos.size() <= 0) {
                    onGiftAnimationEnd(false, gift);
                    return;
                }
                InteractBoxFireAnimInfo animInfo = null;
                for (InteractBoxFireAnimInfo itemInfo : animInfos) {
                    if (itemInfo.getProductId() == productSubIdOrNumberId) {
                        animInfo = itemInfo;
                        break;
                    }
                }
                if (animInfo == null) {
                    onGiftAnimationEnd(false, gift);
                    Logger2.warn(TAG, "InteractBoxFireAnimInfo is null , item id = " + productSubIdOrNumberId);
                    return;
                }
                // SVGA fire animations play on the layer; the MP4 ones go through
                // playInteractFireAnim.
                if (animInfo.isSvg()) {  ///svga的火焰动画
                    giftAnimLayer.playFireSvga(animInfo, gift, new GiftAnimationCallback() {
                        @Override
                        public void onFinished() {
                            onGiftAnimationEnd(false, gift);
                            showGiftAnim(gift);
                        }
                    });
                } else {
                    playInteractFireAnim(animInfo, gift, product);//mp4的火焰动画
                }
            } else {
                onGiftAnimationEnd(false, gift);
                return;
            }
        } else {
            if (productSubIdOrNumberId == 0) {
                productSubIdOrNumberId = gift.getProductId();
            }
            // For other selections the product found by the sub id replaces the gift's product id
            // before playing, so sound and seat lookups use it.
            final GiftProduct giftProduct = GiftProductCache.getGiftProduct(productSubIdOrNumberId);
            if (giftProduct != null) {
                gift.setProductId(productSubIdOrNumberId);
                boolean isUseSVGA = true;
                if (ConfigManager2.getInt(ConfigManager2.ROOM_IS_USE_SVGA_ANIM, 1) != 1) {
                    isUseSVGA = false;
                }
                playSvgaOrVap(gift, giftProduct, isUseSVGA);
            } else {
                onGiftAnimationEnd(false, gift);
                return;
            }
        }
    }

    private void playInteractFireAnim(InteractBoxFireAnimInfo animInfo, GiftNotifyData gift, GiftProduct product) {
        if (checkGiftLayerReady())
            return;
        // After the fire VAP the item is ended first, and the fly animation only follows while
        // resumed.
        giftAnimLayer.playFireVap(animInfo, gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                onGiftAnimationEnd(false, gift);
                if (isResumed) {
                    showGiftAnim(gift);
                }
            }
        });
    }

    private void playSvgaNoSound(GiftNotifyData item) {
        if (checkGiftLayerReady())
            return;
        // The SVGA is chosen from the product data; once it finishes, the icon flies to the seat.
        giftAnimLayer.playSvgaByProduct(item, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                super.onFinished();
                showGiftAnim(item);
            }
        });
    }

    private boolean isSpecialDoll(GiftNotifyData data) {
        // The check combines the item id and item sub id in DollCache.
        return DollCache.isDollType2(data.getItemId(), data.getItemSubId());
    }

    private void showProductAnim(GiftNotifyData data, GiftProduct product) {
        // Same inflate-and-retry step as checkGiftLayerReady, written inline.
        if (!getContainer().checkViewStub(R.id.stub_chat_room_gift_anim_layer)) {
            getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_gift_anim_layer);
            isPlaying = false;
            MessageProxy.sendEmptyMessage(40120077);
            return;
        }
        giftAnimLayer.setVisibility(View.VISIBLE);
        giftAnimLayer.post(() -> {
            showGiftWithSeats(data, product);
        });
        // Computed right after posting, so falling can start before the posted seat animation
        // runs.
        int count = GiveGiftCountHelper.getAnimationValue(data);
        if (count > 0) {
            // Setting isFalling holds the queue; both onComplete and onError call finishFalling,
            // so a failed download still releases it.
            isFalling = true;
            ImageLoader2.getInstance().downloadFallingAnim(data.getProductId(), count, fallView, new FallingAnimationView.AnimationListener2() {
                @Override
                public void onComplete() {
                    finishFalling();
                }

                @Override
                public void onError(Exception ex) {
                    finishFalling();
                }
            });
        }
    }

    private void finishFalling() {
        // Counterpart of the isFalling check in onGiftAnimationEnd: clears the flag, hides the
        // layer and advances the queue.
        isFalling = false;
        hideGiftLayer();
        playNextGift();
    }

    private void startFlyAnim() {
        // Runs once per privilege state: the old particles are released and the fly view is loaded
        // with heart drawables for couplePrivilegeState.
        if (flyView == null || flyAnimStarted)
            return;

        flyAnimStarted = true;
        flyView.releaseParticles();
        List<Drawable> heartDrawables = CouplePrivilegeResManager.getAccompanyHeartDrawables(getContainer().getResources(), couplePrivilegeState);
        for (Drawable drawable : heartDrawables)
            flyView.addDrawable(drawable);
    }

    private void playFlyAnim() {
        if (flyView == null)
            return;

        CouplePrivilegeState currentPrivilege = CoupleRoomManager.getPrivilegeState();
        // A changed privilege state resets flyAnimStarted so startFlyAnim rebuilds the drawables
        // with the new state.
        if (couplePrivilegeState != currentPrivilege) {
            couplePrivilegeState = currentPrivilege;
            flyAnimStarted = false;
        }

        startFlyAnim();
        // Called on every play, whether or not the drawables were just rebuilt.
        flyView.emitWide(3000, 0.8f, 1.2f);
    }

    private void showReceiveGiftAnim() {
        ElbeLiaFrameworkUI roomFrameworkUI = (ElbeLiaFrameworkUI) getContainer().getActivity();
        if (roomFrameworkUI == null) {
            return;
        }
        // Off page index 1, invisible, or with the local preview ready, one entry is dropped from
        // GiftQueue instead of shown.
        if (roomFrameworkUI.getCurrentIndex() != 1 || !getContainer().getUserVisibleHint() || VideoManager.isLocalPreviewReady()) {
            GiftQueue.pollGift();
            return;
        }
        if (!getContainer().checkViewStub(R.id.stub_all_room_receive_gift_anim)) {
            // After inflating, the view's playing flag is reset and this handler's own message is
            // re-sent so it runs again.
            getContainer().inflateViewStubIfNeed(R.id.stub_all_room_receive_gift_anim);
            receiveGiftView.setPlayingAnim(false);
            MessageProxy.sendEmptyMessage(40120312);
            return;
        }

        receiveGiftView.showNextGift();
    }

    private void showMonsterBoxAnim() {
        ElbeLiaFrameworkUI roomFrameworkUI = (ElbeLiaFrameworkUI) getContainer().getActivity();
        if (roomFrameworkUI == null) {
            return;
        }
        // Same drop rule as showReceiveGiftAnim, without the page index check.
        if (!getContainer().getUserVisibleHint() || VideoManager.isLocalPreviewReady()) {
            GiftQueue.pollGift();
            return;
        }
        if (!getContainer().checkViewStub(R.id.stub_all_room_monster_open_box_anim)) {
            // After inflating, the view's playing flag is reset and this handler's own message is
            // re-sent so it runs again.
            getContainer().inflateViewStubIfNeed(R.id.stub_all_room_monster_open_box_anim);
            monsterBoxView.setPlayingAnim(false);
            MessageProxy.sendEmptyMessage(40120377);
            return;
        }

        monsterBoxView.showPendingInfo();
    }

    private void showAnswerGiftDialog(int npcId) {
        ElbeLiaFrameworkUI roomFrameworkUI = (ElbeLiaFrameworkUI) getContainer().getActivity();
        if (roomFrameworkUI == null) {
            return;
        }
        // The flag passed to the dialog is true only when the npc id equals the current user's id.
        AnswerGiftDialog.show(roomFrameworkUI, npcId == MasterManager.getMasterId());
    }

    private void showAnswerResult(AnswerBookResult result) {
        if (result == null) {
            return;
        }
        // Only the current user's own results for the current room are shown; a null room also
        // stops here.
        if (result.getGiverId() != MasterManager.getMasterId()) {
            return;
        }
        Room room = ChatRoomManager.getRoom();
        if (room == null || room.getId() != result.getRoomId()) {
            return;
        }
        AnswerGiftDialog.showAnswer(getContainer().getActivity(), result);
    }

    @Override
    protected void clearMessageHandler() {
        super.clearMessageHandler();
        // Dropping these fields removes the strong references held by this presenter, including
        // the ones behind the WeakReferences given to GiftDownloader.
        productCallback = null;
        giftFinishListener = null;
        svgaCallback = null;
        soundFinishListener = null;
        svgaSoundListener = null;
    }
}
