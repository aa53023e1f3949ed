/*
 * Int constants for the video autoplay choice: CLOSE is -1, ONLY_WIFI 0 and ALL 1.
 */
package moment.model;

public class MomentVideoAutoPlayType {

    public static final int CLOSE = -1;
    public static final int ONLY_WIFI = 0;
    public static final int ALL = 1;
}
