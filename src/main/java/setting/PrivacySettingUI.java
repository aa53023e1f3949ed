/*
 * Privacy settings screen: each checkbox click sends a setting change through a request helper,
 * and registered messages arriving in handleMessage refresh the boxes from stored flags or message
 * arguments. updateCheckBox reads every box assigned in onInitView, so it can only run after that
 * method. onInitData starts server queries whose replies come back either as messages or as
 * callbacks. Most location-related boxes show the inverse of a LocationReporter flag, so a set
 * flag means an unchecked box; the friends-only box is the one that mirrors its flag directly.
 * mPendingToSystemLocationService carries a location request across a trip away from the screen so
 * onStart can finish it.
 */
package setting;

import chatroom.list.RoomListManager;

import analytics2.StatisticsReporter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import app.chat.ChatMessageDispatcher;
import app.chat.util.CoupleState;
import app.context.AppContext;
import app.prefs.UserSettings;
import app.request.ChatRoomRequest;
import app.request.CoupleApi;
import app.request.UserProfileRequest;
import app.request.UserSettingApi;
import app.transaction.LocationReporter;

import chatroom.core.model.RoomEx;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.StealthState;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import home.manager.AbTestConfig;

import meet.manager.MeetManager;
import meet.roomcard.RoomCardRequester;

import location3.LocationPermissions;

import toast.ToastUtils;

public class PrivacySettingUI extends BaseActivity {
    /**
     * Values passed to CoupleApi.setCoupleShow: the dialog's confirm button sends COUPLE_HIDE and
     * unchecking the box sends COUPLE_SHOW.
     */
    private static final int COUPLE_HIDE = 0;
    private static final int COUPLE_SHOW = 1;

    private CheckBox mSearchPhoneCheckBox;
    private CheckBox mLocationCheckBox;
    private CheckBox mMapFindPersonCheckbox;
    private CheckBox mExpectCheckBox;
    private CheckBox mDeniedStrangerCheckBox;
    private RelativeLayout rlMeetParent;
    private CheckBox mAccompanyCheckBox;

    private ViewGroup mMapFindPersonLayout;
    private CheckBox mGameInfoCheckBox;
    private CheckBox mFlowerListCheckbox;
    private View mRlLocationOnlyFriend;
    private CheckBox mCheckboxLocationOnlyFriend;

    /**
     * Set by the location box click when checkLocation returns true; onStart looks at it once and
     * then clears it.
     */
    private boolean mPendingToSystemLocationService = false;

    /**
     * Message ids registered in onInitView; handleMessage switches on these values, and an id
     * without a case reaches the default branch.
     */
    private int[] messages = new int[]{
            40000019,
            40000020,
            40030041,
            40030043,
            40710002,
            40710003,
            40030064,
            40030065,
            40610002,
            40610003,
    };

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40710002:
            case 40710003:
                // Only replies with arg1 == 0 are applied; arg2 == 0 checks the accompany box,
                // then the honor state is queried again for the current user.
                if (msg.arg1 == 0) {
                    mAccompanyCheckBox.setChecked(msg.arg2 == 0);
                    CoupleState.queryHonorWithPeer(MasterManager.getMasterId(), 0);
                }
                break;
            case 40000019:
            case 40000020:
                if (msg.arg1 == 0) {
                    updateCheckBox();
                }
                break;
            // Unlike the pair above, this id refreshes the boxes without checking arg1.
            case 40030041:
                updateCheckBox();
                break;
            case 40030043:
                upDateFlowerList();
                break;
            case 40610002:
            case 40610003:
                mExpectCheckBox.setChecked(MeetManager.autoRefresh);
                break;
            case 40030064:
                onSetStealthState(msg);
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_privacy_setting);
    }

    @Override
    protected void onInitData() {
        // Every query is skipped when the network is down, so the boxes keep the stored values set
        // in onInitView.
        if (NetworkHelper.isAvailable(getContext())) {
            UserSettingApi.queryPrivacy(MasterManager.getMasterId());
            UserSettingApi.getGiftWeekRankShow();
            CoupleApi.queryCoupleSetting();
            UserSettingApi.getApproachSetting();

            LocationReporter.queryRoomInfo(MasterManager.getMasterId(), new Callback<RoomEx>() {
                @Override
                public void onCallback(int packId, int result, RoomEx data) {
                    onRoomResult(packId, result, data);
                }

                // On success the room's forbid-other-region value sets LocationReporter's enabled
                // state, any nonzero value meaning enabled; on failure, a null room or a timeout
                // the box just shows the state already stored.
                public void onRoomResult(int packId, int result, RoomEx roomInfoEx) {
                    if (result == 0 && roomInfoEx != null) {
                        LocationReporter.setReportingEnabled((roomInfoEx.getForbidOtherRegion() != 0));
                    }

                    mDeniedStrangerCheckBox.setChecked(LocationReporter.isReportingEnabled());
                }

                @Override
                public void onTimeout(int packId) {
                    mDeniedStrangerCheckBox.setChecked(LocationReporter.isReportingEnabled());
                }
            });
            RoomCardRequester.INSTANCE.removeCallback(new SimpleCPPRequestCallback(){
                @Override
                public void onSuccess(Object result) {
                    // The result is cast to Boolean and written to the meet box unless that view
                    // is still null.
                    this.updateExpectCheckBox((Boolean) result);
                }

                void updateExpectCheckBox(Boolean isEnable) {
                    super.onSuccess(isEnable);
                    if(mExpectCheckBox == null){
                        return;
                    }
                    mExpectCheckBox.setChecked(isEnable);
                }
            });
        }
    }

    @Override
    protected void onInitView() {
        registerMessages(messages);

        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_setting_privacy);

        mSearchPhoneCheckBox = (CheckBox) findViewById(R.id.privacy_setting_enable_checkbox);
        mSearchPhoneCheckBox.setOnClickListener(v -> {
            // Flag 0 is stored inverted: checking the box clears it, and updateCheckBox reads it
            // back as !isFlagSet(0).
            LocationReporter.setFlag(0, !mSearchPhoneCheckBox.isChecked());
        });

        mDeniedStrangerCheckBox = (CheckBox) findViewById(R.id.denied_stranger_enable_checkbox);
        mDeniedStrangerCheckBox.setOnClickListener(v -> {
            ChatRoomRequest.saveChatRoomFlagSetting(mDeniedStrangerCheckBox.isChecked());
        });
        // The box first shows LocationReporter's stored state; the room query in onInitData may
        // overwrite it later.
        mDeniedStrangerCheckBox.setChecked(LocationReporter.isReportingEnabled());

        mAccompanyCheckBox = (CheckBox) findViewById(R.id.location_setting_accompany_game_checkbox);
        mAccompanyCheckBox.setOnClickListener(v -> setAccompanyOnClick());

        //accompany game withU
        View withYouPrivacyLayout = findViewById(R.id.layout_withu_privacy);
        withYouPrivacyLayout.setVisibility(View.VISIBLE);

        mMapFindPersonLayout = findViewById(R.id.layout_map_find_person);
        mLocationCheckBox = (CheckBox) findViewById(R.id.location_setting_enable_lbs_checkbox);
        mLocationCheckBox.setOnClickListener(v -> {
            // When the box is being checked, checkLocation decides the outcome: false keeps the
            // box checked and enables LBS at once, true unchecks the box and leaves the rest for
            // onStart. Unchecking reports the location state as off and disables LBS directly.
            if (mLocationCheckBox.isChecked()) {
                boolean result = LocationPermissions.checkLocation(this);
                mLocationCheckBox.setChecked(!result);
                if (!result) {
                    UserSettings.setEnableLbs(true);
                }
                // 回到页面时在 onStart 中再检查定位服务
                mPendingToSystemLocationService = result;
                
            } else {
                LocationPermissions.reportLocationState(false);
                UserSettings.setEnableLbs(false);
            }
        });

        mMapFindPersonCheckbox = (CheckBox) findViewById(R.id.map_find_person_enable_checkbox);
        mMapFindPersonCheckbox.setOnClickListener(v -> {
            // enable is the box's new state; flag 5 is written inverted, and the friends-only row
            // follows the new state.
            boolean enable = mMapFindPersonCheckbox.isChecked();
            // 记录用户不打开地图找人设置的自然流量
            if (!enable) {
                StatisticsReporter.report(156);
            }
            LocationReporter.setFlag(5, !mMapFindPersonCheckbox.isChecked());
            updateLocationFindPersonState(enable);
        });

        mGameInfoCheckBox = (CheckBox) findViewById(R.id.privace_setting_enable_game_info_checkbox);
        mGameInfoCheckBox.setOnClickListener(v -> {
            LocationReporter.setFlag(3, !mGameInfoCheckBox.isChecked());
        });


        mFlowerListCheckbox = (CheckBox) findViewById(R.id.privace_setting_enable_flower_list_checkbox);
        // Checked sends 1 and unchecked sends 0.
        mFlowerListCheckbox.setOnClickListener(v -> UserSettingApi.setGiftWeekRankShow(mFlowerListCheckbox.isChecked() ? 1 : 0));

        mRlLocationOnlyFriend = findViewById(R.id.rl_location_only_friend);
        mCheckboxLocationOnlyFriend = findViewById(R.id.checkbox_location_only_friend);
        mCheckboxLocationOnlyFriend.setOnClickListener(v -> {
            // Flag 6 is written without inversion, matching the direct read in updateCheckBox.
            LocationReporter.setFlag(6, mCheckboxLocationOnlyFriend.isChecked());
        });

        rlMeetParent = (RelativeLayout) findViewById(R.id.rlMeetParent);
        // The meet row is hidden in regions 8, 1 and 2 and shown elsewhere; the box is set up the
        // same way in every case.
        if(AbTestConfig.isRegion8() || AbTestConfig.isRegion1() || AbTestConfig.isRegion2()){
            rlMeetParent.setVisibility(View.GONE);
        }else{
            rlMeetParent.setVisibility(View.VISIBLE);
        }
        mExpectCheckBox = (CheckBox) findViewById(R.id.privacy_meet_enable_checkbox);
        // Set before the listener is attached, so this initial value sends no request.
        mExpectCheckBox.setChecked(MeetManager.autoRefresh);
        // A checked-change listener also fires on programmatic setChecked calls that change the
        // state, such as those in handleMessage or the RoomCardRequester callback, so those send a
        // switch request too whenever showNetworkUnavailableIfNeed returns false.
        mExpectCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!showNetworkUnavailableIfNeed()) {
                if (isChecked) {
                    MeetManager.setMeetSwitchState(1);
                } else {
                    MeetManager.setMeetSwitchState(0);
                }
            }
        });

        // Fills each box from the stored flags before any server reply arrives.
        updateCheckBox();
        $(R.id.privace_setting_clear_chat_history).setOnClickListener(v -> showConfirmDialog());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // If both location service and permission are now available, enabling is completed and the
        // box is checked; either way the pending flag is cleared so later starts do nothing.
        if (mPendingToSystemLocationService) {
            if (LocationPermissions.isLocationServiceAndPermission()) {
                LocationPermissions.reportLocationState(true);
                mLocationCheckBox.setChecked(true);
                UserSettings.setEnableLbs(true);
            }
            mPendingToSystemLocationService = false;
        }
    }

    /**
     * 打开或者关闭和他玩功能
     */
    private void setAccompanyOnClick() {
        // Checking opens a confirmation dialog: cancel rolls the box back to unchecked, and
        // confirm sends COUPLE_HIDE. Unchecking sends COUPLE_SHOW with no dialog.
        if (mAccompanyCheckBox.isChecked()) {
            new AlertDialogEx.Builder(this)
                    .setTitle(R.string.common_prompt)
                    .setMessage(R.string.vst_string_cp_setting_dialog_show_tips)
                    .setNegativeButton(R.string.common_cancel,
                            (dialog, which) -> mAccompanyCheckBox.setChecked(false))
                    .setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
                        CoupleApi.setCoupleShow(COUPLE_HIDE);
                    })
                    .create().show();
        } else {
            CoupleApi.setCoupleShow(COUPLE_SHOW);
        }
    }

    private void showConfirmDialog() {
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(this);

        // Back or an outside touch closes the dialog without calling loadHistory.
        builder.setCanceledOnTouchOutside(true);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.vst_string_settting_privacy_confirm, (dialog, which) -> {
            ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication()).loadHistory(null);
            showToast(R.string.vst_string_setting_privacy_clear_done);
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.setting_privacy_cancel, (dialog, which) -> dialog.dismiss());
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(R.string.vst_string_clear_all_chat_messages);
        builder.create().show();
    }

    private void onSetStealthState(Message msg) {
        // Only replies with arg1 == 0 show a toast; arg2 equal to Online's native value picks the
        // close-success text, and any other value picks the open-success text.
        if (msg.arg1 == 0) {
            if (msg.arg2 == StealthState.Online.getNativeInt()) {
                ToastUtils.showResourceDefault(R.string.vst_string_stealth_close_success);
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_stealth_open_success);
            }
        }
    }

    private void onStealthCheckChanged(boolean isChecked) {
        // Nothing is sent when showNetworkUnavailableIfNeed returns true; otherwise checked maps
        // to Stealth and unchecked to Online.
        if (!showNetworkUnavailableIfNeed()) {
            if (isChecked) {
                UserProfileRequest.applyStealthState(StealthState.Stealth);
            } else {
                UserProfileRequest.applyStealthState(StealthState.Online);
            }
        }
    }

    private void upDateFlowerList() {
        // Called for message 40030043 to show LocationReporter.isLocationEnabled in the flower
        // box.
        mFlowerListCheckbox.setChecked(LocationReporter.isLocationEnabled());
    }

    private void updateCheckBox() {
        mSearchPhoneCheckBox.setChecked(!LocationReporter.isFlagSet(0));
        mLocationCheckBox.setChecked(!LocationReporter.isFlagSet(2));
        mMapFindPersonCheckbox.setChecked(!LocationReporter.isFlagSet(5));
        mCheckboxLocationOnlyFriend.setChecked((LocationReporter.isFlagSet(6)));
        mGameInfoCheckBox.setChecked(!LocationReporter.isFlagSet(3));
        // Visibility is decided from the location box only after it has been refreshed above. The
        // friends-only row needs both location and map finding checked: flag 2 clear and flag 5
        // set gives location checked and map unchecked, so the row is hidden while map finding is
        // open.
        handleMapFindPersonVisible(mLocationCheckBox.isChecked());
        updateLocationFindPersonState(mLocationCheckBox.isChecked() && mMapFindPersonCheckbox.isChecked());
    }

    private void updateLocationFindPersonState(boolean isChecked) {
        // When map finding is closed nothing changes, so the row keeps the visibility it already
        // has.
        if (isMapFindPersonOpen()) {
            mRlLocationOnlyFriend.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }

    private void handleMapFindPersonVisible(boolean isLbsChecked) {
        if (isMapFindPersonOpen()) {
            mMapFindPersonLayout.setVisibility((isLbsChecked ? View.VISIBLE : View.GONE));
            // With location off, the friends-only row is hidden as well.
            if (!isLbsChecked) {
                updateLocationFindPersonState(false);
            }
        }
        // 第四大区下不显示地图找人功能
        if (AbTestConfig.helper.isRegion4()) {
            mMapFindPersonLayout.setVisibility(View.GONE);
        }
    }

    private boolean isMapFindPersonOpen() {
        return RoomListManager.isMapFindPersonOpen();
    }
}
