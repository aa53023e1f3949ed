/*
 * Hosts a list of ready-made page views in a RecyclerView-based pager. Each holder is an empty
 * full-size FrameLayout, and binding moves the page view for that position into it. The pages are
 * built once and reused rather than inflated per holder. So binding first pulls a page out of
 * whatever container still holds it, and recycling empties the holder so the page is released.
 */
package common.widget.emoji.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class EmojiNormalAdapter extends RecyclerView.Adapter<EmojiNormalAdapter.EmojiPageHolder> {
    /**
     * Every element must be a View, because onBindViewHolder casts it by position.
     */
    private List items;

    public EmojiNormalAdapter(List items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiPageHolder holder, int position) {
        View page = (View) items.get(position);
        // detach the page from any other holder before adding it here
        if (page.getParent() instanceof ViewGroup) {
            ViewGroup parent = ((ViewGroup) page.getParent());
            // A page already inside this holder is not removed here. removeAllViews below drops it
            // along with any previous page, and then it is added back.
            if (parent != holder.layout) {
                parent.removeView(page);
            }
        }
        holder.layout.removeAllViews();
        // An Android view can have only one parent, and addView throws if the page were still
        // attached elsewhere, which is why the detaching above comes first.
        holder.layout.addView(page, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @NonNull
    @Override
    public EmojiPageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout layout = new FrameLayout(parent.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new EmojiPageHolder(layout);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewRecycled(@NonNull EmojiPageHolder holder) {
        // Emptying the holder frees its page, so a later bind in another holder finds the page
        // without a parent.
        holder.layout.removeAllViews();
    }

    static class EmojiPageHolder extends RecyclerView.ViewHolder {
        private final FrameLayout layout;

        EmojiPageHolder(FrameLayout layout) {
            super(layout);
            this.layout = layout;
        }
    }
}
