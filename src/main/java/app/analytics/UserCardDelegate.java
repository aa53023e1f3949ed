/*
 * Supplies user cards to UserCardManager2 by forwarding each delegate call to UserCardManager. The
 * lookup by id returns getCard's result, and the load passes the callback and both flags to
 * loadCard.
 */
package app.analytics;

import cn.velmeria.common.torvedor.base.manager.UserCardManager2;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.UserCard;

public class UserCardDelegate implements UserCardManager2.IUserCardDelegate {
    @Override
    public UserCard getUserCard(int userId) {
        return UserCardManager.getCard(userId);
    }

    @Override
    public void getUserCard(int userId, Callback callback, boolean includeBasicInfo, boolean includePrivacyInfo) {
        UserCardManager.loadCard(userId, callback, includeBasicInfo, includePrivacyInfo);
    }
}
