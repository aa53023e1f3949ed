/*
 * Shows one moment's detail screen: a container that holds either the detail fragment or an
 * empty/error fragment, above a comment input box with sticker preview and @-mention support.
 * Callers launch it through StartBuilder, whose fields startActivity packs into an Intent, and an
 * existing instance already showing the same moment in the same echo mode is reused. onInitData
 * reads those extras, shows any passed MomentInfo at once (or a placeholder), and then always
 * fetches details through DetailFetchTask. The callback from createListener either swaps in the
 * fetched info, rebuilding the fragment if echo mode changed, or maps the error code to an
 * empty-state message. Keyboard and input-panel visibility live in two flags that drive hint
 * reset, reply mode and outside-tap dismissal, and the registered messages re-run the same fetch.
 */
package moment.ui;

import app.context.AppContext;

import app.friend.manager.TrackHelper;

import toast.ToastUtils;

import app.moment2.MomentHelper;
import app.moment2.MomentListLoader;
import app.moment2.MomentManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentTransaction;

import api.web.HttpResult;
import api.web.MomentApi;
import api.web.ResultCallback;

import booter.ActivityLifecycleTracker;

import app.chatroom.room.ReferTextHelper;

import chatroom.core.model.ReferEntity;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.widget.InputMethodRelativeLayout;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.widget.inputbox.TypicalInputBox;
import common.widget.inputbox.core.InputBoxObserver;
import common.widget.inputbox.core.InputFunction;

import friend.FriendSelectorUI;

import gif.loader.GifPlayManager;

import home.widget.GbkLengthFilter;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import moment.model.MomentInfo;
import moment.model.ReferInfo;
import moment.widget.StickerPreviewBar;

import ornament.model.StickerDetailsBean;

/**
 * All input state lives here; the detail fragment only receives results such as sendComment,
 * setCommentForReply, onKeyboardOpen and updateMoment.
 */
public class MomentDetailsNewUI extends BaseActivity
        implements TypicalInputBox.OnSendListener, InputMethodRelativeLayout.OnSizeSoftChangedListener,
        MomentDetailsBaseFragment.ActionListener, InputBoxObserver.FunctionListener {

    private static final String TAG = "MomentDetailsNewUI";
    /**
     * Intent extra keys written by StartBuilder.toIntent and read in onInitData and initFragment;
     * when MOMENT_INFO is present, its user and moment ids win over USER_ID and MOMENT_ID.
     */
    public static final String MOMENT_ID = "moment_id";
    public static final String USER_ID = "user_id";
    public static final String MOMENT_INFO = "moment_info";
    public static final String NEED_OPEN_SOFTKEYBOARD = "need_open_softkeyboard";
    public static final String SELECTION = "selection";
    public static final String FROM_MOMENT_NEWS_COMMENT_TAB = "from_moment_news_comment_tab";
    public static final String EXTRA_ECHO_DETAIL_MODE = "extra_echo_detail_mode";
    /**
     * Passed to the friend selector; onActivityResult ignores any result without this code.
     */
    public static final short REQUEST_CODE = 5526;

    private MomentDetailsEmptyFragment mEmptyFragment;
    private TypicalInputBox mInputBox;
    private MomentDetailsBaseFragment mBaseFragment;
    private InputMethodRelativeLayout mInputRoot;
    private StickerPreviewBar mStickerPreviewController;

    /**
     * Set by onSizeChange; together with mIsInputBoxFunctionShow it forms functionState().
     */
    private boolean mIsKeyboardOpen = false;
    /**
     * Set and cleared by onFunctionWillShow and onFunctionWillHide from the input box observer.
     */
    private boolean mIsInputBoxFunctionShow = false;
    // 任务跟踪id，动态详情页成功打开时需要记录
    private int mTrackId = -1;
    /**
     * Not null after onInitData: it is either the passed info or a stub holding only user and
     * moment id. Each successful fetch replaces it, and startActivity reads it through
     * getCurrentInfo to decide whether to reuse this instance.
     */
    private MomentInfo mCurrentInfo;
    /**
     * Created once in onInitData and reused by every refetch from handleMessage; its callback is
     * detached in onDestroy.
     */
    private DetailFetchTask mTaskGetMomentDetail;
    private FrameLayout mContainer;
    /**
     * Comment id sent with every fetch; it stays empty when the screen was opened by ids only.
     */
    private String commitID = "";
    // 去被@的页面之前先保存@
    private final List<ReferInfo> mReferInfos = new ArrayList<>();
    /**
     * Mentions collected by the last sendText; null until the first send.
     */
    private List<ReferInfo> tempReferInfos = null;
    /**
     * Read from EXTRA_ECHO_DETAIL_MODE in onCreate, onNewIntent and onInitData, then overwritten
     * when a fetch result resolves a different mode.
     */
    private boolean mIsEchoDetailMode = false;

    /**
     * Holds one replaceable callback so the activity can detach itself; a reply that arrives after
     * setCallback(null) is dropped in onDetailResult.
     */
    private static class DetailFetchTask {
        private ResultCallback callback;

        static void fetch(DetailFetchTask task, int userId, String momentId, String commentId) {
            task.requestDetail(userId, momentId, commentId);
        }

        static void setCallback(DetailFetchTask task, ResultCallback callback) {
            task.storeCallback(callback);
        }

        private void requestDetail(int userId, String momentId, String commentId) {
            // The method reference reads the callback when the reply arrives, not when the request
            // is made, so a callback swapped in between still receives the reply.
            MomentApi.getMomentDetailsByComment(userId, momentId, commentId, this::onDetailResult);
        }

        private void onDetailResult(HttpResult result) {
            if (callback != null) {
                callback.onCompleted(result);
            }
        }

        private void storeCallback(ResultCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * info is the MomentInfo from the launch intent and may be null; it is captured so the result
     * handler knows whether the screen started with data. That decides flag copying and the -2
     * branch.
     */
    private ResultCallback createListener(MomentInfo info) {
        return result -> {
            // Runs on every reply, success or failure, which closes the dialog opened by
            // showWaitingDialogWithoutTimeout in onInitData.
            dismissWaitingDialog();
            // The extra data is unboxed before success is checked, so it is read on both paths.
            int error = (int) result.getExtraData();
            if (result.isSuccess()) {
                // A successful reply with no object leaves the current screen unchanged.
                if (result.getObject() != null) {
                    // Field and fragment updates run on the activity handler rather than on
                    // whatever thread delivered the reply.
                    getHandler().post(() -> {
                        MomentInfo detailInfo = (MomentInfo) result.getObject();
                        MomentInfo previousInfo = mCurrentInfo;
                        mCurrentInfo = detailInfo;
                        // Recomputed through the StartBuilder constructor, which is true only when
                        // questionId > 0 and the question text is non-empty; for example,
                        // questionId 7 with an empty question gives false.
                        boolean resolvedEchoDetailMode = StartBuilder.isEchoMode(new StartBuilder(detailInfo));
                        Logger2.log(TAG, "detailResult momentId=" + (detailInfo == null ? "" : detailInfo.getMomentId())
                                + " userId=" + (detailInfo == null ? 0 : detailInfo.getUserId())
                                + " questionId=" + (detailInfo == null ? 0 : detailInfo.getQuestionId())
                                + " question=" + (detailInfo == null ? "" : detailInfo.getQuestion())
                                + " echoDetailMode=" + mIsEchoDetailMode
                                + " resolvedEchoDetailMode=" + resolvedEchoDetailMode);
                        // Top and pin flags are copied from the current info as it was before
                        // this result onto the fetched copy.
                        if (info != null && previousInfo != null) {
                            // Only runs when the launch intent carried a MomentInfo; a screen
                            // opened by ids keeps the fetched flags. Because handleMessage sets
                            // the pin flag on mCurrentInfo before refetching, that local value
                            // wins over the fetched one.
                            if (detailInfo != null) {
                                detailInfo.setIsTop(previousInfo.isTop() ? 1 : 0);
                                detailInfo.setPinToTop(previousInfo.getPinToTop());
                            }
                        }
                        // Clearing mBaseFragment makes initFragment build a new fragment through
                        // newInstance instead of updating the old one, and the status bar is
                        // restyled for the new mode.
                        if (mIsEchoDetailMode != resolvedEchoDetailMode) {
                            mIsEchoDetailMode = resolvedEchoDetailMode;
                            mBaseFragment = null;
                            setStatusBarDarkFontAndKeyboard(!isDarkTheme(MomentDetailsNewUI.this), true);
                            Logger2.log(TAG, "detailResult modeChanged newEchoDetailMode=" + mIsEchoDetailMode);
                        }
                        initFragment(detailInfo);
                        // Pushes the fetched copy to the moment list loader so other lists see the
                        // same data.
                        MomentListLoader.updateMoment(detailInfo);
                    });
                }
            } else {
                // A failed fetch cancels the open-tracking entry recorded for this screen.
                if (mTrackId != -1) {
                    TrackHelper.deleteTrack(mTrackId, 2);
                }
                // Each known error code picks its own empty-state string, and any other code falls
                // through to the generic error string.
                if (error == -121) {
                    showEmptyFragment(getString(R.string.vst_string_moment_detail_private));
                } else if (error == -4) {
                    showEmptyFragment(getString(R.string.vst_string_moment_detail_no_annex));
                } else if (error == -3) {
                    showEmptyFragment(getString(R.string.vst_string_moment_detail_no_permission));
                } else if (error == -2) {
                    // With no launch info, -2 always shows the invalid message. With launch info,
                    // the message and the 40200033 broadcast happen only when that info's state is
                    // 0; otherwise the screen is left as it was.
                    if (info == null) {
                        showEmptyFragment(getString(R.string.vst_string_moment_invalid));
                    } else {
                        if (info.getState() == 0) {
                            showEmptyFragment(getString(R.string.vst_string_moment_invalid));
                            MessageProxy.sendMessage(40200033, info);
                        }
                    }
                } else if (error == -1) {
                    showEmptyFragment(getString(R.string.vst_string_moment_detail_black_list));
                } else {
                    showEmptyFragment(getString(R.string.vst_string_moment_detail_error));
                }
            }
        };
    }

    /**
     * True when there is no input box, or when the text is empty and no sticker is pending.
     * Callers use it to decide whether to drop reply mode and restore the default hint, so a
     * half-written reply keeps its target.
     */
    private boolean isInputEmptyWithoutSticker() {
        if (mInputBox == null) {
            return true;
        }
        if (!TextUtils.isEmpty(mInputBox.getEditText().getText().toString())) {
            return false;
        }
        return mStickerPreviewController == null || !mStickerPreviewController.hasSticker();
    }

    // 跳转选择好友界面
    private void gotoLinkUser() {
        // 获取所有在内容里面的被@ 的人
        Editable editable = mInputBox.getEditText().getText();
        // Ids of mentions already in the text are passed as filterIds so the selector leaves them
        // out; the picked ids come back through onActivityResult under REQUEST_CODE.
        List<ReferEntity> list = ReferTextHelper.getReferEntities(editable);
        ArrayList<Integer> userIds = new ArrayList<>();
        for (ReferEntity ref : list) {
            userIds.add(Integer.valueOf(ref.getId()));
        }
        FriendSelectorUI.SelectorOptions options = new FriendSelectorUI.SelectorOptions();
        options.topTitle = AppContext.getApplication().getString(R.string.vst_string_message_forward_title);
        options.buttonTitle = AppContext.getApplication().getString(R.string.vst_string_common_ok);
        options.online = false;
        options.count = 20;
        options.filterIds = userIds;
        FriendSelectorUI.startActivityForResult(this,
                options, REQUEST_CODE);
    }

    /**
     * Posted to the UI thread because the fetch result may arrive elsewhere. The empty fragment is
     * created when none is shown, and later calls only change its text. commitAllowingStateLoss avoids a throw
     * when this runs after state is saved.
     */
    private void showEmptyFragment(String tips) {
        runOnUiThread(() -> {
            // Hidden while the empty state shows; initFragment makes it visible again on the next
            // successful result.
            mInputBox.setVisibility(View.INVISIBLE);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Removing the detail fragment and nulling the field sends the next successful fetch
            // through the newInstance path in initFragment instead of updateMoment.
            if (mBaseFragment != null && mBaseFragment.isAdded()) {
                ft.remove(mBaseFragment);
                mBaseFragment = null;
            }
            if (mEmptyFragment == null || !mEmptyFragment.isAdded()) {
                mEmptyFragment = MomentDetailsEmptyFragment.newInstance(tips);
                ft.replace(R.id.container, mEmptyFragment);
            } else {
                mEmptyFragment.updateEmptyTipsText(tips);
            }
            ft.commitAllowingStateLoss();
        });
    }


    private void initFragment(MomentInfo momentInfo) {
        // Rebuilds comment permission on every call because the same input box is reused across
        // fetches.
        mInputBox.setVisibility(View.VISIBLE);
        //判断是否可以评论
        if (!MomentManager.canComment(momentInfo)) {
            //不可评论，底部输入框设置
            String forbiddenTips = momentInfo.getCommentPermissionTips();
            // When commenting is not allowed, tapping the box shows the permission tips as a toast
            // and the hint shows the same tips.
            mInputBox.setCanClick(() -> {
                //提示不可评论
                ToastUtils.showTextDefault(forbiddenTips);
            });
            mInputBox.getEditText().setHint(forbiddenTips);
        } else {
            // Clearing the handler matters on refetch: a moment that has become commentable would
            // otherwise keep showing the old toast.
            mInputBox.setCanClick(null);
        }
        if (mBaseFragment == null) {
            // Clears the container's views before the fragment is replaced into it.
            mContainer.removeAllViews();
            int momentType = momentInfo.getType();
            // Types 2, 3 and 4 pass 1 as the first argument and every other type passes 0; for
            // example, type 3 gives 1 and type 1 gives 0. Selection and the news-tab flag come
            // from the current intent, which onNewIntent replaces.
            mBaseFragment = MomentDetailsBaseFragment.newInstance(
                    (momentType == 2 || momentType == 3
                            || momentType == 4) ? 1
                            : 0,
                    momentInfo,
                    getIntent().getIntExtra(SELECTION, 0),
                    getIntent().getBooleanExtra(FROM_MOMENT_NEWS_COMMENT_TAB, false));
            mBaseFragment.setActionListener(this);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.container, mBaseFragment);
            ft.commitAllowingStateLoss();
        } else {
            // Later results reach an existing fragment through updateMoment, so its view state is
            // kept.
            mBaseFragment.updateMoment(momentInfo);
        }
    }

    /**
     * Built either from a MomentInfo, with echo mode derived from its question fields, or from a
     * user id and moment id, with echo mode false unless set. toIntent writes every field,
     * including the ones left unset.
     */
    public static class StartBuilder {
        private int userId;
        private String momentId;
        private MomentInfo momentInfo;
        private int trackId;
        private boolean needOpenSoftKeyboard = false;
        private int selection = 0;
        private boolean fromNewsCommentTab = false;
        private boolean echoDetailMode = false;

        public StartBuilder(MomentInfo momentInfo) {
            this.momentInfo = momentInfo;
            // For example, questionId 0 or an empty question gives false, while a positive id with
            // non-empty text gives true.
            this.echoDetailMode = isQuestionMoment(momentInfo);
            Logger2.log(TAG, "StartBuilder(momentInfo) momentId=" + (momentInfo == null ? "" : momentInfo.getMomentId())
                    + " userId=" + (momentInfo == null ? 0 : momentInfo.getUserId())
                    + " questionId=" + (momentInfo == null ? 0 : momentInfo.getQuestionId())
                    + " question=" + (momentInfo == null ? "" : momentInfo.getQuestion())
                    + " echoDetailMode=" + this.echoDetailMode);
        }

        /**
         * Leaves momentInfo null, so startActivity compares an existing instance by ids rather
         * than by MomentInfo.equals.
         */
        public StartBuilder(int userId, String momentId) {
            this.userId = userId;
            this.momentId = momentId;
        }

        public StartBuilder withNeedOpenSoftKeyboard(boolean needOpenSoftKeyboard) {
            this.needOpenSoftKeyboard = needOpenSoftKeyboard;
            return this;
        }

        public StartBuilder withSelection(int selection) {
            this.selection = selection;
            return this;
        }

        public StartBuilder withFromNewsCommentTab(boolean fromNewsCommentTab) {
            this.fromNewsCommentTab = fromNewsCommentTab;
            return this;
        }

        /**
         * Overrides the value the MomentInfo constructor derived, because the builder methods are
         * called after construction.
         */
        public StartBuilder withEchoDetailMode(boolean echoDetailMode) {
            this.echoDetailMode = echoDetailMode;
            return this;
        }

        public StartBuilder withTrackId(int trackId) {
            this.trackId = trackId;
            return this;
        }

        public Intent toIntent() {
            Intent intent = new Intent();
            intent.putExtra(NEED_OPEN_SOFTKEYBOARD, this.needOpenSoftKeyboard);
            intent.putExtra(USER_ID, this.userId);
            // The literal key must match the one read in onInitData.
            intent.putExtra("key_track_id", this.trackId);
            intent.putExtra(MOMENT_ID, this.momentId);
            intent.putExtra(MOMENT_INFO, this.momentInfo);
            intent.putExtra(SELECTION, this.selection);
            intent.putExtra(FROM_MOMENT_NEWS_COMMENT_TAB, this.fromNewsCommentTab);
            intent.putExtra(EXTRA_ECHO_DETAIL_MODE, this.echoDetailMode);
            return intent;
        }

        private boolean isQuestionMoment(MomentInfo momentInfo) {
            return momentInfo != null && momentInfo.getQuestionId() > 0 && !TextUtils.isEmpty(momentInfo.getQuestion());
        }

        static boolean isEchoMode(StartBuilder builder) {
            return builder.echoDetailMode;
        }

        static String getMomentId(StartBuilder builder) {
            return builder.momentId;
        }

        static MomentInfo getMomentInfo(StartBuilder builder) {
            return builder.momentInfo;
        }

        static int getUserId(StartBuilder builder) {
            return builder.userId;
        }
    }

    public static void startActivity(Context context, StartBuilder builder) {
        // A builder carrying a MomentInfo must pass MomentHelper.runIfLikeAllowed before anything
        // starts; id-only builders skip that check.
        if (builder == null || StartBuilder.getMomentInfo(builder) == null
                || MomentHelper.runIfLikeAllowed(context, StartBuilder.getMomentInfo(builder), null)) {
            //有网络才能推动页面
            if (NetworkHelper.isConnected(context)) {
                // Looks for the most recent instance of this screen so that opening the same
                // moment twice does not stack a duplicate.
                ActivityLifecycleTracker.ActivityRecord record =
                        ActivityLifecycleTracker.findLastRecordOf(MomentDetailsNewUI.class);
                if (record != null && record.isInstanceOf(MomentDetailsNewUI.class)) {
                    MomentDetailsNewUI activity = (MomentDetailsNewUI) record.getActivity();
                    MomentInfo momentInfo = activity.getCurrentInfo();
                    if (momentInfo != null) {
                        // Id comparison: an empty current id, or any difference in moment id, user
                        // id or echo mode, starts a new screen. For example, current "a"/user 5
                        // against builder "a"/user 6 starts one.
                        if (StartBuilder.getMomentInfo(builder) == null) {
                            // 比较两个动态的唯一ID
                            String uniqueId = momentInfo.getMomentId();
                            if (TextUtils.isEmpty(uniqueId)
                                    || !uniqueId.equals(StartBuilder.getMomentId(builder))
                                    || momentInfo.getUserId() != StartBuilder.getUserId(builder)
                                    || activity.isEchoDetailMode() != StartBuilder.isEchoMode(builder)) {
                                Intent intent = builder.toIntent();
                                intent.setClass(context, MomentDetailsNewUI.class);
                                context.startActivity(intent);
                                return;
                            }
                        } else if (!momentInfo.equals(StartBuilder.getMomentInfo(builder))
                                || activity.isEchoDetailMode() != StartBuilder.isEchoMode(builder)) {
                            Intent intent = builder.toIntent();
                            intent.setClass(context, MomentDetailsNewUI.class);
                            context.startActivity(intent);
                            return;
                        }
                        // The same moment in the same mode, already resumed: nothing is started.
                        if (record.isResumed()) {
                            return;
                        }
                    }
                }

                // Reached when there is no instance, its current info is null, or it matches but
                // is not resumed.
                Intent intent = builder.toIntent();
                intent.setClass(context, MomentDetailsNewUI.class);
                context.startActivity(intent);
            } else {
                //无网络
                ToastUtils.showTextDefault(context.getText(R.string.vst_string_common_network_unavailable));
            }
        }
    }

    public MomentInfo getCurrentInfo() {
        return mCurrentInfo;
    }

    public boolean isEchoDetailMode() {
        return mIsEchoDetailMode;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent reads, such as SELECTION in initFragment, see the new
        // extras; only echo mode is re-synced here and no fetch is made.
        setIntent(intent);
        syncEchoDetailMode(intent);
    }


    @Override
    protected void setStatusBar() {
        boolean isDarkTheme = isDarkTheme(this);
        setStatusBarDarkFontAndKeyboard(!isDarkTheme, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 启用转场动画相关的窗口特性
        requestWindowFeature(13);
        requestWindowFeature(12);
        super.onCreate(savedInstanceState);
        // Echo mode is synced before the layout is inflated.
        syncEchoDetailMode(getIntent());
        setContentView(R.layout.ui_moment_details_new);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        Intent intent = getIntent();
        syncEchoDetailMode(intent);
        // -1 when the extra is absent, which stops the failure path from deleting a track.
        mTrackId = intent.getIntExtra("key_track_id", -1);
        MomentInfo momentInfo = (MomentInfo) intent.getSerializableExtra(MOMENT_INFO);
        int userId;
        String momentId;
        // Without a MomentInfo, a placeholder empty fragment shows until the fetch returns; with
        // one, the detail fragment is shown immediately.
        if (momentInfo == null) {
            userId = intent.getIntExtra(USER_ID, -1);
            momentId = intent.getStringExtra(MOMENT_ID);
            commitID = "";
            showEmptyFragment(getString(torvedor.base.R.string.detail_placeholder_tips));
        } else {
            userId = momentInfo.getUserId();
            momentId = momentInfo.getMomentId();
            commitID = momentInfo.getCommitID();
            initFragment(momentInfo);
        }
        mCurrentInfo = momentInfo;
        if (momentInfo == null) {
            // The stub gives handleMessage and startActivity the user and moment ids to compare
            // and refetch.
            mCurrentInfo = new MomentInfo();
            mCurrentInfo.setUserId(userId);
            mCurrentInfo.setMomentId(momentId);
        }
        mTaskGetMomentDetail = new DetailFetchTask();
        // The listener receives the original, possibly null, info, not the stub, so the result
        // handler can tell an id-only launch apart.
        DetailFetchTask.setCallback(mTaskGetMomentDetail, createListener(momentInfo));
        // Always fetches, even when info was passed, so the shown copy is refreshed from the
        // server.
        DetailFetchTask.fetch(mTaskGetMomentDetail, userId, momentId, commitID);

        if (getIntent().getBooleanExtra(NEED_OPEN_SOFTKEYBOARD, false)) {
            // An empty hint makes openKeyboard use the default comment hint.
            openKeyboard("");
        }
        // 评论ID要显示等待加载中
        if (getIntent().getIntExtra(SELECTION, 0) > 0 && momentInfo != null
                && !momentInfo.getMomentComment().getCommentList().isEmpty()) {
            showWaitingDialogWithoutTimeout("");
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // These four message ids are handled in handleMessage, and each one triggers a refetch.
        registerMessages(40830000);
        registerMessages(40830001);
        registerMessages(40060005);
        registerMessages(40060006);
        mContainer = findViewById(R.id.container);
        mInputBox = findViewById(R.id.moment_input_box);
        mInputRoot = findViewById(R.id.input_root);
        // The preview bar holds the sticker picked in sendEmoji until sendText reads and clears
        // it.
        mStickerPreviewController = new StickerPreviewBar(mInputRoot, mInputBox);
        mInputRoot.setOnSizeChangedListener(this);
        mInputBox.setActivity(this);
        mInputBox.resetEditShortcuts(false);
        mInputBox.setFaceSimpleMode(true);
        mInputBox.setShortCuts(2, null);
        mInputBox.initShortCuts(1);
        mInputBox.initSendShortcut();
        mInputBox.setTextMode(false);
        mInputBox.getEditText().setHint(R.string.vst_string_input_moment_comment_msg_here);
        mInputBox.setOnSendListener(this);
        mInputBox.setLinkListener(this::gotoLinkUser);
        // The same limit of 100 is passed to addReferIfAbsent, so inserted mentions obey the same
        // cap.
        mInputBox.getEditText().setFilters(new InputFilter[]{new GbkLengthFilter(100)});
        // 在内容里@ 的人，设置监听，有人删除@，要移除
        ReferTextHelper.addReferTextWatcher(mInputBox.getEditText(), mReferInfos, null, null);
        // Panel show and hide events reach onFunctionWillShow and onFunctionWillHide, which keep
        // mIsInputBoxFunctionShow current.
        mInputBox.getInputBoxObserver().addFunctionListener(this);
        applyEchoInputBoxStyle();
    }

    @Override
    protected boolean handleMessage(Message message) {
        switch (message.what) {
            // Sets the pin flag locally, then refetches with arg1 as user id and obj as moment id;
            // when the screen started with info, the result handler copies this local flag onto
            // the fetched copy.
            case 40830000:
                if (mTaskGetMomentDetail != null) {
                    if (mCurrentInfo != null) {
                        mCurrentInfo.setPinToTop(true);
                    }
                    DetailFetchTask.fetch(mTaskGetMomentDetail, message.arg1, (String) message.obj, commitID);
                }
                break;
            // Same as above with the pin flag cleared.
            case 40830001:
                if (mCurrentInfo != null) {
                    mCurrentInfo.setPinToTop(false);
                }
                DetailFetchTask.fetch(mTaskGetMomentDetail, message.arg1, (String) message.obj, commitID);
                break;
            case 40060006:
            case 40060005:
                // 刷新当前显示的动态详情
                if (mCurrentInfo != null && mCurrentInfo.getUserId() > 0
                        && !TextUtils.isEmpty(mCurrentInfo.getMomentId())) {
                    DetailFetchTask.fetch(mTaskGetMomentDetail,
                            mCurrentInfo.getUserId(), mCurrentInfo.getMomentId(), commitID);
                }
                break;
            default:
                break;
        }
        // Returning false leaves the message unconsumed.
        return false;
    }

    @Override
    public void onFunctionWillShow(InputFunction inputFunction) {
        mIsInputBoxFunctionShow = true;
    }

    @Override
    public void onFunctionWillHide(InputFunction inputFunction) {
        mIsInputBoxFunctionShow = false;
        // Nothing is reset while the keyboard is still open, since it still holds the input, or
        // for a null function.
        if (inputFunction == null || mIsKeyboardOpen) {
            return;
        }
        if (isInputEmptyWithoutSticker()) {
            mInputBox.getEditText().setHint(R.string.vst_string_input_moment_comment_msg_here);
            if (mBaseFragment != null) {
                mBaseFragment.setCommentForReply(false);
            }
        }
    }

    /**
     * True while the keyboard or any input panel is up; dispatchTouchEvent uses it to dismiss
     * panels on an outside tap.
     */
    public boolean functionState() {
        return mIsKeyboardOpen || mIsInputBoxFunctionShow;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back closes the open panel first and is consumed only if a panel was actually
            // hidden.
            if (mInputBox != null && mInputBox.hideCurrentFunction()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_UP outside the box's visible rect, panels are hidden; the event is still
        // dispatched, so the tapped view also receives it.
        if (functionState() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
            Rect rect = new Rect();
            if (mInputBox.getGlobalVisibleRect(rect)
                    && !rect.contains((int) ev.getX(), (int) ev.getY())) {
                mInputBox.hideInputPanels();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onSizeChange(boolean visible, int w, int h) {
        mIsKeyboardOpen = visible;
        if (visible) {
            if (mBaseFragment != null && mBaseFragment.isAdded()) {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // Passes the y where the box's top sits above the keyboard; for example, a visible
                // bottom of 1400 and a box height of 120 give 1280.
                mBaseFragment.onKeyboardOpen(r.bottom - mInputBox.getHeight());
            }
        } else {
            // With a panel open, the panel replaces the keyboard, so the input is kept; only a
            // plain close resets it.
            if (mInputBox.getCurrentFunction() == null) {
                resetInput();
            }
        }
    }

    @Override
    public void sendText(CharSequence content) {
        // 网络不可用时不发送
        if (showNetworkUnavailableIfNeed()) {
            return;
        }
        String text = content != null ? content.toString() : "";
        // Tabs and newlines become spaces, so "hi\nthere" is sent as "hi there".
        text = text.replace("\t", " ").replace("\n", " ");
        boolean hasSticker = mStickerPreviewController != null
                && mStickerPreviewController.hasSticker();
        // Empty text is allowed only when a sticker is pending.
        if (TextUtils.isEmpty(text) && !hasSticker) {
            showToast(R.string.message_toast_content_empty);
            return;
        }
        List<ReferEntity> referEntityList = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            // Mentions are read from the editable before it is cleared further down; reversing
            // that order would lose them.
            referEntityList = ReferTextHelper.getReferEntities(mInputBox.getEditText().getText());
        }
        // 收集 @ 信息
        ArrayList<ReferInfo> referInfos = new ArrayList<>();
        for (ReferEntity referEntity : referEntityList) {
            referInfos.add(new ReferInfo(referEntity.getId(), referEntity.getReferName()));
        }
        tempReferInfos = referInfos;
        StickerDetailsBean sticker = hasSticker ? mStickerPreviewController.getSticker() : null;
        mInputBox.clearEditFocus();
        mInputBox.getEditText().setText("");
        mInputBox.getEditText().setHint(R.string.vst_string_input_moment_comment_msg_here);
        if (mBaseFragment != null) {
            // The trim flag is true when mentions exist; sticker-only comments send an empty
            // string.
            mBaseFragment.sendComment(TextUtils.isEmpty(text) ? ""
                            : MomentHelper.trimWithSpace(text, !tempReferInfos.isEmpty()),
                    tempReferInfos,
                    sticker);
        }
        if (mStickerPreviewController != null) {
            // The sticker is cleared after the fragment takes it, so one sticker goes with one
            // comment.
            mStickerPreviewController.clearSticker();
        }
    }

    @Override
    public void sendEmoji(StickerDetailsBean emoji) {
        if (mStickerPreviewController != null) {
            // Only previews the sticker; it is sent with the next sendText.
            mStickerPreviewController.setSticker(emoji);
        }
    }

    // 重置输入框
    public void resetInput() {
        // Clears focus and, when nothing is typed or pending, restores the default hint and leaves
        // reply mode.
        if (mInputBox.hasFocus()) {
            mInputBox.clearEditFocus();
        }
        if (isInputEmptyWithoutSticker()) {
            mInputBox.getEditText().setHint(R.string.vst_string_input_moment_comment_msg_here);
            if (mBaseFragment != null) {
                mBaseFragment.setCommentForReply(false);
            }
        }
    }


    @Override
    public boolean hasFocus() {
        // Counts the keyboard as focus, so openKeyboard skips a box whose keyboard is already up.
        return mIsKeyboardOpen || mInputBox.getEditText().hasFocus();
    }

    @Override
    public void openKeyboard(CharSequence hint) {
        // The early return keeps an existing reply hint from being overwritten.
        if (hasFocus()) {
            return;
        }
        mInputBox.showKeyboard();
        // 未传入提示语时使用默认提示语
        if (TextUtils.isEmpty(hint)) {
            hint = getString(R.string.vst_string_input_moment_comment_msg_here);
        }
        mInputBox.getEditText().setHint(hint);
    }

    @Override
    public void closeKeyboard() {
        resetInput();
    }


    @Override
    public void jpCloseKeyboard() {
        // Posted to the UI thread, and unlike closeKeyboard it also hides the soft input
        // explicitly.
        runOnUiThread(() -> {
            resetInput();
            ActivityHelper.hideSoftInput(this, mInputBox.getEditText());
        });
    }

    @Override
    public void finish() {
        super.finish();
        // 清理gif资源
        GifPlayManager.getInstance().clear();
    }

    @Override
    protected void onDestroy() {
        // Detaches the fetch callback so a late reply does not touch this destroyed activity.
        DetailFetchTask.setCallback(mTaskGetMomentDetail, null);
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked ids come as an int array; a null array gives an empty list, and addReferIfAbsent
        // inserts only mentions not already tracked in mReferInfos.
        if (requestCode == REQUEST_CODE && (resultCode == RESULT_OK)) {
            if (data != null) {
                int[] ids = data.getIntArrayExtra("friend_selector_userid_list");
                List<Integer> userIdList = new ArrayList<>();
                if (ids != null) {
                    for (int userId : ids) {
                        userIdList.add(userId);
                    }
                }
                ReferTextHelper.addReferIfAbsent(mInputBox.getEditText(),
                        mReferInfos,
                        userIdList,
                        ContextCompat.getColor(this, R.color.common_text_yellow),
                        Color.BLACK,
                        false,
                        100);
            }
        }
    }
    private void applyEchoInputBoxStyle() {
    }

    private void syncEchoDetailMode(Intent intent) {
        // A null intent or a missing extra yields false.
        mIsEchoDetailMode = intent != null && intent.getBooleanExtra(EXTRA_ECHO_DETAIL_MODE, false);
    }

    private void tintInputBoxChildren(View rootView, Integer iconColor) {
        if (rootView instanceof ImageView) {
            ImageView imageView = (ImageView) rootView;
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
                if (iconColor == null) {
                    DrawableCompat.clearColorFilter(wrapped);
                } else {
                    DrawableCompat.setTint(wrapped, iconColor);
                }
                imageView.setImageDrawable(wrapped);
            }
        } else if (rootView instanceof TextView) {
            if (rootView.getId() == R.id.input_box_edit_tips) {
                ((TextView) rootView).setTextColor(iconColor == null ? Color.LTGRAY : iconColor);
            }
        }
        if (rootView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootView;
            for (int index = 0; index < group.getChildCount(); index++) {
                tintInputBoxChildren(group.getChildAt(index), iconColor);
            }
        }
    }
}
