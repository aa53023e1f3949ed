/*
 * Calls DecimalInputFilter.filter the way an EditText would: the filter returns the text to
 * insert, and "" means the input is rejected.
 */
package app.format;

import static org.junit.Assert.assertEquals;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DecimalInputFilterTest {

    private final DecimalInputFilter filter = new DecimalInputFilter();

    /** What the filter lets through when source is typed at position at of text. */
    private String type(String text, String source, int at) {
        // The destination range is (at, at), which is empty, so the call models plain typing with
        // nothing selected.
        return String.valueOf(filter.filter(source, 0, source.length(), new SpannedString(text), at, at));
    }

    @Test
    public void keepsDigitsAndTwoDecimalPlaces() {
        // The test expects a digit to be accepted, a letter to be rejected, and a third decimal or
        // a second point to be rejected. A digit typed at the front of 12.34 is allowed because
        // the number of decimals does not change.
        assertEquals("7", type("12", "7", 2));
        assertEquals("", type("12", "a", 2));
        assertEquals("4", type("12.3", "4", 4));
        assertEquals("", type("12.34", "5", 5));
        assertEquals("", type("12.3", ".", 4));
        assertEquals("9", type("12.34", "9", 0));
    }

    @Test
    public void refusesValuesAboveTheCapAndKeepsALeadingZeroOnDelete() {
        // Typing 1 after 9999999 would give 99999991 and is refused, while 9999991 is still
        // allowed, so the cap lies between these two values.
        assertEquals("", type("9999999", "1", 7));
        assertEquals("1", type("999999", "1", 6));
        // Deleting the 5 of "5.3" would leave ".3", so the filter returns "0" to keep "0.3".
        // Deleting the 3 of "53" returns "" as a normal delete.
        assertEquals("0", String.valueOf(filter.filter("", 0, 0, new SpannedString("5.3"), 0, 1)));
        assertEquals("", String.valueOf(filter.filter("", 0, 0, new SpannedString("53"), 1, 2)));
    }

    @Test
    public void aDigitTypedOverASelectionReplacesIt() {
        // The selection covers all seven digits, so the check is made on the text after
        // replacement, which is "5", not on the seven digits plus 5.
        assertEquals("5", String.valueOf(filter.filter("5", 0, 1, new SpannedString("9999999"), 0, 7)));
    }
}
