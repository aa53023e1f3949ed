/*
 * Runs on every draw of the list. It looks back from the first visible child for the nearest
 * header position, then scans the visible children for the next header to work out how far the
 * pinned header is pushed up. The offset goes to StickyHeadContainer and the pinned position goes
 * to the StickyCallback. When no header lies at or above the first visible item, the container and
 * the callback are reset once.
 */
package ui.stickyitemdecoration;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pins the header item of the current section (items of the given view type) in a
 * StickyHeadContainer above the list while it scrolls, and lets the next header push it up.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadContainer stickyHeadContainer;
    private final int stickyHeadType;
    private StickyCallback stickyCallback;
    /**
     * True while a header is pinned, so the reset below runs once each time pinning ends rather
     * than on every draw.
     */
    private boolean enabled;

    public StickyItemDecoration(StickyHeadContainer stickyHeadContainer, int stickyHeadType) {
        this.stickyHeadContainer = stickyHeadContainer;
        this.stickyHeadType = stickyHeadType;
    }

    public void setStickyCallback(StickyCallback stickyCallback) {
        this.stickyCallback = stickyCallback;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || stickyHeadContainer == null || parent.getChildCount() == 0) {
            return;
        }
        // Children are in layout order, so child 0 gives the first visible adapter position; a
        // child without a position skips this draw.
        int firstVisible = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (firstVisible == RecyclerView.NO_POSITION) {
            return;
        }

        int stickyHeadPosition = RecyclerView.NO_POSITION;
        // Asks the adapter for one view type per step, from the first visible item back to
        // position 0.
        for (int position = firstVisible; position >= 0; position--) {
            if (adapter.getItemViewType(position) == stickyHeadType) {
                stickyHeadPosition = position;
                break;
            }
        }

        // The first visible header below the pinned one pushes the container up as it comes.
        int offset = 0;
        int containerHeight = stickyHeadContainer.getHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position > stickyHeadPosition
                    && adapter.getItemViewType(position) == stickyHeadType) {
                // For example, a container 120 px high and the next header at top 80 give -40,
                // moving the pinned header up 40 px; at or above the top, or lower down, the
                // offset stays 0.
                if (child.getTop() > 0 && child.getTop() < containerHeight) {
                    offset = child.getTop() - containerHeight;
                }
                break;
            }
        }

        if (stickyHeadPosition != RecyclerView.NO_POSITION) {
            enabled = true;
            // StickyHeadContainer moves its child only when this offset differs from the last one.
            stickyHeadContainer.scrollChild(offset);
            if (stickyCallback != null) {
                stickyCallback.onStickyPositionChanged(stickyHeadPosition);
            }
        } else if (enabled) {
            enabled = false;
            // Puts the header back at offset 0 before the callback hears of the reset.
            stickyHeadContainer.scrollChild(0);
            if (stickyCallback != null) {
                stickyCallback.onStickyReset();
            }
        }
    }
}
