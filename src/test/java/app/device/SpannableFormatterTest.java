/*
 * Builds text from a %s template with SpannableFormatter and checks both the final string and the
 * color span placed on each colored argument.
 */
package app.device;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpannableFormatterTest {

    @Test
    public void eachHighlightedArgumentKeepsItsTextAndColor() {
        // Arguments fill the placeholders in order; appendArg adds plain text, and the base color
        // given to the constructor adds no span of its own.
        SpannableString text = new SpannableFormatter("%s sent %s to %s", Color.BLACK)
                .appendColoredArg("[VIP]Ann", Color.RED)
                .appendArg(5)
                .appendColoredArg("Bob", Color.BLUE)
                .build();

        assertEquals("[VIP]Ann sent 5 to Bob", text.toString());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Only the two colored arguments carry spans: the template text and the plain 5 have none.
        assertEquals(2, spans.length);
        // Spans come back in text order, and the bracketed prefix stays inside the first span as
        // plain text.
        assertEquals("[VIP]Ann", spanned(text, spans[0]));
        assertEquals(Color.RED, spans[0].getForegroundColor());
        assertEquals("Bob", spanned(text, spans[1]));
        assertEquals(Color.BLUE, spans[1].getForegroundColor());
    }

    /**
     * Reads back the text a span covers, from its start and end offsets.
     */
    private static String spanned(SpannableString text, Object span) {
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }
}
