/*
 * Binds a list of moment items into recycled rows of a single layout, and turns one marker entry
 * into a dismissible block of recommended rooms. onCreateViewHolder inflates the row and the
 * ViewHolder caches its child views once. onBindViewHolder fills author info, status tips,
 * counters, comment preview and the follow button from the MomentInfo at that position, then
 * bindMomentView attaches click handlers that capture that same item. Because rows are reused,
 * both bind branches set visibility on the views they toggle instead of relying on layout
 * defaults. Most clicks go to MomentHelper, MomentManager and the friend managers, and an optional
 * MomentItemListener can take over content and record clicks.
 */
package moment.adapter;

import app.friend.manager.FollowerManager;
import app.friend.manager.FriendManager;

import toast.ToastUtils;

import listener.MomentItemListener;

import app.moment2.MomentHelper;
import app.moment2.MomentManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.web.MomentApi;

import chatroom.core.model.JoinRoom;
import chatroom.core.model.Room;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import friend.FriendHomeUI;

import app.chatroom.room.RoomEntryManager;

import home.manager.AbTestConfig;

import java.util.List;

import message.widget.RecommendRoomLayout;

import moment.MomentRecordListUI;
import moment.MomentViewerListUI;
import moment.dialog.MomentCommentListDialogJP;
import moment.model.MomentInfo;
import moment.model.MomentLikeStatus;
import moment.model.MomentProperty;
import moment.model.MomentRewardStatus;
import moment.ui.MomentCommentUI;
import moment.ui.MomentDetailsNewUI;
import moment.widget.FadeInTextView;
import moment.widget.MomentCommentMoreLayout;
import moment.widget.MomentContentLayout;
import moment.widget.MomentLikeAnimView;
import moment.widget.MomentLikeView;
import moment.widget.MomentRewardView;
import moment.widget.MomentToolView;
import moment.widget.MomentUserInfoView;
import moment.widget.MomentViewerLayout;

import app.request.FriendApi;

import app.prefs.UserSettings;

public class MomentRecyclerViewHotAdapter extends RecyclerView.Adapter<MomentRecyclerViewHotAdapter.ViewHolder> {
    /**
     * Raw list held by the same reference the caller passed in, so later changes to it show up
     * here only after the caller notifies the adapter; every element is cast to MomentInfo during
     * binding.
     */
    private List momentList;
    private Context context;
    /**
     * Only compared against fixed values: 4 together with a recommended moment swaps the comment
     * preview for a record-list link, and 5 keeps the follow button hidden.
     */
    private int listType;

    /**
     * Null when the three-argument constructor is used; then content clicks open the details
     * screen directly and record clicks do nothing.
     */
    private MomentItemListener itemListener;

    /**
     * Looks up each child view once per inflated row so rebinding a recycled row costs no further
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private MomentUserInfoView userInfoView;
        private MomentToolView toolView;
        private MomentContentLayout contentLayout;
        private LinearLayout failureTipLayout;
        private ImageView failureTipImage;
        private FadeInTextView failureTipText;
        private ImageView recommendIcon;
        private ImageView topIcon;
        private MomentCommentMoreLayout commentMoreLayout;
        private View commentMoreRoot;
        private RelativeLayout moreRecordLayout;
        private MomentLikeAnimView likeAnimView;
        private TextView focusButton;
        private ImageView deleteImage;
        private LinearLayout contentView;
        private RecommendRoomLayout recommendRoomLayout;
        private LinearLayout recommendRoomView;
        private TextView browseCountText;
        private MomentViewerLayout viewerLayout;
        private LinearLayout browseLayout;
        private View rootView;

        public ViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;

            userInfoView = (MomentUserInfoView) itemView.findViewById(R.id.moment_user_info_view);
            toolView = (MomentToolView) itemView.findViewById(R.id.moment_tool_bar);

            contentLayout = (MomentContentLayout) itemView.findViewById(R.id.content_container);
            // Set once here rather than per bind, so every row built by this adapter shows the
            // expand-text control.
            contentLayout.setShowMoreText(true);

            failureTipLayout = itemView.findViewById(R.id.layout_failure_tip);
            failureTipImage = itemView.findViewById(R.id.layout_failure_tip_img);
            failureTipText = itemView.findViewById(R.id.layout_failure_tip_text);

            recommendIcon = itemView.findViewById(R.id.recommend);
            topIcon = itemView.findViewById(R.id.is_top);

            commentMoreLayout = itemView.findViewById(R.id.comment_more);
            commentMoreRoot = itemView.findViewById(R.id.comment_more_root);
            moreRecordLayout = itemView.findViewById(R.id.moment_more_record_layout);
            likeAnimView = itemView.findViewById(R.id.moment_like_anim);
            focusButton = itemView.findViewById(R.id.button_focus);
            deleteImage = itemView.findViewById(R.id.image_delete);
            contentView = itemView.findViewById(R.id.content_view);
            recommendRoomLayout = itemView.findViewById(R.id.recommend_room_layout);

            recommendRoomView = itemView.findViewById(R.id.recommend_room_view);
            browseCountText = (TextView) itemView.findViewById(R.id.tv_dynamic_browser_count);
            viewerLayout = itemView.findViewById(R.id.moment_viewer_layout);
            browseLayout = itemView.findViewById(R.id.ll_browse);
        }

    }

    /**
     * Stores the listener used by the content layout callbacks; it may still be null, which each
     * callback checks.
     */
    public MomentRecyclerViewHotAdapter(Context context, List momentList, int listType, MomentItemListener itemListener) {
        this.context = context;
        this.momentList = momentList;
        this.listType = listType;
        this.itemListener = itemListener;
    }

    /**
     * Leaves itemListener null, so rows fall back to the adapter's own navigation for content
     * clicks.
     */
    public MomentRecyclerViewHotAdapter(Context context, List momentList, int listType) {
        this.context = context;
        this.momentList = momentList;
        this.listType = listType;
    }

    @Override
    public int getItemCount() {
        // momentList must not be null, since its size is read directly.
        return momentList.size();
    }

    /**
     * Returns null instead of throwing when no context is held, so callers setting tip text get a
     * null string in that case.
     */
    public String getStringRes(int id) {
        if (context == null) {
            return null;
        }
        return context.getString(id);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The cast fails if the list holds anything other than MomentInfo; a null element leaves
        // the row as it was and skips all binding.
        final MomentInfo momentInfo = (MomentInfo) momentList.get(position);
        if (momentInfo == null) {
            return;
        }
        // Type -999 marks the recommended-rooms entry instead of a moment
        if (momentInfo.getType() != -999) {
            // This holder may last have shown the recommended-rooms entry, which hid the content
            // and animation views, so they are shown again and the room views hidden.
            holder.recommendRoomLayout.setVisibility(View.GONE);
            holder.recommendRoomView.setVisibility(View.GONE);
            holder.rootView.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.VISIBLE);
            holder.likeAnimView.setVisibility(View.VISIBLE);

            MomentProperty momentProperty = momentInfo.getMomentProperty();


            holder.userInfoView.loadAvatar(momentInfo.getUserId(), momentInfo.getUserAvatarUrl());

            if (momentProperty != null) {
                // Any non-zero super-account value selects the marked state; the birthday value is
                // passed to setGenderAndAge as the age argument without conversion.
                holder.userInfoView.setSelectedState(momentProperty.getSuperAccount() != 0);
                int age = momentProperty.getBirthday();
                holder.userInfoView.setGenderAndAge(age, momentProperty.getGender());

                String area = momentProperty.getLocation();
                holder.userInfoView.setArea(area);

            }

            holder.userInfoView.setNobleName(MomentHelper.getUserDisplayName(momentInfo));
            holder.userInfoView.setUserId(momentInfo.getUserId());
            String time = MomentHelper.formatMomentTime(context, momentInfo.getCommitDT(), true, false);
            holder.userInfoView.setCommitTime(time, "");
            holder.userInfoView.updatePowerIcon(momentInfo.getPowerType());
            holder.userInfoView.setPowerType(momentInfo.getPowerType());


            holder.recommendIcon.setVisibility(momentInfo.isRecommend() ? View.VISIBLE : View.GONE);


            holder.topIcon.setVisibility(momentInfo.isTop() ? View.VISIBLE : View.GONE);

            // Status tips appear only on the signed-in user's own moments; states -1 and -4 show
            // the image with a fixed message, -2 shows fading text without the image, and any
            // other state hides the tip.
            if (momentInfo.getUserId() == MasterManager.getMasterId()) {
                holder.deleteImage.setVisibility(View.GONE);
                if (momentInfo.getState() == -1) {
                    holder.failureTipLayout.setVisibility(View.VISIBLE);
                    holder.failureTipImage.setVisibility(View.VISIBLE);
                    // stopFade is called before setting fixed text because a recycled row may
                    // still be running the fade started for state -2.
                    holder.failureTipText.stopFade();
                    holder.failureTipText.setText(getStringRes(R.string.vst_string_moment_failure_tip));
                } else if (momentInfo.getState() == -4) {
                    holder.failureTipLayout.setVisibility(View.VISIBLE);
                    holder.failureTipImage.setVisibility(View.VISIBLE);
                    holder.failureTipText.stopFade();
                    holder.failureTipText.setText(getStringRes(R.string.moment_failure_tip_repeat));
                } else if (momentInfo.getState() == -2) {
                    holder.failureTipLayout.setVisibility(View.VISIBLE);
                    holder.failureTipImage.setVisibility(View.GONE);
                    // The -2 branch is the only one that starts the fade; every other branch,
                    // including other users' moments, stops it.
                    holder.failureTipText.fadeInText(getStringRes(R.string.moment_uploading_tip), 5).startFade();
                } else {
                    holder.failureTipLayout.setVisibility(View.GONE);
                    holder.failureTipText.stopFade();
                }
            } else {
                holder.deleteImage.setVisibility(View.GONE);
                holder.failureTipLayout.setVisibility(View.GONE);
                holder.failureTipText.stopFade();
            }


            // Any room id above zero marks the author as in a room; the same test decides whether
            // an avatar tap joins that room.
            holder.userInfoView.setInRoom(momentInfo.getRoomId() > 0);


            holder.toolView.bindInfo(momentInfo);
            holder.toolView.setViewerInfo(momentInfo.getMomentViewer(), momentInfo.getUserId(), momentInfo.getType());

            MomentHelper.bindViewCount(momentInfo, holder.browseCountText, holder.browseLayout);
            MomentHelper.bindViewerLayout(momentInfo, holder.viewerLayout);

            holder.toolView.updateInfo(momentInfo);
            // A like state of 0 maps to status 1 and any other value to 2, so a moment with state
            // 0 and 12 likes is shown as status 1 with count 12; getMomentLike and getMomentReward
            // must not return null.
            holder.toolView.setLikeStatus(new MomentLikeStatus(momentInfo.getMomentLike().getLikeState() == 0 ? 1 : 2, momentInfo.getMomentLike().getLikeNum()));
            holder.toolView.setCommentCount(momentInfo.getMomentComment());
            holder.toolView.setRewardStatus(new MomentRewardStatus(momentInfo.getMomentReward().getRewardState() == 0 ?
                    1 : 2, momentInfo.getMomentReward().getRewardNum()));

            // Only recommended moments in list type 4 get the record-list link, and in that case
            // the comment preview root is hidden; every other row hides the link instead.
            if (momentInfo.isRecommend() && listType == 4) {

                holder.moreRecordLayout.setVisibility(View.VISIBLE);
                holder.commentMoreRoot.setVisibility(View.GONE);
                holder.moreRecordLayout.setOnClickListener(v -> openRecordList(v));

            } else {

                holder.moreRecordLayout.setVisibility(View.GONE);

                // getLatestComment must be non-null; an empty list hides the preview root, but
                // setData still receives the item either way.
                holder.commentMoreRoot.setVisibility(momentInfo.getLatestComment().isEmpty() ? View.GONE : View.VISIBLE);
                holder.commentMoreLayout.setData(momentInfo);

            }

            // A fresh listener is built per bind, so it captures this row's item; content clicks
            // pass through runIfLikeAllowed before reaching itemListener or the details screen.
            holder.contentLayout.bindContent(momentInfo, new MomentItemListener() {
                @Override
                public void onContentClick(MomentInfo momentInfo) {
                    MomentHelper.runIfLikeAllowed(context, momentInfo, () -> {
                        if (itemListener != null) {
                            itemListener.onContentClick(momentInfo);
                        } else {
                            MomentDetailsNewUI.startActivity(context, new MomentDetailsNewUI.StartBuilder(momentInfo));
                        }
                    });
                }

                @Override
                public void onRecordClick(MomentInfo momentInfo) {
                    if (itemListener != null) {
                        itemListener.onRecordClick(momentInfo);
                    }
                }
            });

            // The button starts hidden and is shown only for another user's moment outside list
            // type 5 whose id is not in the follower set; an already followed author gets the
            // cancel text but stays hidden.
            holder.focusButton.setVisibility(View.GONE);

            if (momentInfo.getUserId() != MasterManager.getMasterId() && listType != 5) {
                holder.focusButton.setVisibility(View.VISIBLE);
                if (FollowerManager.getFollowerIds().contains(momentInfo.getUserId())) {
                    holder.focusButton.setText(R.string.vst_string_profile_cancel_focus);
                    holder.focusButton.setActivated(false);
                    holder.focusButton.setVisibility(View.GONE);
                } else {
                    holder.focusButton.setText(R.string.vst_string_focus_profile);
                    holder.focusButton.setActivated(true);
                    holder.focusButton.setVisibility(View.VISIBLE);
                }
            }


            // Click handlers are attached after all display state is set, replacing any handlers
            // left on the recycled views.
            bindMomentView(holder, momentInfo, position);
        } else {
            // The marker entry renders only while the stored setting is true; otherwise the whole
            // root is collapsed so the entry takes no space.
            if (UserSettings.isMessageRecommendMomentState()) {
                holder.rootView.setVisibility(View.VISIBLE);
                holder.recommendRoomView.setVisibility(View.VISIBLE);
                // Rooms are read fresh from MomentManager on each bind, not from the marker item
                // itself.
                List rooms = MomentManager.getRecommendedMoments();
                holder.contentView.setVisibility(View.GONE);
                holder.likeAnimView.setVisibility(View.GONE);
                holder.recommendRoomLayout.setVisibility(View.VISIBLE);
                holder.recommendRoomLayout.setRooms(rooms);
                // Closing hides both room views at once and persists false, so every later bind of
                // the marker entry takes the collapsed branch.
                holder.recommendRoomLayout.setOnCloseClickListener(() -> {
                    holder.recommendRoomLayout.setVisibility(View.GONE);
                    holder.recommendRoomView.setVisibility(View.GONE);
                    UserSettings.setMessageRecommendMomentState(false);
                });
            } else {
                holder.rootView.setVisibility(View.GONE);
                holder.contentView.setVisibility(View.GONE);
                holder.recommendRoomView.setVisibility(View.GONE);
                holder.likeAnimView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The view argument is unused; starting an activity from a context that is not an Activity
     * needs a new-task flag on Android, which this intent does not set.
     */
    private void openRecordList(View v) {
        Intent intent = new Intent(context, MomentRecordListUI.class);
        context.startActivity(intent);
    }

    private void openDetails(MomentInfo momentInfo) {
        MomentDetailsNewUI.startActivity(context, new MomentDetailsNewUI.StartBuilder(momentInfo));
    }

    /**
     * Bound to the whole row; opening details is gated by runIfLikeAllowed with the same item.
     */
    private void onDetailsClick(MomentInfo momentInfo, View v) {
        MomentHelper.runIfLikeAllowed(context, momentInfo, () -> openDetails(momentInfo));
    }

    /**
     * Only reached from the delete icon's listener; confirmation and deletion are left to
     * MomentHelper.
     */
    private void onOptionsClick(MomentInfo momentInfo, View v) {
        MomentHelper.confirmDeleteMoment(context, momentInfo);
    }

    /**
     * Each listener captures this call's momentInfo and holder, so a rebind with another item
     * replaces them instead of reading stale data.
     */
    private void bindMomentView(final ViewHolder holder, final MomentInfo momentInfo, final int position) {
        // The tag lets code holding only the tip view find the moment it belongs to.
        holder.failureTipLayout.setTag(momentInfo);
        holder.rootView.setOnClickListener(v -> onDetailsClick(momentInfo, v));
        holder.userInfoView.setOnClickListener(new MomentUserInfoView.OnUserInfoClickListener() {

            @Override
            public void onMoreClick(View v) {
                MomentHelper.forwardMoment(context, momentInfo);
            }

            @Override
            public void onAvatarClick() {
                // With a room id, the tap joins that room with the author's id and name as related
                // data; without one, it opens the author's home page after the runIfLikeAllowed
                // check.
                if (momentInfo.getRoomId() > 0) {
                    Room room = new Room(momentInfo.getRoomId());
                    JoinRoom roomRef = new JoinRoom(room, 37);
                    roomRef.setRelatedId(momentInfo.getUserId());
                    roomRef.setRelatedName(momentInfo.getUserName());
                    // The cast requires the adapter's context to be an Activity; any other context
                    // type throws ClassCastException here.
                    RoomEntryManager.checkAndJoinRoom((Activity) context, roomRef);
                } else {
                    MomentHelper.runIfLikeAllowed(context, momentInfo, () -> openFriendHome(momentInfo));
                }
            }

            @Override
            public void onInfoClick() {
                MomentHelper.runIfLikeAllowed(context, momentInfo, () -> openFriendHomeFromInfo(momentInfo));
            }

            // Both home-page helpers pass identical arguments, including the context's simple
            // class name, so avatar and info taps lead to the same screen.
            private void openFriendHome(MomentInfo momentInfo) {
                FriendHomeUI.startActivity(context, momentInfo.getUserId(), 23, 12, context.getClass().getSimpleName());
            }

            private void openFriendHomeFromInfo(MomentInfo momentInfo) {
                FriendHomeUI.startActivity(context, momentInfo.getUserId(), 23, 12, context.getClass().getSimpleName());
            }

            @Override
            public void onPowerClick() {
                MomentHelper.openPowerUserList(context, momentInfo.getMomentId(), momentInfo.getPowerType());
            }
        });

        holder.toolView.setOnToolClickListener(new MomentToolView.ToolClickListener() {
            @Override
            public void onCommentClick() {
                // The permission check runs before the state switch, so a blocked comment shows
                // the moment's own tip text whatever its state.
                if (!MomentManager.canComment(momentInfo)) {
                    ToastUtils.showTextDefault(momentInfo.getCommentPermissionTips());
                    return;
                }
                // States -3 and -2 only show a toast, state 0 checks the relation before opening
                // comments, and any other state falls through with no action.
                switch (momentInfo.getState()) {
                    case -3:
                    case -2:
                        ToastUtils.showResourceDefault(R.string.moment_can_not_operation_tip);
                        break;
                    case 0:
                        // The relation lookup is asynchronous; the comment screen opens from the
                        // callback, and a timeout leads to no action.
                        FriendManager.queryUserRelation(momentInfo.getUserId(), new Callback() {

                            @Override
                            public void onCallback(int reqId, int result, Object info) {
                                handleFriendRelation(reqId, result, (Friend) info);
                            }

                            void handleFriendRelation(int reqId, int result, Friend info) {
                                // A friend flagged by isVipFriend gets a toast and no comment
                                // screen.
                                if (FriendManager.isVipFriend(info)) {
                                    ToastUtils.showResourceDefault(R.string.blanklist_tip_you_have_been_joined);
                                    return;
                                }

                                // In that region the dialog is tried first, and the full comment
                                // screen opens only when showIfPossible returns false.
                                if (AbTestConfig.isRegion8()) {
                                    if (!MomentCommentListDialogJP.showIfPossible(context, momentInfo)) {
                                        MomentCommentUI.startActivity(context, momentInfo);
                                    }
                                } else {
                                    MomentCommentUI.startActivity(context, momentInfo);
                                }
                            }

                            @Override
                            public void onTimeout(int reqId) {
                            }
                        });
                        break;
                }
            }

            @Override
            public void onViewerClick() {
                // Only the author can open the viewer list, and only when the viewer count is
                // above zero.
                if (momentInfo.getUserId() == MasterManager.getMasterId() && momentInfo.getMomentViewer().getViewerNum() > 0) {
                    MomentViewerListUI.startActivity(context, momentInfo);
                }
            }

            @Override
            public void onLikeClick(MomentLikeView layout) {
                // The like view toggles locally before MomentHelper handles the like and its
                // animation in the holder's view.
                layout.toggleLike();
                MomentHelper.toggleLike(context, momentInfo, holder.likeAnimView);
            }

            @Override
            public void onShareClick() {
                MomentHelper.startChatWithMoment(context, momentInfo);
            }

            @Override
            public void onRewardClick(MomentRewardView momentRewardView) {
                MomentHelper.rewardMoment(context, momentInfo, momentRewardView);
            }
        });
        // OnSingleClickListener is used so rapid repeated taps do not resend the same moment
        // twice.
        holder.failureTipLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                holder.failureTipLayout.setVisibility(View.GONE);
                // The tip hides on any tap, but only states -1 and -4 trigger a resend, passed 0
                // as the second argument.
                if (momentInfo.getState() == -1 || momentInfo.getState() == -4) {
                    MomentManager.sendMoment(momentInfo, 0);
                }
            }
        });
        holder.focusButton.setClickable(true);
        holder.focusButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // isFocus is true when the author is not yet in the follower set; both follow
                // paths return early, so the final call runs only with isFocus false and passes 0.
                boolean isFocus = !FollowerManager.getFollowerIds().contains(momentInfo.getUserId());
                if (isFocus) {
                    // An author with no secondary-friend record is followed at once; otherwise a
                    // confirmation dialog is shown first.
                    if (FriendManager.getSecondaryFriend(momentInfo.getUserId()) == null) {
                        MomentApi.followUser(momentInfo.getUserId(), "6");
                        return;
                    }

                    AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
                    // Confirming removes the author from the blacklist before sending the follow
                    // request; cancelling or touching outside does nothing.
                    builder.setTitle(R.string.common_prompt).setMessage(R.string.vst_string_black_focus).setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
                        FriendApi.delBlackList(momentInfo.getUserId());
                        MomentApi.followUser(momentInfo.getUserId(), "6");
                    }).setNegativeButton(R.string.common_cancel, null);
                    builder.setCancelable(true);
                    builder.setCanceledOnTouchOutside(true);
                    builder.create().show();
                    return;
                }
                FollowerManager.setFollowerState(context, momentInfo.getUserId(), isFocus ? 1 : 0, 6);
            }
        });
        // Delete taps go through onOptionsClick, which leaves the confirmation to MomentHelper.
        holder.deleteImage.setOnClickListener(v -> onOptionsClick(momentInfo, v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so the marker entry and normal moments share this layout and differ
        // only in which views the bind shows.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_moment, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
}
