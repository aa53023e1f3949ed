/*
 * Callback that receives a list of friends.
 */
package friend.model;

import cn.velmeria.common.torvedor.base.model.Friend;

import java.util.List;

public interface OnCheckFriendListener {
    void OnCheckFriendListListener(List<Friend> listFriendEntity);

}
