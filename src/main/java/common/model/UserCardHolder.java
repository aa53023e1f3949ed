/*
 * Callback that receives a user's card, for the user named by the inherited getUserID.
 */
package common.model;

import cn.velmeria.common.torvedor.base.model.UserCard;

public interface UserCardHolder extends UserInfoHolder {
    void onGetUserCard(UserCard card);
}
