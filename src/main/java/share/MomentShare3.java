/*
 * Treats the message's extra data as the payload and, when it is a MomentInfo, hands it with the
 * current activity to MomentHelper.confirmDeleteMoment.
 */
package share;

import androidx.fragment.app.FragmentActivity;

import app.moment2.MomentHelper;

import moment.model.MomentInfo;

import share.model.ShareMessage;

public class MomentShare3 extends ShareHandler {
    public MomentShare3(FragmentActivity activity, ShareListener listener) {
        super(activity, listener);
    }

    @Override
    protected void onResult(Object payload) {
        // Any other payload, null included, is ignored without error.
        MomentInfo info = payload instanceof MomentInfo ? (MomentInfo) payload : null;
        if (info != null) {
            MomentHelper.confirmDeleteMoment(getActivity(), info);
        }
    }

    @Override
    public Object buildPayload(ShareMessage message) {
        return message.getExtraData();
    }

    @Override
    public void sendContent(String title, String content, String thumbImage, String targetUrl) {

    }
}
