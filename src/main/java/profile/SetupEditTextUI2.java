/*
 * Edits a friend's display name and remark in one screen, and saves both to the server through a
 * single request. The starter passes the current name, the remark and the user id as extras.
 * onInitView finds the views, then onInitData fills them, installs length filters and text
 * watchers, and records the starting values. Each edit refreshes a character counter and re-runs
 * canSavable, which enables the header save button when either field differs from its last saved
 * value. Saving sends FriendApi.updFriendNameAndRemark, and the reply comes back through
 * handleMessage, which closes the screen on success.
 */
package profile;

import app.friend.manager.FriendManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.common.util.TimeFormatter;
import app.context.AppContext;
import app.request.FriendApi;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import home.manager.TextWatcherBinder;
import home.widget.TextLimitFilter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetupEditTextUI2 extends BaseActivity {
    private String mExtraStr;
    private int mUserId;
    /**
     * Height of the name field in dp; onInitData converts it to pixels with ViewHelper.dp2px.
     */
    private static final float FRIEND_REMARK_HEIGHT = 40.6f;
    /**
     * Message ids registered in onResume and removed in onPause; handleMessage switches on these
     * same values.
     */
    private int[] messages = { 40030001, 40060011, 40000016, 40710022, 40130074, 40130047 };

    private ClearableEditText mEditText;

    private ClearableEditText mEditText3;

    /**
     * Character limit for the name field, set to 8 in onInitData and shared by its filter, watcher
     * and counter.
     */
    private int mMaxLength;

    /**
     * Character limit for the remark field, set to 40 in onInitData; MAX_WORDS_STR3 must show the
     * same number.
     */
    private int mMaxLength3;
    private TextWatcherBinder mLimitEditTextProxy;
    private TextWatcherBinder mLimitEditTextProxy3;

    private TextView mTextNumOfChar;
    private TextView mTextNumOfChar3;

    public static final String EXTRA_DATA = "extraData";
    public static final String EXTRA_CONTENT = "extraContent";
    public static final String EXTRA_USER_ID = "extraUserId";
    private String mExtraContent;
    /**
     * Each old/new pair holds the last saved text and the current trimmed text of one field;
     * canSavable compares them, and handleSaveSuccessEvent copies new into old.
     */
    private String mOldEditorValue;
    private String mOldEditorValue3;
    private String mNewEditorValue;
    private String mNewEditorValue3;

    /**
     * The name goes in EXTRA_DATA and the remark in EXTRA_CONTENT, so a caller must pass them in
     * that order; the result comes back to the caller's onActivityResult under requestCode.
     */
    public static void startActivityForActivity(Activity activity, int requestCode, String text, String title, int userId) {
        Intent intent = new Intent(activity, SetupEditTextUI2.class);
        intent.putExtra(EXTRA_CONTENT, text);
        intent.putExtra(EXTRA_DATA, title);
        intent.putExtra(EXTRA_USER_ID, userId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_setup_edittext2);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40000016:
                // Result 1020047 only shows the sensitive-word toast; any other result runs the
                // save path again, which sends a new update request.
                if (msg.arg1 == 1020047) {
                    showToast(R.string.vst_string_common_contain_sensitive_word);
                } else {
                    handleSaveProfileEvent();
                }
                break;
            case 40030001:
            case 40060011:
                dismissWaitingDialog();
                // Result 0 counts as success; 1100021 shows a message with arg2 formatted as a
                // duration; every other code shows the generic save-failed toast.
                int result = msg.arg1;
                if (result == 0) {
                    handleSaveSuccessEvent();
                } else if (result == 1100021) {
                    showToast(AppContext.getFormattedString(R.string.vst_string_edit_mine_infomation_forbid, TimeFormatter.formatDuration(msg.arg2)));
                } else {
                    showToast(R.string.vst_string_profile_toast_save_failed);
                }
                break;
            case 40130047:
            case 40130074:
                dismissWaitingDialog();
                if (msg.arg1 == 0) {
                    handleSaveSuccessEvent();
                } else {
                    showToast("\u4fdd\u5b58\u5931\u8d25");
                }
                break;
            case 40710022:
                dismissWaitingDialog();
                if (msg.arg1 == 0) {
                    handleSaveSuccessEvent();
                } else {
                    showToast(R.string.vst_string_profile_toast_save_failed);
                }
                break;
        }
        // Always returns false, whatever the message.
        return false;
    }

    @Override
    protected void onInitData() {
        // The chained assignments make old and new start equal, so the save button stays disabled
        // until the user edits a field.
        mOldEditorValue = mNewEditorValue = getIntent().getStringExtra(EXTRA_DATA);
        mOldEditorValue3 = mNewEditorValue3 = getIntent().getStringExtra(EXTRA_CONTENT);
        mMaxLength = 8;
        mMaxLength3 = 40;

        mEditText.setSingleLine();
        mEditText.setHeight(ViewHelper.dp2px(this, FRIEND_REMARK_HEIGHT));
        mEditText.setHint(R.string.vst_string_profile_hint_friend_name);
        mEditText.setGravity(Gravity.CENTER_VERTICAL);
        mEditText3.setHint(R.string.vst_string_profile_hint_friend_name_rem);
        mEditText3.setGravity(Gravity.TOP);

        mExtraStr = getIntent().getStringExtra(EXTRA_DATA);
        mExtraContent= getIntent().getStringExtra(EXTRA_CONTENT);
        // Falls back to 0 when the starter did not pass a user id.
        mUserId = getIntent().getIntExtra(EXTRA_USER_ID, 0);
        getHeader().getTitleText().setText(R.string.vst_string_modify_remarks);
        // The filters are installed before setText, so the preloaded text also passes through
        // them, because TextView applies its input filters in setText.
        mEditText.setFilters(new InputFilter[]{new TextLimitFilter(mMaxLength)});
        mEditText3.setFilters(new InputFilter[]{new TextLimitFilter(mMaxLength3)});

        mLimitEditTextProxy = new TextWatcherBinder();
        mLimitEditTextProxy.bindWatcherWithAction(mEditText, mMaxLength, null,
                new FriendNameWatcher());
        mLimitEditTextProxy3 = new TextWatcherBinder();
        mLimitEditTextProxy3.bindWatcherWithAction(mEditText3, mMaxLength3, null,
                new FriendRemarkWatcher());

        if (!TextUtils.isEmpty(mExtraStr)) {
            mEditText.setText(mExtraStr);

            // The counter is capped at the limit: a preloaded name of length 10 with a limit of 8
            // shows "8/8" instead of "10/8".
            if (TextLimitFilter.getTextLengthLegacy(mExtraStr) > mMaxLength) {
                mTextNumOfChar.setText(mMaxLength + "/" + mMaxLength);
            } else {
                mTextNumOfChar.setText(TextLimitFilter.getTextLengthLegacy(mExtraStr) + "/" + mMaxLength);
            }
        } else {
            mEditText.setText("");
            mTextNumOfChar.setText(ZERO_STR + "/" + mMaxLength);
        }

        if (!TextUtils.isEmpty(mExtraContent)) {
            mEditText3.setText(mExtraContent);

            if (TextLimitFilter.getTextLengthLegacy(mExtraContent) > mMaxLength3) {
                // The same cap applies to the remark, shown through the MAX_WORDS_STR3 constant
                // instead of mMaxLength3.
                mTextNumOfChar3.setText(MAX_WORDS_STR3 + "/" + mMaxLength3);
            } else {
                mTextNumOfChar3.setText(TextLimitFilter.getTextLengthLegacy(mExtraContent) + "/" + mMaxLength3);
            }
        } else {
            mEditText3.setText("");
            mTextNumOfChar3.setText(ZERO_STR3 + "/" + mMaxLength3);
        }

        // Sets the starting state of the save button, which is disabled because old and new still
        // match.
        canSavable();
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
        getHeader().getRightTextButton().setText(R.string.vst_string_save_common);

        mEditText = (ClearableEditText) findViewById(R.id.edittext2);
        mEditText3 = (ClearableEditText) findViewById(R.id.edittext3);

        mEditText3.setClearFlag(false);
        mEditText3.setVisibility(View.VISIBLE);
        mEditText.setVisibility(View.VISIBLE);

        // Returning true consumes every editor action on the name field, so the keyboard's enter
        // or done key does nothing.
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }
        });

        mEditText3.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }
        });

        mTextNumOfChar = (TextView) findViewById(R.id.text_num_of_char);
        mTextNumOfChar3 = (TextView) findViewById(R.id.text_num_of_char3);
    }

    /**
     * Text for a full remark counter; it must match mMaxLength3, which is 40.
     */
    private static final String MAX_WORDS_STR3 = "40";

    private static final String ZERO_STR = "0";
    private static final String ZERO_STR3 = "0";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where onInitData never ran, so the binders were never
        // created.
        if (mLimitEditTextProxy != null) {
            mLimitEditTextProxy.removeWatcher(mEditText);
        }
        if (mLimitEditTextProxy3 != null) {
            mLimitEditTextProxy3.removeWatcher(mEditText3);
        }
    }

    @Override
    public void onHeaderLeftButtonClick(View view) {
        saveModifyProfileLeft();
    }

    @Override
    public void onHeaderRightButtonClick(View view) {
        // Without a network connection, the fields are left as they are and only a toast is shown.
        if (NetworkHelper.isAvailable(getContext())) {
            String title = mEditText.getText().toString().trim();
            // Tabs and newlines are removed from the trimmed text, so "Al\tex" becomes "Alex". The
            // field is rewritten only when something was removed.
            String allowStr = stringFilter(title);
            if (!TextUtils.equals(title, allowStr)) {
                mEditText.setText(allowStr);
            }

            String title3 = mEditText3.getText().toString().trim();
            String allowStr3 = stringFilter(title3);
            if (!TextUtils.equals(title3, allowStr3)) {
                mEditText3.setText(allowStr3);
            }

            handleSaveProfileEvent();
        } else {
            showToast(R.string.vst_string_common_network_unavailable);
        }
    }

    /**
     * Enables the save button and returns true if either field changed. A field counts as changed
     * when it had text that now differs, including text cleared to empty, or when it was empty and
     * now has text. For example, old "Tom" and new "" counts as a change, while old null and new
     * "" does not. The result also decides whether leaving shows the confirm dialog.
     */
    private boolean canSavable() {
        if ((!TextUtils.isEmpty(mOldEditorValue) && !mOldEditorValue.equals(mNewEditorValue))
                || (TextUtils.isEmpty(mOldEditorValue) && !TextUtils.isEmpty(mNewEditorValue))) {
            getHeader().getRightTextButton().setEnabled(true);
            return true;
        }

        // The remark is checked only when the name is unchanged, because a name change has already
        // returned true.
        if ((!TextUtils.isEmpty(mOldEditorValue3) && !mOldEditorValue3.equals(mNewEditorValue3))
                || (TextUtils.isEmpty(mOldEditorValue3) && !TextUtils.isEmpty(mNewEditorValue3))) {
            getHeader().getRightTextButton().setEnabled(true);
            return true;
        }

        getHeader().getRightTextButton().setEnabled(false);
        return false;
    }

    /**
     * The only entry into saving, used by the header button, the leave dialog and the message
     * handler.
     */
    private void handleSaveProfileEvent() {
        saveFriendName();
    }

    /**
     * After each name edit, updates the counter, stores the trimmed text as mNewEditorValue and
     * recomputes the save button.
     */
    private class FriendNameWatcher extends SimpleTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            mTextNumOfChar
                    .setText(TextLimitFilter.getTextLengthLegacy(s.toString()) + "/" + mMaxLength);
            mNewEditorValue = mEditText.getText().toString().trim();

            canSavable();
        }
    }

    /**
     * Does the same as FriendNameWatcher for the remark field, using mMaxLength3 and the remark's
     * old/new pair.
     */
    private class FriendRemarkWatcher extends SimpleTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            mTextNumOfChar3
                    .setText(TextLimitFilter.getTextLengthLegacy(s.toString()) + "/" + mMaxLength3);
            mNewEditorValue3 = mEditText3.getText().toString().trim();

            canSavable();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so leaving goes through the same unsaved-changes check as the
        // header's left button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            saveModifyProfileLeft();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Old values are synced to the new ones before canSavable runs, so the button ends up
     * disabled; then the screen closes.
     */
    private void handleSaveSuccessEvent() {
        mOldEditorValue = mNewEditorValue;
        mOldEditorValue3 = mNewEditorValue3;
        showToast(getString(R.string.vst_string_profile_toast_save_friend_success));
        canSavable();
        finish();
    }

    /**
     * Saves both the name and the remark, despite the method's name. Both fields are trimmed, and
     * tabs and newlines are removed.
     */
    private void saveFriendName() {
        String inputFirstName = mEditText.getText().toString().trim();
        String inputFirstName3 = mEditText3.getText().toString().trim();
        inputFirstName=inputFirstName.replace("\t","");
        inputFirstName=inputFirstName.replace("\n","");
        inputFirstName3=inputFirstName3.replace("\t","");
        inputFirstName3=inputFirstName3.replace("\n","");
        Friend friend = FriendManager.getFriend(mUserId);
        // If the friend is cached locally, the cached copy is updated right away; if not, only the
        // request below is sent.
        if (friend != null) {
            friend.setUserName(inputFirstName);
            friend.setNewUserName(inputFirstName);
            friend.setFriendMemo(inputFirstName3);
        }

        // The outcome comes back as a message, and handleMessage routes it to the success or
        // failure handling.
        FriendApi.updFriendNameAndRemark(mUserId, inputFirstName, inputFirstName3);

        showWaitingDialog(R.string.profile_wait_saving, 15000);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Gives focus to the name field every time the screen starts.
        mEditText.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Message handling stays registered only while the screen is resumed.
        registerMessages(messages);
        ActivityHelper.showSoftInput(this, mEditText);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterMessages(messages);
    }

    /**
     * stringFilter:过滤字符
     */
    private String stringFilter(String text) {
        // The character class matches each single newline or tab, and replaceAll removes all of
        // them.
        String regEx = "[\n\t]";   //自定义过滤规则
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(text);
        return m.replaceAll("");
    }

    private void saveModifyProfileLeft() {
        // The prompt appears only when there are unsaved changes, the network is connected and the
        // user is online; otherwise the screen closes and the edits are dropped.
        if(canSavable()&&NetworkHelper.isConnected(this)&& MasterManager.isUserOnline()){
            AlertDialogEx.Builder alert = new AlertDialogEx.Builder(this);
            alert.setTitle(R.string.common_prompt);
            alert.setMessage(R.string.vst_string_profile_tip_alread_modify);
            // Cancel closes the screen and drops the edits.
            alert.setNegativeButton(R.string.common_cancel, (dialog, which) -> finish());
            alert.setPositiveButton(R.string.vst_string_common_ok,
                    (dialog, which) -> {

                        // OK applies the same tab and newline stripping as the header button, then
                        // saves; the screen closes only after a successful reply.
                        String inputFirstName = stringFilter(mEditText.getText().toString().trim());
                        mEditText.setText(inputFirstName);
                        String inputFirstName3 = stringFilter(mEditText3.getText().toString().trim());
                        mEditText3.setText(inputFirstName3);
                        handleSaveProfileEvent();
                    });
            alert.create().show();
        }
        else {
            finish();
        }
    }
}
