/*
 * Backs a list of topic search results: it binds each TopicInfo into a recycled row and handles
 * row clicks. getView creates or reuses a holder, then bindItem fills the icon, title,
 * description, label and counts through small helpers. A click on the row at position 0 opens the
 * moment editor with that topic's title, and other rows open the topic detail screen. The icon of
 * a topic whose id is not -1 also opens detail. Every row shares one DisplayOptions and one
 * RoundParams.
 */
package moment.adapter;

import app.context.AppContext;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;

import app.gift.ImageLoader2;

import image.view.WebImageProxyView;

import moment.MomentEditUI;
import moment.model.TopicInfo;
import moment.topic.ui.TopicDetailUI;

import logging.Logger2;

public class TopicSearchAdapter extends BaseListAdapter<TopicInfo> implements AdapterView.OnItemClickListener{

    /**
     * Built once in the constructor, with a 4 dp corner radius converted to pixels through the
     * application context.
     */
    private final RoundParams roundParams;
    /**
     * Shared by every row; the placeholder and failure images are the same drawable.
     */
    private final DisplayOptions displayOptions = new DisplayOptions();

    public TopicSearchAdapter(Context context) {
        super(context);
        // 设置默认图
        displayOptions.setPlaceholderImageResID(R.drawable.default_avatar_topic_search);
        displayOptions.setFailureImageResID(R.drawable.default_avatar_topic_search);
        //图片圆角参数
        roundParams = new RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(AppContext.getApplication(),4.0F));
    }
    /**
     * Opens detail for the topic's id as a string; the icon click listener in getView calls it.
     */
    private void openDetail(TopicInfo topicInfo, View view) {
        TopicDetailUI.startByTopicId(getContext(), String.valueOf(topicInfo.getTopicID()));
    }
    /**
     * isFirst picks the target: true passes the title to MomentEditUI, and false opens the detail
     * screen by id.
     */
    private void onTopicClick(TopicInfo topicInfo, boolean isFirst) {
        if (isFirst) {
            MomentEditUI.startActivity(getContext(), topicInfo.getTitle());
        } else {
            TopicDetailUI.startByTopicId( getContext(), String.valueOf(topicInfo.getTopicID()) );
        }
    }
    /**
     * When fileName is null or empty, the title string is passed to displayImage as the image
     * source instead.
     */
    private void loadIcon(TopicSearchHolder holder, TopicInfo topicInfo) {
        // fileName存储话题的图标url
        if (TextUtils.isEmpty(topicInfo.getFileName())) {
            ImageLoader2.getInstance().displayImage(topicInfo.getTitle(), holder.icon, displayOptions, roundParams);
        } else {
            ImageLoader2.getInstance().displayImage(topicInfo.getFileName(), holder.icon, displayOptions, roundParams);
        }
    }
    private void bindItem(TopicSearchHolder holder, TopicInfo topicInfo) {
        //加载话题图标
        loadIcon(holder, topicInfo);
        //绑定房间名称(话题标题)
        bindRoomName(holder, topicInfo.getTitle());
        //绑定描述(话题介绍)
        bindDescription(holder,topicInfo.getDescription());
        //设置话题标签(限一个)
        bindLabel(holder, topicInfo.getLabel());
        //设置话题详情的信息
        bindCounts(holder,topicInfo.getMomentNum(),topicInfo.getPartakeNum(),topicInfo.getVisitNum());

    }

    /**
     * Each count is shown in plain decimal form, so a partakeNum of 1200 displays as "1200" with
     * no grouping or abbreviation.
     */
    private void bindCounts(TopicSearchHolder holder, int momentNum, int partakeNum, int visitNum) {
        holder.partakeNum.setText(String.valueOf(partakeNum));
        holder.contentNum.setText(String.valueOf(momentNum));
    }


    /**
     * Non-empty text is parsed for emoji at the small size; null or empty text shows the default
     * description string.
     */
    private void bindDescription(TopicSearchHolder holder, String desc) { //设置描述
        if (!TextUtils.isEmpty(desc)) {//判断描述是否为空
            holder.description.setText(ParseIOSEmoji.getContainFaceString(getContext(), desc,
                    ParseIOSEmoji.EmojiType.SMALL));
        } else {
            holder.description.setText(getString(R.string.vst_string_moment_room_topic_default_description));
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the label's space, so rows without a label keep the same
     * layout.
     */
    private void bindLabel(TopicSearchHolder holder, String label) {
        if (!TextUtils.isEmpty(label)) {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setBackgroundResource(R.drawable.moment_topic_bg_search);
            holder.label.setText(label);
        } else {
            holder.label.setVisibility(View.INVISIBLE);
        }
    }

    private void bindRoomName(TopicSearchHolder holder, String roomName) {
        // The title is trimmed before emoji parsing. With a null or empty title, the view's
        // text is cleared.
        if (!TextUtils.isEmpty(roomName)) {
            String text = roomName.trim();
            SpannableStringBuilder spannableStringBuilder = ParseIOSEmoji.getContainFaceString(getContext(), text,
                    ParseIOSEmoji.EmojiType.SMALL);
            holder.roomName.setVisibility(View.VISIBLE);
            holder.roomName.setText(spannableStringBuilder);
        } else {
            holder.roomName.setText("");
        }
    }

    @Override
    public View getView(final TopicInfo topicInfo, int position, View convertView, ViewGroup parent) {
        TopicSearchHolder holder;
        // On first inflation the holder is stored as the view's tag. Reused rows read it back and
        // skip the findViewById calls.
        if (convertView == null) {
            holder = new TopicSearchHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_moment_topic_search_list, null);
            //话题图标
            holder.icon = (WebImageProxyView) convertView.findViewById(R.id.topic_icon_avatar);
            //话题标题
            holder.roomName = (TextView) convertView.findViewById(R.id.topic_room_name);
            //话题描述
            holder.description = (TextView) convertView.findViewById(R.id.topic_room_description);
            //话题标签--仅一个
            holder.label = (TextView) convertView.findViewById(R.id.topic_label_tip);
            //话题的内容数量
            holder.contentNum = (TextView) convertView.findViewById(R.id.topic_content_num);
            //参与人数
            holder.partakeNum = (TextView) convertView.findViewById(R.id.topic_partake_num);
            //围观数
            holder.visitNum = (TextView) convertView.findViewById(R.id.topic_visit_num);
            convertView.setTag(holder);
        } else {
            holder = (TopicSearchHolder) convertView.getTag();
        }
        // Set on every bind because the holder may come from a row that showed another topic.
        holder.topicId = topicInfo.getTopicID();
        bindItem(holder, topicInfo);
        // 只有有效话题的图标可以点击
        holder.icon.setEnabled(false);
        // -1 marks a topic whose icon must not open detail. The icon is disabled first so a
        // recycled row does not stay clickable. The listener is replaced on every bind so it
        // captures the current topicInfo.
        if (holder.topicId != -1) {
            holder.icon.setEnabled(true);
            holder.icon.setOnClickListener(view -> openDetail(topicInfo, view));
        }
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the parent's adapter, so position is as the list view counts
        // it.
        TopicInfo momentTopic = (TopicInfo) parent.getAdapter().getItem(position);
        Logger2.log(getClass().getSimpleName(), momentTopic.toString());

        // Example: tapping position 0 opens the editor prefilled with that title; tapping position
        // 3 opens that topic's detail.
        if (position == 0) {
            onTopicClick(momentTopic, true);
        } else {
            onTopicClick(momentTopic, false);
        }
    }

    /**
     * View lookups cached per row; topicId mirrors the id of the topic last bound.
     */
    private static class TopicSearchHolder{
        WebImageProxyView icon;
        TextView roomName;
        TextView description;
        TextView label;
        TextView contentNum;
        TextView partakeNum;
        TextView visitNum;
        int topicId;

    }
}
