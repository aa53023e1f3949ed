/*
 * Shows the user's followed topics (TopicInfoData) in the my-focus row layout, with icon, title,
 * description, label, and watch and comment counts formatted by NumberFormatter. Callers fill the
 * list with addTopics and empty it with clearTopics. Neither method notifies the RecyclerView, so
 * the caller has to issue the notify call after changing the data. Row clicks are forwarded to the
 * OnItemClickListener2 registered through setOnItemClickListener, which must be set before any row
 * can be clicked, because onTopicClick calls it directly. Each bind disables the icon and sets no
 * click listener on it.
 */
package moment.adapter;

import app.context.AppContext;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.NumberFormatter;
import app.gift.ImageLoader2;

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

import topic.model.TopicInfoData;

public class MomentTopicMyFocusAdapter extends RecyclerView.Adapter<MomentTopicMyFocusAdapter.ViewHolder> {

    private final Context context;
    /**
     * Holds every added topic in insertion order; positions in the RecyclerView are indices into
     * this list.
     */
    private final List<TopicInfoData> topics;
    /**
     * Shared across rows: center-crop scaling, with the default topic avatar as both placeholder
     * and failure image.
     */
    private final DisplayOptions displayOptions;
    private final RoundParams roundParams;

    /**
     * Null until setOnItemClickListener is called; only one listener is held at a time.
     */
    private OnItemClickListener2 listener;

    public MomentTopicMyFocusAdapter(@NonNull Context context) {
        this.context = context;
        this.topics = new ArrayList<>();

        displayOptions = new DisplayOptions();
        displayOptions.setScaleType(DisplayScaleType.CENTER_CROP);
        displayOptions.setPlaceholderImageResID(R.drawable.ic_topic_avatar_default);
        displayOptions.setFailureImageResID(R.drawable.ic_topic_avatar_default);

        roundParams = new RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(AppContext.getApplication(), 4.0F));
    }

    /**
     * Passes on the holder, the position captured at bind time, and the topic; the clicked View
     * itself is not forwarded.
     */
    private void onTopicClick(ViewHolder holder, int position, TopicInfoData topic, View view) {
        listener.onItemClick(holder, position, topic);
    }

    /**
     * Prefers the theme icon as the image source. When the icon is empty, the theme title is
     * passed to the loader instead, so a display call is still made for every row.
     */
    private void bindImage(ViewHolder holder, TopicInfoData topic) {
        if(TextUtils.isEmpty(topic.getThemeIcon())) {
            ImageLoader2.display(topic.getThemeTitle(), holder.getIconView(), displayOptions, roundParams);
        } else {
            ImageLoader2.display(topic.getThemeIcon(), holder.getIconView(), displayOptions, roundParams);
        }
    }

    /**
     * Each helper writes to separate child views; the topic's visit, follow and moment numbers are
     * handed to bindCounts together.
     */
    private void bindTopic(ViewHolder holder, TopicInfoData topic) {
        bindImage(holder, topic);
        bindTitle(holder, topic.getThemeTitle());
        bindDescription(holder, topic.getThemeDesc());
        bindLabel(holder, topic.getLabel());
        bindCounts(holder, topic.getVisNum(), topic.getFollowNum(), topic.getMomentNum());
    }

    /**
     * The watch view shows the visit count and the comment view shows the moment count. Both are
     * formatted through NumberFormatter rather than shown as raw digits.
     */
    private void bindCounts(ViewHolder holder, int visNum, int followNum, int momentNum) {
        //观看数
        holder.getWatchNumView().setText(NumberFormatter.formatCountLowerNoDecimal(visNum));

        //评论数
        holder.getCommentNumView().setText(NumberFormatter.formatCountLowerNoDecimal(momentNum));
    }

    /**
     * Always writes the view, so a recycled row never keeps the previous description; null or
     * empty input shows the default description string.
     */
    private void bindDescription(ViewHolder holder, String description) {
        if(!TextUtils.isEmpty(description)) {
            holder.getDescriptionView().setText(
                    ParseIOSEmoji.getContainFaceString(context, description, ParseIOSEmoji.EmojiType.SMALL));
        } else {
            holder.getDescriptionView().setText(context.getString(R.string.vst_string_moment_room_topic_default_description));
        }
    }

    /**
     * INVISIBLE keeps the label's space in the row, so rows with and without labels line up.
     */
    private void bindLabel(ViewHolder holder, String label) {
        if(!TextUtils.isEmpty(label)) {
            holder.getLabelView().setVisibility(View.VISIBLE);
            holder.getLabelView().setBackgroundResource(R.drawable.moment_topic_bg_search);
            holder.getLabelView().setText(label);
        } else {
            holder.getLabelView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The title is trimmed, then emoji-parsed. A null or empty title leaves the title view exactly
     * as the previous bind or the layout left it.
     */
    private void bindTitle(ViewHolder holder, String title) {
        if(!TextUtils.isEmpty(title)) {
            SpannableStringBuilder titleText = ParseIOSEmoji.getContainFaceString(context, title.trim(), ParseIOSEmoji.EmojiType.SMALL);
                holder.getTitleView().setVisibility(View.VISIBLE);
                holder.getTitleView().setText(titleText);
        }
    }

    /**
     * Appends after the existing entries and keeps duplicates; passing null makes ArrayList.addAll
     * throw NullPointerException.
     */
    public void addTopics(List<TopicInfoData> topics) {
        this.topics.addAll(topics);
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    /**
     * Empties the list; the RecyclerView will show stale rows until the caller notifies it.
     */
    public void clearTopics() {
        topics.clear();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The position indexes topics directly, so it must stay below getItemCount.
        TopicInfoData topic = topics.get(position);
        bindTopic(holder, topic);
        // Rebinds the row click on every bind, replacing the listener left on a recycled holder.
        holder.getItemView().setOnClickListener(v -> onTopicClick(holder, position, topic, v));

        // The icon is disabled on every bind, and no icon listener is set in this adapter, so only
        // the whole-row click reaches the listener.
        holder.getIconView().setEnabled(false);
        topic.getThemeId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached; RecyclerView attaches
        // the row itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_moment_topic_my_focus, parent, false);
        return new ViewHolder(rootView);
    }

    /**
     * Caches the row's child views once per holder, including the watch and comment count views
     * that this layout provides.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        private final WebImageProxyView iconView;
        private final TextView titleView;
        private final TextView descriptionView;
        private final TextView labelView;
        private final TextView watchNumView;
        private final TextView commentNumView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            iconView = itemView.findViewById(R.id.topic_icon_avatar);
            titleView = itemView.findViewById(R.id.topic_room_name);
            descriptionView = itemView.findViewById(R.id.topic_room_description);
            labelView = itemView.findViewById(R.id.topic_label_tip);
            watchNumView = itemView.findViewById(R.id.tv_topic_watch_num);
            commentNumView = itemView.findViewById(R.id.tv_topic_detail_comment_num);
        }

        View getItemView() {
            return rootView;
        }

        WebImageProxyView getIconView() {
            return iconView;
        }

        TextView getCommentNumView() {
            return commentNumView;
        }

        TextView getDescriptionView() {
            return descriptionView;
        }

        TextView getLabelView() {
            return labelView;
        }

        TextView getTitleView() {
            return titleView;
        }

        TextView getWatchNumView() {
            return watchNumView;
        }

    }

    /**
     * Receives the holder, its bind-time position and the topic of the clicked row.
     */
    public interface OnItemClickListener2 {

        void onItemClick(ViewHolder holder, int position, TopicInfoData topicInfo);
    }

    /**
     * Replaces any previously set listener.
     */
    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }
}
