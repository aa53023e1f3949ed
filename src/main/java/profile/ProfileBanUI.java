/*
 * Shows a notice page for a user whose account is banned (type 0) or closed (type 1), with a
 * matching icon and text. onCreate registers three message ids. The page finishes itself on
 * 40030053 or 40030035, or on a successful 40060004 whose arg2 is the user shown. The header's
 * right button appears only for another user who is a friend or a follower, and it opens the
 * FriendMenuUtils operations for that user.
 */
package profile;

import app.friend.manager.FollowerManager;
import app.friend.manager.FriendManager;

import app.context.AppContext;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.FriendMenuUtils;
import common.ui.HeaderViewMode;

/**
 * 个人主页 封号 和 注销
 */
public class ProfileBanUI extends BaseActivity {

    private static final String JUMP_USER_ID = "jump_user_id";
    private static final String JUMP_BAN_TYPE = "jump_ban_type";

    private int mUserID;                                                    // 用户ID
    private int mBanType;                                                   // 0 封号 1 注销


    /**
     * 40030053 and 40030035 close the page unconditionally; 40060004 closes it only when it
     * reports a matching result.
     */
    private int[] messages = {
            40060004,
            40030053,
            40030035
    };

    /**
     * Passes user id 0, which keeps the header menu button hidden.
     */
    public static void startActivity(Context context, int banType) {
        startActivity(context, 0, banType);
    }

    public static void startActivity(Context context, int userId, int banType) {
        Intent intent = new Intent(context, ProfileBanUI.class);
        intent.putExtra(JUMP_USER_ID, userId);
        intent.putExtra(JUMP_BAN_TYPE, banType);
        context.startActivity(intent);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40030053:
            case 40030035:
                finish();
                break;
            case 40060004:
                // Closes only when arg1 is 0 and arg2 equals the user shown here.
                if (msg.arg1 == 0 && msg.arg2 == mUserID) {
                    finish();
                }
                break;
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerMessages(messages);
        setContentView(R.layout.ui_profile_ban);
    }

    /**
     * 右上角点击
     */
    @Override
    public void onHeaderRightButtonClick(View button) {
        FriendMenuUtils.showFriendOperations(this, mUserID);
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.ICON);
        getHeader().getTitleText().setText(R.string.vst_string_new_profile_other_profile);
        mUserID = getIntent().getIntExtra(JUMP_USER_ID, 0);
        mBanType = getIntent().getIntExtra(JUMP_BAN_TYPE, 0);

        // The menu shows only for a positive id that is not the signed-in user and that is either
        // a friend or in the follower ids.
        if (mUserID > 0 && !MasterManager.isMaster(mUserID) && (FriendManager.isFriend(mUserID) ||  FollowerManager.getFollowerIds().contains(mUserID))) {
            getHeader().getRightIconButton().setVisibility(View.VISIBLE);
            getHeader().getRightIconButton().setImageResource(R.drawable.dynamic_details);
        } else {
            getHeader().getRightIconButton().setVisibility(View.GONE);
        }

        ImageView forbiddenIcon = (ImageView) findViewById(R.id.forbidden_icon);
        TextView forbiddenTV = (TextView) findViewById(R.id.tv_forbid);

        // Any type other than 0 or 1 leaves the icon and text as the layout sets them.
        if (mBanType == 0) {
            forbiddenIcon.setImageResource(R.drawable.profile_forbid_number_icon_tip);
            forbiddenTV.setText(AppContext.getString2(R.string.vst_string_accuse_user_forbidden));
        } else if (mBanType == 1) {
            forbiddenIcon.setImageResource(R.drawable.profile_logout_number_icon_tip);
            forbiddenTV.setText(AppContext.getString2(R.string.vst_string_accuse_user_logout));
        }
    }

}
