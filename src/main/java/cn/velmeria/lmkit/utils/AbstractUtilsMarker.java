/*
 * Empty abstract class declaring only an explicit public no-argument constructor.
 */
package cn.velmeria.lmkit.utils;

public abstract class AbstractUtilsMarker {

    public AbstractUtilsMarker() {

    }
}
