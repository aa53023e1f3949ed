/*
 * Shares a moment to a friend chosen in the friend selector. `onResult` keeps the moment and opens
 * the selector with request code 5523 for a single pick. `onActivityResult` sends the moment to
 * each returned id, reports completion for share type 1, then opens a chat with the last id on the
 * UI thread. A result that is not a moment is reported with status -2 right away.
 */
package share;

import android.app.Activity;
import group.ActivityResultListener;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.chat.message.ChatMessageManager;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import friend.FriendSelectorUI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import message.c2c.ChatUINew;

import moment.model.MomentInfo;

import share.model.ShareMessage;

public class FriendSharePresenter extends ShareHandler implements ActivityResultListener {

    private MomentInfo moment;
    /**
     * Held weakly; the chat screen is only scheduled while the activity can still be reached.
     */
    private WeakReference<FragmentActivity> activityRef;

    public FriendSharePresenter(FragmentActivity activity, ShareListener listener) {
        super(activity, listener);
        activityRef = new WeakReference<>(activity);
    }

    @Override
    protected void onResult(Object result) {
        MomentInfo momentInfo = result instanceof MomentInfo ? (MomentInfo) result : null;
        if (momentInfo != null) {
            moment = momentInfo;
            FriendSelectorUI.SelectorOptions options = new FriendSelectorUI.SelectorOptions();
            options.topTitle = getActivity().getString(R.string.chat_room_title_friends);
            options.buttonTitle = getActivity().getString( R.string.vst_string_new_common_confirmation);
            options.online = false;
            // Limits the pick to one friend, with no ids filtered out.
            options.count = 1;
            options.filterIds = new ArrayList<>();
            FriendSelectorUI.startActivityForResult(getActivity(), options, 5523);
        } else {
            listener.onComplete(1, -2, "");
        }
    }

    @Override
    public void sendContent(String title, String content, String path, String imageUrl) {

    }

    @Override
    public Object buildPayload(ShareMessage message) {
        return message.getExtraData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes or non-OK results are ignored without notifying the
        // listener.
        if (requestCode != 5523) {
            return;
        }

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        int[] friendIds = data.getIntArrayExtra("friend_selector_userid_list");
        // Keeps the last id sent to, e.g. ids {7, 9} send to both and open the chat with 9; with
        // no ids it stays 0.
        int friendId = 0;
        if (friendIds != null) {
            for (int id : friendIds) {
                friendId = id;
                ChatMessageManager.sendShareMoment(id, moment);
            }
        }
        // Reported as success even when the selector returned no ids.
        listener.onComplete(1, 0, "");

        final int finalFriendId = friendId;
        if (activityRef.get() != null) {
            Dispatcher.runOnUiThread(() -> openChatRoom(finalFriendId));
        }
    }

    private void openChatRoom(int friendId) {
        ChatUINew.startActivity(activityRef.get(), friendId, false);
    }
}
