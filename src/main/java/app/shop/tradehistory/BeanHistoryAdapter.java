/*
 * Turns each TradeInfo item of the list into a row that shows the reason text, the insert date and
 * the signed change amount. getView casts the list item and hands it to bindBeanRecord. That
 * method inflates item_bean_history only when no recycled view is passed, and otherwise reuses the
 * ViewHolder stored in the view's tag. The reason text is looked up by reason code in the
 * TradeReasonTable held by ConfigTableManager.
 */
package app.shop.tradehistory;

import app.config.TradeReasonTable;
import app.configtable.ConfigTableManager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;

import java.util.List;

import shop.model.TradeInfo;

public class BeanHistoryAdapter extends BaseListAdapter {

    public BeanHistoryAdapter(Context context, List list) {
        super(context, list);
    }

    /**
     * Caches the row's three TextViews in the row view's tag, so recycled rows skip the
     * findViewById lookups.
     */
    private static class ViewHolder {
        TextView reasonView;
        TextView countView;
        TextView dateView;
    }

    public View bindBeanRecord(TradeInfo info, int position, View convertView, ViewGroup parent) {
        // A null item yields a null row view rather than a placeholder row.
        if (info == null) {
            return null;
        }

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_bean_history, null);
            holder = new ViewHolder();

            holder.reasonView = convertView.findViewById(R.id.bean_reason);
            holder.dateView = convertView.findViewById(R.id.bean_date);
            holder.countView = convertView.findViewById(R.id.bean_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.dateView.setText(info.getInsertDt());

        String reasonText = ((TradeReasonTable) ConfigTableManager.INSTANCE.getTable(TradeReasonTable.class)).getReasonDescription(info.getReason());
        holder.reasonView.setText(reasonText);

        // RTL 下加左至右嵌入符，保证正负号显示在数字前
        String rtl = RtlUtils.isRTL() ? "\u202A" : "";
        // The amount is printed as a sign resource followed by the integer magnitude: a change of
        // -30 shows the minus symbol then 30, and a change of 30 shows the plus symbol then 30.
        if (info.getChangeValue() < 0) {// 负数 表明是消费。
            holder.countView.setTextColor(getContext().getResources().getColor(R.color.vst_title));
            holder.countView.setText(rtl + getContext().getString(R.string.shop_symbol_minus) + (int) Math.abs(info.getChangeValue()));
        } else {
            holder.countView.setTextColor(getContext().getResources().getColor(R.color.vst_title));
            holder.countView.setText(rtl + getContext().getString(R.string.shop_symbol_add) + (int) Math.abs(info.getChangeValue()));
        }
        return convertView;
    }

    @Override
    public View getView(Object itemValue, int position, View convertView, ViewGroup parent) {
        TradeInfo info = (TradeInfo) itemValue;
        return bindBeanRecord(info, position, convertView, parent);
    }
}
