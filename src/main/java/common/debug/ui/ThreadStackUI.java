/*
 * An activity that dumps the stack traces of a set of threads into a text box. Pressing the
 * header's right button disables that button, clears and shows the box, and takes the thread list
 * from findThreads on the UI thread. A new thread then builds one ThreadInfo per thread and posts
 * each one as PRINT_STACK, followed by a final PRINT_OVER. handleMessage appends each entry and,
 * on PRINT_OVER, re-enables the button and shows a toast; subclasses can override findThreads to
 * dump other threads.
 */
package common.debug.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.debug.DebugUtil;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

public class ThreadStackUI extends BaseActivity {
    /**
     * Local message codes that the worker sends through MessageProxy and that come back to this
     * activity's handleMessage once registered.
     */
    private final int PRINT_STACK = 242;
    private final int PRINT_OVER = 243;
    private EditText mStackContentView;

    /**
     * Registered in onCreate; without this, the dump entries and the completion signal would never
     * reach handleMessage.
     */
    private int[] messages = { PRINT_STACK, PRINT_OVER };

    private void handleResult(final ThreadInfo threadInfo) {
        StringBuilder stackString = new StringBuilder();
        // Each entry has the form "[name]" followed by one line per stack frame.
        stackString.append("[");
        stackString.append(threadInfo.threadName + "]\n");
        stackString.append(threadInfo.stackTrace);

        String s = mStackContentView.getText().toString();
        // The first entry replaces the empty text and later entries are appended after a newline;
        // since every frame line already ends in a newline, entries end up separated by a blank
        // line.
        if (s == null || s.equals("")) {
            mStackContentView.setText(stackString.toString());
        } else {
            mStackContentView.setText(s + "\n" + stackString.toString());
        }
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case PRINT_STACK:
                handleResult((ThreadInfo) msg.obj);
                break;
            case PRINT_OVER:
                // Re-enabling the button here lets the next dump start only after the previous one
                // has been fully posted.
                getHeader().getRightTextButton().setEnabled(true);
                showToast(R.string.dump_ok);
                break;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_thread_stack);
        registerMessages(messages);
    }

    @Override
    public void onHeaderRightButtonClick(View rightButton) {
        // The button stays disabled until PRINT_OVER, so a second dump cannot overlap a running
        // one.
        getHeader().getRightTextButton().setEnabled(false);
        mStackContentView.setVisibility(View.VISIBLE);
        mStackContentView.setText("");
        // The thread list is taken on the UI thread before the worker starts, so the dump covers
        // exactly that snapshot.
        final Thread[] tds = findThreads();
        Dispatcher.runOnNewThread(() -> {
            // A null or empty list skips the loop, but PRINT_OVER is still sent, so the button is
            // always re-enabled.
            if (tds != null && tds.length > 0) {
                for (Thread td : tds) {
                    ThreadInfo threadInfo = new ThreadInfo();
                    threadInfo.threadName = td.getName();
                    StringBuffer sb = new StringBuffer();
                    // A thread that has not started or has already ended yields an empty trace, so
                    // its entry shows only its name.
                    StackTraceElement[] traces = td.getStackTrace();
                    for (int j = 0; j < traces.length; j++) {
                        sb.append(traces[j].toString() + "\n");
                    }
                    threadInfo.stackTrace = sb.toString();
                    MessageProxy.sendMessage(PRINT_STACK, threadInfo);
                }
            }
            MessageProxy.sendEmptyMessage(PRINT_OVER);
        });
    }

    /** The threads whose stacks a dump prints: every thread of the process. */
    protected Thread[] findThreads() {
        return DebugUtil.findAllThreads();
    }

    @Override
    protected void onInitView() {
        // Sets up the title and the text button that starts a dump; the box stays hidden until the
        // first dump.
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
        getHeader().getTitleText().setText(R.string.debug_thread_stack);
        getHeader().getRightTextButton().setText(R.string.debug_thread_stack_dump);
        mStackContentView = findViewById(R.id.stack_content_view);
        mStackContentView.setVisibility(View.GONE);
    }

    /**
     * Carries one thread's name and formatted trace from the worker thread to the UI thread inside
     * the message object.
     */
    private static class ThreadInfo {
        String threadName;
        String stackTrace;
    }
}
