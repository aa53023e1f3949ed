/*
 * Callback interface with one method, for the end of an animation.
 */
package gift3;

public interface AnimationEndListener {
    void onAnimationEnd();
}
