/*
 * Receives gift results and gift pushes through the GiftEventListener callbacks and turns each one
 * into effects inside the app. Those effects are ending pending TransactionManager transactions,
 * sending numbered MessageProxy broadcasts, updating gift, doll, badge and gift-wall caches, and
 * showing toasts. Most handlers treat a businessType or code of 0 as success and map certain
 * nonzero codes to their own toasts. Several handlers first look a product up in a cache and
 * otherwise start an async load whose callback does the rest, so some effects happen after the
 * handler returns. A give failure with code 1020058 goes through a wealth-level check that can end
 * in a dialog offering a coin purchase.
 */
package gift2;

import app.analytics.BadgeManager;
import app.analytics.NotificationHelper;
import app.chat.callback.ZalviRaManager;
import app.chat.grouphistory.GroupChatManager;
import app.chat.message.ChatMessageManager;
import app.chat.message.OfficialMessageHelper;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.DollCache;
import app.chatroom.room.RoomUIManager;
import app.config.MockPropertyTable;
import app.config.WealthLevelTable;
import app.configtable.ConfigTableManager;
import app.context.AppContext;
import app.events2.LiveEventBus;
import app.gift.notify.GiftNamingUtils;
import app.gift.notify.GiftNotifySender;
import app.profile.GiftWallCache;
import app.randommatch.text.RandomMatchMessageManager;
import app.apiurl.GsonUtils;
import chatroom.daodao2.DaoDaoManager;
import common.ui.UserDisplayUtils;
import database.table.function.GiftNotifyTable;
import home.manager.GiftNotifyManager;
import message.sender.MessageSender;
import ornament.cache.OrnamentCache2;
import toast.ToastUtils;
import logging.Logger2;
import farm.friend.diff.AppDatabase;
import app.gift.wall.GiftWallKeys;

import dialog.ConfirmDialog;

import api.cpp.response.ChatRoomResponse;
import api.cpp.response.MessageResponse;
import api.web.HttpResult;

import chatroom.core.model.BlinkBox;
import chatroom.core.model.Doll;
import chatroom.core.model.GuessInteractBoxGiftInfo;
import chatroom.core.model.GuessInteractBoxNotify;
import chatroom.core.model.GuessInteractBoxResult;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.base.model.UserInfoCallback;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.lmkit.utils.Combo2;
import cn.velmeria.pengpeng.R;

import common.configtable.model.Property;

import gift.model.GiftConstants;
import gift.model.GiftGiveItem;
import gift.model.GiftLocker;
import gift.model.GiftNotify;
import gift.model.GiftProduct;
import gift.model.GiftRankDetail;
import gift.model.GiveBondGiftResult;
import gift.model.UserBadgeBean;
import gift.spreadgift.SpreadGiftResultUI;
import gift.spreadgift.model.GrabGiftEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import message.model.DaoDaoMessage;
import message.model.GiftChatData;
import message.model.GiftGrabData;
import message.model.GiftNotifyData;
import message.model.Message;

import kotlin.Pair;

import profile.gift.model.UserGiftNamingBean;
import profile.gift.model.UserGiftNamingInfo;
import profile.guard.GuardUtils;
import profile.guard.UserGuardViewModel;
import profile.guard.model.BuyGuardResponse;
import profile.guard.model.UserGuardResponse;
import profile.hightime.HighLightBean;
import profile.hightime.HighTimeRepository;
import profile.model.BlinkBoxViewModel;

/**
 * This class is responsible for handling all gift results.
 */
public class GiftResultHandler implements GiftEventListener {

    /**
     * Fills each BlinkBox in the list with its series name, reward message and doll details from
     * DollCache, then ends the query transaction for toUserID with that list. The latch counts one
     * per box and is released in each box callback, whether or not a cached box was found. The
     * doll lookups started inside that callback are not counted, so their field updates may land
     * after the transaction ends. A nonzero code does nothing.
     */
    @Override
    public void onGiftListFor(int code, int toUserID, List list) {
        if (code == 0) {
            // An empty list gives a count of zero, so await returns at once and the empty list is
            // delivered.
            final CountDownLatch latch = new CountDownLatch(list.size());
            for (BlinkBox box : (List<BlinkBox>) list) {
                DollCache.loadBlinkBoxWithCallback(box.getSeriesId(), false, cachedBox -> {
                    if (cachedBox != null) {
                        box.setSeriesName(cachedBox.getSeriesName());
                        box.setRewardMsg(cachedBox.getRewardMsg());
                        List<Doll> dolls = box.getDolls();
                        for (Doll doll : dolls) {
                            DollCache.loadDollWithCallback(doll.getDollId(), false, cachedDoll -> {
                                if (cachedDoll != null) {
                                    doll.setDollName(cachedDoll.getDollName());
                                    doll.setDollType(cachedDoll.getDollType());
                                    doll.setDollFilename(cachedDoll.getDollFilename());
                                    doll.setCardFilename(cachedDoll.getCardFilename());
                                    doll.setVideoFilename(cachedDoll.getVideoFilename());
                                    doll.setOrder(cachedDoll.getOrder());
                                }
                                return null;
                            });
                        }

                        // Appends dolls the cache knows but the server list lacks. contains relies
                        // on Doll equality, so a doll already in the list is not added twice.
                        List<Doll> cachedDolls = cachedBox.getDolls();
                        for (Doll doll : cachedDolls) {
                            if (!dolls.contains(doll)) {
                                dolls.add(doll);
                            }
                        }
                    }
                    latch.countDown();
                    return null;
                });

            }
            // wait up to 10 seconds for the box details to be filled in
            try {
                // Blocks the calling thread. If a box callback never arrives, this returns after
                // ten seconds and the list goes out with that box unfilled; the boolean result is
                // ignored.
                latch.await(10000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // On interruption the trace is printed and the transaction is still ended below.
                e.printStackTrace();
            }
            TransactionManager.endTransaction(BlinkBoxViewModel.getKeyQueryBlinkBox(toUserID), new HttpResult(true, list));
        }
    }

    /**
     * Only businessType 0 stores the grouped products for requestTag and broadcasts; other values
     * are dropped without a message.
     */
    @Override
    public void onGiftListLoaded(int businessType, int requestTag, List list) {
        if (businessType == 0) {
            GiftCache.setGroupedProducts(requestTag, list);
            MessageProxy.sendMessage(40150026, requestTag);
        }
    }

    /**
     * The broadcast and the transaction end run only after BadgeCache reports success for the
     * missing badges; on failure neither runs here. The result is successful only for businessType
     * 0 and carries requestTag paired with the list.
     */
    @Override
    public void onGiftListRefreshed(int businessType, int requestTag, List list) {
        BadgeCache.INSTANCE.fetchMissingBadges(list, (CallbackCache.Callback<Object>) (success, data) -> {
            if (success) {
                MessageProxy.sendMessage(40150019, businessType, requestTag, list);
                HttpResult result = new HttpResult(businessType == 0, new Pair<>(requestTag, list));
                result.setCode(businessType);
                TransactionManager.endTransaction(BadgeCache.userBadgeListKey(requestTag), result);
            }
        });
    }

    /**
     * Success is businessType 0. The key uses the bean's query id and list type, so the bean must
     * be non-null.
     */
    @Override
    public void onHighLightUpdated(int businessType, HighLightBean highLightBean) {
        HttpResult httpResult = new HttpResult(businessType == 0);
        httpResult.setData(highLightBean);

        TransactionManager.endTransaction(HighTimeRepository.getTransactionKey(highLightBean.getQueryID(), highLightBean.getListType()), httpResult);
    }

    /**
     * Same pattern, keyed by the naming info's peer id.
     */
    @Override
    public void onGiftNamingInfo(int businessType, UserGiftNamingInfo namingInfo) {
        HttpResult result = new HttpResult(businessType == 0);
        result.setData(namingInfo);
        TransactionManager.endTransaction(GiftNamingUtils.getUserGiftNamingInfoKey(namingInfo.getPeerID()), result);
    }

    /**
     * Handles a gift received by the current user, whose id is set as the receiver below.
     * Music-room gifts return before anything, persistence included. Every other module is saved
     * to GiftNotifyTable, and modules other than the five excluded below are also added to
     * GiftNotifyManager. After that the method builds a chat message, refreshes badges, shows a
     * system notification and broadcasts the display data.
     */
    @Override
    public void onGiftSentNotify(GiftNotify notify, GiftConstants.GiveModule giveModule) {
        if (GiftConstants.GiveModule.FROM_MUSIC_ROOM == giveModule) {
            return;
        }
        DatabaseManager.getDataTable(AppDatabase.class, GiftNotifyTable.class).saveGiftNotify(notify);
        if (giveModule != GiftConstants.GiveModule.FROM_THUMB_UP_FLOWER
                && giveModule != GiftConstants.GiveModule.FROM_CHAT_GIFT
                && giveModule != GiftConstants.GiveModule.RANDOM_MATCH_CHAT_GIFT
                && giveModule != GiftConstants.GiveModule.FROM_MOMENT_REWARD
                && giveModule != GiftConstants.GiveModule.FROM_RANDOM_MATCH_SINGLE) {
            // Product type 1 preloads the blink box and the doll named by item id and sub id, so a
            // later display finds them cached.
            if (notify.getProductType() == 1) {
                DollCache.loadBlinkBox(notify.getItemId());
                DollCache.loadDoll(notify.getItemSubId());
            }
            GiftNotifyManager.addNotify(notify);
        }

        // The message is built for every module, but only the tutor and chat-apprentice branches
        // below deliver it, with media types 1010 and 1011.
        Message msg = new Message();
        GiftChatData data = new GiftChatData();
        data.setGiverId(notify.getGiverID());
        data.setReceiverId(MasterManager.getMasterId());
        data.setProductId(notify.getProductId());
        data.setProductType(notify.getProductType());
        data.setItemId(notify.getItemId());
        data.setItemSubId(notify.getItemSubId());
        data.setProductCnt(notify.getProductCnt());
        msg.setLeaveDT((int) notify.getGiveDT());
        msg.addData(data);
        msg.setSeqId(OfficialMessageHelper.generateSeqId());
        msg.setSmsId(OfficialMessageHelper.generateSmsId());
        msg.setUserId(notify.getGiverID());

        if (giveModule == GiftConstants.GiveModule.FROM_TUTOR) {
            msg.setMediaType(1010);
            MessageResponse.getMessageResponse().onMessageUpdated(msg);
        } else if (giveModule == GiftConstants.GiveModule.FROM_CHAT_APPRENTICE) {
            msg.setMediaType(1011);
            MessageResponse.getMessageResponse().onMessageUpdated(msg);
        }

        // A MockPropertyTable row keyed by the giver id overrides the giver's name in the
        // notification.
        Property property = ConfigTableManager.INSTANCE.getTable(MockPropertyTable.class).getPropertyById(notify.getGiverID());
        String senderName = property != null ? property.getText() : notify.getGiverName();
        GiftProduct product;
        // Product type 3 is looked up by item id in GiftProductCache; other types by product id in
        // GiftCache. A missing product falls back to the default gift name string.
        if (notify.getProductType() == 3) {
            product = GiftProductCache.getGiftProduct(notify.getItemId());
        } else {
            product = GiftCache.getProduct(notify.getProductId());
        }
        String productName = product != null ? product.getProductName() : AppContext.getApplication().getString(R.string.vst_string_gift_default_gift_name);
        BadgeManager.refreshGiftBadge();
        BadgeManager.refreshGiftNotifyBadge();
        NotificationHelper.showGiftNotification(senderName, productName);

        GiftNotifyData notifyData = new GiftNotifyData();
        notifyData.setReceiverId(MasterManager.getMasterId());
        notifyData.setGiverId(notify.getGiverID());
        notifyData.setProductId(notify.getProductId());
        notifyData.setProductType(notify.getProductType());
        notifyData.setItemId(notify.getItemId());
        notifyData.setItemSubId(notify.getItemSubId());
        notifyData.setProductCnt(notify.getProductCnt());
        // Per-unit coin value: a cost of 90 with a count of 3 gives 30. A count of zero or less
        // sets 0 instead of dividing.
        if (notify.getProductCnt() > 0) {
            notifyData.setProductCoin(notify.getCost() / notify.getProductCnt());
        } else {
            notifyData.setProductCoin(0);
        }
        // Point and charm are fixed at 5 and the notify flag at 0 here; they are not taken from
        // the notify.
        notifyData.setProductPoint(5);
        notifyData.setProductCharm(5);
        notifyData.setNotifyFlag(0);
        MessageProxy.sendMessage(40260040, notifyData);

        MessageProxy.sendEmptyMessage(40150002);
    }

    @Override
    public void onGiftNotifyModule(GiftNotify notify, GiftConstants.GiveModule giveModule) {
    }

    /**
     * Ends the backpack list transaction for any businessType, with the type and the list paired;
     * the receiver reads the first value to tell success.
     */
    @Override
    public void onGiftListsChanged(int businessType, List list) {
        Combo2<Integer, List> result = new Combo2<>(businessType, list);
        TransactionManager.endTransaction("TRANSACTION_KEY_GIFT_GET_BACKPACK_LIST", result);
    }

    /**
     * Broadcasts only a non-null result with businessType 0.
     */
    @Override
    public void onGuessResult(int businessType, GuessInteractBoxResult result) {
        if (result != null) {
            if (businessType == 0) {
                MessageProxy.sendMessage(40150025, result);
            }
        }
    }

    /**
     * Ends the naming transaction keyed by the bean's peer id; success is businessType 0.
     */
    @Override
    public void onGiftNamingUpdated(int businessType, UserGiftNamingBean bean) {
        HttpResult httpResult = new HttpResult(businessType == 0);
        httpResult.setData(bean);

        TransactionManager.endTransaction(GiftNamingUtils.getUserGiftNamingKey(bean.getPeerID()), httpResult);
    }

    /**
     * Wraps the single bean in a list to reuse the batch badge fetch with no callback, then
     * broadcasts at once without waiting for that fetch.
     */
    @Override
    public void onBadgeUpdated(int businessType, UserBadgeBean bean) {
        List<UserBadgeBean> goals = new ArrayList<>();
        goals.add(bean);
        BadgeCache.INSTANCE.fetchMissingBadges(goals, null);
        MessageProxy.sendMessage(40150020);
    }

    /**
     * Routes by entity type: 1 and 4 update the DaoDao spread, 2 flags the group chat message and
     * 3 marks the gift in ZalviRaManager. Any other type only broadcasts. The broadcast carries
     * the code and the entity in every case.
     */
    @Override
    public void onGrabGiftUpdated(int code, GrabGiftEntity grabGiftEntity) {
        if (grabGiftEntity.getType() == 1) {
            DaoDaoManager.updateGiftSpread(grabGiftEntity);
        } else if (grabGiftEntity.getType() == 2) {
            GroupChatManager.setMessageFlag(grabGiftEntity.getRoomId(), grabGiftEntity.getGiftSessionId(), grabGiftEntity.isGotRedEnvelop());
        } else if (grabGiftEntity.getType() == 3) {
            ZalviRaManager.markGiftGot(grabGiftEntity.getRoomId(), grabGiftEntity.getGiftSessionId(), grabGiftEntity.isGotRedEnvelop());
        } else if (grabGiftEntity.getType() == 4) {
            DaoDaoManager.updateGiftSpread(grabGiftEntity);
        }
        MessageProxy.sendMessage(40150011, code, grabGiftEntity);
    }

    /**
     * Acts only on non-null info with code 0. A product missing from the cache is loaded silently,
     * and the message is scheduled without waiting for that load.
     */
    @Override
    public void onGuessGiftInfo(int code, GuessInteractBoxGiftInfo giftInfo) {
        if (giftInfo != null && code == 0) {
            GiftProduct giftProduct = GiftProductCache.getGiftProductFromCache(giftInfo.getProductId(), true);
            if (giftProduct == null) {
                GiftProductCache.loadInteractBoxesSilently(giftInfo.getProductId());
            }

            // If the countdown still equals its total, the message goes out at once; otherwise it
            // is delayed by the elapsed seconds. Example: total 10 and countDown 7 give 3 × 1000 =
            // 3000 ms. abs keeps the delay positive if countDown exceeds the total.
            if (giftInfo.getCountDown() == giftInfo.getTotalDownCount()) {
                MessageProxy.sendMessage(40150023, giftInfo);
            } else {
                int delayTime = Math.abs(giftInfo.getTotalDownCount() - giftInfo.getCountDown()) * 1000;
                Dispatcher.delayRunOnUiThread(() -> MessageProxy.sendMessage(40150023, giftInfo), delayTime);

            }
        }
    }

    /**
     * On success, caches the gifts with their timestamp and ends the gift-wall transaction for
     * userID, passing the timestamp as extra data. The broadcast runs for every code, so listeners
     * must check the code.
     */
    @Override
    public void onGiftListWithTime(int code, int userID, List gifts, long timeStamp) {
        if (code == 0) {
            GiftManager.putUserGifts(userID, gifts, timeStamp);

            HttpResult result = new HttpResult(true);
            result.setData(gifts);
            result.setExtraData(timeStamp);

            TransactionManager.endTransaction(GiftWallKeys.getUserGiftKey(userID), result);
        }
        MessageProxy.sendMessage(40150009, code, userID);
    }

    /**
     * Shows the gift panel, attaches the cached product (possibly null) and posts the locker on
     * the event bus before any load, so observers can receive a locker without a product. It then
     * sends a chat notice naming the reward: the ornament name for reward type 1, otherwise the
     * product name, loaded first if not cached. A failed load sends no notice.
     */
    @Override
    public void onLockerInfo(int code, GiftLocker locker) {
        GiftManager.setGiftPanelVisible(true);
        locker.setProduct(GiftCache.getProduct(locker.getProductId()));
        LiveEventBus.getInstance().channel("onNotifyBackpackGift").postValue(locker);
        if (locker.getRewardType() == 1) {
            OrnamentCache2.loadOrnamentWithCallback(locker.getProductId(), (result, id, ornament) -> {
                if (result && ornament != null) {
                    ChatMessageManager.sendGiftNotice(ornament.getName(), locker.getProductCount());
                }
            });
        } else {
            if (locker.getProduct() == null) {
                GiftCache.loadProduct(locker.getProductId(), (result, data) -> {
                    if (result && data != null) {
                        locker.setProduct(data);
                        ChatMessageManager.sendGiftNotice(data.getProductName(), locker.getProductCount());
                    }
                });
            } else {
                ChatMessageManager.sendGiftNotice(locker.getProduct().getProductName(), locker.getProductCount());
            }
        }
    }

    /**
     * Only the code and position are forwarded; targetUserID is not part of the message.
     */
    @Override
    public void onGiftCountChanged(int code, int position, int targetUserID) {
        MessageProxy.sendMessage(40150013, code, position);
    }

    @Override
    public void onGiftListUpdated(int code, int requestTag, List list) {
        MessageProxy.sendMessage(40150015, code, requestTag, list);
    }

    @Override
    public void onGiftCountUpdate(int businessType, int giftId) {
        MessageProxy.sendMessage(40150031, businessType, giftId);
    }

    @Override
    public void onGiftrankInfo(int businessType, GiftRankDetail detail) {
        MessageProxy.sendMessage(40150008, detail);
    }

    /**
     * Stores the gifts only for businessType 0 but broadcasts for every value, so listeners also
     * hear about failures.
     */
    @Override
    public void onGiftsReceived(int businessType, int requestTag, List list) {
        if (businessType == 0) {
            GiftManager.putReceivedGifts(requestTag, list);
        }
        MessageProxy.sendMessage(40150003, businessType, requestTag);
    }

    /**
     * Code 0 broadcasts and shows the exchange-success toast with the product name, loading the
     * product if GiftCache lacks it. Any other code shows the exchange-failure toast.
     */
    @Override
    public void onGiftStatus(int code, int productId) {
        if (code == 0) {
            MessageProxy.sendMessage(40150021);
            GiftProduct product = GiftCache.getProduct(productId);
            if (product != null) {
                ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_luck_draw_gift_exchange_success, product.getProductName()));
            } else {
                GiftCache.loadProduct(productId, new CallbackCache.Callback<GiftProduct>() {
                    public void onProductLoaded(boolean result, GiftProduct product) {
                        //兑换成功显示文字
                        if (result) {
                            ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_luck_draw_gift_exchange_success, product.getProductName()));
                        } else {
                            // A failed load still shows the success toast, with an empty string in
                            // place of the name.
                            ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_luck_draw_gift_exchange_success, ""));
                        }
                    }

                    // The Callback entry point; it hands off to onProductLoaded above.
                    @Override
                    public void onCallback(boolean success, GiftProduct loadedProduct) {
                        onProductLoaded(success, loadedProduct);
                    }
                });
            }
        } else {
            ToastUtils.showTextDefault(AppContext.getString(R.string.gift_shard_exchange_fail));
        }
    }

    /**
     * failState encodes the outcome for the grab data that is broadcast. With code 0, state 1
     * gives 0, state 2 gives 2 and any other state gives 1; a nonzero code gives 3. Example: code
     * 0 with curState 5 gives 1.
     */
    @Override
    public void onGrabGiftResult(int code, GrabGiftEntity grabGiftEntity) {
        int failState;
        if (code == 0) {
            switch (grabGiftEntity.getCurState()) {
                case 1:
                    failState = 0;
                    break;
                case 2:
                    failState = 2;
                    break;
                default:
                    failState = 1;
                    break;

            }
        } else {
            failState = 3;
        }
        // Type 1 sends the room grab message only when at least one gift was grabbed, and this
        // variant includes the gift id. The room id is the current room's owner id, so a room must
        // be active.
        if (grabGiftEntity.getType() == 1) {
            DaoDaoManager.updateGiftSpread(grabGiftEntity);
            if (grabGiftEntity.getGrabGiftNum() > 0) {
                DaoDaoMessage daoDaoMessage = new DaoDaoMessage();
                daoDaoMessage.setMsgType(1002);
                daoDaoMessage.setMediaType(13);
                daoDaoMessage.addData(new GiftGrabData(grabGiftEntity.getSpreadUserID(),
                        grabGiftEntity.getSpreadUserName(), MasterManager.getMasterId(), MasterManager.getMasterName(), failState, grabGiftEntity.getGiftID()));
                daoDaoMessage.setRoomId(ChatRoomManager.getRoom().getOwnerId());
                MessageSender.Companion.getInstance().broadcastMessage(daoDaoMessage);
            }
            Logger2.log("v :", " ====FROM_DAODAO");
            MessageProxy.sendMessage(40150012, code);
        } else if (grabGiftEntity.getType() == 2) {
            GroupChatManager.setMessageFlag(grabGiftEntity.getRoomId(), grabGiftEntity.getGiftSessionId(), grabGiftEntity.isGotRedEnvelop());
            MessageProxy.sendMessage(40150012, code, grabGiftEntity);
        } else if (grabGiftEntity.getType() == 3) {
            ZalviRaManager.markGiftGot(grabGiftEntity.getRoomId(), grabGiftEntity.getGiftSessionId(), grabGiftEntity.isGotRedEnvelop());
            MessageProxy.sendMessage(40150012, code);
        } else if (grabGiftEntity.getType() == 4) {
            // Type 4 sends the grab message without the grab-count check and without the gift id.
            // If the room UI is in the background, it also opens the spread-gift result screen on
            // the UI thread.
            DaoDaoManager.updateGiftSpread(grabGiftEntity);
            DaoDaoMessage daoDaoMessage = new DaoDaoMessage();
            daoDaoMessage.setMsgType(1002);
            daoDaoMessage.setMediaType(13);
            daoDaoMessage.addData(new GiftGrabData(grabGiftEntity.getSpreadUserID(),
                    grabGiftEntity.getSpreadUserName(), MasterManager.getMasterId(), MasterManager.getMasterName(), failState));
            daoDaoMessage.setRoomId(ChatRoomManager.getRoom().getOwnerId());
            MessageSender.Companion.getInstance().broadcastMessage(daoDaoMessage);
            Logger2.log("GiftResponse :", " ====FROM_ROOM_COMMAND");
            if (RoomUIManager.isBackground()) {
                Dispatcher.runOnUiThread(() -> SpreadGiftResultUI.startActivity(AppContext.getTopActivity(), grabGiftEntity.getSpreadUserID(),
                        grabGiftEntity.getGiftSessionId(), grabGiftEntity.getPostscript(), grabGiftEntity.getGiftID(), grabGiftEntity.getRedEnvelopCoverId()));
            }
        }
    }

    /**
     * Ends the naming-state transaction with the state; success is code 0.
     */
    @Override
    public void onGiftState(int code, int state) {
        HttpResult httpResult = new HttpResult(code == 0);
        httpResult.setData(state);
        TransactionManager.endTransaction(GiftNamingUtils.getSetNamingStateKey(), httpResult);
    }

    @Override
    public void onGuardPurchased(int code, BuyGuardResponse response) {
        boolean result = code == 0;
        // Ends the purchase transaction keyed by peer and guard position for every code. Listeners
        // are notified only on success.
        HttpResult httpResult = new HttpResult(result, response);
        httpResult.setCode(code);
        TransactionManager.endTransaction(UserGuardViewModel.Companion.buyUserGuardKey(
                response.getPeerID(), response.getGuardPos()), httpResult);

        if (result) {
            MessageProxy.sendMessage(40850001, response);
        }
    }

    /**
     * Passes success as a flag; the list is forwarded even on failure.
     */
    @Override
    public void onGiftsBatch(int code, List list) {
        GiftManager.updateBondGifts(code == 0, list);
    }

    /**
     * Acts only on a non-null notify with code 0. If the product is not cached, interact boxes are
     * loaded and the notify is retried once from the callback; a failed load drops the notify.
     */
    @Override
    public void onGuessNotify(int code, GuessInteractBoxNotify giftNotify) {
        if (giftNotify != null && code == 0) {
            GiftProduct giftProduct = GiftProductCache.getGiftProductFromCache(giftNotify.getProductID(), true);
            if (giftProduct == null) {
                GiftProductCache.loadInteractBoxes(data -> {
                    retryGuessBoxNotify(giftNotify, data);
                }, giftNotify.getProductID());
            } else {
                sendGuessBoxGiftNotify(giftNotify);
            }
        }

    }

    private void retryGuessBoxNotify(GuessInteractBoxNotify giftNotify, HttpResult result) {
        if (result.isSuccess()) {
            sendGuessBoxGiftNotify(giftNotify);
        }
    }

    /**
     * Builds gift data for display only, marked fake with product type 5, and hands it to the room
     * UI queue and to the DaoDao response. Returns silently when GiftCache lacks the real
     * sub-product.
     */
    private void sendGuessBoxGiftNotify(GuessInteractBoxNotify giftNotify) {
        if (giftNotify == null) {
            return;
        }
        GiftProduct giftProduct = GiftCache.getProduct(giftNotify.getRealSubProductID());//正确的礼物
        if (giftProduct == null) {
            return;
        }
        /******** 构造用来展示的礼物通知数据 *********/
        GiftNotifyData data = new GiftNotifyData();
        data.setGiverId(giftNotify.getGiverId());
        data.setReceiverId(giftNotify.getRecverID());
        data.setProductId(giftNotify.getProductID());
        data.setProductType(5);//交互盲盒的类型
        data.setItemId(giftNotify.getProductID());
        data.setProductPoint(giftNotify.getProductPoint());
        data.setProductCharm(giftNotify.getProductCharm());
        data.setItemSubId(giftNotify.getRealSubProductID());
        data.setGiverName(giftNotify.getGiverName());
        data.setReceiveName(giftNotify.getReceiverName());
        // True when the sub-product the giver picked equals the real one.
        data.setIsInteractSelectRightGift(giftNotify.getRealSubProductID() == giftNotify.getSubProductID());//是否选中了正确礼物
        data.setGiftType(1);
        data.setIsFake(true);
/******** 构造用来展示的礼物通知数据 *********/

        RoomUIManager.enqueueGiftNotify(data);
        // The DaoDao response gets the object returned by deepCopy, not the one queued to the room
        // UI.
        GiftNotifyData daoDaoGiftNotifyData = data.deepCopy();
        daoDaoGiftNotifyData.setIsFake(true);
        ChatRoomResponse.getDaoDaoResponse().onMemberReceiveGift(daoDaoGiftNotifyData);
        MessageProxy.sendMessage(40120077);
    }

    /**
     * businessType 0 toasts success and, for chat gifts, sends a notify built from the current
     * user with give time 0 and the result's peer, product and count. Codes 1020017 and 1020038
     * have their own toasts; any other code shows the generic failure. The transaction ends for
     * every businessType, with that value as both code and error code.
     */
    @Override
    public void onBondGiftResult(int businessType, int currentGiveModule, GiveBondGiftResult result) {
        if (businessType == 0) {//发送礼物成功
            ToastUtils.showResourceDefault(R.string.vst_string_gift_giving_success);
            if (currentGiveModule == GiftConstants.GiveModule.FROM_CHAT_GIFT.getValue()) {
                GiftNotify notify = new GiftNotify(MasterManager.getMasterId(), MasterManager.getMasterName(), 0L);
                notify.setReceiveID(result.getPeerId());
                notify.setProductId(result.getProductId());
                notify.setProductCnt(result.getProductCnt());
                notify.setGiveModule(currentGiveModule);
                GiftNotifySender.sendGiftNotify(notify);
            }
        } else if (businessType == 1020017) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_gold_leak_tips);
        } else if (businessType == 1020038) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_chat_room_gift_off_shop);
        } else {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_gift_giving_failed);
        }
        HttpResult httpResult = new HttpResult(businessType == 0, result);
        httpResult.setCode(businessType);
        httpResult.setErrorCode(businessType);
        TransactionManager.endTransaction("TRANSACTION_KEY_GIFT_GIVE_BOND", httpResult);

    }

    @Override
    public void onGiftNotify(int businessType, int currentGiveModule, GiftLocker locker, GiftNotify notify, int activate) {
        if (businessType == 0) {
            // activate 1 on success means an ornament was activated. This branch toasts, sends the
            // ornament when the receiver is someone else, and returns before the module routing
            // below.
            if (activate == 1) {
                ToastUtils.showResourceDefault(R.string.vst_string_ornament_profile_activate_success);
                if (notify.getReceiveID() != MasterManager.getMasterId()) {
                    ChatMessageManager.sendOrnamentGiftAsync(locker.getProductId(), locker.getLeftDuration(), notify.getReceiveID(), 0);
                }
                return;
            } else {
                //赠送成功
                if (currentGiveModule == GiftConstants.GiveModule.FROM_LIGHT_GIFT.getValue()) {
                    GiftNotifySender.sendGiftNotify(notify);
                    ToastUtils.showResourceDefault(R.string.vst_string_gift_light_success_tips);
                } else {
                    ToastUtils.showResourceDefault(R.string.vst_string_gift_giving_success);
                }
            }
        } else if (businessType == 1020017) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_gold_leak_tips);
        } else if (businessType == 1020038) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_chat_room_gift_off_shop);
        } else if (businessType == 1020050) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_give_gift_area_limit_tips);
        } else if (businessType == 1020034) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_gift_receive_across_area_limit);
        } else if (businessType == 1020058) {
            // Code 1020058 runs the wealth check on the product, loading it first if it is not
            // cached. A product id of 0 falls back to the generic failure toast.
            int productID = notify.getProductId();
            if (productID != 0) {
                GiftProduct giftProduct = GiftCache.getProduct(productID);
                if (giftProduct != null) {
                    checkWealthLimit(giftProduct);
                } else {
                    GiftCache.loadProduct(notify.getProductId(), (result, data) -> {
                        handleGiveProductLoaded(result, data);
                    });
                }
            } else {
                ToastUtils.showResourceIfNotEmpty(R.string.vst_string_gift_giving_failed);
            }
        } else {
            if (currentGiveModule == GiftConstants.GiveModule.FROM_LIGHT_GIFT.getValue()) {
                ToastUtils.showResourceDefault(R.string.vst_string_gift_light_fail_back_tips);
            } else {
                ToastUtils.showResourceIfNotEmpty(R.string.vst_string_gift_giving_failed);
            }
        }
        // This routing runs for every businessType, not only success, so the module handlers also
        // receive failure codes. Chat and random-match gifts are sent to the peer only on success.
        if (currentGiveModule == GiftConstants.GiveModule.RANDOM_MATCH_CHAT_GIFT.getValue()) {
            if (businessType == 0) {
                RandomMatchMessageManager.INSTANCE.sendGiftMessage(notify.getReceiveID(), notify);
            }
        } else if (currentGiveModule == GiftConstants.GiveModule.FROM_CHAT_GIFT.getValue()) {
            if (businessType == 0) {
                GiftNotifySender.sendGiftNotify(notify);
            }
        } else if (currentGiveModule == GiftConstants.GiveModule.FROM_RECOMMEND_PEOPLE.getValue()) {
            MessageProxy.sendMessage(40150016, businessType, notify.getReceiveID(), notify);
        } else if (currentGiveModule == GiftConstants.GiveModule.FROM_RANDOM_MATCH_SINGLE.getValue()) {
            // Random-match single gifts are split into one message per gift by sendGiftCopies,
            // after the product is loaded if it was missing.
            GiftProduct giftProduct = GiftCache.getProduct(notify.getProductId());
            if (giftProduct == null) {
                GiftCache.loadProduct(notify.getProductId(), (result, data) -> {
                    sendGiftCopiesOnLoad(businessType, notify, result, data);
                });
            } else {
                sendGiftCopies(businessType, notify);
            }
        } else {
            MessageProxy.sendMessage(40150001, businessType, notify.getReceiveID(), notify);
        }
    }

    /**
     * The load result and data are not consulted; the copies are sent once the load callback runs,
     * whatever the outcome.
     */
    private void sendGiftCopiesOnLoad(int businessType, GiftNotify notify, boolean result, GiftProduct data) {
        sendGiftCopies(businessType, notify);
    }


    /**
     * Ends the guard-list transaction keyed by the queried user and guard position; success is
     * code 0.
     */
    @Override
    public void onGuardInfo(int code, UserGuardResponse response) {
        boolean result = code == 0;
        TransactionManager.endTransaction(UserGuardViewModel.Companion.guardListKey(
                response.getBeQueryID(), response.getGuardPos()),
                new HttpResult(result, response));
    }

    /**
     * Handles a give reported by notify, with the module read from the notify itself. Success
     * clears the receiver's gift-wall caches and toasts by module, while failure codes pick their
     * own toasts, 1020058 going through the wealth check. Unlike onGiftNotify, the module routing
     * below runs only for code 0 and also covers guard gifts.
     */
    @Override
    public void onGiftNotifyReceived(int code, GiftNotify notify) {
        int currentGiveModule = notify.getGiveModule();
        if (code == 0) {
            GiftWallCache.removeUserCaches(notify.getReceiveID());
            if (currentGiveModule == GiftConstants.GiveModule.FROM_LIGHT_GIFT.getValue()) {
                //赠送成功
                GiftNotifySender.sendGiftNotify(notify);
                ToastUtils.showResourceDefault(R.string.vst_string_gift_light_success_tips);
            } else if (currentGiveModule == GiftConstants.GiveModule.FROM_MUSIC_ROOM.getValue()
                    || currentGiveModule == GiftConstants.GiveModule.FROM_MOMENT_REWARD.getValue()
                    || currentGiveModule == GiftConstants.GiveModule.FROM_THUMB_UP_FLOWER.getValue()
                    || currentGiveModule == GiftConstants.GiveModule.FROM_RECOMMEND_PEOPLE.getValue()
                    || currentGiveModule == GiftConstants.GiveModule.FROM_GUARD_GIFT.getValue()) {
                //这几种场景，不弹该提示
            } else {
                //其他场景，弹“送出礼物成功”提示
                ToastUtils.showResourceDefault(R.string.vst_string_gift_giving_success);
            }
        } else if (code == 1020017) {
            if (currentGiveModule == GiftConstants.GiveModule.FROM_LIGHT_GIFT.getValue()) {
                ToastUtils.showResourceIfNotEmpty(R.string.vst_string_gift_light_fail_tips);
            } else {
                ToastUtils.showResourceIfNotEmpty(R.string.vst_string_lack_of_gold_coins);
            }
        } else if (code == 1020050) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_give_gift_area_limit_tips);
        } else if (code == 1020034) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_gift_receive_across_area_limit);
        } else if (code == 1020058) {
            int productID = notify.getProductId();
            if (productID != 0) {
                GiftProduct giftProduct = GiftCache.getProduct(productID);
                if (giftProduct != null) {
                    checkWealthLimit(giftProduct);
                } else {
                    GiftCache.loadProduct(productID, (result, data) -> {
                        handleGiveProductResult(result, data);
                    });
                }
            } else {
                ToastUtils.showResourceIfNotEmpty(R.string.vst_string_gift_giving_failed);
            }
        } else {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_gift_giving_failed);
        }
        // Product type 14 gets an extra broadcast with the receiver id on success.
        if (code == 0 && notify.getProductType() == 14) {
            MessageProxy.sendMessage(40150040, notify.getReceiveID());
        }
        // A light gift falls into the final else here and is broadcast as 40150001, after the
        // notify already sent above.
        if (code == 0) {
            if (currentGiveModule == GiftConstants.GiveModule.RANDOM_MATCH_CHAT_GIFT.getValue()) {
                RandomMatchMessageManager.INSTANCE.sendGiftMessage(notify.getReceiveID(), notify);
            } else if (currentGiveModule == GiftConstants.GiveModule.FROM_CHAT_GIFT.getValue()) {
                GiftNotifySender.sendGiftNotify(notify);
            } else if (currentGiveModule == GiftConstants.GiveModule.FROM_RECOMMEND_PEOPLE.getValue()) {
                MessageProxy.sendMessage(40150016, code, notify.getReceiveID(), notify);
            } else if (currentGiveModule == GiftConstants.GiveModule.FROM_RANDOM_MATCH_SINGLE.getValue()) {
                GiftProduct giftProduct = GiftCache.getProduct(notify.getProductId());
                if (giftProduct == null) {
                    GiftCache.loadProduct(notify.getProductId(), (result, data) -> {
                        sendGiftCopiesDeferred(code, notify, result, data);
                    });
                } else {
                    sendGiftCopies(code, notify);
                }
            } else if (currentGiveModule == GiftConstants.GiveModule.FROM_GUARD_GIFT.getValue()) {
                GuardUtils.sendGuardGift(notify);
            } else {
                MessageProxy.sendMessage(40150001, code, notify.getReceiveID(), notify);
            }
        }
    }

    /**
     * Same as sendGiftCopiesOnLoad: the load outcome is not consulted.
     */
    private void sendGiftCopiesDeferred(int code, GiftNotify notify, boolean result, GiftProduct data) {
        sendGiftCopies(code, notify);
    }


    @Override
    public void onGiftEvent(int businessType, int position, int targetUserID) {
        // Packs position and target user into one Combo2 so the message carries both next to
        // businessType.
        MessageProxy.sendMessage(40150010, businessType, new Combo2<>(position, targetUserID));
    }

    /**
     * Only shows the toast for the give outcome, using the same code mapping as onBondGiftResult.
     */
    @Override
    public void onGiftFlag(int businessType, int currentGiveModule) {
        if (businessType == 0) {//发送礼物成功
            ToastUtils.showResourceDefault(R.string.vst_string_gift_giving_success);
        } else if (businessType == 1020017) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_gold_leak_tips);
        } else if (businessType == 1020038) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_chat_room_gift_off_shop);
        } else {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_gift_giving_failed);
        }
    }

    /**
     * Same toast mapping as onGiftFlag.
     */
    @Override
    public void onGiftLockerUpdated(int businessType, int currentGiveModule, GiftLocker locker) {
        if (businessType == 0) {//发送礼物成功
            ToastUtils.showResourceDefault(R.string.vst_string_gift_giving_success);
        } else if (businessType == 1020017) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_gold_leak_tips);
        } else if (businessType == 1020038) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_chat_room_gift_off_shop);
        } else {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_gift_giving_failed);
        }
    }

    /**
     * Sends one 40260025 message per selected gift. Each copy is a Gson round trip of the notify,
     * so changing it leaves the original untouched. When the count is above 1, every copy carries
     * a count of 1. Copy n takes the item ids of GiftGiveItem n if one exists; with a count of 3
     * and two items, copies 1 and 2 take those items and copy 3 keeps the notify's own ids. A
     * count of 0 sends nothing.
     */
    private void sendGiftCopies(int businessType, GiftNotify notify) {
        int count = GiveGiftCountHelper.getSelectCount(notify);//礼物一共发送多少个
        for (int item = 1; item <= count; item++) {
            GsonUtils.Holder utils = GsonUtils.instance;
            GiftNotify giftNotify = utils.getGson().fromJson(utils.getGson().toJson(notify), GiftNotify.class);
            if (count > 1) {
                giftNotify.setProductCnt(1);//送多个礼物，拆分成多次下发
            }
            if (notify.getGiftGiveItems().size() > item - 1) {
                GiftGiveItem giftGiveItem = notify.getGiftGiveItems().get(item - 1);
                giftNotify.setItemId(giftGiveItem.getItemId());
                giftNotify.setItemSubId(giftGiveItem.getItemSubId());
            }
            MessageProxy.sendMessage(40260025,
                    businessType, notify.getReceiveID(), giftNotify);
        }
    }

    /**
     * Runs the wealth check when the load succeeded with a product; otherwise shows the generic
     * failure toast.
     */
    private void handleGiveProductLoaded(boolean result, GiftProduct data) {
        if (result && data != null) {
            checkWealthLimit(data);
        } else {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_gift_giving_failed);
        }
    }

    /**
     * Same as handleGiveProductLoaded; used from onGiftNotifyReceived.
     */
    private void handleGiveProductResult(boolean result, GiftProduct data) {
        if (result && data != null) {
            checkWealthLimit(data);
        } else {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_gift_giving_failed);
        }
    }

    private void checkWealthLimit(GiftProduct data) {
        //检查用户的财富等级
        int productPrice = data.getProductPrice();
        // Maps the price to a wealth level and its threshold. Level 0 means no bound was found,
        // which gives the generic failure toast.
        Pair<Integer, Integer> pair = GiftWallCache.INSTANCE.findLevelBound(productPrice);
        int level = pair.getFirst();
        int limitation = pair.getSecond();
        if (level == 0) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_gift_giving_failed);
            return;
        }
        // Shows the dialog only when the user's wealth is below the threshold; enough wealth gets
        // the generic failure toast, and a null honor shows nothing.
        UserDisplayUtils.queryUserAndHonor(MasterManager.getMasterId(), new UserInfoCallback() {
            @Override
            public void onQueryUserInfo(UserCard card, UserHonor honor) {
                if (honor == null) {
                    return;
                }
                long currentWealth = honor.getWealth();
                if (currentWealth < limitation) {
                    showWealthLimitDialog(level, limitation);
                } else {
                    ToastUtils.showResourceIfNotEmpty(R.string.vst_string_gift_giving_failed);
                }
            }
        });

    }

    /**
     * Builds the dialog on the UI thread from the top activity, non-cancelable as built, with the
     * table's title for the threshold embedded in its message. WealthLimitDialogListener handles
     * its buttons. Without a WealthLevelTable it logs an error and shows the generic failure toast
     * instead.
     */
    public static void showWealthLimitDialog(int level, int limitation) {
        WealthLevelTable wealthLevelTable = ConfigTableManager.INSTANCE.getTable(WealthLevelTable.class);
        if (wealthLevelTable != null) {
            Dispatcher.runOnUiThread(() -> {
                ConfirmDialog dialog;
                String desc = wealthLevelTable.getTitle8(limitation);
                dialog = new ConfirmDialog.ConfirmDialogBuilder(AppContext.getTopActivity(), 1).setConfirmText(AppContext.getString(R.string.vst_string_send_gift_limit_by_wealth_sure))
                        .setCancelable(false)
                        .setMessage(AppContext.getFormattedString(R.string.vst_string_across_area_error_msg, desc))
                        .build();
                dialog.setListener(new WealthLimitDialogListener(dialog));
                dialog.show();

            });
        } else {
            Logger2.error("showSendGiftWealthLimitDialog error:WealthLevelTable is null");
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_gift_giving_failed);
        }
    }
}
