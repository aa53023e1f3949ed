/*
 * Shows one user's profile by hosting a ProfileUI fragment. The static starters put the user id,
 * call module, card source, profile type and the card's query result in the intent, then report
 * the page class. onInitView reads these and sets static user and room caches, which onDestroy
 * clears. It sends banned users to ProfileBanUI instead of building the fragment. handleMessage
 * closes the screen on ban or success messages for the shown user, and activity results are passed
 * on to the fragment.
 */
package friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.annotation.Nullable;

import api.web.CommonWebAPI;

import app.analytics.UserCardManager;

import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.BaseFragment;

import home.manager.ProfileTypeHelper;

import java.lang.ref.WeakReference;

import meet.model.MeetCard;

import message.model.ExpectData;

import profile.ProfileBanUI;
import profile.ProfileUI;
import profile.model.RoomInfoModel;
import profile.model.UserInfoModel;

public class FriendHomeUI extends BaseActivity {

    /**
     * Held weakly so this activity does not keep a removed fragment alive just to forward results.
     */
    private WeakReference<BaseFragment> mProfileFragmentRef;

    private int mUserId;
    private int mCallModule;
    private int mProfileFrom;
    @Nullable
    private ExpectData mExpectData;

    /**
     * The caller's simple class name becomes the from value.
     */
    public static void startActivity(Context context, int userId, int callModule, int userCardFrom) {
        startActivity(context, userId, callModule, userCardFrom, context.getClass().getSimpleName());
    }

    public static void startActivity(Context context, int userId, int callModule, int userCardFrom, String from) {
        // Uses the default profile type 10000.
        startActivity(context, userId, callModule, userCardFrom, from, 10000);
    }

    public static void startActivity(Context context, int userId, int callModule, int userCardFrom, String from, int profileType) {
        // Service ids are tested before the null context; either test ends the call before any
        // intent or report.
        if (UserCardManager.isServiceId(userId)) {
            return;
        }
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, FriendHomeUI.class);
        intent.putExtra("userId", userId);
        intent.putExtra("extra_call_moudle", callModule);
        intent.putExtra("userCardFrom", userCardFrom);
        ProfileTypeHelper.putProfileTypeExtra(userCardFrom, from, profileType, intent);
        // The card's query result lets onInitView route banned profiles to ProfileBanUI without
        // building the fragment.
        intent.putExtra("extra_query_result", UserCardManager.getCard(userId).getQueryResult());
        context.startActivity(intent);

        CommonWebAPI.reportUserPageClass(from, null);
    }

    /**
     * Same intent as startActivity but with card source 17, call module 0, and the meet card's
     * expectation id and text, which onInitView turns into ExpectData.
     */
    public static void startActivityFromMeet(Context context, MeetCard meetCard, String from) {
        if (UserCardManager.isServiceId(meetCard.getUserId())) {
            return;
        }
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, FriendHomeUI.class);
        intent.putExtra("userId", meetCard.getUserId());
        intent.putExtra("extra_call_moudle", 0);
        intent.putExtra("userCardFrom", 17);
        intent.putExtra("extra_exp_id", meetCard.getProgolueId());
        intent.putExtra("extra_exp_text", meetCard.getProgolue());
        ProfileTypeHelper.putProfileTypeExtra(17, from, 10000, intent);
        intent.putExtra("extra_query_result", UserCardManager.getCard(meetCard.getUserId()).getQueryResult());
        context.startActivity(intent);

        CommonWebAPI.reportUserPageClass(from, null);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_friend_home);
        // The messages field is declared at the end of the class, but instance initializers run
        // before onCreate, so the array is already filled here.
        registerMessages(messages);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static caches that onInitView set for this user.
        UserInfoModel.setCache(null);
        RoomInfoModel.setCache(null);
    }

    @Override
    protected void setStatusBar() {
        // The status bar is configured only when both the bar and its params exist.
        if (getStatusBar() != null && getStatusBar().getBarParams() != null) {
            getStatusBar().keyboardEnable(false, 32)
                    .init();
        }
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40030039:
                // Only results for the displayed user count: 1020028 opens ProfileBanUI with 0,
                // 1020058 with 1, and either one closes this screen. Other codes are ignored.
                if (msg.arg2 == mUserId) {
                    if (msg.arg1 == 1020028) {
                        ProfileBanUI.startActivity(this, 0);
                        finish();
                    } else if (msg.arg1 == 1020058) {
                        ProfileBanUI.startActivity(this, 1);
                        finish();
                    }
                }
                break;
            case 40060004:
                // Success for this user closes the screen; the case then falls into default, which
                // only breaks.
                if (msg.arg1 == 0 && msg.arg2 == mUserId) {
                    finish();
                }
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onInitView() {
        mUserId = getIntent().getIntExtra("userId", 0);
        UserInfoModel.setCache(new UserInfoModel(mUserId));
        RoomInfoModel.setCache(new RoomInfoModel(mUserId));
        mCallModule = getIntent().getIntExtra("extra_call_moudle", 0);
        // Any call module other than 5 or 6 becomes 0; FavoriteBaseFragment passes 25, which is
        // stored as 0.
        if (mCallModule != 6 && mCallModule != 5) {
            mCallModule = 0;
        }

        mProfileFrom = getIntent().getIntExtra("userCardFrom", 1);
        long expectId = getIntent().getLongExtra("extra_exp_id", 0L);
        String expectText = getIntent().getStringExtra("extra_exp_text");
        // ExpectData is built only for a nonzero id, with a null text replaced by an empty string.
        if (expectId != 0) {
            mExpectData = new ExpectData(mUserId, expectId, expectText == null ? "" : expectText);
        }
        int profileType = getIntent().getIntExtra("extra_profile_type", -1);

        int queryRet = getIntent().getIntExtra("extra_query_result", 0);
        // Banned profiles skip the fragment: the ban screen opens with 0 for 1020028 or 1 for
        // 1020058. The card is reloaded when online, and the method returns right after finish().
        if (queryRet == 1020028 || queryRet == 1020058) {
            ProfileBanUI.startActivity(this, mUserId, queryRet == 1020028 ? 0 : 1);
            if (NetworkHelper.isConnected(this)) {
                UserCardManager.loadCard(mUserId, null, true, true);
            }
            finish();
            return;
        }

        BaseFragment fragment = ProfileUI.newInstance(mUserId, mCallModule, mProfileFrom, profileType, mExpectData);
        // commitAllowingStateLoss lets the replace go through even if state has already been
        // saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.custom_fragment, fragment)
                .commitAllowingStateLoss();
        mProfileFragmentRef = new WeakReference<>(fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results only when the fragment was created and is still reachable; banned
        // profiles never set the reference.
        if (mProfileFragmentRef != null) {
            BaseFragment fragment = mProfileFragmentRef.get();
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private final int[] messages = new int[]{
            40030039,
            40060004
    };
}
