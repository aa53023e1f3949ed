/*
 * Immutable share option pairing a title and a drawable icon resource with a share type number.
 */
package chatroom.core.model;

import androidx.annotation.DrawableRes;

public class ShareItem {


    @DrawableRes
    private int mIconResId;

    private String mTitle;

    private int mShareType;

    public ShareItem(String title, @DrawableRes int iconResId, int shareType) {
        mTitle = title;
        mIconResId = iconResId;
        mShareType = shareType;
    }

    public int getIconResId() {
        return mIconResId;
    }

    public int getShareType() {
        return mShareType;
    }

    public String getTitle() {
        return mTitle;
    }
}
