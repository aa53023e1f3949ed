/*
 * Gathers diagnostic data and sends it to the backend as a feedback report. The report holds the
 * user's honor and level details, device and network facts, shell output and zipped logs.
 * uploadLogs and uploadRangedLogs check and set the shared uploading flag under the class lock.
 * They then hand the work to the log thread, where sendFeedbackReport or sendRangedFeedbackReport
 * uploads each attachment in turn. Those methods then submit a MsgFeedbackData whose completion
 * callback clears the flag, so a new report is refused until the previous one finishes.
 * Separately, buildFeedbackData and attachFeedbackAndSend add a profile summary to a chat message.
 */
package app.chat.message;

import app.config.GradeLevelTable;
import app.config.WealthLevelTable;

import app.analytics.CachePaths;
import app.analytics.UserHonorCache;
import app.analytics.VersionUtils;

import app.configtable.ConfigTableManager;

import app.context.AppContext;
import app.context.FileUtils;

import app.device.DeviceIdUtil;

import app.support.DiagnosticLogger;

import build.BuildTypeHelper;

import android.content.Context;
import android.os.Build;

import api.web.MessageWebApi;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.device.PackageHelper;
import cn.velmeria.lmkit.utils.CommandUtils;
import cn.velmeria.lmkit.utils.PhoneNetworkAndIdentifierUtil;
import cn.velmeria.pengpeng.R;

import common.configtable.model.GradeLevel;
import common.configtable.model.WealthLevel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import message.model.FeedbackMsgData;
import message.model.Message;
import message.model.MsgFeedbackData;

import logging.Logger2;

public abstract class FeedbackLogHelper {

    /**
     * Resolved once when the class loads; every temporary text file, zip archive and upload call
     * in this class uses this directory.
     */
    private static final String logDir = CachePaths.logCacheDir();
    /**
     * Volatile so that the callback which clears it, running on another thread, is seen by the
     * synchronized check in the upload entry points.
     */
    private static volatile boolean uploading;

    /**
     * Public and not final, so a change here alters the name used by every log list built
     * afterwards.
     */
    public static String specialTextLogName = "special_text.log";

    /**
     * Reads the honor record for the current master id. Level titles come from the config tables.
     */
    public static FeedbackMsgData buildFeedbackData() {
        FeedbackMsgData msgData = new FeedbackMsgData();
        UserHonor userHonor = UserHonorCache.getHonor(MasterManager.getMasterId());
        msgData.setUserName(MasterManager.getMasterName());
        msgData.setPhoneOS(1);
        String phone = "";
        // An absent or empty bound phone leaves the empty string in place, so the phone field is
        // never set to null here.
        if (!"".equals(MasterManager.getMaster().getBindPhone()) && MasterManager.getMaster().getBindPhone() != null) {
            phone = MasterManager.getMaster().getBindPhone();
        }
        msgData.setPhoneNum(phone);
        msgData.setPhoneOSVer(Build.VERSION.RELEASE);
        msgData.setPhoneType(Build.MODEL);
        msgData.setClientVersion(VersionUtils.getVersionMinor());
        ConfigTableManager configTableManager = ConfigTableManager.INSTANCE;
        WealthLevelTable wealthLevelTable = configTableManager.getTable(WealthLevelTable.class);
        // When a config table is not loaded, its level field is left unset, but the raw numeric
        // values below are still filled in.
        if (wealthLevelTable != null) {
            WealthLevel wealthLevel = wealthLevelTable.getLevelFor(userHonor.getWealth());
            // A wealth value that matches no level entry gets the localized no_level text instead
            // of a title.
            msgData.setWealthLevel(wealthLevel != null ? wealthLevel.getTitle() : AppContext.getApplication().getString(R.string.no_level));
        }
        GradeLevelTable gradeLevelTable = configTableManager.getTable(GradeLevelTable.class);
        if (gradeLevelTable != null) {
            GradeLevel gradeLevel = gradeLevelTable.getLevelAtMinute(userHonor.getOnlineMinutes());
            msgData.setGradeLevel(gradeLevel != null ? gradeLevel.getTitle() : AppContext.getApplication().getString(R.string.no_level));
        }
        msgData.setWealthValue(userHonor.getWealth());
        msgData.setGradeValue(userHonor.getOnlineMinutes());
        msgData.setCharm(userHonor.getCharm());
        msgData.setContribute(userHonor.getContribute());

        return msgData;
    }

    /**
     * The fixed run-log files come first, then whatever Logger2 reports for the current time.
     * Files that may not exist are still listed, and FileUtils.zipFiles receives them all.
     */
    private static List<String> buildLogFileList() {
        List<String> files = new ArrayList<>();
        files.add(CachePaths.runLogsDir() + "/device.log");
        files.add(CachePaths.runLogsDir() + "/runtime.log");
        files.add(CachePaths.runLogsDir() + "/network.log");
        files.add(CachePaths.runLogsDir() + "/oom.log");
        files.add(CachePaths.runLogsDir() + "/web.log");
        files.add(CachePaths.runLogsDir() + "/cocos.log");
        files.add(CachePaths.runLogsDir() + File.separator + specialTextLogName);
        files.add(CachePaths.videoLogFile());
        files.addAll(Arrays.asList(Logger2.getLogFiles(System.currentTimeMillis(), 1, 4)));
        return files;
    }

    /**
     * Same fixed files as buildLogFileList, but the Logger2 files are limited to the given time
     * range. A null or empty result adds nothing, so the zip then holds only the fixed files.
     */
    private static List<String> buildRangedLogFileList(long beginTime, long endTime) {
        List<String> files = new ArrayList<>();
        files.add(CachePaths.runLogsDir() + "/device.log");
        files.add(CachePaths.runLogsDir() + "/runtime.log");
        files.add(CachePaths.runLogsDir() + "/network.log");
        files.add(CachePaths.runLogsDir() + "/oom.log");
        files.add(CachePaths.runLogsDir() + "/web.log");
        files.add(CachePaths.runLogsDir() + "/cocos.log");
        files.add(CachePaths.runLogsDir() + File.separator + specialTextLogName);
        files.add(CachePaths.videoLogFile());
        String[] temp = Logger2.getLogFilesInRange(beginTime, endTime);
        if (temp != null && temp.length > 0) {
            files.addAll(Arrays.asList(temp));
        }
        return files;
    }


    /**
     * The feedback data is attached before sending, so the backend message always carries the
     * current profile snapshot.
     */
    public static void attachFeedbackAndSend(int userId, Message message) {
        message.addData(buildFeedbackData());
        ChatMessageManager.sendBackendMessage(userId, message);
    }

    private static String collectProcessStatus(int masterId) {
        // The name is an arithmetic sum, not a concatenation: with time 1000 and masterId 7 it
        // becomes "1011". The offsets 1, 4 and 5 keep the three attachment names of one report
        // apart even if the clock has not moved.
        String fileName = String.valueOf(System.currentTimeMillis() + 4 + masterId);
        String content = CommandUtils.execCmd("ps");
        // Writes the ps output into logDir, then uploads the file path returned by writeTextFile.
        // The upload result becomes the attachment name stored in the report.
        return MessageWebApi.uploadLogFile(FileUtils.writeTextFile(logDir, fileName, content), logDir);
    }

    private static String collectSystemProps(int masterId) {
        String fileName = String.valueOf(System.currentTimeMillis() + 1 + masterId);
        String content = CommandUtils.execCmd("getprop");
        return MessageWebApi.uploadLogFile(FileUtils.writeTextFile(logDir, fileName, content), logDir);
    }

    /**
     * Logger2.beginExport and endExport bracket the zip step, and endExport runs on both branches.
     * A failed zip returns an empty string, which sendFeedbackReport stores as the attachment
     * name.
     */
    private static String packLogs(int masterId) {
        String fileName = String.valueOf(System.currentTimeMillis() + 5 + masterId);
        Logger2.beginExport();
        List<String> logs = buildLogFileList();
        List<String> tools = Collections.singletonList(CachePaths.toolsDir());
        // The tools directory is passed to zipFiles as a separate list alongside the log files.
        if (FileUtils.zipFiles(logs, tools, logDir + "/" + fileName)) {
            Logger2.endExport();
            return MessageWebApi.uploadLogFile(fileName, logDir);
        } else {
            Logger2.endExport();
            return "";
        }
    }

    private static String packRangedLogs(int masterId, long beginTime, long endTime) {
        String fileName = String.valueOf(System.currentTimeMillis() + 5 + masterId);
        Logger2.beginExport();
        List<String> logs = buildRangedLogFileList(beginTime, endTime);
        List<String> tools = Collections.singletonList(CachePaths.toolsDir());
        if (FileUtils.zipFiles(logs, tools, logDir + "/" + fileName)) {
            Logger2.endExport();
            return MessageWebApi.uploadLogFile(fileName, logDir);
        } else {
            Logger2.endExport();
            return "";
        }
    }

    /**
     * beginTime and endTime both 0 select the full, unranged report. Any other pair, even one
     * where only one value is 0, takes the ranged path. When offline, or while an upload is
     * running, the call does nothing and nothing is queued.
     */
    public static synchronized void uploadRangedLogs(int type, long beginTime, long endTime) {
        if (!uploading && NetworkHelper.isConnected(AppContext.getApplication())) {
            uploading = true;
            Dispatcher.runOnLogThread(() -> {
                if (beginTime == 0 && endTime == 0) {
                    sendFeedbackReport(AppContext.getApplication(), type);
                } else {
                    sendRangedFeedbackReport(AppContext.getApplication(), type, beginTime, endTime);
                }
            });
        }
    }

    /**
     * Runs on the log thread. The three uploads run one after another, and only then is the report
     * submitted with their returned names.
     */
    private static void sendRangedFeedbackReport(Context context, int type, long beginTime, long endTime) {
        int userId = MasterManager.getMasterId();
        String location = MasterManager.getMaster().getLocation();
        int clientVersion = PackageHelper.getVersionCode(context);
        long freeMemory = FileUtils.getMemorySize();
        String resolution = BuildTypeHelper.getScreenWidth() + "x" + BuildTypeHelper.getScreenHeight();
        String macAddress = DeviceIdUtil.getMacAddress(AppContext.getApplication());
        String networkType = PhoneNetworkAndIdentifierUtil.checkNetworkType(context);
        String mobileCode = String.valueOf(PhoneNetworkAndIdentifierUtil.getSimMcc(context));
        String mobileNetworkCode = PhoneNetworkAndIdentifierUtil.getSimMnc(context);
        String propsFilename = collectSystemProps(userId);
        String procstatFilename = collectProcessStatus(userId);
        String logFilename = packRangedLogs(userId, beginTime, endTime);
        MsgFeedbackData msgFeedbackData = new MsgFeedbackData();
        msgFeedbackData.setClientBuild(clientVersion);
        msgFeedbackData.setChannelId(BuildTypeHelper.getUserFrom());
        msgFeedbackData.setDeviceModel(Build.MODEL);
        msgFeedbackData.setDeviceOsVersion(Build.VERSION.RELEASE);
        msgFeedbackData.setDeviceMemSize(freeMemory);
        msgFeedbackData.setDeviceResolution(resolution);
        msgFeedbackData.setDeivceMac(macAddress);
        // The keychain and both meminfo attachment fields are always sent empty.
        msgFeedbackData.setDeviceKeychain("");
        msgFeedbackData.setSimMcc(mobileCode);
        msgFeedbackData.setSimMnc(mobileNetworkCode);
        msgFeedbackData.setRuntimeNetworkType(networkType);
        msgFeedbackData.setRuntimeLocation(location);
        msgFeedbackData.setAttachPropsFilename(propsFilename);
        msgFeedbackData.setAttachMeminfoFilename("");
        msgFeedbackData.setAttachPkgMeminfoFilename("");
        msgFeedbackData.setAttachProcstatFilename(procstatFilename);
        msgFeedbackData.setAttachRequestFilename(logFilename);
        // The callback ignores its result and clears uploading once the save completes.
        MessageWebApi.saveClientMessage(msgFeedbackData, type, logDir, result -> uploading = false);
    }

    /**
     * Unlike packLogs, this neither checks nor sets uploading. It names the zip with the bare
     * timestamp and uploads through uploadFeedbackFile. It returns that call's result, or an empty
     * string if zipping fails.
     */
    public static String packAllLogs() {
        String fileName = System.currentTimeMillis() + "";
        Logger2.beginExport();
        List<String> logs = buildLogFileList();
        List<String> tools = Collections.singletonList(CachePaths.toolsDir());
        if (FileUtils.zipFiles(logs, tools, logDir + "/" + fileName)) {
            Logger2.endExport();
            return MessageWebApi.uploadFeedbackFile(fileName, logDir);
        } else {
            Logger2.endExport();
            return "";
        }
    }

    /**
     * Moves to the common thread to log memory details first, then requests a full report of type
     * 10012. uploadLogs then moves the work onto the log thread.
     */
    public static void uploadLogsInBackground() {
        Dispatcher.runOnCommonThread(() -> {
            DiagnosticLogger.logMemoryDetail();
            uploadLogs(10012);
        });
    }

    /**
     * Check-and-set under the class lock ensures only one caller can start a report while another
     * is in flight.
     */
    public static synchronized void uploadLogs(int type) {
        if (!uploading && NetworkHelper.isConnected(AppContext.getApplication())) {
            uploading = true;
            Dispatcher.runOnLogThread(() -> sendFeedbackReport(AppContext.getApplication(), type));
        }
    }

    /**
     * Same steps as sendRangedFeedbackReport, except the log zip covers the unranged file list
     * from packLogs.
     */
    private static void sendFeedbackReport(Context context, int type) {
        int userId = MasterManager.getMasterId();
        String location = MasterManager.getMaster().getLocation();
        int clientVersion = PackageHelper.getVersionCode(context);
        long freeMemory = FileUtils.getMemorySize();
        String resolution = BuildTypeHelper.getScreenWidth() + "x" + BuildTypeHelper.getScreenHeight();
        String macAddress = DeviceIdUtil.getMacAddress(AppContext.getApplication());
        String networkType = PhoneNetworkAndIdentifierUtil.checkNetworkType(context);
        String mobileCode = String.valueOf(PhoneNetworkAndIdentifierUtil.getSimMcc(context));
        String mobileNetworkCode = PhoneNetworkAndIdentifierUtil.getSimMnc(context);
        String propsFilename = collectSystemProps(userId);
        String procstatFilename = collectProcessStatus(userId);
        String logFilename = packLogs(userId);
        MsgFeedbackData msgFeedbackData = new MsgFeedbackData();
        msgFeedbackData.setClientBuild(clientVersion);
        msgFeedbackData.setChannelId(BuildTypeHelper.getUserFrom());
        msgFeedbackData.setDeviceModel(Build.MODEL);
        msgFeedbackData.setDeviceOsVersion(Build.VERSION.RELEASE);
        msgFeedbackData.setDeviceMemSize(freeMemory);
        msgFeedbackData.setDeviceResolution(resolution);
        msgFeedbackData.setDeivceMac(macAddress);
        msgFeedbackData.setDeviceKeychain("");
        msgFeedbackData.setSimMcc(mobileCode);
        msgFeedbackData.setSimMnc(mobileNetworkCode);
        msgFeedbackData.setRuntimeNetworkType(networkType);
        msgFeedbackData.setRuntimeLocation(location);
        msgFeedbackData.setAttachPropsFilename(propsFilename);
        msgFeedbackData.setAttachMeminfoFilename("");
        msgFeedbackData.setAttachPkgMeminfoFilename("");
        msgFeedbackData.setAttachProcstatFilename(procstatFilename);
        msgFeedbackData.setAttachRequestFilename(logFilename);
        MessageWebApi.saveClientMessage(msgFeedbackData, type, logDir, result -> uploading = false);
    }
}
