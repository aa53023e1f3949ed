/*
 * Mutable pair of a user id and a goods item used as that user's bubble; until they are set, the
 * id is 0 and the bubble is null.
 */
package common.debug.model;

import shop2.GoodsItem;

public class CustomBubble {

    private int              mUserId;
    private GoodsItem mBubble;

    public GoodsItem getBubble() {
        return mBubble;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setBubble(GoodsItem bubble) {
        mBubble = bubble;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }
}
