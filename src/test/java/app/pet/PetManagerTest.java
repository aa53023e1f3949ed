/*
 * Passes a pet action announcement straight to PetResponse.onMemberPetAction and checks that a
 * gift to pet 7, with no action running, leaves PetManager with no action and no remaining time.
 */
package app.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import api.cpp.response.PetResponse;
import booter.BehindTheGuard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A room's pet actions as the server announces them. */
@RunWith(RobolectricTestRunner.class)
public class PetManagerTest {

    @Test
    public void aGiftToAPetWithNoRunningActionStartsNoAction() {
        BehindTheGuard.startedApp();
        // Resets the manager's state, so nothing left from another test counts as a running
        // action.
        PetManager.resetPetState();

        PetResponse.onMemberPetAction(0, "{\"_petID\":7,\"_action\":3,\"_productID\":12,\"_giverID\":99}");

        assertFalse(PetManager.hasAction());
        assertEquals(0, PetManager.getRemainingDuration());
    }
}
