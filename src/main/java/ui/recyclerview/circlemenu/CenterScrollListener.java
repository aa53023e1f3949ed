/*
 * Acts only when the scroll state turns idle and the list uses CarouselLayoutManager. It asks the
 * manager how many pixels separate the nearest item from the centre and smooth-scrolls that far
 * along the manager's axis. When that glide ends, the listener runs again and scrolls only if a
 * gap still remains.
 */
package ui.recyclerview.circlemenu;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * When a list laid out by CarouselLayoutManager comes to rest, it glides on to centre the nearest
 * item.
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE
                || !(recyclerView.getLayoutManager() instanceof CarouselLayoutManager)) {
            return;
        }
        CarouselLayoutManager manager = (CarouselLayoutManager) recyclerView.getLayoutManager();
        int distance = manager.distanceToCenter();
        if (distance != 0) {
            if (manager.canScrollHorizontally()) {
                recyclerView.smoothScrollBy(distance, 0);
            } else {
                recyclerView.smoothScrollBy(0, distance);
            }
        }
    }
}
