/*
 * Contract for objects exposing position, pivot, scale and rotation, settable except the pivot.
 */
package popup;

public interface Transformable {
    float getX();
    void setX(float x);
    float getY();
    void setY(float y);

    float getPivotX();
    float getPivotY();

    float getScale();
    void setScale(float scale);

    float getRotation();
    void setRotation(float rotation);
}
