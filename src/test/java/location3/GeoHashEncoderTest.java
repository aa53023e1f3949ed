/*
 * Checks GeoHashEncoder.encode, with latitude then longitude as arguments, against two known
 * ten-character geohashes. It also checks that two points close together share a six-character
 * prefix.
 */
package location3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The geohash that the location report sends with the city (LocationReporter). */
public class GeoHashEncoderTest {

    @Test
    public void encodesTenBase32CharactersLongitudeFirst() {
        assertEquals("u4pruydqqv", GeoHashEncoder.encode(57.64911, 10.40744));
        assertEquals("6gkzwgjzn8", GeoHashEncoder.encode(-25.382708, -49.265506));
        String lagos = GeoHashEncoder.encode(6.5244, 3.3792);
        String nearLagos = GeoHashEncoder.encode(6.5245, 3.3793);
        // Points 0.0001 degrees apart in each coordinate must agree on their first six characters.
        assertTrue(lagos + " " + nearLagos, lagos.startsWith(nearLagos.substring(0, 6)));
    }
}
