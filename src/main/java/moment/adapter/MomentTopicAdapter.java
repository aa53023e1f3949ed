/*
 * Renders a list of TopicInfo entries as rows of the search-list layout, each with a rounded icon,
 * an emoji-parsed title and description, an optional label, and two counts. onCreateViewHolder
 * inflates a row, and ViewHolder resolves its child views once. onBindViewHolder reads the topic
 * at the given position and lets bindTopic fill every child view, then wires click listeners. The
 * image display options and corner rounding are built once in the constructor and shared by every
 * row's image load. The icon opens the topic detail screen only when the topic id is not -1.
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

public class MomentTopicAdapter extends RecyclerView.Adapter<MomentTopicAdapter.ViewHolder> {

    private final Context context;
    /**
     * Backing list, created empty here; getItemCount reports its size and onBindViewHolder indexes
     * it by adapter position.
     */
    private final List<TopicInfo> topics;
    /**
     * Shared by every row: center-crop scaling, and the same drawable as placeholder and failure
     * image, so a loading icon and a failed icon look alike.
     */
    private final DisplayOptions displayOptions;
    private final RoundParams roundParams;

    public MomentTopicAdapter(@NonNull Context context) {
        this.context = context;
        this.topics = new ArrayList<>();

        displayOptions = new DisplayOptions();
        displayOptions.setScaleType(DisplayScaleType.CENTER_CROP);
        displayOptions.setPlaceholderImageResID(R.drawable.default_avatar_topic_search);
        displayOptions.setFailureImageResID(R.drawable.default_avatar_topic_search);

        // Corner radius of 4 dp, converted to pixels through the application context rather than
        // the adapter's context.
        roundParams = new RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(AppContext.getApplication(), 4.0F));
    }

    private void onTopicClick(ViewHolder holder, int position, TopicInfo topic, View view) {
        throw new NullPointerException();
    }

    /**
     * Starts the detail screen with the numeric id passed as a string. It is reached only from the
     * icon listener, which is set only for ids other than -1.
     */
    private void openTopicDetail(TopicInfo topic, View v) {
        TopicDetailUI.startByTopicId(context, String.valueOf(topic.getTopicID()));
    }

    /**
     * Uses the file name as the image source when it is non-empty. Otherwise the title is handed
     * to the loader instead, so every bind still issues a display call on the icon view.
     */
    private void bindImage(ViewHolder holder, TopicInfo topic) {
        if(TextUtils.isEmpty(topic.getFileName())) {
            ImageLoader2.display(topic.getTitle(), holder.getIconView(), displayOptions, roundParams);
        } else {
            ImageLoader2.display(topic.getFileName(), holder.getIconView(), displayOptions, roundParams);
        }
    }

    /**
     * Each helper writes to its own child views, so the order of these calls does not change the
     * result.
     */
    private void bindTopic(ViewHolder holder, TopicInfo topic) {
        bindImage(holder, topic);
        bindTitle(holder, topic.getTitle());
        bindDescription(holder, topic.getDescription());
        bindLabel(holder, topic.getLabel());
        bindCounts(holder, topic.getMomentNum(), topic.getPartakeNum());
    }

    /**
     * Counts are shown raw through String.valueOf, so 12345 appears as "12345", with no
     * abbreviation.
     */
    private void bindCounts(ViewHolder holder, int momentNum, int partakeNum) {
        //参与数
        holder.getPartakeNumView().setText(String.valueOf(partakeNum));

        //内容数
        holder.getContentNumView().setText(String.valueOf(momentNum));
    }

    /**
     * Both branches write the view. A recycled row therefore never keeps an earlier topic's
     * description, and a null or empty description shows the default string resource.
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
     * An empty label hides the view with INVISIBLE rather than GONE, so it still takes its space
     * and the row layout does not shift between topics.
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
     * The title is trimmed before emoji parsing, so "  Cats " becomes "Cats". On a null or empty
     * title nothing is written, and the view keeps the text and visibility left by an earlier bind
     * or by the layout.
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
        // The position indexes topics directly, so it must be below getItemCount.
        TopicInfo topic = topics.get(position);
        bindTopic(holder, topic);
        // A new listener is set on every bind. It replaces the one left on a recycled holder and
        // captures this bind's holder, position and topic.
        holder.getItemView().setOnClickListener(v -> onTopicClick(holder, position, topic, v));

        // Only topics with a valid id open the detail page
        holder.getIconView().setEnabled(false);
        // -1 marks a topic without an id. The setEnabled(false) above runs on every bind, so an
        // icon listener left from an earlier topic stays attached but does not fire, because a
        // disabled view does not dispatch clicks.
        if(topic.getTopicID() != -1) {
            holder.getIconView().setEnabled(true);
            holder.getIconView().setOnClickListener(v -> openTopicDetail(topic, v));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, and attachToRoot is false
        // because RecyclerView attaches the view itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_moment_topic_search_list, parent, false);
        return new ViewHolder(rootView);
    }

    /**
     * Looks up each child view once, when the holder is created, so binding a recycled row needs
     * no further findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        private final WebImageProxyView iconView;
        private final TextView titleView;
        private final TextView descriptionView;
        private final TextView labelView;
        private final TextView contentNumView;
        private final TextView partakeNumView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            iconView = itemView.findViewById(R.id.topic_icon_avatar);
            titleView = itemView.findViewById(R.id.topic_room_name);
            descriptionView = itemView.findViewById(R.id.topic_room_description);
            labelView = itemView.findViewById(R.id.topic_label_tip);
            contentNumView = itemView.findViewById(R.id.topic_content_num);
            partakeNumView = itemView.findViewById(R.id.topic_partake_num);
        }

        View getItemView() {
            return rootView;
        }

        WebImageProxyView getIconView() {
            return iconView;
        }

        TextView getContentNumView() {
            return contentNumView;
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

        TextView getPartakeNumView() {
            return partakeNumView;
        }

    }



}
