/*
 * Extends LinkMovementMethod so that a TextView's touches also feed gesture detectors and publish
 * the touched link's URL through MessageProxy. Press and release are hit-tested against URLSpans.
 * A touch on a link goes to the primary detector, and any other touch goes to the secondary one.
 * Cancel clears the published URL and reaches both detectors. Every event still ends in
 * LinkMovementMethod's own handling.
 */
package app.link;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import cn.velmeria.common.torvedor.utils.MessageProxy;

public class SpanLinkMovementMethod extends LinkMovementMethod {
    private GestureHolder holder;

    public SpanLinkMovementMethod(GestureHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts view coordinates to layout coordinates. For example, a tap at x=120 with
            // 16px total left padding and scrollX 0 becomes layout x 104.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // A zero-length range returns the spans that cover that single character offset, and
            // only the first of them is used below.
            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
            if (link.length != 0) {
                if (holder != null) {
                    URLSpan di = link[0];
                    if (di != null) {
                        // the touched link's URL is broadcast on press, an empty string clears it
                        if (action == MotionEvent.ACTION_DOWN) {
                            MessageProxy.sendMessage(40070031, di.getURL());
                        } else if (action == MotionEvent.ACTION_UP) {
                            MessageProxy.sendMessage(40070031, "");
                        }
                    }
                    // The primary detector gets the event even when the first span is null, as
                    // long as a holder exists.
                    holder.getPrimaryDetector().onTouchEvent(event);
                }

                Selection.removeSelection(buffer);
            } else {
                if (holder != null) {
                    holder.getSecondaryDetector().onTouchEvent(event);
                }
            }

        } else if (action == MotionEvent.ACTION_CANCEL) {
            if (holder != null) {
                MessageProxy.sendMessage(40070031, "");
                holder.getPrimaryDetector().onTouchEvent(event);
                holder.getSecondaryDetector().onTouchEvent(event);
            }
        }
        // Runs for every action, including moves, which never reach the detectors above. Its
        // result, not the detectors', tells the view whether the event was consumed.
        return super.onTouchEvent(widget, buffer, event);
    }
}
