package logging;

public abstract class Logger2 {

    private static final DelegatingLogger instance = new DelegatingLogger();

    public static void errorWithDefaultTag(String msg) {
        instance.e("YWAVSDK", msg);
    }

    public static void error(String tag, String msg) {
        instance.e(tag, msg);
    }

    public static void setListener(LogListener listener) {
        instance.setDelegate(listener);
    }
}
