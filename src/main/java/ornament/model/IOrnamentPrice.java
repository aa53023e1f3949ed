/*
 * Read-only view of an item's gift id and two prices.
 */
package ornament.model;

public interface IOrnamentPrice {

    /**
     * 获取送礼id
     */
    int getGiftId();

    /**
     * 获取礼物价格
     */
    int getGiftValue();

    /**
     * 获取礼物金币价格价格
     */
    int getGoldValue();
}
