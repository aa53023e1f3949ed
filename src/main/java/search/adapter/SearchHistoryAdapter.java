/*
 * Shows past search words in a RecyclerView and forwards taps on a row, or on its delete icon, to
 * an optional SearchHistoryCallback. Callers fill or change the list returned by getItems and then
 * call the RecyclerView notify methods themselves, because the adapter never refreshes on its own.
 */
package search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;

import search.model.SearchHistory;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder> {

    private List<SearchHistory> items;

    private SearchHistoryCallback listener;

    public SearchHistoryAdapter() {
        this.items = new ArrayList<>();
    }

    @NonNull
    @Override
    public SearchHistoryAdapter.SearchHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the layout's own size
        // parameters, and RecyclerView attaches the view itself.
        View historyItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
        return new SearchHistoryViewHolder(historyItem);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHistoryAdapter.SearchHistoryViewHolder holder, int position) {
        final SearchHistory history = items.get(position);
        if (history != null) {
            holder.contentView.setText(history.getWord());
            // The listeners capture the SearchHistory object rather than the position, so the
            // callback gets the tapped entry even if the items shift later. A null entry binds
            // nothing.
            holder.rootView.setOnClickListener(v -> notifyHistoryClick(history, v));
            holder.deleteView.setOnClickListener(v -> notifyHistoryDelete(history, v));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the live list, not a copy, so edits made through it change what the adapter shows
     * once it is notified.
     */
    public List<SearchHistory> getItems() {
        return items;
    }

    static class SearchHistoryViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView contentView;
        ImageView deleteView;

        public SearchHistoryViewHolder(@NonNull View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.search_history_item_root);
            contentView = itemView.findViewById(R.id.search_history_content);
            deleteView = itemView.findViewById(R.id.search_history_delete);
        }
    }

    public void setListener(SearchHistoryCallback listener) {
        this.listener = listener;
    }

    /**
     * With no listener set, taps are ignored.
     */
    private void notifyHistoryClick(SearchHistory item, View view) {
        if (listener != null) {
            listener.onHistoryClick(item);
        }
    }

    private void notifyHistoryDelete(SearchHistory item, View view) {
        if (listener != null) {
            listener.onHistoryDelete(item);
        }
    }

    public interface SearchHistoryCallback {

        void onHistoryClick(SearchHistory item);

        void onHistoryDelete(SearchHistory item);
    }
}
