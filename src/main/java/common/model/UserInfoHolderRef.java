/*
 * Delivers a user card and honor result to a view holder held only weakly, so a pending query does
 * not keep the holder alive; each result goes only to the holder interfaces it implements, and
 * honor and card only when their user ID matches.
 */
package common.model;

import androidx.annotation.NonNull;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.base.model.UserInfoCallback;

import java.lang.ref.WeakReference;

public class UserInfoHolderRef implements UserInfoCallback {

    private WeakReference<? extends UserInfoHolder> mViewHolderWeakRef;
    /**
     * Second ID a card may match besides the holder's own; it stays 0 until setUserId is called,
     * so a card for user 0 then also passes.
     */
    private int mUserId;

    public UserInfoHolderRef(@NonNull UserInfoHolder viewHolder) {
        mViewHolderWeakRef = new WeakReference<>(viewHolder);
    }

    @Override
    public void onQueryUserInfo(UserCard card, UserHonor honor) {
        UserInfoHolder holder = mViewHolderWeakRef.get();
        if (holder != null) {
            if (holder instanceof AllUserInfoHolder) {
                ((AllUserInfoHolder) holder).onGetUserInfo(card, honor);
            }

            if (honor != null && holder instanceof UserHonorHolder && holder.getUserID() == honor.getUserId()) {
                ((UserHonorHolder) holder).onGetUserHonor(honor);
            }

            if (card != null && holder instanceof UserCardHolder) {
                if (holder.getUserID() == card.getUserId() || card.getUserId() == mUserId) {
                    ((UserCardHolder) holder).onGetUserCard(card);
                }
            }
        }
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }
}
