/*
 * Contract for judging a gift bulletin, with separate accept and reject checks.
 */
package chatroom.core.widget;

import chatroom.core.model.GiftMessageBulletinBO;

public interface GiftBulletinFilter {

  boolean accept(GiftMessageBulletinBO bulletinBO);

  boolean reject(GiftMessageBulletinBO bulletinBO);
}
