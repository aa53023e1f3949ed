/*
 * Shows a list of horse numbers as avatar images, with the newest result first. The adapter owns
 * one internal list: addResult puts a single number at the front, and setData replaces the whole
 * list. Each item's drawable comes from SelvoVexDataStore.getHorseAvatarDrawable. Tapping any item
 * opens the same race-result dialog.
 */
package chatroom.core.adapter;

import app.ui.SelvoVexDataStore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import chatroom.selvovex.HorseGameRaceResultDialog;

import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseHorseLastResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * This is a raw list that must hold only Integer values. onBindViewHolder casts each element
     * to Integer, so any other type passed through setData throws ClassCastException at bind time.
     */
    private List items = new ArrayList<>();

    public ChooseHorseLastResultAdapter(Context context) {
        this.context = context;
    }

    public void addResult(int current){
        // Inserting at index 0 keeps the latest result first. For example, adding 3 and then 5
        // gives [5, 3].
        this.items.add(0,current);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it affect what is
     * shown.
     */
    public List getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null argument is ignored and the current items stay as they are. Otherwise the elements
     * are copied into the existing list.
     */
    public void setData(List items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof HorseViewHolder)) {
            return;
        }
        HorseViewHolder viewHolder = (HorseViewHolder) holder;
        Integer number = (Integer) items.get(position);
        viewHolder.image.setImageResource(SelvoVexDataStore.getHorseAvatarDrawable(number));
        // The listener does not receive the position or the number, so every item opens the same
        // dialog.
        viewHolder.itemView.setOnClickListener(view ->{
            HorseGameRaceResultDialog.showDialog();
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_horse_select_horse, parent, false);
        return new HorseViewHolder(view);
    }

    static class HorseViewHolder extends RecyclerView.ViewHolder {
        ImageView image ;

        public HorseViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_horse_select_horse);
        }
    }
}
