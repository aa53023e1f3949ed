/*
 * Binds a sticky-header list of country dialing codes. Entries of item type 2 show a section
 * header, and type 1 shows a country name with its code. Tapping a country row hands its AreaCode
 * to the chooser listener. The listener is held through a WeakReference, so once it is collected
 * taps are ignored. Each country row hides its divider when the next entry is a header.
 */
package login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import areacode.AreaCodeChooseListener;

import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import java.lang.ref.WeakReference;

import login.model.AreaCode;
import login.model.AreaCodeStickyHeadEntity;

import ui.sticky.StickRecyclerViewAdapter;

public class AreaCodeAdapter extends StickRecyclerViewAdapter<AreaCode, AreaCodeStickyHeadEntity> {

    private final WeakReference listenerRef;

    public AreaCodeAdapter(Context context, AreaCodeChooseListener listener) {
        super(context);
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // view type 2: sticky header
        if (viewType == 2) {
            return new StickyHeaderHolder(parent);
        }
        // Every non-2 view type gets a country row, though onBindItemViewHolder binds only type 1.
        return new AreaCodeHolder(parent);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int itemViewType, int position, AreaCodeStickyHeadEntity adata) {
        // Types other than 1 and 2 are left unbound.
        switch (itemViewType) {
            case 2:
                bindStickyHeader((StickyHeaderHolder) viewHolder, itemViewType, position, adata);
                break;
            case 1:
                bindAreaCode((AreaCodeHolder) viewHolder, itemViewType, position, adata);
                break;
        }
    }

    private void bindStickyHeader(StickyHeaderHolder viewHolder, int itemViewType, int position, final AreaCodeStickyHeadEntity adata) {
        viewHolder.stickyHeadText.setText(adata.getStickyHeadName());
    }

    private void bindAreaCode(AreaCodeHolder viewHolder, int itemViewType, int position, final AreaCodeStickyHeadEntity adata) {

        // For country rows the entity's data must be an AreaCode, or the cast throws.
        AreaCode areaCode = (AreaCode) adata.getData();

        viewHolder.countryName.setText(areaCode.getCountryRules().getCountryName());
        // In right-to-left layouts the code gets a U+202A left-to-right embedding prefix, so its
        // characters keep left-to-right order.
        if (RtlUtils.isRTL()) {
            viewHolder.codeText.setText("\u202A" + areaCode.getCountryRules().getCountryCode());
        } else {
            viewHolder.codeText.setText(areaCode.getCountryRules().getCountryCode());
        }
        updateDividerVisibility(adata, viewHolder);

        viewHolder.itemView.setOnClickListener(v -> onAreaCodeClick(adata, v));
    }

    /**
     * Finds the entity's index with indexOf and checks the following entry. The last entry, or one
     * followed by a country row, shows its divider; one followed by a header hides it. If the
     * entity is absent, indexOf gives -1 and the first item is checked.
     */
    private void updateDividerVisibility(AreaCodeStickyHeadEntity adata, AreaCodeHolder viewHolder) {
        AreaCodeStickyHeadEntity nextData = null;
        if (getItems().indexOf(adata) + 1 < getItems().size()) {
            nextData = getItems().get(getItems().indexOf(adata) + 1);
        }
        if (nextData != null && nextData.getItemType() == 2) {
            // INVISIBLE rather than GONE keeps the row height the same whether or not the divider
            // shows.
            viewHolder.dividingLine.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.dividingLine.setVisibility(View.VISIBLE);
        }
    }

    private static class AreaCodeHolder extends RecyclerView.ViewHolder {
        private TextView countryName;
        private TextView codeText;
        private View dividingLine;

        public AreaCodeHolder(ViewGroup viewGroup) {
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_area_code, viewGroup, false));
            countryName = itemView.findViewById(R.id.tv_area_code_country);
            codeText = itemView.findViewById(R.id.tv_area_code);
            dividingLine = itemView.findViewById(R.id.dividing_line);
        }
    }

    private static class StickyHeaderHolder extends RecyclerView.ViewHolder {
        TextView stickyHeadText;

        public StickyHeaderHolder(ViewGroup viewGroup) {
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ui_friend_recycle_view_item_stick, viewGroup, false));
            stickyHeadText = itemView.findViewById(R.id.stick_view_tv);
        }
    }

    private void onAreaCodeClick(AreaCodeStickyHeadEntity adata, View view) {
        // Null once the listener has been garbage-collected, and the click is then dropped.
        AreaCodeChooseListener listener = (AreaCodeChooseListener) listenerRef.get();
        if (listener != null) {
            listener.onAreaCodeChoose((AreaCode) adata.getData());
        }
    }
}
