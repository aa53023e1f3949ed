/*
 * Reuses the thread stack layout to show a text report. onInitView sets the header and title,
 * builds the report path under the run logs directory, reads the file on a common worker thread,
 * and posts the text back to the UI thread. An empty result shows a fixed no-report string
 * instead.
 */
package common.debug.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import java.io.File;

import app.analytics.CachePaths;
import app.context.FileUtils;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

/**
 * Shows the out-of-memory reports the memory monitor has filed (oom.log of the run logs, see
 * core.OomReportHandler).
 */
public class OomCheckUI extends BaseActivity {

    private EditText mContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_thread_stack);
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.debug_out_of_memory);
        mContentView = findViewById(R.id.stack_content_view);
        String path = CachePaths.runLogsDir() + File.separator + "oom.log";
        // The log may be large, so it is read off the UI thread.
        Dispatcher.runOnCommonThread(() -> {
            String report = FileUtils.readText(path);
            Dispatcher.runOnUiThread(() -> {
                // The read may finish after the screen was closed; the text is then dropped so a
                // finishing activity is not updated.
                if (!isFinishing()) {
                    // TextUtils.isEmpty treats a null result and an empty string alike, so either
                    // one shows the no-report text.
                    mContentView.setText(TextUtils.isEmpty(report) ? getString(R.string.debug_no_oom_report) : report);
                }
            });
        });
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }
}
