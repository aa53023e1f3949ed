/*
 * Lists the user's stickers under a header row and lets them be used, cancelled, opened or
 * reordered. Each MyStickerModel supplies the row type: 0 for the header, anything else for a
 * sticker row. In mode 0 rows show the days left and a use/cancel button, and tapping a row opens
 * its details from StickerCache. In mode 1 the days and the button are hidden, the order handle
 * shows and row taps do nothing. updateState and moveItem change the list in place and notify only
 * the rows they touch.
 */
package ornament.adapter;

import app.context.AppContext;

import app.gift.ImageLoader2;

import ornament.cache.StickerCache;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.TimeFormatter;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.request.StickerRequest;

import ornament.OrnamentStickerDetailsUI;
import ornament.OrnamentTypeUI;
import ornament.model.GetStickerBean;
import ornament.model.MyStickerModel;
import ornament.model.StickerBean;
import ornament.model.beans.StickerOrnament;

public class MyOrnamentStickerAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of MyStickerModel entries. getData returns this same list, so callers see later
     * moves.
     */
    private List data;
    private Context context;
    /**
     * 0 for browsing, 1 for ordering, set through setMode.
     */
    private int mode;

    public MyOrnamentStickerAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
        this.mode = 0;
    }

    private void onStickerClick(GetStickerBean bean, View view) {
        // In ordering mode a row tap must not open another screen.
        if (mode == 1) {
            return;
        }
        // Details open only if the cache knows the sticker; otherwise the tap does nothing.
        StickerBean stickerBean = StickerCache.getSticker(bean.getStickerId());
        if (stickerBean != null) {
            OrnamentStickerDetailsUI.start(context, new StickerOrnament(stickerBean));
        }
    }

    private void onHeaderClick(View view) {
        // The header opens the ornament type screen with type 5.
        OrnamentTypeUI.startActivity(context, 5);
    }

    public List getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every entry must be a MyStickerModel.
        MyStickerModel model = (MyStickerModel) data.get(position);
        return model.getType();
    }

    public void addItems(List models) {
        if (models == null) {
            return;
        }

        // An empty list adds nothing but still triggers a full redraw.
        if (models.size() > 0) {
            data.addAll(models);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the state on the first sticker whose id matches and redraws just that row; an unknown
     * id changes nothing. For example, with sticker 7 at index 1 and sticker 9 at index 2,
     * updateState(1, 9) sets state 1 on sticker 9 and refreshes row 2, whose button then shows the
     * cancel text.
     */
    public void updateState(int state, int stickerId) {
        int index = -1;

        for (int i = 0; i < data.size(); i++) {
            MyStickerModel model = (MyStickerModel) data.get(i);
            GetStickerBean bean = model.getGetStickerBean();
            if (bean != null && stickerId == bean.getStickerId()) {
                bean.setState(state);
                index = i;
                break;
            }
        }

        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    public void moveItem(int fromPosition, int toPosition) {
        // Removes the entry and reinserts it at the target, which matches notifyItemMoved for any
        // distance. Moving 0 to 2 shifts entries 1 and 2 up by one.
        data.add(toPosition, data.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Clears the list, then reuses addItems, so a null list leaves the adapter empty.
     */
    public void resetItems(List models) {
        data.clear();
        addItems(models);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyStickerModel model = (MyStickerModel) data.get(position);
        if (holder instanceof MyOrnamentStickerAdapter.ViewHolder) {
            GetStickerBean bean = model.getGetStickerBean();
            ViewHolder viewHolder = ((ViewHolder) holder);
            // The name is read through the model, so every sticker row needs a non-null
            // GetStickerBean. Header rows never reach this branch because they get a
            // HeaderViewHolder.
            viewHolder.getNameView().setText(model.getGetStickerBean().getStickerName());

            if (mode == 1) {
                viewHolder.getDaysView().setVisibility(View.GONE);
            } else {
                // Days appear only for a positive left time, converted by TimeFormatter.toDays and
                // formatted with the English locale.
                if (bean.getLeftTime() > 0) {
                    viewHolder.getDaysView().setVisibility(View.VISIBLE);
                    viewHolder.getDaysView().setText(String.format(Locale.ENGLISH,
                            AppContext.getString2(R.string.vst_string_sticker_left_time),
                            TimeFormatter.toDays(bean.getLeftTime())));
                } else {
                    viewHolder.getDaysView().setVisibility(View.GONE);
                }
            }

            ImageLoader2.getStickerLoader().display(bean.getStickerId(), viewHolder.getAvatarView());
            // State 0 shows the use text in white on the downloading shape. State 1 shows the
            // cancel text in the content colour on the unuse shape. Any other state leaves
            // whatever the recycled view last showed.
            if (bean.getState() == 0) {
                viewHolder.getStateView().setText(AppContext.getString2(R.string.vst_string_ornament_texture_use));
                viewHolder.getStateView().setBackgroundResource(R.drawable.shape_texture_downloading);
                viewHolder.getStateView().setTextColor(AppContext.getColorOfTop(R.color.white));
            } else if (bean.getState() == 1) {
                viewHolder.getStateView().setText(AppContext.getString2(R.string.vst_string_ornament_texture_cancel));
                viewHolder.getStateView().setBackgroundResource(R.drawable.shape_texture_unuse);
                viewHolder.getStateView().setTextColor(AppContext.getColorOfTop(R.color.vst_content));
            }

            // Ordering mode swaps the state button for the order handle.
            if (mode == 1) {
                viewHolder.getOrderView().setVisibility(View.VISIBLE);
                viewHolder.getStateView().setVisibility(View.GONE);
            } else {
                viewHolder.getOrderView().setVisibility(View.GONE);
                viewHolder.getStateView().setVisibility(View.VISIBLE);
            }
            // The tap reads the state at tap time and asks StickerRequest for the opposite: state
            // 0 sends 1, and any other state sends 0. This listener itself changes neither the
            // bean nor the row.
            viewHolder.getStateView().setOnClickListener(v -> {
                if (bean.getState() == 0) {
                    StickerRequest.setSticker(1, bean.getStickerId());
                } else {
                    StickerRequest.setSticker(0, bean.getStickerId());
                }
            });
            viewHolder.itemView.setOnClickListener(v -> onStickerClick(bean, v));
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).itemView.setOnClickListener(this::onHeaderClick);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 builds the header; every other type builds a sticker row.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_my_ornament_texture_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_my_ornament_texture, parent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Holds the five views of a sticker row so that binding does not repeat the lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final WebImageProxyView avatarView;
        private final ImageView orderView;
        private final TextView daysView;
        private final TextView nameView;
        private final TextView stateView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar_texture);
            nameView = itemView.findViewById(R.id.tv_name);
            stateView = itemView.findViewById(R.id.tv_state);
            orderView = itemView.findViewById(R.id.iv_order);
            daysView = itemView.findViewById(R.id.tv_days);
        }

        WebImageProxyView getAvatarView() {
            return avatarView;
        }

        ImageView getOrderView() {
            return orderView;
        }

        TextView getDaysView() {
            return daysView;
        }

        TextView getNameView() {
            return nameView;
        }

        TextView getStateView() {
            return stateView;
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
