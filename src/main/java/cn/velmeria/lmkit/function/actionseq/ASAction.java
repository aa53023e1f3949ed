package cn.velmeria.lmkit.function.actionseq;

/**
 * One step of an action sequence. It gets the previous step's result and must end by calling the
 * callback once, now or later, on any thread.
 */
public interface ASAction {

    void run(ASCallback callback, Object previousResult);
}
