/*
 * Holds one value fixed at construction, and getValue returns it unchanged, null included.
 */
package cn.velmeria.lmkit.model;

/**
 * 把对象包装一下返回，防止当返回对象为null时 返回值也为null
 *
 * @param <T>
 */
public final class PackageAny<T> {

    private final T value;

    public PackageAny(T value) {
        this.value = value;
    }

    public final T getValue() {
        return value;
    }
}
