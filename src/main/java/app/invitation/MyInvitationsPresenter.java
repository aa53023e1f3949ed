/*
 * Shows the user's invitation results: four counters and the list of invited users. The
 * constructor binds the views, attaches an InvitedUserAdapter to the RecyclerView with a vertical
 * layout, and calls InvitationManager.unsubscribeAll. collectSubPresenters routes message
 * 40400013, whose obj must be a MyInvitation, to showInvitation, which fills the counters and
 * rebuilds the list through GroupDataSource. setRegCodeInfo picks the text of the 'more' view from
 * the remaining daily and monthly quotas.
 */
package app.invitation;

import apprentice.ornament.InvitationManager;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import common.ui.BasePresenter;
import common.ui.MessageHandlerList;

import invitation.model.MyInvitation;
import invitation.model.RegCodeInfo;
import invitation.ui.InvitedUserAdapter;
import invitation.ui.MyInvitationsUI;

import java.util.List;

import diff2.GroupDataSource;

public class MyInvitationsPresenter extends BasePresenter {
    private final GroupDataSource invitedListHelper = new GroupDataSource(); // 我邀请的用户
    private TextView invitedCountView;
    private TextView rewardView;
    private TextView rechargeCountView;
    private TextView rechargeRewardView;
    private TextView moreView;

    private RecyclerView recyclerView;
    private InvitedUserAdapter adapter;

    private RegCodeInfo regCodeInfo;

    public MyInvitationsPresenter(MyInvitationsUI context) {
        super(context);
        invitedCountView = (TextView) findViewById(R.id.invited_count);
        rewardView = (TextView) findViewById(R.id.invitation_reward);
        rechargeCountView = (TextView) findViewById(R.id.recharge_count);
        rechargeRewardView = (TextView) findViewById(R.id.recharge_reward);
        moreView = (TextView) findViewById(R.id.invitation_more);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InvitedUserAdapter();
        recyclerView.setAdapter(adapter);

        InvitationManager.unsubscribeAll();
    }

    @Override
    public List collectSubPresenters(MessageHandlerList w) {
        return w.bind(40400013, msg -> handleInvitationResult(msg))
                .getBindings();
    }

    private void handleInvitationResult(Message msg) {
        showInvitation((MyInvitation) msg.obj);
    }

    private void showInvitation(MyInvitation invitation) {
        // Counts and rewards are numbers, so each is turned into a String to avoid being read as a
        // resource id.
        invitedCountView.setText(String.valueOf(invitation.getRegCount()));
        rewardView.setText(String.valueOf(invitation.getRegReward()));
        rechargeCountView.setText(String.valueOf(invitation.getRechargeCount()));
        rechargeRewardView.setText(String.valueOf(invitation.getRechargeReward()));

        showInvitedUsers(invitation.getInvitedUsers());
    }

    private void showInvitedUsers(List invitedUsers) {
        // An empty list shows the empty view and hides the RecyclerView without touching the
        // adapter's data.
        if (invitedUsers.isEmpty()) {
            findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.ll_empty).setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // The data is cleared before adding, so the list shows only this message's users; refresh
        // then pushes the result to the adapter.
        invitedListHelper.clear2();
        invitedListHelper.addAll(invitedUsers);
        invitedListHelper.refresh(adapter);
    }

    public void setRegCodeInfo(RegCodeInfo regCodeInfo) {
        this.regCodeInfo = regCodeInfo;
        updateMoreText(regCodeInfo);
    }

    private void updateMoreText(RegCodeInfo result) {
        if (result != null) {
            // The daily limit is checked first. For example, todayRest 0 and monthRest 0 shows the
            // daily-limit text. With null info the text stays as it was.
            if (result.getTodayRest() == 0) {
                moreView.setText(R.string.vst_string_reg_code_reach_today_limit);
            } else if (result.getMonthRest() == 0) {
                moreView.setText(R.string.vst_string_reg_code_reach_month_limit);
            } else {
                moreView.setText(R.string.vst_string_invitation_more);
            }
        }
    }
}
