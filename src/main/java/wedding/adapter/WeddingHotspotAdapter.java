/*
 * Renders a list of wedding "hotspot" feed entries in a RecyclerView, choosing one of six row
 * layouts from each entry's integer type. Callers replace the whole list through submitList or
 * empty it with clear, and each of these redraws every row. Binding fills avatars, names, a time
 * stamp and a tag label synchronously. It then starts cache loads for pets, user cards, gifts,
 * series and blind boxes, and their callbacks are posted back through Dispatcher.runOnUiThread.
 * Because rows are recycled, each async result first compares a tag stored on the view with the
 * value it was started for, and drops the result if the row has since been rebound to a different
 * entry.
 */
package wedding.adapter;

import app.context.AppContext;

import app.gift.ImageLoader2;

import gift2.GiftCache;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.pet.PetInfoCache;

import chatroom.core.model.BlinkBox;
import chatroom.core.model.CouplePrivilegeState;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.ItemWeddingHotspotGiftBinding;
import cn.velmeria.pengpeng.databinding.ItemWeddingHotspotRingBinding;
import cn.velmeria.pengpeng.databinding.ItemWeddingHotspotSeriesBinding;
import cn.velmeria.pengpeng.databinding.ItemWeddingHotspotUpdateBinding;

import common.ui.UserDisplayUtils;

import friend.FriendHomeUI;

import app.chatroom.room.DollCache;

import gift.model.GiftProduct;
import gift.model.SeriesInfo;

import image.view.CircleWebImageProxyView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import pet.model.PetInfo;

import wedding.model.WeddingHotspotListInfo;

import logging.Logger2;

/**
 * @desc 热点动态适配器
 */
public class WeddingHotspotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing data for every adapter callback; position arguments index straight into this list,
     * which is only changed through submitList and clear.
     */
    private final List<WeddingHotspotListInfo> items = new ArrayList<>();

    /**
     * Copies the entries into the adapter's own list rather than keeping the caller's list, then
     * redraws all rows at once with no per-item diffing.
     */
    public void submitList(List<WeddingHotspotListInfo> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Maps a game code to its localized title: 2, 3, 5 and 6 each have a string, and any other
     * code, including the 0 that parseGameType returns on failure, gives an empty title.
     */
    private String getGameTitle(int subValue) {
        String gameTitle = "";
        if (subValue == 2) {
            gameTitle = AppContext.getString2(R.string.vst_string_room_game_dice_title_an);
        } else if (subValue == 3) {
            gameTitle = AppContext.getString2(R.string.vst_string_wheel_game_title);
        } else if (subValue == 5) {
            gameTitle = AppContext.getString2(R.string.vst_string_room_game_fruit_slot);
        } else if (subValue == 6) {
            gameTitle = AppContext.getString2(R.string.vst_string_tiger_slot_game_name);
        }
        return gameTitle;
    }

    /**
     * Empties the feed and redraws, so getItemCount drops to 0.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    private void logInfo(String msg) {
        Logger2.log("WeddingHotspotAdapter", msg);
    }

    /**
     * The entry's own type value is used directly as the view type, so the same numbers drive the
     * branch chosen in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        WeddingHotspotListInfo item = items.get(position);
        return item.getType();
    }

    /**
     * Types 1 and 4 share the series layout, and types 6 and 103/105/106/107 share the update
     * layout, but each gets its own holder class so onBindViewHolder can tell them apart. Any type
     * not listed here, for example 3 or 104, falls through to an empty layout that is never bound.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wedding_hotspot_series, parent, false);
            vh = new HotspotSeriesViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wedding_hotspot_ring, parent, false);
            vh = new HotspotRingViewHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wedding_hotspot_series, parent, false);
            vh = new HotspotBoxViewHolder(view);
        } else if (viewType == 6) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wedding_hotspot_update, parent, false);
            vh = new HotspotBroadcastViewHolder(view);
        } else if (viewType == 7) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wedding_hotspot_gift, parent, false);
            vh = new HotspotGiftViewHolder(view);
        } else if (viewType == 103 || viewType == 105
                || viewType == 106 || viewType == 107) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wedding_hotspot_update, parent, false);
            vh = new HotspotSpecialBroadcastViewHolder(view);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wedding_hotspot_empty, parent, false);
            vh = new HotspotEmptyHolder(itemView);
        }
        return vh;
    }

    /**
     * The holder classes do not extend one another, so at most one instanceof check matches. An
     * HotspotEmptyHolder matches none, and its row is left as inflated.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HotspotSeriesViewHolder) {
            bindSeries((HotspotSeriesViewHolder) holder, position);
        }
        if (holder instanceof HotspotRingViewHolder) {
            bindRing((HotspotRingViewHolder) holder, position);
        }
        if (holder instanceof HotspotBoxViewHolder) {
            bindBox((HotspotBoxViewHolder) holder, position);
        }
        if (holder instanceof HotspotBroadcastViewHolder) {
            bindBroadcast((HotspotBroadcastViewHolder) holder, position);
        }
        if (holder instanceof HotspotSpecialBroadcastViewHolder) {
            bindSpecialBroadcast((HotspotSpecialBroadcastViewHolder) holder, position);
        }
        if (holder instanceof HotspotGiftViewHolder) {
            bindGift((HotspotGiftViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        int count = items.size();
        return count;
    }

    /**
     * Gift row: the peer always fills avatar slot 1. Slot 2 holds either the sending user or, when
     * userId is a pet, the layout chosen later by bindGiftCouple once the pet's info arrives. The
     * time, tag label, gift name, gift image and coin count are set synchronously.
     */
    private void bindGift(HotspotGiftViewHolder holder, int position) {
        WeddingHotspotListInfo item = items.get(position);
        if (item == null) {
            return;
        }

        // The root tag holds this exact entry object, and the pet callbacks compare against it by
        // reference to detect recycling.
        holder.binding.getRoot().setTag(item);

        bindAvatar(holder.binding.ivAvatar1, item.getPeerId(), holder.binding.tvUserName1);
        // Pet ids need owner data before the row can be laid out, so the slot 2–4 layout is
        // deferred to the PetInfoCache callback.
        if (PetInfoCache.isPetId(item.getUserId())) {
            PetInfoCache.fetchPetInfo(item.getUserId(), false, petInfo -> postGiftCouple(holder, item, petInfo));
        } else {
            holder.binding.tvUserName2.setVisibility(View.VISIBLE);
            bindAvatar(holder.binding.ivAvatar2, item.getUserId(), holder.binding.tvUserName2);
            holder.binding.ivAvatar3.setVisibility(View.GONE);
            holder.binding.ivAvatar4.setVisibility(View.GONE);
            setCoupleVisibility(holder, View.GONE);
        }
        bindTime(holder.binding.tvHotspotTime, item.getInsertDt());
        bindSubType(holder.binding.tvSubType, item.getSubType());
        bindGiftName(holder.binding.tvHotspotTextUp, item.getValue());
        // The gift id in value is used both as the image key and to pick loader options, with "m"
        // passed as the size argument.
        ImageLoader2.getGiftLoader().loadImage(item.getValue(),
                "m", holder.binding.imgGift,
                ImageLoader2.getGiftLoader().getOptions(item.getValue()));
        // subValue is shown as the coin count for this row type, as a plain decimal string.
        holder.binding.tvHotspotCoinsCnt.setText(String.valueOf(item.getSubValue()));
    }

    /**
     * Shows or hides the two couple name labels and the heart icon together, so they never end up
     * half shown.
     */
    private void setCoupleVisibility(HotspotGiftViewHolder holder, int visible) {
        holder.binding.tvHotspotCPName1.setVisibility(visible);
        holder.binding.tvHotspotCPName2.setVisibility(visible);
        holder.binding.ivCenterLove.setVisibility(visible);
    }

    /**
     * Moves the pet callback onto the UI thread before any view is touched.
     */
    private void postGiftCouple(HotspotGiftViewHolder holder, WeddingHotspotListInfo item, PetInfo petInfo) {
        Dispatcher.runOnUiThread(() -> bindGiftCouple(holder, item, petInfo));
    }

    /**
     * Owner type 1 shows the pet in slot 2 with both owners in slots 3 and 4, plus their names in
     * the couple labels. Any other owner type shows the first owner in slot 2 and the pet in slot
     * 4. A missing pet, or a row rebound to another entry, leaves the views unchanged.
     */
    private void bindGiftCouple(HotspotGiftViewHolder holder, WeddingHotspotListInfo item, PetInfo petInfo) {
        // Reference comparison against the tag set in bindGift; a recycled row carries a different
        // entry object, so the stale result is dropped.
        if (holder.binding.getRoot().getTag() != item) {
            return;
        }
        if (petInfo == null) {
            return;
        }

        if (petInfo.getOwnerType() == 1) {
            ImageLoader2.getPetLoader().loadAvatar(item.getUserId(), holder.binding.ivAvatar2);
            // Tapping the pet avatar opens the first owner's home screen, not a page for the pet.
            holder.binding.ivAvatar2.setOnClickListener(v -> FriendHomeUI.startActivity(v.getContext(), petInfo.getOwnerId(), 0, 2));
            holder.binding.ivAvatar3.setVisibility(View.VISIBLE);
            holder.binding.ivAvatar4.setVisibility(View.VISIBLE);
            ImageLoader2.getUserLoader().loadAvatar(petInfo.getOwnerId(), holder.binding.ivAvatar3);
            ImageLoader2.getUserLoader().loadAvatar(petInfo.getOwnerID2(), holder.binding.ivAvatar4);
            setCoupleVisibility(holder, View.VISIBLE);
            holder.binding.tvUserName2.setVisibility(View.GONE);
            // Each owner's name is fetched separately and rechecked against the row tag on the UI
            // thread, because either reply can arrive after the row was rebound.
            UserDisplayUtils.queryUserCardByType(petInfo.getOwnerId(), (userCard, userHonor) -> Dispatcher.runOnUiThread(() -> {
                if (holder.binding.getRoot().getTag() != item) {
                    return;
                }
                if (userCard == null) {
                    return;
                }
                holder.binding.tvHotspotCPName1.setText(ParseIOSEmoji.getSmallFaceString(userCard.getUserName()));
            }), 2);
            UserDisplayUtils.queryUserCardByType(petInfo.getOwnerID2(), (userCard, userHonor) -> Dispatcher.runOnUiThread(() -> {
                if (holder.binding.getRoot().getTag() != item) {
                    return;
                }
                if (userCard == null) {
                    return;
                }
                holder.binding.tvHotspotCPName2.setText(ParseIOSEmoji.getSmallFaceString(userCard.getUserName()));
            }), 2);
        } else {
            // bindAvatar here uses the owner's id, so name lookup and the tap target follow the
            // owner while slot 4 shows the pet's picture.
            holder.binding.tvUserName2.setVisibility(View.VISIBLE);
            bindAvatar(holder.binding.ivAvatar2, petInfo.getOwnerId(), holder.binding.tvUserName2);
            holder.binding.ivAvatar3.setVisibility(View.GONE);
            holder.binding.ivAvatar4.setVisibility(View.VISIBLE);
            ImageLoader2.getPetLoader().loadAvatar(item.getUserId(), holder.binding.ivAvatar4);
            setCoupleVisibility(holder, View.GONE);
        }
    }

    /**
     * Holder shared by types 103, 105, 106 and 107, each showing different parts of the layout.
     * Every optional part is first hidden or blanked, so nothing from a previously bound type is
     * left behind.
     */
    private void bindSpecialBroadcast(HotspotSpecialBroadcastViewHolder holder, int position) {
        WeddingHotspotListInfo item = items.get(position);
        if (item == null) {
            return;
        }
        bindAvatar(holder.binding.ivAvatar, item.getUserId(), holder.binding.tvUserName);
        bindTime(holder.binding.tvHotspotTime, item.getInsertDt());
        bindSubType(holder.binding.tvSubType, item.getSubType());
        // The tag is cleared so that a gift-name callback still pending from an earlier 103
        // binding no longer matches and cannot overwrite this row.
        holder.binding.tvHotspotTextUp.setMaxLines(2);
        holder.binding.tvHotspotTextUp.setTag(null);
        holder.binding.tvHotspotTextUp.setText("");
        holder.binding.tvHotspotTextDown.setText("");
        holder.binding.ivHotspotCoins.setVisibility(View.GONE);
        holder.binding.llHotspotAggregateCount.setVisibility(View.GONE);
        holder.binding.llHotspotTextDown.setVisibility(View.GONE);
        holder.binding.tvHotspotTextDown.setVisibility(View.GONE);
        // Type 106 fills the notice template with an empty argument and shows no lower line.
        if (item.getType() == 106) {
            holder.binding.tvHotspotTextUp.setText(holder.binding.tvHotspotTextUp.getContext().getString(R.string.vst_string_hotspot_cosmic_blinking_notify, ""));
        } else if (item.getType() == 105) {
            // For 105, subValue is the game code and value is shown as the winning amount next to
            // the coin icon.
            String title = getGameTitle(item.getSubValue());
            holder.binding.tvHotspotTextUp.setText(String.valueOf(item.getValue()));
            holder.binding.llHotspotTextDown.setVisibility(View.VISIBLE);
            holder.binding.tvHotspotTextDown.setVisibility(View.VISIBLE);
            String winText = holder.binding.tvHotspotTextDown.getContext().getString(R.string.vst_string_hotspot_play_game_win_text, title);
            holder.binding.tvHotspotTextDown.setText(winText);
            holder.binding.ivHotspotCoins.setVisibility(View.VISIBLE);
        } else if (item.getType() == 107) {
            // Type 107 can show either a single win or an aggregated count; see bindWinCoins.
            bindWinCoins(holder, item);
        } else {
            // The remaining type, 103, shows a lottery line and looks up the gift whose id is in
            // value.
            holder.binding.llHotspotTextDown.setVisibility(View.VISIBLE);
            holder.binding.tvHotspotTextDown.setVisibility(View.VISIBLE);
            holder.binding.tvHotspotTextDown.setText(R.string.vst_string_hotspot_play_room_lottery_text);
            bindLotteryGiftName(holder.binding.tvHotspotTextUp, item.getValue());
        }
    }

    /**
     * Coin win row: value is the amount. A subValue above 1 means several wins are grouped and
     * shown as a digit badge. Otherwise the game code is read from contentText instead of
     * subValue, unlike type 105.
     */
    private void bindWinCoins(HotspotSpecialBroadcastViewHolder holder, WeddingHotspotListInfo item) {
        holder.binding.tvHotspotTextUp.setText(String.valueOf(item.getValue()));
        holder.binding.ivHotspotCoins.setVisibility(View.VISIBLE);
        holder.binding.llHotspotTextDown.setVisibility(View.VISIBLE);
        holder.binding.tvHotspotTextDown.setVisibility(View.VISIBLE);
        int subValue = item.getSubValue();
        // For example, subValue 3 gives the aggregated text and a single-digit badge showing 3,
        // while subValue 1 or 0 takes the single-game path.
        if (subValue > 1) {
            holder.binding.tvHotspotTextDown.setText(R.string.vst_string_hot_spot_win_coin_aggre);
            bindAggregateCount(holder, subValue);
        } else {
            // A text that does not parse gives 0, which getGameTitle turns into an empty title, so
            // the win text is formatted with a blank game name.
            int gameId = parseGameType(item.getContentText());
            String title = getGameTitle(gameId);
            String winText = holder.binding.tvHotspotTextDown.getContext().getString(R.string.vst_string_hotspot_play_game_win_text, title);
            holder.binding.tvHotspotTextDown.setText(winText);
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for non-numeric text, so
     * both cases log and return 0 instead of failing the bind.
     */
    private int parseGameType(String gameType) {
        int gameId = 0;
        try {
            gameId = Integer.parseInt(gameType);
        } catch (NumberFormatException e) {
            logInfo("游戏类型解析失败: " + gameType);
        }
        return gameId;
    }

    /**
     * Draws a two-digit badge from digit images. Callers pass values above 1, and anything above
     * 99 is shown as 99.
     */
    private void bindAggregateCount(HotspotSpecialBroadcastViewHolder holder, int subValue) {
        holder.binding.llHotspotAggregateCount.setVisibility(View.VISIBLE);
        holder.binding.ivNum1.setVisibility(View.GONE);
        holder.binding.ivNum2.setVisibility(View.VISIBLE);
        // Worked example: 37 gives tenPlace 3 and onePlace 7; 250 is clamped to 99 and gives 9 and
        // 9; 5 gives tenPlace 0, so only ivNum2 shows 5.
        int count = Math.min(subValue, 99);
        int tenPlace = count / 10;
        int onePlace = count % 10;
        // In left-to-right mode ivNum1 gets the tens digit and ivNum2 the ones. In right-to-left
        // mode the two are swapped, so 37 puts 7 in ivNum1 and 3 in ivNum2.
        if (tenPlace > 0) {
            holder.binding.ivNum1.setVisibility(View.VISIBLE);
            boolean ltr = !RtlUtils.isRTL();
            setDigitImage(holder.binding.ivNum1, ltr ? tenPlace : onePlace);
            setDigitImage(holder.binding.ivNum2, ltr ? onePlace : tenPlace);
        } else {
            setDigitImage(holder.binding.ivNum2, onePlace);
        }
    }

    /**
     * Shows the default gift name at once, then replaces it with the cached or loaded product
     * name. The view tag holds the gift id so a late load for an earlier id is ignored.
     */
    private void bindLotteryGiftName(TextView view, int value) {
        view.setTag(value);
        GiftProduct gift = GiftCache.getProduct(value);
        if (gift != null) {
            view.setText(gift.getProductName());
        } else {
            view.setText(R.string.vst_string_gift_default_gift_name);
            // The reply is posted to the UI thread. A failed or empty load keeps the default name,
            // and a boxed tag compared with Integer.equals matches only the same id.
            GiftCache.loadProduct(value, (success, bean) -> Dispatcher.runOnUiThread(() -> {
                if (!Integer.valueOf(value).equals(view.getTag())) {
                    return;
                }
                if (!success || bean == null) {
                    view.setText(view.getContext().getString(R.string.vst_string_gift_default_gift_name));
                } else {
                    view.setText(bean.getProductName());
                }
            }));
        }
    }

    /**
     * Picks the ring row text by comparing value with two privilege ids. The RING check runs
     * first, so it wins whenever both thresholds are met. A value below both leaves the previous
     * text in place.
     */
    private void bindRingText(TextView view, int value) {
        if (value >= CouplePrivilegeState.RING.getPrivilegeId()) {
            view.setText(R.string.vst_string_hotspot_play_love_mountain);
        } else if (value >= CouplePrivilegeState.WuXia1.getPrivilegeId()) {
            view.setText(R.string.vst_string_hotspot_play_love_forever);
        }
    }

    /**
     * Ring row: the user and the peer fill the two avatar slots, and value selects the text
     * through bindRingText.
     */
    private void bindRing(HotspotRingViewHolder holder, int position) {
        WeddingHotspotListInfo item = items.get(position);
        if (item == null) {
            return;
        }
        bindAvatar(holder.binding.ivAvatar1, item.getUserId(), holder.binding.tvUserName1);
        bindAvatar(holder.binding.ivAvatar2, item.getPeerId(), holder.binding.tvUserName2);
        bindTime(holder.binding.tvHotspotTime, item.getInsertDt());
        bindSubType(holder.binding.tvSubType, item.getSubType());
        bindRingText(holder.binding.tvHotspotTextUp, item.getValue());
    }

    /**
     * Series row: only the peer's avatar is shown, and value is treated as a gift series id.
     */
    private void bindSeries(HotspotSeriesViewHolder holder, int position) {
        WeddingHotspotListInfo item = items.get(position);
        if (item == null) {
            return;
        }
        bindAvatar(holder.binding.ivAvatar, item.getPeerId(), holder.binding.tvUserName);
        bindSubType(holder.binding.tvSubType, item.getSubType());
        bindTime(holder.binding.tvHotspotTime, item.getInsertDt());
        bindSeriesText(holder.binding.tvHotspotTextUp, holder.binding.tvHotspotTextDown, item.getValue());
    }

    /**
     * Shows the fallback title first so a recycled row never shows a stale series name. A cache
     * hit replaces it right away; a miss starts an async load.
     */
    private void bindSeriesText(TextView upView, TextView downView, int seriesId) {
        // This tag is what applySeriesName compares with the seriesId captured by the callback.
        upView.setTag(seriesId);
        downView.setVisibility(View.VISIBLE);
        downView.setText(downView.getContext().getString(R.string.vst_string_hotspot_play_gift_unlocked, ""));
        upView.setText(upView.getContext().getString(R.string.vst_string_wedding_hotspot_series_fallback));
        SeriesInfo seriesInfo = GiftCache.getSeriesInfo(seriesId);
        if (Objects.nonNull(seriesInfo)) {
            upView.setText(seriesInfo.getSeriesName());
        } else {
            // The loader hands back an untyped info object, which is cast to SeriesInfo here.
            GiftCache.loadSeries(seriesId, (success, info) -> postSeriesName(seriesId, upView, success, (SeriesInfo) info));
        }
    }

    /**
     * Only changes thread; all checks happen in applySeriesName.
     */
    private void postSeriesName(final int seriesId, TextView upView, final boolean success, final SeriesInfo info) {
        Dispatcher.runOnUiThread(() -> applySeriesName(seriesId, upView, success, info));
    }

    /**
     * Drops the reply if the view now shows another series. On failure it logs and keeps the
     * fallback title set in bindSeriesText.
     */
    private void applySeriesName(final int seriesId, TextView upView, final boolean success, final SeriesInfo info) {
        if (!Integer.valueOf(seriesId).equals(upView.getTag())) {
            return;
        }
        if (success && Objects.nonNull(info)) {
            upView.setText(info.getSeriesName());
        } else {
            logInfo("获取系列礼物失败" + seriesId);
        }
    }

    /**
     * Same lookup as bindLotteryGiftName, but on a cache miss it does not set a placeholder first,
     * so the view keeps its current text until the load returns.
     */
    private void bindGiftName(TextView view, int value) {
        view.setTag(value);
        GiftProduct gift = GiftCache.getProduct(value);
        if (gift != null) {
            view.setText(gift.getProductName());
        } else {
            // A failed or empty load ends with the default gift name; a reply for an id the view
            // no longer carries is skipped.
            GiftCache.loadProduct(value, (success, bean) -> Dispatcher.runOnUiThread(() -> {
                if (!Integer.valueOf(value).equals(view.getTag())) {
                    return;
                }
                if (!success || bean == null) {
                    view.setText(R.string.vst_string_gift_default_gift_name);
                } else {
                    view.setText(bean.getProductName());
                }
            }));
        }
    }

    /**
     * Blind box row: reuses the series layout, with the user's avatar and a box id in value.
     */
    private void bindBox(HotspotBoxViewHolder holder, int position) {
        WeddingHotspotListInfo item = items.get(position);
        if (item == null) {
            return;
        }
        bindAvatar(holder.binding.ivAvatar, item.getUserId(), holder.binding.tvUserName);
        bindTime(holder.binding.tvHotspotTime, item.getInsertDt());
        bindSubType(holder.binding.tvSubType, item.getSubType());
        bindBoxText(holder.binding.tvHotspotTextUp, holder.binding.tvHotspotTextDown, item);
    }

    /**
     * Sets the fallback name and the play line at once. It always asks DollCache for the box, with
     * the view tagged by the box id so a late reply is matched to the right row.
     */
    private void bindBoxText(TextView upView, TextView downView, WeddingHotspotListInfo item) {
        int value = item.getValue();
        upView.setTag(value);
        downView.setVisibility(View.VISIBLE);
        String fallback = upView.getContext().getString(R.string.vst_string_wedding_hotspot_box_fallback);
        upView.setText(fallback);
        // isFirst is an int flag; only the value 1 selects the first-time text, and any other
        // value uses the normal one.
        setPlayToyText(downView, item.isFirst() == 1);
        // The fallback string is passed along so a missing box can put it back without reading
        // resources again.
        DollCache.loadBlinkBoxWithCallback(value, false, blinkBox -> postBoxSeriesName(value, upView, fallback, item, blinkBox));
    }

    private void setPlayToyText(TextView playText, boolean first) {
        String playString;
        if (first) {
            playString = playText.getContext().getString(R.string.vst_string_hotspot_play_toy_first, "");
        } else {
            playString = playText.getContext().getString(R.string.vst_string_hotspot_play_toy_name, "");
        }
        playText.setText(playString);
    }

    /**
     * Returns Unit so the lambda fits the Kotlin-typed callback of loadBlinkBoxWithCallback; the
     * returned value is null.
     */
    private Unit postBoxSeriesName(int value, TextView upView, String fallback, WeddingHotspotListInfo item, BlinkBox blinkBox) {
        Dispatcher.runOnUiThread(() -> applyBoxSeriesName(value, upView, fallback, blinkBox, item));
        return null;
    }

    /**
     * Applies the box's series name if the row still carries this box id; a null box logs and
     * falls back.
     */
    private void applyBoxSeriesName(int value, TextView upView, String fallback, BlinkBox blinkBox, WeddingHotspotListInfo item) {
        if (!Integer.valueOf(value).equals(upView.getTag())) {
            return;
        }
        // The fallback is only kept when no box came back; a box with a series name always
        // overrides it.
        String seriesName = fallback;
        if (Objects.nonNull(blinkBox)) {
            seriesName = blinkBox.getSeriesName();
        } else {
            logInfo("没有找到此盲盒的信息: " + item.getValue());
        }
        upView.setText(seriesName);
    }

    /**
     * Plain broadcast row: contentText is shown with emoji codes turned into small face images,
     * limited to two lines, and the lower line is hidden.
     */
    private void bindBroadcast(HotspotBroadcastViewHolder holder, int position) {
        WeddingHotspotListInfo item = items.get(position);
        if (item == null) {
            return;
        }
        bindAvatar(holder.binding.ivAvatar, item.getUserId(), holder.binding.tvUserName);
        bindTime(holder.binding.tvHotspotTime, item.getInsertDt());
        bindSubType(holder.binding.tvSubType, item.getSubType());
        holder.binding.tvHotspotTextUp.setMaxLines(2);
        holder.binding.tvHotspotTextUp.setText(ParseIOSEmoji.getContainFaceString(holder.binding.tvHotspotTextUp.getContext(), item.getContentText(),
                ParseIOSEmoji.EmojiType.SMALL));
        holder.binding.llHotspotTextDown.setVisibility(View.GONE);
        holder.binding.tvHotspotTextDown.setVisibility(View.GONE);
    }

    /**
     * Fills one avatar and its name label for either a pet id or a user id. The view tag holds the
     * id so async name lookups can tell whether the view was rebound.
     */
    private void bindAvatar(CircleWebImageProxyView iv, int id, TextView userName) {
        // Written before any async call starts, so every callback below compares against the id of
        // this binding.
        iv.setTag(id);
        if (PetInfoCache.isPetId(id)) {
            // The click listener of the previous occupant is removed until this pet's owner is
            // known, so a tap cannot open the wrong home screen.
            iv.setOnClickListener(null);
            ImageLoader2.getPetLoader().loadAvatar(id, iv);
            // When pet info arrives, the pet's name is shown and a tap opens the owner's home. A
            // null result, or a view that now holds another id, leaves it unchanged.
            PetInfoCache.fetchPetInfo(id, false, petInfo -> Dispatcher.runOnUiThread(() -> {
                if (!Integer.valueOf(id).equals(iv.getTag())) {
                    return;
                }
                if (petInfo == null) {
                    return;
                }
                userName.setText(petInfo.getPetName());
                iv.setOnClickListener(v -> FriendHomeUI.startActivity(v.getContext(), petInfo.getOwnerId(), 0, 2));
            }));
            // Shows whatever name PetInfoCache already has for this id while the fetch is still in
            // progress.
            userName.setText(PetInfoCache.getPetName(id));
        } else {
            // For users, the avatar and tap target are set at once, and only the display name
            // waits for the user card.
            ImageLoader2.getUserLoader().loadAvatar(id, iv);
            iv.setOnClickListener(v -> FriendHomeUI.startActivity(v.getContext(), id, 0, 2));
            // The name goes through small-face emoji parsing, and it is skipped if the card is
            // null or the view has been rebound.
            UserDisplayUtils.queryUserCardByType(id, (userCard, userHonor) -> Dispatcher.runOnUiThread(() -> {
                if (!Integer.valueOf(id).equals(iv.getTag())) {
                    return;
                }
                if (userCard == null) {
                    return;
                }
                userName.setText(ParseIOSEmoji.getSmallFaceString(userCard.getUserName()));
            }), 2);
        }
    }

    /**
     * Every branch sets the text, start icon and background together, so a recycled label keeps no
     * style from its previous type. Codes 2, 4 and 5 have their own style, and any other code,
     * including 0, uses the bond style.
     */
    private void bindSubType(TextView view, int subType) {
        if (subType == 2) {
            view.setText(R.string.vst_string_hotspot_tag_collect);
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.hot_spot_collect_start, 0, 0, 0);
            view.setBackgroundResource(R.drawable.shape_wedding_hotspot_collect_sub_type_bg);
        } else if (subType == 4) {
            view.setText(R.string.vst_string_hotspot_tag_broadcast);
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.hot_spot_jiban_start, 0, 0, 0);
            view.setBackgroundResource(R.drawable.shape_wedding_hotspot_kuangbo_sub_type_bg);
        } else if (subType == 5) {
            view.setText(R.string.vst_string_hotspot_tag_lucky);
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.hot_spot_lucky_start, 0, 0, 0);
            view.setBackgroundResource(R.drawable.shape_wedding_hotspot_lucky_sub_type_bg);
        } else {
            view.setText(R.string.vst_string_hotspot_tag_bond);
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.hot_spot_jiban_start, 0, 0, 0);
            view.setBackgroundResource(R.drawable.shape_wedding_hotspot_jiban_sub_type_bg);
        }
    }

    /**
     * Treats insertDt as seconds since the epoch and formats it with the month/day/hour/minute
     * pattern from resources.
     */
    private void bindTime(TextView view, int unixTime) {
        String na = AppContext.getString2(R.string.vst_string_us_date_format_mdhm);
        // The long literal makes the multiplication happen in long arithmetic. For example,
        // 1,700,000,000 seconds times 1000 would overflow an int, but here becomes
        // 1,700,000,000,000 milliseconds.
        String time = DateUtil.parseString(new Date(unixTime * 1000L), na);
        view.setText(time);
    }

    /**
     * Sets the digit drawable as the view's background. num must be 0 to 9 or the array index
     * throws; bindAggregateCount only passes digits from a value clamped to 99.
     */
    private void setDigitImage(ImageView view, int num) {
        int[] mDrawableIds = new int[]{R.drawable.ic_hall_of_fame_num0, R.drawable.ic_hall_of_fame_num1,
                R.drawable.ic_hall_of_fame_num2, R.drawable.ic_hall_of_fame_num3,
                R.drawable.ic_hall_of_fame_num4, R.drawable.ic_hall_of_fame_num5,
                R.drawable.ic_hall_of_fame_num6, R.drawable.ic_hall_of_fame_num7,
                R.drawable.ic_hall_of_fame_num8, R.drawable.ic_hall_of_fame_num9};
        // The digit is used directly as the index, so 0 maps to the first drawable and 9 to the
        // last.
        view.setBackgroundResource(mDrawableIds[num]);
    }

    /**
     * Holder for type 1, bound to the series layout's generated binding.
     */
    public static class HotspotSeriesViewHolder extends RecyclerView.ViewHolder {
        private ItemWeddingHotspotSeriesBinding binding;

        public HotspotSeriesViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemWeddingHotspotSeriesBinding.bind(itemView);
        }
    }

    /**
     * Holder for type 2; the ring binding exposes two avatar and name pairs.
     */
    public static class HotspotRingViewHolder extends RecyclerView.ViewHolder {
        private ItemWeddingHotspotRingBinding binding;

        public HotspotRingViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemWeddingHotspotRingBinding.bind(itemView);
        }
    }

    /**
     * Holder for type 4. It binds the series layout, matching the layout that onCreateViewHolder
     * inflates for this type.
     */
    public static class HotspotBoxViewHolder extends RecyclerView.ViewHolder {
        private ItemWeddingHotspotSeriesBinding binding;

        public HotspotBoxViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemWeddingHotspotSeriesBinding.bind(itemView);
        }
    }

    /**
     * Holder for type 6, using the update layout.
     */
    public static class HotspotBroadcastViewHolder extends RecyclerView.ViewHolder {
        private ItemWeddingHotspotUpdateBinding binding;

        public HotspotBroadcastViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemWeddingHotspotUpdateBinding.bind(itemView);
        }
    }

    /**
     * Holder for types 103, 105, 106 and 107. It binds the same update layout as the broadcast
     * holder, but is a separate class so it reaches bindSpecialBroadcast.
     */
    public static class HotspotSpecialBroadcastViewHolder extends RecyclerView.ViewHolder {
        private ItemWeddingHotspotUpdateBinding binding;

        public HotspotSpecialBroadcastViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemWeddingHotspotUpdateBinding.bind(itemView);
        }
    }

    /**
     * Holder for type 7, whose binding has four avatar slots plus couple name labels.
     */
    public static class HotspotGiftViewHolder extends RecyclerView.ViewHolder {
        private ItemWeddingHotspotGiftBinding binding;

        public HotspotGiftViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemWeddingHotspotGiftBinding.bind(itemView);
        }
    }

    /**
     * Holder for unknown types; it has no binding, and onBindViewHolder leaves it untouched.
     */
    public static class HotspotEmptyHolder extends RecyclerView.ViewHolder {

        public HotspotEmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
