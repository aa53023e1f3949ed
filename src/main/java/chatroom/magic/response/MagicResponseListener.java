/*
 * Callback contract for three kinds of magic results (a sent magic, a loaded magic list and a
 * batch of operations), each delivered with an int result code.
 */
package chatroom.magic.response;

import chatroom.magic.model.GetUserMagicListResult;
import chatroom.magic.model.UserMagicEntity;

import java.util.List;

public interface MagicResponseListener {

    void onMagicSent(int result, UserMagicEntity magicEntity);

    void onMagicListLoaded(int result, GetUserMagicListResult getUserMagicListResult);

    void onMagicOperations(int result, List<UserMagicEntity> operations, boolean onlyMagicList);

}
