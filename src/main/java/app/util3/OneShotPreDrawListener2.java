/*
 * runOnPreDraw registers a listener that acts on the view's next pre-draw only. The first
 * onPreDraw takes the view from the atomic reference, unregisters itself and queues both runnables
 * on the main looper; finalAction goes to the front of the queue, so it runs before action though
 * posted second.
 */
package app.util3;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public class OneShotPreDrawListener2 implements ViewTreeObserver.OnPreDrawListener {
   private final Handler mainHandler = new Handler(Looper.getMainLooper());
   private final AtomicReference viewRef;
   private final Runnable action;
   private final Runnable finalAction;

   private OneShotPreDrawListener2(View view, Runnable action, Runnable finalAction) {
      this.viewRef = new AtomicReference(view);
      this.action = action;
      this.finalAction = finalAction;
   }

   public static void runOnPreDraw(View view, Runnable action, Runnable finalAction) {
      OneShotPreDrawListener2 listener = new OneShotPreDrawListener2(view, action, finalAction);
      view.getViewTreeObserver().addOnPreDrawListener(listener);
   }

   @Override
   public boolean onPreDraw() {
      View view = (View)this.viewRef.getAndSet((Object)null);
      if (view == null) {
         // Both branches return true so the draw goes ahead; null means the runnables were already
         // posted.
         return true;
      } else {
         view.getViewTreeObserver().removeOnPreDrawListener(this);
         this.mainHandler.post(this.action);
         this.mainHandler.postAtFrontOfQueue(this.finalAction);
         return true;
      }
   }
}
