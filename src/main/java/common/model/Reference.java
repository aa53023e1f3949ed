/*
 * Reference-counting wrapper around one object: retain raises the count and returns the object,
 * and release lowers the count. The object is dropped only when autoRelease is set and the count
 * has reached zero or below.
 */
package common.model;

public class Reference<T> {
    private T mObject;
    private int mRefCount;
    private boolean mAutoRelease;

    public Reference(T obj) {
        mObject = obj;
        mRefCount = 0;
        mAutoRelease = false;
    }

    public Reference(T obj, boolean autoRelease) {
        this(obj);
        mAutoRelease = autoRelease;
    }

    public void autoRelease() {
        mAutoRelease = true;
    }

    public T get() {
        return mObject;
    }

    /**
     * Example: with autoRelease on, two retains then two releases take the count to 1 and then 0;
     * the second release nulls the object and returns true. Without autoRelease the object stays
     * and false is returned.
     */
    public boolean release() {
        --mRefCount;
        if (mRefCount <= 0 && mAutoRelease) {
            mObject = null;
            return true;
        }
        return false;
    }

    public T retain() {
        ++mRefCount;
        return mObject;
    }

    public void set(T obj) {
        mObject = obj;
    }

}
