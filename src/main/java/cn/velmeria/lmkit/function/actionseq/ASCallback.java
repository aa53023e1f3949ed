package cn.velmeria.lmkit.function.actionseq;

/**
 * How an action, or a whole sequence, ended: with a result or with an error.
 */
public interface ASCallback<T> {

    void onComplete(T result);

    void onError(Object error);
}
