/*
 * Static helpers for location readiness and for leading the user to settings. Checks combine up to
 * three conditions: the app's own location setting in UserSettings, the device location switch,
 * and the runtime permission. Dialog methods show a LocationDialog or YWAlertDialog whose buttons
 * open settings screens, and a static flag keeps the two setting dialogs from stacking. The open
 * methods start settings activities with FLAG_ACTIVITY_NEW_TASK, needed because they may be given
 * the application context, and turn a missing activity into a toast.
 */
package location3;

import toast.ToastUtils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.context.AppContext;
import app.prefs.UserSettings;
import app.transaction.LocationReporter;

import cn.velmeria.lmkit.device.PackageHelper;
import cn.velmeria.lmkit.device.PhoneHelper;
import cn.velmeria.pengpeng.R;

import common.widget.dialog.LocationDialog;
import common.widget.dialog.YWAlertDialog;

import kotlin.Unit;

import logging.Logger2;

public abstract class LocationPermissions {

    /**
     * Shared by both setting-dialog methods; set before showing and cleared only inside their
     * positive and negative button callbacks.
     */
    private static boolean dialogShowing = false;

    public static boolean isLocationSwitchOpen() {
        boolean isOpen = UserSettings.isEnableLbs();
        Logger2.info("", "APP location switch isOpen = " + isOpen);
        return isOpen;
    }

    public static boolean hasLocationPermission() {
        return PhoneHelper.hasLocationPermissions(AppContext.getApplication());
    }

    /**
     * && short-circuits, so location service and permission are not queried when the app setting
     * is off.
     */
    public static boolean isLocationReady() {
        return UserSettings.isEnableLbs() && isLocationServiceAndPermission();
    }

    public static boolean isLocationServiceAndPermission() {
        return PhoneHelper.isLocationOpen(AppContext.getApplication()) && PhoneHelper.hasLocationPermissions(AppContext.getApplication());
    }

    /**
     * Stricter than isLocationServiceAndPermission: it also requires the system setting, and the
     * permission check runs only if both switches are on.
     */
    public static boolean isLocationFullyEnabled() {
        Context context = AppContext.getApplication();

        // 1. 检查系统定位服务是否开启
        boolean systemLocEnabled = isSystemLocationEnabled();

        // 2. 检查应用级定位服务是否开启
        boolean appLocServiceEnabled = PhoneHelper.isLocationOpen(context);

        // 3. 检查定位权限是否授予
        return systemLocEnabled && appLocServiceEnabled && PhoneHelper.hasLocationPermissions(context);
    }

    /**
     * Package-private so LocationPermissionGuard can use it. From API 28 the answer comes from
     * LocationManager; below that, any LOCATION_MODE other than off counts as enabled, and a
     * missing setting reads as off. Any exception is logged and yields false.
     */
    static boolean isSystemLocationEnabled() {
        Context context = AppContext.getApplication();
        boolean isLocationEnabled = false;
        int locationInt = 0;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Read on every API level so it can be logged, though it only decides the result below
            // API 28.
            locationInt = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);

            // 检测系统定位开关
            if (Build.VERSION.SDK_INT >= 28) {
                isLocationEnabled = manager.isLocationEnabled();
                Logger2.debug("LocationSettingsOpen", "Android Above P: " + isLocationEnabled);
            } else {
                isLocationEnabled = locationInt != Settings.Secure.LOCATION_MODE_OFF;
            }
            Logger2.debug("LocationSettingsOpen", "isLocationEnabled: " + isLocationEnabled);
            Logger2.debug("LocationSettingsOpen", "locationInt: " + locationInt);
        } catch (Exception xx) {
            Logger2.exception(xx, "LocationSettingsOpen", true);
            isLocationEnabled = false;
        }

        return isLocationEnabled;
    }

    public static boolean isLocationOpen() {
        return PhoneHelper.isLocationOpen(AppContext.getApplication());
    }

    /**
     * Returns true when a dialog was shown because the service is off or permission is missing,
     * false when both are fine. Only in that last case is an off server-side state reported as
     * open and a toast shown.
     */
    public static boolean checkLocation(FragmentActivity activity) {
        boolean result = true;
        //未开启定位服务
        if (!isLocationOpen()) {
            showLocationDialog(activity, "TO_LOCATION_SERVICE");
            return result;
        }

        if (!hasLocationPermission()) {
            showLocationDialog(activity, "TO_LOCATION_PERMISSION");
            return result;
        }

        result = false;
        if (!UserSettings.isServerLocationServiceState()) {
            reportLocationState(true);
            ToastUtils.showResourceDefault(R.string.vst_string_moment_action_success);
        }
        return result;
    }

    /**
     * Does nothing unless LocationReporter is uploading; the flag is the inverse of isOpen, so
     * reportLocationState(true) sends setFlag(2, false).
     */
    public static void reportLocationState(boolean isOpen) {
        if (!LocationReporter.isUploading()) {
            return;
        }
        Logger2.info("", "location state to Server = " + isOpen);
        LocationReporter.setFlag(2, !isOpen);
    }

    /**
     * The state string selects the message and confirm action and is also the dialog's tag; any
     * other value gets a dialog with only the cancel button.
     */
    private static void showLocationDialog(FragmentActivity activity, String currentLocationState) {
        LocationDialog locationDialog = new LocationDialog();
        if (TextUtils.equals("TO_LOCATION_SERVICE", currentLocationState)) {
            locationDialog.setContent(AppContext.getString2(R.string.vst_string_setting_no_location_service_to_start));
            locationDialog.setConfirm(AppContext.getString2(R.string.vst_string_nearby_open_location_permission), dialogFragment -> {
                openLocationSettings(AppContext.getApplication());
                dialogFragment.dismiss();
            });
        } else if (TextUtils.equals("TO_LOCATION_PERMISSION", currentLocationState)) {
            locationDialog.setContent(AppContext.getString2(R.string.vst_string_location_privacy_des));
            locationDialog.setConfirm(AppContext.getString2(R.string.vst_string_nearby_open_location_permission), dialogFragment -> {
                openAppSettings(AppContext.getApplication());
                dialogFragment.dismiss();
            });
        }

        locationDialog.setCancel(AppContext.getString2(R.string.common_cancel),
                DialogFragment::dismiss);
        locationDialog.show(activity, currentLocationState);
    }


    public static void showLocationSettingDialog(FragmentActivity activity) {
        // Skips when there is no activity or a setting dialog is already up.
        if (activity == null || dialogShowing) return;
        
        // A window whose decor view isn't visible gets no dialog, and the flag stays clear.
        if (activity.getWindow().getDecorView().getVisibility() != View.VISIBLE) {
            return;
        }
        
        dialogShowing = true;

        YWAlertDialog.Builder debugBuilder = new YWAlertDialog.Builder();
        debugBuilder.setLogoRes(R.drawable.location_logo_2);
        debugBuilder.setTitleRes(R.string.vst_string_location_dialog_title_2);
        debugBuilder.setPositiveButton(R.string.vst_string_common_go_setting, (view, dismiss) -> {
            LocationPermissionGuard.getInstance().handleLocationSettings();
            dialogShowing = false;
        });
        debugBuilder.setNegativeButton(R.string.vst_string_common_dont_want, (view, dismiss) -> {
            dialogShowing = false;
        });
        debugBuilder.create(false).show(activity, activity.getClass().getSimpleName());
    }

    /**
     * Same dialog as showLocationSettingDialog, but the positive button runs the caller's function
     * with Unit.INSTANCE instead of the guard's settings handling; the function's result is
     * ignored.
     */
    public static void showLocationSettingDialogWithCallback(FragmentActivity activity, Function onPositiveClicked) {

        if (activity == null || dialogShowing) return;

        if (activity.getWindow().getDecorView().getVisibility() != View.VISIBLE) {
            return;
        }

        dialogShowing = true;

        YWAlertDialog.Builder debugBuilder = new YWAlertDialog.Builder();
        debugBuilder.setLogoRes(R.drawable.location_logo_2);
        debugBuilder.setTitleRes(R.string.vst_string_location_dialog_title_2);
        debugBuilder.setPositiveButton(R.string.vst_string_common_go_setting, (view, dismiss) -> {
            onPositiveClicked.apply(Unit.INSTANCE);
            dialogShowing = false;
        });
        debugBuilder.setNegativeButton(R.string.vst_string_common_dont_want, (view, dismiss) -> {
            dialogShowing = false;
        });
        debugBuilder.create(false).show(activity, activity.getClass().getSimpleName());
    }

    /**
     * 打开应用设置
     */
    public static void openAppSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromParts("package", PackageHelper.getPackageName(context), null);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showResourceDefault(R.string.chat_room_setting_activity_not_fund);
        }
    }

    /**
     * 打开位置服务设置（开启定位服务）
     */
    public static void openLocationSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  // 确保跳转到新任务栈
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showResourceDefault(R.string.chat_room_setting_activity_not_fund);
        }
    }
}
