/*
 * Single-method callback that receives an arbitrary object when something has changed.
 */
package chatroom.search.ui;

public interface ChangeListener {
    void onChanged(Object object);
}
