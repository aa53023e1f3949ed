/*
 * Holds, in static fields, the couple record and peer id for the current chat, and sends the
 * current user's honor values along with CoupleApi requests. updateCouple stores a record only
 * when its queried id equals MasterManager.getMasterId(). setPeerState with false, or updateCouple
 * in its other cases, clears both fields. hasCouple and comparePeerId therefore read whatever the
 * last of these calls left. The query and clock methods look up honor asynchronously and send
 * their request from the callback.
 */
package app.chat.util;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.base.model.UserInfoCallback;

import app.request.CoupleApi;

import common.ui.UserDisplayUtils;

import couple.model.QueryCoupleBean;

public abstract class CoupleState {
    /** 当前与之聊天的情侣用户id,方便对比，单独保存一下 */
    private static int peerId;

    private static QueryCoupleBean couple;

    public static QueryCoupleBean getCouple() {
        return couple;
    }

    public static boolean hasCouple() {
        QueryCoupleBean couple = getCouple();
        // A record whose couple id is 0 counts as no couple, the same as null.
        return couple != null && couple.getCoupleID() != 0;
    }

    public static boolean checkPeer(int peerId) {
        return comparePeerId(peerId);
    }

    public static boolean comparePeerId(int peerId) {
        return CoupleState.peerId == peerId;
    }

    public static void queryHonor(final int targetId) {
        // A peer id of 0 is passed through unchanged to CoupleApi.queryCouple.
        queryHonorWithPeer(targetId, 0);
    }

    public static void queryHonorWithPeer(final int targetId, final int peerId) {
        // Honor is looked up for the current user, not for targetId; targetId only goes into the
        // request.
        UserDisplayUtils.queryHonorOnly(MasterManager.getMasterId(), new UserInfoCallback() {
            @Override
            public void onQueryUserInfo(UserCard target, UserHonor honor) {
                // A missing honor is replaced by a new UserHonor, so the request is still sent
                // with whatever that fresh object returns.
                if (honor == null) {
                    honor = new UserHonor();
                }
                CoupleApi.queryCouple(targetId, honor.getWealth(),
                        honor.getOnlineMinutes(), honor.getCharm(), peerId);
            }
        }, false);
    }

    public static void reportCoupleRelation() {
        QueryCoupleBean couple = getCouple();
        if (couple != null) {
            CoupleApi.queryCoupleValueLimit(couple.getCoupleID());
        }
    }

    public static void reportCoupleHonor(final long coupleId, final long peerId) {
        UserDisplayUtils.queryHonorOnly(MasterManager.getMasterId(), (target, honor) -> {
            if (honor == null) {
                honor = new UserHonor();
            }
            CoupleApi.clockCouple(coupleId, peerId, honor.getWealth(), honor.getOnlineMinutes(), honor.getCharm());
        }, false);
    }

    public static void setPeerState(boolean couple, int peerId) {
        if (!couple) {
            CoupleState.couple = null;
        }
        // Passing true keeps the stored couple record and only replaces the peer id; passing false
        // also resets the peer id to 0.
        CoupleState.peerId = !couple ? 0 : peerId;
    }

    public static void updateCouple(boolean couple, QueryCoupleBean model) {
        // Example: a model with beQueryID 5 while the current user id is 7 clears both fields,
        // even when couple is true.
        if (couple && model.getBeQueryID() == MasterManager.getMasterId()) {
            CoupleState.couple = model;
            CoupleState.peerId = model.getPeerID();
        } else {
            CoupleState.couple = null;
            CoupleState.peerId = 0;
        }
    }
}
