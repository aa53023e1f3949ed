/*
 * Contract for objects that must be deleted, through delete().
 */
package chatroom.roomrank;

/**
 * 需要删除时必须实现此接口的方法
 */
public interface Deletable {
    void delete();
}
