/*
 * Callbacks for currency, membership, points, pet shard, RSA key and notice events;
 * CurrencyEventHandler applies them to the master's state and rebroadcasts them as messages.
 */
package numberformat;

import login.model.RsaKeys;

import shop.model.CurrencyInfo;
import shop.model.ExchgCert;

public interface CurrencyEventListener {
    /** 余额变化 */
    void onCurrencyChanged(int result, int type, int indate, CurrencyInfo currencyInfo);

    void onCoinsReceived(int result, int uid, CurrencyInfo currencyInfo);

    /**
     * The handler names these parameters index, pet_type_from, idx_from, pet_type_to and idx_to,
     * and treats a result of 0 as success.
     */
    void onPetShardTransferred(int result, int fromType, int fromAmount, int toType, int toAmount);

    void onPointsUpdated(int result, int uid, int points, CurrencyInfo currencyInfo);

    /** 会员信息变化 */
    void onMembershipUpdated(int result, int uid, boolean infinite, CurrencyInfo currencyInfo);

    void onRsaKeysReceived(int result, RsaKeys rsaKeys);

    /** 系统赠送充值币 */
    void onSystemRewardCoin(int result, int uid, int rewardType, int rewardCoinCount);

    void onBalanceChanged(int result, int balance);

    void onSpecialEventReceived(int eventType, int param1, int param2, int param3);

    void onGoldBeanUpdated(int result, int firstBuy);

    void onExchangeCertUpdated(int code, ExchgCert exchgCert);

    void onMessageReceived(int confirmType, String text);
}
