/*
 * Checks how TextLimitFilter counts text in units and cuts it to a unit limit. It tests the plain
 * counter, the surrogate-four counter and truncateString. It then runs truncateText on a real
 * EditText, which needs Robolectric's application context, and checks the callback fires only when
 * text is cut.
 */
package home.widget;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Names and texts are limited in units: a Latin letter is half a unit, a Chinese character or an emoji one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextLimitFilterTest {

    @Test
    public void countsHalfUnitsRoundedUp() {
        // Three Latin letters make 1.5 units, which rounds up to 2.
        assertEquals(2, TextLimitFilter.getTextLength("abc"));
        assertEquals(2, TextLimitFilter.getTextLength("\u4e2d\u6587"));
        assertEquals(1, TextLimitFilter.getTextLength("\ud83d\ude00"));
        // The same emoji counts 1 under getTextLength but 2 under the surrogate-four counter.
        assertEquals(2, TextLimitFilter.getTextLengthSurrogate4("\ud83d\ude00"));
        // "ab" uses one unit, which leaves room for exactly one Chinese character.
        assertEquals("ab\u4e2d", TextLimitFilter.truncateString("ab\u4e2d\u6587", 2));
        // A limit of 2 units holds four half-unit letters, so "abcdef" keeps "abcd".
        assertEquals("abcd", TextLimitFilter.truncateString("abcdef", 2));
        assertEquals("ab", TextLimitFilter.truncateString("ab", 5));
    }

    @Test
    public void keepsAnEmojiWholeWhenItEndsExactlyAtTheLimit() {
        // The emoji alone fills the one unit, and its surrogate pair is never split.
        assertEquals("\ud83d\ude00", TextLimitFilter.truncateString("\ud83d\ude00b", 1));
        assertEquals("ab\ud83d\ude00", TextLimitFilter.truncateString("ab\ud83d\ude00c", 2));
    }

    @Test
    public void cutsAnOverlongFieldAndTellsTheListener() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        AtomicInteger beyond = new AtomicInteger();
        field.setText("abcd");
        // "abcd" is exactly 2 units, so nothing is cut and the callback stays at 0.
        TextLimitFilter.truncateText(field, 2, beyond::incrementAndGet);
        assertEquals("abcd", field.getText().toString());
        assertEquals(0, beyond.get());
        field.setText("abcde");
        TextLimitFilter.truncateText(field, 2, beyond::incrementAndGet);
        assertEquals("abcd", field.getText().toString());
        // After the cut, the cursor sits at the end of the kept text.
        assertEquals(4, field.getSelectionStart());
        assertEquals(1, beyond.get());
    }
}
