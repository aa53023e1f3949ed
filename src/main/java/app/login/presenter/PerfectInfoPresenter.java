/*
 * Runs the profile-completion screen shown after sign-up. It collects a nickname, birthday,
 * optional invite code and avatar, and takes the gender from the launching intent. Pressing next
 * starts a chain: an optional minor-age prompt, then the invite-code check (message 40400012),
 * then input validation and the sensitive-word check (message 40000016), then the user-card save
 * (message 40030001), and finally the main screen opens. The fields gender, birthday, hasAvatar
 * and the nickname-source pair are shared state that several of these steps read. Message 40030001
 * is unregistered at construction and registered only just before this screen saves.
 */
package app.login.presenter;

import toast.ToastUtils;

import app.gift.ImageLoader2;

import app.device.StatusBarPadding;

import analytics2.StatisticsReporter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import api.web.AvatarApi;
import api.web.HttpResult;
import api.web.RandNicknameWebApi;

import pelnefen.PelneFen;
import pelnefen.LoginManager2;

import app.prefs.UserSettings;
import app.prefs.PrefsStore;
import app.request.TaskRequest;
import app.request.UserProfileRequest;
import app.request.UserSettingApi;
import app.analytics.UserCardManager;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.permission.PermissionSettingsHelper;
import app.context.AppContext;

import social.auth.AuthSession;
import social.auth.SessionHolder;

import apprentice.ornament.InvitationManager;
import invitation.money.InviteNavigator;
import avatar.AvatarPicker;

import common.ui.BasePresenter;
import common.ui.MessageHandlerList;
import common.ui.UiEventCallback;

import home.FrameworkUI;
import home.manager.AbTestConfig;
import home.manager.TextWatcherBinder;

import image.view.WebImageProxyView;

import invitation.model.CheckRegCodeResult;

import logging.Logger2;


import cn.velmeria.common.torvedor.base.manager.AnalyticsManager;
import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.utils.DatePickerDialogExBuilder;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import androidx.core.util.Pair;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import login.BirthDayPromptDialog;
import login.PerfectInfoUI;
import login.model.DefaultAgeModel;
import login.model.RandNicknameInfo;

public class PerfectInfoPresenter extends BasePresenter {
    /**
     * Passed to PermissionRequester only when the camera permission is not yet granted.
     */
    private final String[] cameraPermissions = new String[]{"android.permission.CAMERA"};

    private final TextView sensitiveTipView;
    private final View nickNameContainer;
    private final ConstraintLayout rootLayout;
    private final ImageView backButton;
    private final ImageView closeButton;
    private TextWatcherBinder textWatcherBinder;
    private EditText nameEdit;
    private EditText inviteCodeEdit;
    private WebImageProxyView avatarView;

    private TextView nextStepButton;
    private TextView birthdayView;

    /**
     * Set when the master card already has an avatar file name or an upload succeeds. If it is
     * still false after a successful save, a default avatar is requested for the current gender.
     */
    private boolean hasAvatar = false;

    /**
     * Zero means no gender is chosen, and validateInput rejects it. The constructor reads it from
     * the intent extra "type_gender", which defaults to 1. submitUserCard turns 0 into 2.
     */
    private int gender = 0;
    /**
     * Id returned with the last random nickname. It is sent back on the next request.
     */
    private int lastNicknameId = 0;

    /**
     * 昵称来源类型（1:本地随机）
     */
    private int nicknameSourceType = 0;
    /**
     * Trimmed name exactly as it was filled in automatically. The nickname source is reported only
     * if the submitted name still equals it.
     */
    private String originalName;
    /**
     * Starts at 2002-01-01. Outside region 5, initAgeTips replaces it with a default age for the
     * gender.
     */
    private Date birthday = DateUtil.parseDate(2002, 1, 1);

    /**
     * Wiring order matters here: the views must be looked up before initAgeTips, the listeners and
     * the name prefill use them.
     */
    public PerfectInfoPresenter(PerfectInfoUI viewer) {
        super(viewer);

        View tvInviteTips = findViewById(R.id.tvInviteTips);
        // Under isRegion7 both the invite tip and the invite-code field are hidden, so
        // checkInviteCode sees an empty code there unless the field was filled in some other way.
        tvInviteTips.setVisibility(AbTestConfig.Companion.isRegion7() ? View.GONE : View.VISIBLE);

        View flInviteCode = findViewById(R.id.fl_invite_code);
        flInviteCode.setVisibility(AbTestConfig.Companion.isRegion7() ? View.GONE : View.VISIBLE);
        gender = ((PerfectInfoUI) getContainer()).getIntent().getIntExtra("type_gender", 1);
        birthdayView = (TextView) findViewById(R.id.text_birthday);
        nameEdit = (EditText) findViewById(R.id.edit_name);
        nameEdit.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        nameEdit.setGravity(Gravity.CENTER);

        inviteCodeEdit = (EditText) findViewById(R.id.edit_invite_code);
        inviteCodeEdit.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        inviteCodeEdit.setGravity(Gravity.CENTER);

        nextStepButton = (TextView) findViewById(R.id.btn_next_step);
        avatarView = (WebImageProxyView) findViewById(R.id.avatar);
        backButton = (ImageView) findViewById(R.id.common_header_left_icon_btn);
        rootLayout = (ConstraintLayout) findViewById(R.id.root_layout);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        sensitiveTipView = (TextView) findViewById(R.id.tv_sensitive);
        nickNameContainer = findViewById(R.id.llNickNameContainer);

        StatusBarPadding.setStatusBarPadding(rootLayout);
        backButton.setVisibility(View.VISIBLE);

        initAgeTips();
        DisplayOptions options = createAvatarOptions();
        ImageLoader2.getInstance().displayAvatar(MasterManager.getMasterId(), avatarView, options);

        UserCard userCard = UserCardManager.getMasterCard();

        // Only an existing avatar file name counts. The image shown by displayAvatar is not
        // checked.
        if (!TextUtils.isEmpty(userCard.getAvatarFileName())) {
            hasAvatar = true;
        }
        initClickListeners();
        initNextButtonState();

        initNameEdit();
        // The property-result handler stays off until saveUserInfo, so property results that
        // arrive before this screen saves are not acted on here.
        unregisterMessage(40030001);

        AuthSession authSession = SessionHolder.getSession();

        // Prefills the name from the auth session unless the last account type is 4. The prefilled
        // name becomes originalName, and the session's login type becomes the nickname source.
        if (authSession != null && !TextUtils.isEmpty(authSession.getUserName()) &&
                LoginManager2.getLastAccountType() != 4) {
            nameEdit.setText(authSession.getUserName());
            moveNameCursorToEnd();
            originalName = nameEdit.getText().toString().trim();
            nicknameSourceType = authSession.getLoginType();
        }

        // A random nickname is requested only when nothing was prefilled.
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            requestRandNickname();
        }
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlers) {
        // Maps each message id to its handler: avatar upload, invite-code check, sensitive-word
        // check and user-property save.
        return handlers.bind(40030005, msg -> onAvatarUploadResult(msg))
                .bind(40400012, msg -> onCheckRegCodeMessage(msg))
                .bind(40000016, msg -> onInvalidWordResult(msg))
                .bind(40030001, msg -> onSetPropertyResult(msg))
                .getBindings();
    }

    private void onInvalidWordResult(Message msg) {
        Message message = msg;
        // Any result other than 1020047 continues to the save. 1020047 stops the chain and marks
        // the name field red instead.
        if (message.arg1 != 1020047) {
            // 不含敏感词，保存资料
            saveUserInfo();
            return;
        }
        // 敏感词
        sensitiveTipView.setVisibility(View.VISIBLE);
        nickNameContainer.setBackgroundResource(R.drawable.perfect_info_input_box_red_bg);
    }

    private void onSetPropertyResult(Message msg) {
        int result = msg.arg1;
        Logger2.info("recv USER_SET_PROPERTY_RESULT, result:" + result);
        ((PerfectInfoUI)getContainer()).dismissWaitingDialog();
        // On failure the handler stays registered, so pressing next again can repeat the whole
        // chain.
        if(result != 0) {
            ((PerfectInfoUI)getContainer()).showToast(R.string.reg_save_failed);
        } else {
            // Unregisters once the save succeeds, so later property results are not handled twice.
            unregisterMessage(40030001);
            TaskRequest.getTaskReward(4, 1);

            // 用户没有设置头像，则默认一个
            if(!hasAvatar) {
                // The default-avatar result is only logged.
                AvatarApi.getDefaultAvatar(gender, avatarResult -> Logger2.debug("use default avatar result: " + avatarResult.getObject()));
            }

            // Repeats the checks from validateInput. The analytics events, account refresh and
            // navigation run only when all of them still hold.
            if(gender != 0 && birthday != null && !TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                PrefsStore.setInRegister(false);
                Bundle bundle = new Bundle();
                bundle.putInt("item_id", MasterManager.getMasterId());
                // Any gender that GenderManager.isMail rejects is logged as a female sign-up.
                if (!GenderManager.isMail(gender)) {
                    AnalyticsManager.INSTANCE.getFirebaseAnalytics().logEvent("sign_up_female", bundle);
                } else {
                    AnalyticsManager.INSTANCE.getFirebaseAnalytics().logEvent("sign_up_male", bundle);
                }
                UserProfileRequest.queryAccountInfo();
                // The invite check runs 1000 ms later on the UI thread, after the main screen has
                // been started just below.
                Dispatcher.delayRunOnUiThread(() -> InviteNavigator.checkInvite(0), 1000);
                
                FrameworkUI.startActivity((Context)getContainer());
            }
        }
    }

    private void onRandNicknameResult(HttpResult result) {
        // Runs on the UI thread through postRandNicknameResult. A failed or empty result leaves
        // the current name untouched.
        if (result.isSucceed() && result.getObject() != null) {
            RandNicknameInfo info = (RandNicknameInfo) result.getObject();
            lastNicknameId = info.getLastId();
            nameEdit.setText(info.getNickname());
            moveNameCursorToEnd();
            originalName = nameEdit.getText().toString().trim();
            // Source type 1 marks a locally generated random name.
            nicknameSourceType = 1;
        }
    }

    private void saveUserInfo() {
        ((PerfectInfoUI)getContainer()).showWaitingDialog(R.string.reg_saving, 15000);
        // Registers before submitting, so the reply to the submit can be handled.
        registerMessage(40030001);
        reportNicknameSource();
        submitUserCard();
    }

    /**
     * Reloads the avatar with the same options as the constructor.
     */
    private void onAvatarUploaded() {
        hasAvatar = true;

        DisplayOptions options = createAvatarOptions();
        ImageLoader2.getInstance().displayAvatar(MasterManager.getMasterId(), avatarView, options);
    }

    private void requestRandNickname() {
        // The callback is re-posted to the UI thread before it touches the EditText.
        RandNicknameWebApi.randNickname(gender, lastNicknameId, result -> postRandNicknameResult(result));
    }

    private void pickAvatar() {
        // With the camera permission granted, the gallery opens at once. Otherwise a rejection
        // shows a settings rationale, a neutral answer opens the gallery, and an acceptance does
        // nothing further here.
        if (ContextCompat.checkSelfPermission((Context) getContainer(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            PermissionRequester.INSTANCE.requestPermissionsFromActivity((FragmentActivity) getContainer(), cameraPermissions,
                new PermissionCallback() {
                    @Override
                    public void onAccept(String permission) {
                    }

                    @Override
                    public void onReject(String permission) {
                        PermissionSettingsHelper.getInstance().showPermissionRationale((Activity) PerfectInfoPresenter.this.getContainer(), R.string.permission_denied_dialog_camera, null);
                    }

                    @Override
                    public void onNeutral(String permission) {
                        AvatarPicker.openGallery((Activity) PerfectInfoPresenter.this.getContainer());
                    }
                }
            );
        } else {
            AvatarPicker.openGallery((Activity) getContainer());
        }

    }

    private void applyDefaultAge(DefaultAgeModel.DefaultAgeInfo info) {
        // Picks the male or female default age from the model and turns it into a birthday, which
        // is shown at once.
        birthday = DateUtil.ageToBirthday(GenderManager.isMail(gender) ? info.getMaleAge() : info.getFemaleAge());
        showBirthday(birthday);
    }

    private void moveNameCursorToEnd() {
        // Clamps the caret to 16. For example, a 20-character name puts the selection at 16 and a
        // 5-character name at 5.
        int length = Math.min(nameEdit.getText().toString().length(), 16);
        nameEdit.setSelection(length);
    }

    /**
     * Copies the trimmed name, the gender and the birthday into the shared master card and sends
     * it. The reply arrives as message 40030001.
     */
    private void submitUserCard() {
        UserCard userCard = UserCardManager.getMasterCard();
        userCard.setUserName(nameEdit.getText().toString().trim());
        // A gender of 0 is sent as 2, and the local gender flag below is based on that mapped
        // value.
        int userGender = (gender == 0 ? 2 : gender);
        userCard.setGenderType(userGender);
        userCard.setBirthday(DateUtil.parseInt(birthday, 20020101));

        UserProfileRequest.setUserCardProperties(userCard);

        // The flag is false for a gender that isMail accepts and true for any other.
        if(GenderManager.isMail(userGender)) {
            UserSettings.setMasterGender(false);
        } else {
            UserSettings.setMasterGender(true);
        }
    }

    private void initNameEdit() {
        // Clicking the name field only reports statistics event 121.
        nameEdit.setOnClickListener(v -> StatisticsReporter.report(121));
        textWatcherBinder = new TextWatcherBinder();
        // Every text change re-evaluates the next button. The clear button is toggled only while
        // the field has focus, so programmatic fills do not show it when the field is unfocused.
        textWatcherBinder.bindWatcherWithAction(nameEdit, 8, null, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (nameEdit.hasFocus()) {
                    closeButton.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { 
                updateNextButtonState();
            }
        });

        // Focus on the name field controls the cursor and the clear button. Focus moving to the
        // root layout hides the keyboard.
        nameEdit.setOnFocusChangeListener((view, hasFocus) -> onNameFocusChanged(view, hasFocus));
        rootLayout.setOnFocusChangeListener((view, hasFocus) -> onRootFocusChanged(view, hasFocus));
    }

    private void updateNextButtonState() {
        // Enables next only when the gender is set, a birthday exists, the trimmed name is
        // non-empty, and the birthday view no longer shows the choose-birthday prompt. In region 5
        // showBirthday is not called at startup, so the displayed text decides until a date is
        // picked.
        if(gender != 0 && birthday != null && !TextUtils.isEmpty(nameEdit.getText().toString().trim())
            && !TextUtils.equals(AppContext.getString2(R.string.vst_string_please_choose_birthday), birthdayView.getText().toString())) {
            nextStepButton.setEnabled(true);
        } else {
            nextStepButton.setEnabled(false);
        }
    }

    private void initAgeTips() {
        TextView tvAgeTips = (TextView) findViewById(R.id.tvAgeTips);

        // Region 5 shows the age tips and leaves the birthday to be picked. Every other region
        // applies the default age and hides the tips.
        if (MasterManager.getMaster().getRegRegion() == 5) {
            tvAgeTips.setVisibility(View.VISIBLE);

            String ageTips = AppContext.getString2(R.string.vst_string_perfect_info_age_tips);
            // The span lengths 5 and 3 equal the lengths of the literals "13-17" and "18+". Both
            // spans are applied only when both literals are found in the localized text.
            int startIndex = ageTips.indexOf("13-17");
            int endIndex = ageTips.indexOf("18+");

            SpannableStringBuilder ssb = new SpannableStringBuilder(ageTips);
            if (startIndex != -1 && endIndex != -1) {
                ssb.setSpan(
                        new ForegroundColorSpan(AppContext.getColorOfTop(R.color.common_black_50)),
                        startIndex,
                        startIndex + 5,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                );

                ssb.setSpan(
                        new ForegroundColorSpan(AppContext.getColorOfTop(R.color.common_black_50)),
                        endIndex,
                        endIndex + 3,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                );
            }

            tvAgeTips.setText(ssb);
        } else {
            DefaultAgeModel.DefaultAgeInfo defaultAgeInfo = DefaultAgeModel.getDefaultAgeInfo();
            applyDefaultAge(defaultAgeInfo);

            tvAgeTips.setVisibility(View.GONE);
        }

        // RTL layouts align the tip to the start edge, and others center it.
        if (RtlUtils.isRTL()) {
            tvAgeTips.setGravity(Gravity.START);
        } else {
            tvAgeTips.setGravity(Gravity.CENTER);
        }
    }

    private void showBirthday(Date date) {
        // RTL layouts use a fixed day-month-year pattern, and others use the localized format
        // string. The colour change switches the view away from its prompt styling.
        if (RtlUtils.isRTL()) {
            birthdayView.setText(DateUtil.parseString(date, "dd-MM-yyyy"));
        } else {
            birthdayView.setText(DateUtil.parseString(date, AppContext.getString2(R.string.vst_string_us_date_format)));
        }
        birthdayView.setTextColor(AppContext.getColor(getContext(), R.color.vst_title));
    }

    private boolean validateInput() {
        // Checks run in the order name, gender, birthday. The first failure shows its toast and
        // stops the chain.
        if(TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            ((PerfectInfoUI)getContainer()).showToast(R.string.login_fillin_info_nickname_toast);
            return false;
        }

        if(gender == 0) {
            ((PerfectInfoUI)getContainer()).showToast(R.string.vst_string_gender_select_tip);
            return false;
        }

        if(birthday == null) {
            ((PerfectInfoUI)getContainer()).showToast(R.string.vst_string_login_fillin_info_age_toast);
            return false;
        }

        return true;
    }

    private void checkNickname() {
        if(!validateInput()) {
            return;
        }

        // The sensitive-word check is sent only while the user is online. Its reply arrives as
        // message 40000016 and is handled in onInvalidWordResult, which saves when the name is
        // accepted.
        if (MasterManager.isUserOnline()) {
            UserSettingApi.checkSensitiveWord(0, nameEdit.getText().toString().trim());
        } else {
            ((PerfectInfoUI)getContainer()).showToast(R.string.login_user_not_online);
        }
    }

    private void checkInviteCode() {
        String inviteCode = inviteCodeEdit.getText().toString().trim();
        // An empty code skips straight to the nickname check. A non-empty code is uploaded, and
        // the chain resumes in onCheckRegCodeResult once message 40400012 arrives.
        if(TextUtils.isEmpty(inviteCode)) {
            checkNickname();
            return;
        }

        InvitationManager.uploadInvitationInfo(0, inviteCode, MasterManager.getMasterName());
        StatisticsReporter.report(90);
    }

    private void initNextButtonState() {
        updateNextButtonState();
    }

    private DisplayOptions createAvatarOptions() {
        // The add-photo drawable is both the placeholder and the failure image, so a missing
        // avatar looks like an empty slot.
        DisplayOptions options = new DisplayOptions();
        options.setPlaceholderImageResID(R.drawable.perfect_info_add);
        options.setFailureImageResID(R.drawable.perfect_info_add);
        options.setScaleType(DisplayScaleType.CENTER_CROP);
        options.setFadeDuration(100);

        return options;
    }

    private void showBirthdayPicker() {
        int[] curDate;
        // The picker opens at 1995-01-01 only when no birthday is set. Otherwise it opens at the
        // current birthday.
        if(birthday == null) {
            curDate = new int[] { 1995, 1, 1 };
        } else {
            curDate = new int[] { DateUtil.getYear(birthday), DateUtil.getMonth(birthday), DateUtil.getDay(birthday) };
        }

        DatePickerDialogExBuilder builder = new DatePickerDialogExBuilder()
                .context(getContext())
                .title(AppContext.getString2(R.string.common_set_birthday))
                .currentDate(curDate)
                .allowOverToday(false)
                .listener((year, month, day) -> onBirthdaySelected(year, month, day));

        //限制可选的最晚出生日期
        if (PelneFen.isRestrictedRegion()) {
            builder.maxDate(PelneFen.getAdultBirthdayCutoff());
        }
        builder.show();
    }

    private void hideSoftInput() {
        nameEdit.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(findViewById(R.id.edit_name).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initClickListeners() {
        // The birthday text and the date icon both lead to the same picker.
        bindClickEvents(Arrays.asList(
            new Pair<>(R.id.root_layout, (UiEventCallback) v -> onRootClick((View) v)),
            new Pair<>(R.id.common_header_left_icon_btn, (UiEventCallback) v -> onBackClick((View) v)),
            new Pair<>(R.id.text_birthday, (UiEventCallback) v -> onBirthdayTextClick((View) v)),
            new Pair<>(R.id.iv_date, (UiEventCallback) v -> onDateIconClick((View) v)),
            new Pair<>(R.id.btn_next_step, (UiEventCallback) v -> onNextStepClick((View) v)),
            new Pair<>(R.id.avatar, (UiEventCallback) v -> onAvatarClick((View) v)),
            new Pair<>(R.id.iv_close, (UiEventCallback) v -> onClearNameClick((View) v)),
            new Pair<>(R.id.ivChange, (UiEventCallback) v -> onChangeNicknameClick((View) v))
        ));
    }

    private boolean isAgeLimitRegion() {
        // Regions 5 and 6 are the only ones where a minor birthday triggers the prompt.
        int region = MasterManager.getMaster().getRegRegion();
        return region == 5 || region == 6;
    }

    private boolean needBirthdayPrompt() {
        return PelneFen.isMinor(birthday) && isAgeLimitRegion();
    }

    private void onBirthdaySelected(int year, int month, int day) {
        // Stores, shows and re-evaluates the button in one step, so the enabled state matches the
        // new date at once.
        birthday = DateUtil.parseDate(year, month, day);
        showBirthday(birthday);
        updateNextButtonState();
    }

    private void onBirthdayTextClick(View v) {
        StatisticsReporter.report(122);
        showBirthdayPicker();
    }

    private void onDateIconClick(View v) {
        StatisticsReporter.report(122);
        showBirthdayPicker();
    }

    private void onNextStepClick(View v) {
        StatisticsReporter.report(127);
        // A minor birthday in region 5 or 6 shows the prompt dialog, and this click does not start
        // the save chain.
        if (needBirthdayPrompt()) {
            new BirthDayPromptDialog().show((FragmentActivity) getContainer(), "PerfectInfoPresenter");
        } else {
            checkInviteCode();
        }
    }

    private void onAvatarClick(View v) {
        StatisticsReporter.report(120);
        // The keyboard is hidden before the picker or permission dialog takes over.
        hideSoftInput();
        pickAvatar();
    }

    private void onClearNameClick(View v) {
        // Clearing fires the text watcher, which disables the next button.
        nameEdit.setText("");
    }

    private void onChangeNicknameClick(View v) {
        StatisticsReporter.report(168);
        // The previous random id is sent along, so the next name follows on from it.
        requestRandNickname();
        hideSoftInput();
    }

    private void onRootClick(View v) {
        hideSoftInput();
    }

    private void onBackClick(View v) {
        StatisticsReporter.report(167);
        ((PerfectInfoUI)getContainer()).finish();
    }

    private void onAvatarUploadResult(Message msg) {
        // An arg1 of 0 means the upload succeeded, which refreshes the avatar and sets hasAvatar.
        if(msg.arg1 == 0) {
            onAvatarUploaded();
        } else {
            ((PerfectInfoUI)getContainer()).showToast(R.string.profile_upload_avatar_failed);
        }
    }

    private void onCheckRegCodeMessage(Message msg) {
        int result = msg.arg1;
        CheckRegCodeResult regCodeResult = (CheckRegCodeResult) msg.obj;
        onCheckRegCodeResult(result, regCodeResult);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are passed to AvatarPicker. Cancelled picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            AvatarPicker.onActivityResult((Activity) getContainer(), requestCode, resultCode, data);
        }
    }

    private void postRandNicknameResult(HttpResult result) {
        Dispatcher.runOnUiThread(() -> onRandNicknameResult(result));
    }

    private void onNameFocusChanged(View view, boolean hasFocus) {
        // On focus the clear button reflects whether there is text. On blur both the clear button
        // and the cursor are hidden.
        if (hasFocus) {
            closeButton.setVisibility(TextUtils.isEmpty(nameEdit.getText().toString()) 
                                             ? View.GONE : View.VISIBLE);
            nameEdit.setCursorVisible(true);
            return;
        }
        closeButton.setVisibility(View.GONE);
        nameEdit.setCursorVisible(false);
    }

    private void onRootFocusChanged(View view, boolean hasFocus) {
        // Focus landing on the root layout hides the keyboard.
        if (hasFocus) {
            hideSoftInput();
        }
    }

    private void reportNicknameSource() {
        // Reports only names that were filled in automatically and submitted unchanged. For
        // example, a random name that the user edited has a source of 1 but no longer equals
        // originalName, so it is not reported.
        if (nicknameSourceType > 0
                && nameEdit.getText().toString().trim().equals(originalName)) {
            StatisticsReporter.reportNickname(nameEdit.getText().toString().trim(), gender, nicknameSourceType);
        }
    }

    private void onCheckRegCodeResult(int result, CheckRegCodeResult regCodeResult) {
        // A result of 0 accepts the invite and continues to the nickname check. Every other code
        // shows a toast and stops the chain.
        if (result == 0) {
            ToastUtils.showResourceDefault(R.string.vst_string_accept_invite_success);
            checkNickname();
            return;
        }
        switch (result) {
            case 1040007:
                ToastUtils.showResourceDefault(R.string.vst_string_the_reg_code_is_yourself);
                break;
            case 1020063:
                // When quota details are present, an exhausted daily quota is reported before an
                // exhausted monthly one. Without details, the generic no-quota message is shown.
                if (regCodeResult == null || regCodeResult.getRegCodeInfo() == null) {
                    ToastUtils.showResourceDefault(R.string.today_or_month_rest_none);
                } else {
                    if (regCodeResult.getRegCodeInfo().getTodayRest() == 0) {
                        ToastUtils.showResourceDefault(R.string.vst_string_reg_code_reach_today_limit);
                    } else if (regCodeResult.getRegCodeInfo().getMonthRest() == 0) {
                        ToastUtils.showResourceDefault(R.string.vst_string_reg_code_reach_month_limit);
                    } else {
                        ToastUtils.showResourceDefault(R.string.today_or_month_rest_none);
                    }
                }
                break;
            case 1020055:
                ToastUtils.showResourceDefault(R.string.vst_string_you_had_been_invited);
                break;
            case 1020060:
                ToastUtils.showResourceDefault(R.string.user_device_reg_reach_limit);
                break;
            case 1020056:
                ToastUtils.showResourceDefault(R.string.vst_string_invite_newcommer_code_limit_toast);
                break;
            default:
                ToastUtils.showResourceDefault(R.string.reg_code_error);
                break;
        }
    }

    /**
     * Removes the watcher from the name field when the presenter is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (textWatcherBinder != null) {
            textWatcherBinder.removeWatcher(nameEdit);
        }
    }


}
