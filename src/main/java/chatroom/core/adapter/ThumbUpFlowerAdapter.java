/*
 * Lists flower gifts by product id. Each row shows the gift's icon and coin price, a highlight
 * when it is the row at selectedPosition, and a dimmed cover when the price exceeds the user's
 * total coins. Product details come from GiftCache. When a product is not cached, an asynchronous
 * load fills the row later through a weakly held holder. The holder records which product id it
 * currently shows, so a late result for a recycled row is dropped.
 */
package chatroom.core.adapter;

import app.gift.ImageLoader2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import gift2.GiftCache;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;

import gift.model.GiftProduct;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;

public class ThumbUpFlowerAdapter extends BaseListAdapter<Integer> {

    /**
     * Starts at 0, so the first row is highlighted; no method of this class changes it.
     */
    private int selectedPosition;

    public ThumbUpFlowerAdapter(Context context) {
        super(context);
        selectedPosition = 0;
    }

    /**
     * holderRef.get() returns null once the holder has been garbage-collected, and a failed load
     * gives a null product. In both cases bindFlower does nothing.
     */
    private void onFlowerLoaded(WeakReference<FlowerViewHolder> holderRef, Integer item, boolean success, GiftProduct product) {
        FlowerViewHolder holder = holderRef.get();
        bindFlower(item, product, holder);
    }

    private void onFlowerClick(GiftProduct product, int position, View v) {
        // 商品尚未加载完成时忽略点击
        if (product == null) {
            return;
        }
        int coin = product.getProductPrice();
        long selfCoin = MasterManager.getMaster().getTotalCoinCount();
    }

    private void bindFlower(Integer item, GiftProduct product, FlowerViewHolder holder) {
        if (holder != null && product != null) {
            // The id check drops a result meant for a product this recycled row no longer shows.
            // For example, a row reused for id 12 ignores a late result for id 7.
            if (holder.productId == product.getProductId()) {
                ImageLoader2.giftImageLoader().displayGiftIcon(item, "m", product, holder.flowerImage);
                holder.coinText.setText(String.valueOf(product.getProductPrice()));

                int price = product.getProductPrice();
                long userCoin = MasterManager.getMaster().getTotalCoinCount();
                // A price equal to the coin total stays enabled. For example, price 100 with 100
                // coins is enabled, and with 99 coins it is dimmed.
                if (price > userCoin) {
                    // 禁用花，金币少于花
                    holder.disableBg.setVisibility(View.VISIBLE);
                } else {
                    holder.disableBg.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public View getView(Integer item, int position, View convertView, ViewGroup parent) {
        FlowerViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_chat_room_thumb_up_flower, parent, false);
            holder = new FlowerViewHolder();
            holder.flowerImage = convertView.findViewById(R.id.flower);
            holder.selectedBg = convertView.findViewById(R.id.selected_bg);
            holder.coinText = convertView.findViewById(R.id.flower_coin);
            holder.disableBg = convertView.findViewById(R.id.flower_disable_bg);
            convertView.setTag(holder);
        } else {
            holder = (FlowerViewHolder) convertView.getTag();
        }

        // Set before any load starts, so the callback's id check compares against the product this
        // row shows now.
        holder.productId = item;

        // Got flower
        final GiftProduct[] product = {GiftCache.getProduct(item)};
        if (product[0] == null) {
            // The weak reference keeps a pending load from holding the row's holder in memory.
            WeakReference<FlowerViewHolder> holderRef = new WeakReference<>(holder);
            GiftCache.loadProduct(item,
                    (CallbackCache.Callback<GiftProduct>) (isSuccess, result) -> onFlowerLoaded(holderRef, item, isSuccess, result));
        } else {
            bindFlower(item, product[0], holder);
        }

        if (position == selectedPosition) {
            holder.selectedBg.setVisibility(View.VISIBLE);
        } else {
            holder.selectedBg.setVisibility(View.INVISIBLE);
        }

        convertView.setOnClickListener(v -> onFlowerClick(product[0], position, v));

        return convertView;
    }

    private static class FlowerViewHolder {
        int productId;
        WebImageProxyView flowerImage;
        ImageView selectedBg;
        TextView coinText;
        ImageView disableBg;
    }
}
