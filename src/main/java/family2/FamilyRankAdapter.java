/*
 * Shows a list of FamilySimple items, adding each batch from setItems to those already shown and
 * binding rows through a reusable RankHolder. The first row gets a different background from the
 * rest.
 */
package family2;

import app.context.AppContext;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.ItemFamilyRankBinding;

import family.model.FamilySimple;

import java.util.Collections;
import java.util.List;

public class FamilyRankAdapter extends BaseAdapter {
    /**
     * Starts as the shared immutable empty list. The first non-empty batch from setItems replaces
     * it by reference, so later batches are appended into the caller's own list object.
     */
    private List<FamilySimple> items = Collections.EMPTY_LIST;

    public void setItems(List<FamilySimple> items) {
        if (items == null) {
            this.items = Collections.EMPTY_LIST;
        } else {
            // For example, setItems([A, B]) followed by setItems([C]) leaves A, B, C, and
            // setItems(null) resets to empty.
            if (this.items.isEmpty() && !items.isEmpty()) {
                this.items = items;
            } else {
                this.items.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not stable item ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        RankHolder rankHolder;
        if (convertView == null) {
            ItemFamilyRankBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_family_rank, parent, false);
            rankHolder = new RankHolder(binding);
            view = binding.getRoot();
            view.setTag(rankHolder);
        } else {
            view = convertView;
            rankHolder = (RankHolder) view.getTag();
        }
        // Both branches set a background because a recycled view may still carry the other one
        // from its previous position.
        if (position == 0) {
            rankHolder.binding.getRoot().setBackground(AppContext.getDrawable(R.drawable.shape_top_left_top_right_corners16dp_solid_background_2));
        } else {
            rankHolder.binding.getRoot().setBackground(AppContext.getDrawable(R.drawable.shape_solid_background_2));
        }
        rankHolder.binding.setModel((FamilySimple) getItem(position));
        return view;
    }

    static class RankHolder {
        ItemFamilyRankBinding binding;

        RankHolder(ItemFamilyRankBinding binding) {
            this.binding = binding;
        }
    }
}
