/*
 * Gathers device-environment signals in the background and turns them into a plain-text report.
 * runChecks stores the EmulatorChecker, SecurityChecker and VirtualApkChecker results in static
 * fields and sets checked last; getEmulatorName and buildDetailedReport test checked before they
 * use them. collectGlReport opens a GL thread to read the GL vendor, renderer and version, falls
 * back to the last stored renderer, builds the report on that thread, passes it to the callback on
 * the UI thread and then releases the thread. The rest of the report comes from Build fields, the
 * kernel version, the sensor list, system features and the sticky battery broadcast.
 */
package device.protect;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.system.Os;
import android.system.StructUtsname;
import android.text.TextUtils;

import app.context.AppContext;
import app.prefs.PrefsStore;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.protect.EmulatorAnalysisResult;
import cn.velmeria.lmkit.protect.EmulatorChecker;
import cn.velmeria.lmkit.protect.SecurityChecker;
import cn.velmeria.lmkit.protect.VirtualApkChecker;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.light.gles.SimpleGLThread;

public abstract class EmulatorProbe {
    private static volatile List emulatorResults;
    private static volatile EmulatorAnalysisResult analysisResult;
    /**
     * Assigned only after every other field in runChecks, so a reader that sees true through this
     * volatile read also sees the finished results.
     */
    private static volatile boolean checked;
    /**
     * Plain flags that stay false until the runChecks thread assigns them; their getters do not
     * test checked.
     */
    private static boolean rooted, xposed, virtualApp;

    // Bit i of the feature mask is set when featureNames[i] is present
    private static final String[] featureNames = {
            PackageManager.FEATURE_TELEPHONY,
            PackageManager.FEATURE_TELEPHONY_GSM,
            PackageManager.FEATURE_NFC,
            PackageManager.FEATURE_BLUETOOTH,
            PackageManager.FEATURE_BLUETOOTH_LE,
            PackageManager.FEATURE_CAMERA_FLASH,
            PackageManager.FEATURE_SENSOR_COMPASS,
            PackageManager.FEATURE_SENSOR_PROXIMITY,
            PackageManager.FEATURE_SENSOR_STEP_COUNTER,
            PackageManager.FEATURE_FINGERPRINT,
            PackageManager.FEATURE_TOUCHSCREEN,
            PackageManager.FEATURE_LEANBACK,
    };

    /**
     * Gets the report from collectGlReport on the UI thread; an empty string means report building
     * threw.
     */
    public interface StringCallback {
        void onResult(String report);
    }

    /**
     * Gets the virtual-space result from checkVirtualSpace on the UI thread.
     */
    public interface BooleanCallback {
        void onResult(boolean result);
    }

    /**
     * Any of the three strings may stay null when there is no GL context or the query throws;
     * buildReport prints null as empty.
     */
    private static class GlInfo {
        String vendor, renderer, version;
    }

    /**
     * These defaults are reported unchanged when the battery intent cannot be read.
     */
    private static class BatteryInfo {
        int present = 0;
        int percent = -1;
        int charging = 0;
        int plugType = 0;
    }

    /**
     * Returns the trimmed first line, or an empty string for an empty, missing or unreadable file.
     */
    private static String readFirstLine(String path) {
        try (BufferedReader r = new BufferedReader(new FileReader(path))) {
            String line = r.readLine();
            return line == null ? "" : line.trim();
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * Returns at once; each call starts a new thread that recomputes and overwrites all results.
     */
    public static void runChecks() {
        Dispatcher.runOnNewThread(() -> {
            emulatorResults = EmulatorChecker.check(AppContext.getApplication());
            // analyse works on the list gathered just above, so these two calls must stay in this
            // order.
            analysisResult = EmulatorChecker.analyse(emulatorResults);
            rooted = SecurityChecker.isRoot();
            xposed = SecurityChecker.isXposedExistByThrow();
            virtualApp = VirtualApkChecker.existVirtualPackageNameInPrivateFilePath(AppContext.getApplication());
            // Must remain the last assignment, because it publishes the fields above to readers
            // that test checked first.
            checked = true;
        });
    }

    /**
     * Runs the checks off the UI thread and posts the result back to it; with a null callback the
     * checks still run but the result is dropped.
     */
    public static void checkVirtualSpace(BooleanCallback callback) {
        Dispatcher.runOnNewThread(() -> {
            boolean result = isVirtualSpace();
            Dispatcher.runOnUiThread(() -> {
                if (callback != null) callback.onResult(result);
            });
        });
    }

    /**
     * Returns an empty string before runChecks finishes or when the analysis names no emulator,
     * never null.
     */
    public static String getEmulatorName() {
        if (!checked) return "";
        String emulator = analysisResult.getEmulator();
        return TextUtils.isEmpty(emulator) ? "" : emulator;
    }

    public static boolean isXposed() {
        return xposed;
    }

    public static boolean isVirtualApp() {
        return virtualApp;
    }

    public static boolean isRooted() {
        return rooted;
    }

    /**
     * The socket check runs only when no clone package path was found in the app's private files.
     */
    private static boolean isVirtualSpace() {
        return VirtualApkChecker.existVirtualPackageNameInPrivateFilePath(AppContext.getApplication())
                || VirtualApkChecker.isMultiRunningByLocalServerSocket(AppContext.getApplication().getPackageName());
    }

    private static String buildDetailedReport(GlInfo gl) {
        // Read the volatile field once into a local so the null test and the later use see the
        // same object.
        EmulatorAnalysisResult result = analysisResult;
        if (!checked || result == null) return buildReport("", gl);

        StringBuilder detail = new StringBuilder();

        String emulatorDetail = result.getDetail();
        detail.append(emulatorDetail != null ? emulatorDetail : "");
        detail.append("Root: ").append(isRooted()).append('\n');
        detail.append("Xposed: ").append(isXposed()).append('\n');
        // Written without a trailing newline; buildReport adds one before the SoC line.
        detail.append("克隆程序: ").append(isVirtualApp());

        return buildReport(detail.toString(), gl);
    }

    /**
     * Appends one "label: value" line per signal in a fixed order, after the caller's detail;
     * missing strings print as empty, and the last line has no trailing newline.
     */
    private static String buildReport(String emulatorDetail, GlInfo gl) {
        String soc = readSocModel();
        String kernelVer = readKernelVersion();
        // A null GlInfo comes from the fallback path, where no GL query ran; an empty one prints
        // blank GL lines.
        if (gl == null) gl = new GlInfo();

        StringBuilder r = new StringBuilder();
        if (!TextUtils.isEmpty(emulatorDetail)) r.append(emulatorDetail);
        // Makes the detail block end with a newline so the SoC label starts its own line; with no
        // detail nothing is added.
        if (r.length() > 0 && r.charAt(r.length() - 1) != '\n') r.append('\n');
        r.append("SoC型号: ").append(TextUtils.isEmpty(soc) ? "" : soc).append('\n');
        r.append("GPU渲染器: ").append(orEmpty(gl.renderer)).append('\n');
        r.append("内核编译时间: ").append(TextUtils.isEmpty(kernelVer) ? "" : kernelVer).append('\n');
        r.append("SUPPORTED_ABIS: ").append(readAbis()).append('\n');
        r.append("Build.HARDWARE: ").append(orEmpty(Build.HARDWARE)).append('\n');
        r.append("GL_VENDOR: ").append(orEmpty(gl.vendor)).append('\n');
        r.append("GL_RENDERER: ").append(orEmpty(gl.renderer)).append('\n');
        r.append("GL_VERSION: ").append(orEmpty(gl.version)).append('\n');
        r.append("SENSOR_TYPES: ").append(readSensorTypes()).append('\n');
        // A decimal bitmask over featureNames; telephony and NFC alone set bits 0 and 2 and print
        // 5.
        r.append("SYS_FEATURES: ").append(readSystemFeatures()).append('\n');

        BatteryInfo battery = readBatteryStatus();
        r.append("BATTERY_PRESENT: ").append(battery.present).append('\n');
        r.append("BATTERY_PCT: ").append(battery.percent).append('\n');
        r.append("BATTERY_CHARGING: ").append(battery.charging).append('\n');
        r.append("CHARGE_PLUG: ").append(battery.plugType);
        return r.toString();
    }

    /**
     * A null callback makes this a no-op; otherwise the callback fires later on the UI thread,
     * from the GL job or from the fallback below.
     */
    public static void collectGlReport(StringCallback callback) {
        if (callback == null) return;

        SimpleGLThread thread = null;
        try {
            thread = new SimpleGLThread(null, "Protect-GLCapabilities");
            // An effectively final copy so the job's lambda can release this thread after the
            // callback.
            SimpleGLThread glThread = thread;
            // GL strings can only be queried on a thread that owns a GL context
            thread.postJob(() -> {
                GlInfo gl = new GlInfo();
                try {
                    gl.vendor = GLES20.glGetString(GLES20.GL_VENDOR);
                    gl.renderer = GLES20.glGetString(GLES20.GL_RENDERER);
                    gl.version = GLES20.glGetString(GLES20.GL_VERSION);
                    if (!TextUtils.isEmpty(gl.renderer)) {
                        // Stores a non-empty renderer so a later run whose GL query fails can
                        // still report it.
                        PrefsStore.setPhoneGpuStr(gl.renderer);
                    }
                } catch (Throwable ignored) {
                }
                // Only the renderer has a stored fallback; vendor and version stay as the query
                // left them.
                if (TextUtils.isEmpty(gl.renderer)) {
                    try {
                        gl.renderer = PrefsStore.getPhoneGpuStr();
                    } catch (Throwable ignored) {
                    }
                }

                String report;
                try {
                    // Runs on the GL thread, so the file, sensor and battery reads stay off the UI
                    // thread.
                    report = buildDetailedReport(gl);
                } catch (Throwable ignored) {
                    report = "";
                }
                String finalReport = report;
                Dispatcher.runOnUiThread(() -> {
                    try {
                        callback.onResult(finalReport);
                    } catch (Throwable ignored) {
                    }
                    // The GL thread is released only after the callback has run.
                    release(glThread);
                });
            });
        } catch (Throwable ignored) {
            // Reached when creating or posting to the GL thread throws: any thread already made is
            // released and the report, without GL data, is built on the calling thread.
            if (thread != null) {
                release(thread);
            }
            String report;
            try {
                report = buildDetailedReport(null);
            } catch (Throwable t) {
                report = "";
            }
            String finalReport = report;
            Dispatcher.runOnUiThread(() -> {
                try {
                    callback.onResult(finalReport);
                } catch (Throwable ignored2) {
                }
            });
        }
    }

    /**
     * Destroys the thread, then sends quitSafely through postJob; each step catches its own errors
     * so a failure in the first does not skip the second.
     */
    private static void release(SimpleGLThread thread) {
        if (thread == null) return;
        try {
            thread.destroy();
        } catch (Throwable ignored) {
        }
        try {
            Looper looper = thread.getLooper();
            if (looper != null) {
                thread.postJob(() -> {
                    looper.quitSafely();
                });
            }
        } catch (Throwable ignored) {
        }
    }

    private static String orEmpty(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    /**
     * Prefers the date found in the uname version string, then that whole string, then the same
     * two from the first line of /proc/version, and lastly an empty string.
     */
    private static String readKernelVersion() {
        try {
            StructUtsname u = Os.uname();
            if (u != null && !TextUtils.isEmpty(u.version)) {
                String date = extractKernelDate(u.version);
                if (!TextUtils.isEmpty(date)) return date;
                return u.version;
            }
        } catch (Throwable ignored) {
        }

        String line = readFirstLine("/proc/version");
        if (TextUtils.isEmpty(line)) return "";

        String date = extractKernelDate(line);
        return TextUtils.isEmpty(date) ? line : date;
    }

    private static String readSocModel() {
        // Build.SOC_MODEL exists only from API 31; older releases and an empty value fall back to
        // Build.HARDWARE.
        if (Build.VERSION.SDK_INT >= 31) {
            String model = Build.SOC_MODEL;
            if (!TextUtils.isEmpty(model)) return model;
        }
        String hw = Build.HARDWARE;
        return TextUtils.isEmpty(hw) ? "" : hw;
    }

    private static String readAbis() {
        return TextUtils.join(",", Build.SUPPORTED_ABIS);
    }

    /**
     * The TreeSet drops duplicates and sorts, so two accelerometers and one gyroscope print "1,4";
     * any failure gives an empty string.
     */
    private static String readSensorTypes() {
        try {
            Context ctx = AppContext.getApplication();
            SensorManager sm = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
            if (sm == null) return "";
            List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_ALL);
            TreeSet<Integer> setType = new TreeSet<>();
            for (Sensor sensor : sensors) {
                if (sensor != null) setType.add(sensor.getType());
            }
            StringBuilder builder = new StringBuilder();
            for (Integer t : setType) {
                if (builder.length() > 0) builder.append(',');
                builder.append(t.intValue());
            }
            return builder.toString();
        } catch (Throwable ignored) {
        }
        return "";
    }

    /**
     * Bit i is set when featureNames[i] is reported, and the twelve names fit well inside a long;
     * a failure returns 0, the same as no features.
     */
    private static long readSystemFeatures() {
        try {
            PackageManager pm = AppContext.getApplication().getPackageManager();
            long mask = 0L;
            for (int i = 0; i < featureNames.length; i++) {
                if (pm.hasSystemFeature(featureNames[i])) mask |= (1L << i);
            }
            return mask;
        } catch (Throwable ignored) {
        }
        return 0L;
    }

    private static BatteryInfo readBatteryStatus() {
        BatteryInfo info = new BatteryInfo();

        Intent battery = readBatteryIntent();
        if (battery == null) return info;

        info.present = battery.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false) ? 1 : 0;
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Percent is set only for a present battery with valid level and scale; level 45 of scale
        // 50 gives round(90.0) = 90.
        if (info.present == 1 && level >= 0 && scale > 0) {
            info.percent = Math.round(level * 100f / scale);
        }

        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging.
        info.charging = (status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL) ? 1 : 0;

        int plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        // Any other plugged value leaves plugType at 0.
        if (plugged == BatteryManager.BATTERY_PLUGGED_USB
                || plugged == BatteryManager.BATTERY_PLUGGED_AC
                || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
            info.plugType = plugged;
        }
        return info;
    }

    /**
     * Registering a null receiver subscribes to nothing; it returns the last sticky
     * ACTION_BATTERY_CHANGED intent, or null.
     */
    private static Intent readBatteryIntent() {
        try {
            Context ctx = AppContext.getApplication();
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return ctx.registerReceiver(null, filter, Context.RECEIVER_VISIBLE_TO_INSTANT_APPS);
            }
            return ctx.registerReceiver(null, filter);
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static String extractKernelDate(String s) {
        if (TextUtils.isEmpty(s)) return "";
        // Matches weekday, a month word, day, hh:mm:ss, a zone word and a four-digit year; the
        // first match is returned, or an empty string.
        Matcher m = Pattern.compile("(Mon|Tue|Wed|Thu|Fri|Sat|Sun)\\s+\\w+\\s+\\d{1,2}\\s+\\d{2}:\\d{2}:\\d{2}\\s+\\w+\\s+\\d{4}").matcher(s);
        return m.find() ? m.group() : "";
    }
}
