/*
 * Room action with an id, a name and a display order. Natural ordering uses the order alone,
 * ascending, so sorting a list puts smaller orders first and ignores id and name.
 */
package common.configtable.model;

public class RoomAction implements Comparable<RoomAction> {

    /**
     * Id value reserved for no action; nothing in this class checks it.
     */
    public static final int ACTION_NONE = 0;

    private int mId;                        // 房间动作id
    private String mName;                   // 房间动作名字
    private int mOrder;                     // 房间动作显示顺序，值越小越靠前

    public RoomAction(int id, String name, int order) {
        mId = id;
        mName = name;
        mOrder = order;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return "ActionId : " + mId + "   ActionName : " + mName;
    }

    @Override
    public int compareTo(RoomAction another) {
        // Integer.compare cannot overflow the way subtracting the two orders could.
        return Integer.compare(mOrder, another.mOrder);
    }
}
