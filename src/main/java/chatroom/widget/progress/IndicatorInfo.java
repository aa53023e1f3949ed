/*
 * Holds an indicator's text, float position and min/max flags; toString omits the position.
 */
package chatroom.widget.progress;

public class IndicatorInfo {

    public String indicatorText;
    public float  indicatorPosition;
    public boolean min;
    public boolean max;

    @Override
    public String toString() {
        return "indicatorText: " + indicatorText + " ,isMin: " + min + " ,isMax: " + max;
    }
}
