/*
 * Shows Gift objects in a RecyclerView, with an optional header view at adapter position 0. Gifts
 * are appended to an internal list through addData. When a header is set, the item count is the
 * list size plus one, and each gift position is shifted down by one when binding. A gift with
 * count zero shows its cached name and a default icon. Any other gift shows its count and its
 * image. Tapping a cell resolves the gift's product id through GiftCache, loading product detail
 * asynchronously if needed, and opens the member gift animation screen only for gifts with a
 * non-zero count.
 */
package gift.adapter;

import gift2.GiftCache;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gift.ImageLoader2;

import chatroom.core.MemberGiftAnimationUI;

import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.R;

import gift.model.Gift;
import gift.model.GiftProduct;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页礼物墙适配器
 */
@Deprecated
public class ProfileGiftAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Holds Gift instances, which onBindViewHolder casts back. The list is created empty in the
     * constructor, so it is non-null unless a caller replaces it.
     */
    private List data; // 数据集合
    /**
     * When non-null, this view fills position 0 and every gift sits one position later.
     */
    private View headerView; // 头布局

    public ProfileGiftAdapterNew(Context context) {
        this.context = context;
        this.data = new ArrayList();
    }

    /**
     * Returns the adapter's own list rather than a copy, so caller edits change what is bound
     * next.
     */
    public List getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // Example: 5 gifts with a header set gives 6 items, and without a header gives 5.
        int count = null == data ? 0 : data.size();
        return headerView == null ? count : count + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 means header and 1 means gift; onCreateViewHolder relies on exactly these two values.
        return position == 0 && headerView != null ? 0 : 1;
    }

    /**
     * Appends without any notify call, so the caller must refresh the RecyclerView to show new
     * items. A null list is ignored.
     */
    public void addData(List data) {
        if (null != data) {

            this.data.addAll(data);
        }
    }

    /**
     * A null view is ignored, so this method cannot remove an existing header. A real view
     * triggers a full refresh because every position shifts.
     */
    public void setHeaderView(View view) {
        if (view == null) {
            return;
        }
        headerView = view;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header is supplied fully built through setHeaderView, so it has nothing to bind.
        if (holder instanceof HeaderViewHolder) {

            return;
        }
        GiftViewHolder giftViewHolder;
        if (headerView != null) {
            giftViewHolder = (GiftViewHolder) holder;
            // Converts adapter position to list index: with a header, position 3 reads data index
            // 2.
            position = position - 1;
        } else {
            giftViewHolder = (GiftViewHolder) holder;
        }
        Gift item = (Gift) data.get(position);
        giftViewHolder.giftId = item.getGiftId();
        // A zero count shows the gift's name from GiftCache in place of a number, plus the default
        // drawable in place of the gift image.
        if (item.getGiftCount() == 0) {
            giftViewHolder.countText.setText(GiftCache.getGiftName(item.getGiftId()));
            ImageLoader2.getDefaultLoader().displayResource(R.drawable.profile_default_gift_icon, giftViewHolder.icon);
        } else {
            giftViewHolder.countText.setText(String.valueOf(item.getGiftCount()));
            ImageLoader2.getGiftLoader().displayGift(item.getGiftId(), "m", giftViewHolder.icon);
        }
        // The lambda captures this bound item, so the click acts on the gift shown in the cell.
        giftViewHolder.itemView.setOnClickListener(view -> onItemClick(item, view));
    }

    /**
     * 商品信息加载完成的回调, 加载成功后启动礼物动画
     *
     * @param isSuccess   是否加载成功
     * @param productBean 加载到的商品
     */
    private void onProductLoaded(Gift gift, boolean isSuccess, GiftProduct productBean) {
        // On failure nothing happens and no animation starts.
        if (isSuccess) { // 加载成功
            startGiftAnimation(productBean.getProductId(), gift);
        }
    }

    /**
     * 礼物 item 点击事件
     *
     * @param view
     */
    private void onItemClick(Gift gift, View view) {
        int giftId = gift.getGiftId();
        // A product id of 0 is taken to mean the product is not cached yet.
        int productId = GiftCache.getProductQuota(giftId); // 对应的商品id
        if (productId == 0) { // 尚无商品id, 先加载
            // The product load is asynchronous, so the animation may start later. The cast fixes
            // the lambda's target type as a GiftProduct callback.
            GiftCache.loadProductDetail(giftId,
                    (CallbackCache.Callback<GiftProduct>) (success, product) -> onProductLoaded(gift, success, product));
        } else { // 启动 动画
            startGiftAnimation(productId, gift);
        }
    }

    /**
     * 启动礼物动画  礼物数量不等于0
     *
     * @param productId 商品id
     * @param gift      礼物
     */
    private void startGiftAnimation(int productId, Gift gift) {

        // This matches the bind path, where zero-count cells show a placeholder, so placeholders
        // never open the animation.
        if (gift.getGiftCount() != 0) { // 礼物数量不为0 才启动动画
            MemberGiftAnimationUI.startActivity(context, productId);
        }

    }

    /**
     * 头部header viewholder
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View headerView) {
            super(headerView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 reuses the single header view instance. Gift cells are inflated with attachToRoot
        // false because RecyclerView attaches them itself.
        return viewType == 0 ? new HeaderViewHolder(headerView) :
                new GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.item_profile_gift, parent,
                        false));
    }

    /**
     * item 礼物ViewHolder
     */
    static class GiftViewHolder extends RecyclerView.ViewHolder {

        WebImageProxyView icon;
        TextView countText;
        /**
         * Set on every bind, so a recycled holder always carries the id of its current gift.
         */
        int giftId; // 礼物id

        GiftViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon_item_gift);
            countText = itemView.findViewById(R.id.text_item_gift_count);
        }
    }

}
