/*
 * Base list item that pairs replaceable data with a fixed item type and a changeable sticky-header
 * label, and takes part in diffing through DiffItem.
 */
package app.item;

import diff2.DiffItem;

public abstract class BaseItem implements DiffItem {
    private Object data;
    private final int itemType;
    /**
     * 当此item作为StickyHead header来渲染时所需呈现的字符串
     */
    private String stickyHeadName;

    public BaseItem(Object data, int itemType, String stickyHeadName) {
        this.data = data;
        this.itemType = itemType;
        this.stickyHeadName = stickyHeadName;
    }

    /**
     * Returns false for every argument, even this same instance, unless a subclass overrides it.
     */
    @Override
    public boolean areItemTheSame(DiffItem baseItem) {
        return false;
    }

    /**
     * Also false for any argument, so by default no two items ever compare as having equal
     * content.
     */
    @Override
    public boolean areContentTheSame(DiffItem baseItem) {
        return false;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getItemType() {
        return itemType;
    }

    public String getStickyHeadName() {
        return stickyHeadName;
    }

    public void setStickyHeadName(String stickyHeadName) {
        this.stickyHeadName = stickyHeadName;
    }
}
