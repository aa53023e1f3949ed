/*
 * Shows interaction notifications in a RecyclerView, using a music-comment layout for notify types
 * 7, 8 and 9 and a general layout for the rest. onBindViewHolder dispatches on the holder's class.
 * Both bind paths load the sender's avatar, format the time from seconds, build the coloured name
 * plus action text, and show a red dot while the item is unbrowsed. Taps open the sender's home
 * page or the music comment screen. markBrowsed then updates the database on the common thread and
 * updates the in-memory item, so the dot disappears.
 */
package message.adapter;

import data.store.InteractionNotifyTable;

import app.gift.ImageLoader2;

import app.moment2.MomentHelper;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import chatroom.music.MusicCommentUI;

import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import friend.FriendHomeUI;

import image.view.WebImageProxyView;

import java.util.List;

import message.model.InteractionNotify;

public class InteractionNotifyAdapter extends RecyclerView.Adapter<InteractionNotifyAdapter.ViewHolder> {
    private Context context;
    /**
     * Raw list of InteractionNotify items, cast at each read; the adapter holds the caller's list
     * itself, not a copy.
     */
    private List notifies;

    public InteractionNotifyAdapter(Context context, List notifies) {
        this.context = context;
        this.notifies = notifies;
    }

    @Override
    public int getItemCount() {
        return notifies.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 1 comes from getItemViewType for music-comment notifications; every other value,
        // including the default 0, gets the general layout. Both layouts must contain the ids that
        // ViewHolder looks up.
        if (viewType != 1) {
            view = LayoutInflater.from(context).inflate(R.layout.message_interaction_notify_item, parent, false);
            return new ViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.message_interaction_notify_music_comment_item, parent, false);
            return new MusicCommentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // MusicCommentViewHolder is a subclass used as a marker, so this check must come before
        // the holder is treated as a plain ViewHolder.
        if (holder instanceof MusicCommentViewHolder) {
            bindMusicComment((MusicCommentViewHolder) holder, position);
        } else {
            bindNotify(holder, position);
        }
    }

    private void bindNotify(ViewHolder holder, int position) {
        InteractionNotify item = (InteractionNotify) notifies.get(position);
        // A null entry leaves a recycled row showing its earlier content; only the click listener
        // below is rebound.
        if (item != null) {
            // An isBrowse of 0 means unread; markBrowsed sets it to 1.
            boolean haveUnRead = item.getIsBrowse() == 0;
            String notifyStr = getNotifyText(context, item.getNotifyType());
            // Each type branch loads the avatar by praise id and formats the time the same way;
            // the action text for the type comes from getNotifyText. getPraiseDt is in seconds,
            // and the 1000L factor makes the product long, so 1700000000 becomes 1700000000000 ms
            // without int overflow.
            if (item.getNotifyType() == 1) {
                ImageLoader2.getInstance().loadAvatar(item.getPraiseID(), holder.avatarView);
                holder.dateView.setText(MomentHelper.formatMomentTimeSec(context, item.getPraiseDt() * 1000L,
                        false));
            } else if (item.getNotifyType() == 2) {
                ImageLoader2.getInstance().loadAvatar(item.getPraiseID(), holder.avatarView);
                holder.dateView.setText(MomentHelper.formatMomentTimeSec(context, item.getPraiseDt() * 1000L,
                        false));
            } else if (item.getNotifyType() == 3) {
                ImageLoader2.getInstance().loadAvatar(item.getPraiseID(), holder.avatarView);
                holder.dateView.setText(MomentHelper.formatMomentTimeSec(context, item.getPraiseDt() * 1000L,
                        false));
            } else if (item.getNotifyType() == 4) {
                ImageLoader2.getInstance().loadAvatar(item.getPraiseID(), holder.avatarView);
                holder.dateView.setText(MomentHelper.formatMomentTimeSec(context, item.getPraiseDt() * 1000L,
                        false));
            } else if (item.getNotifyType() == 6) {
                ImageLoader2.getInstance().loadAvatar(item.getPraiseID(), holder.avatarView);
                holder.dateView.setText(MomentHelper.formatMomentTimeSec(context, item.getPraiseDt() * 1000L,
                        false));
            } else {
                ImageLoader2.getInstance().loadAvatar(item.getPraiseID(), holder.avatarView);
                holder.dateView.setText(MomentHelper.formatMomentTimeSec(context, item.getPraiseDt() * 1000L,
                        false));
            }

            holder.userNameView.setText(buildNameText(item.getPraiseName(), notifyStr));
            if (haveUnRead) {
                holder.redDot.setVisibility(View.VISIBLE);
            } else {
                holder.redDot.setVisibility(View.GONE);
            }
        }

        // Tapping the user area opens the sender's home page and marks the item browsed.
        holder.userInfoLayout.setOnClickListener(v -> openFriendHome(item, v));
    }

    /**
     * Music-comment rows bind the same fields as general rows. Here, though, the user area opens
     * the comment screen and the avatar opens the sender's home page; either tap marks the item
     * browsed.
     */
    private void bindMusicComment(MusicCommentViewHolder clickHolder, final int position) {
        final InteractionNotify item = (InteractionNotify) notifies.get(position);
        boolean haveUnRead = item.getIsBrowse() == 0;
        String notifyStr = getNotifyText(context, item.getNotifyType());
        ImageLoader2.getInstance().loadAvatar(item.getPraiseID(), clickHolder.avatarView);
        clickHolder.userNameView.setText(buildNameText(item.getPraiseName(), notifyStr));
        clickHolder.dateView.setText(MomentHelper.formatMomentTimeSec(context, item.getPraiseDt() * 1000L,
                false));
        if (haveUnRead) {
            clickHolder.redDot.setVisibility(View.VISIBLE);
        } else {
            clickHolder.redDot.setVisibility(View.GONE);
        }

        clickHolder.userInfoLayout.setOnClickListener(v -> {
            openMusicComment(item, v);
        });

        clickHolder.avatarView.setOnClickListener(v -> openAvatarHome(item, v));
    }

    @Override
    public int getItemViewType(int position) {
        InteractionNotify item = (InteractionNotify) notifies.get(position);
        int notifyType = item.getNotifyType();
        // Types 7, 8 and 9 map to view type 1; anything else falls back to the base class value.
        if (notifyType == 7
                || notifyType == 8
                || notifyType == 9) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    /**
     * Colours only the name, with moment_link_topic_text, and adds one space only when both parts
     * are non-empty. For example, name "Ann" and text "liked" give "Ann liked" with the span over
     * characters 0 to 3; a missing name gives just "liked".
     */
    private CharSequence buildNameText(String name, String notifyStr) {
        SpannableStringBuilder target = new SpannableStringBuilder();
        boolean isEmptyName = TextUtils.isEmpty(name);
        boolean isEmptyNotify = TextUtils.isEmpty(notifyStr);
        if (!isEmptyName) {
            target.append(name);
            target.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.moment_link_topic_text)), 0, target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!isEmptyName && !isEmptyNotify) {
            target.append(" ");
        }

        if (!isEmptyNotify) {
            target.append(notifyStr);
        }
        return target;
    }

    /**
     * The database write runs on the common thread, while the item's flag is set and the list
     * refreshed at once, so the red dot hides without waiting for the write. The id is copied into
     * a final local for the lambda.
     */
    private void markBrowsed(final InteractionNotify item) {
        if (item == null) return;
        final int Id = item.getID();

        Dispatcher.runOnCommonThread(() -> DatabaseManager.getDataTable(DbCommon.class, InteractionNotifyTable.class).markBrowsed(Id));
        item.setIsBrowse(1);
        notifyDataSetChanged();
    }

    /**
     * Maps a notify type to its string resource; types without a case, such as 5 or unknown
     * values, use the praise string. Returns an empty string when the given context is null,
     * although the lookups themselves use the adapter's own context.
     */
    private String getNotifyText(Context context, int type) {
        if (context == null) {
            return "";
        }
        String result;
        if (type == 1) {
            result = this.context.getString(R.string.vst_string_message_interaction_feed_your_pet);
        } else if (type == 2) {
            result = this.context.getString(R.string.cp_praise_you);
        } else if (type == 3) {
            result = this.context.getString(R.string.message_interaction_notify_open_room);
        } else if (type == 4) {
            result = this.context.getString(R.string.vst_string_message_interaction_notify_friend_login);
        } else if (type == 6) {
            result = this.context.getString(R.string.vst_string_cp_house_notify_leave_msg);
        } else if (type == 7) {
            result = this.context.getString(R.string.vst_string_notity_music_comment_reply);
        } else if (type == 8) {
            result = this.context.getString(R.string.vst_string_notity_music_comment_like_an);
        } else if (type == 9) {
            result = this.context.getString(R.string.vst_string_music_comment_system_at_notify_an);
        } else {
            result = this.context.getString(R.string.vst_string_message_interaction_notify_praise);
        }

        return result;
    }

    /**
     * Passes the sender's praise id and the hosting context's simple class name to FriendHomeUI,
     * then marks the item browsed.
     */
    private void openFriendHome(InteractionNotify item, final View v) {
        FriendHomeUI.startActivity(context, item.getPraiseID(), 0,
                2, context.getClass().getSimpleName());
        markBrowsed(item);
    }

    /**
     * The context must be a FragmentActivity here, since it is cast for MusicCommentUI;
     * getOtherType is passed as the first argument after the activity.
     */
    private void openMusicComment(InteractionNotify item, final View v) {
        MusicCommentUI.Companion.start((FragmentActivity) context, item.getOtherType(), 1,
                "", MusicCommentUI.LogType.LOG_TYPE_OTHER);
        markBrowsed(item);
    }

    private void openAvatarHome(InteractionNotify item, final View v) {
        FriendHomeUI.startActivity(context, item.getPraiseID(), 0,
                2, context.getClass().getSimpleName());
        markBrowsed(item);
    }

    /**
     * Views shared by both layouts; the fields are protected so the music-comment subclass uses
     * them unchanged.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View userInfoLayout;

        protected WebImageProxyView avatarView;
        protected TextView userNameView;
        protected TextView dateView;
        protected View redDot;
        public ViewHolder(View itemView) {
            super(itemView);
            userInfoLayout = itemView.findViewById(R.id.interaction_notify_user_info_layout);

            avatarView = (WebImageProxyView) itemView.findViewById(R.id.interaction_notify_avatar);
            userNameView = (TextView) itemView.findViewById(R.id.interaction_notify_user_name);
            dateView = (TextView) itemView.findViewById(R.id.message_interaction_notify_date);
            redDot = itemView.findViewById(R.id.interaction_notify_red_dot);
        }
    }

    /**
     * Adds no views; its type alone tells onBindViewHolder to use bindMusicComment.
     */
    public static class MusicCommentViewHolder extends ViewHolder {
        public MusicCommentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
