package com.torvedor.imageeditelib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The picture editor's canvas: what the saved picture looks like after the user's turns and mirrors. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IMGViewTest {

    @Test
    public void mirroringATurnedPictureFlipsItLeftToRight() {
        // A wide white picture with a red top-left corner.
        Bitmap wide = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.WHITE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(wide).drawRect(0, 0, 10, 10, red);
        IMGView view = new IMGView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(wide);

        view.rotate();
        view.flip();
        Bitmap saved = view.saveBitmap();

        // Turned a quarter clockwise the red corner is top-right; mirrored left to right it is
        // top-left again.
        assertEquals(20, saved.getWidth());
        assertEquals(40, saved.getHeight());
        int corner = saved.getPixel(5, 5);
        assertTrue("top-left is " + Integer.toHexString(corner), Color.red(corner) > 200 && Color.green(corner) < 80);
    }
}
