/*
 * Shows a ranked list of users in a RecyclerView, one row per HorseRankResultData: place, gold,
 * avatar, name and a marker for the current user. New lists arrive through setItemsAsync, which
 * hands the copy to Dispatcher.runOnUiThread, so replaceItems is the only place the backing list
 * changes. onBindViewHolder sets the place and gold through bindRankOrder, starts the avatar load,
 * and starts a user-card query whose callback, bindUserCard, fills in the name later. Each holder
 * remembers the item it was last bound to, so a late callback can tell whether the row has since
 * been reused.
 */
package chatroom.core.adapter;

import app.gift.ImageLoader2;

import app.ui.SelvoVexDataStore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import chatroom.selvovex.model.HorseRankResultData;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import common.ui.UserDisplayUtils;

import image.view.CircleWebImageProxyView;

import java.util.ArrayList;
import java.util.List;

public class HorseRankResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context       context;
    /**
     * Backing list for the rows; only replaceItems changes it, always by swapping the whole
     * content.
     */
    private List<HorseRankResultData> items = new ArrayList<>();

    public HorseRankResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies newItems into the adapter's own list instead of keeping the caller's reference, then
     * redraws every row because no finer change notification is computed.
     */
    private void replaceItems(List<HorseRankResultData> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null list is dropped and the old rows stay; an empty list clears them. The swap is
     * deferred, so getItemCount may still report the old size right after this returns.
     */
    public void setItemsAsync(List<HorseRankResultData> newItems) {
        if (newItems != null) {
            Dispatcher.runOnUiThread(() -> replaceItems(newItems));
        }
    }

    /**
     * 绑定排名排序
     */
    private void bindRankOrder(HorseRankResultData resultData, HorseRankResultViewHolder holder) {
        // Each branch sets the visibility of all three views it touches, because holders are
        // reused and a row that showed a medal must lose it when rebound to a lower place.
        // Example: order 1 always shows the first-place image and the gold, even 0; order 2 with
        // gold 0 shows the text "2" and no gold; order 7 with gold 50 shows "7" and "50".
        int order = resultData.getOrder();
        int gold = resultData.getGold();
        switch (order) {
            case 1:
                holder.ivOrder.setImageResource(R.drawable.ic_horse_order_first);
                holder.ivOrder.setVisibility(View.VISIBLE);
                holder.tvWinCoin.setVisibility(View.VISIBLE);
                holder.tvOrder.setVisibility(View.GONE);
                holder.tvWinCoin.setText(String.valueOf(gold));
                break;
            case 2:
                // Places 2 and 3 get their medal image only with positive gold; otherwise they
                // look like any other numbered place.
                if (gold > 0) {
                    holder.tvWinCoin.setVisibility(View.VISIBLE);
                    holder.tvWinCoin.setText(String.valueOf(gold));
                    holder.ivOrder.setImageResource(R.drawable.ic_horse_order_second);
                    holder.ivOrder.setVisibility(View.VISIBLE);
                    holder.tvOrder.setVisibility(View.GONE);
                } else {
                    holder.tvWinCoin.setVisibility(View.GONE);
                    holder.ivOrder.setVisibility(View.GONE);
                    holder.tvOrder.setVisibility(View.VISIBLE);
                    holder.tvOrder.setText(String.valueOf(order));
                }
                break;
            case 3:
                if (gold > 0) {
                    holder.tvWinCoin.setVisibility(View.VISIBLE);
                    holder.tvWinCoin.setText(String.valueOf(gold));
                    holder.ivOrder.setImageResource(R.drawable.ic_horse_order_third);
                    holder.ivOrder.setVisibility(View.VISIBLE);
                    holder.tvOrder.setVisibility(View.GONE);
                } else {
                    holder.tvWinCoin.setVisibility(View.GONE);
                    holder.tvOrder.setVisibility(View.VISIBLE);
                    holder.tvOrder.setText(String.valueOf(order));
                    holder.ivOrder.setVisibility(View.GONE);
                }
                break;
            // Any other order, including 0 or negative values, is shown as plain text.
            default:
                if (gold > 0) {
                    holder.tvWinCoin.setVisibility(View.VISIBLE);
                    holder.tvWinCoin.setText(String.valueOf(gold));
                } else {
                    holder.tvWinCoin.setVisibility(View.GONE);
                }
                holder.ivOrder.setVisibility(View.GONE);
                holder.tvOrder.setVisibility(View.VISIBLE);
                holder.tvOrder.setText(String.valueOf(order));
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        // Only the holder type created in onCreateViewHolder is bound; any other holder is left
        // untouched.
        if (!(holder instanceof HorseRankResultViewHolder))
            return;

        HorseRankResultViewHolder holderItem = (HorseRankResultViewHolder) holder;
        HorseRankResultData resultData = items.get(pos);

        bindRankOrder(resultData, holderItem);
        // Recorded before the query starts so bindUserCard can compare it against the item that
        // asked for the card.
        holderItem.boundData = resultData;

        // A user ID of 0 is treated as no user: the avatar becomes INVISIBLE rather than GONE so
        // the row keeps its layout, and the name and marker are cleared.
        if (resultData.getUserID() != 0) {
            holderItem.ivUserAvatar.setVisibility(View.VISIBLE);
            holderItem.ivUserAvatar.setRoundParamsExtra(SelvoVexDataStore.INSTANCE.getRoundParams());
            ImageLoader2.getAvatarLoader().loadAvatar(resultData.getUserID(), holderItem.ivUserAvatar);

            // The name is filled in later by a callback. Until then the text view stays empty.
            holderItem.tvUserName.setText("");
            // The callback may run after this row has been rebound to another item, which
            // bindUserCard checks before writing the name.
            UserDisplayUtils.queryUserCardByType(resultData.getUserID(),
                    (userCard, userHonor) -> bindUserCard(holderItem, resultData, userCard, userHonor),
                    2);
            // Set on every bind, both ways, so a reused row never keeps the marker from the
            // current user's earlier row.
            if (resultData.getUserID() == MasterManager.getMasterId()) {
                holderItem.ivIsMine.setVisibility(View.VISIBLE);
            } else {
                holderItem.ivIsMine.setVisibility(View.GONE);
            }
        } else {
            holderItem.ivUserAvatar.setVisibility(View.INVISIBLE);
            holderItem.tvUserName.setText("");
            holderItem.ivIsMine.setVisibility(View.GONE);
        }
    }

    /**
     * Uses identity (!=), so a new list holding an equal but distinct object also counts as a
     * different item and its late card is dropped.
     */
    private void bindUserCard(HorseRankResultViewHolder holder, HorseRankResultData resultData, UserCard userCard, UserHonor userHonor) {
        // A row rebound to another item ignores the late card.
        if (holder.boundData != resultData) {
            return;
        }
        // A null card leaves the name empty, as cleared in onBindViewHolder.
        if (null != userCard) {
            UserDisplayUtils.setDisplayName(holder.tvUserName, resultData.getUserID(), userCard, context);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int pos) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself; the
        // pos parameter receives the view type and is not used.
        View view = LayoutInflater.from(context).inflate(R.layout.item_horse_rank_result, parent, false);
        return new HorseRankResultViewHolder(view);

    }

    static class HorseRankResultViewHolder extends RecyclerView.ViewHolder {
        ImageView ivOrder;
        TextView tvOrder;
        CircleWebImageProxyView ivUserAvatar;
        TextView tvUserName;
        ImageView ivIsMine;
        TextView tvWinCoin;
        /**
         * Item last bound to this row, set in onBindViewHolder; null until the first bind.
         */
        HorseRankResultData boundData;

        public HorseRankResultViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivOrder = itemView.findViewById(R.id.iv_horse_result_order);
            this.tvOrder = itemView.findViewById(R.id.tv_horse_result_order);
            this.ivUserAvatar = itemView.findViewById(R.id.iv_horse_user_avatar);
            this.tvUserName = itemView.findViewById(R.id.tv_horse_user_name);
            this.ivIsMine = itemView.findViewById(R.id.iv_horse_user_is_mine);
            this.tvWinCoin = itemView.findViewById(R.id.tv_horse_user_win_coin);
        }
    }
}
