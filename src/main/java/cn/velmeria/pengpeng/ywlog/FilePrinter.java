/*
 * Gives Java callers one shared object for the file printer's controls: suspend and resume,
 * reading the log directory, and listing log files by time. Each public method passes its
 * arguments unchanged to a static native counterpart and returns that result, so the ywlog library
 * has to be loaded before any of them is called.
 */
package cn.velmeria.pengpeng.ywlog;

public class FilePrinter {

    /**
     * The JVM runs this holder's initializer once, on the first getInstance call, so every caller
     * gets the same instance.
     */
    private static class Singleton {
        private static final FilePrinter INSTANCE = new FilePrinter();
    }

    static FilePrinter getInstance() {
        return Singleton.INSTANCE;
    }

    private FilePrinter() {
    }

    private static native void suspendInner();

    private static native void resumeInner();

    private static native String getLogDirInner();

    private static native String[] getLogFilesInner(long sinceMills, int timeFlag, int maxFileCount);

    private static native String[] getLogFilesBetweenInner(long fromMills, long toMills);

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
