/*
 * Binds GiftBean items into recycled list rows that show a gift image and the gift name. Every row
 * is drawn dimmed except the one at selectedPosition. Rows reuse a ViewHolder stored as the view's
 * tag, and getView delegates to bindView.
 */
package gift.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import app.gift.ImageLoader2;

import common.ui.BaseListAdapter;

import gift.model.GiftBean;

import image.view.WebImageProxyView;

import java.util.List;

public class GiftAdapter extends BaseListAdapter<GiftBean> {

    private static int DIM_ALPHA = 40;
    private int selectedPosition = 0;
    private Context context;

    public GiftAdapter(Context context, List<GiftBean> data) {
        super(context, data);
        this.context = context;
    }

    private static class ViewHolder {
        WebImageProxyView iconView;
        TextView countView;
    }

    public View bindView(GiftBean giftBean, int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the list supplies no layout params. The holder
            // caches both child views so later binds avoid findViewById.
            convertView = getLayoutInflater().inflate(R.layout.item_profile_gift_alt, null);
            holder = new ViewHolder();
            holder.iconView = convertView.findViewById(R.id.icon_item_gift);
            holder.countView = convertView.findViewById(R.id.text_item_gift_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.countView.setText(giftBean.getGiftName());
        ImageLoader2.getInstance().loadGiftImage(giftBean.getGiftID(), "m", holder.iconView);
        // Alpha and text colour are reset on every bind because a recycled row may still carry the
        // selected look from another position; the selected row then overrides both.
        holder.iconView.setAlpha(GiftAdapter.DIM_ALPHA);
        holder.countView.setTextColor(getContext().getResources().getColor(R.color.vst_content));
        // 选中项完全不透明并使用标题颜色
        if (position == selectedPosition) {
            holder.iconView.setAlpha(255);
            holder.countView.setTextColor(getContext().getResources().getColor(R.color.vst_title));
        }

        return convertView;
    }

    /**
     * This only stores the index, so rows already on screen change the next time they are bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(GiftBean item, int position, View convertView, ViewGroup parent) {
        return bindView(item, position, convertView, parent);
    }

}
