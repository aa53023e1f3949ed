package cn.velmeria.lmkit.graphics.fresco.photodraweeview;

/** Told when a pinch changes the scale: by scaleFactor, around the focus point. */
public interface OnScaleChangeListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
