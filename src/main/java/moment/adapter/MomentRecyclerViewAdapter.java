/*
 * Binds a list of MomentInfo items into RecyclerView rows inflated from one layout, with each
 * row's child views looked up once by a ViewHolder. For each item, onBindViewHolder picks one of
 * three shapes: an empty placeholder, a recommended-room block for type -999, or a full moment
 * card. The private bind helpers fill the card's header, status tip, content, vote, couple,
 * question and tool bar. bindListeners then attaches click handlers that capture the current item
 * and holder, and routes taps to detail, profile, comment, follow, retry, delete and room-entry
 * flows through MomentHelper, MomentManager and the friend managers. The adapter's Context is used
 * for string lookups, inflation and every activity launch.
 */
package moment.adapter;

import app.friend.manager.FollowerManager;
import app.friend.manager.FriendManager;

import app.context.AppContext;

import toast.ToastUtils;

import app.gift.ImageLoader2;

import app.moment.CallStatusHelper;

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

import androidx.annotation.NonNull;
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

import expect.cardscan.CardScanQuestionAnswerActivity;

import friend.FriendHomeUI;

import app.chatroom.room.RoomEntryManager;

import home.manager.AbTestConfig;

import image.view.CircleWebImageProxyView;

import java.util.List;

import message.widget.RecommendRoomLayout;

import moment.MomentRecordListUI;
import moment.MomentViewerListUI;
import moment.dialog.MomentCommentListDialogJP;
import moment.model.MomentCpInfo;
import moment.model.MomentInfo;
import moment.model.MomentLikeStatus;
import moment.model.MomentProperty;
import moment.model.MomentRewardStatus;
import moment.model.MomentVoteInfo;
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
import moment.widget.VoteCardView;

import app.request.FriendApi;

import app.prefs.UserSettings;

import listener.MomentItemListener;

import analytics2.StatisticsReporter;

import couple2.CoupleHouseEntry;

/**
 * Items are read by position and cast to MomentInfo, so the list passed in must hold only
 * MomentInfo elements or nulls. The adapter keeps the caller's list reference instead of a copy.
 */
public class MomentRecyclerViewAdapter extends RecyclerView.Adapter<MomentRecyclerViewAdapter.ViewHolder> {
    /**
     * Used to inflate rows, resolve strings, format times and start every screen opened from a
     * row. onAvatarClick casts it to Activity when joining a room, so room entry needs an Activity
     * here.
     */
    private Context context;

    private List items;
    /**
     * Compared with 4 to choose the record-list entry over the comment preview, and with 5 to keep
     * the follow button hidden. It starts at 0.
     */
    private int sourceType = 0;

    public MomentRecyclerViewAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so the caller must notify the adapter after changing
        // that list through getItems or its own reference.
        return items.size();
    }

    /**
     * Returns the same list object the adapter reads from, viewed as MomentInfo elements.
     */
    public List<MomentInfo> getItems() {
        return items;
    }

    /**
     * Returns null instead of throwing when the context is null. Callers hand the result straight
     * to setText.
     */
    public String getStringSafe(int resId) {
        if (context == null) {
            return null;
        }
        return context.getString(resId);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // A null element binds nothing, so the holder shows whatever its previous binding left.
        final MomentInfo info = (MomentInfo) items.get(position);
        if (info != null) {
            // Placeholder row: only the no-comment label stays visible. The card and the
            // recommended block are hidden because the holder may have been recycled from either
            // shape.
            if (info.getIsEmpty()) {
                holder.noCommentLabel.setVisibility(View.VISIBLE);
                holder.contentView.setVisibility(View.GONE);
                holder.likeAnimView.setVisibility(View.GONE);
                holder.recommendRoomView.setVisibility(View.GONE);
            } else {
                // Any type other than -999 gets the full card. Each visibility is set explicitly
                // in both directions because holders are reused across shapes.
                if (info.getType() != -999) {
                    holder.noCommentLabel.setVisibility(View.GONE);
                    holder.recommendRoomLayout.setVisibility(View.GONE);
                    // The top spacer appears only on the first row, e.g. position 0 shows it and
                    // position 3 hides it.
                    if (position == 0) {
                        holder.contentUpEmpty.setVisibility(View.VISIBLE);
                    } else {
                        holder.contentUpEmpty.setVisibility(View.GONE);
                    }
                    holder.recommendRoomView.setVisibility(View.GONE);
                    holder.rootView.setVisibility(View.VISIBLE);
                    holder.contentView.setVisibility(View.VISIBLE);
                    holder.likeAnimView.setVisibility(View.VISIBLE);

                    MomentProperty momentProperty = info.getMomentProperty();
                    holder.userInfoView.loadAvatar(info.getUserId(), info.getUserAvatarUrl());
                    // When the property block is null, the selected state, gender, age and area
                    // are not touched on this bind.
                    if (momentProperty != null) {
                        // Any nonzero super-account value marks the header as selected.
                        holder.userInfoView.setSelectedState(momentProperty.getSuperAccount() != 0);
                        int userAge = momentProperty.getBirthday();
                        holder.userInfoView.setGenderAndAge(userAge, momentProperty.getGender());
                        String area = momentProperty.getLocation();
                        holder.userInfoView.setArea(area);
                    }
                    holder.userInfoView.setNobleName(MomentHelper.getUserDisplayName(info));
                    holder.userInfoView.setUserId(info.getUserId());
                    String time = MomentHelper.formatMomentTime(context, info.getCommitDT(), true, false);
                    holder.userInfoView.setCommitTime(time, info.getThreadDesc());
                    holder.userInfoView.updatePowerIcon(info.getPowerType());
                    holder.userInfoView.setPowerType(info.getPowerType());

                    bindQuestion(holder, info);

                    holder.recommendIcon.setVisibility(info.isRecommend() ? View.VISIBLE : View.GONE);
                    holder.topIcon.setVisibility(info.isTop() ? View.VISIBLE : View.GONE);

                    // Only the signed-in user's own moments show a status tip; its text and image
                    // depend on the moment state.
                    if (info.getUserId() == MasterManager.getMasterId()) {
                        holder.deleteImage.setVisibility(View.GONE);
                        // The color is reset on every bind, so the red used for state -5 does not
                        // stay on a recycled holder showing another state.
                        holder.failureTipText.setTextColor(AppContext.getColorOfTop(R.color.common_dialog_text));
                        if (info.getState() == -1) {
                            holder.failureTipLayout.setVisibility(View.VISIBLE);
                            holder.failureTipImage.setVisibility(View.VISIBLE);
                            // Stops any fade left from a -2 binding of this holder before static
                            // text is written.
                            holder.failureTipText.stopFade();
                            holder.failureTipText.setText(getStringSafe(R.string.vst_string_moment_failure_tip));
                        } else if (info.getState() == -5) {
                            holder.failureTipText.setTextColor(AppContext.getColorOfTop(R.color.red_100));
                            holder.failureTipLayout.setVisibility(View.VISIBLE);
                            holder.failureTipImage.setVisibility(View.GONE);
                            holder.failureTipText.stopFade();
                            holder.failureTipText.setText(getStringSafe(R.string.vst_string_sms_send_sensitive_pic_tips));
                        } else if (info.getState() == -4) {
                            holder.failureTipLayout.setVisibility(View.VISIBLE);
                            holder.failureTipImage.setVisibility(View.VISIBLE);
                            holder.failureTipText.stopFade();
                            holder.failureTipText.setText(getStringSafe(R.string.moment_failure_tip_repeat));
                        } else if (info.getState() == -2) {
                            holder.failureTipLayout.setVisibility(View.VISIBLE);
                            holder.failureTipImage.setVisibility(View.GONE);
                            holder.failureTipText.fadeInText(getStringSafe(R.string.moment_uploading_tip), 5).startFade();
                        } else {
                            holder.failureTipLayout.setVisibility(View.GONE);
                            holder.failureTipText.stopFade();
                        }
                    } else {
                        // Other users' moments never show the status tip or the delete icon.
                        holder.deleteImage.setVisibility(View.GONE);
                        holder.failureTipLayout.setVisibility(View.GONE);
                        holder.failureTipText.stopFade();
                    }

                    bindCpInfo(holder, info);
                    // A positive room id marks the author as in a room. onAvatarClick uses the
                    // same test to choose room entry.
                    holder.userInfoView.setInRoom(info.getRoomId() > 0);
                    holder.toolView.bindInfo(info);
                    holder.toolView.setViewerInfo(info.getMomentViewer(), info.getUserId(), info.getType());
                    MomentHelper.bindViewCount(info, holder.browserCountText, holder.browseLayout);
                    MomentHelper.bindViewerLayout(info, holder.viewerLayout);

                    holder.toolView.updateInfo(info);
                    // A like state of 0 maps to status 1, and any other value maps to 2, e.g.
                    // likeState 0 with likeNum 5 gives MomentLikeStatus(1, 5).
                    holder.toolView.setLikeStatus(new MomentLikeStatus(info.getMomentLike().getLikeState() == 0 ?
                            1 : 2, info.getMomentLike().getLikeNum()));
                    holder.toolView.setCommentCount(info.getMomentComment());
                    // Reward state is mapped the same way: 0 becomes 1 and anything else becomes
                    // 2, paired with the reward count.
                    holder.toolView.setRewardStatus(new MomentRewardStatus(info.getMomentReward().getRewardState() == 0 ?
                            1 : 2, info.getMomentReward().getRewardNum()));

                    // The record-list entry and the comment preview exclude each other: the entry
                    // replaces the preview only for recommended moments under sourceType 4.
                    if (info.isRecommend() && sourceType == 4) {
                        holder.moreRecordLayout.setVisibility(View.VISIBLE);
                        holder.commentMoreRoot.setVisibility(View.GONE);
                        holder.moreRecordLayout.setOnClickListener(v -> openRecordList(v));
                    } else {
                        holder.moreRecordLayout.setVisibility(View.GONE);
                        // The comment preview shows only when the latest-comment list is
                        // non-empty. That list must not be null here.
                        holder.commentMoreRoot.setVisibility(info.getLatestComment().isEmpty() ? View.GONE : View.VISIBLE);
                        holder.commentMoreLayout.setData(info);
                    }

                    // A content tap passes the same runIfLikeAllowed gate as a row tap before
                    // opening details. A record tap plays the moment through CallStatusHelper.
                    holder.contentLayout.bindContent(info, new MomentItemListener() {
                        @Override
                        public void onContentClick(MomentInfo info) {
                            MomentHelper.runIfLikeAllowed(context, info, () -> {
                                MomentDetailsNewUI.startActivity(context, new MomentDetailsNewUI.StartBuilder(info));
                            });
                        }

                        @Override
                        public void onRecordClick(MomentInfo info) {
                            CallStatusHelper.getInstance().playMoment(info);
                        }
                    });
                    bindVote(holder, info);

                    // The button starts hidden. It is considered only for other users' moments
                    // outside sourceType 5, and ends visible only when the author is not in the
                    // follower id set.
                    holder.focusButton.setVisibility(View.GONE);
                    if (info.getUserId() != MasterManager.getMasterId() && sourceType != 5) {
                        holder.focusButton.setVisibility(View.VISIBLE);
                        if (FollowerManager.getFollowerIds().contains(info.getUserId())) {
                            holder.focusButton.setText(R.string.vst_string_profile_cancel_focus);
                            holder.focusButton.setActivated(false);
                            holder.focusButton.setVisibility(View.GONE);
                        } else {
                            holder.focusButton.setText(R.string.vst_string_focus_profile);
                            holder.focusButton.setActivated(true);
                            holder.focusButton.setVisibility(View.VISIBLE);
                        }
                    }
                    // Listeners are attached after the views are bound and are replaced on every
                    // bind, so each closure captures this position's item and not a recycled one.
                    bindListeners(holder, info, position);
                } else {
                    // The recommended block shows only while the stored setting is true. Closing
                    // it writes false, so later binds of this row hide it entirely.
                    if (UserSettings.isMessageRecommendMomentState()) {
                        holder.rootView.setVisibility(View.VISIBLE);
                        holder.recommendRoomView.setVisibility(View.VISIBLE);
                        // The rooms passed to the block come from
                        // MomentManager.getRecommendedMoments at bind time.
                        List list = MomentManager.getRecommendedMoments();
                        holder.contentView.setVisibility(View.GONE);
                        holder.likeAnimView.setVisibility(View.GONE);
                        holder.noCommentLabel.setVisibility(View.GONE);
                        holder.recommendRoomLayout.setVisibility(View.VISIBLE);
                        holder.recommendRoomLayout.setRooms(list);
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
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_moment, parent, false);
        return new ViewHolder(view);
    }

    private void bindListeners(ViewHolder holder, MomentInfo info, int position) {
        // Stores the current item on the tip layout so the tag always matches this binding.
        holder.failureTipLayout.setTag(info);

        // A tap anywhere on the row opens details through openDetailsWithCheck.
        holder.rootView.setOnClickListener(v -> openDetailsWithCheck(info, v));
        holder.userInfoView.setOnClickListener(new MomentUserInfoView.OnUserInfoClickListener() {
            @Override
            public void onMoreClick(View view) {
                MomentHelper.forwardMoment(context, info);
            }

            @Override
            public void onAvatarClick() {
                // With a positive room id, the tap builds a JoinRoom with source 37 and the author
                // as related id and name, then enters through RoomEntryManager. Otherwise it opens
                // the author's profile behind the same gate as onInfoClick.
                if (info.getRoomId() > 0) {
                    Room room = new Room(info.getRoomId());
                    JoinRoom joinRoom = new JoinRoom(room, 37);
                    joinRoom.setRelatedId(info.getUserId());
                    joinRoom.setRelatedName(info.getUserName());
                    RoomEntryManager.checkAndJoinRoom(((Activity) context), joinRoom);
                } else {
                    MomentHelper.runIfLikeAllowed(context, info, () -> {
                        // The profile launch passes the fixed values 23 and 12 plus the context's
                        // simple class name.
                        FriendHomeUI.startActivity(context, info.getUserId(),
                                23,
                                12,
                                context.getClass().getSimpleName());
                    });
                }
            }

            @Override
            public void onInfoClick() {
                MomentHelper.runIfLikeAllowed(context, info, () -> {
                    FriendHomeUI.startActivity(context, info.getUserId(),
                            23,
                            12,
                            context.getClass().getSimpleName());
                });
            }

            @Override
            public void onPowerClick() {
                MomentHelper.openPowerUserList(context, info.getMomentId(), info.getPowerType());
            }
        });

        holder.toolView.setOnToolClickListener(new MomentToolView.ToolClickListener() {
            @Override
            public void onCommentClick() {
                // Checks run in order: comment permission, then the blocked states -3 and -2, then
                // the requirement for state 0, and only then the relation query.
                if (!MomentManager.canComment(info)) {
                    ToastUtils.showTextDefault(info.getCommentPermissionTips());
                    return;
                }
                int state = info.getState();
                switch (state) {
                    case -3:
                    case -2:
                        ToastUtils.showResourceDefault(R.string.moment_can_not_operation_tip);
                        return;
                }
                // Any other nonzero state, for example -1 or -5, ends the tap silently.
                if (state != 0) {
                    return;
                }
                // The relation lookup is asynchronous; the comment screen opens only from its
                // result callback.
                FriendManager.queryUserRelation(info.getUserId(), new Callback() {
                    public void onFriendResult(int reqType, int resultCode, Friend friend) {
                        // When the relation marks the author as a VIP friend, a toast is shown and
                        // no comment screen opens.
                        if (FriendManager.isVipFriend(friend)) {
                            ToastUtils.showResourceDefault(R.string.blanklist_tip_you_have_been_joined);
                            return;
                        }
                        // In region 8, the comment dialog is tried first, and the full comment
                        // screen opens only if showIfPossible returns false.
                        if (AbTestConfig.isRegion8()) {
                            if (!MomentCommentListDialogJP.showIfPossible(context, info)) {
                                MomentCommentUI.startActivity(context, info);
                            }
                        } else {
                            MomentCommentUI.startActivity(context, info);
                        }
                    }

                    @Override
                    public void onCallback(int reqType, int resultCode, Object result) {
                        // The generic result is cast to Friend and handed to onFriendResult.
                        onFriendResult(reqType, resultCode, (Friend) result);
                    }

                    @Override
                    public void onTimeout(int reqType) {
                    }
                });
            }

            @Override
            public void onViewerClick() {
                // The viewer list opens only for the user's own moment with at least one viewer.
                if (info.getUserId() == MasterManager.getMasterId() && info.getMomentViewer().getViewerNum() > 0) {
                    MomentViewerListUI.startActivity(context, info);
                }
            }

            @Override
            public void onLikeClick(MomentLikeView view) {
                // The like view flips at once, before MomentHelper updates the moment and plays
                // the animation on the holder's anim view.
                view.toggleLike();
                MomentHelper.toggleLike(context, info, holder.likeAnimView);
            }

            @Override
            public void onShareClick() {
                MomentHelper.startChatWithMoment(context, info);
            }

            @Override
            public void onRewardClick(MomentRewardView view) {
                MomentHelper.rewardMoment(context, info, view);
            }
        });
        holder.failureTipLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Retry is allowed only for states -1 and -4, the two failure tips that show the
                // icon.
                if (info.getState() != -1 &&
                        info.getState() != -4) {
                    return;
                }
                // The tip is hidden before resending so it does not stay on screen while
                // MomentManager.sendMoment works.
                holder.failureTipLayout.setVisibility(View.GONE);

                MomentManager.sendMoment(info, 0);
            }
        });
        holder.focusButton.setClickable(true);
        holder.focusButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Action is 0 when the author is already followed and 1 otherwise, e.g. an id
                // missing from the follower set gives 1.
                final int action = FollowerManager.getFollowerIds().contains(info.getUserId()) ? 0 : 1;
                if (action == 1) {
                    // With no secondary-friend entry for the author, the follow request is sent at
                    // once with the value "6".
                    if (FriendManager.getSecondaryFriend(info.getUserId()) == null) {
                        MomentApi.followUser(info.getUserId(), "6");
                    } else {
                        // With such an entry, a confirmation dialog is shown first. OK calls
                        // delBlackList and then follows; Cancel, Back or an outside tap does
                        // nothing.
                        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
                        builder.setTitle(R.string.common_prompt)
                                .setMessage(R.string.vst_string_black_focus)
                                .setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
                                    FriendApi.delBlackList(info.getUserId());
                                    MomentApi.followUser(info.getUserId(), "6");
                                })
                                .setNegativeButton(R.string.common_cancel, null);
                        builder.setCancelable(true);
                        builder.setCanceledOnTouchOutside(true);
                        builder.create().show();
                        return;
                    }
                } else {
                    // Already-followed authors are updated through setFollowerState with action 0
                    // and source 6.
                    FollowerManager.setFollowerState(context, info.getUserId(), action, 6);
                }
            }
        });

        // The delete icon routes through showMomentMenu to the delete confirmation.
        holder.deleteImage.setOnClickListener(v -> showMomentMenu(info, v));
    }

    private void bindCpInfo(ViewHolder holder, MomentInfo info) {
        MomentCpInfo cpInfo = info.getMomentCpInfo();
        // The couple row shows only when the peer, couple and user ids are all positive, e.g. a
        // peer id of 0 hides it.
        if (cpInfo.getPeerId() > 0 && cpInfo.getCpId() > 0L && cpInfo.getUserId() > 0) {
            holder.cpParentView.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().displayAvatar(cpInfo.getUserId(), holder.cpLeftImage);
            ImageLoader2.getInstance().displayAvatar(cpInfo.getPeerId(), holder.cpRightImage);
            holder.cpParentView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Uses the clicked view's context and not the adapter's when entering the
                    // couple house.
                    CoupleHouseEntry.enterCoupleHouse(v.getContext(), cpInfo.getUserId(), cpInfo.getPeerId(), cpInfo.getCpId());
                }
            });
        } else {
            holder.cpParentView.setVisibility(View.GONE);
        }
    }

    private void bindQuestion(final ViewHolder holder, final MomentInfo info) {
        // Returns early when the inflated layout has no question view.
        if (holder.questionText == null) {
            return;
        }
        // The question is trimmed before the id check, so getQuestion must return non-null even
        // for moments without a question.
        String questionText = info.getQuestion().trim();
        // A whitespace-only question trims to empty and is hidden, even with a positive question
        // id.
        if (info.getQuestionId() > 0 && !questionText.isEmpty()) {
            holder.questionText.setVisibility(View.VISIBLE);
            holder.questionText.setText(questionText);
            holder.questionText.setMaxLines(2);
            holder.questionText.setTextColor(AppContext.getColorOfTop(R.color.vst_meet_card_title_color));
            holder.questionText.setBackgroundDrawable(AppContext.getDrawable(R.drawable.meet_echo_bg_icon));
            holder.questionText.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Reports event 334, then opens the answer screen with the id as a string, the
                    // untrimmed question and the moment id.
                    StatisticsReporter.report(334);
                    CardScanQuestionAnswerActivity.Companion.start(context, String.valueOf(info.getQuestionId()), info.getQuestion(), info.getMomentId());
                }
            });
        } else {
            // Text and listener are cleared so a recycled holder keeps no earlier question or
            // click target.
            holder.questionText.setVisibility(View.GONE);
            holder.questionText.setText("");
            holder.questionText.setOnClickListener(null);
        }
    }

    private void showMomentMenu(MomentInfo info, View view) {
        // Delegates the delete confirmation to MomentHelper.confirmDeleteMoment.
        MomentHelper.confirmDeleteMoment(context, info);
    }

    private void openDetailsWithCheck(MomentInfo info, View view) {
        // Row taps reach the details screen only through the runIfLikeAllowed gate that profile
        // and content taps also use.
        MomentHelper.runIfLikeAllowed(context, info, () -> {
            openDetails(info);
        });
    }

    private void openDetails(MomentInfo info) {
        MomentDetailsNewUI.startActivity(context, new MomentDetailsNewUI.StartBuilder(info));
    }

    private void openRecordList(View view) {
        // Opens the record list with an explicit intent on the adapter's context, with no extras.
        Intent intent = new Intent(context, MomentRecordListUI.class);
        context.startActivity(intent);
    }

    private void bindVote(ViewHolder holder, MomentInfo info) {
        MomentVoteInfo momentVoteInfo = info.getMomentVoteInfo();
        // The vote card's visibility is decided only by the vote info's presence and isValid.
        holder.voteParentLayout.setVisibility(View.GONE);
        // 这里增加一个判断，有投票再显示
        if (momentVoteInfo != null && momentVoteInfo.isValid()) {
            holder.voteCardView.setVisibility(View.VISIBLE);
            holder.voteCardView.bindVoteInfo(momentVoteInfo, info);
        } else {
            holder.voteCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every child view once per inflated row, so each bind only sets state on these
     * references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private MomentUserInfoView userInfoView;
        private MomentToolView toolView;
        private MomentContentLayout contentLayout;
        private VoteCardView voteCardView;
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
        private View contentUpEmpty;
        private LinearLayout noCommentLabel;
        private TextView browserCountText;
        private MomentViewerLayout viewerLayout;
        private final LinearLayout browseLayout;
        private View cpParentView;
        private CircleWebImageProxyView cpRightImage;
        private CircleWebImageProxyView cpLeftImage;
        private LinearLayout voteParentLayout;
        private TextView voteTitleText;
        private TextView questionText;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            userInfoView = itemView.findViewById(R.id.moment_user_info_view);
            toolView = itemView.findViewById(R.id.moment_tool_bar);
            contentLayout = itemView.findViewById(R.id.content_container);
            // More-text display is turned on once when the holder is created and is not changed
            // per bind.
            contentLayout.setShowMoreText(true);
            voteCardView = itemView.findViewById(R.id.voteCardView);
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
            contentUpEmpty = itemView.findViewById(R.id.content_up_empty);
            noCommentLabel = itemView.findViewById(R.id.comment_no_data_label);
            browserCountText = itemView.findViewById(R.id.tv_dynamic_browser_count);
            viewerLayout = itemView.findViewById(R.id.moment_viewer_layout);
            browseLayout = itemView.findViewById(R.id.ll_browse);
            cpParentView = itemView.findViewById(R.id.rlMomentCpParent);
            cpRightImage = itemView.findViewById(R.id.ivMomentCpRight);
            cpLeftImage = itemView.findViewById(R.id.ivMomentCpLeft);
            voteParentLayout = itemView.findViewById(R.id.llMomentVoteParent);
            voteTitleText = itemView.findViewById(R.id.tv_moment_vote_title);
            questionText = itemView.findViewById(R.id.moment_question_text);
        }
    }

}
