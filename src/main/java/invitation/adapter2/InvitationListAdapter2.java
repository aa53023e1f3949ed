/*
 * Backs a list of invitation entries with two row layouts: real invitations get a full card, and
 * NullInvitation placeholders get a simpler row that opens InvitationMainUI when tapped from a
 * BaseActivity. bindView inflates a layout and caches its child views in an InvitationViewHolder
 * only when no recycled view is passed in. It then fills type-0 rows through bindInvitation, which
 * sets the texts, avatar, gain button, user card and mission list. The user's name and honor
 * levels are filled later through the holder's callbacks, which are keyed by the userId the holder
 * stores. Long-pressing a row or its cover opens a dialog whose single option deletes that
 * invitation.
 */
package invitation.adapter2;

import app.friend.manager.FriendManager;

import app.context.AppContext;

import inviteparams.InvitationParams;

import app.config.WealthLevelTable;
import app.config.GradeLevelTable;
import app.config.CharmLevelTable;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.gift.ImageLoader2;

import app.configtable.ConfigTableManager;

import apprentice.ornament.InvitationManager;

import app.analytics.UserCardManager;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserHonorHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseActivity;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import friend.FriendHomeUI;

import image.view.WebImageProxyView;

import invitation.model.IInvitation;
import invitation.model.InvitationMission;
import invitation.model.NullInvitation;
import invitation.ui.InvitationMainUI;
import invitation.ui.MissionUI;
import invitation.ui.widget.InvitationMissionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logging.Logger2;

public class InvitationListAdapter2 extends BaseListAdapter {
    private final Activity activity;

    /**
     * One listener is shared by every placeholder row. It does nothing unless the adapter's
     * activity is a BaseActivity, and otherwise starts InvitationMainUI with fixed
     * InvitationParams and a fixed source extra.
     */
    private final View.OnClickListener nullInvitationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!(activity instanceof BaseActivity)) return;

            HashMap params = InvitationParams.create(2, 2, 0, 1, "0");
            Intent intent = new Intent(activity, InvitationMainUI.class);
            intent.putExtra("params", params);
            intent.putExtra("from", 4);
            activity.startActivity(intent);
        }
    };

    public InvitationListAdapter2(Activity activity) {
        // Starts with an empty ArrayList as the item list, so rows appear only after setItems is
        // called.
        this(activity, new ArrayList<>());
    }

    public InvitationListAdapter2(Activity activity, List items) {
        super(activity, items);
        this.activity = activity;
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
    }

    @Override
    public int getViewTypeCount() {
        // This count must match the two values getItemViewType returns, so that the list hands
        // back a recycled view only to a row of the same type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        Object object = getItem(position);
        // Placeholders are type 1, and every other item, including null, is type 0 because
        // instanceof is false for null.
        return object instanceof NullInvitation ? 1 : 0;
    }

    @Override
    public View getView(Object data, int position, View convertView, ViewGroup parent) {
        // Every item must implement IInvitation; any other item fails here with a
        // ClassCastException.
        return bindView((IInvitation) data, position, convertView, parent);
    }

    public View bindView(IInvitation data, int position, View convertView, ViewGroup parent) {
        View view;
        InvitationViewHolder holder = null;

        // A fresh view is built only when nothing is recycled. Only type-0 views are tagged with a
        // holder, so holder stays null for placeholder rows.
        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                view = View.inflate(activity, R.layout.item_invitation, null);
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ViewHelper.dp2px(activity, 140.0F)));

                holder = new InvitationViewHolder();

                holder.accompanyView = view.findViewById(R.id.text_invitation_item_accompany);
                holder.avatarView = view.findViewById(R.id.avatar_invitation_item);
                holder.gainButton = view.findViewById(R.id.btn_invitation_gain);
                holder.goldView = view.findViewById(R.id.text_invitation_item_gold);
                holder.nameView = view.findViewById(R.id.text_invitation_item_name);
                holder.charmGradeCountView = view.findViewById(R.id.text_charm_grade_count);
                holder.onlineGradeCountView = view.findViewById(R.id.text_online_grade_count);
                holder.wealthGradeCountView = view.findViewById(R.id.text_wealth_grade_count);
                holder.charmGradeIcon = view.findViewById(R.id.icon_charm_grade);
                holder.onlineGradeIcon = view.findViewById(R.id.icon_online_grade);
                holder.wealthGradeIcon = view.findViewById(R.id.icon_wealth_grade);
                holder.signInCoinView = view.findViewById(R.id.sign_in_coin);
                holder.missionListView = view.findViewById(R.id.mission_list);
                holder.coverView = view.findViewById(R.id.cover_view);

                holder.masterIcon = view.findViewById(R.id.invitation_master_img);

                view.setTag(holder);
            } else if (getItemViewType(position) == 1) {
                view = View.inflate(activity, R.layout.item_invitation_null, null);
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ViewHelper.dp2px(activity, 140.0F)));

                view.setOnClickListener(nullInvitationClickListener);
            } else {
                view = null;
            }
        } else {
            view = convertView;
            // This relies on the list passing back only views of the same type, so a type-0 row
            // finds the holder that was tagged when the view was built.
            holder = (InvitationViewHolder) view.getTag();
        }

        if (getItemViewType(position) == 0) {
            // A new listener is made on each bind because it captures this row's position. It is
            // attached to both the row and the cover view, so a long press on either one opens the
            // delete dialog.
            ItemLongClickListener listener = new ItemLongClickListener(position);
            if (view != null) {
                view.setOnLongClickListener(listener);
            }

            if (holder != null && holder.coverView != null) {
                holder.coverView.setOnLongClickListener(listener);
            }

            bindInvitation(holder, data);
        }

        return view;
    }

    private void bindInvitation(InvitationViewHolder holder, IInvitation data) {

        // A row whose invitation or data bean is null keeps whatever its recycled view showed
        // last.
        if (data == null || data.getDataBean() == null) {
            return;
        }

        holder.accompanyView.setText(activity.getString(R.string.vst_string_invitation_accompany_an) + data.getDataBean().getAccompanyValue());
        holder.goldView.setText(activity.getString(R.string.vst_string_invite_accompany_contribution_reward_an) + data.getDataBean().getTotalGold());

        // The badge shows the master icon when InvitationManager records this user as an inviter,
        // and the apprentice icon otherwise.
        if (InvitationManager.getInvitationList().isInviter(data.getDataBean().getUserId())) {
            holder.masterIcon.setImageResource(R.drawable.icon_master);
        } else {
            holder.masterIcon.setImageResource(R.drawable.icon_apprentice);
        }

        ImageLoader2.getInstance().loadAvatar(data.getDataBean().getUserId(), holder.avatarView);

        // The button shows the claimable amount and is enabled only when that amount is above
        // zero. At zero or below it shows the plain label and is disabled, but the click listener
        // is still set.
        if (data.getDataBean().getGainAbleGold() > 0) {
            holder.gainButton.setText(activity.getString(R.string.vst_string_invitation_gain_gold) + ": " + data.getDataBean().getGainAbleGold());
            holder.gainButton.setEnabled(true);
        } else {
            holder.gainButton.setText(activity.getString(R.string.vst_string_invitation_gain_gold));
            holder.gainButton.setEnabled(false);
        }
        // The listener is replaced on every bind so that a recycled view's button acts on the
        // invitation it now shows, not the one it showed before.
        holder.gainButton.setOnClickListener(v -> data.gainGold());

        holder.avatarView.setOnClickListener(v -> openFriendHome(data, v));

        loadUserCard(holder, data);

        bindMissions(holder, data);
    }

    private void bindMissions(InvitationViewHolder holder, IInvitation data) {
        List<InvitationMission> missions = data.getDataBean().getMissionList();

        // A null mission list is treated as empty, which puts the no-reward message on the cover;
        // when missions exist, the cover text is cleared.
        if (missions == null) {
            missions = new ArrayList<>();
        }
        if (missions.size() == 0) {
            holder.coverView.setText(activity.getString(R.string.vst_string_invite_accompany_no_reward_data));
        } else {
            holder.coverView.setText("");
        }

        holder.missionListView.bindMissions(missions);

        // Tapping the cover opens the mission screen for this user, while a long press on the
        // cover opens the delete dialog attached in bindView.
        holder.coverView.setOnClickListener(v -> openMissionList(data, v));
    }

    private void loadUserCard(InvitationViewHolder holder, IInvitation data) {
        Logger2.debug("RxJava getUserCardAndHonor userId = " + data.getDataBean().getUserId());

        // The holder's userId is updated before the query starts, so getUserID reports the user
        // now bound to this row.
        holder.userId = data.getDataBean().getUserId();
        UserDisplayUtils.queryUserAndHonor(data.getDataBean().getUserId(), new UserInfoHolderRef(holder));
    }

    private void openFriendHome(IInvitation data, View v) {
        // The context's simple class name is passed to FriendHomeUI as the source of the visit.
        FriendHomeUI.startActivity(getContext(), data.getDataBean().getUserId(), 0, 10, getContext().getClass().getSimpleName());
    }

    private void openMissionList(IInvitation data, View v) {
        MissionUI.startActivity(activity, data.getDataBean().getUserId());
    }

    /**
     * Receives user card and honor results through the UserCardHolder and UserHonorHolder
     * callbacks and writes them into this row's views.
     */
    static class InvitationViewHolder implements UserCardHolder, UserHonorHolder {
        TextView nameView;
        TextView accompanyView;
        TextView goldView;
        TextView gainButton;
        WebImageProxyView avatarView;
        TextView charmGradeCountView;
        TextView wealthGradeCountView;
        TextView onlineGradeCountView;

        ImageView charmGradeIcon;
        ImageView onlineGradeIcon;
        ImageView wealthGradeIcon;

        InvitationMissionView missionListView;

        TextView signInCoinView;

        TextView coverView;

        /**
         * Id of the user currently bound to this row, which getUserID returns.
         */
        int userId;

        ImageView masterIcon;

        @Override
        public int getUserID() {
            return userId;
        }

        @Override
        public void onGetUserCard(UserCard userCard) {
            UserDisplayUtils.setDisplayName(nameView, userCard.getUserId(), userCard, AppContext.getApplication());
        }

        @Override
        public void onGetUserHonor(UserHonor userHonor) {
            // 魅力等级
            CharmLevelTable charmLevelTable = ConfigTableManager.INSTANCE.getTable(CharmLevelTable.class);
            // Each level table may be absent from ConfigTableManager; when a table is missing, its
            // icon and text are left as they were.
            if (charmLevelTable != null) {
                charmLevelTable.showIcon(charmGradeIcon, userHonor.getCharm());
                charmLevelTable.showLevelText(charmGradeCountView, userHonor.getCharm(), "");

            }
            // 在线等级
            GradeLevelTable gradeLevelTable = ConfigTableManager.INSTANCE.getTable(GradeLevelTable.class);
            // Online level 0 gets a fixed "Lv.0" label and its own icon, while higher levels are
            // drawn from the table using the online minutes.
            if (gradeLevelTable != null && gradeLevelTable.getLevelNumber(userHonor.getOnlineMinutes()) == 0) {
                onlineGradeCountView.setText("Lv.0");
                onlineGradeIcon.setImageResource(R.drawable.icon_online_level_0);

            } else if (gradeLevelTable != null) {
                gradeLevelTable.showLevelIcon(onlineGradeIcon, userHonor.getOnlineMinutes());
                gradeLevelTable.setLevelText(onlineGradeCountView, userHonor.getOnlineMinutes(), "");
            }
            // 财富等级
            WealthLevelTable wealthLevelTable = ConfigTableManager.INSTANCE.getTable(WealthLevelTable.class);
            if (wealthLevelTable != null) {
                // The wealth icon is bound through UserDisplayUtils instead of the table, but this
                // happens only when the wealth table is present.
                UserDisplayUtils.bindWealthLevelByUid(wealthGradeIcon, null, userHonor.getWealth());
                wealthLevelTable.showLevelText(wealthGradeCountView, userHonor.getWealth(), "");
            }
        }
    }

    /**
     * Keeps the row position captured at bind time and reads the item at that position only when
     * the long press happens.
     */
    private class ItemLongClickListener implements View.OnLongClickListener {
        private final int position;

        public ItemLongClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            IInvitation item = (IInvitation) getItem(position);
            // A null item leaves the long press unconsumed, so no dialog appears.
            if (item == null)
                return false;

            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContext());
            // The title comes from FriendManager.getDisplayNameOr, which is given the user id and
            // the name UserCardManager returns for it.
            builder.setTitle(FriendManager.getDisplayNameOr(item.getDataBean().getUserId(), UserCardManager.getUserName4(item.getDataBean().getUserId())));
            // The dialog's only option deletes the invitation that was captured when the dialog
            // was built.
            builder.setItems(new String[]{activity.getString(R.string.vst_string_invitation_delete)}, (dialog, which) -> item.deleteInvitation());
            builder.setCanceledOnTouchOutside(true);

            builder.create().show();

            // Returns true, so the long press is reported as consumed.
            return true;
        }
    }
}
