/*
 * A BaseListAdapter that binds each SingleMatchImpressionsModel into a reused data-binding row:
 * name, optional configured text colour and a checked mark. The checked flag lives in the model,
 * so a tap flips it, redraws the whole list and then counts checked items across getItems() for
 * the listener. Rows keep their binding as the view tag, and the layout's own text colours are
 * saved from the first inflated row so rows without a colour can return to them.
 */
package impressions;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cn.velmeria.pengpeng.databinding.ItemSingleMatchImpressionsBinding;

import common.configtable.model.SingleMatchImpressionsModel;
import common.ui.BaseListAdapter;

/**
 * Grid of the impressions a user can give the partner after a single-match call. A tap checks or
 * unchecks an impression; the listener hears the number of checked ones after every tap.
 */
public class ImpressionsAdapter extends BaseListAdapter<SingleMatchImpressionsModel> {

    public interface OnSelectCountListener {
        void onSelectCount(int count);
    }

    private OnSelectCountListener selectCountListener;
    /**
     * Captured once from the first inflated row; recycled rows need it back because an earlier
     * item may have given them a custom colour.
     */
    private ColorStateList defaultTextColors;

    public ImpressionsAdapter(Context context, List<SingleMatchImpressionsModel> items) {
        super(context, items);
    }

    public void setOnSelectCountListener(OnSelectCountListener listener) {
        this.selectCountListener = listener;
    }

    /**
     * Counts over all items, not only visible rows; a null item list gives 0.
     */
    public int getCheckedCount() {
        int count = 0;
        List<SingleMatchImpressionsModel> items = getItems();
        if (items != null) {
            for (SingleMatchImpressionsModel model : items) {
                if (model.isChecked()) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public View getView(SingleMatchImpressionsModel item, int position, View convertView, ViewGroup parent) {
        ItemSingleMatchImpressionsBinding binding;
        if (convertView == null) {
            binding = ItemSingleMatchImpressionsBinding.inflate(getLayoutInflater(), parent, false);
            if (defaultTextColors == null) {
                defaultTextColors = binding.itemSingleMatchImpressionsText.getTextColors();
            }
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemSingleMatchImpressionsBinding) convertView.getTag();
        }
        binding.itemSingleMatchImpressionsText.setText(item.getImpressionsName());
        int color = parseColor(item.getImpressionsColor());
        // 0 means no usable colour; the default colours are restored so a recycled row does not
        // keep a previous item's colour.
        if (color != 0) {
            binding.itemSingleMatchImpressionsText.setTextColor(color);
        } else {
            binding.itemSingleMatchImpressionsText.setTextColor(defaultTextColors);
        }
        binding.itemSingleMatchImpressionsImgSelected.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
        convertView.setSelected(item.isChecked());
        // A new listener is set on every bind so it always toggles the item this row currently
        // shows.
        convertView.setOnClickListener(v -> {
            item.setChecked(!item.isChecked());
            notifyDataSetChanged();
            if (selectCountListener != null) {
                selectCountListener.onSelectCount(getCheckedCount());
            }
        });
        return convertView;
    }

    /**
     * The configured colour ("#RRGGBB" or "#AARRGGBB"); 0 when none is set or it can't be read.
     */
    private static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        try {
            // A missing leading # is added, so "FF8800" parses like "#FF8800".
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
