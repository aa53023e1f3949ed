/*
 * Holds one image item's size, selection, enabled flag and badge count. The two-argument
 * constructor delegates to the full one with enabled true, selected false and a badge count of
 * zero. Only the badge count and enabled flag have setters, and both return this so calls can be
 * chained.
 */
package common.widget.inputbox.core;

public class ImageSpec {
    private boolean selected;
    private boolean enabled;
    public int width;
    private int height;
    private int badgeCount;

    /**
     * Example: new ImageSpec(48, 48) gives width 48, height 48, enabled, not selected, badge 0.
     */
    public ImageSpec(int width, int height) {
        this(width, height, true, false, 0);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    /**
     * Returns this so a spec can be built and adjusted in one chained expression.
     */
    public ImageSpec setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
        return this;
    }

    public ImageSpec setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public ImageSpec(int width, int height, boolean enabled, boolean selected, int badgeCount) {
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.selected = selected;
        this.badgeCount = badgeCount;
    }
}
