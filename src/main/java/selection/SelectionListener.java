package selection;

import app.list.SelectableItem;

/**
 * Told when a menu item (app.list.SelectableItem of a YWMenuDialog) is picked.
 */
public interface SelectionListener {
    void onSelected(SelectableItem item);
}
