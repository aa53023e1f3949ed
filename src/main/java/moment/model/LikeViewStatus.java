/*
 * Restricts an int to NOT_LIKE (1) or LIKE (2) through IntDef. Because retention is SOURCE, the
 * check happens only in lint and the compiler, and the annotation is not kept in the class file.
 */
package moment.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({LikeViewStatus.NOT_LIKE, LikeViewStatus.LIKE})
@Retention(RetentionPolicy.SOURCE)
public @interface LikeViewStatus {
    // Both public constants take their values from the nested Companion class.
    Companion COMPANION = Companion.$$INSTANCE;

    int NOT_LIKE = Companion.NOT_LIKE;
    int LIKE = LikeViewStatus.Companion.LIKE;

    public final class Companion {
        static final Companion $$INSTANCE = new Companion();

        public static final int NOT_LIKE = 1;

        public static final int LIKE = 2;

        private Companion(){}
    }

}
