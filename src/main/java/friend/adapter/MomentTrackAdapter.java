/*
 * Builds the rows of a track list and, for each moment track, fills in the avatar, the user's
 * name, a time-ago label, a line of text for the action and a picture from the moment's first
 * attachment. The name arrives later through a user-card callback on the holder. The moment itself
 * is looked up first in the in-memory moment manager, then in the local database, and last through
 * the web API; a fetched moment is then stored in the first two. Loading runs on the common thread
 * and view changes are posted back to the UI thread. Each async result is applied only while the
 * holder's bound track is still the one that started it.
 */
package friend.adapter;

import app.chatroom.room.RoomHelper;
import app.context.AppContext;
import app.gift.ImageLoader2;
import app.gift.WebImageManager;
import app.moment2.MomentManager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.web.HttpResult;
import api.web.MomentApi;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import farm.friend.diff.AppDatabase;
import database.table.function.MomentInfoTable;

import friend.model.MomentTrackInfo;
import friend.model.TrackInfo;

import image.view.WebImageProxyView;

import java.util.ArrayList;

import moment.model.AttachInfo;
import moment.model.MomentAttach;
import moment.model.MomentInfo;

public class MomentTrackAdapter extends BaseListAdapter<TrackInfo> {

    /**
     * The backing list starts empty.
     */
    public MomentTrackAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    /**
     * The holder is also the user-card target: the card query asks getUserID for the user and
     * delivers the result to onGetUserCard.
     */
    private static class TrackViewHolder implements UserCardHolder {

        /**
         * Set in bindUser before the card query starts, so the callback formats the name for that
         * user.
         */
        private int userId;

        private WebImageProxyView avatar;

        private TextView userName;

        private TextView content;

        private TextView commitDt;

        private WebImageProxyView picture;

        /**
         * Written on the UI thread in getView and read on the common thread and in callbacks, so
         * it is volatile. An identity comparison with it shows whether the row has been recycled
         * to another track.
         */
        private volatile MomentTrackInfo boundInfo;

        /**
         * Text colours are set once when the row is inflated, not on each bind.
         */
        public TrackViewHolder(View converView) {
            avatar = converView.findViewById(R.id.avatar);
            userName = converView.findViewById(R.id.user_name);
            userName.setTextColor(AppContext.getColorOfTop(R.color.vst_title));
            content = converView.findViewById(R.id.content);
            content.setTextColor(AppContext.getColorOfTop(R.color.vst_content));
            commitDt = converView.findViewById(R.id.commit_dt);
            picture = converView.findViewById(R.id.picture);
        }

        /**
         * These static accessors are how the adapter reaches the holder's private views.
         */
        static WebImageProxyView getAvatar(TrackViewHolder holder) {
            return holder.avatar;
        }

        static TextView getCommitDt(TrackViewHolder holder) {
            return holder.commitDt;
        }

        static TextView getContent(TrackViewHolder holder) {
            return holder.content;
        }

        static WebImageProxyView getPicture(TrackViewHolder holder) {
            return holder.picture;
        }

        static TextView getUserName(TrackViewHolder holder) {
            return holder.userName;
        }

        static void setUserId(TrackViewHolder holder, int userId) {
            holder.userId = userId;
        }

        @Override
        public int getUserID() {
            return userId;
        }

        /**
         * The user id as text is passed as the default name, for example "1024" for user 1024.
         */
        @Override
        public void onGetUserCard(UserCard userCard) {
            // 显示名称
            UserDisplayUtils.setDisplayNameOrDefault(userName,
                    userId,
                    userCard,
                    AppContext.getApplication(),
                    String.valueOf(userId));
        }
    }

    /**
     * Runs on the common thread. The lookup order is memory, then database, then network, and each
     * later source is used only when the earlier one returned null.
     */
    private void loadMoment(MomentTrackInfo info, TrackViewHolder holder) {
        MomentInfo momentInfo = MomentManager.findMoment(info.getUserId(),
                info.getMomentId());

        if (momentInfo == null) {
            momentInfo = DatabaseManager
                    .getDataTable(AppDatabase.class, MomentInfoTable.class)
                    .getMoment(info.getUserId(),
                            info.getMomentId());
        }

        // The network is asked only when both local lookups miss, and its answer is handled in
        // cacheAndShowMoment. A locally found moment is shown only if the holder still shows this
        // track.
        if (momentInfo == null) {
            MomentApi.getMomentDetails(info.getUserId(),
                    info.getMomentId(), result -> cacheAndShowMoment(info, holder, result));
        } else if (holder.boundInfo == info) {
            showAttach(momentInfo, holder);
        }
    }

    /**
     * On a failed request nothing changes, so the picture stays hidden as getView left it.
     */
    private void cacheAndShowMoment(MomentTrackInfo info,
                                    TrackViewHolder holder,
                                    HttpResult result) {
        if (result.isSuccess()) {
            MomentInfo momentInfo = (MomentInfo) result.getObject();

            // Adding the moment to the user's in-memory list and saving it to the table lets the
            // next bind of this track find it without a request.
            MomentManager.getMomentsByUser(info.getUserId())
                    .add(momentInfo);

            DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class)
                    .saveMoment(momentInfo);

            // The request may finish after the row was rebound to another track.
            if (holder.boundInfo == info) {
                showAttach(momentInfo, holder);
            }
        }
    }

    /**
     * May be called from a background thread, so every view change is posted to the UI thread.
     */
    private void showAttach(MomentInfo momentInfo, TrackViewHolder holder) {
        if (momentInfo.getType() == 2147483645) { // 如果是转发的，就展示被转发的内容
            momentInfo = momentInfo.getMomentRelay().getForwardMoment();
        }

        // A forwarded moment with no inner moment shows no picture.
        if (momentInfo == null) {
            return;
        }

        MomentAttach momentAttach = momentInfo.getMomentAttach();
        // The holder may be rebound before the posted change runs.
        MomentTrackInfo bound = holder.boundInfo;

        // Only the first attachment is shown; a moment with three images shows the one at index 0.
        if (momentAttach.getAttachList() != null && momentAttach.getAttachList().size() > 0) {
            AttachInfo attachInfo = momentAttach.getAttachList().get(0);
            Dispatcher.runOnUiThread(() -> {
                // A second check on the UI thread, because the holder can be rebound between
                // posting and running.
                if (holder.boundInfo != bound) {
                    return;
                }
                TrackViewHolder.getPicture(holder).setVisibility(View.VISIBLE);
                ImageLoader2.getInstance()
                        .display(attachInfo,
                                TrackViewHolder.getPicture(holder),
                                ImageLoader2.getInstance().getDefaultOptions());
            });
        } else {
            // With no attachments the picture is hidden and its image presenter reset.
            Dispatcher.runOnUiThread(() -> {
                TrackViewHolder.getPicture(holder).setVisibility(View.GONE);
                WebImageManager.instance.getPresenter().reset(TrackViewHolder.getPicture(holder));
            });
        }
    }

    /**
     * The user id is stored before the query so that onGetUserCard knows whose name it is
     * formatting. The holder is passed wrapped in a UserInfoHolderRef, with query type 2.
     */
    private void bindUser(TrackViewHolder holder, MomentTrackInfo trackInfo) {
        TrackViewHolder.setUserId(holder, trackInfo.getUserId());
        UserDisplayUtils.queryUserCardByType(trackInfo.getUserId(),
                new UserInfoHolderRef(holder),
                2);
    }

    @Override
    public View getView(TrackInfo info,
                        int position,
                        View convertView,
                        ViewGroup parent) {
        TrackViewHolder holder;
        // A new row is inflated only when there is no view to recycle; the holder rides on the
        // view's tag.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_moment_track,
                    null);
            holder = new TrackViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TrackViewHolder) convertView.getTag();
        }

        // Tracks that are not moment tracks get the row back without any binding.
        if (!(info instanceof MomentTrackInfo)) {
            return convertView;
        }

        MomentTrackInfo trackInfo = (MomentTrackInfo) info;

        ImageLoader2.getAvatarLoader()
                .bindAvatar(trackInfo.getUserId(), TrackViewHolder.getAvatar(holder));

        // The old name is cleared so a recycled row does not show the previous user until the new
        // card arrives.
        TrackViewHolder.getUserName(holder).setText("");
        bindUser(holder, trackInfo);

        // The elapsed time is passed in seconds: a track 90000 ms old gives 90.
        TrackViewHolder.getCommitDt(holder)
                .setText(RoomHelper.getTimeAgoText((System.currentTimeMillis() - info.getTime()) / 1000));

        // Each moment track type picks its own string resource.
        switch (trackInfo.getMomentTrackType()) {
            case MomentTrackInfo.MomentTrackType.COMMENT:
                TrackViewHolder.getContent(holder).setText(R.string.vst_string_track_moment_comment);
                break;
            case MomentTrackInfo.MomentTrackType.DETAIL:
                TrackViewHolder.getContent(holder).setText(R.string.vst_string_track_moment_detail);
                break;
            case MomentTrackInfo.MomentTrackType.LIKE:
                TrackViewHolder.getContent(holder).setText(R.string.vst_string_track_moment_like);
                break;
            case MomentTrackInfo.MomentTrackType.REWARD:
                TrackViewHolder.getContent(holder).setText(R.string.vst_string_track_moment_reward);
                break;
            default:
                break;
        }
        // Loading is started for every bind. Its result is applied only if the holder still shows
        // this track when it completes.
        holder.boundInfo = trackInfo;
        // The picture is hidden and reset before loading starts, so a recycled row never shows the
        // previous track's image; showAttach makes it visible again.
        TrackViewHolder.getPicture(holder).setVisibility(View.GONE);
        WebImageManager.instance.getPresenter().reset(TrackViewHolder.getPicture(holder));
        Dispatcher.runOnCommonThread(() -> loadMoment(trackInfo, holder));
        return convertView;
    }
}
