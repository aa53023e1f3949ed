/*
 * Hands a single image to the moment editor. buildPayload copies the message's title and image
 * path into fields and returns null. onResult then opens MomentEditUI with that one path and
 * reports completion to the listener with code 11: status 0 on launch, or -2 when no image path
 * was given.
 */
package share;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import moment.MomentEditUI;
import moment.PictureMomentEditFragment;

import share.model.ShareMessage;

public class MomentPictureShare extends ShareHandler {
    private String title;
    private String imagePath;
    private int sourceType = 0;

    public MomentPictureShare(FragmentActivity activity, ShareListener shareListener) {
        super(activity,shareListener);
    }

    @Override
    protected void onResult(Object obj) {
        if (!TextUtils.isEmpty(imagePath)) {
            ArrayList<String> filePaths = new ArrayList<>();
            filePaths.add(imagePath);
            MomentEditUI.startActivity(activity,filePaths,0,PictureMomentEditFragment.IS_FORBID_EDIT_PIC,1,title, sourceType);
            listener.onComplete(11, 0, "");
        } else {
            listener.onComplete(11, -2, "");
        }
    }

    @Override
    public Object buildPayload(ShareMessage msg) {
        sendContent(msg.getTitle(),msg.getContent(),msg.getImagePath(),msg.getTargetUrl());
        return null;
    }

    @Override
    public void sendContent(String title, String content, String imagePath, String url) {
        this.title = title;
        this.imagePath = imagePath;
    }

    /**
     * Takes effect only if called before onResult, which passes the value on to MomentEditUI; the
     * default is 0.
     */
    public void setSourceType(int type) {
        this.sourceType = type;
    }
}
