/*
 * Binds rows of the topic search list from TopicSearchData: BaseListAdapter hands getView the item
 * for each position, and a Holder kept in the row's tag saves the view lookups on reuse. Each
 * conditional field is set in both branches, so a recycled row keeps nothing from its previous
 * topic. Whether the icon opens the topic depends on the from value given at construction and on
 * the topic id.
 */
package search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.web.TopicWebApi;
import app.gift.ImageLoader2;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;
import common.ui.BaseListAdapter;
import image.view.WebImageProxyView;
import moment.topic.ui.TopicDetailUI;
import topic.model.TopicSearchData;

/**
 * The topics found by a topic search (topic.ui.MomentTopicSearchUINew): icon, title, description,
 * label and counts of each. From a moment editor (from 1) a tap on the row picks the topic (the
 * screen handles that); elsewhere the icon opens the topic.
 */
public class TopicSearchAdapter2 extends BaseListAdapter<TopicSearchData> {
    /**
     * The only from value that turns off opening topics from the icon.
     */
    private static final int FROM_TYPE_EDIT = 1;

    private final int from;
    /**
     * Placeholder and failure both show the default topic drawable; one options object serves all
     * rows.
     */
    private final DisplayOptions displayOptions = new DisplayOptions();
    private final RoundParams roundParams;

    public TopicSearchAdapter2(Context context, int from) {
        super(context);
        this.from = from;
        displayOptions.setPlaceholderImageResID(R.drawable.default_avatar_topic_search);
        displayOptions.setFailureImageResID(R.drawable.default_avatar_topic_search);
        // Corners rounded by 4 dp, converted to pixels once for this context, on the bitmap only.
        roundParams = new RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(context, 4.0F));
    }

    /**
     * Views of one row, found once when it is inflated.
     */
    private static class Holder {
        WebImageProxyView icon;
        TextView title;
        TextView description;
        TextView label;
        TextView contentNum;
        TextView partakeNum;
    }

    @Override
    public View getView(TopicSearchData item, int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_moment_topic_search_list, parent, false);
            holder = new Holder();
            holder.icon = convertView.findViewById(R.id.topic_icon_avatar);
            holder.title = convertView.findViewById(R.id.topic_room_name);
            holder.description = convertView.findViewById(R.id.topic_room_description);
            holder.label = convertView.findViewById(R.id.topic_label_tip);
            holder.contentNum = convertView.findViewById(R.id.topic_content_num);
            holder.partakeNum = convertView.findViewById(R.id.topic_partake_num);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Without a file name the default drawable is shown directly and no URL is built.
        if (!TextUtils.isEmpty(item.getFileName())) {
            ImageLoader2.getInstance().displayImage(TopicWebApi.INSTANCE.getTopicIconUrl(item.getFileName()),
                    holder.icon, displayOptions, roundParams);
        } else {
            ImageLoader2.getInstance().displayResource(R.drawable.default_avatar_topic_search, holder.icon);
        }
        // The name is trimmed before ParseIOSEmoji renders it at small size.
        holder.title.setText(ParseIOSEmoji.getContainFaceString(getContext(), item.getTopicName().trim(),
                ParseIOSEmoji.EmojiType.SMALL));
        if (!TextUtils.isEmpty(item.getThemeDesc())) {
            holder.description.setText(ParseIOSEmoji.getContainFaceString(getContext(), item.getThemeDesc(),
                    ParseIOSEmoji.EmojiType.SMALL));
        } else {
            // A null or empty description falls back to the default text.
            holder.description.setText(R.string.vst_string_moment_room_topic_default_description);
        }
        if (!TextUtils.isEmpty(item.getThemeLabel())) {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setBackgroundResource(R.drawable.moment_topic_bg_search);
            holder.label.setText(item.getThemeLabel());
        } else {
            // INVISIBLE, not GONE, so the label keeps its space and the row layout stays the same.
            holder.label.setVisibility(View.INVISIBLE);
        }
        // Counts are shown as plain numbers, so 1200 shows "1200".
        holder.contentNum.setText(String.valueOf(item.getMomentNum()));
        holder.partakeNum.setText(String.valueOf(item.getFollowNum()));
        // Only an existing topic can be opened from its icon, and not while picking one.
        boolean canOpen = item.getTopicId() > 0 && from != FROM_TYPE_EDIT;
        // For topic id 0, or from 1, the icon is disabled.
        holder.icon.setEnabled(canOpen);
        holder.icon.setOnClickListener(canOpen
                ? v -> TopicDetailUI.startByTopicId(getContext(), String.valueOf(item.getTopicId()))
                : null);
        // Needed after a null listener: setting a null listener does not clear clickable, which a
        // recycled row may still have from a topic that could be opened.
        holder.icon.setClickable(canOpen);
        return convertView;
    }
}
