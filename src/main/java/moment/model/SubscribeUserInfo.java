/*
 * Wraps a subscribed user id, and equality compares by that id.
 */
package moment.model;

public class SubscribeUserInfo {

    private int userId;

    public SubscribeUserInfo(int userId) {
        this.userId = userId;
    }

    /**
     * Another SubscribeUserInfo matches by id. Any other argument falls to Object.equals, which
     * tests identity and so returns false here.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof SubscribeUserInfo) {
            SubscribeUserInfo info = (SubscribeUserInfo) o;
            return info != null && info.getUserId() == userId;
        }
        return super.equals(o);
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
