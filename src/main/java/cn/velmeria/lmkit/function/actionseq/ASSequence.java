package cn.velmeria.lmkit.function.actionseq;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps run one after another, each handed the result of the one before. The first error ends
 * the sequence; otherwise the last step's result ends it.
 */
public class ASSequence implements ASAction<Object, Object> {

    private final List<ASAction> mActions = new ArrayList<>();

    public ASSequence(List<? extends ASAction> actions) {
        if (actions != null) {
            mActions.addAll(actions);
        }
    }

    /** Adds a step at the end. */
    public ASSequence then(ASAction action) {
        if (action != null) {
            mActions.add(action);
        }
        return this;
    }

    /** Runs the steps; the callback (may be null) is told how they ended. */
    @SuppressWarnings("unchecked")
    public void start(ASCallback callback) {
        run(callback != null ? callback : new ASCallback<Object>() {
            @Override
            public void onComplete(Object result) {
            }

            @Override
            public void onError(Object error) {
            }
        }, null);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void run(ASCallback callback, Object previousResult) {
        runStep(new ArrayList<>(mActions), 0, callback, previousResult);
    }

    @SuppressWarnings("unchecked")
    private static void runStep(List<ASAction> actions, int index, ASCallback callback, Object previousResult) {
        if (index >= actions.size()) {
            callback.onComplete(previousResult);
            return;
        }
        ASAction action = actions.get(index);
        action.run(new ASCallback<Object>() {
            private boolean mDone;

            @Override
            public void onComplete(Object result) {
                if (mDone) {
                    return;
                }
                mDone = true;
                runStep(actions, index + 1, callback, result);
            }

            @Override
            public void onError(Object error) {
                if (mDone) {
                    return;
                }
                mDone = true;
                callback.onError(error);
            }
        }, previousResult);
    }
}
