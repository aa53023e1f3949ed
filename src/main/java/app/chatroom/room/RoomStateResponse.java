package app.chatroom.room;


import app.chatroom.video.ScreenShareManager;
import app.context.AppContext;
import app.couple.RankEntry;
import app.feature.VipManager;
import app.friend.manager.FriendManager;
import app.game.GameMatchManager;
import app.gift.ImageLoader2;
import app.gift.WebImageManager;
import app.ids.ReuseIdTracker;
import app.moment.CallStatusHelper;
import app.norveria.NorveRiaManager;
import app.privilege.CoupleRoomManager;
import app.privilege.GiftMessageManager;
import app.ui.SelvoVexDataStore;
import chat.message.ChatRepository;
import message.sender.MessageSender;
import toast.ToastUtils;

import app.friend.manager.TrackHelper;

import app.chatroom.video.VideoManager;

import app.pribelor.TigerSlotManager;

import app.game.GameRoomConfigCache;
import app.game.GameRoomManager;
import app.game.GameRoomJoiner;
import app.game.GameVibrator;


import gift2.GiftCache;
import gift2.GiftProductCache;

import ornament.cache.OrnamentCache2;

import android.content.ActivityNotFoundException;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import api.web.HttpResult;

import app.room2.RoomType;

import beauty.manager.BeautyManager;

import app.zalvonor.ZalvonorRoomManager;

import app.pet.PetSkillManager;
import app.pet.PetManager;

import chatroom.core.model.AllRoomMsg;
import chatroom.core.model.AllRoomReceiveGiftModel;
import chatroom.core.model.AnswerBookResult;
import chatroom.core.model.BlinkBox;
import chatroom.core.model.DeliveryUserModel;
import chatroom.core.model.FunRoomTypeListResult;
import chatroom.core.model.GameWinGoldData;
import chatroom.core.model.GiftMessageBulletinBO;
import chatroom.core.model.JoinRoom;
import chatroom.core.model.JoinRoomResponseParam;
import chatroom.core.model.LuckyDrawNoticeBean;
import chatroom.core.model.MemberBean;
import chatroom.core.model.MemberGiftPraisePower;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.MemberWealthInfo;
import chatroom.core.model.MembersResult;
import chatroom.core.model.NewsFeed;
import chatroom.core.model.PraiseGiftCntModel;
import chatroom.core.model.PrisePowerInfo;
import chatroom.core.model.Room;
import chatroom.core.model.RoomLikeModel;
import chatroom.core.model.RoomMonutsAnimInfo;
import chatroom.core.model.RoomVoiceModel;
import chatroom.core.model.ScrawlColorModel;
import chatroom.core.model.ScrawlStartModel;
import chatroom.core.model.seatlock.ASeatLock;
import chatroom.core.model.seatlock.NoLockSeat;
import chatroom.expression.model.ExpressionGameMode;
import chatroom.expression.model.ExpressionModel;
import chatroom.expression.model.ExpressionSeatModel;
import chatroom.game.dialog.RoomSelectGameDialog;
import chatroom.zalvonor.model.CoupleRoomSeatBean;
import chatroom.manager.model.RedPacketInfo;
import chatroom.roomlist.model.RecommendChatroomListModel;
import chatroom.slots.model.NorveRiaBet;
import chatroom.slots.model.SlotsRankList;
import chatroom.universe.model.MyRewardFlickerList;
import chatroom.universe.model.NotifyShareFlicker;
import chatroom.video.model.VideoStateChangeInfo;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.IWebImagePrefetchResultObserver;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.lmkit.utils.Combo2;
import cn.velmeria.lmkit.utils.Combo3;
import cn.velmeria.lmkit.utils.Combo4;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import common.ui.UserDisplayUtils;

import couple.model.QueryCoupleBean;

import gift.model.GiftProduct;
import gift.model.GiftUser;
import gift.model.SeriesInfo;

import shop2.GoodsItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import bubble.BubbleCache;

import flicker.AudioFocusManager;
import flicker.AudioEffectManager;
import flicker.AudioRouteController;
import flicker.FlickerRewardManager;

import message.model.DaoDaoMessage;
import message.model.GiftNotifyData;
import message.model.GiftSpreadData;
import message.model.InteractionNotify;

import kotlin.Unit;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;

import ornament.model.EnterRoomSEBean;
import ornament.model.beans.Ornament;

import app.analytics.UserHonorCache;
import app.chat.util.CoupleState;
import app.request.RouletteRequest;
import client.ClientHolder;
import app.support.DiagnosticLogger;
import android.net.Uri;
import chatroom.core.model.RoomBgInfo;
import chatroom.nameplate.ChatRoomTransactionKeys;
import pes.ip.PesIpConfig;


import app.chat.message.OfficialMessageHelper;

/**
 * Declares no fields of its own. Every handler reads or writes static managers, so the order in
 * which the listener is called is what keeps the shared room state consistent.
 */
public class RoomStateResponse implements RoomEventListener2 {
    /**
     * Uses the prop's display name as the item name of the lucky draw banner. prop must be
     * non-null, and onPropLoaded guarantees that before it gets here.
     */
    private void postPropReward(LuckyDrawNoticeBean bean, UserCard card, GoodsItem prop, int roomId) {
        broadcastLuckyDraw(bean, card, prop.getName(), roomId);
    }

    /**
     * Only a non-null prop is broadcast. The success flag and propId are ignored, unlike the
     * ornament path.
     */
    private void onPropLoaded(LuckyDrawNoticeBean bean, UserCard card, int roomId, boolean success, int propId, GoodsItem prop) {
        // The broadcast is posted to the UI thread through Dispatcher rather than run inside the
        // BubbleCache callback itself.
        if (prop != null) {
            Dispatcher.runOnUiThread(() -> postPropReward(bean, card, prop, roomId));
        }
    }

    /**
     * Uses the ornament's name as the banner item name. The ornament has already been checked for
     * null by onOrnamentLoaded.
     */
    private void postOrnamentReward(LuckyDrawNoticeBean bean, UserCard card, Ornament ornament, int roomId) {
        broadcastLuckyDraw(bean, card, ornament.getName(), roomId);
    }

    private void onOrnamentLoaded(LuckyDrawNoticeBean bean, UserCard card, int roomId, boolean success, int ornamentId,
            Ornament ornament) {
        // The ornament path needs both the success flag and a non-null ornament before it posts to
        // the UI thread.
        if (success && ornament != null) {
            Dispatcher.runOnUiThread(() -> postOrnamentReward(bean, card, ornament, roomId));
        }
    }

    /**
     * Reward types: 1 is a gift product (cache first, then load), 2 is a prop, 3 is an ornament
     * and 4 uses a fixed shared title. Other types, or a null card, show nothing. roomId is the room id
     * that broadcastLuckyDraw compares with the current room.
     */
    private void onLuckyDrawUserLoaded(LuckyDrawNoticeBean bean, int roomId, UserCard card, UserHonor honor) {
        // The user card comes from queryUserCardByType. When the card is null nothing is shown for
        // any reward type, because the banner text needs the user name.
        if (card != null) {
            // For gift products the cached product is used at once. Only on a cache miss is the
            // product loaded, and that load's callback calls broadcastLuckyDraw directly, with no
            // UI thread post.
            if (bean.getRewardType() == 1) {
                GiftProduct product = GiftCache.getProduct(bean.getRewardId());
                if (product != null) {
                    broadcastLuckyDraw(bean, card, product.getProductName(), roomId);
                    return;
                }
                // A failed load that yields a null product drops the banner without any message.
                GiftCache.loadProduct(bean.getRewardId(), (CallbackCache.Callback<GiftProduct>) (success, loadedProduct) -> {
                    if (loadedProduct != null) {
                        broadcastLuckyDraw(bean, card, loadedProduct.getProductName(), roomId);
                    }
                });
                return;
            }
            // Props go through BubbleCache.load, and onPropLoaded decides whether a banner is
            // shown.
            if (bean.getRewardType() == 2) {
                BubbleCache.load(bean.getRewardId(), (success, propId, prop) -> onPropLoaded(bean, card, roomId, success, propId, prop));
                return;
            }
            // Ornaments go through OrnamentCache2, and onOrnamentLoaded checks both success and
            // the ornament.
            if (bean.getRewardType() == 3) {
                OrnamentCache2.loadOrnamentWithCallback(bean.getRewardId(),
                        (success, ornamentId, ornament) -> onOrnamentLoaded(bean, card, roomId, success, ornamentId, ornament));
                return;
            }
            // Type 4 needs no lookup, because the item name is a fixed string resource.
            if (bean.getRewardType() == 4) {
                broadcastLuckyDraw(bean, card, AppContext.getString2(R.string.vst_string_luck_draw_gift_shared_title),
                        roomId);
            }
        }
    }

    /**
     * success is ignored. A null product makes handleReceivedGift take its background caching path.
     */
    private void onGiftProductLoaded(GiftNotifyData data, int giftCalculate, boolean success, GiftProduct product) {
        // Any product, including a null one, is handed to handleReceivedGift together with the
        // original giftCalculate value. A null product makes handleReceivedGift cache the
        // notification instead of showing it.
        handleReceivedGift(data, product, giftCalculate);
    }

    /**
     * Forwards the loaded product to showPraiseGiftTip. A failed load gives a null product, and
     * then no toast is shown.
     */
    private void onPraiseGiftProductLoaded(PraiseGiftCntModel model, boolean success, GiftProduct product) {
        showPraiseGiftTip(model, product);
    }

    /**
     * The toast text is formatted with two arguments in order: the model's once-gift count, then
     * the product name. When either value is null nothing is shown.
     */
    private void showPraiseGiftTip(PraiseGiftCntModel model, GiftProduct product) {
        if (model != null && product != null) {
            ToastUtils.showTextDefault(String.format(
                    AppContext.getApplication().getString(R.string.vst_string_chat_room_get_thumb_up_flower_tips),
                    Integer.valueOf(model.getOnceGiftCount()), product.getProductName()));
        }
    }

    /**
     * Static bridge used as the body of a Kotlin-style callback, so it returns Unit. It forwards
     * all arguments unchanged to the instance method onBlinkBoxLoaded on the given response.
     */
    public static Unit loadBlinkBoxInfo(RoomStateResponse response, UserCard card, int receiverId, int receiveDT, int blindBoxId,
            BlinkBox box) {
        return response.onBlinkBoxLoaded(card, receiverId, receiveDT, blindBoxId, box);
    }

    // Plays the join effect once its resource download has finished.
    public static Unit onEffectDownloaded(boolean selfJoin, int joinType, int relatedUserId, String relatedUserName, int specialEffectID, int specialEffectPeerID, int userId, String userName,
            MemberWealthInfo info, MemberInfo memberInfo, String tag, Boolean downloaded) {
        // downloaded is unboxed here, so it must not be null. After a successful download the same
        // two join calls as in the no-download path are made, chosen by selfJoin.
        if (downloaded) {
            if (selfJoin) {
                RoomUIManager.sendDynamicJoin(joinType, relatedUserId, relatedUserName, specialEffectID, specialEffectPeerID);
            } else {
                RoomUIManager.onMemberJoin(userId, userName, joinType, relatedUserId, relatedUserName, info, specialEffectID, specialEffectPeerID, memberInfo);
            }
        } else {
            // When the download fails or is cancelled, only a debug line is logged under tag. No
            // join message is shown at all for that member.
            logging.Logger2.debug(tag, "Download failed or cancelled ");
        }
        // Returns null as the Unit value the Kotlin function type expects.
        return null;
    }

    // Downloads the effect resource first when it is needed, otherwise plays the join effect directly.
    public static Unit onEffectChecked(EnterRoomSEBean bean, boolean selfJoin, int joinType, int relatedUserId, String relatedUserName, int specialEffectID, int specialEffectPeerID,
            int userId, String userName, MemberWealthInfo info, MemberInfo memberInfo, String tag, Boolean needDownload) {
        // needDownload is the answer from checkNeedDownload. When it is false, the join is sent immediately
        // without touching the resource.
        if (needDownload) {
            // The zip timestamp and MD5 are taken from the right-hand variant when the layout is
            // right-to-left, and from the left-hand variant otherwise. The same choice is made for
            // the timestamp passed to checkResourceExists, so check and download refer to the same
            // package.
            EnterRoomEffectManager.downloadResource(bean.getOrnamentID(),
                    RtlUtils.isRTL() ? bean.getRightZipTimestamp() : bean.getLeftZipTimestamp(),
                    RtlUtils.isRTL() ? bean.getRightZipMd5() : bean.getLeftZipMd5(),
                    downloaded -> onEffectDownloaded(selfJoin, joinType, relatedUserId, relatedUserName, specialEffectID, specialEffectPeerID, userId, userName, info, memberInfo, tag,
                            (Boolean) downloaded));
        } else if (selfJoin) {
            RoomUIManager.sendDynamicJoin(joinType, relatedUserId, relatedUserName, specialEffectID, specialEffectPeerID);
        } else {
            RoomUIManager.onMemberJoin(userId, userName, joinType, relatedUserId, relatedUserName, info, specialEffectID, specialEffectPeerID, memberInfo);
        }
        return null;
    }

    /**
     * When the special effect id specialEffectID is positive, the join message waits for the effect
     * lookup. Otherwise it is sent at once, as the plain join when selfJoin is true and as the member
     * join when selfJoin is false.
     */
    private void dispatchSpecialEffectBroadcast(int userId, String userName, int joinType, int relatedUserId, String relatedUserName, MemberWealthInfo info,
            int specialEffectID, int specialEffectPeerID, MemberInfo memberInfo, boolean selfJoin) {
        // When a positive effect id is given, the join message is sent only from inside the
        // asynchronous effect lookup. If the lookup returns null, or returns an ornament whose id
        // differs from specialEffectID, no join message is sent for this member.
        if (specialEffectID > 0) {
            // The second argument to load is false. The lambda receives the EnterRoomSEBean or
            // null, and the first debug line logs only whether it was null.
            ornament.cache.EnterRoomEffectManager.INSTANCE.load(specialEffectID, false, bean -> {

                logging.Logger2.debug("DynamicSpecialTag",
                        new StringBuilder().append("query data is ").append(bean == null).toString());
                if (bean != null) {
                    logging.Logger2.debug("DynamicSpecialTag",
                            "query data specialEffectID:" + specialEffectID + " data.getOrnamentID:" + bean.getOrnamentID()
                            + " type:" + bean.getSpecialEffectType());
                    if (specialEffectID == bean.getOrnamentID()) {
                        // Effect types 1, 2 and 3 need a resource package. Any other type, for
                        // example 0 or 4, sends the join straight away without checking for a
                        // download.
                        if (bean.getSpecialEffectType() != 1 && bean.getSpecialEffectType() != 2
                                && bean.getSpecialEffectType() != 3) {
                            if (selfJoin) {
                                RoomUIManager.sendDynamicJoin(joinType, relatedUserId, relatedUserName, specialEffectID, specialEffectPeerID);
                                return;
                            }
                            RoomUIManager.onMemberJoin(userId, userName, joinType, relatedUserId, relatedUserName, info, specialEffectID, specialEffectPeerID, memberInfo);
                            return;
                        }
                        // The arguments are handed on in a different order, but onEffectChecked
                        // maps them back. It ends in the same sendDynamicJoin(joinType, relatedUserId, relatedUserName, specialEffectID, specialEffectPeerID)
                        // and sendMemberDynamicJoin(userId, userName, ...) calls as the direct branches here.
                        EnterRoomEffectManager.checkResourceExists(bean.getOrnamentID(),
                                RtlUtils.isRTL() ? bean.getRightZipTimestamp() : bean.getLeftZipTimestamp(),
                                needDownload -> onEffectChecked(bean, selfJoin, joinType, relatedUserId, relatedUserName, specialEffectID, specialEffectPeerID, userId, userName, info, memberInfo,
                                "DynamicSpecialTag", (Boolean) needDownload));
                    }
                }
            });
            // This return stops the synchronous join calls below from running as well, because the
            // callback above is the only path that sends a join when an effect id is present.
            return;
        }
        if (selfJoin) {
            RoomUIManager.sendDynamicJoin(joinType, relatedUserId, relatedUserName, specialEffectID, specialEffectPeerID);
            return;
        }
        RoomUIManager.onMemberJoin(userId, userName, joinType, relatedUserId, relatedUserName, info, specialEffectID, specialEffectPeerID, memberInfo);
    }

    // Replays the room events that were left unhandled while reconnecting.
    private void dealLeftResponse(int roomId, int userId, String responseName) {
        // Each replayed name resets the local state tied to an event that was missed while
        // disconnected. responseName must not be null, because a switch on a null String throws.
        // Names not listed are ignored.
        logging.Logger2.debug("alu-reconnect", "dealLeftResponse: " + responseName);
        switch (responseName) {
            case "onMemberShakeResponse":
                // Passing null clears the stored shake id list and broadcasts a null list.
                onMemberShakeResponse(null);
                return;
            case "onMemberLiveModeChg":
                RoomUIManager.setLiveVideoActive(false);
                return;
            case "onMemberShakeState":
                // Calling onMemberShakeState with opType 0 turns shake mode off and hides the
                // shake dialog with duration 0.
                onMemberShakeState(0, 0);
                return;
            case "onMemberVideoInvite":
                VideoManager.clearVideoInvites();
                return;
            case "onMemberAccompanyApproach":
                // Only a room of type two clears the couple state. Other room types leave it
                // unchanged.
                if (ChatRoomManager.isRoomTypeTwo()) {
                    CoupleRoomManager.clearCouple();
                }
                break;
            case "onMemberScreenVideoStateChange":
                // Video is stopped only if a screen share is still running locally. Otherwise
                // nothing is done.
                if (ScreenShareManager.isScreenSharing()) {
                    VideoManager.stopAllVideo();
                    return;
                }
                break;
            case "onMemberPetAction":
                PetManager.clearCurrentAction();
                return;
            case "onMemberStartSolo":
                ChatRoomManager.clearAllSoloModes();
                return;
            case "onRouletteWinnerGame":
                RouletteRequest.INSTANCE.queryRoulette();
                return;
            case "onChatRoomShutDown":
                // A missed shutdown is treated as a restore: the shutdown countdown is cancelled
                // and the restore message is broadcast.
                onChatRoomRestore();
                return;
            case "onMemberScreenVideoInvite":
                ScreenShareManager.resetShareRequests();
                return;
            case "onMemberVideoStateChange":
                // Displaying videos are stopped only while video is active.
                if (VideoManager.isVideoActive()) {
                    VideoManager.stopAllDisplayingVideos();
                    return;
                }
                break;
            case "onMemberStartGraffiti":
                RoomUIManager.resetRoomStateAndSend();
                return;
            case "onSetTimeLimitSpeakState":
                ChatRoomManager.resetSpeakState();
                return;
            default:
                break;
        }
    }

    /**
     * Shows a received gift in the foreground, or caches it for later. giftCalculate is passed through
     * unchanged to the final message.
     */
    private void handleReceivedGift(GiftNotifyData data, GiftProduct product, int giftCalculate) {
        // The gift is shown now only when the room UI is in the foreground and the product is
        // known. In every other case the notification is cached through AudioEffectManager.
        if (!RoomUIManager.isBackground() && product != null) {
            // The extra receiver list is captured before it may be cleared on the notification
            // below, so the loop over extra receivers still sees the original users.
            List extraGiftUsers = data.getExtraGiftUsers();
            // Operator precedence groups this as (no SVGA, MP4 or Vap animation and a product type
            // other than 1 or 3) or no extra receivers. Either case enqueues the notification
            // once. For example, an SVGA gift with two extra receivers takes the else branch and
            // enqueues three notifications.
            if (!product.isPlaySVGA() && !product.isPlayMP4() && !product.isPlayVap() && data.getProductType() != 1
                    && data.getProductType() != 3 || extraGiftUsers == null || extraGiftUsers.isEmpty()) {
                RoomUIManager.enqueueGiftNotify(data);
            } else {
                // The first notification goes out with its extra list cleared. Each extra receiver
                // then gets its own deep copy, with receiver id, name, product type and item ids
                // replaced by that user's values.
                data.setExtraGiftUsers(null);
                RoomUIManager.enqueueGiftNotify(data);
                for (GiftUser user : (List<GiftUser>) extraGiftUsers) {
                    GiftNotifyData receiverData = data.deepCopy();
                    receiverData.setReceiverId(user.getUserId());
                    receiverData.setReceiveName(user.getUserName());
                    receiverData.setProductType(user.getProductType());
                    receiverData.setItemId(user.getItemId());
                    receiverData.setItemSubId(user.getItemSubId());
                    RoomUIManager.enqueueGiftNotify(receiverData);
                }
            }
            // Marking gifts as played runs on the single database thread. It checks the main
            // receiver first and returns after marking. Otherwise it marks once for each extra
            // receiver that is the master and still in the room, always using the main
            // notification's product id and receive time.
            Dispatcher.runOnDBSingleThread(() -> {
                database.table.function.GiftNotifyTable dataTable = DatabaseManager.getDataTable(
                        farm.friend.diff.AppDatabase.class, database.table.function.GiftNotifyTable.class);
                // If the gift notification table is not available, nothing is marked.
                if (dataTable != null) {
                    if (data.getReceiverId() == MasterManager.getMasterId()
                            && ChatRoomManager.isMemberInRoom(data.getReceiverId())) {
                        dataTable.markPlayed(data.getProductId(), data.getReceiveDT());
                        return;
                    }
                    if (extraGiftUsers != null && extraGiftUsers.size() > 0) {
                        for (GiftUser user : (List<GiftUser>) extraGiftUsers) {
                            if (user.getUserId() == MasterManager.getMasterId()
                                    && ChatRoomManager.isMemberInRoom(user.getUserId())) {
                                dataTable.markPlayed(data.getProductId(), data.getReceiveDT());
                            }
                        }
                    }
                }
            });
        } else {
            AudioEffectManager.cacheGiftNotify(data);
        }
        // Sent on both paths, so listeners get giftCalculate whether the gift was shown or only
        // cached.
        MessageProxy.sendMessage(40120077, giftCalculate);
    }

    /**
     * card must be non-null, which onBlinkBoxUserLoaded checks. A null box logs the blind box id
     * at debug level and shows nothing.
     */
    private Unit onBlinkBoxLoaded(UserCard card, int receiverId, int receiveDT, int blindBoxId, BlinkBox box) {
        if (box != null) {
            String content = AppContext.getApplication()
                    .getString(R.string.vst_string_doll_all_room_blindbox, card.getUserName(), box.getSeriesName());
            // receiveDT goes into the AllRoomMsg slot that broadcastLuckyDraw fills with the notice's
            // insert time.
            AllRoomMsg msg = new AllRoomMsg(content, receiverId, 0, receiveDT, 0, 1, 0);
            // Prefetches the receiver's avatar at size "xxs" into the disk cache so the banner can
            // show it. The observer ignores both success and error.
            WebImageManager.prefetchImageToDiskCache(Uri.parse(ImageLoader2.getInstance().getAvatarUrl(receiverId, "xxs")),
                    new IWebImagePrefetchResultObserver() {
                @Override
                public void onLoadError(Object o) {}

                @Override
                public void onLoadSuccess(Object o) {}
            });
            msg.setUserName(card.getUserName());
            // The banner goes out as the same message and first argument that broadcastLuckyDraw
            // and the other all-room banners use.
            MessageProxy.sendMessage(40120363, 3, msg);
        } else {
            logging.Logger2.debug("BlinkBox", "\u6ca1\u6709\u627e\u5230\u6b64\u76f2\u76d2\u7684\u4fe1\u606f: " + blindBoxId);
        }
        // Returns null as the Unit value for the Kotlin callback.
        return null;
    }

    private void onBlinkBoxUserLoaded(int blindBoxId, int receiverId, int receiveDT, UserCard card, UserHonor honor) {
        // Without a user card the blind box is not looked up, so no banner appears.
        if (card != null) {
            // The arguments are reordered here. onBlinkBoxLoaded receives receiverId, receiveDT and
            // then blindBoxId.
            DollCache.loadBlinkBoxWithCallback(blindBoxId, false, box -> loadBlinkBoxInfo(this, card, receiverId, receiveDT, blindBoxId, box));
        }
    }

    /**
     * result is the result code. 0 with a positive gift id opens the praise gift, and 0 with any other
     * id closes it and clears the open time. 1020061 opens it with a limit count, 1020050 only
     * shows a toast, and 1020054 leaves the model untouched. Every other code closes it.
     */
    @Override
    public void onSelfSetPraiseCost(int result, int duration, PraiseGiftCntModel model) {
        // i2 stays 0, so the final message carries 0 for result 0 and 1 for any other code. For
        // example, result 1020050 shows the area-limit toast and then sends 1.
        int i2 = 0;
        if (result == 0) {
            // A positive gift id with result 0 means praise is now open. The master becomes the
            // praise user, the scrawl timer is cancelled and the current time is recorded as the
            // praise start.
            if (model.getGiftId() > 0) {
                model.setPraiseUserName(MasterManager.getMasterName());
                RoomUIManager.updatePraiseModel(model.setOpen(true));
                RoomUIManager.cancelScrawlTimer();
                RoomUIManager.setPraiseStartTime(System.currentTimeMillis());
                ToastUtils.showTextDefault(
                        AppContext.getApplication().getString(R.string.chat_room_thumb_up_flower_open_success));
                MessageProxy.sendEmptyMessage(40120316);
            } else {
                // Result 0 with a gift id of 0 or less closes praise and resets the start time to
                // 0.
                RoomUIManager.setPraiseStartTime(0L);
                RoomUIManager.updatePraiseModel(model.setOpen(false));
            }
        } else if (result == 1020061) {
            // The praise model is opened first. duration is then written as the gift count of the
            // model that getPraiseModel returns, that is, the shared model after the update.
            RoomUIManager.updatePraiseModel(model.setOpen(true));
            RoomUIManager.getPraiseModel().setGiftCount(duration);
            MessageProxy.sendEmptyMessage(40120272);
        } else if (result == 1020050) {
            ToastUtils.showResourceDefault(R.string.vst_string_give_gift_area_limit_tips);
        } else if (result != 1020054) {
            RoomUIManager.updatePraiseModel(model.setOpen(false));
        }
        MessageProxy.sendMessage(40120267, result != 0 ? 1 : i2);
    }

    @Override
    public void onSelfSetBlackList(int result, int userId, int opType) {
        // Adding to the blacklist (opType 1) and every other operation use different message ids.
        // Both carry the result code and the target user id.
        if (opType == 1) {
            MessageProxy.sendMessage(40120023, result, userId);
            return;
        }
        MessageProxy.sendMessage(40120024, result, userId);
    }

    @Override
    public void onSelfSetEnterLimit(int result, int userId, int roomId, int limitType) {
        // The limit type is stored on the current room only on success. The message is sent with
        // the requested limitType even on failure.
        if (result == 0) {
            ChatRoomManager.getRoom().setLimitType(limitType);
            // Every limit type except 4 resets all ids tracked by ReuseIdTracker.
            if (limitType != 4) {
                ReuseIdTracker.resetAll();
            }
        }
        MessageProxy.sendMessage(40120063, result, limitType);
    }

    @Override
    public void onApplyCancelForbid(int userId) {
        // The member lookup may return null. In that case no flag is set, but the message still
        // goes out so that screens refresh.
        ChatRoomManager.logRoom("----------onApplyCancelForbid(), uid:" + userId);
        MemberInfo info = ChatRoomManager.findMemberInfo(userId);
        if (info != null) {
            info.setApplyCancelForbid(true);
        }
        MessageProxy.sendEmptyMessage(40120032);
    }

    @Override
    public void onMemberStopGraffiti(int result, int roomId, int reason) {
        // On success the scrawl session is ended locally: it is marked inactive, its start model
        // is cleared, the theme goes back to 1 and the mode to 2. The stop reason is forwarded in
        // the message.
        if (result == 0) {
            RoomUIManager.setScrawlActive(false);
            RoomUIManager.setScrawlStartModel(null);
            RoomUIManager.setThemeType(1);
            RoomUIManager.setScrawlMode(2);
            MessageProxy.sendMessage(40120279, reason);
        }
    }

    @Override
    public void onMemberStartGraffiti(int result, ScrawlStartModel model) {
        if (result == 0) {
            // For reason 1 each colour's current colour is copied into its initial colour. This
            // must happen before the theme search below, which compares against initial colours.
            if (model.getReason() == 1) {
                for (ScrawlColorModel colorModel : model.getColorList()) {
                    colorModel.setInitColor(colorModel.getColor());
                }
            }
            RoomUIManager.setScrawlActive(true);
            RoomUIManager.setScrawlStartModel(model);
            int masterColor = 0;
            // Finds the colour assigned to the master's seat. getUserSeat is unboxed, so the
            // master must have a seat entry. When several colours match, the last one wins, and
            // the result stays 0 when none matches.
            for (ScrawlColorModel colorModel : model.getColorList()) {
                if (colorModel.getSeatId()
                        == RoomManagerHub.getZenlaRioManager().getUserSeat(MasterManager.getMasterId()).intValue()) {
                    masterColor = colorModel.getColor();
                }
            }
            // The theme becomes the seat id of the last colour whose initial colour equals the
            // master's colour. For example, with seat 1 red and seat 2 blue and the master in seat
            // 2, the master's colour is blue and the theme type becomes 2.
            for (ScrawlColorModel colorModel : model.getColorList()) {
                if (masterColor == colorModel.getInitColor()) {
                    RoomUIManager.setThemeType(colorModel.getSeatId());
                }
            }
            // Only members other than the owner get the music news feed entry.
            if (ChatRoomManager.getRoom().getOwnerId() != MasterManager.getMasterId()) {
                RoomUIManager.enqueueMusicFeed(new NewsFeed());
            }
            RoomUIManager.setPendingJoin(true);
            // The message carries the room scene type and the start model for the scrawl screen.
            MessageProxy.sendMessage(40120278, ChatRoomManager.getRoomSceneType(), model);
        }
    }

    @Override
    public void onNotifySettingChg(int result, int roomBgId, int roomBgType, List managerList, PraiseGiftCntModel model, int reason, int skinId,
            boolean containsManager) {
        // model must be non-null, because it is converted to text in this log line before the
        // result check.
        logging.Logger2.info("RoomStateResponse",
                "onNotifySettingChg ====result:" + result + "roomBgId:" + roomBgId + "    gift:" + model.toString() + " skinId: "
                + skinId);
        if (result == 0) {
            // A non-negative background id is applied only when the room does not already use the
            // custom background, so a custom background is kept when the server reports another
            // one.
            if (roomBgId >= 0 && ChatRoomManager.getRoomBgId() != RoomBgInfo.CUSTOM_BG_ID) {
                ChatRoomManager.setRoomBgId(roomBgId);
                ChatRoomManager.setRoomBgType(roomBgType);
                MessageProxy.sendMessage(40120265);
            }
            // A gift id of -1 leaves praise untouched. A positive id opens praise. Any other value
            // closes it.
            if (model.getGiftId() != -1) {
                int giftId = model.getGiftId();
                boolean z1 = false;
                if (giftId > 0) {
                    // A member other than the owner who did not already have praise open gets an
                    // open feed entry of type 10, attributed to the owner.
                    if (MasterManager.getMasterId() != ChatRoomManager.getRoom().getOwnerId()
                            && !RoomUIManager.getPraiseModel().isOpen()) {
                        RoomUIManager.getPraiseModel().setOpen(true);
                        RoomUIManager.enqueueThumbUpFeed(new NewsFeed(ChatRoomManager.getRoom().getOwnerId(), "", 10));
                    }
                    model.setOpen(true);
                    RoomUIManager.updatePraiseModel(model);
                    // The gift tip toast is shown only when the master is the praise user and the
                    // giver is someone else with a non-zero id. Otherwise the shared model is only
                    // updated.
                    if (model.getPraiseGiveGiftUserID() != MasterManager.getMasterId()
                            && model.getPraiseGiveGiftUserID() != 0
                            && model.getPraiseUserID() == MasterManager.getMasterId()) {
                        GiftProduct product = GiftCache.getProduct(model.getGiftId());
                        if (product == null) {
                            GiftCache.loadProduct(model.getGiftId(),
                                    (CallbackCache.Callback<GiftProduct>) (success, loadedProduct)
                                    -> onPraiseGiftProductLoaded(model, success, loadedProduct));
                        } else {
                            showPraiseGiftTip(model, product);
                        }
                    }
                    // Thumb-up is enabled only when the praise user id is 0. z1 is never changed,
                    // so any other id disables it.
                    RoomUIManager.setThumbUpEnabled(model.getPraiseUserID() == 0 ? true : z1);
                    MessageProxy.sendMessage(40120267);
                } else {
                    // Closing adds a type 11 feed entry only for a member other than the owner who
                    // saw praise open. The shared model is then closed for everyone.
                    if (MasterManager.getMasterId() != ChatRoomManager.getRoom().getOwnerId()) {
                        if (RoomUIManager.getPraiseModel().isOpen()) {
                            RoomUIManager.enqueueThumbUpFeed(new NewsFeed(ChatRoomManager.getRoom().getOwnerId(), "", 11));
                        }
                        RoomUIManager.getPraiseModel().setOpen(false);
                    }
                    RoomUIManager.getPraiseModel().setOpen(false);
                    MessageProxy.sendEmptyMessage(40120267);
                }
            }
            // Only ids not already in the stored manager list count as new. The diff is taken
            // before setManagerList replaces that list, so the order matters. Example: stored [5,
            // 7] and notified [5, 9] give addedManagerIds = [9]. Ids that were removed produce no feed.
            if (managerList != null && managerList.size() > 0) {
                List<Integer> managerID = ChatRoomManager.getRoom().getManagerID();
                List addedManagerIds = new ArrayList<>();
                for (Integer integer : (List<Integer>) managerList) {
                    if (!managerID.contains(integer)) {
                        addedManagerIds.add(integer);
                    }
                }
                for (Integer integer : (List<Integer>) addedManagerIds) {
                    // A feed is added per new manager only when reason is 0 and the id is positive.
                    if (integer.intValue() >= 0 && integer.intValue() > 0 && reason == 0) {
                        NewsFeed feed = new NewsFeed();
                        feed.setUserId(integer);
                        RoomUIManager.enqueueAdminFeed(feed);
                    }
                }
                // The stored list is replaced only after the diff above has been taken. The
                // master's speak state is then recalculated against the new managers.
                ChatRoomManager.setRoomManagerIds(managerList);
                ChatRoomManager.refreshMasterSpeakState();
                // The second argument is 1 when the master is among the newly added managers, and
                // 0 otherwise. For example, with the master id 9, stored [5, 7] and notified [5,
                // 9], the message carries 1.
                MessageProxy.sendMessage(40120297, reason,
                        addedManagerIds.contains(Integer.valueOf(MasterManager.getMasterId())) ? 1 : 0);
            } else if (containsManager) {
                ChatRoomManager.setRoomManagerIds(managerList);
                ChatRoomManager.refreshMasterSpeakState();
                MessageProxy.sendMessage(40120297, reason);
            }
            // A skin id of -1 means no skin change. A missing theme manager also leaves the skin
            // as it is.
            app.chatroom.skin.ChatRoomSkinManager skinManager = RoomUIManager.getRoomTheme();
            if (skinManager != null && skinId != -1) {
                skinManager.setCurrentSkinId(skinId);
            }
        }
    }

    @Override
    public void onMemberAllRoomBlindBox(int receiverId, int receiveDT, int blindBoxId) {
        // Argument mapping: the user card is queried for receiverId, and onBlinkBoxUserLoaded gets the box
        // id blindBoxId first, then receiverId and receiveDT. For example, a call (100, 7, 55) loads the card of user 100
        // and blind box 55.
        UserDisplayUtils.queryUserCardByType(receiverId, (card, honor) -> onBlinkBoxUserLoaded(blindBoxId, receiverId, receiveDT, card, honor), 2);
    }

    @Override
    public void onNotifyRewardFlicker(int result, NotifyShareFlicker flicker) {
        // The reward variant passes true with an empty name. onNotifyShareFlicker passes false
        // with the sharer's name. Both format the remaining duration through FlickerRewardManager.
        OfficialMessageHelper.sendCosmicBlinkingMessage(true, "",
                FlickerRewardManager.formatDuration(flicker.getLeftDur()), flicker.getOrnamentID());
        MessageProxy.sendMessage(40125001);
    }

    @Override
    public void onMemberTips(int result, String tips) {
        if (result == 0) {
            // The tips text is applied only on success. Failures change nothing and send no
            // message.
            RoomUIManager.setTitleText(tips);
            MessageProxy.sendMessage(40120281);
        }
    }

    @Override
    public void onSetCostRoomCoin(int type) {
        // useRoomCoin is never reassigned, so the coin flag equals type == 1.
        boolean useRoomCoin = true;
        if (type == 1) {
            ToastUtils.showResourceDefault(R.string.chat_room_room_coin_opened);
        } else {
            ToastUtils.showResourceDefault(R.string.chat_room_room_coin_closed);
        }
        // The stored flag follows type exactly: 1 enables room coins and any other value disables
        // them, matching the toast shown above.
        ChatRoomManager.setUseRoomCoin(type != 1 ? false : useRoomCoin);
        MessageProxy.sendEmptyMessage(40120251);
    }

    @Override
    public void onMemberDynamicExpression(int result, int expressionId, int userId) {
        if (result == 0) {
            // Unknown expression ids return null and are ignored. A new ExpressionModel is built
            // from the stored one, and that new instance is the one stored for userId.
            ExpressionModel model = (ExpressionModel) RoomManagerHub.getChatManager().getExpression(expressionId);
            if (model != null) {
                ExpressionModel memberModel = new ExpressionModel(model);
                RoomManagerHub.getChatManager().setMemberExpression(userId, memberModel);
            }
        }
    }

    @Override
    public void onSelfStopSolo(int result, int userId) {
        // The solo mode entry for userId is cleared only on success. The result code is sent in
        // every case.
        if (result == 0) {
            ChatRoomManager.clearSoloMode(userId);
        }
        MessageProxy.sendMessage(40120247, result);
    }

    @Override
    public void onSelfLockSeat(int result, int seatNum, ASeatLock lock) {
        // Failures send no message, so only a successful lock refreshes that seat on screen.
        if (result == 0) {
            RoomManagerHub.getZenlaRioManager().putSeatLock(seatNum, lock);
            MessageProxy.sendMessage(40120266, result, seatNum);
        }
    }

    /**
     * On failure, the seats are always refreshed. 1100051 also handles the seat's lock, and 45
     * puts the master back into the order at orderId.
     */
    @Override
    public void onSelfChangeSeatState(int result, int userSeat, int orderId, int orderCount) {
        ChatRoomManager.logRoom("----------onSelfChangeSeatState(), result:" + result + ", userSeat:" + userSeat + ", orderId:"
                + orderId + ",  orderCount:" + orderCount);
        // Every failure resets the seat request flag and broadcasts the failure with the result
        // code before the shared messages at the end.
        if (result != 0) {
            if (result == 1020052) {
                ToastUtils.showResourceDefault(R.string.vst_string_room_change_seat_version_low);
            }
            if (result == 1100051) {
                ASeatLock lock = RoomManagerHub.getZenlaRioManager().getSeatLock(userSeat);
                // A password lock has its stored extra data cleared. Family-only and
                // administrator-only locks show the lock limit toast. Seats without a lock get no
                // special handling.
                if (lock != null && lock.getLockState() == ASeatLock.LockState.USE_PASSWORD) {
                    lock.setExtraData(null);
                } else if (lock != null && (lock.getLockState() == ASeatLock.LockState.ONLY_FAMILY
                        || lock.getLockState() == ASeatLock.LockState.ONLY_ADMINISTRATOR)) {
                    ToastUtils.showResourceDefault(R.string.vst_string_chat_room_lock_limit);
                }
            }
            RoomManagerHub.getZenlaRioManager().resetRequesting();
            // Code 45 puts the master back into the speak order at orderId.
            if (result == 45) {
                SeatOrderManager.insertMasterInOrder(orderId);
            }
            MessageProxy.sendMessage(40120071, result);
        } else {
            // Getting a positive seat on success takes the master out of the speak order.
            if (userSeat > 0) {
                SeatOrderManager.removeMaster(MasterManager.getMasterId());
            }
            ChatRoomManager.refreshMasterSpeakState();

        }
        // Runs for success and failure alike, followed by the seat message with the result and
        // requested seat.
        SeatOrderManager.checkUpSeatTip();
        MessageProxy.sendMessage(40120005, result, userSeat);
    }

    @Override
    public void onSelfSendNotification(int result) {
        MessageProxy.sendMessage(40120097, result);
    }

    @Override
    public void onSelfKickOut(int result, int kickedUserId, String reserved) {
        ChatRoomManager.logRoom("----------onSelfKickOut(), result:" + result + ", uid" + kickedUserId);
        // The payload carries only the kicked user's id, in a new MemberInfo.
        MemberBean bean = new MemberInfo();
        bean.setUserId(kickedUserId);
        if (result == 0) {
            // The online count is decremented by one only on success. The message is sent with the
            // result either way.
            ChatRoomManager.setOnlineNumber(ChatRoomManager.getOnlineNum() - 1);
        }
        MessageProxy.sendMessage(40120006, result, bean);
    }

    @Override
    public void onSelfSetDynamicExpression(int result, int expressionId) {
        // Only 1020063 shows the send-failed toast. Success and other codes are silent.
        if (result == 1020063) {
            ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_common_send_failed));
        }
    }

    @Override
    public void onChatRoomRestore() {
        // dealLeftResponse also calls this when a shutdown event was missed during a reconnect.
        ChatRoomManager.logRoom("----------onChatRoomRestore()");
        RoomUIManager.cancelShutdownCountdown();
        MessageProxy.sendEmptyMessage(40120015);
    }

    @Override
    public void onSelfQueryChatRoomNamePlate(Triple result) {
        // The first value holds the result code, and 0 means success.
        HttpResult httpResult = new HttpResult(((Integer) result.getFirst()).intValue() == 0);
        // The whole Triple is passed as the object of the HttpResult, so the caller waiting on the
        // nameplate query key receives every value, not only the success flag.
        httpResult.setObject(result);
        TransactionManager.endTransaction(ChatRoomTransactionKeys.getQueryNameplateKey(), httpResult);
    }

    @Override
    public void onMemberShakeResponse(List list) {
        // list may be null. dealLeftResponse passes null to clear the stored shake ids.
        ChatRoomManager.getShakeChangeSeat().setShakeIdList(list);
        MessageProxy.sendMessage(40120257, list);
    }

    @Override
    public void onSelfApplyCancelForbid(int result) {
        MessageProxy.sendMessage(40120031, result);
    }

    @Override
    public void onQueryRoomCoin(int queriedId, int roomCoin, int type) {
        // Overwrites the coin count and the use flag together. Only type 1 counts as room coins
        // being used.
        ChatRoomManager.setRoomCoinCount(roomCoin);
        ChatRoomManager.setUseRoomCoin(type == 1);
        MessageProxy.sendEmptyMessage(40120252);
    }

    @Override
    public void onSetEnterLimit(int limitType) {
        // Unlike onSelfSetEnterLimit, this notification always stores the limit type and never
        // resets ReuseIdTracker.
        ChatRoomManager.getRoom().setLimitType(limitType);
        MessageProxy.sendMessage(40120117, limitType);
    }

    /**
     * The banner is always broadcast. It is also added to the room's own feed only when roomId equals
     * the current room id.
     */
    public void broadcastLuckyDraw(LuckyDrawNoticeBean bean, UserCard card, String itemName, int roomId) {
        // card must be non-null, because its user name is used in both the text and the message.
        // itemName fills the second format argument.
        String content = AppContext.getApplication()
                .getString(R.string.vst_string_room_luck_draw_broadcast_message_an, card.getUserName(), itemName);
        // The notice's user id and insert time go into the message. The last constructor argument
        // is 1 here, while the blind box and series banners pass 0.
        AllRoomMsg msg = new AllRoomMsg(content, bean.getUserId(), 0, bean.getInsertDt(), 0, 1, 1);
        WebImageManager.prefetchImageToDiskCache(
                Uri.parse(ImageLoader2.getInstance().getAvatarUrl(bean.getUserId(), "xxs")),
                new IWebImagePrefetchResultObserver() {
            @Override
            public void onLoadError(Object o) {}

            @Override
            public void onLoadSuccess(Object o) {}
        });
        msg.setUserName(card.getUserName());
        MessageProxy.sendMessage(40120363, 3, msg);
        // The current room comparison uses the room's id, so a draw in another room produces only
        // the banner.
        if (roomId == ChatRoomManager.getRoom().getId()) {
            MessageSender.Companion.getInstance().broadcastRoomMsg(msg);
        }
    }

    /**
     * reason == 1 takes a speaker off the order. When it is the master, the rejoin countdown starts
     * and the method returns. Otherwise the user is moved to seat i3.
     */
    @Override
    public void onMemberKickToListen(int result, int reason, int memberId, int i3, String s) {
        // Failures are ignored entirely, with no message sent.
        if (result == 0) {
            if (reason == 1) {
                // For reason 1 the member leaves the speak order. A member other than the master
                // needs nothing further, and no message is sent for them.
                SeatOrderManager.removeMaster(memberId);
                if (memberId == MasterManager.getMasterId()) {
                    SeatOrderManager.startJoinChatAgainCountdown();
                    // For the master the rejoin countdown starts, the in-order flag is cleared and
                    // the seat UI is refreshed before returning.
                    SeatOrderManager.mySelfWasInOrder = false;
                    MessageProxy.sendMessage(40120204, memberId, i3);
                    MessageProxy.sendEmptyMessage(40120271);
                    return;
                }
            } else {
                // Any other reason moves the member to seat i3 with name s. The wealth info is
                // taken from the current member entry, or is null when the member is not known.
                MemberInfo kicked = RoomManagerHub.getZenlaRioManager().getMember(memberId);
                RoomManagerHub.getZenlaRioManager().onSeatChanged(memberId, i3, s, 0,
                        kicked != null ? kicked.getMemberWealthInfo() : null);
                if (memberId == MasterManager.getMasterId()) {
                    // A master moved this way stops any running video capture and recalculates its
                    // speak state.
                    if (VideoManager.isCaptureActive()) {
                        VideoManager.stopVideoCapture();
                    }
                    MessageProxy.sendEmptyMessage(40120271);
                    ChatRoomManager.refreshMasterSpeakState();
                }
            }
        }
    }

    @Override
    public void onSelfSetTimeLimitSpeakState(int result, int opType, int duration) {
        // Only a successful call changes the state. The message is sent for any result.
        if (result == 0) {
            // opType == 1 sets up the master's speak state with the list "[]". Any other value resets
            // it.
            if (opType == 1) {
                ChatRoomManager.initSelfRoomState(duration, "[]");
                RoomUIManager.setLimitSpeak(duration, MasterManager.getMasterId());
            } else {
                ChatRoomManager.resetSpeakState();
            }
        }
        MessageProxy.sendEmptyMessage(40120116);
    }

    @Override
    public void onMemberSeatStateChanged(int userId, int seatNum, String userName, MemberWealthInfo info) {
        // removeFromSeat returns the user's previous seat, which is kept for the message and the
        // check below.
        int oldSeat = RoomManagerHub.getZenlaRioManager().removeFromSeat(userId);
        // Couple seat members are pushed only when the master had seat 0 before this change and
        // the room is of type 0, 4 or 2. The seat list is read after the removal and before the
        // new seat is applied.
        if (userId == MasterManager.getMasterId() && oldSeat == 0
                && (ChatRoomManager.isRoomTypeZeroOrFour() || ChatRoomManager.isRoomTypeTwo())) {
            List list = RoomManagerHub.getZenlaRioManager().getSeatMembers();
            ZalvonorRoomManager.notifyCoupleSeatMember(ChatRoomManager.getRoom().getId(), list);
        }
        // The user is placed at the new seat with status 0 and the wealth info from the event.
        RoomManagerHub.getZenlaRioManager().onSeatChanged(userId, seatNum, userName, 0, info);
        // The message carries the new seat, the old seat and the user id, in that order.
        MessageProxy.sendMessage(40120009, seatNum, oldSeat, Integer.valueOf(userId));
        // When another user takes a non-zero seat and is either side of the couple queried by
        // CoupleState, the couple honour is queried again for that pair.
        if (userId != 0 && seatNum != 0 && userId != MasterManager.getMasterId()) {
            QueryCoupleBean bean = CoupleState.getCouple();
            if (bean != null && (bean.getPeerID() == userId || bean.getBeQueryID() == userId)) {
                CoupleState.queryHonorWithPeer(bean.getBeQueryID(), bean.getPeerID());
            }
        }
    }

    /**
     * The unhandled events are replayed before connect state 0 is set. responseNames must not be null.
     */
    @Override
    public void onReconnectChatroomSyncFinish(int roomId, int userId, List responseNames) {
        if (!responseNames.isEmpty()) {
            // Names are replayed in list order, each through dealLeftResponse.
            for (String responseName : (List<String>) responseNames) {
                dealLeftResponse(roomId, userId, responseName);
            }
        }
        // After the replay the exit order is sent, music resumes for roomId, speak state is
        // recalculated and connect state 0 is set. The message value 0 matches the one sent after
        // a successful join.
        SeatOrderManager.sendExitOrder();
        app.playlist.PlaylistManager.playMusic(roomId, true);
        ChatRoomManager.refreshMasterSpeakState();
        ChatRoomManager.setConnectState(0);
        MessageProxy.sendMessage(40120354, 0);
    }

    @Override
    public void onMemberRequestTransfer(DeliveryUserModel model) {
        // Only a successful transfer that names the master as the delivery user is handled.
        if (model.isSuccess() && model.isDeliveryUser(MasterManager.getMasterId())) {
            // In the background the transfer is answered at once with dealTransfer(false). In the
            // foreground the model is broadcast so the UI can ask the user.
            if (RoomUIManager.isBackground()) {
                app.request.ChatRoomRequest.dealTransfer(false);
                return;
            }
            MessageProxy.sendMessage(40120334, model);
        }
    }

    @Override
    public void onNotifyApplyFollowMode(int result, int i1) {
        // Success with i1 equal to 1 locks the room. Any other i1 unlocks it. Failures leave the
        // lock unchanged.
        if (result == 0) {
            if (i1 == 1) {
                ChatRoomManager.setRoomLocked(true);
                return;
            }
            ChatRoomManager.setRoomLocked(false);
        }
    }

    @Override
    public void onSelfUnApplyCancelForbidSpeak(int result) {
        // On success the master's own apply flag is cleared when the master has a member entry.
        // Failures send no message.
        if (result == 0) {
            MemberInfo info = RoomManagerHub.getZenlaRioManager().getMember(MasterManager.getMasterId());
            if (info != null) {
                info.setApplyCancelForbid(false);
            }
            MessageProxy.sendMessage(40120100, result);
        }
    }

    @Override
    public void onUseFlicker(int result, long flickerSeqId, int flickerCount) {
        // The transaction completes with the raw result, sequence id and count whatever the
        // result, so the caller has to check the first value.
        TransactionManager.endTransaction(flicker.FlickerRewardManager.getUseFlickerKey(), new Combo3<>(result, flickerSeqId, flickerCount));
        MessageProxy.sendMessage(40125001);
    }

    @Override
    public void onMemberScreenVideoStateChange(int roomId, List infoList, boolean isReconnect) {
        // Sharing states are updated with isReconnect before the feed entries are built. infoList
        // must not be null.
        ScreenShareManager.updateSharingStates(infoList, isReconnect);
        MessageProxy.sendEmptyMessage(40122006);
        // Unlike onMemberVideoStateChange, a feed entry is added for every item even during a
        // reconnect. Type 12 is used when sharing opens and 14 when it closes.
        for (VideoStateChangeInfo info : (List<VideoStateChangeInfo>) infoList) {
            NewsFeed feed = new NewsFeed();
            feed.setType(info.isOpen() ? 12 : 14);
            feed.setUserId(info.getUserId());
            feed.setRelatedUserId(info.getUserId());
            RoomUIManager.enqueueLiveVideoFeed(feed);
        }
    }

    @Override
    public void onSelfModifyChatRoomNamePlate(Triple result) {
        // Built the same way as the nameplate query result, and the Triple is also broadcast so
        // that screens not waiting on the transaction can update.
        HttpResult httpResult = new HttpResult(((Integer) result.getFirst()).intValue() == 0);
        httpResult.setObject(result);
        TransactionManager.endTransaction(ChatRoomTransactionKeys.getModifyNameplateKey(), httpResult);
        MessageProxy.sendMessage(40120369, result);
    }

    @Override
    public void onSelfSetInteractExpression(int result, int expressionId, int peerId) {
        // Only 1020054 shows the noble limit toast. Other results are silent.
        if (result == 1020054) {
            ToastUtils.showResourceDefault(R.string.vst_string_emoji_noble_limit_tip);
        }
    }

    @Override
    public void onClearSupport(int result) {}

    @Override
    public void onNotifyShareFlicker(int result, NotifyShareFlicker flicker) {
        // The sharer's name is passed with false, the opposite of the reward path in
        // onNotifyRewardFlicker.
        OfficialMessageHelper.sendCosmicBlinkingMessage(false, flicker.getUserName(),
                FlickerRewardManager.formatDuration(flicker.getLeftDur()), flicker.getOrnamentID());
        MessageProxy.sendMessage(40125001);
    }

    @Override
    public void onMemberAllRoomMsgs(AllRoomMsg msg, int reason) {
        // The card is queried with type 2 before anything is shown, so even a message with a known
        // name waits for that query.
        UserDisplayUtils.queryUserCardByType(msg.getUserId(), (card, honor) -> {
            if (card != null) {
                // A null observer is passed here, unlike the other prefetches, which pass empty
                // observers.
                WebImageManager.prefetchImageToDiskCache(
                        Uri.parse(ImageLoader2.getInstance().getAvatarUrl(msg.getUserId(), "xxs")),
                        (IWebImagePrefetchResultObserver) null);
                msg.setUserName(card.getUserName());
            }
            // reason selects the targets. 0 gives the banner only, 2 gives the last room message only,
            // and 1 gives both. The user name is updated only when the card loaded, and the
            // message is sent either way.
            if (reason == 0 || reason == 1) {
                MessageProxy.sendMessage(40120363, 3, msg);
                if (msg.getRoomId() == ChatRoomManager.getRoom().getId()) {
                    MessageSender.Companion.getInstance().broadcastRoomMsg(msg);
                }
            }
            if ((reason == 1 || reason == 2) && ChatRoomManager.getRoom().getId() == msg.getRoomId()) {
                RoomUIManager.setLastRoomMsg(msg);
                MessageProxy.sendMessage(40120365, msg);
            }
        }, 2);
    }

    @Override
    public void onSelfExitChatRoom(int result) {
        // Runs the same teardown for any result, so a failed exit still clears the local room
        // state.
        RoomRecommendManager.reset();
        BeautyManager.reset();
        GameMatchManager.INSTANCE.setMatchRequestId(0L);
        VideoManager.resetAll();
        RoomUIManager.recordRoomDuration();
        // The in-room flag is cleared before the exit message is broadcast. The room state and UI
        // managers are reset only after that message.
        ChatRoomManager.setInRoom(false);
        ChatRoomManager.logRoom("----------onSelfExitChatRoom(), result:" + result);
        MessageProxy.sendMessage(40120004, result);
        RoomManagerHub.resetRoomState();
        RoomUIManager.uninitialize();
        flicker.FlickerCache.clearDataList();
        PetSkillManager.reset();
        GameRoomManager.resetAll(true);
        GameVibrator.stop();
        GiftPraiseManager.reset();
        // Keeps the longest stay seen. For example, with 60000 ms stored, a stay of 90000 ms
        // replaces it and a stay of 30000 ms does not.
        long joinDuration = System.currentTimeMillis() - app.prefs.AppCache.getJoinRoomTime();
        if (joinDuration > app.prefs.AppCache.getJoinRoomTimeDiff()) {
            app.prefs.AppCache.setJoinRoomTimeDiff(joinDuration);
        }
        // Stops the foreground service registered under the Room type code by startService after a
        // successful join.
        app.room2.RoomForegroundController.stopService(RoomType.Room.getCode());
    }

    @Override
    public void onAudioError(int errorCode) {
        // Code 114 only shows the recording-occupied toast. Codes other than 113 and 114 are
        // ignored.
        if (errorCode == 114) {
            ToastUtils.showResourceDefault(R.string.vst_string_audio_record_occupy_error);
            return;
        }
        // Code 113 is handled only while the room is active. An owner leaves the room and the exit
        // message is broadcast, while a member gets a permission dialog.
        if (errorCode == 113 && ChatRoomManager.isInRoomActive()) {
            if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                app.request.ChatRoomRequest.exitChatRoomByCode("\u5f55\u97f3\u6743\u9650\u5f02\u5e38");
                MessageProxy.sendEmptyMessage(40123002);
                return;
            }
            // The dialog is shown on the UI thread over the top activity. Both buttons restart
            // recording with seat 0 and an empty string. The first also opens the permission
            // settings and shows a toast when no activity can handle that.
            Dispatcher.runOnUiThread(() -> app.permission.PermissionSettingsHelper.getInstance()
                    .showPermissionDialog(AppContext.getTopActivity(), R.string.room_audio_record_error_tips,
                    (view, checked) -> {
                ChatRoomManager.startRecordWithPermission(0, "");
                try {
                    app.permission.PermissionSettingsHelper.getInstance().openPermissionSettings(AppContext.getTopActivity());
                    return;
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showResourceDefault(R.string.chat_room_setting_activity_not_fund);
                    return;
                }
            }, (view, checked) -> ChatRoomManager.startRecordWithPermission(0, "")));
        }
    }

    @Override
    public void onSelfGetMemberList(int result, List members, int memberType, int opType, boolean isFinished) {
        // members must not be null, because it is converted to text here. memberType appears only
        // in the log and is not stored in the result.
        ChatRoomManager.logRoom("----------onSelfGetMemberList(), result:" + result + ", members:" + members.toString()
                + ", memberType:" + memberType + ", opType:" + opType + ", isFinished:" + isFinished);
        MembersResult membersResult = new MembersResult();
        membersResult.result = result;
        membersResult.members = members;
        membersResult.opType = opType;
        membersResult.isFinished = isFinished;
        MessageProxy.sendMessage(40120029, membersResult);
    }

    @Override
    public void onGetRecommendChatroomList(int result, RecommendChatroomListModel model) {
        // The key depends on the model's list type, so model must be non-null even when the
        // request failed. For example, list type 2 gives "2_getRecommendChatroomList", which must
        // match the key the requester waits on.
        String transactionKey = String.format(Locale.getDefault(), "%d_getRecommendChatroomList",
                Integer.valueOf(model.getListType()));
        if (result == 0) {
            TransactionManager.endTransaction(transactionKey, model);
            return;
        }
        // A failure completes the same key with null, so the waiting side treats null as failure.
        TransactionManager.endTransaction(transactionKey, null);
    }

    @Override
    public void onMemberAllRoomLotteryDraw(int lotteryType, LuckyDrawNoticeBean bean, int roomId) {
        // The raw notice is broadcast first for every reward type. Type 6 stops there, and the
        // other types go on to the banner through the user card query.
        MessageProxy.sendMessage(40120372, lotteryType, bean);
        if (bean.getRewardType() == 6) {
            return;
        }
        UserDisplayUtils.queryUserCardByType(bean.getUserId(),
                (card, honor) -> onLuckyDrawUserLoaded(bean, roomId, card, honor), 2);
    }

    @Override
    public void onMemberReceiveGift(GiftNotifyData data, int giftCalculate) {
        ChatRoomManager.logRoom("----------RoomStateResponse.onMemberReceiveGift(), isBackground:"
                + RoomUIManager.isBackground());
        // Blind box and doll data for type 1 gifts are preloaded from the item ids before the
        // product is looked up.
        if (data.getProductType() == 1) {
            DollCache.loadBlinkBox(data.getItemId());
            DollCache.loadDoll(data.getItemSubId());
        }
        GiftProduct product;
        // Type 3 products are read from GiftProductCache and all others from GiftCache. On a miss
        // both kinds are loaded through GiftCache.loadProduct.
        if (data.getProductType() == 3) {
            product = GiftProductCache.getGiftProduct(data.getProductId());
        } else {
            product = GiftCache.getProduct(data.getProductId());
        }
        if (product == null) {
            GiftCache.loadProduct(data.getProductId(),
                    (CallbackCache.Callback<GiftProduct>) (success, loadedProduct) -> onGiftProductLoaded(data, giftCalculate, success, loadedProduct));
            return;
        }
        handleReceivedGift(data, product, giftCalculate);
    }

    @Override
    public void onSelfSetSkin(int result, int skinId) {
        app.chatroom.skin.ChatRoomSkinManager skinManager = RoomUIManager.getRoomTheme();
        // The skin select transaction ends only when a theme manager exists.
        if (skinManager != null) {
            skinManager.endSelectTransaction(result, skinId);
        }
    }

    @Override
    public void onMemberGiftPraisePower(MemberGiftPraisePower power) {
        GiftPraiseManager.updatePraisePower(power);
    }

    @Override
    public void onSelfOperateSpeakOrder(int result, int roomId, int memberId, int opType) {
        ChatRoomManager.logRoom("----------onSelfOperateSpeakOrder(), result:" + result + ", roomId:" + roomId + ", memberId:"
                + memberId + ", opType:" + opType);
        // Only a successful result changes the order. opType 0 removes the member, also clearing
        // the in-order flag for the master. opType 1 moves the member to the front. Other op types
        // change nothing.
        if (result == 0) {
            if (opType == 0) {
                SeatOrderManager.removeMaster(memberId);
                if (memberId == MasterManager.getMasterId()) {
                    SeatOrderManager.mySelfWasInOrder = false;
                }
            } else if (opType == 1) {
                SeatOrderManager.addMasterToFront(memberId);
            }
        }
        // The message is sent for any result, carrying the room id and opType.
        MessageProxy.sendMessage(40120072, result, roomId, Integer.valueOf(opType));
    }

    @Override
    public void onSetTimeLimitSpeakState(int state, int duration, String userList, int managerId, String managerName, boolean isReconnect) {
        // Unlike most handlers, 1 here means the state is present. The speak limit is set only
        // when userList is exactly "[]".
        if (state == 1) {
            // userList must not be null when state is 1, because it is compared with "[]". The
            // speak state is initialised from the list either way.
            ChatRoomManager.initSelfRoomState(duration, userList);
            if (userList.equals("[]")) {
                RoomUIManager.setLimitSpeak(duration, managerId);
            }
        } else {
            ChatRoomManager.resetSpeakState();
        }
        MessageProxy.sendEmptyMessage(40120116);
        // The master's speak state is recalculated after the broadcast, for both set and reset.
        ChatRoomManager.refreshMasterSpeakState();
    }

    @Override
    public void onSelfSendAllRoomMsgs(int result, AllRoomMsg msg) {
        // The acknowledgement is passed straight to the message sender, which pairs it with the
        // sent all-room message.
        MessageSender.Companion.getInstance().onRoomMsgAck(result, msg);
    }

    @Override
    public void onQueryUserGiftInfo(int result, MemberInfo info) {
        MessageProxy.sendMessage(40120227, result, info);
    }

    @Override
    public void onMemberShakeResult(List list) {
        // Shake mode, its id list and its dialog are all cleared before the result is read.
        ChatRoomManager.getShakeChangeSeat().setIsInShakeMode(false);
        ChatRoomManager.getShakeChangeSeat().setShakeIdList(null);
        ChatRoomManager.getShakeChangeSeat().setWillShowShakeDialog(false, 0);
        // list must not be null. The loop stops at the first entry for the master, and speaking is
        // locked only when the master is not the owner.
        for (MemberInfo info : (List<MemberInfo>) list) {
            if (info.getUserId() == MasterManager.getMasterId()
                    && ChatRoomManager.getRoom().getOwnerId() != MasterManager.getMasterId()) {
                ChatRoomManager.setSpeakLocked(true);
                break;
            }
        }
        MessageProxy.sendMessage(40120258, list);
    }

    @Override
    public void onMemberRankParam(int praiseCount, int heatValue, int memberCount, int userId) {
        // Likes, heat and the online count are overwritten with the server's values, not added to.
        ChatRoomManager.setLikeAndHeat(praiseCount, heatValue);
        ChatRoomManager.setOnlineNumber(memberCount);
        MessageProxy.sendMessage(40120062, userId);
    }

    @Override
    public void onMemberNotification(int userId, String userName) {
        // A rename of the master's own account is ignored entirely, and no message is sent.
        if (userId != MasterManager.getMasterId()) {
            MemberInfo renamed = ChatRoomManager.findMemberInfo(userId);
            if (renamed != null) {
                renamed.setUserName(userName);
            }
            MessageProxy.sendEmptyMessage(40120098);
        }
    }

    @Override
    public void onNotifyDisconnectChatroom() {
        // State 1 marks the connection as lost. onNotifyReconnectChatroom later sets 3, and the
        // sync finish sets 0.
        ChatRoomManager.setConnectState(1);
        MessageProxy.sendMessage(40120354, 1);
    }

    @Override
    public void onRoomCoinNotifyID(int result) {
        // The raw result code completes the room coin transaction, with no HttpResult around it.
        TransactionManager.endTransaction(app.transaction.TransactionKeyHelper.getTransactionKey(), result);
    }

    @Override
    public void onSelfSetManager(int result, List managerList) {
        // The toast compares the new list with the stored one, which this method does not update.
        // For example, with 2 stored managers a list of 3 shows the set-admin toast, and a list of
        // 1 shows the cancel toast.
        if (result == 0) {
            if (managerList != null && managerList.size() > 0) {
                if (managerList.size() > ChatRoomManager.getRoom().getManagerID().size()) {
                    ToastUtils.showResourceDefault(R.string.vst_string_chat_room_daodao_set_admin_tips_an);
                    return;
                }
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_daodao_calcel_admin_tips);
                return;
            }
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_daodao_calcel_admin_tips);
            return;
        }
        // Among failures only 1020052, the version check, shows a toast.
        if (result == 1020052) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_daodao_set_manager_version_low);
        }
    }

    @Override
    public void onPlayDiceGame(SparseIntArray array, int type) {
        // array may be null. Only the log changes. Null is still forwarded to AudioFocusManager.
        if (array != null) {
            ChatRoomManager.logRoom("----------onPlayDiceGame(), dices:" + array.toString() + ", type" + type);
        } else {
            ChatRoomManager.logRoom("----------onPlayDiceGame(), dices: null, type" + type);
        }
        // Dice is enabled only for type 1.
        ChatRoomManager.setDiceEnabled(type == 1);
        AudioFocusManager.onDiceGame(array, type);

        MessageProxy.sendEmptyMessage(40120270);
    }

    @Override
    public void onMemberAllRoomFlicker(int result, String senderName, int senderId, int flickerId, int level) {
        // Sender id 0 skips the avatar prefetch, but the banner is still sent.
        if (senderId != 0) {
            WebImageManager.prefetchImageToDiskCache(Uri.parse(ImageLoader2.getInstance().getAvatarUrl(senderId, "xxs")),
                    new IWebImagePrefetchResultObserver() {
                @Override
                public void onLoadError(Object o) {}

                @Override
                public void onLoadSuccess(Object o) {}
            });
        }
        // The banner has empty content. The flicker id, sender name and level are set on the
        // message afterwards.
        AllRoomMsg msg = new AllRoomMsg("", senderId, 0, 0L, 0, 0, 0);
        msg.setFlickerID(flickerId);
        msg.setUserName(senderName);
        msg.setLevel(level);
        MessageProxy.sendMessage(40120363, 3, msg);
    }

    @Override
    public void onHarvestRemainReward(int result, int orderId, int rewardType, int rewardId, int rewardCount) {
        // Only the success flag reaches the waiting caller. The order and reward values are not
        // passed on.
        HttpResult httpResult = new HttpResult(result == 0);
        TransactionManager.endTransaction(app.chatroom.manager.LuckyDrawSuperManager.INSTANCE.getHarvestKey(), httpResult);
    }

    @Override
    public void onMemberGameWinGold(int result, String msgText, int uid, int flickerID, int gold, int gameType, int type) {
        // Failures are ignored. A win is shown only after a delay that depends on the game type.
        if (result == 0) {
            if (uid != 0) {
                WebImageManager.prefetchImageToDiskCache(
                        Uri.parse(ImageLoader2.getInstance().getAvatarUrl(uid, "xxs")), new IWebImagePrefetchResultObserver() {
                    @Override
                    public void onLoadError(Object o) {}

                    @Override
                    public void onLoadSuccess(Object o) {}
                });
            }
            // Delay table: 4000 ms by default; game type 2 uses 4300 ms for type 0; type 3 uses
            // 5800 ms for type 0 and 5500 ms otherwise; type 5 uses 6800 ms and 6500 ms; type 6
            // uses 5500 ms. For example, game type 5 with type 1 waits 6500 ms.
            long delay = 4000L;
            if (gameType == 2) {
                if (type == 0) {
                    delay = 4300L;
                }
            } else if (gameType == 3) {
                delay = type == 0 ? 5800L : 5500L;
            } else if (gameType == 5) {
                delay = type == 0 ? 6800L : 6500L;
            } else if (gameType == 6) {
                delay = 5500L;
            }
            Dispatcher.delayRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // After the delay, type 0 posts a room chat message of media type 48 and type
                    // 1 posts an all-room banner. Any other type shows nothing.
                    int i1 = type;
                    if (i1 == 0) {
                        DaoDaoMessage message = new DaoDaoMessage();
                        // The room id field of the chat message is filled with the current room's
                        // owner id.
                        message.setRoomId(ChatRoomManager.getRoom().getOwnerId());
                        message.setMediaType(48);
                        message.addData(new GameWinGoldData(msgText, uid, flickerID, gold, gameType, type));
                        MessageSender.Companion.getInstance().broadcastMessage(message);
                        return;
                    }
                    if (i1 == 1) {
                        AllRoomMsg msg = new AllRoomMsg("", uid, flickerID, 0L, 0, 0, 0);
                        msg.setUserName(msgText);
                        msg.setGameType(gameType);
                        msg.setGameWinGold(gold);
                        MessageProxy.sendMessage(40120363, 3, msg);
                    }
                }
            }, delay);
        }
    }

    @Override
    public void onShareFlicker(int result, long flickerSeqId, int peerId, int order) {
        // The raw result, sequence id, peer and order complete the share transaction, so the
        // caller must check the result value.
        TransactionManager.endTransaction(flicker.FlickerRewardManager.getShareFlickerKey(), new Combo4<>(result, flickerSeqId, peerId, order));
    }

    @Override
    public void onSpeakOrderListChg(int result, List orderList) {
        // orderList must not be null, because its size is logged before the result check.
        ChatRoomManager.logRoom("----------onSpeakOrderListChg(), result:" + result + ", list.size():" + orderList.size());
        if (result == 0) {
            SeatOrderManager.replaceOrderList(orderList);
        }
        // The message goes out for any result. A failure keeps the existing order list.
        MessageProxy.sendMessage(40120071, result);
    }

    @Override
    public void onMemberSettingChange(int avatarToken, String roomName, String roomIntro) {
        // The avatar token, name and intro are passed on together, with no result check.
        ChatRoomManager.updateRoomInfo(avatarToken, roomName, roomIntro);
    }

    @Override
    public void onMemberRandomExpression(int result, int expressionId, int randomResult, int userId) {
        if (result == 0) {
            ExpressionGameMode mode = (ExpressionGameMode) RoomManagerHub.getChatManager().getGameMode(expressionId);
            if (mode != null) {
                // The game mode is rebuilt with randomResult in place of the sixth constructor argument.
                // Every other field comes from the stored mode.
                ExpressionGameMode memberMode = new ExpressionGameMode(mode.getGameId(), mode.getAnimTime(),
                        mode.getGameName(), mode.getMinNum(), mode.getMaxNum(), randomResult, mode.getDrawableResId(),
                        mode.getAnimResId(), mode.getGameType());
                RoomManagerHub.getChatManager().setMemberExpression(userId, memberMode);
            }
        }
    }

    @Override
    public void onSelfTransferElbeLia(DeliveryUserModel model) {
        // Only success with state 2 shows the waiting toast. Other states have no effect.
        if (model.isSuccess()) {
            if (model.getState() == 2) {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_delivery_transfer_wait_tips);
                return;
            }
            model.getState();
        }
    }

    /**
     * For a full sync (isReconnect true) with an empty array, every seated user's expression is cleared.
     */
    @Override
    public void onMemberAction(SparseIntArray array, boolean isReconnect) {
        // During a full sync an empty array clears every seated member's expression without
        // notification. A non-empty array replaces only the listed seats, and the refresh message
        // is sent in both cases.
        if (isReconnect) {
            if (array.size() <= 0) {
                Iterator iterator = RoomManagerHub.getZenlaRioManager().getSeatMembers().iterator();
                while (iterator.hasNext()) {
                    MemberInfo bean = (MemberInfo) iterator.next();
                    RoomManagerHub.getChatManager().removeMemberExpressionSilently(bean.getUserSeat());
                }
            }
            MessageProxy.sendEmptyMessage(40120270);
        }
        // Each key is a seat number and each value an expression id. A new ExpressionSeatModel
        // built from the stored model is set for that seat.
        for (int i = 0; i < array.size(); i++) {
            int seat = array.keyAt(i);
            int modelId = array.get(seat);
            ExpressionSeatModel model = (ExpressionSeatModel) RoomManagerHub.getChatManager().getSeatExpression(modelId);
            ExpressionSeatModel seatModel = new ExpressionSeatModel(model);
            RoomManagerHub.getChatManager().setMemberExpression(seat, seatModel);
        }
    }

    @Override
    public void onSelfReceiveBeckonGift(int result, int productId, int reminderQuantity) {
        // On success the red packet info set by onMemberBeckonGift is cleared. The message carries
        // the product and the remaining quantity.
        if (result == 0) {
            RoomUIManager.setRedPacketInfo(null);
            MessageProxy.sendMessage(40120305, productId, reminderQuantity);
        }
    }

    @Override
    public void onSelfQuerySpeakOrderListSize(int result, int count) {
        // The count is broadcast only on success.
        if (result == 0) {
            MessageProxy.sendMessage(40120296, count);
        }
    }

    @Override
    public void onGetNorveRiaRank(int result, SlotsRankList rankList) {
        // Success wraps the rank list in a successful HttpResult. Failure ends the same key with
        // null.
        if (result == 0) {
            TransactionManager.endTransaction(NorveRiaManager.getRankTransactionKey(), new HttpResult(true, rankList));
            return;
        }
        TransactionManager.endTransaction(NorveRiaManager.getRankTransactionKey(), null);
    }

    @Override
    public void onMemberTransferRoom(DeliveryUserModel model) {
        // Only a successful transfer that the master follows causes a join. The target room is
        // built from the room id with room type 2.
        if (model.isSuccess() && model.getFollowUserId() == MasterManager.getMasterId()) {
            MessageProxy.sendEmptyMessage(40120335);
            Room room = new Room(model.getRoomId());
            room.setRoomType(2);
            JoinRoom joinRoom = new JoinRoom(room, model.getJoinType());
            // checkAndJoinRoom is called once now and once more after 500 ms with the same
            // JoinRoom.
            RoomEntryManager.checkAndJoinRoom(AppContext.getTopActivity(), joinRoom);
            Dispatcher.delayRunOnUiThread(() -> RoomEntryManager.checkAndJoinRoom(AppContext.getTopActivity(), joinRoom),
                    500L);
        }
    }

    @Override
    public void onMemberStartSolo(int userId, int operatorId, String operatorName) {
        // Only the master's speak state is recalculated. The speak duration 3 and the solo member
        // are set for any user.
        if (userId == MasterManager.getMasterId()) {
            ChatRoomManager.refreshMasterSpeakState();
        }
        ChatRoomManager.setSpeakDuration(3);
        ChatRoomManager.setSoloModeMember(userId, operatorId);
        MessageProxy.sendMessage(40120246, 0);
    }

    @Override
    public void onMemberShakeState(int opType, int duration) {
        // opType 1 turns shake mode on and shows the dialog for duration. Any other value turns
        // both off. The extra seat refresh message is sent only when shake mode turns on.
        ChatRoomManager.getShakeChangeSeat().setIsInShakeMode(opType == 1);
        ChatRoomManager.getShakeChangeSeat().setWillShowShakeDialog(opType == 1, duration);
        MessageProxy.sendMessage(40120255, 0, opType);
        if (opType == 1) {
            MessageProxy.sendEmptyMessage(40120271);
        }
    }

    @Override
    public void onMemberVideoStateChange(int roomId, List infoList, boolean isReconnect) {
        // infoList must not be null. Members not found in the room are skipped for state, but
        // still get a feed entry.
        for (VideoStateChangeInfo info : (List<VideoStateChangeInfo>) infoList) {
            MemberInfo member = ChatRoomManager.findMemberInfo(info.getUserId());
            if (member != null) {
                member.setSharingVideo(info.isOpen());
                // While capture is active the hidden flag is left alone. Otherwise a display flag
                // of true unhides the member, and a display flag of false hides only a member that
                // was already hidden: a visible member stays visible and a hidden one stays
                // hidden.
                if (!VideoManager.isCaptureActive()) {
                    if (!info.isDisplay() && !member.isVideoHidden()) {
                        member.setIsVideoHidden(false);
                    } else {
                        member.setIsVideoHidden(!info.isDisplay());
                    }
                }
            }
            // isReconnect true suppresses the per-user feed entries. The video state is still updated.
            if (!isReconnect) {
                NewsFeed feed = new NewsFeed();
                feed.setType(info.isOpen() ? 7 : 8);
                feed.setUserId(info.getUserId());
                feed.setRelatedUserId(info.getUserId());
                RoomUIManager.enqueueLiveVideoFeed(feed);
            }
        }
        MessageProxy.sendEmptyMessage(40122006);
    }

    @Override
    public void onMemberExitChatRoom(int userId, String userName, int memberNum) {
        ChatRoomManager.logRoom("----------onMemberExitChatRoom(), userId:" + userId + ", userName:" + userName + ", memberNum:"
                + memberNum);
        // Member data and forbid duration for the user are removed first.
        RoomManagerHub.getZenlaRioManager().removeMember(userId);
        ChatRoomManager.removeForbidDuration(userId);
        MemberInfo info = ChatRoomManager.findMemberInfo(userId);
        // When no member entry is found, a new MemberInfo with just the id is built, so the
        // message always carries a member object with the name from the event.
        if (info == null) {
            info = new MemberInfo();
            info.setUserId(userId);
        }
        info.setUserName(userName);
        Room room = ChatRoomManager.getRoom();
        // The owner leaving releases audio focus, but only while the current room is valid.
        if (room != null && room.isValid() && room.getOwnerId() == info.getUserId()) {
            AudioFocusManager.releaseFocus();
        }
        ChatRoomManager.setOnlineNumber(memberNum);
        // When the exiting user is the master, the shutdown handler runs with timeout 0 and reason
        // -1. That stops a running screen share and skips the server ping log.
        if (userId == MasterManager.getMasterId()) {
            onChatRoomShutDown(0, -1);
        }
        // The seat is cleared after any shutdown handling. Seat gift audio entries for the user
        // are removed, and the old seat goes into the message.
        int oldSeat = RoomManagerHub.getZenlaRioManager().removeFromSeat(userId);
        AudioEffectManager.removeEffect(userId);
        AudioRouteController.removeSeatGift(userId);
        MessageProxy.sendMessage(40120008, oldSeat, info);
    }

    @Override
    public void onSetChatRoomWarn(String content, int duration) {
        ChatRoomManager.logRoom("----------onSetChatRoomWarn(), content:" + content + ", duration:" + duration);
        // The warning text and its duration are queued for the room UI.
        RoomUIManager.enqueueWarn(content, duration);
    }

    @Override
    public void onAnswerBookResult(AnswerBookResult result) {
        ChatRoomManager.logRoom("----------RoomStateResponse.onMemberAnswerBookResult():" + result);
        // Only results for the current room are handled. When the master is the giver, only the
        // giver message is sent, even if the master is also the receiver.
        if (result != null) {
            Room room = ChatRoomManager.getRoom();
            if (room != null && room.getId() == result.getRoomId()) {
                if (result.getGiverId() == MasterManager.getMasterId()) {
                    MessageProxy.sendMessage(40120397, result);
                    return;
                }
                // A receiving master in the foreground gets a gift notification built from the
                // result, with gift type 9 and product type 14, followed by the same message used
                // for received gifts.
                if (result.getReceiverId() == MasterManager.getMasterId() && !RoomUIManager.isBackground()) {
                    GiftNotifyData data = new GiftNotifyData();
                    data.setGiftType(9);
                    data.setGiverId(result.getGiverId());
                    data.setReceiverId(result.getReceiverId());
                    data.setProductId(result.getProductId());
                    data.setProductType(14);
                    data.setAnswerBookResult(result);
                    RoomUIManager.enqueueGiftNotify(data);
                    MessageProxy.sendEmptyMessage(40120077);
                }
            }
        }
    }

    @Override
    public void onQueryFlickerList(int result, MyRewardFlickerList flickerList) {
        // The flicker list is attached even on failure, and the success flag comes from the result
        // code.
        HttpResult httpResult = new HttpResult(result == 0);
        httpResult.setObject(flickerList);
        TransactionManager.endTransaction(flicker.FlickerRewardManager.getQueryFlickerKey(), httpResult);
    }

    @Override
    public void onMemberAllRoomGift(int result, AllRoomReceiveGiftModel model) {
        // Only successful all-room gifts are queued. Failures are dropped.
        if (result == 0) {
            GiftQueue.enqueueGift(model);
        }
    }

    @Override
    public void onMemberGiftInfo(boolean isReconnect, List giftList) {
        ChatRoomManager.logRoom("----------RoomStateResponse.onMemberGiftInfo()");
        // The reconnect flag goes to AudioEffectManager with the list, which decides whether to
        // replace or merge.
        AudioEffectManager.updateGiftInfo(isReconnect, giftList);
        MessageProxy.sendEmptyMessage(40120229);
    }

    @Override
    public void onMdsAliveDelay(int result, int delay) {
        // The delay is broadcast only on success, under the same message as onPcsAliveDelay.
        if (result == 0) {
            MessageProxy.sendMessage(40120274, delay);
        }
    }

    @Override
    public void onForbidSpeak(int userId, int opType, int speakState, int duration, int managerId, String managerName) {
        // The forbid is applied with result 0 for any user. Only the master's speak state is
        // recalculated.
        ChatRoomManager.logRoom("----------onForbidSpeak(), uid:" + userId + ", type:" + opType + ", speakState:" + speakState);
        ChatRoomManager.applyForbidSpeak(0, userId, opType, duration);
        if (userId == MasterManager.getMasterId()) {
            ChatRoomManager.refreshMasterSpeakState();
        }
        // A kick-out feed entry of type 5 is added when opType is 1 and speakState is not 4.
        if (opType == 1 && speakState != 4) {
            RoomUIManager.enqueueKickOutFeed(new NewsFeed(userId, "", managerId, 5));
        }
        MessageProxy.sendEmptyMessage(40120022);
    }

    @Override
    public void onSelfChatroomShake(int result, int opType) {
        // Only failures are broadcast. Success relies on the shake state notifications instead.
        if (result != 0) {
            MessageProxy.sendMessage(40120254, result, opType);
        }
    }

    @Override
    public void onGetRoomLotteryDrawCfg(int result, int isOpen, long gradeLimit, long wealthLimit, List rewardList, List drawCountList, Map rewardMap, List periodsList) {
        // The configuration is stored and broadcast only on success.
        if (result == 0) {
            app.chatroom.manager.LuckyDrawManager.getInstance().setConfigData(isOpen, gradeLimit, wealthLimit, rewardList, drawCountList, rewardMap, periodsList);
            MessageProxy.sendEmptyMessage(40124017);
        }
    }

    @Override
    public void onSelfKickMemberToListen(int result, int memberId) {
        // leaveSeat(memberId) is called only on success, and its return value is sent. On failure, 0 is
        // sent.
        MessageProxy.sendMessage(40120108, result, result == 0 ? RoomManagerHub.getZenlaRioManager().removeFromSeat(memberId) : 0);
    }

    @Override
    public void onSelfQuerySpeakOrderList(int result, List orderList) {
        // orderList must not be null, because its size is logged and sent.
        ChatRoomManager.logRoom("----------onSelfQuerySpeakOrderList(), result:" + result + ", list.size():" + orderList.size());
        if (result == 0) {
            SeatOrderManager.replaceOrderList(orderList);
        }
        // Two messages go out: the order size with the result, then the same order refresh sent by
        // onSpeakOrderListChg.
        MessageProxy.sendMessage(40120230, result, orderList.size());
        MessageProxy.sendMessage(40120071, result);
    }

    @Override
    public void onZenlaRioGiftBulletin(GiftMessageBulletinBO bo) {
        ChatRoomManager.logRoom("----------RoomStateResponse.onMemberReceiveGiftFromZenlaRio(), isBackground:"
                + RoomUIManager.isBackground());
        // Bulletins arriving in the background are dropped, not queued. Foreground ones are marked
        // as from source 2 before being added.
        if (!RoomUIManager.isBackground()) {
            bo.setFrom(2);
            GiftBulletinManager.getInstance().addGiftBulletin(bo);
            MessageProxy.sendMessage(40120078, 0, bo);
        }
    }

    @Override
    public void onHandleFollowMode(int result, int leaderId, int opType) {
        // The literal key must match the one the follow mode request waits on. The waiting side
        // gets the raw result, leader and opType.
        TransactionManager.endTransaction("handle_follow_mode", new Combo3<>(result, leaderId, opType));
    }

    @Override
    public void onNotifyInviteChgSeat(int result, int inviteId) {
        // The inviter id is broadcast only on success.
        if (result == 0) {
            MessageProxy.sendMessage(40120356, inviteId);
        }
    }

    @Override
    public void onSelfSupportSpeaker(int result, int speakerId, SparseIntArray array) {
        // Seat gift audio is updated for any result, and the result is then broadcast.
        AudioRouteController.updateSeatGifts(result, speakerId, array);
        MessageProxy.sendMessage(40120207, result);
    }

    @Override
    public void onMemberGraffitiColourChg(int result, int seat, int colour) {
        // Success is silent. Code 26 shows the golden-coin toast. Every other failure shows the
        // generic start-failure toast.
        if (result == 0) {
            return;
        }
        if (result == 26) {
            ToastUtils.showTextDefault(
                    AppContext.getApplication().getString(R.string.chat_room_lock_golden_coin_not_enough_tip));
            return;
        }
        ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.chat_room_game_start_fail_tip));
    }

    @Override
    public void onMemberCalteZa(int result, RankEntry entry, int reason) {
        // The entry's score field is compared with the master id. A match starts the scrawl
        // countdown now, and any other value stores a pending countdown.
        if (result == 0) {
            if (entry.getScore() == MasterManager.getMasterId()) {
                RoomUIManager.setScrawlCountdownAndStart(entry);
            } else {
                RoomUIManager.setPendingCountdown(entry);
            }
            // The bulletin uses the rank field as sender and the score field as receiver. Its
            // product id comes from RoomHelper.getAccompanyMozhiIcon of the total count.
            GiftMessageBulletinBO.Builder builder = new GiftMessageBulletinBO.Builder(0L);
            builder.sendFromID(entry.getRank()).sendToID(entry.getScore()).receivedTime(System.currentTimeMillis())
                    .productID(RoomHelper.getAccompanyMozhiIcon(entry.getTotalCount()));
            GiftMessageManager.getInstance().dispatch(builder.build());
            MessageProxy.sendEmptyMessage(40120407);
            return;
        }
        ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.chat_room_game_start_fail_tip));
    }

    @Override
    public void onVideoInvite(int roomId, int peerId, int opType, int operatorId, String operatorName) {
        // Stores the invite state for peerId, then refreshes both the seat UI and the video UI.
        ChatRoomManager.setVideoInvited(peerId, opType);
        MessageProxy.sendEmptyMessage(40120271);
        MessageProxy.sendEmptyMessage(40122006);
    }

    @Override
    public void onMemberAdminKickOut(int userId, String userName) {
        // An owner kicked out gets the frozen-owner text. Anyone else gets the officer text with
        // the user name. The text is broadcast as message type 0 with the current time in epoch
        // seconds.
        String officerText = String.format(AppContext.getApplication().getString(R.string.member_kickout_by_officer), userName);
        String text = ChatRoomManager.isOwnerId(userId)
                ? AppContext.getApplication().getString(R.string.vst_string_roomer_is_freezed_tips_an) : officerText;
        MessageSender.Companion.getInstance().broadcastText(text, 0, (int) (System.currentTimeMillis() / 1000L));
    }

    @Override
    public void onSetShineName(int result) {}

    @Override
    public void onSelfInviteChgSeat(int result, int peerId) {
        // Success, 1020052 (the version check) and 1020063 (not enough resources) each show a
        // toast. Other failures are silent.
        if (result == 0) {
            ToastUtils.showResourceDefault(R.string.vst_string_room_has_invited);
            return;
        }
        if (result == 1020052) {
            ToastUtils.showResourceDefault(R.string.vst_string_invite_user_version_low);
            return;
        }
        if (result == 1020063) {
            ToastUtils.showResourceDefault(R.string.vst_string_invite_speaker_error_resource_not_enough);
        }
    }

    @Override
    public void onSelfSetSubsSpeakerOrderState(int result, boolean micOn) {
        if (result == 0) {
            // The mic state is stored only when the change succeeded.
            ChatRoomManager.setMicOn(micOn);
        }
    }

    @Override
    public void onMemberSpreadFlowers(int result, int giverId, String giverName, int giftId, String postscript, long spreadGiftId, int flowerCount, int state, int type,
            int coverId) {
        // Every successful spread is queued for display, whatever its state or type.
        if (result == 0) {
            GiftSpreadData data = new GiftSpreadData(spreadGiftId, giftId, giverId, giverName, postscript, flowerCount, state, coverId);
            data.setType(type);
            RoomUIManager.enqueueGiftSpread(data);
            // State 2 adds no red envelope feed. Type 4 sends an extra message with postscript.
            if (state != 2) {
                NewsFeed feed = new NewsFeed();
                feed.setUserId(giverId);
                feed.setGiftId(giftId);
                RoomUIManager.enqueueRedEnvelope(feed);
                MessageProxy.sendMessage(40120203, data);
            }
            if (type == 4) {
                MessageProxy.sendMessage(40120322, postscript);
            }
        }
    }

    @Override
    public void onMemberUseCoupleSeatTips(int result, int userId, int peerId, String peerName, String seatTips, int privilegeId, int zalvonorLevel) {
        // The seat tip bean takes the peer details first and the user id later. The two trailing
        // values are fixed at 0.
        ZalvonorRoomManager.updateRoomCoupleSeat(new CoupleRoomSeatBean(peerId, peerName, privilegeId, zalvonorLevel, seatTips, userId, 0, 0));
    }

    @Override
    public void onNotifyChatroomOpen(int result, int roomId, int roomType, int sendTime, String roomName) {
        if (result == 0) {
            // A send time of 0 is replaced by the current time in epoch seconds. The room id and
            // name go into the praise id and name fields, and the notify type is 3.
            int notifyTime = sendTime == 0 ? (int) (System.currentTimeMillis() / 1000L) : sendTime;
            InteractionNotify notify = new InteractionNotify();
            notify.setNotifyType(3);
            notify.setPraiseID(roomId);
            notify.setPraiseName(roomName);
            notify.setPraiseDt(notifyTime);
            notify.setOtherType(roomType);
            ChatRepository.Companion.getInstance().updateNotify(notify);
        }
    }

    @Override
    public void onMemberSpeaking(int i, boolean z) {
        // When z is true, i is a seat number and is replaced by the seated member's user id. If
        // the seat is empty, the seat number itself is sent. When z is false, i is sent unchanged.
        if (z) {
            MemberInfo speaker = RoomManagerHub.getZenlaRioManager().getSeatMember(i);
            if (speaker != null) {
                i = speaker.getUserId();
            }
        }
        MessageProxy.sendMessage(40120011, i);
    }

    @Override
    public void onMemberInteractExpression(int result, int expressionId, int userId, int peerId) {
        if (result == 0) {
            // Unknown expression ids are ignored. Otherwise the action expression is played
            // between userId and peerId.
            ExpressionModel model = (ExpressionModel) RoomManagerHub.getActionExpressionManager().getExpressionById(expressionId);
            if (model != null) {
                RoomManagerHub.getActionExpressionManager().sendActionExpression(userId, peerId, model);
            }
        }
    }

    @Override
    public void onSelfSetAction(int result, int i1, int actionType) {
        if (result == 0) {
            // On success a new ExpressionSeatModel is built from the one for actionType and stored
            // for i1.
            ExpressionSeatModel model = (ExpressionSeatModel) RoomManagerHub.getChatManager().getSeatExpression(actionType);
            ExpressionSeatModel seatModel = new ExpressionSeatModel(model);
            RoomManagerHub.getChatManager().setMemberExpression(i1, seatModel);
        }
    }

    @Override
    public void onMemberReceiveBestGift(GiftNotifyData data) {
        ChatRoomManager.logRoom("----------RoomStateResponse.onMemberReceiveBestGift()");
        // The best gift replaces the current gift notification held by RoomUIManager before the
        // refresh message.
        RoomUIManager.setCurrentGiftNotify(data);
        MessageProxy.sendEmptyMessage(40120099);
    }

    @Override
    public void onMemberCoupleToTieTheKnot(int userId, int peerId, int privilegeId) {
        // Privilege 6 selects the second text resource, and any other privilege uses the first.
        AllRoomMsg msg = new AllRoomMsg(AppContext.getString2(privilegeId == 6 ? R.string.vst_string_couple_to_tie_the_knot2
                : R.string.vst_string_couple_to_tie_the_knot), userId, 0, 0L, 0, 0, 0);
        msg.setPeerId(peerId);
        msg.setPrivilegeId(privilegeId);
        // The user and peer card queries run in parallel on a new thread. A latch of two waits up
        // to ten seconds for both callbacks.
        Dispatcher.runOnNewThread(() -> {
            CountDownLatch latch = new CountDownLatch(2);
            UserDisplayUtils.queryUserCardByType(userId, (card, honor) -> {
                if (card != null) {
                    msg.setUserName(card.getUserName());
                }
                latch.countDown();
            }, 2);
            UserDisplayUtils.queryUserCardByType(peerId, (card, honor) -> {
                if (card != null) {
                    msg.setPeerName(card.getUserName());
                }
                latch.countDown();
            }, 2);
            try {
                // After a timeout or an interrupt the banner is still sent, with whichever names
                // have been filled in by then.
                if (!latch.await(10L, TimeUnit.SECONDS)) {
                    logging.Logger2.error("onMemberCoupleToTieTheKnot queryUserCard timeout");
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            MessageProxy.sendMessage(40120363, 3, msg);
            MessageProxy.sendMessage(40120373, userId, peerId);
        });
    }

    @Override
    public void onMemberJoinChatRoom(int userId, String userName, int memberNum, int joinType, int relatedUserId, String relatedUserName, MemberWealthInfo info,
            RoomMonutsAnimInfo animInfo, int specialEffectID, int specialEffectPeerID) {
        // The animation info is given the joining user's name before it is queued on either path.
        if (animInfo != null) {
            animInfo.setmUserName(userName);
        }
        if (userId == MasterManager.getMasterId()) {
            // A mount animation for the master is queued after 500 ms, and only when its ornament
            // id is non-zero and the master is not the owner.
            if (animInfo != null && animInfo.getOrnament().getOrnamentId() != 0
                    && MasterManager.getMasterId() != ChatRoomManager.getRoom().getOwnerId()) {
                Dispatcher.delayRunOnUiThread(() -> {
                    RoomUIManager.enqueueMonutsAnim(animInfo);
                    MessageProxy.sendMessage(40120339);
                }, 500L);
            } else if (joinType == 50) {
                // Join type 50 resolves the related user's name and posts a follow message to the
                // room. Two messages follow 100 ms later on the UI thread.
                UserDisplayUtils.queryUserAndHonor(relatedUserId, (card, honor) -> {
                    // Name fallback order: the card name or relatedUserName, then the friend display name, then
                    // the numeric id when the result is empty.
                    String relatedName = card != null ? card.getUserName() : relatedUserName;
                    String displayName = FriendManager.getDisplayNameOr(relatedUserId, relatedName);
                    String followName = TextUtils.isEmpty(displayName) ? String.valueOf(relatedUserId) : displayName;
                    DaoDaoMessage message = app.chat.MessageBuilder.INSTANCE.buildFollowMessage(relatedUserId, followName);
                    MessageSender.Companion.getInstance().broadcastMessage(message);
                    Dispatcher.delayRunOnUiThread(() -> {
                        MessageProxy.sendMessage(40120359, relatedUserId);
                        MessageProxy.sendMessage(40120233, 0, message);
                    }, 100L);
                });
            } else {
                RoomUIManager.sendDynamicJoin(joinType, relatedUserId, relatedUserName, specialEffectID, specialEffectPeerID);
            }
            // After every branch of the master path, dispatchSpecialEffectBroadcast runs with
            // selfJoin true and no MemberInfo, so the effect lookup decides when the join is
            // shown.
            dispatchSpecialEffectBroadcast(userId, userName, joinType, relatedUserId, relatedUserName, info, specialEffectID, specialEffectPeerID, null, true);
            return;
        }
        MemberInfo member = new MemberInfo();
        member.setUserId(userId);
        member.setUserName(userName);
        member.setStatus(0);
        // info must not be null for another member's join, because its dynamic message flag is set
        // here.
        info.setShowDynamicMessage(true);
        ChatRoomManager.setOnlineNumber(memberNum);
        // The owner is placed in seat 1 and gets a type 12 feed entry carrying the join details,
        // queued at once. The owner takes no effect lookup.
        if (ChatRoomManager.isOwnerId(userId)) {
            RoomManagerHub.getZenlaRioManager().putSeatMember(1, member);
            NewsFeed feed = new NewsFeed(userId, userName, 12);
            feed.setJoinType(joinType);
            feed.setRelatedUserId(relatedUserId);
            feed.setRelatedUserName(relatedUserName);
            feed.setMemberWealthInfo(info);
            feed.setSpecialEffectID(specialEffectID);
            feed.setSpecialEffectPeerID(specialEffectPeerID);
            RoomUIManager.enqueueFeedImmediate(feed);
            if (animInfo != null && animInfo.getOrnament().getOrnamentId() != 0) {
                RoomUIManager.enqueueMonutsAnim(animInfo);
            }
        } else {
            // Other members queue their mount animation, if the ornament id is non-zero, and then
            // go through the effect lookup with selfJoin false.
            if (animInfo != null && animInfo.getOrnament().getOrnamentId() != 0) {
                RoomUIManager.enqueueMonutsAnim(animInfo);
            }
            dispatchSpecialEffectBroadcast(userId, userName, joinType, relatedUserId, relatedUserName, info, specialEffectID, specialEffectPeerID, null, false);
        }
        // When the people-enter setting is off and praise is closed, a join less than 30 seconds
        // after the praise time cancels the scrawl timer. For example, 20 s cancels it and 40 s
        // does not.
        if (!app.prefs.UserSettings.isOpenChatRoomOnPeopleEnter() && !RoomUIManager.getPraiseModel().isOpen()
                && System.currentTimeMillis() - RoomUIManager.getPraiseTime() < 30000L) {
            RoomUIManager.cancelScrawlTimer();
        }
        MessageProxy.sendMessage(40120339);
        MessageProxy.sendMessage(40120007, member);
    }

    @Override
    public void onSelfPlayDiceGame(int result, int type) {
        ChatRoomManager.logRoom("----------onSelfPlayDiceGame(), result:" + result + ", type" + type);
        // The dice flag is set only on success, and only type 1 enables it.
        if (result == 0) {
            ChatRoomManager.setDiceEnabled(type == 1);
            MessageProxy.sendEmptyMessage(40120027);
        }
    }

    @Override
    public void onSelfGetChatRoomMemberList(int result, List members, int lastSeqId, boolean isFinished) {
        // members must not be null, because it is logged. lastSeqID is filled here and opType is
        // left at its default, the reverse of onSelfGetMemberList.
        ChatRoomManager.logRoom("----------onSelfGetMemberList(), result:" + result + ", members:" + members.toString()
                + ", memberType:" + isFinished);
        MembersResult membersResult = new MembersResult();
        membersResult.result = result;
        membersResult.members = members;
        membersResult.isFinished = isFinished;
        membersResult.lastSeqID = lastSeqId;
        MessageProxy.sendMessage(40120029, membersResult);
    }

    @Override
    public void onNotifyJoinChatroom(DeliveryUserModel model) {
        // The model is forwarded unchanged for the UI to handle.
        MessageProxy.sendMessage(40120333, model);
    }

    @Override
    public void onMemberUnApplyCancelForbidSpeak(int userId) {
        ChatRoomManager.logRoom("----------onMemberUnApplyCancelForbidSpeak(), uid:" + userId);
        // Only seated members are searched. The first match has its apply flag cleared, and the
        // message is sent even when nobody matches.
        for (MemberInfo info : RoomManagerHub.getZenlaRioManager().getSeatMembers()) {
            if (info.getUserId() == userId) {
                info.setApplyCancelForbid(false);
                break;
            }
        }
        MessageProxy.sendEmptyMessage(40120107);
    }

    @Override
    public void onSelfUnlockSeat(int result, int seatNum) {
        if (result == 0) {
            // The lock is removed and the seat refreshed only on success.
            RoomManagerHub.getZenlaRioManager().removeSeatLock(seatNum);
            MessageProxy.sendMessage(40120266, result, seatNum);
        }
    }

    @Override
    public void onMemberAllRoomSeriesGift(int userId, String nickname, int seriesId, int receiverId, long time, String receiverName, int productId) {
        // A series found in the cache is announced at once. Otherwise it is loaded, and the banner
        // is sent only when the load succeeds with a series.
        SeriesInfo info = GiftCache.getSeriesInfo(seriesId);
        if (info != null) {
            String content = AppContext.getApplication()
                    .getString(R.string.vst_string_message_chat_gift_series_unlock, nickname, info.getSeriesName());
            AllRoomMsg msg = new AllRoomMsg(content, userId, 0, time, 0, 1, 0);
            WebImageManager.prefetchImageToDiskCache(Uri.parse(ImageLoader2.getInstance().getAvatarUrl(userId, "xxs")));
            MessageProxy.sendMessage(40120363, 3, msg);
            return;
        }
        GiftCache.loadSeries(seriesId, new CallbackCache.Callback() {
            public void onSeriesLoaded(boolean success, SeriesInfo seriesInfo) {
                if (success && seriesInfo != null) {
                    String content = AppContext.getApplication()
                            .getString(R.string.vst_string_message_chat_gift_series_unlock, nickname,
                            seriesInfo.getSeriesName());
                    AllRoomMsg msg = new AllRoomMsg(content, userId, 0, time, 0, 1, 0);
                    WebImageManager.prefetchImageToDiskCache(
                            Uri.parse(ImageLoader2.getInstance().getAvatarUrl(userId, "xxs")));
                    MessageProxy.sendMessage(40120363, 3, msg);
                }
            }

            // The untyped callback casts the loaded object to SeriesInfo and forwards it to
            // onSeriesLoaded.
            @Override
            public void onCallback(boolean success, Object o) {
                onSeriesLoaded(success, (SeriesInfo) o);
            }
        });
    }

    @Override
    public void onQuerySlotRewardRank(int result, String json) {
        // The result and raw JSON are handed to TigerSlotManager, which parses them.
        TigerSlotManager.onRankReceived(result, json);
    }

    @Override
    public void onMemberSpeakerOrderCnt(int result, int totalCount) {
        MessageProxy.sendMessage(40120230, result, totalCount);
    }

    @Override
    public void onSelfStartSolo(int result, int userId) {
        // The speak state is recalculated for any result before the result is broadcast.
        ChatRoomManager.refreshMasterSpeakState();
        MessageProxy.sendMessage(40120246, result);
    }

    @Override
    public void onSpinSlot(int result, String json) {
        // The spin result and its JSON go to TigerSlotManager unparsed.
        TigerSlotManager.onSpinResponse(result, json);
    }

    @Override
    public void onMemberSupportSpeaker(boolean isReconnect, List list) {
        // The reconnect flag goes with the list so the controller can tell a full list from an
        // update.
        AudioRouteController.updateSeatGiftList(isReconnect, list);
        MessageProxy.sendEmptyMessage(40120208);
    }

    @Override
    public void onPcsAliveDelay(int result, int delay) {
        // The delay is broadcast only on success, under the same message as onMdsAliveDelay.
        if (result == 0) {
            MessageProxy.sendMessage(40120274, delay);
        }
    }

    @Override
    public void onMemberLiveModeChg(int opType) {
        // Live video is active only for opType 1.
        RoomUIManager.setLiveVideoActive(opType == 1);
    }

    @Override
    public void onMemberRoomSpecialPower(int result, List powerList) {
        // The power list is checked for unlocks and stored. When power type 10 reaches its
        // threshold, the room's maximum speaker number is raised to 18. For example, a count of 50
        // with a threshold of 50 raises it.
        if (result == 0) {
            PrisePowerHelper.checkPrisePowerUnlock(powerList);
            PrisePowerKt.checkPrisePower(powerList);
            ChatRoomManager.updatePrisePowers(powerList);
            PrisePowerInfo info = ChatRoomManager.findPrisePower(10);
            // The != 18 check sends the message only on the first change.
            if (info != null && info.getPriseCount() >= info.getThreshold() && ChatRoomManager.getMaxSpeakerNum() != 18) {
                ChatRoomManager.getRoom().setMaxSpeakerNum(18);
                MessageProxy.sendMessage(40120374);
            }
        }
    }

    @Override
    public void onNotifyReconnectChatroom(String roomName, int roomType, List speakerList) {
        // The reconnecting message with 3 goes out before state 3 is stored. Music playback is
        // reset first.
        MessageProxy.sendMessage(40120354, 3);
        app.playlist.MusicPlayer.reset();
        Room room = ChatRoomManager.getRoom();
        ChatRoomManager.setConnectState(3);
        // Seats and name are refreshed only when the room type has not changed. roomName must not
        // be null, because it is compared with equals.
        if (room != null && roomType == room.getRoomType()) {
            if (!room.getName().equals(roomName)) {
                room.setName(roomName);
                MessageProxy.sendEmptyMessage(40120225);
            }
            RoomManagerHub.getZenlaRioManager().setSeatMembers(speakerList);
            // Sends the same message as a successful seat change, with result and seat both 0, so
            // that the seat UI redraws.
            MessageProxy.sendMessage(40120005, 0, 0);
        }
    }

    @Override
    public void onScreenVideoInvite(int roomId, int peerId, int opType, int operatorId, String operatorName) {
        // Stores the share request state for peerId, then refreshes both the seat UI and the video
        // UI.
        ScreenShareManager.updateShareRequest(peerId, opType);
        MessageProxy.sendEmptyMessage(40120271);
        MessageProxy.sendEmptyMessage(40122006);
    }

    @Override
    public void onRoomFamilyBattleFinish(int result, String victoryFamilyName, String failedFamilyName) {
        // Both family names fill the end-of-battle text, which is queued as an all-room item of
        // type 1 only on success.
        String content = AppContext.getFormattedString(R.string.vst_string_family_war_all_room_msg_end, victoryFamilyName, failedFamilyName);
        if (result == 0 && result == 0) {
            GiftQueue.enqueueGift(new AllRoomReceiveGiftModel(1, content));
        }
    }

    @Override
    public void onQueryMagicInfo(int result, MemberInfo info) {
        // The result and member info are forwarded unchanged.
        MessageProxy.sendMessage(40120249, result, info);
    }

    @Override
    public void onThumbUpFlowerGift(GiftNotifyData data) {
        // Thumb-up flower gifts are always cached, never shown directly, the same way
        // handleReceivedGift treats background gifts.
        AudioEffectManager.cacheGiftNotify(data);
    }

    @Override
    public void onSelfStartCalteZa(int result, int fingerId, int duration) {
        // Only finger ids from 1 to 9 with a successful result start the game locally.
        if (result == 0 && fingerId > 0 && fingerId <= 9) {
            RoomUIManager.updateCalteZa(1);
        }
    }

    @Override
    public void onSelfAudioMix(int result, int opType) {
        // opType is stored whatever the result.
        ChatRoomManager.setRoomMusicOpen(opType);
    }

    @Override
    public void onMemberPlayRoomAudio(int result, int audioId, int playerId) {
        if (result == 0) {
            Iterator iterator = ChatRoomManager.getVoiceList().iterator();
            RoomVoiceModel model;
            // The first voice with id audioId is found and its file removed. When there is no match,
            // the method returns silently.
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                model = (RoomVoiceModel) iterator.next();
            } while (model.getId() != audioId);
            RoomVoiceAssets.preloadAsset(model.getFileName());
        }
    }

    /**
     * A kicked master leaves early, with the seat state cleared and no online count update. The
     * toast uses managerId through getWarnTitle.
     */
    @Override
    public void onMemberKickOut(int userId, String userName, int memberNum, int reason, int managerId, String managerName) {
        // The member is removed before the master check, so the member data is gone on both paths.
        ChatRoomManager.logRoom("----------onMemberKickOut(), userId:" + userId + ", userName:" + userName + ", memberNum:" + memberNum
                + ", reason:" + reason);
        RoomManagerHub.getZenlaRioManager().removeMember(userId);
        if (MasterManager.getMasterId() == userId) {
            VideoManager.resetAll();
            ChatRoomManager.setInRoom(false);
            ToastUtils.showTextDefault(RoomUIManager.formatRoomRoleText(managerId, R.string.vst_string_self_kicked_out_chat_room));
            // A master in the background gets the seat refresh message. A master in the foreground
            // gets the kicked message.
            if (RoomUIManager.isBackground()) {
                MessageProxy.sendEmptyMessage(40120271);
            } else {
                MessageProxy.sendEmptyMessage(40120012);
            }
            RoomManagerHub.resetRoomState();
            return;
        }
        // For other members the old seat is freed and reported. The member entry is fetched or
        // created so it can carry the name from the event.
        int oldSeat = RoomManagerHub.getZenlaRioManager().removeFromSeat(userId);
        MemberInfo info = ChatRoomManager.getOrCreateMember(userId);
        info.setUserName(userName);
        ChatRoomManager.setOnlineNumber(memberNum);
        // Reason 1 adds a kick-out feed entry of type 3, reason 2 one of type 4 and reason 3 one
        // of type 6. Other reasons add no feed entry.
        if (reason == 1) {
            RoomUIManager.enqueueKickOutFeed(new NewsFeed(userId, userName, managerId, 3));
        } else if (reason == 2) {
            RoomUIManager.enqueueKickOutFeed(new NewsFeed(userId, userName, managerId, 4));
        } else if (reason == 3) {
            RoomUIManager.enqueueKickOutFeed(new NewsFeed(userId, userName, managerId, 6));
        }
        MessageProxy.sendMessage(40120010, oldSeat, info);
    }

    @Override
    public void onChatRoomShutDown(int timeout, int reason) {
        ChatRoomManager.logRoom("----------onChatRoomShutDown(), timeout:" + timeout + ", reason:" + reason);
        if (reason == 1 || reason == 2) {
            DiagnosticLogger.logPingServer(1, reason, PesIpConfig.getPesIpStrings());
        }
        // Reasons 1 and 2 also log a ping test of the servers.
        VideoManager.resetAll();
        // The UI shutdown runs after video is reset. A timeout of 0 or less also stops the
        // master's screen share.
        RoomUIManager.onShutdown(timeout, reason);
        if (timeout <= 0 && ScreenShareManager.isMemberSharing(MasterManager.getMasterId())) {
            ScreenShareManager.stopScreenShare();
            MessageProxy.sendEmptyMessage(40122026);
        }
        // The owner's seat gift audio and seat are cleared before the shutdown message. Then the
        // client is reset and a final message with 0 is sent.
        AudioRouteController.removeSeatGift(ChatRoomManager.getRoom().getOwnerId());
        RoomManagerHub.getZenlaRioManager().removeFromSeat(ChatRoomManager.getRoom().getOwnerId());
        MessageProxy.sendMessage(40120014, timeout, reason);
        ClientHolder.reset();
        MessageProxy.sendMessage(40125002, 0);
    }

    @Override
    public void onSelfPlayRoomAudio(int result, int audioId) {}

    @Override
    public void onSelfJoinChatRoom(int result, JoinRoomResponseParam param) {
        // These resets run before the result is checked. param must be non-null even on failure,
        // because its room id and type are read at the end.
        RoomRecommendManager.reset();
        RoomUIManager.clearRoomStateMap();
        RoomUIManager.resetRoomStateAndSend();
        if (result == 0) {
            ChatRoomManager.logRoom("----------onSelfJoinChatRoom(), result:" + result + "  == " + param.toString());
        } else {
            ChatRoomManager.logRoom("----------onSelfJoinChatRoom(), result:" + result);
        }
        // The success path prepares the local room: praise, beauty, race store, flicker and
        // expression data are reset or loaded, the connect state is set to 0, and the in-room flag
        // is set before the Room is built.
        if (result == 0) {
            GiftPraiseManager.setReady(true);
            GiftPraiseManager.loadPrivileges();
            BeautyManager.reset();
            BeautyManager.refreshLiveBeautyList("liveBeautyFrom");
            SelvoVexDataStore raceStore = SelvoVexDataStore.INSTANCE;
            raceStore.resetAsync();
            raceStore.setActive(true);
            GameRoomJoiner.INSTANCE.setExchanging(true);
            Dispatcher.delayRunOnUiThread(() -> MessageProxy.sendMessage(40125001), 1500L);
            // The background-since time starts at the moment of the join.
            RoomUIManager.backgroundSince = System.currentTimeMillis();
            ChatRoomManager.setConnectState(0);
            ChatRoomManager.setInRoom(true);
            CallStatusHelper.stopAll();
            ScreenShareManager.setScreenShareOn(false);
            flicker.FlickerCache.clearDataList();
            // The Room is built from the join parameters and registered with RoomManagerHub before
            // the seat members are set, so the seat manager already has the current room.
            Room room = new Room();
            room.setId(param.getRoomId());
            room.setName(param.getRoomName());
            room.setOwnerId(param.getOwnerId());
            room.setOnlineNum(param.getMemberNum());
            room.setLikeNum(param.getLikeCount());
            room.setRoomType(param.getRoomType());
            room.setMaxSpeakerNum(param.getSeatsNum());
            room.setRecentlyViewTime(System.currentTimeMillis());
            room.setRoomRegRegion(param.getRoomRegRegion());
            room.setSkinId(param.getSkinId());
            room.setJoinType(param.getJoinType());
            room.setSceneId(param.getSceneId());
            RoomManagerHub.enterRoom(room);
            flicker.FlickerRewardManager.requestFlickerList();
            app.chatroom.manager.LuckyDrawManager.getInstance().reloadConfig();
            RoomManagerHub.getZenlaRioManager().setSeatMembers(param.getMemberInfoList());
            // The owner always ends up in seat 1 with status 1. The name comes from the existing
            // member entry when there is one, and the wealth info is filled later by the honour
            // query callback.
            MemberInfo info = RoomManagerHub.getZenlaRioManager().getMember(param.getOwnerId());
            MemberInfo ownerMember = RoomManagerHub.getZenlaRioManager().getOrCreateMember(param.getOwnerId());
            ownerMember.setUserSeat(1);
            if (info != null) {
                ownerMember.setUserName(info.getUserName());
            }
            ownerMember.setStatus(1);
            UserDisplayUtils.queryUserAndHonorByFlag(param.getOwnerId(), (card, ownerHonor) -> {
                if (ownerHonor != null) {
                    ownerMember.setMemberWealthInfo(new MemberWealthInfo(ownerHonor.getCharm(), ownerHonor.getOnlineMinutes(),
                            ownerHonor.getWealth()));
                }
            }, true);
            RoomManagerHub.getZenlaRioManager().putSeatMember(1, ownerMember);
            MemberInfo masterMember = RoomManagerHub.getZenlaRioManager().getOrCreateMember(MasterManager.getMasterId());
            // The master's wealth info comes from UserHonorCache, so an honour entry for the
            // master must exist. The VIP flag is set from VipManager.
            UserHonor honor = UserHonorCache.getHonor(MasterManager.getMasterId());
            MemberWealthInfo wealthInfo = new MemberWealthInfo(honor.getCharm(), honor.getOnlineMinutes(), honor.getWealth(),
                    true);
            wealthInfo.setVip(VipManager.INSTANCE.getLoading().get());
            masterMember.setMemberWealthInfo(wealthInfo);
            logging.Logger2.info("startDynamicMessage  response : " + masterMember.toString());
            // Room type 2 locks the seats for members other than the owner.
            if (param.getRoomType() == 2 && !ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                RoomManagerHub.getZenlaRioManager().setLocked(true);
            }
            GiftCache.refreshShopList(true);
            GiftCache.checkProductTokens();
            if (param.getSceneId() > 0) {
                logging.Logger2.debug("scene", "self join room load interest list start");
                FunRoomManager.INSTANCE.getRoomGiftList(param.getSceneId(), true, new Function1() {
                    public Unit onTypeListLoaded(FunRoomTypeListResult result) {
                        logging.Logger2.debug("scene", "self join room load git list end");
                        return null;
                    }

                    @Override
                    public Object invoke(Object o) {
                        return onTypeListLoaded((FunRoomTypeListResult) o);
                    }
                });
            }
            RoomManagerHub.getChatManager().loadAllExpressions();
            RoomManagerHub.getChatManager().loadTypeExpressions();
            RoomManagerHub.getChatManager().loadNobleExpressions();
            RoomManagerHub.getActionExpressionManager().loadExpressions();
            app.playlist.MusicPlayer.reset();
            // When the room id equals the master's id, every game state is reset. Otherwise only
            // the current game state is reset.
            if (param.getRoomId() == MasterManager.getMasterId()) {
                GameRoomManager.resetAll(true);
            } else {
                GameRoomManager.reset();
            }
            GameVibrator.stop();
            if (param.getRoomType() == 2) {
                app.anim2.ResourceDownloader.loadRoomAccompany();
            }
            // Room type 3 refreshes game configs. If a match request id exists, the time since
            // that id is reported, in milliseconds.
            if (param.getRoomType() == 3) {
                RoomSelectGameDialog.setDEFAULT_SHOW_SELECT_GAME(false);
                GameRoomConfigCache.refreshConfigs(false);
                GameMatchManager matchManager = GameMatchManager.INSTANCE;
                if (matchManager.hasMatchRequestId()) {
                    analytics2.StatisticsReporter.report(2, 0,
                            (int) (System.currentTimeMillis() - matchManager.getMatchRequestId()));
                }
            }
            app.anim2.ResourceDownloader.loadNoble();
            // A room the master does not own is added to the track list with type 0.
            if (param.getOwnerId() != MasterManager.getMasterId()) {
                TrackHelper.addTrack((int) room.getId(), 0);
            }
            SeatOrderManager.mySelfWasInOrder = false;
            if (param.getOwnerId() == MasterManager.getMasterId()) {
                RoomUIManager.setLastPraiseTime(System.currentTimeMillis());
            }
            if (!app.prefs.UserSettings.isOpenChatRoomOnPeopleEnter() && param.getOwnerId() == MasterManager.getMasterId()) {
                RoomUIManager.scheduleScrawlStart();
            }
            app.operation.OperationActivityManager.fetchActivity();
            // Join type 73 locks speaking. A positive auto seat also locks speaking in room type
            // 2, and starts recording for that seat unless the join type is 72.
            if (param.getJoinType() == 73) {
                ChatRoomManager.setSpeakLocked(true);
            }
            if (param.getAutoSeat() > 0) {
                if (room.getRoomType() == 2) {
                    ChatRoomManager.setSpeakLocked(true);
                }
                if (param.getJoinType() != 72) {
                    ChatRoomManager.startRecordWithPermission(param.getAutoSeat(), "");
                }
            }
            app.prefs.AppCache.setJoinRoomTimeNow();
            MessageProxy.sendMessage(40120354, 0);
            // The foreground service is started under the Room type code and stopped again in
            // onSelfExitChatRoom.
            app.room2.RoomForegroundController.startService(RoomType.Room.getCode(), !ChatRoomManager.isRoomTypeOne());
            ZalvonorRoomManager.notifyCoupleSeatMember(param.getRoomId(), param.getMemberInfoList());
        } else {
            // A failed join sets connect state 5. Code 60 shows the blacklist dialog and returns
            // early when the owner has not joined, skipping the result messages below.
            ChatRoomManager.setConnectState(5);
            if (result == 60) {
                if (!ChatRoomManager.isOwnerJoined()) {
                    Dispatcher.runOnUiThread(() -> ChatRoomManager.showJoinBlacklistDialog(AppContext.getTopActivity()));
                    return;
                }
            } else {
                RoomUIManager.resumeAudioRoute();
            }
        }
        // The reconnect logic sees every result that reaches this point, successful or not.
        RoomReconnect.handleJoinResult(param.getRoomId(), result, param.getRoomType());
        // Code 1020008 sends the full param, code 29 sends the room id and forbid timeout, and
        // 1020058 sends only its own message. Every other result sends the room id and room type.
        if (result == 1020008) {
            MessageProxy.sendMessage(40120003, result, param);
        } else if (result == 29) {
            MessageProxy.sendMessage(40120003, result, param.getRoomId(), Integer.valueOf(param.getForbidTimeout()));
        } else if (result != 1020058) {
            MessageProxy.sendMessage(40120003, result, param.getRoomId(), Integer.valueOf(param.getRoomType()));
        }
        if (result == 1020058) {
            MessageProxy.sendMessage(40120206, param.getRoomId(), param.getRoomType());
        }
        MessageProxy.sendEmptyMessage(40120267);
    }

    @Override
    public void onNorveRiaGuess(int result, int rewardGold, int random) {
        // The reward gold and random value are paired as the HttpResult's object, and the raw code
        // is set so that callers can tell failures apart.
        HttpResult httpResult = new HttpResult(result == 0, new Pair(Integer.valueOf(rewardGold), Integer.valueOf(random)));
        httpResult.setCode(result);
        TransactionManager.endTransaction(NorveRiaManager.getGuessTransactionKey(), httpResult);
    }

    @Override
    public void onNotifyFollowUserRoomID(int result, int roomId, int peerId, int duration) {
        // Only a follow state refresh is triggered. The ids and duration are not stored here.
        RoomFollowManager.refreshFollowState();
    }

    @Override
    public void onSelfSetBackground(int result, int roomBgId) {
        logging.Logger2.info("RoomStateResponse", "onSelfSetBackground == result:" + result + "roomBgId:" + roomBgId);
        // The background id is stored before the result is checked, so a failed change still
        // records roomBgId.
        ChatRoomManager.setRoomBgId(roomBgId);
        if (result == 0) {
            ToastUtils.showResourceDefault(R.string.chat_room_background_setting_success);
            return;
        }
        ToastUtils.showResourceDefault(R.string.chat_room_background_setting_faild);
    }

    @Override
    public void onRoomFamilyBattleStart(int result, String familyName, String peerFamilyName, int duration) {
        // duration / 60 is integer division, so 150 shows as "2".
        String content = AppContext.getFormattedString(R.string.vst_string_family_war_all_room_msg_start, familyName, peerFamilyName,
                String.valueOf(duration / 60));
        if (result == 0 && result == 0) {
            GiftQueue.enqueueGift(new AllRoomReceiveGiftModel(1, content));
        }
    }

    @Override
    public void onSelfSetRandomExpression(int result, int expressionId, int randomResult, int randomMin, int randomMax) {}

    @Override
    public void onQueryRemainReward(int result, List rewardList) {
        // Success is taken from the result code, and the same list is given to the waiting caller.
        boolean success = result == 0;
        app.chatroom.manager.LuckyDrawSuperManager luckyDrawManager = app.chatroom.manager.LuckyDrawSuperManager.INSTANCE;
        // The remaining rewards are stored even when the result failed.
        luckyDrawManager.setRemainRewardLists(rewardList);
        TransactionManager.endTransaction(luckyDrawManager.getQueryKey(), new HttpResult(success, rewardList));
    }

    @Override
    public void onSelfShakeResponse(int result, int opType) {
        // The result and opType are broadcast for every result.
        MessageProxy.sendMessage(40120256, result, opType);
    }

    @Override
    public void onSelfDealTransfer(DeliveryUserModel model) {
        // A refusal (state 0) that involves the master shows a toast and a message, and returns.
        if (model.isSuccess()) {
            if ((model.getUserIdB() == MasterManager.getMasterId() || model.getUserIdA() == MasterManager.getMasterId())
                    && model.getState() == 0) {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_delivery_transfer_refuse_tips);
                MessageProxy.sendEmptyMessage(40120360);
                return;
            }
            // In state 1 the delivery user always sees the animation. Other members see it only
            // while the room is in the foreground.
            if (model.getState() == 1) {
                if (model.isDeliveryUser(MasterManager.getMasterId())) {
                    RoomHelper.showDeliveryAnim(model);
                    return;
                }
                if (!RoomUIManager.isBackground()) {
                    RoomHelper.showDeliveryAnim(model);
                }
            }
        }
    }

    @Override
    public void onSelfGetRoomPraiseList(int result, RoomLikeModel model) {
        // The praise list model is stored before the result is broadcast, so even a failed query
        // replaces it.
        chatroom.daodao2.DaoDaoManager.setRoomLikeModel(model);
        MessageProxy.sendMessage(40120060, result);
    }

    @Override
    public void onMemberStopSolo(int userId) {
        // Clears the solo entry and sends the same message as a successful onSelfStopSolo.
        ChatRoomManager.clearSoloMode(userId);
        MessageProxy.sendMessage(40120247, 0);
    }

    @Override
    public void onQueryFollowMode(int result, int follower, int followee) {
        // The result code is not part of the completion value, so the waiting caller receives only
        // the follower and followee ids.
        TransactionManager.endTransaction("query_follow_mode", new Combo2<>(follower, followee));
    }

    @Override
    public void onNorveRiaBet(int result, NorveRiaBet bet) {
        // A successful bet is wrapped in an HttpResult. A failed one completes the key with null.
        if (result == 0) {
            TransactionManager.endTransaction(NorveRiaManager.getBetTransactionKey(), new HttpResult(true, bet));
            return;
        }
        TransactionManager.endTransaction(NorveRiaManager.getBetTransactionKey(), null);
    }

    @Override
    public void onStartMedia() {
        ChatRoomManager.logRoom("----------onStartMedia()");
        // Audio routing resumes as soon as media starts.
        RoomUIManager.resumeAudioRoute();
    }

    @Override
    public void onSelfForbidSpeak(int result, int forbiddenId, int opType, int duration) {
        // The forbid is applied only on success. The result and target id are broadcast either
        // way.
        if (result == 0) {
            ChatRoomManager.applyForbidSpeak(result, forbiddenId, opType, duration);
        }
        MessageProxy.sendMessage(40120021, result, forbiddenId);
    }

    @Override
    public void onNotifyChatroomMiniGameRankReward(int result) {
        // Only successful notices post the game rank reward message.
        if (result == 0) {
            OfficialMessageHelper.sendGameRankRewardMessage();
        }
    }

    @Override
    public void onMemberBeckonGift(int i, int productId, int count, int duration) {
        // i is stored as the red packet's room id through setRoomeId.
        RedPacketInfo info = new RedPacketInfo();
        info.setProductID(productId);
        info.setDuration(duration);
        info.setCount(count);
        info.setRoomeId(i);
        RoomUIManager.setRedPacketInfo(info);
        // The room countdown runs for the red packet's duration.
        RoomUIManager.startRedPacketCooldown(duration);
        MessageProxy.sendMessage(40120306, info);
    }

    @Override
    public void onMemberLockSeat(int result, boolean isReconnect, SparseArray array) {
        // Failures are ignored. Each seat in the array is then handled on its own.
        if (result == 0) {
            int ownerId = ChatRoomManager.getRoom().getOwnerId();
            int masterId = MasterManager.getMasterId();
            // For a full update (isReconnect true), all seat locks are reset from the array before the
            // per-seat rules below are applied.
            if (isReconnect) {
                RoomManagerHub.getZenlaRioManager().clearInvalidSeatLocks(array);
            }
            for (int i = 0; i < array.size(); i++) {
                int seat = array.keyAt(i);
                ASeatLock lock = (ASeatLock) array.valueAt(i);
                // A real lock is stored when the master is the owner or when matchCondition
                // returns false for the owner id and the master's card. An empty lock, or a lock
                // whose condition the master meets, is removed locally, so that seat looks
                // unlocked to this user.
                if (!(lock instanceof NoLockSeat)
                        && (ownerId == masterId || !lock.matchCondition(ownerId, app.analytics.UserCardManager.getMasterCard()))) {
                    RoomManagerHub.getZenlaRioManager().putSeatLock(seat, lock);
                } else {
                    RoomManagerHub.getZenlaRioManager().removeSeatLock(seat);
                }
                // The seat refresh is sent once for every seat in the array.
                MessageProxy.sendMessage(40120266, result, seat);
            }
        }
    }

    @Override
    public void onRoomLotteryDraw(int result, List rewardList) {
        // Successful draws broadcast the reward list. Failures only show the generic failure
        // toast.
        if (result == 0) {
            MessageProxy.sendMessage(40120371, rewardList);
            return;
        }
        ToastUtils.showResourceDefault(R.string.common_operate_fail);
    }

    @Override
    public void onMemberNotifyMsg(String content, int messageType, int i1) {
        // The content, type and third value are broadcast unchanged as a text message.
        MessageSender.Companion.getInstance().broadcastText(content, messageType, i1);
    }
}
