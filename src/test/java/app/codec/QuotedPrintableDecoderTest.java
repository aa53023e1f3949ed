/*
 * Passes ASCII bytes to QuotedPrintableDecoder.decode and checks the decoded output, or the
 * IOException thrown for malformed input. The helper also checks that the returned count matches
 * the bytes written.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class QuotedPrintableDecoderTest {

    private static String decode(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int count = QuotedPrintableDecoder.decode(text.getBytes(StandardCharsets.US_ASCII), out);
        // The count decode returns must equal the number of bytes it wrote to the stream.
        assertEquals(out.size(), count);
        // The output is read as UTF-8, so a two-byte escape such as =c3=A9 comes back as one
        // character.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    public void decodesEscapesUnderscoresAndSoftLineBreaks() throws IOException {
        assertEquals("a=b", decode("a=3Db"));
        // An underscore decodes to a space, so a literal underscore has to be written as =5F.
        assertEquals("hello world", decode("hello_world"));
        assertEquals("under_score", decode("under=5Fscore"));
        // "=" followed by CRLF is a soft line break and is dropped completely.
        assertEquals("joined", decode("joi=\r\nned"));
        // Hex digits are accepted in upper or lower case.
        assertEquals("\u00e9", decode("=c3=A9"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // This is compared as raw bytes because a lone 0xFF is not valid UTF-8.
        QuotedPrintableDecoder.decode("=FF".getBytes(StandardCharsets.US_ASCII), out);
        assertArrayEquals(new byte[]{(byte) 0xFF}, out.toByteArray());
    }

    @Test
    public void refusesBrokenEncodings() {
        // The cases are an escape with one hex digit, a bare "=" at the end, "=" followed by CR
        // but no LF, "=" followed by a bare LF, and a non-hex digit.
        for (String broken : new String[]{"ab=3", "ab=", "a=\rX", "a=\nb", "a=G1"}) {
            try {
                decode(broken);
                fail("decoded " + broken);
            } catch (IOException expected) {
                // each malformed escape is an error
            }
        }
    }
}
