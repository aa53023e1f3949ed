/*
 * Provides the single shared DefaultDispatcher, a ThreadPoolDispatcher built from values in l_2.
 * It cannot be closed and reports its name as Dispatchers.Default.
 */
package task.scheduler;

import Ke.G_2;

import Re.l_2;

/**
 * Dispatchers.Default 对应的调度器实例
 * 它将 任务 分发给 背景线程池
 */
public final class DefaultDispatcher extends ThreadPoolDispatcher {

    public static final DefaultDispatcher INSTANCE;
    static {
        INSTANCE = new DefaultDispatcher();
    }

    /**
     * 构造函数
     */
    private DefaultDispatcher() {
        // l_2.c fills corePoolSize, which limitedParallelism also compares against.
        super(l_2.c, l_2.d, l_2.e, l_2.a);
    }

    /**
     *  不能关闭
     */
    @Override
    public void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    /**
     * 返回限制并行度的调度器。
     * 并行度不小于核心线程数时返回自身，否则交给父类处理。
     *
     * @param parallelism 最大并行度
     * @return G_2
     */
    @Override
    public G_2 limitedParallelism(int parallelism) {
        Pe.n_2.a(parallelism);

        return parallelism >= l_2.c ?
                this : super.limitedParallelism(parallelism);
    }

    /**
     * 返回调度器的名称
     *
     * @return String
     */
    @Override
    public String toString() {
        return "Dispatchers.Default";
    }

}
