/*
 * Holds the settings that tell DialogQueue how to treat one dialog: window, priority, name,
 * chaining on dismiss, auto-show and callbacks. Values are copied once from a Builder by the
 * private constructor. Afterwards only the showing flag changes, set by DialogQueue before show()
 * and cleared on dismissal.
 */
package app.dialog;

/**
 * 调用方封装成{@link WindowWrapper}类型的对象加到DialogQueue队列中,
 * 用来标记窗口的优先级，是否在下一个顶上来后自动顶上来，是否显示等
 *
 * @see DialogQueue
 */
public class WindowWrapper {

    // 本窗口封装
    private DialogWindow window;

    // 显示优先级，数值大的优先显示
    private int priority;

    // 窗口名称
    private String name;

    // 窗口消失后是否显示下一个窗口
    private boolean showNextOnDismiss = true;

    // 前一个窗口消失后是否自动显示此窗口
    private boolean autoShow;

    // 窗口显示和消失时的回调
    private DialogCallback callback;
    //标记此窗口当前是否由队列显示
    private boolean showing;

    public int getPriority() {
        return priority;
    }

    public DialogWindow getWindow() {
        return window;
    }

    public DialogCallback getCallback() {
        return callback;
    }

    public String getName() {
        return name;
    }

    public boolean isShowNextOnDismiss() {
        return showNextOnDismiss;
    }

    public boolean isAutoShow() {
        return autoShow;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * This flag is what DialogQueue reads to block a second queued dialog, so writing it elsewhere
     * changes what the queue treats as on screen.
     */
    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    @Override
    public String toString() {
        return "WindowWrapper{" +
                "mWindowName='" + name + '\'' +
                ", isWindowShow=" + showing +
                '}';
    }

    /**
     * Reads the builder through its package-private static accessors. No Builder setter writes
     * showNextOnDismiss, so every built wrapper has it true.
     */
    private WindowWrapper(Builder builder) {
        this.window = Builder.getWindow(builder);
        this.priority = Builder.getPriority(builder);
        this.name = Builder.getName(builder);
        this.showNextOnDismiss = Builder.isShowNextOnDismiss(builder);
        this.autoShow = Builder.isAutoShow(builder);
        this.callback = Builder.getCallback(builder);
    }

    /**
     * Unset fields keep Java defaults: priority 0, autoShow false, and a null window, name and
     * callback. The name should equal the dialog's getClassName() ignoring case, because dismissal
     * only removes the wrapper on that match.
     */
    public static class Builder {

        private DialogWindow window;

        private int priority;

        private String name;

        private boolean showNextOnDismiss = true;

        private boolean autoShow;

        private DialogCallback callback;

        static boolean isShowNextOnDismiss(Builder builder) {
            return builder.showNextOnDismiss;
        }

        static boolean isAutoShow(Builder builder) {
            return builder.autoShow;
        }

        static int getPriority(Builder builder) {
            return builder.priority;
        }

        static DialogWindow getWindow(Builder builder) {
            return builder.window;
        }

        static DialogCallback getCallback(Builder builder) {
            return builder.callback;
        }

        static String getName(Builder builder) {
            return builder.name;
        }


        /**
         * Each call makes a new wrapper from the current values, so one builder can produce
         * several.
         */
        public WindowWrapper build() {
            return new WindowWrapper(this);
        }

        public Builder setWindow(DialogWindow window) {
            this.window = window;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setAutoShow(boolean autoShow) {
            this.autoShow = autoShow;
            return this;
        }

        public Builder setCallback(DialogCallback callback) {
            this.callback = callback;
            return this;
        }
    }
}
