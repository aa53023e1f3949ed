package section;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.recyclerview.section.SectionedRecyclerViewAdapter;

/**
 * One section of a SectionedRecyclerViewAdapter: an optional header followed by getItemCount()
 * items. Positions handed to onBindItemViewHolder count from the section's first item.
 */
public abstract class RecyclerAdapterBase {

    private final SectionBuilder sectionBuilder;

    protected RecyclerAdapterBase(SectionBuilder sectionBuilder) {
        this.sectionBuilder = sectionBuilder;
    }

    /** The number of items of this section, its header not counted. */
    public abstract int getItemCount();

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public boolean hasHeader() {
        return sectionBuilder.hasHeader;
    }

    public int getHeaderLayoutId() {
        return sectionBuilder.headerLayoutId;
    }

    public int getItemLayoutId() {
        return sectionBuilder.itemLayoutId;
    }

    /** Only called when the section has a header; a header with nothing to bind needs no override. */
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(View view) {
        return new SectionedRecyclerViewAdapter.EmptyViewHolder(view);
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }
}
