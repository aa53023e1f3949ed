/*
 * Runs two dialog chains on the home screen, one after login and one on tab changes, where each
 * step receives a Runnable that starts the next step, so a later dialog appears only after the
 * earlier one finishes or is skipped. The login chain goes from the sign-in prompt to the new-user
 * invite, then the activity ads, then a tail that sends two messages; the tab chain checks heart
 * time and then a dice bet reward. Both chains end at FINISHED, which only logs.
 */
package home.manager;

import chatroom.dice.DiceRewardManager;
import chatroom.rolldice.DiceRewardDialog;
import chatroom.rolldice.model.BetRewardCouponState;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.signin.DailySignInPromptDialog;
import cn.velmeria.signin.manager.SignInManager;
import cn.velmeria.signin.model.SignInInfo;

import common.widget.dialog.YWDialogFragment;

import home.FrameworkUI;

import valmero.ValmeRoDialogManager;

import app.prefs.UserSettings;

import callenix.CalleNixManager;

import logging.Logger2;

/**
 * 主页对话框管理类
 * 管理主页弹出对话框弹出顺序、逻辑等
 * 使用状态流转保证顺序
 */
public class HomeDialogManager {

    private enum LoginStep {
        SIGN_IN,
        NEW_USER_INVITE,
        ACTIVITY_DIALOG,
        LOGIN_TAIL,
        FINISHED
    }

    private enum TabStep {
        HEART_TIME,
        DICE_REWARD,
        FINISHED
    }

    private void logTabStep(TabStep step) {
        Logger2.debug("HomeDialogManager", "TAB_CHANGED_STEP_START：" + step.name());
    }

    private void logLoginStep(LoginStep step) {
        Logger2.debug("HomeDialogManager", "LOGIN_STEP_START：" + step.name());
    }

    private void runLoginStep(FrameworkUI ui, LoginStep step) {
        logLoginStep(step);
        // SIGN_IN and FINISHED have no case here; SIGN_IN is logged by onSignIn, and FINISHED only
        // produces the log line.
        switch (step) {
            case NEW_USER_INVITE:
                // The lambda is the continuation: ValmeRoDialogManager decides when to run it, so
                // the activity step waits on that call.
                showNewUserInviteDialog(ui, () -> this.showActivityDialogStep(ui));
                break;
            case ACTIVITY_DIALOG:
                showActivityDialog(ui, () -> this.showLoginTailStep(ui));
                break;
            case LOGIN_TAIL:
                sendDialogMessages();
                // The messages are queued, not awaited, so the chain finishes right after sending
                // them.
                runLoginStep(ui, LoginStep.FINISHED);
                break;
        }
    }

    private void runTabStep(FrameworkUI ui, TabStep step) {
        logTabStep(step);
        switch (step) {
            case HEART_TIME:
                // Heart time is checked without waiting, and the dice step starts immediately
                // after.
                ui.checkHomeDialogHeartTime(false);
                runTabStep(ui, TabStep.DICE_REWARD);
                break;
            case DICE_REWARD:
                showBetReward(ui, false, () -> this.showDiceRewardStep(ui));
                break;
        }
    }

    private boolean shouldShowSignInPrompt(SignInInfo info) {
        // The prompt needs a non-null info with at least one replenish sign and the shown flag
        // still false.
        return info != null
                && info.getReplenishSignCount() > 0
                && !SignInManager
                .getIsShownDailySignInPrompt()
                .get();
    }

    private void showActivityDialog(FrameworkUI ui, Runnable step) {
        CalleNixManager.showAds(ui, ui.getSupportFragmentManager(), step);
    }

    private void showDiceRewardStep(FrameworkUI ui) {
        runTabStep(ui, TabStep.FINISHED);
    }

    private void showActivityDialogStep(FrameworkUI ui) {
        runLoginStep(ui, LoginStep.ACTIVITY_DIALOG);
    }

    private void showLoginTailStep(FrameworkUI ui) {
        runLoginStep(ui, LoginStep.LOGIN_TAIL);
    }

    private void sendDialogMessages() {
        // One message is delayed by 5000 ms, the other is sent at once.
        MessageProxy.sendEmptyMessageDelay(40610011, 5000L);
        MessageProxy.sendMessage(40610012);
    }

    private void showNewUserInviteDialog(FrameworkUI ui, Runnable step) {
        ValmeRoDialogManager.tryShow(ui, step);
    }

    private void showNewUserInviteStep(FrameworkUI ui) {
        showNewUserInvite(ui);
    }

    private void showSignInPrompt(FrameworkUI ui, SignInInfo info, Runnable step) {
        if (shouldShowSignInPrompt(info)) {
            // The flag is set before showing, so a later call skips the prompt and runs the next
            // step straight away; dismissing the dialog continues the chain.
            SignInManager.getIsShownDailySignInPrompt().set(true);
            YWDialogFragment dialogFragment = new DailySignInPromptDialog();
            dialogFragment.setOnDismissListener(dialog -> step.run());
            dialogFragment.show(ui, "showDailySignInPrompt");
        } else {
            step.run();
        }
    }

    static void callBetReward(HomeDialogManager dialogManager, FrameworkUI frameworkUI, BetRewardCouponState state) {
        dialogManager.showBetRewardDialog(frameworkUI, state);
    }

    private void showBetReward(FrameworkUI frameworkUI, boolean show, Runnable step) {
        // The tab chain passes show as false, so the coupon query happens only when
        // DiceRewardManager.isFrontActive() is true; otherwise the chain continues at once.
        if (show || DiceRewardManager.isFrontActive()) {
            Logger2.info("DiceRewardManager", show ? "BET_REWARD_SHOW1" : "BET_REWARD_SHOW2");
            DiceRewardManager.queryCouponState(1, 0L, show, o -> {
                // The next step runs after the dialog decision, whether or not a dialog was shown.
                callBetReward(this, frameworkUI, o);
                step.run();
                return null;
            });
        } else {
            step.run();
        }
    }

    private void showBetRewardDialog(FrameworkUI frameworkUI, BetRewardCouponState state) {
        // Only state 0 can show the dialog, and only once per coupon ID: with stored ID 5 and an
        // incoming 7 the dialog shows and 7 is saved, so another 7 shows nothing.
        if (state != null && state.getState() == 0) {
            long betBeginDT = state.getCouponID();
            long couponID = UserSettings.getUserBetCouponId();
            Logger2.info("DiceRewardManager", "getBetBeginDT:" + couponID);
            if (couponID != betBeginDT) {
                DiceRewardDialog betRewardDialog = new DiceRewardDialog();
                betRewardDialog.show(frameworkUI, "DiceRewardDialog");
                UserSettings.setUserBetCouponId(String.valueOf(betBeginDT));
            }
        }
    }

    /**
     * Public entry that starts the login chain at the invite step, skipping the sign-in prompt.
     */
    public void showNewUserInvite(FrameworkUI ui) {
        runLoginStep(ui, LoginStep.NEW_USER_INVITE);
    }


    public void onSignIn(FrameworkUI ui, SignInInfo info) {
        logLoginStep(LoginStep.SIGN_IN);
        showSignInPrompt(ui, info, () -> this.showNewUserInviteStep(ui));
    }

    public void onHeartTime(FrameworkUI ui) {
        runTabStep(ui, TabStep.HEART_TIME);
    }
}
