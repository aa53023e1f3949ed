/*
 * Sets a short text on one LongTextAttachmentData, builds its payload, parses the payload into a
 * second instance and compares the short text. It does this for a string with a line break and for
 * a string mixing an ASCII letter with a CJK character.
 */
package message.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The short text of a long-text message comes back as it was sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LongTextAttachmentDataTest {

    /**
     * Sender and receiver are separate instances, so the result can only come from what
     * `buildData` wrote and `parseData` read.
     */
    private static String roundTrip(String text) {
        LongTextAttachmentData sent = new LongTextAttachmentData();
        sent.setShortText(text);
        LongTextAttachmentData received = new LongTextAttachmentData();
        received.parseData(sent.buildData());
        return received.getShortText();
    }

    @Test
    public void shortTextWithLineBreakAndMixedLatinCjkSurvivesBuildAndParse() {
        assertEquals("Hi\nthere", roundTrip("Hi\nthere"));
        // One ASCII letter followed by one character outside the Latin range checks that mixed
        // character widths survive the round trip.
        assertEquals("A\u4140", roundTrip("A\u4140"));
    }
}
