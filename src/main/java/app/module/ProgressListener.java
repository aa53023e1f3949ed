package app.module;

import permission.PermissionState;

/**
 * Callback set for a long-running task with a title and progress. It also covers cancel, dismiss
 * and a permission choice.
 */
public interface ProgressListener {

    void setTitle(String title);

    void setProgress(float progress);

    void onCancel();

    void onDismiss();

    void onSelect(PermissionState permissionState);
}
