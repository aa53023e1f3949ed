/*
 * Source-only annotation type carrying two int values, NOT_REWARD 1 and REWARDED 2, which it takes
 * from its nested Companion class.
 */
package moment.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the annotation is dropped at compile time.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RewardViewStatus {

    /**
     * Holds the same constants and one INSTANCE built through its private constructor.
     */
    final class Companion {

        public final static int NOT_REWARD = 1;

        public final static int REWARDED = 2;

        static final Companion INSTANCE = new Companion();

        private Companion() {

        }
    }

    /**
     * 未打赏
     */
    int NOT_REWARD = Companion.NOT_REWARD;

    /**
     * 已打赏
     */
    int REWARDED = Companion.REWARDED;

}
