/*
 * Static helpers for the moment feed: formatting counters and timestamps, binding view-count and
 * viewer widgets, and running user actions such as like, reward, forward, pin, delete, report and
 * save. Like and reward first change the MomentInfo in memory (counts, state flags, newest-first
 * entry lists) and only then call MomentManager, so views bound afterwards show the new state at
 * once. Image selection flows through the static selectedPaths list: pickers are seeded with a
 * copy of it, and onMomentImageResult writes the result back before opening MomentEditUI. The
 * updateEnabled flag gates the like requests, and the numeric state on MomentInfo decides which
 * actions go ahead.
 */
package app.moment2;

import app.analytics.CachePaths;
import app.analytics.UserCardManager;
import app.context.AppContext;
import app.context.ClipboardUtils;
import app.friend.manager.FriendManager;
import app.gift.ImageLoader2;
import analytics2.StatisticsReporter;
import fileprovider.FileProviderHelper;
import gift2.GiftCache;
import home.manager.AbTestConfig;
import numberformat.CoinShop;
import preview.SaveImageHelper2;
import toast.ToastUtils;
import logging.Logger2;

import common.gallery.PhotoPicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import api.web.HttpResult;
import api.web.MomentApi;
import api.web.ResultCallback;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.UserDisplayUtils;
import common.widget.dialog.YWAlertDialog;

import gift.model.GiftConstants;
import gift.model.GiftProduct;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import message.c2c.ChatUINew;
import message.widget.StringCompanion;

import moment.MomentEditUI;
import moment.MomentViewerListUI;
import moment.model.AttachInfo;
import moment.model.LikeInfo;
import moment.model.MomentInfo;
import moment.model.MomentLike;
import moment.model.MomentNews;
import moment.model.MomentReward;
import moment.model.RewardInfo;
import moment.model.ViewerInfo;
import moment.ui.MomentDetailsNewUI;
import moment.ui.MomentPowerUserUI;
import moment.widget.MomentLikeAnimView;
import moment.widget.MomentRewardView;
import moment.widget.MomentViewerLayout;

import share.MomentSharePresenter;

/**
 * 动态帮助类
 */
public abstract class MomentHelper {

    public static boolean enabled;
    public static boolean debugEnabled;

    /**
     * Shared, mutable list of picked paths. Picker results replace its contents, camera results are appended, and the pickers get
     * a copy of it. Sized for nine, matching pickNineImages.
     */
    private static List selectedPaths = new ArrayList<>(9); // 最新选中的图片

    private static String cameraPath;

    /**
     * Checked by toggleLike before each MomentManager.likeMoment call; when false, a like or
     * unlike changes only the local MomentInfo. Being atomic, it can be set from any thread.
     */
    private static AtomicBoolean updateEnabled = new AtomicBoolean(true);

    /**
     * Package-private switch for updateEnabled; turning it off does not undo local like changes
     * already made.
     */
    static void setUpdateEnabled(boolean value) {
        updateEnabled.set(value);
    }

    /**
     * Spends the given gift on a moment only when the user can pay and the moment is in state 0
     * with reward state 0. In every other case it returns without touching the model.
     */
    private static void giveGift(final GiftProduct product, MomentInfo momentInfo, MomentRewardView rewardView) {
        // The balance is checked before any state change, so a short balance leaves the reward
        // count and list untouched and only shows a toast.
        if (!CoinShop.hasEnoughTotalCoins(product.getProductPrice())) {
            ToastUtils.showResourceDefault(R.string.vst_string_moment_reward_gold_coin_not_enough);
            return;
        }

        // Used without a null check, so the moment must carry reward data.
        final MomentReward momentReward = momentInfo.getMomentReward();
        // A moment that is already rewarded (reward state not 0) or not in state 0 is ignored
        // silently, with no toast.
        if (momentInfo.getState() == 0
                && momentReward.getRewardState() == 0) {
            rewardView.reward();
            // Count and state are set together, so a second call sees reward state 1 and does
            // nothing.
            momentReward.setRewardNum(momentReward.getRewardNum() + 1);
            momentReward.setRewardState(1);
            UserCard myCard = UserCardManager.getMasterCard();
            RewardInfo rewardInfo = new RewardInfo();
            rewardInfo.setMomentId(momentInfo.getMomentId());
            rewardInfo.setUserId(myCard.getUserId());
            rewardInfo.setUserName(myCard.getUserName());
            rewardInfo.setProductId(product.getProductId());
            // commitDT is stored in microseconds (milliseconds times 1000), the unit
            // formatMomentTime expects.
            rewardInfo.setCommitDT(System.currentTimeMillis() * 1000);
            // Index 0 puts the new entry first in the list.
            momentReward.getRewardList().add(0, rewardInfo);

            // The server requests run after the model already shows the reward, and viewMoment
            // follows the reward request.
            MomentManager.rewardMoment(momentInfo, product.getProductId());
            MomentManager.viewMoment(momentInfo, 0);
        }
    }

    /**
     * Returns cameraPath, which onMomentImageResult appends to the selection for request code
     * 32765.
     */
    public static String getCameraPath() {
        return cameraPath;
    }

    /**
     * 检测记录动态语音
     */
    public static boolean isRecordFileValid(String filePath) {
        FileInputStream fis = null;
        try {
            // Each failure path shows its own toast and returns false, so callers only need the
            // boolean.
            if (TextUtils.isEmpty(filePath)) {
                ToastUtils.showResourceDefault(R.string.common_error);
                return false;
            }
            File file = new File(filePath);
            if (file.isDirectory()) {
                ToastUtils.showResourceDefault(R.string.common_error);
                return false;
            }
            // A missing file is also logged with its path before the toast.
            if (file.exists()) {
                fis = new FileInputStream(file);
                // available() is taken as the file size here; 0 bytes gives the permission-hint
                // toast rather than the generic error.
                long length = fis.available();
                if (length == 0) {
                    ToastUtils.showResourceDefault(R.string.moment_record_error_file_zero_check_permission);
                    return false;
                }
            } else {
                Logger2.log("record file not exist: " + filePath);
                ToastUtils.showResourceDefault(R.string.moment_record_error_file_not_exist);
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showResourceDefault(R.string.common_error);
            return false;
        } finally {
            // The stream is opened only in the exists branch, so fis stays null on the early
            // returns and the close is skipped.
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        // Reached only when the path is non-empty, is not a directory, exists and reports at least
        // one byte.
        return true;
    }

    /**
     * 大位数字缩写显示
     *
     * @param count 显示的数字
     * @return 格式化后的数字, 规则:个位, 十位, 百位, 千位, 极限k999
     */
    public static String formatCountShort(int count) {
        // Zero and negative counts give an empty string, so callers get nothing to show.
        if (count <= 0) return "";

        // Up to 9999 the number is shown in full, e.g. 9999 gives "9999".
        if (count < 10000) {
            return String.valueOf(count);
        } else if (count < 100000) {
            // One decimal digit, the hundreds: 12345 / 100 = 123, and 123 % 10 = 3, giving
            // "12.3k"; the value is truncated, not rounded, so 12999 gives "12.9k".
            int cutNote = count / 100 % 10;
            // A zero decimal is dropped: 12000 gives "12k", not "12.0k".
            if (cutNote == 0)
                return count / 1000 + "k";
            else
                return count / 1000 + "." + cutNote + "k";
        } else if (count <= 999999) {
            // From 100000 on there is no decimal: 150999 gives "150k"; anything above 999999 is
            // capped at "999k".
            return (count / 1000) + "k";
        } else
            return "999k";

    }

    /**
     * 大位数字缩写显示
     * @param count 显示的数字
     * @return 格式化后的数字, 规则:个位, 十位, 百位 , 极限k99
     */
    public static String formatViewerCount(int count) {
        // Non-positive counts give an empty string; bindViewCount maps that to "0" and hides the
        // row.
        if (count <= 0) return "";

        if (count <= 999) {
            return String.valueOf(count);
        } else if (count <= 99999) {
            // Whole thousands, truncated: 1500 and 1999 both give "1k"; counts above 99999 become
            // "99k".
            return (count / 1000) + "k";
        } else
            return "99k";
    }

    /**
     * @param time 时间, 微秒
     * @return 日期格式的字符串(已经跟本地化处理)
     */

    public static String formatMomentTime(Context context, long time, boolean showYear, boolean wordByCn) {
        // Any exception, such as a failing date pattern, is printed and the method falls through
        // to the empty string.
        try {
            // Microseconds to milliseconds, the unit Date and currentTimeMillis use.
            time = time / 1000;
            Date date = new Date(time);
            DateUtil.DateType dateType = DateUtil.getDateType(date);
            if (dateType == DateUtil.DateType.TODAY) {
                long currentTime = System.currentTimeMillis();
                // Age in seconds; a timestamp in the future gives a negative value, which lands in
                // the just-now branch.
                long differentTime = (currentTime - time) / 1000;
                // Under 180 seconds reads as just now; e.g. 1500 seconds gives 25 minutes, and
                // 7300 seconds gives 2 hours (7300 / 60 / 60, truncated).
                if (differentTime < 60 * 3) {
                    return context.getString(R.string.vst_string_common_time_just_now);
                } else if (differentTime >= 60 * 3 && differentTime < 60 * 60) {
                    return RtlUtils.rtlTimeChange(differentTime / 60, R.string.vst_string_common_time_before_minutes);
                } else {
                    return RtlUtils.rtlTimeChange(differentTime / 60 / 60, R.string.vst_string_common_time_before_hours);
                }
            } else if (dateType == DateUtil.DateType.YESTERDAY) {
                return context.getString(R.string.vst_string_common_yesterday);
            } else if (dateType == DateUtil.DateType.THIS_YEAR) {
                // wordByCn picks between the two resource date patterns; the date itself is the
                // same.
                if (wordByCn) {
                    return DateUtil.parseString(date, context.getString(R.string.common_date_format_month_day));
                } else {
                    return DateUtil.parseString(date, context.getString(R.string.vst_string_us_date_format_md));
                }

            } else if (dateType == DateUtil.DateType.OTHER_YEAR) {
                // showYear matters only for other years; without it they use the same month-day
                // pattern as this year.
                if (showYear) {
                    if (wordByCn) {
                        return DateUtil.parseString(date, context.getString(R.string.common_date_format_year_month_day));
                    } else {
                        return DateUtil.parseString(date, context.getString(R.string.vst_string_us_date_format));
                    }
                } else {
                    if (wordByCn) {
                        return DateUtil.parseString(date, context.getString(R.string.common_date_format_month_day));
                    } else {
                        return DateUtil.parseString(date, context.getString(R.string.vst_string_us_date_format_md));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Also returned when getDateType gives a type not handled above.
        return "";
    }

    /**
     * Wraps formatMomentTime with the value scaled by 1000 and wordByCn false.
     */
    public static String formatMomentTimeSec(Context context, long time, boolean showYear) {
        return formatMomentTime(context, time * 1000, showYear, false);
    }

    /**
     * Returns the shared list itself, not a copy, so changes by the caller show up in later picker
     * and result calls.
     */
    public static List getSelectedPaths() {
        return selectedPaths;
    }

    /**
     * Replaces the reference; the given list then receives later picker and camera results through
     * clear, addAll and add, so it must support them.
     */
    public static void setSelectedPaths(List paths) {
        selectedPaths = paths;
    }

    /**
     * Prefers the name UserDisplayUtils gives for the cached card and falls back to the name
     * stored on the moment when that is empty.
     */
    public static String getUserDisplayName(MomentInfo momentInfo) {
        UserCard userCard = UserCardManager.getCard(momentInfo.getUserId());
        String displayName = UserDisplayUtils.getDisplayName(momentInfo.getUserId(), userCard);
        if (TextUtils.isEmpty(displayName)) {
            return momentInfo.getUserName();
        } else {
            return displayName;
        }
    }

    /**
     * 绑定浏览数据
     */
    public static void bindViewCount(MomentInfo momentInfo, TextView tvViewCount, LinearLayout layoutViewCount) {
        // In region 8, other users' moments never show a view count: the row is hidden before any
        // other data check.
        if (momentInfo != null && AbTestConfig.isRegion8() && momentInfo.getUserId() != MasterManager.getMasterId()) {
            if (layoutViewCount != null)
                layoutViewCount.setVisibility(View.GONE);
            return;
        }
        // Without a moment, viewer data, text view or layout, the views are left as they were.
        if (momentInfo == null || momentInfo.getMomentViewer() == null || tvViewCount == null) {
            return;
        }
        if (layoutViewCount == null) {
            return;
        }

        String viewCount = formatViewerCount(momentInfo.getMomentViewer().getViewerNum());
        // An empty result (count 0 or below) is mapped to "0", so the next check hides the row.
        if (TextUtils.isEmpty(viewCount)) {
            viewCount = "0";
        }
        if (viewCount.equals("0")) {
            layoutViewCount.setVisibility(View.GONE);
            return;
        }
        layoutViewCount.setVisibility(View.VISIBLE);
        Resources resources = AppContext.getApplication().getResources();
        // Types 2, 3 and 4 use the play-count label and other types the browse-count label; the
        // formatted count fills the resource's placeholder.
        tvViewCount.setText(String.format(resources.getString(isSpecialType(momentInfo.getType())
                        ? R.string.vst_string_dynamic_list_play_count
                        : R.string.vst_string_dynamic_list_browse_count)
                , viewCount));

        // commitDT is in microseconds, so dividing by 1000 gives milliseconds; on the user's own
        // moments older than 30 days, a tap on the count shows a toast.
        if (MasterManager.isMaster(momentInfo.getUserId())
                && (momentInfo.getCommitDT() / 1000) + (TimeUnit.DAYS.toMillis(30))
                < System.currentTimeMillis()) {
            tvViewCount.setOnClickListener(new OnSingleClickListener(500) {
                @Override
                public void onSingleClick(View v) {
                    ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_publishing_cannot_view_history));
                }
            });
        }
    }

    /**
     * Types 2, 3 and 4; isSpecialMoment applies the same test to a MomentInfo.
     */
    public static boolean isSpecialType(int type) {
        return (type == 2 || type == 3) || type == 4;
    }

    public static boolean isSpecialMoment(MomentInfo momentInfo) {
        return (momentInfo.getType() == 2 || momentInfo.getType() == 3) || momentInfo.getType() == 4;
    }

    /**
     * The viewer avatars show only on the current user's own moments with a non-empty viewer list;
     * every other case with a layout hides it.
     */
    public static void bindViewerLayout(MomentInfo momentInfo, MomentViewerLayout viewerLayout) {
        if (viewerLayout == null || momentInfo == null || momentInfo.getMomentViewer() == null) {
            return;
        }

        List<ViewerInfo> viewerList = momentInfo.getMomentViewer().getViewerList();
        if (MasterManager.isMaster(momentInfo.getUserId()) && viewerList != null && viewerList.size() > 0) {
            viewerLayout.setDisplaySize("xs");
            viewerLayout.setData(viewerList);
            viewerLayout.setVisibility(View.VISIBLE);
            viewerLayout.setOnClickListener(v -> {
                // Re-checks ownership and a positive viewer count at click time before opening the
                // viewer list.
                if (momentInfo.getUserId() == MasterManager.getMasterId() && momentInfo.getMomentViewer().getViewerNum() > 0)
                    MomentViewerListUI.startActivity(viewerLayout.getContext(), momentInfo);
            });
        } else
            viewerLayout.setVisibility(View.GONE);
    }

    /**
     * True for any non-null moment while AbTestConfig.isRegion8() holds; startChatWithMoment uses
     * it to choose chat over forwarding.
     */
    public static boolean isMomentLoggedIn(MomentInfo momentInfo) {
        return momentInfo != null && AbTestConfig.isRegion8();
    }

    /**
     * A question needs both a positive id and non-empty text.
     */
    public static boolean hasQuestion(MomentInfo momentInfo) {
        if (momentInfo == null)
            return false;
        return momentInfo.getQuestionId() > 0 && !TextUtils.isEmpty(momentInfo.getQuestion());
    }

    /**
     * Required only in region 8, on someone else's moment, not yet liked, that has a question;
     * null moments never require it.
     */
    public static boolean isQuestionLikeRequired(MomentInfo momentInfo) {
        if (!AbTestConfig.isRegion8() || momentInfo == null
                || momentInfo.getUserId() == MasterManager.getMasterId())
            return false;
        MomentLike momentLike = momentInfo.getMomentLike();
        if (momentLike != null && momentLike.getLikeState() != 0) // 已点赞
            return false;
        return hasQuestion(momentInfo);
    }

    /**
     * States -3 and -2 show a toast and stop; other non-zero states stop silently after the
     * network check.
     */
    public static void toggleLike(Context context, MomentInfo momentInfo, final MomentLikeAnimView imgAnim) {
        if (momentInfo.getState() == -3
                || momentInfo.getState() == -2) {
            ToastUtils.showResourceDefault(R.string.moment_can_not_operation_tip);
            return;
        }

        if (!NetworkHelper.isConnected(context)) {
            ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
            return;
        }

        // Used without a null check in both branches, so the moment must carry like data.
        MomentLike momentLike = momentInfo.getMomentLike();

        // Placed after the network check, so an offline user sees the network toast even for a
        // moment that would be skipped here.
        if (momentInfo.getState() != 0)
            return;

        // Like state 0 means not liked: the animation plays and the count, entry list and state
        // are raised locally, with the new LikeInfo placed first.
        if (momentLike.getLikeState() == 0) {
            imgAnim.playAnimation(R.drawable.moment_like_anim);
            momentLike.setLikeNum(momentLike.getLikeNum() + 1);
            UserCard myCard = UserCardManager.getMasterCard();
            LikeInfo likeInfo = new LikeInfo();
            likeInfo.setMomentId(momentInfo.getMomentId());
            likeInfo.setUserId(myCard.getUserId());
            likeInfo.setUserName(myCard.getUserName());
            // Microseconds, matching the other commitDT values.
            likeInfo.setCommitDT(System.currentTimeMillis() * 1000);
            momentLike.getLikeList().add(0, likeInfo);
            momentLike.setLikeState(1);
            // Both branches send MomentManager.likeMoment with a moment whose like state has
            // already been flipped; with updateEnabled false only the local change remains.
            if (updateEnabled.get())
                MomentManager.likeMoment(momentInfo);
        } else {
            unlikeMoment(momentInfo);
            if (updateEnabled.get())
                MomentManager.likeMoment(momentInfo);
        }
    }

    /**
     * Lowers the count by one, sets like state 0 and removes every LikeInfo whose user id is the
     * current user's, so duplicate entries all go.
     */
    public static void unlikeMoment(MomentInfo momentInfo) {
        MomentLike momentLike = momentInfo.getMomentLike();
        momentLike.setLikeNum(momentLike.getLikeNum() - 1);
        momentLike.setLikeState(0);
        // Deleting through the iterator is needed while looping; removing through the list itself
        // would throw ConcurrentModificationException.
        Iterator<LikeInfo> iterator = momentLike.getLikeList().iterator();
        UserCard myCard = UserCardManager.getMasterCard();
        while (iterator.hasNext()) {
            if (iterator.next().getUserId() == myCard.getUserId()) {
                iterator.remove();
            }
        }
    }

    /**
     * In region 8 opens chat with the moment attached, reporting statistic 336 for moments with a
     * question and 325 otherwise; outside region 8 it falls back to forwardMoment.
     */
    public static void startChatWithMoment(Context context, MomentInfo momentInfo) {
        if (isMomentLoggedIn(momentInfo)) {
            if (momentInfo != null && momentInfo.getQuestionId() > 0 && !TextUtils.isEmpty(momentInfo.getQuestion()))
                StatisticsReporter.report(336);
            else
                StatisticsReporter.report(325);
            ChatUINew.startActivityWithPendingMoment(context, momentInfo.getUserId(), momentInfo);
        } else
            forwardMoment(context, momentInfo);
    }

    /**
     * Without relay permission only the author may forward. context must be a BaseActivity,
     * because it is cast when the share dialog is built.
     */
    public static void forwardMoment(Context context, MomentInfo momentInfo) {
        if (!momentInfo.getRelayForwardPermission() && momentInfo.getUserId() != MasterManager.getMasterId()) {
            ToastUtils.showResourceDefault(R.string.vst_string_moment_forward_not_allowed);
            return;
        }

        momentInfo.getMomentRelay();
        // States -3 and -2 show a toast; -1 and -5 return without feedback.
        if (momentInfo.getState() == -3
                || momentInfo.getState() == -2) {
            ToastUtils.showResourceDefault(R.string.vst_string_moment_moment_can_not_operation_tip);
            return;
        }
        if (momentInfo.getState() == -1
                || momentInfo.getState() == -5) {
            return;
        }
        momentInfo.getType();

        // Only state 0 queries the user relation first; the answer comes in a callback and the
        // share dialog is shown through Dispatcher.runOnUiThread. State -4 opens the dialog
        // directly.
        if (momentInfo.getState() == 0) {
            FriendManager.queryUserRelation(momentInfo.getUserId(), new Callback<Friend>() {
                @Override
                public void onCallback(int requestId, int result, Friend object) {
                    // A relation FriendManager.isVipFriend accepts gets a toast instead of
                    // sharing. Power type 0 opens the share dialog; other power types show a
                    // can't-share toast worded for the author or for others.
                    if (!FriendManager.isVipFriend(object)) {
                        Dispatcher.runOnUiThread(() -> {
                            if (momentInfo.getPowerType() == 0) {
                                MomentSharePresenter sharePresenter = new MomentSharePresenter((BaseActivity) context, momentInfo);
                                sharePresenter.showDialog4(false);
                            } else if (momentInfo.getUserId() == MasterManager.getMasterId()) {
                                ToastUtils.showResourceDefault(R.string.vst_string_your_moment_cant_share);
                            } else {
                                ToastUtils.showResourceDefault(R.string.vst_string_this_moment_cant_share);
                            }

                        });
                    } else {
                        ToastUtils.showResourceDefault(R.string.blanklist_tip_you_have_been_joined);
                    }

                }

                // A timeout does nothing, so the tap has no visible result.
                @Override
                public void onTimeout(int requestId) {
                }
            });
        } else if (momentInfo.getState() == -4
                || momentInfo.getState() == -1) {
            // 转发
            MomentSharePresenter sharePresenter = new MomentSharePresenter((BaseActivity) context, momentInfo);
            sharePresenter.showDialog4(false);
        }
    }

    /**
     * Handles picker results (request code 20088) and camera results (32765); other codes and
     * non-OK results leave selectedPaths unchanged.
     */
    public static void onMomentImageResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        List<String> list;
        switch (requestCode) {
            case 20088:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();
                    // The paths come from the "PhotoPickerUI_Path_List" extra; an empty or missing
                    // list keeps the old selection and opens nothing.
                    list = bundle.getStringArrayList("PhotoPickerUI_Path_List");
                    if (list == null || list.isEmpty())
                        return;
                    // The picker returns the whole selection, so it replaces the existing one.
                    selectedPaths.clear();
                    selectedPaths.addAll(list);
                    // MomentEditUI starts only after selectedPaths holds the new selection.
                    MomentEditUI.startActivity(fragment.getActivity());
                }
                break;
            case 32765:
                if (resultCode == Activity.RESULT_OK) {
                    // Appended, not replaced, so the camera path joins any photos picked before;
                    // no data intent is needed here.
                    selectedPaths.add(getCameraPath());
                    MomentEditUI.startActivity(fragment.getActivity());
                }
                break;
        }
    }

    /**
     * 弹出复制内容dialog
     */
    public static void showCopyDialog(Context context, final String content) {
        // Single-item list dialog; choosing the item copies content under the label "content" and
        // confirms with a toast. Closing it with back or an outside tap copies nothing.
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context, R.style.HoloEx);
        builder.setTitle(R.string.common_prompt);
        builder.setItems(new String[]{context.getString(R.string.vst_string_common_copy)}, (dialog, which) -> {
            ClipboardUtils.copyLabeledText("content", content);
            ToastUtils.showResourceDefault(R.string.moment_data_copied);
        });
        Dialog copyDialog = builder.create();
        copyDialog.setCancelable(true);
        copyDialog.setCanceledOnTouchOutside(true);
        copyDialog.show();
    }

    /**
     * 弹出删除diloag
     */
    public static void showDeleteNewsDialog(Context context, final MomentNews momentNews, final Callback callback) {
        // The only item removes the news through MomentManager and then calls callback with 0, 0,
        // 0; callback must not be null, because it is called without a check. Cancelling skips
        // both steps.
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context, R.style.HoloEx);
        builder.setTitle(R.string.common_prompt);
        builder.setItems(new String[]{context.getString(R.string.vst_string_default_delete)}, (dialog, which) -> {
            MomentManager.removeNews(momentNews);
            callback.onCallback(0, 0, 0);
        });

        Dialog deleteDialog = builder.create();
        deleteDialog.setCancelable(true);
        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog.show();
    }

    /**
     * 跳转到照片选择页面
     */
    public static void pickImages(Activity activity, int limit) {
        // Up to limit photos, the ones already chosen for the moment preselected.
        PhotoPicker.newBuilder()
                .setMaxSelectionCount(limit)
                .setShowSelectionCount(true)
                .setPathList(new ArrayList<>(MomentHelper.getSelectedPaths()))
                .startPicker(activity);
    }

    /**
     * Nine is the cap, matching the initial capacity of selectedPaths.
     */
    public static void pickNineImages(Activity activity) {
        pickImages(activity, 9);
    }

    /**
     * 选择图片
     */
    public static void captureImage(Activity activity) {
        // At most one photo. The picker of this version has no camera cell, so the photo comes
        // from the album.
        PhotoPicker.newBuilder()
                .setMaxSelectionCount(1)
                .setPathList(new ArrayList<>(MomentHelper.getSelectedPaths()))
                .startPicker(activity);
    }

    /**
     * Fetches the users a moment is visible to and, on success, opens MomentPowerUserUI on the UI
     * thread with that list and the given type; a failed request does nothing.
     */
    public static void openPowerUserList(Context context, String momentId, int type) {
        ResultCallback resultCallback = result -> Dispatcher.runOnUiThread(() -> {
            if (result.isSuccess()) {
                MomentPowerUserUI.startActivity(context, (List) result.getObject(), type);
            }
        });
        MomentApi.getMomentVisibilityUsers(momentId, resultCallback);
    }

    /**
     * Only moments in state 0 with an id can be pinned or unpinned; others return without a toast.
     */
    public static void setMomentTop(MomentInfo info, boolean isTop) {
        if (info == null || info.getMomentId() == null)
            return;

        if (info.getState() == 0) {
            MomentApi.setMomentTop(info.getMomentId(), isTop, new ResultCallback() {
                @Override
                public void onCompleted(HttpResult result) {
                    if (result.isSuccess()) {
                        if (isTop) {
                            ToastUtils.showResourceDefault(R.string.vst_string_order_stick_success);
                            // On success a message is sent with the author and moment id, with one
                            // code for pin and another for unpin.
                            MessageProxy.sendMessage(
                                    40830000
                                    , info.getUserId(), info.getMomentId());
                        } else {
                            ToastUtils.showResourceDefault(R.string.vst_string_cancel_moment_top_success);
                            MessageProxy.sendMessage(
                                    40830001
                                    , info.getUserId(), info.getMomentId());
                        }
                    } else {
                        if (isTop) {
                            // When pinning fails with an error object of -2, the limit message is
                            // filled with "2"; other failures get the generic fail toast. The cast
                            // assumes the error object is an Integer.
                            if (result.getObject() != null
                                    && (Integer) result.getObject() == -2) {
                                ToastUtils.showTextDefault(AppContext.getFormattedString(R.string.vst_string_moment_top_limit_msg, "2"));
                            } else {
                                ToastUtils.showResourceDefault(R.string.vst_string_moment_set_top_fail);
                            }
                        } else {
                            ToastUtils.showResourceDefault(R.string.vst_string_cancel_moment_set_top_fail);
                        }
                    }
                }
            });
        }
    }

    /**
     * Null views are ignored; otherwise the view is handed to StringCompanion.applyTo.
     */
    public static void setEmojiText(TextView textView) {
        if (textView == null)
            return;
        StringCompanion.applyTo(textView);
    }

    /* 操作动态 */

    /**
     * 保存图片类动态到相册
     */
    public static void saveAttachment(Context context, AttachInfo attach) {
        // Path lookup and save run on Dispatcher's common thread, off the caller's thread; the
        // success toast follows the save call in every case.
        Dispatcher.runOnCommonThread(() -> {
            // Asks ImageLoader2 for the path of the "l" variant of the attachment.
            String imagePath = ImageLoader2.getInstance().getAttachPath(attach, "l");
            // Attachment type 8 is saved with the gif extension, all other types as jpg.
            if (attach.getAttachType() == 8) {
                SaveImageHelper2.saveImage(context, imagePath, "gif");
            } else {
                SaveImageHelper2.saveImage(context, imagePath, "jpg");
            }
            ToastUtils.showResourceDefault(R.string.common_save_success);
        });
    }

    /**
     * Delegates to MomentListLoader; restoreMoment and deleteMomentLocal do the same for their
     * operations.
     */
    public static void hideMoment(MomentInfo momentInfo) {
        MomentListLoader.hide(momentInfo);
    }

    public static void restoreMoment(MomentInfo momentInfo) {
        MomentListLoader.restore(momentInfo);
    }

    /**
     * States -2 and -3 cannot be deleted. The confirm dialog ignores outside taps; on OK the
     * moment is deleted and, when called from MomentDetailsNewUI, that screen finishes. context
     * must be a BaseActivity for the show call.
     */
    public static void confirmDeleteMoment(Context context, MomentInfo momentInfo) {
        if (momentInfo.getState() == -2
                || momentInfo.getState() == -3) {
            ToastUtils.showResourceDefault(R.string.moment_can_not_operation_tip);
            return;
        }

        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        builder.setCancelableOnTouchOutside(false);
        builder.setTitleRes(R.string.moment_delete_tip);
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
            MomentManager.deleteMoment(momentInfo);
            if (context instanceof MomentDetailsNewUI)
                ((Activity) context).finish();
        });
        builder.create(true).show((BaseActivity) context, "addBlacklist-Alert");
    }

    public static void deleteMomentLocal(MomentInfo momentInfo) {
        MomentListLoader.deleteLocal(momentInfo);
    }

    /**
     * Same state and network checks as toggleLike, then rewards with the glow-stick gift: taken
     * from GiftCache when present, otherwise after an async load.
     */
    public static void rewardMoment(Context context, MomentInfo momentInfo, final MomentRewardView rewardView) {
        if (momentInfo.getState() == -3
                || momentInfo.getState() == -2) {
            ToastUtils.showResourceDefault(R.string.moment_can_not_operation_tip);
            return;
        }

        if (!NetworkHelper.isConnected(context)) {
            ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
            return;
        }

        GiftProduct giftProduct = GiftCache.getProduct(GiftConstants.ProductID.GLOW_STICK);

        if (giftProduct == null) {
            // On a failed or empty load the reward is abandoned with a log line and a toast;
            // giveGift runs only with a loaded product.
            GiftCache.loadProduct(GiftConstants.ProductID.GLOW_STICK, (CallbackCache.Callback<GiftProduct>) (success, object) -> {
                if (success && object != null)
                    giveGift(object, momentInfo, rewardView);
                else {
                    Logger2.log(MomentHelper.class.getCanonicalName(),
                            "find gift failed by web api :: GiftInfoManager.loadSingleGiftProduct");
                    ToastUtils.showResourceDefault(R.string.vst_string_gift_giving_failed);
                }
            });
            // Returns here so giveGift is not also called with the null product.
            return;
        }
        giveGift(giftProduct, momentInfo, rewardView);
    }

    /**
     * Runs runnable only when no question like is required. Returns false after a toast when one
     * is, and true otherwise, even when runnable is null.
     */
    public static boolean runIfLikeAllowed(Context context, MomentInfo momentInfo, Runnable runnable) {
        boolean required = isQuestionLikeRequired(momentInfo);
        if (required) {
            ToastUtils.showResourceDefault(R.string.vst_string_moment_question_like_required);
            return false;
        } else if (runnable != null)
            runnable.run();
        return true;
    }

    /**
     * On OK calls submitAccuse; cancel does nothing.
     */
    public static void showAccuseDialog(FragmentActivity activity, MomentInfo momentInfo) {
        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        builder.setTitleRes(R.string.common_prompt);
        builder.setMessageRes(R.string.vst_string_moment_accuse_tips);
        builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> submitAccuse(momentInfo));
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.create(true).show(activity, "");
    }

    public static void submitAccuse(MomentInfo momentInfo) {
        if (momentInfo == null) {
            ToastUtils.showResourceDefault(R.string.vst_string_accuse_failed);
            return;
        }
        MomentApi.reportMoment(momentInfo, 3, result -> {
            // A missing result object counts as -1. Code -4 is checked first, so it shows its own
            // toast whatever isSuccess says.
            int resultCode = result.getObject() != null ? (int) result.getObject() : -1;
            if (resultCode == -4) { // 已被投诉
                ToastUtils.showResourceDefault(R.string.vst_string_accuse_user_feedbacking);
            } else if (!result.isSuccess()) {
                ToastUtils.showResourceDefault(R.string.vst_string_accuse_failed);
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_accuse_success);
            }
        });
    }

    /* 操作动态 */

    public static boolean hasContent(String text) {
        // text must not be null. Tabs and newlines are stripped and then spaces trimmed: "\t\n  "
        // gives "" and false, while " a " gives true.
        if (TextUtils.isEmpty(text.replaceAll("(\t)|(\n)", "").trim()))
            return false;
        return true;
    }

    /**
     * Trims both ends; when canEdit is true one space is appended, so "  hi " gives "hi " for
     * editing and "hi" otherwise.
     */
    public static String trimWithSpace(String text, boolean canEdit) {
        String contentTrim = text.trim();
        String contentModify;
        if (canEdit) {
            contentModify = contentTrim + " ";
        } else {
            contentModify = contentTrim;
        }
        return contentModify;
    }

    public static String normalizeWhitespace(String text) {
        // \1 repeats the first matched character, so only runs of one kind collapse: "a\n\n\nb"
        // gives "a\nb", but "\t\n" stays as it is.
        String contentRepl = text.replaceAll("((\t)|(\n))\\1+", "$1");
        // Remaining tabs become single spaces, so "a\t\tb" ends as "a b".
        return contentRepl.replace("\t", " ");
    }

    public static void startMomentEdit(Activity activity, String content, int type) {
        MomentEditUI.startActivity(activity, content, type);
    }

    /**
     * Opens the editor with empty content for a new moment of the given type.
     */
    public static void startNewMomentEdit(Context context, int type) {
        MomentEditUI.startActivity(context, "", type);
    }

    /**
     * Same as startNewMomentEdit, with isWriteMode passed through.
     */
    public static void startNewMomentEditWithFlag(Context context, int type, boolean isWriteMode) {
        MomentEditUI.startActivity(context, "", type, isWriteMode);
    }

    public static void startMomentEditWithFlag(Activity activity, String content, int type, boolean isWriteMode) {
        MomentEditUI.startActivity(activity, content, type, isWriteMode);
    }
}
