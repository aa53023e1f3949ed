/*
 * Applies a fetched game list to a FastGameLayout on the UI thread: an empty list hides the
 * layout; otherwise the layout is shown and the list goes to the adapter that matches the layout's
 * current mode.
 */
package chatroom.roomlist.widget;

import android.view.View;

import java.util.List;

class FastGameUpdateTask implements Runnable {
    final FastGameLayout layout;
    final List list;

    FastGameUpdateTask(FastGameLayout layout, List list) {
        this.layout = layout;
        this.list = list;
    }

    @Override
    public void run() {
        // The list must be non-null, since size() is called on it before any other check.
        if (list.size() == 0) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        if (FastGameLayout.getMode(layout) == 0) {
            FastGameLayout.getFastGameAdapter(layout).setNewData(list);
        } else {
            FastGameLayout.getMomentAdapter(layout).setNewData(list);
        }
    }
}
