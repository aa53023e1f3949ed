/*
 * Applies currency events to the master's state and turns them into app messages. Most callbacks
 * that carry a CurrencyInfo pass it to CoinShop.updateCurrencyInfo, some also to updateBalance,
 * and then post a message code. The rest forward their arguments as message data, store a flag or
 * end a pending transaction. Integer.MIN_VALUE in a scalar argument marks the value as absent.
 */
package numberformat;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.PetShard;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;

import login.model.RsaKeys;

import app.analytics.UserCardManager;
import app.chat.message.OfficialMessageHelper;
import app.feature.VipManager;
import app.prefs.UserSettings;
import gift2.FirstChargeUtil;
import toast.ToastUtils;

import shop.model.CurrencyInfo;
import shop.model.ExchgCert;
import shop.model.FirstChargeStatus;

import logging.Logger2;

public class CurrencyEventHandler implements CurrencyEventListener {

    @Override
    public void onCurrencyChanged(int result, int sourceType, int indate, CurrencyInfo info) {
        CoinShop.updateCurrencyInfo(info);
        CoinShop.updateBalance(info);

        int firstReward = info.getHasFirstReward();
        int secondReward = info.getHasSecondReward();
        // Both reward flags must be present; a value of 1 becomes true and any other value becomes
        // false.
        if (firstReward != Integer.MIN_VALUE && secondReward != Integer.MIN_VALUE) {
            FirstChargeUtil.postStatus(new FirstChargeStatus(firstReward == 1, secondReward == 1));
        }

        // Each present argument triggers its own master card request, so when both are present the
        // card is requested twice.
        if (sourceType != Integer.MIN_VALUE) {
            UserCardManager.getMasterCard();
        }

        if (indate != Integer.MIN_VALUE) {
            UserCardManager.getMasterCard();
        }

        VipManager.INSTANCE.onStatusUpdate(info.getMemberShipEndDt(), info.getMemberShipLeftDur());
        MessageProxy.sendMessage(40030068);
    }

    @Override
    public void onCoinsReceived(int result, int index, CurrencyInfo info) {
        CoinShop.updateCurrencyInfo(info);
        MessageProxy.sendEmptyMessage(40090002);
    }

    /**
     * Index 0 means the transfer succeeded: the pet_type_from shard count becomes idx_from and the
     * pet_type_to count becomes idx_to. Example: shards {type 3: 5, type 7: 2}, moving from 3 with
     * idx_from 1 to 9 with idx_to 4, give {3: 1, 7: 2, 9: 4}.
     */
    @Override
    public void onPetShardTransferred(int index, int pet_type_from, int idx_from, int pet_type_to, int idx_to) {
        if (index == 0) {
            List originList = MasterManager.getMaster().getPetShardList();
            List petShardList = new ArrayList();
            boolean flag = false;

            for (int i = 0; i < originList.size(); ++i) {
                PetShard petShard = (PetShard) originList.get(i);
                if (petShard.getPetType() == pet_type_from) {
                    // These setters change the master's own shard objects in place, and the new
                    // list holds those same objects.
                    petShard.setPetShardCount(idx_from);
                }

                if (petShard.getPetType() == pet_type_to) {
                    petShard.setPetShardCount(idx_to);
                    flag = true;
                }

                petShardList.add(petShard);
            }

            // No shard of the target type existed, so one is added with both its type and its id
            // set to pet_type_to.
            if (!flag) {
                PetShard newShard = new PetShard();
                newShard.setPetType(pet_type_to);
                newShard.setPetId(pet_type_to);
                newShard.setPetShardCount(idx_to);
                petShardList.add(newShard);
            }

            ToastUtils.showResourceDefault(R.string.vst_string_pet_shard_transfer_success);
            // Sends the rebuilt shard list through updateCurrencyInfo so the usual push runs;
            // every other argument is MIN_VALUE, an empty string, -1 or null.
            CoinShop.updateCurrencyInfo(new CurrencyInfo(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, (long) Integer.MIN_VALUE, (long) Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, "", "", Integer.MIN_VALUE, petShardList, Integer.MIN_VALUE, -1, null));
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_pet_shard_trans_kind_tip);
        }

    }

    @Override
    public void onPointsUpdated(int index, int uid, int points, CurrencyInfo info) {
        CoinShop.updateCurrencyInfo(info);
        // Index 0 posts the new points with the message; any other index posts an empty message
        // instead.
        if (index == 0) {
            MessageProxy.sendMessage(40090006, info.getPoints());
        } else {
            MessageProxy.sendEmptyMessage(40090007);
        }

    }

    @Override
    public void onMembershipUpdated(int result, int uid, boolean indate, CurrencyInfo info) {
        // Events for other users are ignored. Unlike onCurrencyChanged, the reward flags are
        // posted without a presence check, so a MIN_VALUE flag reads as false.
        if (uid == MasterManager.getMasterId()) {
            CoinShop.updateCurrencyInfo(info);
            CoinShop.updateBalance(info);
            FirstChargeUtil.postStatus(new FirstChargeStatus(info.getHasFirstReward() == 1, info.getHasSecondReward() == 1));
            VipManager.INSTANCE.onCountdownUpdate(result, info.getMemberShipEndDt(), info.getMemberShipLeftDur());
        }

    }

    @Override
    public void onRsaKeysReceived(int index, RsaKeys keys) {
        // Hands the received keys to whatever is waiting on transaction 100001 in
        // TransactionManager.
        TransactionManager.endTransaction(100001, keys);
    }

    @Override
    public void onSystemRewardCoin(int result, int uid, int tabType, int coinCount) {
        Logger2.log("----------onGetSystemRewardCoin(), result:" + result + " uid:" + uid + " rewardType:" + tabType + " rewardCoinCount:" + coinCount, false);
        // Forwarded only for the master's own uid and a non-zero tabType; the log line is written
        // on every call.
        if (uid == MasterManager.getMasterId() && tabType != 0) {
            MessageProxy.sendMessage(40090022, result, tabType, coinCount);
        }

    }

    @Override
    public void onBalanceChanged(int result, int balance) {
        MessageProxy.sendMessage(40090027, result, balance);
    }

    @Override
    public void onSpecialEventReceived(int eventType, int param1, int param2, int param3) {
        if (eventType == 0) {
            OfficialMessageHelper.sendPetShardMessage(param1, param2, param3);
        }

    }

    @Override
    public void onGoldBeanUpdated(int result, int isFirstBuy) {
        // Only result 0 stores the first-buy flag and posts it; other results are dropped.
        if (result == 0) {
            UserSettings.setHasFirstBuy(isFirstBuy);
            MessageProxy.sendMessage(40090010, isFirstBuy);
        }
    }

    @Override
    public void onExchangeCertUpdated(int status, ExchgCert certData) {
        MessageProxy.sendMessage(40100004, status, certData);
    }

    @Override
    public void onMessageReceived(int confirmType, String text) {
        MessageProxy.sendMessage(40090032, confirmType, text);
    }
}
