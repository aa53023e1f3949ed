package cn.velmeria.lmkit.function.actionseq;

/**
 * One step of an action sequence. It gets the previous step's result and must end by calling the
 * callback once, now or later, on any thread.
 *
 * @param <P> the type of the previous step's result
 * @param <R> the type of this step's result
 */
public interface ASAction<P, R> {

    void run(ASCallback<R> callback, P previousResult);
}
