/*
 * Renders gifts as grid cells that show an icon, an optional "X<count>" label and a selected
 * background, and turns a click into a gift animation screen. getView fills a holder that is
 * cached on each recycled cell. The setters for count display, selected gift ID and clickability
 * are read only in getView, so the list must be redrawn before a change shows. A click resolves
 * the gift's product ID from GiftCache, loading product details asynchronously when the cache
 * returns 0, and then opens MemberGiftAnimationUI unless the gift's count is zero.
 */
package gift.adapter;

import app.gift.ImageLoader2;

import gift2.GiftCache;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chatroom.core.MemberGiftAnimationUI;

import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;

import gift.model.Gift;
import gift.model.GiftProduct;

import image.view.CircleWebImageProxyView;

import java.util.ArrayList;

public class GiftCommonAdapter extends BaseListAdapter<Gift> {
    private boolean clickable = true;
    private boolean showCount;
    /**
     * -1 means no gift is selected; getView compares each gift ID against it to set the
     * background's selected state.
     */
    private int selectedGiftId = -1;

    public GiftCommonAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public View getView(final Gift gift, int position, View convertView, final ViewGroup parent) {
        GiftCommonHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_common_gift_grid, null);
            holder = new GiftCommonHolder();
            holder.background = convertView.findViewById(R.id.gift_bg);
            holder.icon = convertView.findViewById(R.id.gift_icon);
            holder.countText = convertView.findViewById(R.id.gift_count);
            convertView.setTag(holder);
        } else {
            holder = (GiftCommonHolder) convertView.getTag();
        }

        // holder.giftId remembers which gift the recycled cell last showed, so the icon is
        // requested again only when the cell now holds a different gift.
        if (holder.giftId != gift.getGiftId()) {
            ImageLoader2.getGiftLoader().displayGift(gift.getGiftId(), "m", holder.icon, ImageLoader2.getGiftLoader().getGridOptions());
        }
        holder.giftId = gift.getGiftId();
        if (showCount) {
            holder.countText.setText("X" + gift.getGiftCount());
            holder.countText.setVisibility(View.VISIBLE);
        } else {
            holder.countText.setVisibility(View.GONE);
        }
        holder.background.setSelected(gift.getGiftId() == selectedGiftId);
        // Setting a listener also makes a view clickable again, so a recycled cell that was
        // disabled earlier becomes clickable once clickable is true.
        if (clickable) {
            convertView.setOnClickListener(v -> onGiftClicked(gift, parent, v));
        } else {
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
        }
        return convertView;
    }

    private void onGiftClicked(Gift gift, final ViewGroup parent, View v) {
        int productId = GiftCache.getProductQuota(gift.getGiftId());
        // A quota of 0 means no product ID is cached, so the product detail is fetched and the
        // animation starts from the callback; any other value is used directly as the product ID.
        if (productId == 0) {
            GiftCache.loadProductDetail(gift.getGiftId(), ((isSuccessful, object) ->
                    onProductLoaded(parent, gift, isSuccessful, (GiftProduct) object)
            ));
        } else {
            showGiftAnimation(parent.getContext(), productId, gift);
        }
    }

    private void onProductLoaded(final ViewGroup parent, final Gift gift, boolean isSuccessful, final GiftProduct object) {
        // A failed load or a missing product ends quietly with no animation.
        if (!isSuccessful || object == null) {
            return;
        }
        showGiftAnimation(parent.getContext(), object.getProductId(), gift);
    }

    private void showGiftAnimation(Context context, int productId, Gift gift) {
        // A gift with count 0 never starts the animation, and neither does a call whose context is
        // null.
        if (context == null || gift == null || gift.getGiftCount() == 0) {
            return;
        }

        MemberGiftAnimationUI.startActivity(context, productId);
    }

    public int getSelectedGiftId() {
        return selectedGiftId;
    }

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }

    public void setSelectedGiftId(int selectedGift) {
        this.selectedGiftId = selectedGift;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Caches the cell's views plus the gift ID last shown, which is 0 on a new holder.
     */
    private static class GiftCommonHolder {
        int giftId;
        public View background;
        public CircleWebImageProxyView icon;
        public TextView countText;
    }
}
