/*
 * Binds a list of MomentInfo posts into RecyclerView rows that all inflate one layout, and chooses
 * which parts of that layout to show from each post's data. onBindViewHolder handles three kinds
 * of row: an empty marker row, a recommended-rooms row when the type is -999, and a full post row.
 * A post row fills in user info, the topic level icon, the status tip, tool bar counts, the
 * comment preview and the content, then calls bindActions to attach click handlers. Those handlers
 * send work to MomentHelper, MomentManager and activity starts, all through the stored context.
 */
package moment.adapter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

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

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import chatroom.core.model.JoinRoom;
import chatroom.core.model.Room;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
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

import kotlin.Unit;

import prinodex.LevelConfigCache;

import topic.model.LevelConfigInfo;

import app.prefs.UserSettings;

/**
 * @Description 话题相关帖子
 */
public class TopicDetailRecyclerViewAdapter extends RecyclerView.Adapter<TopicDetailRecyclerViewAdapter.ViewHolder> {

    /**
     * A raw list; each element is cast to MomentInfo in onBindViewHolder, so any other element
     * type throws ClassCastException, and a null element leaves the holder showing whatever it was
     * last bound to.
     */
    private List items;

    /**
     * Used for inflation, for string lookup and for starting activities; onAvatarClick casts it to
     * Activity, so joining a room needs an Activity context.
     */
    private Context context;

    public TopicDetailRecyclerViewAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Caches each child view once at creation, so binding never searches the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        //根元素
        private View rootView;

        //帖子用户信息
        private MomentUserInfoView userInfoView;

        //动态操作工具栏
        private MomentToolView toolView;

        //内容容器布局
        private MomentContentLayout contentLayout;

        //帖子状态：未成功布局
        private LinearLayout failureTipLayout;

        //帖子状态：未成功提示图
        private ImageView failureTipImage;

        //帖子状态：未成功提示
        private FadeInTextView failureTipText;

        //推荐动态
        private ImageView recommendImage;

        //置顶动态
        private ImageView topImage;

        //帖子评论
        private MomentCommentMoreLayout commentMoreLayout;

        /**
         * The wrapper around commentMoreLayout, which is shown or hidden as a whole: hidden when
         * the post has no latest comments or when the more-records entry takes its place.
         */
        private View commentMoreRoot;

        ///推荐动态-更多推荐布局
        private RelativeLayout moreRecordLayout;

        //点赞动画（点赞，礼物）
        private MomentLikeAnimView likeAnimView;

        private LinearLayout contentView;

        private RecommendRoomLayout recommendRoomLayout;

        //推荐房间根布局
        private LinearLayout recommendRoomView;

        //帖子，用户信息下面的边框
        private View contentUpEmpty;

        //是否有评论数据标签
        private LinearLayout commentNoDataLabel;

        //浏览量的个数显示
        private TextView browserCountText;

        // 浏览的人的显示
        private MomentViewerLayout viewerLayout;

        // 浏览
        private final LinearLayout browseLayout;



        public ViewHolder(View itemView){
            super(itemView);
            rootView = itemView;
            userInfoView = itemView.findViewById(R.id.moment_user_info_view);
            toolView = itemView.findViewById(R.id.moment_tool_bar);
            contentLayout = itemView.findViewById(R.id.content_container);
            //让话题做到截断显示
            contentLayout.setShowMoreText(true);
            failureTipLayout = itemView.findViewById(R.id.layout_failure_tip);
            failureTipImage = itemView.findViewById(R.id.layout_failure_tip_img);
            failureTipText = itemView.findViewById(R.id.layout_failure_tip_text);
            recommendImage = itemView.findViewById(R.id.recommend);
            topImage = itemView.findViewById(R.id.is_top);
            commentMoreLayout = itemView.findViewById(R.id.comment_more);
            commentMoreRoot = itemView.findViewById(R.id.comment_more_root);
            moreRecordLayout = itemView.findViewById(R.id.moment_more_record_layout);
            likeAnimView = itemView.findViewById(R.id.moment_like_anim);
            contentView = itemView.findViewById(R.id.content_view);
            recommendRoomLayout = itemView.findViewById(R.id.recommend_room_layout);
            recommendRoomView = itemView.findViewById(R.id.recommend_room_view);
            contentUpEmpty = itemView.findViewById(R.id.content_up_empty);
            commentNoDataLabel = itemView.findViewById(R.id.comment_no_data_label);
            browserCountText = itemView.findViewById(R.id.tv_dynamic_browser_count);
            viewerLayout = itemView.findViewById(R.id.moment_viewer_layout);
            browseLayout = itemView.findViewById(R.id.ll_browse);
        }
    }

    //----------------------------------- life cycle ---------------------------------------------

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching it here as
        // well would give the view two parents.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_topic_detail,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position comes from RecyclerView and indexes the same list that getItemCount sizes.
        MomentInfo info = (MomentInfo) items.get(position);
        if(info != null) {
            //空帖子类型
            if (info.getIsEmpty()) {
                // An empty row returns early and resets only these five views. The rest keep
                // whatever an earlier bind of this holder set.
                holder.rootView.setVisibility(View.VISIBLE);
                holder.commentNoDataLabel.setVisibility(View.VISIBLE);
                holder.contentView.setVisibility(View.GONE);
                holder.likeAnimView.setVisibility(View.GONE);
                holder.recommendRoomView.setVisibility(View.GONE);
                return;
            }
            // Each branch sets the visibility of the shared container views explicitly, because a
            // recycled holder may last have shown a different kind of row.
            if (info.getType() != -999){
                holder.commentNoDataLabel.setVisibility(View.GONE);
                holder.recommendRoomLayout.setVisibility(View.GONE);
                holder.recommendRoomView.setVisibility(View.GONE);
                holder.rootView.setVisibility(VISIBLE);
                holder.contentView.setVisibility(VISIBLE);
                holder.likeAnimView.setVisibility(VISIBLE);
                //--------------------------------帖子-用户信息----------------------------------------
                MomentProperty momentProperty = info.getMomentProperty();
                holder.userInfoView.loadAvatar(info.getUserId(), info.getUserAvatarUrl());
                // When the property is null, the selected state, gender, age and area are not
                // reset, so they keep the values of the post this holder last showed.
                if (momentProperty != null){
                    holder.userInfoView.setSelectedState(momentProperty.getSuperAccount() != 0);
                    int age = momentProperty.getBirthday();
                    int gender = momentProperty.getGender();
                    holder.userInfoView.setGenderAndAge(age, gender);
                    String area = momentProperty.getLocation();
                    holder.userInfoView.setArea(area);
                }
                holder.userInfoView.setNobleName(MomentHelper.getUserDisplayName(info));
                holder.userInfoView.setUserId(info.getUserId());
                //时间
                String time = MomentHelper.formatMomentTime(context, info.getCommitDT(), true, false);
                holder.userInfoView.setCommitTime(time, "");
                holder.userInfoView.updatePowerIcon(info.getPowerType());
                holder.userInfoView.setPowerType(info.getPowerType());

                //帖子用户等级
                if (info.getTopicInfo() != null) {
                    // The lambda repeats the lookup with a null callback, so nothing further is
                    // chained, and sets the icon only if that lookup finds a config and the holder
                    // still shows this post. The immediate result is applied below as well.
                    LevelConfigInfo configInfo = LevelConfigCache.INSTANCE.getLevelConfig(info.getTopicInfo().getThemeUserExp(), () -> {
                        LevelConfigInfo configInfo1 = LevelConfigCache.INSTANCE.getLevelConfig(info.getTopicInfo().getThemeUserExp(), null);
                        // The holder may have been recycled before the callback runs, so it is
                        // checked three ways: it must still have a position, that position must be
                        // in range, and the element there must be this same post. For example, if
                        // the holder now shows position 5 with another post, items.get(5) != info,
                        // and the icon is not overwritten.
                        int boundPosition = holder.getAdapterPosition();
                        if (configInfo1 != null && boundPosition != RecyclerView.NO_POSITION
                                && boundPosition < items.size() && items.get(boundPosition) == info) {
                            holder.userInfoView.setTopicLevelIcon(configInfo1);
                        }

                        return Unit.INSTANCE;
                    });
                    if (configInfo != null) {
                        holder.userInfoView.setTopicLevelIcon(configInfo);
                    }
                } else {
                    // Clears the icon so a reused holder does not keep the previous post's level.
                    holder.userInfoView.setTopicLevelIcon(null);
                }
                //----------------------------------帖子-推荐、置顶----------------------------------------
                holder.recommendImage.setVisibility(info.isRecommend() ? VISIBLE : GONE);
                holder.topImage.setVisibility(info.isTop() ? VISIBLE : GONE);

                //----------------------------------帖子-失败提示------------------------------------------
                if (info.getUserId() == MasterManager.getMasterId()) {
                    if (info.getState() == -1) {
                        holder.failureTipLayout.setVisibility(VISIBLE);
                        holder.failureTipImage.setVisibility(VISIBLE);
                        // Stops any fade left running by an earlier state -2 bind of this holder
                        // before static text is set.
                        holder.failureTipText.stopFade();
                        holder.failureTipText.setText(getString(R.string.vst_string_moment_failure_tip));
                    } else if (info.getState() == -4) {
                        holder.failureTipLayout.setVisibility(VISIBLE);
                        holder.failureTipImage.setVisibility(VISIBLE);
                        holder.failureTipText.stopFade();
                        holder.failureTipText.setText(getString(R.string.moment_failure_tip_repeat));
                    } else if (info.getState() == -2) {
                        holder.failureTipLayout.setVisibility(VISIBLE);
                        holder.failureTipImage.setVisibility(GONE);
                        // Builds the fading text and then starts it; stopFade in the other
                        // branches is what ends it.
                        holder.failureTipText.fadeInText(getString(R.string.moment_uploading_tip), 5).startFade();
                    } else {
                        holder.failureTipLayout.setVisibility(GONE);
                        holder.failureTipText.stopFade();
                    }
                } else {
                    holder.failureTipLayout.setVisibility(GONE);
                    holder.failureTipText.stopFade();
                }
                // The same roomId > 0 test decides in onAvatarClick whether tapping the avatar
                // joins a room.
                holder.userInfoView.setInRoom(info.getRoomId() > 0);

                //-----------------------------------工具栏-点赞、评论、礼物---------------------------------------
                holder.toolView.bindInfo(info);
                holder.toolView.setViewerInfo(info.getMomentViewer(), info.getUserId(), info.getType());
                MomentHelper.bindViewCount(info, holder.browserCountText, holder.browseLayout);
                MomentHelper.bindViewerLayout(info, holder.viewerLayout);
                holder.toolView.updateInfo(info);
                // A like state of 0 maps to status 1 and any other value to 2; for example,
                // likeState 0 with likeNum 7 gives MomentLikeStatus(1, 7). getMomentLike() must
                // not be null.
                holder.toolView.setLikeStatus(new MomentLikeStatus(
                        info.getMomentLike().getLikeState() == 0 ? 1 : 2, info.getMomentLike().getLikeNum()
                ));
                holder.toolView.setCommentCount(info.getMomentComment());
                // The reward test runs the other way round from the like test: a nonzero state
                // maps to 2 and zero maps to 1. getMomentReward() must not be null.
                holder.toolView.setRewardStatus(new MomentRewardStatus(info.getMomentReward().getRewardState() != 0 ?
                        2 : 1, info.getMomentReward().getRewardNum()));
                //------------------------------------帖子-评论---------------------------------------
                if (info.isRecommend() && viewType == 4){
                    holder.moreRecordLayout.setVisibility(VISIBLE);
                    holder.commentMoreRoot.setVisibility(GONE);
                    holder.moreRecordLayout.setOnClickListener(this::startRecordList);
                } else {
                    holder.moreRecordLayout.setVisibility(GONE);
                    // getLatestComment() must be non-null; an empty list hides the preview
                    // wrapper.
                    holder.commentMoreRoot.setVisibility(info.getLatestComment().isEmpty() ? GONE : VISIBLE);
                    holder.commentMoreLayout.setData(info);
                }

                //---------------------------------帖子-内容容器布局 及点击事件---------------------------------------
                holder.contentLayout.bindContent(info, new MomentItemListener() {
                    @Override
                    public void onContentClick(MomentInfo info) {
                        MomentHelper.runIfLikeAllowed(getContext(), info, () -> openMomentDetails(info));
                    }

                    @Override
                    public void onRecordClick(MomentInfo info) {
                        CallStatusHelper.getInstance().playMoment(info);
                    }
                });
                //------------------------------帖子用户事件---------------------------------------------
                bindActions(holder, info, position);

            } else {
                // 推荐房间
                if (UserSettings.isMessageRecommendMomentState()) {
                    // Shown only while the user setting is on; the close action below turns it
                    // off.
                    holder.rootView.setVisibility(VISIBLE);
                    holder.recommendRoomView.setVisibility(VISIBLE);
                    // The list from MomentManager.getRecommendedMoments is handed unchanged to
                    // setRooms.
                    List list = MomentManager.getRecommendedMoments();
                    holder.contentView.setVisibility(GONE);
                    holder.likeAnimView.setVisibility(GONE);
                    holder.recommendRoomLayout.setVisibility(VISIBLE);
                    // 设置房间
                    holder.recommendRoomLayout.setRooms(list);
                    // Closing hides this row at once and turns the setting off, so later binds of
                    // -999 rows take the else branch and hide the whole row.
                    holder.recommendRoomLayout.setOnCloseClickListener(() -> {
                        holder.recommendRoomLayout.setVisibility(GONE);
                        holder.recommendRoomView.setVisibility(GONE);
                        UserSettings.setMessageRecommendMomentState(false);
                    });
                } else {
                    // Hides the entire row while its item stays in the list and keeps its
                    // position.
                    holder.rootView.setVisibility(GONE);
                    holder.contentView.setVisibility(GONE);
                    holder.recommendRoomView.setVisibility(GONE);
                    holder.likeAnimView.setVisibility(GONE);
                }
            }
        }
    }

    private Context getContext() {
        return context;
    }

    /**
     * The clicked view is ignored; only the stored context is used to open MomentRecordListUI.
     */
    private void startRecordList(View view) {
        Intent intent = new Intent(context, MomentRecordListUI.class);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // items must not be null, or counting throws.
        return items.size();
    }



    //--------------------------------------- private method -------------------------------------------
    private void bindActions(ViewHolder holder, MomentInfo info, int position){
        //跳转详情页
        holder.failureTipLayout.setTag(info);
        // A tap on the whole row goes through onRecommendClick, which follows the same route as a
        // content tap.
        holder.rootView.setOnClickListener(view -> onRecommendClick(info, view));
        // More forwards the post. Avatar joins the poster's room when roomId > 0 and otherwise
        // opens the friend home. Info always opens the friend home. Power opens the power user
        // list for this moment.
        holder.userInfoView.setOnClickListener(new MomentUserInfoView.OnUserInfoClickListener() {

            @Override
            public void onMoreClick(View view) {
                MomentHelper.forwardMoment(getContext(), info);
            }

            @Override
            public void onAvatarClick() {
                if (info.getRoomId() > 0) {
                    Room room = new Room(info.getRoomId());
                    JoinRoom joinRoom = new JoinRoom(room, 37);
                    // The poster's id and name are attached to the join request as its related id
                    // and name.
                    joinRoom.setRelatedId(info.getUserId());
                    joinRoom.setRelatedName(info.getUserName());
                    // Throws ClassCastException if the stored context is not an Activity.
                    RoomEntryManager.checkAndJoinRoom((Activity) getContext(), joinRoom);
                } else {
                    MomentHelper.runIfLikeAllowed(getContext(), info, () -> openFriendHomeFromAvatar(info));
                }
            }

            @Override
            public void onInfoClick() {
                MomentHelper.runIfLikeAllowed(getContext(), info, () -> openFriendHomeFromInfo(info));
            }

            @Override
            public void onPowerClick() {
                MomentHelper.openPowerUserList(getContext(), info.getMomentId(), info.getPowerType());
            }
        });

        holder.toolView.setOnToolClickListener(new MomentToolView.ToolClickListener() {

            @Override
            public void onViewerClick() {
                // The viewer list opens only for the current user's own post with at least one
                // viewer; any other tap does nothing.
                if (info.getUserId() == MasterManager.getMasterId() && info.getMomentViewer().getViewerNum() > 0) {
                    MomentViewerListUI.startActivity(getContext(), info);
                }
            }

            @Override
            public void onLikeClick(MomentLikeView view) {
                // The view's like state is flipped first, then MomentHelper.toggleLike is called
                // with the like animation view.
                view.toggleLike();
                MomentHelper.toggleLike(getContext(), info, holder.likeAnimView);
            }

            @Override
            public void onShareClick() {
                MomentHelper.startChatWithMoment(getContext(), info);
            }

            @Override
            public void onCommentClick() {
                // Without comment permission, a toast shows the post's own permission text. States
                // -3 and -2 show a toast and stop, state 0 goes on to the relation query, and any
                // other state does nothing.
                if (MomentManager.canComment(info)) {
                    int state = info.getState();
                    if (state == -3 || state == -2) {
                        ToastUtils.showResourceDefault(R.string.moment_can_not_operation_tip);
                        return;
                    }

                    if (state == 0) {
                        // 进入评论页
                        FriendManager.queryUserRelation(info.getUserId(), new Callback() {
                            @Override
                            public void onCallback(int i, int i1, Object o) {
                                Friend friend = (Friend) o;
                                // 好友关系
                                if (!FriendManager.isVipFriend(friend)) {
                                    if (AbTestConfig.isRegion8()) {
                                        //日本显示对话框
                                        if (!MomentCommentListDialogJP.showIfPossible(getContext(), info)) {
                                            MomentCommentUI.startActivity(getContext(), info);
                                        }
                                    } else {
                                        MomentCommentUI.startActivity(getContext(), info);
                                    }
                                }
                                else {
                                    //这里显示朋友已经限制
                                    ToastUtils.showResourceDefault(R.string.blanklist_tip_you_have_been_joined);
                                }
                            }

                            // A timeout produces no feedback, and the comment page is not opened.
                            @Override
                            public void onTimeout(int i) {

                            }
                        });
                    }
                } else {
                    // 无评论权限提示
                    ToastUtils.showTextDefault(info.getCommentPermissionTips());
                }
            }

            @Override
            public void onRewardClick(MomentRewardView view) {
                MomentHelper.rewardMoment(getContext(), info, view);
            }
        });

        // OnSingleClickListener guards against rapid repeat taps. The tip is hidden at once, and
        // only states -1 and -4 trigger a resend; tapping the state -2 upload tip just hides it
        // until the next bind.
        holder.failureTipLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                holder.failureTipLayout.setVisibility(GONE);
                if (info.getState() == -1
                        || info.getState() == -4) {
                    MomentManager.sendMoment(info,0);
                }
            }
        });
    }

    /**
     * Passes the context's class simple name as the last argument; the avatar variant below makes
     * the identical call.
     */
    private void openFriendHomeFromInfo(MomentInfo info) {
        FriendHomeUI.startActivity(getContext(), info.getUserId(), 23, 12, getContext().getClass().getSimpleName());
    }

    private void openFriendHomeFromAvatar(MomentInfo info) {
        FriendHomeUI.startActivity(getContext(), info.getUserId(), 23, 12, getContext().getClass().getSimpleName());
    }

    private void onRecommendClick(MomentInfo info, View view) {
        MomentHelper.runIfLikeAllowed(context, info, () -> openMomentDetails(info));
    }

    /**
     * StartBuilder wraps the post, and MomentDetailsNewUI.startActivity starts the screen from the
     * stored context.
     */
    private void openMomentDetails(MomentInfo info) {
        MomentDetailsNewUI.startActivity(context, new MomentDetailsNewUI.StartBuilder(info));
    }

    // 避免空指针问题
    public String getString(@StringRes int resId) {
        // With a null context this returns null instead of throwing, and callers pass that null
        // straight to setText.
        if (context == null) {
            return null;
        }
        return context.getString(resId);
    }

    /**
     * Returns the same list object the adapter reads, not a copy.
     */
    public List getItems() {
        return items;
    }

    private boolean flag = false;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Compared with 4 in onBindViewHolder to choose between the more-records entry and the comment
     * preview.
     */
    private int viewType = 0;
}
