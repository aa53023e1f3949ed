/*
 * Dialog that shows one user's card: avatar, name, signature, gender, and charm, online-time and
 * wealth level badges, with buttons to send a gift or add the user as a friend. The constructor
 * sets the layout and window size, then initView binds the views. For a positive id, initView
 * requests the user data through UserDisplayUtils, passing a UserInfoHolderRef that wraps this
 * dialog. The data comes back through onGetUserCard and onGetUserHonor, which fill in the text and
 * badges. For an id of 0 or less, the badges, gender icon and both action buttons are hidden and
 * no request is made.
 */
package common.widget;

import app.friend.manager.FriendManager;

import app.config.WealthLevelTable;
import app.config.CharmLevelTable;
import app.config.GradeLevelTable;
import app.configtable.ConfigTableManager;
import app.gift.ImageLoader2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserHonorHolder;
import common.model.UserInfoHolderRef;
import common.ui.UserDisplayUtils;

import gift.SendGiftDialog;
import gift.model.GiftConstants;

import image.view.WebImageProxyView;

public class WebUserCardDialog extends YWBaseDialog implements UserCardHolder, UserHonorHolder {
    /**
     * 用户ID
     */
    private int userId;
    private ImageView charmGradeIcon;
    private TextView charmGradeCount;
    private ImageView wealthGradeIcon;
    private TextView wealthGradeCount;
    private ImageView onlineGradeIcon;
    private TextView onlineGradeCount;
    private ImageView genderIcon;
    private WebImageProxyView avatarView;

    public WebUserCardDialog(Context context, int userId) {
        super(context, R.style.DialogVideoChoose);
        this.userId = userId;
        setContentView(R.layout.common_web_user_dialog);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the window spans the full width and takes
        // the height of its content.
        attributes.width = -1;
        attributes.height = -2;
        getWindow().setAttributes(attributes);
        // A touch outside the window does not cancel the dialog.
        setCanceledOnTouchOutside(false);
        // Must run after setContentView, because it looks up views in that layout.
        initView();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void initView() {
        findViewById(R.id.common_web_user_dialog_close).setOnClickListener(view -> onCloseClick(view));
        charmGradeIcon = (ImageView) findViewById(R.id.icon_charm_grade);
        charmGradeCount = (TextView) findViewById(R.id.text_charm_grade_count);
        onlineGradeIcon = (ImageView) findViewById(R.id.icon_online_grade);
        onlineGradeCount = (TextView) findViewById(R.id.text_online_grade_count);
        wealthGradeCount = (TextView) findViewById(R.id.text_wealth_grade_count);
        wealthGradeIcon = (ImageView) findViewById(R.id.icon_wealth_grade);
        avatarView = (WebImageProxyView) findViewById(R.id.common_web_user_dialog_avatar);
        genderIcon = (ImageView) findViewById(R.id.common_web_dialog_user_gender);
        // The avatar is loaded only for real ids above 0.
        if (userId > 0) {
            ImageLoader2.avatar().displayAvatar(userId, avatarView);
        }
        // On the viewer's own card, gifting and befriending are hidden. INVISIBLE keeps their
        // space, so the layout does not shift.
        if (userId == MasterManager.getMasterId()) {
            findViewById(R.id.common_web_dialog_send_gift).setVisibility(View.INVISIBLE);
            findViewById(R.id.common_web_dialog_add_friend).setVisibility(View.INVISIBLE);
        }
        if (userId > 0) {
            findViewById(R.id.common_web_dialog_send_gift).setOnClickListener(new OnSingleClickListener(2000) {
                @Override
                public void onSingleClick(View view) {
                    // Opens the gift dialog for this user, tagged as coming from the browser
                    // module.
                    SendGiftDialog.Companion.newInstance(GiftConstants.GiveModule.FROM_BROWSER, userId).show(getContext());
                }
            });

            findViewById(R.id.common_web_dialog_add_friend).setOnClickListener(new OnSingleClickListener(2000) {
                @Override
                public void onSingleClick(View view) {
                    FriendManager.showAddFriendDialog(getContext(), userId, 9, false);
                }
            });
            // The holder reads the id through getUserID and receives the results through the two
            // callbacks below.
            UserDisplayUtils.queryUserAndHonor(userId, new UserInfoHolderRef(this));
        } else {
            // Without a user there is nothing to show, so every badge, the gender icon and both
            // actions are hidden.
            charmGradeIcon.setVisibility(View.INVISIBLE);
            charmGradeCount.setVisibility(View.INVISIBLE);
            wealthGradeIcon.setVisibility(View.INVISIBLE);
            wealthGradeCount.setVisibility(View.INVISIBLE);
            onlineGradeIcon.setVisibility(View.INVISIBLE);
            onlineGradeCount.setVisibility(View.INVISIBLE);
            genderIcon.setVisibility(View.INVISIBLE);
            findViewById(R.id.common_web_dialog_send_gift).setVisibility(View.INVISIBLE);
            findViewById(R.id.common_web_dialog_add_friend).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getUserID() {
        return userId;
    }

    @Override
    public void onGetUserCard(UserCard card) {
        // The card may arrive after the dialog is closed; in that case the views are left
        // unchanged.
        if (!isShowing()) {
            return;
        }
        ((TextView) findViewById(R.id.common_web_dialog_user_name)).setText(card.getUserName());
        ((TextView) findViewById(R.id.common_web_dialog_user_signature)).setText(card.getSignature());
    }

    @Override
    public void onGetUserHonor(UserHonor honor) {
        if (GenderManager.canShowGender(honor.getGender())) {
            // Gender 1 selects the man icon, and any other showable value selects the woman icon.
            // GONE removes the icon's space when the gender cannot be shown.
            genderIcon.setImageResource(honor.getGender() == 1 ? R.drawable.icon_browser_man : R.drawable.icon_browser_woman);
            genderIcon.setVisibility(View.VISIBLE);
        } else {
            genderIcon.setVisibility(View.GONE);
        }
        ConfigTableManager manager = ConfigTableManager.INSTANCE;
        //魅力等级
        CharmLevelTable charm = manager.getTable(CharmLevelTable.class);
        // A table missing from ConfigTableManager returns null, and its badge then keeps its
        // layout defaults.
        if (charm != null) {
            charm.showIcon(charmGradeIcon, honor.getCharm());
            charm.showLevelText(charmGradeCount, honor.getCharm(), "");
        }
        //在线时长等级
        GradeLevelTable gradeLevelTable = manager.getTable(GradeLevelTable.class);
        // Level 0 gets a fixed "Lv.0" text and level-0 icon. Other levels are drawn by the table,
        // and when the table is null the badge is left alone.
        if (gradeLevelTable != null && gradeLevelTable.getLevelNumber(honor.getOnlineMinutes()) == 0) {
            onlineGradeCount.setText("Lv.0");
            onlineGradeIcon.setImageResource(R.drawable.icon_online_level_0);
        } else {
            if (gradeLevelTable != null) {
                gradeLevelTable.showLevelIconAndTitle(onlineGradeIcon, null, honor.getOnlineMinutes());
                gradeLevelTable.setLevelText(onlineGradeCount, honor.getOnlineMinutes(), "");
            }
        }
        //财富等级
        WealthLevelTable wealthLevelTable = manager.getTable(WealthLevelTable.class);
        if (wealthLevelTable != null) {
            // The wealth icon is bound through UserDisplayUtils, while the level text comes from
            // the table.
            UserDisplayUtils.bindWealthLevelByUid(wealthGradeIcon, null, honor.getWealth());
            wealthLevelTable.showLevelText(wealthGradeCount, honor.getWealth(), "");
        }
    }

    @Override
    public void show() {
        // Skips showing when the activity is finishing. The base class then applies its own
        // finishing or destroyed check, and any exception from showing is printed instead of
        // propagated.
        if (getContext() instanceof Activity) {
            if (((Activity) getContext()).isFinishing()) {
                return;
            }
        }
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
