package core;

import app.analytics.CachePaths;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import logging.Logger2;

/**
 * Uploader the memory monitor (CrashReporter) is given for its out-of-memory reports: each report
 * is appended to oom.log, one of the logs that feedback uploads carry.
 */
public class OomReportHandler {

    private static final long OOM_LOG_LIMIT = 2L * 1024 * 1024;

    /**
     * Files one report and deletes it.
     */
    public static void handle(File report) {
        if (report == null || !report.isFile()) {
            return;
        }
        try {
            String content = new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8);
            Logger2.writeFileWithLimit(CachePaths.runLogsDir(), "oom.log", true,
                    "\n==== " + report.getName() + " ====\n" + content, OOM_LOG_LIMIT);
            if (!report.delete()) {
                Logger2.warn("OomReportHandler", "could not delete " + report);
            }
        } catch (IOException e) {
            Logger2.exception(e, "OomReportHandler", true);
        }
    }
}
