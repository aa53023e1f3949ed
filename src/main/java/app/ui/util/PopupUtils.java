/*
 * Static helpers for popup code. They detach a view from its parent, resolve an Activity from a
 * Context, read animation durations with fallbacks, check whether an activity is alive or a
 * drawable is empty, and fetch resource strings without throwing.
 */
package app.ui.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;

import razerdp.basepopup.BasePopupSDK;

public abstract class PopupUtils {

    /**
     * Returns the same view; a parent that is not a ViewGroup is left unchanged.
     */
    public static View removeFromParent(View v) {
        if (v == null) {
            return null;
        }
        ViewParent vp = v.getParent();
        if (vp instanceof ViewGroup) {
            ((ViewGroup) vp).removeView(v);
        }
        return v;
    }

    public static Activity getActivity(Context context) {
        return findActivity(context, true);
    }

    public static Activity findActivity(Context context, boolean defaultTopActivity) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // Unwraps at most 21 base contexts before giving up, which bounds very long wrapper
        // chains.
        int contextThemeWrapperMaxDeep = 0;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (contextThemeWrapperMaxDeep > 20) {
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
            contextThemeWrapperMaxDeep++;
        }
        // When no Activity is found, returns the popup SDK's top activity if defaultTopActivity is true, otherwise
        // null.
        return defaultTopActivity ? BasePopupSDK.getInstance().getTopActivity() : null;
    }

    public static long getAnimationDuration(Animation animation, long defaultDuration) {
        if (animation != null) {
            long d = animation.getDuration();
            // A negative duration is treated as unset, and the default is used instead.
            if (d < 0) {
                d = defaultDuration;
            }
            return d;
        }
        return defaultDuration;
    }

    public static long getAnimatorDuration(Animator animator, long d) {
        if (animator != null) {
            if (animator instanceof AnimatorSet) {
                // A negative set duration makes the code take the longest child duration, so
                // children of 300 and 500 ms give 500. If every value is negative, d is kept.
                long cachedLongest = ((AnimatorSet) animator).getDuration();
                if (cachedLongest < 0) {
                    for (Animator child : ((AnimatorSet) animator).getChildAnimations()) {
                        cachedLongest = Math.max(cachedLongest, child.getDuration());
                    }
                }
                if (cachedLongest >= 0) d = cachedLongest;
            } else {
                long duration = animator.getDuration();
                if (duration >= 0) {
                    d = duration;
                }
            }
        }
        return d;
    }

    public static boolean isActivityAlive(final Activity activity) {
        if (null == activity) {
            return false;
        }
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isDrawableEmpty(Drawable drawable) {
        // A ColorDrawable whose color is 0 is counted as empty, the same as null.
        return drawable == null || (drawable instanceof ColorDrawable && ((ColorDrawable) drawable).getColor() == 0);
    }

    public static String getSafeString(int id, Object... formatArgs) {
        // An id of 0 returns null, while a failed lookup or formatting error returns an empty
        // string.
        if (id == 0) return null;
        try {
            return BasePopupSDK.getApplication().getResources().getString(id, formatArgs);
        } catch (Exception ignored) {
        }
        return "";
    }
}
