/*
 * Lazily created singleton that checks location permission and the location switch through
 * PhoneHelper and sends the user to the matching settings screen. Both handle methods first check
 * the app's own location setting and report a flag when it is off. They then open the
 * location-service screen if location is off, or else the app-details screen if permission is
 * missing.
 */
package location3;

import toast.ToastUtils;

import androidx.arch.core.util.Function;

import app.context.AppContext;
import app.prefs.UserSettings;
import app.transaction.LocationReporter;

import cn.velmeria.lmkit.device.PhoneHelper;
import cn.velmeria.pengpeng.R;

public class LocationPermissionGuard {

    /**
     * volatile makes double-checked locking work: without it another thread could see a partly
     * built instance.
     */
    private static volatile LocationPermissionGuard INSTANCE;

    private LocationPermissionGuard() {
    }

    public static LocationPermissionGuard getInstance() {
        if (INSTANCE == null) {
            synchronized (LocationPermissionGuard.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocationPermissionGuard();
                }
            }
        }
        return INSTANCE;
    }

    public boolean hasLocationPermission() {
        return PhoneHelper.hasLocationPermissions(AppContext.getApplication());
    }

    public boolean isLocationOpen() {
        return PhoneHelper.isLocationOpen(AppContext.getApplication());
    }

    /**
     * The disabled-setting branch does not return, so the settings navigation below still runs.
     */
    public void handleLocationSettings() {


        if (!UserSettings.isEnableLbs()) {
            LocationReporter.setFlag(2, false);
            ToastUtils.showResourceDefault(R.string.vst_string_moment_action_success);
        }

        if (!isLocationOpen()) {
            LocationPermissions.openLocationSettings(AppContext.getApplication());
        } else if (!hasLocationPermission()) {
            LocationPermissions.openAppSettings(AppContext.getApplication());
        }

    }

    public void handleLocationCheck(Function checker, boolean showSuccess, Function onDeny) {
        // checker is applied to null and its result unboxed to boolean, so it must not return
        // null; onDeny runs when the setting is off or the check fails.
        if (!UserSettings.isEnableLbs() || !((boolean) checker.apply(null))) {
            LocationReporter.setFlag(2, false);
            onDeny.apply(null);
            if (showSuccess) {
                ToastUtils.showResourceDefault(R.string.vst_string_moment_action_success);
            }
        }

        // Also requires the system location setting, checked through the package-private
        // LocationPermissions helper.
        if (!LocationPermissions.isSystemLocationEnabled() ||
                !isLocationOpen()) {
            LocationPermissions.openLocationSettings(AppContext.getApplication());
        } else if (!hasLocationPermission()) {
            LocationPermissions.openAppSettings(AppContext.getApplication());
        }
    }

}
