/*
 * Encodes observer signals as plain objects. A value stands for itself, completion is the COMPLETE
 * constant, and an error is wrapped in ErrorNotification so it can be told apart from a value.
 * accept decodes a stored object back into one observer call.
 */
package app.rx.internal;

import java.io.Serializable;

import io.reactivex.Observer;

import app.util.Preconditions2;

public enum NotificationLite {
    COMPLETE;

    public static boolean accept(Object enveloped, Observer downloadSubscriber) {
        // Returns true only for completion or error, which tells replay loops such as
        // ChunkedQueue.forEachWhile to stop.
        if (enveloped == COMPLETE) {
            downloadSubscriber.onComplete();
            return true;
        } else if (enveloped instanceof ErrorNotification) {
            downloadSubscriber.onError(((ErrorNotification) enveloped).error);
            return true;
        } else {
            downloadSubscriber.onNext(enveloped);
            return false;
        }
    }

    public static Object complete() {
        return COMPLETE;
    }

    public static Object error(Throwable e) {
        return new ErrorNotification(e);
    }

    public static Object next(Object value) {
        return value;
    }

    public String toString() {
        return "NotificationLite.Complete";
    }

    static final class ErrorNotification implements Serializable {
        final Throwable error;

        ErrorNotification(Throwable error) {
            this.error = error;
        }

        public boolean equals(Object obj) {
            if (obj instanceof ErrorNotification) {
                // Two wrappers are equal when their errors are equal, or when both errors are
                // null.
                return Preconditions2.equalsOrNull(this.error, ((ErrorNotification) obj).error);
            }
            return false;
        }

        public int hashCode() {
            return this.error.hashCode();
        }

        public String toString() {
            return "NotificationLite.Error[" + this.error + "]";
        }
    }
}
