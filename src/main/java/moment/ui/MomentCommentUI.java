/*
 * Activity that acts as a comment composer for one moment, which is passed in through the intent.
 * The user types text, may tag friends picked in a selector launched for result, and may stage a
 * sticker in a preview bar. On send, sendText normalizes the text and stores its mentions in
 * tempReferInfos. sendComment then builds a comment MomentInfo and posts it through MomentApi; on
 * success it raises the parent moment's comment count, prepends the reply to its latest list and
 * notifies the list loader. Every server reply, success or failure, closes the activity.
 */
package moment.ui;

import app.context.AppContext;
import app.chatroom.room.ReferTextHelper;
import app.common.util.TimeFormatter;
import app.moment2.MomentHelper;
import app.moment2.MomentListLoader;
import toast.ToastUtils;
import app.analytics.UserCardManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import api.web.MomentApi;

import chatroom.core.model.ReferEntity;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.widget.InputMethodRelativeLayout;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.widget.inputbox.TypicalInputBox;
import common.widget.inputbox.core.InputBoxObserver;
import common.widget.inputbox.core.InputFunction;

import friend.FriendSelectorUI;

import home.manager.AbTestConfig;
import home.widget.GbkLengthFilter;

import java.util.ArrayList;
import java.util.List;

import moment.model.MomentComment;
import moment.model.MomentCommentSticker;
import moment.model.MomentInfo;
import moment.model.ReferInfo;
import moment.widget.StickerPreviewBar;

import ornament.model.StickerDetailsBean;

//评论弹窗
public class MomentCommentUI extends BaseActivity implements InputMethodRelativeLayout.OnSizeSoftChangedListener,
        TypicalInputBox.OnSendListener,
        InputBoxObserver.FunctionListener,
        View.OnClickListener {

    /**
     * Request code for the friend selector; onActivityResult handles only results that carry this
     * code.
     */
    public static final short REQUEST_CODE = 0x1596;

    private InputMethodRelativeLayout mRootInput;
    private FrameLayout mSpaceView;
    private TypicalInputBox mInputBox;
    private MomentInfo mMomentInfo;
    private StickerPreviewBar mStickerPreviewController;

    private boolean mIsInputBoxFunctionShow = false;
    private boolean mIsKeyboardOpen = false;

    /**
     * Mentions taken from the last sendText call and attached to the next comment. It stays null
     * until sendText runs, so a direct sendComment(String) call sends null mentions.
     */
    private List<ReferInfo> tempReferInfos = null;
    /**
     * Live mention list: the watcher registered in initView is given it, and onActivityResult adds
     * to it.
     */
    private final List<ReferInfo> mReferInfos = new ArrayList<>();

    @Override
    protected void setStatusBar() {
        // Leaves the status bar unconfigured when the bar or its params are missing.
        if (getStatusBar() != null) {
            if (getStatusBar().getBarParams() == null) {
                return;
            }
            getStatusBar().statusBarDarkFont(true).keyboardEnable(true, 20).init();
        }
    }

    private void finishThis() {
        finish();

        // Passing 0 for both animations closes the activity without a transition; the soft
        // keyboard is then hidden explicitly.
        overridePendingTransition(0, 0);
        ActivityHelper.hideSoftInput(this);
    }

    private void gotoLinkUser() {
        // Collects the ids of users already mentioned in the edit text and hands them to the
        // selector as filterIds.
        ArrayList<Integer> containsId = new ArrayList<>();
        List<ReferEntity> entities = ReferTextHelper.getReferEntities(mInputBox.getEditText().getText());
        for (ReferEntity entity : entities) {
            containsId.add(entity.getId());
        }

        FriendSelectorUI.SelectorOptions options = new FriendSelectorUI.SelectorOptions();
        options.topTitle = AppContext.getApplication().getString(R.string.vst_string_message_forward_title);
        options.buttonTitle = AppContext.getApplication().getString(R.string.vst_string_common_ok);
        options.online = false;
        options.count = 20;
        options.filterIds = containsId;
        // The result comes back to onActivityResult under REQUEST_CODE.
        FriendSelectorUI.startActivityForResult(this, options, REQUEST_CODE);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    private void initView() {
        mInputBox = findViewById(R.id.moment_input_box);
        mRootInput = findViewById(R.id.input_root);
        mSpaceView = findViewById(R.id.moment_input_space);

        // Needs both views found above, so this line must stay after the findViewById calls.
        mStickerPreviewController = new StickerPreviewBar(mRootInput, mInputBox);

        mRootInput.setOnSizeChangedListener(this);
        mSpaceView.setOnClickListener(this);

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

        // Caps input through GbkLengthFilter with 100, the same figure passed to addReferIfAbsent
        // when mentions are inserted.
        mInputBox.getEditText().setFilters(new InputFilter[]{new GbkLengthFilter(100)});

        // Registers a watcher on the edit text with mReferInfos, the same list onActivityResult
        // later extends.
        ReferTextHelper.addReferTextWatcher(mInputBox.getEditText(), mReferInfos, null, null);
        mInputBox.getInputBoxObserver().addFunctionListener(this);
        // The keyboard is raised last, after every listener is in place.
        mInputBox.showKeyboard();
    }

    public static void startActivity(Context context, MomentInfo momentInfo) {
        Intent intent = new Intent(context, MomentCommentUI.class);
        // MomentInfo must be Serializable; onInitData reads it back under the same "MomentInfo"
        // key.
        intent.putExtra("MomentInfo", momentInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // A missing id array leaves addQueryUsers empty instead of failing.
            int[] userIds = data.getIntArrayExtra("friend_selector_userid_list");
            List<Integer> addQueryUsers = new ArrayList<>();
            if (userIds != null) {
                for (int uid : userIds) {
                    addQueryUsers.add(uid);
                }
            }
            // Inserts mentions for the picked users into the edit text, passing the common yellow
            // text color, black, and the same 100 used by the length filter.
            ReferTextHelper.addReferIfAbsent(mInputBox.getEditText(), mReferInfos, addQueryUsers, ContextCompat.getColor(this, R.color.common_text_yellow), Color.BLACK, false, 100);
        }
    }

    @Override
    public void onBackPressed() {
        // After the default handling, finishThis also hides the keyboard and removes the
        // transition.
        super.onBackPressed();
        finishThis();
    }

    @Override
    public void onClick(View v) {
        // A tap on the moment_input_space view closes the composer without sending.
        if (v.getId() == R.id.moment_input_space) {
            finishThis();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.moment_comment_layout);
        initView();
    }

    @Override
    public void onFunctionWillHide(InputFunction inputFunction) {
        mIsInputBoxFunctionShow = false;
    }

    @Override
    public void onFunctionWillShow(InputFunction inputFunction) {
        mIsInputBoxFunctionShow = true;
    }

    @Override
    protected void onInitData() {
        super.onInitData();

        // This is null when the extra is missing, and sendText then ignores every send.
        mMomentInfo = (MomentInfo) getIntent().getSerializableExtra("MomentInfo");
    }

    @Override
    public void onSizeChange(boolean isKeyboardOpen, int w, int h) {
        mIsKeyboardOpen = isKeyboardOpen;
    }

    public void sendComment(String commentContent) {
        // Sends plain text with no sticker, using whatever tempReferInfos the last sendText left.
        sendComment(commentContent, null);
    }

    @Override
    public void sendEmoji(StickerDetailsBean detailsBean) {
        // An emoji pick only stages the sticker in the preview bar; the sticker goes out with the
        // next text send.
        if (mStickerPreviewController != null) {
            mStickerPreviewController.setSticker(detailsBean);
        }
    }

    @Override
    public void sendText(CharSequence charSequence) {
        // Stops when showNetworkUnavailableIfNeed returns true or when no moment was supplied.
        if (showNetworkUnavailableIfNeed() || mMomentInfo == null) {
            return;
        }

        String content = charSequence == null ? "" : charSequence.toString();
        // Tabs and newlines become spaces, so a\tb\nc is sent as a b c.
        content = content.replace("\t", " ").replace("\n", " ");

        boolean hasSelectedSticker = mStickerPreviewController != null && mStickerPreviewController.hasSticker();
        // A send is refused only when the text is empty and no sticker is staged; a sticker alone
        // is allowed.
        if (TextUtils.isEmpty(content) && !hasSelectedSticker) {
            showToast(R.string.message_toast_content_empty);
            return;
        }

        // Mentions are read from the editor before it is cleared below; empty text skips the
        // lookup and yields no mentions.
        List<ReferEntity> referEntities = TextUtils.isEmpty(content) ? new ArrayList<>() : ReferTextHelper.getReferEntities(mInputBox.getEditText().getText());
        List<ReferInfo> referInfos = new ArrayList<>();
        for (ReferEntity referEntity : referEntities) {
            referInfos.add(new ReferInfo(referEntity.getId(), referEntity.getReferName()));
        }
        tempReferInfos = referInfos;
        StickerDetailsBean stickerDetailsBean = hasSelectedSticker ? mStickerPreviewController.getSticker() : null;

        // The editor is reset before the request, so the typed text is gone even if the send later
        // fails.
        mInputBox.clearEditFocus();
        mInputBox.getEditText().setText("");
        mInputBox.getEditText().setHint(R.string.vst_string_input_moment_comment_msg_here);
        // trimWithSpace is told whether any mention exists; empty content stays empty.
        content = TextUtils.isEmpty(content) ? "" : MomentHelper.trimWithSpace(content, tempReferInfos.size() > 0);
        sendComment(content, stickerDetailsBean);
    }

    public void sendComment(String commentContent, StickerDetailsBean detailsBean) {
        // Only a moment whose state is 0 takes comments; otherwise the call returns with no toast
        // and the activity stays open.
        if (mMomentInfo.getState() != 0) return;

        // The comment is authored by the current user's card and carries the parent moment's id
        // and author in its root and author fields.
        UserCard card = UserCardManager.getMasterCard();
        MomentInfo info = new MomentInfo();
        info.setUserId(card.getUserId());
        info.setUserName(card.getUserName());
        info.setContent(commentContent);
        info.setCommentSticker(MomentCommentSticker.fromSticker(detailsBean));
        // The type is 20 when a sticker is attached and 1 otherwise.
        info.setCommentType(info.hasCommentSticker() ? 20 : 1);

        // The local id and timestamp both come from milliseconds times 1000, so 1500 ms gives
        // 1500000. The clock is read twice, so the two values can differ slightly.
        String id = String.valueOf(System.currentTimeMillis() * 1000);
        long commitDt = System.currentTimeMillis() * 1000;
        info.setMomentId(id);
        info.setCommitDT(commitDt);
        info.setRootMomentId(mMomentInfo.getMomentId());

        info.setAuthorId(mMomentInfo.getUserId());
        info.setAuthorName(mMomentInfo.getUserName());
        info.getMomentUplink().setUplinkUserName(null);
        // Uses tempReferInfos from sendText rather than the live mReferInfos list.
        info.getMomentRefer().setReferInfos(tempReferInfos);

        MomentApi.sendComment(info, result -> {
            int errorCode = (int) result.getExtraData();
            if (result.isSuccess() && result.getData() != null) {
                MomentComment momentComment = mMomentInfo.getMomentComment();
                // On success the local parent moment is updated by hand: its count goes up by one,
                // the returned comment is placed first in the latest list, and then listeners are
                // notified.
                momentComment.setCommentNum(momentComment.getCommentNum() + 1);
                mMomentInfo.getLatestComment().add(0, (MomentInfo) result.getData());
                MomentListLoader.notifyMomentChanged(mMomentInfo);

                // The staged sticker is cleared only on success.
                if (mStickerPreviewController != null) mStickerPreviewController.clearSticker();
                // The success toast appears only when AbTestConfig reports the region flag.
                if (AbTestConfig.isRegion8()) {
                    showToast(R.string.vst_string_your_have_comment_success);
                }
            } else if (errorCode == -110) {
                showToast(R.string.blanklist_tip_you_have_been_joined);
            } else if (errorCode == -8) {
                showToast(R.string.vst_string_moment_operation_delete_moment_failure_tip);
            } else if (errorCode == -111) {
                showToast(R.string.vst_string_moment_operation_send_moment_failure_repeat_tip);
            } else if (errorCode == -113) {
                showToast(R.string.blanklist_tip_you_have_been_joined);
            } else if (errorCode == -115) {
                // The page field holds the mute time in seconds, shown as a clock.
                int time = result.getPage();
                ToastUtils.showTextDefault(String.format(AppContext.getString2(R.string.vst_string_mute_tips), TimeFormatter.formatSecondsAsClock(time)));
            } else if (errorCode == -119) {
                showToast(R.string.vst_string_moment_operation_send_moment_failure_too_quick_tip);
            } else {
                // Any other failure falls back to the generic comment failure toast.
                ToastUtils.showResourceDefault(R.string.vst_string_moment_comment_failure_tip);
            }

            // Reached on every reply, so a failed send also closes the composer.
            finishThis();
        });
    }
}
