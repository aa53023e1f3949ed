/*
 * Shows game history in a RecyclerView whose rows are either timestamp headers or per-horse result
 * entries, both inflated from one layout. setItemsAsync moves the list to Dispatcher's common
 * thread, which then posts it to the UI thread, where replaceItems swaps the content and redraws.
 * onBindViewHolder picks the row kind from isOne(): header rows show only the title parts and a
 * formatted time; result rows show only the item block with place, reward, horse image, odds and
 * totals. Because both kinds share one holder type, each bind sets the visibility of both blocks,
 * so a reused row never keeps the other kind's views.
 */
package chatroom.core.adapter;

import app.context.AppContext;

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

import chatroom.selvovex.model.GameHistoryResultData;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelvoVexResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context         context;
    private List<GameHistoryResultData> items = new ArrayList<>();

    public SelvoVexResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the list instead of keeping the caller's reference and redraws every row.
     */
    private void replaceItems(List<GameHistoryResultData> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Null lists are dropped here, after the hop to the common thread, rather than in
     * setItemsAsync.
     */
    private void postItemsOnUiThread(List<GameHistoryResultData> newItems) {
        if (newItems != null) {
            Dispatcher.runOnUiThread(() -> replaceItems(newItems));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemsAsync(List<GameHistoryResultData> newItems) {
        // Two hops, first to the common thread and then to the UI thread. The list is only copied
        // at the last step, so changes the caller makes to it in the meantime are picked up.
        Dispatcher.runOnCommonThread(() -> postItemsOnUiThread(newItems));
    }

    /**
     * 绑定头像图片
     */
    private void bindHorseImage(GameHistoryResultData resultData, SelvoVexResultViewHolder holder) {
        ImageLoader2.getInstance().display(SelvoVexDataStore.getHorseAvatarDrawable(resultData.getHorseId()), holder.ivHorse);
    }

    /**
     * 绑定排名视图
     */
    private void bindRankView(GameHistoryResultData resultData, SelvoVexResultViewHolder holder) {
        int rankId = resultData.getRankId();
        int rewardGold = (int) resultData.getRewardGold();
        // The coin group is hidden first and shown only by branches that have an amount, so a row
        // without a reward loses it on rebind.
        holder.clCoin.setVisibility(View.GONE);

        switch (rankId) {
            // First place always shows the medal and the coin group, even when the reward is 0 or
            // negative.
            case 1:
                holder.ivHorseResultOrder.setImageResource(R.drawable.ic_horse_order_first);
                holder.ivHorseResultOrder.setVisibility(View.VISIBLE);
                holder.tvHorseResultOrder.setVisibility(View.GONE);
                holder.tvHorseWinMoney.setText(SelvoVexDataStore.formatSignedNumber(rewardGold));
                holder.clCoin.setVisibility(View.VISIBLE);
                break;
            case 2:
                // Places 2 and 3 get a medal only with a positive reward; otherwise the coin group
                // stays hidden from the reset above and the plain number shows.
                if (rewardGold > 0) {
                    holder.clCoin.setVisibility(View.VISIBLE);
                    holder.tvHorseWinMoney.setText(SelvoVexDataStore.formatSignedNumber(rewardGold));
                    holder.ivHorseResultOrder.setImageResource(R.drawable.ic_horse_order_second);
                    holder.ivHorseResultOrder.setVisibility(View.VISIBLE);
                    holder.tvHorseResultOrder.setVisibility(View.GONE);
                } else {
                    holder.ivHorseResultOrder.setVisibility(View.GONE);
                    holder.tvHorseResultOrder.setVisibility(View.VISIBLE);
                    holder.tvHorseResultOrder.setText(String.valueOf(rankId));
                }
                break;
            case 3:
                if (rewardGold > 0) {
                    holder.clCoin.setVisibility(View.VISIBLE);
                    holder.tvHorseWinMoney.setText(SelvoVexDataStore.formatSignedNumber(rewardGold));
                    holder.ivHorseResultOrder.setImageResource(R.drawable.ic_horse_order_third);
                    holder.ivHorseResultOrder.setVisibility(View.VISIBLE);
                    holder.tvHorseResultOrder.setVisibility(View.GONE);
                } else {
                    holder.tvHorseResultOrder.setVisibility(View.VISIBLE);
                    holder.tvHorseResultOrder.setText(String.valueOf(rankId));
                    holder.ivHorseResultOrder.setVisibility(View.GONE);
                }
                break;
            default:
                // Any other rank is shown as text, with the coin group only for a positive reward.
                if (rewardGold > 0) {
                    holder.clCoin.setVisibility(View.VISIBLE);
                    holder.tvHorseWinMoney.setText(SelvoVexDataStore.formatSignedNumber(rewardGold));
                }
                holder.ivHorseResultOrder.setVisibility(View.GONE);
                holder.tvHorseResultOrder.setVisibility(View.VISIBLE);
                holder.tvHorseResultOrder.setText(String.valueOf(rankId));
                break;
        }
    }

    /**
     * 绑定每一条数据
     */
    private void bindResultItem(GameHistoryResultData resultData, SelvoVexResultViewHolder holder) {
        // Both title parts are hidden so a reused header row does not show over the result block.
        holder.rllTitle      .setVisibility(View.GONE);
        holder.rllTitleBelow .setVisibility(View.GONE);

        holder.clItem        .setVisibility(View.VISIBLE);

        bindRankView(resultData, holder);
        bindHorseImage(resultData, holder);

        // The empty-string concatenation turns the counts into text; a bare int passed to setText
        // would be taken as a string resource ID.
        holder.tvHorseOdds         .setText("x" + resultData.getFormattedOdds());
        holder.tvHorseUserNum      .setText("" + resultData.getPersonNum());
        holder.tvHorseUserCoin     .setText("" + resultData.getGoldNum());
    }

    /**
     *  绑定时间条目数据
     */
    private void bindTimeItem(GameHistoryResultData resultData, SelvoVexResultViewHolder holder) {
        // The mirror of bindResultItem: title parts shown and the item block hidden.
        holder.rllTitle.setVisibility(View.VISIBLE);
        holder.clItem.setVisibility(View.GONE);
        holder.rllTitleBelow.setVisibility(View.VISIBLE);

        // getLogDt is read as seconds and multiplied by 1000L into the milliseconds Date expects;
        // the long literal keeps the product in long arithmetic. Example: 1 becomes 1000 ms after
        // the epoch.
        holder.tvTitleDt.setText(DateUtil.parseString(new Date(resultData.getLogDt() * 1000L), AppContext.getString(R.string.vst_string_us_date_format_mdhms)));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        if (!(holder instanceof SelvoVexResultViewHolder))
            return;

        SelvoVexResultViewHolder holderItem = (SelvoVexResultViewHolder) holder;
        GameHistoryResultData gameHistoryResultData = items.get(pos);

        // isOne() selects a timestamp header; any other item is a result row.
        if (gameHistoryResultData.isOne()) {
            bindTimeItem(gameHistoryResultData, holderItem);
        } else {
            bindResultItem(gameHistoryResultData, holderItem);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both row kinds use this one layout, so there is only one view type.
        View view = LayoutInflater.from(context).inflate(R.layout.item_horse_race_result, parent, false);
        return new SelvoVexResultViewHolder(view);
    }

    /**
     * Holds the views of both row kinds; the title fields serve header rows and the rest serve
     * result rows.
     */
    static class SelvoVexResultViewHolder extends RecyclerView.ViewHolder {

        RLinearLayout          rllTitle;
        ConstraintLayout       rllTitleBelow;
        TextView               tvTitleDt;

        ConstraintLayout       clItem;
        TextView               tvHorseOdds;
        TextView               tvHorseUserNum;
        TextView               tvHorseUserCoin;
        ImageView              ivHorseResultOrder;
        TextView               tvHorseResultOrder;
        WebImageProxyView      ivHorse;
        TextView               tvHorseWinMoney;
        ConstraintLayout       clCoin;

        public SelvoVexResultViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rllTitle = itemView.findViewById(R.id.rll_title);
            this.rllTitleBelow = itemView.findViewById(R.id.rll_title_below);
            this.tvTitleDt = itemView.findViewById(R.id.tv_title_dt);
            this.clItem = itemView.findViewById(R.id.cl_item);
            this.tvHorseOdds = itemView.findViewById(R.id.tv_horse_odds);
            this.tvHorseUserNum = itemView.findViewById(R.id.tv_horse_user_num);
            this.tvHorseUserCoin = itemView.findViewById(R.id.tv_horse_user_coin);
            this.ivHorseResultOrder = itemView.findViewById(R.id.iv_horse_result_order);
            this.tvHorseResultOrder = itemView.findViewById(R.id.tv_horse_result_order);
            this.ivHorse = itemView.findViewById(R.id.iv_horse);
            this.tvHorseWinMoney = itemView.findViewById(R.id.tv_horse_win_money);
            this.clCoin = itemView.findViewById(R.id.cl_coin);
        }
    }
}
