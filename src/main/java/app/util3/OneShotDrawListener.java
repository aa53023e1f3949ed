/*
 * runAfterDraw registers a draw listener holding the view and the action. On releases below API 26
 * it waits for attach when the view is detached or its observer is not alive. The first onDraw
 * empties the view reference, so later draws do nothing, then adds a global-layout listener that
 * unregisters both listeners, and posts the action.
 */
package app.util3;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs an action once, at the front of the main queue, after the view's first draw.
 */
public class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {
   /**
    * Cleared atomically by the first onDraw; null means the action has already been posted.
    */
   private final AtomicReference viewRef;
   private final Handler mainHandler = new Handler(Looper.getMainLooper());
   private final Runnable action;

   private OneShotDrawListener(View view, Runnable runnable) {
      this.viewRef = new AtomicReference(view);
      this.action = runnable;
   }

   private static boolean isViewAlive(View view) {
      return view.getViewTreeObserver().isAlive() && isAttached(view);
   }

   private static boolean isAttached(View view) {
      return view.isAttachedToWindow();
   }

   public static void runAfterDraw(View view, Runnable runnable) {
      OneShotDrawListener listener = new OneShotDrawListener(view, runnable);
      // From API 26 the listener is added at once; below it a detached view or dead observer
      // defers this until attach.
      if (Build.VERSION.SDK_INT < 26 && !isViewAlive(view)) {
         view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View attachedView) {
               attachedView.getViewTreeObserver().addOnDrawListener(listener);
               // Removing itself after the first attach keeps the draw listener from being added
               // twice.
               attachedView.removeOnAttachStateChangeListener(this);
            }

            @Override
            public void onViewDetachedFromWindow(View detachedView) {
               detachedView.removeOnAttachStateChangeListener(this);
            }
         });
      } else {
         view.getViewTreeObserver().addOnDrawListener(listener);
      }

   }

   @Override
   public void onDraw() {
      View view = (View)this.viewRef.getAndSet((Object)null);
      if (view != null) {
         // The draw listener is removed later, on the next global layout, not while drawing.
         view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
               view.getViewTreeObserver().removeOnDrawListener(OneShotDrawListener.this);
               view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
         });
         // Front of queue makes the action run before messages already waiting on the main looper.
         this.mainHandler.postAtFrontOfQueue(this.action);
      }
   }
}
