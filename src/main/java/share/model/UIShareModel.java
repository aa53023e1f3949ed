/*
 * Extends ShareModel with the layout settings a share panel item needs: item width, largest icon
 * size, text color and size, and flags for showing the text and a "new" marker. The constructors
 * pass name, icon and handler on to ShareModel. A boolean constructor instead marks an entry
 * flagged by isNoUseModel and leaves the name, icon and handler unset. The numeric settings stay 0
 * until their setters are called.
 */
package share.model;

import common.widget.RoundImageButton;

import share.ShareHandler;

public class UIShareModel extends ShareModel {

    private boolean mIsNoUseModel = false;
    private boolean mNewVisible = false;
    private boolean mIsTextVisible;
    private float mItemWidth;
    private int mIconMaxSize;
    private int mTextColor;
    private int mTextSize;

    public UIShareModel() {
    }

    public UIShareModel(String name, int iconRes, ShareHandler absShareController) {
        super(name, iconRes, absShareController);
    }

    public UIShareModel(String name, int iconRes, ShareHandler absShareController, int shareType) {
        super(name, iconRes, absShareController, shareType);
    }

    public UIShareModel(String name, RoundImageButton.Options iconOptions, ShareHandler absShareController) {
        super(name, iconOptions, absShareController);
    }

    /**
     * Leaves name, icon and handler empty; code that reads this entry has to check isNoUseModel
     * before using the handler.
     */
    public UIShareModel(boolean isNoUseModel) {
        this.mIsNoUseModel = isNoUseModel;
    }

    public boolean isNoUseModel() {
        return mIsNoUseModel;
    }

    public int getIconMaxSize() {
        return mIconMaxSize;
    }

    public void setIconMaxSize(int iconMaxSize) {
        mIconMaxSize = iconMaxSize;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    public int getTextSize() {
        return mTextSize;
    }

    public void setTextSize(int textSize) {
        this.mTextSize = textSize;
    }

    public boolean isTextVisible() {
        return mIsTextVisible;
    }

    public void setTextVisible(boolean textVisible) {
        mIsTextVisible = textVisible;
    }

    public boolean isNewVisible() {
        return mNewVisible;
    }

    public void setNewVisible(boolean newVisible) {
        mNewVisible = newVisible;
    }

    public float getItemWidth() {
        return mItemWidth;
    }

    public void setItemWidth(float itemWidth) {
        mItemWidth = itemWidth;
    }

}
