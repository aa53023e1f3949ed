/*
 * Wraps a long-click listener in a weak reference, so setting the wrapper on a view does not keep
 * the listener reachable. Once the listener has been collected, long clicks are logged and
 * reported as not handled.
 */
package app.listener2;

import android.view.View;

import java.lang.ref.WeakReference;

import logging.Logger2;

public class LongClickListenerRef implements View.OnLongClickListener{

    private WeakReference listenerRef;

    public LongClickListenerRef(View.OnLongClickListener listener){
        this.listenerRef = new WeakReference(listener);
    }

    @Override
    public boolean onLongClick(View view){
        View.OnLongClickListener listener = (View.OnLongClickListener) this.listenerRef.get();
        if(listener != null){
            return listener.onLongClick(view);
        }else{
            Logger2.warn("OnLongClickListenerRef listenerRef.get() == null");
            // Returning false tells the view that the long click was not consumed.
            return false;
        }
    }
}
