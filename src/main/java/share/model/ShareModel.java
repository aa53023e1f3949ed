/*
 * One share target in a share panel: a display name, an icon resource and the ShareHandler that
 * carries out the share, plus an integer share type. The constructor that takes a share type also
 * passes it to the handler as its activity trace, so the handler knows which entry it came from. A
 * flag marks custom entries and defaults to false.
 */
package share.model;

import common.widget.RoundImageButton;

import share.ShareHandler;

public class ShareModel {

    private String name;

    private int iconRes;
    private RoundImageButton.Options iconOptions;

    private ShareHandler absShareController;

    private int mShareType;

    private boolean mIsCustomShareModel = false;

    public ShareModel() {
    }

    public ShareModel(String name, int iconRes, ShareHandler absShareController) {
        this.name = name;
        this.iconRes = iconRes;
        this.absShareController = absShareController;
    }

    public ShareModel(String name, int iconRes, ShareHandler absShareController, int shareType) {
        this.name = name;
        this.iconRes = iconRes;
        this.absShareController = absShareController;
        // This constructor needs a non-null handler, since the share type is forwarded to it right
        // away.
        this.absShareController.setActivityTrace(shareType);
        mShareType = shareType;
    }

    public ShareModel(String name, RoundImageButton.Options iconOptions, ShareHandler absShareController) {
        this.name = name;
        this.absShareController = absShareController;
    }

    public int getIconRes() {
        return iconRes;
    }

    public RoundImageButton.Options getIconOptions() {
        return null;
    }

    public void setIconOptions(RoundImageButton.Options iconOptions) {
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ShareHandler getShareImpl() {
        return absShareController;
    }

    public void setShareImpl(ShareHandler absShareController) {
        this.absShareController = absShareController;
    }

    public int getShareType() {
        return mShareType;
    }

    /**
     * Changes only this model's value; the trace already given to the handler stays as it was.
     */
    public void setShareType(int shareType) {
        this.mShareType = shareType;
    }

    public boolean isCustomShareModel() {
        return mIsCustomShareModel;
    }

    public void setCustomShareModel(boolean customShareModel) {
        mIsCustomShareModel = customShareModel;
    }


}
