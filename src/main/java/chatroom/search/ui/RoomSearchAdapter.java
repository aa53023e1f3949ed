/*
 * Binds chat room search results into list rows and opens a room's info screen when a row is
 * tapped. Each row is built through populateRoomView, which reuses a tagged ViewHolder and then
 * runs small bind helpers for the avatar, name, location, description and topic label. Characters
 * in the name and topic that match the current search word are colored through highlightKeyword,
 * which reads the word from searchInfo. When type is 1, the online count and lock icon are fetched
 * asynchronously. The result is posted back to the UI thread and applied only if the row still
 * shows the same room.
 */
package chatroom.search.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.context.AppContext;

import chatroom.core.RoomOfflineInfoUI;
import chatroom.core.model.Room;
import chatroom.core.model.RoomOnlineInfo;
import chatroom.roomtopic.model.RoomTopicLabel;
import chatroom.roomtopic.ui.LabelColors;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.gift.ImageLoader2;

import logging.Logger2;

import chatroom.list.RoomListManager;

import search.model.SearchInfo;

/**
 * Adapter for chat room search results; highlights characters matching the search word.
 */
public class RoomSearchAdapter extends BaseListAdapter implements AdapterView.OnItemClickListener, ChangeListener {

    /**
     * Only the value 1 enables the async online info, the lock icon and topic-based descriptions;
     * any other value hides the online count and lock icon and shows the intro.
     */
    private final int type;
    /**
     * May be null; getSearchWord then yields "" and no highlighting is applied. Setting it does
     * not redraw existing rows until the list is refreshed, for example through onChanged.
     */
    private SearchInfo searchInfo;
    /**
     * Starts with an empty backing list; rows appear only after data is supplied through the base
     * adapter.
     */
    public RoomSearchAdapter(Context context,int type) {
        super(context, new ArrayList<>());
        this.type = type;
    }

    /**
     * Any change notification simply redraws all rows, which also reapplies the highlighting for
     * the current search word.
     */
    @Override
    public void onChanged(Object object) {
        notifyDataSetChanged();
    }

    /**
     * Callback holding a weak reference to a list item view; the result is ignored once the view is gone.
     */
    private abstract static class WeakViewCallback implements CallbackCache.Callback {
        /**
         * Captured at construction so isStale can tell whether the referenced view still matches.
         */
        private int viewHash;
        /**
         * Weak, so a pending online-info request does not keep a scrolled-away row view alive.
         */
        private WeakReference viewRef;

        public WeakViewCallback(View view) {
            viewHash = view.hashCode();
            viewRef = new WeakReference(view);
        }

        protected View getView() {
            return (View) viewRef.get();
        }

        /**
         * True when the view has been collected or its hash no longer equals the one captured;
         * callers then drop the result.
         */
        protected boolean isStale() {
            View view = (View) viewRef.get();
            return view == null || view.hashCode() != this.viewHash;
        }
    }

    /**
     * Cached child views stored as the row's tag. The room field records which room the row
     * currently shows, so late async results can be matched against it.
     */
    private static class ViewHolder {
        Room room;
        ViewGroup withoutInfoLayout;
        ViewGroup firstLine;
        ViewGroup secondLine;
        WebImageProxyView avatar;
        ImageView lockIcon;
        TextView name;
        TextView location;
        TextView onlineNumber;
        TextView description;
        TextView groupMode;
        TextView createDt;
        TextView topicLabel;
    }
    /**
     * Never returns null: a missing SearchInfo or a null word both become "", which
     * highlightKeyword treats as nothing to highlight.
     */
    public String getSearchWord(){
        if(searchInfo!=null){
            if(searchInfo.getSearchWord()==null)
                return "";
            return searchInfo.getSearchWord();
        }
        else
            return "";
    }
    public View populateRoomView(Room room, int position2, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means a fresh row: inflate it and look up all children once,
        // otherwise reuse the holder stored in the tag.
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.item_search_room_list, null, false);
            // The layout is inflated without a parent, so it carries no list layout params;
            // explicit AbsListView params fix the row to full width and 70dp height.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ViewHelper.dp2px(getContext(), 70.0F)));
            viewHolder = new ViewHolder();
            viewHolder.withoutInfoLayout = (ViewGroup) view.findViewById(R.id.room_search_item_without_info_layout);
            viewHolder.firstLine = (ViewGroup) view.findViewById(R.id.room_search_item_first_line);
            viewHolder.secondLine = (ViewGroup) view.findViewById(R.id.room_search_item_second_line);
            viewHolder.avatar = (WebImageProxyView) view.findViewById(R.id.room_search_item_avatar);
            viewHolder.avatar.setRoundParams(new RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(getContext(), 2.0F)));
            viewHolder.lockIcon = (ImageView) view.findViewById(R.id.room_search_item_lock_icon);
            viewHolder.name = (TextView) view.findViewById(R.id.room_search_item_name);
            viewHolder.location = (TextView) view.findViewById(R.id.room_search_item_location);
            viewHolder.onlineNumber = (TextView) view.findViewById(R.id.room_search_item_online_number);
            viewHolder.description = (TextView) view.findViewById(R.id.room_search_item_description);
            viewHolder.groupMode = (TextView) view.findViewById(R.id.room_search_item_group_mode);
            viewHolder.createDt = (TextView) view.findViewById(R.id.room_search_item_create_dt);
            viewHolder.topicLabel = (TextView) view.findViewById(R.id.chat_room_list_item_topic_label);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // A null or whitespace-only name shows the placeholder layout instead of hiding the row.
        if (room.getName() == null || room.getName().trim().length() == 0) {
            viewHolder.withoutInfoLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.withoutInfoLayout.setVisibility(View.GONE);
        }
        loadAvatar(viewHolder, room);
        bindName(viewHolder, room);
        bindLocation(viewHolder, room);
        bindDescription(viewHolder, room);
        bindTopicLabel(viewHolder, room);
        hideCreateDt(viewHolder);

        // Recording the room before the request lets the callback check that the recycled row has
        // not been rebound to another room. The count and lock are hidden until the result
        // arrives, so stale values from the previous room are not shown.
        if (type == 1) {
            viewHolder.room = room;
            viewHolder.onlineNumber.setVisibility(View.GONE);
            viewHolder.lockIcon.setVisibility(View.GONE);
            RoomListManager.requestOnlineInfo(room.getId(), false, new WeakViewCallback(view) {
                private void applyOnlineInfo(RoomSearchAdapter.ViewHolder viewHolder, RoomOnlineInfo roomOnlineInfo) {
                    RoomSearchAdapter.applyLockIcon(RoomSearchAdapter.this, viewHolder, roomOnlineInfo.getLimitType());
                    RoomSearchAdapter.applyOnlineCount(RoomSearchAdapter.this, viewHolder, roomOnlineInfo.getMemberCount());
                }

                public void handleOnlineInfo(boolean success, RoomOnlineInfo roomOnlineInfo) {
                    // Failed requests and rows whose view is gone or changed are ignored, leaving
                    // the count and lock hidden.
                    if (success && !isStale()) {
                        RoomSearchAdapter.ViewHolder holder = (RoomSearchAdapter.ViewHolder) getView().getTag();
                        if (holder != null) {
                            // The callback may run off the UI thread, so view updates are posted
                            // to it. The identity check on holder.room runs at post time, because
                            // the row may be rebound between the request and delivery.
                            Dispatcher.runOnUiThread(() -> {
                                if (holder.room == room) {
                                    applyOnlineInfo(holder, roomOnlineInfo);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onCallback(boolean success, Object onlineInfo) {
                    handleOnlineInfo(success, (RoomOnlineInfo) onlineInfo);
                }
            });
        } else {
            viewHolder.onlineNumber.setVisibility(View.GONE);
            viewHolder.lockIcon.setVisibility(View.GONE);
        }
        return view;
    }

    private void hideCreateDt(RoomSearchAdapter.ViewHolder viewHolder) {
        viewHolder.createDt.setVisibility(View.GONE);
    }

    /**
     * Shows the label only when it exists and has a non-empty name. Type 1 labels get the official
     * icon, while others have their drawables cleared so a recycled row does not keep an old icon.
     * The background comes from LabelColors using the label type, its color string and a 10
     * radius.
     */
    private void bindTopicLabel(RoomSearchAdapter.ViewHolder viewHolder, Room room) {
        RoomTopicLabel topicLabel = room.getRoomTopicLabel();
        if (topicLabel != null && TextUtils.isEmpty(topicLabel.getLabelName()) == false) {
            if (topicLabel.getLabelType() == 1) {
                RtlUtils.rtlIconChange(viewHolder.topicLabel, R.drawable.icon_room_list_official_label);
            } else {
                viewHolder.topicLabel.setCompoundDrawables(null, null, null, null);
            }
            viewHolder.topicLabel.setPadding(ViewHelper.dp2px(getContext(), 2.0F), ViewHelper.dp2px(getContext(), 2.0F), ViewHelper.dp2px(getContext(), 5.0F), ViewHelper.dp2px(getContext(), 2.0F));
            viewHolder.topicLabel.setBackground(LabelColors.createLabelBackground(topicLabel.getLabelType(), topicLabel.getColorString(), 10.0F));
            viewHolder.topicLabel.setVisibility(View.VISIBLE);
            viewHolder.topicLabel.setText(topicLabel.getLabelName());
            viewHolder.topicLabel.setTextColor(Color.WHITE);
            return;
        }
        viewHolder.topicLabel.setVisibility(View.GONE);
    }

    private void loadAvatar(RoomSearchAdapter.ViewHolder viewHolder, Room room) {
        // The room id is narrowed to int for the image loader.
        ImageLoader2.getInstance().loadRoomAvatar((int) room.getId(), viewHolder.avatar);
    }

    private void bindName(RoomSearchAdapter.ViewHolder viewHolder, Room room) {
        // Emoji codes in the name are converted to small emoji spans first, and highlight spans
        // are then added on top of that result.
        SpannableStringBuilder spannableStringBuilder = ParseIOSEmoji.getContainFaceString(getContext(), room.getName(), ParseIOSEmoji.EmojiType.SMALL);
        viewHolder.name.setText(highlightKeyword(spannableStringBuilder,getSearchWord()));
    }

    /**
     * Matches character by character, not as a substring: every character of content equal to any
     * keyword character gets its own yellow span. Letters compare case-insensitively and only
     * against letters, while other characters need an exact match. For example, content "Abc1"
     * with keyword "a1" colors index 0 ('A' matches 'a') and index 3 ('1'). A content character
     * matched by several keyword characters receives several identical spans. An empty or null
     * keyword returns an unstyled copy.
     */
    public static SpannableStringBuilder highlightKeyword(CharSequence content, CharSequence keyword) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        if (content == null || keyword == null || keyword.length() == 0) {
            return spannableStringBuilder;
        }
        for (int x = 0; x < keyword.length(); x++) {
            for (int y = 0; y < content.length(); y++) {
                if (Character.isLetter(keyword.charAt(x))) {
                    if (Character.isLetter(content.charAt(y))) {
                        String keywordString = "" + keyword.charAt(x);
                        String contentString = "" + content.charAt(y);
                        if (keywordString.toLowerCase().equals(contentString.toLowerCase())) {
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getApplication().getResources().getColor(R.color.common_text_yellow)), y, y + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                } else if (("" + keyword.charAt(x)).equals("" + content.charAt(y))) {
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getApplication().getResources().getColor(R.color.common_text_yellow)), y, y + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableStringBuilder;
    }


    private void bindLocation(RoomSearchAdapter.ViewHolder viewHolder, Room room) {
        // An empty area hides the view, but the text is still set so a recycled row never shows
        // the old area.
        viewHolder.location.setVisibility(TextUtils.isEmpty(room.getArea()) ? View.GONE : View.VISIBLE);
        viewHolder.location.setText(room.getArea());
    }

    private void bindDescription(RoomSearchAdapter.ViewHolder viewHolder, Room room) {
        RoomTopicLabel label = room.getRoomTopicLabel();
        // With type 1 and a label, a non-empty topic replaces the intro and is emoji-parsed and
        // highlighted. An empty topic falls back to the intro. An intro that is empty or exactly
        // "0" is shown as blank text, so "0" displays nothing.
        if (type == 1 && label != null) {
            String topic = label.getTopic();
            if (!topic.equals("")) {
                SpannableStringBuilder contains = ParseIOSEmoji.getContainFaceString(getContext(), topic, ParseIOSEmoji.EmojiType.SMALL);
                viewHolder.description.setText(highlightKeyword(contains,getSearchWord()));
                return;
            }
            String intro = room.getIntro();
            viewHolder.description.setText(TextUtils.isEmpty(intro) || intro.equals("0") ? "" : intro);
        } else {
            String intro = room.getIntro();
            viewHolder.description.setText(TextUtils.isEmpty(intro) || intro.equals("0") ? "" : intro);
        }
    }

    /**
     * Maps the limit type to an icon resource: 1 lock, 2 family, 3 friend, 4 notification invite.
     * Any other value, or any type other than 1, hides the icon.
     */
    private void updateLockIcon(RoomSearchAdapter.ViewHolder viewHolder, int i) {
        if (type == 1) {
            switch (i) {
                case 1:
                    viewHolder.lockIcon.setVisibility(View.VISIBLE);
                    viewHolder.lockIcon.setImageResource(R.drawable.icon_chat_room_lock);
                    return;
                case 2:
                    viewHolder.lockIcon.setVisibility(View.VISIBLE);
                    viewHolder.lockIcon.setImageResource(R.drawable.icon_chat_room_family);
                    return;
                case 3:
                    viewHolder.lockIcon.setVisibility(View.VISIBLE);
                    viewHolder.lockIcon.setImageResource(R.drawable.icon_chat_room_friend);
                    return;
                case 4:
                    viewHolder.lockIcon.setVisibility(View.VISIBLE);
                    viewHolder.lockIcon.setImageResource(R.drawable.icon_chat_room_notification_invite);
                    return;
                default:
                    viewHolder.lockIcon.setVisibility(View.GONE);
                    return;
            }
        } else {
            viewHolder.lockIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the count followed by the localized suffix only when it is positive; for example, 12
     * becomes "12" plus the suffix string. Zero or a negative count hides the view.
     */
    private void updateOnlineNumber(RoomSearchAdapter.ViewHolder viewHolder, int i) {
        if (type == 1) {
            if (i > 0) {
                viewHolder.onlineNumber.setVisibility(View.VISIBLE);
                viewHolder.onlineNumber.setText(i + getContext().getString(R.string.vst_string_chat_room_person_suffix));
                return;
            }
            viewHolder.onlineNumber.setVisibility(View.GONE);
            return;
        }
        viewHolder.onlineNumber.setVisibility(View.GONE);
    }

    /**
     * Static bridge that receives the adapter explicitly; the anonymous online-info callback calls
     * it to update the lock icon.
     */
    static void applyLockIcon(RoomSearchAdapter roomListAdapter, RoomSearchAdapter.ViewHolder viewHolder, int i) {
        roomListAdapter.updateLockIcon(viewHolder, i);
    }

    /**
     * Static bridge that receives the adapter explicitly; the anonymous online-info callback calls
     * it to update the online count.
     */
    static void applyOnlineCount(RoomSearchAdapter roomListAdapter, RoomSearchAdapter.ViewHolder viewHolder, int i) {
        roomListAdapter.updateOnlineNumber(viewHolder, i);
    }

    @Override
    public View getView(Object item, int position, View convertView, ViewGroup parent) {
        return populateRoomView((Room) item, position, convertView, parent);
    }

    public void setSearchInfo(SearchInfo searchInfo){
        this.searchInfo = searchInfo;
    }


    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // The item is read from the AdapterView's own adapter rather than from this adapter, so
        // position i is interpreted by whatever adapter the list reports.
        Room room = (Room) adapterView.getAdapter().getItem(i);
        if (room == null) {
            Logger2.log("RoomSearchAdapter onItemClick room is null ");
            return;
        }
        // The room id is narrowed to int when opening the room's info screen.
        RoomOfflineInfoUI.startActivity(getContext(), (int) room.getId());
    }
}
