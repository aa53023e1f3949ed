package logging;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's logger. Every line goes to logcat when its level is at or above the log level
 * ({@link #setLogLevel}); once {@link #initFileLog} ran it is also appended to the rolling file
 * log, unless the caller passes {@code toFile = false}. {@code log(...)} lines are kept whatever
 * the log level.
 *
 * <p>The file log lives in one folder as files named by the time they were started
 * ("yyyyMMdd_HHmmss.log"); a file is closed when it reaches the size limit and only the newest
 * files are kept. Writes happen on one background thread, in call order.
 */
public abstract class Logger2 {

    private static final String DEFAULT_TAG = "pengpeng";
    private static final String FILE_SUFFIX = ".log";
    private static final String FILE_NAME_PATTERN = "yyyyMMdd_HHmmss";

    private static final DelegatingLogger instance = new DelegatingLogger();
    private static final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Logger2-file");
        thread.setDaemon(true);
        return thread;
    });
    private static final Object fileLock = new Object();

    private static volatile int logLevel = Log.INFO;
    private static volatile String processName = "";
    private static volatile String libDir = "";

    // Guarded by fileLock.
    private static File fileLogDir;
    private static int fileLogLevel = Log.VERBOSE;
    private static long maxFileSize;
    private static int maxFileCount;
    private static File currentFile;
    private static Writer currentWriter;
    private static boolean exporting;
    private static final List<String> pendingLines = new ArrayList<>();

    // ------------------------------------------------------------------ setup

    /**
     * @param nativeLibDir the folder of the app's native libraries; kept with the process name in
     *                     the first line of every log file so a log can be matched to its build
     */
    public static void init(Context context, String nativeLibDir) {
        String name = null;
        try {
            name = android.app.Application.getProcessName();
        } catch (Throwable ignored) {
            // Before API 28.
        }
        processName = TextUtils.isEmpty(name) ? context.getPackageName() : name;
        libDir = nativeLibDir;
        log(DEFAULT_TAG, "Logger2 init, process: " + processName + ", libs: " + nativeLibDir, false);
    }

    /**
     * Lowest level printed to logcat (android.util.Log priorities; -1 prints everything).
     */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * Starts the file log.
     *
     * @param level        lowest level written to the file (android.util.Log priority)
     * @param dir          folder of the log files
     * @param maxSize      a file is closed once it reaches this many bytes
     * @param maxFiles     how many files are kept; older ones are deleted
     */
    public static void initFileLog(int level, String dir, long maxSize, int maxFiles) {
        synchronized (fileLock) {
            closeCurrentFile();
            fileLogLevel = level;
            fileLogDir = new File(dir);
            maxFileSize = maxSize;
            maxFileCount = Math.max(1, maxFiles);
            if (!fileLogDir.exists()) {
                fileLogDir.mkdirs();
            }
        }
    }

    public static void setListener(LogListener listener) {
        instance.setDelegate(listener);
    }

    // ------------------------------------------------------------- log levels

    public static void log(String msg) {
        write(Log.INFO, DEFAULT_TAG, msg, null, true, true);
    }

    public static void log(String tag, String msg) {
        write(Log.INFO, tag, msg, null, true, true);
    }

    public static void log(String msg, boolean toFile) {
        write(Log.INFO, DEFAULT_TAG, msg, null, toFile, true);
    }

    public static void log(String tag, String msg, boolean toFile) {
        write(Log.INFO, tag, msg, null, toFile, true);
    }

    /**
     * Logs which thread the caller runs on.
     */
    public static void logThread(String tag, boolean toFile) {
        Thread thread = Thread.currentThread();
        write(Log.INFO, tag, "thread: " + thread.getName() + " (" + thread.getId() + ")", null, toFile, true);
    }

    public static void verbose(String msg) {
        write(Log.VERBOSE, DEFAULT_TAG, msg, null, true, false);
    }

    public static void verbose(String tag, String msg) {
        write(Log.VERBOSE, tag, msg, null, true, false);
    }

    public static void verbose(String msg, boolean toFile) {
        write(Log.VERBOSE, DEFAULT_TAG, msg, null, toFile, false);
    }

    public static void verbose(String tag, String msg, boolean toFile) {
        write(Log.VERBOSE, tag, msg, null, toFile, false);
    }

    public static void debug(String msg) {
        write(Log.DEBUG, DEFAULT_TAG, msg, null, true, false);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null, true, false);
    }

    public static void debug(String msg, boolean toFile) {
        write(Log.DEBUG, DEFAULT_TAG, msg, null, toFile, false);
    }

    public static void debug(String tag, String msg, boolean toFile) {
        write(Log.DEBUG, tag, msg, null, toFile, false);
    }

    public static void info(String msg) {
        write(Log.INFO, DEFAULT_TAG, msg, null, true, false);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg, null, true, false);
    }

    public static void info(String msg, boolean toFile) {
        write(Log.INFO, DEFAULT_TAG, msg, null, toFile, false);
    }

    public static void info(String tag, String msg, boolean toFile) {
        write(Log.INFO, tag, msg, null, toFile, false);
    }

    public static void warn(String msg) {
        write(Log.WARN, DEFAULT_TAG, msg, null, true, false);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg, null, true, false);
    }

    public static void warn(String msg, boolean toFile) {
        write(Log.WARN, DEFAULT_TAG, msg, null, toFile, false);
    }

    public static void warn(String tag, String msg, boolean toFile) {
        write(Log.WARN, tag, msg, null, toFile, false);
    }

    public static void error(String msg) {
        write(Log.ERROR, DEFAULT_TAG, msg, null, true, false);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg, null, true, false);
    }

    public static void error(String msg, boolean toFile) {
        write(Log.ERROR, DEFAULT_TAG, msg, null, toFile, false);
    }

    public static void error(String tag, String msg, boolean toFile) {
        write(Log.ERROR, tag, msg, null, toFile, false);
    }

    /**
     * Errors reported by the audio/video SDK. They go to the registered listener (the app's
     * logger), or to logcat while none is registered.
     */
    public static void errorWithDefaultTag(String msg) {
        instance.e("YWAVSDK", msg);
    }

    public static void exception(Throwable e) {
        write(Log.ERROR, DEFAULT_TAG, null, e, true, false);
    }

    public static void exception(Throwable e, boolean toFile) {
        write(Log.ERROR, DEFAULT_TAG, null, e, toFile, false);
    }

    public static void exception(Throwable e, String tag) {
        write(Log.ERROR, tag, null, e, true, false);
    }

    public static void exception(Throwable e, String tag, boolean toFile) {
        write(Log.ERROR, tag, null, e, toFile, false);
    }

    // -------------------------------------------------------------- log files

    /**
     * The log files written within {@code days} days before {@code time}, newest first, at most
     * {@code maxCount}.
     */
    public static String[] getLogFiles(long time, int days, int maxCount) {
        long begin = time - days * 24L * 3600L * 1000L;
        String[] inRange = getLogFilesInRange(begin, time);
        return inRange.length > maxCount ? Arrays.copyOf(inRange, maxCount) : inRange;
    }

    /**
     * The log files that hold lines written between {@code beginTime} and {@code endTime},
     * newest first.
     */
    public static String[] getLogFilesInRange(long beginTime, long endTime) {
        List<String> paths = new ArrayList<>();
        synchronized (fileLock) {
            flushCurrentFile();
            for (File file : listLogFiles()) {
                long started = fileStartTime(file);
                long lastWritten = file.lastModified();
                if (started <= endTime && lastWritten >= beginTime) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths.toArray(new String[0]);
    }

    /**
     * Flushes the file log and holds new lines back, so the files can be copied or zipped as they
     * are. {@link #endExport()} writes the held lines.
     */
    public static void beginExport() {
        synchronized (fileLock) {
            flushCurrentFile();
            exporting = true;
        }
    }

    public static void endExport() {
        writer.execute(() -> {
            synchronized (fileLock) {
                exporting = false;
                for (String line : pendingLines) {
                    appendToFileLog(line);
                }
                pendingLines.clear();
                flushCurrentFile();
            }
        });
    }

    /**
     * Stops the file log before the app's data is deleted, so no file is reopened in the folder
     * being removed.
     */
    public static void prepareDataClean() {
        synchronized (fileLock) {
            closeCurrentFile();
            fileLogDir = null;
            pendingLines.clear();
        }
    }

    /**
     * Writes {@code content} to the file {@code dir/fileName}, after what it holds when
     * {@code append} is set.
     */
    public static void writeFile(String dir, String fileName, boolean append, String content) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(folder, fileName), append), StandardCharsets.UTF_8)) {
            out.write(content);
        } catch (IOException e) {
            Log.e(DEFAULT_TAG, "writeFile " + fileName + " failed", e);
        }
    }

    /**
     * As {@link #writeFile}, but a file that would grow past {@code limit} bytes is started over.
     */
    public static void writeFileWithLimit(String dir, String fileName, boolean append, String content, long limit) {
        File file = new File(dir, fileName);
        boolean keep = append && file.length() + content.getBytes(StandardCharsets.UTF_8).length <= limit;
        writeFile(dir, fileName, keep, content);
    }

    // --------------------------------------------------------------- writing

    private static void write(int level, String tag, String msg, Throwable tr, boolean toFile, boolean always) {
        if (tag == null) {
            tag = DEFAULT_TAG;
        }
        String text = msg;
        if (tr != null) {
            text = msg == null ? Log.getStackTraceString(tr) : msg + '\n' + Log.getStackTraceString(tr);
        } else if (text == null) {
            text = "null";
        }

        if (always || level >= logLevel) {
            Log.println(level, tag, text);
        }
        if (toFile) {
            final String line = formatLine(level, tag, text);
            final int lineLevel = level;
            writer.execute(() -> {
                synchronized (fileLock) {
                    if (fileLogDir == null || lineLevel < fileLogLevel) {
                        return;
                    }
                    if (exporting) {
                        pendingLines.add(line);
                    } else {
                        appendToFileLog(line);
                    }
                }
            });
        }
    }

    private static String formatLine(int level, String tag, String text) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date());
        return time + ' ' + Process.myPid() + '-' + Process.myTid() + ' ' + levelLetter(level) + '/' + tag + ": " + text + '\n';
    }

    private static char levelLetter(int level) {
        switch (level) {
            case Log.VERBOSE:
                return 'V';
            case Log.DEBUG:
                return 'D';
            case Log.WARN:
                return 'W';
            case Log.ERROR:
                return 'E';
            default:
                return 'I';
        }
    }

    // Called with fileLock held.
    private static void appendToFileLog(String line) {
        if (fileLogDir == null) {
            return;
        }
        try {
            if (currentWriter == null || currentFile.length() >= maxFileSize) {
                openNewFile();
            }
            currentWriter.write(line);
            currentWriter.flush();
        } catch (IOException e) {
            Log.e(DEFAULT_TAG, "file log write failed", e);
            closeCurrentFile();
        }
    }

    // Called with fileLock held.
    private static void openNewFile() throws IOException {
        closeCurrentFile();
        if (!fileLogDir.exists()) {
            fileLogDir.mkdirs();
        }
        String name = new SimpleDateFormat(FILE_NAME_PATTERN, Locale.ENGLISH).format(new Date());
        File file = new File(fileLogDir, name + FILE_SUFFIX);
        int n = 1;
        while (file.exists()) {
            file = new File(fileLogDir, name + "_" + n++ + FILE_SUFFIX);
        }
        currentFile = file;
        currentWriter = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8);
        currentWriter.write("==== " + processName + ", libs: " + libDir + " ====\n");

        // Only the newest files are kept.
        List<File> files = listLogFiles();
        for (int i = maxFileCount; i < files.size(); i++) {
            files.get(i).delete();
        }
    }

    // Called with fileLock held.
    private static void flushCurrentFile() {
        if (currentWriter != null) {
            try {
                currentWriter.flush();
            } catch (IOException e) {
                Log.e(DEFAULT_TAG, "file log flush failed", e);
            }
        }
    }

    // Called with fileLock held.
    private static void closeCurrentFile() {
        if (currentWriter != null) {
            try {
                currentWriter.close();
            } catch (IOException e) {
                Log.e(DEFAULT_TAG, "file log close failed", e);
            }
        }
        currentWriter = null;
        currentFile = null;
    }

    /**
     * The file log's files, newest first.
     */
    private static List<File> listLogFiles() {
        List<File> result = new ArrayList<>();
        File dir = fileLogDir;
        File[] files = dir == null ? null : dir.listFiles((d, name) -> name.endsWith(FILE_SUFFIX));
        if (files != null) {
            result.addAll(Arrays.asList(files));
        }
        result.sort((a, b) -> Long.compare(fileStartTime(b), fileStartTime(a)));
        return result;
    }

    private static long fileStartTime(File file) {
        String name = file.getName();
        if (name.length() >= FILE_NAME_PATTERN.length()) {
            try {
                Date date = new SimpleDateFormat(FILE_NAME_PATTERN, Locale.ENGLISH).parse(name.substring(0, FILE_NAME_PATTERN.length()));
                if (date != null) {
                    return date.getTime();
                }
            } catch (ParseException ignored) {
                // Not one of ours: fall back to the file's time.
            }
        }
        return file.lastModified();
    }
}
