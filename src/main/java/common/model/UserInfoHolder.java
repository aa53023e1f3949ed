/*
 * Base contract for the user-data callbacks in this package; each holder names the user it wants
 * through getUserID.
 */
package common.model;

public interface UserInfoHolder {
    int getUserID();
}
