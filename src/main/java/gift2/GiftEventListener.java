/*
 * Declares callbacks that deliver gift, guard, guess-box, naming, badge, highlight and grab-gift
 * results to an implementer. It keeps no state and requires no call order. Most methods take an
 * int identifier first, and the gift-list callbacks near the top pair an int code with the list.
 * The List parameters are raw, so the signature gives no element type and implementers must cast
 * elements themselves.
 */
package gift2;

import chatroom.core.model.GuessInteractBoxGiftInfo;
import chatroom.core.model.GuessInteractBoxNotify;
import chatroom.core.model.GuessInteractBoxResult;

import gift.model.GiftConstants;
import gift.model.GiftLocker;
import gift.model.GiftNotify;
import gift.model.GiftRankDetail;
import gift.model.GiveBondGiftResult;
import gift.model.UserBadgeBean;
import gift.spreadgift.model.GrabGiftEntity;

import java.util.List;

import profile.gift.model.UserGiftNamingBean;
import profile.gift.model.UserGiftNamingInfo;
import profile.guard.model.BuyGuardResponse;
import profile.guard.model.UserGuardResponse;
import profile.hightime.HighLightBean;

public interface GiftEventListener {

    /**
     * The only callback here that carries a long total next to the list.
     */
    void onGiftListWithTime(int anotherId, int code, List gifts, long totalCount);

    void onGiftsReceived(int anotherId, int code, List gifts);

    void onGiftListRefreshed(int anotherId, int code, List gifts);

    void onGiftListLoaded(int anotherId, int code, List gifts);

    void onGiftListFor(int anotherId, int code, List gifts);

    void onGiftStatus(int anotherId, int code);

    void onGiftListUpdated(int anotherId, int code, List gifts);

    void onGiftState(int anotherId, int code);

    void onGiftEvent(int anotherId, int eventId, int extra);

    void onGuardInfo(int anotherId, UserGuardResponse guardResponse);

    void onGuardPurchased(int anotherId, BuyGuardResponse response);

    void onGuessNotify(int eventId, GuessInteractBoxNotify notify);

    void onGuessResult(int anotherId, GuessInteractBoxResult result);

    void onBondGiftResult(int anotherId, int giftId, GiveBondGiftResult result);

    void onGiftListsChanged(int eventId, List giftList);

    void onGiftCountChanged(int eventId, int giftId, int earnedPoints);

    void onGiftLockerUpdated(int locker, int eventId, GiftLocker lockInfo);

    void onGiftsBatch(int locker, List batch);

    void onGuessGiftInfo(int locker, GuessInteractBoxGiftInfo guessInteractBoxGiftInfo);

    void onGiftNamingInfo(int flag, UserGiftNamingInfo namingInfo);

    void onGiftFlag(int locker, int flag);

    void onGiftrankInfo(int eventId, GiftRankDetail info);

    void onGiftNamingUpdated(int flag, UserGiftNamingBean gift);

    void onLockerInfo(int locker, GiftLocker lockInfo);

    /**
     * The widest callback: it delivers the event, locker, lock info and notify together with an
     * int serial, where the other notify callbacks carry only one or two of these.
     */
    void onGiftNotify(int event, int locker,GiftLocker lockInfo,GiftNotify giftNotify, int serial);

    void onGiftNotifyReceived(int eventId, GiftNotify giftNotify);

    /**
     * This method and the next have identical parameter lists, so an implementer can tell them
     * apart only by which one the caller invokes.
     */
    void onGiftSentNotify(GiftNotify notify, GiftConstants.GiveModule module);

    void onGiftNotifyModule(GiftNotify notify, GiftConstants.GiveModule module);

    void onBadgeUpdated(int eventId, UserBadgeBean badge);

    void onHighLightUpdated(int eventId, HighLightBean bean);

    void onGrabGiftUpdated(int eventId, GrabGiftEntity entity);

    void onGrabGiftResult(int eventId, GrabGiftEntity entity);

    void onGiftCountUpdate(int eventId, int giftCount);


}
