/*
 * Checks that a query parameter is percent-decoded exactly once: %25 becomes "%", %2B becomes "+",
 * and the "+" is not turned into a space.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlParamsTest {

    @Test
    public void anEncodedPercentAndPlusAreDecodedOnlyOnce() {
        UrlParams params = new UrlParams("linkapp://www.linkapp.example/goto_topic?title=100%25%2Bfun");
        assertEquals("100%+fun", params.getParam("title"));
    }
}
