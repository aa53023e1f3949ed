/*
 * Drives the invitation code area: it shows the user's own code or a quota message, accepts a
 * typed inviter code, and hides the input group once an inviter is known. Messages 40400011 and
 * 40400012 carry the code query result and the code check result, and both can end in
 * applyInviterUser. refreshRegCodeView does nothing until setRegCode has been called. A non-empty
 * code set from outside then takes precedence over the server's RegCodeInfo, and each path updates
 * the QR content and image path on the SharePanelPresenter sub-presenter.
 */
package app.invitation;

import toast.ToastUtils;

import apprentice.ornament.InvitationManager;

import analytics2.StatisticsReporter;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import common.ui.BasePresenter;
import common.ui.MessageHandlerList;
import common.ui.UiEventCallback;

import invitation.model.CheckRegCodeResult;
import invitation.model.RegCodeInfo;
import invitation.model.RegCodeResult;
import invitation.ui.InvitationMainUI;

import androidx.core.util.Pair;

import java.util.Collections;
import java.util.List;

import app.analytics.OnlineMinutesChecker;
import config.ConfigManager2;

public class RegCodeInputPresenter extends BasePresenter {

    private TextView codeView;
    // 手动输入邀请码
    private EditText codeInput;
    private TextView checkButton;

    private String regCode;
    private RegCodeResult regCodeResult;
    private RegCodeInfo regCodeInfo;
    /**
     * True once setRegCode has run, even with a null or empty code; while false,
     * refreshRegCodeView returns early, so a server result that arrives first is only stored.
     */
    private boolean hasRegCode;

    public RegCodeInputPresenter(InvitationMainUI context) {
        super(context);

        codeView = (TextView) findViewById(R.id.invitation_main_action_code);
        codeView.setText("");

        // 手动输入邀请码
        codeInput = (EditText) findViewById(R.id.edit_reg_code);
        // The field and the button both start hidden.
        codeInput.setVisibility(View.GONE);
        checkButton = (TextView) findViewById(R.id.btn_check_reg_code);
        checkButton.setVisibility(View.GONE);
        bindCheckButton();
        // The button is enabled only when the trimmed text is non-empty; three spaces, for
        // example, keep it disabled.
        codeInput.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString().trim();
                if (TextUtils.isEmpty(code)) {
                    checkButton.setEnabled(false);
                } else {
                    checkButton.setEnabled(true);
                }
            }
        });

    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlers) {
        return handlers.bind(40400011, msg -> handleRegCodeResult(msg))
                .bind(40400012, msg -> handleCheckResult(msg))
                .getBindings();
    }

    private void handleRegCodeResult(Message msg) {
        // Any non-zero arg1 means the query failed; the message is ignored and the earlier state
        // is kept.
        if (msg.arg1 != 0) {
            return;
        }
        RegCodeResult result = (RegCodeResult) msg.obj;
        setRegCodeResult(result);
        applyInviterUser(result.getBeInvitedId());
    }

    private void handleCheckResult(Message msg) {
        // Case 0 reads the inviter id from this object directly, so a success message must carry a
        // non-null result.
        CheckRegCodeResult checkResult = (CheckRegCodeResult) msg.obj;
        switch (msg.arg1) {
            case 0:
                ToastUtils.showResourceDefault(R.string.vst_string_accept_invite_success);
                applyInviterUser(checkResult.getInviteUserId());
                break;
            case 1020055:
                ToastUtils.showResourceDefault(R.string.vst_string_you_had_been_invited);
                break;

            case 1020056:
                ToastUtils.showResourceDefault(R.string.vst_string_invite_newcommer_code_limit_toast);
                break;

            case 1020060:
                ToastUtils.showResourceDefault(R.string.user_device_reg_reach_limit);
                break;
            case 1020063:
                // When the info shows both quotas still left, no toast appears; without info a
                // generic toast is used.
                if (checkResult != null && checkResult.getRegCodeInfo() != null) {
                    if (checkResult.getRegCodeInfo().getTodayRest() == 0) {//当天已达到上限
                        ToastUtils.showResourceDefault(R.string.vst_string_reg_code_reach_today_limit);
                    } else if (checkResult.getRegCodeInfo().getMonthRest() == 0) {//该月份不足
                        ToastUtils.showResourceDefault(R.string.vst_string_reg_code_reach_month_limit);
                    }
                } else {
                    ToastUtils.showResourceDefault(R.string.today_or_month_rest_none);
                }
                break;
            case 1040007:
                ToastUtils.showResourceDefault(R.string.vst_string_the_reg_code_is_yourself);
                break;

            // Any code not listed above falls back to the generic code-error toast.
            default:
                ToastUtils.showResourceDefault(R.string.reg_code_error);
                break;
        }
    }

    private void onCheckClick(View v) {
        // The code is trimmed, matching the rule the text watcher uses to enable the button.
        InvitationManager.uploadInvitationInfo(0, codeInput.getText().toString().trim(), MasterManager.getMasterName());
        StatisticsReporter.report(90);
    }

    private void collapseInputGroup(boolean collapse) {
        // The group is hidden in every case; the flag only decides whether the scroll view's
        // margins are reset to zero.
        findViewById(R.id.input_reg_code_group).setVisibility(View.GONE);
        if (collapse) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) findViewById(R.id.scroll_view).getLayoutParams();
            params.setMargins(0, 0, 0, 0);
        }
    }

    private void bindCheckButton() {
        bindClickEvents(Collections.singletonList(new Pair<>(R.id.btn_check_reg_code, (UiEventCallback) view -> onCheckClick((View) view))));
    }

    private void applyInviterUser(int inviterId) {
        // An inviter id of 0 means no inviter is set yet. The rookie-level config value (default
        // 0) and the online-minutes check then decide, through collapseInputGroup, whether to
        // reset the margins.
        if (inviterId == 0) {
            OnlineMinutesChecker.checkOnlineMinutes(ConfigManager2.getInt(ConfigManager2.ROOKIE_LEVEL, 0), this::collapseInputGroup);
            return;
        }
        findViewById(R.id.input_reg_code_group).setVisibility(View.GONE);
        // The cast requires the scroll view to sit in a FrameLayout; the margins are changed in
        // place on its existing params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) findViewById(R.id.scroll_view).getLayoutParams();
        params.setMargins(0, 0, 0, 0);
    }

    private void setRegCodeResult(RegCodeResult result) {
        regCodeResult = result;
        refreshRegCodeView();
    }

    /**
     * Returns the code set from outside, not the one carried by the server result.
     */
    public String getRegCode2() {
        return regCode;
    }

    /**
     * Null until a server result is shown, and reset to null whenever an external code is shown.
     */
    public RegCodeInfo getRegCodeInfo() {
        return regCodeInfo;
    }

    public boolean isRegCodeSet() {
        return hasRegCode;
    }

    public void setRegCode(String regCode) {
        this.regCode = regCode;
        hasRegCode = true;
        refreshRegCodeView();
    }

    /**
     * Resets the code state but leaves the view as it is, and drops the QR content only if the
     * share panel sub-presenter exists.
     */
    public void clearRegCode() {
        this.regCode = null;
        this.hasRegCode = false;
        SharePanelPresenter sharePanelPresenter = (SharePanelPresenter) getSubPresenter(SharePanelPresenter.class);
        if (sharePanelPresenter != null) {
            sharePanelPresenter.clearQrCodeUrl();
        }
    }

    private void refreshRegCodeView() {
        if (!hasRegCode) {
            return;
        }
        // A non-empty external code wins: regCodeInfo is cleared, the code is shown at 14sp, and
        // it becomes the QR content with no image path.
        if (!TextUtils.isEmpty(regCode)) {
            regCodeInfo = null;

            codeView.setText(regCode);
            codeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);

            ((SharePanelPresenter) getSubPresenter(SharePanelPresenter.class)).setImagePath(null);
            ((SharePanelPresenter) getSubPresenter(SharePanelPresenter.class)).setQrCodeUrl(regCode);
        } else {
            ((SharePanelPresenter) getSubPresenter(SharePanelPresenter.class)).setQrCodeUrl(null);
            // With a null or empty external code, the QR content is removed and the server result,
            // if one was stored, supplies the code and the quotas.
            if (regCodeResult == null) {
                return;
            }
            // The info's code becomes the share panel's image path in every branch below,
            // including the limit cases. The local variable shadows the field, so the field keeps
            // its empty value.
            regCodeInfo = regCodeResult.getRegCodeInfo();
            String regCode = regCodeInfo.getRegCode();

            // The daily limit is checked first: todayRest 0 shows the daily message even when
            // monthRest is also 0. Only when both quotas remain is the code itself shown, at 27sp.
            if (regCodeInfo.getTodayRest() == 0) { //当天达到邀请上限
                codeView.setText(R.string.vst_string_reg_code_reach_today_limit);
                codeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            } else if (regCodeInfo.getMonthRest() == 0) { //本月邀请达到上限
                codeView.setText(R.string.vst_string_reg_code_reach_month_limit);
                codeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            } else {
                if (RtlUtils.isRTL()) {
                    // In right-to-left layouts, U+202A (left-to-right embedding) keeps the code's
                    // characters in left-to-right order.
                    codeView.setText("\u202A" + regCode);
                } else {
                    codeView.setText(regCode);
                }
                codeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27.0f);
            }

            ((SharePanelPresenter) getSubPresenter(SharePanelPresenter.class)).setImagePath(regCode);
        }
    }
}
