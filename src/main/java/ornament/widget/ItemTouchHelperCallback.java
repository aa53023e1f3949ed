/*
 * Lets the sticker list be reordered by dragging rows up or down, passing each move to the
 * adapter's moveItem and tinting the held row until it is dropped, after which the list is
 * rebound. Swiping is disabled, and long-press dragging starts only after
 * setLongPressDragEnabled(true).
 */
package ornament.widget;

import app.context.AppContext;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import ornament.adapter.MyOrnamentStickerAdapter;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback{
    private MyOrnamentStickerAdapter adapter;
    /**
     * False by default, so long-press dragging stays off until it is enabled.
     */
    private boolean longPressDragEnabled;
    public ItemTouchHelperCallback(MyOrnamentStickerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        this.longPressDragEnabled = longPressDragEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Vertical dragging only; because the swipe flags are zero, onSwiped is never reached.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        if(adapter != null){
            // Passes the source and target adapter positions; returning true tells ItemTouchHelper
            // the move was accepted.
            adapter.moveItem(viewHolder.getAdapterPosition(), viewHolder1.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // We only want the active item to change
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder != null) {
                // Any non-idle state, such as dragging, gives the held row the divider color.
                viewHolder.itemView.setBackgroundColor(AppContext.getColorOfTop(R.color.common_view_divider));
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Once the row is dropped its background goes back to transparent and the whole list is
        // rebound so it reflects the new order.
        viewHolder.itemView.setBackgroundColor(AppContext.getColorOfTop(R.color.transparent));
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled && super.isLongPressDragEnabled();
    }
}
