/*
 * Sends the user to a screen where this app's permissions can be changed, and shows confirm
 * dialogs that lead there. openPermissionSettings picks a vendor-specific intent by
 * Build.MANUFACTURER; each vendor method falls back to the app details screen when launching
 * throws, and unmatched makers go to app details, then to general settings. The static flag
 * returnedFromSettings records which route was last launched: false after a vendor screen, true
 * after app details. The dialog methods all funnel into the seven-argument showPermissionDialog,
 * whose default positive button calls openPermissionSettings.
 */
package app.permission;

import toast.ToastUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.velmeria.pengpeng.R;

import common.widget.dialog.YWAlertDialog;

/**
 * Target：跳转到系统权限界面工具类
 */
public class PermissionSettingsHelper {

    /**
     * Passed with startActivityForResult on the launches that use it; the vendor screens opened
     * with plain startActivity carry no code.
     */
    private static final int SETTINGS_REQUEST_CODE = 1100;

    /**
     * Static and public, so every caller shares it; if a vendor launch throws, its assignment is
     * skipped and the fallback sets it true instead.
     */
    @SuppressWarnings("all")
    public static boolean returnedFromSettings = false;
    /**
     * Created lazily by getInstance.
     */
    private static PermissionSettingsHelper instance;

    private PermissionSettingsHelper() {
    }

    /**
     * Opens a vendor permission manager component for result; any exception, such as that
     * component being absent, falls back to the app details screen.
     */
    private void openHuaweiSettings(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", "com.vostic.android");
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(comp);
            activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
            returnedFromSettings = false;
        } catch (Exception e) {
            openAppDetails(activity);
        }
    }

    /**
     * Uses ACTION_MAIN with an explicit settings component and plain startActivity, so no request
     * code comes back.
     */
    private void openLgSettings(Activity activity) {
        try {
            final Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("packageName", "com.vostic.android");
            ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$AccessLockSummaryActivity");
            i.setComponent(cn);
            activity.startActivity(i);
            returnedFromSettings = false;
        } catch (Exception e) {
            openAppDetails(activity);
        }
    }

    private void openLetvSettings(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", "com.vostic.android");
            ComponentName comp = new ComponentName("com.letv.android.letvsafe",
                    "com.letv.android.letvsafe.PermissionAndApps");
            intent.setComponent(comp);
            activity.startActivity(intent);
            returnedFromSettings = false;
        } catch (Exception e) {
            openAppDetails(activity);
        }
    }

    /**
     * Uses an implicit action with the default category rather than an explicit component, so the
     * system resolves the handler; if none exists the launch throws and app details opens instead.
     */
    private void openMeizuSettings(Activity activity) {
        try {
            Intent i = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.putExtra("packageName", "com.vostic.android");
            activity.startActivity(i);
            returnedFromSettings = false;
        } catch (Exception e) {
            openAppDetails(activity);
        }
    }

    private void openOppoSettings(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", "com.vostic.android");
            ComponentName comp = new ComponentName("com.color.safecenter",
                    "com.color.safecenter.permission.PermissionManagerActivity");
            intent.setComponent(comp);
            activity.startActivity(intent);
            returnedFromSettings = false;
        } catch (Exception e) {
            openAppDetails(activity);
        }
    }

    private void openSonySettings(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", "com.vostic.android");
            ComponentName comp = new ComponentName("com.sonymobile.cta",
                    "com.sonymobile.cta.SomcCTAMainActivity");
            intent.setComponent(comp);
            activity.startActivity(intent);
            returnedFromSettings = false;
        } catch (Exception e) {
            openAppDetails(activity);
        }
    }

    /**
     * Last resort with no catch of its own; an ActivityNotFoundException here reaches the caller,
     * which onSettingsClick turns into a toast.
     */
    private void openGeneralSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    /**
     * Tries two editor activity names in order, passing this app's own package under
     * extra_pkgname, and opens app details only after both fail.
     */
    private void openMiuiSettings(Activity activity) {
        try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", activity.getPackageName());
            activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
            returnedFromSettings = false;
        } catch (Exception e) {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", activity.getPackageName());
                activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
                returnedFromSettings = false;
            } catch (Exception ex) {
                openAppDetails(activity);
            }
        }

    }

    /**
     * Builds the standard app details intent with a package URI naming this app, the form
     * package:<own package name>.
     */
    private Intent buildAppDetailsIntent(Activity activity) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));

        return intent;
    }

    /**
     * Creates the single instance on the first call; later calls return the same object.
     */
    public static PermissionSettingsHelper getInstance() {
        if (instance == null) {
            instance = new PermissionSettingsHelper();
        }

        return instance;
    }

    /**
     * Positive-button handler used when no listener is given; it turns a missing settings screen
     * into a toast instead of a crash, but catches only ActivityNotFoundException.
     */
    private void onSettingsClick(FragmentActivity activity, View v, boolean checked) {
        try {
            openPermissionSettings(activity);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showResourceDefault(R.string.can_not_open_settings);
        }
    }

    /**
     * The flag is set only after startActivityForResult returns, so a throw here leaves it
     * unchanged and propagates to the caller, including out of the vendor catch blocks.
     */
    private void openAppDetails(Activity activity) {
        Intent intent = buildAppDetailsIntent(activity);
        activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
        returnedFromSettings = true;
    }

    /**
     * A null activity is ignored. The String switch matches Build.MANUFACTURER exactly and
     * case-sensitively, so a maker reported in different case goes to the default branch.
     */
    public void openPermissionSettings(Activity activity) {
        if (activity == null) {
            return;
        }

        switch (Build.MANUFACTURER) {
            case "Xiaomi":
                openMiuiSettings(activity);
                break;
            case "Huawei":
                openHuaweiSettings(activity);
                break;
            case "OPPO":
                openOppoSettings(activity);
                break;
            case "LG":
                openLgSettings(activity);
                break;
            case "Letv":
                openLetvSettings(activity);
                break;
            case "Sony":
                openSonySettings(activity);
                break;
            case "Meizu":
                openMeizuSettings(activity);
                break;
            default:
                // Only this branch guards openAppDetails; in the vendor branches the fallback's
                // own exceptions propagate.
                try {
                    openAppDetails(activity);
                } catch (Exception e) {
                    openGeneralSettings(activity);
                }
                break;
        }

    }

    /**
     * The positive listener is left null, so that button opens permission settings; the given
     * listener is attached to the negative button and may be null. The activity must be a
     * FragmentActivity or the cast throws ClassCastException.
     */
    public void showPermissionRationale(Activity activity, int messageId, YWAlertDialog.OnDialogClickListener listener) {
        if (activity == null) {
            return;
        }

        showPermissionDialog((FragmentActivity) activity, messageId, null, (view, checked) -> {
            if (listener != null) {
                listener.onClick(view, checked);
            }
        });
    }

    /**
     * A value of -1 for titleId, positiveId or negableId selects a default string. A null positive
     * listener makes that button open permission settings, while a null negative listener leaves
     * the button without a handler. The dialog is made non-cancelable and shown under the tag
     * PermissionDialogUtil.
     */
    public void showPermissionDialog(FragmentActivity activity,
                                     int messageId, int titleId, int positiveId,
                                     int negableId, YWAlertDialog.OnDialogClickListener positiveListener,
                                     YWAlertDialog.OnDialogClickListener negativeListener) {
        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        if (titleId == -1) {
            builder.setTitleRes(R.string.common_prompt);
        } else {
            builder.setTitleRes(titleId);
        }
        builder.setMessageRes(messageId);

        if (positiveId == -1) {
            positiveId = R.string.vst_string_common_ok;
        }
        if (positiveListener == null) {
            builder.setPositiveButton(positiveId, (view, checked) -> onSettingsClick(activity, view, checked));
        } else {
            builder.setPositiveButton(positiveId, positiveListener);
        }

        if (negableId == -1) {
            negableId = R.string.common_cancel;
        }
        if (negativeListener == null) {
            builder.setNegativeButton(negableId, null);
        } else {
            builder.setNegativeButton(negableId, negativeListener);
        }
        builder.setExitBtnShow2(false);

        YWAlertDialog dialog = builder.create(true);
        dialog.setCancelable(false);
        dialog.show(activity, "PermissionDialogUtil");
    }

    /**
     * Unlike the full overload, this one returns early on a null activity; all three text ids take
     * their defaults.
     */
    public void showPermissionDialog(FragmentActivity activity, int messageId, YWAlertDialog.OnDialogClickListener positiveListener,
                                     YWAlertDialog.OnDialogClickListener negativeListener) {
        if (activity == null) {
            return;
        }

        showPermissionDialog(activity, messageId, -1, -1, -1, positiveListener, negativeListener);
    }

    /**
     * Both listeners are wrapped in non-null lambdas, so neither button falls back to opening
     * settings; a null listener just makes its button call nothing.
     */
    public void showRationaleWithButtons(Activity activity,
                                         YWAlertDialog.OnDialogClickListener allowListener,
                                         YWAlertDialog.OnDialogClickListener cancelListener) {
        if (activity == null) {
            return;
        }

        showPermissionDialog((FragmentActivity) activity,
                R.string.permission_rational_dialog_content, -1,
                R.string.permission_rational_dialog_allow,
                cn.velmeria.lmkit.R.string.dialog_cancel, (view, checked) -> {
                    if (allowListener != null) {
                        allowListener.onClick(view, checked);
                    }
                }, (view, checked) -> {
                    if (cancelListener != null) {
                        cancelListener.onClick(view, checked);
                    }
                });
    }
}
