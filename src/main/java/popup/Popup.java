/*
 * Contract for a drawable popup that can be shown, dismissed and asked for its frame. Listeners
 * are told of touch, show and dismiss events.
 */
package popup;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

public interface Popup {
    boolean show();
    boolean dismiss();
    boolean isShowing();

    void draw(Canvas canvas);
    RectF getFrame();

    void addListener(PopupListener l);
    void removeListener(PopupListener l);

    interface PopupListener {
        public boolean onTouch(View v);

        public void onShow(View v);
        public void onDismiss(View v);

    }
}
