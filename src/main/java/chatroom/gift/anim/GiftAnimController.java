/*
 * Plays room gift effects one at a time from the gift queue held by RoomUIManager. playNextGift
 * peeks the head gift and picks an animation path from its gift type, product type and product
 * flags. Paths finish through resetParamsAndPlayNext, called directly or from the layer's
 * onGiftAnimationEnd callback; it polls that same gift and calls playNextGift again. The playing
 * flag stops a second gift from starting while one runs, and fallingAnimPending holds the queue
 * until a falling overlay ends. When a gift view stub is not yet inflated, a path inflates it,
 * clears playing and posts a message whose handler in collectSubPresenters restarts the step;
 * other room messages, such as spread gifts, grab results, the monster view and answer dialogs,
 * are handled here too.
 */
package chatroom.gift.anim;

import android.graphics.Point;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function1;

import animation.Mp4AnimListenerAdapter;

import app.apiurl.GsonUtils;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.DollCache;
import app.chatroom.room.GiftQueue;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomUIManager;
import app.chatroom.video.VideoManager;
import app.context.AppContext;
import app.events2.OnceHolder;
import app.gift.ImageLoader2;
import app.monster.MonsterInfoManager;
import app.monster.PendingInfoQueue;
import app.pet.PetInfoCache;
import app.room.ui.PetRoomController;
import app.room.ui.RoomGameSubPresenter;

import chatroom.core.model.AnswerBookResult;
import chatroom.core.model.InteractBoxFireAnimInfo;
import chatroom.core.model.InteractBoxResult;
import chatroom.core.model.Room;
import chatroom.core.widget.AllRoomReceiveGiftView;
import chatroom.core.widget.RoomGiftAnimLayer;
import chatroom.daodao2.DaoDaoManager;
import chatroom.monster.model.MonsterStateData;
import chatroom.monster.widget.AllRoomMonsterBoxView;
import chatroom.monster.widget.MonsterControlView;
import chatroom.zenlario.ZenlaRioFrameworkUI;
import chatroom.zenlario.ZenlaRioUI;
import chatroom.seatview.widget.SeatMusicView;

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

import flicker.AudioEffectManager;

import gift.dialog.AnswerGiftDialog;
import gift.model.GiftProduct;
import gift.model.GiftUser;
import gift.spreadgift.SpreadGiftResultUI;
import gift.spreadgift.model.GrabGiftEntity;
import gift.spreadgift.widget.ReadyGrabFlowerDialog;

import gift2.GiftCache;
import gift2.GiftDownloader;
import gift2.GiftProductCache;
import gift2.GiveGiftCountHelper;

import gift3.RedEnvelopeRain;

import image.svga.GiftAnimationCallback;
import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import message.model.GiftNotifyData;
import message.model.GiftSpreadData;

import monster.MonsterAnimationListener;

import kotlin.Unit;

import rendazo.PetAnimationUtils;

public class GiftAnimController extends Presenter<ZenlaRioUI> implements RoomGiftAnimLayer.GiftAnimationListener, MonsterAnimationListener {

    /**
     * Created once in the constructor and reused; showSpreadGift starts it over the container's
     * root view, cast to RelativeLayout.
     */
    private RedEnvelopeRain spreadGiftView;
    private SVGAImageView beckonPetSvgaView;
    private FrameLayout petJoinParent;
    private WebImageProxyView giftImageView;
    private RoomGiftAnimLayer giftAnimLayer;
    private AllRoomReceiveGiftView allRoomReceiveGiftView;
    private AllRoomMonsterBoxView allRoomMonsterBoxView;
    private FallingAnimationView giftFallView;
    /**
     * Set to true once playNextGift commits to a gift and cleared by hideGiftLayer or by a
     * stub-inflation abort; while it is true, playNextGift returns at once, so queued gifts never
     * overlap.
     */
    private boolean playing;
    /**
     * Mirrors the presenter lifecycle: onPause sets it and onResume clears it. Only the MP4
     * completion callbacks of the gashapon and fire animations read it.
     */
    private boolean paused;
    /**
     * True while a falling overlay started by playGiftWithSound runs. Meanwhile
     * resetParamsAndPlayNext still removes the finished gift from the queue, but it neither hides
     * the layer nor advances; resetAndPlayNext does both when the overlay completes or fails.
     */
    private boolean fallingAnimPending;
    /**
     * Kept in a field so the async product load's callback stays tied to this presenter;
     * clearMessageHandler drops it.
     */
    private CallbackCache.Callback giftProductCallback;
    private GiftAnimationCallback onceListener;
    private GiftAnimationCallback magicEndListener;
    private SvgaManager.LoadListener svgaCallback;
    /**
     * GiftDownloader receives this lambda only through a WeakReference, so this field is the
     * strong reference that keeps it alive until the download reports back.
     */
    private Function1 soundFinishedCallback;
    /**
     * Same role as soundFinishedCallback, for the image-and-sound download in playGiftByType.
     */
    private Function1 soundProductCallback;

    /**
     * Null until the monster stub is inflated and onViewStubInflated stores it, so every use
     * checks for null first.
     */
    @Nullable
    private MonsterControlView monsterControlView;

    /**
     * Only views outside view stubs are looked up here; the gift layer, the all-room views and the
     * monster view are filled in later by onViewStubInflated.
     */
    public GiftAnimController(@NonNull ZenlaRioUI container) {
        super(container);

        this.spreadGiftView = new RedEnvelopeRain();
        this.beckonPetSvgaView = (SVGAImageView) findViewById(R.id.chat_room_play_beckon_pet_svga);
        this.giftFallView = findViewById(R.id.giftFallView);
        this.petJoinParent = (FrameLayout) findViewById(R.id.chat_room_pet_join_parent);
    }

    /**
     * 宠物的位置指的是中心坐标
     */
    private Point getPetAnchorPoint() {
        // Returns the screen point at which giftImageView's top-left corner centres it over the
        // pet view, or null when there is no pet view. Example: a pet view at (100, 200) sized
        // 80x80 and a 40x40 gift image give (100 + 20, 200 + 20) = (120, 220).
        PetRoomController petController = getSubPresenter(PetRoomController.class);

        View petView = petController.getPetView();
        if (petView != null) {
            Point petPoint = ViewHelper.getLocationOnScreen(petView);
            int x = petPoint.x + (petView.getWidth() - giftImageView.getWidth()) / 2;
            int y = petPoint.y + (petView.getHeight() - giftImageView.getHeight()) / 2;
            return new Point(x, y);
        }

        return null;
    }

    /**
     * 麦位的位置指的是中心坐标
     */
    private Point getUserSeatPoint(int userId) {
        //首先判断用户是不是在房间 如果没在房间直接返回null
        if (ChatRoomManager.isMemberInRoom(userId)) {
            // A null seat or an index below 1 counts as not seated and yields null. A seated user
            // gets the centred point from getViewLocation, which is also null while the gift layer
            // is not inflated.
            Integer seatIndex = RoomManagerHub.getZenlaRioManager().getUserSeat(userId);
            if (seatIndex != null && seatIndex >= 1) {

                ZenlaRioSeatHandler zenlaRioSeatHandler = getSubPresenter(ZenlaRioSeatHandler.class);
                SeatMusicView view = (SeatMusicView) zenlaRioSeatHandler.getSeatLayout().getSeatView(seatIndex);
                if (view != null) {
                    return getViewLocation(view);
                }
            }
        }

        return null;
    }

    /**
     * Runs when one of this presenter's stubs inflates and caches the new views in fields. The
     * gift layer is also bound to the container lifecycle and given this class as its listener,
     * which is how onGiftAnimationEnd gets called; after either gift stub the room game state is
     * reset.
     */
    @Override
    protected void onViewStubInflated(@NonNull ViewStub stub, @NonNull View view) {
        RoomGameSubPresenter roomGameSubPresenter;
        int stubId = stub.getId();
        if (stubId == R.id.stub_chat_room_gift_anim_layer) {
            ChatRoomManager.logRoom("\u52a0\u8f7dStub:\u9001\u793c\u7269\u52a8\u753b\u5c42");
            giftAnimLayer = view.findViewById(R.id.chat_room_gift_anim_layer);
            giftAnimLayer.bindLifecycle(getContainer());
            // toLocalPoint and getViewLocation both measure against this view, so seat and pet
            // positions stay null until this stub has been inflated.
            giftImageView = giftAnimLayer.getGiftImageView();
            giftAnimLayer.setOnRoomGiftAnimationListener(this);
            roomGameSubPresenter = getSubPresenter(RoomGameSubPresenter.class);
            if (roomGameSubPresenter != null) {
                roomGameSubPresenter.resetGameState();
            }
        } else if (stubId == R.id.stub_all_room_receive_gift_anim) {
            allRoomReceiveGiftView = (AllRoomReceiveGiftView) findViewById(R.id.all_room_receive_gift_anim_layer);
            roomGameSubPresenter = getSubPresenter(RoomGameSubPresenter.class);
            if (roomGameSubPresenter != null) {
                roomGameSubPresenter.resetGameState();
            }
        } else if (stubId == R.id.stub_all_room_monster_open_box_anim) {
            allRoomMonsterBoxView = findViewById(R.id.all_room_monster_open_box_anim_layer);
        } else if (stubId == R.id.stubMonsterControlView) {
            monsterControlView = findViewById(R.id.monsterControlView);
        }
    }

    private boolean isSpecialDollGift(GiftNotifyData gift) {
        // Decides, after the doll's SVGA stage, whether playSpecialDollGift goes on to an MP4 or
        // to the regular multi-receiver display.
        return DollCache.isDollType2(gift.getItemId(), gift.getItemSubId());
    }

    /**
     * 判断是否需要播放送礼物动画
     */
    private void playNextGift() {

        // Reentry guard; completion paths clear playing before they call back in here.
        if (playing) {
            return;
        }

        // Peek, not poll: the gift stays at the head of the queue while it plays, and
        // resetParamsAndPlayNext polls it only if it is still that same object.
        GiftNotifyData gift = RoomUIManager.peekGiftNotify();
        if (gift == null) {
            Logger2.log("RoomAnimTag", "gift == null");
            return;
        }

        ZenlaRioFrameworkUI roomFrameworkUI = (ZenlaRioFrameworkUI) getContainer().getActivity();
        if (roomFrameworkUI == null) {
            Logger2.log("RoomAnimTag", "roomFrameworkUI == null");
            return;
        }
        //判断当前页面是不是语聊房页面
        int index = roomFrameworkUI.getCurrentIndex();
        // Gifts are skipped, not played, unless the room page (index 1) is showing and visible to
        // the user and the local video preview is not ready.
        if (index != 1
                || getContainer().getView().getVisibility() != View.VISIBLE
                || !getContainer().getUserVisibleHint()
                || VideoManager.isLocalPreviewReady()) {
            Logger2.log("RoomAnimTag",
                    "    playGiftAnimationIfNeeded: index=" + index
                            + "    getPresenterContainer().getView(): visibility = " + (getContainer().getView().getVisibility() != View.VISIBLE)
                            + "    mUserVisibleHint: " + !getContainer().getUserVisibleHint()
                            + "    VideoManager.isClearMode: " + VideoManager.isLocalPreviewReady()
            );

            // Only the peeked gift's magic type is recorded; the identity check makes sure the
            // polled gift really is the one that was peeked.
            GiftNotifyData polledGift = RoomUIManager.pollGiftNotify();

            // 仅做记录不播放动画
            if (polledGift != null && polledGift == gift) {
                if (polledGift.getMagicType() > 0) {
                    ChatRoomManager.putForbidDuration(polledGift.getReceiverId(), polledGift.getMagicType());
                }
            }

            AudioEffectManager.onGiftSkipped(gift);
            //更新麦位上的魔法表情
            ZenlaRioSeatHandler zenlaRioSeatHandler = getContainer().getSubPresenter(ZenlaRioSeatHandler.class);
            zenlaRioSeatHandler.getSeatLayout().updateMagic();
            // Each pass removes one gift, so while the skip condition holds the recursion drains
            // the whole queue and stops when peek returns null.
            playNextGift();
            return;
        }

        // Gift types handled: 1 product gifts, 2 and 3 boxes, 6 pet thanks, 5 monster fight, 9
        // free gifts. For any other type nothing starts, and the gift stays at the head.
        if (gift.getGiftType() == 1) {
            // Set before the possibly asynchronous product load, so a second trigger arriving
            // during the load returns at the guard.
            playing = true;
            GiftProduct product = GiftCache.getProduct(gift.getProductId());

            int productType = gift.getProductType();
            // Product type 3 takes the grab path before any product lookup, because that path
            // reads its own product and item data.
            if (productType == 3) {
                playGiftByItem(gift);
                return;
            }

            //使用presenter（有生命周期）加载礼物缓存，播放动画
            if (product == null && GiftProduct.isGiftProduct(gift.getProductId())) {
                giftProductCallback = (CallbackCache.Callback<GiftProduct>) (loaded, data) -> {
                    if (loaded) {
                        dispatchGiftAnimation(gift, data);
                    } else {
                        onGiftAnimationEnd(false, gift);
                    }
                };

                GiftCache.loadProduct(gift.getProductId(), giftProductCallback);

                //播放视频纹理动画
            } else if (product != null && product.isPlayVap()){
                playVapGift(gift);
            } else {
                dispatchGiftAnimation(gift, product);
            }
        } else if (gift.getGiftType() == 2 || gift.getGiftType() == 3) {
            // 盲盒 or 神秘抽奖
            playing = true;
            playBoxGift(gift);
        } else if (gift.getGiftType() == 6) {
            Logger2.log("RoomAnimation", "playGiftAnimationIfNeeded PET_THX_GIFT");
            // 萌宠thx礼物
            playing = true;
            playPetThxGift(gift);
        } else if (gift.getGiftType() == 5) {
            // A monster gift plays only while the monster is standby and its view has been
            // inflated; otherwise it is dropped at once without setting playing.
            if (MonsterInfoManager.isStandby() && monsterControlView != null) {
                playing = true;
                monsterControlView.showFightView(gift);
            } else {
                resetParamsAndPlayNext(gift);
            }
        } else if (gift.getGiftType() == 9) {
            playing = true;
            playFreeGiftAnim(gift);

        }
    }

    /**
     * Follows the same visibility rule as playNextGift, but a hidden page discards one pending
     * monster entry instead of draining them all.
     */
    private void playMonsterOpenBoxAnim() {
        ZenlaRioFrameworkUI roomFrameworkUI = (ZenlaRioFrameworkUI) getContainer().getActivity();
        if (roomFrameworkUI == null) {
            return;
        }
        //判断当前页面是不是语聊房页面
        int index = roomFrameworkUI.getCurrentIndex();
        if (index != 1 || !getContainer().getUserVisibleHint()
                || VideoManager.isLocalPreviewReady()) {
            PendingInfoQueue.poll();
            return;
        }
        // On first use the stub is inflated and message 40120377 is posted. Its binding calls this
        // method again, which then finds the view ready and shows the pending info.
        boolean checked = getContainer().checkViewStub(R.id.stub_all_room_monster_open_box_anim);
        if (!checked) {
            getContainer().inflateViewStubIfNeed(R.id.stub_all_room_monster_open_box_anim);
            allRoomMonsterBoxView.setPlayingAnim(false);
            MessageProxy.sendEmptyMessage(40120377);
            return;
        }
        allRoomMonsterBoxView.showPendingInfo();
    }

    /**
     * Mirrors playMonsterOpenBoxAnim for the all-room receive-gift view: hidden pages discard one
     * gift from GiftQueue, and after a first-time inflation message 40120312 reruns this method.
     */
    private void playReceiveGiftAnim() {
        ZenlaRioFrameworkUI roomFrameworkUI = (ZenlaRioFrameworkUI) getContainer().getActivity();
        if (roomFrameworkUI == null) {
            return;
        }
        //判断当前页面是不是语聊房页面
        int index = roomFrameworkUI.getCurrentIndex();
        if (index != 1 || !getContainer().getUserVisibleHint()
                || VideoManager.isLocalPreviewReady()) {
            GiftQueue.pollGift();
            return;
        }
        boolean checked = getContainer().checkViewStub(R.id.stub_all_room_receive_gift_anim);
        if (!checked) {
            getContainer().inflateViewStubIfNeed(R.id.stub_all_room_receive_gift_anim);
            allRoomReceiveGiftView.setPlayingAnim(false);
            MessageProxy.sendEmptyMessage(40120312);
            return;
        }
        allRoomReceiveGiftView.showNextGift();
    }

    /**
     * 根据礼物类型决定播放哪种动画
     */
    private void playGiftByType(GiftNotifyData gift, boolean isSupportSvga, GiftProduct product) {
        // The order of checks sets priority: product type 1 first, then SVGA (only when the
        // product allows it and the config switch is on), then MP4, then image with sound, and
        // finally the plain flying gift.
        if (gift.getProductType() == 1) {
            playSpecialDollGift(gift);
        } else if (product != null && product.isPlaySVGA() && isSupportSvga) {
            if (product.isSound()) {
                // For SVGA gifts with sound, both files are downloaded before playback; the lambda
                // is stored in a field because the downloader holds it weakly.
                soundFinishedCallback = result -> onSoundLoadedForGift(gift, (Boolean) result);
                GiftDownloader.INSTANCE.downloadSvgaAndSound(gift.getProductId(), new WeakReference<>(soundFinishedCallback));
            } else {
                playDirectGift(gift);
            }
        } else if (product != null && product.isPlayMP4()) {
            playMp4GiftSimple(gift);
        } else if (product != null && product.isSound()) {
            soundProductCallback = result -> onProductSoundReady(gift, product, (Boolean) result);
            GiftDownloader.INSTANCE.downloadImageAndSound(gift.getProductId(), new WeakReference<>(soundProductCallback));
        } else {
            playGiftWithSound(gift, product);
        }
    }

    /**
     * Invoked as a Kotlin Function1, hence the Unit return. The Boolean is not checked, so
     * playback is posted to the UI thread whatever the download reported.
     */
    private Unit onSoundLoadedForGift(GiftNotifyData gift, Boolean result) {
        Dispatcher.runOnUiThread(() -> playLiveGiftOnUi(gift));
        return Unit.INSTANCE;
    }

    /**
     * Runs on the UI thread and starts the SVGA stage, which leads into the single-gift display.
     */
    private void playLiveGiftOnUi(GiftNotifyData gift) {
        GiftNotifyData notifyData = gift;
        playDirectGift(notifyData);
    }

    /**
     * Same hop to the UI thread as onSoundLoadedForGift, keeping the product so the sound can be
     * played with the animation.
     */
    private Unit onProductSoundReady(GiftNotifyData gift, GiftProduct product, Boolean result) {
        Dispatcher.runOnUiThread(() -> playGiftOnUiThread(gift, product));
        return Unit.INSTANCE;
    }

    /**
     * Runs on the UI thread once the image-and-sound download has reported back.
     */
    private void playGiftOnUiThread(GiftNotifyData gift, GiftProduct product) {
        playGiftWithSound(gift, product);
    }

    /**
     * 分发礼物动画，根据礼物信息，播放不同的动画
     */
    private void dispatchGiftAnimation(GiftNotifyData gift, GiftProduct product) {
        // 获取配置文件中是否支持svga
        int anInt = ConfigManager2.getInt(ConfigManager2.ROOM_IS_USE_SVGA_ANIM, 1);
        // 开关，部分手机关闭svga动画
        boolean isSupportSvga = anInt == 1;

        // Only fake gifts of product type 5 go through the interactive box flow; all others go
        // straight to the type dispatch.
        if (gift.getProductType() == 5 && gift.isFake()) {
            playInteractGift(gift, isSupportSvga, product);

        } else {
            // 播放对应的礼物动画类型
            playGiftByType(gift, isSupportSvga, product);
        }
    }

    /**
     * 播放特殊的娃娃,展示阶段的效果
     */
    private void playSpecialDollGift(GiftNotifyData gift) {
        // When the gift layer had to be inflated, this returns early. The posted message reruns
        // playNextGift, which peeks the same gift and starts it over.
        if (ensureGiftLayerLoaded()) return;

        // Two stages: the doll's SVGA plays first, and its finish callback picks either the MP4 or
        // the regular display.
        giftAnimLayer.playSvgaGift(gift, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                // 如果该礼物是特殊类型的娃娃, 播放mp4动画
                if (isSpecialDollGift(gift)) {
                    Log.i("gift-blinkbox", "special doll: " + gift.getItemSubId());
                    playMp4GiftSimple(gift);
                } else {
                    // 否则使用普通的展示逻辑
                    showGiftLayerWhenReady(gift);
                }
            }
        });

    }

    /**
     * 播放抓礼物特效
     */
    private void playGiftByItem(GiftNotifyData gift) {
        // The grab path needs the gift layer like the others; an abort here also restarts the gift
        // from playNextGift.
        if (ensureGiftLayerLoaded()) return;

        // When the grabbed product itself has an MP4, that MP4 replaces the gashapon opening SVGA
        // entirely.
        GiftProduct openProduct = GiftCache.getProduct(gift.getProductId());
        // 对于抓礼物没有盲盒动画的礼物，播放目标的mp4礼物动画即可
        if (openProduct != null && openProduct.isPlayMP4()) {
            playMp4GiftWithProduct(gift);
            return;
        }
        // 否则播放抓礼物动画
        giftAnimLayer.playOpenGashaponSvga(gift, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                // The SVGA switch is read again after the opening animation, so the won item
                // follows the current config.
                int anInt = ConfigManager2.getInt(ConfigManager2.ROOM_IS_USE_SVGA_ANIM, 1);
                // 开关，部分手机关闭svga动画
                boolean isSupportSvga = anInt == 1;
                // 抓到礼物后, 直接转换成对应类型展现
                GiftProduct product = GiftProductCache.getGiftProduct(gift.getItemId());
                if (product != null && product.isPlaySVGA() && isSupportSvga) {
                    playInteractSvgaGift(gift);
                } else if (product != null && product.isPlayMP4()) {
                    // The gift's product id is rewritten to the won item before MP4 or plain
                    // playback, so later lookups use the item's resources; the SVGA branch leaves
                    // it unchanged.
                    gift.setProductId(gift.getItemId());
                    playMp4GiftSimple(gift);
                } else {
                    gift.setProductId(gift.getItemId());
                    playGiftWithSound(gift, product);
                }
            }
        });
    }

    /**
     * Returns true when the gift layer was not ready and has just been inflated; the caller must
     * then return. The call also clears playing and posts message 40120077, whose binding calls
     * playNextGift, so the head gift is retried once the layer exists.
     */
    private boolean ensureGiftLayerLoaded() {
        boolean checked = getContainer().checkViewStub(R.id.stub_chat_room_gift_anim_layer);
        if (!checked) {
            getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_gift_anim_layer);
            playing = false;
            MessageProxy.sendEmptyMessage(40120077);
            return true;
        }
        return false;
    }

    private void playVapGift(GiftNotifyData gift) {
        if (ensureGiftLayerLoaded()) return;

        // When the VAP video completes, the single-gift display takes over, and that display
        // finishes the gift.
        giftAnimLayer.playVapGift(gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                playSingleGiftOnScreen(gift);
            }
        });
    }

    /**
     * 播放盲盒礼物的MP4, 对应产品的mp4资源
     */
    private void playMp4GiftWithProduct(GiftNotifyData gift) {
        // Plays the box's MP4, then the won item's own animation, chosen by the same SVGA, MP4 and
        // plain order as playGiftByItem.
        if (ensureGiftLayerLoaded()) return;

        giftAnimLayer.playGashaponVap(gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                // Skips the follow-up stage while paused is set and ends the gift instead.
                if (paused) {
                    onGiftAnimationEnd(false, gift);
                    return;
                }
                int anInt = ConfigManager2.getInt(ConfigManager2.ROOM_IS_USE_SVGA_ANIM, 1);
                // 开关，部分手机关闭svga动画
                boolean isSupportSvga = anInt == 1;

                GiftProduct giftProduct = GiftProductCache.getGiftProduct(gift.getItemId());

                if (giftProduct != null) {
                    // Debug output only: the won product serialised to JSON with the shared Gson
                    // instance.
                    Logger2.debug("=======" + GsonUtils.INSTANCE.getGson().toJson(giftProduct));
                }

                if (giftProduct != null && giftProduct.isPlaySVGA() && isSupportSvga) {
                    playInteractSvgaGift(gift);
                } else if (giftProduct != null && giftProduct.isPlayMP4()) {
                    gift.setProductId(gift.getItemId());
                    playMp4GiftSimple(gift);
                } else {
                    gift.setProductId(gift.getItemId());
                    playGiftWithSound(gift, giftProduct);
                }
            }
        });
    }

    /**
     * 播放抓礼物的svga动画，对应产品的svg资源
     */
    private void playInteractSvgaGift(GiftNotifyData gift) {
        if (ensureGiftLayerLoaded()) return;

        // The gashapon SVGA for the won item; its finish callback passes the gift on to the
        // single-gift display.
        giftAnimLayer.playGashaponAnim(gift, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                super.onFinished();
                playSingleGiftOnScreen(gift);
            }
        });
    }

    /**
     * 播放svga礼物动画，摔杯动画等
     */
    private void playDirectGift(GiftNotifyData gift) {
        if (ensureGiftLayerLoaded()) return;

        // Plays the product's own SVGA, then hands the gift to the single-gift display.
        giftAnimLayer.playSvgaByProduct(gift, new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                super.onFinished();
                playSingleGiftOnScreen(gift);
            }
        });
    }

    /**
     * 作用于普通礼物播放
     */
    private void playGiftWithSound(GiftNotifyData gift, GiftProduct product) {
        // Same readiness check as ensureGiftLayerLoaded, written out inline.
        boolean checked = getContainer().checkViewStub(R.id.stub_chat_room_gift_anim_layer);
        if (!checked) {
            getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_gift_anim_layer);
            playing = false;
            MessageProxy.sendEmptyMessage(40120077);
            return;
        }

        // The layer is made visible before the post, so the posted task runs after the visibility
        // change has been handled and measures the shown layer.
        giftAnimLayer.setVisibility(View.VISIBLE);
        giftAnimLayer.post(() -> {
            playGiftAnimationOnView(gift, product);
        });

        //播放下落动画
        int animationValue = GiveGiftCountHelper.getAnimationValue(gift);
        if (animationValue > 0) {
            fallingAnimPending = true;
            ImageLoader2.getInstance().playFalling(gift.getProductId(), animationValue, giftFallView, new FallingAnimationView.AnimationListener2() {
                @Override
                public void onComplete() {
                    resetAndPlayNext();
                }

                @Override
                public void onError(Exception exception) {
                    resetAndPlayNext();
                }
            });
        }

    }

    /**
     * The pending flag is cleared before playNextGift runs, so resetParamsAndPlayNext calls made
     * from the next gift are not held back.
     */
    private void resetAndPlayNext() {
        fallingAnimPending = false;
        hideGiftLayer();
        playNextGift();
    }

    /**
     * 根据送礼双方的位置播放礼物动画
     */
    private void playGiftAnimationOnView(GiftNotifyData gift, GiftProduct product) {
        // When a pet gives or receives, its anchor replaces the seat point for that side; a side
        // that is neither a pet nor seated stays null.
        if (PetInfoCache.isPetId(gift.getGiverId()) || PetInfoCache.isPetId(gift.getReceiverId())) {
            // 萌宠坐标 宠物id坐标
            Point from = toLocalPoint(getUserSeatPoint(gift.getGiverId()));
            Point target = toLocalPoint(getUserSeatPoint(gift.getReceiverId()));

            if (PetInfoCache.isPetId(gift.getGiverId())) {
                from = toLocalPoint(getPetAnchorPoint());
            }
            if (PetInfoCache.isPetId(gift.getReceiverId())) {
                target = toLocalPoint(getPetAnchorPoint());
            }
            giftAnimLayer.playCombinedGift(gift, from, target);
        } else {
            Point from = toLocalPoint(getUserSeatPoint(gift.getGiverId()));
            Point target = toLocalPoint(getUserSeatPoint(gift.getReceiverId()));

            // The multi-avatar animation is used when giver or receiver is on a seat, except for
            // product ids -199 and -200; otherwise showGift runs with the points as they are.
            if ((RoomManagerHub.getZenlaRioManager().isOnSeat(gift.getGiverId())
                    || RoomManagerHub.getZenlaRioManager().isOnSeat(gift.getReceiverId())) && gift.getProductId() != -199 && gift.getProductId() != -200) {

                List<android.graphics.Point> extraSeatsTopLeftPointList = new ArrayList<>();
                List<GiftUser> giftUsers = gift.getExtraGiftUsers();

                // Extra receivers without a seat are skipped. Example: three extra users with one
                // unseated give a list of two points.
                if (giftUsers != null && !giftUsers.isEmpty()) {
                    for (GiftUser giftUser : giftUsers) {
                        Point extraPoint = getUserSeatPoint(giftUser.getUserId());
                        if (extraPoint != null) {
                            extraSeatsTopLeftPointList.add(toLocalPoint(extraPoint));
                        }
                    }
                }

                giftAnimLayer.playMultiAvatarGift(gift, from, target, extraSeatsTopLeftPointList);

            } else {
                giftAnimLayer.showGift(gift, from, target);
            }
        }
        // A sound gift plays its stored sound along with the animation.
        if (product != null && product.isSound()) {
            GiftDownloader.INSTANCE.playSound(gift.getProductId());
        }
    }

    /**
     * INVISIBLE keeps the layer's size and position, so later measurements still work. The playing
     * flag is cleared even when the layer was never inflated.
     */
    private void hideGiftLayer() {
        if (giftAnimLayer != null) {
            giftAnimLayer.setVisibility(View.INVISIBLE);
        }

        this.playing = false;
    }

    /**
     * Free gifts show the answer result on the layer and end the gift from its completion
     * callback.
     */
    private void playFreeGiftAnim(GiftNotifyData gift) {
        if (ensureGiftLayerLoaded()) return;

        giftAnimLayer.setVisibility(View.VISIBLE);
        giftAnimLayer.showAnswerResult(gift, () -> onGiftFlowEnd(gift));
    }

    /**
     * Hides the layer first, and then the gift is removed from the queue and the next one may
     * start.
     */
    private void onGiftFlowEnd(GiftNotifyData gift) {
        hideGiftLayer();
        resetParamsAndPlayNext(gift);
    }

    /**
     * The ready check is inlined here; an abort clears playing and reruns playNextGift through
     * message 40120077.
     */
    private void showGiftLayerWhenReady(GiftNotifyData gift) {
        if (!getContainer().checkViewStub(R.id.stub_chat_room_gift_anim_layer)) {
            getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_gift_anim_layer);

            playing = false;
            MessageProxy.sendEmptyMessage(40120077);
            return;
        }

        giftAnimLayer.setVisibility(View.VISIBLE);

        // Posted so the positions are measured after the layer has been shown.
        giftAnimLayer.post(() -> playGiftForReceivers(gift));
    }

    private void playGiftForReceivers(GiftNotifyData gift) {
        Point giveToPointImg;

        // A pet receiver is targeted at the pet's anchor, and any other receiver at their seat;
        // either may be null.
        if (PetInfoCache.isPetId(gift.getReceiverId())) {
            giveToPointImg = toLocalPoint(getPetAnchorPoint());
        } else {
            //接受者获取礼物的位置
            giveToPointImg = toLocalPoint(getUserSeatPoint(gift.getReceiverId()));
        }

        List<Point> extraSeatsTopLeftPointList = new ArrayList<>();

        //其他接受者获取礼物的位置
        List<GiftUser> giftUsers = gift.getExtraGiftUsers();

        if (giftUsers != null && giftUsers.size() > 0) {
            for (GiftUser giftUser : giftUsers) {
                Point extraPoint = getUserSeatPoint(giftUser.getUserId());
                if (extraPoint != null) {
                    extraSeatsTopLeftPointList.add(toLocalPoint(extraPoint));
                }
            }
        }

        // Room membership, not being seated, picks the multi-receiver animation here, with the
        // same exclusion of product ids -199 and -200.
        if ((ChatRoomManager.isMemberInRoom(gift.getGiverId())
                || ChatRoomManager.isMemberInRoom(gift.getReceiverId())) && gift.getProductId() != -199 && gift.getProductId() != -200) {
            getHandler().post(() -> playGiftWithExtraUsers(gift, giveToPointImg, extraSeatsTopLeftPointList));

        } else {
            // 直接显示随机位置
            getHandler().post(() -> playGiftWithAnim(gift, giveToPointImg));
        }
    }

    private void playGiftWithAnim(GiftNotifyData gift, Point giveToPointImg) {
        giftAnimLayer.playLargeGift(gift, giveToPointImg);
    }

    private void playGiftWithExtraUsers(GiftNotifyData gift, Point giveToPointImg, List<Point> extraSeatsTopLeftPointList) {
        giftAnimLayer.playMultiGift(gift, giveToPointImg, extraSeatsTopLeftPointList);
    }

    /**
     * Converts a screen point to one relative to giftImageView, since the layer positions the gift
     * image in its own coordinates. Example: screen (300, 500) with giftImageView at (0, 100)
     * gives (300, 400). A null point stays null.
     */
    private Point toLocalPoint(Point point) {
        if (point == null) return null;

        Point offsetPoint = ViewHelper.getLocationOnScreen(giftImageView);
        return new Point(point.x - offsetPoint.x, point.y - offsetPoint.y);
    }

    /**
     * 播放萌宠吃尖叫座驾的mp4
     */
    private void playPetThxGift(GiftNotifyData gift) {
        // The pet thanks MP4 ends the gift straight from its completion callback, without the
        // single-gift display.
        if (ensureGiftLayerLoaded()) return;

        PetAnimationUtils.playMp4ByPet(giftAnimLayer, gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                super.onComplete();

                resetParamsAndPlayNext(gift);
            }
        });
    }

    /**
     * 播放单人送礼物动画
     *
     * @param gift 礼物信息
     */
    private void playSingleGiftOnScreen(GiftNotifyData gift) {
        // hideGiftLayer clears playing and hides the layer, then the layer is shown again at once,
        // so the final display runs with playing already false.
        hideGiftLayer();
        giftAnimLayer.setVisibility(View.VISIBLE);

        // 获取接收者的座位点坐标
        Point giveToPoint = toLocalPoint(getUserSeatPoint(gift.getReceiverId()));

        // The flight to the receiver's seat is used when giver or receiver is a room member,
        // except for product ids -199 and -200; otherwise the simple display is used.
        if ((ChatRoomManager.isMemberInRoom(gift.getGiverId()) || ChatRoomManager.isMemberInRoom(gift.getReceiverId()))
                && gift.getProductId() != -199 && gift.getProductId() != -200) {
            // 只有给别人送礼物的时候播放飞行动画
            getHandler().post(() -> playGiftAt(gift, giveToPoint));
        } else {
            // 自己给自己送的时候, 直接显示随机位置
            getHandler().post(() -> playGiftLayerOnUi(gift));
        }

    }

    private void playGiftLayerOnUi(GiftNotifyData gift) {
        giftAnimLayer.playSimpleGift(gift);
    }

    private void playGiftAt(GiftNotifyData gift, Point giveToPoint) {
        giftAnimLayer.playGiftWithAward(gift, giveToPoint);
    }

    /**
     * 播放mp4礼物动画
     */
    private void playMp4GiftSimple(GiftNotifyData gift) {
        if (ensureGiftLayerLoaded()) return;

        giftAnimLayer.playGashaponVap(gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                playSingleGiftOnScreen(gift);
            }
        });
    }

    /**
     * 播放互动盲盒抽中时的互动mp4/svga动画，然后播放对应礼物资源动画
     */
    private void playInteractFireAnim(InteractBoxFireAnimInfo info, GiftNotifyData gift) {
        // Plays the non-SVGA fire animation for a won interactive box gift.
        if (ensureGiftLayerLoaded()) return;

        giftAnimLayer.playFireVap(info, gift, new Mp4AnimListenerAdapter() {
            @Override
            public void onComplete() {
                // While paused the won gift is not shown, but the gift is still ended.
                if (paused) {
                    hideGiftLayer();
                    onGiftAnimationEnd(false, gift);
                    return;
                }
                // The gift is ended, and so polled from the queue, before its won-gift display
                // begins.
                hideGiftLayer();
                onGiftAnimationEnd(false, gift);
                playSingleGiftOnScreen(gift);
            }
        });
    }

    /**
     * 播放互动礼物盲盒动画。
     * 包含盲盒动画、抽中动画以及之后的对应礼物播放逻辑
     * 如果之后播放的常规盲盒类型，则根据类型dispatch
     */
    private void playInteractGift(GiftNotifyData gift, boolean isSupportSvga, GiftProduct product) {
        // itemSubId names the won product; the selected branch matches it against the product ids
        // of the box's fire animations.
        int itemSubId = gift.getItemSubId();

        if (gift.isInteractSelectRightGift()) {
            // 播放互动盲盒的的抽中
            InteractBoxResult boxResult = GiftProductCache.getInteractBoxResult(gift.getProductId());
            // If no box result is cached, the gift is ended so the queue moves on.
            if (boxResult == null) {
                // With no cached box result there is nothing to show, so the gift is ended and the
                // queue advances.
                hideGiftLayer();
                onGiftAnimationEnd(false, gift);
                return;
            }

            List<InteractBoxFireAnimInfo> fireAnimInfoArr = boxResult.getProductAnimInfo();
            if (fireAnimInfoArr != null && fireAnimInfoArr.size() > 0) {
                InteractBoxFireAnimInfo selected = null;

                // The first fire animation whose product id equals itemSubId is used.
                for (InteractBoxFireAnimInfo info : fireAnimInfoArr) {
                    if (info.getProductId() == itemSubId) {
                        selected = info;
                        break;
                    }
                }

                if (selected == null) {
                    // 找不到对应的抽中动画和礼物资源，抽中动画隐藏
                    hideGiftLayer();
                    onGiftAnimationEnd(false, gift);
                    return;
                }

                // SVGA fire animations are played inline and need the layer check here; other fire
                // animations go through playInteractFireAnim, which checks on its own.
                if (selected.isSvg()) {
                    if (ensureGiftLayerLoaded()) return;
                    giftAnimLayer.playFireSvga(selected, gift, new GiftAnimationCallback() {
                        @Override
                        public void onFinished() {
                            hideGiftLayer();
                            onGiftAnimationEnd(false, gift);
                            playSingleGiftOnScreen(gift);
                        }
                    });
                } else {
                    playInteractFireAnim(selected, gift);
                }
            } else {
                // An empty or null list of fire animations ends the gift with nothing shown.
                hideGiftLayer();
                onGiftAnimationEnd(false, gift);
            }

        } else {
            // 播放互动盲盒的普通礼物动画
            if (itemSubId == 0) {
                itemSubId = gift.getProductId();
            }

            GiftProduct subProduct = GiftProductCache.getGiftProduct(itemSubId);
            if (subProduct == null) {
                onGiftAnimationEnd(false, gift);
                return;
            }

            // The product id is rewritten before dispatch, so playGiftByType and everything after
            // it load the sub product's resources.
            gift.setProductId(itemSubId);
            playGiftByType(gift, isSupportSvga, subProduct);
        }

    }

    /**
     * Removes the gift only if it is still the head, by identity, so a second call for a finished
     * gift cannot drop the next one. Seats are refreshed each time; hiding and advancing are
     * skipped while a falling overlay is pending.
     */
    private void resetParamsAndPlayNext(GiftNotifyData gift) {
        GiftNotifyData curGift = RoomUIManager.peekGiftNotify();
        if (curGift != null && curGift == gift) {
            RoomUIManager.pollGiftNotify();

            // 仅做记录不播放动画
            if (curGift.getMagicType() > 0) {
                ChatRoomManager.putForbidDuration(curGift.getReceiverId(), curGift.getMagicType());
            }
        }
        //更新麦位上的魔法表情
        ZenlaRioSeatHandler zenlaRioSeatHandler = getContainer().getSubPresenter(ZenlaRioSeatHandler.class);
        if (zenlaRioSeatHandler != null) {
            zenlaRioSeatHandler.getSeatLayout().updateMagic();
        }

        if (!fallingAnimPending) {
            this.hideGiftLayer();

            playNextGift();
        }
    }

    /**
     * Box and lottery gifts play an SVGA on the gift layer; the ready check is inlined here.
     */
    private void playBoxGift(GiftNotifyData gift) {
        boolean checked = getContainer().checkViewStub(R.id.stub_chat_room_gift_anim_layer);
        if (!checked) {
            getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_gift_anim_layer);

            playing = false;
            MessageProxy.sendEmptyMessage(40120077);

            return;
        }

        // Stored in a field for the lifetime of this presenter. It does the same queue steps as
        // resetParamsAndPlayNext, but it always advances, whether or not a falling overlay is
        // pending.
        magicEndListener = new GiftAnimationCallback() {
            @Override
            public void onFinished() {
                super.onFinished();
                hideGiftLayer();

                GiftNotifyData curGift = RoomUIManager.peekGiftNotify();
                if (curGift != null && curGift == gift) {
                    RoomUIManager.pollGiftNotify();

                    if (curGift.getMagicType() > 0) {
                        ChatRoomManager.putForbidDuration(curGift.getReceiverId(), curGift.getMagicType());
                    }
                }

                ZenlaRioSeatHandler zenlaRioSeatHandler = getContainer().getSubPresenter(ZenlaRioSeatHandler.class);
                zenlaRioSeatHandler.getSeatLayout().updateMagic();
                playNextGift();
            }
        };

        giftAnimLayer.playSvgaGift(gift, magicEndListener);
    }

    /**
     * Layer listener callback, also called throughout this class. The hide argument has no effect:
     * each call goes through resetParamsAndPlayNext.
     */
    @Override
    public void onGiftAnimationEnd(boolean hide, GiftNotifyData gift) {
        resetParamsAndPlayNext(gift);
    }

    /**
     * The layer is hidden before the queue is updated and advanced.
     */
    @Override
    public void onMonsterStrikeEnd(GiftNotifyData gift) {
        Logger2.log("RoomAnimation", "onMonsterStrikeEndCallback");
        //先隐藏掉动画，再更新数据
        hideGiftLayer();
        resetParamsAndPlayNext(gift);
    }

    /**
     * Messages 40120077, 40120312 and 40120377 are the retry messages posted after stub inflation;
     * the others route room events to the handlers below.
     */
    @Override
    public List collectSubPresenters(@NonNull MessageHandlerList list) {
        return list
                .bind(40120077, msg -> {
                    playNextGift();
                })
                .bind(40320019, msg -> {
                    // The message's obj must be a GiftNotifyData; the pet beckon plays inside
                    // petJoinParent.
                    GiftNotifyData data = (GiftNotifyData) msg.obj;
                    PetAnimationUtils.startPlayPetBeckon(data, petJoinParent, getContainer());
                })
                .bind(40120203, msg -> showSpreadGift(msg))
                .bind(40150011, msg -> showGrabGiftResult(msg))
                .bind(40120312, msg -> playReceiveGiftAnim())
                .bind(40120377, msg -> playMonsterOpenBoxAnim())
                .bind(40120238, msg -> updateMagicByArg(msg))
                .bind(40120378, msg -> showMonsterControl(msg))
                .bind(40120016, msg -> stopMonsterAnim())
                .bind(40150040, msg -> showAnswerGift(msg))
                .bind(40120397, msg -> showAnswerBookMessage(msg))
                .getBindings();
    }

    /**
     * arg1 values 0 and 2 only refresh the seat magic; 1 and any other value advance the gift
     * queue.
     */
    private void updateMagicByArg(Message msg) {
        switch (msg.arg1) {
            case 0:
                //更新麦位上的魔法表情
                ZenlaRioSeatHandler zenlaRioSeatHandler2 = getContainer().getSubPresenter(ZenlaRioSeatHandler.class);
                zenlaRioSeatHandler2.getSeatLayout().updateMagic();
                break;
            case 1:
                playNextGift();
                break;
            case 2:
                ZenlaRioSeatHandler zenlaRioSeatHandler = getContainer().getSubPresenter(ZenlaRioSeatHandler.class);
                zenlaRioSeatHandler.getSeatLayout().updateMagic();
                break;
            default:
                playNextGift();
                break;
        }
    }

    public void showMonsterControlView() {
        // Does nothing unless the state flow holds a OnceHolder whose value is a MonsterStateData.
        OnceHolder value = (OnceHolder) MonsterInfoManager.INSTANCE.getStateFlow().getValue();
        if (value == null) return;
        Object getValue = value.getValue();

        MonsterStateData data = (MonsterStateData) getValue;
        if (data == null) {
            return;
        }

        // Inflating the stub fills monsterControlView through onViewStubInflated; the null check
        // covers a stub that produced no view.
        if (!getContainer().checkViewStub(R.id.stubMonsterControlView)) {
            getContainer().inflateViewStubIfNeed(R.id.stubMonsterControlView);
        }

        if (this.monsterControlView == null) return;
        // Registers this class for onMonsterStrikeEnd and ties the view to the container
        // lifecycle; this happens again on every call.
        this.monsterControlView.setMonsterAnimationListener(this);
        this.monsterControlView.attachLifecycle(this.getContainer());
    }


    private void showMonsterControl(Message msg) {
        showMonsterControlView();
    }

    /**
     * Spread gifts are shown only on the visible room page; a null payload is ignored.
     */
    private void showSpreadGift(Message msg) {
        ZenlaRioFrameworkUI roomFrameworkUI = (ZenlaRioFrameworkUI) getContainer().getActivity();
        //判断当前页面是不是语聊房页面
        int index = roomFrameworkUI.getCurrentIndex();

        if (index != 1) {
            return;
        }

        if (!getContainer().getUserVisibleHint()) {
            return;
        }

        GiftSpreadData spreadData = (GiftSpreadData) msg.obj;

        if (spreadData == null) {
            return;
        }
        spreadGiftView.start(spreadData, (RelativeLayout) getContainer().getView());
    }

    private void showGrabGiftResult(Message msg) {
        GrabGiftEntity grabEntity = (GrabGiftEntity) msg.obj;

        // Only an arg1 of 0, grab type 1, and a gift session that DaoDaoManager knows about go on.
        if (msg.arg1 != 0) {
            return;
        }

        if (grabEntity.getType() != 1 || !DaoDaoManager.containsGiftSession(grabEntity.getGiftSessionId())) {
            return;
        }

        // The result UI opens only when the room activity is on top and its room page is visible.
        if (AppContext.getTopActivity() instanceof ZenlaRioFrameworkUI) {

            ZenlaRioFrameworkUI roomFrameworkUI = (ZenlaRioFrameworkUI) getContainer().getActivity();

            //判断当前页面是不是语聊房页面
            int index = roomFrameworkUI.getCurrentIndex();

            if (index != 1) return;

            if (!getContainer().getUserVisibleHint()) return;

            // A non-empty list of the user's own grab details opens the result screen; otherwise
            // the ready-to-grab dialog opens.
            if (!grabEntity.getMyGrabDetailEntity().getGrabDetailListEntity().isEmpty()) {
                SpreadGiftResultUI.startActivity(getContainer().getActivity(), grabEntity.getSpreadUserID(), grabEntity.getGiftSessionId(), grabEntity.getPostscript(), grabEntity.getGiftID(), grabEntity.getRedEnvelopCoverId());
            } else {
                ReadyGrabFlowerDialog.startActivity(getContainer().getActivity(), grabEntity.getSpreadUserID(), grabEntity.getGiftSessionId(), grabEntity.getPostscript(), grabEntity.getCurState(), grabEntity.getType(), grabEntity.getGiftID(), grabEntity.getRedEnvelopCoverId());
            }
        }
    }

    private void showAnswerBookMessage(Message msg) {
        AnswerBookResult result = (AnswerBookResult) msg.obj;
        showAnswerBookDialog(result);
    }

    private void showAnswerBookDialog(AnswerBookResult result) {
        // The answer is shown only for gifts given by the current user, in the room currently
        // joined.
        if (result == null) return;

        if (result.getGiverId() != MasterManager.getMasterId()) {
            return;
        }

        Room room = ChatRoomManager.getRoom();
        if (room == null || room.getId() != result.getRoomId()) {
            return;
        }

        AnswerGiftDialog.showAnswer(getContainer().getActivity(), result);
    }

    private void showAnswerGift(Message msg) {
        // arg1 carries a user id; the dialog is told whether it is the current user.
        showAnswerGiftDialog(msg.arg1);
    }

    private void showAnswerGiftDialog(int userId) {
        ZenlaRioFrameworkUI activity = (ZenlaRioFrameworkUI) getContainer().getActivity();
        if (activity != null) {
            AnswerGiftDialog.show(activity, userId == MasterManager.getMasterId());
        }
    }

    /**
     * Same centring as getPetAnchorPoint: the point where giftImageView's top-left corner centres
     * it over the view. It is null while the gift layer is not inflated.
     */
    private Point getViewLocation(View view) {
        if (view == null) {
            return null;
        }
        if (giftImageView == null) {
            return null;
        }
        Point point = ViewHelper.getLocationOnScreen(view);
        int x = point.x + (view.getWidth() - giftImageView.getWidth()) / 2;
        int y = point.y + (view.getHeight() - giftImageView.getHeight()) / 2;
        return new Point(x, y);
    }

    /**
     * Releases the monster view's children when the monster animation is stopped by message
     * 40120016.
     */
    public void stopMonsterAnim() {
        if (this.monsterControlView != null) {
            this.monsterControlView.releaseAllViews();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read by the MP4 completion callbacks.
        paused = true;
    }

    /**
     * Hides only the full-screen monster prize view; the monster control view itself stays
     * attached.
     */
    public void pauseMonsterControl() {
        if (this.monsterControlView != null) {
            this.monsterControlView.hideFullMonsterPrizeView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared so MP4 completions once again continue to the won gift.
        paused = false;
    }

    /**
     * Reports false while the monster view is not inflated.
     */
    public boolean isMonsterControlPlaying() {
        if (this.monsterControlView != null) {
            boolean isVisible = this.monsterControlView.isFullMonsterPrizeVisible();
            return isVisible;
        }
        return false;
    }

    @Override
    protected void clearMessageHandler() {
        // Dropping these fields ends the strong references, so pending download or load callbacks
        // held weakly elsewhere can be collected.
        super.clearMessageHandler();

        giftProductCallback = null;
        onceListener = null;
        magicEndListener = null;
        svgaCallback = null;
        soundFinishedCallback = null;
        soundProductCallback = null;
    }
}
