package cn.velmeria.lmkit.graphics.fresco.photodraweeview;

import android.view.View;

/** Told of a tap anywhere on the view, in view pixels. */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
