/*
 * Shows sticker entries with an image loaded through ImageLoader2 and the sticker's name. getView
 * inflates or recycles a cell, then bindView fills it from the StickerDetailsBean at that
 * position.
 */
package app.emoji;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.gift.ImageLoader2;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import java.util.List;

import ornament.model.StickerDetailsBean;

public class StickerAdapter extends BaseAdapter {
    /**
     * Raw list whose elements must be StickerDetailsBean instances, because getItem casts each
     * one.
     */
    private List stickers;

    public StickerAdapter(List stickers) {
        this.stickers = stickers;
    }

    /**
     * Both fields are set on every bind, so a recycled cell never keeps the previous sticker's
     * image or name.
     */
    private void bindView(StickerDetailsBean bean, StickerViewHolder viewHolder) {
        ImageLoader2.get().loadSticker(bean, viewHolder.image);
        viewHolder.name.setText(bean.getStickerName());
    }

    @Override
    public StickerDetailsBean getItem(int position) {
        return (StickerDetailsBean) stickers.get(position);
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StickerViewHolder viewHolder;
        View emoji;
        // Only a new cell gets its views looked up and a holder stored in its tag. A recycled cell
        // must therefore come from this adapter's own layout.
        if (convertView == null) {
            emoji = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji, parent, false);
            viewHolder = new StickerViewHolder();
            viewHolder.image = (WebImageProxyView) emoji.findViewById(R.id.iv);
            viewHolder.name = (TextView) emoji.findViewById(R.id.tv_name);
            emoji.setTag(viewHolder);
        } else {
            emoji = convertView;
            viewHolder = (StickerViewHolder) emoji.getTag();
        }
        StickerDetailsBean sticker = getItem(position);
        bindView(sticker, viewHolder);
        return emoji;
    }

    private static class StickerViewHolder {
        WebImageProxyView image;
        TextView name;
    }
}
