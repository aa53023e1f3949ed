package ui.recyclerview.circlemenu;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Shrinks the items of a carousel with their distance from the centre: the centred item is full
 * size, items one place or more away are minScale of it.
 */
public class ScaleItemTransformer implements CarouselLayoutManager.ItemTransformer {

    private final float minScale;

    public ScaleItemTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transform(@NonNull View item, float distance) {
        float scale = 1f - (1f - minScale) * Math.min(1f, Math.abs(distance));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
