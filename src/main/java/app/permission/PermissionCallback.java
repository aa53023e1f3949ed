/*
 * Receives the outcome for a named permission: accepted, rejected or neutral.
 */
package app.permission;

public interface PermissionCallback {

    void onAccept(String permission);

    void onReject(String permission);

    void onNeutral(String permission);

}
