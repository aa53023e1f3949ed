/*
 * Callback contract that hands one GiftConstants.GiveModule value to an implementer.
 */
package message;

import gift.model.GiftConstants;

public interface GiveModuleListener {

    void onGiveModule(GiftConstants.GiveModule module);
}
