/*
 * Mutable holder for an image's position, scale and rotation, used as the animated value.
 */
package homing;

/**
 * 图片的 X、Y 坐标、缩放与旋转
 */
public class ImageHoming {
    public float posX;
    public float posY;
    public float scale;
    public float rotation;

    public ImageHoming(float x, float y, float s, float rotation) {
        this.posX = x;
        this.posY = y;
        // Scale is capped at 7, so a requested 9 is stored as 7; values at or below 7, including
        // negatives, pass through unchanged.
        this.scale = (s > 7 ? 7 : s);
        this.rotation = rotation;
    }

    /**
     * 比较两者的旋转角度是否不同
     *
     * @return true 表示旋转角度不同
     */
    public static boolean differs(ImageHoming a, ImageHoming b) {
        return (Float.compare(a.rotation, b.rotation) != 0);
    }

    /**
     * Multiplies the scales and subtracts the other's position, leaving rotation as it is. The cap
     * is not applied here, so 3 times 4 gives 12.
     */
    public void combine(ImageHoming other) {
        scale *= other.scale;
        posX -= other.posX;
        posY -= other.posY;
    }

    public void set(float x, float y, float s, float rotation) {
        this.posX = x;
        this.posY = y;
        this.scale = (s > 7 ? 7 : s);
        this.rotation = rotation;
    }

    @Override
    public String toString() {
        return "IMGHoming{" +
                "x=" + posX +
                ", y=" + posY +
                ", scale=" + scale +
                ", rotate=" + rotation +
                '}';
    }
}
