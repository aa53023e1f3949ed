/*
 * Collects evidence that the app runs in an emulator and summarizes it. check builds an ordered
 * list of emulator profiles and runs a fixed sequence of checks, each giving one
 * EmulatorCheckResult. The checks cover system properties matched against each profile's keyword
 * lists, marker file paths, missing hardware features, sensor count, the number of third-party
 * packages, and the process cgroup file. analyse then turns that list into a text report and an
 * emulator name. Property checks stop at the first profile that gives a verdict, so profile order
 * decides which name is reported.
 */
package cn.velmeria.lmkit.protect;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;

import cn.velmeria.lmkit.protect.emulator.BlueStacksEmulator;
import cn.velmeria.lmkit.protect.emulator.Emulator;
import cn.velmeria.lmkit.protect.emulator.GenymotionEmulator;
import cn.velmeria.lmkit.protect.emulator.LDPlayerEmulator;
import cn.velmeria.lmkit.protect.emulator.MicrovirtEmulator;
import cn.velmeria.lmkit.protect.emulator.MumuEmulator;
import cn.velmeria.lmkit.protect.emulator.NoxEmulator;
import cn.velmeria.lmkit.protect.emulator.TianTianEmulator;
import cn.velmeria.lmkit.protect.emulator.UnknownEmulator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EmulatorChecker {

    /**
     * Chinese display labels stored as each result's name. analyse copies them into its report as
     * they are.
     */
    private static final String BASEBAND_NAME = "基带";
    private static final String HARDWARE_NAME = "硬件";
    private static final String FLAVOR_NAME = "渠道";
    private static final String FINGERPRINT_NAME = "指纹";
    private static final String MODEL_NAME = "型号";
    private static final String MANUFACTURER_NAME = "厂商";
    private static final String BOARD_NAME = "主板";
    private static final String PLATFORM_NAME = "平台";
    private static final String EMULATOR_PATH_NAME = "模拟器识别路径";
    private static final String CGROUP_NAME = "控制组群";
    private static final String USER_APP_NUM_NAME = "用户安装App数";
    private static final String SENSOR_NUMBER_NAME = "传感器数量";
    private static final String SUPPORT_CAMERA_NAME = "摄像头";
    private static final String SUPPORT_CAMERA_FLASH_NAME = "摄像头闪光灯";
    private static final String SUPPORT_BLUETOOTH_NAME = "蓝牙";
    private static final String HAS_LIGHT_SENSOR_NAME = "光线传感器";

    /**
     * Both thresholds are inclusive: 10 or fewer sensors, or 5 or fewer third-party packages,
     * count as suspicious.
     */
    private static final int SUSPECT_SENSOR_COUNT = 10;
    private static final int SUSPECT_USER_APP_COUNT = 5;

    /**
     * Builds one report line per check as name, colon and value. EMULATOR results get the emulator
     * name appended, and MAYBE results get a suspicion marker. The two totals follow. Names from
     * every EMULATOR result are joined with ", ", so one name can appear more than once. For an
     * empty list, result is still null at the totals, so the report begins with the text null.
     */
    public static EmulatorAnalysisResult analyse(List<EmulatorCheckResult> checkResults) {
        int emulatorNum = 0;
        int suspectNum = 0;
        String emulatorName = null;
        String result = null;
        for (EmulatorCheckResult checkResult : checkResults) {
            String temp = checkResult.getName() + ": " + checkResult.getValue();
            if (checkResult.getResult() == EmulatorCheckResult.RESULT_EMULATOR) {
                emulatorNum++;
                temp += " (" + checkResult.getEmulator() + ")";
                if (emulatorName == null) {
                    emulatorName = checkResult.getEmulator();
                } else {
                    emulatorName += ", " + checkResult.getEmulator();
                }
            }
            if (checkResult.getResult() == EmulatorCheckResult.RESULT_MAYBE_EMULATOR) {
                suspectNum ++;
                temp += " (模拟器嫌疑)";
            }
            // result stays null until the first entry, which then starts the string. Every entry
            // ends with a newline.
            result = (result != null ? result + temp : temp) + "\n";
        }
        result = result + "模拟器识别数: " + emulatorNum + "\n";
        result = result + "模拟器嫌疑数: " + suspectNum + "\n";

        if (emulatorName == null) {
            // Applies only when no check named an emulator. For example, 4 suspicious checks give
            // the unknown-emulator label with count 4, while 3 leave the name null.
            if (suspectNum > 3) {
                emulatorName = "未知模拟器(嫌疑数：" + suspectNum + ")";
            }
        }

        EmulatorAnalysisResult emulatorAnalysisResult = new EmulatorAnalysisResult();
        emulatorAnalysisResult.setEmulator(emulatorName);
        emulatorAnalysisResult.setDetail(result);

        return emulatorAnalysisResult;
    }

    /**
     * Throws IllegalArgumentException for a null context. Otherwise it returns 16 results in the
     * order added below. UnknownEmulator is added last, so every named profile is tried before it.
     * Two of the checks spawn shell processes and wait for them, so this call blocks until both
     * commands finish.
     */
    public static List<EmulatorCheckResult> check(Context context) {
        if (null == context) {
            throw new IllegalArgumentException("context must not be null");
        }
        List<EmulatorCheckResult> checkResult = new ArrayList<>();
        //预先准备的模拟器特征集合
        List<Emulator> emulatorList = new ArrayList<>();
        emulatorList.add(new BlueStacksEmulator());
        emulatorList.add(new LDPlayerEmulator());
        emulatorList.add(new NoxEmulator());
        emulatorList.add(new MumuEmulator());
        emulatorList.add(new MicrovirtEmulator());
        emulatorList.add(new TianTianEmulator());
        emulatorList.add(new GenymotionEmulator());
        emulatorList.add(new UnknownEmulator());

        //基础环境参数检查
        checkResult.add(checkEmulatorRelatedPath(emulatorList));
        checkResult.add(checkHardware(emulatorList));
        checkResult.add(checkFlavor(emulatorList));
        checkResult.add(checkFingerprint(emulatorList));
        checkResult.add(checkModel(emulatorList));
        checkResult.add(checkManufacturer(emulatorList));
        checkResult.add(checkBoard(emulatorList));
        checkResult.add(checkPlatform(emulatorList));
        checkResult.add(checkBaseBand(emulatorList));
        //传感器数量检查
        checkResult.add(checkSensorNumber(context));
        //用户安装App数量检查
        checkResult.add(checkUserAppNumber());

        //检查相机闪光灯支持项
        checkResult.add(checkCameraFlash(context));
        //检查相机支持项
        checkResult.add(checkCamera(context));
        //检查蓝牙支持项
        checkResult.add(checkBluetooth(context));
        //检查光线传感器
        checkResult.add(checkLightSensor(context));

        //查询控制组群文件
        checkResult.add(checkFeaturesByCgroup());
        return checkResult;
    }

    /**
     * All property checks follow this pattern. An unreadable or empty property makes checkKeyword
     * return MAYBE for the very first profile, so that profile's name is attached. Otherwise the
     * first profile with a keyword in the value wins with EMULATOR. If nothing matches, the result
     * is UNKNOWN with no emulator name.
     */
    private static EmulatorCheckResult checkBaseBand(List<Emulator> emulatorList){
        String baseband = getProperty("gsm.version.baseband");
        int result = EmulatorCheckResult.RESULT_UNKNOWN;

        for(Emulator emulator : emulatorList){
            result = checkKeyword(emulator.baseBands(), baseband);
            if(result != EmulatorCheckResult.RESULT_UNKNOWN){
                return new EmulatorCheckResult(result, BASEBAND_NAME, baseband, emulator.getName());
            }
        }
        return new EmulatorCheckResult(result, BASEBAND_NAME, baseband);
    }

    /**
     * A missing system feature counts as suspicious. Having the feature proves nothing, so it
     * yields UNKNOWN rather than a negative verdict. The camera, flash and light-sensor checks
     * follow the same rule.
     */
    private static EmulatorCheckResult checkBluetooth(Context context){
        boolean supportBluetooth = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
        int result;
        if(supportBluetooth){
            result = EmulatorCheckResult.RESULT_UNKNOWN;
        }
        else{
            result = EmulatorCheckResult.RESULT_MAYBE_EMULATOR;
        }
        return new EmulatorCheckResult(result, SUPPORT_BLUETOOTH_NAME, String.valueOf(supportBluetooth));
    }

    private static EmulatorCheckResult checkBoard(List<Emulator> emulatorList){
        String board = getProperty("ro.product.board");
        int result = EmulatorCheckResult.RESULT_UNKNOWN;

        for(Emulator emulator : emulatorList){
            result = checkKeyword(emulator.boards(), board);
            if(result != EmulatorCheckResult.RESULT_UNKNOWN){
                return new EmulatorCheckResult(result, BOARD_NAME, board, emulator.getName());
            }
        }
        return new EmulatorCheckResult(result, BOARD_NAME, board);
    }

    private static EmulatorCheckResult checkCamera(Context context){
        boolean supportCamera = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
        int result;
        if(supportCamera){
            result = EmulatorCheckResult.RESULT_UNKNOWN;
        }
        else{
            result = EmulatorCheckResult.RESULT_MAYBE_EMULATOR;
        }
        return new EmulatorCheckResult(result, SUPPORT_CAMERA_NAME, String.valueOf(supportCamera));
    }

    private static EmulatorCheckResult checkCameraFlash(Context context){
        boolean supportCameraFlash = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        int result;
        if(supportCameraFlash){
            result = EmulatorCheckResult.RESULT_UNKNOWN;
        }
        else{
            result = EmulatorCheckResult.RESULT_MAYBE_EMULATOR;
        }
        return new EmulatorCheckResult(result, SUPPORT_CAMERA_FLASH_NAME, String.valueOf(supportCameraFlash));
    }

    /**
     * Returns on the first existing path in three passes. The first pass tries each profile's
     * getRootIdentifyPaths list when SecurityChecker.isRoot is true. The second tries each
     * profile's getNoRootIdentifyPaths list. The third, again only when rooted, tries a fresh
     * UnknownEmulator's root list. A hit is a definite EMULATOR result that records the path; no
     * hit gives UNKNOWN with a null value.
     */
    private static EmulatorCheckResult checkEmulatorRelatedPath(List<Emulator> emulatorList) {
        if(SecurityChecker.isRoot()) {
            for (Emulator emulator : emulatorList) {
                String result = existEmulatorPath(emulator.getRootIdentifyPaths());
                if (!TextUtils.isEmpty(result)) {
                    return new EmulatorCheckResult(EmulatorCheckResult.RESULT_EMULATOR, EMULATOR_PATH_NAME, result, emulator.getName());
                }
            }
        }

        for (Emulator emulator : emulatorList) {
            String result = existEmulatorPath(emulator.getNoRootIdentifyPaths());
            if (!TextUtils.isEmpty(result)) {
                return new EmulatorCheckResult(EmulatorCheckResult.RESULT_EMULATOR, EMULATOR_PATH_NAME, result, emulator.getName());
            }
        }

        if(SecurityChecker.isRoot()){
            Emulator emulator = new UnknownEmulator();
            String result = existEmulatorPath(emulator.getRootIdentifyPaths());
            if(!TextUtils.isEmpty(result)){
                return new EmulatorCheckResult(EmulatorCheckResult.RESULT_EMULATOR, EMULATOR_PATH_NAME, result, emulator.getName());
            }
        }

        return new EmulatorCheckResult(EmulatorCheckResult.RESULT_UNKNOWN, EMULATOR_PATH_NAME, null);
    }

    //模拟器cgroup识别
    private static EmulatorCheckResult checkFeaturesByCgroup(){
        // Any output, even empty text, counts as UNKNOWN and is stored as the value. Only a null
        // from exec, meaning the shell run failed, is suspicious, and then no value is recorded.
        String value = CommandUtil.exec("cat /proc/self/cgroup");
        if(value == null){
            return new EmulatorCheckResult(EmulatorCheckResult.RESULT_MAYBE_EMULATOR, CGROUP_NAME);
        }
        else{
            return new EmulatorCheckResult(EmulatorCheckResult.RESULT_UNKNOWN, CGROUP_NAME, value);
        }
    }

    private static EmulatorCheckResult checkFingerprint(List<Emulator> emulatorList){
        String fingerprint = getProperty("ro.build.fingerprint");
        int result = EmulatorCheckResult.RESULT_UNKNOWN;
        for(Emulator emulator : emulatorList){
            result = checkKeyword(emulator.fingerprints(), fingerprint);
            if(result != EmulatorCheckResult.RESULT_UNKNOWN){
                return new EmulatorCheckResult(result, FINGERPRINT_NAME, fingerprint, emulator.getName());
            }
        }
        return new EmulatorCheckResult(result, FINGERPRINT_NAME, fingerprint);
    }

    private static EmulatorCheckResult checkFlavor(List<Emulator> emulatorList){
        String flavor = getProperty("ro.build.flavor");
        int result = EmulatorCheckResult.RESULT_UNKNOWN;

        for(Emulator emulator : emulatorList){
            result = checkKeyword(emulator.flavors(), flavor);
            if(result != EmulatorCheckResult.RESULT_UNKNOWN){
                return new EmulatorCheckResult(result, FLAVOR_NAME, flavor, emulator.getName());
            }
        }
        return new EmulatorCheckResult(result, FLAVOR_NAME, flavor);
    }

    private static EmulatorCheckResult checkHardware(List<Emulator> emulatorList) {
        String hardware = getProperty("ro.hardware");
        int result = EmulatorCheckResult.RESULT_UNKNOWN;

        for(Emulator emulator : emulatorList){
            result = checkKeyword(emulator.hardwares(), hardware);
            if(result != EmulatorCheckResult.RESULT_UNKNOWN){
                return new EmulatorCheckResult(result, HARDWARE_NAME, hardware, emulator.getName());
            }
        }

        return new EmulatorCheckResult(result, HARDWARE_NAME, hardware);
    }

    /**
     * A null value means the property could not be read, which is suspicious in itself. This test
     * comes before the null-array test. The value is lowercased, and each keyword is used as given
     * in a substring test. For example, "My-Board" becomes "my-board" and matches the keyword
     * "board". An empty keyword would match any value.
     */
    private static int checkKeyword(String[] array, String value){
        if(value == null){
            return EmulatorCheckResult.RESULT_MAYBE_EMULATOR;
        }

        if(array == null) {
            return EmulatorCheckResult.RESULT_UNKNOWN;
        }

        value = value.toLowerCase();
        for(String keyword : array){
            if(value.contains(keyword)){
                return EmulatorCheckResult.RESULT_EMULATOR;
            }
        }
        //仅识别本地模拟器黑名单
        return EmulatorCheckResult.RESULT_UNKNOWN;
    }

    private static EmulatorCheckResult checkLightSensor(Context context){
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor ls = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        boolean has = ls != null;
        int result;
        if(has){
            result = EmulatorCheckResult.RESULT_UNKNOWN;
        }
        else{
            result = EmulatorCheckResult.RESULT_MAYBE_EMULATOR;
        }
        return new EmulatorCheckResult(result, HAS_LIGHT_SENSOR_NAME, String.valueOf(has));
    }

    private static EmulatorCheckResult checkManufacturer(List<Emulator> emulatorList){
        String manufacturer = getProperty("ro.product.manufacturer");
        int result = EmulatorCheckResult.RESULT_UNKNOWN;
        for(Emulator emulator : emulatorList){
            result = checkKeyword(emulator.manufacturers(), manufacturer);
            if(result != EmulatorCheckResult.RESULT_UNKNOWN){
                return new EmulatorCheckResult(result, MANUFACTURER_NAME, manufacturer, emulator.getName());
            }
        }
        return new EmulatorCheckResult(result, MANUFACTURER_NAME, manufacturer);
    }

    private static EmulatorCheckResult checkModel(List<Emulator> emulatorList){
        String model = getProperty("ro.product.model");
        int result = EmulatorCheckResult.RESULT_UNKNOWN;
        for(Emulator emulator : emulatorList){
            result = checkKeyword(emulator.models(), model);
            if(result != EmulatorCheckResult.RESULT_UNKNOWN){
                return new EmulatorCheckResult(result, MODEL_NAME, model, emulator.getName());
            }
        }
        return new EmulatorCheckResult(result, MODEL_NAME, model);
    }

    private static EmulatorCheckResult checkPlatform(List<Emulator> emulatorList) {
        String platform = getProperty("ro.board.platform");
        int result = EmulatorCheckResult.RESULT_UNKNOWN;
        for(Emulator emulator : emulatorList){
            result = checkKeyword(emulator.platforms(), platform);
            if(result != EmulatorCheckResult.RESULT_UNKNOWN){
                return new EmulatorCheckResult(result, PLATFORM_NAME, platform, emulator.getName());
            }
        }
        return new EmulatorCheckResult(result, PLATFORM_NAME, platform);
    }

    private static EmulatorCheckResult checkSensorNumber(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // TYPE_ALL lists sensors of every type, so the size is the device's total sensor count.
        final List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
        int sensorNum = sensorList.size();
        int result;
        // For example, 8 sensors gives MAYBE and 11 gives UNKNOWN. Exactly 10 is still MAYBE.
        if(sensorNum <= SUSPECT_SENSOR_COUNT){
            result = EmulatorCheckResult.RESULT_MAYBE_EMULATOR;
        }
        else{
            result = EmulatorCheckResult.RESULT_UNKNOWN;
        }
        return new EmulatorCheckResult(result, SENSOR_NUMBER_NAME, String.valueOf(sensorNum));
    }

    private static EmulatorCheckResult checkUserAppNumber(){
        // The -3 flag lists only third-party packages, one "package:" line each. A null or empty
        // result, from a failed run or no such packages, counts as 0.
        String result = CommandUtil.exec("pm list package -3");
        final boolean emptyApp = TextUtils.isEmpty(result);
        // Counts the pieces left after splitting on "package:", less the empty leading one. For
        // example "package:a\npackage:b" splits into "", "a\n" and "b", giving 2.
        int appCount = emptyApp ? 0 : result.split("package:").length - 1;
        // More than 5 packages gives UNKNOWN. 5 or fewer, including 0 from a failed command, gives
        // MAYBE.
        return new EmulatorCheckResult(appCount > SUSPECT_USER_APP_COUNT ? EmulatorCheckResult.RESULT_UNKNOWN : EmulatorCheckResult.RESULT_MAYBE_EMULATOR, USER_APP_NUM_NAME, String.valueOf(appCount));
    }

    /**
     * Returns the first path in array order that exists on the file system. Returns null for a
     * null array or when none exists.
     */
    private static String existEmulatorPath(String[] array) {
        if(null != array) {
            for (String path : array) {
                final File blueStacksFile = new File(path);
                if(blueStacksFile.exists()) {
                    return path;
                }
            }
        }
        return null;
    }

    /**
     * Turns both a failed lookup and an empty value into null, so checkKeyword treats an unset
     * property as suspicious.
     */
    private static String getProperty(String name) {
        String result = CommandUtil.getProperty(name);
        return (TextUtils.isEmpty(result)) ? null : result;
    }

}
