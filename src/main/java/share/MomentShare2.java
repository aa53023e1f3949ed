/*
 * Lets a MomentInfo travel as the share payload: buildPayload returns the message's extra data,
 * and onResult opens the editor only when that object is a MomentInfo.
 */
package share;

import androidx.fragment.app.FragmentActivity;

import moment.MomentEditUI;
import moment.model.MomentInfo;

import share.model.ShareMessage;

/**
 * Opens `MomentEditUI` with the `MomentInfo` carried as the share payload.
 */
public class MomentShare2 extends ShareHandler {

    public MomentShare2(FragmentActivity activity, ShareListener listener) {
        super(activity, listener);
    }

    @Override
    protected void onResult(Object payload) {
        // Any other payload, including null, is reported to the listener with status -2.
        MomentInfo info = payload instanceof MomentInfo ? (MomentInfo) payload : null;
        if (info != null) {
            MomentEditUI.startActivity(activity, info);
            listener.onComplete(11, 0, "");
        } else {
            listener.onComplete(11, -2, "");
        }
    }

    @Override
    public Object buildPayload(ShareMessage msg) {
        return msg.getExtraData();
    }

    @Override
    public void sendContent(String title, String content, String url, String imagePath) {
    }
}
