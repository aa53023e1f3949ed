/*
 * Builds the header of a moment's detail screen and wires its actions. headerView inflates the
 * layout and creates a MomentDetailsHolder that caches the subviews, then setClick attaches the
 * user-info, toolbar and retry listeners. initHeaderViewData and initViewEnd fill those views from
 * the inherited mMomentInfo, and both return early until the holder exists. The header's right
 * button opens a bottom sheet whose entries depend on whether the moment belongs to the signed-in
 * user (MasterManager.getMasterId()); each chosen entry calls MomentApi, MomentHelper or
 * MomentClearVisitorWebApi and then updates the stored moment. A video player found in the bound
 * content is started on resume and released on stop.
 */
package moment.ui;

import app.friend.manager.FollowerManager;
import app.friend.manager.FriendManager;

import app.context.AppContext;

import toast.ToastUtils;

import app.feature.VipManager;

import app.moment.CallStatusHelper;

import listener.MomentItemListener;

import logging.Logger2;

import setting.ChatSettingItem;

import app.moment2.MomentHelper;
import app.moment2.MomentListLoader;
import app.moment2.MomentManager;

import gif.loader.GifPlayManager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.web.MomentApi;

import chatroom.core.model.JoinRoom;
import chatroom.core.model.Room;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.ui.FriendMenuUtils;
import common.ui.HeaderViewMode;
import common.widget.dialog.YWAlertDialog;

import couple.widget.BottomNormalDialog;

import couple2.CoupleHouseEntry;

import expect.cardscan.CardScanQuestionAnswerActivity;

import friend.FriendHomeUI;

import app.chatroom.room.RoomEntryManager;

import home.manager.AbTestConfig;

import app.gift.ImageLoader2;

import image.view.CircleWebImageProxyView;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import moment.MomentViewerListUI;
import moment.manager.MomentClearVisitorWebApi;
import moment.model.MomentCpInfo;
import moment.model.MomentInfo;
import moment.model.MomentLikeStatus;
import moment.model.MomentProperty;
import moment.model.MomentRewardStatus;
import moment.model.MomentVoteInfo;
import moment.model.ViewerInfo;
import moment.video.YwVideoPlayer;
import moment.widget.MomentContentLayout;
import moment.widget.MomentLikeAnimView;
import moment.widget.MomentLikeView;
import moment.widget.MomentNineGridWraperGif;
import moment.widget.MomentRewardView;
import moment.widget.MomentToolView;
import moment.widget.MomentUserInfoView;
import moment.widget.MomentViewerLayout;
import moment.widget.VoteCardView;

import app.request.FriendApi;

import app.prefs.UserSettings;

/**
 * Supplies the header view and overrides the update hooks of MomentDetailsBaseFragment.
 * mMomentInfo, mActionListener and mPtrWithListView are not declared here, so they come from that
 * base class.
 */
public class MomentDetailsFragment extends MomentDetailsBaseFragment {
    /**
     * Created in headerView. The two init hooks return early while it is null, so nothing is bound
     * before the header exists.
     */
    private MomentDetailsHolder mHolder;
    /**
     * Taken from the bound content in initViewEnd. It stays null when the content layout has no
     * R.id.video_view child, and the lifecycle hooks then do nothing.
     */
    private YwVideoPlayer mVideoView;
    /**
     * True while a clear-visitor request is pending, so repeated taps on that menu entry send no
     * second request. It is reset first thing in the callback.
     */
    private boolean mIsClearingVisitor;
    /**
     * Time of the last accepted click for isFastDoubleClick. It is static, so every instance of
     * this fragment shares one value.
     */
    private static long lastClickTime = 0;
    /**
     * Handed to the content layout in initViewEnd. A tap on a recording passes the moment to
     * CallStatusHelper for playback.
     */
    private final MomentItemListener mRecordClickListener = new MomentItemListener() {
        @Override
        public void onRecordClick(MomentInfo momentInfo) {
            CallStatusHelper.getInstance().playMoment(momentInfo);
        }

        @Override
        public void onContentClick(MomentInfo momentInfo) {

        }
    };
    @Override
    protected View headerView() {
        // Inflated with a null parent. The holder must be built before setClick, because setClick
        // reads its views through the holder.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_moment, null);
        mHolder = new MomentDetailsHolder(view);
        setClick();
        return view;
    }

    @Override
    protected void initHeaderViewData() {
        if (mHolder == null) {
            return;
        }
        // The recommend-room slot is always hidden on this screen.
        MomentDetailsHolder.getRecommendRoomView(mHolder).setVisibility(View.GONE);
        MomentDetailsHolder.getUserInfoView(mHolder).loadAvatar(mMomentInfo.getUserId(), mMomentInfo.getUserAvatarUrl());
        MomentProperty momentProperty = mMomentInfo.getMomentProperty();
        // Any nonzero super-account value turns on the selected state of the user view.
        MomentDetailsHolder.getUserInfoView(mHolder).setSelectedState(momentProperty.getSuperAccount() != 0);
        MomentDetailsHolder.getUserInfoView(mHolder).setNobleName(MomentHelper.getUserDisplayName(mMomentInfo));
        int birthday = momentProperty.getBirthday();
        MomentDetailsHolder.getUserInfoView(mHolder).setGenderAndAge(birthday, momentProperty.getGender());
        MomentDetailsHolder.getUserInfoView(mHolder).setUserId(mMomentInfo.getUserId());
        // the commit time carries three digits more than milliseconds
        String commitDt = String.valueOf(mMomentInfo.getCommitDT());
        // Drops the last three characters, so 1700000000000123 becomes 1700000000000, a
        // millisecond count. This assumes the value has more than three digits; a shorter value
        // makes substring throw.
        Long commitMillis = Long.valueOf(commitDt.substring(0, commitDt.length() - 3));
        Format dateFormat;
        // The layout direction changes only where the year sits in the formatted string, and the
        // year extraction below depends on that position.
        if (RtlUtils.isRTL()) {
            dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
        } else {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        }

        // The commit time and the current time use the same pattern, so the year can be cut out of
        // each at the same position.
        String commitDate = dateFormat.format(commitMillis);
        String currentDate = dateFormat.format(System.currentTimeMillis());
        // compare the year part of both dates
        String commitYear = RtlUtils.isRTL() ? commitDate.substring(6, 10) : commitDate.substring(0, 4);
        // dd-MM-yyyy puts the year at characters 6 to 9 and yyyy-MM-dd puts it at 0 to 3, which is
        // where the two substring ranges point.
        String currentYear = RtlUtils.isRTL() ? currentDate.substring(6, 10) : currentDate.substring(0, 4);
        Logger2.debug("fdafdvvb", commitYear + "," + currentYear);
        String patten;
        // If the year matches the current year, the month-day-hour-minute pattern is used;
        // otherwise the pattern that includes the year. Both patterns come from string resources.
        if (TextUtils.equals(commitYear, currentYear)) {
            patten = AppContext.getString2(R.string.vst_string_us_date_format_mdhm);
        } else {
            patten = AppContext.getString2(R.string.vst_string_us_date_format_ymdhm);
        }
        // The displayed time formats the same commitMillis with the resource pattern in the
        // default locale.
        Format commitTimeFormat = new SimpleDateFormat(patten, Locale.getDefault());
        MomentDetailsHolder.getUserInfoView(mHolder).setCommitTime(commitTimeFormat.format(commitMillis), "");

        String area = momentProperty.getLocation();
        MomentDetailsHolder.getUserInfoView(mHolder).setArea(area);
        MomentDetailsHolder.getUserInfoView(mHolder).setMoreBtnVisible(false);
        MomentDetailsHolder.getUserInfoView(mHolder).updatePowerIcon(mMomentInfo.getPowerType());
        // The failure tip is shown only on the user's own moment and only for states -1, -5 and
        // -4. Any other state, or another user's moment, hides it.
        MomentDetailsHolder.getFailureTipLayout(mHolder).setVisibility(mMomentInfo.getUserId() == MasterManager.getMasterId() && (mMomentInfo.getState() == -1 || mMomentInfo.getState() == -5 || mMomentInfo.getState() == -4) ? View.VISIBLE : View.GONE);
        // The tip image and text colour are reset before the branches, so each state starts with
        // the image hidden and the default colour. States -1 and -4 show the image; -5 only turns
        // the text red.
        MomentDetailsHolder.getFailureTipImage(mHolder).setVisibility(View.GONE);
        MomentDetailsHolder.getFailureTipText(mHolder).setTextColor(AppContext.getColorOfTop(R.color.common_dialog_text));
        if (mMomentInfo.getState() == -1) {
            MomentDetailsHolder.getFailureTipImage(mHolder).setVisibility(View.VISIBLE);
            MomentDetailsHolder.getFailureTipText(mHolder).setText(AppContext.getString2(R.string.vst_string_moment_failure_tip));
        } else if (mMomentInfo.getState() == -5) {
            MomentDetailsHolder.getFailureTipText(mHolder).setText(AppContext.getString2(R.string.vst_string_sms_send_sensitive_pic_tips));
            MomentDetailsHolder.getFailureTipText(mHolder).setTextColor(AppContext.getColorOfTop(R.color.red_100));
        } else if (mMomentInfo.getState() == -4) {
            MomentDetailsHolder.getFailureTipImage(mHolder).setVisibility(View.VISIBLE);
            MomentDetailsHolder.getFailureTipText(mHolder).setText(AppContext.getString2(R.string.moment_failure_tip_repeat));
        }
        // A positive room id marks the author as being in a room, and the avatar tap then joins
        // that room instead of opening the profile.
        MomentDetailsHolder.getUserInfoView(mHolder).setInRoom(mMomentInfo.getRoomId() > 0);
        // The cp, question and vote sections each hide themselves when their data is absent.
        updateMomentCpData(mHolder, mMomentInfo);
        updateMomentQuestionData(mHolder, mMomentInfo);
        MomentDetailsHolder.getRecommendImage(mHolder).setVisibility(mMomentInfo.isRecommend() ? View.VISIBLE : View.GONE);
        updateLikeAndCommentNum();
        updateFocusState();
        updateMomentVoteData(mHolder, mMomentInfo);
        ((LinearLayout.LayoutParams)MomentDetailsHolder.getFocusButton(mHolder).getLayoutParams()).rightMargin = ViewHelper.dp2px(getContext(), 6);
        MomentDetailsHolder.getFocusButton(mHolder).setClickable(true);
        MomentDetailsHolder.getFocusButton(mHolder).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // 0 means the author is already followed and the tap unfollows; 1 means the author
                // is not followed yet.
                int focusType = FollowerManager.getFollowerIds().contains(mMomentInfo.getUserId()) ? 0 : 1;
                if (focusType == 1) {
                    // With no secondary-friend record, the follow goes straight to MomentApi. With
                    // one, a confirmation dialog (vst_string_black_focus) appears, and OK first
                    // calls FriendApi.delBlackList and then follows.
                    if (FriendManager.getSecondaryFriend(mMomentInfo.getUserId()) == null) {
                        followMoment();
                        return;
                    }
                    AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContext());
                    builder.setTitle(R.string.common_prompt)
                            .setMessage(R.string.vst_string_black_focus)
                            .setPositiveButton(R.string.vst_string_common_ok, (dialogInterface, i) -> {
                                FriendApi.delBlackList(mMomentInfo.getUserId());
                                followMoment();
                            })
                            .setNegativeButton(R.string.common_cancel, null);
                    builder.setCancelable(true);
                    builder.setCanceledOnTouchOutside(true);
                    builder.create().show();
                    return;
                }
                // Reached only when the author is already followed, so focusType is 0 here. The
                // fixed value 5 is passed through to FollowerManager.
                FollowerManager.setFollowerState(getContext(), mMomentInfo.getUserId(), focusType, 5);
            }

            // Origin value sent with every follow made from this button. It is passed to
            // MomentApi.followUser unchanged.
            private static final String ADD_ORIGIN = "5";

            private void followMoment() {
                MomentApi.followUser(mMomentInfo.getUserId(), ADD_ORIGIN);
            }
        });
    }

    @Override
    protected void initViewEnd() {
        // Runs after the base view setup. It reapplies question and vote data, binds the content
        // with the record listener, starts GIF playback and captures the video view.
        if (mHolder == null) {
            return;
        }
        if (mMomentInfo != null) {
            updateMomentQuestionData(mHolder, mMomentInfo);
        }
        MomentDetailsHolder.getContentLayout(mHolder).bindContent(mMomentInfo, mRecordClickListener);
        updateMomentVoteData(mHolder, mMomentInfo);
        MomentNineGridWraperGif imageLayout = MomentDetailsHolder.getContentLayout(mHolder).findViewById(R.id.images_container);
        // GIF playback starts only when the bound content contains the image grid and that grid
        // reports a GIF.
        if (imageLayout != null && imageLayout.hasGif()) {
            GifPlayManager.getInstance().play(imageLayout);
        }
        // findViewById returns null when this content has no video view, which leaves onResume and
        // onStop with nothing to do.
        mVideoView = MomentDetailsHolder.getContentLayout(mHolder).findViewById(R.id.video_view);
    }

    /**
     * Attaches the listeners once per header view. Each handler reads the mMomentInfo field at
     * click time instead of capturing it.
     */
    private void setClick() {
        MomentDetailsHolder.getUserInfoView(mHolder).setOnClickListener(new MomentUserInfoView.OnUserInfoClickListener() {
            @Override
            public void onAvatarClick() {
                // If the author is in a room (positive room id), the avatar tap joins that room.
                // Otherwise the profile opens through MomentHelper.runIfLikeAllowed, which decides
                // whether the runnable runs.
                if (MomentDetailsFragment.this.mMomentInfo.getRoomId() > 0) {
                    MomentDetailsFragment.this.joinRoom();
                } else {
                    MomentHelper.runIfLikeAllowed(getContext(), mMomentInfo, () -> {
                        // The two integer arguments go to FriendHomeUI unchanged, with the current
                        // activity's simple class name as the last argument.
                        FriendHomeUI.startActivity(getContext(), MomentDetailsFragment.this.mMomentInfo.getUserId(), 23, 12, getActivity().getClass().getSimpleName());
                    });
                }
            }

            @Override
            public void onInfoClick() {
                MomentHelper.runIfLikeAllowed(getContext(), mMomentInfo, () -> {
                    FriendHomeUI.startActivity(getContext(), MomentDetailsFragment.this.mMomentInfo.getUserId(), 23, 12, getActivity().getClass().getSimpleName());
                });
            }

            @Override
            public void onMoreClick(View view) {
                // Forwards the moment through MomentHelper, the same call the header share button
                // makes.
                MomentHelper.forwardMoment(getContext(), MomentDetailsFragment.this.mMomentInfo);
            }

            @Override
            public void onPowerClick() {

                // Opens the power-user list for this moment id and its current power type.
                MomentHelper.openPowerUserList(getContext(), MomentDetailsFragment.this.mMomentInfo.getMomentId(), MomentDetailsFragment.this.mMomentInfo.getPowerType());
            }
        });
        MomentDetailsHolder.getToolView(mHolder).setOnToolClickListener(new MomentToolView.ToolClickListener() {
            @Override
            public void onLikeClick(MomentLikeView likeView) {
                // The like view is toggled locally first. MomentHelper then performs the like
                // change, receiving the holder's animation view.
                likeView.toggleLike();
                MomentHelper.toggleLike(MomentDetailsFragment.this.getContext(), MomentDetailsFragment.this.mMomentInfo, MomentDetailsHolder.getLikeAnimView(mHolder));
            }

            @Override
            public void onCommentClick() {
                // Users without comment permission see the moment's own permission tip as a toast,
                // and the keyboard stays closed. Otherwise the base listener opens the keyboard
                // with empty text.
                if (!MomentManager.canComment(mMomentInfo)) {
                    ToastUtils.showTextDefault(MomentDetailsFragment.this.mMomentInfo.getCommentPermissionTips());
                    return;
                }
                mActionListener.openKeyboard("");
            }

            @Override
            public void onRewardClick(MomentRewardView rewardView) {
                MomentHelper.rewardMoment(MomentDetailsFragment.this.getContext(), MomentDetailsFragment.this.mMomentInfo, rewardView);
            }

            @Override
            public void onShareClick() {
                MomentHelper.startChatWithMoment(getContext(), mMomentInfo);
            }

            @Override
            public void onViewerClick() {
                // The viewer list opens only for the author and only when at least one viewer is
                // counted.
                if (mMomentInfo.getUserId() == MasterManager.getMasterId() && mMomentInfo.getMomentViewer().getViewerNum() > 0) {
                    MomentViewerListUI.startActivity(MomentDetailsFragment.this.getContext(), mMomentInfo);
                }
            }
        });
        MomentDetailsHolder.getFailureTipLayout(mHolder).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Only states -1 and -4 can be retried; for -5 a tap does nothing. The tip is
                // hidden before MomentManager.sendMoment resends the moment with 0.
                if (mMomentInfo.getState() != -1 && mMomentInfo.getState() != -4) {
                    return;
                }
                MomentDetailsHolder.getFailureTipLayout(mHolder).setVisibility(View.GONE);
                MomentManager.sendMoment(mMomentInfo, 0);
            }
        });
    }

    /**
     * All three ids must be positive for the pair to show; any id of zero or less hides the
     * section. The left image loads the user's avatar, the right image loads the peer's, and a tap
     * enters the couple house with the three ids.
     */
    private void updateMomentCpData(MomentDetailsHolder holder, MomentInfo momentInfo) {
        MomentCpInfo momentCpInfo = momentInfo.getMomentCpInfo();
        if (momentCpInfo.getPeerId() <= 0 || momentCpInfo.getCpId() <= 0 || momentCpInfo.getUserId() <= 0) {
            MomentDetailsHolder.getCpParentView(holder).setVisibility(View.GONE);
            return;
        }
        MomentDetailsHolder.getCpParentView(holder).setVisibility(View.VISIBLE);
        ImageLoader2.getInstance().loadAvatar(momentCpInfo.getUserId(), MomentDetailsHolder.getCpLeftImage(holder));
        ImageLoader2.getInstance().loadAvatar(momentCpInfo.getPeerId(), MomentDetailsHolder.getCpRightImage(holder));
        MomentDetailsHolder.getCpParentView(holder).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                CoupleHouseEntry.enterCoupleHouse(view.getContext(), momentCpInfo.getUserId(), momentCpInfo.getPeerId(), momentCpInfo.getCpId());
            }
        });
    }

    private void updateMomentQuestionData(MomentDetailsHolder holder, MomentInfo momentInfo) {
        // Holders whose layout has no question view skip this method entirely.
        if (MomentDetailsHolder.getQuestionText(holder) == null)
            return;
        String question = momentInfo.getQuestion();
        // The trimmed text decides visibility and is what gets shown. The click handler still
        // passes the untrimmed getQuestion().
        question = question.trim();

        Logger2.info("MomentDetailsBase", "updateMomentQuestionData momentId=" + momentInfo.getMomentId() + " questionId=" + momentInfo.getQuestionId() + " question=" + question);
        // Hidden when the question id is zero or less, or when the text is blank after trimming.
        // The text and listener are also cleared, so no stale question stays clickable.
        if (momentInfo.getQuestionId() <= 0 || question.isEmpty()) {
            MomentDetailsHolder.getQuestionText(holder).setVisibility(View.GONE);
            MomentDetailsHolder.getQuestionText(holder).setText("");
            MomentDetailsHolder.getQuestionText(holder).setOnClickListener(null);
            return;
        }
        MomentDetailsHolder.getQuestionText(holder).setVisibility(View.VISIBLE);
        MomentDetailsHolder.getQuestionText(holder).setText(question);
        MomentDetailsHolder.getQuestionText(holder).setTextColor(AppContext.getColorOfTop(R.color.vst_meet_card_title_color));
        MomentDetailsHolder.getQuestionText(holder).setBackgroundDrawable(AppContext.getDrawable(R.drawable.card_moment_top_bg));
        MomentDetailsHolder.getQuestionText(holder).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The question id is sent as a string, together with the question and the moment
                // id.
                CardScanQuestionAnswerActivity.Companion.start(getContext(),
                        String.valueOf(momentInfo.getQuestionId()),
                        momentInfo.getQuestion(),
                        momentInfo.getMomentId());
            }
        });
    }

    private void updateMomentVoteData(MomentDetailsHolder holder, MomentInfo momentInfo) {
        MomentVoteInfo momentVoteInfo = momentInfo.getMomentVoteInfo();
        // Missing or invalid vote info hides the vote card. Otherwise the card is shown and bound
        // to both the vote info and the moment.
        if (momentVoteInfo == null || !momentVoteInfo.isValid()) {
            MomentDetailsHolder.getVoteCardView(holder).setVisibility(View.GONE);
            return;
        }
        MomentDetailsHolder.getVoteCardView(holder).setVisibility(View.VISIBLE);
        MomentDetailsHolder.getVoteCardView(holder).bindVoteInfo(momentVoteInfo, momentInfo);
    }

    private void joinRoom() {
        // Builds a join request for the author's room with the fixed value 38 and the author as
        // the related user. getContext() is cast to Activity, so the fragment must be attached to
        // one.
        Room room = new Room(mMomentInfo.getRoomId());
        JoinRoom joinRoom = new JoinRoom(room, 38);
        joinRoom.setRelatedId(mMomentInfo.getUserId());
        joinRoom.setRelatedName(mMomentInfo.getUserName());
        RoomEntryManager.checkAndJoinRoom((Activity) getContext(), joinRoom);
    }

    @Override
    public void onHeaderRightButtonClick(View view) {
        super.onHeaderRightButtonClick(view);
        // Power types 2 and 5 are the two values setDynamicPrivate assigns when making a moment
        // private. For those, the privacy status is fetched first and the menu is shown on the UI
        // thread: a failed call, a null object or -1 shows it with isMomentVisitorSetting false.
        // Every other type shows the menu with true at once.
        if (mMomentInfo.getPowerType() == 2
                || mMomentInfo.getPowerType() == 5) {
            MomentApi.getPrivacyStatus(mMomentInfo, result -> {
                Dispatcher.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.isSuccess() || result.getObject() == null || (Integer) result.getObject() == -1) {
                            showRightDialog(false);
                            return;
                        }
                        showRightDialog(true);
                    }
                });
            });
            return;
        }
        showRightDialog(true);
    }

    /**
     * For the author, the items are pin or unpin (type 5 or 6), then make private (1) or cancel
     * private (2), then remove (3). For anyone else, they are clear footprint (9) and then report
     * (4). The listener maps the tapped position back to the item type.
     */
    private void showRightDialog(boolean isMomentVisitorSetting) {
        BottomNormalDialog bottomNormalDialog = new BottomNormalDialog();
        List<ChatSettingItem> bottomDialogModel = new ArrayList<>();
        if (mMomentInfo.getUserId() == MasterManager.getMasterId()) {
            addTopDialogModel(bottomDialogModel);
            if (mMomentInfo.getPowerType() == 2
                    || mMomentInfo.getPowerType() == 5) {
                // When the status check failed or returned -1, the cancel-private item is built
                // with the vst_content colour and a false flag instead of the plain form.
                bottomDialogModel.add(isMomentVisitorSetting
                        ? new ChatSettingItem(2, R.string.vst_string_dynamic_cancel_private)
                        : new ChatSettingItem(2, R.string.vst_string_dynamic_cancel_private, R.color.vst_content, false));
            } else {
                bottomDialogModel.add(new ChatSettingItem(1, R.string.vst_string_dynamic_set_private));
            }
        }

        if (mMomentInfo.getUserId() != MasterManager.getMasterId()) {
            bottomDialogModel.add(new ChatSettingItem(9, R.string.vst_string_clear_track_text));
        }

        bottomDialogModel.add(mMomentInfo.getUserId() == MasterManager.getMasterId()
                ? new ChatSettingItem(3, R.string.vst_string_dynamic_remove)
                : new ChatSettingItem(4, R.string.vst_string_dynamic_report));
        bottomNormalDialog.setHaveCancelData(bottomDialogModel);
        bottomNormalDialog.setListener(p -> {
            // Position p indexes the same list given to the dialog, so the list order and the
            // positions must stay in step.
            int option = bottomDialogModel.get(p).getType();
            switch (option) {
                case 1:
                    // Taps within 500 ms of the last accepted click are ignored before the moment
                    // is made private.
                    if (isFastDoubleClick()) break;
                    setDynamicPrivate();
                    break;
                case 2:
                    // Each author-only case checks ownership again and confirms the fragment still
                    // has an activity before acting.
                    if (mMomentInfo.getUserId() != MasterManager.getMasterId()) break;
                    if (getActivity() == null) break;
                    if (!NetworkHelper.isConnected(getActivity())) {
                        showToast(R.string.vst_string_common_network_unavailable);
                        break;
                    }
                    // Sends privacy 0. On success, the returned integer becomes the new power type
                    // and MomentHelper.restoreMoment receives the updated moment.
                    MomentApi.setMomentPrivacy(0, mMomentInfo, result -> {
                        if (result.isSuccess() && result.getObject() != null) {
                            Integer privacy = (Integer) result.getObject();
                            mMomentInfo.setPowerType(privacy);
                            MomentHelper.restoreMoment(mMomentInfo);
                        }
                    });
                    break;
                case 3:
                    if (mMomentInfo.getUserId() != MasterManager.getMasterId()) break;
                    if (getActivity() == null) break;
                    // Deletion goes through MomentHelper's confirmation dialog.
                    MomentHelper.confirmDeleteMoment(getActivity(), mMomentInfo);
                    break;
                case 4:
                    if (mMomentInfo.getUserId() == MasterManager.getMasterId()) break;
                    if (getActivity() == null) break;
                    MomentHelper.showAccuseDialog(getActivity(), mMomentInfo);
                    break;
                case 5:
                    if (mMomentInfo.getUserId() != MasterManager.getMasterId()) break;
                    // Type 5 pins and type 6 unpins; addTopDialogModel picks which one appears
                    // based on getPinToTop().
                    MomentHelper.setMomentTop(mMomentInfo, true);
                    break;
                case 6:
                    if (mMomentInfo.getUserId() != MasterManager.getMasterId()) break;
                    MomentHelper.setMomentTop(mMomentInfo, false);
                    break;
                case 9:
                    // The clear-footprint entry checks its own preconditions inside
                    // clearMomentVisitorTrack.
                    clearMomentVisitorTrack();
                    break;
            }
        });
        bottomNormalDialog.show(getActivity(), "BottomNormalDialog");
    }

    private void clearMomentVisitorTrack() {
        // Returns when the fragment is detached or has no moment, shows a toast when offline, and
        // shows the non-VIP alert when VipManager's loading flag is false. Only after all three
        // checks is a request sent.
        if (getActivity() == null || mMomentInfo == null) {
            return;
        }
        if (!NetworkHelper.isConnected(getActivity())) {
            showToast(R.string.vst_string_common_network_unavailable);
            return;
        }
        if (!VipManager.INSTANCE.getLoading().get()) {
            FriendMenuUtils.showNonVipAlert(getActivity());
            return;
        }

        // The flag blocks a second request while one is pending. It is cleared at the start of the
        // callback, even when the fragment is gone.
        if (!mIsClearingVisitor) {
            mIsClearingVisitor = true;
            MomentClearVisitorWebApi.clearVisitor(mMomentInfo.getMomentId(), mMomentInfo.getUserId(), result -> {
                mIsClearingVisitor = false;
                // Results that arrive after the fragment is detached are dropped once the flag has
                // been reset.
                if (isAdded() && getActivity() != null) {
                if (result != null && result.isSuccess()) {
                    ToastUtils.showResourceDefault(R.string.vst_string_clear_footprint_success);
                    // The browse count comes from the response object when present, else 0. For
                    // example, a success with no object resets the viewer count to 0.
                    updateMomentViewerAfterClearTrack(result.getObject() != null ? ((MomentClearVisitorWebApi.ClearVisitorResponse) result.getObject()).getBrowseNum() : 0);
                } else {
                    showToast(R.string.clear_track_failed);
                }
                }
            });
        }
    }
    /**
     * Returns true when less than 500 ms have passed since the last accepted click; only accepted
     * clicks update lastClickTime. For example, after a click accepted at 1000, a click at 1400
     * (diff 400) is rejected and lastClickTime stays 1000, while one at 1600 (diff 600) is
     * accepted.
     */
    public static boolean isFastDoubleClick() {
        long newClickTime = System.currentTimeMillis();
        long diffTime = newClickTime - lastClickTime;
        if (diffTime < 500) {
            return true;
        } else {
            lastClickTime = newClickTime;
            return false;
        }
    }

    /**
     * Works only for the author and needs an activity. The first time for this master id, the flag
     * is set and then a confirmation dialog is shown, so a cancel still skips the dialog next
     * time. After that, the request goes straight out when online.
     */
    private void setDynamicPrivate() {
        if (mMomentInfo.getUserId() != MasterManager.getMasterId()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (!UserSettings.isPrivacyFlagSet(MasterManager.getMasterId())) {
            UserSettings.setDynamicPrivacyFlag(MasterManager.getMasterId(), true);
            YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
            builder.setExitBtnShow2(false);
            // Moments with a positive cp id get the cp-specific dialog title.
            builder.setTitleRes(mMomentInfo.getMomentCpInfo().getCpId() > 0 ? R.string.dynamic_only_i_can_see_cp : R.string.vst_string_dynamic_only_i_can_see);
            builder.setNegativeButton(R.string.common_cancel, null);
            builder.setPositiveButton(R.string.vst_string_common_ok, (dialogView, alwaysCheckForPay) -> {
                if (NetworkHelper.isConnected(getActivity())) {
                    // Sends privacy 1. On success, the power type becomes 5 for cp moments and 2
                    // otherwise, the values onHeaderRightButtonClick checks for.
                    MomentApi.setMomentPrivacy(1, mMomentInfo, result -> {
                        if (result.isSuccess()) {
                            mMomentInfo.setPowerType(mMomentInfo.getMomentCpInfo().getCpId() > 0 ? 5 : 2);
                            MomentHelper.restoreMoment(mMomentInfo);
                        }
                    });
                } else {
                    showToast(R.string.vst_string_common_network_unavailable);
                }
            });

            builder.create(true).show(getActivity(), "addBlacklist-Alert");
        } else {
            // Makes the same request and update as the confirmed path, without the dialog.
            if (NetworkHelper.isConnected(getActivity())) {
                MomentApi.setMomentPrivacy(1, mMomentInfo, result -> {
                    if (result.isSuccess()) {
                        mMomentInfo.setPowerType(mMomentInfo.getMomentCpInfo().getCpId() > 0 ? 5 : 2);
                        MomentHelper.restoreMoment(mMomentInfo);
                    }
                });
            } else {
                showToast(R.string.vst_string_common_network_unavailable);
            }

        }
    }

    /**
     * Adds exactly one pin item: unpin (6) when the moment is already pinned, pin (5) otherwise.
     * It adds nothing when there is no moment.
     */
    private void addTopDialogModel(List<ChatSettingItem> list) {
        if (mMomentInfo == null) {
            return;
        }
        if (mMomentInfo.getPinToTop()) {
            list.add(new ChatSettingItem(6, R.string.vst_string_cp_cancel_top, R.color.vst_title, true));
        } else {
            list.add(new ChatSettingItem(5, R.string.moment_top, R.color.vst_title, true));
        }
    }

    /**
     * Looks up each header subview once from the inflated root. The fragment reaches them through
     * the static getters, each of which returns the field of the holder passed in.
     */
    public static class MomentDetailsHolder {
        private MomentUserInfoView userInfoView;
        private MomentToolView toolView;
        private MomentContentLayout contentLayout;
        private VoteCardView voteCardView;
        private LinearLayout failureTipLayout;
        private TextView failureTipText;
        private ImageView failureTipImage;
        private ImageView recommendImage;
        private MomentLikeAnimView likeAnimView;
        private TextView focusButton;
        private ImageView deleteImage;
        private View recommendRoomView;
        private TextView browserCountText;
        private View rootView;
        private MomentViewerLayout viewerLayout;
        private LinearLayout browseLayout;
        private View cpParentView;
        private CircleWebImageProxyView cpRightImage;
        private CircleWebImageProxyView cpLeftImage;
        private TextView questionText;

        public MomentDetailsHolder(View rootView) {
            this.rootView = rootView;
            userInfoView = rootView.findViewById(R.id.moment_user_info_view);
            toolView = rootView.findViewById(R.id.moment_tool_bar);
            contentLayout = rootView.findViewById(R.id.content_container);
            // The content shows its full text without a show-more control, and translation is
            // allowed.
            contentLayout.setShowMoreText(false);
            contentLayout.setAllowTranslate(true);
            voteCardView = rootView.findViewById(R.id.voteCardView);
            failureTipLayout = rootView.findViewById(R.id.layout_failure_tip);
            failureTipText = rootView.findViewById(R.id.layout_failure_tip_text);
            failureTipImage = rootView.findViewById(R.id.layout_failure_tip_img);
            recommendImage = rootView.findViewById(R.id.recommend);
            likeAnimView = rootView.findViewById(R.id.moment_like_anim);
            focusButton = rootView.findViewById(R.id.button_focus);
            deleteImage = rootView.findViewById(R.id.image_delete);
            recommendRoomView = rootView.findViewById(R.id.recommend_room_view);
            browserCountText = rootView.findViewById(R.id.tv_dynamic_browser_count);
            viewerLayout = rootView.findViewById(R.id.moment_viewer_layout);
            browseLayout = rootView.findViewById(R.id.ll_browse);
            cpParentView = rootView.findViewById(R.id.rlMomentCpParent);
            cpRightImage = rootView.findViewById(R.id.ivMomentCpRight);
            cpLeftImage = rootView.findViewById(R.id.ivMomentCpLeft);
            questionText = rootView.findViewById(R.id.moment_question_text);
        }

        static View getRecommendRoomView(MomentDetailsHolder holder) {
            return holder.recommendRoomView;
        }

        static MomentToolView getToolView(MomentDetailsHolder holder) {
            return holder.toolView;
        }

        static MomentUserInfoView getUserInfoView(MomentDetailsHolder holder) {
            return holder.userInfoView;
        }

        static ImageView getRecommendImage(MomentDetailsHolder holder) {
            return holder.recommendImage;
        }

        static LinearLayout getFailureTipLayout(MomentDetailsHolder holder) {
            return holder.failureTipLayout;
        }

        static TextView getFailureTipText(MomentDetailsHolder holder) {
            return holder.failureTipText;
        }

        static ImageView getFailureTipImage(MomentDetailsHolder holder) {
            return holder.failureTipImage;
        }

        static VoteCardView getVoteCardView(MomentDetailsHolder holder) {
            return holder.voteCardView;
        }

        static View getCpParentView(MomentDetailsHolder holder) {
            return holder.cpParentView;
        }

        static CircleWebImageProxyView getCpRightImage(MomentDetailsHolder holder) {
            return holder.cpRightImage;
        }

        static CircleWebImageProxyView getCpLeftImage(MomentDetailsHolder holder) {
            return holder.cpLeftImage;
        }

        static MomentContentLayout getContentLayout(MomentDetailsHolder holder) {
            return holder.contentLayout;
        }

        static TextView getBrowserCountText(MomentDetailsHolder holder) {
            return holder.browserCountText;
        }

        static LinearLayout getBrowseLayout(MomentDetailsHolder holder) {
            return holder.browseLayout;
        }

        static MomentViewerLayout getViewerLayout(MomentDetailsHolder holder) {
            return holder.viewerLayout;
        }

        static TextView getQuestionText(MomentDetailsHolder holder) {
            return holder.questionText;
        }

        static TextView getFocusButton(MomentDetailsHolder holder) {
            return holder.focusButton;
        }

        static MomentLikeAnimView getLikeAnimView(MomentDetailsHolder holder) {
            return holder.likeAnimView;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null) {
            // Starts the captured video each time the fragment resumes.
            mVideoView.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoView != null) {
            // Releases the player on stop; start is called on the same instance at the next
            // resume.
            mVideoView.release();
        }
    }

    @Override
    protected void setupHeader(View view) {
        // Echo-detail mode shows an icon in the title slot, and other modes show text. The right
        // button gets the same icon in both modes.
        initHeader(
                view,
                HeaderViewMode.ICON,
                isEchoDetailMode() ? HeaderViewMode.ICON : HeaderViewMode.TEXT
                , HeaderViewMode.ICON);
        if (isEchoDetailMode()) {
            getHeader().getTitleIcon().setImageResource(R.drawable.echo_icon);
            getHeader().getRightIconButton().setImageResource(R.drawable.dynamic_details);
        } else {
            getHeader().getTitleText().setText(R.string.vst_string_moment_details_title_other);
            getHeader().getRightIconButton().setImageResource(R.drawable.dynamic_details);
        }

        // The share button is shown only under the region-8 test config, and only when the layout
        // contains it.
        if(AbTestConfig.isRegion8()){
            ImageButton shareBtn = view.findViewById(R.id.moment_details_share_btn);
            if(shareBtn != null) {
                MomentInfo info = mMomentInfo;
                // The share icon is used when relay forwarding is permitted or the viewer is the
                // author, and the unshare icon otherwise. The click handler calls forwardMoment in
                // both cases.
                boolean relayForwardPermission = false;
                if (info != null && (info.getRelayForwardPermission() || info.getUserId() == MasterManager
                        .getMasterId())) {
                    relayForwardPermission = true;
                }

                shareBtn.setVisibility(View.VISIBLE);
                shareBtn.setImageResource(relayForwardPermission ? R.drawable.moment_details_share : R
                        .drawable.moment_details_share_un);
                // Removes any colour filter so the chosen drawable shows as it is.
                shareBtn.clearColorFilter();

                shareBtn.setOnClickListener(v->{
                    if(getContext() == null || mMomentInfo == null){
                        return;
                    }
                    MomentHelper.forwardMoment(getContext(), mMomentInfo);
                });
            }
        }

        // Places the pull-to-refresh list below the common header, filling the remaining space.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, R.id.v5_common_header);
        mPtrWithListView.setLayoutParams(params);    }

    @Override
    protected void updateFocusState() {
        // The button starts hidden and is shown only for another user's moment that is not yet
        // followed. For a followed user, the text switches to cancel-focus and the button is
        // hidden again.
        MomentDetailsHolder.getFocusButton(mHolder).setVisibility(View.GONE);
        if (mMomentInfo.getUserId() != MasterManager.getMasterId()) {
            MomentDetailsHolder.getFocusButton(mHolder).setVisibility(View.VISIBLE);
            if (FollowerManager.getFollowerIds().contains(mMomentInfo.getUserId())) {
                MomentDetailsHolder.getFocusButton(mHolder).setText(R.string.vst_string_profile_cancel_focus);
                MomentDetailsHolder.getFocusButton(mHolder).setActivated(false);
                MomentDetailsHolder.getFocusButton(mHolder).setVisibility(View.GONE);
            } else {
                MomentDetailsHolder.getFocusButton(mHolder).setText(R.string.vst_string_focus_profile);
                MomentDetailsHolder.getFocusButton(mHolder).setActivated(true);
                MomentDetailsHolder.getFocusButton(mHolder).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void updateDetails() {
        // Types 4, 2 and 3 are played through CallStatusHelper whenever the details update, unless
        // that moment is already playing, so repeated updates do not restart it.
        if ((mMomentInfo != null) && (mMomentInfo.getType() == 4 ||
                mMomentInfo.getType() == 2 ||
                mMomentInfo.getType() == 3)) {
            if (!CallStatusHelper.getInstance().isCurrentMomentPlaying(mMomentInfo)) {
                CallStatusHelper.getInstance().playMoment(mMomentInfo);
            }
        }
    }

    @Override
    protected void updateLikeAndCommentNum() {
        MomentDetailsHolder.getToolView(mHolder).bindInfo(mMomentInfo);
        MomentDetailsHolder.getToolView(mHolder).setCommentCount(mMomentInfo.getMomentComment());
        // Like state 0 maps to status 1 and any other value to 2; the reward state below uses the
        // same mapping.
        MomentDetailsHolder.getToolView(mHolder).setLikeStatus(new MomentLikeStatus(mMomentInfo.getMomentLike().getLikeState() == 0 ? 1 : 2, mMomentInfo.getMomentLike().getLikeNum()));
        MomentDetailsHolder.getToolView(mHolder).setViewerInfo(mMomentInfo.getMomentViewer(), mMomentInfo.getUserId(), mMomentInfo.getType());
        MomentDetailsHolder.getToolView(mHolder).setRewardStatus(new MomentRewardStatus(mMomentInfo.getMomentReward().getRewardState() == 0 ? 1 : 2, mMomentInfo.getMomentReward().getRewardNum()));
        // MomentHelper binds the browse count and viewer avatars into the holder's views.
        MomentHelper.bindViewCount(mMomentInfo, MomentDetailsHolder.getBrowserCountText(mHolder), MomentDetailsHolder.getBrowseLayout(mHolder));
        MomentHelper.bindViewerLayout(mMomentInfo, MomentDetailsHolder.getViewerLayout(mHolder));
        MomentDetailsHolder.getToolView(mHolder).updateInfo(mMomentInfo);
    }

    /**
     * Removes the first viewer entry belonging to the signed-in user and sets the viewer count to
     * the server's browse number. It then writes the moment back to MomentListLoader and reloads
     * the screen.
     */
    private void updateMomentViewerAfterClearTrack(int browseNum) {
        if (mMomentInfo == null || mMomentInfo.getMomentViewer() == null) {
            return;
        }
        List<ViewerInfo> viewerList = mMomentInfo.getMomentViewer().getViewerList();
        if (viewerList != null && !viewerList.isEmpty()) {
            Iterator<ViewerInfo> iterator = viewerList.iterator();
            while (iterator.hasNext()) {
                ViewerInfo viewerInfo = iterator.next();
                if (viewerInfo != null && viewerInfo.getUserId() == MasterManager.getMasterId()) {
                    iterator.remove();
                    break;
                }
            }
        }

        // Math.max keeps a negative count from the server at 0, so -1 becomes 0.
        mMomentInfo.getMomentViewer().setViewerNum(Math.max(0, browseNum));
        MomentListLoader.updateMoment(mMomentInfo);
        refreshData();
    }
}
