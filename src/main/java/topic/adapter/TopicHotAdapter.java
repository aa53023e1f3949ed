/*
 * Fills a RecyclerView with hot-topic rows, each bound from a TopicInfoData read out of a raw
 * list. setItems replaces the whole list and redraws it. onCreateViewHolder inflates one
 * ItemMomentTopicHotBinding per row, and onBindViewHolder fills in the title, follow button, rank
 * badge and icon, then wires two click handlers. The follow button sends a request and only shows
 * a toast with the outcome. A row's follow flag changes only when updateFollowState receives a
 * TopicFollowResult, which then redraws every row.
 */
package topic.adapter;

import app.context.AppContext;

import toast.ToastUtils;

import app.gift.ImageLoader2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import api.web.ResultCallback;
import api.web.HttpResult;
import api.web.TopicWebApi;

import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.ItemMomentTopicHotBinding;

import java.util.ArrayList;
import java.util.List;

import moment.topic.ui.TopicDetailUI;

import prinodex.LevelConfigCache;

import topic.model.TopicFollowResult;
import topic.model.TopicInfoData;

import cn.velmeria.lmkit.ui.ViewHelper;

public class TopicHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Elements are cast back to TopicInfoData in both onBindViewHolder and updateFollowState, so
     * only TopicInfoData entries (or nulls, which updateFollowState skips) belong here.
     */
    private List items = new ArrayList();

    /**
     * One RoundParams object is shared by every row's icon; its 6dp radius is converted to pixels
     * once, when the adapter is built.
     */
    RoundParams roundParams = new RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(6.0F));

    /**
     * Scans in list order for the first topic whose theme id equals the result's topic id, stores
     * the result type as its follow flag, redraws all rows and stops. A later entry with the same
     * id is left unchanged, and with no match nothing is redrawn.
     */
    public void updateFollowState(TopicFollowResult followResult) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                TopicInfoData topic = (TopicInfoData) items.get(i);
                if(topic!=null && topic.getThemeId()==followResult.getTopicId()) {
                    topic.setThemeFollow(followResult.getType());
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    class HotViewHolder extends RecyclerView.ViewHolder {

        public ItemMomentTopicHotBinding binding;

        public HotViewHolder(ItemMomentTopicHotBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes the caller makes
     * to that list appear on the next redraw.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicInfoData topic = (TopicInfoData) items.get(position);
        HotViewHolder hotViewHolder = (HotViewHolder) holder;

        hotViewHolder.binding.tvItemHotTopicTitle.setText(topic.getThemeTitle());
        // Any nonzero follow value counts as followed: the button shows the cancel-focus text and
        // is disabled. Only zero gives the enabled follow text.
        if (topic.getThemeFollow() != 0) {
            hotViewHolder.binding.tvItemHotTopicFollow.setText(R.string.vst_string_profile_cancel_focus_topic);
            hotViewHolder.binding.tvItemHotTopicFollow.setEnabled(false);
        } else {
            hotViewHolder.binding.tvItemHotTopicFollow.setText(AppContext.getString2(R.string.vst_string_focus_profile_topic));
            hotViewHolder.binding.tvItemHotTopicFollow.setEnabled(true);
        }
        hotViewHolder.binding.tvItemHotTopicFollow.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The second argument 1 is passed through unchanged. The callback only picks a
                // success or failure toast and does not touch the topic's follow flag or this row.
                TopicWebApi.INSTANCE.followTopic(topic.getThemeId(), 1, new ResultCallback() {
                    @Override
                    public void onCompleted(HttpResult result) {
                        if (result.isSuccess()) {
                            ToastUtils.showResourceDefault(R.string.vst_string_new_my_focus_success_tips_topic);
                        } else {
                            ToastUtils.showResourceDefault(R.string.vst_string_setting_handle_failed_call);
                        }
                    }
                });
            }
        });
        // Rank badge only for the first three topics
        int orderResId = 0;
        if (position == 0) {
            orderResId = R.drawable.item_hot_topic_order_1;
        } else if (position == 1) {
            orderResId = R.drawable.item_hot_topic_order_2;

        } else if (position == 2) {
            orderResId = R.drawable.item_hot_topic_order_3;
        }
        // A value still at 0 means the position is 3 or higher, for example position 5. The badge
        // is hidden explicitly because a recycled row may still show a badge from one of the first
        // three positions.
        if (orderResId == 0) {
            hotViewHolder.binding.ivItemHotTopicOrder.setVisibility(View.GONE);
        } else {
            hotViewHolder.binding.ivItemHotTopicOrder.setVisibility(View.VISIBLE);
            hotViewHolder.binding.ivItemHotTopicOrder.setBackgroundResource(orderResId);
        }
        hotViewHolder.binding.ivItemHotTopicIcon.setRoundParams(roundParams);
        // An empty or null icon name loads the bundled default avatar. Otherwise TopicWebApi turns
        // the name into a full URL, and both paths use the same display options.
        if (TextUtils.isEmpty(topic.getThemeIcon())) {
            ImageLoader2.getInstance().displayResource(R.drawable.ic_topic_avatar_default, hotViewHolder.binding.ivItemHotTopicIcon, LevelConfigCache.INSTANCE.createDisplayOptions());
        } else {

            ImageLoader2.getInstance().displayImage(TopicWebApi.INSTANCE.getTopicIconUrl(topic.getThemeIcon()), hotViewHolder.binding.ivItemHotTopicIcon, LevelConfigCache.INSTANCE.createDisplayOptions());
        }

        hotViewHolder.binding.getRoot().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The theme id is turned into a string by concatenation, and 218 is passed through
                // unchanged as the last argument.
                TopicDetailUI.startByTopicId(v.getContext(), topic.getThemeId() + "",218);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        ItemMomentTopicHotBinding binding = ItemMomentTopicHotBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HotViewHolder(binding);
    }


}
