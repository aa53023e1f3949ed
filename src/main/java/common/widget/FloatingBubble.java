/*
 * Models one bubble that drifts up a canvas. create picks a random x, a y in the lower quarter of
 * the height, a radius of 3 to 5 and a speed below 1. Each draw call first moves the bubble up by
 * speed pixels and then paints a circle there with the shared paint. Once y drops to 0 or less,
 * the bubble respawns at a new random spot in the lower quarter. The animation therefore keeps
 * looping for as long as draw is called once per frame.
 */
package common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import java.util.Random;

public class FloatingBubble {
    private final Paint paint;
    private final float radius;
    /**
     * 控件实际宽度
     */
    private int width;

    /**
     * 控件实际高度
     */
    private int height;

    private final Random random;

    /**
     * 气泡当前位置
     */
    private final PointF position;
    private final float speed;

    private FloatingBubble(int width, int height, Random random, PointF pointF, float speed, float radius, Paint mbubblePaint) {
        this.width = width;
        this.height = height;
        this.random = random;
        this.position = pointF;
        this.speed = speed;
        this.radius = radius;
        this.paint = mbubblePaint;
    }

    public static FloatingBubble create(int width, int height, Paint paint) {
        Random random = new Random();
        // Random.nextInt throws if width is 0 or less, so the canvas must already have a size.
        float xPositionRandom = random.nextInt(width);
        // Integer division: height 100 gives (100 / 4) * 3 = 75, so y falls in 75..100.
        float yPositionRandom = FloatingBubble.randomInRange(random, (height / 4) * 3, height);
        PointF pointF = new PointF(xPositionRandom, yPositionRandom);
        // nextInt(3) yields 0 to 2, so the radius is 3, 4 or 5.
        float radius = random.nextInt(3) + 3;
        // The speed lies in [0, 1) pixels per draw call, so a value near 0 barely moves.
        float speed = random.nextFloat();

        return new FloatingBubble(width, height, random, pointF, speed, radius, paint);
    }

    /**
     * True while y is still greater than 0, meaning the bubble has not yet passed the top edge.
     */
    private boolean isAboveBottom() {
        return position.y > 0;
    }

    private void move(int width, int height) {
        this.position.set(this.position.x, this.position.y - this.speed);
        if (!isAboveBottom()) {
            this.reset(width, height);
        }
    }

    /**
     * Both ends are inclusive, hence the +1: min 75 and max 100 give nextInt(26) + 75.
     */
    private static int randomInRange(Random random, int min, int max) {
        return random.nextInt((max - min) + 1) + min;
    }

    private void reset(int width, int height) {
        this.position.x = this.random.nextInt(width);
        this.position.y = FloatingBubble.randomInRange(this.random, (height / 4) * 3, height);
    }

    /**
     * Moving before painting means each frame shows the updated position.
     */
    public void draw(Canvas canvas) {
        this.move(this.width, this.height);
        canvas.drawCircle(this.position.x, this.position.y, this.radius, this.paint);
    }
}
