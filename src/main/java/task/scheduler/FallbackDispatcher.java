package task.scheduler;

import Ke.G_2;

import Re.l_2;

/**
 * 将任务转交给 DefaultDispatcher 执行的调度器。
 */
final class FallbackDispatcher extends G_2 {

    /**
     * Stateless singleton that forwards everything to DefaultDispatcher.INSTANCE with the l_2.h
     * context.
     */
    public static final FallbackDispatcher INSTANCE;
    static {
        INSTANCE = new FallbackDispatcher();
    }

    /**
     * 构造函数
     */
    private FallbackDispatcher() {}

    /**
     * 调度运行，交给 DefaultDispatcher 执行。
     *
     * @param context 异步上下文
     * @param runnable 运行函数
     */
    @Override
    public void dispatch(se.j_2 context, Runnable runnable) {
        // Forwarding ignores the given context; only isYield differs between the two methods.
        DefaultDispatcher.INSTANCE.dispatchWithContext(runnable, l_2.h, false);
    }

    @Override
    public void dispatchYield(se.j_2 context, Runnable runnable) {
        DefaultDispatcher.INSTANCE.dispatchWithContext(runnable, l_2.h, true);
    }

    /**
     * 返回限制并行度的调度器。
     * 并行度不小于最大线程数时返回自身，否则交给父类处理。
     *
     * @param parallelism 并行度
     * @return G_2
     */
    @Override
    public G_2 limitedParallelism(int parallelism) {
        // 进程数 检查
        Pe.n_2.a(parallelism);

        // Compares against l_2.d, the value DefaultDispatcher passes as its max pool size, not its
        // core size.
        return parallelism >= l_2.d ?
                this : super.limitedParallelism(parallelism);
    }
}
