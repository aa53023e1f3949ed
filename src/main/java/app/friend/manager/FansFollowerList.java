/*
 * Requests the current user's followers: syncRemote sends the stored total with the master id,
 * while resetLocal empties the list, zeroes total and requests with 0.
 */
package app.friend.manager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import app.request.UserProfileRequest;

public class FansFollowerList extends FollowerList {

    @Override
    public void syncRemote() {
        UserProfileRequest.getFollowerList(getTotal(), MasterManager.getMasterId());
    }

    @Override
    public void resetLocal() {
        clear();
        setTotal(0);
        UserProfileRequest.getFollowerList(0, MasterManager.getMasterId());
    }
}
