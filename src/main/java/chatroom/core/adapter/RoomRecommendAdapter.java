/*
 * Shows recommended room time slots in a RecyclerView, one row per RoomRecommendItem with start
 * time, duration, coin cost, average count and maximum count. The list starts empty. Data enters
 * only through submitData, which replaces the whole list and redraws every row.
 */
package chatroom.core.adapter;

import app.context.AppContext;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import chatroom.core.model.RoomRecommendItem;

import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RoomRecommendAdapter extends RecyclerView.Adapter<RoomRecommendAdapter.RecommendViewHolder> {

    private final List<RoomRecommendItem> items = new ArrayList<>();

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {
        RoomRecommendItem item = items.get(position);
        String dateFormat = AppContext.getString(R.string.vst_string_us_date_format_ymdhms);
        // Begin time is in seconds. Multiplying by 1000 gives the milliseconds Date expects, and
        // the result is formatted with the date pattern read from string resources.
        holder.startTimeText.setText(DateUtil.formatDateStr(new Date(item.getBeginTime() * 1000L), dateFormat));
        // Duration gets a literal "min" suffix, e.g. 45 shows as "45min". This concatenation is
        // why SetTextI18n is suppressed.
        holder.durationText.setText(item.getDuration() + "min");
        holder.costText.setText(String.valueOf(item.getConsumeGold()));
        holder.avgText.setText(String.valueOf(item.getAvgNum()));
        holder.maxText.setText(String.valueOf(item.getMaxNum()));
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_recommend, parent, false);
        return new RecommendViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null argument just empties the list. Elements are added into the adapter's own list, so
     * later adds or removes on the caller's list do not show up.
     */
    public void submitData(List<RoomRecommendItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    static class RecommendViewHolder extends RecyclerView.ViewHolder {

        final TextView startTimeText;
        final TextView durationText;
        final TextView costText;
        final TextView avgText;
        final TextView maxText;

        RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            startTimeText = itemView.findViewById(R.id.tvStartTimeValue);
            durationText = itemView.findViewById(R.id.tvDurationValue);
            costText = itemView.findViewById(R.id.tvCost);
            avgText = itemView.findViewById(R.id.tvAvgValue);
            maxText = itemView.findViewById(R.id.tvMaxValue);
        }
    }

}
