/*
 * Binds a list-view adapter of MomentInfo posts that appear under topics, built on BaseListAdapter
 * with a view holder cached in each row's tag. getView inflates or reuses a row, then bindMoment
 * resets the topic controls and fills the user, topic, send state, counts and content, and
 * bindMomentActions wires every click for that row. Items of type -999 take a separate branch that
 * shows or hides a recommended-room strip depending on a user setting. The viewType field, set
 * from outside, chooses branches for the follow button, the avatar click source and the
 * record-list link. onTopicFollowChanged writes follow results into every matching moment before a
 * single redraw.
 */
package topic.adapter;

import app.friend.manager.FriendManager;

import app.context.AppContext;

import toast.ToastUtils;

import listener.MomentAdapterListener;
import listener.MomentItemListener;

import app.moment2.MomentManager;
import app.moment2.MomentHelper;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.web.ResultCallback;
import api.web.HttpResult;
import api.web.TopicWebApi;

import app.prefs.UserSettings;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;

import friend.FriendHomeUI;

import home.FrameworkUI;

import java.util.ArrayList;
import java.util.List;

import message.widget.RecommendRoomLayout;

import moment.MomentRecordListUI;
import moment.MomentViewerListUI;
import moment.model.MomentInfo;
import moment.model.MomentLikeStatus;
import moment.model.MomentProperty;
import moment.model.MomentRewardStatus;
import moment.model.TopicInfoNew;
import moment.topic.ui.TopicDetailUI;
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

import topic.model.TopicFollowResult;
import topic.widget.TopicUserInfoView;

public class TopicMomentListAdapter extends BaseListAdapter<MomentInfo> {
    /**
     * Handed to the content container on every bind of a normal moment; it stays null until
     * setMomentCallback is called.
     */
    private MomentItemListener momentCallback;
    /**
     * If set, it is told about each non-null item as it is bound, before any view is filled.
     */
    private MomentAdapterListener listener;
    /**
     * This class compares it only with 19 and 4; every other value, including the default 0, takes
     * the default branches.
     */
    private int viewType = 0;

    public TopicMomentListAdapter(Context context) {
        // Starts with an empty list; items are supplied later through BaseListAdapter.
        super(context, new ArrayList<>());
    }

    private void openRecordList(View view) {
        Intent intent = new Intent(getContext(), MomentRecordListUI.class);
        getContext().startActivity(intent);
    }

    /**
     * Opens the details screen from the adapter's context with a builder built only from the
     * moment; the clicked view plays no part.
     */
    private void openMomentDetail(MomentInfo momentInfo, View view) {
        MomentDetailsNewUI.StartBuilder builder = new MomentDetailsNewUI.StartBuilder(momentInfo);
        MomentDetailsNewUI.startActivity(getContext(), builder);
    }

    /**
     * The delete icon's click leads here and hands the moment to MomentHelper's delete
     * confirmation.
     */
    private void openMomentMenu(MomentInfo momentInfo, View v) {
        MomentHelper.confirmDeleteMoment(getContext(), momentInfo);
    }

    /**
     * Both the hot marker and the follow button are hidden first, so each branch only turns on
     * what it needs and a recycled row keeps nothing from its previous moment. With viewType 19,
     * an unfollowed topic shows an enabled follow button, and a followed one shows only the hot
     * marker, and only when getIsHot is nonzero. With any other viewType the button is always
     * shown: enabled with follow text when the follow value is 0, otherwise disabled with followed
     * text.
     */
    private void bindFollowButton(MomentViewHolder holder, TopicInfoNew topic) {
        MomentViewHolder.getTopicHotStatus(holder).setVisibility(View.GONE);
        MomentViewHolder.getButtonFocus(holder).setVisibility(View.GONE);

        if (viewType == 19) {

            if (topic.getThemeFollow() == 0) {
                MomentViewHolder.getButtonFocus(holder).setVisibility(View.VISIBLE);
                MomentViewHolder.getButtonFocus(holder).setText(AppContext.getString2(R.string.vst_string_follow_topic));
                MomentViewHolder.getButtonFocus(holder).setEnabled(true);
            } else {
                if (topic.getIsHot() == 0) {
                    MomentViewHolder.getTopicHotStatus(holder).setVisibility(View.GONE);
                } else {
                    MomentViewHolder.getTopicHotStatus(holder).setVisibility(View.VISIBLE);
                }
            }
        } else {

            if (topic.getThemeFollow() == 0) {
                MomentViewHolder.getButtonFocus(holder).setVisibility(View.VISIBLE);
                MomentViewHolder.getButtonFocus(holder).setText(AppContext.getString2(R.string.vst_string_follow_topic));
                MomentViewHolder.getButtonFocus(holder).setEnabled(true);
            } else {
                MomentViewHolder.getButtonFocus(holder).setVisibility(View.VISIBLE);
                MomentViewHolder.getButtonFocus(holder).setText(AppContext.getString2(R.string.vst_string_followed_topic));
                MomentViewHolder.getButtonFocus(holder).setEnabled(false);
            }
        }
        // The listener is attached even while the button is hidden. The request outcome only
        // produces a toast; in this class the topic's follow value changes only through
        // onTopicFollowChanged.
        MomentViewHolder.getButtonFocus(holder).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                TopicWebApi.INSTANCE.followTopic(topic.getThemeId(), 1, new ResultCallback() {
                    @Override
                    public void onCompleted(HttpResult result) {

                        if (result.isSuccess()) {
                            ToastUtils.showResourceDefault(R.string.vst_string_new_my_focus_success_tips_topic);
                        } else {
                            ToastUtils.showResourceDefault(R.string.vst_string_setting_handle_failed_call);
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs at the end of every normal-moment bind, so each listener is replaced with one that
     * captures the current moment and holder rather than the item a recycled row showed before.
     */
    private void bindMomentActions(MomentViewHolder holder, MomentInfo momentInfo, int position) {
        // The failure tip view carries the current moment as its tag, overwritten on every bind.
        MomentViewHolder.getFailureTip(holder).setTag(momentInfo);
        MomentViewHolder.getRoot(holder).setOnClickListener(v -> openMomentDetail(momentInfo, v));

        MomentViewHolder.getUserInfoView(holder).setOnClickListener(new MomentUserInfoView.OnUserInfoClickListener() {
            @Override
            public void onMoreClick(View v) {
                MomentHelper.forwardMoment(getContext(), momentInfo);
            }

            @Override
            public void onAvatarClick() {
                // The source passed on is 217 when viewType is 19 and 218 otherwise. A moment with
                // no topic opens nothing.
                int source;
                if (viewType == 19) {

                    source = 217;
                } else {
                    source = 218;
                }
                TopicInfoNew topic = momentInfo.getTopicInfo();
                if (topic != null) {
                    TopicDetailUI.startByTopicId(getContext(), topic.getThemeId()+"", source);
                }
            }

            @Override
            public void onInfoClick() {
                // Inside FrameworkUI the MomentNewFragment class name is passed; otherwise the
                // hosting context's own class name is passed. 23 and 12 go through unchanged.
                Class aClass = (getContext() instanceof FrameworkUI ? MomentNewFragment.class : getContext().getClass());
                FriendHomeUI.startActivity(getContext(), momentInfo.getUserId(), 23, 12, aClass.getSimpleName());
            }

            @Override
            public void onPowerClick() {
                MomentHelper.openPowerUserList(getContext(), momentInfo.getMomentId(), momentInfo.getPowerType());
            }
        });


        //其他操作
        MomentViewHolder.getToolBar(holder).setOnToolClickListener(new MomentToolView.ToolClickListener() {
            @Override
            public void onCommentClick() {

                // The permission check runs first, so a moment that cannot be commented on shows
                // its own tip text and never reaches the state switch.
                if (!MomentManager.canComment(momentInfo)) {
                    ToastUtils.showTextDefault(momentInfo.getCommentPermissionTips());
                    return;
                }
                // States -3 and -2 only show a toast, and state 0 checks the relation with the
                // author before opening the comment screen. Every other state ignores the tap.
                switch (momentInfo.getState()) {
                    case -3:
                    case -2:
                        ToastUtils.showResourceDefault(R.string.moment_can_not_operation_tip);
                        break;
                    case 0:
                        FriendManager.queryUserRelation(momentInfo.getUserId(), new Callback() {
                            public void handleRelation(int resultCode, int relation, Friend friend) {
                                // The comment screen opens only when isVipFriend is false for the
                                // author's Friend record; otherwise the blacklist toast is shown.
                                if (!FriendManager.isVipFriend(friend)) {
                                    MomentCommentUI.startActivity(getContext(), momentInfo);
                                } else {
                                    ToastUtils.showResourceDefault(R.string.blanklist_tip_you_have_been_joined);
                                }
                            }

                            // The result payload is cast to Friend and handed to handleRelation.
                            // onTimeout is empty, so a timed-out query leaves the tap with no
                            // effect.
                            @Override
                            public void onCallback(int result, int relation, Object o) {
                                handleRelation(result, relation, (Friend) o);
                            }

                            @Override
                            public void onTimeout(int i) {

                            }
                        });
                        break;
                }
            }

            @Override
            public void onViewerClick() {
                // The viewer list opens only for the master user's own moment, and only when at
                // least one viewer is recorded; any other tap does nothing.
                if (momentInfo.getUserId() == MasterManager.getMasterId()) {
                    if (momentInfo.getMomentViewer().getViewerNum() > 0) {
                        MomentViewerListUI.startActivity(getContext(), momentInfo);
                    }
                }
            }

            @Override
            public void onLikeClick(MomentLikeView likeView) {
                // The like view flips at once, before MomentHelper.toggleLike runs with this row's
                // like animation view.
                likeView.toggleLike();
                MomentHelper.toggleLike(getContext(), momentInfo, MomentViewHolder.getLikeAnim(holder));
            }

            @Override
            public void onShareClick() {

                MomentHelper.forwardMoment(getContext(), momentInfo);
            }

            @Override
            public void onRewardClick(MomentRewardView rewardView) {
                // The reward view is passed along so MomentHelper can act on this row's reward
                // control directly.
                MomentHelper.rewardMoment(getContext(), momentInfo, rewardView);
            }
        });

        MomentViewHolder.getFailureTip(holder).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Any tap hides the tip before the state check. For example, in state -2 (the
                // uploading tip) the tap only hides it and nothing is resent.
                MomentViewHolder.getFailureTip(holder).setVisibility(View.GONE);
                int state = momentInfo.getState();
                // Resend only moments whose sending failed
                if (state == -1 || state == -4) {
                    MomentManager.sendMoment(momentInfo, 0);
                }
            }
        });
        // The listener is set on every bind; bindMoment decides whether the icon is visible.
        MomentViewHolder.getDeleteImage(holder).setOnClickListener(v -> openMomentMenu(momentInfo, v));
    }

    @Override
    public View getView(MomentInfo momentInfo, int position, View convertView, ViewGroup parent) {
        MomentViewHolder holder;
        // A null convertView gets a fresh inflate with a new holder stored in its tag. A recycled
        // one gets its holder back from the tag, so the tag must only ever hold a
        // MomentViewHolder.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.layout_custom_topic_moment, parent, false);
            holder = new MomentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MomentViewHolder) convertView.getTag();
        }
        bindMoment(momentInfo, holder, position);
        return convertView;
    }

    /**
     * The follow button and hot marker are reset before the null check, so even a null item leaves
     * no stale follow controls on a reused row. The listener hears about the item before the
     * branch on its type.
     */
    protected void bindMoment(MomentInfo info, MomentViewHolder holder, int position) {
        MomentViewHolder.getButtonFocus(holder).setVisibility(View.GONE);
        MomentViewHolder.getTopicHotStatus(holder).setVisibility(View.GONE);
        if (info == null) {
            return;
        }
        if (listener != null) {
            listener.onItemBind(position, info);
        }
        // -999 marks the recommended-room placeholder item
        if (info.getType() != -999) {
            // A normal moment hides the recommend views and restores the root and content, because
            // this row may last have shown the -999 placeholder.
            MomentViewHolder.getRecommendRoomLayout(holder).setVisibility(View.GONE);
            MomentViewHolder.getRecommendRoomView(holder).setVisibility(View.GONE);
            MomentViewHolder.getRoot(holder).setVisibility(View.VISIBLE);
            MomentViewHolder.getContentView(holder).setVisibility(View.VISIBLE);

            MomentProperty momentProperty = info.getMomentProperty();
            if (momentProperty != null) {
                // hideAvatarMark gets true for any nonzero super-account value and false for zero.
                MomentViewHolder.getUserInfoView(holder).hideAvatarMark(momentProperty.getSuperAccount() != 0);
            }
            MomentViewHolder.getUserInfoView(holder).setUserName(MomentHelper.getUserDisplayName(info));


            TopicInfoNew topic = info.getTopicInfo();
            // The avatar comes from the topic's file name rather than the poster. Avatar, topic
            // name and follow controls are set only when a topic exists.
            if (topic != null) {
                MomentViewHolder.getUserInfoView(holder).setAvatar(topic.getFileName());
                MomentViewHolder.getUserInfoView(holder).setTopicName(topic.getThemeTitle());
                bindFollowButton(holder, topic);
            }
            MomentViewHolder.getUserInfoView(holder).loadUserInfo(info.getUserId());


            String commitTime = MomentHelper.formatMomentTime(getContext(), info.getCommitDT(), true, false);
            MomentViewHolder.getUserInfoView(holder).setCommitTime(commitTime);
            MomentViewHolder.getUserInfoView(holder).setPowerType(info.getPowerType());
            // The pin banner shows only at position 0 and only for a pinned moment, so a pinned
            // moment further down the list shows no banner.
            MomentViewHolder.getTopRoot(holder).setVisibility(position == 0 && info.getPinToTop() ? View.VISIBLE : View.GONE);
            MomentViewHolder.getRecommend(holder).setVisibility(info.isRecommend() ? View.VISIBLE : View.GONE);
            MomentViewHolder.getIsTop(holder).setVisibility(info.isTop() ? View.VISIBLE : View.GONE);


            // Only the master user's own moments can show the status tip. State -1 and state -4
            // each show the icon with a fixed text (different strings), -2 hides the icon and
            // fades in the uploading text with argument 5, and any other state hides the tip.
            // stopFade is called in the fixed-text branches so a reused row does not keep an
            // earlier fade running.
            if (info.getUserId() == MasterManager.getMasterId()) {
                MomentViewHolder.getDeleteImage(holder).setVisibility(View.GONE);
                if (info.getState() == -1) {
                    MomentViewHolder.getFailureTip(holder).setVisibility(View.VISIBLE);
                    MomentViewHolder.getFailureTipImg(holder).setVisibility(View.VISIBLE);
                    MomentViewHolder.getFailureTipText(holder).stopFade();
                    MomentViewHolder.getFailureTipText(holder).setText(getString(R.string.vst_string_moment_failure_tip));
                } else if (info.getState() == -4) {
                    MomentViewHolder.getFailureTip(holder).setVisibility(View.VISIBLE);
                    MomentViewHolder.getFailureTipImg(holder).setVisibility(View.VISIBLE);
                    MomentViewHolder.getFailureTipText(holder).stopFade();
                    MomentViewHolder.getFailureTipText(holder).setText(getString(R.string.moment_failure_tip_repeat));
                } else if (info.getState() == -2) {
                    MomentViewHolder.getFailureTip(holder).setVisibility(View.VISIBLE);
                    MomentViewHolder.getFailureTipImg(holder).setVisibility(View.GONE);
                    MomentViewHolder.getFailureTipText(holder).fadeInText(getString(R.string.moment_uploading_tip), 5).startFade();
                } else {
                    MomentViewHolder.getFailureTip(holder).setVisibility(View.GONE);
                    MomentViewHolder.getFailureTipText(holder).stopFade();
                }
            } else {
                // Other users' moments never show the delete icon or status tip, and any fade left
                // on the reused row is stopped.
                MomentViewHolder.getDeleteImage(holder).setVisibility(View.GONE);
                MomentViewHolder.getFailureTip(holder).setVisibility(View.GONE);
                MomentViewHolder.getFailureTipText(holder).stopFade();
            }

            MomentViewHolder.getToolBar(holder).bindInfo(info);
            MomentViewHolder.getToolBar(holder).setViewerInfo(info.getMomentViewer(), info.getUserId(), info.getType());
            MomentHelper.bindViewerLayout(info, MomentViewHolder.getViewerLayout(holder));
            MomentHelper.bindViewCount(info, MomentViewHolder.getBrowserCount(holder), MomentViewHolder.getBrowseLayout(holder));
            MomentViewHolder.getToolBar(holder).updateInfo(info);
            // The like state becomes one of two status values: 0 maps to 1, and any other value
            // maps to 2. For example, 3 gives 2.
            int likeState = info.getMomentLike().getLikeState() == 0 ? 1 : 2;
            MomentViewHolder.getToolBar(holder).setLikeStatus(new MomentLikeStatus(likeState, info.getMomentLike().getLikeNum()));
            MomentViewHolder.getToolBar(holder).setCommentCount(info.getMomentComment());
            // Same two-value mapping for the reward state: 0 gives 1, any other value gives 2.
            int rewardState = info.getMomentReward().getRewardState() == 0 ? 1 : 2;
            MomentViewHolder.getToolBar(holder).setRewardStatus(new MomentRewardStatus(rewardState, info.getMomentReward().getRewardNum()));
            // A recommended moment with viewType 4 swaps the latest-comment block for a
            // record-list link. Otherwise the comment block shows only when latest comments exist
            // and is filled from the moment.
            if (info.isRecommend() && viewType == 4) {
                MomentViewHolder.getMoreRecordLayout(holder).setVisibility(View.VISIBLE);
                MomentViewHolder.getCommentMoreRoot(holder).setVisibility(View.GONE);
                MomentViewHolder.getMoreRecordLayout(holder).setOnClickListener(v -> openRecordList(v));
            } else {
                MomentViewHolder.getMoreRecordLayout(holder).setVisibility(View.GONE);
                MomentViewHolder.getCommentMoreRoot(holder).setVisibility(info.getLatestComment().isEmpty() ? View.GONE : View.VISIBLE);
                MomentViewHolder.getCommentMore(holder).setData(info);
            }
            // The content container receives momentCallback, which may still be null here.
            MomentViewHolder.getContentContainer(holder).bindContent(info, momentCallback);
            bindMomentActions(holder, info, position);

        } else {
            // Placeholder branch: while the setting is on, the row shows the recommended rooms
            // from MomentManager and hides the content and like animation. Closing the strip hides
            // it and turns the setting off, so later binds take the else branch and hide the whole
            // row.
            if (UserSettings.isMessageRecommendMomentState()) {
                MomentViewHolder.getRoot(holder).setVisibility(View.VISIBLE);
                MomentViewHolder.getRecommendRoomView(holder).setVisibility(View.VISIBLE);
                List recommends = MomentManager.getRecommendedMoments();
                MomentViewHolder.getContentView(holder).setVisibility(View.GONE);
                MomentViewHolder.getLikeAnim(holder).setVisibility(View.GONE);
                MomentViewHolder.getRecommendRoomLayout(holder).setVisibility(View.VISIBLE);
                MomentViewHolder.getRecommendRoomLayout(holder).setRooms(recommends);
                MomentViewHolder.getRecommendRoomLayout(holder).setOnCloseClickListener(() -> {
                    MomentViewHolder.getRecommendRoomLayout(holder).setVisibility(View.GONE);
                    MomentViewHolder.getRecommendRoomView(holder).setVisibility(View.GONE);
                    UserSettings.setMessageRecommendMomentState(false);

                });
            } else {
                MomentViewHolder.getRoot(holder).setVisibility(View.GONE);
                MomentViewHolder.getContentView(holder).setVisibility(View.GONE);
                MomentViewHolder.getRecommendRoomView(holder).setVisibility(View.GONE);
                MomentViewHolder.getLikeAnim(holder).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the follow type on every moment whose topic id matches, since several moments can share
     * a topic, and then redraws once. An empty or null list returns without a redraw.
     */
    public void onTopicFollowChanged(TopicFollowResult followResult) {
        List<MomentInfo> momentInfoList = getItems();
        if (momentInfoList == null || momentInfoList.isEmpty()) {
            return;
        }
        for (int i = 0; i < momentInfoList.size(); i++) {
            MomentInfo momentInfo = momentInfoList.get(i);
            TopicInfoNew topic = momentInfo.getTopicInfo();
            if (topic != null && topic.getThemeId() == followResult.getTopicId()) {
                topic.setThemeFollow(followResult.getType());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Takes effect on the next bind; rows already on screen keep their old branches until they are
     * redrawn.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setListener(MomentAdapterListener listener) {
        this.listener = listener;
    }

    public void setMomentCallback(MomentItemListener momentCallback) {
        this.momentCallback = momentCallback;
    }

    /**
     * Looks up each child view once per inflated row and keeps it, so binds avoid repeated
     * findViewById calls. The package-level static getters give the adapter's methods access to
     * these private fields.
     */
    public static class MomentViewHolder {
        private View root;
        private LinearLayout topRoot;
        private TopicUserInfoView userInfoView;
        private MomentToolView toolBar;
        private MomentContentLayout contentContainer;
        private LinearLayout failureTip;
        private ImageView failureTipImg;
        private FadeInTextView failureTipText;
        private ImageView recommend;
        private ImageView isTop;
        private MomentCommentMoreLayout commentMore;
        private View commentMoreRoot;
        private RelativeLayout moreRecordLayout;
        private MomentLikeAnimView likeAnim;

        private TextView buttonFocus;
        private ImageView deleteImage;
        private LinearLayout contentView;
        private RecommendRoomLayout recommendRoomLayout;
        private LinearLayout recommendRoomView;
        private TextView browserCount;
        private LinearLayout browseLayout;

        private MomentViewerLayout viewerLayout;

        private View divider;
        private final ImageView topicHotStatus;

        public MomentViewHolder(View root) {
            this.root = root;
            topRoot = (LinearLayout) root.findViewById(R.id.moment_list_top_root);
            userInfoView = (TopicUserInfoView) root.findViewById(R.id.moment_user_info_view);
            toolBar = (MomentToolView) root.findViewById(R.id.moment_tool_bar);
            contentContainer = (MomentContentLayout) root.findViewById(R.id.content_container);
            // Enabled once when the holder is built rather than on each bind, so every row, reused
            // or not, keeps this setting.
            contentContainer.setShowMoreText(true);
            failureTip = (LinearLayout) root.findViewById(R.id.layout_failure_tip);
            failureTipImg = (ImageView) root.findViewById(R.id.layout_failure_tip_img);
            failureTipText = (FadeInTextView) root.findViewById(R.id.layout_failure_tip_text);
            recommend = (ImageView) root.findViewById(R.id.recommend);
            isTop = (ImageView) root.findViewById(R.id.is_top);
            commentMore = (MomentCommentMoreLayout) root.findViewById(R.id.comment_more);
            commentMoreRoot = root.findViewById(R.id.comment_more_root);

            moreRecordLayout = (RelativeLayout) root.findViewById(R.id.moment_more_record_layout);
            likeAnim = (MomentLikeAnimView) root.findViewById(R.id.moment_like_anim);

            buttonFocus = root.findViewById(R.id.button_focus);
            deleteImage = root.findViewById(R.id.image_delete);
            contentView = root.findViewById(R.id.content_view);
            recommendRoomLayout = root.findViewById(R.id.recommend_room_layout);
            recommendRoomView = root.findViewById(R.id.recommend_room_view);

            browserCount = root.findViewById(R.id.tv_dynamic_browser_count);
            browseLayout = root.findViewById(R.id.ll_browse);
            viewerLayout = root.findViewById(R.id.moment_viewer_layout);

            divider = root.findViewById(R.id.divider);

            topicHotStatus = root.findViewById(R.id.topic_hot_status);
        }

        static MomentViewerLayout getViewerLayout(MomentViewHolder holder) {
            return holder.viewerLayout;
        }

        static RecommendRoomLayout getRecommendRoomLayout(MomentViewHolder holder) {
            return holder.recommendRoomLayout;
        }

        static LinearLayout getRecommendRoomView(MomentViewHolder holder) {
            return holder.recommendRoomView;
        }

        static LinearLayout getContentView(MomentViewHolder holder) {
            return holder.contentView;
        }

        static ImageView getDeleteImage(MomentViewHolder holder) {
            return holder.deleteImage;
        }

        static TextView getButtonFocus(MomentViewHolder holder) {
            return holder.buttonFocus;
        }

        static MomentToolView getToolBar(MomentViewHolder holder) {
            return holder.toolBar;
        }

        static TopicUserInfoView getUserInfoView(MomentViewHolder holder) {
            return holder.userInfoView;
        }

        static LinearLayout getTopRoot(MomentViewHolder holder) {
            return holder.topRoot;
        }

        static MomentContentLayout getContentContainer(MomentViewHolder holder) {
            return holder.contentContainer;
        }

        static View getRoot(MomentViewHolder holder) {
            return holder.root;
        }

        static LinearLayout getFailureTip(MomentViewHolder holder) {
            return holder.failureTip;
        }

        static ImageView getFailureTipImg(MomentViewHolder holder) {
            return holder.failureTipImg;
        }

        static FadeInTextView getFailureTipText(MomentViewHolder holder) {
            return holder.failureTipText;
        }

        static ImageView getRecommend(MomentViewHolder holder) {
            return holder.recommend;
        }

        static ImageView getIsTop(MomentViewHolder holder) {
            return holder.isTop;
        }

        static MomentCommentMoreLayout getCommentMore(MomentViewHolder holder) {
            return holder.commentMore;
        }


        static RelativeLayout getMoreRecordLayout(MomentViewHolder holder) {
            return holder.moreRecordLayout;
        }

        static MomentLikeAnimView getLikeAnim(MomentViewHolder holder) {
            return holder.likeAnim;
        }


        static View getCommentMoreRoot(MomentViewHolder holder) {
            return holder.commentMoreRoot;
        }

        static TextView getBrowserCount(MomentViewHolder holder) {
            return holder.browserCount;
        }

        static LinearLayout getBrowseLayout(MomentViewHolder holder) {
            return holder.browseLayout;
        }

        static ImageView getTopicHotStatus(MomentViewHolder holder) {
            return holder.topicHotStatus;
        }

    }
}
