/*
 * RecyclerView adapter for a list of coin purchase options. Each row shows the coin amount, the
 * price on the buy button and a bonus amount when it is not "0". The first two rows can also show
 * a label driven by FirstChargeStatus. A tap anywhere on the row sends that row's CoinInfo to the
 * OnClickBuyListener. setItems replaces the list and refreshes the view, while the other setters
 * take effect on the next bind.
 */
package shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import shop.model.CoinInfo;
import shop.model.FirstChargeStatus;
import shop.model.OnClickBuyListener;

import logging.Logger2;

public class BuyCoinNewAdapter extends RecyclerView.Adapter<BuyCoinNewAdapter.BuyCoinViewHolder> {
    private Context                 context;
    /**
     * Holds CoinInfo objects and is cast on bind. The constructor creates it and setItems only
     * clears and refills it, so it is never reassigned.
     */
    private List                    coinInfos;
    private OnClickBuyListener      clickBuyListener;
    /**
     * May be null, and then no row shows a label.
     */
    private FirstChargeStatus firstChargeStatus;

    public BuyCoinNewAdapter(Context context) {
        this.context = context;
        this.coinInfos = new ArrayList<>();
    }

    /**
     * Looks up each row's views once so binding doesn't search the view tree again.
     */
    static class BuyCoinViewHolder extends RecyclerView.ViewHolder {

        private final TextView coinText;
        private final TextView buyButton;
        private final LinearLayout rootLayout;
        private final TextView bigCaseText;
        private final TextView discountText;
        private final TextView addText;
        private final TextView giveText;

        public BuyCoinViewHolder(View view) {
            super(view);
            this.coinText = (TextView) view.findViewById(R.id.buy_coin_coin_text);
            this.buyButton = (TextView) view.findViewById(R.id.buy_coin_btn);
            rootLayout = (LinearLayout) view.findViewById(R.id.ll_root);
            discountText = (TextView) view.findViewById(R.id.buy_coins_discount);
            bigCaseText = (TextView) view.findViewById(R.id.tv_big_case);
            addText = (TextView) view.findViewById(R.id.tv_buy_coin_add);
            giveText = (TextView) view.findViewById(R.id.tv_buy_coin_give);
        }
    }

    @Override
    public void onBindViewHolder(BuyCoinViewHolder viewHolder, int i) {
        final CoinInfo coinInfo = (CoinInfo) this.coinInfos.get(i);
        // A null item is logged and reported to Crashlytics instead of crashing. The row keeps
        // whatever its views showed from the last bind.
        if (coinInfo == null) {
            NullPointerException exception = new NullPointerException();
            Logger2.exception(exception, "BuyCoinNewAdapter onBindViewHolder  coinInfo", true);
            FirebaseCrashlytics.getInstance().recordException(exception);
            return;
        }
        viewHolder.coinText.setText(String.valueOf(coinInfo.getNum()));
        viewHolder.buyButton.setText(coinInfo.getSkuPrice());
        String giveNum = String.valueOf(coinInfo.getGiveNum());

        // If the bonus is "0" the add, give and discount views are hidden. If it is "50", all
        // three show and the discount text reads "50". Visibility is set in both branches so a
        // reused row never keeps the other state.
        if (TextUtils.isEmpty(giveNum) || "0".equals(giveNum)) {
            viewHolder.addText.setVisibility(View.GONE);
            viewHolder.giveText.setVisibility(View.GONE);
            viewHolder.discountText.setVisibility(View.GONE);
        } else {
            viewHolder.addText.setVisibility(View.VISIBLE);
            viewHolder.giveText.setVisibility(View.VISIBLE);
            viewHolder.discountText.setVisibility(View.VISIBLE);
            viewHolder.discountText.setText(giveNum);
        }
        // The listener field is read at click time, so a listener set after binding is still used.
        viewHolder.rootLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (BuyCoinNewAdapter.this.clickBuyListener != null) {
                    BuyCoinNewAdapter.this.clickBuyListener.onClickBuy(coinInfo);
                }
            }
        });
        // Row 0 gets the first label when isFirstChargeForSixty() holds, and row 1 gets the second
        // when isFirstChargeForOneHundredEighty() holds. Both can be true at once. Visibility is
        // set on every bind so a reused row drops a stale label.
        boolean isBigCase = this.firstChargeStatus != null && this.firstChargeStatus.isFirstChargeForSixty() && i == 0;
        boolean isSuperBigCase = this.firstChargeStatus != null && this.firstChargeStatus.isFirstChargeForOneHundredEighty() && i == 1;
        viewHolder.bigCaseText.setVisibility(isBigCase || isSuperBigCase ? View.VISIBLE : View.GONE);
        if (isBigCase) {
            viewHolder.bigCaseText.setText(R.string.vst_string_big_case);
        } else if (isSuperBigCase) {
            viewHolder.bigCaseText.setText(R.string.vst_string_super_big_case);
        }
    }

    @Override
    public int getItemCount() {
        if (this.coinInfos == null) return 0;
        return this.coinInfos.size();
    }

    @Override
    public BuyCoinViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BuyCoinViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_buy_coin_new, viewGroup, false));
    }

    /**
     * Clears first, so a null or empty list leaves the adapter empty. addAll copies the element
     * references, so later changes to the passed list don't reach the adapter.
     */
    public void setItems(List list) {
        this.coinInfos.clear();
        if (list == null) {
            // the list was cleared, so the view must still be refreshed
            notifyDataSetChanged();
            return;
        }
        if (list.size() > 0) {
            this.coinInfos.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * This doesn't call notifyDataSetChanged. Set it before setItems, or refresh afterwards, for
     * the labels to update.
     */
    public void setFirstChargeStatus(FirstChargeStatus firstChargeStatus) {
        this.firstChargeStatus = firstChargeStatus;
    }

    public void setOnClickBuyListener(OnClickBuyListener listener) {
        this.clickBuyListener = listener;
    }
}
