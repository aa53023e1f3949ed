/*
 * Sets up a network log screen with a header, a list view and a right header button labelled for
 * clearing the buffer; pressing that button disables it.
 */
package common.debug.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

public class AppNetworkLogger extends BaseActivity {
    private ListView mContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_network_logger);
    }

    @Override
    protected boolean handleMessage(Message message) {
        // Handles no message and returns false for all of them.
        return false;
    }

    @Override
    protected void onInitData() {

    }

    @Override
    public void onHeaderRightButtonClick(View v) {
        // Nothing in this class enables the button again, so it stays disabled for the rest of
        // this screen's life.
        getHeader().getRightTextButton().setEnabled(false);
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
        getHeader().getTitleText().setText(R.string.debug_app_network_logger);
        getHeader().getRightTextButton().setText(R.string.debug_clear_buffer_logger);

        mContentView = (ListView) findViewById(R.id.network_content_view);
    }
}
