/*
 * Static helpers around the soft keyboard. They hide it for an activity's window, show it for a
 * view (moving focus first when needed), show it after a delay, ask whether the input method is
 * active, and watch layout passes to report the keyboard's area and visibility. The watcher
 * compares the window's visible display frame against the content root's bounds, captured once,
 * and also requires isKeyboardActive to be true before reporting the keyboard as shown.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import razerdp.basepopup.BasePopupSDK;

/**
 * desc : 键盘相关工具类
 *
 */
public abstract class KeyboardUtils {

    public static void hideKeyboard(final Activity activity) {
        if (activity == null) return;
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        View rootView = decor.getRootView();
        try {
            // The window token of the decor root is used, and any exception during the lookup or
            // the hide call is printed and swallowed.
            InputMethodManager imm = (InputMethodManager) rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showKeyboard(View rootView) {
        if (rootView == null) return;
        // When the view lacks focus, focus is requested and the call retargets to the descendant
        // that actually received it, because showSoftInput is given that view.
        if(!rootView.hasFocus()) {
            ViewUtils.requestFocus(rootView);
            View realFocusView = rootView.findFocus();
            if(realFocusView != null) {
                rootView = realFocusView;
            }
        }

        InputMethodManager imm = (InputMethodManager) rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(rootView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 延迟打开键盘
     *
     * @param focusView 与输入法绑定的view（一般为被编辑的EditText）
     * @param delay     延迟时间（毫秒）
     */
    public static void showKeyboardDelayed(final View focusView, long delay) {
        if (focusView == null)
            return;
        // The runnable goes to the view's message queue and runs on the UI thread after the delay,
        // so showKeyboard sees the layout at that later time.
        focusView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(focusView);
            }
        }, delay);
    }

    /**
     * @return 输入法是否激活
     */
    public static boolean isKeyboardActive() {
        try {
            // Uses the popup SDK's application context; an exception or a missing service yields
            // false.
            InputMethodManager imm = (InputMethodManager) BasePopupSDK.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                return imm.isActive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static ViewTreeObserver.OnGlobalLayoutListener addKeyboardListener(Activity activity, final KeyboardStateListener listener) {
        if (activity == null || listener == null) {
            return null;
        }
        Window window = activity.getWindow();
        final View decorView = window.getDecorView();
        final ViewTreeObserver.OnGlobalLayoutListener globalListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            // r1 is the area below the visible frame, r2 is the visible frame, and r3 holds the
            // root bounds captured once. visible and h remember the last reported state.
            Rect r1 = new Rect();
            Rect r2 = new Rect();
            Rect r3 = new Rect();
            boolean visible;
            int h;

            @Override
            public void onGlobalLayout() {
                View rootView = decorView.findViewById(Window.ID_ANDROID_CONTENT);
                if (rootView == null) return;
                // r3 is empty only before the first capture, so the parent walk runs once per
                // listener.
                if (r3.isEmpty()) {
                    //初始化rootView的偏移量
                    ViewParent viewParent = rootView.getParent();
                    // The walk climbs until the parent is the decor view or is no longer a View,
                    // ending on the decor view's direct child.
                    while (viewParent.getParent() != decorView && viewParent.getParent() instanceof View) {
                        viewParent = viewParent.getParent();
                    }
                    View windowRootView = (View) viewParent;
                    r3.set(windowRootView.getLeft(), windowRootView.getTop(), windowRootView.getRight(), windowRootView.getBottom());
                }
                decorView.getWindowVisibleDisplayFrame(r2);
                // The area runs from the bottom of the visible frame down to the root's bottom,
                // which is the part hidden by the keyboard.
                r1.set(r2.left, r2.bottom, r2.right, r3.bottom);
                // The hidden height must exceed a quarter of the root height. With a 2000-pixel
                // root, more than 500 pixels is needed.
                boolean visibleNow = r1.height() > (r3.height() >> 2) && isKeyboardActive();
                // The listener fires only when visibility or height changes, not on every layout
                // pass.
                if (visibleNow != visible || h != r1.height()) {
                    visible = visibleNow;
                    h = r1.height();
                    listener.onKeyboardStateChanged(r1, visibleNow);
                }
            }
        };
        ViewUtils.addGlobalLayoutListener(decorView, globalListener);
        // The listener is returned so the caller can remove it later.
        return globalListener;
    }


    public interface KeyboardStateListener {
        /**
         * 键盘状态变化回调
         *
         * @param rect          可视区域下方被键盘占据的区域
         * @param isSoftVisible 软键盘是否显示
         */
        void onKeyboardStateChanged(Rect rect, boolean isSoftVisible);
    }

}
