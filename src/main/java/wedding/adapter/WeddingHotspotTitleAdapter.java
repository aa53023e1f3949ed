/*
 * Adapter for a single header row of the hotspot list; it inflates a fixed title layout and binds
 * no data to it. WeddingHotSpotUI places it before the data adapter in a ConcatAdapter, so this
 * row is at position 0.
 */
package wedding.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.ItemWeddingHotspotTitleBinding;

public class WeddingHotspotTitleAdapter extends RecyclerView.Adapter<WeddingHotspotTitleAdapter.HotspotTitleViewHolder> {

    private final Activity activity;

    public WeddingHotspotTitleAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Left empty because the row shows only what its layout defines.
     */
    @Override
    public void onBindViewHolder(@NonNull HotspotTitleViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public HotspotTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_wedding_hotspot_title, parent, false);
        return new HotspotTitleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the data.
        return 1;
    }


    public static class HotspotTitleViewHolder extends RecyclerView.ViewHolder {

        private ItemWeddingHotspotTitleBinding binding;

        public HotspotTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            // Holds the binding that DataBindingUtil generates for the inflated title layout.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
