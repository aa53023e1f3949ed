/*
 * Shows horse-race bet records, where each record is either a date header or a detailed round. A
 * detailed round has the bet, the reward, the winning horse and a nested horizontal list of the
 * horses bet on. loadRecords hops to a common background thread and then back to the UI thread,
 * where the list is copied in and the view refreshed, so the adapter's data only changes on the UI
 * thread. RecordViewHolder.bind picks the form from isOne and sets every view's visibility in both
 * branches, because a recycled holder can arrive showing the other form.
 */
package chatroom.selvovex.adapter;

import app.context.AppContext;

import app.gift.ImageLoader2;

import app.ui.SelvoVexDataStore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chatroom.selvovex.model.HorseMyRecordModel;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelvoVexMyRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter-owned copy of the records; elements are cast to HorseMyRecordModel when bound.
     */
    private List records = new ArrayList<>();

    private Context context;

    public SelvoVexMyRecordAdapter(@NonNull Context context) {
        this.context = context;
    }

    private void applyRecords(List records) {
        this.records.clear();
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    /**
     * A null list is dropped here, and the rows already shown stay unchanged.
     */
    private void showRecords(List records) {
        if (null != records) {
            Dispatcher.runOnUiThread(() -> applyRecords(records));
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Returns at once and the rows update later, after the two thread hops, so getItemCount can
     * still report the old size right after this call.
     */
    public void loadRecords(List records) {
        Dispatcher.runOnCommonThread(() -> showRecords(records));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_horse_race_my_record, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof RecordViewHolder)) {
            return;
        }

        RecordViewHolder viewHolder = (RecordViewHolder) holder;
        viewHolder.bind((HorseMyRecordModel) records.get(position));
    }

    static class RecordViewHolder extends RecyclerView.ViewHolder {

        RLinearLayout titleLayout;
        ConstraintLayout titleBelowLayout;
        ConstraintLayout itemLayout;
        TextView titleDateText;
        TextView topDateText;
        TextView userBetCoinText;
        TextView userGetCoinText;
        RecyclerView horseBetList;
        HorizontalScrollView scrollView;
        WebImageProxyView winnerHorseImage;

        /**
         * Each row owns its own horizontal layout manager for the nested list.
         */
        LinearLayoutManager horseLayoutManager;

        /**
         * Created on the first detailed bind and then kept; later binds of this recycled holder
         * reuse it through updateHorses instead of building a new adapter.
         */
        BetHorseAdapter horseAdapter;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);

            titleLayout = itemView.findViewById(R.id.rll_title);
            titleBelowLayout = itemView.findViewById(R.id.rll_title_below);
            itemLayout = itemView.findViewById(R.id.cl_item);
            titleDateText = itemView.findViewById(R.id.tv_title_dt);
            topDateText = itemView.findViewById(R.id.tv_top_dt);
            userBetCoinText = itemView.findViewById(R.id.tv_horse_user_bet_coin);
            userGetCoinText = itemView.findViewById(R.id.tv_horse_user_get_coin);
            horseBetList = itemView.findViewById(R.id.horseBetRv);
            winnerHorseImage = itemView.findViewById(R.id.iv_horse);
            horseLayoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
            horseBetList.setLayoutManager(horseLayoutManager);
            scrollView = itemView.findViewById(R.id.horizontalScrollView);
        }

        private void showDetail(HorseMyRecordModel item) {
            topDateText.setVisibility(View.GONE);

            scrollView.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            titleBelowLayout.setVisibility(View.VISIBLE);
            itemLayout.setVisibility(View.VISIBLE);

            // getLogDt is treated as seconds and scaled to milliseconds for Date, so a value of 60
            // becomes 60000; the month-day-time format comes from a string resource.
            titleDateText.setText(DateUtil.parseString(new Date(item.getLogDt() * 1000L), AppContext.getString2(R.string.vst_string_us_date_format_mdhms)));
            userBetCoinText.setText("" + item.getBetGold());
            // The reward is prefixed with a plus sign, so 30 shows as "+30", while the bet is
            // shown bare.
            userGetCoinText.setText("+" + item.getRewardGold());
            ImageLoader2.getInstance().load(SelvoVexDataStore.getHorseAvatarDrawable(item.getWinnerId()), winnerHorseImage);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleBelowLayout.getLayoutParams();
            // getHorseList must be non-null here. With zero or one horse the block gets an 8dp end
            // margin, and with two or more it sits flush at 0dp.
            if (item.getHorseList().size() <= 1) {
                layoutParams.setMarginEnd(ViewHelper.dp2px(8.0F));
            } else {
                layoutParams.setMarginEnd(ViewHelper.dp2px(0.0F));
            }
            titleBelowLayout.setLayoutParams(layoutParams);

            if (null == horseAdapter) {
                horseAdapter = new BetHorseAdapter(item.getHorseList());
                horseBetList.setAdapter(horseAdapter);
            } else {
                horseAdapter.updateHorses(item.getHorseList());
            }
        }

        private void showDateOnly(HorseMyRecordModel item) {
            topDateText.setVisibility(View.VISIBLE);

            scrollView.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            titleBelowLayout.setVisibility(View.GONE);
            itemLayout.setVisibility(View.GONE);

            // Header rows use only the month-day format of the same seconds-based time.
            topDateText.setText(DateUtil.parseString(new Date(item.getLogDt() * 1000L), AppContext.getString2(R.string.vst_string_us_date_format_md)));
        }

        public void bind(HorseMyRecordModel item) {
            if (item.isOne()) {
                showDateOnly(item);
            } else {
                showDetail(item);
            }
        }
    }
}
