package farm2;

/**
 * 提供一些公共的帮助方法
 */
public abstract class Wrappers {

    /**
     * 把数据包装为{@link DefaultTimerData}
     *
     * @param data 需要包装的数据
     * @return 包装后的数据对象
     */
    public static final DefaultTimerData wrap(Object data) {
        // Each call creates a new wrapper; no instance is shared.
        return new DefaultTimerData(data);
    }
}
