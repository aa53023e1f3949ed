/*
 * Receives the result of a user lookup as a card and an honor, either of which may be null.
 */
package cn.velmeria.common.torvedor.base.model;

import androidx.annotation.Nullable;

public interface UserInfoCallback {
    void onQueryUserInfo(@Nullable UserCard userCard, @Nullable UserHonor userHonor);
}
