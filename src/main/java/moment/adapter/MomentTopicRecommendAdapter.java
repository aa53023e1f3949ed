/*
 * Renders recommended topics (TopicInfo) in the same row layout that the my-focus adapter uses.
 * Each row shows an icon, title, description, label, and watch and comment counts.
 * onCreateViewHolder inflates the row, and ViewHolder resolves its children once. onBindViewHolder
 * takes the topic at the position, fills the row through bindTopic and its helpers, and then sets
 * click listeners. Image options and corner rounding are built in the constructor and shared by
 * all rows. The icon is enabled and opens the topic detail screen only when the topic id is not
 * -1.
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

import moment.model.TopicInfo;
import moment.topic.ui.TopicDetailUI;

public class MomentTopicRecommendAdapter extends RecyclerView.Adapter<MomentTopicRecommendAdapter.ViewHolder> {

    private final Context context;
    /**
     * Backing list, created empty; getItemCount and onBindViewHolder both read it, with adapter
     * positions used as list indices.
     */
    private final List<TopicInfo> topics;
    /**
     * One options object for all rows: center-crop, with the search-topic default avatar as both
     * placeholder and failure drawable.
     */
    private final DisplayOptions displayOptions;
    private final RoundParams roundParams;

    public MomentTopicRecommendAdapter(@NonNull Context context) {
        this.context = context;
        this.topics = new ArrayList<>();

        displayOptions = new DisplayOptions();
        displayOptions.setScaleType(DisplayScaleType.CENTER_CROP);
        displayOptions.setPlaceholderImageResID(R.drawable.default_avatar_topic_search);
        displayOptions.setFailureImageResID(R.drawable.default_avatar_topic_search);

        // Rounding uses a 4 dp radius converted to pixels with the application context.
        roundParams = new RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(AppContext.getApplication(), 4.0F));
    }

    private void onTopicClick(ViewHolder holder, int position, TopicInfo topic, View view) {
        throw new NullPointerException();
    }

    /**
     * Opens the detail screen with the topic id converted to a string; only the icon listener set
     * for ids other than -1 calls this.
     */
    private void openTopicDetail(TopicInfo topic, View v) {
        TopicDetailUI.startByTopicId(context, String.valueOf(topic.getTopicID()));
    }

    /**
     * Loads from the file name when it is non-empty. Otherwise the title is given to the image
     * loader as the source.
     */
    private void bindImage(MomentTopicRecommendAdapter.ViewHolder holder, TopicInfo topic) {
        if(TextUtils.isEmpty(topic.getFileName())) {
            ImageLoader2.display(topic.getTitle(), holder.getIconView(), displayOptions, roundParams);
        } else {
            ImageLoader2.display(topic.getFileName(), holder.getIconView(), displayOptions, roundParams);
        }
    }

    /**
     * The visit count feeds the watch view and the moment count feeds the comment view; the
     * partake count goes in as the middle argument.
     */
    private void bindTopic(ViewHolder holder, TopicInfo topic) {
        bindImage(holder, topic);
        bindTitle(holder, topic.getTitle());
        bindDescription(holder, topic.getDescription());
        bindLabel(holder, topic.getLabel());
        bindCounts(holder, topic.getVisitNum(), topic.getPartakeNum(), topic.getMomentNum());
    }

    /**
     * Values are written with String.valueOf, so 1500 shows as "1500", unlike the my-focus
     * adapter, which formats through NumberFormatter.
     */
    private void bindCounts(ViewHolder holder, int visNum, int followNum, int momentNum) {
        //观看数
        holder.getWatchNumView().setText(String.valueOf(visNum));

        //评论数
        holder.getCommentNumView().setText(String.valueOf(momentNum));
    }

    /**
     * Writes the view in both branches, so recycled rows never show a stale description; null or
     * empty falls back to the default description string.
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
     * An empty label uses INVISIBLE, so the label keeps its slot and the row does not reflow.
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
     * The trimmed title is emoji-parsed before display. A null or empty title changes nothing, so
     * the view keeps its earlier text and visibility.
     */
    private void bindTitle(ViewHolder holder, String title) {
        if(!TextUtils.isEmpty(title)) {
            SpannableStringBuilder titleText = ParseIOSEmoji.getContainFaceString(context, title.trim(), ParseIOSEmoji.EmojiType.SMALL);
            holder.getTitleView().setVisibility(View.VISIBLE);
            holder.getTitleView().setText(titleText);
        }
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Looks up the topic at the position; the position must be below getItemCount.
        TopicInfo topic = topics.get(position);
        bindTopic(holder, topic);
        // A fresh row listener replaces any listener left on a recycled holder, capturing this
        // bind's position and topic.
        holder.getItemView().setOnClickListener(v -> onTopicClick(holder, position, topic, v));

        // Only topics with a valid id open the detail page
        holder.getIconView().setEnabled(false);
        // The setEnabled(false) above runs first on every bind. A topic whose id is -1 therefore
        // leaves the icon disabled, and a disabled view does not deliver clicks to any listener
        // left from an earlier bind.
        if(topic.getTopicID() != -1) {
            holder.getIconView().setEnabled(true);
            holder.getIconView().setOnClickListener(v -> openTopicDetail(topic, v));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the my-focus row layout, which is why the holder looks up the watch and comment
        // count views.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_moment_topic_my_focus, parent, false);
        return new ViewHolder(rootView);
    }

    /**
     * Resolves each child view once, when the holder is created, so later binds only read the
     * cached fields.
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



}
