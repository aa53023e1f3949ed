/*
 * Resend handler attached when the countdown ends. It detaches itself first so extra taps send
 * nothing, then requests a new code, disables the button and restarts the countdown from 60.
 */
package app.login.presenter;

import android.view.View;

import cn.velmeria.lmkit.ui.OnSingleClickListener;

class ResendClickListener extends OnSingleClickListener {
    final VerifyCodePresenter presenter;

    ResendClickListener(VerifyCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSingleClick(View v) {
        presenter.getResendButton().setOnClickListener(null);

        presenter.requestVerifyCode();
        presenter.getResendButton().setEnabled(false);

        presenter.startCountdown(60);
    }
}
