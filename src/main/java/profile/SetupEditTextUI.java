/*
 * Full-screen editor for one short text value, picked by the int passed under EXTRA_TYPE. The
 * value can be a nickname, signature, friend remark, couple title, group announcement, group name
 * or the user's group nickname. The static start methods put the type, the current value and a
 * target id into the Intent. onPreInitView reads the type, onInitView finds the views and builds
 * the header, and onInitData sizes the field, sets its length limit and fills in the current
 * value. A save starts from the right header button or from confirming the prompt on back; it
 * strips tabs and newlines, usually waits for a sensitive-word check, sends the request for the
 * type, and handleMessage finishes the screen when a reply reports success.
 */
package profile;

import app.common.util.TimeFormatter;
import app.context.AppContext;
import app.friend.manager.FriendManager;
import app.group.callback.GroupManager;
import app.request.CoupleApi;
import app.request.FriendApi;
import app.request.UserProfileRequest;
import app.request.UserSettingApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import home.manager.TextWatcherBinder;
import home.widget.TextLimitFilter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnEditorActionListener only so that onEditorAction can swallow the keyboard's action
 * key.
 */
public class SetupEditTextUI extends BaseActivity implements TextView.OnEditorActionListener{
    private EditText mEditText;
    private TextView mTextNumOfChar;
    /**
     * Reply ids that are registered in onResume and unregistered in onPause; each one has a case
     * in handleMessage, so an id added here also needs a case there to have any effect.
     */
    private int[] messages = {
            40030001,
            40060011,
            40000016,
            40710022,
            40130074,
            40130047,
            40130075
    };

    /**
     * Type codes carried in EXTRA_TYPE; each one selects the field size, length limit and header
     * title in onInitData and the request sent in handleSaveProfileEvent.
     */
    public static final int TYPE_COUPLE_TITLE = 0x7FFB;

    public static final int TYPE_FRIEND_REMARK = 0x7FFC;
    public static final int TYPE_NICKNAME = 0x7FFD;
    public static final int TYPE_SIGNATURE = 0x7FFE;
    /**
     * Default when the Intent has no type; it reaches the default branch of onInitData, which
     * calls finish.
     */
    private static final int TYPE_UNDEFINED = 0x0000;

    public static final int TYPE_GROUP_ANNOUNCEMENT = 0x7FF9; //群公告
    public static final int TYPE_GROUP_NAME = 0x7FFA; //群名称
    public static final int TYPE_GROUP_NICK_NAME = 0x7FF8; //我的群昵称
    /**
     * Keys shared by the start methods and onInitData; EXTRA_COUPLE_ID is written and read as a
     * long, EXTRA_USER_ID and EXTRA_GROUP_ID as ints.
     */
    public static final String EXTRA_TYPE = "extraType";
    public static final String EXTRA_DATA = "extraData";
    public static final String EXTRA_USER_ID = "extraUserId";
    public static final String EXTRA_COUPLE_ID = "extraCoupleId";
    public static final String EXTRA_GROUP_ID = "extraGroupId";
    /**
     * mOldEditorValue holds the value last known to be saved: the Intent value at first, then the
     * new value after a successful save. mNewEditorValue holds the trimmed current text set by
     * CharCountWatcher; canSavable and isChange compare the two.
     */
    private String mOldEditorValue;
    private String mNewEditorValue;
    private String mExtraStr;
    private int mType;
    private int mUserId;
    private long coupleId;
    private int groupId;
    private boolean saveAndExitActivity;

    /**
     * Field heights in dp, converted to pixels with ViewHelper.dp2px in onInitData.
     */
    private static final float NICKNAME_HEIGHT = 40.6F;//昵称
    private static final float SIGNATURE_HEIGHT = 80F;//签名
    private static final float FRIEND_REMARK_HEIGHT = 40.6F;//朋友备注
    private static final float GROUP_ANNOUNCEMENT_HEIGHT = 260;//群公告
    private static final float GROUP_TITLE_HEIGHT = 40.6F;//群昵称
    private static final float COUPLE_TITLE_HEIGHT = 40.6F;//情侣头衔
    /**
     * Set per type in onInitData; it feeds both TextLimitFilter and the "n/max" counter.
     */
    private int mMaxLength;
    private TextWatcherBinder mLimitEditTextProxy;

    /**
     * Returns whether there is something to save and mirrors that into getHeader().getRightTextButton()'s enabled
     * state. A couple title is always savable, and an empty nickname never is.
     */
    private boolean canSavable() {
        // A couple title always enables the button here, so saveModifyProfileLeft uses isChange
        // for that type; otherwise leaving without an edit would always prompt.
        if(mType == TYPE_COUPLE_TITLE) {
            getHeader().getRightTextButton().setEnabled(true);
            return true;
        }
        else if (mType == TYPE_NICKNAME && TextUtils.isEmpty(mNewEditorValue)){
            getHeader().getRightTextButton().setEnabled(false);
            return false;
        } else if ((!TextUtils.isEmpty(mOldEditorValue) && !mOldEditorValue.equals(mNewEditorValue))|| (TextUtils.isEmpty(mOldEditorValue) && !TextUtils.isEmpty(mNewEditorValue))) {
            getHeader().getRightTextButton().setEnabled(true);
            return true;
        } else {
            getHeader().getRightTextButton().setEnabled(false);
            return false;
        }
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // In every save branch an arg1 of 0 means success and leads to handleSaveSuccessEvent; any
        // other arg1 shows a failure toast and keeps the screen open.
        switch (msg.what) {
            case 40710022: {
                dismissWaitingDialog();
                if (msg.arg1 == 0) {
                    handleSaveSuccessEvent();
                } else {
                    showToast(R.string.vst_string_profile_toast_save_failed);
                }
                break;
            }
            // These two replies also handle arg1 1100021; the forbidden-edit message then shows
            // arg2 formatted by TimeFormatter.formatDuration.
            case 40030001:
            case 40060011:
                dismissWaitingDialog();
                switch (msg.arg1) {
                    case 0:
                        handleSaveSuccessEvent();
                        break;
                    case 1100021: //暂时禁止修改资料
                        String formatMessageStr = AppContext.getFormattedString(R.string.vst_string_edit_mine_infomation_forbid, TimeFormatter.formatDuration(msg.arg2));
                        saveAndExitActivity = false;
                        showToast(formatMessageStr);
                        break;
                    default:
                        saveAndExitActivity = false;
                        showToast(R.string.vst_string_profile_toast_save_failed);
                        break;
                }
                break;
            case 40130074:
            case 40130047:
            case 40130075:
                dismissWaitingDialog();
                if (msg.arg1 == 0) {
                    handleSaveSuccessEvent();
                } else {
                    showToast("保存失败");
                }
                break;
            // No dismissWaitingDialog here because checkSensitiveWord shows no dialog. Any result
            // other than 1020047 goes on to handleSaveProfileEvent, so a checked save is sent only
            // after this reply arrives.
            case 40000016: //敏感词检查结果
                switch (msg.arg1) {
                    case 1020047:
                        showToast(R.string.vst_string_common_contain_sensitive_word);
                        break;
                    default:
                        handleSaveProfileEvent();
                        break;
                }
                break;
            default:
        }

        return false;
    }

    @Override
    public void onHeaderLeftButtonClick(View v) {
        // The header back button goes through the same unsaved-change prompt as the hardware back
        // key.
        saveModifyProfileLeft();
    }

    @Override
    public void onHeaderRightButtonClick(View v) {
        // The text is trimmed and cleared of tabs and newlines, and it is written back into the
        // field only when the filter removed something. Empty text and friend remarks skip the
        // sensitive-word check and save at once; all other text waits for the check reply in
        // handleMessage.
        if (NetworkHelper.isAvailable(getContext())) {
            String strEditName = mEditText.getText().toString().trim();
            String afterFilterString = stringFilter(strEditName);
            if (!TextUtils.equals(strEditName, afterFilterString)) {
                mEditText.setText(afterFilterString);
            }
            if (TextUtils.isEmpty(afterFilterString) || mType == TYPE_FRIEND_REMARK) {
                handleSaveProfileEvent();
            } else {
                checkSensitiveWord(afterFilterString);
            }
        } else {
            showToast(R.string.vst_string_common_network_unavailable);
        }
    }

    /**
     * Prompts only when there is a change to save and, for types other than couple title, the
     * device is connected and the user is online; otherwise it finishes at once. For a couple
     * title only isChange is tested, so the prompt can appear while offline.
     */
    private void saveModifyProfileLeft() {
        boolean saveAble;
        if (mType == TYPE_COUPLE_TITLE) {
            saveAble = isChange();
        } else {
            saveAble = canSavable() && NetworkHelper.isConnected(SetupEditTextUI.this) && MasterManager.isUserOnline();
        }
        if (saveAble) {
            new AlertDialogEx.Builder(this)
                    .setTitle(R.string.common_prompt)
                    .setMessage(R.string.vst_string_profile_tip_alread_modify)
                    .setNegativeButton(R.string.common_cancel, (dialog, which) -> finish())
                    .setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
                        saveAndExitActivity = true;
                        String strEditName = mEditText.getText().toString().trim();
                        strEditName = stringFilter(strEditName);
                        // Unlike the right-button path, this always rewrites the field, even when
                        // the filter changed nothing.
                        mEditText.setText(strEditName);
                        if (TextUtils.isEmpty(strEditName) || mType == TYPE_FRIEND_REMARK) {
                            handleSaveProfileEvent();
                        } else {
                            checkSensitiveWord(strEditName);
                        }
                    })
                    .create()
                    .show();
        } else {
            finish();
        }
    }

    /**
     * The same change test as the last branch of canSavable, but it leaves the save button
     * untouched.
     */
    private boolean isChange(){
        if ((!TextUtils.isEmpty(mOldEditorValue) && !mOldEditorValue.equals(mNewEditorValue)) || (TextUtils.isEmpty(mOldEditorValue) && !TextUtils.isEmpty(mNewEditorValue))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true for every action, so the keyboard's action key is consumed and never starts
        // a save.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is intercepted; other keys and back key-up fall through
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            saveModifyProfileLeft();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void checkSensitiveWord(String word) {
        // No request is sent when showNetworkUnavailableIfNeed returns true; otherwise the result
        // comes back through handleMessage's sensitive-word case.
        if (showNetworkUnavailableIfNeed()) {
            return;
        }
        UserSettingApi.checkSensitiveWord(0, word);
    }

    private void handleSaveProfileEvent() {
        // A type with no case here sends nothing, and no waiting dialog appears.
        switch (mType) {
            case TYPE_NICKNAME:
                saveNickName();
                break;
            case TYPE_SIGNATURE:
                saveSignature();
                break;
            case TYPE_FRIEND_REMARK:
                saveFriendName();
                break;
            case TYPE_GROUP_ANNOUNCEMENT:
                saveGroupAnnouncement();//群公告
                break;
            case TYPE_GROUP_NAME:
                saveGroupName();//设置群名称
                break;
            case TYPE_GROUP_NICK_NAME:
                saveGroupNickName(); //保存我的群昵称
                break;
            case TYPE_COUPLE_TITLE:
                saveCoupleTitle();
                break;
            default:
                break;
        }
    }

    private void handleSaveSuccessEvent() {
        // Copying the new value into the old one before canSavable makes them equal, so the button
        // is disabled before finish. Group name and group nickname saves get no toast.
        mOldEditorValue = mNewEditorValue;
        switch (mType) {
            case TYPE_NICKNAME:
                showToast(this.getString(R.string.vst_string_profile_toast_save_nickname_success));
                break;
            case TYPE_SIGNATURE:
                showToast(this.getString(R.string.vst_string_profile_toast_save_signature_success));
                break;
            case TYPE_FRIEND_REMARK:
                showToast(this.getString(R.string.vst_string_profile_toast_save_friend_success));
                break;
            case TYPE_COUPLE_TITLE:
                showToast(this.getString(R.string.vst_string_cp_name_modify_success));
                break;
            case TYPE_GROUP_ANNOUNCEMENT:
                showToast(this.getString(R.string.common_save_success));
                break;
        }
        canSavable();
        finish();
    }

    private void saveNickName() {
        // The UserCard carries only the master id and the new name; the 15000 waiting dialog is
        // closed by dismissWaitingDialog in handleMessage.
        UserCard userCard = new UserCard(MasterManager.getMasterId());
        userCard.setUserName(mEditText.getText().toString().trim());
        UserProfileRequest.setUserCardProperties(userCard);
        showWaitingDialog(R.string.profile_wait_saving, 15000);
    }

    private void saveSignature() {
        UserCard userCard = new UserCard(MasterManager.getMasterId());
        userCard.setSignature(mEditText.getText().toString().trim());
        // An empty signature goes through setSignature; a non-empty one is sent as a UserCard
        // property.
        if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
            UserProfileRequest.setSignature(mEditText.getText().toString().trim());
        } else {
            UserProfileRequest.setUserCardProperties(userCard);
        }
        showWaitingDialog(R.string.profile_wait_saving, 15000);
    }

    private void saveCoupleTitle() {
        // Removes every tab and newline left after trimming, e.g. " a\tb\n" becomes "ab".
        String newTitle = mEditText.getText().toString().trim().replace("\t", "").replace("\n", "");
        try {
            // The payload is a JSON object with the single key "cn". On JSONException nothing is
            // sent and no waiting dialog is shown.
            CoupleApi.setCoupleInfo(coupleId, new JSONObject().put("cn", newTitle).toString());
        } catch (JSONException e) {
            showToast(R.string.vst_string_profile_toast_save_failed);
            return;
        }
        showWaitingDialog(R.string.profile_wait_saving, 15000);
    }

    private void saveFriendName() {
        String newFriendName = mEditText.getText().toString().trim().replace("\t", "").replace("\n", "");
        // The cached Friend, if there is one, is renamed before the request goes out, so the local
        // name changes whatever the reply says.
        Friend friend = FriendManager.getFriend(mUserId);
        if (friend != null) {
            friend.setUserName(newFriendName);
            friend.setNewUserName(newFriendName);
        }
        FriendApi.updFriendName(mUserId, newFriendName);
        showWaitingDialog(R.string.profile_wait_saving, 15000);
    }

    private void saveGroupAnnouncement() {
        String announcement = mEditText.getText().toString().trim().replaceAll("[\t\n]", "");
        // groupId comes from EXTRA_GROUP_ID in onInitData and is 0 when the Intent lacks it; the
        // same holds for the two group saves below.
        GroupManager.INSTANCE.setPublicMsg(groupId, announcement);
        showWaitingDialog(R.string.profile_wait_saving, 15000);
    }

    private void saveGroupName() {
        String announcement = mEditText.getText().toString().trim().replaceAll("[\t\n]", "");
        GroupManager.INSTANCE.setGroupNotice(groupId, announcement);
        showWaitingDialog(R.string.profile_wait_saving, 15000);
    }

    private void saveGroupNickName() {
        String groupNickName = mEditText.getText().toString().trim().replaceAll("[\t\n]", "");
        GroupManager.INSTANCE.renameGroup(groupId, groupNickName);
        showWaitingDialog(R.string.profile_wait_saving, 15000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; finding views and loading data happen in onInitView and
        // onInitData.
        setContentView(R.layout.ui_setup_edittext);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binder exists only once onInitData has run, hence the null check.
        if (mLimitEditTextProxy != null) {
            mLimitEditTextProxy.removeWatcher(mEditText);
        }
    }

    /**
     * Needs mType from onPreInitView and mEditText and mTextNumOfChar from onInitView, since every
     * branch below uses them.
     */
    @Override
    protected void onInitData() {
        saveAndExitActivity = false;
        // Both values start as the raw Intent extra, which may be null; canSavable treats null
        // like "".
        mNewEditorValue = mOldEditorValue = getIntent().getStringExtra(EXTRA_DATA);
        switch (mType) {
            case TYPE_NICKNAME:
                // Length limits per type are 8 for nickname, 50 for signature, 8 for friend
                // remark, 500 for group announcement, 10 for group name, 12 for group nickname and
                // 8 for couple title.
                mMaxLength = 8;
                mEditText.setSingleLine();
                mEditText.setHeight(ViewHelper.dp2px(this, NICKNAME_HEIGHT));
                mEditText.setHint(R.string.vst_string_common_nickname);
                mEditText.setGravity(Gravity.CENTER_VERTICAL);
                mExtraStr = getIntent().getStringExtra(EXTRA_DATA);
                getHeader().getTitleText().setText(R.string.vst_string_profile_setup_nickname);
                break;
            case TYPE_SIGNATURE:
                mMaxLength = 50;
                mEditText.setHeight(ViewHelper.dp2px(this, SIGNATURE_HEIGHT));
                mEditText.setHint(R.string.vst_string_profile_hint_signature);
                mEditText.setGravity(Gravity.TOP);
                mEditText.setPadding(ViewHelper.dp2px(this, 10F), ViewHelper.dp2px(this, 10F), ViewHelper.dp2px(this, 10F), ViewHelper.dp2px(this, 10F));
                mExtraStr = getIntent().getStringExtra(EXTRA_DATA);
                getHeader().getTitleText().setText(R.string.vst_string_profile_setup_signature);
                break;
            case TYPE_FRIEND_REMARK:
                mMaxLength = 8;
                mEditText.setSingleLine();
                mEditText.setHeight(ViewHelper.dp2px(this, FRIEND_REMARK_HEIGHT));
                mEditText.setHint(R.string.vst_string_profile_hint_friend_name);
                mEditText.setGravity(Gravity.CENTER_VERTICAL);
                mExtraStr = getIntent().getStringExtra(EXTRA_DATA);
                mUserId = getIntent().getIntExtra(EXTRA_USER_ID, 0);
                getHeader().getTitleText().setText(R.string.vst_string_modify_remarks);
                break;

            case TYPE_GROUP_ANNOUNCEMENT:
                mMaxLength = 500;
                mEditText.setHeight(ViewHelper.dp2px(this, GROUP_ANNOUNCEMENT_HEIGHT));
                mEditText.setHint(R.string.vst_string_group_notice_placehold);
                mEditText.setGravity(Gravity.TOP);
                mEditText.setPadding(ViewHelper.dp2px(this, 10F), ViewHelper.dp2px(this, 10F), ViewHelper.dp2px(this, 10F), ViewHelper.dp2px(this, 10F));
                mExtraStr = getIntent().getStringExtra(EXTRA_DATA);
                groupId = getIntent().getIntExtra(EXTRA_GROUP_ID, 0);
                getHeader().getTitleText().setText(R.string.group_announcement);
                break;

            case TYPE_GROUP_NAME:
                mMaxLength = 10;
                mEditText.setMaxLines(1);
                mEditText.setHeight(ViewHelper.dp2px(this, GROUP_TITLE_HEIGHT));
                mEditText.setHint(getString(R.string.vst_string_group_input_nickname_hint));
                mEditText.setGravity(Gravity.CENTER_VERTICAL);
                mExtraStr = getIntent().getStringExtra(EXTRA_DATA);
                groupId = getIntent().getIntExtra(EXTRA_GROUP_ID, 0);
                getHeader().getTitleText().setText(getString(R.string.vst_string_group_set_chat_name)); //设置群名称
                break;

            case TYPE_GROUP_NICK_NAME:
                mMaxLength = 12;
                mEditText.setMaxLines(1);
                mEditText.setHeight(ViewHelper.dp2px(this, GROUP_TITLE_HEIGHT));
                mEditText.setHint(getString(R.string.vst_string_group_input_nickname_hint));
                mEditText.setGravity(Gravity.CENTER_VERTICAL);
                mExtraStr = getIntent().getStringExtra(EXTRA_DATA);
                groupId = getIntent().getIntExtra(EXTRA_GROUP_ID, 0);
                getHeader().getTitleText().setText(getString(R.string.vst_string_group_my_new_nick));  //我的群昵称
                break;

            case TYPE_COUPLE_TITLE:
                mMaxLength = 8;
                mEditText.setMaxLines(1);
                mEditText.setHeight(ViewHelper.dp2px(this, COUPLE_TITLE_HEIGHT));
                mEditText.setHint(R.string.vst_string_common_enter_a_name);
                mEditText.setGravity(Gravity.CENTER_VERTICAL);
                mExtraStr = getIntent().getStringExtra(EXTRA_DATA);
                coupleId = getIntent().getLongExtra(EXTRA_COUPLE_ID, 0);
                getHeader().getTitleText().setText(R.string.vst_string_common_enter_a_name);
                break;

            default:
                finish();
                break;
        }

        // The filter and the watcher are attached before the initial text is set below.
        mEditText.setFilters(new InputFilter[]{new TextLimitFilter(mMaxLength)});
        mLimitEditTextProxy = new TextWatcherBinder();
        mLimitEditTextProxy.bindWatcherWithAction(mEditText, mMaxLength, null, new CharCountWatcher());
        if (!TextUtils.isEmpty(mExtraStr)) {
            mEditText.setText(mExtraStr);
            // The counter is capped at the maximum: with max 8 and an initial value whose
            // getTextLengthLegacy length is 11, it shows "8/8" rather than "11/8".
            if (TextLimitFilter.getTextLengthLegacy(mExtraStr) > mMaxLength) {
                mTextNumOfChar.setText(mMaxLength + "/" + mMaxLength);
            } else {
                mTextNumOfChar.setText(TextLimitFilter.getTextLengthLegacy(mExtraStr) + "/" + mMaxLength);
            }
        } else {
            mEditText.setText("");
            mTextNumOfChar.setText("0/" + mMaxLength);
        }
        // Sets the first button state; with no edit yet it is disabled for every type except
        // couple title.
        canSavable();
    }

    /**
     * Refreshes the "n/max" counter, the trimmed mNewEditorValue and the save button's state after
     * each edit.
     */
    private class CharCountWatcher extends SimpleTextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            mTextNumOfChar.setText(TextLimitFilter.getTextLengthLegacy(s.toString()) + "/" + mMaxLength);
            String strEditName = mEditText.getText().toString().trim();
            // The stored value is trimmed, so adding only edge spaces is not a change: old "Tom"
            // and text "Tom  " give new "Tom".
            mNewEditorValue = strEditName;
            canSavable();
        }
    }

    @Override
    protected void onInitView() {
        // Every defined type gets a right text button labelled save; an unknown type gets none,
        // and onInitData then finishes.
        if (mType == TYPE_NICKNAME
                || mType == TYPE_SIGNATURE
                || mType == TYPE_FRIEND_REMARK
                || mType == TYPE_COUPLE_TITLE
                || mType == TYPE_GROUP_NAME
                || mType == TYPE_GROUP_ANNOUNCEMENT
                || mType == TYPE_GROUP_NICK_NAME) {
            initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
            getHeader().getRightTextButton().setText(R.string.vst_string_save_common);
        } else {
            initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        }
        if (mType == TYPE_SIGNATURE) {
            mEditText = (EditText) findViewById(R.id.edittext2);
        } else {
            mEditText = (EditText) findViewById(R.id.edittext2);
        }
        mEditText.setVisibility(View.VISIBLE);
        mEditText.setOnEditorActionListener(this);
        // Shows the "n/max" counter that onInitData and CharCountWatcher write.
        mTextNumOfChar = (TextView) findViewById(R.id.text_num_of_char);
    }

    @Override
    protected void onPreInitView() {
        // Must run before onInitView and onInitData, because both branch on mType.
        mType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_UNDEFINED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterMessages(messages);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replies are delivered only between onResume and onPause; one that arrives while paused
        // is not handled here.
        registerMessages(messages);
        ActivityHelper.showSoftInput(this, mEditText);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Gives the field focus so that showSoftInput in onResume opens the keyboard for it.
        mEditText.requestFocus();
    }

    /**
     * A long last argument selects this overload and stores EXTRA_COUPLE_ID. onInitData reads it
     * with getLongExtra, which returns 0 for a value stored as another type, so an int couple id
     * would pick the group overload instead. A null context returns without doing anything.
     */
    public static void start(Context context, int type, String data,long coupleId) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, SetupEditTextUI.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_COUPLE_ID,coupleId);
        context.startActivity(intent);
    }

    /**
     * An int last argument selects this overload, which stores EXTRA_GROUP_ID for the group types.
     */
    public static void start(Context context, int type, String data,int groupId) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, SetupEditTextUI.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_GROUP_ID,groupId);
        context.startActivity(intent);
    }

    /**
     * Launches for a result with a user id, which onInitData reads only for friend remarks.
     */
    public static void startActivity(Activity activity, final int requestCode,
                                     final int type, final String data, final int userId) {
        Intent intent = new Intent(activity, SetupEditTextUI.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_USER_ID, userId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds the same Intent as startActivity and also launches it for a result.
     */
    public static void startActivityForActivity(Activity activity, final int requestCode,
                                                final int type, final String data, final int userId) {
        Intent intent = new Intent(activity, SetupEditTextUI.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_USER_ID, userId);
        activity.startActivityForResult(intent, requestCode);
    }

    private String stringFilter(String text) {
        // The pattern is compiled on each call; every newline and tab is removed, e.g. "a\tb\nc"
        // gives "abc".
        Pattern p = Pattern.compile("[\n\t]");
        Matcher m = p.matcher(text);
        return m.replaceAll("");
    }

}
