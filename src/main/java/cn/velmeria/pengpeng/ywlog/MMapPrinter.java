/*
 * Gives Java callers one shared object for the MMap printer: flush, suspend and resume, reading
 * the log directory, and listing log files by time. It has the same methods as FilePrinter plus
 * flush. Each public method forwards to a static native counterpart, which throws
 * UnsatisfiedLinkError if the ywlog library has not been loaded.
 */
package cn.velmeria.pengpeng.ywlog;

public class MMapPrinter {

    private static class Singleton {
        private static final MMapPrinter INSTANCE = new MMapPrinter();
    }

    static MMapPrinter getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Private so that the holder's INSTANCE is the only object; getInstance is package-private and
     * is reached through YWLog.getMMapPrinter.
     */
    private MMapPrinter() {
    }

    private static native void flushInner();

    private static native void suspendInner();

    private static native void resumeInner();

    private static native String getLogDirInner();

    private static native String[] getLogFilesInner(long sinceMills, int timeFlag, int maxFileCount);

    private static native String[] getLogFilesBetweenInner(long fromMills, long toMills);

    public void flush() {
        flushInner();
    }

    public void suspend() {
        suspendInner();
    }

    public void resume() {
        resumeInner();
    }

    public String getLogDir() {
        return getLogDirInner();
    }

    public String[] getLogFiles(long sinceMills, int timeFlag, int maxFileCount) {
        return getLogFilesInner(sinceMills, timeFlag, maxFileCount);
    }

    public String[] getLogFilesBetween(long fromMills, long toMills) {
        return getLogFilesBetweenInner(fromMills, toMills);
    }
}
