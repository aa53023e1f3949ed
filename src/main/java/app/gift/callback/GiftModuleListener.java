/*
 * Message callbacks extended with delivery of a gift module.
 */
package app.gift.callback;

import gift.model.GiftConstants;

/**
 * gift消息接口
 */
public interface GiftModuleListener extends MessageListener {

    void onGiveModule(GiftConstants.GiveModule module);


}
