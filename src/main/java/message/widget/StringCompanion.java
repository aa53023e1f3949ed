package message.widget;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.TextView;

import app.link.GestureHolder;
import app.link.SpanLinkMovementMethod;

/**
 * Turns the web addresses in a message or moment text into {@link MomentLinkSpan}s, which open the
 * in-app browser when tapped. The text keeps its other spans (emoji images, mentions).
 */
public final class StringCompanion {

    private StringCompanion() {
    }

    /**
     * Moment texts: links open the browser, the rest of the text is left to the view.
     */
    public static void applyTo(TextView textView) {
        applyStyle(textView);
    }

    /**
     * The movement method is only set when the text holds a link, so a text without links keeps
     * the clicks of its parent.
     */
    public static void applyStyle(TextView textView) {
        if (textView == null) {
            return;
        }
        if (linkify(textView)) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Chat bubbles: touches on a link go to the holder's primary detector, the others to its
     * secondary one (long press opens the message menu), so the movement method is always set.
     */
    public static void applyStyleWithListener(TextView textView, GestureHolder gestureHolder) {
        if (textView == null) {
            return;
        }
        linkify(textView);
        textView.setMovementMethod(new SpanLinkMovementMethod(gestureHolder));
    }

    /**
     * @return whether the text now holds at least one link
     */
    private static boolean linkify(TextView textView) {
        CharSequence text = textView.getText();
        if (text == null || text.length() == 0) {
            return false;
        }
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        // addLinks with a mask clears the URLSpans already there, so spans from an earlier pass
        // are rebuilt instead of doubled.
        if (!Linkify.addLinks(spannable, Linkify.WEB_URLS)) {
            return false;
        }
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for (URLSpan span : spans) {
            if (span instanceof MomentLinkSpan) {
                continue;
            }
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            spannable.setSpan(new MomentLinkSpan(span.getURL()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (spannable != text) {
            textView.setText(spannable);
        }
        return spans.length > 0;
    }
}
