/*
 * Keeps the sections in a LinkedHashMap, so their order is the order their tags were first added.
 * Each position is found by walking the sections in that order and adding up their sizes. A view
 * type is the section's base plus the kind of row, and sectionsByViewTypeBase maps that base back
 * to the section when a holder has to be created. Putting a section under a tag that is already
 * present keeps that tag's place and base.
 */
package ui.recyclerview.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import section.RecyclerAdapterBase;

/**
 * One RecyclerView adapter made of sections, each added under a tag: a section shows its header
 * (if it has one) followed by its items. View types are numbered per section, six apart, so
 * getSectionItemViewType gives 0 for a header and 2 for an item of any section.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 2;
    /**
     * The gap between the bases of consecutive sections; the header and item kinds must stay below
     * it.
     */
    private static final int VIEW_TYPE_QTY = 6;

    private final LinkedHashMap<String, RecyclerAdapterBase> sections = new LinkedHashMap<>();
    /**
     * Keyed by base (section index times VIEW_TYPE_QTY), so onCreateViewHolder can find the
     * section from the view type alone.
     */
    private final Map<Integer, RecyclerAdapterBase> sectionsByViewTypeBase = new LinkedHashMap<>();
    /**
     * Always the number of distinct tags times VIEW_TYPE_QTY, which is also the next free base.
     */
    private int viewTypeCount;

    public void addSection(String tag, RecyclerAdapterBase section) {
        // LinkedHashMap keeps an existing key in its place, so the base is rebuilt from the tag's
        // index; for example, the third tag gets 12.
        if (sections.containsKey(tag)) {
            int base = 0;
            for (String key : sections.keySet()) {
                if (key.equals(tag)) {
                    break;
                }
                base += VIEW_TYPE_QTY;
            }
            sections.put(tag, section);
            sectionsByViewTypeBase.put(base, section);
            return;
        }
        sections.put(tag, section);
        sectionsByViewTypeBase.put(viewTypeCount, section);
        viewTypeCount += VIEW_TYPE_QTY;
    }

    public void removeAllSections() {
        sections.clear();
        sectionsByViewTypeBase.clear();
        viewTypeCount = 0;
    }

    private static int sectionSize(RecyclerAdapterBase section) {
        return (section.hasHeader() ? 1 : 0) + section.getItemCount();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (RecyclerAdapterBase section : sections.values()) {
            count += sectionSize(section);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with A (header and 2 items, size 3) then B (no header, 4 items), position 0
        // gives 0 and position 3 gives base 6 + 2 = 8.
        int start = 0;
        int base = 0;
        for (RecyclerAdapterBase section : sections.values()) {
            int size = sectionSize(section);
            if (position < start + size) {
                if (section.hasHeader() && position == start) {
                    return base + VIEW_TYPE_HEADER;
                }
                return base + VIEW_TYPE_ITEM;
            }
            start += size;
            base += VIEW_TYPE_QTY;
        }
        // Positions at or past the total count have no section.
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    /** The kind of item at position whatever its section: VIEW_TYPE_HEADER or VIEW_TYPE_ITEM. */
    public int getSectionItemViewType(int position) {
        // For example, 8 % 6 = 2, an item; 12 % 6 = 0, a header.
        return getItemViewType(position) % VIEW_TYPE_QTY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Subtracting the remainder gives the section's base: view type 14 leads to base 12.
        RecyclerAdapterBase section = sectionsByViewTypeBase.get(viewType - viewType % VIEW_TYPE_QTY);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType % VIEW_TYPE_QTY == VIEW_TYPE_HEADER) {
            View view = inflater.inflate(section.getHeaderLayoutId(), parent, false);
            return section.onCreateHeaderViewHolder(view);
        }
        View view = inflater.inflate(section.getItemLayoutId(), parent, false);
        return section.onCreateItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (RecyclerAdapterBase section : sections.values()) {
            int size = sectionSize(section);
            if (position < start + size) {
                // The position within the section, header included.
                int offset = position - start;
                if (section.hasHeader()) {
                    if (offset == 0) {
                        section.onBindHeaderViewHolder(holder);
                        return;
                    }
                    // With a header, offset 1 is the section's first item: position 2 in A becomes
                    // item 1.
                    offset--;
                }
                section.onBindItemViewHolder(holder, offset);
                return;
            }
            start += size;
        }
    }

    /**
     * The adapter position of the section's first row, its header if it has one.
     */
    private int sectionStart(String tag) {
        int start = 0;
        for (Map.Entry<String, RecyclerAdapterBase> entry : sections.entrySet()) {
            if (entry.getKey().equals(tag)) {
                return start;
            }
            start += sectionSize(entry.getValue());
        }
        // An unknown tag fails here, before any notify call is made.
        throw new IllegalArgumentException("No section " + tag);
    }

    /** Rebinds the whole section (header and items). */
    public void notifySectionChanged(String tag) {
        // Java evaluates sectionStart first, so an unknown tag throws before sections.get can
        // return null.
        notifyItemRangeChanged(sectionStart(tag), sectionSize(sections.get(tag)));
    }

    /** Rebinds the items of the section, not its header. */
    public void notifySectionItemsChanged(String tag) {
        RecyclerAdapterBase section = sections.get(tag);
        // For example, A at position 0 with a header rebinds positions 1 and 2, leaving the header
        // alone.
        notifyItemRangeChanged(sectionStart(tag) + (section.hasHeader() ? 1 : 0), section.getItemCount());
    }

    /** A holder for a view that shows nothing of its own. */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
