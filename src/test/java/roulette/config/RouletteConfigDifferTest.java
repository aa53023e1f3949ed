/*
 * Takes the payload diff callback that RouletteConfigItemBinder exposes and compares two update
 * data that share one value list but whose selection moves from 3 to 5.
 */
package roulette.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import diff2.DiffItemCallback;

/** The roulette config list's diff, as RouletteConfigAdapter takes it from its item binder. */
public class RouletteConfigDifferTest {

    @Test
    public void aNewSelectionUpdatesTheSameRowWithTheSelectedPayload() {
        DiffItemCallback callback = new RouletteConfigItemBinder().getDiffer().asPayloadCallback();
        List<Object> values = Arrays.asList(1, 3, 5);
        RouletteConfigUpdateData oldData = new RouletteConfigUpdateData(3, values);
        RouletteConfigUpdateData newData = new RouletteConfigUpdateData(5, values);

        // Both sides use key 3. The row counts as the same item with changed content. Its single
        // payload is a SelectedPayload reporting false, since 3 was the old selection and 5 is the
        // new one.
        assertTrue(callback.areItemsTheSame(3, 3, oldData, newData));
        assertFalse(callback.areContentsTheSame(3, 3, oldData, newData));
        List<?> payloads = (List<?>) callback.getChangePayload(3, 3, oldData, newData);
        assertEquals(1, payloads.size());
        assertFalse(((RouletteConfigPayload.SelectedPayload) payloads.get(0)).getSelected());
    }
}
