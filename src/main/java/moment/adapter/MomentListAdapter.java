/*
 * Binds a mixed feed of moments to recycled rows that all inflate one layout, with
 * MomentItemViewHolder caching the row's views and generated bindings. getView first hides every
 * content block, then picks a path by item type. Type -3 is a chat room card, drawn as either a
 * random-room card or a full room card. Type -4 is a meet card. Every other type is a regular
 * moment. Room cards go through bindRoom, which fans out to small bind* helpers, each setting one
 * part of the room binding; the holder also receives the owner's user card and matches it by
 * cardUserId. Regular moments go through bindMoment, which sets layout, state tips, toolbar
 * counts, content, vote and follow button, then calls bindActions last so click handlers capture
 * the item now shown. viewMode is fixed at construction and listMode comes from setListMode, and
 * both change visibility rules along these paths.
 */
package moment.adapter;

import app.analytics.UserCardManager;
import app.chatroom.room.RoomEntryManager;
import app.context.AppContext;
import app.friend.manager.FollowerManager;
import app.friend.manager.FriendManager;
import app.gift.ImageLoader2;
import app.moment2.MomentHelper;
import app.moment2.MomentManager;
import app.prefs.UserSettings;
import app.request.FriendApi;

import game.web.GameRoomWebApi;

import toast.ToastUtils;

import listener.MomentAdapterListener;
import listener.MomentItemListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import api.web.MomentApi;

import analytics2.StatisticsReporter;

import chatroom.core.model.CouplePrivilegeState;
import chatroom.core.model.JoinRoom;
import chatroom.core.model.Room;
import chatroom.list.RoomListManager;
import chatroom.roomtopic.model.RoomTopicLabel;
import chatroom.roomtopic.ui.LabelColors;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.ItemOnlineExpectCardJpBinding;
import cn.velmeria.pengpeng.databinding.ItemOnlineRoomListRandomV2VnBinding;
import cn.velmeria.pengpeng.databinding.ItemOnlineRoomListV3JpBinding;
import cn.velmeria.pengpeng.databinding.MomentTopCpLayoutBinding;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;
import common.widget.GridSpacingItemDecoration;

import expect.cardscan.CardScanQuestionAnswerActivity;

import friend.FriendHomeUI;

import home.FrameworkUI;
import home.MeUI;
import home.manager.AbTestConfig;

import image.view.CircleWebImageProxyView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import message.widget.RecommendRoomLayout;

import moment.MomentRecordListUI;
import moment.MomentViewerListUI;
import moment.UserMomentUI;
import moment.LocationFormatter;
import moment.dialog.MomentCommentListDialogJP;
import moment.model.MomentCpInfo;
import moment.model.MomentInfo;
import moment.model.MomentLikeStatus;
import moment.model.MomentProperty;
import moment.model.MomentRewardStatus;
import moment.model.MomentVoteInfo;
import moment.ui.MomentCommentUI;
import moment.ui.MomentDetailsNewUI;
import moment.ui.MomentNewFragment;
import moment.widget.FadeInTextView;
import moment.widget.MomentCommentMoreLayout;
import moment.widget.MomentContentLayout;
import moment.widget.MomentLikeAnimView;
import moment.widget.MomentLikeView;
import moment.widget.MomentRewardView;
import moment.widget.MomentToolView;
import moment.widget.MomentUserInfoView;
import moment.widget.MomentViewerLayout;
import moment.widget.VoteCardView;

import couple2.CoupleHouseEntry;

import app.monster.MonsterConfigManager;


public class MomentListAdapter extends BaseListAdapter<MomentInfo> {
    /**
     * Consulted only by the content container callbacks in bindMoment. When null, content clicks
     * open the details screen directly and record clicks do nothing.
     */
    private MomentItemListener actionListener;

    /**
     * Assigned only by the one-argument constructor, so meet-card rows (type -4) rely on the
     * adapter having been built that way.
     */
    private MeetCardBinder meetCardBinder;
    /**
     * Row cache stored as the convertView tag. A holder is reused for any item type, so every bind
     * path must set the visibility of each block it depends on. The holder also acts as a
     * UserCardHolder, so an asynchronous user-card lookup can write the room owner's name back
     * into the room binding.
     */
    public static class MomentItemViewHolder implements UserCardHolder{

        private View rootView;

        private LinearLayout topRootLayout;
        private View cpTopLayoutView;
        public View topPointLayout;
        public TextView commitTimeText;
        public ImageView powerIcon;
        public ImageView moreActionButton;
        public TextView momentAreaText;
        public View topLineView;
        public View topPointView;

        public MomentTopCpLayoutBinding cpTopBinding;
        public View cpMomentTimeLayout;


        private MomentUserInfoView userInfoView;
        private MomentToolView toolBar;
        private MomentContentLayout contentContainer;
        private VoteCardView voteCardView;
        private LinearLayout failureTipLayout;
        private ImageView failureTipImage;
        private FadeInTextView failureTipText;
        private ImageView recommendIcon;
        private ImageView isTopIcon;
        private MomentCommentMoreLayout commentMoreLayout;
        private View commentMoreRoot;
        private RelativeLayout moreRecordLayout;
        private MomentLikeAnimView likeAnimView;
        private TextView focusButton;
        private ImageView deleteImage;
        private LinearLayout contentViewLayout;
        private RecommendRoomLayout recommendRoomLayout;
        private LinearLayout recommendRoomView;
        private TextView browserCountText;
        private LinearLayout browseLayout;
        private MomentViewerLayout viewerLayout;
        private View dividerView;
        private View roomContentView;

        public ItemOnlineRoomListV3JpBinding roomBinding;

        public View expectCardContentView;
        public ItemOnlineExpectCardJpBinding expectCardBinding;
        private View randomRoomContentView;
        public ItemOnlineRoomListRandomV2VnBinding randomRoomBinding;

        private View cpParentView;
        private CircleWebImageProxyView cpRightImage;
        private CircleWebImageProxyView cpLeftImage;

        private LinearLayout voteParentLayout;
        private TextView voteTitleText;
        private TextView questionText;

        /**
         * Id of the room last bound by bindRoomItem. It is not cleared when the holder is reused
         * for another item type.
         */
        public long roomId;
        /**
         * Id the pending user-card lookup must match, set by bindOwnerName. onGetUserCard drops
         * any card whose id differs, so a late reply for a previous row cannot overwrite the
         * current owner name.
         */
        public int cardUserId;

        public MomentItemViewHolder(View view) {
            rootView = view;
            topRootLayout = view.findViewById(R.id.moment_list_top_root);

            topPointView = view.findViewById(R.id.topPoint);
            topLineView = view.findViewById(R.id.top_line);
            topPointLayout = view.findViewById(R.id.topPointLayout);
            cpMomentTimeLayout = view.findViewById(R.id.cp_moment_time_layout);
            commitTimeText = view.findViewById(R.id.moment_commit_dt);
            momentAreaText = view.findViewById(R.id.moment_area);
            powerIcon = view.findViewById(R.id.moment_power_iv);
            moreActionButton = view.findViewById(R.id.btnMoreAction);

            userInfoView = view.findViewById(R.id.moment_user_info_view);
            toolBar = view.findViewById(R.id.moment_tool_bar);
            contentContainer = view.findViewById(R.id.content_container);
            // Set once per holder so long moment text shows the expand control whichever moment is
            // bound later.
            contentContainer.setShowMoreText(true);

            voteCardView = view.findViewById(R.id.voteCardView);
            failureTipLayout = view.findViewById(R.id.layout_failure_tip);
            failureTipImage = view.findViewById(R.id.layout_failure_tip_img);
            failureTipText = view.findViewById(R.id.layout_failure_tip_text);
            recommendIcon = view.findViewById(R.id.recommend);
            isTopIcon = view.findViewById(R.id.is_top);
            commentMoreLayout = view.findViewById(R.id.comment_more);
            commentMoreRoot = view.findViewById(R.id.comment_more_root);
            moreRecordLayout = view.findViewById(R.id.moment_more_record_layout);
            likeAnimView = view.findViewById(R.id.moment_like_anim);
            focusButton = view.findViewById(R.id.button_focus);

            deleteImage = view.findViewById(R.id.image_delete);
            contentViewLayout = view.findViewById(R.id.content_view);
            recommendRoomLayout = view.findViewById(R.id.recommend_room_layout);
            recommendRoomView = view.findViewById(R.id.recommend_room_view);
            browserCountText = view.findViewById(R.id.tv_dynamic_browser_count);
            browseLayout = view.findViewById(R.id.ll_browse);
            viewerLayout = view.findViewById(R.id.moment_viewer_layout);
            dividerView = view.findViewById(R.id.divider_moment);

            roomContentView = view.findViewById(R.id.content_view_room);
            roomBinding = ItemOnlineRoomListV3JpBinding.bind(roomContentView);
            // The spacing decoration is added here, once per holder, because RecyclerView keeps
            // every added decoration. Adding it in bindSeats would stack another one each time the
            // row is recycled. The map passes 10dp left and right spacing under the keys
            // GridSpacingItemDecoration reads.
            Map<String, Integer> map = new HashMap<>();
            map.put("left_decoration", ViewHelper.dp2px(10.0F));
            map.put("right_decoration", ViewHelper.dp2px(10.0F));
            roomBinding.userRecyclerview.addItemDecoration(new GridSpacingItemDecoration(map));

            expectCardContentView = view.findViewById(R.id.content_view_expect_card);
            expectCardBinding = ItemOnlineExpectCardJpBinding.bind(expectCardContentView);

            randomRoomContentView = view.findViewById(R.id.content_view_random_room);
            randomRoomBinding = ItemOnlineRoomListRandomV2VnBinding.bind(randomRoomContentView);

            cpParentView = view.findViewById(R.id.rlMomentCpParent);
            cpRightImage = view.findViewById(R.id.ivMomentCpRight);
            cpLeftImage = view.findViewById(R.id.ivMomentCpLeft);

            voteParentLayout = view.findViewById(R.id.llMomentVoteParent);
            voteTitleText = view.findViewById(R.id.tv_moment_vote_title);
            questionText = view.findViewById(R.id.moment_question_text);

            // The generated bindings are built once from sub-views of the inflated layout, so the
            // bind methods can reach nested views without further lookups.
            cpTopLayoutView = view.findViewById(R.id.content_cp_top_layout);
            cpTopBinding = MomentTopCpLayoutBinding.bind(cpTopLayoutView);
        }

        static View getCpParentView(MomentItemViewHolder holder) {
            return holder.cpParentView;
        }

        static View getRandomRoomContentView(MomentItemViewHolder holder) {
            return holder.randomRoomContentView;
        }

        static View getRoomContentView(MomentItemViewHolder holder) {
            return holder.roomContentView;
        }

        static View getRootView(MomentItemViewHolder holder) {
            return holder.rootView;
        }

        static VoteCardView getVoteCardView(MomentItemViewHolder holder) {
            return holder.voteCardView;
        }

        static MomentCommentMoreLayout getCommentMoreLayout(MomentItemViewHolder holder) {
            return holder.commentMoreLayout;
        }

        static View getCommentMoreRoot(MomentItemViewHolder holder) {
            return holder.commentMoreRoot;
        }

        static MomentContentLayout getContentContainer(MomentItemViewHolder holder) {
            return holder.contentContainer;
        }

        static ImageView getDeleteImage(MomentItemViewHolder holder) {
            return holder.deleteImage;
        }

        static ImageView getIsTopIcon(MomentItemViewHolder holder) {
            return holder.isTopIcon;
        }

        static CircleWebImageProxyView getCpLeftImage(MomentItemViewHolder holder) {
            return holder.cpLeftImage;
        }

        static CircleWebImageProxyView getCpRightImage(MomentItemViewHolder holder) {
            return holder.cpRightImage;
        }

        static LinearLayout getFailureTipLayout(MomentItemViewHolder holder) {
            return holder.failureTipLayout;
        }

        static ImageView getFailureTipImage(MomentItemViewHolder holder) {
            return holder.failureTipImage;
        }

        static FadeInTextView getFailureTipText(MomentItemViewHolder holder) {
            return holder.failureTipText;
        }

        static LinearLayout getVoteParentLayout(MomentItemViewHolder holder) {
            return holder.voteParentLayout;
        }

        static LinearLayout getContentViewLayout(MomentItemViewHolder holder) {
            return holder.contentViewLayout;
        }

        static View getDividerView(MomentItemViewHolder holder) {
            return holder.dividerView;
        }

        static TextView getFocusButton(MomentItemViewHolder holder) {
            return holder.focusButton;
        }

        static MomentLikeAnimView getLikeAnimView(MomentItemViewHolder holder) {
            return holder.likeAnimView;
        }

        static LinearLayout getBrowseLayout(MomentItemViewHolder holder) {
            return holder.browseLayout;
        }

        static LinearLayout getTopRootLayout(MomentItemViewHolder holder) {
            return holder.topRootLayout;
        }

        static MomentViewerLayout getViewerLayout(MomentItemViewHolder holder) {
            return holder.viewerLayout;
        }

        static TextView getQuestionText(MomentItemViewHolder holder) {
            return holder.questionText;
        }

        static RecommendRoomLayout getRecommendRoomLayout(MomentItemViewHolder holder) {
            return holder.recommendRoomLayout;
        }

        static LinearLayout getRecommendRoomView(MomentItemViewHolder holder) {
            return holder.recommendRoomView;
        }

        static MomentToolView getToolBar(MomentItemViewHolder holder) {
            return holder.toolBar;
        }

        static TextView getBrowserCountText(MomentItemViewHolder holder) {
            return holder.browserCountText;
        }

        static MomentUserInfoView getUserInfoView(MomentItemViewHolder holder) {
            return holder.userInfoView;
        }

        static ImageView getRecommendIcon(MomentItemViewHolder holder) {
            return holder.recommendIcon;
        }

        static RelativeLayout getMoreRecordLayout(MomentItemViewHolder holder) {
            return holder.moreRecordLayout;
        }

        @Override
        public int getUserID() {
            // Returns the id recorded by bindOwnerName; for a row never bound as a room card this
            // stays at its default of 0.
            return cardUserId;
        }

        @Override
        public void onGetUserCard(UserCard userCard) {
            // A holder whose room binding was never created has nowhere to write the name, so the
            // card is ignored.
            if (roomBinding==null) {
                return;
            }
            // Guards against stale replies. If the row was rebound to another room's owner while
            // the lookup was running, the ids differ and the card is dropped.
            if (userCard.getUserId() != cardUserId) {
                return;
            }
            roomBinding.tvHomeRoomListOwnerName.setWrapUserName(userCard.getUserName());
            // The gender badge shows only when GenderManager allows it. A gender type of 1 selects
            // the m icon and any other showable value selects the f icon.
            if (GenderManager.canShowGender(userCard.getGenderType())) {
                roomBinding.itemRoomSuperGender.setVisibility(View.VISIBLE);
                roomBinding.itemRoomSuperGender.setImageResource(userCard.getGenderType() == 1 ? R.drawable.ic_home_room_list_gender_m : R.drawable.ic_home_room_list_gender_f);
            } else {
                roomBinding.itemRoomSuperGender.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Host-specific list variant, set through setListMode. The values checked in this class are 4
     * (recommended moments show the record-list entry), 5 (no follow button), 7 (thread
     * description beside the time) and 22 (room cards lose dividers and get a 10dp top space).
     */
    private int listMode = 0;

    // Display mode: 1 shows the dated timeline layout, otherwise the normal layout.
    private int viewMode = 0;

    /**
     * Opens the room owner's profile, passing the simple name of MeUI as the source screen. It
     * does the same as onOwnerAvatarClick; the two are wired to different views in
     * bindOwnerAvatar.
     */
    private void onOwnerInfoClick(Room room, View v) {
        FriendHomeUI.startActivity(getContext(), room.getOwnerId(), 0, 1, MeUI.class.getSimpleName());
    }

    /**
     * Attaches every click handler for a regular moment row. Because holders are recycled, these
     * listeners must be replaced on each bind; each one captures the current momentInfo, so a
     * stale handler would act on a moment that is no longer shown. bindMoment calls this last,
     * after visibility has been set.
     */
    private void bindActions(MomentItemViewHolder holder, MomentInfo momentInfo, int position) {
        // The failure tip carries the bound moment as its tag, so code that only holds the view
        // can find the moment it belongs to.
        MomentItemViewHolder.getFailureTipLayout(holder).setTag(momentInfo);
        // A tap anywhere on the row passes the open-details action to
        // MomentHelper.runIfLikeAllowed, which decides whether it runs.
        MomentItemViewHolder.getRootView(holder).setOnClickListener(v -> onDetailsClick(momentInfo, v));
        MomentItemViewHolder.getUserInfoView(holder).setOnClickListener(new MomentUserInfoView.OnUserInfoClickListener() {
            @Override
            public void onAvatarClick() {
                // A moment posted from a room, meaning a positive room id, makes the avatar a
                // shortcut into that room. Without a room id, the avatar opens the author's
                // profile the same way the info area does.
                if (momentInfo.getRoomId() > 0) {
                    joinRoomFromMoment(momentInfo);
                } else {
                    // The source-screen name given to the profile screen is the simple name of
                    // MomentNewFragment when hosted by FrameworkUI, otherwise the hosting
                    // context's own class name.
                    Class resolvedCls = getContext() instanceof FrameworkUI ? MomentNewFragment.class : getContext().getClass();
                    MomentHelper.runIfLikeAllowed(getContext(), momentInfo, () -> FriendHomeUI.startActivity(getContext(), momentInfo.getUserId(), 23, 12, resolvedCls.getSimpleName()));
                }
            }

            @Override
            public void onInfoClick() {
                Class resolvedCls = getContext() instanceof FrameworkUI ? MomentNewFragment.class : getContext().getClass();
                MomentHelper.runIfLikeAllowed(getContext(), momentInfo, () -> FriendHomeUI.startActivity(getContext(), momentInfo.getUserId(), 23, 12, resolvedCls.getSimpleName()));
            }

            @Override
            public void onMoreClick(View view) {
                MomentHelper.forwardMoment(getContext(), momentInfo);
            }

            @Override
            public void onPowerClick() {
                MomentHelper.openPowerUserList(getContext(), momentInfo.getMomentId(), momentInfo.getPowerType());
            }
        });

        MomentItemViewHolder.getToolBar(holder).setOnToolClickListener(new MomentToolView.ToolClickListener() {
            @Override
            public void onViewerClick() {
                // The viewer list opens only for the signed-in user's own moment and only when at
                // least one viewer is recorded; otherwise the tap does nothing.
                if (momentInfo.getUserId() == MasterManager.getMasterId() && momentInfo.getMomentViewer().getViewerNum() > 0) {
                    MomentViewerListUI.startActivity(getContext(), momentInfo);
                }
            }

            @Override
            public void onLikeClick(MomentLikeView likeView) {
                // The like view is toggled right away for instant feedback, then
                // MomentHelper.toggleLike handles the moment and plays the row's like animation
                // view.
                likeView.toggleLike();
                MomentHelper.toggleLike(getContext(), momentInfo, MomentItemViewHolder.getLikeAnimView(holder));
            }

            @Override
            public void onCommentClick() {
                // Comment permission is checked first, and its own tip text from the moment is
                // shown when commenting is not allowed.
                if (!MomentManager.canComment(momentInfo)) {
                    ToastUtils.showTextDefault(momentInfo.getCommentPermissionTips());
                    return;
                }
                // States -3 and -2 show a cannot-operate tip. Only state 0 goes on to the relation
                // query. Any other state, such as -1 or -4, does nothing.
                int momentState = momentInfo.getState();
                if (momentState == -3 || momentState == -2) {
                    ToastUtils.showResourceDefault(R.string.moment_can_not_operation_tip);
                } else if (momentState == 0) {
                    // The author's relation is loaded asynchronously and the comment screen opens
                    // inside the callback. onCallback casts the result to Friend and forwards it
                    // to onFriendLoaded.
                    FriendManager.queryUserRelation(momentInfo.getUserId(), new Callback() {
                        public void onFriendLoaded(int flag, int errCode, Friend friend) {
                            // If FriendManager.isVipFriend reports true for the loaded relation, a
                            // blacklist tip is shown and no comment screen opens.
                            if (FriendManager.isVipFriend(friend)) {
                                ToastUtils.showResourceDefault(R.string.blanklist_tip_you_have_been_joined);
                                return;
                            }

                            // For region 8 the comment-list dialog is tried first; when
                            // showIfPossible returns false, the full comment screen opens instead.
                            if (AbTestConfig.isRegion8()) {
                                if (!MomentCommentListDialogJP.showIfPossible(getContext(), momentInfo)) {
                                    MomentCommentUI.startActivity(getContext(), momentInfo);
                                }
                            } else {
                                MomentCommentUI.startActivity(getContext(), momentInfo);
                            }
                        }

                        @Override
                        public void onCallback(int flag, int errCode, Object result) {
                            onFriendLoaded(flag, errCode, (Friend) result);
                        }

                        // A timed-out relation query is ignored, so the tap then has no visible
                        // effect.
                        @Override
                        public void onTimeout(int seq) {
                        }
                    });
                }
            }

            @Override
            public void onShareClick() {
                MomentHelper.startChatWithMoment(getContext(), momentInfo);
            }

            @Override
            public void onRewardClick(MomentRewardView rewardView) {
                MomentHelper.rewardMoment(getContext(), momentInfo, rewardView);
            }
        });

        // OnSingleClickListener is used for the retry tap, which is meant to stop quick repeated
        // taps from resending the moment.
        MomentItemViewHolder.getFailureTipLayout(holder).setOnClickListener(new OnSingleClickListener() {

            @Override
            public void onSingleClick(View view) {
                // Only states -1 and -4, the two failure tips that show the retry image in
                // bindMoment, can be retried. The tip is hidden before MomentManager.sendMoment is
                // called with 0 as its second argument.
                if (momentInfo.getState() == -1
                        || momentInfo.getState() == -4) {
                    MomentItemViewHolder.getFailureTipLayout(holder).setVisibility(View.GONE);
                    MomentManager.sendMoment(momentInfo, 0);
                }
            }
        });


        MomentItemViewHolder.getFocusButton(holder).setClickable(true);
        // The follow button is only visible when the author is not yet followed (see bindMoment),
        // so the follow branch below is the usual path.
        MomentItemViewHolder.getFocusButton(holder).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                boolean focus;
                // The follow state is read again at tap time from FollowerManager instead of
                // trusting what bindMoment saw, because it may have changed since the row was
                // drawn.
                focus = !FollowerManager.getFollowerIds().contains(momentInfo.getUserId());
                if (focus) {
                    // With no secondary-friend record for the author, the follow request is sent
                    // straight away with source code "6". Otherwise a confirmation dialog is shown
                    // first.
                    if (FriendManager.getSecondaryFriend(momentInfo.getUserId()) == null)  {
                        MomentApi.followUser(momentInfo.getUserId(), "6");
                    } else {
                        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContext());
                        builder.setTitle(R.string.common_prompt)
                                .setMessage(R.string.vst_string_black_focus)
                                .setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
                                    // On confirmation the author is removed from the blacklist
                                    // first, then followed; both requests use the author's id.
                                    FriendApi.delBlackList(momentInfo.getUserId());
                                    MomentApi.followUser(momentInfo.getUserId(), "6");
                                })
                                .setNegativeButton(R.string.common_cancel, null);
                        builder.setCancelable(true);
                        builder.setCanceledOnTouchOutside(true);
                        builder.create().show();
                    }
                } else {
                    FollowerManager.setFollowerState(getContext(), momentInfo.getUserId(), focus ? 1 : 0, 6);
                }
            }
        });

        // The delete icon routes to a confirm-delete flow, though bindMoment currently hides this
        // icon in both of its branches.
        MomentItemViewHolder.getDeleteImage(holder).setOnClickListener(v -> onActionClick(momentInfo, v));
    }

    /**
     * Called when the row root is tapped; openDetails runs only if MomentHelper.runIfLikeAllowed
     * runs the action.
     */
    private void onDetailsClick(MomentInfo momentInfo, View v) {
        MomentHelper.runIfLikeAllowed(getContext(), momentInfo, () -> openDetails(momentInfo));
    }

    private void onActionClick(MomentInfo momentInfo, View v) {
        MomentHelper.confirmDeleteMoment(getContext(), momentInfo);
    }

    /**
     * Picks the room card's background and room-type badge. Room types 1 and 2 are tested before
     * isVideo, so a type-1 or type-2 video room still gets the music or pink styling. Called only
     * from bindWuxia's non-WuXia branch with a non-negative online count.
     */
    private void bindRoomBackground(Room room, MomentItemViewHolder holder) {
        ImageView ivHomeRoomListMember = holder.roomBinding.ivHomeRoomListMember;
        View llHomeRoomListItemBg = holder.roomBinding.llHomeRoomListItemBg;
        ImageView ivRoomListType = holder.roomBinding.ivRoomListType;

        ivHomeRoomListMember.setImageResource(R.drawable.ic_home_room_list_member);

        int videoDrawableId = 0;
        // The member icon above is reset on every call, since a recycled holder may have shown
        // another room.
        if (room.getRoomType() == 1) {
            ivRoomListType.setImageResource(R.drawable.bg_home_room_list_type_music);
            llHomeRoomListItemBg.setBackgroundResource(R.drawable.bg_room_list_bg_purple);
        } else if (room.getRoomType() == 2) {
            ivRoomListType.setImageResource(R.drawable.bg_home_room_list_type_cp);
            llHomeRoomListItemBg.setBackgroundResource(R.drawable.bg_room_list_bg_pink);
        } else if (room.isVideo()) {
            if (room.getVideoType() == 1 || room.getVideoType() == 2) {
                videoDrawableId = R.drawable.bg_home_room_list_type_video;
                llHomeRoomListItemBg.setBackgroundResource(R.drawable.bg_room_list_bg_blue);
            } else if (room.getVideoType() == 3) {
                videoDrawableId = R.drawable.bg_home_room_list_type_share_screen;
                llHomeRoomListItemBg.setBackgroundResource(R.drawable.bg_room_list_bg_green);
            }
            ivRoomListType.setVisibility(View.VISIBLE);
            // The badge is made visible only in the video branch; the other branches set an image
            // but leave its visibility as it was.
            ivRoomListType.setImageResource(videoDrawableId);
        } else if (room.getRoomType() == 3){//房间类型游戏房，房间类型游戏房背景和图标
            ivRoomListType.setImageResource(R.drawable.bg_home_room_list_type_game);
            llHomeRoomListItemBg.setBackgroundResource(R.drawable.bg_room_list_bg_game);
        } else {
            llHomeRoomListItemBg.setBackgroundResource(R.drawable.bg_room_list_bg_yellow);
            ivRoomListType.setImageResource(R.drawable.bg_home_room_list_type_nor);
        }
    }

    /**
     * Binds the looping live animation on the room card through Fresco. Skipped when the holder
     * has no room binding.
     */
    private void bindLiveAnim(MomentItemViewHolder holder, Room room){
        if (holder.roomBinding == null) { return; }

        Uri resUri;
        String uriStr = "res://" + "app.example" + "/" + R.drawable.anim_home_room_list_live_single;
        resUri = Uri.parse(uriStr);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(resUri)
                .setAutoPlayAnimations(true)
                .build();
        holder.roomBinding.ivLiveAnim.setController(controller);
    }

    /**
     * The fire badge shows only for a praise power level of exactly 3. Every other level hides it.
     */
    private void bindFire(MomentItemViewHolder holder, Room room) {
        if (room.getPrisePowerLevel() == 3) {
            holder.roomBinding.ivHomeRoomListFire.setVisibility(View.VISIBLE);
        } else {
            holder.roomBinding.ivHomeRoomListFire.setVisibility(View.GONE);
        }
    }

    /**
     * Game states 1, 2 and 3 map to bundled icons. A state above 1000 is passed to
     * GameRoomWebApi.getRoomGameUrl3 to get a remote image URL. Everything else hides the badge,
     * including 0, negatives and 4 through 1000; for example, 1001 loads a remote image while 500
     * hides the badge.
     */
    private void bindGame(MomentItemViewHolder holder, Room room) {
        if (room.getGameState() == 1) {
            holder.roomBinding.ivHomeRoomListGame.setVisibility(View.VISIBLE);
            ImageLoader2.images().displayResource(R.drawable.icon_chat_room_grid_list_roulettle_game, holder.roomBinding.ivHomeRoomListGame);
        } else if (room.getGameState() == 2){
            holder.roomBinding.ivHomeRoomListGame.setVisibility(View.VISIBLE);
            ImageLoader2.images().displayResource(R.drawable.roll_dice_yellow_icon, holder.roomBinding.ivHomeRoomListGame);
        } else if (room.getGameState() == 3){
            holder.roomBinding.ivHomeRoomListGame.setVisibility(View.VISIBLE);
            ImageLoader2.images().displayResource(R.drawable.icon_chat_room_grid_list_new_roulettle_icon, holder.roomBinding.ivHomeRoomListGame);
        } else if (room.getGameState() > 1000) {
            holder.roomBinding.ivHomeRoomListGame.setVisibility(View.VISIBLE);
            String gameUrl = GameRoomWebApi.getRoomGameUrl3(room.getGameState());
            ImageLoader2.images().displayUri(Uri.parse(gameUrl), holder.roomBinding.ivHomeRoomListGame);
        }
        else {
            holder.roomBinding.ivHomeRoomListGame.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the couple entry with both partners' avatars. It is hidden in timeline mode (viewMode
     * 1) or when any of peer id, cp id or user id is zero or negative. The click handler is built
     * with the three ids captured now.
     */
    private void bindCpEntry(MomentItemViewHolder holder, MomentInfo momentInfo){
        final MomentCpInfo cpInfo = momentInfo.getMomentCpInfo();
        // getMomentCpInfo() is dereferenced without a check, so every moment bound here must carry
        // a cp-info object, even an empty one with zero ids.
        if (cpInfo.getPeerId() <= 0 || cpInfo.getCpId() <= 0 || cpInfo.getUserId() <= 0 || viewMode == 1) {
            MomentItemViewHolder.getCpParentView(holder).setVisibility(View.GONE);
            return;
        }

        MomentItemViewHolder.getCpParentView(holder).setVisibility(View.VISIBLE);
        ImageLoader2.avatars().displayAvatar(cpInfo.getUserId(), MomentItemViewHolder.getCpLeftImage(holder));
        ImageLoader2.avatars().displayAvatar(cpInfo.getPeerId(), MomentItemViewHolder.getCpRightImage(holder));
        // Tapping opens the couple house with the left user id, the peer id and the cp id in that
        // order, matching the avatar order above.
        MomentItemViewHolder.getCpParentView(holder).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                CoupleHouseEntry.enterCoupleHouse(v.getContext(), cpInfo.getUserId(), cpInfo.getPeerId(), cpInfo.getCpId());
            }
        });
    }

    /**
     * Shows the question a moment answers, as a tappable two-line strip. It stays silent when the
     * layout has no question view.
     */
    private void bindQuestion(MomentItemViewHolder holder, MomentInfo momentInfo) {
        if (MomentItemViewHolder.getQuestionText(holder) == null) {
            return;
        }

        // The question is trimmed before the id check, so getQuestion() must return a string. It
        // shows only with a positive question id and non-blank text; for example, id 5 with text "
        // " is hidden because trimming leaves it empty.
        String questionText = momentInfo.getQuestion().trim();
        if (momentInfo.getQuestionId() > 0 && !questionText.isEmpty()) {
            MomentItemViewHolder.getQuestionText(holder).setVisibility(View.VISIBLE);
            MomentItemViewHolder.getQuestionText(holder).setMaxLines(2);
            MomentItemViewHolder.getQuestionText(holder).setText(questionText);
            MomentItemViewHolder.getQuestionText(holder).setTextColor(AppContext.getColorOfTop(R.color.vst_meet_card_title_color));
            MomentItemViewHolder.getQuestionText(holder).setBackgroundDrawable(AppContext.getDrawable(R.drawable.meet_echo_bg_icon));
            MomentItemViewHolder.getQuestionText(holder).setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The reported statistics value comes from resolveListMode, that is 335 under
                    // UserMomentUI and 334 elsewhere. The untrimmed question text is passed on,
                    // along with the id as a string and the moment id.
                    StatisticsReporter.report(resolveListMode());
                    CardScanQuestionAnswerActivity.Companion.start(MomentListAdapter.this.getContext(),
                            String.valueOf(momentInfo.getQuestionId()),
                            momentInfo.getQuestion(),
                            momentInfo.getMomentId());
                }
            });
        } else {
            // Text and click listener are cleared as well as hidden, so a recycled holder cannot
            // keep a previous moment's question or open it.
            MomentItemViewHolder.getQuestionText(holder).setVisibility(View.GONE);
            MomentItemViewHolder.getQuestionText(holder).setText("");
            MomentItemViewHolder.getQuestionText(holder).setOnClickListener(null);
        }
    }

    // 投票
    private void bindVote(MomentItemViewHolder holder, MomentInfo momentInfo) {
        // The wrapping vote parent layout is always hidden; the vote itself is drawn only through
        // voteCardView.
        MomentVoteInfo voteInfo = momentInfo.getMomentVoteInfo();
        MomentItemViewHolder.getVoteParentLayout(holder).setVisibility(View.GONE);

        // A missing vote or one for which isValid() returns false hides the card. Otherwise the
        // card is shown and gets both the vote and its moment.
        if (voteInfo == null || !voteInfo.isValid()) {
            MomentItemViewHolder.getVoteCardView(holder).setVisibility(View.GONE);
        }else {
            MomentItemViewHolder.getVoteCardView(holder).setVisibility(View.VISIBLE);
            MomentItemViewHolder.getVoteCardView(holder).bindVoteInfo(voteInfo, momentInfo);
        }
    }

    /**
     * A monster type of 0 hides the image. Any other type is mapped by MonsterConfigManager to a
     * file path, which is parsed as a URI and loaded into the card.
     */
    private void bindMonster(MomentItemViewHolder holder, Room room) {
        if (room.getMonsterType()== 0){
            holder.roomBinding.itemRoomMonsterIv.setVisibility(View.GONE);
        }else {
            holder.roomBinding.itemRoomMonsterIv.setVisibility(View.VISIBLE);

            String monsterPath = MonsterConfigManager.getMonsterFilePath(room.getMonsterType());
            Uri monsterUri = Uri.parse(monsterPath);
            ImageLoader2.images().displayUri(monsterUri, holder.roomBinding.itemRoomMonsterIv);
        }
    }
    /**
     * Fills the random-room card's description line. The topic label's text wins when present and
     * non-empty. Otherwise one of two quick-enter strings is chosen from the signed-in user's
     * gender as judged by GenderManager.isMail. The line is then always made visible.
     */
    private void bindTopicLabel(MomentItemViewHolder holder, Room room) {
        RoomTopicLabel lable = room.getRoomTopicLabel();
        if (lable == null || TextUtils.isEmpty(lable.getTopic())) {
            // When isMail is true for the signed-in user's own card, the "girl" string is used; in
            // every other case, including unknown gender, the "boy" string is used.
            if (GenderManager.isMail(UserCardManager.getMasterCard().getGenderType())) {
                holder.randomRoomBinding.tvGradinetDesc.setText(AppContext.getString(R.string.common_quick_enter_girl));
            } else {
                holder.randomRoomBinding.tvGradinetDesc.setText(AppContext.getString(R.string.common_quick_enter_boy));
            }
        } else {
            holder.randomRoomBinding.tvGradinetDesc.setText(lable.getTopic());
        }
        holder.randomRoomBinding.tvGradinetDesc.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the owner's small avatar ("s" size). Both the avatar and the owner info area open the
     * same owner profile. Skipped when the holder has no room binding.
     */
    private void bindOwnerAvatar(MomentItemViewHolder holder, Room room) {
        if (holder.roomBinding != null) {
            ImageLoader2.avatars().displayAvatarWithSize(room.getOwnerId(), holder.roomBinding.ivRoomOwnerAvatar, "s");
            holder.roomBinding.ivRoomOwnerAvatar.setOnClickListener(v -> onOwnerAvatarClick(room, v));
            holder.roomBinding.llOwnerInfoRoot.setOnClickListener(v -> onOwnerInfoClick(room, v));
        }
    }

    /**
     * The flower badge and count show only for a flower room with a non-zero gift id. The count
     * uses Locale.ENGLISH so digits stay ASCII in every locale; a praise-once gift count of 5
     * becomes "x5".
     */
    private void bindFlower(MomentItemViewHolder holder,Room room) {
        if (room.isFlowerRoom() && room.getGiftId() != 0){
            holder.roomBinding.ivHomeRoomListFlower.setVisibility(View.VISIBLE);
            holder.roomBinding.tvHomeRoomListFlowerCount.setVisibility(View.VISIBLE);
            String giftCount= String.format(Locale.ENGLISH,"x%d",room.getPraiseOnceGiftCnt());
            holder.roomBinding.tvHomeRoomListFlowerCount.setText(giftCount);
            ImageLoader2.gifts().displayGift(room.getGiftId(), "s", holder.roomBinding.ivHomeRoomListFlower);
        }else {
            holder.roomBinding.ivHomeRoomListFlower.setVisibility(View.GONE);
            holder.roomBinding.tvHomeRoomListFlowerCount.setVisibility(View.GONE);
        }
    }

    /**
     * An empty area hides the whole location row. Otherwise the row is shown and the text is
     * filled one of two ways below.
     */
    private void bindLocation(MomentItemViewHolder holder,Room room) {
        if (TextUtils.isEmpty(room.getArea())) {
            holder.roomBinding.llHomeRoomListLocationRoot.setVisibility(View.GONE);
            return;
        }

        holder.roomBinding.llHomeRoomListLocationRoot.setVisibility(View.VISIBLE);

        // If either coordinate is exactly 0, the room is treated as having no position, and the
        // text is built from the area and the room's current order. Only when both are non-zero is
        // a real distance shown from latitude and longitude.
        if (room.getLongitude() == 0 || room.getLatitude() == 0){
            LocationFormatter.INSTANCE.setDistanceText(room.getArea(), holder.roomBinding.tvHomeRoomListLocation, room.getCurrentOrder());
        }else {
            LocationFormatter.INSTANCE.showDistance(room.getArea(), holder.roomBinding.tvHomeRoomListLocation, room.getLatitude(), room.getLongitude());
        }
    }

    /**
     * Limit types 1 to 4 each get their own lock icon. Any other value, including 0, hides it. The
     * same limit type also decides in bindSeats whether the seat grid is shown.
     */
    private void bindLockIcon(MomentItemViewHolder holder,int lockType) {
        ImageView ivHomeRoomListLock = holder.roomBinding.ivHomeRoomListLock;
        switch (lockType){
            case 1:
                ivHomeRoomListLock.setVisibility(View.VISIBLE);
                ivHomeRoomListLock.setImageResource(R.drawable.ic_home_room_list_lock_nor);
                break;
            case 2:
                ivHomeRoomListLock.setVisibility(View.VISIBLE);
                ivHomeRoomListLock.setImageResource(R.drawable.ic_home_room_list_lock_family);
                break;
            case 3:
                ivHomeRoomListLock.setVisibility(View.VISIBLE);
                ivHomeRoomListLock.setImageResource(R.drawable.ic_home_room_list_lock_firend);
                break;
            case 4:
                ivHomeRoomListLock.setVisibility(View.VISIBLE);
                ivHomeRoomListLock.setImageResource(R.drawable.ic_home_room_list_lock_invite);
                break;
            default:
                ivHomeRoomListLock.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Room card title, chosen in order of preference: the topic label's text, then the room id as
     * a string when the name is empty, then the trimmed name with iOS-style emoji turned into
     * small inline images.
     */
    private void bindRoomName(MomentItemViewHolder holder, Room room) {
        holder.roomBinding.tvHomeRoomListRoomName.setVisibility(View.VISIBLE);

        String roomName = room.getName();
        String labelName = "";
        RoomTopicLabel lable = room.getRoomTopicLabel();
        if (lable != null) {
            labelName = lable.getTopic();
        }

        // A non-empty topic label replaces the room name entirely; for example, a room named "abc"
        // with topic "music" shows "music".
        if(!TextUtils.isEmpty(labelName)) {
            holder.roomBinding.tvHomeRoomListRoomName.setText(labelName);
            return;
        } else if (TextUtils.isEmpty(roomName)) {//兼容
            holder.roomBinding.tvHomeRoomListRoomName.setText(String.valueOf(room.getId()));
            return;
        }
        roomName = roomName.trim();
        SpannableStringBuilder stringBuilder = ParseIOSEmoji.getContainFaceString(getContext(), roomName, ParseIOSEmoji.EmojiType.SMALL);
        holder.roomBinding.tvHomeRoomListRoomName.setText(stringBuilder);
    }

    /**
     * For cp rooms (type 2) whose privilege maps to WuXia2, the special count block replaces the
     * normal member block and shows the online number. Every other room shows the member block
     * instead.
     */
    private void bindWuxia(Room room, MomentItemViewHolder holder, int onlineNum){
        if(room.getRoomType() == 2 && CouplePrivilegeState.Companion.find(room.getCpPrivilegeID()) == CouplePrivilegeState.WuXia2){
            holder.roomBinding.llHomeRoomListCpWuxiaRoot.setVisibility(View.VISIBLE);
            holder.roomBinding.llLiveMemberRoot.setVisibility(View.GONE);
            holder.roomBinding.tvHomeRoomListCpWuxiaNum.setText(String.valueOf(onlineNum));
        } else{
            holder.roomBinding.llHomeRoomListCpWuxiaRoot.setVisibility(View.GONE);
            holder.roomBinding.llLiveMemberRoot.setVisibility(View.VISIBLE);

            // A negative online number hides the member icon and count. In that case
            // bindRoomBackground is skipped, and the background and type badge keep whatever the
            // recycled holder had before.
            if (onlineNum >= 0) {
                holder.roomBinding.ivHomeRoomListMember.setVisibility(View.VISIBLE);
                holder.roomBinding.tvHomeRoomListMemberCount.setVisibility(View.VISIBLE);
                holder.roomBinding.tvHomeRoomListMemberCount.setText(String.valueOf(onlineNum));
                bindRoomBackground(room,holder);
            }else {
                holder.roomBinding.ivHomeRoomListMember.setVisibility(View.GONE);
                holder.roomBinding.tvHomeRoomListMemberCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the tag on the room card from the two nibbles of getRoomIcon. The high nibble picks
     * follow (0x10), friend (0x20), my room (0x30) or cp (0x40). When the high nibble matches none
     * of these, the low nibble picks official (0x1), recommend (0x2) or activity (0x3). For
     * example, 0x22 gives the recommended-friend tag with an icon, 0x21 the plain friend tag, and
     * 0x03 the activity tag.
     */
    private void bindTopicTag(MomentItemViewHolder holder,Room room) {
        // The compound drawable and text color are reset first because only some branches set
        // them, and a recycled tag would otherwise keep the previous room's icon or black
        // official-tag text.
        holder.roomBinding.chatRoomListItemTopicLabel.setCompoundDrawables(null, null, null, null);
        holder.roomBinding.chatRoomListItemTopicLabel.setTextColor(getContext().getResources().getColor(R.color.white));

        int roomIcon = room.getRoomIcon();
        switch (roomIcon & 0xF0) {
            case 0x10: //关注
                holder.roomBinding.chatRoomListItemTopicLabel.setVisibility(View.VISIBLE);
                holder.roomBinding.chatRoomListItemTopicLabel.setText(R.string.vst_string_chat_room_pay_attention);
                holder.roomBinding.chatRoomListItemTopicLabel.setBackgroundResource(R.drawable.item_online_room_list_room_tag_follow);
                break;
            case 0x20:
                // Within the friend group, a low nibble of 2 adds the recommend icon. It goes on
                // the left in left-to-right layouts and on the right otherwise, and its bounds
                // must be set by hand because setCompoundDrawables does not size the drawable.
                if ((roomIcon & 0xF) == 0x2) {
                    holder.roomBinding.chatRoomListItemTopicLabel.setVisibility(View.VISIBLE);
                    holder.roomBinding.chatRoomListItemTopicLabel.setText(R.string.vst_string_intimate_friend);
                    Drawable recommendDrawable = getContext().getResources().getDrawable(R.drawable.icon_room_recommend);
                    holder.roomBinding.chatRoomListItemTopicLabel.setBackgroundResource(R.drawable.item_online_room_list_room_tag_recommend);
                    recommendDrawable.setBounds(0, 0, recommendDrawable.getMinimumWidth(), recommendDrawable.getMinimumHeight());
                    if (RtlUtils.isLTR()) {
                        holder.roomBinding.chatRoomListItemTopicLabel.setCompoundDrawables(recommendDrawable, null, null, null);
                    } else {
                        holder.roomBinding.chatRoomListItemTopicLabel.setCompoundDrawables(null, null, recommendDrawable, null);
                    }
                } else {
                    holder.roomBinding.chatRoomListItemTopicLabel.setVisibility(View.VISIBLE);
                    holder.roomBinding.chatRoomListItemTopicLabel.setText(R.string.vst_string_intimate_friend);
                    holder.roomBinding.chatRoomListItemTopicLabel.setBackgroundResource(R.drawable.item_online_room_list_room_tag_friend);
                }
                break;
            case 0x30:
                holder.roomBinding.chatRoomListItemTopicLabel.setVisibility(View.VISIBLE);
                holder.roomBinding.chatRoomListItemTopicLabel.setText(R.string.chat_room_tag_my);
                holder.roomBinding.chatRoomListItemTopicLabel.setBackgroundResource(R.drawable.item_online_room_list_room_tag_my);
                break;
            case 0x40:
                holder.roomBinding.chatRoomListItemTopicLabel.setVisibility(View.VISIBLE);
                holder.roomBinding.chatRoomListItemTopicLabel.setText("");
                holder.roomBinding.chatRoomListItemTopicLabel.setBackgroundResource(R.drawable.ic_home_room_list_cp);
                break;
            // Reached for high nibbles 0x00 and 0x50 through 0xF0; those upper values fall through
            // to the low-nibble tags too.
            default:
                switch (roomIcon & 0xF) {

                    case 0x1:
                        holder.roomBinding.chatRoomListItemTopicLabel.setTextColor(AppContext.getColorOfTop(R.color.common_text_black));
                        holder.roomBinding.chatRoomListItemTopicLabel.setVisibility(View.VISIBLE);
                        holder.roomBinding.chatRoomListItemTopicLabel.setText(R.string.chat_room_tag_official);
                        holder.roomBinding.chatRoomListItemTopicLabel.setBackgroundResource(R.drawable.item_online_room_list_room_tag_offical);
                        break;
                    case 0x2:
                        holder.roomBinding.chatRoomListItemTopicLabel.setVisibility(View.VISIBLE);
                        holder.roomBinding.chatRoomListItemTopicLabel.setText(R.string.vst_string_chat_room_tag_recommend);
                        holder.roomBinding.chatRoomListItemTopicLabel.setBackgroundResource(R.drawable.item_online_room_list_room_tag_recommend);
                        break;
                    case 0x3:
                        holder.roomBinding.chatRoomListItemTopicLabel.setVisibility(View.VISIBLE);
                        holder.roomBinding.chatRoomListItemTopicLabel.setText(R.string.vst_string_chat_room_tag_activity);
                        holder.roomBinding.chatRoomListItemTopicLabel.setBackgroundResource(R.drawable.item_online_room_list_room_tag_activity);
                        break;
                    default:
                        holder.roomBinding.chatRoomListItemTopicLabel.setVisibility(View.GONE);
                        break;
                }
        }
    }

    /**
     * Shows the room's speakers in a five-column grid. It is hidden when the speaker list is null
     * or empty, or when the room has any limit type other than 0.
     */
    private void bindSeats(MomentItemViewHolder holder,Room room) {
        List<Integer> userIds = room.getSpeakerList();

        if (userIds == null || userIds.isEmpty() || room.getLimitType() != 0) {
            holder.roomBinding.userRecyclerview.setVisibility(View.GONE);
            return;
        }
        holder.roomBinding.donothinglayout.setDoNothing(true);
        holder.roomBinding.userRecyclerview.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are created on every bind, so the grid never shows the
        // previous room's speakers even when the holder is recycled.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.roomBinding.userRecyclerview.getContext(), 5);
        holder.roomBinding.userRecyclerview.setLayoutManager(gridLayoutManager);
        RoomSeatUserAdapter adapter = new RoomSeatUserAdapter();
        holder.roomBinding.userRecyclerview.setAdapter(adapter);

        adapter.replaceUserIds(userIds);
    }

    /**
     * Shows the room's activity label when it has a non-empty label name; otherwise the whole
     * label frame is hidden. The frame's background is cleared first on every bind.
     */
    private void bindLabel(MomentItemViewHolder holder,Room room) {
        holder.roomBinding.flGridItemRoomLabelOff.setBackground(null);
        // 活动标签
        RoomTopicLabel label = room.getRoomTopicLabel();
        if (label != null && !TextUtils.isEmpty(label.getLabelName())) {
            holder.roomBinding.flGridItemRoomLabelOff.setVisibility(View.VISIBLE);
            //活动
            if(label.getLabelType()==1){

                holder.roomBinding.gridItemRoomLabelOff.setBackground(LabelColors.createLabelBackground(label.getLabelType(),label.getColorString(),10.0F));
                holder.roomBinding.gridItemRoomLabelOff.setText(label.getLabelName());
                holder.roomBinding.gridItemRoomLabelOff.setTextColor(Color.WHITE);

                holder.roomBinding.gridItemRoomLabelOff.setVisibility(View.VISIBLE);
                holder.roomBinding.ivHomeListLabelOff.setVisibility(View.VISIBLE);
            }else{
                // Non-activity labels hide the icon, drop any compound drawable and get 5dp
                // horizontal and 1dp vertical padding, so a recycled view does not keep activity
                // styling.
                holder.roomBinding.ivHomeListLabelOff.setVisibility(View.GONE);
                holder.roomBinding.gridItemRoomLabelOff.setCompoundDrawables(null,null,null,null);
                holder.roomBinding.gridItemRoomLabelOff.setPadding(ViewHelper.dp2px(getContext(),5),ViewHelper.dp2px(getContext(),1),
                        ViewHelper.dp2px(getContext(),5),ViewHelper.dp2px(getContext(),1));
                holder.roomBinding.gridItemRoomLabelOff.setBackground(LabelColors.createLabelBackground(label.getLabelType(),label.getColorString(),10.0F));
                holder.roomBinding.gridItemRoomLabelOff.setText(label.getLabelName());
                holder.roomBinding.gridItemRoomLabelOff.setTextColor(Color.WHITE);
            }
        } else {
            holder.roomBinding.flGridItemRoomLabelOff.setVisibility(View.GONE);

        }
    }

    /**
     * Starts an asynchronous lookup of the owner's name for the room card. The reply arrives in
     * the holder's onGetUserCard.
     */
    private void bindOwnerName(MomentItemViewHolder holder,Room room) {
        // An owner id of 0 falls back to the room id; for example, owner 0 in room 12345 queries
        // user 12345. The long is narrowed to int for the lookup and for cardUserId, which
        // onGetUserCard compares against.
        long userId = (room.getOwnerId() == 0) ? room.getId() : room.getOwnerId();
        holder.cardUserId = (int) userId;
        // The name is blanked before the query so a recycled row does not show the previous owner
        // while the lookup is running.
        holder.roomBinding.tvHomeRoomListOwnerName.setWrapUserName("");
        UserDisplayUtils.queryUserAndHonor((int) userId, new UserInfoHolderRef(holder));
    }
    /**
     * Shows the meet-card block and hands the card data to meetCardBinder, which fills the
     * holder's expect-card binding.
     */
    private void bindMeetCard(MomentInfo momentInfo, MomentItemViewHolder holder, int position){
        holder.expectCardContentView.setVisibility(View.VISIBLE);
        meetCardBinder.bindCard(momentInfo.getMeetCard(), holder);
    }

    /**
     * Fills the random-room card. Its text, colors and gender icon are set only when the room is
     * flagged random or has the fixed id checked here; getView sends exactly those rooms to this
     * method.
     */
    private void bindRandomRoom(MomentInfo momentInfo, MomentItemViewHolder holder, int position) {
        holder.randomRoomBinding.getRoot().setVisibility(View.VISIBLE);

        Room room = momentInfo.getRoom();

        if (room.isRandomRoom() || room.getId() == 2147000001L) {
            holder.randomRoomBinding.gradinteText.setText(room.getName());
            // When isMail is false for the room master's gender, the female colour and icon are
            // used; otherwise the male ones are used. The icon's visibility is decided separately
            // by canShowGender below.
            if (!GenderManager.isMail(room.getMasterGender())) {
                holder.randomRoomBinding.gradinteText.setTextColor(AppContext.getColorOfTop(R.color.home_room_list_random_text_color));
                holder.randomRoomBinding.ivHomeRoomListRandomGender.setImageResource(R.drawable.ic_home_room_list_female);
            } else {
                holder.randomRoomBinding.gradinteText.setTextColor(AppContext.getColorOfTop(R.color.dynamic_male));
                holder.randomRoomBinding.ivHomeRoomListRandomGender.setImageResource(R.drawable.ic_home_room_list_male);
            }

            if (GenderManager.canShowGender(room.getMasterGender())) {
                holder.randomRoomBinding.ivHomeRoomListRandomGender.setVisibility(View.VISIBLE);
            } else {
                holder.randomRoomBinding.ivHomeRoomListRandomGender.setVisibility(View.GONE);
            }

            bindTopicLabel(holder,room);
        }

        // An empty handler is installed so taps on the card are consumed here and never reach the
        // row's own click handling.
        MomentItemViewHolder.getRandomRoomContentView(holder).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The click is consumed without further action.
            }
        });
    }


    /**
     * Shows the normal room card, binds all its parts through bindRoom, and records the room id on
     * the holder.
     */
    private void bindRoomItem(MomentInfo momentInfo, MomentItemViewHolder holder, int position) {
        MomentItemViewHolder.getRoomContentView(holder).setVisibility(View.VISIBLE);

        bindRoom(holder,momentInfo.getRoom());
        // roomId is recorded even when bindRoom returned early for a room id of 0.
        holder.roomId = momentInfo.getRoom().getId();

        bindOwnerAvatar(holder,momentInfo.getRoom());

        MomentItemViewHolder.getRoomContentView(holder).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The click is consumed without further action.
            }
        });


        // List mode 22 removes both dividers and sets the top spacer to 10dp. Other modes leave
        // these views as they are.
        if (listMode == 22) {
            MomentItemViewHolder.getDividerView(holder).setVisibility(View.GONE);
            holder.roomBinding.dividerRoom.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.roomBinding.vRoomTopSpace.getLayoutParams();
            layoutParams.height = ViewHelper.dp2px(10.0F);
            holder.roomBinding.vRoomTopSpace.setLayoutParams(layoutParams);
        }
    }

    /**
     * Joins the room a moment was posted from, using a Room built from the id alone with entry
     * source 37, and with the author's id and name as related data. The context is cast to
     * Activity, so this adapter must be hosted by an Activity for avatar taps on such moments.
     */
    private void joinRoomFromMoment(final MomentInfo moment) {
        Room room = new Room(moment.getRoomId());
        JoinRoom joinRoom = new JoinRoom(room, 37);
        joinRoom.setRelatedId(moment.getUserId());
        joinRoom.setRelatedName(moment.getUserName());
        RoomEntryManager.checkAndJoinRoom((Activity) getContext(), joinRoom);
    }

    private void openRecordList(View v) {
        getContext().startActivity(new Intent(getContext(), MomentRecordListUI.class));
    }
    private void openDetails(MomentInfo momentInfo) {
        MomentDetailsNewUI.startActivity(getContext(), new MomentDetailsNewUI.StartBuilder(momentInfo));
    }

    /**
     * Opens the room owner's profile from the avatar, passing the MeUI simple name as the source
     * screen.
     */
    private void onOwnerAvatarClick(Room room, View v) {
        FriendHomeUI.startActivity(getContext(), room.getOwnerId(), 0, 1, MeUI.class.getSimpleName());
    }

    // Statistics source reported for the question card, depending on the hosting screen.
    private int resolveListMode() {
        if (getContext() instanceof UserMomentUI) {
            return 335;
        }

        return 334;
    }

    /**
     * Takes effect on the next bind; rows already on screen keep their current state until they
     * are drawn again.
     */
    public void setListMode(int listMode) {
        this.listMode = listMode;
    }

    public interface MomentDismissCallback {
    }

    /**
     * Notified through onItemBind once for every row bound, and through onMoreActionClick from the
     * timeline more button.
     */
    private MomentAdapterListener bindListener;

    public void setBindListener(MomentAdapterListener bindListener) {
        this.bindListener = bindListener;
    }

    public void setActionListener(MomentItemListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     *
     * @param powerIcon
     * @param power     ：权限值
     * @param masterId  ：发帖人ID
     * 如果ID和朋友圈上当前登录者ID相等，则按照权限值显示相应的icon
     */
    public void bindPowerIcon(ImageView powerIcon, int power, int masterId) {
        // A null icon view is ignored. For anyone other than the signed-in user the icon is hidden
        // whatever the power value is.
        if (powerIcon == null) {
            return;
        }

        // Power 1 shows the friends-only icon, 2 and 5 share the private icon, 3 shows the partial
        // icon and 4 the mask icon. Power 0 and unknown values hide the icon and clear its bitmap,
        // so a recycled view loses the old icon.
        if (!MasterManager.isMaster(masterId)) {
            powerIcon.setVisibility(View.GONE);
        } else {
            switch (power) {
                case 0:
                    powerIcon.setVisibility(View.GONE);
                    powerIcon.setImageBitmap(null);
                    break;

                case 1:
                    powerIcon.setVisibility(View.VISIBLE);
                    powerIcon.setImageResource(R.drawable.moment_power_only_friend_icon);
                    break;

                case 2:
                case 5:
                    powerIcon.setVisibility(View.VISIBLE);
                    powerIcon.setImageResource(R.drawable.moment_power_private_icon);
                    break;

                case 4:
                    powerIcon.setVisibility(View.VISIBLE);
                    powerIcon.setImageResource(R.drawable.moment_power_mask_icon);
                    break;

                case 3:
                    powerIcon.setVisibility(View.VISIBLE);
                    powerIcon.setImageResource(R.drawable.moment_power_part_icon);
                    break;

                default:
                    powerIcon.setVisibility(View.GONE);
                    powerIcon.setImageBitmap(null);
                    break;
            }
        }
    }

    /**
     * Only this constructor creates meetCardBinder, and it casts the context to Activity, so
     * callers must pass an Activity.
     */
    public MomentListAdapter(Context context) {
        super(context, new ArrayList<MomentInfo>());
        meetCardBinder = new MeetCardBinder((Activity) context);
    }

    /**
     * Sets bindListener without creating meetCardBinder; viewMode stays 0, the normal layout.
     */
    public MomentListAdapter(Context context, MomentAdapterListener listener) {
        super(context, new ArrayList<>());
        this.bindListener = listener;
    }

    /**
     * Same as the two-argument constructor, but also fixes the display mode; passing 1 selects the
     * timeline layout for every moment row.
     */
    public MomentListAdapter(Context context, MomentAdapterListener listener, int viewModel) {
        super(context, new ArrayList<>());
        this.bindListener = listener;
        this.viewMode = viewModel;
    }

    /**
     * Binds every part of a room card, or none of them. Each helper sets both visible and hidden
     * states, so the order below only matters where helpers touch the same views. bindWuxia runs
     * after bindLockIcon and bindLocation and may restyle the background.
     */
    public void bindRoom(MomentItemViewHolder holder,Room room){
        // A room id of 0 is dropped from RoomListManager and message 40120017 is sent with -1 and
        // true. The card's views are then left as they were.
        if (room.getId() == 0) {
            RoomListManager.removeRoom(room.getId());
            MessageProxy.sendMessage(40120017, -1, true);
            return;
        }
        bindOwnerName(holder,room);
        bindLiveAnim(holder,room);
        bindRoomName(holder,room);
        bindFire(holder,room);
        bindGame(holder,room);
        bindLabel(holder,room);
        bindFlower(holder,room);
        bindTopicTag(holder,room);
        bindLockIcon(holder,room.getLimitType());
        bindLocation(holder,room);
        bindWuxia(room,holder,room.getOnlineNum());
        bindSeats(holder,room);
        bindMonster(holder, room);
    }
    /**
     * Standard convertView recycling. One layout serves every item type, so a reused row must be
     * reset before the new item's path runs.
     */
    @Override
    public View getView(final MomentInfo momentInfo, final int position, View convertView, ViewGroup parent) {
        MomentItemViewHolder holder = null;
        // A new row gets its holder stored as the view tag, which is how later calls recover it
        // without new view lookups.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.layout_custom_moment, parent, false);
            holder = new MomentItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MomentItemViewHolder) convertView.getTag();
        }

        //init view gone
        MomentItemViewHolder.getContentViewLayout(holder).setVisibility(View.GONE);
        // With every content block hidden first, only the branch below for this item's type makes
        // its own block visible again.
        MomentItemViewHolder.getRoomContentView(holder).setVisibility(View.GONE);
        MomentItemViewHolder.getRandomRoomContentView(holder).setVisibility(View.GONE);
        MomentItemViewHolder.getRecommendRoomView(holder).setVisibility(View.GONE);
        holder.expectCardContentView.setVisibility(View.GONE);

        // Type -3 with a null room leaves all content blocks hidden, so the row shows no card.
        // Random rooms and the fixed id go to the random-room card; all other rooms go to the full
        // card.
        if (momentInfo.getType() == -3) {
            if (momentInfo.getRoom() != null) {
                if (momentInfo.getRoom().isRandomRoom() || momentInfo.getRoom().getId() == 2147000001L) {
                    bindRandomRoom(momentInfo, holder, position);
                } else {
                    bindRoomItem(momentInfo, holder, position);
                }
            }
        } else if (momentInfo.getType() == -4) {
            bindMeetCard(momentInfo, holder, position);
        } else {
            bindMoment(momentInfo, holder, position);
        }
        // Types -3 and -4 are reported here because their bind paths do not notify. bindMoment
        // notifies for every other type, so each row triggers onItemBind exactly once when a
        // listener is set.
        if (bindListener != null && (momentInfo.getType() == -3 || momentInfo.getType() == -4)) {
            bindListener.onItemBind(position, momentInfo);
        }

        return convertView;
    }

    /**
     * Binds a regular moment row. It sets header and layout by viewMode, the pinned header,
     * send-state tips, cp entry, toolbar counts, comments or record entry, content, vote and
     * follow button, then wires clicks through bindActions. Subclasses may override it.
     */
    protected void bindMoment(final MomentInfo momentInfo, final MomentItemViewHolder holder, final int position) {
        MomentItemViewHolder.getContentViewLayout(holder).setVisibility(View.VISIBLE);
        // The content block is shown before the null check, so a null moment leaves an empty but
        // visible content area.
        if (momentInfo == null) {
            return;
        }

        if (bindListener != null) {
            bindListener.onItemBind(position, momentInfo);
        }

        // Type -999 is a recommended-rooms slot, not a real moment. It shows the room strip while
        // UserSettings allows it and hides the whole row otherwise, and returns early so none of
        // the moment binding below runs for it.
        if (momentInfo.getType() == -999) {
            if (UserSettings.isMessageRecommendRoomState()) {
                MomentItemViewHolder.getRootView(holder).setVisibility(View.VISIBLE);
                MomentItemViewHolder.getRecommendRoomView(holder).setVisibility(View.VISIBLE);
                List rooms = MomentManager.getRecommendedMoments();
                MomentItemViewHolder.getContentViewLayout(holder).setVisibility(View.GONE);
                MomentItemViewHolder.getLikeAnimView(holder).setVisibility(View.GONE);
                MomentItemViewHolder.getRecommendRoomLayout(holder).setVisibility(View.VISIBLE);
                MomentItemViewHolder.getRecommendRoomLayout(holder).setRooms(rooms);
                // Closing the strip hides it at once and turns the setting off, so later binds of
                // this slot take the hidden branch.
                MomentItemViewHolder.getRecommendRoomLayout(holder).setOnCloseClickListener(() -> {
                    MomentItemViewHolder.getRecommendRoomLayout(holder).setVisibility(View.GONE);
                    MomentItemViewHolder.getRecommendRoomView(holder).setVisibility(View.GONE);
                    UserSettings.setMessageRecommendRoomState(false);
                });
            } else {
                MomentItemViewHolder.getRootView(holder).setVisibility(View.GONE);
                MomentItemViewHolder.getContentViewLayout(holder).setVisibility(View.GONE);
                MomentItemViewHolder.getRecommendRoomView(holder).setVisibility(View.GONE);
                MomentItemViewHolder.getLikeAnimView(holder).setVisibility(View.GONE);
            }
            return;
        }

        // Undoes the visibility a recycled -999 row may have set, including a hidden root, before
        // binding a real moment.
        MomentItemViewHolder.getRecommendRoomLayout(holder).setVisibility(View.GONE);
        MomentItemViewHolder.getRecommendRoomView(holder).setVisibility(View.GONE);
        MomentItemViewHolder.getRootView(holder).setVisibility(View.VISIBLE);
        MomentItemViewHolder.getContentViewLayout(holder).setVisibility(View.VISIBLE);

        MomentProperty property = momentInfo.getMomentProperty();

        // Timeline mode replaces the user header with the dated cp header. When getUserMoment()
        // returns null, that setup is skipped and the header views keep their previous state.
        if(viewMode == 1){
            if (momentInfo.getUserMoment() != null) {
                holder.cpTopBinding.getRoot().setVisibility(View.VISIBLE);
                MomentItemViewHolder.getUserInfoView(holder).setVisibility(View.GONE);

                holder.topPointLayout.setVisibility(View.VISIBLE);
                holder.cpMomentTimeLayout.setVisibility(View.VISIBLE);
                holder.topLineView.setVisibility(View.VISIBLE);

                // The pinned badge needs both the pinned flag and the need-show-top flag.
                if(momentInfo.getUserMoment().isPinned() && momentInfo.getUserMoment().isNeedShowTop()){
                    holder.cpTopBinding.tvPinned.setVisibility(View.VISIBLE);
                }else{
                    holder.cpTopBinding.tvPinned.setVisibility(View.GONE);
                }

                // A pinned moment shows its full date from a localized format resource, while
                // other timeline entries show only the time of day as HH:mm:ss.
                String timeFormat = "";
                if(momentInfo.getUserMoment().isPinned()){
                    timeFormat = AppContext.getString(R.string.vst_string_us_date_format_ymdhm);
                }else{
                    timeFormat = "HH:mm:ss";
                }
                SimpleDateFormat dateFormat = new SimpleDateFormat(timeFormat, Locale.getDefault());
                // The commit time divided by 1000 is given to DateFormat.format as a Long, which
                // it reads as epoch milliseconds.
                holder.commitTimeText.setText(dateFormat.format(momentInfo.getCommitDT() / 1000L));

                holder.momentAreaText.setVisibility(View.GONE);
                String area = property.getLocation();
                if (!TextUtils.isEmpty(area)) {
                    // A current order of 0 shows the raw location text. Any other order builds
                    // distance text through LocationFormatter. An empty location leaves the area
                    // view hidden.
                    if (momentInfo.getCurorder() == 0){
                        holder.momentAreaText.setText(area);
                        holder.momentAreaText.setVisibility(View.VISIBLE);
                    }else{
                        LocationFormatter.INSTANCE.setDistanceText(area,holder.momentAreaText,momentInfo.getCurorder());
                        holder.momentAreaText.setVisibility(View.VISIBLE);
                    }
                }
                //power
                bindPowerIcon(holder.powerIcon, momentInfo.getPowerType(), momentInfo.getUserId());

                //cell top show year-day
                if(momentInfo.getPinToTop()){
                    // A moment pinned to the top hides the year and day headers entirely.
                    holder.cpTopBinding.layoutYears.setVisibility(View.GONE);
                    holder.cpTopBinding.tvDays.setVisibility(View.GONE);
                }else{
                    // The year header shows on the first entry of a year unless the moment is
                    // pinned, and the day header on the first entry of a day unless pinned. The
                    // top dot follows need-show-top only on a day's first entry.
                    if(momentInfo.getUserMoment().isTopYear() && !momentInfo.getUserMoment().isPinned()) {
                        holder.cpTopBinding.layoutYears.setVisibility(View.VISIBLE);
                        holder.cpTopBinding.tvYears.setText(momentInfo.getUserMoment().getYear());
                    }else{
                        holder.cpTopBinding.layoutYears.setVisibility(View.GONE);
                    }

                    if(momentInfo.getUserMoment().isTopDay()) {
                        if(momentInfo.getUserMoment().isPinned()){
                            holder.cpTopBinding.tvDays.setVisibility(View.GONE);
                        }else {
                            holder.cpTopBinding.tvDays.setVisibility(View.VISIBLE);
                            holder.cpTopBinding.tvDays.setText(momentInfo.getUserMoment().getDay());
                        }
                        if (momentInfo.getUserMoment().isNeedShowTop()){
                            holder.topPointView.setVisibility(View.VISIBLE);
                        }else {
                            holder.topPointView.setVisibility(View.GONE);
                        }
                    }else{
                        holder.cpTopBinding.tvDays.setVisibility(View.GONE);
                        holder.topPointView.setVisibility(View.GONE);
                    }
                    // These two setText calls run after the branches above, so the year and day
                    // texts that show always come from the commit time, divided by 1000 and used
                    // as epoch milliseconds, with the day as "MM-dd".
                    Date date=new Date(momentInfo.getCommitDT()/1000L);
                    int year  = DateUtil.getYear(date);
                    String day = DateUtil.parseString(date, "MM-dd");
                    holder.cpTopBinding.tvYears.setText(""+ year);
                    holder.cpTopBinding.tvDays.setText(day);
                }

                // more action button
                holder.moreActionButton.setVisibility(View.VISIBLE);
                // The more button forwards to bindListener and does nothing when no listener is
                // set.
                holder.moreActionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(bindListener != null){
                            bindListener.onMoreActionClick(momentInfo);
                        }
                    }
                });

                // The last moment of a day hides its divider so a day's group ends without a line.
                if(momentInfo.getUserMoment().isLastOfDay()){
                    MomentItemViewHolder.getDividerView(holder).setVisibility(View.GONE);
                }else{
                    MomentItemViewHolder.getDividerView(holder).setVisibility(View.VISIBLE);
                }
            }

        }else{
            // Normal mode hides all timeline views, which a holder last used in timeline mode may
            // have left visible.
            MomentItemViewHolder.getUserInfoView(holder).setVisibility(View.VISIBLE);
            holder.topPointLayout.setVisibility(View.GONE);
            holder.cpTopBinding.getRoot().setVisibility(View.GONE);
            holder.cpMomentTimeLayout.setVisibility(View.GONE);
            // normal cell user header show
            MomentItemViewHolder.getUserInfoView(holder).loadAvatar(momentInfo.getUserId(),
                    momentInfo.getUserAvatarUrl());
            MomentItemViewHolder.getUserInfoView(holder).setOfficialAccountVisible(momentInfo.getUserId());
            // Selected state, gender and age, and area are set only when the moment has a property
            // object; without one, these parts keep the recycled values.
            if (property != null) {
                MomentItemViewHolder.getUserInfoView(holder).setSelectedState(property.getSuperAccount() != 0);
                int age = property.getBirthday();
                MomentItemViewHolder.getUserInfoView(holder).setGenderAndAge(age, property.getGender());
                String area = property.getLocation();
                MomentItemViewHolder.getUserInfoView(holder).setAreaStyled(area, momentInfo.getCurorder());
            }

            MomentItemViewHolder.getUserInfoView(holder).setNobleName(MomentHelper.getUserDisplayName(momentInfo));
            MomentItemViewHolder.getUserInfoView(holder).setUserId(momentInfo.getUserId());

            String timeStr = MomentHelper.formatMomentTime(getContext(), momentInfo.getCommitDT(), true, false);
            // The thread description is added beside the time only in list mode 7.
            String threadDesc = listMode == 7 ? momentInfo.getThreadDesc() : "";

            MomentItemViewHolder.getUserInfoView(holder).setCommitTime(timeStr, threadDesc);
            MomentItemViewHolder.getUserInfoView(holder).updatePowerIcon(momentInfo.getPowerType());
            MomentItemViewHolder.getUserInfoView(holder).setPowerType(momentInfo.getPowerType());
        }

        if(viewMode != 1) {
            // Outside timeline mode, the top banner appears only for a pinned moment in one of the
            // first two positions. Timeline rows keep the banner's current visibility.
            MomentItemViewHolder.getTopRootLayout(holder).setVisibility((position == 0 || position == 1) && momentInfo.getPinToTop() ? View.VISIBLE : View.GONE);
        }
        bindQuestion(holder,momentInfo);

        MomentItemViewHolder.getRecommendIcon(holder).setVisibility(momentInfo.isRecommend() ? View.VISIBLE : View.GONE);
        MomentItemViewHolder.getIsTopIcon(holder).setVisibility(momentInfo.isTop() ? View.VISIBLE : View.GONE);

        // Send state tip for the user's own moments
        if (momentInfo.getUserId() == MasterManager.getMasterId()) {
            // The delete icon is hidden here and in the other-user branch as well.
            MomentItemViewHolder.getDeleteImage(holder).setVisibility(View.GONE);
            MomentItemViewHolder.getFailureTipText(holder).setTextColor(AppContext.getColorOfTop(R.color.common_dialog_text));

            // Own moments show a tip by send state. -1 shows the failure tip with the retry image,
            // -5 a red sensitive-picture tip, -4 the repeat tip with the retry image, and -2 an
            // uploading tip that fades in. Any other state hides the tip and stops the fade. Retry
            // through the tip works only for -1 and -4, as bindActions checks.
            if (momentInfo.getState() == -1) {
                MomentItemViewHolder.getFailureTipLayout(holder).setVisibility(View.VISIBLE);
                MomentItemViewHolder.getFailureTipImage(holder).setVisibility(View.VISIBLE);
                MomentItemViewHolder.getFailureTipText(holder).stopFade();
                MomentItemViewHolder.getFailureTipText(holder).setText(getString(R.string.vst_string_moment_failure_tip));
            } else if (momentInfo.getState() == -5) {
                MomentItemViewHolder.getFailureTipText(holder).setTextColor(AppContext.getColorOfTop(R.color.red_100));
                MomentItemViewHolder.getFailureTipLayout(holder).setVisibility(View.VISIBLE);
                MomentItemViewHolder.getFailureTipImage(holder).setVisibility(View.GONE);
                MomentItemViewHolder.getFailureTipText(holder).stopFade();
                MomentItemViewHolder.getFailureTipText(holder).setText(getString(R.string.vst_string_sms_send_sensitive_pic_tips));
            } else if (momentInfo.getState() == -4) {
                MomentItemViewHolder.getFailureTipLayout(holder).setVisibility(View.VISIBLE);
                MomentItemViewHolder.getFailureTipImage(holder).setVisibility(View.VISIBLE);
                MomentItemViewHolder.getFailureTipText(holder).stopFade();
                MomentItemViewHolder.getFailureTipText(holder).setText(getString(R.string.moment_failure_tip_repeat));
            } else if (momentInfo.getState() == -2) {
                MomentItemViewHolder.getFailureTipLayout(holder).setVisibility(View.VISIBLE);
                MomentItemViewHolder.getFailureTipImage(holder).setVisibility(View.GONE);
                // The fade is started only for the uploading state; every other branch calls
                // stopFade so a recycled view does not keep animating.
                MomentItemViewHolder.getFailureTipText(holder).fadeInText(getString(R.string.moment_uploading_tip), 5).startFade();
            } else {
                MomentItemViewHolder.getFailureTipLayout(holder).setVisibility(View.GONE);
                MomentItemViewHolder.getFailureTipText(holder).stopFade();
            }
        } else {
            // Other users' moments never show send-state tips, and any fade left from a recycled
            // own moment is stopped.
            MomentItemViewHolder.getDeleteImage(holder).setVisibility(View.GONE);
            MomentItemViewHolder.getFailureTipLayout(holder).setVisibility(View.GONE);
            MomentItemViewHolder.getFailureTipText(holder).stopFade();
        }

        // Binds the cp avatars, which are hidden in timeline mode and when any couple id is zero
        // or negative.
        bindCpEntry(holder,momentInfo);

        MomentItemViewHolder.getUserInfoView(holder).setInRoom(momentInfo.getRoomId() > 0);
        MomentItemViewHolder.getToolBar(holder).bindInfo(momentInfo);
        MomentItemViewHolder.getToolBar(holder).setViewerInfo(momentInfo.getMomentViewer(), momentInfo.getUserId(), momentInfo.getType());
        MomentHelper.bindViewerLayout(momentInfo, MomentItemViewHolder.getViewerLayout(holder));
        MomentHelper.bindViewCount(momentInfo, MomentItemViewHolder.getBrowserCountText(holder), MomentItemViewHolder.getBrowseLayout(holder));
        MomentItemViewHolder.getToolBar(holder).updateInfo(momentInfo);
        // A like state of 0 becomes status 1 and any other value becomes 2, passed with the like
        // count. Reward state maps the same way below. getMomentLike() and getMomentReward() are
        // dereferenced, so they must not be null.
        boolean liked = momentInfo.getMomentLike().getLikeState() == 0;
        MomentItemViewHolder.getToolBar(holder).setLikeStatus(new MomentLikeStatus(liked ? 1 : 2, momentInfo.getMomentLike().getLikeNum()));
        MomentItemViewHolder.getToolBar(holder).setCommentCount(momentInfo.getMomentComment());

        boolean rewarded = momentInfo.getMomentReward().getRewardState() == 0;
        MomentItemViewHolder.getToolBar(holder).setRewardStatus(new MomentRewardStatus(rewarded ? 1 : 2, momentInfo.getMomentReward().getRewardNum()));

        // Recommended moments in list mode 4 show the record-list entry instead of comments.
        // Otherwise the comment block shows only when the latest-comment list is non-empty, and
        // its data is set either way.
        if (momentInfo.isRecommend() && listMode == 4) {
            MomentItemViewHolder.getMoreRecordLayout(holder).setVisibility(View.VISIBLE);
            MomentItemViewHolder.getCommentMoreRoot(holder).setVisibility(View.GONE);
            MomentItemViewHolder.getMoreRecordLayout(holder).setOnClickListener(v -> openRecordList(v));
        } else {
            MomentItemViewHolder.getMoreRecordLayout(holder).setVisibility(View.GONE);
            MomentItemViewHolder.getCommentMoreRoot(holder).setVisibility(momentInfo.getLatestComment().isEmpty() ? View.GONE : View.VISIBLE);
            MomentItemViewHolder.getCommentMoreLayout(holder).setData(momentInfo);
        }

        // The content container reports content and record taps through this callback. Content
        // taps are gated by runIfLikeAllowed, then go to actionListener or, with none set, to the
        // details screen. Record taps reach only actionListener.
        MomentItemViewHolder.getContentContainer(holder).bindContent(momentInfo, new MomentItemListener() {
            @Override
            public void onContentClick(MomentInfo momentInfo) {
                MomentHelper.runIfLikeAllowed(getContext(), momentInfo, () -> {
                    if (actionListener != null) {
                        actionListener.onContentClick(momentInfo);
                    } else {
                        openFromDetails(momentInfo);
                    }
                });
            }

            @Override
            public void onRecordClick(MomentInfo momentInfo) {
                if (actionListener != null) {
                    actionListener.onRecordClick(momentInfo);
                }
            }

            private void openFromDetails(MomentInfo momentInfo) {
                MomentDetailsNewUI.startActivity(getContext(), new MomentDetailsNewUI.StartBuilder(momentInfo));
            }
        });
        // Runs after bindContent and hides the vote wrapper, showing only voteCardView when the
        // moment's vote is valid.
        bindVote(holder,momentInfo);

        // focus
        MomentItemViewHolder.getFocusButton(holder).setVisibility(View.GONE);
        // The follow button is considered only for other users' moments, outside list mode 5 and
        // outside timeline mode. It starts hidden so any other case leaves it hidden on a recycled
        // row.
        if (momentInfo.getUserId() != MasterManager.getMasterId() && listMode != 5 && viewMode != 1) {
            MomentItemViewHolder.getFocusButton(holder).setVisibility(View.VISIBLE);
            // An already-followed author gets the cancel text and inactive state but the button is
            // then hidden. So the button is visible only as an active follow prompt for authors
            // not yet followed.
            final boolean focus = FollowerManager.getFollowerIds().contains(momentInfo.getUserId());
            if (focus) {
                MomentItemViewHolder.getFocusButton(holder).setText(R.string.vst_string_profile_cancel_focus);
                MomentItemViewHolder.getFocusButton(holder).setActivated(false);
                MomentItemViewHolder.getFocusButton(holder).setVisibility(View.GONE);
            } else {
                MomentItemViewHolder.getFocusButton(holder).setText(R.string.vst_string_focus_profile);
                MomentItemViewHolder.getFocusButton(holder).setActivated(true);
                MomentItemViewHolder.getFocusButton(holder).setVisibility(View.VISIBLE);
            }
        }

        // Listeners are attached last so they capture this bind's moment after all views are set.
        bindActions(holder,momentInfo,position);
    }

}
