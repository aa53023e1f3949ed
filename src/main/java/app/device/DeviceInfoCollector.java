/*
 * Builds a JSON array of objects shaped as {"k": number, "v": value} that describe the app build,
 * account and device. Keys 0 to 11 and 14 are added in sequence. Keys 12 and 13 appear only when
 * OsSdkVersionProber has a cached OsSdkVersionModel, and the collector may first ask the probe to
 * fill that cache using the top activity. The catch is empty and the same array is returned, so an
 * exception stops collection and the caller gets the entries added so far.
 */
package app.device;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import app.analytics.VersionUtils;
import app.context.AppContext;
import app.context.FileUtils;
import build.BuildTypeHelper;
import app.prefs.PrefsStore;
import cn.velmeria.lmkit.debug.DebugConfig;
import device.protect.EmulatorProbe;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeviceInfoCollector {
	public final static DeviceInfoCollector INSTANCE = new DeviceInfoCollector();

	private DeviceInfoCollector() {
	}

	public static final void init() {
	}

	/**
	 * Fixed value sent as entry 14, the last entry.
	 */
	private String getSdkId() {
		return "274010";
	}

	public final JSONArray collectDeviceInfo() {
		JSONArray deviceInfoArray = new JSONArray();
		try {
			// Each entry is a fresh map wrapped in a JSONObject, so the key stays an integer while
			// most values are turned into strings with String.valueOf.
			Map deviceInfo0 = new HashMap();
			deviceInfo0.put("k", 0);
			deviceInfo0.put("v", String.valueOf(VersionUtils.getVersionMinor()));
			deviceInfoArray.put(new JSONObject(deviceInfo0));

			Map deviceInfo1 = new HashMap();
			deviceInfo1.put("k", 1);
			deviceInfo1.put("v", Build.MODEL);
			deviceInfoArray.put(new JSONObject(deviceInfo1));

			Map deviceInfo2 = new HashMap();
			deviceInfo2.put("k", 2);
			deviceInfo2.put("v", String.valueOf(BuildTypeHelper.getUserFrom()));
			deviceInfoArray.put(new JSONObject(deviceInfo2));

			Map deviceInfo3 = new HashMap();
			deviceInfo3.put("k", 3);
			deviceInfo3.put("v", String.valueOf(BuildTypeHelper.getBuildFlavor()));
			deviceInfoArray.put(new JSONObject(deviceInfo3));

			Map deviceInfo4 = new HashMap();
			deviceInfo4.put("k", 4);
			deviceInfo4.put("v", String.valueOf(FileUtils.getStorageInfo()));
			deviceInfoArray.put(new JSONObject(deviceInfo4));

			Map deviceInfo5 = new HashMap();
			deviceInfo5.put("k", 5);
			// Boolean checks are sent as "1" or "0", here and for entry 6.
			deviceInfo5.put("v", String.valueOf(DebugConfig.isEnabled() ? 1 : 0));
			deviceInfoArray.put(new JSONObject(deviceInfo5));

			Map deviceInfo6 = new HashMap();
			deviceInfo6.put("k", 6);
			deviceInfo6.put("v", String.valueOf(EmulatorProbe.isRooted() ? 1 : 0));
			deviceInfoArray.put(new JSONObject(deviceInfo6));

			Map deviceInfo7 = new HashMap();
			deviceInfo7.put("k", 7);
			deviceInfo7.put("v", String.valueOf(PrefsStore.getNumberRegisteredAccounts()));
			deviceInfoArray.put(new JSONObject(deviceInfo7));

			Map deviceInfo8 = new HashMap();
			deviceInfo8.put("k", 8);
			deviceInfo8.put("v", String.valueOf(CarrierInfo.getMcc(AppContext.getApplication())));
			deviceInfoArray.put(new JSONObject(deviceInfo8));

			Map deviceInfo9 = new HashMap();
			deviceInfo9.put("k", 9);
			// Unlike the MCC, the MNC is put without String.valueOf, so it keeps whatever type
			// CarrierInfo returns.
			deviceInfo9.put("v", CarrierInfo.getMnc(AppContext.getApplication()));
			deviceInfoArray.put(new JSONObject(deviceInfo9));

			Map deviceInfo10 = new HashMap();
			deviceInfo10.put("k", 10);
			deviceInfo10.put("v", Build.VERSION.RELEASE);
			deviceInfoArray.put(new JSONObject(deviceInfo10));

			Map deviceInfo11 = new HashMap();
			deviceInfo11.put("k", 11);
			deviceInfo11.put("v", String.valueOf(Build.VERSION.SDK_INT));
			deviceInfoArray.put(new JSONObject(deviceInfo11));

			OsSdkVersionProber probe = OsSdkVersionProber.INSTANCE;
			// When nothing is cached, the probe runs against the current top activity. With no
			// activity the probe is skipped, and entries 12 and 13 are left out.
			if (probe.getCachedVersion() == null) {
				FragmentActivity activity = AppContext.getTopActivity();
				if (activity != null) {
					probe.getOsSdkVersionCached(activity, false);
				}
			}

			// Checked again after the probe call because the cache may still be empty.
			if (probe.getCachedVersion() != null) {
				Map deviceInfo12 = new HashMap();
				deviceInfo12.put("k", 12);
				OsSdkVersionModel vm0 = probe.getCachedVersion();
				// firstFailedSdk gives the lowest tested level whose flag is 0, or 0 when none is.
				// For example, a 0 only in sdk24Test is sent as "24".
				deviceInfo12.put("v", String.valueOf(vm0 != null ? Integer.valueOf(vm0.firstFailedSdk()) : null));
				deviceInfoArray.put(new JSONObject(deviceInfo12));

				Map deviceInfo13 = new HashMap();
				deviceInfo13.put("k", 13);
				OsSdkVersionModel vm1 = probe.getCachedVersion();
				// toJson may throw JSONException. The outer catch would then drop this entry and
				// entry 14.
				deviceInfo13.put("v", String.valueOf(vm1 != null ? vm1.toJson() : null));
				deviceInfoArray.put(new JSONObject(deviceInfo13));
			}

			Map deviceInfo14 = new HashMap();
			deviceInfo14.put("k", 14);
			deviceInfo14.put("v", getSdkId());
			deviceInfoArray.put(new JSONObject(deviceInfo14));
		} catch (Exception exception) {
		}
		return deviceInfoArray;
	}
}
