/*
 * Renders a list of moment posts in a RecyclerView, where each row uses one layout that switches
 * between three shapes: an empty-state label, a full post card, or a recommended-rooms panel for
 * items of type -999. setItems replaces the backing list and triggers a full rebind.
 * onCreateViewHolder inflates the row, and ViewHolder caches its subviews. onBindViewHolder sets
 * visibility and data for the chosen shape, then bindClickListeners wires the taps for that post.
 * Clicks hand off to MomentHelper, MomentManager and other screens through the adapter's Context,
 * and the recommended-rooms panel reads and clears a flag in UserSettings that every row shares.
 */
package moment.adapter;

import app.friend.manager.FriendManager;

import toast.ToastUtils;

import app.moment.CallStatusHelper;

import listener.MomentItemListener;

import app.moment2.MomentManager;
import app.moment2.MomentHelper;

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

import chatroom.core.model.JoinRoom;
import chatroom.core.model.Room;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.pengpeng.R;

import friend.FriendHomeUI;

import app.chatroom.room.RoomEntryManager;

import home.manager.AbTestConfig;

import java.util.ArrayList;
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

import app.prefs.UserSettings;

/**
 * 适配器
 */
public class TopicSearchlRecyclerViewAdapter extends RecyclerView.Adapter<TopicSearchlRecyclerViewAdapter.ViewHolder> {
    /**
     * Used for inflation, strings and every activity launch; the avatar room-join path casts it to
     * Activity, so it must be an Activity whenever a post has a positive room id.
     */
    private Context context;
    /**
     * Raw list whose elements onBindViewHolder casts to MomentInfo, so any other element type
     * fails at bind time rather than when it is added.
     */
    private List items = new ArrayList();
    /**
     * Recommended posts show the more-records link instead of the comment preview only when this
     * equals 4.
     */
    private int listType = 0;

    public TopicSearchlRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns null instead of a string when the adapter has no Context, and the failure tip then
     * receives that null text.
     */
    public String getStringSafe(int res) {
        return context == null ? null : context.getString(res);
    }

    @Override
    public void onBindViewHolder(TopicSearchlRecyclerViewAdapter.ViewHolder holder, int position) {
        // A null element returns before any view of the holder is touched.
        MomentInfo momentInfo = (MomentInfo) items.get(position);
        if (momentInfo == null) {
            return;
        }

        // Empty-state rows show only the no-data label; visibilities are set explicitly in each
        // shape because holders are reused across positions.
        if (momentInfo.getIsEmpty()) {
            holder.rootView.setVisibility(View.VISIBLE);
            holder.commentNoDataLabel.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.GONE);
            holder.likeAnimView.setVisibility(View.GONE);
            holder.recommendRoomView.setVisibility(View.GONE);
            return;
        }

        // Any type other than -999 is a real post card; -999 marks the slot for the
        // recommended-rooms panel handled in the else branch.
        if (momentInfo.getType() != -999) {
            // 隐藏空状态与推荐房间布局
            holder.commentNoDataLabel.setVisibility(View.GONE);
            holder.recommendRoomLayout.setVisibility(View.GONE);
            holder.recommendRoomView.setVisibility(View.GONE);

            holder.rootView.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.VISIBLE);
            holder.likeAnimView.setVisibility(View.VISIBLE);

            // Badge state, age and gender, and area are set only when the post has a property
            // object.
            MomentProperty property = momentInfo.getMomentProperty();
            holder.userInfoView.loadAvatar(momentInfo.getUserId(), momentInfo.getUserAvatarUrl());
            if (property != null) {
                // A nonzero superAccount value turns the selected state on.
                holder.userInfoView.setSelectedState(property.getSuperAccount() != 0);
                int bir = property.getBirthday();
                int gender = property.getGender();
                holder.userInfoView.setGenderAndAge(bir, gender);
                String area = property.getLocation();
                holder.userInfoView.setArea(area);
            }

            holder.userInfoView.setNobleName(MomentHelper.getUserDisplayName(momentInfo));
            holder.userInfoView.setUserId(momentInfo.getUserId());
            // The formatted time is passed as the first commit-time text; the second text is
            // always empty here.
            String timeRight = MomentHelper.formatMomentTime(context, momentInfo.getCommitDT(), true, false);
            holder.userInfoView.setCommitTime(timeRight, "");

            holder.userInfoView.updatePowerIcon(momentInfo.getPowerType());
            holder.userInfoView.setPowerType(momentInfo.getPowerType());

            holder.recommendIcon.setVisibility(momentInfo.isRecommend() ? View.VISIBLE : View.GONE);
            holder.topIcon.setVisibility(momentInfo.isTop() ? View.VISIBLE : View.GONE);

            // 本人朋友圈动态才显示发布失败提示
            if (momentInfo.getUserId() == MasterManager.getMasterId()) {
                if (momentInfo.getState() == -1) {
                    // 发送失败
                    holder.failureTipLayout.setVisibility(View.VISIBLE); // 容器
                    holder.failureTipImage.setVisibility(View.VISIBLE); // 标识（可点击重发）
                    holder.failureTipText.stopFade();// 文案默认显示
                    holder.failureTipText.setText(getStringSafe(R.string.vst_string_moment_failure_tip));
                } else if (momentInfo.getState() == -4) {
                    // 频繁发送提示
                    holder.failureTipLayout.setVisibility(View.VISIBLE); // 容器
                    holder.failureTipImage.setVisibility(View.VISIBLE); // 标识（可点击重发）
                    holder.failureTipText.stopFade(); // 文案默认显示
                    holder.failureTipText.setText(getStringSafe(R.string.moment_failure_tip_repeat));
                } else if (momentInfo.getState() == -2) {
                    // 上传中
                    holder.failureTipLayout.setVisibility(View.VISIBLE); // 容器
                    holder.failureTipImage.setVisibility(View.GONE); // 无法点击重发
                    // The retry image is hidden here, and a tap on the tip in state -2 only hides
                    // it, because the click handler resends only states -1 and -4.
                    holder.failureTipText.fadeInText(getStringSafe(R.string.moment_uploading_tip), 5)
                            .startFade();
                } else { // 其他情况（都不显示）
                    holder.failureTipLayout.setVisibility(View.GONE);
                    holder.failureTipText.stopFade();
                }
            } else {
                holder.failureTipLayout.setVisibility(View.GONE);
                holder.failureTipText.stopFade();
            }

            // A positive room id marks the author as in a room; the avatar click uses the same
            // test to decide between joining that room and opening the home page.
            holder.userInfoView.setInRoom(momentInfo.getRoomId() > 0);
            holder.toolView.bindInfo(momentInfo);
            holder.toolView.setViewerInfo(momentInfo.getMomentViewer(), momentInfo.getUserId(), momentInfo.getType());

            MomentHelper.bindViewCount(momentInfo, holder.browserCountText, holder.browseLayout);

            MomentHelper.bindViewerLayout(momentInfo, holder.viewerLayout);
            holder.toolView.updateInfo(momentInfo);
            // Like state 0 maps to status 1 and any other state to 2, e.g. likeState 0 with 5
            // likes becomes MomentLikeStatus(1, 5).
            holder.toolView.setLikeStatus(new MomentLikeStatus(momentInfo.getMomentLike().getLikeState() == 0 ? 1 : 2,
                    momentInfo.getMomentLike().getLikeNum()));
            holder.toolView.setCommentCount(momentInfo.getMomentComment());
            // Reward uses the opposite test: a nonzero rewardState gives 2 and zero gives 1, e.g.
            // rewardState 3 with 2 rewards becomes MomentRewardStatus(2, 2).
            holder.toolView.setRewardStatus(new MomentRewardStatus(momentInfo.getMomentReward().getRewardState() != 0 ? 2 : 1,
                    momentInfo.getMomentReward().getRewardNum()));

            // 是否显示“更多动态”
            if (momentInfo.isRecommend() && listType == 4) {
                holder.moreRecordLayout.setVisibility(View.VISIBLE);
                holder.commentMoreRoot.setVisibility(View.GONE);
                holder.moreRecordLayout.setOnClickListener(this::openRecordList);
            } else {
                holder.moreRecordLayout.setVisibility(View.GONE);
                // The comment preview root is hidden when the latest-comment list is empty, but
                // the preview layout still receives the post.
                holder.commentMoreRoot.setVisibility(momentInfo.getLatestComment().isEmpty() ? View.GONE : View.VISIBLE);
                holder.commentMoreLayout.setData(momentInfo);
            }

            // Content taps pass through MomentHelper.runIfLikeAllowed before opening details,
            // while record taps play the post directly through CallStatusHelper.
            holder.contentLayout.bindContent(momentInfo, new MomentItemListener() {
                @Override
                public void onContentClick(MomentInfo info) {
                    MomentHelper.runIfLikeAllowed(context, info, () -> openDetailsPage(info));
                }

                @Override
                public void onRecordClick(MomentInfo info) {
                    CallStatusHelper.getInstance().playMoment(info);
                }

                private void openDetailsPage(MomentInfo info) {
                    MomentDetailsNewUI.startActivity(context, new MomentDetailsNewUI.StartBuilder(info));
                }
            });

            // Listeners are reattached on every bind so each closure captures this row's current
            // MomentInfo, not the one the recycled holder showed before.
            bindClickListeners(holder, momentInfo, position);
        } else {
            // The panel shows only while the UserSettings flag is set; closing it clears the flag,
            // so later binds of any -999 row take the hidden branch.
            if (UserSettings.isMessageRecommendMomentState()) {
                // 推荐房间
                holder.rootView.setVisibility(View.VISIBLE);
                // 可跳转推荐动态房间
                holder.recommendRoomView.setVisibility(View.VISIBLE);
                holder.commentNoDataLabel.setVisibility(View.GONE);
                // Rooms are read from MomentManager at bind time, not from the item itself.
                List rooms = MomentManager.getRecommendedMoments();

                holder.contentView.setVisibility(View.GONE);
                holder.likeAnimView.setVisibility(View.GONE);
                holder.recommendRoomLayout.setVisibility(View.VISIBLE);
                // 填充数据
                holder.recommendRoomLayout.setRooms(rooms);
                // Closing hides only this holder's views directly; other rows reflect the cleared
                // flag when they are next bound.
                holder.recommendRoomLayout.setOnCloseClickListener(() -> {
                    // 点击关闭后状态变更。
                    holder.recommendRoomLayout.setVisibility(View.GONE);
                    holder.recommendRoomView.setVisibility(View.GONE);
                    UserSettings.setMessageRecommendMomentState(false);
                });
            } else {
                // 不显示推荐房间时全部隐藏
                holder.rootView.setVisibility(View.GONE);
                holder.contentView.setVisibility(View.GONE);
                holder.recommendRoomView.setVisibility(View.GONE);
                holder.likeAnimView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public TopicSearchlRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView attaches the row itself; viewType is
        // ignored and every row uses the same layout.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_custom_topic_detail, parent, false);
        TopicSearchlRecyclerViewAdapter.ViewHolder vh = new TopicSearchlRecyclerViewAdapter.ViewHolder(v);
        return vh;
    }

    private void bindClickListeners(ViewHolder holderView, MomentInfo momentInfo, int position) {
        holderView.failureTipLayout.setTag(momentInfo);

        holderView.rootView.setOnClickListener(v -> checkAndOpenDetails(momentInfo, v));
        holderView.userInfoView.setOnClickListener(new MomentUserInfoView.OnUserInfoClickListener() {
            @Override
            public void onAvatarClick() {
                // With a positive room id the avatar builds a JoinRoom with 37 and the author as
                // related id and name, then joins through RoomEntryManager; otherwise it opens the
                // author's home page, gated by runIfLikeAllowed.
                if (momentInfo.getRoomId() > 0) {
                    Room roomInfo = new Room(momentInfo.getRoomId());
                    final JoinRoom joinRroom = new JoinRoom(roomInfo, 37);
                    joinRroom.setRelatedId(momentInfo.getUserId());
                    joinRroom.setRelatedName(momentInfo.getUserName());
                    RoomEntryManager.checkAndJoinRoom((Activity) context, joinRroom);
                } else {
                    MomentHelper.runIfLikeAllowed(context, momentInfo, () -> openFriendHome(momentInfo));
                }
            }

            @Override
            public void onInfoClick() {
                MomentHelper.runIfLikeAllowed(context, momentInfo, () -> openFriendHomeDirect(momentInfo));
            }

            @Override
            public void onPowerClick() {
                MomentHelper.openPowerUserList(context, momentInfo.getMomentId(), momentInfo.getPowerType());
            }

            @Override
            public void onMoreClick(View v) {
                MomentHelper.forwardMoment(context, momentInfo);
            }

            private void openFriendHome(MomentInfo momentInfo) {
                FriendHomeUI.startActivity(context, momentInfo.getUserId(),
                        23, 12, context.getClass().getSimpleName());
            }

            private void openFriendHomeDirect(MomentInfo momentInfo) {
                FriendHomeUI.startActivity(context, momentInfo.getUserId(),
                        23, 12, context.getClass().getSimpleName());
            }
        });

        holderView.toolView.setOnToolClickListener(new MomentToolView.ToolClickListener() {
            @Override
            public void onViewerClick() {
                // 仅本人
                if (momentInfo.getUserId() == MasterManager.getMasterId()) {
                    // 浏览列表不为空
                    if (momentInfo.getMomentViewer().getViewerNum() > 0) {
                        MomentViewerListUI.startActivity(context, momentInfo);
                    }
                }
            }

            @Override
            public void onLikeClick(MomentLikeView likeButton) {
                // The button toggles its own look first, then MomentHelper.toggleLike is given the
                // post and this row's like animation view.
                likeButton.toggleLike();
                MomentHelper.toggleLike(context, momentInfo, holderView.likeAnimView);
            }

            @Override
            public void onCommentClick() {
                // Permission is checked before any state test, and a refused post shows its own
                // tip text.
                if (!MomentManager.canComment(momentInfo)) {
                    ToastUtils.showTextDefault(momentInfo.getCommentPermissionTips());
                    return;
                }
                switch (momentInfo.getState()) {
                    case 0:
                        // Only state 0 goes on, first querying the relation to the author
                        // asynchronously; a timeout does nothing, so no comment screen opens.
                        FriendManager.queryUserRelation(momentInfo.getUserId(), new Callback<Friend>() {
                            @Override
                            public void onTimeout(int tokenNo) {

                            }

                            @Override
                            public void onCallback(int result, int errorcode, Friend information) {
                                // When isVipFriend holds for the result, a toast is shown instead
                                // of any comment screen.
                                if (FriendManager.isVipFriend(information)) {
                                    ToastUtils.showResourceDefault(R.string.blanklist_tip_you_have_been_joined);
                                } else {
                                    // Under isRegion8 the comment dialog is tried first, and
                                    // MomentCommentUI opens only if showIfPossible returns false;
                                    // elsewhere MomentCommentUI opens directly.
                                    if (AbTestConfig.isRegion8()) {
                                        if (!MomentCommentListDialogJP.showIfPossible(context, momentInfo)) {
                                            MomentCommentUI.startActivity(context, momentInfo);
                                        }
                                    } else {
                                        MomentCommentUI.startActivity(context, momentInfo);
                                    }
                                }
                            }
                        });
                        break;
                    // States -3 and -2 show the cannot-operate tip; any other state ignores the
                    // tap.
                    case -3:
                    case -2:
                        ToastUtils.showResourceDefault(R.string.moment_can_not_operation_tip);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onShareClick() {
                MomentHelper.startChatWithMoment(context, momentInfo);
            }

            @Override
            public void onRewardClick(MomentRewardView rewardView) {
                MomentHelper.rewardMoment(context, momentInfo, rewardView);
            }
        });

        holderView.failureTipLayout.setOnClickListener(
                new cn.velmeria.lmkit.ui.OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // The tip hides before anything else, and the resend with argument 0
                        // happens only for states -1 and -4.
                        holderView.failureTipLayout.setVisibility(View.GONE);
                        if (momentInfo.getState() == -1
                                || momentInfo.getState() == -4) {
                            MomentManager.sendMoment(momentInfo, 0);
                        }
                    }
                });
    }

    /**
     * Wraps openDetails in runIfLikeAllowed; the clicked view is not used.
     */
    private void checkAndOpenDetails(MomentInfo momentInfo, View v) {
        MomentHelper.runIfLikeAllowed(context, momentInfo, () -> openDetails(momentInfo));
    }

    private void openDetails(MomentInfo momentInfo) {
        MomentDetailsNewUI.startActivity(context,
                new MomentDetailsNewUI.StartBuilder(momentInfo));
    }

    /**
     * Starts the record list from the adapter's Context with no extras.
     */
    private void openRecordList(View v) {
        Intent intent = new Intent(context, MomentRecordListUI.class);
        context.startActivity(intent);
    }

    /**
     * A null or empty list is ignored and the current items stay; otherwise the contents are
     * copied into the adapter's own list and every row rebinds.
     */
    public void setItems(List items) {
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up each subview once per inflated row; contentLayout is used right away, so a missing
     * content_container in the layout fails at construction.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        private View rootView;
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
        private LinearLayout recommendRoomView;
        private LinearLayout contentView;
        private LinearLayout commentNoDataLabel;
        private RecommendRoomLayout recommendRoomLayout;
        private View contentUpEmpty;
        private TextView browserCountText;
        private MomentViewerLayout viewerLayout;
        private final LinearLayout browseLayout;

        public ViewHolder(View rootItemView) {
            super(rootItemView);
            this.rootView = rootItemView;
            this.userInfoView = rootItemView.findViewById(R.id.moment_user_info_view);
            this.toolView = rootItemView.findViewById(R.id.moment_tool_bar);
            this.contentLayout = rootItemView.findViewById(R.id.content_container);
            this.contentLayout.setShowMoreText(true);
            this.failureTipLayout = rootItemView.findViewById(R.id.layout_failure_tip);
            this.failureTipImage = rootItemView.findViewById(R.id.layout_failure_tip_img);
            this.failureTipText = rootItemView.findViewById(R.id.layout_failure_tip_text);

            this.recommendIcon = rootItemView.findViewById(R.id.recommend);
            this.topIcon = rootItemView.findViewById(R.id.is_top);

            commentMoreLayout = rootItemView.findViewById(R.id.comment_more);
            commentMoreRoot = rootItemView.findViewById(R.id.comment_more_root);
            this.moreRecordLayout = rootItemView.findViewById(R.id.moment_more_record_layout);
            this.likeAnimView = rootItemView.findViewById(R.id.moment_like_anim);
            this.contentView = rootItemView.findViewById(R.id.content_view);
            this.recommendRoomLayout = rootItemView.findViewById(R.id.recommend_room_layout);
            this.recommendRoomView = rootItemView.findViewById(R.id.recommend_room_view);
            this.contentUpEmpty = rootItemView.findViewById(R.id.content_up_empty);
            this.commentNoDataLabel = rootItemView.findViewById(R.id.comment_no_data_label);
            this.browserCountText = rootItemView.findViewById(R.id.tv_dynamic_browser_count);
            this.viewerLayout = rootItemView.findViewById(R.id.moment_viewer_layout);
            this.browseLayout = rootItemView.findViewById(R.id.ll_browse);
        }
    }
}
