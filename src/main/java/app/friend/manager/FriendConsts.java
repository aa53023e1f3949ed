/*
 * Declares an abstract class that holds no members.
 */
package app.friend.manager;

public abstract class FriendConsts {
}
