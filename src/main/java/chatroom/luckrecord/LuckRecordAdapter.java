/*
 * Turns lucky-draw notice records into list rows showing a reward's name, icon, time and win
 * count, plus a count line for reward type 4. getView casts each item and hands it to buildView,
 * which reuses or inflates a row, applies the colour palette chosen by drawType, fills the plain
 * text fields, then resolves the reward's name and icon according to the reward type. Gift, bubble
 * and ornament rewards may resolve later through cache callbacks. Each row's holder records which
 * bean it currently shows, and every callback compares against it so that results for a recycled
 * row are dropped.
 */
package chatroom.luckrecord;

import app.chatroom.manager.LuckyDrawManager;

import app.context.AppContext;

import app.gift.ImageLoader2;

import app.gift.WebImageManager;

import bubble.BubbleCache;

import gift2.GiftCache;

import ornament.cache.OrnamentCache2;

import app.common.util.TimeFormatter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chatroom.core.model.LuckyDrawNoticeBean;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RRelativeLayout;

import common.ui.BaseListAdapter;

import gift.model.GiftProduct;

import image.view.WebImageProxyView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import ornament.model.beans.Ornament;

public class LuckRecordAdapter extends BaseListAdapter {

    /**
     * Selects the colour palette in applyTextColors: LuckyDrawManager.typeFirst gets the first
     * palette, and any other value gets the second.
     */
    private int drawType;
    /**
     * Set in the constructor on both branches and reused for every row's time text.
     */
    private SimpleDateFormat timeFormat;

    /**
     * Caches a row's child views so a recycled row skips findViewById, and holds the bean the row
     * is bound to.
     */
    private static class ViewHolder {
        WebImageProxyView icon;
        TextView numView;
        TextView nameView;
        TextView timeView;
        TextView countView;
        RRelativeLayout imageParent;
        View divider;
        /**
         * Rewritten on every bind; async callbacks compare it with the bean they were started for,
         * so a row scrolled onto another record ignores stale results.
         */
        LuckyDrawNoticeBean bean;

        public ViewHolder(View view) {
            icon = view.findViewById(R.id.web_image);
            numView = view.findViewById(R.id.tv_num);
            nameView = view.findViewById(R.id.tv_luck_record_name);
            timeView = view.findViewById(R.id.tv_luck_record_time);
            countView = view.findViewById(R.id.tv_luck_record_num);
            imageParent = view.findViewById(R.id.luck_record_image_parent);
            divider = view.findViewById(R.id.view_line);
        }
    }

    /**
     * Starts with an empty item list. Under RTL the time pattern is a fixed day-first format in
     * the default locale; otherwise the pattern comes from a string resource and is formatted in
     * the English locale.
     */
    public LuckRecordAdapter(Context context, int type) {
        super(context, new ArrayList<>());
        drawType = type;
        if(RtlUtils.isRTL()){
            timeFormat = new SimpleDateFormat( "dd-MM-yyyy HH:mm:ss", Locale.getDefault());
        }
        else {
            timeFormat = new SimpleDateFormat(AppContext.getString(R.string.vst_string_notice_time_format_y_s), Locale.ENGLISH);
        }
    }

    /**
     * Sets the name, count and time colours, the image background and the divider colour from
     * drawType. The time text is drawn at 60% opacity in both palettes.
     */
    private void applyTextColors(ViewHolder holder) {
        if (drawType == LuckyDrawManager.typeFirst) {
            holder.nameView.setTextColor(AppContext.getColorOfTop(R.color.color_lucky_draw_text1));
            holder.countView.setTextColor(AppContext.getColorOfTop(R.color.color_lucky_draw_text1));
            holder.timeView.setTextColor(AppContext.getColorOfTop(R.color.color_lucky_draw_text1));
            holder.timeView.setAlpha(0.6f);
            holder.imageParent.getHelper().setBackgroundColorNormal(Color.parseColor("#99C17149"));
            holder.divider.setBackgroundColor(Color.parseColor("#E98C7D"));
        } else {
            holder.nameView.setTextColor(AppContext.getColorOfTop(R.color.color_lucky_draw_text2));
            holder.countView.setTextColor(AppContext.getColorOfTop(R.color.color_lucky_draw_text2));
            holder.timeView.setTextColor(AppContext.getColorOfTop(R.color.color_lucky_draw_text2));
            holder.timeView.setAlpha(0.6f);
            holder.imageParent.getHelper().setBackgroundColorNormal(Color.parseColor("#99C366D9"));
            holder.divider.setBackgroundColor(Color.parseColor("#D59AEA"));
        }
    }

    @Override
    public View getView(Object object, int position, View convertView, ViewGroup parent) {
        // Items are assumed to be LuckyDrawNoticeBean; any other type throws ClassCastException
        // here.
        LuckyDrawNoticeBean noticeBean = (LuckyDrawNoticeBean) object;
        return buildView(noticeBean, position, convertView, parent);
    }

    /**
     * Does nothing on a null product, so a failed gift load leaves the blank name and fallback
     * icon set during bind.
     */
    private void bindGift(ViewHolder holder, GiftProduct giftProduct) {
        if (giftProduct == null) {
            return;
        }
        holder.nameView.setText(giftProduct.getProductName());
        ImageLoader2.getGiftLoader().displayGift(giftProduct.getProductId(), "m", holder.icon);
    }

    /**
     * Returns null for a null bean. Otherwise it inflates item_luck_record without attaching it to
     * the parent, or reuses the holder stored in the view's tag, and returns the filled row.
     */
    public View buildView(LuckyDrawNoticeBean noticeBean, int position, View view, ViewGroup paren) {
        if (noticeBean == null) {
            return null;
        }
        ViewHolder holder;
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.item_luck_record, paren, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Reapplied on every bind, so the palette stays consistent whether a row is new or
        // recycled.
        applyTextColors(holder);
        holder.bean = noticeBean;
        // Only reward type 4 shows the count line; every other type hides it so that a recycled
        // row does not keep a count from its previous record.
        if (noticeBean.getRewardType() == 4){
            holder.numView.setVisibility(View.VISIBLE);
            holder.numView.setText(getContext().getString(R.string.chat_room_room_grab_flower_number, String.valueOf(noticeBean.getRewardCnt())));
        } else {
            holder.numView.setVisibility(View.GONE);
        }
        if (timeFormat != null) {
            // Treats insertDt as seconds. Multiplying by 1000L converts it to milliseconds in long
            // arithmetic, so 3,000,000 becomes 3,000,000,000 instead of wrapping as an int product
            // would.
            String time = TimeFormatter.formatWith(noticeBean.getInsertDt() * 1000L, timeFormat);
            holder.timeView.setText(time);
        }
        // Always prefixed with a plus sign; for example, 2 wins shows as "+2".
        holder.countView.setText("+" + noticeBean.getNumberOfWins());

        // Clears the name and shows the fallback avatar before any lookup, so a recycled row never
        // shows the previous reward while a load is pending or after it fails.
        holder.nameView.setText("");
        WebImageManager.instance.getPresenter().displayResource(R.drawable.default_avatar_failed, holder.icon);
        switch (noticeBean.getRewardType()) {
            case 1:  //礼物
                // A cached product binds at once. On a cache miss the product is loaded, and the
                // result is bound only if the row still shows this bean.
                GiftProduct giftProduct = GiftCache.getProduct(noticeBean.getRewardId());
                if (giftProduct != null) {
                    bindGift(holder, giftProduct);
                } else {
                    GiftCache.loadProduct(noticeBean.getRewardId(), new CallbackCache.Callback<GiftProduct>() {
                        @Override
                        public void onCallback(boolean isOk, GiftProduct o) {
                            if (holder.bean == noticeBean) {
                                bindGift(holder, o);
                            }
                        }
                    });
                }
                break;
            case 2:
                // Bubble and ornament callbacks post to the UI thread before touching views. A
                // failed load leaves the blank name and fallback icon set above, and a load for a
                // row since bound to another record is dropped.
                BubbleCache.load(noticeBean.getRewardId(), (isOk, msg, object) -> {
                    if (object != null) {
                        Dispatcher.runOnUiThread(() -> {
                            if (holder.bean != noticeBean) {
                                return;
                            }
                            holder.nameView.setText(object.getName());
                            ImageLoader2.getBubbleLoader().displayBubble(noticeBean.getRewardId(), holder.icon);
                        });
                    }
                });
                break;
            case 3:
                // Binds only when the load reports success with a non-null ornament, and switches
                // to the UI thread before touching the views.
                OrnamentCache2.loadOrnamentWithCallback(noticeBean.getRewardId(), new OrnamentCache2.OrnamentResultCallback() {
                    @Override
                    public void onResult(boolean isOk, int ornmentId, Ornament sourceOrnament) {
                        if(isOk && sourceOrnament != null){
                                Dispatcher.runOnUiThread(() -> {
                                    if (holder.bean != noticeBean) {
                                        return;
                                    }
                                    holder.nameView.setText(sourceOrnament.getName());
                                    ImageLoader2.getOrnamentLoader().displayOrnamentImage(ornmentId, holder.icon);
                                });
                        }
                    }
                });
                break;
            // The shared-gift reward needs no lookup: it uses a fixed title string and a bundled
            // drawable.
            case 4:
                holder.nameView.setText(getString(R.string.vst_string_luck_draw_gift_shared_title));
                WebImageManager.instance.getPresenter().displayResource(R.drawable.luck_draw_gift_shard_show_img, holder.icon);
                break;
            // Works like case 3, except that the icon is drawn with displayOrnament rather than
            // displayOrnamentImage.
            case 6:
                OrnamentCache2.loadOrnamentWithCallback(noticeBean.getRewardId(), (isOk, ornmentId, sourceOrnament) -> {
                    if(isOk && sourceOrnament != null) {
                        Dispatcher.runOnUiThread(() -> {
                            if (holder.bean != noticeBean) {
                                return;
                            }
                            holder.nameView.setText(sourceOrnament.getName());
                           ImageLoader2.getOrnamentLoader().displayOrnament(ornmentId, holder.icon);
                        });
                    }
                });
                break;
            // Unknown reward types keep the blank name and fallback avatar.
            default:
                holder.nameView.setText("");
                WebImageManager.instance.getPresenter().displayResource(R.drawable.default_avatar_failed, holder.icon);
                break;
        }

        return view;
    }

}
