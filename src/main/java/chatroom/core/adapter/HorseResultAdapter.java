/*
 * Lists per-horse results in a RecyclerView; each row shows the horse image, its place, a reward
 * amount, odds, and player and gold totals. setItems copies the given list and refreshes all rows
 * at once on the calling thread. onBindViewHolder hands place and reward display to bindRankView
 * and the picture to bindHorseImage, then fills the three numeric texts.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import chatroom.selvovex.model.HorseResultData;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

public class HorseResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context         context;
    private List<HorseResultData> items = new ArrayList<>();

    public HorseResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null keeps the current rows. This runs immediately rather than through Dispatcher, so the
     * caller must already be on the UI thread, as RecyclerView requires for notifyDataSetChanged.
     */
    public void setItems(List<HorseResultData> newItems) {
        if (newItems != null) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 绑定头像图片
     */
    private void bindHorseImage(HorseResultData horseResultData, HorseResultViewHolder holder) {
        // Reloaded on every bind, so a reused row always shows the horse of its new item.
        ImageLoader2.getInstance().display(SelvoVexDataStore.getHorseAvatarDrawable(horseResultData.getHorseID()), holder.ivHorse);
    }

    /**
     * 绑定排名视图
     */
    private void bindRankView(HorseResultData horseResultData, HorseResultViewHolder holder) {
        int rankID = horseResultData.getRankID();
        int rewardGold = horseResultData.getRewardGold();

        // Sets a default for tvWinMoney that only the first-place branch overrides; the other
        // branches toggle clCoin instead. Example: place 5 with reward 0 leaves tvWinMoney
        // INVISIBLE and clCoin GONE.
        holder.tvWinMoney.setVisibility(rewardGold > 0 ? View.VISIBLE : View.INVISIBLE);

        switch (rankID) {
            // First place always shows the medal, the coin group and the amount, even when the
            // reward is 0 or negative.
            case 1:
                holder.ivOrder.setImageResource(R.drawable.ic_horse_order_first);
                holder.ivOrder.setVisibility(View.VISIBLE);
                holder.clCoin.setVisibility(View.VISIBLE);
                holder.tvOrder.setVisibility(View.GONE);
                holder.tvWinMoney.setVisibility(View.VISIBLE);
                holder.tvWinMoney.setText(SelvoVexDataStore.formatSignedNumber(rewardGold));
                break;
            case 2:
                // Second and third place use the medal only with a positive reward; without one
                // they fall back to the plain number and hide the coin group.
                if (rewardGold > 0) {
                    holder.clCoin.setVisibility(View.VISIBLE);
                    holder.tvWinMoney.setText(SelvoVexDataStore.formatSignedNumber(rewardGold));
                    holder.ivOrder.setImageResource(R.drawable.ic_horse_order_second);
                    holder.ivOrder.setVisibility(View.VISIBLE);
                    holder.tvOrder.setVisibility(View.GONE);
                } else {
                    holder.clCoin.setVisibility(View.GONE);
                    holder.ivOrder.setVisibility(View.GONE);
                    holder.tvOrder.setVisibility(View.VISIBLE);
                    holder.tvOrder.setText(String.valueOf(rankID));
                }
                break;
            case 3:
                if (rewardGold > 0) {
                    holder.clCoin.setVisibility(View.VISIBLE);
                    holder.tvWinMoney.setText(SelvoVexDataStore.formatSignedNumber(rewardGold));
                    holder.ivOrder.setImageResource(R.drawable.ic_horse_order_third);
                    holder.ivOrder.setVisibility(View.VISIBLE);
                    holder.tvOrder.setVisibility(View.GONE);
                } else {
                    holder.clCoin.setVisibility(View.GONE);
                    holder.tvOrder.setVisibility(View.VISIBLE);
                    holder.tvOrder.setText(String.valueOf(rankID));
                    holder.ivOrder.setVisibility(View.GONE);
                }
                break;
            // Any other rank, including 0 or negative, is shown as text, with the coin group only
            // for a positive reward.
            default:
                if (rewardGold > 0) {
                    holder.clCoin.setVisibility(View.VISIBLE);
                    holder.tvWinMoney.setText(SelvoVexDataStore.formatSignedNumber(rewardGold));
                } else {
                    holder.clCoin.setVisibility(View.GONE);
                }
                holder.ivOrder.setVisibility(View.GONE);
                holder.tvOrder.setVisibility(View.VISIBLE);
                holder.tvOrder.setText(String.valueOf(rankID));
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int pos) {
        if (!(vh instanceof HorseResultViewHolder))
            return;

        HorseResultViewHolder viewHolder = (HorseResultViewHolder) vh;
        HorseResultData horseResultData = items.get(pos);

        bindRankView(horseResultData, viewHolder);
        bindHorseImage(horseResultData, viewHolder);

        // Odds are shown with an "x" prefix ahead of the formatted value.
        viewHolder.tvOdds.setText("x" + horseResultData.getFormattedOdds());
        // Concatenating with an empty string turns the counts into text; passing an int straight
        // to setText would instead be taken as a string resource ID.
        viewHolder.tvUserNum.setText("" + horseResultData.getTotalPerson());
        viewHolder.tvUserCoin.setText("" + horseResultData.getTotalGold());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_horse_result, parent, false);
        return new HorseResultViewHolder(view);
    }

    /**
     * Looks up the row's child views once per inflated row, so each bind reuses them instead of
     * searching the view tree again.
     */
    static class HorseResultViewHolder extends RecyclerView.ViewHolder {
        TextView tvOdds;
        TextView tvUserNum;
        TextView tvUserCoin;
        ImageView ivOrder;
        TextView tvOrder;
        WebImageProxyView ivHorse;
        TextView tvWinMoney;
        ConstraintLayout clCoin;

        public HorseResultViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tvOdds = itemView.findViewById(R.id.tv_horse_odds);
            this.tvUserNum = itemView.findViewById(R.id.tv_horse_user_num);
            this.tvUserCoin = itemView.findViewById(R.id.tv_horse_user_coin);
            this.ivOrder = itemView.findViewById(R.id.iv_horse_result_order);
            this.tvOrder = itemView.findViewById(R.id.tv_horse_result_order);
            this.ivHorse = itemView.findViewById(R.id.iv_horse);
            this.tvWinMoney = itemView.findViewById(R.id.tv_horse_win_money);
            this.clCoin = itemView.findViewById(R.id.cl_coin);
        }
    }
}
