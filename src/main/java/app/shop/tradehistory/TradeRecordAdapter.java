/*
 * Renders wallet trade records: each TradeInfo row shows a reason, the insert date, the signed
 * change amount and, for income rows, a tip saying whether the coins are permanent or when they
 * expire. For reason code 308 the reason is replaced by the peer user's name in a separate layout.
 * The constructor reads the expiry month count and the list of permanent reason ids from
 * ConfigManager2 before any row is bound. getView delegates to bindTradeRecord, which reuses a
 * TradeRecordHolder kept in the row's tag; that holder also receives the user card used to refresh
 * the peer name.
 */
package app.shop.tradehistory;

import app.config.TradeReasonTable;
import app.configtable.ConfigTableManager;
import app.context.AppContext;
import app.analytics.UserCardManager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import config.ConfigManager2;

import java.util.Date;
import java.util.List;

import shop.model.TradeInfo;

public class TradeRecordAdapter extends BaseListAdapter {

    /**
     * 钻石套餐id
     */
    private int[] buyCoinIds = new int[]{1, 2, 4, 17, 18, 21, 31, 32, 33, 35, 36,
            40, 47, 48, 301, 303, 304, 310, 311, 312, 314, 315, 316, 317, 318, 319, 320,
            321, 322, 323, 324, 325, 326, 327, 331, 332, 333, 334, 335, 336, 337, 338,
            339, 340, 341, 342, 343, 344, 345, 346, 350, 354, 355, 356, 357, 359, 360,
            361, 362, 363, 364, 365, 366, 367, 368, 369, 370, 372, 376, 377, 378, 380,
            381, 382, 383, 384, 387, 388, 389, 390, 391, 392, 393, 394, 395, 396, 397,
            398, 1000, 1001, 399};

    /**
     * default is 6
     */
    private int expireMonth = 6;

    /**
     * View holder that also serves as the UserCardHolder for the peer-name lookup: the id it
     * reports is the one stored by the latest setUserId call, and onGetUserCard writes into this
     * holder's name view.
     */
    private static class TradeRecordHolder implements UserCardHolder {

        TextView reasonView;
        TextView changeView;
        TextView dateView;
        TextView expireTipView;

        LinearLayout redEnvelopLayout; // 红包相关
        TextView redEnvelopNameView; // 红包相关,显示发红包的用户名字

        private int userId; // 用于根据 userId queryUserCard

        /**
         * 保存userId
         */
        public void setUserId(int userId) {
            this.userId = userId;
        }

        @Override
        public int getUserID() {
            return userId;
        }

        @Override
        public void onGetUserCard(UserCard card) {
            // A null or empty user name is shown as an empty string, and the name is ellipsized to
            // a width of 112.
            String name = TextUtils.isEmpty(card.getUserName()) ? "" : card.getUserName();
            ViewHelper.setEllipsize(redEnvelopNameView, name, 112.0F);
        }
    }

    public TradeRecordAdapter(Context context, List list) {
        super(context, list);
        //初始化过期时间
        expireMonth = ConfigManager2.getInt(ConfigManager2.COINS_EXPIRE_MONTH, 6);
        loadBuyCoinIds();
    }

    /**
     * init the buy coins config
     */
    private void loadBuyCoinIds() {
        // Parses a comma-separated id list such as "1,2,4" into an int array. buyCoinIds is
        // replaced only after every entry parses, so a bad entry like "1,x" or "1, 2" (parseInt
        // does not trim spaces) leaves the built-in list in place. An empty config value keeps the
        // built-in list too.
        String bugCoins = ConfigManager2.getString(ConfigManager2.BUY_COINS_LIST, "");
        if (!TextUtils.isEmpty(bugCoins)) {
            try {
                String[] coins = bugCoins.split(",");
                int[] coinNumber = new int[coins.length];
                for (int i = 0; i < coins.length; i++) {
                    coinNumber[i] = Integer.parseInt(coins[i]);
                }
                buyCoinIds = coinNumber;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 格式化时间
     */
    private String formatExpireDate(String insertTime) {
        long start = DateUtil.parseDate("2015-04-01 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime();
        // Insert times are parsed with a day-first pattern under RTL and with the localized
        // pattern otherwise.
        Date date = DateUtil.parseDate(insertTime, RtlUtils.isRTL() ? "dd/MM/yyyy HH:mm:ss" : AppContext.getString(R.string.vst_string_notice_time_format_y_s));
        long current = date.getTime();
        int year = date.getYear();
        int month = date.getMonth();
        // Records inserted before the fixed cutoff all get the same fixed expiry string, skipping
        // the month arithmetic below.
        if (current < start) {
            return String.valueOf(DateUtil.parseString(DateUtil.parseDate("2015-11-01", "yyyy-MM-dd"), AppContext.getString(R.string.vst_string_us_date_format)));
        }

        // 过期时间为 当前月往后 expireMonth + 1 个月当月的1号
        if (month + expireMonth + 1 > 12) {
            // 按自然计年
            date.setDate(1);
            // Date months are zero-based, so with expireMonth 6 a September insert (index 8) gives
            // 8+7=15 > 12 and moves to index 8+6-11=3, April 1 of the next year; the day is
            // already set to 1 above.
            date.setYear(year + 1);
            date.setMonth(month + expireMonth - 11);
        } else {
            date.setDate(1);
            // Example without rollover: an April insert (index 3) with expireMonth 6 gives index
            // 3+6+1=10, which is November 1 of the same year.
            date.setMonth(month + expireMonth + 1);
        }

        return String.valueOf(DateUtil.parseString(date, AppContext.getString(R.string.vst_string_us_date_format)));
    }

    /**
     * 是否是永久有效的钻石（购买套餐的钻石）
     */
    private boolean isIndefiniteReason(int reason) {
        // Linear scan over buyCoinIds; any match marks the income as never expiring.
        for (int i = 0; i < buyCoinIds.length; i++) {
            if (buyCoinIds[i] == reason) {
                return true;
            }
        }
        return false;
    }

    public View bindTradeRecord(TradeInfo info, int position, View convertView, ViewGroup parent) {
        if (info == null) {
            return null;
        }

        TradeRecordHolder holder = null;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.trade_record_item, null);
            holder = new TradeRecordHolder();

            holder.reasonView = convertView.findViewById(R.id.trade_record_reason);
            holder.dateView = convertView.findViewById(R.id.trade_record_date);
            holder.changeView = convertView.findViewById(R.id.trade_record_change);
            holder.expireTipView = convertView.findViewById(R.id.trade_record_expire_tip);

            holder.redEnvelopLayout = convertView.findViewById(R.id.ll_red_envelop);
            holder.redEnvelopNameView = convertView.findViewById(R.id.trade_red_envelop_name);
            convertView.setTag(holder);
        } else {
            holder = (TradeRecordHolder) convertView.getTag();
        }

        String reasonText = ((TradeReasonTable) ConfigTableManager.INSTANCE.getTable(TradeReasonTable.class)).getReasonDescription(info.getReason());

        // Both visibilities are reset on every bind, because a recycled row may still carry the
        // previous record's layout.
        holder.reasonView.setVisibility(View.VISIBLE);
        holder.redEnvelopLayout.setVisibility(View.GONE); // 强制设置为gone,按需显示

        // For reason 308 the reason text is hidden and the peer's name is shown instead. A
        // shortened name from UserCardManager appears first, and holder's onGetUserCard rewrites
        // it once a card arrives. setUserId runs before the query so the holder reports this row's
        // peer id.
        if (info.getReason() == 308) {

            holder.reasonView.setVisibility(View.GONE);
            holder.redEnvelopLayout.setVisibility(View.VISIBLE);
            // 【发送方】通过简化名字接口，限制红包名字
            ViewHelper.setEllipsize(holder.redEnvelopNameView, UserCardManager.getUserName4(info.getPeerId()), 112.0F);

            // 【发送方】发起请求，取得用户名片后更新名字
            holder.setUserId(info.getPeerId());
            UserDisplayUtils.queryUserAndHonor(info.getPeerId(), new UserInfoHolderRef(holder));
        } else {
            holder.reasonView.setText(reasonText);
        }
        holder.dateView.setText(info.getInsertDt());

        /**
         * 钻石 changeValue < 0 说明是消耗钻石 ， 否则是收入钻石
         * RTL 下加左至右嵌入符，保证正负号显示在数字前
         */
        if (info.getChangeValue() < 0) {// 负数 表明是消费。
            holder.changeView.setTextColor(getContext().getResources().getColor(R.color.vst_title));
            if (RtlUtils.isRTL()) {
                holder.changeView.setText("\u202A" + getContext().getString(R.string.shop_symbol_minus) + (int) Math.abs(info.getChangeValue()));
            } else {
                holder.changeView.setText(getContext().getString(R.string.shop_symbol_minus) + (int) Math.abs(info.getChangeValue()));
            }
            holder.expireTipView.setVisibility(View.GONE); // 消费时不显示过期提示
        } else {
            // Income rows always show the tip: permanent wording when the reason is in buyCoinIds,
            // otherwise the computed expiry date in yellow.
            holder.expireTipView.setVisibility(View.VISIBLE);
            if (isIndefiniteReason(info.getReason())) {
                //购买套餐的钻石永久有效
                holder.expireTipView.setTextColor(getContext().getResources().getColor(R.color.vst_content));
                holder.expireTipView.setText(R.string.vst_string_shop_wallet_indefinite_duration);
            } else {
                try {
                    // Any exception thrown while computing or formatting the expiry date is caught
                    // here, and the catch finishes the hosting Activity instead of showing the
                    // row.
                    holder.expireTipView.setTextColor(getContext().getResources().getColor(R.color.common_text_yellow));
                    String time = formatExpireDate(info.getInsertDt());
                    String date = String.format(getString(R.string.shop_wallet_expire_str), time);
                    holder.expireTipView.setText(date);
                } catch (Exception e) {
                    // 异常后关闭页面。
                    ((Activity) holder.expireTipView.getContext()).finish();
                }
            }
            // Same amount formatting as the expense branch: the plus sign resource plus the
            // integer magnitude, so 50 shows the plus symbol then 50, with a left-to-right
            // embedding mark in front under RTL.
            if (RtlUtils.isRTL()) {
                holder.changeView.setText("\u202A" + getContext().getString(R.string.shop_symbol_add) + (int) Math.abs(info.getChangeValue()));
            } else {
                holder.changeView.setText(getContext().getString(R.string.shop_symbol_add) + (int) Math.abs(info.getChangeValue()));
            }
            holder.changeView.setTextColor(getContext().getResources().getColor(R.color.vst_title));
        }
        return convertView;
    }

    @Override
    public View getView(Object itemValue, int position, View convertView, ViewGroup parent) {
        // Every list item must be a TradeInfo, since it is cast before binding.
        TradeInfo info = (TradeInfo) itemValue;
        return bindTradeRecord(info, position, convertView, parent);
    }
}
