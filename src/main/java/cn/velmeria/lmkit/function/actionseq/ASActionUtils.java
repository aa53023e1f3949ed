/*
 * Builds composite steps for action sequences. asSeq wraps an array or a list of actions in an
 * ASSequence. asSpawn makes one step that starts several actions together and merges how they end
 * through shared counters held under one lock.
 */
package cn.velmeria.lmkit.function.actionseq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds action sequences (steps one after another) and spawns (steps all at once).
 */
public final class ASActionUtils {

    private ASActionUtils() {
    }

    public static ASSequence asSeq(ASAction... actions) {
        // A null array becomes a null list, which ASSequence treats as no steps.
        return new ASSequence(actions != null ? Arrays.asList(actions) : null);
    }

    public static ASSequence asSeq(List<? extends ASAction> actions) {
        return new ASSequence(actions);
    }

    /**
     * One step that runs all the actions at once, each handed the same previous result. It
     * completes, with the list of their results, once all have completed, or errs with the first
     * error.
     */
    public static ASAction asSpawn(List<? extends ASAction> actions) {
        // Copied so that later changes to the caller's list do not alter the spawn.
        final List<ASAction> spawned = actions != null ? new ArrayList<>(actions) : new ArrayList<>();
        return new ASAction() {
            @Override
            @SuppressWarnings("unchecked")
            public void run(ASCallback callback, Object previousResult) {
                if (spawned.isEmpty()) {
                    callback.onComplete(new ArrayList<>());
                    return;
                }
                // Results are stored by action index, so the list keeps action order whatever
                // order they finish in: finishing 2, 0, 1 still gives [r0, r1, r2].
                final Object[] results = new Object[spawned.size()];
                final int[] remaining = {spawned.size()};
                final boolean[] failed = {false};
                // Every action is started on the calling thread, even after one has already
                // failed.
                for (int i = 0; i < spawned.size(); i++) {
                    final int index = i;
                    spawned.get(i).run(new ASCallback<Object>() {
                        private boolean mDone;

                        @Override
                        public void onComplete(Object result) {
                            boolean finished;
                            synchronized (results) {
                                // Drops a second call from the same action and any completion
                                // after a failure.
                                if (mDone || failed[0]) {
                                    return;
                                }
                                mDone = true;
                                results[index] = result;
                                // Only the call that takes the count to zero reports completion,
                                // and it does so outside the lock.
                                finished = --remaining[0] == 0;
                            }
                            if (finished) {
                                callback.onComplete(new ArrayList<>(Arrays.asList(results)));
                            }
                        }

                        @Override
                        public void onError(Object error) {
                            synchronized (results) {
                                if (mDone || failed[0]) {
                                    return;
                                }
                                mDone = true;
                                failed[0] = true;
                            }
                            callback.onError(error);
                        }
                    }, previousResult);
                }
            }
        };
    }
}
