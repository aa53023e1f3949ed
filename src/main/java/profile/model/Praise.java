/*
 * Groups three int praise type codes: default 0, task 1, family task 2.
 */
package profile.model;

public class Praise {
    public static int TYPE_DEFAULT = 0;
    public static int TYPE_TASK = 1;
    public static int TYPE_FAMILY_TASK = 2;
}
