/*
 * Holds an item list for a FragmentProvider and leaves createFragment to subclasses.
 */
package fragment;

import java.util.ArrayList;
import java.util.List;

public abstract class ListFragmentAdapter implements FragmentProvider {

    private List items;

    public ListFragmentAdapter(List items) {
        this.items = items;
    }

    public List getItems() {
        // A null list reads as a new empty list, so getCount returns 0.
        return items != null ? items : new ArrayList();
    }

    public int getCount() {
        return getItems().size();
    }

    public void setItems(List items) {
        this.items = items;
    }
}
