/*
 * Copies a share's content followed by its URL to the clipboard and shows a success toast. The
 * default buildPayload fills copyText through sendContent before onResult posts the copy to the UI
 * thread.
 */
package share;

import app.context.ClipboardUtils;

import androidx.fragment.app.FragmentActivity;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import toast.ToastUtils;

public class CopyLinkShare extends ShareHandler {

    private String copyText = "";

    public CopyLinkShare(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected void onResult(Object obj) {
        Dispatcher.runOnUiThread(this::copyToClipboard);
    }

    @Override
    public void sendContent(String title, String content, String thumbImage, String targetUrl) {
        // Plain concatenation: content "Join " and URL "u" give "Join u", and a null part becomes
        // the text null.
        copyText = content + targetUrl;
    }

    private void copyToClipboard() {
        ClipboardUtils.copyLabeledText("torvedor", copyText);
        ToastUtils.showResourceDefault(R.string.vst_string_task_invite_copy_success);
    }
}
