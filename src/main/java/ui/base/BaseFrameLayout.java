package ui.base;

import android.widget.FrameLayout;

/**
 * Base class for FrameLayout class.
 */
public abstract class BaseFrameLayout extends FrameLayout {

    /**
     * Takes no arguments; the FrameLayout is always constructed with a null Context.
     */
    protected BaseFrameLayout() {
        super(null);
    }
}
