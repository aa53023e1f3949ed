/*
 * Header slot modes; NONE hides every view of a slot in HeaderViewUtils.
 */
package common.ui;

public enum HeaderViewMode {

    NONE,
    ICON,
    TEXT,
    TAB,
}
