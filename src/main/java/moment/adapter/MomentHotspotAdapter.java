/*
 * Renders a list of hotspot entries, each with one or two avatars and a sentence chosen by the
 * entry's numeric type. onBindViewHolder resets the holder, starts avatar and name loading, then
 * fills the content by type. Many sentences read the current text of name1 and name2, so they are
 * first written with placeholder names and written again by callbacks when real names or gift,
 * series or box names arrive. Each async result is applied on the UI thread only if the holder's
 * itemView tag still is the bound info, or the avatar's tag still is the loaded user id. This
 * stops a recycled holder from being overwritten by a late result for an older item.
 */
package moment.adapter;

import app.context.AppContext;

import app.gift.ImageLoader2;

import gift2.GiftCache;

import analytics2.StatisticsReporter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pet.PetInfoCache;

import chatroom.core.model.BlinkBox;
import chatroom.core.model.CouplePrivilegeState;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.ui.UserDisplayUtils;

import app.chatroom.room.DollCache;

import gift.model.GiftProduct;
import gift.model.SeriesInfo;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

import wedding.hotspot.WeddingHotSpotUI;
import wedding.model.WeddingHotspotListInfo;

public class MomentHotspotAdapter extends RecyclerView.Adapter<MomentHotspotAdapter.HotspHolder> {
    /**
     * Owned by the adapter and refilled by copying in setItems, so callers' lists are never
     * changed.
     */
    private final List<WeddingHotspotListInfo> items = new ArrayList<>();

    /**
     * The context is ignored; inflation uses the parent's context instead.
     */
    public MomentHotspotAdapter(Context context) { }

    /**
     * Maps sub-values 2, 3, 5 and 6 to four game titles; any other value yields an empty title
     * inside the game-win sentence.
     */
    private String getGameTitle(int subValue) {
        if (subValue == 2) {
            return AppContext.getString2(R.string.vst_string_room_game_dice_title_an);
        } else if (subValue == 3) {
            return AppContext.getString2(R.string.vst_string_wheel_game_title);
        } else if (subValue == 5) {
            return AppContext.getString2(R.string.vst_string_room_game_fruit_slot);
        } else if (subValue == 6) {
            return AppContext.getString2(R.string.vst_string_tiger_slot_game_name);
        }
        return "";
    }

    public static class HotspHolder extends RecyclerView.ViewHolder {
        final CircleWebImageProxyView avatar1;
        final CircleWebImageProxyView avatar2;
        final TextView name1;
        final TextView name2;
        final TextView link;
        final TextView content;
        final WebImageProxyView giftIcon;

        public HotspHolder(View itemView) {
            super(itemView);
            avatar1 = itemView.findViewById(R.id.ivAvatar1);
            avatar2 = itemView.findViewById(R.id.ivAvatar2);
            name1 = itemView.findViewById(R.id.tvName1);
            name2 = itemView.findViewById(R.id.tvName2);
            link = itemView.findViewById(R.id.tvLink);
            content = itemView.findViewById(R.id.tvContent);
            giftIcon = itemView.findViewById(R.id.giftIcon);
        }
    }

    @Override
    public void onBindViewHolder(HotspHolder holder, int position) {
        // Math.max(1, ...) keeps the modulo from dividing by zero when the list is empty.
        WeddingHotspotListInfo info = items.get(position % Math.max(1, items.size()));
        // The info object itself is the tag, and async callbacks compare it by identity to detect
        // a rebind.
        holder.itemView.setTag(info);
        holder.itemView.setOnClickListener(v -> {
            StatisticsReporter.report(343);
            WeddingHotSpotUI.startActivity(v.getContext());
        });
        // Resetting first stops state from a previously bound type from showing, such as a gift
        // icon or a stale gift name in the content tag.
        resetHolder(holder);
        // Avatars bind before the switch because the synchronous part of loadAvatar sets name1 and
        // name2, which the sentence builders below read.
        bindAvatars(holder, info);
        switch (info.getType()) {
            case 1:
                bindGiftUnlock(holder, info);
                break;
            case 2:
                // The names are hidden, but their text still feeds the formatted sentence.
                hideExtraViews(holder);
                setLoveNotifyText(holder, info);
                break;
            case 7:
                hideExtraViews(holder);
                bindGiftHotspot(holder, info);
                break;
            case 4:
                hideExtraViews(holder);
                setBlindBoxNotify(holder, info);
                break;
            case 103:
                hideExtraViews(holder);
                bindLuckyDrawNotify(holder, info);
                break;
            case 105:
                hideExtraViews(holder);
                holder.content.setText(holder.content.getContext().getString(R.string.vst_string_hotspot_play_game_win_notify,
                        holder.name1.getText(), getGameTitle(info.getSubValue()), info.getValue()));
                break;
            case 106:
                hideExtraViews(holder);
                holder.content.setText(holder.content.getContext().
                        getString(R.string.vst_string_hotspot_cosmic_blinking_notify, holder.name1.getText()));
                break;
            case 6:
                // Type 6 keeps name1 visible and renders the raw text with emoji converted to
                // small faces.
                holder.content.setText(ParseIOSEmoji.getContainFaceString(holder.content.getContext(), info.getContentText(), ParseIOSEmoji.EmojiType.SMALL));
                break;
            default:
                holder.content.setText(info.getContentText());
                break;
        }
    }

    private void hideExtraViews(HotspHolder holder) {
        holder.name1.setVisibility(View.GONE);
        holder.name2.setVisibility(View.GONE);
        holder.link.setVisibility(View.GONE);
    }

    @Override
    public HotspHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_moment_hotspot, parent, false);
        return new HotspHolder(view);
    }

    /**
     * With loopFirst and more than one item, the first item is appended again, e.g. A, B, C
     * becomes A, B, C, A. A single-item or null list gets no copy, and both copies share one
     * object, so tag checks match either position.
     */
    public void setItems(List<WeddingHotspotListInfo> list, boolean loopFirst) {
        this.items.clear();
        if (list != null) this.items.addAll(list);
        if (loopFirst && this.items.size() > 1) this.items.add(this.items.get(0));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Always asks for the looped form.
     */
    public void submitList(List<WeddingHotspotListInfo> list) { setItems(list, true); }

    /**
     * 购买爱情
     */
    private void onPeerLoveNotify(HotspHolder holder, WeddingHotspotListInfo info) {
        // The tag check skips the update once the holder has been rebound to other info.
        if (holder.itemView.getTag() == info) {
            setLoveNotifyText(holder, info);
        }
    }

    private void onUserLoveNotify(HotspHolder holder, WeddingHotspotListInfo info) {
        if (holder.itemView.getTag() == info) {
            setLoveNotifyText(holder, info);
        }
    }

    /**
     * Re-renders only types 4, 103, 105 and 106; for 4 and 103 this also restarts the box or
     * product lookup.
     */
    private void onGameNotify(HotspHolder holder, WeddingHotspotListInfo info) {
        if (holder.itemView.getTag() == info) {
            bindNotifyText(holder, info);
        }
    }

    private void onPeerSendNotify(HotspHolder holder, WeddingHotspotListInfo info) {
        if (holder.itemView.getTag() == info) {
            setSendNotifyText(holder);
        }
    }

    /**
     * The product name is stored in the content tag because setSendNotifyText reads the gift name
     * from there; a failed load leaves the default name in place.
     */
    private void applyGiftName(HotspHolder holder, WeddingHotspotListInfo info, boolean ok, GiftProduct product) {
        if (holder.itemView.getTag() != info) return;
        if (ok && product != null) {
            holder.content.setTag(product.getProductName());
            setSendNotifyText(holder);
        }
    }

    private void postApplyGiftName(HotspHolder holder, WeddingHotspotListInfo info, boolean ok, GiftProduct product) {
        // The update runs on the UI thread, where the views are touched, whatever thread delivered
        // the load result.
        Dispatcher.runOnUiThread(() -> applyGiftName(holder, info, ok, product));
    }

    private void onUserSendNotify(HotspHolder holder, WeddingHotspotListInfo info) {
        if (holder.itemView.getTag() == info) {
            setSendNotifyText(holder);
        }
    }

    /**
     * Types outside these four leave the content text unchanged.
     */
    private void bindNotifyText(HotspHolder holder, WeddingHotspotListInfo info) {
        switch (info.getType()) {
            case 4: { //开盲盒
                setBlindBoxNotify(holder, info);
                break;
            }
            case 103: {
                bindLuckyDrawNotify(holder, info);
                break;
            }
            case 105: { // 玩游戏得到奖励
                TextView contentTv = holder.content;
                contentTv.setText(
                        contentTv.getContext().getString(R.string.vst_string_hotspot_play_game_win_notify,
                                holder.name1.getText(), getGameTitle(info.getSubValue()), info.getValue()));
                break;
            }
            case 106: { // 眨眼睛
                TextView contentTv = holder.content;
                contentTv.setText(
                        contentTv.getContext().getString(R.string.vst_string_hotspot_cosmic_blinking_notify,
                                holder.name1.getText()));
                break;
            }
        }
    }

    private void setSendNotifyText(HotspHolder holder) {
        CharSequence name;
        // A null tag, as left by resetHolder, falls back to the default gift name.
        if (holder.content.getTag() instanceof CharSequence) {
            name = (CharSequence) holder.content.getTag();
        } else {
            name = holder.content.getContext().getString(R.string.vst_string_gift_default_gift_name);
        }

        TextView contentTv = holder.content;
        contentTv.setText(
                contentTv.getContext().getString(R.string.vst_string_hotspot_play_notify_send,
                        holder.name1.getText(), holder.name2.getText(), name));
    }

    private void setLoveNotifyText(HotspHolder holder, WeddingHotspotListInfo info) {
        int hintStringRes = R.string.vst_string_hotspot_play_notify_love_forever;
        // A value at or above the RING privilege id switches to the second love sentence.
        if (info.getValue() >= CouplePrivilegeState.RING.getPrivilegeId()) {
            hintStringRes = R.string.vst_string_hotspot_play_notify_love_mountain;
        }
        TextView contentTv = holder.content;
        contentTv.setText(contentTv.getContext().getString(hintStringRes, holder.name1.getText(), holder.name2.getText()));
    }

    private void resetHolder(HotspHolder holder) {
        holder.name1.setVisibility(View.VISIBLE);
        holder.name2.setVisibility(View.GONE);
        holder.link.setVisibility(View.GONE);
        holder.avatar2.setVisibility(View.GONE);
        holder.giftIcon.setVisibility(View.GONE);
        holder.content.setText("");
        // The tag must be cleared so a recycled holder can't reuse a previous item's gift name.
        holder.content.setTag(null);
    }

    private void setBlindBoxNotify(HotspHolder holder, WeddingHotspotListInfo info) {
        int boxId = info.getValue();
        // The fallback text shows until the box lookup returns.
        holder.content.setText(R.string.vst_string_wedding_hotspot_box_fallback);
        DollCache.loadBlinkBoxWithCallback(boxId, false, (b) -> {
            final BlinkBox box = b;
            Dispatcher.runOnUiThread(() -> {
                if (holder.itemView.getTag() != info) return;
                // A null box still replaces the text, using the fallback as the series name.
                String seriesName = box != null
                        ? box.getSeriesName()
                        : holder.content.getContext().getString(R.string.vst_string_wedding_hotspot_box_fallback);
                // Only isFirst() == 1 picks the first-time sentence; any other value picks the
                // completion sentence.
                int resId = info.isFirst() == 1
                        ? R.string.vst_string_hotspot_play_notify_toy_first
                        : R.string.vst_string_hotspot_play_notify_toy_complete;
                TextView contentTv = holder.content;
                contentTv.setText(contentTv.getContext().getString(resId, holder.name1.getText(), seriesName));
            });
            // Returning null satisfies the callback's return type; the result is not used.
            return null;
        });
    }

    /**
     * A cached product names the gift at once; otherwise the default name is shown and a lookup
     * refills it via postApplyGiftName. Only this type makes the gift icon visible.
     */
    private void bindGiftHotspot(HotspHolder holder, WeddingHotspotListInfo info) {
        int productId = info.getValue();
        GiftProduct product = GiftCache.getProduct(productId);
        if (product != null) {
            holder.content.setTag(product.getProductName());
        } else {
            holder.content.setTag(holder.content.getContext().getString(R.string.vst_string_gift_default_gift_name));
        }
        setSendNotifyText(holder);
        holder.giftIcon.setVisibility(View.VISIBLE);
        ImageLoader2.getInstance().display(productId, "m", holder.giftIcon,
                ImageLoader2.getInstance().getDisplayKey(productId));
        if (product == null) {
            GiftCache.loadProduct(productId, (CallbackCache.Callback<GiftProduct>) (ok, p) -> postApplyGiftName(holder, info, ok, p));
        }
    }

    private void bindLuckyDrawNotify(HotspHolder holder, WeddingHotspotListInfo info) {
        int productId = info.getValue();
        // The default gift name stays if the product is neither cached nor loaded.
        holder.content.setText(R.string.vst_string_gift_default_gift_name);
        GiftProduct product = GiftCache.getProduct(productId);
        if (product != null) {
            TextView contentTv = holder.content;
            contentTv.setText(
                    contentTv.getContext().getString(R.string.vst_string_hotspot_play_lucky_draw,
                            holder.name1.getText(), product.getProductName()));
        } else {
            GiftCache.loadProduct(productId, (CallbackCache.Callback<GiftProduct>) (ok, p) -> {
                Dispatcher.runOnUiThread(() -> {
                    if (holder.itemView.getTag() != info) return;
                    // A failed or empty load keeps the default-name text.
                    if (!ok || p == null) return;
                    TextView contentTv2 = holder.content;
                    contentTv2.setText(
                            contentTv2.getContext().getString(R.string.vst_string_hotspot_play_lucky_draw,
                                    holder.name1.getText(), p.getProductName()));
                });
            });
        }
    }

    private void bindGiftUnlock(HotspHolder holder, WeddingHotspotListInfo info) {
        int seriesId = info.getValue();
        // Same pattern as the lucky draw: cached series name, otherwise a fallback series name
        // until loadSeries succeeds.
        SeriesInfo series = GiftCache.getSeriesInfo(seriesId);
        if (series != null) {
            TextView contentTv = holder.content;
            contentTv.setText(
                    contentTv.getContext().getString(R.string.vst_string_hotspot_play_notify_gift_unlocked,
                            series.getSeriesName()));
        } else {
            TextView contentTv = holder.content;
            contentTv.setText(
                    contentTv.getContext().getString(R.string.vst_string_hotspot_play_notify_gift_unlocked,
                            holder.content.getContext().getString(R.string.vst_string_wedding_hotspot_series_fallback)));
            GiftCache.loadSeries(seriesId, (CallbackCache.Callback<SeriesInfo>) (ok, s) -> {
                Dispatcher.runOnUiThread(() -> {
                    if (holder.itemView.getTag() != info) return;
                    if (!ok || s == null) return;
                    TextView contentTv2 = holder.content;
                    contentTv2.setText(
                            contentTv2.getContext().getString(R.string.vst_string_hotspot_play_notify_gift_unlocked,
                                    s.getSeriesName()));
                });
            });
        }
    }

    private void bindAvatars(HotspHolder holder, WeddingHotspotListInfo info) {
        switch (info.getType()) {
            case 1:
                // Type 1 loads only peerId with no callback, since its sentence does not use
                // names.
                bindSingleAvatar(info.getPeerId(), holder.avatar1, holder.name1);
                break;
            case 2:
                holder.avatar2.setVisibility(View.VISIBLE);
                // Type 2 puts userId on the left and peerId on the right, each re-rendering the
                // love sentence when its name arrives.
                loadAvatar(info.getUserId(), holder.avatar1, holder.name1, () -> onPeerLoveNotify(holder, info));
                loadAvatar(info.getPeerId(), holder.avatar2, holder.name2, () -> onUserLoveNotify(holder, info));
                break;
            case 7:
                holder.avatar2.setVisibility(View.VISIBLE);
                // Type 7 swaps the sides: peerId on the left, userId on the right, each
                // re-rendering the send sentence.
                loadAvatar(info.getPeerId(), holder.avatar1, holder.name1, () -> onPeerSendNotify(holder, info));
                loadAvatar(info.getUserId(), holder.avatar2, holder.name2, () -> onUserSendNotify(holder, info));
                break;
            default:
                // Every other type shows userId alone, and onGameNotify refreshes sentences that
                // embed name1.
                loadAvatar(info.getUserId(), holder.avatar1, holder.name1, () -> onGameNotify(holder, info));
                break;
        }
    }

    private void bindSingleAvatar(int userId, CircleWebImageProxyView avatarView, TextView nameView) {
        loadAvatar(userId, avatarView, nameView, null);
    }

    /**
     * 加载头像和昵称，自动识别宠物ID或真人UID
     */
    private void loadAvatar(int userId, CircleWebImageProxyView avatarView, TextView nameView, Runnable callback) {
        // The boxed id stored as the tag lets late results check that the view still shows this
        // user.
        avatarView.setTag(userId);
        if (PetInfoCache.isPetId(userId)) {
            ImageLoader2.getPetLoader().loadInto(userId, avatarView);
            nameView.setText(PetInfoCache.getPetName(userId));
            // For pets the callback runs at once with the cached name and again after fetchPetInfo
            // returns.
            if (callback != null) callback.run();
            PetInfoCache.fetchPetInfo(userId, false, petInfo -> {
                Dispatcher.runOnUiThread(() -> {
                    if (!Integer.valueOf(userId).equals(avatarView.getTag())) return;
                    if (petInfo == null) return;
                    nameView.setText(petInfo.getPetName());
                    if (callback != null) callback.run();
                });
            });
        } else {
            ImageLoader2.getUserLoader().loadInto(userId, avatarView);
            // A real user shows the numeric id until the card arrives, or an empty name for ids of
            // zero or below; the callback runs only after the card.
            nameView.setText(userId > 0 ? String.valueOf(userId) : "");
            UserDisplayUtils.queryUserCardByType(userId, (userCard, userHonor) -> {
                Dispatcher.runOnUiThread(() -> {
                    if (!Integer.valueOf(userId).equals(avatarView.getTag())) return;
                    // A missing card keeps the numeric id as the name and skips the callback.
                    if (userCard == null) return;
                    CharSequence smallName = ParseIOSEmoji.getSmallFaceString(userCard.getUserName());
                    nameView.setText(smallName);
                    if (callback != null) callback.run();
                });
            }, 2);
        }
    }

}
