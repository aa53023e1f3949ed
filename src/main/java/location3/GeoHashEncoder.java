/*
 * Turns a latitude and longitude into a ten-character base-32 geohash. encode bisects the
 * longitude and latitude ranges in turn, each comparison producing one bit, and every five bits
 * choose one character from the 32-symbol alphabet.
 */
package location3;

import java.util.HashMap;
import java.util.Map;

public abstract class GeoHashEncoder {
    private static char[] encodingChars = "0123456789bcdefghjkmnpqrstuvwxyz".toCharArray();

    private static final Map decodeMap;
    /**
     * Ten characters of five bits give 50 bits, 25 per axis.
     */
    private static int precision;
    private static int[] bitMasks;


    static {

        decodeMap = new HashMap();
        int i = 0;
        for (int n = encodingChars.length; i < n; i++) {
            decodeMap.put(encodingChars[i], i);
        }
        precision = 10;
        bitMasks = new int[]{16, 8, 4, 2, 1};

    }


    /**
     * Get geohash code
     */
    public static String encode(double lat, double lon) {
        double[] lat_interval = {-90.0, 90.0};
        double[] lon_interval = {-180.0, 180.0};

        StringBuilder geohash = new StringBuilder();
        // Starts true so the first bit always splits longitude.
        boolean is_even = true;
        int i = 0;
        int bit = 0;

        double[] interval = null;
        double err = 0;
        while (geohash.length() < precision) {
            if (is_even) {
                interval = lon_interval;
                err = lon;
            } else {
                interval = lat_interval;
                err = lat;
            }

            double next_point = (interval[0] + interval[1]) / 2D;
            // A value equal to the midpoint goes to the lower half: lon 0 against midpoint 0 gives
            // a 0 bit and narrows the range to -180..0.
            if (err > next_point) {
                bit |= bitMasks[i];
                interval[0] = next_point;
            } else
                interval[1] = next_point;

            is_even = !is_even;
            // After the fifth bit (i == 4) the character is appended and both the counter and the
            // bit accumulator reset.
            if (i < 4)
                i++;
            else {
                geohash.append(encodingChars[bit]);
                i = 0;
                bit = 0;
            }
        }
        return geohash.toString();
    }
}
