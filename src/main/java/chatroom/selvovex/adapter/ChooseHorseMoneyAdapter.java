/*
 * Lists bet amounts as tappable chips, with exactly one marked as chosen. Tapping a chip calls
 * setSelectedMoney, which stores the amount, passes it to BetAmountManager and rebinds every chip,
 * so the old choice is released and the new one marked.
 */
package chatroom.selvovex.adapter;

import app.ui.BetAmountManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

public class ChooseHorseMoneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List moneyList = new ArrayList<>();

    private Context context;

    /**
     * Starts at 10 before any tap or outside call; this value need not appear in moneyList.
     */
    private int selectedMoney = 10;

    public ChooseHorseMoneyAdapter(@NonNull Context context) {
        this.context = context;
    }

    public void setSelectedMoney(int selectedMoney) {
        this.selectedMoney = selectedMoney;
        BetAmountManager.setBetAmount(selectedMoney);
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored and the current chips stay; otherwise the items are copied into the
     * adapter's own list.
     */
    public void setMoneyList(List moneyList) {
        if (null != moneyList) {
            this.moneyList.clear();
            this.moneyList.addAll(moneyList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return moneyList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_horse_select_money, parent, false);
        return new MoneyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof MoneyViewHolder)) {
            return;
        }
        MoneyViewHolder moneyViewHolder = (MoneyViewHolder) holder;
        // Elements must be non-null Integers, because they are cast here and unboxed in the
        // comparisons below.
        Integer money = (Integer) moneyList.get(position);
        // The selected chip is drawn disabled and the rest enabled. With [10, 50, 100] and 10
        // selected, only the first is disabled, and tapping 50 moves that state to the second.
        moneyViewHolder.moneyBg.setEnabled(money != selectedMoney);
        moneyViewHolder.moneyName.setEnabled(money != selectedMoney);
        moneyViewHolder.moneyName.setText(String.valueOf(money));
        moneyViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedMoney(money);
            }
        });
    }

    static class MoneyViewHolder extends RecyclerView.ViewHolder {

        RTextView moneyBg;
        RTextView moneyName;

        public MoneyViewHolder(@NonNull View itemView) {
            super(itemView);

            moneyBg = itemView.findViewById(R.id.item_horse_money_bg);
            moneyName = itemView.findViewById(R.id.item_horse_money_name);
        }
    }
}
