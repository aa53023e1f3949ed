/*
 * Shows gift products as rows of icon, name and price, starting from an empty list. Each bind
 * stores the product on the icon under a keyed tag and sets the adapter itself as the icon's click
 * listener. onClick reads that tag and passes the product to the registered GiftSelectListener.
 * Clicks with no listener, or on a view without the tag, are ignored.
 */
package chatroom.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.gift.ImageLoader2;

import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;

import gift.model.GiftProduct;

import image.view.WebImageProxyView;

import java.util.ArrayList;

/**
 * 成员菜单-礼物列表
 */
public class UserMenuGiftAdapter extends BaseListAdapter<GiftProduct> implements View.OnClickListener {

    /**
     * Optional. Until setListener is called, icon clicks do nothing.
     */
    private GiftSelectListener listener;

    public UserMenuGiftAdapter(Context context) {
        // Starts with an empty list of products.
        super(context, new ArrayList<>());
    }

    @Override
    public View getView(GiftProduct item, int index, View convertView, ViewGroup arg2) {
        GiftViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_user_menu_gift, null);
            holder = new GiftViewHolder();
            holder.icon = (WebImageProxyView) convertView.findViewById(R.id.chat_room_gift_icon);
            holder.name = (TextView) convertView.findViewById(R.id.chat_room_gift_name);
            holder.coin = (TextView) convertView.findViewById(R.id.chat_room_gift_coin);
            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }
        // The icon is loaded by product id with the "m" size key.
        ImageLoader2.getLoader().display(item.getProductId(), "m", item, holder.icon);
        holder.name.setText(item.getProductName());
        // Price is followed by the coin suffix string, so a price of 100 shows as "100" plus that
        // suffix.
        holder.coin.setText(item.getProductPrice() + getContext().getString(R.string.vst_string_my_wallet_coin_gold_num));
        // A keyed tag carries the product to onClick, separate from the view's default tag.
        holder.icon.setTag(R.id.tag_user_menu_gift_product, item);
        // One shared listener serves every row; the tag set just above tells which product was
        // tapped.
        holder.icon.setOnClickListener(this);
        return convertView;
    }

    /**
     * Replaces any earlier listener; passing null turns off gift selection.
     */
    public void setListener(GiftSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Handles icon taps by forwarding the product stored on the tapped view.
     */
    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        // Reads the product stored during getView; a view with no such tag is ignored.
        GiftProduct product = (GiftProduct) view.getTag(R.id.tag_user_menu_gift_product);
        if (product == null) {
            return;
        }
        listener.onGiftSelected(product);
    }

    /**
     * Caches the icon, name and price views of one row.
     */
    private static class GiftViewHolder {
        WebImageProxyView icon;
        TextView name, coin;
    }

    /**
     * Receives the product whose icon was tapped.
     */
    public interface GiftSelectListener {
        void onGiftSelected(GiftProduct product);
    }
}
