/*
 * Describes one entry in a room's function menu. Each entry has a tool id, icon and name resource
 * ids, enable, selected, activated, new and lock flags, and a state number. It fulfils MenuItem2
 * by returning the tool id as the operation id and the icon resource as the menu resource. The
 * menu name is the name resource resolved to text, and setters let callers change most values
 * after construction.
 */
package chatroom.core.model;

import app.context.AppContext;

import app.menu.MenuItem2;

/**
 * 房间功能菜单
 */

public class RoomTool implements MenuItem2 {
    /**
     * getToolId, getMenuOpreatioId and setToolId all read or write this same public field.
     */
    public int mToolId; // 功能 ID

    private int mNameResId;
    private int mIconResId;
    private boolean mIsEnable = true;
    private boolean mIsSelected = false;
    /**
     * No constructor sets this, so it stays false until setNew is called.
     */
    private boolean mIsNew = false;
    private boolean mIsActivated = false;
    private boolean mShowLock = false;
    private int mState;

    private RoomTool() {
    }

    public RoomTool(int toolId, int iconResId, int nameResId) {
        // Delegates with enabled true and with selected and activated both false.
        this(toolId, iconResId, nameResId, true, false, false);
    }

    public RoomTool(int toolId, int iconResId, int nameResId, boolean isEnable, boolean isSelected, boolean isActivated) {
        mToolId = toolId;
        mIconResId = iconResId;
        mNameResId = nameResId;
        mIsEnable = isEnable;
        mIsSelected = isSelected;
        mIsActivated = isActivated;
    }

    public RoomTool(int toolId, int iconResId, int nameResId, boolean showLock, int state) {
        // Applies the three-argument defaults first, then sets the lock flag and state, which no
        // other constructor sets.
        this(toolId, iconResId, nameResId);
        this.mShowLock = showLock;
        this.mState = state;
    }

    public int getIconResId() {
        return mIconResId;
    }

    @Override
    public String getMenuName() {
        // Looks up the text in the application's resources on every call, so it needs the
        // application context to exist; an id that names no string makes getString throw.
        return AppContext.getApplication().getString(mNameResId);
    }

    @Override
    public int getMenuOpreatioId() {
        return mToolId;
    }

    @Override
    public int getMenuResId() {
        return mIconResId;
    }

    public int getNameResId() {
        return mNameResId;
    }

    @Override
    public boolean getShowLock() {
        return mShowLock;
    }

    @Override
    public int getState() {
        return mState;
    }

    public int getToolId() {
        return mToolId;
    }

    public boolean isActivated() {
        return mIsActivated;
    }

    public boolean isEnable() {
        return mIsEnable;
    }

    public boolean isNew() {
        return mIsNew;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setActivated(boolean activated) {
        mIsActivated = activated;
    }

    public void setEnable(boolean enable) {
        mIsEnable = enable;
    }

    public void setIconResId(int iconResId) {
        mIconResId = iconResId;
    }

    public void setNameResId(int nameId) {
        mNameResId = nameId;
    }

    public void setNew(boolean aNew) {
        mIsNew = aNew;
    }

    public void setSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }

    public void setToolId(int toolId) {
        mToolId = toolId;
    }
}
