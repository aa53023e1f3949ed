/*
 * Callback that receives a user's honor, for the user named by the inherited getUserID.
 */
package common.model;

import cn.velmeria.common.torvedor.base.model.UserHonor;

public interface UserHonorHolder extends UserInfoHolder {

    void onGetUserHonor(UserHonor honor);

}
