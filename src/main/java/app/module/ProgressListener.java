package app.module;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;

/**
 * Callback set for a long-running task with a title and progress. It also covers cancel, dismiss
 * and a split install session that waits for the user's confirmation.
 */
public interface ProgressListener {

    void setTitle(String title);

    void setProgress(float progress);

    void onCancel();

    void onDismiss();

    void onSelect(SplitInstallSessionState sessionState);
}
