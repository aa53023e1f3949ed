/*
 * Callback that receives a user's card and honor together; either may be null, and the user is
 * named through the inherited getUserID.
 */
package common.model;

import androidx.annotation.Nullable;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;

/**
 * 获取所有基础用户对象
 */
public interface AllUserInfoHolder extends UserInfoHolder {
    void onGetUserInfo(@Nullable UserCard card, @Nullable UserHonor honor);
}
