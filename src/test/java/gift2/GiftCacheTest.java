/*
 * Calls GiftCache.filterFlowers on three gifts and checks the split. The first list gets the gifts
 * counted as flowers, the second the rest, each in input order.
 */
package gift2;

import static org.junit.Assert.assertEquals;

import cn.velmeria.lmkit.utils.Combo2;
import gift.model.Gift;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** The gifts a list holds, split into the flowers and the others. */
public class GiftCacheTest {

    @Test
    public void giftsThatAreNoFlowersGoToTheOthers() {
        Gift rose = new Gift(1004, 1);
        Gift cake = new Gift(502, 1);
        Gift ring = new Gift(7001, 1);
        // The rose comes second in the input yet is the only gift in the first list. The cake and
        // ring keep their relative order in the second.
        Combo2<List<Gift>, List<Gift>> split = GiftCache.filterFlowers(Arrays.asList(cake, rose, ring));
        assertEquals(Arrays.asList(rose), split.getV1());
        assertEquals(Arrays.asList(cake, ring), split.getV2());
    }
}
