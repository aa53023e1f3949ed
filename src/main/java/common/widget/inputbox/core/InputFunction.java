/*
 * Describes one input box panel as a view plus flags that InputBoxBase reads when switching to it.
 * The constructor makes it animated, not expanded and not fixed, with height 0. Public setters
 * return this for chaining; handled is package-private state that only the box sets and clears.
 */
package common.widget.inputbox.core;

import android.view.View;

/**
 * defines a function of input box
 */
public class InputFunction {
    private View view;
    private boolean expanded; // use soft input height
    private int height; // should set this if expand is true
    /**
     * Animated functions get the box's request handler registered and are held hidden until the
     * keyboard goes away.
     */
    private boolean animated;
    /**
     * Set when switchFunction holds the view back while the keyboard hides, and cleared when the
     * request handler finally shows it.
     */
    private boolean handled;
    /**
     * A fixed function cannot be removed by switchFunction(null); hide requests only hide its
     * view.
     */
    private boolean fixed;

    public InputFunction(View view) {
        this.view = view;
        this.expanded = false;
        this.fixed = false;
        this.animated = true;
    }

    public InputFunction setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    /**
     * Only compared with the keyboard height in switchFunction; it is never written to the view's
     * layout params.
     */
    public InputFunction setHeight(int height) {
        this.height = height;
        return this;
    }

    public InputFunction setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    public InputFunction setFixed(boolean fixed) {
        this.fixed = fixed;
        return this;
    }

    public View getView() {
        return view;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public int getHeight() {
        return height;
    }

    public boolean isFixed() {
        return fixed;
    }

    public boolean isAnimated() {
        return animated;
    }

    boolean isHandled() {
        return handled;
    }

    void setHandled(boolean handled) {
        this.handled = handled;
    }
}
