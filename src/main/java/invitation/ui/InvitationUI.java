/*
 * Builds the apprentice-invitation home screen: a horn ticker of invite events, a recruit button
 * whose label follows the rookie list, a rank avatar strip, a grid of invited apprentices and a
 * shard balance. onCreate registers the message ids in mMsg, onPreInitView prepares the coin
 * sound, and onInitView binds the views and click targets. onInitData then starts the manager
 * loads and draws each section from the data the managers hold at that point. After that,
 * handleMessage redraws only the section each message id concerns. The recruit button's text
 * doubles as its state: toRecruitApprentice decides what a click does by comparing that text with
 * the same string resources updateApprentice sets.
 */
package invitation.ui;

import app.call.CallManager;

import toast.ToastUtils;

import singlematch.SingleMatchManager;

import invitation.adapter2.InvitationListAdapter2;

import apprentice.ornament.InvitationManager;
import apprentice.ornament.ApprenticeOrnamentUtil;
import apprentice.ornament.InvitationRankLoader;
import apprentice.ornament.InvitationRankLoaderCache;

import inviteparams.InvitationParams;

import app.config.UiTaskRegionTable;

import analytics2.StatisticsReporter;

import app.context.AppContext;

import app.chatroom.room.ChatRoomManager;

import app.log.MatchGameManager;

import app.configtable.ConfigTableManager;

import app.task2.TaskManager;

import app.request.ChatRequests;
import app.request.PaymentApi;

import app.analytics.UserCardManager;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.pengpeng.R;
import cn.velmeria.withu.model.AccompanyInfo;

import common.configtable.model.TaskDetail;
import common.configtable.model.TaskGroup;
import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import home.widget.RenlaliaRankFlipper;

import invitation.model.Invitation;
import invitation.model.bean.InvitationHornInfo;
import invitation.model.bean.InvitationRankInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import message.c2c.ChatUINew;

import moment.widget.MomentViewerLayout;

import task.model.RookieInfo;

/**
 * 邀请妖友首页
 */
public class InvitationUI extends BaseActivity implements View.OnClickListener {
    /**
     * Each id here has its own case in handleMessage, and each case there is listed here, so the
     * two must change together.
     */
    private static int[] mMsg = new int[]{
            40400001,
            40400002,
            40400003,
            40400004,
            40400005,
            40030017,
            40060011,
            40400008,
            40400009,
            40140047,
            40140048,
            40140046,
            40090003};

    private TextView mToRecruitApprentice;
    private TextView mInviteFriends;
    private TextView mToRecruitApprenticeContent;
    private View mRankRoot;
    private MomentViewerLayout mRankTopAvatar;
    private GridView mGridView;
    private InvitationListAdapter2 mAdapter;
    private InvitationRankLoader mRankLoader;
    /**
     * User id of the last rookie in TaskManager's list, set by updateApprentice and used by
     * toRecruitApprentice to give that rookie up; stays 0 until updateApprentice sees a rookie
     * while below the apprentice limit.
     */
    private int mUserId;
    private TextView mInviteCode;
    private RenlaliaRankFlipper mHornFlipper;
    private View mHornFlipperRoot;
    private SoundPool mSoundPool;
    /**
     * Id returned by SoundPool.load in onPreInitView; playTaskCoinSound plays it.
     */
    private int mTaskCoinSoundId;
    private LinearLayout mMyApprenticeTitle;
    private ConstraintLayout mClApprenticeShop;
    private TextView mTvApprenticeSharedOverage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerMessages(mMsg);
        setContentView(R.layout.ui_invitation);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticker first; the pool is then released and nulled so a later
        // playTaskCoinSound call plays nothing.
        mHornFlipper.stopFlipping();
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
    }

    @Override
    protected void onPreInitView() {
        super.onPreInitView();
        // One stream at most, so only one coin sound plays at a time, routed through media usage
        // and the music stream.
        mSoundPool = new SoundPool.Builder().setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                .build();
        mTaskCoinSoundId = mSoundPool.load(getContext(), R.raw.task_receive_coin, 1);

    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // Icon on the left, a text title and a text right button; the right button opens the
        // master strategy through onHeaderRightButtonClick.
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
        getHeader().getTitleText().setText(R.string.vst_string_invitation_title);
        getHeader().getRightTextButton().setText(R.string.invitation_help);

        mHornFlipper = findViewById(R.id.invitation_horn_flipper);
        mHornFlipperRoot = findViewById(R.id.invitation_horn_root);
        mToRecruitApprentice = findViewById(R.id.invitation_to_recruit_apprentice);
        mToRecruitApprenticeContent = findViewById(R.id.invitation_to_recruit_apprentice_content);
        mInviteFriends = findViewById(R.id.invitation_invite_friends);
        mRankRoot = findViewById(R.id.invitation_rank_root);
        mRankTopAvatar = findViewById(R.id.invitation_rank_top_avatar);
        mMyApprenticeTitle = findViewById(R.id.my_apprentice_title);
        mInviteCode = findViewById(R.id.invitation_invite_code);
        mGridView = findViewById(R.id.invitation_grid);
        mClApprenticeShop = findViewById(R.id.cl_apprentice_shop);
        mTvApprenticeSharedOverage = findViewById(R.id.tv_apprentice_shared_overage);

        // Every view registered here routes to onClick, which dispatches by view id.
        findViewById(R.id.apprentice_title_content).setOnClickListener(this);
        mToRecruitApprentice.setOnClickListener(this);
        mInviteFriends.setOnClickListener(this);
        mRankRoot.setOnClickListener(this);
        mInviteCode.setOnClickListener(this);
        mClApprenticeShop.setOnClickListener(this);
    }
    /**
     * Fills the text under the recruit button with the reward from getReward, picking one of two
     * tips strings by the master's gender type.
     */
    private  void initApprecnticeContent() {
        UiTaskRegionTable uiTaskRegionTable = ConfigTableManager.INSTANCE.getTable(UiTaskRegionTable.class);
        int taskReward = getReward(uiTaskRegionTable);
        // GenderManager.isMail returning true selects the _female string, false selects the _male
        // one.
        String vivi =  GenderManager.isMail(UserCardManager.getMasterCard().getGenderType())  ? AppContext.getFormattedString(R.string.vst_string_invitation_to_recruit_apprentice_tips_new_female,taskReward)
        : AppContext.getFormattedString(R.string.vst_string_invitation_to_recruit_apprentice_tips_new_male,taskReward );
        mToRecruitApprenticeContent.setText(vivi);
    }

    /**
     * 取任务组 111 中第一个任务的奖励，取不到或不大于 0 时为 300
     */
    private static int getReward(UiTaskRegionTable uiTaskRegionTable)
    {
        // Default reward, returned when the table, group 111 or a usable task is missing.
        int reward = 300;
        List<TaskGroup> taskGroupList = uiTaskRegionTable != null ? uiTaskRegionTable.getItems() : null;
        if (taskGroupList == null) {
            return reward;
        }
        for (TaskGroup taskGroup : taskGroupList) {
            // Only the first group with id 111 is examined: the outer break at the end of this
            // block stops the search even when that group has no usable task.
            if (taskGroup != null && taskGroup.getId() == 111) {
                List<TaskDetail> taskDetailList = taskGroup.getTaskList();
                if (taskDetailList != null) {
                    // Takes the first non-null task's reward and ignores the rest of the group.
                    for (TaskDetail taskDetail : taskDetailList) {
                        if (taskDetail != null) {
                            reward = taskDetail.getReward();
                            break;
                        }
                    }
                }
                break;
            }
        }
        // A found reward of 0 or less also falls back; for example a first task with reward 0
        // yields 300, one with reward 500 yields 500.
        return reward > 0 ? reward : 300;
    }
    @Override
    protected void onInitData() {
        super.onInitData();
        initApprecnticeContent();
        // Starts the manager-side loads; the update calls further down draw from what the managers
        // hold now, and handleMessage redraws sections afterwards.
        InvitationManager.unsubscribeInvitation();
        InvitationManager.requestAccompanyList();
        PaymentApi.getCurrencyInfo(MasterManager.getMasterId(), MasterManager.getMasterId());
        // The reset runs before getRankLoader(1), so mRankLoader is a loader handed out after the
        // reset; rank id 1 is also the only one handleMessage reacts to for 40400008.
        InvitationRankLoaderCache.resetRankLoaders();
        InvitationManager.loadHornInfos();
        TaskManager.cancelApprenticeTimer();

        // The adapter has to exist before bindGridData and updateSingleItem use it.
        mAdapter = new InvitationListAdapter2(this);
        mGridView.setAdapter(mAdapter);
        mRankLoader = InvitationRankLoaderCache.getRankLoader(1);
        // Loading is started only when the cache returns a loader; with null, updateRankView
        // returns early and the avatar strip is never filled.
        if (mRankLoader != null)
            mRankLoader.loadData(true, true);
        updateHornFlipper();
        updateApprentice();
        bindGridData();
        updateShardCount();
    }

    @Override
    protected boolean handleMessage(Message message) {
        switch (message.what) {
            case 40400009:
                updateHornFlipper();
                break;
            case 40400002:
                bindGridData();
                showInputCodeLayout();
                break;
            case 40400003:
                // arg1 carries a user id; 0 skips the item refresh, but the coin sound still
                // plays.
                int uid = message.arg1;
                if (uid != 0) {
                    updateSingleItem(uid);
                }
                playTaskCoinSound();
                break;
            case 40400004:
                showInputCodeLayout();
                break;
            case 40400008:
                int rankId = message.arg1;
                // Only rank list 1, the one loaded in onInitData, updates the avatar strip.
                if (rankId == 1) {
                    updateRankView();
                }
                break;
            case 40060011:
                // arg1 of 0 marks success; obj is cast to Friend, and a wrong type or null is
                // caught and printed instead of ending the screen.
                if (message.arg1 == 0) {
                    try {
                        updateSingleItem(((Friend) message.obj).getUserId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 40140047:
                updateApprentice();
                showInputCodeLayout();
                break;
            case 40400001:
                updateSingleItem(message.arg1);
                break;
            case 40400005:
                bindGridData();
                break;
            case 40140046:
                // The apprentice timer is cancelled before the result code is examined, so it
                // stops on success and failure alike.
                TaskManager.cancelApprenticeTimer();
                int errcode = message.arg1;
                if (errcode == 0) {
                    // obj is expected to be an Integer user id; any other type throws inside the
                    // try and is only printed.
                    Object userId = message.obj;
                    if (userId != null) {// 跳转到聊天页
                        try {
                            ChatUINew.startActivity(InvitationUI.this, (Integer) userId, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (errcode == 1020050) {
                    // Error 1020050 shows TaskManager's no-data tip for the master's gender type.
                    ToastUtils
                            .showTextDefault(TaskManager
                                    .getNoDataTip(GenderManager.isMail(UserCardManager.getMasterCard().getGenderType())));
                } else if (errcode != 1100021 && errcode != 1020034) {
                    // Any other non-zero code except 1100021 and 1020034 gets the generic failure
                    // toast; those two codes fall through to the rookie-limit tip below.
                    ToastUtils.showTextDefault(getString(R.string.invitation_fail));
                } else {
                    ToastUtils.showResourceDefault(R.string.vst_string_rookie_limit_tip);
                }
                break;
            case 40140048:
                TaskManager.cancelApprenticeTimer();
                break;
            case 40030017:
                // Before the invitation list exists the accompany value is dropped and no item is
                // refreshed.
                if (InvitationManager.getInvitationList() != null) {
                    AccompanyInfo accompanyInfo = (AccompanyInfo) message.obj;
                    // Writes the new accompany value into the shared list first, so the
                    // single-item redraw below reads the updated value.
                    InvitationManager.getInvitationList().setAccompany(accompanyInfo.getUserId(), accompanyInfo.getAccompanyValue());
                    updateSingleItem(message.arg1);
                }
                break;
            case 40090003:
                updateShardCount();
                break;
            default:
                break;
        }
        // false is returned for every id, handled or not.
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.invitation_invite_friends) {
            HashMap<String, Object> map = InvitationParams.create(2, 1, 0, 1, "0");
            Intent intent = new Intent(InvitationUI.this, InvitationMainUI.class);
            intent.putExtra("params", map);
            intent.putExtra("from", 4);
            startActivity(intent);
        } else if (id == R.id.invitation_to_recruit_apprentice) {
            toRecruitApprentice();
        } else if (id == R.id.apprentice_title_content) {
            InvitationManager.openMasterStrategy(getContext());
        } else if (id == R.id.invitation_rank_root) {
            StatisticsReporter.report(93);
            InvitationRankUI.startActivity(this);
        } else if (id == R.id.cl_apprentice_shop) {
            // 点击徒弟商城
            StatisticsReporter.report(92);
            ApprenticeShopUI.start(this);
        }
    }

    @Override
    public void onHeaderRightButtonClick(View v) {
        InvitationManager.openMasterStrategy(getContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the network check repeats each time the screen comes back to
        // the front.
        NetworkHelper.showNetworkUnavailableIfNeed(getContext());
    }

    /**
     * 刷新提交任务显示内容
     */
    private void updateApprentice() {
        // A rookie whose step is above 254 counts as recruited; every other rookie is still doing
        // its tasks.
        int recruitNum = 0;
        List<RookieInfo> rookies = TaskManager.getRookieList();
        for (RookieInfo rookie : rookies) {
            if (rookie.getStep() > 254)
                recruitNum++;
        }

        int content;
        int background = R.drawable.bg_apprentice_button_start_shape;
        // At the apprentice limit the text colour is not set, so it keeps whatever an earlier call
        // left.
        // the apprentice limit comes with the invitation list from the server (0: not known yet)
        int maxApprentices = InvitationManager.getInvitationList().getMaxCnt();
        // A maxApprentices of 0 turns the limit check off, so the button then follows the rookie
        // list alone.
        if (maxApprentices > 0 && recruitNum >= maxApprentices) {// 已经收过多个徒弟
            content = R.string.invitation_to_recruit_apprentice;
        } else {
            // Example: steps 255 and 3 give recruitNum 1 and one rookie in progress, so this
            // branch picks the in-progress text, the vst_content colour and the ing background.
            if (rookies.size() - recruitNum >= 1) {// 有徒弟还正在做任务
                content = R.string.vst_string_invitation_is_do_apprentice_task;
                background = R.drawable.bg_apprentice_button_ing_shape;
                mToRecruitApprentice.setTextColor(AppContext.getColorOfTop(R.color.vst_content));
            } else {// 可收徒弟
                content = R.string.invitation_to_recruit_apprentice;
                background = R.drawable.bg_apprentice_button_start_shape;
                mToRecruitApprentice.setTextColor(AppContext.getColorOfTop(R.color.common_text_black));
            }
            // 最后一个徒弟放弃状态需要高亮显示
            if (rookies.size() > 0) {
                // Only the last rookie in the list is checked for the give-up state; its id is
                // kept in mUserId for toRecruitApprentice.
                RookieInfo rookie = rookies.get(rookies.size() - 1);
                int step = rookie.getStep();
                mUserId = rookie.getUserId();

                // A delayed rookie, or one with step 2 to 254, switches to the give-up prompt with
                // the start background while keeping the colour chosen above; in the example, step
                // 3 lands here.
                if (TaskManager.isRookieTaskDelayed(rookie) || (step > 1
                        && step <= 254)) {// 最后添加的徒弟可放弃
                    content = R.string.vst_string_invitation_give_up_task_high_light_tips;
                    background = R.drawable.bg_apprentice_button_start_shape;
                }
            }
        }

        // toRecruitApprentice reads this text back to pick the click action, so the three string
        // ids set here must stay the ones it compares against.
        mToRecruitApprentice.setText(content);
        mToRecruitApprentice.setBackgroundResource(background);
    }

    /**
     * 更新排行榜
     */
    private void updateRankView() {
        if (mRankLoader == null)
            return;
        // Unchecked cast of the loader's items; a null or empty list leaves the previous avatars
        // in place.
        List<InvitationRankInfo> rankList = (List<InvitationRankInfo>) mRankLoader.getRankItems();
        if (rankList != null && rankList.size() > 0) {
            // Keeps rank order, so userId[0] is the first rank item's user.
            int[] userId = new int[rankList.size()];
            for (int i = 0; i < userId.length; i++) {
                userId[i] = rankList.get(i).getUserId();
            }
            mRankTopAvatar.setData(userId);
        }
    }

    /**
     * 刷新邀请码按钮显示状态
     */
    private void showInputCodeLayout() {
        if (invitedAble()) {
            mInviteCode.setVisibility(View.VISIBLE);
        } else {
            mInviteCode.setVisibility(View.GONE);
        }
        // Refreshed here as well, because the title's visibility also depends on invitedAble.
        showMyApprenticeTitle();
    }

    private void showMyApprenticeTitle() {
        // The title hides only when the invite code cannot be entered and no apprentice exists.
        if (!invitedAble() && !isHaveApprentice()) {
            mMyApprenticeTitle.setVisibility(View.GONE);
            return;
        }
        mMyApprenticeTitle.setVisibility(View.VISIBLE);
    }

    /**
     * @return 是否能填写邀请码
     */
    private boolean invitedAble() {
        // Returns false, so mInviteCode is hidden and the apprentice title depends on
        // isHaveApprentice alone.
        return false;
    }

    /**
     * 填充grid数据
     */
    private void bindGridData() {
        if (isHaveApprentice()) {
            mGridView.setVisibility(View.VISIBLE);
            // Items come from InvitationManager's list in its unordered form, and
            // notifyDataSetChanged redraws the whole grid, unlike updateSingleItem.
            mAdapter.setItems(InvitationManager.getInvitationList().getInvitationListWithNoOrder());
            mAdapter.notifyDataSetChanged();
        } else {
            mGridView.setVisibility(View.GONE);
        }
        showMyApprenticeTitle();
    }

    /**
     * 只刷新该用户对应的单个item
     */
    private void updateSingleItem(int masterId) {
        if (mGridView == null)
            return;
        // Only visible positions are searched; an item that is off screen is left alone.
        int firstVisiblePosition = mGridView.getFirstVisiblePosition();
        int lastVisiblePosition = mGridView.getLastVisiblePosition();
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            if (mGridView.getItemAtPosition(i) instanceof Invitation) {
                if (masterId == ((Invitation) mGridView.getItemAtPosition(i)).getDataBean().getUserId()) {
                    // Children are indexed from the first visible position: with first 4 and a
                    // match at 6, child 2 is used. Passing it to getView as the convertView
                    // rebinds that row in place, and the first match ends the search.
                    View itemView = mGridView.getChildAt(i - firstVisiblePosition);
                    mAdapter.getView(i, itemView, mGridView);
                    break;
                }
            }
        }
    }

    /**
     * 是否有徒弟
     */
    private boolean isHaveApprentice() {
        return InvitationManager.hasInvitations();
    }

    private void updateHornFlipper() {
        List<InvitationHornInfo> hornInfos = InvitationManager.getHornInfos();
        // The ticker is rebuilt from scratch on each call, so repeated messages do not stack
        // duplicate lines.
        mHornFlipper.removeAllViews();
        for (InvitationHornInfo hornInfo : hornInfos) {
            String userName = hornInfo.getUserName();
            String Info = "";
            // Reasons 1 and 0 pick the two message formats; any other reason leaves Info empty and
            // adds no line.
            if (hornInfo.getReason() == 1) {
                Info = getString(R.string.invitation_horn_invite, userName);
            } else if (hornInfo.getReason() == 0) {
                Info = getString(R.string.vst_string_apprentice_broadcast_success, userName);
            }
            if (!TextUtils.isEmpty(Info)) {
                TextView textView = new TextView(this);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextColor(AppContext.getColor(this, R.color.vst_title));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                SpannableStringBuilder ssb = new SpannableStringBuilder(Info);
                // Colours the first userName.length() characters yellow, which covers the name
                // when the formatted string begins with it.
                ssb.setSpan(new ForegroundColorSpan(AppContext.getColorOfTop(R.color.common_text_yellow)), 0,
                        userName.length(), 0);
                textView.setText(ssb);
                mHornFlipper.addView(textView, LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        }
        // An empty list stops flipping before hiding the root.
        if (hornInfos.size() > 0) {
            mHornFlipperRoot.setVisibility(View.VISIBLE);
            mHornFlipper.startFlipping();
        } else {
            mHornFlipper.stopFlipping();
            mHornFlipperRoot.setVisibility(View.GONE);
        }
    }

    private void toRecruitApprentice() {
        // Picks the action by comparing the button text with the string resources updateApprentice
        // sets; text that matches none of them does nothing.
        String content = mToRecruitApprentice.getText().toString();
        if (content.equals(getString(R.string.invitation_to_recruit_apprentice))) {
            StatisticsReporter.report(91);
            // Recruit state: reports event 91 and passes task 21 to TaskManager.
            TaskManager.handleTaskClick(21, this);
        } else if (content.equals(getString(R.string.vst_string_invitation_give_up_task_high_light_tips))) {// 最后一个徒弟放弃状态高亮
            // mUserId of 0 means no rookie was seen, so there is nothing to give up.
            if (mUserId != 0) {
                ChatRequests.giveUpRookie(mUserId);
            }

        } else if (content.equals(getString(R.string.vst_string_invitation_is_do_apprentice_task))) {
            List<RookieInfo> rookieList = TaskManager.getRookieList();
            // In-progress state opens a chat with the last rookie, the same one updateApprentice
            // examined.
            if (rookieList.size() > 0) {
                ChatUINew.startActivity(this, rookieList.get(rookieList.size() - 1).getUserId(), false);
            }
        }
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, InvitationUI.class));
    }

    /**
     * 在房间、通话、匹配或游戏中时不播放音效
     */
    private void playTaskCoinSound() {
        if (ChatRoomManager.isInRoomActive() || CallManager.isCallActive2() || SingleMatchManager.isMatching() ||
                MatchGameManager.isMatchStarted()) {
            return;
        }
        // After onDestroy the pool is null and nothing plays; otherwise the sound plays at full
        // volume on both channels, priority 1, no loop and normal rate.
        if (mSoundPool != null) {
            mSoundPool.play(mTaskCoinSoundId, 1, 1, 1, 0, 1.0f);
        }
    }

    /**
     * 更新徒弟店剩余积分显示
     */
    private void updateShardCount() {
        // Locale.ENGLISH keeps the number formatting independent of the device locale.
        mTvApprenticeSharedOverage.setText(String.format(Locale.ENGLISH,
                AppContext.getString2(R.string.vst_string_apprentice_shard_overage_an),
                ApprenticeOrnamentUtil.getShardCount2()));
    }
}
