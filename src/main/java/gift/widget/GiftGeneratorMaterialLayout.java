/*
 * Builds a vertical list of material rows, each showing a gift's icon and a count such as "X3",
 * and can rescale every count for a chosen send quantity. setMaterials clears the layout and adds
 * one row per gift. Each row stores a holder in its tag with its views and its Gift, and
 * updateCounts reads these holders back to recompute the text.
 */
package gift.widget;

import app.gift.ImageLoader2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import gift.model.Gift;

import image.view.WebImageProxyView;

import java.util.List;
import java.util.Locale;

/**
 * Module: gift
 * <p>
 * 礼物转换材料布局
 */
public class GiftGeneratorMaterialLayout extends LinearLayout {

    public GiftGeneratorMaterialLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public GiftGeneratorMaterialLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private void addMaterial(int index, Gift gift) {
        // Inflated unattached so that v is the item itself; it is added to this layout below.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_gift_generator_material, this, false);
        MaterialViewHolder holder = new MaterialViewHolder();
        holder.gift = gift;
        holder.icon = v.findViewById(R.id.material_icon);
        holder.countView = v.findViewById(R.id.material_count);
        // The tag holder lets updateCounts find the count view and the per-unit gift count again
        // without a separate list.
        v.setTag(holder);
        addView(v);

        ImageLoader2.getInstance().displayGift(gift.getGiftId(), "m", holder.icon);
        // Locale.ENGLISH keeps the digits in ASCII whatever the device locale is.
        holder.countView.setText(String.format(Locale.ENGLISH, "X%d", gift.getGiftCount()));
    }

    /**
     * Multiplies each row's base count by giveCount: a material needing 3 with giveCount 2 shows
     * "X6". Children without a holder tag are skipped.
     */
    public void updateCounts(int giveCount) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v.getTag() instanceof MaterialViewHolder) {
                MaterialViewHolder holder = (MaterialViewHolder) v.getTag();
                holder.countView.setText(String.format(Locale.ENGLISH, "X%d", holder.gift.getGiftCount() * giveCount));
            }
        }
    }

    public void setMaterials(List<Gift> materials) {
        // Old rows are removed first, so repeated calls replace the rows rather than append to
        // them.
        removeAllViews();
        for (int i = 0; i < materials.size(); i++) {
            addMaterial(i, materials.get(i));
        }
    }

    private static class MaterialViewHolder {
        /**
         * 材料图标
         */
        public WebImageProxyView icon;
        /**
         * 材料数量
         */
        public TextView countView;

        /**
         * 礼物材料
         */
        public Gift gift;
    }
}
