/*
 * A screen started with an int type stored under TYPE_GENDER, which hands its work to a
 * PerfectInfoPresenter. Activity results are forwarded to the presenter, message handling comes
 * from groupHandles, and pressing back records statistic 170 before the default back handling
 * runs.
 */
package login;

import analytics2.StatisticsReporter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.core.util.Pair;

import app.login.presenter.PerfectInfoPresenter;

import cn.velmeria.pengpeng.R;

import common.ui.MessageHandler;
import common.ui.MessageHandlerList;
import common.ui.UIActivity;

import java.util.List;

public class PerfectInfoUI extends UIActivity<PerfectInfoPresenter> {

    public static final String TYPE_GENDER = "type_gender";

    /**
     * A null context makes this a silent no-op.
     */
    public static void startActivity(Context context, int type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PerfectInfoUI.class);
        intent.putExtra(TYPE_GENDER, type);
        context.startActivity(intent);
    }

    @Override
    protected PerfectInfoPresenter providePresenter() {
        return new PerfectInfoPresenter(this);
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList messageHandlerList) {
        // Ignores the list passed in and returns the handlers from groupHandles.
        return groupHandles();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the presenter after the base class has handled it.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_perfect_info_new);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down action of the back key is reported. Other keys, and back itself, still
        // go to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK)
                StatisticsReporter.report(170);
        }
        return super.onKeyDown(keyCode, event);
    }
}
