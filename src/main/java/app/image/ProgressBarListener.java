/*
 * DownloadListener that mirrors a download on an optional ProgressBar and sends an empty message
 * on completion or on failure. It remembers the last percent, so a bar attached later through
 * setProgressBar is shown and set to the current progress at once. Every callback checks for a
 * null bar first, so the listener works with no bar attached.
 */
package app.image;

import android.view.View;
import android.widget.ProgressBar;

import cn.velmeria.common.torvedor.utils.MessageProxy;

public class ProgressBarListener implements DynamicEmojiManager.DownloadListener {

    ProgressBar progressBar;
    private int progress;

    public ProgressBarListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * The bar passed here must be non-null, since it is used without a check.
     */
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
    }

    @Override
    public void onCompleted() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // The broadcast happens whether or not a bar is attached.
        MessageProxy.sendEmptyMessage(40210001);
    }

    @Override
    public void onFailure() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        MessageProxy.sendEmptyMessage(40210004);
    }

    @Override
    public void onProgress(int percent) {
        // The percent is stored even without a bar, so it can be replayed by setProgressBar.
        progress = percent;
        if (progressBar != null) {
            progressBar.setProgress(percent);
        }
    }

    @Override
    public void onStart() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
