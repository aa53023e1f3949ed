/*
 * Full-screen editor for a chat room's name or intro. startActivity packs the mode, title, hint,
 * length limit, starting text and source into the Intent, and onPreInitView reads them back. The
 * mode picks a single-line or a multi-line EditText, and the source (mFrom) decides which field is
 * saved and which rules apply. Saving starts from the header's right button or the keyboard's Done
 * action and goes through checkSensitiveWordsBeforeSave. That call either saves at once or sends a
 * sensitive-word check, whose reply arrives in handleMessage and then calls save. The save reply,
 * also handled in handleMessage, updates the stored value and closes the screen; leaving with
 * unsaved edits asks the user first.
 */
package chatroom.core;

import app.context.AppContext;
import app.common.util.TimeFormatter;
import app.request.ChatRoomRequest;
import app.request.UserSettingApi;
import app.chatroom.room.RoomInfoManager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import chatroom.core.model.RoomInfo;

import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import home.manager.TextWatcherBinder;
import home.widget.TextLimitFilter;

public class RoomTextEditUI extends BaseActivity implements TextView.OnEditorActionListener {
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_HINT = "extra_hint";
    public static final String EXTRA_TEXT = "extra_text";
    public static final String EXTRA_LENGTH = "extra_length";
    public static final String EXTRA_MODE = "extra_mode";
    public static final String EXTRA_FROM = "extra_from";
    public static final String RETURN_TEXT = "return_text";

    public static final int EXTRA_MODE_SINGLE_LINE = 1;
    public static final int EXTRA_MODE_MULTI_LINE = 2;
    /**
     * Request code for starting this screen for a result; startActivity below does not use it.
     */
    public static final int REQUEST_CODE = 1;
    public static final int DEFAULT_LENGTH = 10;

    /**
     * The FROM values select the field that save sends and the validation and exit rules; any
     * other value makes save send nothing.
     */
    public static final int FROM_CHAT_ROOM_NAME = 1;
    public static final int FROM_CHAT_ROOM_INTRO = 2;

    /**
     * Compared with EXTRA_MODE_SINGLE_LINE only, so any other value selects the multi-line field.
     */
    private int mMode; // 单行或多行模式
    private String mText; // 原来的文字
    private String mHint; // 提示
    private int mLength; // 长度
    private String mTitle; // 标题
    /**
     * The last value known to be saved, compared against trimmed input to decide whether anything
     * changed; if no EXTRA_TEXT was passed it is null and never equals the input.
     */
    private String mOldEditValue;
    private String mNewEditValue;
    private int mFrom;
    private boolean mIsFinish;

    private EditText mEditText; // 编辑框
    private TextView mNumOfChar; // 字数
    /**
     * Keeps the watcher binding so onDestroy can detach it from the same EditText.
     */
    private TextWatcherBinder mLimitEditTextProxy;

    /**
     * The ids that handleMessage switches on: the sensitive-word check reply and the save reply.
     */
    private int[] messages = new int[] { 40000016,
            40120035
    };

    public static void startActivity(Context context, int mode, String title, String hint, int length, String text, int from) {
        Intent intent = new Intent(context, RoomTextEditUI.class);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_HINT, hint);
        intent.putExtra(EXTRA_LENGTH, length);
        intent.putExtra(EXTRA_TEXT, text);
        intent.putExtra(EXTRA_FROM, from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_text_edit);
        // Registers for the replies that the check and save requests produce, so handleMessage can
        // receive them.
        registerMessages(messages);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Reply to the sensitive-word check: any arg1 other than 1020047 goes on to save, and
            // 1020047 shows the sensitive-word toast.
            case 40000016:
                dismissWaitingDialog();
                if (msg.arg1 != 1020047) {
                    //不含有敏感词直接保存
                    save();
                } else {
                    showToast(R.string.vst_string_common_contain_sensitive_word);
                }
                break;
            // Reply to the save request. On zero, the edit value is reloaded from RoomInfoManager
            // before the screen closes. On 1100021, arg2 is formatted as a duration inside the
            // shown message. Any other code shows the generic failure toast.
            case 40120035:
                dismissWaitingDialog();
                if (msg.arg1 == 0) {
                    showToast(R.string.chat_room_settings_save_success);
                    RoomInfo room = RoomInfoManager.getMyRoomInfo();
                    updateRoomInfo(room);
                    refreshSaveButState();
                    finish();
                } else if (msg.arg1 == 1100021) {
                    String tip = AppContext.getFormattedString(R.string.vst_string_edit_room_infomation_forbid,
                            TimeFormatter.formatDuration(msg.arg2));
                    showToast(tip);
                } else {
                    showToast(R.string.chat_room_settings_save_failed);
                }
                break;
        }
        // Returns false whether or not the message matched a case.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the view was never set up, so the watcher is only removed if it was bound.
        if (mLimitEditTextProxy != null) {
            mLimitEditTextProxy.removeWatcher(mEditText);
        }
    }

    @Override
    protected void onPreInitView() {
        mMode = getIntent().getIntExtra(EXTRA_MODE, EXTRA_MODE_SINGLE_LINE);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        mHint = getIntent().getStringExtra(EXTRA_HINT);
        mLength = getIntent().getIntExtra(EXTRA_LENGTH, DEFAULT_LENGTH);
        mText = getIntent().getStringExtra(EXTRA_TEXT);
        mFrom = getIntent().getIntExtra(EXTRA_FROM, DEFAULT_LENGTH);
    }

    /**
     * Needs mEditText, which onInitView assigns, so onInitView must have run first.
     */
    @Override
    protected void onInitData() {
        // 设置默认数据
        mOldEditValue = mNewEditValue = mText;
        mEditText.setText(mText);
        // Puts the cursor at the end of the starting text.
        mEditText.setSelection(mEditText.length());

        //设置保存按钮是否可点击状态
        refreshSaveButState();
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
        getHeader().getTitleText().setText(mTitle);
        getHeader().getRightTextButton().setText(getString(R.string.vst_string_save_common));
        mNumOfChar = findViewById(R.id.editor_num_of_char);
        if (mMode == EXTRA_MODE_SINGLE_LINE) {
            mEditText = findViewById(R.id.editor_single_line_edit_text);
        } else {
            mEditText = findViewById(R.id.editor_multi_line_edit_text);
        }
        mEditText.setVisibility(View.VISIBLE);
        mEditText.setHint(mHint);
        mEditText.setOnEditorActionListener(this);
        // Caps input at mLength as measured by TextLimitFilter.
        mEditText.setFilters(new InputFilter[] { new TextLimitFilter(mLength) });

        mLimitEditTextProxy = new TextWatcherBinder();
        mLimitEditTextProxy.bindWatcherWithAction(mEditText, mLength, null, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                int length = mEditText.getText().length();
                // The counter uses TextLimitFilter's own length measure rather than the raw String
                // length, so it matches what the filter enforces.
                mNumOfChar.setText(TextLimitFilter.getTextLengthLegacy(s.toString()) + "/" + mLength);
                // Runs on every edit, so the save button follows the text as it is typed.
                refreshSaveButState();
            }
        });

        // 点击键盘保存
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                checkSensitiveWordsBeforeSave();
                ActivityHelper.hideSoftInput(RoomTextEditUI.this, mEditText);
                return true;
            }
            return false;
        });

        // 显示键盘
        ActivityHelper.showSoftInput(this, mEditText);
    }

    @Override
    public void onHeaderLeftButtonClick(View view) {
        exit();
    }

    @Override
    public void onHeaderRightButtonClick(View view) {
        //保存房间信息
        checkSensitiveWordsBeforeSave();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that exit can decide between finishing and showing the save
        // prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 拦截返回
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return true;
    }

    /**
     * 提交保存前检查敏感词
     */
    private void checkSensitiveWordsBeforeSave() {
        // Nothing happens unless showNetworkUnavailableIfNeed returns false.
        if (!showNetworkUnavailableIfNeed()) {

            String text = mEditText.getText().toString().trim();
            // An empty intro is saved directly, which is how the intro is cleared; an empty name
            // falls through and is not saved.
            if (mFrom == RoomTextEditUI.FROM_CHAT_ROOM_INTRO && TextUtils.isEmpty(text)) {
                //直接保存
                save();
                return;
            }

            // 内容为空或未改变则不保存
            if (!TextUtils.isEmpty(text) && !text.equals(mOldEditValue)) {
                if (mFrom == RoomTextEditUI.FROM_CHAT_ROOM_NAME) {
                    //房间名不做敏感词检测，直接保存
                    save();
                    return;
                }

                // The waiting dialog stays up until the check reply arrives in handleMessage,
                // which dismisses it.
                showWaitingDialog(R.string.common_saving);
                UserSettingApi.checkSensitiveWord(0, text);
            }
        }
    }

    /**
     * 提交保存
     */
    private void save() {
        // 过滤制表符(Tab)和换行符(Enter)
        String text = mEditText.getText().toString().trim().replace("\t", "").replace("\n", "");
        if (mFrom == FROM_CHAT_ROOM_NAME) {
            // Only the edited field is given; the other text argument is null.
            ChatRoomRequest.saveChatRoomSettingFull(0, text, null, 0, 0);
        } else if (mFrom == FROM_CHAT_ROOM_INTRO) {
            ChatRoomRequest.saveChatRoomSettingFull(0, null, text, 0, 0);
        }
    }

    private void updateRoomInfo(RoomInfo roomInfo) {
        // The literals 1 and 2 match FROM_CHAT_ROOM_NAME and FROM_CHAT_ROOM_INTRO.
        if (mFrom == 1) {
            mNewEditValue = roomInfo.getRoomName();
        } else if (mFrom == 2) {
            mNewEditValue = roomInfo.getRoomIntro();
        }
        mOldEditValue = mNewEditValue;
        // setText fires the watcher, which updates the counter and the save button against the new
        // saved value.
        mEditText.setText(mOldEditValue);
    }

    private void refreshSaveButState() {
        String text = mEditText.getText().toString().trim();
        // The intro may be saved while empty, so only a change is needed. For example, the saved
        // value "hi" and empty input enable the button.
        if (mFrom == RoomTextEditUI.FROM_CHAT_ROOM_INTRO) {
            if (!text.equals(mOldEditValue)) {
                getHeader().getRightTextButton().setEnabled(true);
            } else {
                getHeader().getRightTextButton().setEnabled(false);
            }
        } else {
            // 内容不为空并且已改变才能保存
            if (!TextUtils.isEmpty(text) && !text.equals(mOldEditValue)) {
                getHeader().getRightTextButton().setEnabled(true);
            } else {
                getHeader().getRightTextButton().setEnabled(false);
            }
        }
    }

    /**
     * 退出
     */
    private void exit() {
        String text = mEditText.getText().toString().trim();
        switch (mFrom) {
            case FROM_CHAT_ROOM_NAME:
                // A name prompts only when the text is non-empty and differs from the saved value;
                // an empty or unchanged name finishes without asking.
                if (!TextUtils.isEmpty(text) && (!text.equals(mOldEditValue) || TextUtils.isEmpty(text))) {
                    String content = "";
                    content = getString(R.string.chat_room_settings_name_exit_tips);
                    displaySaveTip(content);
                } else {
                    finish();
                }
                break;
            case FROM_CHAT_ROOM_INTRO:
                // An intro finishes quietly when it is unchanged and non-empty or when both values
                // are empty. Any other case prompts; for example, the saved value "hi" with empty
                // input asks first.
                if ((!TextUtils.isEmpty(text) && text.equals(mOldEditValue))|| (TextUtils.isEmpty(mOldEditValue) && TextUtils.isEmpty(text))) {
                    finish();
                } else {
                    String content = "";
                    content = getString(R.string.chat_room_settings_intro_exit_tips);
                    displaySaveTip(content);
                }
                break;
        }
    }

    private void displaySaveTip(String msg) {
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(this);
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(msg);
        // Confirming runs the normal save path and does not close the screen; the screen closes
        // only after the save reply succeeds.
        builder.setPositiveButton(R.string.vst_string_common_ok, (DialogInterface dialog, int which) -> {
            mIsFinish = true;
            checkSensitiveWordsBeforeSave();
        });
        // Declining closes the screen and discards the edits.
        builder.setNegativeButton(R.string.common_cancel, (DialogInterface dialog, int which) -> finish());
        builder.create().show();
    }
}
