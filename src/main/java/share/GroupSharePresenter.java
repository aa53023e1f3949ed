/*
 * Shares a moment to groups chosen in the group selector, following the same flow as the friend
 * presenter but with request code 5524 and share type 2. `onResult` keeps the moment and opens the
 * selector, or reports status -2 when the result is not a moment. `onActivityResult` sends the
 * moment to each returned group, logs one statistic per group and reports completion; no chat
 * screen is opened.
 */
package share;

import android.app.Activity;
import group.ActivityResultListener;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import analytics2.StatisticsReporter;

import app.chat.grouphistory.GroupChatManager;

import group.chat.GroupSelectorUI;

import java.lang.ref.WeakReference;

import moment.model.MomentInfo;

import share.model.ShareMessage;

public class GroupSharePresenter extends ShareHandler implements ActivityResultListener {

    private MomentInfo moment;
    private WeakReference<FragmentActivity> activityRef;

    public GroupSharePresenter(FragmentActivity activity, ShareListener listener) {
        super(activity, listener);
        activityRef = new WeakReference<>(activity);
    }

    @Override
    protected void onResult(Object result) {
        MomentInfo momentInfo = result instanceof MomentInfo ? (MomentInfo) result : null;
        if (momentInfo != null) {
            moment = momentInfo;
            GroupSelectorUI.startActivityForResult(activity, 1, 5524);
        } else {
            listener.onComplete(2, -2, "");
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
        if (requestCode != 5524) {
            return;
        }

        // A missing intent, another request code or a non-OK result returns without notifying the
        // listener.
        if (data == null) {
            return;
        }

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        int[] groupIds = data.getIntArrayExtra("group_selector_groupid_list");
        if (groupIds != null) {
            for (int id : groupIds) {
                // Reported once for each selected group, before that group is sent the moment.
                StatisticsReporter.report(118);
                GroupChatManager.sendMoment(id, moment);
            }
        }
        // Reported as success even if no group ids came back.
        listener.onComplete(2, 0, "");
    }
}
