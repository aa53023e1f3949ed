/*
 * Mutable holder for a user's visitor total together with a result code and two user ids, exposed
 * through plain getters and setters. Every field is 0 until set.
 */
package profile.model;

/**
 * 游客信息(总数)实体类
 */
public class UserVisitorSumInfo {
    private int code;
    private int peer_id;
    private int user_id;
    private int visitor_cnt;

    public int getCode() {
        return code;
    }

    public int getPeer_id() {
        return peer_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getVisitor_cnt() {
        return visitor_cnt;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setPeer_id(int peer_id) {
        this.peer_id = peer_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setVisitor_cnt(int visitor_cnt) {
        this.visitor_cnt = visitor_cnt;
    }
}
