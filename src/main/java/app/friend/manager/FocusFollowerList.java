/*
 * Follows the fans list's sync and reset flow, but requests the focus list without a user id.
 */
package app.friend.manager;

import app.request.UserProfileRequest;

public class FocusFollowerList extends FollowerList {

    @Override
    public void syncRemote() {
        UserProfileRequest.getFocusList(getTotal());
    }

    @Override
    public void resetLocal() {
        clear();
        setTotal(0);
        UserProfileRequest.getFocusList(0);
    }
}
