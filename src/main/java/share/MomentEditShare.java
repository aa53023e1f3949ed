/*
 * Opens the moment editor prefilled from a share message. buildPayload copies the title, target
 * URL, image URL and the message's activity trace into fields, and onResult passes them to
 * MomentEditUI.startActivity; the payload itself is not read.
 */
package share;

import androidx.fragment.app.FragmentActivity;

import moment.MomentEditUI;

import share.model.ShareMessage;

public class MomentEditShare extends ShareHandler {

    private String title;
    private String targetUrl;
    private String imageUrl;
    private int activityTrace4;

    public MomentEditShare(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected void onResult(Object obj) {
        MomentEditUI.startActivity(getActivity(), targetUrl, title, imageUrl, activityTrace4);
    }

    @Override
    public Object buildPayload(ShareMessage message) {
        this.title = message.getTitle();
        this.targetUrl = message.getTargetUrl();
        this.imageUrl = message.getImageUrl();
        this.activityTrace4 = message.getActivityTrace();

        // The base version runs the empty sendContent and returns null.
        return super.buildPayload(message);
    }

    @Override
    public void sendContent(String title, String content, String thumbImage, String targetUrl) {

    }
}
