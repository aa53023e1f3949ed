package cn.velmeria.lmkit.graphics.fresco.photodraweeview;

import android.view.View;

/** Told of a tap on the photo: x and y are fractions (0 to 1) of the photo's width and height. */
public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
