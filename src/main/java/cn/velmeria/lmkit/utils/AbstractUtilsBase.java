/*
 * Empty abstract class with no fields, methods or constructors declared.
 */
package cn.velmeria.lmkit.utils;

public abstract class AbstractUtilsBase {
}
