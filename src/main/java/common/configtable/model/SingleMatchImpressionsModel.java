/*
 * Serializable bean for one match impression label: id, name, color string, priority, display
 * threshold and two separate flags. Every field is filled through setters after default
 * construction, and toString lists all of them for logging.
 */
package common.configtable.model;

import java.io.Serializable;

public class SingleMatchImpressionsModel implements Serializable {

    private int mId;
    /**
     * Independent of mIsChecked: setSelected and setChecked change different fields, so a caller
     * must read back the one it set.
     */
    private boolean mSelected;
    private String mImpressionsName;
    private int mPriority;
    private String mImpressionsColor;
    /**
     * Starts false, the same value an unset boolean field would have.
     */
    private boolean mIsChecked = false;
    private int mDisplayThreshold;

    public int getDisplayThreshold() {
        return mDisplayThreshold;
    }

    public int getId() {
        return mId;
    }

    public String getImpressionsColor() {
        return mImpressionsColor;
    }

    public String getImpressionsName() {
        return mImpressionsName;
    }

    public int getPriority() {
        return mPriority;
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setChecked(boolean checked) {
        this.mIsChecked = checked;
    }

    public void setDisplayThreshold(int displayThreshold) {
        this.mDisplayThreshold = displayThreshold;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setImpressionsColor(String impressionsColor) {
        this.mImpressionsColor = impressionsColor;
    }

    public void setImpressionsName(String impressionsName) {
        this.mImpressionsName = impressionsName;
    }

    public void setPriority(int priority) {
        this.mPriority = priority;
    }

    public void setSelected(boolean selected) {
        this.mSelected = selected;
    }

    @Override
    public String toString() {
        // The checked flag and the display threshold are printed inside single quotes even though
        // neither is a string.
        return "SingleMatchImpressionsModel{" +
                "mId=" + mId +
                ", mSelected=" + mSelected +
                ", mImpressionsName='" + mImpressionsName + '\'' +
                ", mPriority=" + mPriority +
                ", mImpressionsColor='" + mImpressionsColor + '\'' +
                ", mIsChecked='" + mIsChecked + '\'' +
                ", mDisplayThreshold='" + mDisplayThreshold + '\'' +
                '}';
    }
}
