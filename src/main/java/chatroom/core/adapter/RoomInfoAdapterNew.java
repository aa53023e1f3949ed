/*
 * Shows a gift grid from a private list of Gift items, with an optional header view placed at
 * adapter position 0. When the header is set, the item count and every gift position shift by one.
 * View type 0 is the header and type 1 is a gift row. Gift rows show count, cached gift name and
 * icon, with the text color picked by a flag fixed at construction.
 */
package chatroom.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import app.gift.ImageLoader2;

import gift2.GiftCache;

import gift.model.Gift;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

public class RoomInfoAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Gift> gifts;
    /**
     * Chosen once in the constructor; there is no setter, so the text color of a given adapter
     * never changes.
     */
    private boolean whiteText = false;

    /**
     * When non-null it takes position 0 and is wrapped as-is by HeaderViewHolder; it is not
     * inflated.
     */
    private View headerView;

    public RoomInfoAdapterNew(Context context, boolean whiteText) {
        this.context = context;
        this.gifts = new ArrayList<>();
        this.whiteText = whiteText;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Null input is ignored and the current gifts stay. Otherwise the items are copied into the
     * adapter's own list.
     */
    public void setGifts(List<Gift> gifts) {
        if (gifts != null) {
            this.gifts.clear();
            this.gifts.addAll(gifts);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live internal list, not a copy.
     */
    public List getData() {
        return gifts;
    }

    @Override
    public int getItemCount() {
        // For example, 5 gifts with a header report 6 items, and 5 without one.
        int size = gifts == null ? 0 : gifts.size();
        if (headerView == null) {
            return size;
        } else {
            return size + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 with a header set returns 0; this value must match the header check in
        // onCreateViewHolder.
        if (headerView != null && position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder parentHolder, int Position) {
        if (parentHolder instanceof HeaderViewHolder) {
            return;
        }

        GiftViewHolder holder = (GiftViewHolder) parentHolder;
        // Maps the adapter position to a gift index; with a header, adapter position 3 reads
        // gifts[2].
        int position = headerView == null ? Position : Position - 1;
        Gift gift = gifts.get(position);
        holder.countText.setText(String.valueOf(gift.getGiftCount()));
        holder.nameText.setText(GiftCache.getGiftName(gift.getGiftId()));
        // The gift image is requested first; when the count is 0, the default icon load below
        // replaces it.
        ImageLoader2.getGiftLoader().loadGiftImage(gift.getGiftId(), "m", holder.icon);
        if (gift.getGiftCount() == 0) {
            ImageLoader2.getResourceLoader().loadResource(R.drawable.profile_default_gift_icon, holder.icon);
        } else {
            ImageLoader2.getGiftLoader().loadGiftImage(gift.getGiftId(), "m", holder.icon);
        }

        // Both colors are set on every bind so a recycled row always matches the flag.
        if (whiteText) {
            holder.countText.setTextColor(getContext().getResources().getColor(R.color.white));
            holder.nameText.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            holder.countText.setTextColor(getContext().getResources().getColor(R.color.vst_title));
            holder.nameText.setTextColor(getContext().getResources().getColor(R.color.vst_title));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the single headerView instance, so only one header row exists at a time.
        if (viewType == 0) {
            return new HeaderViewHolder(headerView);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_gridview, parent, false);
        return new GiftViewHolder(view);
    }

    static class GiftViewHolder extends RecyclerView.ViewHolder {
        WebImageProxyView icon;
        TextView countText;
        TextView nameText;

        public GiftViewHolder(View itemView) {
            super(itemView);
            icon = (WebImageProxyView) itemView.findViewById(R.id.item_gift_icon);
            countText = (TextView) itemView.findViewById(R.id.item_gift_total_count);
            nameText = (TextView) itemView.findViewById(R.id.item_gift_name);
        }
    }

    /**
     * Holds the header with no binding; onBindViewHolder returns early for it.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
