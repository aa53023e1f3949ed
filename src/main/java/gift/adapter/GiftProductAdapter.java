/*
 * Shows purchasable gift products in a grid cell with icon, name, price, sound and broadcast
 * markers, a tag, a noble level label and a coin icon, and tracks one selected product.
 * setSelectedProduct toggles the selection and sends a message carrying whether the chosen product
 * broadcasts. getView marks the cell whose product equals the current selection. Products from
 * shop 5 get the noble label and those from shop 6 the coin icon, while every other product has
 * both cleared so recycled cells stay correct.
 */
package gift.adapter;

import app.gift.ImageLoader2;

import app.config.NobleLevelManager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import common.configtable.model.NobleLevel;
import common.ui.BaseListAdapter;

import app.configtable.ConfigTableManager;

import gift.model.GiftProduct;

import image.view.WebImageProxyView;

import java.util.ArrayList;

/**
 * 礼物商品数据GridView适配器
 */
public class GiftProductAdapter extends BaseListAdapter<GiftProduct> {
    /**
     * Fetched once per adapter and used to resolve a shop 5 product's noble level title and
     * colour.
     */
    private final NobleLevelManager nobleService = ConfigTableManager.INSTANCE.getTable(NobleLevelManager.class);

    public GiftProductAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public View getView(GiftProduct object, int position, View convertView, ViewGroup parent) {
        GiftProductHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_send_gift_grid, null);
            holder = new GiftProductHolder();
            holder.background = convertView.findViewById(R.id.send_gift_bg);
            holder.icon = convertView.findViewById(R.id.send_gift_icon);
            holder.nameText = convertView.findViewById(R.id.send_gift_name);
            holder.priceText = convertView.findViewById(R.id.send_gift_price);
            holder.soundIcon = convertView.findViewById(R.id.imgSound);
            holder.broadcastIcon = convertView.findViewById(R.id.imgBroadcast);
            holder.levelNameText = convertView.findViewById(R.id.tvLevelName);
            holder.tagText = convertView.findViewById(R.id.tvProductTag);
            convertView.setTag(holder);
        } else {
            holder = (GiftProductHolder) convertView.getTag();
        }
        // holder.productId is the product the recycled cell last showed; the icon is requested
        // only when it differs.
        if (holder.productId != object.getProductId()) {
            ImageLoader2.getProductLoader().displayProductIcon(object.getProductId(), "m", object, holder.icon, ImageLoader2.getProductLoader().getOptions());
        }
        holder.productId = object.getProductId();

        holder.nameText.setText(object.getProductName());
        holder.priceText.setText(String.valueOf(object.getProductPrice()));
        holder.background.setSelected(object.equals(selectedProduct));
        holder.soundIcon.setVisibility(object.isSound() ? View.VISIBLE : View.GONE);
        holder.broadcastIcon.setVisibility(object.isBroadcast() ? View.VISIBLE : View.GONE);
        // The tag is hidden first and shown only for non-empty text, so a recycled cell never
        // keeps an earlier product's tag.
        holder.tagText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(object.getProductTag())) {
            holder.tagText.setText(object.getProductTag());
            holder.tagText.setVisibility(View.VISIBLE);
        }
        // The tag background is set for every product, visible or not: type 3 gets the gashapon
        // background and all other types get the default.
        if (object.getProductType() == 3) {
            holder.tagText.setBackgroundResource(R.drawable.gift_product_tag_bg_gashapon);
        } else {
            holder.tagText.setBackgroundResource(R.drawable.gift_product_tag_bg);
        }
        applyNobleTag(holder, object);
        applyCoinDrawable(holder, object);

        return convertView;
    }

    private void applyCoinDrawable(GiftProductHolder holder, GiftProduct object) {
        // Only shop 6 products show the coin icon. All others have every compound drawable
        // cleared, which also removes one left by a recycled cell.
        if (object.getShopId() != 6) {
            holder.priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            return;
        }
        // setCompoundDrawablesWithIntrinsicBounds uses absolute left and right slots, so the icon
        // goes in the right slot for right-to-left layouts and in the left slot otherwise.
        if (RtlUtils.isRTL()) {
            holder.priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_shop_coin_buy, 0);
        } else {
            holder.priceText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_shop_coin_buy, 0, 0, 0);
        }
    }

    private void applyNobleTag(GiftProductHolder holder, GiftProduct object) {
        // The label starts hidden on each bind. For shop 5, the product's available value is used
        // as the noble level: its title is shown, and its colour tints the label background when
        // that background is a GradientDrawable and a colour is set.
        holder.levelNameText.setVisibility(View.GONE);
        if (object.getShopId() == 5) {
            holder.levelNameText.setVisibility(View.VISIBLE);
            NobleLevel nobleLevel = nobleService.getNobleLevel(object.getAvailableValue());
            holder.levelNameText.setText(nobleLevel.getTitle());
            Drawable drawable = holder.levelNameText.getBackground();
            if (drawable instanceof GradientDrawable && !TextUtils.isEmpty(nobleLevel.getBgColor())) {
                ((GradientDrawable) drawable).setColor(Color.parseColor(nobleLevel.getBgColor()));
            }
        }
    }

    public GiftProduct getSelectedProduct() {
        return selectedProduct;
    }

    /**
     * Passing the product that is already selected clears the selection and sends the message with
     * 0. Passing another product selects it and sends 1 if it broadcasts, else 0. Passing null
     * clears the selection and sends nothing. Sameness is decided by equals, and the method is
     * synchronized on the adapter.
     */
    public synchronized void setSelectedProduct(GiftProduct selectedProduct) {
        if (selectedProduct != null && selectedProduct.equals(this.selectedProduct)) {
            this.selectedProduct = null;
            MessageProxy.sendMessage(40150017, 0);
        } else {
            this.selectedProduct = selectedProduct;
            if (selectedProduct != null) {
                MessageProxy.sendMessage(40150017, selectedProduct.isBroadcast() ? 1 : 0);
            }
        }
    }

    /**
     * Null when nothing is selected; read by getView and changed only through setSelectedProduct.
     */
    private GiftProduct selectedProduct;

    private static class GiftProductHolder {
        public int productId;

        public View background;
        public WebImageProxyView icon;
        public TextView nameText;
        public TextView priceText;
        public ImageView soundIcon;
        public ImageView broadcastIcon;
        public TextView levelNameText;
        public TextView tagText;
    }

}
