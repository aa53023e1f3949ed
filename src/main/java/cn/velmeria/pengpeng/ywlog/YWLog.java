/*
 * Static entry point to the native ywlog library. Every method except loadLibrary and the two
 * printer getters is native, so loadLibrary must return true before any of them is called;
 * otherwise the call throws UnsatisfiedLinkError.
 */
package cn.velmeria.pengpeng.ywlog;

public class YWLog {

    /**
     * Levels run from LOG_FATAL at 1 to LOG_VERBOSE at 6, with LOG_DISABLE at -1 below all of
     * them.
     */
    public static final int LOG_DISABLE = -1;
    public static final int LOG_FATAL = 1;
    public static final int LOG_ERROR = 2;
    public static final int LOG_WARN = 3;
    public static final int LOG_INFO = 4;
    public static final int LOG_DEBUG = 5;
    public static final int LOG_VERBOSE = 6;

    public static final int TIME_FLAG_LATER = 0;
    public static final int TIME_FLAG_EARLY = 1;

    public static native void enableFilePrinter(int level, String logDir, long maxFileSize, int maxFileCount);

    public static native void enableMMapPrinter(int level, String logDir, long maxFileSize, int maxFileCount);

    public static native void enableConsolePrinter(int level);

    public static native void shutdownFilePrinter();

    public static native void shutdownMMapPrinter();

    public static native void println(int level, String tag, String msg);

    public static native void fatal(String tag, String msg);

    public static native void e(String tag, String msg);

    public static native void w(String tag, String msg);

    public static native void i(String tag, String msg);

    public static native void d(String tag, String msg);

    public static native void v(String tag, String msg);

    /**
     * Tries three places in order and returns true at the first success: dir plus libywlog.so,
     * then the system search path for ywlog, then /system/lib/libywlog.so. dir is joined without a
     * separator, so it needs a trailing slash: /data/libs/ gives /data/libs/libywlog.so, while
     * /data/libs gives /data/libslibywlog.so. Each failure is caught and ignored, so the result is
     * false only when all three attempts fail.
     */
    public static boolean loadLibrary(String dir) {

        String libName = "lib" + "ywlog" + ".so";

        try {
            System.load(dir + libName);
            return true;
        } catch (Throwable ignore) {
        }

        try {
            System.loadLibrary("ywlog");
            return true;
        } catch (Throwable ignore) {
        }

        try {
            System.load("/system/lib/" + libName);
            return true;
        } catch (Throwable ignore) {
        }

        return false;
    }

    public static FilePrinter getFilePrinter() {
        return FilePrinter.getInstance();
    }

    public static MMapPrinter getMMapPrinter() {
        return MMapPrinter.getInstance();
    }
}
