/*
 * Shows one row per BetHorse, each with the horse's avatar and the gold bet on it. A null list
 * shows zero rows. updateHorses swaps in another list and redraws every row, and RecordViewHolder
 * in SelvoVexMyRecordAdapter uses it that way for its nested horse list.
 */
package chatroom.selvovex.adapter;

import app.gift.ImageLoader2;

import app.ui.SelvoVexDataStore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import chatroom.selvovex.model.BetHorse;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import java.util.List;

public class BetHorseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list whose elements are cast to BetHorse on bind; the caller's list object itself is
     * held here, not a copy of it.
     */
    private List horses;

    public BetHorseAdapter(@Nullable List horses) {
        this.horses = horses;
    }

    public void updateHorses(@Nullable List horses) {
        this.horses = horses;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null != horses ? horses.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bet_horse, parent, false);
        return new BetHorseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BetHorseViewHolder) {
            BetHorseViewHolder viewHolder = (BetHorseViewHolder) holder;
            viewHolder.bind((BetHorse) horses.get(position));
        }
    }

    static class BetHorseViewHolder extends RecyclerView.ViewHolder {

        WebImageProxyView horseImage;
        TextView betCoinText;

        public BetHorseViewHolder(@NonNull View itemView) {
            super(itemView);

            horseImage = itemView.findViewById(R.id.iv_horse);
            betCoinText = itemView.findViewById(R.id.tv_horse_bet_coin);
        }

        public void bind(BetHorse item) {

            // The avatar is chosen by horse id through SelvoVexDataStore, and the bet amount is
            // shown as plain decimal text.
            ImageLoader2.getInstance().load(SelvoVexDataStore.getHorseAvatarDrawable(item.getHorseId()), horseImage);
            betCoinText.setText(String.valueOf(item.getBetGold()));
        }
    }
}
