/*
 * Edits the master user's own profile: avatar, nickname, area, birthday, country, signature,
 * profile background and gender. onInitView binds views and click handlers, onInitData fills them
 * from the master UserCard and may open an editor straight from the launch action, and onResume
 * registers for the result messages that handleMessage turns into toasts and view updates. Edits
 * leave the screen through pickers, dialogs or other activities, requests go out through
 * UserProfileRequest and UserSettingApi, and answers come back as messages. The flags isModifyAge
 * and mCropFor record which edit is pending, so that a shared result message is reported for the
 * right field.
 */
package profile;

import app.profile.ProfileBackgroundHelper;

import app.context.AppContext;

import app.call.CallManager;

import app.gift.ImageLoader2;

import singlematch.SingleMatchManager;

import app.game.GameRoomManager;

import avatar.AvatarPicker;

import ornament.cache.OrnamentCache;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.TimeFormatter;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ConstellationUtil;
import cn.velmeria.lmkit.utils.DatePickerDialogExBuilder;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import pelnefen.PelneFen;

import app.analytics.OperationGuard;
import app.analytics.UserHonorCache;
import app.analytics.UserCardManager;

import toast.ToastUtils;

import app.gender.GenderPickerDialog;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.RegionPickerDialog;
import common.ui.BaseActivity;
import common.ui.UserDisplayUtils;
import common.ui.HeaderViewMode;

import home.manager.AbTestConfig;

import image.view.WebImageProxyView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import login.RequestVerifyCodeUI;

import app.request.UserProfileRequest;
import app.request.UserSettingApi;

import profile.model.CountryInfosBean;

import logging.Logger2;

public class ModifyProfileUI extends BaseActivity implements View.OnClickListener, UserCardHolder {

    private static final int REQUEST_CODE_SIGNTURE = 1;
    private static final int REQUEST_CODE_NICKNAME = 2;
    private static final int PHONE_NUMBER_LENGTH = 11;
    /**
     * Set when a birthday is picked so that the next 40030001 result is reported as an age save;
     * cleared when that result arrives, on success or failure.
     */
    private boolean isModifyAge = false;

    /**
     * Message ids registered in onResume; handleMessage has cases for six of them, and 40010007
     * and 40030059 reach its switch with no matching case and no action.
     */
    private int[] messages = {
            40030001, 40030005, 40010007,
            40030033, 40500001, 40500002,
            40030058, 40030059

    };

    private TextView mTvGenderTips;
    private TextView mTextAccount;
    private TextView mTextAge;
    private TextView mTextCountry;
    private WebImageProxyView mCountryWImage;
    private View mLayoutCountry;
    private RelativeLayout mModifyGenderLayout;
    private TextView mModifyGenderView;
    private WebImageProxyView mIconAvatar;
    private TextView mTextId;
    private TextView mTextArea;
    private ImageView mIconModifyPoint;
    private TextView mTextNickname;
    private TextView mTextSignature;
    private TextView mTextGender;
    private TextView mTextConstellation;
    private View mLayoutConstellation;
    private TextView mAccountTitle;

    /**
     * True from onCreate or onResume until onPause; success toasts for avatar and background
     * uploads are shown only while it is true.
     */
    private boolean mOnFrontScreen;
    /**
     * Birthday currently chosen, parsed from the card in onInitData or set by the date picker; it
     * drives the constellation row and the value sent to the server.
     */
    private Date mNewBirthday;
    /**
     * Last birthday shown by updateProfileUI, copied from mNewBirthday whenever that is non-null.
     */
    private Date mOldBirthday;
    // 1 = cropping the avatar, 2 = cropping the profile background
    private int mCropFor;

    /**
     * Opens the screen with no action, so jumpToPurpose does nothing.
     */
    public static void startActivity(Activity activity) {
        Intent i = new Intent(activity, ModifyProfileUI.class);
        activity.startActivity(i);
    }

    /**
     * The action is read by jumpToPurpose: "jump_to_avatar", "jump_to_signature" and
     * "jump_to_record" open an editor at once, and any other value is ignored.
     */
    public static void startAcivity(Activity activity, String action) {
        Intent i = new Intent(activity, ModifyProfileUI.class);
        i.setAction(action);
        activity.startActivity(i);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_modify_profile);
        mOnFrontScreen = true;
    }

    /**
     * Returns false after every message, handled or not.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {

            // Result of a user card property change, shared by birthday saves and background
            // uploads; arg1 0 means success, and isModifyAge is checked before mCropFor, so a
            // pending age save takes the report.
            case 40030001:
                switch (msg.arg1) {
                    case 0:
                        if (isModifyAge) {
                            showToast(getString(R.string.vst_string_profile_toast_save_age_success));
                            isModifyAge = false;
                        } else {
                            if (mCropFor == 2) {
                                // The ornament count for the master user picks the toast: above 0
                                // selects the wording about showing on the home page, otherwise
                                // the plain success text.
                                OrnamentCache.INSTANCE.get(MasterManager.getMasterId(), object -> {
                                    int num = (int) object;
                                    if (num > 0) {
                                        showToast(R.string.vst_string_profile_upload_background_success_home_show);
                                    } else {
                                        showToast(R.string.vst_string_profile_upload_background_success);
                                    }
                                    return null;
                                });
                                // Cleared so a later 40030001 is not reported as a background
                                // result again.
                                mCropFor = 0;
                            }
                        }
                        break;
                    default:
                        if (isModifyAge) {
                            showToast(getString(R.string.vst_string_profile_toast_save_failed));
                            isModifyAge = false;
                        } else {
                            // Only code 1100021 during a background upload gets a message, with
                            // arg2 formatted by TimeFormatter.formatDuration into the forbid text;
                            // other failures show nothing here.
                            if (mCropFor == 2 && msg.arg1 == 1100021) {
                                showToast(AppContext.getFormattedString(
                                        R.string.vst_string_edit_mine_infomation_forbid,
                                        TimeFormatter.formatDuration(msg.arg2)));
                                mCropFor = 0;
                            }
                        }
                        break;
                }
                break;

            // Avatar upload result; arg2 carries a user id, so results for any other user are
            // ignored.
            case 40030005:
                dismissWaitingDialog();
                if (msg.arg2 == MasterManager.getMasterId()) {
                    if (msg.arg1 == 0 && mOnFrontScreen) {
                        showToast(R.string.vst_string_profile_upload_avatar_success);
                    }
                    // Reloads the avatar on success and on failure, so the view follows the image
                    // the loader returns.
                    ImageLoader2.getInstance().loadAvatar(MasterManager.getMasterId(), mIconAvatar);
                }
                break;

            // Profile background upload result, filtered by arg2 like the avatar case; a failure
            // clears mCropFor and toasts even when the screen is not in front.
            case 40030033:
                dismissWaitingDialog();
                if (msg.arg2 == MasterManager.getMasterId()) {
                    if (msg.arg1 == 0) {
                        if (mOnFrontScreen) {
                            OrnamentCache.INSTANCE.get(MasterManager.getMasterId(), object -> {
                                int num = (int) object;
                                if (num > 0) {
                                    showToast(R.string.vst_string_profile_upload_background_success_home_show);
                                } else {
                                    showToast(R.string.vst_string_profile_upload_background_success);
                                }
                                return null;
                            });
                        }
                    } else {
                        mCropFor = 0;
                        showToast(R.string.profile_upload_background_failed);
                    }
                }
                break;

            // Re-queries the master user's card with the token held by UserCardManager; the answer
            // arrives through onGetUserCard.
            case 40030058:
                UserProfileRequest.queryUserCard(MasterManager.getMasterId(),
                        UserCardManager.getTokenInfo(MasterManager.getMasterId()).getToken());
                break;

            // Answer to UserSettingApi.queryChangeGender from onInitData: arg1 0 shows the gender
            // row, anything else hides it, and the row is disabled either way.
            case 40500001:
                if (msg.arg1 == 0) {
                    mModifyGenderLayout.setVisibility(View.VISIBLE);
                } else {
                    mModifyGenderLayout.setVisibility(View.GONE);
                }

                mModifyGenderLayout.setEnabled(false);
                break;

            // Answer to UserSettingApi.setGender; on success arg2 is the new gender type and is
            // written into both the master card and the honor cache before the row is shown.
            case 40500002:
                if (msg.arg1 == 0) {
                    UserCardManager.getMasterCard().setGenderType(msg.arg2);
                    UserHonorCache.getCurrentHonor().setGender(msg.arg2);
                    findViewById(R.id.gender_img).setVisibility(View.INVISIBLE);
                    showToastInCenter(getString(R.string.vst_string_chang_gender_success));
                    mModifyGenderLayout.setEnabled(false);
                    mModifyGenderLayout.setVisibility(View.VISIBLE);
                    mTvGenderTips.setVisibility(View.GONE);

                } else {
                    showToastInCenter(getString(R.string.vst_string_chang_gender_fail));
                    mModifyGenderLayout.setEnabled(false);
                }
                break;
        }
        return false;
    }


    @Override
    protected void onInitData() {
        // Reads the cached master card; an empty area leaves the area text untouched and shows the
        // red point instead.
        UserCard card = UserCardManager.getMasterCard();
        if (TextUtils.isEmpty(card.getArea())) {
            mIconModifyPoint.setVisibility(View.VISIBLE);
        } else {
            mTextArea.setText(card.getArea());
            mIconModifyPoint.setVisibility(View.GONE);
        }
        // Must run before updateProfileUI, which copies this value into mOldBirthday for display.
        mNewBirthday = DateUtil.parseDate(card.getBirthday());

        ImageLoader2.getInstance().loadAvatar(card.getUserId(), mIconAvatar);

        // Gender type 1 reads male, 2 reads woman, and any other value, such as 0, reads no sex.
        switch (card.getGenderType()) {

            case 1:
                mTextGender.setText(R.string.vst_string_common_gender_male);
                break;

            case 2:
                mTextGender.setText(R.string.vst_string_common_gender_woman);
                break;

            default:
                mTextGender.setText(R.string.vst_string_common_gender_no_sex);
                break;
        }
        updateGender();
        // The reply comes back as message 40500001 and decides whether the gender row stays
        // visible.
        UserSettingApi.queryChangeGender();
        // Opens the editor named by the intent action, if any, before the profile fields are
        // refilled.
        jumpToPurpose();
        updateProfileUI();
    }

    @Override
    protected void onInitView() {
        // Views are bound here; onInitData, the click handlers and the message handlers
        // dereference these fields and need them set.
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_profile_edit_modify_profile);
        mTvGenderTips = findViewById(R.id.tv_gender_tips);

        mIconAvatar = (WebImageProxyView) findViewById(R.id.icon_avatar);
        mTextId = (TextView) findViewById(R.id.text_id);
        mTextId.setText(String.valueOf(MasterManager.getMasterId()));
        mTextArea = (TextView) findViewById(R.id.text_area);
        mTextNickname = (TextView) findViewById(R.id.text_nickname);
        mTextGender = (TextView) findViewById(R.id.text_gender);
        mTextAge = (TextView) findViewById(R.id.text_age);
        mLayoutCountry = findViewById(R.id.layout_country);
        // The country row is shown only under AbTestConfig.isRegion2(); when hidden its text is
        // cleared here and updateCountryUI keeps it empty.
        if (AbTestConfig.isRegion2()) {
            mLayoutCountry.setVisibility(View.VISIBLE);
        } else {
            mLayoutCountry.setVisibility(View.GONE);
        }
        mTextCountry = (TextView) findViewById(R.id.text_country);
        mCountryWImage = (WebImageProxyView) findViewById(R.id.country_WImage);
        if (mLayoutCountry.getVisibility() != View.VISIBLE) {
            mTextCountry.setText("");
        }
        mTextConstellation = (TextView) findViewById(R.id.text_constellation);
        mLayoutConstellation = findViewById(R.id.layout_constellation);
        mIconModifyPoint = (ImageView) findViewById(R.id.icon_red_point_tip);
        mTextSignature = (TextView) findViewById(R.id.text_signature_tip);
        mAccountTitle = (TextView) findViewById(R.id.text_account_title);
        mTextAccount = (TextView) findViewById(R.id.text_account);
        mModifyGenderView = (TextView) findViewById(R.id.text_modify_gender);
        mModifyGenderLayout = (RelativeLayout) findViewById(R.id.layout_modify_gender);
        // The gender row starts visible but disabled; 40500001 later decides its visibility, and
        // no code in this class enables it.
        mModifyGenderLayout.setVisibility(View.VISIBLE);
        mModifyGenderLayout.setEnabled(false);

        // Only the avatar row goes through OnSingleClickListener, with 2000 passed as its first
        // argument.
        $(R.id.layout_avatar).setOnClickListener(OnSingleClickListener.wrap(2000,this));
        $(R.id.layout_nickname).setOnClickListener(this);
        $(R.id.layout_area).setOnClickListener(this);
        $(R.id.layout_age).setOnClickListener(this);
        $(R.id.layout_country).setOnClickListener(this);
        $(R.id.signature_layout).setOnClickListener(this);
        $(R.id.layout_profile_background).setOnClickListener(this);
        mModifyGenderLayout.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press finishes the screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Only these two upload results are unregistered; the other ids registered in onResume are
        // left as they are.
        unregisterMessages(40030005);
        unregisterMessages(40030033);
        mOnFrontScreen = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers every id in messages again on each resume.
        registerMessages(messages);

        mOnFrontScreen = true;
        // Requests a fresh master card; UserInfoHolderRef wraps this screen, and the answer lands
        // in onGetUserCard.
        UserDisplayUtils.queryUserCardByType(MasterManager.getMasterId(), new UserInfoHolderRef(this), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.log("onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode);

        // For request code 20088 with RESULT_OK a waiting dialog is shown with 15000 passed as its
        // timeout and an upload-failed toast as its callback; without network it toasts and
        // returns before the picker helpers and super run.
        if (requestCode == 20088 && resultCode == Activity.RESULT_OK) {
            if (!NetworkHelper.isAvailable(this)) {
                showToast(R.string.vst_string_common_network_unavailable);
                return;
            }
            showWaitingDialog(R.string.common_uploading, 15000, () -> showToast(R.string.common_upload_failed));
        }

        // mCropFor, set by setupAvatar or setupProfileBackground, decides which helper takes the
        // picker result; any value other than 2 goes to AvatarPicker.
        if (mCropFor == 2) {
            ProfileBackgroundHelper.onSelectResult(this, requestCode, resultCode, data);
        } else {
            AvatarPicker.onActivityResult(this, requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Avatar and profile background check the network first and toast instead when it is
     * unavailable; the other rows open their editors regardless.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.layout_avatar) {
            if (NetworkHelper.isAvailable(this)) {
                setupAvatar();
            } else {
                showToast(R.string.vst_string_common_network_unavailable);
            }
        } else if (id == R.id.layout_nickname) {
            setupNickname();
        } else if (id == R.id.layout_area) {
            setupArea();
        } else if (id == R.id.layout_age) {
            setupBirthday();
        } else if (id == R.id.layout_country) {
            setupCountry();
        } else if (id == R.id.signature_layout) {
            setupSignature();
        } else if (id == R.id.layout_profile_background) {
            if (NetworkHelper.isAvailable(this)) {
                setupProfileBackground();
            } else {
                showToast(R.string.vst_string_common_network_unavailable);
            }
        } else if (id == R.id.layout_modify_gender) {
            // The dialog starts on the master card's current gender; a pick updates the text at
            // once and sends setGender, whose answer arrives as 40500002.
            GenderPickerDialog genderDialog = new GenderPickerDialog(getContext(), UserCardManager.getMasterCard().getGenderType());
            genderDialog.setOnGenderSelectedListener((gender, genderText) -> {
                mModifyGenderView.setText(genderText);
                UserSettingApi.setGender(gender);
                mModifyGenderLayout.setEnabled(false);
            });
            genderDialog.show(mModifyGenderView.getRootView());
        }
    }

    @Override
    public void onHeaderLeftButtonClick(View view) {
        finish();
    }

    @Override
    public void onGetUserCard(UserCard card) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        updateProfileUI();
    }

    @Override
    public int getUserID() {
        return MasterManager.getMasterId();
    }

    /**
     * The dialog starts from the area text on screen; the chosen area is only displayed here, not
     * sent anywhere by this class.
     */
    private void setupArea() {
        String currentAddress = mTextArea.getText().toString();
        RegionPickerDialog regionPickerDialog = new RegionPickerDialog(this, currentAddress, (province, city) -> {
            if (province != null & city != null) {
                // With province shown, province "P" and city "C" give "P C"; otherwise the text is
                // just "C".
                String area = province.isDisplay() ? province.getName() + " " + city.getName() : city.getName();
                mTextArea.setText(area);
            }
        });
        regionPickerDialog.show();
    }


    private void setupAvatar() {
        // Marks the next picker result as belonging to the avatar flow.
        mCropFor = 1;
        AvatarPicker.openGallery(this);
    }

    private void setupBirthday() {
        // With no birthday displayed yet the picker starts at 1995-01-01; otherwise it starts from
        // mNewBirthday's year, month and day.
        int[] currentDate = mOldBirthday == null ? new int[]{1995, 1, 1} : new int[]{
                DateUtil.getYear(mNewBirthday),
                DateUtil.getMonth(mNewBirthday),
                DateUtil.getDay(mNewBirthday)
        };
        DatePickerDialogExBuilder builder = new DatePickerDialogExBuilder()
                .context(getContext())
                .title(getString(R.string.common_set_birthday))
                .currentDate(currentDate)
                .allowOverToday(false)
                .listener((year, month, dayOfMonth) -> {
                    // The picked date replaces mNewBirthday, is shown through the date format
                    // string, and refreshes the constellation before any server answer.
                    mNewBirthday = DateUtil.parseDate(year, month, dayOfMonth);
                    SimpleDateFormat sdf = new SimpleDateFormat(AppContext.getString2(R.string.vst_string_us_date_format), Locale.getDefault());
                    String dateStr = sdf.format(mNewBirthday);
                    mTextAge.setText(dateStr);
                    isModifyAge = true;
                    updateConstellation();
                    // Sends a new card carrying only the user id and the birthday;
                    // DateUtil.parseInt receives 19950101 as its second argument.
                    UserCard card = new UserCard(MasterManager.getMasterId());
                    card.setBirthday(DateUtil.parseInt(mNewBirthday, 19950101));
                    UserProfileRequest.setUserCardProperties(card);
                });
        // In a restricted region the latest selectable date is PelneFen's adult birthday cutoff,
        // on top of allowOverToday(false).
        if (PelneFen.isRestrictedRegion()) {
            builder.maxDate(PelneFen.getAdultBirthdayCutoff());
        }
        builder.show();
    }

    private void setupCountry() {
        // Uses the cached country list when it has entries; otherwise refreshes it and shows the
        // selector on the UI thread with whatever list CountryInfoHelper then holds.
        List<CountryInfosBean> infos = CountryInfoHelper.getCountryInfos();
        if (!infos.isEmpty()) {
            showCountrySelector(infos);
        } else {
            Logger2.log("MiddleEastCountryHelper", "getMiddleEastCountries is empty startRequest");
            CountryInfoHelper.refreshCountryInfos(result -> {
                Dispatcher.runOnUiThread(() -> {
                    showCountrySelector(CountryInfoHelper.getCountryInfos());
                    Logger2.log("MiddleEastCountryHelper", "getMiddleEastCountries is empty endRequest");
                });
            });
        }
    }

    private void setupNickname() {
        // The current nickname text and 32765 go to SetupEditTextUI along with
        // REQUEST_CODE_NICKNAME.
        SetupEditTextUI.startActivity(this, REQUEST_CODE_NICKNAME, 32765
                , mTextNickname.getText().toString(), 0);
    }

    private void setupProfileBackground() {
        // Marks picker and upload results as belonging to the background flow, which
        // onActivityResult and handleMessage check.
        mCropFor = 2;
        ProfileBackgroundHelper.openGallery(this);
    }

    private void setupSignature() {
        String masterSignature = UserCardManager.getMasterCard().getSignature();
        // The empty-signature placeholder is turned back into an empty string so the editor does
        // not open with that text.
        if (masterSignature.equals(getString(R.string.common_my_empty_signature))) {
            masterSignature = "";
        }
        SetupEditTextUI.startActivityForActivity(this, REQUEST_CODE_SIGNTURE,
                32766, masterSignature, MasterManager.getMasterId());
    }

    private void bindMobile() {
        RequestVerifyCodeUI.startActivityForBindPhone(ModifyProfileUI.this);
    }

    private boolean isAmericaRegion() {
        int region = MasterManager.getMaster().getRegRegion();
        return region == 6 || region == 5;
    }

    /**
     * Unknown or empty actions do nothing; each known one runs the same checks as the matching row
     * click.
     */
    private void jumpToPurpose() {
        String param = getIntent().getAction();
        if (TextUtils.isEmpty(param)) {
            return;
        }
        if (param.equals("jump_to_avatar")) {
            if (NetworkHelper.isAvailable(this)) {
                setupAvatar();
            } else {
                showToast(R.string.vst_string_common_network_unavailable);
            }
        } else if (param.equals("jump_to_signature")) {
            setupSignature();
        } else if (param.equals("jump_to_record")) {
            // The record jump stops without a message when OperationGuard reports system calling
            // blocked.
            if (OperationGuard.isSystemCallingBlocked()) {
                return;
            }
            if (NetworkHelper.isAvailable(this)) {
                setupVoiceIntro();
            } else {
                showToast(R.string.vst_string_common_network_unavailable);
            }
        }
    }

    /**
     * Checks game room, matching and an active call in that order and toasts only the first that
     * applies.
     */
    private void setupVoiceIntro() {
        if (GameRoomManager.isInForeground()) {
            ToastUtils.showResourceDefault(R.string.vst_string_game_match_processing_tip);
        } else if (SingleMatchManager.isMatching()) {
            ToastUtils.showResourceDefault(R.string.single_matching_prompt);
        } else if (CallManager.isCallActive2()) {
            ToastUtils.showResourceDefault(R.string.vst_common_toast_calling_not_operate);
        }
    }

    private void showCountrySelector(List<CountryInfosBean> countrys) {
        // The list position is shifted by one for the dialog: position 0 becomes 1, and a miss
        // (any negative index) becomes 0.
        int index = CountryInfoHelper.indexOfCountry(UserCardManager.getMasterCard().getCountryCode(), countrys);
        MiddleEastCountryDialog dialog = MiddleEastCountryDialog.newInstance((index >= 0 ? (index + 1) : 0));
        // The choice is only shown through updateCountryUI; the card built here carries just the
        // id and country code.
        dialog.setOnCountrySelectListener(bean -> {
            UserCard card = new UserCard(MasterManager.getMasterId());
            card.setCountryCode(bean.getCountryCode());
            updateCountryUI(card);
        });
        dialog.show(this, "MiddleEastCountryDialog");
    }

    /**
     * A null card or an unbound view returns with no change; every text and flag write is posted
     * through Dispatcher.runOnUiThread.
     */
    private void updateCountryUI(UserCard card) {
        if (card == null || mTextCountry == null) {
            return;
        }
        // A hidden country row always ends with empty text, whatever the card holds.
        if (mLayoutCountry == null || mLayoutCountry.getVisibility() != View.VISIBLE) {
            Dispatcher.runOnUiThread(() -> {
                mTextCountry.setText("");
            });
            return;
        }
        if (TextUtils.isEmpty(card.getCountryCode())) {
            Dispatcher.runOnUiThread(() -> {
                mTextCountry.setText("");
                CountryInfoHelper.showFlag("", mCountryWImage);
            });
            return;
        }
        // The lookup answers through a callback; a null result, a null object or an empty country
        // name all clear text and flag, otherwise the name and the flag for the card's code are
        // shown.
        CountryInfoHelper.getCountryInfo(card.getCountryCode(), result -> {
            if (result == null || result.getObject() == null) {
                Dispatcher.runOnUiThread(() -> {
                    mTextCountry.setText("");
                    CountryInfoHelper.showFlag("", mCountryWImage);
                });
            } else {
                Dispatcher.runOnUiThread(() -> {
                    if (TextUtils.isEmpty(((CountryInfosBean) result.getObject()).getCountryName())) {
                        mTextCountry.setText("");
                        CountryInfoHelper.showFlag("", mCountryWImage);
                    } else {
                        mTextCountry.setText(((CountryInfosBean) result.getObject()).getCountryName());
                        CountryInfoHelper.showFlag(card.getCountryCode(), mCountryWImage);
                    }
                });
            }
        });

    }

    private void updateProfileUI() {
        // Every field is refilled from the master card each time, so this also serves as the
        // refresh after onGetUserCard.
        UserCard card = UserCardManager.getMasterCard();
        String signature = card.getSignature();
        mTextNickname.setText(card.getUserName());
        if (!TextUtils.isEmpty(signature)) {
            SpannableStringBuilder ssb = ParseIOSEmoji.getContainFaceString(this, signature, ParseIOSEmoji.EmojiType.SMALL);
            // Emoji in the signature become small images and the text is ellipsized with 190
            // passed as the limit; an empty signature shows the no-signature text.
            ViewHelper.setEllipsize(mTextSignature, ssb, 190);
        } else {
            mTextSignature.setText(getString(R.string.vst_string_profile_my_no_signature_text));
        }
        // mOldBirthday keeps the last non-null birthday, so a null mNewBirthday leaves the
        // previously shown date in place.
        if (mNewBirthday != null) {
            mOldBirthday = mNewBirthday;
        }
        if (mOldBirthday != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(AppContext.getString2(R.string.vst_string_us_date_format), Locale.getDefault());
            String displayDate = sdf.format(mOldBirthday);
            mTextAge.setText(displayDate);
        }
        updateCountryUI(card);
        updateConstellation();
    }

    private void updateConstellation() {
        // Reads mNewBirthday, so a freshly picked date changes the constellation at once; an empty
        // name hides the row.
        String starName = ConstellationUtil.get(mNewBirthday);
        if (TextUtils.isEmpty(starName)) {
            mLayoutConstellation.setVisibility(View.GONE);
        } else {
            mLayoutConstellation.setVisibility(View.VISIBLE);
            mTextConstellation.setText(getString(R.string.profile_constellation_content, starName));
        }
    }

    private void updateGender() {
        // When the gender type can be shown, 2 reads woman and any other shown type reads male;
        // otherwise the no-sex text appears.
        if (GenderManager.canShowGender(UserCardManager.getMasterCard().getGenderType())) {
            if (UserCardManager.getMasterCard().getGenderType() == 2) {
                mModifyGenderView.setText(getString(R.string.vst_string_common_gender_woman));
            } else {
                mModifyGenderView.setText(getString(R.string.vst_string_common_gender_male));
            }
        } else {
            mModifyGenderView.setText(getString(R.string.vst_string_common_gender_no_sex));
        }
    }
}
