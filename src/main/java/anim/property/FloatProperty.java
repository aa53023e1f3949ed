package anim.property;

import android.util.Property;

/**
 * Property of type Float that forwards writes to a primitive float setter.
 */
public abstract class FloatProperty extends Property {
    public FloatProperty(String name) {
        super(Float.class, name);
    }

    public abstract void applyFloat(Object view, float value);

    final public void setFloat(Object view, Float value) {
        applyFloat(view, value);
    }

    /**
     * Casts to Float, so a non-Float value throws ClassCastException, and null fails when it is
     * unboxed for applyFloat.
     */
    @Override
    public void set(Object object, Object value) {
        setFloat(object, (Float) value);

    }
}
