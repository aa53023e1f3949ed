/*
 * Describes one menu entry for an ornament tool, exposing id, icon, localized name, lock flag and
 * state through MenuItem2, plus enable, selected, new and activated flags kept for the caller. The
 * menu name is looked up from a string resource on every call through the application context.
 * Constructors chain: the three-argument form gives an enabled, unselected, not activated item,
 * and the five-argument form adds the lock flag and state on top of it.
 */
package ornament.model;

import app.context.AppContext;

import app.menu.MenuItem2;

public class OrnamentTypeTool implements MenuItem2 {

    /**
     * Public and also settable through setToolId; getToolId and getMenuOpreatioId both return it.
     */
    public int mToolId;
    private int mIconResId;
    private int mNameResId;
    /**
     * These initial values matter only for the private no-argument constructor; the public
     * constructors set enable, selected and activated explicitly.
     */
    private boolean mIsEnable = true;
    private boolean mIsSelected = false;
    private boolean mIsNew = false;
    private boolean mIsActivated = false;

    private boolean mShowLock = false;
    private int mState;

    public int getIconResId() {
        return mIconResId;
    }

    @Override
    public String getMenuName() {
        // Resolves the text on each call, so mNameResId must hold a valid string resource id or
        // the lookup throws.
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

    public void setActivated(boolean isActivated) {
        this.mIsActivated = isActivated;
    }

    public void setEnable(boolean isEnable) {
        this.mIsEnable = isEnable;
    }

    public void setIconResId(int iconResId) {
        this.mIconResId = iconResId;
    }

    public void setNameResId(int nameResId) {
        this.mNameResId = nameResId;
    }

    public void setNew(boolean isNew) {
        this.mIsNew = isNew;
    }

    public void setSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
    }

    public void setToolId(int toolId) {
        this.mToolId = toolId;
    }

    private OrnamentTypeTool() {
    }

    public OrnamentTypeTool(int toolId, int iconResId, int nameResId) {
        // Defaults to enabled, not selected, not activated, with the lock off and state 0.
        this(toolId, iconResId, nameResId, true, false, false);
    }

    public OrnamentTypeTool(int toolId, int iconResId, int nameResId, boolean showLock, int state) {
        // Runs the three-argument form first, so its defaults apply before lock and state are set.
        this(toolId, iconResId, nameResId);
        this.mShowLock = showLock;
        this.mState = state;
    }

    public OrnamentTypeTool(int toolId, int iconResId, int nameResId, boolean isEnable, boolean isSelected, boolean isActivated) {
        this.mToolId = toolId;
        this.mIconResId = iconResId;
        this.mNameResId = nameResId;
        this.mIsEnable = isEnable;
        this.mIsSelected = isSelected;
        this.mIsActivated = isActivated;
    }
}
