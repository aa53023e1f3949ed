/*
 * Login entry screen backed by LoginPresenter, with an optional back button. It is started either
 * in a cleared task for a fresh entry or with a hasReturn extra when opened on top of another
 * screen. That flag decides whether the back button and title show, and it is passed to the
 * presenter.
 */
package login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;

import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import common.ui.MessageHandler;
import common.ui.MessageHandlerList;
import common.ui.UIActivity;

import app.device.OsSdkVersionProber;
import app.device.StatusBarPadding;

import java.util.List;
import java.util.Objects;

import app.login.presenter.LoginPresenter;

public class GuideUI extends UIActivity<LoginPresenter> {
    public static final String EXTRA_HAS_RETURN = "extra_has_return";

    private boolean hasReturn;

    public static void startActivity(Context context) {
        // This overload fails fast on a null context and starts the screen as the only activity of
        // a new task, with no back button.
        Objects.requireNonNull(context);
        Intent intent = new Intent(context, GuideUI.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, boolean hasReturn) {
        // No task flags are set here, so the caller stays below and the extra can turn on the back
        // button.
        Intent intent = new Intent(context, GuideUI.class);
        intent.putExtra(EXTRA_HAS_RETURN, hasReturn);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_guide);

        OsSdkVersionProber.INSTANCE.getOsSdkVersion(this);
    }

    @Override
    protected void onPreInitView() {
        // A missing extra means no back button.
        hasReturn = getIntent().getBooleanExtra(EXTRA_HAS_RETURN, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the presenter after the base handling.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onInitView() {
        // 设置背景
        try {
            // A failure to load the background drawable is ignored, and the view keeps its layout
            // background.
            $(R.id.iv_guide_bg).setBackground(getDrawable(R.drawable.guide_bg));
        } catch ( Exception ignore ) {

        }

        if ( hasReturn ) {
            View view = $(R.id.btn_back);
            view.setVisibility(View.VISIBLE);
            $(R.id.title).setVisibility(View.VISIBLE);
            view.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    finish();
                }
            });
            // Pushes the back button down by the status bar offset; the cast expects the button to
            // sit in a ConstraintLayout.
            ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            lp.topMargin = StatusBarPadding.statusBarOffset;
            view.setLayoutParams(lp);
        }

    }

    @Override
    protected LoginPresenter providePresenter() {
        return new LoginPresenter(this, hasReturn);
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList messageHandlerList) {
        return groupHandles();
    }
}
