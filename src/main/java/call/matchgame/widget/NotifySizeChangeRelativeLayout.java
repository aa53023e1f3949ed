/*
 * Acts as a RelativeLayout that passes each size change on to one optional listener, after its own
 * normal handling.
 */
package call.matchgame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class NotifySizeChangeRelativeLayout extends RelativeLayout {
    private OnSizeChangedListener listener;

    public NotifySizeChangeRelativeLayout(Context context) {
        super(context);
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    /**
     * Returns this, so it can be chained after construction. Passing null stops notifications.
     */
    public NotifySizeChangeRelativeLayout setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public OnSizeChangedListener getOnSizeChangedListener() {
        return listener;
    }

    public NotifySizeChangeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass runs first, and only then is the listener told, with the same new and old
        // sizes.
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            listener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
